package com.solrino.router.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * The share choice on the create-live page, as the share service builds it: shows the channels
 * that can be used and answers the one picked (0 for none, else the channel's share type).
 */
public abstract class CreateLiveShareLayout extends FrameLayout {

    public CreateLiveShareLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void initShareWay();

    public abstract int getChooseShareWay();
}
