/*
 * Base view holder for radio-drama style timeline items, also extended by NovelViewHolder. Binding
 * first calls bindComment with the item's comment list: when the first comment has text it becomes
 * a quote with its author and like control, otherwise the description and owner are shown. The
 * like button toggles a like on the quoted comment through DynamicLikeUtils, using the root id
 * stored by bindComment. Clicks map the adapter position back to the data list and go to
 * handleItemClick, which subclasses override.
 */
package com.solrino.group.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.dynamic.util.DynamicLikeUtils;
import com.solrino.collect.dynamic.view.SparkButton;
import com.solrino.data.comment.DataComment;
import com.solrino.data.live.DataRoomCoverIcon;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.group.GroupColorHelper;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.log.AppLogger;
import timeline2.ImageToggleListener;
import ui.click.DebouncedClickListener;

class RadioDramaViewHolder extends BaseViewHolder {

    /**
     * The list has two header views, so the data index is the adapter position minus 2.
     */
    private static final int HEADER_COUNT = 2; // 头部视图数量

    private Context context;
    private boolean lowEndDevice;
    /**
     * Pixel width given to TextUtils.ellipsize when building the quote text.
     */
    private final int maxTextWidth;
    protected final String bizType;
    protected final int imageWidth;
    private int iconSize;
    /**
     * Stays -1 until bindComment stores a root id; the like listener refuses to toggle while it is
     * -1.
     */
    private long rootId = -1;
    /**
     * Placeholder text appended to the quote and then covered by the quote image span.
     */
    private static final String COMMA_MARKER = "COMMA";

