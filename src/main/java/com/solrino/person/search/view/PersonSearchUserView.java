/*
 * Renders one user search result and reports analytics for profile, live-room, follow and unfollow
 * clicks. bindData reads the user from a DataSearchResp and fills the avatar, the live badge, the
 * highlighted nickname and intro, and the stats line. It also wires the follow button and the row
 * and avatar click listeners. Each listener captures the user and search context passed to
 * bindData, and bindData also stores eventName and moduleType for trackUserClick. setFollow
 * refreshes only the follow button after bindData has run. The skin helper mirrors background
 * changes so theme switches can restyle the row.
 */
package com.solrino.person.search.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.DataStaticUserInfo;
import chat.JumpServiceLocator;
import account.ServiceHub;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.RouterUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.base.view.follow.AttentionButton;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.skin.ColorUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.ui.view.SpannableUtils;
import com.solrino.person.search.contract.SearchPageHost;
import com.solrino.res.NumberUtils;
import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatBackgroundHelper;

import java.util.HashMap;
import java.util.Map;

public class PersonSearchUserView extends LinearLayout implements SkinCompatSupportable {

    private AvatarImageView avatarView;
    private TextView nicknameView;
    private TextView introView;
    private TextView statsView;
    private AttentionButton followButton;
    private View dividerView;
    /**
     * Event key for trackUserClick, replaced on every bindData call.
     */
    private String eventName;
    private UserIdentificationInfoLayout identifyLayout;
    private View liveBgView;
    private ImageView liveStatusView;
    /**
     * Optional module tag. When it is non-null, every report from this view adds it as
     * "module_type".
     */
    private String moduleType = null;
    private SkinCompatBackgroundHelper skinHelper;

    public PersonSearchUserView(Context context) {
        super(context);
        skinHelper = new SkinCompatBackgroundHelper(this);
        initView(context);
    }

