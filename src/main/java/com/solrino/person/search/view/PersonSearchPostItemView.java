/*
 * Renders one post (video or image-and-text) in a search result list and turns taps on it into
 * navigation and analytics events. A caller passes a search response to setData. That call stores
 * it as the current post, fills the tag and author header, title, body text, bound drama and like
 * and comment counts, and shows either the image lane or the video child inside the shared post
 * container. The same stored post, search word, search type and module type are read later by the
 * click listener and the report methods, so clicks do nothing until setData has run once. Skin
 * changes reach the background through a SkinCompatBackgroundHelper.
 */
package com.solrino.person.search.view;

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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.data.im.DataImgTxtResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.router.RouteManager;
import chat.JumpServiceLocator;
import com.solrino.base.utils.RouterUtils;
import com.solrino.base.view.CanCopyTextView;
import com.solrino.base.view.InteractionCardView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.dynamic.DynamicSourcePage;
import com.solrino.dynamic.card.video.VideoTypeClickListener;
import com.solrino.library.utils.device.DensityUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.ui.view.SpannableUtils;
import com.solrino.person.search.report.SearchReportHelper;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.res.NumberUtils;
import com.solrino.theme.ColorUtils;
import com.solrino.yocamediaplayer.manager.PlayerManager;

import java.util.HashMap;
import java.util.Map;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class PersonSearchPostItemView extends ConstraintLayout implements SkinCompatSupportable {

    /**
     * Size handed to the image loader for the tag cover icon, paired with coverHeight below.
     */
    private final int coverWidth = 36;
    private final int coverHeight = 50;
    private TextView groupName;
    private ImageView groupIcon;
    private TextView groupUserName;
    private UserIdentificationInfoLayout userIdentityView;

    private FrameLayout postContainer;
    private CanCopyTextView squareTitle;
    private CanCopyTextView squareDesc;
    private TextView likeCommentText;
    private View groupContainer;
    private ImageView lotteryIcon;

    //图文
    private PersonSearchPostImageLaneView imageLaneView;

    //视频
    private PersonSearchPostItemVideoView videoView;

    private String searchWord;
    private String searchType;
    private SearchReportHelper statHelper;

    private SearchPostDramaView dramaView;
    private View divider;
    private InteractionCardView interactionCard;

    /**
     * Marker checked by normalizeContent; text without a blank line is shown exactly as received.
     */
    private final String doubleNewline = "\n\n";

    private SkinCompatBackgroundHelper skinHelper;
    /**
     * Stays null unless setData supplies one, and the click reports add "module_type" only when it
     * is non-null.
     */
    private String moduleType = null;
    private String pageSource;


    /**
     * Inflation constructor; the skin helper reads background attributes from the XML before the
     * child views are built. pageSource is still null when initViews creates the video click
     * listener.
     */
    public PersonSearchPostItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);
        initViews(context);
    }

    public PersonSearchPostItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * Code-built constructor; pageSource is assigned before initViews so the
     * VideoTypeClickListener receives it. There are no XML attributes for the skin helper to load.
     */
    public PersonSearchPostItemView(Context context, String pageSource) {
        super(context);
        this.pageSource = pageSource;
        skinHelper = new SkinCompatBackgroundHelper(this);
        initViews(context);
    }

    /**
     * Inflates the layout into this view, applies 12dp padding on every side, wires mClickListener
     * to the header, text and lottery views and to the view itself, and adds the image lane and
     * video views as children of postContainer. setData toggles their visibility later.
     * mClickListener is a field initializer, so it is already set by the time this runs after the
     * superclass constructor.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.person_search_post_item, this, true);
        int padding = DensityUtils.dip2px(context, 12f);
        setPadding(padding, padding, padding, padding);
        statHelper = new SearchReportHelper(context);
        groupIcon = findViewById(R.id.iv_icon_group);
        groupName = findViewById(R.id.tv_group_name);
        groupUserName = findViewById(R.id.tv_group_user_name);
        groupUserName.setOnClickListener(mClickListener);
        userIdentityView = findViewById(R.id.user_identity_view);
        postContainer = findViewById(R.id.post_container);
        squareTitle = findViewById(R.id.tv_square_title);
        squareTitle.setOnClickListener(mClickListener);
        squareTitle.setMeasureTextSize(24);
        squareDesc = findViewById(R.id.tv_square_desc);
        squareDesc.setMeasureTextSize(16);
        squareDesc.setOnClickListener(mClickListener);
        likeCommentText = findViewById(R.id.post_comment_like);
        groupContainer = findViewById(R.id.group_container);
        lotteryIcon = (ImageView) findViewById(R.id.iv_lottery);
        lotteryIcon.setOnClickListener(mClickListener);
        groupContainer.setOnClickListener(mClickListener);
        imageLaneView = new PersonSearchPostImageLaneView(context);
        postContainer.addView(imageLaneView);
        videoView = new PersonSearchPostItemVideoView(context);
        postContainer.addView(videoView);
        videoView.setOnVideoTypeClickListener(new VideoTypeClickListener(DynamicSourcePage.COMMUNITY_SQUARE, 0, 0L, pageSource));
        setOnClickListener(mClickListener);
        dramaView = this.findViewById(R.id.bind_drama_view);
        dramaView.setCollectionRes(R.color.color_989A9B, R.drawable.person_icon_drama_collect_gray);
        divider = findViewById(R.id.item_divider);
        interactionCard = findViewById(R.id.interaction_card_search);

        ColorUtils.setBackgroundColorRes(this, R.color.color_background);
        ColorUtils.applyTheme(context, this);
    }

    /**
     * Post bound by the last setData call and read by the click listener and the report builders;
     * it is null until then.
     */
    private TimelineItemResp post;

    /**
     * Rebinds every part of the row, so the view can be reused for another result. A null data
     * argument leaves the previous content and post in place. isShow controls only the bottom
     * divider.
     */
    public void setData(DataSearchResp data, String searchWord, PlayerManager player, int index, String searchType, String moduleType, boolean isShow) {
        if (data == null) {
            return;
        }
        post = data;
        // The search fields must be stored before bindTagAndUser runs, because it highlights names
        // using the searchWord field rather than the argument.
        this.searchWord = searchWord;
        this.searchType = searchType;
        this.moduleType = moduleType;
        bindTagAndUser(data);
        setLikeComment(data);
        //标题内容
        squareTitle.setSourceText(data.getTitle(), searchWord);
        squareDesc.setSourceText(normalizeContent(data.getContent()), searchWord);
        dramaView.setData(data, searchWord, searchType, searchWord, moduleType);

        // The report helper is filled before the switch because the video and image children
        // receive it there.
        statHelper.setData(post);
        statHelper.setSearchWord(searchWord);
        statHelper.setModuleType(moduleType);
        statHelper.setSearchType(searchType);
        //图文或视频（12：视频，38：图文）
        switch (data.getItemType()) {
            case 12:
                imageLaneView.setVisibility(GONE);
                videoView.setVisibility(VISIBLE);
                videoView.setData(data, player, index, statHelper);

                DataHomeVideoContent videoContentResp = data.getVideoResp();
                if (null != videoContentResp) {
                    updateLotteryStatus(videoContentResp.getLotteryStatus());
                } else {
                    updateLotteryStatus(0);
                }
                break;
            case 38:
                videoView.setVisibility(GONE);
                imageLaneView.setVisibility(VISIBLE);
                if (data.getImgTxtResp() != null) {
                    //设置图片列表
                    imageLaneView.setData(data.getImgTxtResp().getImgList(), data.getUserResp(),statHelper);
                    DataImgTxtResp dataImgTxtResp = data.getImgTxtResp();
                    if (dataImgTxtResp != null) {
                        updateLotteryStatus(dataImgTxtResp.getLotteryStatus());
                    }
                }
                break;
        }

        if (isShow) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
    }

    /**
     * Status 1 shows the waiting lottery icon, 2 shows the completed one, and any other value
     * (including the 0 used when a video has no video response) hides it.
     */
    private void updateLotteryStatus(int lotteryStatus) {
        if (lotteryStatus == 1) {
            lotteryIcon.setVisibility(VISIBLE);
            lotteryIcon.setImageResource(R.drawable.base_icon_lottery_wait_big);
        } else if (lotteryStatus == 2) {
            lotteryIcon.setVisibility(VISIBLE);
            lotteryIcon.setImageResource(R.drawable.base_icon_lottery_complete_big);
        } else {
            lotteryIcon.setVisibility(GONE);
        }
    }

    /**
     * When there is no tag, both the tag icon and tag name are hidden. Names are highlighted
     * against searchWord and hidden by setTextOrHide when the result is empty.
     */
    private void bindTagAndUser(DataSearchResp data) {
        //标签和用户
        if (data.getTagResp() != null) {
            groupIcon.setVisibility(VISIBLE);
            ImageLoader.getInstance().displayImage(groupIcon, data.getTagResp().getCoverPicUrl(), ImageOptions.create().setSize(coverWidth, coverHeight)
                    .setPlaceholder(R.drawable.bg_placeholder_94_53));
            setTextOrHide(groupName, SpannableUtils.highlightDefault(data.getTagResp().getName(), searchWord));
        } else {
            groupIcon.setVisibility(GONE);
            groupName.setVisibility(GONE);
        }
        // The author comes from getUserRespFromChild. The interaction card is shown only when that
        // author has a card response.
        DataLogin userResp = data.getUserRespFromChild();
        if (userResp != null) {
            setTextOrHide(groupUserName, SpannableUtils.highlightDefault(userResp.getNickname(), searchWord));
            userIdentityView.bindUser(userResp, false);

            if (null != userResp.getCardResp()) {
                interactionCard.setVisibility(View.VISIBLE);
                interactionCard.setData(userResp);
            } else {
                interactionCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Formats the localized string with the comment count first and the like count second. A null
     * bean leaves the old text.
     */
    public void setLikeComment(DataSearchResp bean) {
        if (bean == null) {
            return;
        }
        likeCommentText.setText(String.format(getContext().getString(R.string.person_search_post_like_comment),
                bean.getCommentCount(), bean.getLikeCount()));
    }

    /**
     * A null or zero-length builder hides the view. Otherwise the view is made visible, so a row
     * that had been hidden reappears when reused.
     */
    private void setTextOrHide(TextView view, SpannableStringBuilder sb) {
        if (TextUtils.isEmpty(sb)) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
            view.setText(sb);
        }
    }

    /**
     * Routes taps by view id after SafeClickListener has filtered them. Clicks before any setData
     * are ignored because post is null.
     */
    private SafeClickListener mClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            int viewId = v.getId();
            if (post == null) {
                return;
            }
            if (viewId == R.id.tv_group_user_name) {
                RouterUtils.jump(getContext(), NumberUtils.buildUserPageUri(post.getAuthorUid()));
            } else if (viewId == R.id.group_container) {
                if (post.getTagResp() != null) {
                    RouterUtils.jump(getContext(), NumberUtils.buildGroupPageUri(post.getTagResp().getId()));
                    reportDynamicGroupClick();
                }
            } else if (v == PersonSearchPostItemView.this || viewId == R.id.tv_square_title || viewId == R.id.tv_square_desc) {
                JumpServiceLocator.getInstance().getGroupJumpService().openTimelineItemDefault((Activity) getContext(), post, 18001L, DynamicSourcePage.DYNAMIC, 0, 0, 140, false);
                reportDynamicClick();
            } else if (viewId == R.id.iv_lottery) {
                // The lottery id is taken from the video response when isItemTypeVideo is true and
                // from the image-text response otherwise. It stays 0 if the matching response is
                // missing.
                long lotteryId = 0;
                if (post.isItemTypeVideo()) {
                    if (post.getVideoResp() != null) {
                        lotteryId = post.getVideoResp().getLotteryId();
                    }
                } else {
                    if (post.getImgTxtResp() != null) {
                        lotteryId = post.getImgTxtResp().getLotteryId();
                    }
                }
                RouteManager.getInstance().getLotteryRouter().openLotteryDetail(getContext(), lotteryId);
            }
        }
    };

    /**
     * 获取图片（图文，视频）的父容器
     */
    public View getContainer() {
        return postContainer;
    }

    /**
     * Exposes the video child so callers can reach the player-bound view directly, for example to
     * control playback from the list.
     */
    public PersonSearchPostItemVideoView getVideoView() {
        return videoView;
    }

    /**
     * Updates only the favorite state of the bound drama view, keyed by drama id. A null drama is
     * ignored.
     */
    public void updateDramaFavorite(DataRadioDrama drama) {
        if (null == drama) {
            return;
        }
        dramaView.updateFavoriteStatus(drama.getRadioDramaId(), drama.getIsFavorite());
    }

    /**
     * Drops empty lines from text that contains a blank line. For example, "a\n\n\nb\n" splits
     * into "a", "", "", "b"; the empty parts are skipped, giving "a\nb\n", which trims to "a\nb".
     * Lines holding only spaces are not empty and are kept.
     */
    private String normalizeContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // The check runs before carriage returns are removed, so "a\r\n\r\nb" has no "\n\n" and is
        // returned unchanged.
        if (!content.contains(doubleNewline)) {
            return content;
        }
        content = content.replace("\r", "");
        String[] strs = content.split("\n");
        StringBuilder sb = new StringBuilder();
        for (String str : strs) {
            if (TextUtils.equals(str, "")) {
                continue;
            }
            sb.append(str);
            sb.append("\n");
        }
        // trim removes the trailing newline added after the last line, and also any leading
        // whitespace on the first line.
        return sb.toString().trim();
    }

    /**
     * Builds the "dynamic_click" event from the stored post and search context. "group" is put as
     * null when the post has no tag. "radioId" is added only when the video or image-text response
     * has a bound drama.
     */
    private void reportDynamicClick() {
        Map<String, String> map = new HashMap<>(6);
        map.put("search_word", searchWord);
        map.put("search_type", searchType);
        map.put("user", String.valueOf(post.getAuthorUid()));
        map.put("biz_type", String.valueOf(post.getBizType()));
        map.put("dynamic_type", "1");
        map.put("dynamic", String.valueOf(post.getContentId()));
        map.put("group", post.getTagResp() != null ? String.valueOf(post.getTagResp().getId()) : null);
        DataRadioDrama bindDrama = null;
        // Picks the bound drama from the response matching the item type. Other types add no
        // "radioId".
        switch (post.getItemType()) {
            case 12:
                if (post.getVideoResp() != null) {
                    bindDrama = post.getVideoResp().getBindDramaResp();
                }
                break;
            case 38:
                if (post.getImgTxtResp() != null) {
                    bindDrama = post.getImgTxtResp().getBindDramaResp();
                }
                break;
        }
        if (bindDrama != null) {
            map.put("radioId", String.valueOf(bindDrama.getRadioDramaId()));
        }
        if (moduleType != null) {
            map.put("module_type", moduleType);
        }
        AnalyticsTracker.getInstance()
                .newEvent(getContext(), "consume", "dynamic_click")
                .setEventType("1")
                .setExtraParams(map).report();
    }

    /**
     * Same parameters as reportDynamicClick but sent as "dynamic_group_click". It is only reached
     * from the group branch of the click listener, after the tag has been checked for null.
     */
    private void reportDynamicGroupClick() {
        Map<String, String> map = new HashMap<>(6);
        map.put("search_word", searchWord);
        map.put("search_type", searchType);
        map.put("user", String.valueOf(post.getAuthorUid()));
        map.put("biz_type", String.valueOf(post.getBizType()));
        map.put("dynamic_type", "1");
        map.put("dynamic", String.valueOf(post.getContentId()));
        map.put("group", String.valueOf(post.getTagResp().getId()));
        DataRadioDrama bindDrama = null;
        switch (post.getItemType()) {
            case 12:
                if (post.getVideoResp() != null) {
                    bindDrama = post.getVideoResp().getBindDramaResp();
                }
                break;
            case 38:
                if (post.getImgTxtResp() != null) {
                    bindDrama = post.getImgTxtResp().getBindDramaResp();
                }
                break;
        }
        if (bindDrama != null) {
            map.put("radioId", String.valueOf(bindDrama.getRadioDramaId()));
        }
        if (moduleType != null) {
            map.put("module_type", moduleType);
        }
        AnalyticsTracker.getInstance()
                .newEvent(getContext(), "consume", "dynamic_group_click")
                .setEventType("1")
                .setExtraParams(map).report();

    }

    /**
     * Builds a "click_radioplay_card" event with the same search and author fields, without the
     * "dynamic" content id. It reads the tag id without checking it, so the stored post must have
     * a tag.
     */
    private void reportRadioPlayClick() {
        Map<String, String> map = new HashMap<>(6);
        map.put("search_word", searchWord);
        map.put("search_type", searchType);
        map.put("user", String.valueOf(post.getAuthorUid()));
        map.put("biz_type", String.valueOf(post.getBizType()));
        map.put("dynamic_type", "1");
        map.put("group", String.valueOf(post.getTagResp().getId()));
        DataRadioDrama bindDrama = null;
        switch (post.getItemType()) {
            case 12:
                if (post.getVideoResp() != null) {
                    bindDrama = post.getVideoResp().getBindDramaResp();
                }
                break;
            case 38:
                if (post.getImgTxtResp() != null) {
                    bindDrama = post.getImgTxtResp().getBindDramaResp();
                }
                break;
        }
        if (bindDrama != null) {
            map.put("radioId", String.valueOf(bindDrama.getRadioDramaId()));
        }
        if (moduleType != null) {
            map.put("module_type", moduleType);
        }
        AnalyticsTracker.getInstance()
                .newEvent(getContext(), "consume", "click_radioplay_card")
                .setEventType("1")
                .setExtraParams(map).report();

    }

    /**
     * Reapplies the skin background through the helper, then sets the background color resource so
     * that color is the one left in place.
     */
    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
        ColorUtils.setBackgroundColorRes(this, R.color.color_background);
    }

    /**
     * Only forwards the color id to the skin helper; the view's background is not set directly
     * here.
     */
    public void setBackgroundColorId(int resid) {
        if (skinHelper != null) {
            skinHelper.setBackgroundColorId(resid);
        }
    }

    /**
     * skinHelper is assigned only after the superclass constructor returns, so the null check
     * covers any call made before that. Later calls let the helper track the new resource for skin
     * switches.
     */
    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resid);
        }
    }

}
