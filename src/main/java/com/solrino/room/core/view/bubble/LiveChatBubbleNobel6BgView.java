/*
 * Configures the base bubble for this level when the base class asks: no side margins, 2 at top
 * and bottom, and this level's own three-color gradient flowing once every 3000 ms. A light band
 * sweeps across for 1500 ms in each cycle.
 */
package com.solrino.room.core.view.bubble;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 贵族6 的动态聊天气泡背景（LiveChatBubbleManager 对类型 "6" 创建）。
 */
public class LiveChatBubbleNobel6BgView extends LiveChatBubbleBgView {

    public LiveChatBubbleNobel6BgView(@NonNull Context context) {
        super(context);
    }

    public LiveChatBubbleNobel6BgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs from the base constructor, so the margins are set here and not by field initializers.
     */
    @Override
    public void setLiveBubbleData(LiveBubbleRenderView liveBubbleRenderView,
                                  LiveBubbleLightingView liveBubbleLightingView) {
        bubbleLeft = 0;
        bubbleRight = 0;
        bubbleTop = 2;
        bubbleBottom = 2;
        liveBubbleRenderView.setColors(0xCCB05BFF, 0x66FF7AD9, 0xCCB05BFF);
        liveBubbleRenderView.setDuration(3000);
        liveBubbleLightingView.setLightColor(0xCCFFE3F6);
        // A 1500 ms sweep plus a 1500 ms pause make a 3000 ms lighting cycle, with the band moving
        // in its first half (sweepPart 0.5).
        liveBubbleLightingView.setDuration(1500, 1500);
    }
}
