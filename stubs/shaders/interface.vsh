// Stand-in interface vertex shader for the game stand-in: textured, coloured screen geometry.
#version 330 core
layout(location = 0) in vec3 aPos;
layout(location = 1) in vec4 aColor;
layout(location = 2) in vec2 aUV;
uniform mat4 model;
uniform mat4 projection;
out vec4 Color;
out vec2 TexCoord;

void main() {
    Color = aColor;
    TexCoord = aUV;
    gl_Position = projection * model * vec4(aPos, 1.0);
}
