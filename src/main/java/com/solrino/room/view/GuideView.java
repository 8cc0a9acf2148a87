/*
 * A FrameLayout base for guide overlays that point at target views and tell a GuideCallback when
 * the guide finishes. All three constructors end in the three-argument one, which calls the
 * overridable initViews.
 */
package com.solrino.room.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GuideView extends FrameLayout {

    public interface GuideCallback {
        void onFinish();
    }

    /**
     * Completion listener kept protected so subclasses can reach it.
     */
    protected GuideCallback callback;

    public GuideView(@NonNull Context context) {
        this(context, null);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calling initViews from the constructor means a subclass override runs before that
        // subclass's own field initializers and constructor body.
        initViews();
    }

    public void setHintDrawables(View target, Drawable leftDrawable, Drawable rightDrawable) {
    }

    public void startAnimation() {
    }

    protected void initViews() {
    }

    public void updateLayout() {
    }

    public void dismiss() {
    }

    public void show() {
    }

    public void hideGuide() {
    }

    public void clearViews() {
    }

    public void bindTargets(View mainTarget, View secondTarget) {
    }

    public void showTwoTargetGuide(View hintTarget, View clickTarget, GuideCallback callback) {
    }

    public void showThreeTargetGuide(View firstTarget, View secondTarget, View reservedTarget, GuideCallback callback) {
    }

    public void showFourTargetGuide(View firstTarget, View secondTarget, View thirdTarget, View fourthTarget, GuideCallback callback) {
    }

    public void showAlternateFourTargetGuide(View firstTarget, View secondTarget, View thirdTarget, View fourthTarget, GuideCallback callback) {
    }

    private Rect getHighlightRect(View target) {
        return null;
    }

    public void measureTargets() {
    }

    public void nextStep() {
    }

    private void resetState() {
    }

    public void showMask() {
    }

    private void clearHighlight() {
    }

    private void hideMask() {
    }

    public void dismissAnimated() {
    }
}
