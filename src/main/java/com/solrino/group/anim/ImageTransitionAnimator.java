/*
 * Plays a zoom from a thumbnail's screen rectangle into a full image view, follows it with a short
 * swell-and-fade of that view, and can shrink the view back into the thumbnail rectangle. enter
 * stores the thumbnail's rectangle in visibleRect and exit reuses it, so exit expects an earlier
 * enter on the same instance. A single animating flag makes enter and exit ignore calls while any
 * of these animations runs. callback fires only after the fade-out finishes, so it never fires
 * when enter gets a null thumbnail.
 */
package com.solrino.group.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

/**
 * Description 图片放大缩小动画
 */
public class ImageTransitionAnimator {

    public interface TransitionCallback {
        void onTransitionEnd();
    }

    /**
     * Global visible rect of the last thumbnail; it stays empty until animateEnterFrom fills it.
     */
    private Rect visibleRect;

    /**
     * Set after each start and cleared by the end or cancel listeners. The enter zoom's
     * onAnimationEnd clears it, and playFadeOutScale sets it again at once.
     */
    private boolean animating;

    private TransitionCallback callback;


    public void setCallback(TransitionCallback callback) {
        this.callback = callback;
    }

    public ImageTransitionAnimator() {
        this.visibleRect = new Rect();
        this.animating = false;
    }

    public void enter(ImageView view, View thumbnail, String bg, Bitmap imageBmp) {
        if (animating) {
            return;
        }

        // The bitmap is set even when no thumbnail is given; in that case the view is left as it
        // is and nothing animates.
        view.setImageBitmap(imageBmp);

        //播放动画，从缩略图位置到原图位置
        if (thumbnail != null) {
            animateEnterFrom(thumbnail, view, imageBmp);
        }
    }

    public void exit(View view) {
        if (animating) {
            return;
        }

        animateBackToRect(view);
    }

    private void animateEnterFrom(final View thumbnail, final View view, Bitmap imageBmp) {
        // 获取缩略图全局区域
        thumbnail.getGlobalVisibleRect(visibleRect);

        // 计算缩略图的宽高
        final int thumbWidth = visibleRect.right - visibleRect.left;
        final int thumbHeight = visibleRect.bottom - visibleRect.top;

        // 获取原图全局区域
        final Rect originImageRect = new Rect();
        view.getGlobalVisibleRect(originImageRect);

        // 计算缩略图相对于原图的偏移量
        final float deltaLeft = visibleRect.left - originImageRect.left;
        final float deltaTop = visibleRect.top - originImageRect.top;


        // 设置原图的初始标记大小和位置，并播放动画到原图最终位置
        view.setPivotX(0f);
        view.setPivotY(0f);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X,
                        (float) thumbWidth / (originImageRect.right - originImageRect.left), 1),
                PropertyValuesHolder.ofFloat(View.SCALE_Y,
                        (float) thumbHeight / (originImageRect.bottom - originImageRect.top), 1),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
                        deltaLeft, 0),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                        deltaTop, 0));

        anim.setDuration(500);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {

                view.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The transform is reset before the fade-out so that it starts from scale 1. A
                // cancelled zoom skips both the fade-out and the callback.
                resetViewTransform(view);
                animating = false;
                playFadeOutScale(view);

            }

            @Override
            public void onAnimationCancel(Animator animation) {
                resetViewTransform(view);
                animating = false;
            }
        });
        anim.start();
        animating = true;
    }

    /**
     * Runs for 600ms growing from 1.0 to 1.05, then for 200ms growing to 1.3 while alpha falls to
     * 0, scaling about the center. The view ends transparent at scale 1.3, and nothing here
     * restores its alpha or scale.
     */
    public void playFadeOutScale(View view) {
        ObjectAnimator bigEnlargeX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 1.05f);
        ObjectAnimator bigEnlargeY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 1.05f);

        ObjectAnimator bigDisappearX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.05f, 1.3f);
        ObjectAnimator bigDisappearY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.05f, 1.3f);

        ObjectAnimator disappear = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.f);

        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.setDuration(600);
        animatorSet1.playTogether(bigEnlargeX, bigEnlargeY);

        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(bigDisappearX, bigDisappearY, disappear);
        animatorSet2.setDuration(200);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorSet1, animatorSet2);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (callback != null){
                    callback.onTransitionEnd();
                }
            }
        });

        view.setPivotX(view.getMeasuredWidth() / 2f);
        view.setPivotY(view.getMeasuredHeight() / 2f);
        animatorSet.start();

        animating = true;
    }

    private void animateBackToRect(final View view) {
        final Rect originImageRect = new Rect();
        view.getGlobalVisibleRect(originImageRect);

        // Uppercase W and H are the stored thumbnail size; lowercase w and h are the view's
        // current visible size. The view shrinks from scale 1 to W/w and H/h while moving to the
        // thumbnail's offset, which reverses the enter zoom.
        final int W = visibleRect.right - visibleRect.left;
        final int H = visibleRect.bottom - visibleRect.top;

        final int w = originImageRect.right - originImageRect.left;
        final int h = originImageRect.bottom - originImageRect.top;

        final float deltaLeft = visibleRect.left - originImageRect.left;
        final float deltaTop = visibleRect.top - originImageRect.top;

        view.setPivotX(0f);
        view.setPivotY(0f);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, (float) W / w),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, (float) H / h),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X,
                        0, deltaLeft),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                        0, deltaTop));

        anim.setDuration(300);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Both end and cancel hide the view before resetting its transform, so the reset
                // never shows it at full size.
                view.setVisibility(View.INVISIBLE);
                resetViewTransform(view);
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                view.setVisibility(View.INVISIBLE);
                resetViewTransform(view);
                animating = false;
            }
        });
        anim.start();
        animating = true;
    }

    /**
     * Restores scale and translation only. Pivot and alpha stay as the last animation left them.
     */
    private void resetViewTransform(View view) {
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

}
