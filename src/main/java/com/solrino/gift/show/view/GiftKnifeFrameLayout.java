/*
 * Inflates a layout holding two BigGiftKnifeView children and forwards layout callbacks and
 * widening calls to both of them. onSizeChanged passes the new width and height as each child's
 * clip right edge and notch position. onReset turns masking off on both children, and onFinish
 * makes this layout visible.
 */
package com.solrino.gift.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.overlay.LayoutCallback;
import com.solrino.giftmodule.R;

/**
 * 描述: 裁切动画
 */
public class GiftKnifeFrameLayout extends FrameLayout implements LayoutCallback {

    private Context hostContext;
    private BigGiftKnifeView lightView, outlineView;

    private int cachedWidth, cachedHeight;

    /**
     * Skips init, so with this constructor the child views stay null and every forwarding call
     * does nothing.
     */
    public GiftKnifeFrameLayout(Context context) {
        super(context);
    }

    private void init() {
        // Inflates into this layout, so the two knife views become its direct content.
        View view = LayoutInflater.from(hostContext).inflate(R.layout.gift_knife_layout, this);
        lightView = view.findViewById(R.id.knife_light_view);
        outlineView = view.findViewById(R.id.knife_outline_view);
    }

    private void filterShowed() {
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReset() {
        if (lightView != null) {
            lightView.setWillNotDrawMask(true);
        }
        if (outlineView != null) {
            outlineView.setWillNotDrawMask(true);
        }
    }

    @Override
    public void onProgress(float percent, int dwProgress) {

    }

    @Override
    public void onFinish() {
        filterShowed();
    }

    @Override
    public void onSizeChanged(int w, int h) {
        if (lightView != null) {
            // The height is passed as maskLeft, so the notch ends h pixels from the left; for
            // example, a 400x120 size clips at 400 with the notch ending at 120.
            lightView.setMaskRange(w, h);
        }
        if (outlineView != null) {
            outlineView.setMaskRange(w, h);
        }
    }

    /**
     * 向右扩张
     */
    public void extendRight(int distance) {
        if (lightView != null) {
            lightView.extendRight(distance);
        }
        if (outlineView != null) {
            outlineView.extendRight(distance);
        }
    }

    public GiftKnifeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftKnifeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        init();
    }
}
