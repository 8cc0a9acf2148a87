/*
 * Callers build an instance, call startEncode once, addBitmap for each frame, then closeEncoder.
 * The GIF's size is fixed by the first bitmap added, since AnimatedGifEncoder creates its
 * GifEncoder then. addBitmap returns false before startEncode and after closeEncoder, because
 * encoder is null in both cases.
 */
package com.solrino.giflib;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Encodes bitmaps of one size into a GIF file: startEncode opens the file, addBitmap appends a
 * frame shown for delay milliseconds, closeEncoder ends the file and tells the listener. The
 * palette of each frame is chosen by the encoder (AnimatedGifEncoder); color and quality are
 * kept as the builder was given them.
 */
public class UxGifflen {

    private final int color;
    private final int quality;
    private final int delay;
    private final int width;
    private final int height;
    private final OnEncodeFinishListener listener;
    private AnimatedGifEncoder encoder;
    private FileOutputStream stream;
    private String path;

    private UxGifflen(Builder builder) {
        color = builder.color;
        quality = builder.quality;
        delay = builder.delay;
        width = builder.width;
        height = builder.height;
        listener = builder.listener;
    }

    /**
     * The builder's delay applies to every frame of the file. An existing file at path is
     * overwritten; failing to open it is caught as an IOException and gives false.
     */
    public boolean startEncode(int width, int height, String path) {
        try {
            this.path = path;
            stream = new FileOutputStream(path);
            encoder = new AnimatedGifEncoder();
            encoder.setDelay(delay);
            return encoder.start(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean addBitmap(Bitmap bitmap, int width, int height) {
        // False as well when the frame is null or cannot be written.
        return encoder != null && encoder.addFrame(bitmap);
    }

    public void closeEncoder() {
        if (encoder == null) {
            return;
        }
        // finish completes the GIF and flushes; the stream is closed only afterwards so everything
        // written reaches the file.
        encoder.finish();
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Clearing encoder makes a second closeEncoder return early, so the listener is told once
        // per file.
        encoder = null;
        if (listener != null) {
            listener.onEncodeFinish(path);
        }
    }

    public interface OnEncodeFinishListener {
        void onEncodeFinish(String path);
    }

    public static class Builder {
        /**
         * Defaults: 100 ms per frame; width and height stay 0 unless set.
         */
        private int color = 256;
        private int quality = 10;
        private int delay = 100;
        private int width;
        private int height;
        private OnEncodeFinishListener listener;

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder quality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder delay(int delay) {
            this.delay = delay;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder listener(OnEncodeFinishListener listener) {
            this.listener = listener;
            return this;
        }

        public UxGifflen build() {
            return new UxGifflen(this);
        }
    }
}
