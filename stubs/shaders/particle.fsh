// Stand-in particle fragment shader for the game stand-in: texture times colour times lightmap.
#version 330 core
in vec4 Color;
in vec2 UV;
in vec2 LightMapCoord;
uniform sampler2D tex;
uniform sampler2D lighttex;
out vec4 FragColor;

void main() {
    FragColor = texture(tex, UV) * Color * texture(lighttex, LightMapCoord);
}
