/*
 * Shows one toast after a comment is posted, picking the message from the returned comment data:
 * an experience-cap notice when getIsExpLimit() is 1, a two-line success-plus-experience toast
 * when getIncrExp() is positive, and a plain success toast otherwise.
 */
package com.solrino.basemodule.utils;

import android.content.Context;

import app.appinit.AppResources;

import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.data.comment.DataComment;

import java.util.Locale;

public class CommentSendToast {

    /**
     * 展示评论发表成功toast
     *
     */
    public static void showCommentSentToast(DataComment data) {
        Context context = AppResources.getInstance().getContext();

        // The cap flag is checked first, so a comment with a positive gain and the flag set still
        // shows only the cap message.
        if (data.getIsExpLimit() == 1) {
            ToastUtils.show4(context.getResources().getString(R.string.send_video_comment_toplimit));
        } else if (data.getIncrExp() > 0) {
            String line1 = context.getResources().getString(R.string.send_video_comment_success);
            String line2 = String.format(Locale.CHINA,
                    context.getResources().getString(R.string.send_video_comment_incrExp), data.getIncrExp());
            ToastUtils.showTwoLines(line1, line2);
        } else {
            ToastUtils.show4(context.getResources().getString(R.string.send_comment_success));
        }
    }

}
