/*
 * Formats a resource key's location as a string id, shared by dimension filtering and item deny
 * checks.
 */
package dev.welvotra.fadingloot.server;

import lombok.experimental.UtilityClass;

import net.minecraft.class_5321;

@UtilityClass
public final class ResourceKeyIds {

    public static String getFormattedId(class_5321<?> key) {
        return key.method_29177().toString();
    }
}
