/*
 * Chooses whether filteredDimensionIds are ignored, the only enabled dimensions, or disabled ones.
 */
package dev.welvotra.fadingloot.config;

public enum DimensionFilterMode {
    DISABLED,
    ALLOW,
    DENY
}
