// Stand-in for Minecraft's Input: the movement keys held and the impulses made from them.
package net.minecraft.client.player;

public class Input {
    public float f_108566_;
    public float f_108567_;
    public boolean f_108568_;
    public boolean f_108569_;
    public boolean f_108570_;
    public boolean f_108571_;
    public boolean f_108572_;
    public boolean f_108573_;

    public void tick() {
        f_108567_ = f_108568_ == f_108569_ ? 0.0F : f_108568_ ? 1.0F : -1.0F;
        f_108566_ = f_108570_ == f_108571_ ? 0.0F : f_108570_ ? 1.0F : -1.0F;
    }
}
