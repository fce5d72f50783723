// Stand-in terrain fragment shader for the game stand-in: texture times lightmap (x block, y sky), then fog.
#version 330 core
in vec2 TexCoord;
in vec2 LightMapCoord;
in float Distance;
uniform sampler2D tex;
uniform sampler2D lighttex;
uniform vec3 fogColor;
uniform float fogStart;
uniform float fogEnd;
out vec4 FragColor;

void main() {
    vec4 color = texture(tex, TexCoord) * texture(lighttex, vec2(LightMapCoord.x, LightMapCoord.y));
    float fog = clamp((fogEnd - Distance) / (fogEnd - fogStart), 0.0, 1.0);
    FragColor = vec4(mix(fogColor, color.rgb, fog), color.a);
}
