package com.solrino.giflib;

import android.graphics.Bitmap;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Writes bitmaps as the frames of an animated GIF to a stream: start, addFrame for each frame
 * (all of the first frame's size), finish. The encoding is Square's gifencoder; the GIF loops
 * for ever.
 */
public class AnimatedGifEncoder {

    private OutputStream out;
    private GifEncoder encoder;
    private int delayMs;

    public boolean start(OutputStream os) {
        out = os;
        encoder = null;
        return os != null;
    }

    /** Display time of the following frames, in milliseconds. */
    public void setDelay(int ms) {
        delayMs = ms;
    }

    public boolean addFrame(Bitmap frame) {
        if (out == null || frame == null) {
            return false;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            if (encoder == null) {
                encoder = new GifEncoder(out, width, height, 0);
            }
            encoder.addImage(pixels, width, new ImageOptions().setDelay(delayMs, TimeUnit.MILLISECONDS));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean finish() {
        if (encoder == null) {
            return false;
        }
        try {
            encoder.finishEncoding();
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            encoder = null;
            out = null;
        }
    }
}
