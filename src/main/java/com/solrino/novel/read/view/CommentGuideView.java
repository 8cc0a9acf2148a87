package com.solrino.novel.read.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The first-read comment tutorial of the reading page: a dimmed layer over the reading area,
 * shown above the comment anchor until the reader's next touch removes it.
 */
public class CommentGuideView {

    private static final int DIM_COLOR = Color.parseColor("#99000000");

    private final FrameLayout view;

    public CommentGuideView(Context context) {
        view = new FrameLayout(context);
        view.setBackgroundColor(DIM_COLOR);
        view.setClickable(false);
        view.setVisibility(View.VISIBLE);
    }

    public View getView() {
        return view;
    }
}
