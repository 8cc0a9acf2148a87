/*
 * Default bodies for AnimRenderer's size and frame callbacks. Each default passes its arguments
 * unchanged to a hook of the same shape, and the hooks are empty, so calling a default has no
 * effect.
 */
package com.solrino.sharedbox.quavivio;

import org.jetbrains.annotations.Nullable;

public final class AnimRendererDefaults {
    public final static void onFrameDataHook(
        AnimRenderer animRenderer,
        int width,
        int height,
        @Nullable byte[] rgb,
        @Nullable byte[] a8,
        @Nullable byte[] a4
    ) {
    }
    public final static void onSizeChangedHook(AnimRenderer animRenderer, int width, int height) {
    }
    public final static void onFrameDataDefault(
        AnimRenderer renderer,
        int width,
        int height,
        byte[] rgb,
        byte[] a8,
        byte[] a4
    ) {
        onFrameDataHook(renderer, width, height, rgb, a8, a4);
    }
    /**
     * n1 and n2 are passed on as width and height, in that order.
     */
    public final static void onSizeChangedDefault(
        AnimRenderer renderer,
        int n1,
        int n2
    ) {
        onSizeChangedHook(renderer, n1, n2);
    }
}
