package com.solrino.im.emoji.entity;

/**
 * One cell of an emoji page: an emoji, an empty placeholder or the delete button.
 */
public class EmojiItem {

    public enum Type {
        EMOJI,
        PLACEHOLDER,
        DELETE_BUTTON
    }

    private final Type type;

    public EmojiItem(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
