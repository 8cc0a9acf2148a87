package com.solrino.im.emoji.entity;

import java.util.List;

/**
 * One tab of the emoji panel: the icon its tab shows and the cells its pages hold.
 */
public class EmojiGroup {

    private final int iconResId;
    private final List<EmojiItem> items;

    public EmojiGroup(int iconResId, List<EmojiItem> items) {
        this.iconResId = iconResId;
        this.items = items;
    }

    public int getIconResId() {
        return iconResId;
    }

    public List<EmojiItem> getItems() {
        return items;
    }
}
