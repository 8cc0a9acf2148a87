/*
 * Shows a guide panel built from an inflated layout: two clouds that slide in from the sides on
 * attach, a person image that can loop through bitmap frames, a trumpet with an AnimationDrawable
 * background, and a text box holding a typewriter text view. Each image setter maps its URL to a
 * local path through NewbieGuideManager, then either loads it with the image loader or decodes a
 * scaled bitmap directly. setPersonRes(List) and setTrumpetRes must run before setPersonAnimating
 * and setTrumpetAnimating, which do nothing without frames. Detaching clears the person frames and
 * cancels the cloud and person animations.
 */
package com.solrino.gift.guide.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.utils.ImageUtil;
import com.solrino.gift.guide.NewbieGuideManager;
import com.solrino.giftmodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导
 */
public class NewbieTipsView extends FrameLayout {

    private ImageView cloudLeftView;

    private ImageView cloudRightView;

    private ImageView personView;

    private ImageView trumpetView;

    private FrameLayout textContainer;

    private TypewriteSupportTextView typewriteTextView;

    /**
     * Decoded person frames, filled by setPersonRes(List) and emptied on detach. The last frame is
     * the resting image.
     */
    private List<Bitmap> personFrames = new ArrayList<>();

    /**
     * The index of the frame shown; the frame animator's listener advances it.
     */
    private int frameIndex;

    /**
     * Ticks since the last step back, used by the frame animator's listener to decide where to
     * wrap.
     */
    private int repeatCount;

    private ValueAnimator frameAnimator;

    public NewbieTipsView(@NonNull Context context) {
        this(context, null);
    }

    public NewbieTipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // inflate attaches the layout to this view, so the lookups below search this view's
        // children.
        View rootView = inflate(context, R.layout.gift_newbie_tips_layout, this);

