/*
 * Overlay that marks a target view with an anchor image and can show an introduction image next to
 * it. Both placement methods take the target's center from its position and size. They then place
 * the anchor image so its center lands on that point, by aligning it to this layout's top-left
 * corner and setting margins. anchorToView works in screen coordinates, while showIntroduceAt uses
 * window coordinates and subtracts this layout's own window position. Both read the anchor image's
 * current width and height, so the image must already be measured for the centering to be exact.
 */
package com.solrino.novel.write.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrino.novel.R;

public class FuncGuideLayout extends RelativeLayout {
    private static final String TAG = "FuncGuideLayout";
    private ImageView anchorImage;
    private ImageView introduceImage;

    public FuncGuideLayout(Context context) {
        this(context, null);
    }

    public FuncGuideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FuncGuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_function_guide, this, true);

        anchorImage = findViewById(R.id.iv_func_anchor);
        introduceImage = findViewById(R.id.iv_func_introduce);
    }

    public void anchorToView(View view) {
        if (view == null) {
            return;
        }

        // Example: a view at (100, 300) with size 80 by 40 gives a center of (140, 320). An anchor
        // image of 60 by 60 then gets margins of 110 and 290.
        int[] points = new int[2];
        view.getLocationOnScreen(points);
        int anchorWidth = view.getWidth();
        int anchorHeight = view.getHeight();
        int anchorPointX = points[0] + anchorWidth / 2;
        int anchorPointY = points[1] + anchorHeight / 2;

        // Center the anchor image over the target view's center
        int anchorImageWidth = anchorImage.getWidth();
        int anchorImageHeight = anchorImage.getHeight();
        int leftMargin = anchorPointX - anchorImageWidth / 2;
        int topMargin = anchorPointY - anchorImageHeight / 2;
        // The alignment rules make the margins count from this layout's top-left corner.
        RelativeLayout.LayoutParams params = (LayoutParams) anchorImage.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        anchorImage.setLayoutParams(params);

        introduceImage.setVisibility(View.VISIBLE);
        introduceImage.setVisibility(View.GONE);
    }

    public void showIntroduceAt(View view, RelativeLayout.LayoutParams lp) {
        if (view == null) {
            return;
        }

        int[] points = new int[2];
        view.getLocationInWindow(points);
        int anchorWidth = view.getWidth();
        int anchorHeight = view.getHeight();
        int anchorPointX = points[0] + anchorWidth / 2;
        int anchorPointY = points[1] + anchorHeight / 2;

        // This layout's own position in the window, subtracted below so the margins are relative
        // to it. For example, a layout at y = 50 turns a top of 290 into 240.
        int[] location = new int[2];
        getLocationInWindow(location);

        int anchorImageWidth = anchorImage.getWidth();
        int anchorImageHeight = anchorImage.getHeight();
        int leftMargin = anchorPointX - anchorImageWidth / 2;
        int topMargin = anchorPointY - anchorImageHeight / 2;
        // Convert window coordinates into this layout's coordinates
        leftMargin = leftMargin - location[0];
        topMargin = topMargin - location[1];

        RelativeLayout.LayoutParams params = (LayoutParams) anchorImage.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        anchorImage.setLayoutParams(params);
        anchorImage.setVisibility(View.VISIBLE);

        // A null lp leaves the introduction image as it is, so only the anchor is shown.
        if (lp == null) {
            return;
        }
        introduceImage.setLayoutParams(lp);
        introduceImage.setVisibility(View.VISIBLE);
    }

    public void setIntroduceAnchor(View anchorView, RelativeLayout.LayoutParams introduceLp) {

    }

    /**
     * Returns the introduction image's current layout params.
     */
    public RelativeLayout.LayoutParams getFuncAnchorParams() {
        return (LayoutParams) introduceImage.getLayoutParams();
    }

    public int getFuncAnchorViewId() {
        return anchorImage.getId();
    }

    public void setFuncAnchorImage(Drawable drawable) {
        anchorImage.setImageDrawable(drawable);
    }

    public void setFuncIntroduceImage(Drawable drawable) {
        introduceImage.setImageDrawable(drawable);
    }
}
