package dev.quavavel.curseddivineclasses.item.base;

import dev.quavavel.curseddivineclasses.classsystem.PlayerClass;

/**
 * Implemented by items that are locked to a specific player class.
 */
public interface ClassBound {
    /**
     * Fixed at construction in every implementer shown; it never changes per stack.
     */
    PlayerClass requiredClass();
}
