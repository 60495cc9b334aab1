/*
 * Decides whether a dimension id passes the configured filter. DISABLED lets every dimension
 * through, ALLOW passes only listed ids, and any other mode inverts the list.
 */
package dev.welvotra.fadingloot.filter;

import dev.welvotra.fadingloot.config.DimensionFilterMode;

import java.util.List;
import java.util.Locale;

import lombok.experimental.UtilityClass;

@UtilityClass
public class DimensionFilter {

    public boolean isDimensionEnabled(String dimensionId, DimensionFilterMode mode, List<String> filteredDimensionIds) {
        if (mode == DimensionFilterMode.DISABLED) {
            return true;
        }

        var listed = isListed(dimensionId, filteredDimensionIds);
        return mode == DimensionFilterMode.ALLOW ? listed : !listed;
    }

    private boolean isListed(String dimensionId, List<String> filteredDimensionIds) {
        // A null id, a null list or an empty list counts as unlisted, so under ALLOW nothing
        // passes.
        if (dimensionId == null || filteredDimensionIds == null || filteredDimensionIds.isEmpty()) {
            return false;
        }

        // Only the incoming id is trimmed and lower-cased; list entries are compared as stored, so
        // they match only if they are already lower case.
        var normalized = dimensionId.trim().toLowerCase(Locale.ROOT);

        return filteredDimensionIds.contains(normalized);
    }
}
