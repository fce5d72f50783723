// Stand-in terrain vertex shader for the game stand-in: block vertices with texture and lightmap coordinates.
#version 330 core
layout(location = 0) in vec3 aPos;
layout(location = 1) in vec2 aUV;
layout(location = 2) in vec2 aLight;
uniform mat4 model;
uniform mat4 projection;
out vec2 TexCoord;
out vec2 LightMapCoord;
out float Distance;

void main() {
    TexCoord = aUV;
    LightMapCoord = aLight;
    vec4 pos = model * vec4(aPos, 1.0);
    Distance = length(pos.xyz);
    gl_Position = projection * pos;
}
