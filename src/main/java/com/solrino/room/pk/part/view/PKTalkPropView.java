/*
 * Shows a speech-bubble message beside an anchor view, pops it in with a scale, fade, rotate and
 * slide animation, and later shrinks it away and removes it from its parent. show records the
 * anchor and side and starts the entrance at once if the view has been laid out; otherwise the
 * one-time pre-draw listener starts it. The entrance schedules dismissRunnable, which calls hide;
 * hide clears showing when its animation ends and calls the optional CloseListener. showAnimator
 * and hideAnimator double as guards that turn overlapping show and hide calls into no-ops.
 */
package com.solrino.room.pk.part.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;
import com.solrino.sharedbox.route.font.IFontService;
import router.UxRouter;

import java.util.ArrayList;
import java.util.Collection;

public class PKTalkPropView extends RelativeLayout implements ViewTreeObserver.OnPreDrawListener {
    private TextView messageView;

    AnimatorSet showAnimator;
    AnimatorSet hideAnimator;
    /**
     * Counted from the start of the entrance, since scheduleDismiss runs right after it starts.
     */
    private final int DISMISS_DELAY_MS = 3000;
    private boolean showing;
    public static final String PROP_TRANSLATION_X = "translationX";
    public static final String PROP_ROTATION = "rotation";
    public static final String PROP_SCALE_X = "scaleX";
    public static final String PROP_SCALE_Y = "scaleY";
    public static final String PROP_ALPHA = "alpha";
    private View anchorView;
    // 锚点的位置，左或者右
    private int anchorSide;

