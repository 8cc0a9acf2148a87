// Stand-in for HappyBubble (com.xujiaji.happybubble), not served by any registry: a dialog showing a bubble next to the view
// that was clicked. a(bubble) content, a(view) anchor, a(positions) side, a(bool) keep the status
// bar out of the offset, b() transparent backdrop.
package com.xujiaji.happybubble;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class BubbleDialog extends Dialog {

    public enum Position {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private BubbleLayout bubbleLayout;
    private View anchor;
    private Position position = Position.TOP;
    private boolean calBar;

    public BubbleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public BubbleDialog a(BubbleLayout layout) {
        this.bubbleLayout = layout;
        return this;
    }

    public BubbleDialog a(View clickedView) {
        this.anchor = clickedView;
        return this;
    }

    /**
     * Keeps only the first side given, while HappyBubble tries the sides in order and takes one
     * with room for the bubble.
     */
    public BubbleDialog a(Position[] positions) {
        if (positions != null && positions.length > 0) {
            this.position = positions[0];
        }
        return this;
    }

    public BubbleDialog a(boolean calBar) {
        this.calBar = calBar;
        return this;
    }

    public BubbleDialog b() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    /**
     * Places the window beside the anchor but leaves the bubble's arrow unchanged, while
     * HappyBubble also turns the arrow to face the anchor.
     */
    @Override
    public void show() {
        if (bubbleLayout != null && bubbleLayout.getParent() == null) {
            setContentView(bubbleLayout);
        }
        Window window = getWindow();
        if (window != null && anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int statusBar = 0;
            if (calBar) {
                int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
                statusBar = id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
            }
            if (bubbleLayout != null) {
                bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            }
            int width = bubbleLayout == null ? 0 : bubbleLayout.getMeasuredWidth();
            int height = bubbleLayout == null ? 0 : bubbleLayout.getMeasuredHeight();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.START;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            int centerX = location[0] + anchor.getWidth() / 2;
            int centerY = location[1] + anchor.getHeight() / 2 - statusBar;
            switch (position) {
                case BOTTOM:
                    params.x = centerX - width / 2;
                    params.y = location[1] + anchor.getHeight() - statusBar;
                    break;
                case TOP:
                    params.x = centerX - width / 2;
                    params.y = location[1] - height - statusBar;
                    break;
                case LEFT:
                    params.x = location[0] - width;
                    params.y = centerY - height / 2;
                    break;
                default:
                    params.x = location[0] + anchor.getWidth();
                    params.y = centerY - height / 2;
                    break;
            }
            window.setAttributes(params);
        }
        super.show();
    }
}
