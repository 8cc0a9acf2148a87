package com.solrino.im.emoji.entity;

/**
 * An emoji of an icon page, drawn from its resource.
 */
public class EmojiIcon extends EmojiItem {

    private final int resourceId;

    public EmojiIcon(int resourceId) {
        super(Type.EMOJI);
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
