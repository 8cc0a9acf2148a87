/*
 * Renders one post in a search result list: title, description, like and comment counts, a
 * bound-drama strip, author info, a topic line, an optional lottery badge, and either a video
 * panel or an image lane. setData must run first; it stores the result item and the search context
 * in fields, fills every child view, and picks the media panel from the item's type. The click
 * handlers read those same fields to open the post, the author, the first tag or the lottery, and
 * most of them then send a "search_result_content_click" analytics event built from them. Skin
 * changes reach the background through SkinCompatBackgroundHelper and applySkin.
 */
package com.solrino.collect.search.item.post;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import chat.JumpServiceLocator;

import ui.click.DebouncedClickListener;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.collect.dynamic.card.CardCommonClickListener;
import com.solrino.collect.dynamic.card.DynamicCardActions;
import com.solrino.collect.dynamic.card.DynamicTopicView;
import com.solrino.collect.dynamic.view.AvatarLayout;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.common.analytics.Analytics;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.DynamicVideoItemHandler;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.view.CanCopyTextView;
import com.solrino.unitydata.TimelineItemResp;

import media.listener.NoOpTrackListener;

import app.feed.FeedPageType;

import app.helper.Skinnable;

import java.util.HashMap;
import java.util.Map;

import skin.support.SkinCompat;
import skin.support.widget.SkinCompatBackgroundHelper;

/**
 * 全局搜索-帖子item
 */
public class PersonSearchPostItemView extends ConstraintLayout implements Skinnable {

    private View divider;
    private SearchPostBindView bindView;
    private CanCopyTextView titleView;
    private FrameLayout postContainer;
    private PersonSearchPostItemVideoView videoView;
    private PersonSearchPostImageLaneView imageLaneView;
    private CanCopyTextView descView;
    private ImageView lotteryIcon;

    private SkinCompatBackgroundHelper skinHelper;

    private TextView likeCommentView;
    private AvatarLayout avatarLayout;

    /**
     * Neither size constant is read anywhere in this class.
     */
    private final int iconSizeDp = 36;
    private final int thumbSizeDp = 50;
    /**
     * formatContent only reworks content that contains this blank-line separator.
     */
    private final String paragraphSeparator = "\n\n";

    private String sourceTag;
    private DynamicTopicView topicView;
    /**
     * Field initializers run after super() but before the rest of the constructor body, so this
     * handler and clickListener already exist when initView attaches them.
     */
    private CardCommonClickListener cardActionHandler = new DynamicCardActions();

    private String moduleType = null;

    private PostActionHelper postActionHelper;

    /**
     * Only this constructor sets sourceTag, and it sets it before initView, so the video handler
     * built there gets the tag. The XML constructors leave it null.
     */
    public PersonSearchPostItemView(@NonNull Context context, String sourceTag) {
        super(context);
        this.sourceTag = sourceTag;
        skinHelper = new SkinCompatBackgroundHelper(this);
        initView(context);
    }

