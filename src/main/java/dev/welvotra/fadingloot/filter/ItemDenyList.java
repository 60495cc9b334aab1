/*
 * Tests an item against deny lists of exact ids, namespace wildcards and tags. The item is denied
 * if its id or any one of its tags matches. Only the item's own id and tags are normalized by
 * trimming and lower-casing. Configured entries are compared verbatim, so a null or mixed-case
 * entry will not behave like a normalized one.
 */
package dev.welvotra.fadingloot.filter;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import lombok.experimental.UtilityClass;

@UtilityClass
public class ItemDenyList {

    public boolean isDenied(
            String itemId,
            Collection<String> itemTagIds,
            List<String> deniedItemIds,
            List<String> deniedTagIds
    ) {
        return isIdDenied(itemId, deniedItemIds) || isAnyTagDenied(itemTagIds, deniedTagIds);
    }

    public boolean isIdDenied(String itemId, List<String> deniedItemIds) {
        if (itemId == null || deniedItemIds == null || deniedItemIds.isEmpty()) {
            return false;
        }

        var normalized = itemId.trim().toLowerCase(Locale.ROOT);

        // Each denied entry matches either exactly or, when it ends in ":*", as a namespace
        // prefix; for example "minecraft:*" denies "minecraft:stone".
        return deniedItemIds.stream()
                .anyMatch(denied -> denied.equals(normalized) || isNamespaceMatch(normalized, denied));
    }

    private boolean isAnyTagDenied(Collection<String> itemTagIds, List<String> deniedTagIds) {
        if (itemTagIds == null || itemTagIds.isEmpty() || deniedTagIds == null || deniedTagIds.isEmpty()) {
            return false;
        }

        // Null tag ids are skipped before normalization, and the first matching tag is enough to
        // deny.
        return itemTagIds.stream()
                .filter(Objects::nonNull)
                .map(tagId -> tagId.trim().toLowerCase(Locale.ROOT))
                .anyMatch(deniedTagIds::contains);
    }

    private boolean isNamespaceMatch(String itemId, String deniedEntry) {
        if (!deniedEntry.endsWith(NAMESPACE_WILDCARD_SUFFIX)) {
            return false;
        }

        // keeps the trailing ':' so "minecraft:*" matches "minecraft:..." only
        var namespace = deniedEntry.substring(0, deniedEntry.length() - NAMESPACE_WILDCARD_SUFFIX.length() + 1);
        // For "minecraft:*", with length 11, the cut falls at 11 - 2 + 1 = 10, giving
        // "minecraft:", so "minecraftx:foo" does not match.
        return itemId.startsWith(namespace);
    }

    private final String NAMESPACE_WILDCARD_SUFFIX = ":*";
}
