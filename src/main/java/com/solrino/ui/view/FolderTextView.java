package com.solrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.solrino.basemodule.view.ElipsisIconTextView;

/**
 * The folding text view under the name the novel, group, radio and video pages use: long text
 * folds to a few lines with a tail that, tapped, tells the OnFolderClickListener; unfold() shows
 * the whole text from then on. The folding itself is ElipsisIconTextView's.
 */
public class FolderTextView extends ElipsisIconTextView {

    public interface OnFolderClickListener {
        void onClick();
    }

    public FolderTextView(Context context) {
        super(context);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnFolderClickListener(final OnFolderClickListener listener) {
        setOnFolderClickListener(listener == null ? null : new ElipsisIconTextView.OnFolderClickListener() {
            @Override
            public void onFolderClick() {
                listener.onClick();
            }
        });
    }

    /**
     * Stops folding: the text set next shows whole.
     */
    public void unfold() {
        setMaxLinesOnShrink(getText(), Integer.MAX_VALUE);
    }
}
