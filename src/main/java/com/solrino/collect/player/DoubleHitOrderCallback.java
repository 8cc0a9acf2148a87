package com.solrino.collect.player;

import android.view.View;

/**
 * A media controller that can show an extra view for as long as it is itself showing
 * (AndroidMediaController).
 */
public interface DoubleHitOrderCallback {
    void showWithView(View view);
}