        cloudLeftView = rootView.findViewById(R.id.iv_cloud_left);
        cloudRightView = rootView.findViewById(R.id.iv_cloud_right);
        personView = rootView.findViewById(R.id.iv_person);
        textContainer = rootView.findViewById(R.id.fl_text_container);
        typewriteTextView = rootView.findViewById(R.id.typewrite_text_view);
        trumpetView = rootView.findViewById(R.id.iv_trumpet);
    }

    private String resolveUrl(String url) {
        // Every image setter passes its URL through here, and the returned local path is what gets
        // loaded.
        String localPath = NewbieGuideManager.getInstance().getFilePath(url);
        return localPath;
    }

    private void animateClouds() {
        // Each cloud starts shifted outward by its own measured width, the left one leftwards and
        // the right one rightwards, and slides back over 300 ms. A width of 0, if the cloud is not
        // yet measured, gives no visible slide.
        Animation leftAnim = new TranslateAnimation(
                Animation.ABSOLUTE,
                -cloudLeftView.getMeasuredWidth(), //fromXDelta
                Animation.ABSOLUTE,
                0f,  //toXDelta
                Animation.ABSOLUTE,
                0f,  // fromYDelta
                Animation.ABSOLUTE,
                0f
        );
        leftAnim.setDuration(300);

        Animation rightAnim = new TranslateAnimation(
                Animation.ABSOLUTE,
                cloudRightView.getMeasuredWidth(), //fromXDelta
                Animation.ABSOLUTE,
                0f,  //toXDelta
                Animation.ABSOLUTE,
                0f,  // fromYDelta
                Animation.ABSOLUTE,
                0f
        );
        rightAnim.setDuration(300);

        cloudLeftView.startAnimation(leftAnim);
        cloudRightView.startAnimation(rightAnim);
        cloudLeftView.setVisibility(View.VISIBLE);
        cloudRightView.setVisibility(View.VISIBLE);
    }

    public FrameLayout getFlTextContainer() {
        return textContainer;
    }

    public ImageView getIvCloudLeft() {
        return cloudLeftView;
    }

    public ImageView getIvCloudRight() {
        return cloudRightView;
    }

    public ImageView getIvPerson() {
        return personView;
    }

    public ImageView getIvTrumpet() {
        return trumpetView;
    }

    public TypewriteSupportTextView getTypewriteTextView() {
        return typewriteTextView;
    }

    /**
     * 人物动画开关
     *
     * @param animating true：开始人物动画，false：停止动画
     */
    public void setPersonAnimating(boolean animating) {
        // Needs frames from setPersonRes(List); with none, this is a no-op.
        if (personView == null || personFrames.isEmpty()) {
            return;
        }

        if (animating) {
            frameIndex = 0;
            repeatCount = 0;
            // Starting shows the last frame, and frameIndex is advanced before each draw, so frame
            // 0 is skipped on the first pass.
            personView.setImageBitmap(personFrames.get(personFrames.size() - 1));

            // Any running animator is cancelled so that a restart does not leave two timers
            // updating the same view.
            if (frameAnimator != null) {
                frameAnimator.cancel();
            }
            // The 0-to-1 value is unused. The animator serves as a timer whose onAnimationRepeat
            // fires every 200 ms after a 500 ms delay.
            frameAnimator = ValueAnimator.ofInt(0, 1);
            frameAnimator.setDuration(200);
            frameAnimator.setStartDelay(500);
            frameAnimator.setRepeatCount(ValueAnimator.INFINITE);
            frameAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (NewbieTipsView.this.personView == null || NewbieTipsView.this.personFrames.isEmpty()) {
                        return;
                    }
                    int size = personFrames.size();

                    // Each tick advances one frame. Past the end, the index wraps to size - 2 so
                    // the last two frames alternate; once 10 or more ticks have passed, it wraps
                    // to size - 3 instead. With 5 frames the sequence is 1, 2, 3, 4, 3, 4, 3, 4,
                    // 3, 4, 2, 3, 4 and so on. With 2 frames it alternates 1, 0; with 1 frame it
                    // stays on 0.
                    repeatCount++;
                    frameIndex++;
                    if (frameIndex > size - 1) {
                        if (repeatCount >= 10) {
                            repeatCount = 0;
                            if (size > 3) {
                                frameIndex = size - 3;
                            } else {
                                frameIndex = 0;
                            }
                        } else {
                            if (size > 2) {
                                frameIndex = size - 2;
                            } else {
                                repeatCount = 0;
                                frameIndex = 0;
                            }
                        }
                    }
                    NewbieTipsView.this.personView.setImageBitmap(NewbieTipsView.this.personFrames.get(frameIndex));
                }
            });
            frameAnimator.start();
        } else {
            if (frameAnimator != null) {
                frameAnimator.cancel();
                frameAnimator = null;
            }
            // Stopping rests on the last frame, the same image shown before the animation started.
            personView.setImageBitmap(personFrames.get(personFrames.size() - 1));
        }
    }

    /**
     * 喇叭动画开关
     *
     * @param animating true：开始喇叭动画，false：停止动画
     */
    public void setTrumpetAnimating(boolean animating) {
        if (trumpetView == null) {
            return;
        }
        // Only an AnimationDrawable background, such as the one set by setTrumpetRes, can animate;
        // otherwise nothing happens. Stopping selects the last frame so the trumpet rests on a
        // fixed image.
        Drawable background = trumpetView.getBackground();
        if (background instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) background;
            if (animating) {
                animationDrawable.start();
            } else {
                animationDrawable.stop();
                animationDrawable.selectDrawable(animationDrawable.getNumberOfFrames() - 1);
            }
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted so the clouds start animating on a later message, after this attach call returns.
        post(new Runnable() {
            @Override
            public void run() {
                animateClouds();
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the frames makes setPersonAnimating a no-op after reattaching until
        // setPersonRes(List) runs again.
        personFrames.clear();
        Animation leftAnimation = cloudLeftView.getAnimation();
        if (leftAnimation != null) {
            leftAnimation.cancel();
        }
        Animation rightAnimation = cloudRightView.getAnimation();
        if (rightAnimation != null) {
            rightAnimation.cancel();
        }
        if (frameAnimator != null) {
            frameAnimator.cancel();
            frameAnimator = null;
        }
    }

    /**
     * 云层左边图片
     *
     * @param url 图片地址
     */
    public void setCloudLeftRes(String url) {
        if (cloudLeftView != null) {
            // An empty URL clears the image. Otherwise the image is loaded from the resolved path,
            // resized to 149x122 dp.
            if (TextUtils.isEmpty(url)) {
                cloudLeftView.setImageBitmap(null);
            } else {
                UxinImageLoader.getInstance().displayWithOptions(cloudLeftView, resolveUrl(url), ImageLoadOptions.create()
                        .setResizeSizeDp(149, 122));
            }
        }
    }

    public void setCloudRightRes(String url) {
        // Works like setCloudLeftRes, with a resize to 147x171 dp.
        if (cloudRightView != null) {
            if (TextUtils.isEmpty(url)) {
                cloudRightView.setImageBitmap(null);
            } else {
                UxinImageLoader.getInstance().displayWithOptions(cloudRightView, resolveUrl(url), ImageLoadOptions.create()
                        .setResizeSizeDp(147, 171));
            }
        }
    }

    /**
     * Sets a single still image. The frames used for animation come from setPersonRes(List)
     * instead.
     */
    public void setPersonRes(String url) {
        if (personView != null) {
            if (TextUtils.isEmpty(url)) {
                personView.setImageBitmap(null);
            } else {
                UxinImageLoader.getInstance().displayWithOptions(personView, resolveUrl(url), ImageLoadOptions.create()
                        .setResizeSizeDp(230, 279));
            }
        }
    }

    public void setTextBackgroundRes(String url) {
        // Unlike the other image setters, an empty URL leaves the current background in place.
        if (textContainer == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The bitmap is decoded at the screen width less 48 dp, by 131 dp. A 1080 px screen at
        // density 3 gives 1080 - 144 = 936 by 393 px.
        float width = (DensityUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 48f)) * 1.0f;
        float height = DensityUtils.dip2px(getContext(), 131f) * 1.0f;
        Bitmap bitmap = ImageUtil.loadScaledBitmap(resolveUrl(url), width, height);
        textContainer.setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    /**
     * 喇叭动画
     *
     * @param urls locations
     */
    public void setTrumpetRes(List<String> urls) {
        if (trumpetView == null) {
            return;
        }

        if (urls == null || urls.isEmpty()) {
            return;
        }

        // Builds a new AnimationDrawable with each URL as a 200 ms frame decoded at 18x13 dp. It
        // does not play until setTrumpetAnimating(true) is called.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        float width = DensityUtils.dip2px(getContext(), 18f) * 1.0f;
        float height = DensityUtils.dip2px(getContext(), 13f) * 1.0f;
        for (String url : urls) {
            Bitmap bitmap = ImageUtil.loadScaledBitmap(resolveUrl(url), width, height);
            animationDrawable.addFrame(new BitmapDrawable(getResources(), bitmap), 200);
        }
        trumpetView.setBackground(animationDrawable);
    }

    public void setPersonRes(List<String> fromIndex) {
        // A null or empty list keeps the previous frames. Otherwise all frames are replaced, in
        // list order, by bitmaps decoded at 230x279 dp.
        if (fromIndex == null || fromIndex.isEmpty()) {
            return;
        }
        personFrames.clear();
        float width = DensityUtils.dip2px(getContext(), 230f) * 1.0f;
        float height = DensityUtils.dip2px(getContext(), 279f) * 1.0f;
        for (String url : fromIndex) {
            Bitmap bitmap = ImageUtil.loadScaledBitmap(resolveUrl(url), width, height);
            personFrames.add(bitmap);
        }

    }


}
