package com.solrino.im.emoji.entity;

/**
 * An emoji cell drawn from an image resource.
 */
public class EmojiImageItem extends EmojiItem {

    private final int iconResId;

    public EmojiImageItem(int iconResId) {
        super(Type.EMOJI);
        this.iconResId = iconResId;
    }

    public int getIconResId() {
        return iconResId;
    }
}
