/*
 * Crops each frame of an animated image file to one rectangle and writes the cropped frames as a
 * new GIF on a background thread, reporting progress and completion through UxGifEncodeListener.
 * Both entry points store the rectangle, paths and listener in instance fields, then start a
 * thread that reads those fields rather than the arguments. StartCropGif encodes through
 * UxGifflen, with a frame delay taken from the decoder, while StartCropGif2 streams frames into
 * AnimatedGifEncoder. Both decode with FrameSequence, render each frame into one full-size bitmap
 * and crop it through cropBitmap.
 */
package com.solrino.giflib;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("unused")
public class UxGifCropper {

    private static final String TAG = "UxGifCropper";
    /**
     * Replaced by each start call and read by the worker thread and cropBitmap.
     */
    private UxGifEncodeListener mEncoderLister = null;

    /**
     * Callbacks run on the worker thread started by either start method, not the caller's thread.
     */
    public interface UxGifEncodeListener {
        void onProgress(int percent);
        void onFinish(Uri gifPath);
        void onError(int ERROR_CODE);
    }

    /**
     * Crop rectangle in source pixels; the defaults are overwritten by every start call.
     */
    private int mMinX = 0;
    private int mMinY = 0;
    private int mWidth = 100;
    private int mHeight = 100;
    private String mSrcPath;
    private String mDstPath;
    private UxGifflen mGifflen = null;

    /**
     * Passed unchanged to the UxGifflen builder as its color and quality settings.
     */
    private static final int mColorArea = 128;
    private static final int mColorQuality = 40;

