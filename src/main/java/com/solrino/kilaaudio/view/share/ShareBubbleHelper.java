/*
 * Shows one hint image at a time inside a caller-supplied LinearLayout, centred horizontally on an
 * anchor view, and fades the container out after a delay. showBubble picks the image and width for
 * a way constant, clears the container, and adds the image tagged with that constant. It then
 * restarts a delayed fadeOutRunnable on a Handler bound to the looper of the thread that first
 * calls getInstance. The container is held only through a WeakReference, and removeBubble and the
 * fade both do nothing once it has been collected.
 */
package com.solrino.kilaaudio.view.share;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.kilaaudio.R;

import java.lang.ref.WeakReference;

public class ShareBubbleHelper {
    private static ShareBubbleHelper instance;
    private WeakReference<LinearLayout> bubbleLayout;

    public static final int WEIBO_WAY = 1;
    public static final int WEIXIN_WAY = 2;
    public static final int PENGYOUQUAN_WAY = 3;
    public static final int QQ_WAY = 4;
    public static final int KONGJIAN_WAY = 5;

    private int bubbleWidth;
    private int bubbleHeight;

    private Handler handler = new Handler();
    /**
     * Only animates alpha from 1 to 0 over ANIM_FADE_DURATION. The image stays in the container
     * until the next showBubble clears it and resets alpha to 1.
     */
    private Runnable fadeOutRunnable = new Runnable() {
        @Override
        public void run() {
            LinearLayout relativeLayout = bubbleLayout.get();
            if (relativeLayout == null) {
                return;
            }
            ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(relativeLayout, "alpha", 1.0f, 0.0f)
                    .setDuration(ANIM_FADE_DURATION);
            fadeOutAnimator.start();
        }
    };

    private static final long ANIM_FADE_DURATION = 200L;

    /**
     * Created on the first call and then reused, so the weak container reference, the size fields
     * and the handler are shared by all callers.
     */
    public static ShareBubbleHelper getInstance() {
        if (instance == null) {
            instance = new ShareBubbleHelper();
        }
        return instance;
    }

    /**
     * remove the bubble of the given share way
     *
     * @param tag the tag of the view
     */
    public void removeBubble(Object tag) {
        if (bubbleLayout == null || bubbleLayout.get() == null) {
            return;
        }
        LinearLayout relativeLayout = bubbleLayout.get();
        // showBubble tags each image with its type as an Integer. An int passed here autoboxes to
        // an equal Integer, so findViewWithTag matches it; a way whose bubble is not showing finds
        // nothing and nothing is removed.
        View view = relativeLayout.findViewWithTag(tag);
        if (view != null) {
            relativeLayout.removeView(view);
        }
    }

    public void showBubble(Context context, LinearLayout relativeLayout, View view, int type, boolean canAutoDismiss) {
        if (context == null && relativeLayout == null && view == null) {
            return;
        }

        bubbleLayout = new WeakReference<LinearLayout>(relativeLayout);
        final int[] viewCoordinates = new int[2];
        view.getLocationOnScreen(viewCoordinates);
        final ImageView bubbleImage = new ImageView(context);

        // Sizes are in dp. A type outside 1–5 keeps the width from the previous call and leaves
        // the ImageView without an image.
        switch (type) {
            case WEIBO_WAY:
                bubbleWidth = 152;
                bubbleHeight = 58;
                bubbleImage.setImageResource(R.drawable.bg_create_live_share_wei_bo);
                break;
            case WEIXIN_WAY:
                bubbleWidth = 196;
                bubbleHeight = 58;
                bubbleImage.setImageResource(R.drawable.bg_create_live_share_wei_xin);
                break;
            case PENGYOUQUAN_WAY:
                bubbleWidth = 216;
                bubbleHeight = 58;
                bubbleImage.setImageResource(R.drawable.bg_create_live_share_peng_you_quan);
                break;
            case QQ_WAY:
                bubbleWidth = 186;
                bubbleHeight = 58;
                bubbleImage.setImageResource(R.drawable.bg_create_live_share_qq);
                break;
            case KONGJIAN_WAY:
                bubbleWidth = 186;
                bubbleHeight = 58;
                bubbleImage.setImageResource(R.drawable.bg_create_live_share_kong_jian);
                break;
        }


        // Clearing first keeps at most one bubble in the container.
        relativeLayout.removeAllViews();

        // The width is bubbleWidth dp converted by DensityUtils.dip2px. The left margin is the
        // anchor's screen x plus half its measured width minus half the bubble width. Example: an
        // anchor at x 300 px that is 100 px wide, with a 304 px bubble, gives 300 + 50 − 152 =
        // 198. For type 1 the margin then gets 60 more, giving 258.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(DensityUtils.dip2px(context, bubbleWidth), LinearLayout.LayoutParams.WRAP_CONTENT);

        //初始居中对齐
        int marginLeft = viewCoordinates[0] + view.getMeasuredWidth() / 2 - DensityUtils.dip2px(context, bubbleWidth) / 2;
        //此处为图片偏移位置

        if (type == 1) {
            marginLeft += 60;
        }
        params.setMargins(marginLeft, 0, 0, 0); //左、上、右、下边外边
        bubbleImage.setTag(type);
        // Cancelling the pending fade first restarts the 3000 ms timer for each new bubble, so an
        // earlier bubble's timer cannot fade this one early.
        if (canAutoDismiss) {
            handler.removeCallbacks(fadeOutRunnable);
            handler.postDelayed(fadeOutRunnable, 3000L);
        }
        // Alpha is reset because an earlier fade may have left the container fully transparent.
        relativeLayout.addView(bubbleImage, 0, params);
        relativeLayout.setAlpha(1f);
    }

}
