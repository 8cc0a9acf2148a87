package com.solrino.popwindow.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.solrino.popwindow.data.WonderfulPopGravity;

import app.popwindow.util.PopOffsetCalculator;

/**
 * Base of the app's small pops: a PopupWindow whose content is the subclass's layout, shown beside
 * an anchor view (by {@link WonderfulPopGravity} flags and x/y offsets) or, without an anchor, at
 * its gravity on the activity's window. Subclasses hear when the content is created, shown, shown
 * again while up, and dismissed.
 */
public abstract class WonderfulPop extends PopupWindow {

    private Activity activity;
    private View contentView;
    private View anchorView;
    private int anchorGravity;
    private int offsetX;
    private int offsetY;
    private int gravity = Gravity.CENTER;
    private float backgroundDimAlpha = 1.0f;

    public WonderfulPop(Activity activity) {
        super(activity);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.setOnDismissListener(() -> {
            applyDim(1.0f);
            onDismissed();
        });
    }

    @LayoutRes
    public abstract int getLayoutId();

    /** The content was inflated from {@link #getLayoutId()} (on first show). */
    public void onViewCreated(@Nullable View contentView) {
    }

    public void onShown() {
    }

    /** show() was called while the pop was already up. */
    public void onRefreshed() {
    }

    public void onDismissed() {
    }

    @Nullable
    public Activity getActivity() {
        return activity;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        View root = ensureContent();
        return root == null ? null : (T) root.findViewById(id);
    }

    /** Where the pop stands on the window when it has no anchor (a Gravity value). */
    public WonderfulPop setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public WonderfulPop setAnchorView(View anchor, WonderfulPopGravity... gravities) {
        this.anchorView = anchor;
        int code = 0;
        if (gravities != null) {
            for (WonderfulPopGravity g : gravities) {
                code |= g.getCode();
            }
        }
        this.anchorGravity = code;
        return this;
    }

    public WonderfulPop setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public WonderfulPop setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    /** The alpha the activity's window takes behind the pop while it is up (1 = not dimmed). */
    public WonderfulPop setBackgroundDimAlpha(float alpha) {
        this.backgroundDimAlpha = alpha;
        return this;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isShowing()) {
            onRefreshed();
            return;
        }
        View root = ensureContent();
        if (root == null) {
            return;
        }
        if (anchorView != null) {
            root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int width = getWidth() > 0 ? getWidth() : root.getMeasuredWidth();
            int height = getHeight() > 0 ? getHeight() : root.getMeasuredHeight();
            int x = PopOffsetCalculator.INSTANCE.computeHorizontalOffset(anchorView, anchorGravity, width, offsetX);
            int y = PopOffsetCalculator.INSTANCE.computeVerticalOffset(anchorView, anchorGravity, height, offsetY);
            showAtLocation(anchorView.getRootView(), Gravity.NO_GRAVITY, x, y);
        } else {
            showAtLocation(activity.getWindow().getDecorView(), gravity, offsetX, offsetY);
        }
        applyDim(backgroundDimAlpha);
        onShown();
    }

    /** Dismisses the pop and lets go of the activity and anchor. */
    public void destroy() {
        if (isShowing()) {
            dismiss();
        }
        anchorView = null;
        activity = null;
    }

    private View ensureContent() {
        if (contentView == null && activity != null) {
            contentView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
            setContentView(contentView);
            onViewCreated(contentView);
        }
        return contentView;
    }

    private void applyDim(float alpha) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp.alpha == alpha) {
            return;
        }
        lp.alpha = alpha;
        window.setAttributes(lp);
    }
}
