// Stand-in for GeckoLib's GeoRenderer: loads the model, texture and animation files that the GeoModel names, runs the
// controllers, fails loudly when a file or a chosen animation is missing, and emits each cube's faces.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.model.GeoModel;

public interface GeoRenderer<T extends GeoAnimatable> {
    Map<ResourceLocation, JsonObject> FILES = new ConcurrentHashMap<>();

    GeoModel<T> getGeoModel();

    static JsonObject json(ResourceLocation location) {
        return FILES.computeIfAbsent(location, key -> {
            try (InputStreamReader reader = new InputStreamReader(Minecraft.openResource(key), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader).getAsJsonObject();
            } catch (java.io.IOException exception) {
                throw new java.io.UncheckedIOException(exception);
            }
        });
    }

    default void drawModel(T animatable, long instanceId, float partialTick, PoseStack poseStack, VertexConsumer consumer, int packedLight) {
        GeoModel<T> model = getGeoModel();
        Minecraft.requireResource(model.getTextureResource(animatable));
        JsonObject animations = json(model.getAnimationResource(animatable)).getAsJsonObject("animations");
        for (AnimationController<T> controller : animatable.getAnimatableInstanceCache().<T>getManagerForId(instanceId).getAnimationControllers().values()) {
            controller.process(partialTick);
            if (controller.getCurrentRawAnimation() != null) {
                for (String name : controller.getCurrentRawAnimation().getAnimationStages()) {
                    if (animations == null || !animations.has(name)) {
                        throw new IllegalStateException(model.getAnimationResource(animatable) + " declares no animation named " + name);
                    }
                }
            }
        }
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        for (JsonElement geometry : json(model.getModelResource(animatable)).getAsJsonArray("minecraft:geometry")) {
            for (JsonElement bone : geometry.getAsJsonObject().getAsJsonArray("bones")) {
                if (!bone.getAsJsonObject().has("cubes")) {
                    continue;
                }
                for (JsonElement cube : bone.getAsJsonObject().getAsJsonArray("cubes")) {
                    float[] origin = floats(cube.getAsJsonObject().getAsJsonArray("origin"));
                    float[] size = floats(cube.getAsJsonObject().getAsJsonArray("size"));
                    for (int face = 0; face < 6; face++) {
                        for (int corner = 0; corner < 4; corner++) {
                            float x = (origin[0] + (face == 1 || corner % 2 == 1 && face != 0 ? size[0] : 0)) / 16.0F;
                            float y = (origin[1] + (face == 3 || corner / 2 == 1 && face != 2 ? size[1] : 0)) / 16.0F;
                            float z = (origin[2] + (face == 5 || corner == 3 && face < 4 ? size[2] : 0)) / 16.0F;
                            consumer.m_252986_(pose, x, y, z).m_6122_(255, 255, 255, 255).m_7421_(corner % 2, corner / 2)
                                    .m_86008_(OverlayTexture.f_118083_).m_85969_(packedLight).m_252939_(normal, 0.0F, 1.0F, 0.0F).m_5752_();
                        }
                    }
                }
            }
        }
    }

    private static float[] floats(com.google.gson.JsonArray array) {
        return new float[]{array.get(0).getAsFloat(), array.get(1).getAsFloat(), array.get(2).getAsFloat()};
    }
}
