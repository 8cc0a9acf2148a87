/*
 * Shows up to ten user avatars with nicknames in a horizontal scroll strip between optional top
 * and bottom divider lines, optionally ending in a "more" tile. setData rebuilds the strip from
 * scratch on each call. Tapping an avatar opens that user's profile URL and then notifies the
 * ReportListener; tapping the more tile notifies the MoreClickListener. Listeners are read when a
 * click happens, so they may be set before or after setData.
 */
package com.solrino.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.List;

import app.config7.SchemeUrls;

/**
 * 头像频道布局：横向头像列表，支持更多标签、上报回调和自定义边距。
 * <p>
 * Avatar channel layout: horizontal avatar strip with optional "more" tile,
 * report callback, and configurable margins.
 */
public class AvatarChannelLayout extends LinearLayout {

    /**
     * Kept for inflating items and converting dp values in setData.
     */
    private Context context;
    /**
     * Cap on rendered avatars; list entries past it are ignored.
     */
    private final int maxAvatarCount = 10;
    private LinearLayout avatarContainer;
    private View bottomLine;
    private View topLine;
    private HorizontalScrollView scrollContainer;
    private MoreClickListener moreListener;
    private ReportListener reportListener;

    public AvatarChannelLayout(@NonNull Context context) {
        this(context, null);
    }

