// Stand-in colour vertex shader for the game stand-in: untextured, coloured geometry.
#version 330 core
layout(location = 0) in vec3 aPos;
layout(location = 1) in vec4 aColor;
uniform mat4 model;
uniform mat4 projection;
out vec4 Color;

void main() {
    Color = aColor;
    gl_Position = projection * model * vec4(aPos, 1.0);
}
