/*
 * A FrameLayout that shows one child at a time, like ViewAnimator. displayedChild picks the
 * visible child, and setDisplayedChild wraps out-of-range indices. refreshChildren then hides the
 * other children, playing the out animation on the one that was visible and the in animation on
 * the new one. Adding and removing children re-runs setDisplayedChild so the index keeps pointing
 * at a valid child. displayPending and animateFirstView decide whether the very first display
 * animates.
 */
package com.solrino.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UXViewAnimator extends FrameLayout {

    /**
     * Writing this directly skips the visibility update that setDisplayedChild performs.
     */
    public int displayedChild = 0;
    Animation inAnimation;
    /**
     * True until a child has been shown. While it is true, the animation plays only if
     * animateFirstView is set.
     */
    boolean displayPending = true;
    boolean animateFirstView = true;
    Animation outAnimation;

    public UXViewAnimator(@NonNull Context context) {
        this(context, null);
    }

    public UXViewAnimator(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UXViewAnimator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // measure GONE children as well
        setMeasureAllChildren(true);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // The first child becomes visible and later ones start hidden, so adding a child does not
        // change what is shown.
        if (getChildCount() == 1) {
            child.setVisibility(View.VISIBLE);
        } else {
            child.setVisibility(View.GONE);
        }

        // Inserting at or before the shown child moves the index up by one so the same view stays
        // displayed. Appending with index -1 skips this.
        if (index >= 0 && displayedChild >= index) {
            setDisplayedChild(displayedChild + 1);
        }
    }

    public void showNext() {
        setDisplayedChild(displayedChild + 1);
    }

    void refreshChildren(int displayedLastChild) {
        boolean animate = !displayPending || animateFirstView;
        animateChildren(displayedLastChild, animate);
    }

    void animateChildren(int child, boolean animate) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (i == child) {

                if (animate && inAnimation != null) {
                    view.startAnimation(inAnimation);
                }

                view.setVisibility(View.VISIBLE);
                displayPending = false;

            } else {
                // The out animation plays only on a child that was visible. Otherwise any leftover
                // in animation on that child is cleared before it is hidden.
                if (animate && outAnimation != null && view.getVisibility() == View.VISIBLE) {
                    view.startAnimation(outAnimation);
                } else if (view.getAnimation() == inAnimation) {
                    view.clearAnimation();
                }

                view.setVisibility(View.GONE);
            }
        }
    }

    public void showPrevious() {
        setDisplayedChild(displayedChild - 1);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        return ViewAnimator.class.getName();
    }

    public boolean getAnimateFirstView() {
        return animateFirstView;
    }

    @Override
    public int getBaseline() {
        // Uses the baseline of the shown child, falling back to the frame's own baseline when
        // there is no such child.
        return getCurrentView() != null ? getCurrentView().getBaseline() : super.getBaseline();
    }

    public View getCurrentView() {
        return this.getChildAt(this.displayedChild);
    }

    public int getDisplayedChild() {
        return displayedChild;
    }

    public Animation getInAnimation() {
        return inAnimation;
    }

    public Animation getOutAnimation() {
        return outAnimation;
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        displayedChild = 0;
        displayPending = true;
    }

    @Override
    public void removeView(View view) {
        int index = indexOfChild(view);
        if (index >= 0) {
            removeViewAt(index);
        }
    }

    @Override
    public void removeViewAt(int index) {
        super.removeViewAt(index);
        // If the removal leaves the index past the end, the new last child is shown. If the shown
        // child was removed, the child now at that index is shown. For example, removing index 1
        // of 3 while showing 1 shows the former index 2.
        int count = getChildCount();
        if (count == 0) {
            displayedChild = 0;
            displayPending = true;
        } else if (displayedChild >= count) {
            setDisplayedChild(count - 1);
        } else if (displayedChild == index) {
            setDisplayedChild(displayedChild);
        }
    }

    @Override
    public void removeViewInLayout(View view) {
        // Routed through removeView so that in-layout removals also keep displayedChild
        // consistent.
        removeView(view);
    }

    @Override
    public void removeViews(int start, int count) {
        super.removeViews(start, count);
        if (getChildCount() == 0) {
            displayedChild = 0;
            displayPending = true;
        } else if (displayedChild >= start && displayedChild < start + count) {
            setDisplayedChild(displayedChild);
        }
    }

    @Override
    public void removeViewsInLayout(int start, int count) {
        removeViews(start, count);
    }

    public void setAnimateFirstView(boolean animate) {
        animateFirstView = animate;
    }

    public void setDisplayedChild(int whichChild) {
        this.displayedChild = whichChild;
        // Wraps around: with 3 children, 3 becomes 0 and -1 becomes 2, so showNext and
        // showPrevious cycle.
        if (whichChild >= getChildCount()) {
            this.displayedChild = 0;
        } else if (whichChild < 0) {
            this.displayedChild = getChildCount() - 1;
        }

        // Focus is checked before children are hidden, so focus can be requested again after the
        // focused child may have been hidden.
        boolean hasFocus = getFocusedChild() != null;
        refreshChildren(this.displayedChild);
        if (hasFocus) {
            requestFocus(View.FOCUS_FORWARD);
        }
    }

    public void setInAnimation(Animation inAnimation) {
        this.inAnimation = inAnimation;
    }

    public void setInAnimation(Context context, @AnimRes int resourceID) {
        setInAnimation(AnimationUtils.loadAnimation(context, resourceID));
    }

    public void setOutAnimation(Animation outAnimation) {
        this.outAnimation = outAnimation;
    }

    public void setOutAnimation(Context context, @AnimRes int resourceID) {
        setOutAnimation(AnimationUtils.loadAnimation(context, resourceID));
    }
}
