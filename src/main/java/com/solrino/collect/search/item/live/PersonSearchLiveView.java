/*
 * A search-result card for one live room. The constructors inflate the layout and register with
 * the skin library. bindData then fills the cover, the keyword-highlighted title, the status
 * icons, the price, the owner strip and the viewer count from the room inside a search response,
 * and attaches the click handlers. A tap on the card opens the room and then logs a click to two
 * analytics sinks. A tap on the avatar strip opens the owner's profile. bindData stores
 * sourcePage, moduleType and bizType, and reportRoomClick reads them, so bindData must run before
 * any card tap is handled.
 */
package com.solrino.collect.search.item.live;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.JumpServiceLocator;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.live.LiveRoomViewBinder;
import com.solrino.sharedbox.utils.ExperimentUtils;
import com.solrino.ui.view.SpannableUtils;

import analytics3.AnalyticsUtil;

import app.helper.Skinnable;
import app.search.view.SearchPageView;

import app.config7.SchemeUrls;

import uxa.UxaPageProvider;

import java.util.HashMap;
import java.util.Map;

import skin.support.widget.SkinCompatBackgroundHelper;

import ui.click.DebouncedClickListener;

/**
 * Implements Skinnable so the skin library can call applySkin when the theme changes.
 */
public class PersonSearchLiveView extends RelativeLayout implements Skinnable {

    private ImageView coverImage, iconImage;
    private ImageView statusImage;
    private TextView titleView;
    private TextView watchNumView;
    private TextView isPayView;//是否付费
    private AvatarImageView avatarView;
    private TextView nicknameView;
    private LinearLayout avatarNickLayout;

    /**
     * Assigned in every constructor right after super(), so the null checks in the skin methods
     * below only matter for calls that arrive before that assignment.
     */
    private SkinCompatBackgroundHelper skinHelper;
    /**
     * These three fields are set on every bindData call, even one that returns early, and are read
     * only when a card click is reported.
     */
    private String sourcePage;
    private String moduleType = null;
    private String bizType = null;

    public PersonSearchLiveView(Context context) {
        super(context);
        skinHelper = new SkinCompatBackgroundHelper(this);
        initView(context);
    }

