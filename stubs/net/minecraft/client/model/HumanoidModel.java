// Stand-in for Minecraft's HumanoidModel: the head follows the look, and a crouch bends the body.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_ = new ModelPart();
    public final ModelPart f_102810_ = new ModelPart();

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        f_102808_.f_104204_ = (float) Math.toRadians(netHeadYaw);
        f_102808_.f_104203_ = (float) Math.toRadians(headPitch);
        boolean crouching = entity.m_6047_();
        f_102810_.f_104203_ = crouching ? 0.5F : 0.0F;
        f_102808_.f_104201_ = crouching ? 4.2F : 0.0F;
        f_102810_.f_104201_ = crouching ? 3.2F : 0.0F;
    }
}
