package com.solrino.room.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.ui.banner.BannerView;

/**
 * The banner of the live room's pages (the feed-rank cards, the traffic order header): a
 * BannerView that its room hosts start and stop as the room shows and leaves.
 */
public class BannerLiveRoomView<T> extends BannerView<T> {

    public BannerLiveRoomView(@NonNull Context context) {
        super(context);
    }

    public BannerLiveRoomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerLiveRoomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        startAutoPlay();
    }

    public void stop() {
        stopAutoPlay();
    }
}
