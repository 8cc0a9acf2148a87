/*
 * Shows a mask layer with holes cut over target views, and places extra views around each hole. A
 * HoleLayout child, kept at index 0, draws the mask and its holes, and it calls back into
 * interceptHoldDraw so that each stored HoleInfo can draw its own hole. Callers use the showHole*
 * or addHoleInfo* methods. Each HoleInfo waits until this layout's screen rect is known from
 * onSizeChanged. Then attachAnchor merges in views anchored to an earlier HoleInfo for the same
 * target, positions views that have MaskRelativeLayoutParams against the hole by rewriting their
 * margins and gravity, registers the hole with HoleLayout and stores the info keyed by target
 * view.
 */
package com.solrino.gift.guide.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.solrino.gift.guide.HoleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 在屏幕指定区域显示一个内容的discoveryLayout
 * <p>
 * 遮盖层作为这个布局的子view存在，用户的内容不会被添加进遮盖层内，需要处于遮盖状态的view，调用addView
 */
public class MaskFrameLayout extends FrameLayout implements HoleLayout.HoldDrawInterceptor {

    /**
     * These are anchor modes for MaskRelativeLayoutParams, and the same values serve both axes. In
     * verticalAnchor, ALIGN_LEFT means the hole's top, ALIGN_RIGHT_OF_HOLE means below the hole,
     * ALIGN_RIGHT means its bottom, ALIGN_LEFT_OF_HOLE means above it and CENTER_HORIZONTAL means
     * vertical centring. Only the single values and ALIGN_LEFT | ALIGN_RIGHT (5) are matched; any
     * other combination falls to the default branch.
     */
    public static final int ALIGN_LEFT = 1;
    public static final int ALIGN_RIGHT_OF_HOLE = 2;
    public static final int ALIGN_RIGHT = 4;
    public static final int ALIGN_LEFT_OF_HOLE = 8;
    public static final int CENTER_HORIZONTAL = 16;

    /**
     * Holds the last HoleInfo for each target view. interceptHoldDraw reads it while drawing, and
     * attachAnchor uses it to carry anchored views over when the same target gets a new hole.
     */
    private Map<View, HoleInfo> anchorInfos = new HashMap<>();

    public HoleLayout holeLayout;
    private int[] screenLocation = new int[2];
    /**
     * This layout's bounds in screen coordinates. It stays null until the first updateScreenRect,
     * and addHoleInfoWithClick defers attaching while it is null.
     */
    private Rect screenRect;


    private WindowAttachListener mountListener;

    public MaskFrameLayout(@NonNull Context context) {
        super(context);
        ensureHoleLayout(context);
    }

