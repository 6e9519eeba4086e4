// Stand-in for Mojang's Axis: rotations about a fixed axis as JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    // The axis out of the screen, about which the mod tilts its flat panels
    Axis f_252403_ = angle -> new Quaternionf().rotationZ(angle);

    Quaternionf m_252961_(float radians);

    default Quaternionf m_252977_(float degrees) {
        return m_252961_((float) Math.toRadians(degrees));
    }
}