    /**
     * anchorSide holds ALIGN_LEFT or ALIGN_RIGHT and picks the bubble background, the clamp edge,
     * the pivot corner and the sign of the entry rotation.
     */
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_RIGHT = 1;
    /**
     * Set on the first onPreDraw; until then show only records its arguments.
     */
    private boolean laidOut;
    /**
     * 8dp: how far the bubble overlaps the anchor horizontally.
     */
    private int sidePadding = 0;
    /**
     * 2dp: minimum gap kept between the bubble and the parent's edge.
     */
    private int gapPx = 0;
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            hide(null);
        }
    };

    public PKTalkPropView(Context context) {
        super(context);
        initView();
    }

    private void startShowAnimation() {
        if (showAnimator != null && showAnimator.isRunning()) {
            return;
        }
        // Screen locations of anchor and parent are subtracted to get the anchor's position in the
        // parent's frame.
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int[] myLocation = new int[2];
        // 获取消息框view的父view，位置以父view为基准计算
        View parentView = null;
        if (getParent() instanceof View) {
            parentView = (View) getParent();
        }
        // Without a View parent nothing is animated and no dismiss is scheduled.
        if (parentView == null) {
            return;
        }
        parentView.getLocationOnScreen(myLocation);
        int flankWidth = anchorView.getWidth();
        int flankHeight = anchorView.getHeight();
        // 锚点view相对父view的偏移位置
        int flankOffsetX = location[0] - myLocation[0];
        int flankOffsetY = location[1] - myLocation[1];
        // measure(0, 0) passes UNSPECIFIED both ways, so W and H are the content's natural size.
        measure(0, 0);
        int W = getMeasuredWidth();
        int H = getMeasuredHeight();


        // Left side: the bubble's left edge sits sidePadding inside the anchor's right edge; right
        // side: its right edge sits sidePadding inside the anchor's left edge. Example with anchor
        // x 100, width 40, W 200, parent width 300, sidePadding 24, gapPx 6: left gives 116,
        // clamped to min(94, 116) = 94; right gives -76, clamped to max(6, -76) = 6.
        int anchorOffsetX;
        if (anchorSide == ALIGN_LEFT) {
            anchorOffsetX = flankOffsetX + flankWidth - sidePadding;
        } else {
            anchorOffsetX = flankOffsetX - W + sidePadding;
        }

        // 在anchorSide == ALIGN_LEFT的时候，做一个右侧位置的裁剪，不让消息框有超出的状态
        int justifyArrowOffsetX;
        if (anchorSide == ALIGN_LEFT) {
            justifyArrowOffsetX = Math.min(parentView.getWidth() - W - gapPx, anchorOffsetX);
        } else {
            // 在右侧位置，做左侧的裁剪，不让消息框有超出的状态
            justifyArrowOffsetX = Math.max(gapPx, anchorOffsetX);
        }

        // Scale and rotation grow from the top corner that faces the anchor.
        setPivotX(anchorSide == ALIGN_LEFT ? 0 : W);
        setPivotY(0);

        Collection<Animator> animatorList = new ArrayList<>();
        // The slide starts at the anchor's horizontal centre on the left side, or one anchor width
        // before it on the right; the top is set to the anchor's vertical centre.
        int startX = anchorSide == ALIGN_LEFT ? flankOffsetX + flankWidth / 2 : flankOffsetX - flankWidth;
        setY(flankOffsetY + flankHeight / 2);
        // These parent-frame offsets are applied as translationX, so they land as computed when
        // the view's own left in the parent is 0.
        animatorList.add(ObjectAnimator.ofFloat(this, PROP_TRANSLATION_X, startX,
                justifyArrowOffsetX));
        animatorList.add(ObjectAnimator.ofFloat(this, PROP_SCALE_X, 0, 1.05f));
        animatorList.add(ObjectAnimator.ofFloat(this, PROP_SCALE_Y, 0, 1.05f));
        animatorList.add(ObjectAnimator.ofFloat(this, PROP_ALPHA, 0, 1));
        int angle = anchorSide == ALIGN_LEFT ? -30 : 30;
        animatorList.add(ObjectAnimator.ofFloat(this,
                PROP_ROTATION, angle, 0));
        ObjectAnimator shakyScaleY = ObjectAnimator.ofFloat(this, PROP_SCALE_Y,
                1.05f, 0.95f, 1f);
        ObjectAnimator shakyScaleX = ObjectAnimator.ofFloat(this, PROP_SCALE_X,
                1.05f, 0.95f, 1f);
        // The 200 ms delay runs the settle from 1.05 to 0.95 to 1 after the pop-in.
        shakyScaleX.setStartDelay(200);
        shakyScaleX.setDuration(200);
        shakyScaleX.setInterpolator(new DecelerateInterpolator());
        shakyScaleY.setStartDelay(200);
        shakyScaleY.setDuration(200);
        shakyScaleY.setInterpolator(new DecelerateInterpolator());
        animatorList.add(shakyScaleX);
        animatorList.add(shakyScaleY);
        showAnimator = new AnimatorSet();
        showAnimator.playTogether(animatorList);
        // AnimatorSet.setDuration applies to every child, so each part lasts 200 ms; with the
        // delays the whole entrance takes 400 ms.
        showAnimator.setDuration(200);
        showAnimator.start();
        scheduleDismiss();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_room_pk_talk_prop, this, true);
        messageView = findViewById(R.id.tv_message);
        // The typeface comes from a font provider found by router path; without one, or when it
        // returns null, the layout's font stays.
        IFontService fontService = (IFontService) UxRouter.getInstance().findProviderByPath("/collect/font");
        if (fontService != null) {
            Typeface typeface = fontService.createTypeface(getContext(), "jiuzhouzhenshu");
            if (typeface != null) {
                messageView.setTypeface(typeface);
            }
        }

        // Defers the first entrance until layout, when anchor and parent sizes are known.
        getViewTreeObserver().addOnPreDrawListener(this);
        sidePadding = DensityUtils.dpToPx(getContext(), 8);
        gapPx = DensityUtils.dpToPx(getContext(), 2);
    }

    /**
     * Ignored while the entrance or an earlier exit is running; the listener may be null, as it is
     * from dismissRunnable.
     */
    public void hide(CloseListener listener) {
        if (showAnimator != null && showAnimator.isRunning()) {
            return;
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            return;
        }
        // Drops a pending auto-dismiss so it cannot start a second exit.
        removeCallbacks(dismissRunnable);
        // 缩小效果
        ObjectAnimator scaleXHide = ObjectAnimator.ofFloat(this,
                PROP_SCALE_X, 1, 0);
        ObjectAnimator scaleYHide = ObjectAnimator.ofFloat(this,
                PROP_SCALE_Y, 1, 0);
        ObjectAnimator alphaHide = ObjectAnimator.ofFloat(this, PROP_ALPHA, 1,
                0);
        hideAnimator = new AnimatorSet();
        hideAnimator.playTogether(scaleXHide, scaleYHide, alphaHide);
        hideAnimator.setDuration(300);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(PKTalkPropView.this);
                }
                //消息框隐藏
                showing = false;
                if (listener != null) {
                    listener.onClose();
                }
                // Drops the animator references so they cannot block a later show on this
                // instance.
                cancelAnimations();
            }
        });
        hideAnimator.start();
    }

    /**
     * Restarts the countdown; a second call moves dismissal to DISMISS_DELAY_MS from now.
     */
    public void scheduleDismiss() {
        removeCallbacks(dismissRunnable);
        postDelayed(dismissRunnable, DISMISS_DELAY_MS);
    }

    /**
     * Clears both references without calling cancel on them; the isRunning guards then see null.
     */
    public void cancelAnimations() {
        if (hideAnimator != null) {
            hideAnimator = null;
        }
        if (showAnimator != null) {
            showAnimator = null;
        }
    }

    public boolean isShowing() {
        return this.showing;
    }

    /**
     * An empty or null message keeps the previous text.
     */
    public void show(String message, View anchorView, int align) {
        showing = true;
        this.anchorView = anchorView;
        this.anchorSide = align;

        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        if (align == ALIGN_LEFT) {
            messageView.setBackground(getResources().getDrawable(R.drawable.kl_icon_live_pk_props_bubble_left));
        } else {
            messageView.setBackground(getResources().getDrawable(R.drawable.kl_icon_live_pk_props_bubble_right));
        }
        // 如果已经layout了，则直接开始动画展示，否则等到onPreDraw时再开始动画展示
        if (laidOut) {
            startShowAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimations();
        // Keeps a pending dismiss from starting hide after detach.
        removeCallbacks(dismissRunnable);
    }

    @Override
    public boolean onPreDraw() {
        // Runs once, since the listener removes itself, and starts the entrance if show has
        // already set an anchor; returning true lets the frame draw.
        getViewTreeObserver().removeOnPreDrawListener(this);
        laidOut = true;
        if (anchorView != null) {
            startShowAnimation();
        }
        return true;
    }

    public interface CloseListener {
        void onClose();
    }
}
