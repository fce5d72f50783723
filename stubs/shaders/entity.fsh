// Stand-in entity fragment shader for the game stand-in: texture times the entity's lightmap colour.
#version 330 core
in vec2 TexCoord;
uniform sampler2D tex;
uniform sampler2D lighttex;
uniform vec2 uLightmap;
out vec4 FragColor;

void main() {
    FragColor = texture(tex, TexCoord) * texture(lighttex, uLightmap);
}
