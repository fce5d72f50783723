/*
 * Patches the GLSL source of the terrain, world, entity and particle shaders as they compile, and
 * uploads the light uniforms each time a shader is bound. The vertex patch writes each vertex's
 * world position to v_WorldPosDL. The fragment patch reads that position, loops over the uniform
 * arrays filled by bindUniforms, and raises the block-light lightmap coordinate. Each patch first
 * checks for its own name, so an already patched source comes back unchanged.
 */
package ux.omni.dynamiclights.mixin;

import net.minecraft.client.render.shader.Shader;
import net.minecraft.client.render.shader.ShaderProvider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ux.omni.dynamiclights.DynamicLightsManager;

@Mixin(value = Shader.class, remap = false)
public class MixinShader {
    @Inject(method = "bind", at = @At("TAIL"))
    private void onBind(CallbackInfo ci) {
        DynamicLightsManager.bindUniforms((Shader) (Object) this);
    }

    /**
     * Every source loaded inside compile passes through here; null sources and other names are
     * returned as loaded.
     */
    @Redirect(method = "compile", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/render/shader/ShaderProvider;getShaderSource(Ljava/lang/String;)Ljava/lang/String;"))
    private String onGetShaderSource(ShaderProvider provider, String name) {
        String source = provider.getShaderSource(name);
        if (source == null) return null;

        // Apply modifications based on shader name
        if (name.equals("terrain.vsh") || name.equals("world.vsh") || name.equals("entity.vsh") || name.equals("particle.vsh")) {
            return injectVertexLogic(source, name);
        } else if (name.equals("terrain.fsh") || name.equals("world.fsh") || name.equals("entity.fsh") || name.equals("particle.fsh")) {
            return injectFragmentLogic(source, name);
        }

        return source;
    }

    private String injectVertexLogic(String source, String name) {
        if (source.contains("v_WorldPosDL")) return source;

        String uniforms = "out vec3 v_WorldPosDL;\n";

        // $0 puts the matched version line back so the declaration follows it, since GLSL requires
        // #version first.
        source = source.replaceFirst("#version [^\\n]*", "$0\n" + uniforms);

        String worldPosCalc = "v_WorldPosDL = (model * vec4(aPos, 1.0)).xyz;";
        if (name.equals("entity.vsh")) {
            // Entity vertices are skinned, so the bone transform is applied before the model
            // matrix to match where the vertex is drawn.
            worldPosCalc = "v_WorldPosDL = (model * bones.transforms[int(abone)] * vec4(aPos, 1.0)).xyz;";
        }

        if (source.contains("void main() {")) {
            source = source.replace("void main() {", "void main() {\n    " + worldPosCalc);
        }

        return source;
    }

    private String injectFragmentLogic(String source, String name) {
        if (source.contains("u_DynamicLightCount")) return source;

        // Array size 16 matches MAX_LIGHTS in the manager, which never sends more.
        String uniforms = "uniform vec3 u_DynamicLightPositions[16];\n" +
                "uniform float u_DynamicLightLevels[16];\n" +
                "uniform int u_DynamicLightCount;\n" +
                "in vec3 v_WorldPosDL;\n";

        source = source.replaceFirst("#version [^\\n]*", "$0\n" + uniforms);

        // The boost is on the 0..1 lightmap scale: linear falloff times level/15. For example,
        // level 15 at distance 5 gives 0.667, and level 8 at distance 2 gives 0.75*8/15 = 0.4.
        String calcLogic = "    float dynBoost = 0.0;\n" +
                "    for (int i = 0; i < u_DynamicLightCount; i++) {\n" +
                "        float d = length(v_WorldPosDL - u_DynamicLightPositions[i]);\n" +
                "        float level = u_DynamicLightLevels[i];\n" +
                "        if (d < level) {\n" +
                "            float atten = 1.0 - (d / level);\n" +
                "            dynBoost = max(dynBoost, atten * (level / 15.0));\n" +
                "        }\n" +
                "    }\n";

        if (source.contains("void main() {")) {
            int mainStart = source.indexOf("void main() {") + "void main() {".length();
            String beforeMain = source.substring(0, mainStart);
            String mainContent = source.substring(mainStart);

            // Inject calcLogic at start of main
            mainContent = calcLogic + mainContent;

            // Apply the boost to the block light lightmap coordinate
            if (name.equals("terrain.fsh") || name.equals("world.fsh")) {
                // max keeps the existing coordinate when it is brighter; every occurrence after
                // the opening of main is replaced.
                mainContent = mainContent.replace("LightMapCoord.x", "max(LightMapCoord.x, dynBoost)");
            } else if (name.equals("entity.fsh")) {
                mainContent = mainContent.replace("texture(lighttex, uLightmap)", "texture(lighttex, vec2(max(uLightmap.x, dynBoost), uLightmap.y))");
            }

            source = beforeMain + mainContent;
        }

        return source;
    }
}