    public PersonSearchPostItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);
        initView(context);
    }

    public PersonSearchPostItemView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns "" for null or empty input. Text with no "\n\n" comes back unchanged, so
     * "a\r\n\r\nb" is kept as is. Otherwise it strips "\r", splits on "\n", drops empty lines and
     * rejoins with single newlines. For example, "a\n\nb\r\n\nc" becomes "a\n\nb\n\nc", splits to
     * [a, "", b, "", c], and ends as "a\nb\nc" after the trailing newline is trimmed. Lines
     * holding only spaces are not empty, so they survive the filter until the final trim.
     */
    private String formatContent(String originContent) {
        String content = "";
        if (!TextUtils.isEmpty(originContent)) {
            if (originContent.contains(paragraphSeparator)) {
                content = originContent.replace("\r", "");
                String[] contentSplit = content.split("\n");
                StringBuilder contentBuilder = new StringBuilder();
                for (String splitItem : contentSplit) {
                    if (TextUtils.equals(splitItem, "")) {
                        continue;
                    }
                    contentBuilder.append(splitItem).append("\n");
                }
                content = contentBuilder.toString().trim();
            } else {
                content = originContent;
            }
        }
        return content;
    }

    private void initView(Context context) {
        // Inflates with attachToRoot true, so the findViewById calls below search this view's own
        // children.
        LayoutInflater.from(context).inflate(R.layout.person_search_post_item, this, true);
        setPadding(
                DensityUtils.dp2px(context, 12),
                DensityUtils.dp2px(context, 12),
                DensityUtils.dp2px(context, 12),
                DensityUtils.dp2px(context, 12));
        postActionHelper = new PostActionHelper(context);

        avatarLayout = findViewById(R.id.group_item_user_layout);
        postContainer = findViewById(R.id.post_container);
        titleView = findViewById(R.id.tv_square_title);
        titleView.setOnClickListener(clickListener);
        descView = findViewById(R.id.tv_square_desc);
        descView.setOnClickListener(clickListener);

        likeCommentView = findViewById(R.id.post_comment_like);

        lotteryIcon = findViewById(R.id.iv_lottery);
        topicView = findViewById(R.id.tv_topic);

        lotteryIcon.setOnClickListener(clickListener);

        // The image lane is added to the container before the video view. setData shows only one
        // of the two at a time, for the item types it handles.
        imageLaneView = new PersonSearchPostImageLaneView(context);
        postContainer.addView(imageLaneView);
        videoView = new PersonSearchPostItemVideoView(context);
        postContainer.addView(videoView);
        videoView.setOnVideoTypeClickListener(
                new DynamicVideoItemHandler(FeedPageType.COMMUNITY_SQUARE, 0, 0L, sourceTag));

        setOnClickListener(clickListener);

        bindView = findViewById(R.id.bind_drama_view);
        divider = findViewById(R.id.item_divider);

        // The avatar-area listeners read item without checking it, so they rely on setData having
        // stored an item before any tap.
        avatarLayout.nameView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                cardActionHandler.openUserHome(v, item);
                reportPostClick();
            }
        });

        avatarLayout.avatarView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                cardActionHandler.openRoomOrProfile(v, item,
                        17012L, 0L);
                reportPostClick();
            }
        });


        avatarLayout.comeFromContent.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Does nothing when the post has no dynamic model or no tags. Otherwise it opens
                // the timeline tab of the first tag only.
                if (item.getDynamicModel() == null || item.getDynamicModel().getTagList() == null || item.getDynamicModel().getTagList().isEmpty()) {
                    return;
                }
                DataTag dataTag = item.getDynamicModel().getTagList().get(0);
                JumpServiceLocator.getInstance().getGroupJumpService()
                        .openTimelineTab(context, dataTag.getId());
                reportPostClick();
            }
        });

        // When isCurrentCode14 is true the background is neither set here nor registered for skin
        // updates.
        if (!UserTypeChecker.getInstance().isCurrentCode14()) {
            SkinCompat.setBackgroundColor(this, R.color.color_background);
            SkinCompat.register(context, this);
        }
    }

    /**
     * Shared state written by setData and read by the click handlers and the report methods.
     */
    private DataSearchResp item;
    private String searchWord;
    private String searchType;
    private int contentType;

    /**
     * A null item returns at once and leaves every field and view as the previous call left it.
     */
    public void setData(
            DataSearchResp timelineItemResp,
            String searchWord,
            NoOpTrackListener trackListener,
            int position,
            String searchType,
            String moduleType,
            boolean needDivider,
            int contentType) {
        if (timelineItemResp == null) {
            return;
        }
        item = timelineItemResp;
        this.searchWord = searchWord;
        this.searchType = searchType;
        this.moduleType = moduleType;
        this.contentType = contentType;

        setLikeComment(timelineItemResp);
        titleView.setSourceText(timelineItemResp.getTitle(), searchWord);
        descView.setSourceText(formatContent(timelineItemResp.getContent()), searchWord);
        bindView.setData(
                timelineItemResp,
                searchWord,
                searchType,
                moduleType,
                DisplayUtils.dpToPx(12),
                false,
                contentType);

        // The helper is filled before the switch because the video view and the image lane receive
        // it during their setData calls.
        postActionHelper.setItem(item);
        postActionHelper.setSearchWord(searchWord);
        postActionHelper.setModuleType(moduleType);
        postActionHelper.setSearchType(searchType);

        // For any item type other than 12 or 38, neither panel's visibility, the lottery icon nor
        // the avatar is touched, so they keep whatever an earlier call set.
        switch (timelineItemResp.getItemType()) {
            case 12: // video
                imageLaneView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                videoView.setData(timelineItemResp, trackListener, position, postActionHelper);
                DataHomeVideoContent videoContent = timelineItemResp.getVideoResp();
                // With no video payload the lottery icon is hidden (status 0), but the avatar
                // keeps its previous data.
                if (videoContent != null) {
                    updateLotteryStatus(videoContent.getLotteryStatus());
                    setAvatarLayoutData(videoContent.getUserResp());
                } else {
                    updateLotteryStatus(0);
                }

                break;
            case 38: // image and text
                videoView.setVisibility(View.GONE);
                imageLaneView.setVisibility(View.VISIBLE);
                // When the image-text payload is missing, the image lane is shown without new
                // data, and the lottery and avatar are left unchanged.
                if (timelineItemResp.getImgTxtResp() != null) {
                    imageLaneView.setData(
                            timelineItemResp.getImgTxtResp().getImgList(),
                            timelineItemResp.getUserResp(), postActionHelper);
                    DataImgTxtResp imgTextContent = timelineItemResp.getImgTxtResp();
                    if (imgTextContent != null) {
                        updateLotteryStatus(imgTextContent.getLotteryStatus());
                        setAvatarLayoutData(imgTextContent.getUserResp());
                    }
                }
                break;
            default:
                break;
        }

        if (needDivider) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }

        topicView.setData(timelineItemResp);
    }

    /**
     * Passes the comment count before the like count, so the placeholders in
     * person_search_post_like_comment must follow that order.
     */
    public void setLikeComment(DataSearchResp resp) {
        if (resp == null) {
            return;
        }
        likeCommentView.setText(
                String.format(
                        getContext().getString(R.string.person_search_post_like_comment),
                        resp.getCommentCount(),
                        resp.getLikeCount()));
    }

    /**
     * Records a tap that opened the post, its author, or its first tag. "group" is put even when
     * it is null (no tag resp). radioId is added only when a type 12 or type 38 payload has a
     * bound drama, and module_type only when it is non-null.
     */
    private void reportPostClick() {
        Map<String, String> map = new HashMap<>(6);
        map.put("search_word", searchWord);
        map.put("search_type", searchType);
        map.put("user", String.valueOf(item.getAuthorUid()));
        map.put("biz_type", String.valueOf(item.getBizType()));
        map.put("dynamic_type", "1");
        map.put("content_id", String.valueOf(item.getContentId()));
        map.put("group", item.getTagResp() != null ? String.valueOf(item.getTagResp().getId()) : null);

        DataRadioDrama dataRadioDrama = null;
        switch (item.getItemType()) {
            case 12:
                if (item.getVideoResp() != null) {
                    dataRadioDrama = item.getVideoResp().getBindDramaResp();
                }
                break;
            case 38:
                if (item.getImgTxtResp() != null) {
                    dataRadioDrama = item.getImgTxtResp().getBindDramaResp();
                }
                break;
            default:
                break;
        }
        if (dataRadioDrama != null) {
            map.put("radioId", String.valueOf(dataRadioDrama.getRadioDramaId()));
        }
        if (moduleType != null) {
            map.put("module_type", moduleType);
        }
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "search_result_content_click")
                .setEventType("1")
                .setParams(map)
                .build();
    }

    /**
     * Returns the frame that holds both the image lane and the video view.
     */
    public View getContainer() {
        return postContainer;
    }

    public PersonSearchPostItemVideoView getVideoView() {
        return videoView;
    }

    public void setBackgroundColorId(int colorId) {
        if (skinHelper != null) {
            skinHelper.setBackgroundColorId(colorId);
        }
    }

    /**
     * skinHelper is still null while the superclass constructor runs, so every skin method checks
     * it first.
     */
    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * After the helper applies the skin, the background is always reset to color_background,
     * whatever colour id the helper holds.
     */
    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
        SkinCompat.setBackgroundColor(this, R.color.color_background);
    }

    public void onRadioDramaBound(DataRadioDrama bindDrama) {

    }

    /**
     * 设置头像布局数据。
     *
     * @param timelineItemResp 数据
     */
    private void setAvatarLayoutData(@Nullable DataLogin timelineItemResp) {
        // Passes the stored search word before the user data, and the full search item as the
        // bottom data, so setData must have set item and searchWord first.
        if (avatarLayout != null) {
            avatarLayout.setKeyWord(searchWord);
            avatarLayout.setData(timelineItemResp);
            avatarLayout.setIsShowGroupFrom(true);
            avatarLayout.setShowTopText(false);
            avatarLayout.setBottomData(item);
        }
    }

    /**
     * One debounced listener is shared by the row, the title, the description and the lottery
     * icon. Taps are ignored until setData stores an item.
     */
    private DebouncedClickListener clickListener =
            new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    int resId = v.getId();
                    if (item == null) {
                        return;
                    }
                    // The item itself, its title or its description opens the post
                    if (v == PersonSearchPostItemView.this
                            || resId == R.id.tv_square_title
                            || resId == R.id.tv_square_desc) {
                        // Casts the view's context to Activity, so this tap throws a
                        // ClassCastException if the row was inflated with a non-Activity context.
                        JumpServiceLocator.getInstance()
                                .getGroupJumpService()
                                .openTimelineItemDefault((Activity) getContext(), item,
                                        18001L,
                                        FeedPageType.DYNAMIC,
                                        0,
                                        0,
                                        140
                                        , false);
                        reportPostClick();
                    } else if (resId == R.id.iv_lottery) {
                        // Video items take the lottery id from the video payload, and every other
                        // type takes it from the image-text payload. A missing payload gives 0,
                        // which is still passed to jumpToLottery. A lottery tap sends no analytics
                        // event.
                        long lotteryId = 0;
                        if (item.isItemTypeVideo()) {
                            lotteryId =
                                    item.getVideoResp() != null
                                            ? item.getVideoResp().getLotteryId()
                                            : 0L;
                        } else {
                            lotteryId =
                                    item.getImgTxtResp() != null
                                            ? item.getImgTxtResp().getLotteryId()
                                            : 0L;
                        }
                        JumpServiceLocator.getInstance()
                                .getVideoJumpService()
                                .jumpToLottery(getContext(), lotteryId);
                    }
                }
            };


    /**
     * Builds the same parameters as reportPostClick, without content_id, under the event
     * "click_radioplay_card". It calls getTagResp().getId() directly.
     */
    private void reportRadioPlayClick() {
        Map<String, String> map = new HashMap<>(6);
        map.put("search_word", searchWord);
        map.put("search_type", searchType);
        map.put("user", String.valueOf(item.getAuthorUid()));
        map.put("biz_type", String.valueOf(item.getBizType()));
        map.put("dynamic_type", "1");
        map.put("group", String.valueOf(item.getTagResp().getId()));

        DataRadioDrama dataRadioDrama = null;
        switch (item.getItemType()) {
            case 12:
                if (item.getVideoResp() != null) {
                    dataRadioDrama = item.getVideoResp().getBindDramaResp();
                }
                break;
            case 38:
                if (item.getImgTxtResp() != null) {
                    dataRadioDrama = item.getImgTxtResp().getBindDramaResp();
                }
                break;
            default:
                break;
        }
        if (dataRadioDrama != null) {
            map.put("radioId", String.valueOf(dataRadioDrama.getRadioDramaId()));
        }
        if (moduleType != null) {
            map.put("module_type", moduleType);
        }
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "click_radioplay_card")
                .setEventType("1")
                .setParams(map)
                .build();
    }

    /**
     * Like reportPostClick, but puts the content id under "dynamic" and sends the event
     * "dynamic_group_click".
     */
    private void reportGroupClick() {
        Map<String, String> map = new HashMap<>(6);
        map.put("search_word", searchWord);
        map.put("search_type", searchType);
        map.put("user", String.valueOf(item.getAuthorUid()));
        map.put("biz_type", String.valueOf(item.getBizType()));
        map.put("dynamic_type", "1");
        map.put("dynamic", String.valueOf(item.getContentId()));
        map.put("group", String.valueOf(item.getTagResp().getId()));

        DataRadioDrama dataRadioDrama = null;
        switch (item.getItemType()) {
            case 12:
                if (item.getVideoResp() != null) {
                    dataRadioDrama = item.getVideoResp().getBindDramaResp();
                }
                break;
            case 38:
                if (item.getImgTxtResp() != null) {
                    dataRadioDrama = item.getImgTxtResp().getBindDramaResp();
                }
                break;
            default:
                break;
        }
        if (dataRadioDrama != null) {
            map.put("radioId", String.valueOf(dataRadioDrama.getRadioDramaId()));
        }
        if (moduleType != null) {
            map.put("module_type", moduleType);
        }
        Analytics.getInstance()
                .createEventBuilderForPage(getContext(), "consume", "dynamic_group_click")
                .setEventType("1")
                .setParams(map)
                .build();
    }

    /**
     * TextUtils.isEmpty counts both null and a zero-length builder as empty, and in either case
     * the view is hidden.
     */
    private void setTextOrHide(TextView textView, SpannableStringBuilder text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Status 1 shows the wait icon and status 2 the complete icon. Any other value, including 0
     * when no payload exists, hides the badge.
     */
    private void updateLotteryStatus(int lotteryStatus) {
        if (lotteryStatus == 1) {
            lotteryIcon.setVisibility(View.VISIBLE);
            lotteryIcon.setImageResource(R.drawable.base_icon_lottery_wait_big);
        } else if (lotteryStatus == 2) {
            lotteryIcon.setVisibility(View.VISIBLE);
            lotteryIcon.setImageResource(R.drawable.base_icon_lottery_complete_big);
        } else {
            lotteryIcon.setVisibility(View.GONE);
        }
    }
}
