package com.solrino.ui.view;

import android.view.View;

/**
 * Contract for views that forward each size change, new and old width and height, to a listener
 * attached through setOnSizeChangedListener.
 */
public interface SizeChangedNotifier {
    /**
     * Listener interface for receiving notifications on size changes.
     */
    public interface OnSizeChangedListener {
        /**
         * Called when a view is layout during a size change.
         *
         * @param view
         *            The resized view.
         * @param w
         *            The new width.
         * @param h
         *            The new height.
         * @param oldw
         *            The old/former width.
         * @param oldh
         *            The old/former height.
         */
        void onSizeChanged(View view, int w, int h, int oldw, int oldh);
    }

    /**
     * Setup the view to receive event notifications for size changes.
     *
     * @param listener
     *            The listener to attach.
     */
    public void setOnSizeChangedListener(OnSizeChangedListener listener);
}