    public PersonSearchUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, 0);
        initView(context);
    }

    public PersonSearchUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the item layout into this vertical LinearLayout and caches the child views that
     * bindData fills.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_search_user_layout, this, true);
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        avatarView = (AvatarImageView) findViewById(R.id.aiv_search_user_avatar);
        nicknameView = (TextView) findViewById(R.id.tv_search_user_nickname);
        introView = (TextView) findViewById(R.id.tv_search_user_introduction);
        statsView = (TextView) findViewById(R.id.tv_search_user_fans_and_work_num);
        followButton = findViewById(R.id.tv_search_user_follow);
        dividerView = findViewById(R.id.div_search_line);
        identifyLayout = findViewById(R.id.user_identification_info_layout);
        liveBgView = findViewById(R.id.fl_search_bg);
        liveStatusView = (ImageView) findViewById(R.id.iv_search_room_status);
        ColorUtils.applyTheme(context, this);
    }

    /**
     * 绑定数据
     */
    public void bindData(DataSearchResp searchInfo, String reportPageId, int count, int position, String pageId, String sourceId, String keyWord, String searchType, String eventName, String moduleType, boolean isPage) {
        // A null searchInfo or a null user returns without touching any child view, so the row
        // keeps whatever an earlier bind showed.
        this.eventName = eventName;
        this.moduleType = moduleType;
        if (searchInfo != null) {
            DataLogin userInfo = searchInfo.getUserResp();
            if (userInfo != null) {
                // Clears the avatar listener from any earlier bind; only a live room with status 4
                // installs a new one below.
                avatarView.setOnClickListener(null);
                avatarView.setClickable(false);
                avatarView.setData(userInfo);
                DataLiveRoomInfo roomInfo = userInfo.getRoomResp();
                if (roomInfo == null) {
                    liveBgView.setVisibility(GONE);
                } else {
                    // Only room status 4 shows the live background and starts its animation. Any
                    // other status, or no room at all, hides it.
                    if (roomInfo.getStatus() == 4) {
                        liveBgView.setVisibility(VISIBLE);
                        // Requires liveStatusView's background to be an AnimationDrawable; any
                        // other drawable fails the cast.
                        AnimationDrawable animationDrawable = (AnimationDrawable) liveStatusView.getBackground();
                        animationDrawable.start();
                        avatarView.setOnClickListener(new SafeClickListener() {
                            @Override
                            public void onSafeClick(View v) {
                                // Opens the live room with the report page id and the source
                                // constant, then openLiveRoom reports the click with goto_living
                                // "1".
                                JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(),
                                        reportPageId, roomInfo.getRoomId(), 17012L);
                                openLiveRoom(roomInfo, userInfo);
                            }
                        });
                    } else {
                        liveBgView.setVisibility(GONE);
                    }
                }

                // The nickname is highlighted for the keyword. An empty nickname sets "" so a
                // reused row clears the old name.
                identifyLayout.showLoginInfo(userInfo);
                String nickname = userInfo.getNickname();
                if (!TextUtils.isEmpty(nickname)) {
                    CharSequence ss = SpannableUtils.highlightDefault(nickname, keyWord);
                    nicknameView.setText(ss);
                } else {
                    nicknameView.setText("");
                }
                nicknameView.setSingleLine(true);
                // Newlines in the intro become spaces before highlighting. An empty intro shows
                // the no-introduction string.
                String introduction = userInfo.getIntroduction();
                if (!TextUtils.isEmpty(introduction)) {
                    introduction = introduction.replaceAll("\n", " ");
                    CharSequence ss = SpannableUtils.highlightDefault(introduction, keyWord);
                    introView.setText(ss);
                } else {
                    introView.setText(getContext().getString(R.string.no_introduction));
                }
                // The stats line always starts with the follower count. The works segment appears
                // only when works > 0, and the number segment only when a bound number is
                // non-empty, each prefixed by five spaces. For example, 0 works and no bound
                // number leave just the fans text.
                DataStaticUserInfo staticUserInfo = userInfo.getStatisticInfo();
                if (staticUserInfo != null) {
                    String fans = getContext().getString(R.string.common_fans) + ": " + NumberFormatUtil.formatCount(staticUserInfo.getFollowerNumber());
                    String work = "";
                    if (staticUserInfo.getWorksCount() > 0) {
                        work = "     " + getContext().getString(R.string.person_works) + ": " + NumberFormatUtil.formatCount(staticUserInfo.getWorksCount());
                    }
                    String number = "";
                    if (userInfo.getNumberInfo() != null && !TextUtils.isEmpty(userInfo.getNumberInfo().getBindNumber())) {
                        number = "     " + String.format(getContext().getString(R.string.person_data_number), userInfo.getNumberInfo().getBindNumber());
                    }
                    statsView.setText(fans + work + number);
                    statsView.setVisibility(VISIBLE);
                } else {
                    statsView.setVisibility(GONE);
                }
                // Compares the logged-in account id with the user's id, not uid. INVISIBLE hides
                // the button on your own profile while keeping its layout space.
                if (ServiceHub.getInstance().getAccountService().getAccountId() == userInfo.getId()) {
                    followButton.setVisibility(INVISIBLE);
                } else {
                    followButton.setVisibility(VISIBLE);
                    followButton.setFollowed(userInfo.isFollowed());
                }
                // Binds the button to the user's uid. State changes come back through the callback
                // below.
                followButton.bindFollow(userInfo.getUid(), new AttentionButton.FollowCallback() {

                    @Override
                    public void onFollowStateChanged(boolean followOrNot, boolean isSuccess) {
                        if (isSuccess) {
                            // Writes the new state back to the model so a later setFollow or
                            // rebind shows it. A successful follow sends two reports, an unfollow
                            // sends one, and a failed change sends none.
                            userInfo.setFollowed(followOrNot);
                            if (followOrNot) {
                                AnalyticsUtils.trackEvent(getContext(), "click_search_result_follow");
                                trackFollow(getContext(), userInfo.getUid(), pageId, sourceId, keyWord, searchType);
                            } else {
                                trackUnfollow(getContext(), userInfo.getUid(), pageId, sourceId, keyWord, searchType);
                            }
                        }
                    }

                    // A failed request only shows a toast; the model's followed flag is left as it
                    // was.
                    @Override
                    public void onRequestFailed(boolean followOrNot) {
                        ToastUtils.show(getContext().getString(R.string.common_follow_error));
                    }

                    @Override
                    public String getRequestPage() {
                        return reportPageId;
                    }
                });
                // In paged lists the divider is hidden only on the last row. For count 5, position
                // 4 hides it and positions 0–3 show it. Outside paged mode it is always hidden.
                if (isPage) {
                    dividerView.setVisibility(position == (count - 1) ? GONE : VISIBLE);
                } else {
                    dividerView.setVisibility(GONE);
                }
                // A row click opens the profile page built from the uid and reports goto_living
                // "0", plus a generic click event.
                setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        RouterUtils.jump(getContext(), NumberUtils.getUserPageUrl(userInfo.getUid()));
                        HashMap<String, String> reportMap = new HashMap<>(2);
                        reportMap.put("goto_living", "0");
                        trackUserClick(getContext(), reportMap, userInfo.getUid());
                        AnalyticsUtils.trackClickEvent(getContext(), "click_usertab_user");

                    }
                });
            }
        }
    }

    /**
     * Takes search word and type from the hosting Context, not from bindData's arguments. The
     * caller's map, carrying goto_living and the room, is sent as extra params under the "default"
     * category.
     */
    private void trackUserClick(Context context, HashMap<String, String> reportMap, long userId) {
        HashMap<String, String> map = new HashMap<>(6);
        // If the Context is not a SearchPageHost, the search word, type and user are all left out;
        // only module_type can be added.
        if (context instanceof SearchPageHost) {
            SearchPageHost host = (SearchPageHost) context;
            String keyword = host.getSearchKeyword();
            map.put("search_word", keyword);
            map.put("search_type", host.getSearchType());
            map.put("user", String.valueOf(userId));
        }
        if (moduleType != null) {
            map.put("module_type", moduleType);
        }
        AnalyticsTracker.AnalyticsEventBuilder builder = AnalyticsTracker.getInstance().createEvent(context, "default", eventName);
        if (reportMap != null) {
            builder.setExtraParams(reportMap);
        }
        builder.setEventType("1").setParams(map).report();
    }

    /**
     * Reports a "consume" follow_click with the search word, type and user, and sets the page and
     * source page ids passed through from bindData.
     */
    private void trackFollow(Context context, long userId, String pageId, String sourceId, String keyWord, String searchType) {
        AnalyticsTracker.AnalyticsEventBuilder builder;
        Map<String, String> map = new HashMap<>(6);
        map.put("search_word", keyWord);
        map.put("search_type", searchType);
        map.put("user", String.valueOf(userId));
        if (moduleType != null) {
            map.put("module_type", moduleType);
        }
        builder = AnalyticsTracker.getInstance().createEvent(context, "consume", "follow_click");
        builder.setPageId(pageId);
        builder.setEventType("1").setParams(map).setSourcePageId(sourceId).report();
    }

    /**
     * Same as trackFollow except for the unfollow_click key.
     */
    private void trackUnfollow(Context context, long userId, String pageId, String sourceId, String keyWord, String searchType) {
        AnalyticsTracker.AnalyticsEventBuilder builder;
        Map<String, String> map = new HashMap<>(6);
        map.put("search_word", keyWord);
        map.put("search_type", searchType);
        map.put("user", String.valueOf(userId));
        if (moduleType != null) {
            map.put("module_type", moduleType);
        }
        builder = AnalyticsTracker.getInstance().createEvent(context, "consume", "unfollow_click");
        builder.setPageId(pageId);
        builder.setEventType("1").setParams(map).setSourcePageId(sourceId).report();
    }

    /**
     * Marks the report as a live-room entry by setting goto_living "1" and adding the room's id,
     * then sends the same reports as a row click.
     */
    private void openLiveRoom(DataLiveRoomInfo roomInfo, DataLogin userInfo) {
        HashMap<String, String> reportMap = new HashMap<>(3);
        reportMap.put("goto_living", "1");
        reportMap.put("living_room", String.valueOf(roomInfo.getId()));
        trackUserClick(getContext(), reportMap, userInfo.getUid());
        AnalyticsUtils.trackClickEvent(getContext(), "click_usertab_user");
    }

    /**
     * Reruns the follow-button part of bindData, hidden for the logged-in account and otherwise
     * showing the user's followed flag. It does nothing if the button or either input is null.
     */
    public void setFollow(DataSearchResp searchInfo) {
        if (followButton == null || searchInfo == null) {
            return;
        }
        DataLogin userInfo = searchInfo.getUserResp();
        if (userInfo != null) {
            if (ServiceHub.getInstance().getAccountService().getAccountId() == userInfo.getId()) {
                followButton.setVisibility(INVISIBLE);
            } else {
                followButton.setVisibility(VISIBLE);
                followButton.setFollowed(userInfo.isFollowed());
            }
        }
    }

    /**
     * Re-applies only the helper's skinned background; unlike the radio row, no default color is
     * forced afterwards.
     */
    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    public void setBackgroundColorId(int resid) {
        if (skinHelper != null) {
            skinHelper.setBackgroundColorId(resid);
        }
    }

    /**
     * Records the resource with the helper after the normal set so skin changes can apply it
     * again.
     */
    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resid);
        }
    }
}
