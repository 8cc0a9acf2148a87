/*
 * A search-result card for a live room. bindData stores the analytics fields, and when the
 * response carries room info it passes the cover, icon, status, pay tag and watch count to
 * SearchLiveHelper, highlights the title, binds the host's avatar and nickname, and sets a row
 * click. The click enters the live room and reports two events: a consume event under eventName
 * and a click_livetab_live event. The search keyword and type in those events come from the
 * hosting context at click time, not from bindData's keyword. Tapping the avatar area opens the
 * host's home page link.
 */
package com.solrino.person.search.view;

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

import com.solrino.analytics.AnalyticsTracker;
import uxa.UxaPageProvider;
import com.solrino.data.live.DataLiveRoomInfo;
import chat.JumpServiceLocator;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.RouterUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.ui.view.SpannableUtils;
import com.solrino.person.search.helper.SearchLiveHelper;
import com.solrino.person.search.contract.SearchPageHost;
import com.solrino.res.NumberUtils;
import com.solrino.skin.ColorUtils;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

import java.util.HashMap;
import java.util.Map;

/**
 * search live view
 */

public class PersonSearchLiveView extends RelativeLayout implements SkinCompatSupportable {

    private ImageView coverView;
    private TextView titleView;
    private TextView watchCountView;
    private TextView isPayView;
    private ImageView statusView;
    private ImageView iconView;
    private AvatarImageView avatarView;
    private TextView nicknameView;
    private LinearLayout avatarLayout;

    /**
     * These are overwritten on every bindData call, even when the data is null.
     */
    private String moduleType = null;
    private String bizType = null;
    private String eventName;

    private SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);

    public PersonSearchLiveView(Context context) {
        super(context);
        initView(context);
    }

    public PersonSearchLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadFromAttributes(attrs, 0);
        initView(context);
    }

    public PersonSearchLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_search_room_layout, this, true);
        // 12dp on each side and 16dp at the bottom, converted to pixels.
        setPadding(DensityUtils.dip2px(context, 12.0F), 0, DensityUtils.dip2px(context, 12.0F), DensityUtils.dip2px(context, 16.0F));
        coverView = findViewById(R.id.iv_search_room_cover);
        titleView = findViewById(R.id.tv_search_room_title);
        watchCountView = findViewById(R.id.tv_search_room_watch_num);
        isPayView = findViewById(R.id.tv_search_room_is_pay);
        statusView = findViewById(R.id.iv_search_room_status);
        iconView = findViewById(R.id.iv_search_room_icon);
        avatarView = findViewById(R.id.avatar_iv);
        nicknameView = findViewById(R.id.tv_nickname);
        avatarLayout = findViewById(R.id.ll_avatar_nick_layout);

        ColorUtils.registerSkinView(context, this);
    }

    public void bindData(DataSearchResp data, final String pageName, String keyword, String eventName, String moduleType, String bizType) {
        this.eventName = eventName;
        this.moduleType = moduleType;
        this.bizType = bizType;
        // Null data or null room info leaves the earlier content and click listener in place.
        if (data != null) {
            final DataLiveRoomInfo roomInfo = data.getRoomResp();
            // The cover loader casts getContext() to Activity, so this view must live in an
            // Activity context; the cover is requested at 158 by 90 dp converted to pixels.
            if (roomInfo != null) {
                //图片加载
                SearchLiveHelper.loadCover((Activity) getContext(), roomInfo , coverView
                        , DensityUtils.dip2px(getContext(), 158.0F), DensityUtils.dip2px(getContext(), 90.0F));

                String title = SearchLiveHelper.getTitle(roomInfo);
                titleView.setText(SpannableUtils.highlightDefault(title, keyword));
                SearchLiveHelper.setRoomIcon(roomInfo, iconView);
                //在线状态
                SearchLiveHelper.setStatus(getContext(), roomInfo, statusView);
                //付费直播标识
                SearchLiveHelper.setPayTag(getContext(), roomInfo, isPayView);
                //头像昵称
                bindUser(getContext(), roomInfo.getUserResp());
                // Watch count text is set by the helper from the room info.
                SearchLiveHelper.setWatchCount(getContext(), roomInfo, watchCountView);
                // Replaced on every bind that has room info, so the click always uses the latest
                // room and pageName.
                setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(PersonSearchLiveView.this.getContext(), pageName, roomInfo.getRoomId(), 17012L);
                        trackRoomClick(roomInfo);
                    }
                });
            }
        }
    }

    /**
     * A null user leaves the previous avatar, nickname and avatar click in place.
     */
    protected void bindUser(final Context context, final DataLogin user) {
        if (user != null) {
            avatarView.setData(user);

            // A null or empty nickname clears the text, so a reused card shows no stale name.
            if (!TextUtils.isEmpty(user.getNickname())) {
                nicknameView.setText(user.getNickname());
            } else {
                nicknameView.setText("");
            }
            nicknameView.setSingleLine(true);
            // Separate from the row click, so a tap on the avatar or nickname opens the user's
            // home page instead of the room.
            avatarLayout.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    RouterUtils.openLink(context, NumberUtils.getUserHomeUrl(user.getUid()));
                }
            });
        }
    }

    /**
     * Search word, type, room and user are added only when the context is a SearchPageHost. The
     * page id is added only when the context is a UxaPageProvider. Two events are reported per
     * click.
     */
    private void trackRoomClick(DataLiveRoomInfo dataLiveRoomInfo) {
        String uxaPageId = "";
        if (getContext() instanceof UxaPageProvider) {
            uxaPageId = ((UxaPageProvider) getContext()).getUxaPageId();
        }
        HashMap<String, String> params = new HashMap<>(6);
        if (getContext() instanceof SearchPageHost) {
            params.put("search_word", ((SearchPageHost) getContext()).getSearchKeyword());
            params.put("search_type", ((SearchPageHost) getContext()).getSearchType());
            params.put("living_room", String.valueOf(dataLiveRoomInfo.getRoomId()));
            params.put("user", String.valueOf(dataLiveRoomInfo.getUid()));
        }
        // biz_type is added even when it is null, unlike module_type.
        params.put("biz_type", bizType);
        params.put("live_type", String.valueOf(dataLiveRoomInfo.getStatus()));
        if (moduleType != null) {
            params.put("module_type", moduleType);
        }
        AnalyticsTracker.getInstance().newEvent(getContext(), "consume", eventName)
                .setType("1")
                .setParams(params)
                .report();

        // The second event copies the params and adds the page id only when it is non-empty; the
        // consume event above was already sent without it.
        Map<String, String> uxaParams = new HashMap<>(params);
        if (!TextUtils.isEmpty(uxaPageId)) {
            uxaParams.put("Um_Key_NowPage", uxaPageId);
        }

        AnalyticsUtils.onEvent("click_livetab_live", uxaParams);
    }

    @Override
    public void applySkin() {
        if (this.skinHelper != null) {
            this.skinHelper.applySkin();
        }
    }

    public void setBackgroundColorId(int color) {
        // Forwards the color id to the skin helper only.
        if (this.skinHelper != null) {
            this.skinHelper.setBackgroundColorId(color);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // Sets the background through super first, then records the resource id with the skin
        // helper.
        super.setBackgroundResource(resId);
        if (this.skinHelper != null) {
            this.skinHelper.onSetBackgroundResource(resId);
        }
    }
}
