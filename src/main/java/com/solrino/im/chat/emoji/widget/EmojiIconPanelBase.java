/*
 * An abstract LinearLayout that holds the listener told of emoji clicks and delete clicks. The
 * listener is protected for subclasses, which send the clicks.
 */
package com.solrino.im.chat.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solrino.im.emoji.entity.EmojiItem;

/**
 * The emoji panel's frame: it passes an emoji click, or the delete cell, to its menu listener.
 */
public abstract class EmojiIconPanelBase extends LinearLayout {

    /**
     * Null until setEmojiIconMenuListener is called, so code using it must check for null.
     */
    protected EmojiIconMenuListener menuListener;

    public EmojiIconPanelBase(Context context) {
        super(context);
    }

    public EmojiIconPanelBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiIconPanelBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEmojiIconMenuListener(EmojiIconMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public interface EmojiIconMenuListener {
        void onEmojiClicked(EmojiItem item);

        void onDeleteClicked();
    }
}
