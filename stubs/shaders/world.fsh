// Stand-in world fragment shader for the game stand-in: vertex colour times lightmap, then fog.
#version 330 core
in vec4 Color;
in vec2 LightMapCoord;
in float Distance;
uniform sampler2D lighttex;
uniform vec3 fogColor;
uniform float fogStart;
uniform float fogEnd;
out vec4 FragColor;

void main() {
    vec4 color = Color * texture(lighttex, vec2(LightMapCoord.x, LightMapCoord.y));
    float fog = clamp((fogEnd - Distance) / (fogEnd - fogStart), 0.0, 1.0);
    FragColor = vec4(mix(fogColor, color.rgb, fog), color.a);
}