    public void StartCropGif(Context ctx, String imgUrl, final String dstPath, final int x, final int y,
                             final int width, final int height,
                             UxGifEncodeListener lister) {
        // The thread reads these fields, so a second start call on the same instance before a
        // thread reads them changes what that thread crops and writes.
        mMinX = x;
        mMinY = y;
        mWidth = width;
        mHeight = height;
        mSrcPath = imgUrl;
        mDstPath = dstPath;
        mEncoderLister = lister;


        Thread cropThread = new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                File file = new File(mSrcPath);
                InputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                    FrameSequence decoder = FrameSequence.decodeStream(fis);
                    // A null decoder or an empty sequence ends the thread without any listener
                    // callback.
                    if(decoder == null)
                        return;
                    if(decoder.getFrameCount() <= 0) {
                        Log.e(TAG, "Gif Frame Count is less than zero");
                        return;
                    }
                    FrameSequence.State state = decoder.createState();
                    // One full-size ARGB bitmap is reused for every frame and cropped after each
                    // render.
                    Bitmap bitmap = Bitmap.createBitmap(decoder.getWidth(), decoder.getHeight(), Bitmap.Config.ARGB_8888);
                    // The return value of rendering index -1 becomes the delay for all frames,
                    // falling back to 50 when it is zero or negative.
                    long nRet = state.getFrame(-1, bitmap, 0);
                    if(nRet <= 0) {
                        nRet = 50;
                    }

                    mGifflen = new UxGifflen.Builder()
                            .color(mColorArea)
                            .delay((int)nRet)
                            .quality(mColorQuality)
                            .width(mWidth)
                            .height(mHeight)
                            .listener(new UxGifflen.OnEncodeFinishListener() {
                                @Override
                                public void onEncodeFinish(String path) {
                                    Log.e("UxinGifUtil", "gifflen was finished");
                                }
                            }).build();
                    // The encoder must be started before any addBitmap call and closed after the
                    // last one.
                    mGifflen.startEncode(mWidth, mHeight, mDstPath);

                    for(int i = 0; i < decoder.getFrameCount(); ++i) {
                        // The third argument is the previous index, so the first frame passes -1.
                        state.getFrame(i, bitmap, i - 1);
                        Bitmap smallBitmap = cropBitmap(bitmap, mMinX, mMinY, mWidth, mHeight);
                        // cropBitmap has already reported the error, so the run stops here with no
                        // onFinish.
                        if(smallBitmap == null) {
                            bitmap.recycle();
                            mGifflen.closeEncoder();
                            return;
                        }
                        mGifflen.addBitmap(smallBitmap, mWidth, mHeight);
                        // Progress is computed before i advances, so with 4 frames it reports 0,
                        // 25, 50 and 75, and never 100 before onFinish.
                        mEncoderLister.onProgress((int)(i /(float)decoder.getFrameCount() *100));
                    }
                    bitmap.recycle();
                    mGifflen.closeEncoder();
                    // Reported only after the encoder has been closed.
                    mEncoderLister.onFinish(Uri.fromFile(new File(mDstPath)));

                    if(fis != null)
                        fis.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Logs elapsed time and releases the input stream whether the run finished,
                    // returned early or caught an I/O error.
                    Log.e("UxGifUtil", "ElapseTime : " + String.valueOf(System.currentTimeMillis() - start));
                    if(fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                Log.e("UxGifUtil", "ElapseTime : " + String.valueOf(System.currentTimeMillis() - start));
                Log.e(TAG, "Gif Crop finished");
            }
        });
        cropThread.start();
    }

    /**
     * Same flow as StartCropGif, but frames go to AnimatedGifEncoder over a FileOutputStream, with
     * no delay, color or quality settings passed.
     */
    public void StartCropGif2(Context ctx, String imgUrl, final String dstPath, final int x, final int y,
                             final int width, final int height,
                             UxGifEncodeListener lister) {
        mMinX = x;
        mMinY = y;
        mWidth = width;
        mHeight = height;
        mSrcPath = imgUrl;
        mDstPath = dstPath;
        mEncoderLister = lister;


        Thread cropThread = new Thread(new Runnable() {
            @Override
            public void run() {
                long start = System.currentTimeMillis();
                File file = new File(mSrcPath);
                InputStream fis = null;
                FileOutputStream stream = null;
                try {
                    fis = new FileInputStream(file);
                    FrameSequence decoder = FrameSequence.decodeStream(fis);
                    if(decoder == null)
                        return;
                    if(decoder.getFrameCount() <= 0) {
                        Log.e(TAG, "Gif Frame Count is less than zero");
                        return;
                    }
                    FrameSequence.State state = decoder.createState();
                    Bitmap bitmap = Bitmap.createBitmap(decoder.getWidth(), decoder.getHeight(), Bitmap.Config.ARGB_8888);
                    // The rendered frame and its return value are unused here; the loop below
                    // renders each frame again.
                    state.getFrame(-1, bitmap, 0);
                    AnimatedGifEncoder localEncoder = new AnimatedGifEncoder();
                    File fDst = new File(mDstPath);
                    stream = new FileOutputStream(fDst);
                    // start binds the encoder to the output stream; finish must run before the
                    // stream is closed so the file is complete.
                    localEncoder.start(stream);

                    for(int i = 0; i < decoder.getFrameCount(); ++i) {
                        state.getFrame(i, bitmap, i - 1);
                        Bitmap smallBitmap = cropBitmap(bitmap, mMinX, mMinY, mWidth, mHeight);
                        // The output stream is left open here and closed by the finally block.
                        if(smallBitmap == null) {
                            bitmap.recycle();
                            return;
                        }
                        localEncoder.addFrame(smallBitmap);
                        mEncoderLister.onProgress((int)(i /(float)decoder.getFrameCount() *100));
                    }
                    bitmap.recycle();
                    localEncoder.finish();
                    stream.close();
                    mEncoderLister.onFinish(Uri.fromFile(new File(mDstPath)));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    Log.e("UxGifUtil", "ElapseTime : " + String.valueOf(System.currentTimeMillis() - start));
                    if(fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Closes the output stream on every path, including early returns and caught
                    // exceptions.
                    if(stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                Log.e("UxGifUtil", "ElapseTime : " + String.valueOf(System.currentTimeMillis() - start));
                Log.e(TAG, "Gif Crop finished");
            }
        });
        cropThread.start();
    }

    /**
     * Checks only the right and bottom edges against the source size. With a 480x360 frame, x=400
     * and width=100 give 500 > 480, so the listener gets -901 and null is returned; otherwise a
     * new bitmap is cut with no matrix and no filtering.
     */
    private Bitmap cropBitmap(Bitmap bCrop, int x, int y, int width, int height) {
        int nImageWidth = bCrop.getWidth();
        int nImageHeight = bCrop.getHeight();
        if(x + width > nImageWidth || y + height > nImageHeight) {
            if(mEncoderLister != null) {
                mEncoderLister.onError(-901);
            }
            Log.e("UxGifUtil", "Crop size is Illegal");
            return null;
        }
        Log.e("UxGifUtil", "CropBitmap");
        return Bitmap.createBitmap(bCrop, x, y, width, height, null, false);
    }
}
