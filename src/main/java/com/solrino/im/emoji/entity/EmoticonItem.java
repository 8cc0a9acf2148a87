package com.solrino.im.emoji.entity;

/**
 * A text emoticon: the emoticon inserted into the message and the text shown in its cell.
 */
public class EmoticonItem extends EmojiItem {

    private final String emoticon;
    private final String text;

    public EmoticonItem(String emoticon, String text) {
        super(Type.EMOJI);
        this.emoticon = emoticon;
        this.text = text;
    }

    public String getEmoticon() {
        return emoticon;
    }

    public String getText() {
        return text;
    }
}
