package com.solrino.video.event;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.solrino.video.comment.list.VideoCommentList;

/**
 * Shows a video's comment list as a panel over the lower part of the screen. The panel takes the
 * focus so that the comment input can be typed in, and a touch outside it closes it.
 */
public class CommentWindowHelper {

    private static final float PANEL_HEIGHT_RATIO = 0.7F;

    private CommentWindowHelper() {
    }

    public static void showAsPopup(VideoCommentList commentList, View anchor) {
        if (commentList.getParent() instanceof ViewGroup) {
            ((ViewGroup) commentList.getParent()).removeView(commentList);
        }
        int height = (int) (anchor.getResources().getDisplayMetrics().heightPixels * PANEL_HEIGHT_RATIO);
        PopupWindow window = new PopupWindow(commentList, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
