/*
 * Decides whether an item stack may blink or be removed, by checking its item against the
 * configured denied ids and tags. Both lists are copied from the config at construction, and each
 * item's verdict is cached by identity. An instance therefore reflects one config snapshot, and a
 * reload needs a new instance.
 */
package dev.welvotra.fadingloot.server;

import dev.welvotra.fadingloot.config.FadingLootConfig;
import dev.welvotra.fadingloot.filter.ItemDenyList;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public final class ItemBlinkEligibility {

    /**
     * Deny verdicts keyed by item object identity; filled lazily on first lookup and never
     * cleared.
     */
    private final Map<class_1792, Boolean> deniedByItem = new IdentityHashMap<>();
    private final List<String> deniedItemIds;
    private final List<String> deniedItemTags;

    public ItemBlinkEligibility(FadingLootConfig config) {
        deniedItemIds = List.copyOf(config.deniedItemIds);
        deniedItemTags = List.copyOf(config.deniedItemTags);
    }

    public boolean isStackEligible(class_1799 stack) {
        // With both lists empty nothing can be denied, so the cache and registry lookups are
        // skipped.
        if (deniedItemIds.isEmpty() && deniedItemTags.isEmpty()) {
            return true;
        }

        // The cached value is "denied", so it is negated to give eligibility.
        return !deniedByItem.computeIfAbsent(stack.method_7909(), this::isItemDenied);
    }

    private Boolean isItemDenied(class_1792 item) {
        return ItemDenyList.isDenied(
                getItemId(item),
                createAndGetTagIds(item),
                deniedItemIds,
                deniedItemTags);
    }

    private String getItemId(class_1792 item) {
        // An item without a registry key yields an empty id.
        return item.method_40131()
                .method_40230()
                .map(ResourceKeyIds::getFormattedId)
                .orElse("");
    }

    private List<String> createAndGetTagIds(class_1792 item) {
        // Tags are only gathered when tag rules exist, which saves the walk over the item's tags.
        if (deniedItemTags.isEmpty()) {
            return List.of();
        }

        List<String> tagIds = new ArrayList<>();

        item.method_40131()
                .method_40228()
                .forEach(tag -> tagIds.add(tag.comp_327().toString()));

        return tagIds;
    }
}
