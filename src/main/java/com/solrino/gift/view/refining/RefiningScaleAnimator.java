package com.solrino.gift.view.refining;

import android.view.View;

import com.solrino.ui.layoutmanager.GalleryLayoutManager;

/**
 * Draws the refining race wheel: the centred race image at full size, its neighbours smaller the
 * further they are from the centre.
 */
public class RefiningScaleAnimator implements GalleryLayoutManager.ItemTransformer {

    private static final float MIN_SCALE = 0.7f;

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        float scale = 1f - (1f - MIN_SCALE) * Math.min(Math.abs(fraction), 1f);
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
