// Stand-in interface fragment shader for the game stand-in: texture times vertex colour.
#version 330 core
in vec4 Color;
in vec2 TexCoord;
uniform sampler2D tex;
out vec4 FragColor;

void main() {
    FragColor = texture(tex, TexCoord) * Color;
}
