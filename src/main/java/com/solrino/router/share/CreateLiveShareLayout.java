package com.solrino.router.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The share-way row of the create-live page. The app's share service makes it; the page puts it in
 * its share container, sets it up once its views are ready, and reads the chosen share way when
 * the live starts (0 for none).
 */
public abstract class CreateLiveShareLayout extends FrameLayout {

    public CreateLiveShareLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void initShareWay();

    public abstract int getChooseShareWay();
}
