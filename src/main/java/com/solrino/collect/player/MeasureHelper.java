/*
 * Holds the last video size, sample aspect ratio, rotation and aspect mode that a render view
 * sets, and doMeasure turns them into a measured width and height that the view reads back through
 * the two getters. The setters only store values, so doMeasure must run after them and again
 * whenever they change. A rotation of 90 or 270 swaps the two specs first, so the measure is
 * worked out in the video's own frame. With no video size yet, or in mode 3, the result comes
 * straight from the specs; otherwise the spec modes pick one of five fitting rules.
 */
package com.solrino.collect.player;

import android.view.View;

/**
 * Measures a render view (TextureRenderView, LivePlayRenderView, RadioPlayRenderView) for the video
 * it shows: the video's size, pixel aspect ratio and rotation, fitted to the parent's measure specs
 * by the aspect mode (IRenderView's ASPECT_MODE_0..5: fit parent, fill parent, wrap content, match
 * parent, 16:9 and 4:3 fitted).
 */
public class MeasureHelper {

    /**
     * Video size in pixels; while either side is zero doMeasure skips all fitting and uses the
     * specs.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Sample aspect ratio parts; they change the display ratio only when both are above zero.
     */
    private int videoSarNum;
    private int videoSarDen;
    /**
     * Degrees; only 90 and 270 change the measure.
     */
    private int videoRotationDegree;
    /**
     * Results of the last doMeasure, zero before the first call.
     */
    private int measuredWidth;
    private int measuredHeight;
    /**
     * Mode 0 until a render view sets another.
     */
    private int currentAspectRatio = IRenderView.ASPECT_MODE_0;

    /**
     * @param view the render view measured (it reads the results back in its onMeasure)
     */
    public MeasureHelper(View view) {
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        this.videoSarNum = videoSarNum;
        this.videoSarDen = videoSarDen;
    }

    public void setVideoRotation(int videoRotationDegree) {
        this.videoRotationDegree = videoRotationDegree;
    }

    public void setAspectRatio(int aspectRatio) {
        currentAspectRatio = aspectRatio;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }

    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A sideways video is measured with the specs swapped, so both results are in the video's
        // unrotated frame; e.g. a 1080x1920 parent is treated as 1920x1080.
        if (videoRotationDegree == 90 || videoRotationDegree == 270) {
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }

        // getDefaultSize gives the video size for an UNSPECIFIED spec and the spec size otherwise;
        // these values stand only when the video size is still unknown, since every later branch
        // assigns both sides.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);
        // Mode 3 takes the whole spec sizes and ignores the video's shape.
        if (currentAspectRatio == IRenderView.ASPECT_MODE_3) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
            height = View.MeasureSpec.getSize(heightMeasureSpec);
        } else if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

            // Both AT_MOST: the parent offers a box, and the mode decides whether the video fits
            // inside it or covers it.
            if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                // Width over height of the box, e.g. 1080 / 1920 = 0.5625.
                float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;
                float displayAspectRatio;
                switch (currentAspectRatio) {
                    case IRenderView.ASPECT_MODE_4:
                        // Modes 4 and 5 use a fixed ratio, inverted for a sideways video, so 16:9
                        // becomes 0.5625.
                        displayAspectRatio = 16.0f / 9.0f;
                        if (videoRotationDegree == 90 || videoRotationDegree == 270) {
                            displayAspectRatio = 1.0f / displayAspectRatio;
                        }
                        break;
                    case IRenderView.ASPECT_MODE_5:
                        displayAspectRatio = 4.0f / 3.0f;
                        if (videoRotationDegree == 90 || videoRotationDegree == 270) {
                            displayAspectRatio = 1.0f / displayAspectRatio;
                        }
                        break;
                    default:
                        // Other modes take the video's own ratio, corrected by the sample aspect
                        // ratio; e.g. 720x576 with 16:15 gives 1.25 * 16 / 15 = 1.333.
                        displayAspectRatio = (float) videoWidth / (float) videoHeight;
                        if (videoSarNum > 0 && videoSarDen > 0) {
                            displayAspectRatio = displayAspectRatio * videoSarNum / videoSarDen;
                        }
                        break;
                }
                // True when the video is wider than the box for the same height.
                boolean shouldBeWider = displayAspectRatio > specAspectRatio;

                switch (currentAspectRatio) {
                    // Fit: the limiting side fills the box and the other is scaled down, e.g.
                    // 1280x720 in a 1080x1920 box gives 1080 wide and 1080 / 1.778 = 607 high.
                    case IRenderView.ASPECT_MODE_0:
                    case IRenderView.ASPECT_MODE_4:
                    case IRenderView.ASPECT_MODE_5:
                        if (shouldBeWider) {
                            width = widthSpecSize;
                            height = (int) (width / displayAspectRatio);
                        } else {
                            height = heightSpecSize;
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                    // Fill: the other side fills the box and the video overflows it; the same case
                    // gives 1920 high and 1920 * 1.778 = 3413 wide.
                    case IRenderView.ASPECT_MODE_1:
                        if (shouldBeWider) {
                            height = heightSpecSize;
                            width = (int) (height * displayAspectRatio);
                        } else {
                            width = widthSpecSize;
                            height = (int) (width / displayAspectRatio);
                        }
                        break;
                    // Any other mode never grows past the video's own size on the limiting side,
                    // then scales the other side by the ratio.
                    default:
                        if (shouldBeWider) {
                            width = Math.min(videoWidth, widthSpecSize);
                            height = (int) (width / displayAspectRatio);
                        } else {
                            height = Math.min(videoHeight, heightSpecSize);
                            width = (int) (height * displayAspectRatio);
                        }
                        break;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                width = widthSpecSize;
                height = heightSpecSize;
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                width = widthSpecSize;
                height = width * videoHeight / videoWidth;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                height = heightSpecSize;
                width = height * videoWidth / videoHeight;
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                }
            } else {
                width = videoWidth;
                height = videoHeight;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                    width = height * videoWidth / videoHeight;
                }
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                    height = width * videoHeight / videoWidth;
                }
            }
        }

        // Integer division and float casts truncate, so a side may come out one pixel short.
        measuredWidth = width;
        measuredHeight = height;
    }
}
