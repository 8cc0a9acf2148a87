package com.solrino.person.prinolia.catalog;

import android.animation.Animator;

import androidx.annotation.Nullable;

/**
 * Progress of PrinoLiaCardAnimManager's card flip: the start is reported with a null animation
 * when a card begins to open, and the end with the animation that finished last, once after the
 * open and once after the close.
 */
public interface CardAnimCallback {

    void onAnimationStart(@Nullable Animator animation);

    void onAnimationFinished(@Nullable Animator animation);
}
