/*
 * Returns the level an entity belongs to through one static accessor, which ItemLifetimeEnforcer
 * uses before its removal checks.
 */
package dev.welvotra.fadingloot.server;

import lombok.experimental.UtilityClass;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

@UtilityClass
public final class EntityLevels {

    public static class_1937 getEntityLevel(class_1297 entity) {
        return entity.method_37908();
    }
}
