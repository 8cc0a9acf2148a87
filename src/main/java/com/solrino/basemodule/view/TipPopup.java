package com.solrino.basemodule.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * A reminder image shown just above an anchor view (the agreement check box when it is not yet
 * ticked). Touches outside pass through; it stays until dismissTip.
 */
public class TipPopup extends PopupWindow {

    public TipPopup(Context context, int imageRes) {
        super(context);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(imageRes);
        setContentView(imageView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        setFocusable(false);
    }

    /**
     * The image's left edge lines up with the anchor's and its bottom with the anchor's top.
     */
    public void showAtAnchor(View anchor) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight()));
    }

    public void dismissTip() {
        if (isShowing()) {
            dismiss();
        }
    }
}