    public AvatarChannelLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates into this view itself before bindViews runs, so the lookups there find the inflated
     * children.
     */
    public AvatarChannelLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.group_layout_avatar_channel, this, true);
        this.context = context;
        bindViews();
    }

    private void bindViews() {
        avatarContainer = findViewById(R.id.ll_avatar_channel);
        bottomLine = findViewById(R.id.bottom_line);
        topLine = findViewById(R.id.top_line);
        scrollContainer = findViewById(R.id.sl_avatar_container);
    }

    /**
     * 设置底部分割线的外边距。
     * <p>
     * Sets margins around the bottom divider line.
     */
    public void setBottomLineBottomMargins(int left, int top, int right, int bottom) {
        // The cast requires the bottom line's parent to be a LinearLayout; the existing params
        // object is changed in place rather than replaced.
        LinearLayout.LayoutParams boLp = (LinearLayout.LayoutParams) bottomLine.getLayoutParams();
        boLp.setMargins(left, top, right, bottom);
    }

    /**
     * 设置底部分割线是否可见。
     * <p>
     * Sets visibility of the bottom divider line.
     */
    public void setBottomLineVisibility(final int visibility) {
        // Accepts a layout that lacks the bottom line id.
        if (bottomLine == null) {
            return;
        }
        bottomLine.setVisibility(visibility);
    }

    /**
     * 设置头像列表布局。
     * <p>
     * Sets a list of avatars to display.
     * @param isShowMoreBtn 是否在末尾显示更多按钮
     * @param dataLoginList 展示头像数据列表
     */
    public void setData(boolean isShowMoreBtn, List<DataLogin> dataLoginList, int avatarLayoutW,int avatarLayoutH, int klength) {
        // A null list returns early and keeps the avatars already shown; an empty list clears the
        // strip.
        if (dataLoginList == null) {
            return;
        }
        avatarContainer.removeAllViews();
        final int leftItemPadding = DensityUtils.dpToPx(context, 14f);
        // Nickname width is the avatar width plus 8dp; for example, with avatarLayoutW 100px and
        // 8dp converting to 16px, each nickname is 116px wide.
        final int ivWidth = avatarLayoutW + DensityUtils.dpToPx(context,8f);

        int leg = dataLoginList.size();
        // For example, 15 entries render only the first 10, and the more tile, if requested,
        // follows the tenth.
        if (dataLoginList.size() > maxAvatarCount) {
            leg = maxAvatarCount;
        }

        for (int count = 0; count < leg; count++) {
            View avatar = LayoutInflater.from(context).inflate(R.layout.group_layout_avatar_image_view, null);
            final AvatarImageView avatarImageView = avatar.findViewById(R.id.avatar);
            TextView nickname = avatar.findViewById(R.id.nickname);
            // Null entries are skipped entirely. The more tile is added inside this branch, so it
            // appears only when the last in-range entry is non-null.
            if (dataLoginList.get(count) != null) {
                final DataLogin login = dataLoginList.get(count);
                nickname.setText(login.getNickname());
                avatarImageView.setData(login, false);
                avatarImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation runs before the report callback; both use the login captured
                        // for this entry.
                        RouteUtils.openUrl(getContext(),
                                SchemeUrls.userInfoNoSlideUrl(login.getUid()));
                        if (reportListener != null){
                            reportListener.onReport(login);
                        }
                    }
                });
                // LayoutParams here resolves to LinearLayout.LayoutParams, inherited from the
                // superclass.
                avatarImageView.setLayoutParams(new LayoutParams(avatarLayoutW,avatarLayoutH));
                ViewGroup.LayoutParams layoutParams = nickname.getLayoutParams();
                layoutParams.width = ivWidth;
                nickname.setLayoutParams(layoutParams);
                int itemPaddingleft = leftItemPadding;
                // Each item gets 14dp right padding as spacing, except the final avatar when no
                // more tile follows, so the strip ends flush. With leg 3 and no more tile, items 0
                // and 1 get 14dp and item 2 gets 0.
                if (count == leg - 1 && !isShowMoreBtn) {
                    itemPaddingleft = 0;
                }
                avatar.setPadding(0, 0, itemPaddingleft, 0);
                avatarImageView.setKLength(klength);
                avatarContainer.addView(avatar);
                if (count == leg - 1) {
                    if (isShowMoreBtn) {
                        // The more tile reuses the avatar item layout at the same size, with
                        // setKVisiable(GONE) and a fixed drawable; its nickname view gets no text.
                        View avatarMore = LayoutInflater.from(context).inflate(R.layout.group_layout_avatar_image_view, null);
                        final AvatarImageView avatarMoreView = avatarMore.findViewById(R.id.avatar);
                        avatarMoreView.setLayoutParams(new LayoutParams(avatarLayoutW,avatarLayoutH));
                        avatarMoreView.setKVisiable(GONE);
                        avatarMoreView.setImageResource(R.drawable.group_icon_avatar_more);
                        avatarMoreView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (moreListener != null) {
                                    moreListener.onMoreClick();
                                }
                            }
                        });
                        avatarContainer.addView(avatarMore);
                    }
                }
            }
        }
    }

    /**
     * 设置整体容器的外边距。
     * <p>
     * Sets margins around the layout container.
     */
    public void setLayoutMargins(int left, int top, int right, int bottom) {
        // Margins go on the scroll container, not on this view; the cast requires the container's
        // parent to be a LinearLayout.
        LinearLayout.LayoutParams boLp = (LinearLayout.LayoutParams) scrollContainer.getLayoutParams();
        boLp.setMargins(left, top, right, bottom);
    }

    /**
     * more点击监听.
     */
    public interface MoreClickListener {
        /**
         * 点击更多按钮时调用
         */
        void onMoreClick();
    }

    /**
     * Called after the profile URL is opened for a tapped avatar, with that entry's DataLogin.
     */
    public interface ReportListener {
        void onReport(DataLogin dataLogin);
    }

    /**
     * 上报回调.
     */
    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    /**
     * 设置更多按钮的点击监听事件.
     *
     * @param moreListener 监听者
     */
    public void setMoreClickListener(MoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    /**
     * 设置顶部分割线是否可见。
     * <p>
     * Sets visibility of the top divider line.
     */
    public void setTopLineVisibility(final int visibility) {
        // Accepts a layout that lacks the top line id.
        if (topLine == null) {
            return;
        }
        topLine.setVisibility(visibility);
    }
}
