/*
 * Contract for a frame-driven animation renderer. It receives size changes and per-frame data as
 * three nullable byte buffers along with the frame's width and height. It is driven through start,
 * pause, resume, stop and release.
 */
package com.solrino.sharedbox.quavivio;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnimRenderer {
    int getFrameCount();
    void onSizeChanged(int width, int height);
    void onFrameData(
        int width,
        int height,
        @Nullable byte[] rgb,
        @Nullable byte[] a8,
        @Nullable byte[] a4
    );
    void setAnimListener(@NotNull AnimInfo animInfo);
    void pause();
    void resume();
    void start();
    void stop();
    void release();
    void swapBuffers();

    /**
     * Static forwarders for deprecated callers. Each passes its arguments unchanged to
     * AnimRendererDefaults, whose hooks have empty bodies, so both calls do nothing.
     */
    public static final class AnimRendererDeprecatedDefaults {
        @Deprecated
        public static void onSizeChangedDeprecated(@NotNull AnimRenderer animRenderer, int width, int height) {
            AnimRendererDefaults.onSizeChangedDefault(animRenderer, width, height);
        }

        @Deprecated
        public static void onFrameDataDeprecated(@NotNull AnimRenderer animRenderer, int width, int height, @Nullable byte[] frameData1, @Nullable byte[] frameData2, @Nullable byte[] frameData3) {
            AnimRendererDefaults.onFrameDataDefault(animRenderer, width, height, frameData1, frameData2, frameData3);
        }
    }
}
