// Stand-in particle vertex shader for the game stand-in: textured, coloured quads with lightmap coordinates.
#version 330 core
layout(location = 0) in vec3 aPos;
layout(location = 1) in vec4 aColor;
layout(location = 2) in vec2 aUV;
layout(location = 3) in vec2 aLight;
uniform mat4 model;
uniform mat4 projection;
out vec4 Color;
out vec2 UV;
out vec2 LightMapCoord;

void main() {
    Color = aColor;
    UV = aUV;
    LightMapCoord = aLight;
    gl_Position = projection * model * vec4(aPos, 1.0);
}