    public PersonSearchLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinCompatBackgroundHelper(this);
        // Hands the XML attributes to the skin helper so it knows which background resource to
        // re-resolve when the skin changes.
        skinHelper.loadFromAttributes(attrs, 0);
        initView(context);
    }

    public PersonSearchLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        // Attaching to this view makes the layout's children direct children of the
        // RelativeLayout, which the findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.item_search_room_layout, this, true);
        // Padding is 12dp left and right, none on top and 16dp at the bottom, which spaces
        // consecutive cards apart.
        setPadding(DensityUtils.dip2px(context, 12), 0, DensityUtils.dip2px(context, 12), DensityUtils.dip2px(context, 16));
        coverImage = findViewById(R.id.iv_search_room_cover);
        titleView = findViewById(R.id.tv_search_room_title);
        watchNumView = findViewById(R.id.tv_search_room_watch_num);
        isPayView = findViewById(R.id.tv_search_room_is_pay);
        statusImage = findViewById(R.id.iv_search_room_status);
        iconImage = findViewById(R.id.iv_search_room_icon);
        avatarView = findViewById(R.id.avatar_iv);
        nicknameView = findViewById(R.id.tv_nickname);
        avatarNickLayout = findViewById(R.id.ll_avatar_nick_layout);

        skin.support.SkinCompat.register(context, this);
    }

    /**
     * Returns early when the response or its room is null; the views then keep whatever an earlier
     * bind put in them.
     */
    public void bindData(final DataSearchResp resp, final String pageId, final String keyword, String sourcePage, String moduleType, String bizType) {
        this.sourcePage = sourcePage;
        this.moduleType = moduleType;
        this.bizType = bizType;
        if (resp == null) {
            return;
        }
        final DataLiveRoomInfo roomInfo = resp.getRoomResp();
        if (roomInfo == null) {
            return;
        }

        // The cast assumes the view was inflated with an Activity context. The cover is requested
        // at 158 by 90 dp.
        LiveRoomViewBinder.setCoverImage((Activity) getContext(), roomInfo, coverImage, DensityUtils.dip2px(getContext(), 158), DensityUtils.dip2px(getContext(), 90));
        final String title = LiveRoomViewBinder.getDisplayTitle(roomInfo);
        // Marks occurrences of the search keyword in the display title with the experiment's
        // highlight colour, up to SpannableUtils.MAX_HIGHLIGHTS matches.
        titleView.setText(SpannableUtils.highlightText(ExperimentUtils.getInstance().getHighlightColor(), title, keyword, SpannableUtils.MAX_HIGHLIGHTS));

        LiveRoomViewBinder.setStatusIcon(roomInfo, iconImage);
        LiveRoomViewBinder.setLiveStatusIcon(getContext(), roomInfo, statusImage);
        LiveRoomViewBinder.setGoldPrice(getContext(), roomInfo, isPayView);
        bindUser(getContext(), roomInfo.getUserResp());
        LiveRoomViewBinder.setFlowCount(getContext(), roomInfo, watchNumView);

        // The click handler captures pageId and roomInfo from this bind. It opens the room first
        // and only then reports the click, so the report still runs after the jump call returns.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), pageId, roomInfo.getRoomId(), 17012L);
                reportRoomClick(roomInfo);
            }
        });
    }

    /**
     * Protected so a subclass can change how the owner is shown. A null user leaves the avatar,
     * nickname and strip listener from a previous bind in place.
     */
    protected void bindUser(final Context context, final DataLogin user) {
        if (user == null) {
            return;
        }
        avatarView.setData(user);

        if (!TextUtils.isEmpty(user.getNickname())) {
            nicknameView.setText(user.getNickname());
        } else {
            // An empty or null nickname is written as an empty string so a reused card does not
            // keep the previous owner's name.
            nicknameView.setText("");
        }
        nicknameView.setSingleLine(true);

        avatarNickLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The profile URL is built from the uid captured at bind time.
                RouteUtils.jumpTo(context, SchemeUrls.userInfoNoSlideUrl(user.getUid()));
            }
        });
    }

    /**
     * Builds one parameter map and sends it to two loggers. The first is the "consume" event with
     * event type "1" on sourcePage. The second is AnalyticsUtil, which gets a copy with the
     * current UXA page id added when the context supplies a non-empty one.
     */
    private void reportRoomClick(DataLiveRoomInfo roomInfo) {
        String uxaPageId = "";
        if (getContext() instanceof UxaPageProvider) {
            uxaPageId = ((UxaPageProvider) getContext()).getUxaPageId();
        }
        Map<String, String> params = new HashMap(6);
        // The search word, search type, room id and owner uid are added only when the hosting
        // context is a SearchPageView.
        if (getContext() instanceof SearchPageView) {
            params.put("search_word", ((SearchPageView) getContext()).getKeyword());
            params.put("search_type", ((SearchPageView) getContext()).getSearchText());
            params.put("content_id", String.valueOf(roomInfo.getRoomId()));
            params.put("user", String.valueOf(roomInfo.getUid()));
        }
        // biz_type is put even when bizType is null, and HashMap accepts the null value.
        // module_type is added only when non-null.
        params.put("biz_type", bizType);
        params.put("live_type", String.valueOf(roomInfo.getStatus()));
        if (moduleType != null) {
            params.put("module_type", moduleType);
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", this.sourcePage).setEventType("1").setParams(params).commit();
        // Copying before adding Um_Key_NowPage leaves the map already handed to the first logger
        // unchanged.
        Map<String, String> pageParams = new HashMap<>(params);
        if (!TextUtils.isEmpty(uxaPageId)) {
            pageParams.put("Um_Key_NowPage", uxaPageId);
        }
        AnalyticsUtil.logEventData(this.sourcePage, pageParams);
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        // The helper records the resource id so the background can be re-resolved from the current
        // skin later.
        super.setBackgroundResource(resid);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resid);
        }
    }

    /**
     * Colour backgrounds go only through the skin helper; with no helper the call does nothing.
     */
    public void setBackgroundColorId(int colorId) {
        if (skinHelper != null) {
            skinHelper.setBackgroundColorId(colorId);
        }
    }
}
