package com.solrino.giflib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import pl.droidsonroids.gif.GifDrawable;

/**
 * A decoded GIF whose frames are drawn one by one into a caller's bitmap (UxGifCropper crops
 * each frame). The decoding is android-gif-drawable's GifDrawable.
 */
public class FrameSequence {

    private final GifDrawable gif;

    private FrameSequence(GifDrawable gif) {
        this.gif = gif;
    }

    /** Returns null when the stream is no GIF that can be decoded. */
    public static FrameSequence decodeStream(InputStream stream) {
        try {
            InputStream in = stream.markSupported() ? stream : new BufferedInputStream(stream);
            return new FrameSequence(new GifDrawable(in));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getWidth() {
        return gif.getIntrinsicWidth();
    }

    public int getHeight() {
        return gif.getIntrinsicHeight();
    }

    public int getFrameCount() {
        return gif.getNumberOfFrames();
    }

    public State createState() {
        return new State();
    }

    /** Draws frames of the sequence into bitmaps. */
    public class State {

        /**
         * Draws frame frameNr (a negative number: the first frame) into output and returns its
         * display time in milliseconds. previousFrameNr is the frame output held before.
         */
        public long getFrame(int frameNr, Bitmap output, int previousFrameNr) {
            int index = Math.max(0, Math.min(frameNr, getFrameCount() - 1));
            Bitmap frame = gif.seekToFrameAndGet(index);
            Canvas canvas = new Canvas(output);
            canvas.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
            if (frame != null) {
                canvas.drawBitmap(frame, 0, 0, null);
            }
            return gif.getFrameDuration(index);
        }
    }
}