    public RadioDramaViewHolder(LayoutInflater inflater, ViewGroup parent, BaseListRecyclerAdapter adapter, String bizType) {
        super(inflater.inflate(R.layout.group_item_f_novel_radio, parent, false), adapter);
        this.bizType = bizType;
        lowEndDevice = DeviceUtils.isMemoryLow();
        context = parent.getContext();
        // Three times the space left after 181 dp of other content, minus 25 dp. Example: on a 360
        // dp wide screen, (360 - 181) * 3 - 25 = 512 dp worth of pixels.
        maxTextWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 181f)) * 3 - DensityUtils.dip2px(context, 25f);
        // Sizes in dp: 95 for the square cover and 14 for the comment icon.
        imageWidth = 95;
        iconSize = 14;
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // handleItemClick runs first, then this radio event is logged for every click, in
                // subclasses too.
                Object object = getItem(adapter);
                handleItemClick(v, object);
                AnalyticsUtil.logEventSimple(context, "um_event_click_radio_index_group_page");
            }
        });
        setupLikeButton();
    }

    /**
     * Example: adapter position 4 reads data item 2.
     */
    private Object getItem(BaseListRecyclerAdapter adapter) {
        return adapter.getItem(getAdapterPosition() - HEADER_COUNT);
    }

    /**
     * Wired once per holder; the listener reads the button's tag and rootId at click time, so it
     * follows whichever item was bound last.
     */
    private void setupLikeButton() {
        TextView likeText = (TextView) getView(R.id.tv_like);
        SparkButton likeButton = (SparkButton) getView(R.id.iv_like);
        likeText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the like count text acts the same as tapping the button.
                        likeButton.performClick();
                    }
                });
        likeButton.setEventListener(
                new ImageToggleListener() {
                    @Override
                    public void setLiked(ImageView button, boolean liked) {
                        Object tag = likeButton.getTag();
                        AppLogger.common(
                                RadioDramaViewHolder.class.getSimpleName(), "rootId:" + rootId);
                        // Toggles only when a comment was bound as the tag and a root id is set;
                        // otherwise the button is forced back to unchecked.
                        if (tag instanceof DataComment && rootId != -1) {
                            DynamicLikeUtils.toggleCommentLike(
                                    bizType, rootId, (DataComment) tag, likeButton, likeText);
                        } else {
                            likeButton.setChecked(false);
                        }
                    }

                    @Override
                    public void setCollected(ImageView button, boolean collected) {
                    }

                    @Override
                    public void setFollowed(ImageView button, boolean followed) {

                    }
                });
    }

    // 页面绑定
    protected String bindComment(long rootId, List<DataComment> commentRespList) {
        // Reads only the first comment of the list. Returns its content, or null when the list is
        // null, empty or starts with null, and callers use that result to choose between quote and
        // description.
        String commentContent = null;
        DataLogin userInfo = null;
        boolean liked = false;
        int likeCount = 0;

        SparkButton likeButton = (SparkButton) getView(R.id.iv_like);
        if (commentRespList != null && commentRespList.size() > 0) {
            DataComment dataComment = commentRespList.get(0);
            if (dataComment != null) {
                // rootId and the tag are updated together, so a like toggle uses this item's root
                // id with this comment.
                this.rootId = rootId;
                likeButton.setTag(dataComment);
                userInfo = dataComment.getUserInfo();
                commentContent = dataComment.getContent();
                liked = dataComment.getIsLiked() == 1;
                likeCount = dataComment.getLikeCount();
            } else {
                likeButton.setTag(null);
            }
        }

        boolean showQuote = !TextUtils.isEmpty(commentContent);
        if (showQuote) {
            bindAuthor(userInfo);
            // A zero like count shows the generic like label instead of the number; example: 0
            // shows the label, 12 shows "12".
            setText(R.id.tv_like,
                    likeCount > 0 ? String.valueOf(likeCount) : StringResUtil
                            .getString(likeButton.getContext(),
                                    R.string.comment_common_zan));
            // Sets the checked state from the comment's isLiked flag, where 1 means liked.
            likeButton.setChecked(liked);
        }
        // The like group and the left quote mark appear only when the comment has text.
        setVisibleIf(R.id.like_group, showQuote);
        setVisibleIf(R.id.left_comma, showQuote);
        return commentContent;
    }

    // 点击跳转、统计，子类可扩展
    protected void handleItemClick(View v, Object object) {
        // extractRadioDrama returns non-null only for a TimelineItemResp, so the cast further down
        // holds.
        DataRadioDrama radioItem = extractRadioDrama(object);
        if (radioItem != null) {
            JumpServiceLocator.getInstance().getRadioJumpService()
                    .openRadioEpisode(v.getContext(), radioItem.getRadioDramaId(), radioItem.getBizType());
            TimelineItemResp item = (TimelineItemResp) object;
            GroupFindTracker.trackTimelineClick(item);
            ServiceHub.getInstance().getCommonExpandService().onTimelineItemClick(v.getContext(), item.getItemType());
        }
    }

    // 评论数、评论图标
    protected void showComments(long commentCount, String commentPic) {
        // The count is formatted with the member-count formatter; the icon uses the 14 dp iconSize
        // for both sides.
        setText(R.id.tv_comment_number,
                GroupColorHelper.formatMemberCount(commentCount));
        UxinImageLoader.getInstance().displayWithSize((ImageView) getView(R.id.iv_comment),
                commentPic,
                R.drawable.base_icon_comment_heat_low,
                iconSize, iconSize);
    }

    // 图标列表
    protected void showIcons(List<DataRoomCoverIcon> coverIcons) {
        ((GroupFindIconsLayout) getView(R.id.icon_layout)).setData(coverIcons);
    }

    /**
     * A null user leaves the nickname empty, while the avatar view receives the null itself.
     */
    protected void bindAuthor(DataLogin data) {
        AvatarImageView avatar = (AvatarImageView) getView(R.id.iv_avatar);
        avatar.setData(data);
        setText(R.id.tv_nickname, data != null ? data.getNickname() : "");
    }

    /**
     * Ellipsizes the quote to maxTextWidth with the text view's own paint, then draws a 12 by 10
     * dp closing quote image at the end.
     */
    protected void showQuoteText(String quoteContent, TextView tvContent) {
        TextPaint paint = tvContent.getPaint();
        // Copies the view's text size into its paint so ellipsize measures with the size actually
        // drawn.
        paint.setTextSize(tvContent.getTextSize());
        CharSequence text = TextUtils.ellipsize(quoteContent, paint,
                maxTextWidth, TextUtils.TruncateAt.END);
        // Example: "abc" becomes "abcCOMMA", length 8, and the span covers indices 3 to 8, so the
        // marker is drawn as the quote icon.
        SpannableString spannableString = new SpannableString(text + COMMA_MARKER);
        int length = spannableString.length();
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.group_icon_dynamic_quotes_right);
        drawable.setBounds(0, 0,
                DensityUtils.dip2px(tvContent.getContext(), 12f),
                DensityUtils.dip2px(tvContent.getContext(), 10f));
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(span, length - COMMA_MARKER.length(),
                length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
    }

    @Override
    public void bindData(Object object) {
        // Returns early for items without radio-drama data, leaving the previous binding in place.
        DataRadioDrama data = extractRadioDrama(object);
        if (data == null) return;
        // bindComment runs first because its return value decides between the quote and the
        // description with the owner.
        String quoteContent = bindComment(data.getRadioDramaId(), data.getCommentRespList());
        boolean showQuote = !TextUtils.isEmpty(quoteContent);
        TextView tvContent = (TextView) getView(R.id.tv_content);
        if (showQuote) {
            showQuoteText(quoteContent, tvContent);
        } else {
            tvContent.setText(data.getDesc());
            bindAuthor(data.getOwnerResp());
        }
        setText(R.id.tv_title, data.getTitle());
        UxinImageLoader.getInstance().displayWithOptions((ImageView) getView(R.id.view_cover),
                data.getCoverPic(),
                ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                        .setResizeSizeDp(imageWidth,imageWidth)
                        .setForceStaticImage(lowEndDevice)
        );
        showComments(data.getCommentCount(), data.getCommentPic());
        showIcons(data.getIconUrlList());
    }

    /**
     * Returns null for any object that is not a TimelineItemResp; bindData and handleItemClick
     * both depend on that.
     */
    private DataRadioDrama extractRadioDrama(Object object) {
        if (!(object instanceof TimelineItemResp)) return null;
        return ((TimelineItemResp) object).getRadioDramaResp();
    }

}
