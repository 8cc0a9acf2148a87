package com.solrino.im.session.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.im.DataMessage;
import com.solrino.im.R;

import app.time.TimeUtils;

/**
 * The views every chat session row shows: picture, name, last message, time, unread count and the
 * pinned mark. Shared by the personal and the group row.
 */
class SessionRowViews {

    /**
     * Unread counts above this show as "99+".
     */
    private static final int MAX_UNREAD = 99;

    final ImageView avatarView;
    final TextView nameView;
    final TextView contentView;
    final TextView timeView;
    final TextView countView;
    final View topView;

    SessionRowViews(View itemView) {
        avatarView = itemView.findViewById(R.id.iv_avatar);
        nameView = itemView.findViewById(R.id.tv_name);
        contentView = itemView.findViewById(R.id.tv_content);
        timeView = itemView.findViewById(R.id.tv_time);
        countView = itemView.findViewById(R.id.tv_count);
        topView = itemView.findViewById(R.id.iv_top);
    }

    /**
     * Fills the row; every view is set on each bind, so a recycled row keeps nothing of the last.
     */
    void bind(DataMessage message, String picture, String name) {
        if (avatarView != null) {
            if (TextUtils.isEmpty(picture)) {
                avatarView.setImageDrawable(null);
            } else {
                UxinImageLoader.getInstance().displayUrl(avatarView, picture);
            }
        }
        if (nameView != null) {
            nameView.setText(name == null ? "" : name);
        }
        if (contentView != null) {
            String content = message.getChatMessageContent();
            contentView.setText(content == null ? "" : content);
        }
        if (timeView != null) {
            long time = message.getLatestLetterTime();
            timeView.setText(time > 0 ? TimeUtils.formatTodayTime(time) : "");
        }
        if (countView != null) {
            int unread = message.getMessageNumber();
            if (unread > 0) {
                countView.setVisibility(View.VISIBLE);
                countView.setText(unread > MAX_UNREAD ? MAX_UNREAD + "+" : String.valueOf(unread));
            } else {
                countView.setVisibility(View.GONE);
            }
        }
        if (topView != null) {
            topView.setVisibility(message.isTop() ? View.VISIBLE : View.GONE);
        }
    }
}
