/*
 * Shows a popup placed against an anchor view using one of five vertical and five horizontal
 * placements plus pixel offsets. Every public show method ends in show. show measures the content
 * view at the window's width and height, moves the offsets into position, then either drops the
 * popup down from the anchor or places it at window coordinates. Exceptions from showing and
 * dismissing are caught and dropped, so callers get no failure signal.
 */
package com.solrino.ui.popup;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.widget.PopupWindowCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RelativePopupWindow extends PopupWindow {
    public RelativePopupWindow() {
        // This constructor is left blank
    }

    public RelativePopupWindow(Context context) {
        super(context);
    }

    public RelativePopupWindow(View contentView) {
        this(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public RelativePopupWindow(int width, int height) {
        super(width, height);
    }

    public RelativePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public RelativePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public RelativePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(11)
    public RelativePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Uses zero offsets. Through show with true, offsets count from the anchor's bottom-left
     * corner.
     */
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0);
    }

    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y) {
        show(anchor, vertPos, horizPos, x, y, true);
    }

    /**
     * 关闭弹窗，忽略关闭时抛出的异常
     */
    @Override
    public void dismiss() {
        // Any Exception from the platform dismiss is caught and ignored, so this method never
        // throws one.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    public void show(@NonNull View anchor, int vertPos, int horizPos, int x, int y, boolean absolutePosition) {
        // Screen clipping is on only in drop-down mode, so window-coordinate placement may extend
        // past the screen edges.
        setClippingEnabled(absolutePosition);
        View contentView = getContentView();
        if (contentView == null) {
            // contentView不存在时不显示弹窗
            return;
        }
        // Measuring here gives popupWidth and popupHeight before the window is shown, so the
        // placement math can use them.
        contentView.measure(
                toMeasureSpec(getWidth()),
                toMeasureSpec(getHeight())
        );
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();

        // For window placement, x and y start at the anchor's bottom-left corner in window
        // coordinates. showAsDropDown uses the same origin, so the switches below work the same in
        // both modes.
        if (!absolutePosition) {
            int[] anchorLocation = new int[2];
            anchor.getLocationInWindow(anchorLocation);
            x += anchorLocation[0];
            y += anchorLocation[1] + anchor.getHeight();
        }

        // Vertical shift from the anchor's bottom edge, with anchor height 40 and popup height
        // 100. ABOVE subtracts 140, so the popup's bottom meets the anchor's top. CENTER subtracts
        // 50 + 20 = 70, so the centres line up. BELOW and any unknown value leave the popup's top
        // on the anchor's bottom.
        switch (vertPos) {
            case VerticalPosition.CENTER:
                y -= (popupHeight / 2) + (anchor.getHeight() / 2);
                break;
            case VerticalPosition.ABOVE:
                y -= popupHeight + anchor.getHeight();
                break;
            case VerticalPosition.ALIGN_TOP:
                y -= anchor.getHeight();
                break;
            case VerticalPosition.ALIGN_BOTTOM:
                y -= popupHeight;
                break;
            case VerticalPosition.BELOW:
            default:
                // already there
                break;
        }

        // Horizontal shift from the anchor's left edge, with anchor width 100 and popup width 60.
        // CENTER adds 50 - 30 = 20. LEFT subtracts 60. ALIGN_RIGHT subtracts 60 - 100, which moves
        // 40 right so the right edges meet. Unknown values act as ALIGN_LEFT.
        switch (horizPos) {
            case HorizontalPosition.CENTER:
                x += (anchor.getWidth() / 2) - (popupWidth / 2);
                break;
            case HorizontalPosition.LEFT:
                x -= popupWidth;
                break;
            case HorizontalPosition.RIGHT:
                x += anchor.getWidth();
                break;
            case HorizontalPosition.ALIGN_RIGHT:
                x -= popupWidth - anchor.getWidth();
                break;
            case HorizontalPosition.ALIGN_LEFT:
            default:
                // already there
                break;
        }

        // Failures to show are swallowed, so the popup may simply not appear.
        try {
            if (absolutePosition) {
                PopupWindowCompat.showAsDropDown(this, anchor, x, y, Gravity.NO_GRAVITY);
            } else {
                showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
            }
        } catch (Exception e) {
            // 忽略该异常
        }
    }

    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, boolean absolutePosition) {
        show(anchor, vertPos, horizPos, 0, 0, absolutePosition);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface HorizontalPosition {
        int CENTER = 0;
        int LEFT = 1;
        int RIGHT = 2;
        int ALIGN_LEFT = 3;
        int ALIGN_RIGHT = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface VerticalPosition {
        int CENTER = 0;
        int ABOVE = 1;
        int BELOW = 2;
        int ALIGN_TOP = 3;
        int ALIGN_BOTTOM = 4;
    }

    private static int getMeasureMode(int size) {
        return size != ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED;
    }

    /**
     * WRAP_CONTENT becomes UNSPECIFIED, so the content picks its own size. Any other value becomes
     * EXACTLY with that value's size bits.
     */
    private static int toMeasureSpec(int size) {
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), getMeasureMode(size));
    }
}
