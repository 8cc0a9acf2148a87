/*
 * Plays the claim-success animation. playAnimation fades the layout in and flies the bean along a
 * curve from near the start view to the ball while it spins and grows, showing the rising success
 * text 200ms in; when that ends, the ball's frame animation runs, and once its frames are done the
 * text fades and the bean either flies to the end view while shrinking or fades in place, as the
 * whole layout fades out. setData and setFromMemberPage must be called before playAnimation, and
 * the views must already be laid out, because every path point comes from their current positions
 * and sizes.
 */
package com.solrino.person.noble.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.time.PluralUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R;

public class MemberGoodAnimView extends RelativeLayout {
    // 起点View
    private View vipStartView;
    private View nobleStartView;
    // 终点View
    private View endView;
    // 豆子
    private ImageView beanImage;
    // 球体
    private View ballView;
    // 领取成功提示
    private TextView successText;
    // 领取的数量
    private long beanCount;
    /**
     * Defaults to true; picks both the start view and whether the bean flies to the end view or
     * fades in place.
     */
    private boolean fromMemberPage = true;

    public MemberGoodAnimView(@NonNull Context context) {
        this(context, null);
    }

    public MemberGoodAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberGoodAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.person_layout_member_anim_view, this);
        bindViews();
    }

    private void bindViews() {
        vipStartView = findViewById(R.id.iv_start_view_vip);
        nobleStartView = findViewById(R.id.iv_start_view_noble);
        endView = findViewById(R.id.iv_end_view);
        beanImage = findViewById(R.id.iv_bean_anim);
        ballView = findViewById(R.id.view_ball_anim);
        successText = findViewById(R.id.tv_vip_get_bean_success);
    }

    /**
     * Builds a quadratic curve from 1.5 widths left and 1.5 heights above the start view to the
     * spot that centers the bean on the ball; the control point sits at the end x and the start
     * view's vertical center. Example: a 40 by 40 start view at left 100, top 200 starts the curve
     * at (40, 140) with control y 220.
     */
    private PathMeasure getPathMeasure() {
        View view = fromMemberPage ? vipStartView : nobleStartView;
        // 起点向左上偏移1.5倍宽高
        int startLeft = (int) (view.getLeft() - view.getWidth() * 1.5f);
        int startTop = (int) (view.getTop() - view.getHeight() * 1.5f);
        int endLeft = ballView.getLeft() + ballView.getWidth() / 2 - beanImage.getWidth() / 2;
        int endTop = ballView.getTop() + ballView.getHeight() / 2 - beanImage.getHeight() / 2;
        int centerTop = view.getTop() + view.getHeight() / 2;

        int controLeft = endLeft;
        int controlBottom = centerTop;
        Path path = new Path();
        path.moveTo(startLeft, startTop);
        path.quadTo(controLeft, controlBottom, endLeft, endTop);
        PathMeasure pathMeasure = new PathMeasure();
        pathMeasure.setPath(path, false);
        return pathMeasure;
    }

    /**
     * Only stores the count; it is read when the success text starts animating.
     */
    public void setData(long beanCount) {
        this.beanCount = beanCount;

    }

    public void setFromMemberPage(boolean fromMemberPage) {
        this.fromMemberPage = fromMemberPage;
    }

    public void playAnimation() {
        fadeInSelf();
        PathMeasure pathMeasure = getPathMeasure();
        // The animated value is a distance along the curve up to its full length, turned into a
        // point on each frame.
        ValueAnimator beanValueAnimator = ValueAnimator.ofFloat(pathMeasure.getLength());
        beanValueAnimator.setInterpolator(new LinearInterpolator());
        final float[] coords = new float[2];
        //画笔路径动画回调
        beanValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                // Points are applied as translation, so they are offsets from the bean's laid-out
                // position.
                pathMeasure.getPosTan(value, coords, null);

                // An update where either coordinate is exactly 0 is skipped, leaving the bean at
                // its previous offset.
                if (coords[0] != 0 && coords[1] != 0) {
                    beanImage.setTranslationX(coords[0]);
                    beanImage.setTranslationY(coords[1]);
                }
            }
        });

        // Spin from -90 to 0 degrees and grow from 0 to full scale while the bean travels; the
        // set's 500ms duration applies to all four.
        ObjectAnimator rotationAnim1 = ObjectAnimator.ofFloat(beanImage, "rotation", -90, 0);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(beanImage, "scaleX", 0, 1.0f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(beanImage, "scaleY", 0, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(beanValueAnimator, rotationAnim1, scaleXAnim, scaleYAnim);
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                playBallAnimation();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                beanImage.setVisibility(VISIBLE);
                // The success text starts 200ms into the 500ms flight, so the two overlap.
                beanImage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSuccessText();
                    }
                }, 200);
            }
        });
        animatorSet.start();
    }


    /**
     * Hides the bean and plays the ball's frame animation once; the ball's background must be an
     * AnimationDrawable for the cast to hold.
     */
    private void playBallAnimation() {
        beanImage.setVisibility(GONE);
        ballView.setVisibility(VISIBLE);
        AnimationDrawable animationDrawable = ((AnimationDrawable) ballView.getBackground());
        animationDrawable.setOneShot(true);
        // Sums every frame's duration so the follow-up runs as the last frame finishes; 10 frames
        // of 50ms give a 500ms delay.
        int duration = 0;
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            duration += animationDrawable.getDuration(i);
        }
        ballView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ballView.setVisibility(INVISIBLE);
                playBeanAnimation();
                fadeOutText();
            }
        }, duration);
        animationDrawable.start();

    }

    /**
     * Chooses the ending: on the member page the bean flies to the end view, elsewhere it fades
     * where it stands.
     */
    private void playBeanAnimation() {
        if (fromMemberPage) {
            flyBeanToEnd();
        } else {
            fadeOutBean();
        }
    }

    /**
     * Swaps the bean image and fades it out over 700ms, starting the 700ms layout fade together
     * with it so both finish at once.
     */
    private void fadeOutBean() {
        beanImage.setImageResource(R.drawable.vip_get_bean_10);
        beanImage.setVisibility(VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(beanImage, "alpha", 1, 0f);
        objectAnimator.setDuration(700);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                fadeOutLayout();
            }
        });
        objectAnimator.start();
    }

    /**
     * Fades the whole layout from transparent to opaque over 500ms, alongside the first bean
     * flight.
     */
    private void fadeInSelf() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        anim.setDuration(500);
        anim.start();
    }


    /**
     * Fades the whole layout out over 700ms, matching the length of either ending.
     */
    private void fadeOutLayout() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        anim.setDuration(700);
        anim.start();
    }

    private void fadeOutText() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(successText, "alpha", 1f, 0f);
        anim.setDuration(500);
        anim.start();
    }

    /**
     * Second flight starting from the bean's current position, where the first flight left it,
     * bending via a control point at the ball's center x and the end view's center y, and ending
     * one end-view height above the end view, centered on it. Unlike the first flight it sets
     * absolute x and y, and it shrinks the bean to nothing over 700ms while the layout fades.
     */
    private void flyBeanToEnd() {
        beanImage.setImageResource(R.drawable.vip_get_bean_10);
        beanImage.setVisibility(VISIBLE);

        int startLeft = (int) beanImage.getX();
        int startTop = (int) beanImage.getY();
        int controLeft = ballView.getLeft() + ballView.getWidth() / 2 - beanImage.getWidth() / 2;
        int controlBottom = endView.getTop() + endView.getHeight() / 2;
        int endLeft = endView.getLeft() + endView.getWidth() / 2 - beanImage.getWidth() / 2;
        int endTop = endView.getTop() - endView.getHeight();
        Path path = new Path();
        path.moveTo(startLeft, startTop);
        path.quadTo(controLeft, controlBottom, endLeft, endTop);
        PathMeasure pathMeasure = new PathMeasure();
        pathMeasure.setPath(path, false);
        final float[] coords = new float[2];

        ValueAnimator beanValueAnimator = ValueAnimator.ofFloat(pathMeasure.getLength());
        beanValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                fadeOutLayout();
            }
        });
        beanValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                pathMeasure.getPosTan(value, coords, null);
                if (coords[0] != 0 && coords[1] != 0) {
                    beanImage.setX(coords[0]);
                    beanImage.setY(coords[1]);
                }
            }
        });
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(beanImage, "scaleX", 1, 0);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(beanImage, "scaleY", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(beanValueAnimator, scaleXAnim, scaleYAnim);
        animatorSet.setDuration(700);
        animatorSet.start();
    }

    /**
     * Slides the text from 20dp below to 20dp above its place as the value runs 1 to 0 to -1 over
     * 500ms. Alpha is -value and is applied only in the second half, so the text goes from
     * transparent to opaque while rising; at value -0.5 it is 10dp up at half alpha.
     */
    private void showSuccessText() {
        int offsetY = DensityUtils.dpToPx(getContext(), 20);
        ValueAnimator animator = ValueAnimator.ofFloat(1, 0, -1);
        animator.setDuration(500);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The text is set when the animation starts, with the plural form chosen by
                // beanCount, which also fills the message.
                successText.setText(PluralUtils.getQuantityStringLong(getContext(),
                        R.plurals.person_tv_vip_get_bean_success, beanCount, beanCount));
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                successText.setTranslationY(value * offsetY);
                float alpha = -value;
                if (alpha >= 0) {
                    successText.setAlpha(alpha);
                }
            }
        });
        animator.start();

    }


}
