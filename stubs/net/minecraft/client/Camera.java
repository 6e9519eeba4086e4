// Stand-in for Minecraft's Camera: the entity it follows and the angles, field of view and fog colour of the last frame.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

public class Camera {
    private Entity entity;
    public float yaw;
    public float pitch;
    public float roll;
    public double fov;
    public final float[] fogColor = new float[3];

    public Entity m_90592_() {
        return entity;
    }

    public void setEntity(Entity entity) {
        this.entity = entity;
    }
}
