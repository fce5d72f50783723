// Stand-in world vertex shader for the game stand-in: coloured, untextured geometry with lightmap coordinates.
#version 330 core
layout(location = 0) in vec3 aPos;
layout(location = 1) in vec4 aColor;
layout(location = 2) in vec2 aLight;
uniform mat4 model;
uniform mat4 projection;
out vec4 Color;
out vec2 LightMapCoord;
out float Distance;

void main() {
    Color = aColor;
    LightMapCoord = aLight;
    vec4 pos = model * vec4(aPos, 1.0);
    Distance = length(pos.xyz);
    gl_Position = projection * pos;
}
