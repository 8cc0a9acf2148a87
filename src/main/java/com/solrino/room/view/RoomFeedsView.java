package com.solrino.room.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The feed badge beside the host's rank number: shows the icon of the feed the room is in (hot,
 * cute, recommended), which RoomHostRankView picks from the feed type.
 */
public class RoomFeedsView extends AppCompatImageView {

    public RoomFeedsView(Context context) {
        this(context, null);
    }

    public RoomFeedsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomFeedsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIcon(@DrawableRes int iconRes) {
        setImageResource(iconRes);
    }
}
