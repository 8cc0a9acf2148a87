/*
 * Contract for a view that shows video on a surface. Callers register RenderCallbacks to hear when
 * the surface changes, resizes or is destroyed; each event carries a RenderHolder that can bind
 * that surface to a media player. Video size, sample aspect ratio, rotation and an aspect mode are
 * pushed in so the view can size itself.
 */
package com.solrino.collect.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tv.danmaku.uxijk.media.player.IMediaPlayer;

/**
 * @brief an base interface of RenderView(Surface or Texture)
 */

public interface IRenderView {
    int ASPECT_MODE_0 = 0;
    int ASPECT_MODE_1 = 1;
    int ASPECT_MODE_2 = 2;
    int ASPECT_MODE_3 = 3;
    int ASPECT_MODE_4 = 4;
    int ASPECT_MODE_5 = 5;

    void addRenderCallback(@NonNull RenderCallback callback);

    View getView();

    boolean isSurfaceTextureSupported();

    void removeRenderCallback(@NonNull RenderCallback callback);

    /**
     * Takes one of the ASPECT_MODE constants declared above.
     */
    void setAspectRatio(int aspectMode);

    void setVideoRotation(int degree);

    void setVideoSampleAspectRatio(int sarNum, int sarDen);

    void setVideoSize(int videoWidth, int videoHeight);

    interface RenderCallback {

        void onSurfaceDestroyed(@NonNull RenderHolder holder);

        void onSurfaceChanged(@NonNull RenderHolder holder, int width, int height);

        void onSurfaceSizeChanged(@NonNull RenderHolder holder, int format, int w, int h);
    }

    interface RenderHolder {

        /**
         * Attaches this holder's surface to the given player.
         */
        void bindToPlayer(IMediaPlayer mp);

        @Nullable
        Surface getSurface();

        @Nullable
        SurfaceHolder getSurfaceHolder2();

        @Nullable
        SurfaceTexture getSurfaceTexture();

        @NonNull
        IRenderView getRenderView();
    }
}
