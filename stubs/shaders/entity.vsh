// Stand-in entity vertex shader for the game stand-in: skinned vertices, each moved by its bone.
#version 330 core
layout(location = 0) in vec3 aPos;
layout(location = 1) in vec2 aUV;
layout(location = 3) in float abone;
uniform mat4 model;
uniform mat4 projection;
uniform Bones {
    mat4 transforms[32];
} bones;
out vec2 TexCoord;

void main() {
    TexCoord = aUV;
    gl_Position = projection * model * bones.transforms[int(abone)] * vec4(aPos, 1.0);
}