    public MaskFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ensureHoleLayout(context);
    }

    private void layoutHoleAnchor(MaskRelativeLayoutParams lp, RectF rectF, View anchor) {
        // The caller's margins are recorded only on the first layout. Repositioning for a later
        // hole then adds offsets to those margins instead of stacking them on the previous
        // offsets.
        lp.saveOriginalMargins();
        // Example with a hole from left 100 to right 300 in a 1080-wide layout and no original
        // margins: ALIGN_RIGHT_OF_HOLE gives leftMargin 300, so the view starts at the hole's
        // right edge. ALIGN_LEFT_OF_HOLE gives END gravity and rightMargin 1080 - 100 = 980, so
        // the view ends at the hole's left edge.
        switch (lp.horizontalAnchor) {
            case ALIGN_LEFT:
                lp.gravity = Gravity.START;
                lp.leftMargin = lp.originalLeftMargin + (int) (rectF.left);
                break;
            case ALIGN_RIGHT_OF_HOLE:
                lp.gravity = Gravity.START;
                lp.leftMargin = lp.originalLeftMargin + (int) (rectF.right);
                break;
            case ALIGN_RIGHT:
                lp.gravity = Gravity.END;
                lp.rightMargin = lp.originalRightMargin + (int) (getMeasuredWidth() - rectF.right);
                break;
            case ALIGN_LEFT_OF_HOLE:
                lp.gravity = Gravity.END;
                lp.rightMargin = lp.originalRightMargin + (int) (getMeasuredWidth() - rectF.left);
                break;
            // Margins from both sides confine the view to the hole's width.
            case ALIGN_LEFT | ALIGN_RIGHT:
                lp.gravity = Gravity.START;
                lp.leftMargin = lp.originalLeftMargin + (int) rectF.left;
                lp.rightMargin = lp.originalRightMargin + (int) (getMeasuredWidth() - rectF.right);
                break;
            case CENTER_HORIZONTAL:
                lp.gravity = Gravity.START;
                // The anchor's width is needed before it is laid out, so it is measured here
                // against this layout's size. A hole from 100 to 300 has its centre at 200, and an
                // 80-wide anchor gets leftMargin 200 - 40 = 160. width / 2 is integer division, so
                // an odd width rounds down.
                measureAnchorView(anchor, getMeasuredWidth(), getMeasuredHeight());
                int width = anchor.getMeasuredWidth();
                float center = rectF.width() / 2 + rectF.left;
                lp.leftMargin = lp.originalLeftMargin + (int) (center - width / 2);
                break;
            case -1:
            default:
                // With no horizontal anchor, any gravity the caller set is kept. Unset gravity
                // becomes START so that the vertical pass below has a value to OR its edge into.
                if (lp.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                    lp.gravity = Gravity.START;
                }
        }

        // The vertical pass ORs TOP or BOTTOM into the gravity from the horizontal pass. With
        // verticalAnchor -1, no vertical gravity is added.
        switch (lp.verticalAnchor) {
            case ALIGN_LEFT:
                lp.gravity = (lp.gravity | Gravity.TOP);
                lp.topMargin = lp.originalTopMargin + (int) (rectF.top);
                break;
            case ALIGN_RIGHT_OF_HOLE:
                lp.gravity = (lp.gravity | Gravity.TOP);
                lp.topMargin = lp.originalTopMargin + (int) (rectF.bottom);
                break;
            case ALIGN_RIGHT:
                lp.gravity = (lp.gravity | Gravity.BOTTOM);
                lp.bottomMargin = lp.originalBottomMargin + (int) (getMeasuredHeight() - rectF.bottom);
                break;
            case ALIGN_LEFT_OF_HOLE:
                lp.gravity = (lp.gravity | Gravity.BOTTOM);
                lp.bottomMargin = lp.originalBottomMargin + (int) (getMeasuredHeight() - rectF.top);
                break;
            case ALIGN_LEFT | ALIGN_RIGHT:
                lp.gravity = (lp.gravity | Gravity.TOP);
                lp.topMargin = lp.originalTopMargin + (int) rectF.top;
                lp.bottomMargin = lp.originalBottomMargin + (int) (getMeasuredHeight() - rectF.bottom);
                break;
            case CENTER_HORIZONTAL:
                lp.gravity = (lp.gravity | Gravity.TOP);
                measureAnchorView(anchor, getMeasuredWidth(), getMeasuredHeight());
                int height = anchor.getMeasuredHeight();
                float center = rectF.height() / 2 + rectF.top;
                lp.topMargin = lp.originalTopMargin + (int) (center - height / 2);
                break;
            default:
                break;
        }
    }

    /**
     * Views that already have a parent are not added again, which keeps views carried over from an
     * earlier HoleInfo for the same target from being added twice; those with
     * MaskRelativeLayoutParams are still positioned against the new hole. Views without
     * MaskRelativeLayoutParams are added to this layout without positioning.
     */
    private void addAnchoredViews(HoleInfo holeInfo) {
        // Without a hole rect there is nothing to position against, so no view is added.
        if (holeInfo == null || holeInfo.rect == null) {
            return;
        }
        List<View> anchoredViews = holeInfo.anchoredViews;
        if (anchoredViews == null || anchoredViews.size() == 0) {
            return;
        }
        RectF holeRect = holeInfo.rect;

        for (View view : anchoredViews) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            // Views without MaskRelativeLayoutParams are added once to this layout and keep their
            // own layout params.
            if (!(layoutParams instanceof MaskRelativeLayoutParams)) {
                if (view.getParent() == null) {
                    addView(view);
                }
                continue;
            }
            MaskRelativeLayoutParams mlp = (MaskRelativeLayoutParams) layoutParams;
            layoutHoleAnchor(mlp, holeRect, view);
            // Calling setLayoutParams on an attached view requests a new layout, so the rewritten
            // margins take effect.
            if (view.getParent() != null) {
                view.setLayoutParams(mlp);
                continue;
            }

            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            // When inHoleLayer is set, the view goes inside the HoleLayout. Otherwise it becomes a
            // child of this layout after the HoleLayout at index 0, so it is drawn above the mask.
            if (mlp.inHoleLayer) {
                holeLayout.addView(view);
            } else {
                addView(view);
            }
        }
    }

    /**
     * Queues a plain View with no background among the hole's anchored views, so taps inside the
     * hole reach the listener. The view is only queued here; it is added when attachAnchor
     * positions the anchored views.
     */
    private void addClickMask(HoleInfo holeInfo, OnClickListener listener) {
        if (holeInfo == null) {
            return;
        }
        View v = new View(getContext());
        MaskRelativeLayoutParams layoutParams = new MaskRelativeLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // ALIGN_LEFT | ALIGN_RIGHT on both axes sets margins from all four hole edges. A plain
        // View measured inside those bounds with wrap-content size takes the whole remaining
        // space, so it covers exactly the hole.
        layoutParams.horizontalAnchor = ALIGN_LEFT | ALIGN_RIGHT;
        layoutParams.verticalAnchor = ALIGN_LEFT | ALIGN_RIGHT;
        v.setLayoutParams(layoutParams);
        v.setOnClickListener(listener);

        List<View> anchoredViews = holeInfo.anchoredViews;
        if (anchoredViews == null) {
            anchoredViews = new ArrayList<>();
            holeInfo.anchoredViews = anchoredViews;
        }
        anchoredViews.add(v);

    }

    private void createHoleLayout(Context context) {
        holeLayout = new HoleLayout(context);
        holeLayout.setHoldDrawInterceptor(this);

        // Index 0 of the HoleLayout is a full-size background view, and setBackground on this
        // layout is redirected to it.
        View background = new View(context);
        holeLayout.addView(background, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void ensureHoleLayout(Context context) {
        if (holeLayout == null) {
            createHoleLayout(context);
        }
        // Adds the HoleLayout at index 0 so that views added later sit above it. onViewRemoved
        // calls this again after the HoleLayout has been removed.
        addView(holeLayout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Must run once screenRect is known. Views anchored to an earlier HoleInfo for the same target
     * are placed ahead of the new ones so they are repositioned against the new hole; views that
     * are already attached are not added again. Putting the new info into anchorInfos replaces the
     * old one for drawing.
     */
    private void attachAnchor(HoleInfo holeInfo) {
        if (holeInfo == null) {
            return;
        }
        HoleInfo previous = anchorInfos.get(holeInfo.view);
        if (previous != null) {
            List<View> anchoredViews = previous.anchoredViews;

            if (anchoredViews != null) {
                if (holeInfo.anchoredViews == null) {
                    holeInfo.anchoredViews = new ArrayList<>();
                }
                holeInfo.anchoredViews.addAll(0, anchoredViews);
            }
        }
        holeInfo.setScreenRect(screenRect);
        addAnchoredViews(holeInfo);
        holeLayout.addHole(holeInfo.view, holeInfo.getHoleBounds());
        anchorInfos.put(holeInfo.view, holeInfo);
        invalidate();
    }

    /**
     * Example: a layout at screen position (0, 72) with measured size 1080x2000 gives the rect (0,
     * 72, 1080, 2072). The Rect is created once and then overwritten on later calls.
     */
    private void updateScreenRect() {
        getLocationOnScreen(screenLocation);
        if (screenRect == null) {
            screenRect = new Rect();
        }
        screenRect.left = screenLocation[0];
        screenRect.top = screenLocation[1];
        screenRect.right = screenRect.left + getMeasuredWidth();
        screenRect.bottom = screenRect.top + getMeasuredHeight();
    }

    @Override
    public boolean interceptHoldDraw(View target, Canvas canvas, Path holePath, Paint paint) {
        // HoleLayout calls this for the holes it draws. It delegates to the target's stored
        // HoleInfo and returns false when the target has none.
        HoleInfo holeInfo = anchorInfos.get(target);
        if (holeInfo != null) {
            return holeInfo.drawHole(canvas, paint);
        }
        return false;
    }

    /**
     * @param targetView     目标view
     * @param holeShape      镂空形状
     * @param listener       点击时间监听
     * @param anchoredChilds 显示于镂空边界中的view，如果需要显示在镂空外，指定{@link MaskRelativeLayoutParams#inHoleLayer}的值
     */
    public void showHoleWithClick(View targetView, int holeShape, OnClickListener listener, View... anchoredChilds) {
        showHoleWithOptions(targetView, null, holeShape, 0F, listener, anchoredChilds);
    }

    public void showHole(View targetView, int holeShape, View... anchoredChilds) {
        showHoleWithOptions(targetView, null, holeShape, 0F, null, anchoredChilds);
    }

    /**
     * @param targetView     目标view
     * @param holeRect       镂空的区域大小
     * @param holeShape      镂空形状
     * @param roundedRadius  圆角值
     * @param listener       点击时间监听
     * @param anchoredChilds 显示于镂空边界中的view，如果需要显示在镂空外，指定{@link MaskRelativeLayoutParams#inHoleLayer}的值
     */
    public void showHoleWithOptions(View targetView, Rect holeRect, int holeShape, float roundedRadius, OnClickListener listener, View... anchoredChilds) {
        HoleInfo holeInfo = new HoleInfo(targetView, holeRect, holeShape, roundedRadius, anchoredChilds);
        addHoleInfoWithClick(holeInfo, listener);
    }


    public void showHoleWithRect(View targetView, Rect holeRect, OnClickListener listener, View... anchoredChilds) {
        showHoleWithOptions(targetView, holeRect, 0, 0F, listener, anchoredChilds);
    }

    public void showHoleWithListener(View targetView, OnClickListener listener, View... anchoredChilds) {
        showHoleWithRect(targetView, null, listener, anchoredChilds);
    }

    public void showHoleForViews(View targetView, View... anchoredChilds) {
        showHoleWithListener(targetView, null, anchoredChilds);
    }

    public void addHoleInfo(final HoleInfo holeInfo) {
        addHoleInfoWithClick(holeInfo, null);
    }

    public void addHoleInfoWithClick(final HoleInfo holeInfo, OnClickListener listener) {
        // The click mask is queued before attaching so it is positioned along with the other
        // anchored views.
        if (listener != null) {
            addClickMask(holeInfo, listener);
        }
        // Before the first size change screenRect is null, so attaching is posted to the message
        // queue. The posted run checks again and computes the rect itself if onSizeChanged still
        // has not run.
        if (screenRect != null) {
            attachAnchor(holeInfo);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    if (screenRect == null) {
                        updateScreenRect();
                    }
                    attachAnchor(holeInfo);
                }
            });
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mountListener != null) {
            mountListener.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mountListener != null) {
            mountListener.onDetachedFromWindow();
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps screenRect current on every size change. Holes that are already attached are not
        // repositioned here.
        updateScreenRect();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        // If the HoleLayout is removed, for example by removeAllViews, the same instance is added
        // back on the next message-queue turn so the mask layer stays present.
        if (holeLayout == child) {
            post(new Runnable() {
                @Override
                public void run() {
                    ensureHoleLayout(getContext());
                }
            });

        }
    }

    /**
     * 添加子View，可以控制添加到父银根还是镂空层中
     *
     * @param view       view
     * @param inHoleLayer 是否在镂空层中
     */
    public void addChildView(View view, boolean inHoleLayer) {
        // No hole positioning happens here; the view keeps whatever margins it already has.
        if (inHoleLayer) {
            holeLayout.addView(view);
        } else {
            super.addView(view);
        }
    }

    public void clearAll() {
        // Every stored HoleInfo is finished while anchorInfos still holds it; only after that are
        // the holes cleared and the infos forgotten.
        finishAnchors();
        clearHoles();
        anchorInfos.clear();
    }

    public void clearHoles() {
        holeLayout.clearHoles();
    }

    @Override
    public void setBackground(Drawable background) {
        // This can run during superclass construction, before the constructor body has set
        // holeLayout. Since holeLayout has no field initializer, the instance created here
        // survives, and ensureHoleLayout then reuses it.
        if (holeLayout == null) {
            createHoleLayout(getContext());
        }
        View bg = holeLayout.getChildAt(0);
        if (bg != null) {
            bg.setBackground(background);
        }
    }

    public void setOnMountWindowChangeListener(WindowAttachListener mountListener) {
        this.mountListener = mountListener;
    }

    public void finishAnchors() {
        Set<View> keys = anchorInfos.keySet();
        for (View key : keys) {
            HoleInfo holeInfo = anchorInfos.get(key);
            if (holeInfo == null) {
                continue;
            }
            holeInfo.finishAnchor();
        }
    }

    public void measureAnchorView(View view, int parentWidth, int parentHeight) {
        // Only views without a positive measured size are measured, so layoutHoleAnchor can read a
        // size before the first layout. WRAP_CONTENT becomes AT_MOST the parent size, MATCH_PARENT
        // becomes EXACTLY the parent size, and a fixed size becomes EXACTLY that size capped at
        // the parent. For example, width 500 in a 300-wide parent measures as exactly 300. Margins
        // are not subtracted.
        if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int widthMeasureSpec;
        int heightMeasureSpec;
        if (lp == null) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST);
        } else {
            if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST);
            } else if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY);
            } else {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(lp.width, parentWidth), MeasureSpec.EXACTLY);
            }
            if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST);
            } else if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY);
            } else {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(lp.height, parentHeight), MeasureSpec.EXACTLY);
            }
        }
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface WindowAttachListener {
        void onAttachedToWindow();

        void onDetachedFromWindow();
    }

    public static class MaskRelativeLayoutParams extends FrameLayout.LayoutParams {
        /**
         * A value of -1 on an axis means no anchoring on that axis.
         */
        public int horizontalAnchor = -1;
        public int verticalAnchor = -1;
        /**
         * When true, addAnchoredViews puts the view into the HoleLayout instead of this layout.
         */
        public boolean inHoleLayer;
        /**
         * These stay null until saveOriginalMargins first copies the caller's margins; null marks
         * "not yet saved".
         */
        Integer originalLeftMargin;
        Integer originalRightMargin;
        Integer originalTopMargin;
        Integer originalBottomMargin;

        public MaskRelativeLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        void saveOriginalMargins() {
            if (originalLeftMargin == null) {
                originalLeftMargin = leftMargin;
            }
            if (originalRightMargin == null) {
                originalRightMargin = rightMargin;
            }
            if (originalTopMargin == null) {
                originalTopMargin = topMargin;
            }
            if (originalBottomMargin == null) {
                originalBottomMargin = bottomMargin;
            }
        }

        public MaskRelativeLayoutParams(int width, int height) {
            super(width, height);
        }

        public MaskRelativeLayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public MaskRelativeLayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public MaskRelativeLayoutParams(FrameLayout.LayoutParams source) {
            super(source);
        }
    }

}
