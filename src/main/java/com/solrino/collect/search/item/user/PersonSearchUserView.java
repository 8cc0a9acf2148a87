/*
 * Shows one user in search results: avatar with a live-room state, highlighted nickname and
 * introduction, a line of follower, works and bound number counts, a follow button, and an
 * optional divider. bindData fills every part from a DataSearchResp and sets the click handlers:
 * the avatar jumps to a live room only when the room status is 4, and the row opens the user's
 * profile. Follow results come back through an AttentionButton callback that writes the new state
 * into the same DataLogin and sends follow or unfollow events, and setFollow later redraws the
 * button from that model. Analytics helpers read bizType, eventTag and moduleType, which bindData
 * stores, so they reflect the last bind.
 */
package com.solrino.collect.search.item.user;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.config7.SchemeUrls;
import app.helper.Skinnable;
import app.search.view.SearchPageView;
import chat.JumpServiceLocator;

import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.collect.search.other.SearchFeatureFlags;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.view.SpannableUtils;

import java.util.HashMap;
import java.util.Map;

import skin.support.widget.SkinCompatBackgroundHelper;
import ui.click.DebouncedClickListener;

/**
 * 搜索结果里的用户Item.
 *
 */
public class PersonSearchUserView extends LinearLayout implements Skinnable {
    private AvatarImageView avatarView;
    private TextView nicknameView;
    private TextView introductionView;

    // 粉丝数、作品数
    private TextView fansAndWorkView;
    private AttentionButton followButton;
    private View dividerView;
    private UserIdentificationInfoLayout identificationLayout;

    // 直播房背景
    private View backgroundView;
    private ImageView liveStatusIcon;
    /**
     * Copied from the response on each bind and sent as biz_type with user clicks.
     */
    private int bizType;
    /**
     * Event name for user clicks, set by bindData before any null check, so even a bind with no
     * data replaces it.
     */
    private String eventTag;

    private SkinCompatBackgroundHelper skinAdapter = new SkinCompatBackgroundHelper(this);
    /**
     * Added as module_type to every analytics event only when not null.
     */
    private String moduleType = null;

    public PersonSearchUserView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Builds the follow_click event from the search word, type and user id, adding module_type
     * when set; the map is sized for up to six entries.
     */
    private void trackFollow(final Context context, final long userId, String now_page_id, String source_page_id, String search_word, String search_type) {
        Map<String, String> argsMap = new HashMap<>(6);
        argsMap.put("search_word", search_word);
        argsMap.put("search_type", search_type);
        argsMap.put("user", String.valueOf(userId));
        if (moduleType != null) {
            argsMap.put("module_type", moduleType);
        }
        AnalyticsManager
                .getInstance()
                .createEventBuilderForPage(context, "consume", "follow_click")
                .setNowPageId(now_page_id)
                .setEventType("1")
                .setRelationData(argsMap)
                .setSourcePageId(source_page_id)
                .send();
    }

    private void initViews(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.item_search_user_layout, this, true);
        setOrientation(VERTICAL);
        // Width matches the parent and height wraps the content, replacing whatever params the
        // view had before.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        avatarView = findViewById(R.id.aiv_search_user_avatar);
        nicknameView = findViewById(R.id.tv_search_user_nickname);
        introductionView = findViewById(R.id.tv_search_user_introduction);
        fansAndWorkView = findViewById(R.id.tv_search_user_fans_and_work_num);
        followButton = findViewById(R.id.tv_search_user_follow);
        dividerView = findViewById(R.id.div_search_line);
        identificationLayout = findViewById(R.id.user_identification_info_layout);
        backgroundView = findViewById(R.id.fl_search_bg);
        liveStatusIcon = findViewById(R.id.iv_search_room_status);
        // Registers for skin changes so applySkin runs when the skin switches.
        skin.support.SkinCompat.register(context, this);
    }

    /**
     * Records a user click marked goto_living 1 with the room id, then logs the plain
     * click_usertab_user event.
     */
    private void trackLiveEntry(DataLiveRoomInfo dataLiveRoomInfo, DataLogin dataLogin) {
        HashMap<String, String> paramsMap = new HashMap<>(3);
        paramsMap.put("goto_living", "1");
        paramsMap.put("living_room", String.valueOf(dataLiveRoomInfo.getId()));
        trackUserClick(getContext(), paramsMap, dataLogin.getUid());
        AnalyticsUtil.logEventSimple(getContext(), "click_usertab_user");
    }

    /**
     * Same as trackFollow except for the event name unfollow_click.
     */
    private void trackUnfollow(final Context context, final long userId, String now_page_id, String source_page_id, String search_word, String search_type) {
        Map<String, String> argsMap = new HashMap<>(6);
        argsMap.put("search_word", search_word);
        argsMap.put("search_type", search_type);
        argsMap.put("user", String.valueOf(userId));
        if (moduleType != null) {
            argsMap.put("module_type", moduleType);
        }
        AnalyticsManager
                .getInstance()
                .createEventBuilderForPage(context, "consume", "unfollow_click")
                .setNowPageId(now_page_id)
                .setEventType("1")
                .setRelationData(argsMap)
                .setSourcePageId(source_page_id)
                .send();
    }

    /**
     * Search word, search type, content id and biz type are added only when the context is a
     * SearchPageView; otherwise the relation data holds at most module_type. paramsMap, when
     * given, becomes the event extension.
     */
    private void trackUserClick(Context context, HashMap<String, String> paramsMap, long userId) {
        HashMap<String, String> hashMap = new HashMap<>(6);
        if (context instanceof SearchPageView) {
            SearchPageView searchPageView = (SearchPageView) context;
            hashMap.put("search_word", searchPageView.getKeyword());
            hashMap.put("search_type", searchPageView.getSearchText());
            hashMap.put("content_id", String.valueOf(userId));
            hashMap.put("biz_type", String.valueOf(bizType));
        }
        if (moduleType != null) {
            hashMap.put("module_type", moduleType);
        }

        AnalyticsManager.EventBuilder analyticsBuilder = AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "default", eventTag);
        if (paramsMap != null) {
            analyticsBuilder.setExtension(paramsMap);
        }
        analyticsBuilder.setEventType("1")
                .setRelationData(hashMap)
                .send();
    }

    @Override
    public void applySkin() {
        if (skinAdapter != null) {
            skinAdapter.applySkin();
        }
    }

    public void bindData(DataSearchResp dataSearchResp,
                         final String requestPage,
                         int searchUserSize,
                         int index,
                         String now_page_id,
                         String source_page_id,
                         String search_word,
                         String searchType,
                         String eventTag,
                         String moduleType,
                         boolean hasDivideLine) {
        // Both values are stored before the null checks so the analytics helpers use this bind's
        // tags even if the rest of the bind is skipped.
        this.eventTag = eventTag;
        this.moduleType = moduleType;
        if (dataSearchResp == null) {
            return;
        }

        bizType = dataSearchResp.getBizType();
        final DataLogin dataLogin = dataSearchResp.getUserResp();
        if (dataLogin == null) {
            return;
        }

        if (SearchFeatureFlags.INSTANCE.shouldHideSexBorder()) {
            avatarView.setSexBorderVisible(false);
        }
        // setOnClickListener, even with null, makes an Android view clickable, so
        // setClickable(false) is needed to stop a recycled avatar from taking taps; the live
        // branch below sets a listener again, which makes it clickable.
        avatarView.setOnClickListener(null);
        avatarView.setClickable(false);
        avatarView.setData(dataLogin);

        // 设置直播中的背景
        final DataLiveRoomInfo roomInfo = dataLogin.getRoomResp();
        if (roomInfo == null) {
            backgroundView.setVisibility(GONE);
        } else if (roomInfo.getStatus() == 4) {
            backgroundView.setVisibility(VISIBLE);
            // The status icon's background must be an AnimationDrawable or this cast fails.
            AnimationDrawable animationDrawable = (AnimationDrawable) liveStatusIcon.getBackground();
            animationDrawable.start();
            avatarView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), requestPage, roomInfo.getRoomId(), 17012L);
                    trackLiveEntry(roomInfo, dataLogin);
                }
            });
        } else {
            backgroundView.setVisibility(GONE);
        }

        // The two flags exclude each other here: when the margin flag is on, the sex icon flag is
        // never checked.
        if (SearchFeatureFlags.INSTANCE.shouldAdjustFansMargin()) {
            // The 70 dp end margin is applied only when the view sits in a RelativeLayout.
            if (fansAndWorkView.getLayoutParams() instanceof RelativeLayout.LayoutParams){
                ((RelativeLayout.LayoutParams) fansAndWorkView.getLayoutParams()).setMarginEnd(DisplayUtils.dpToPxInt(70));
            }
        } else if (SearchFeatureFlags.INSTANCE.shouldShowSexIcon()){
            identificationLayout.setShowSex(true);
        }
        identificationLayout.bindLoginDefault(dataLogin);

        String nickname = dataLogin.getNickname();
        if (!TextUtils.isEmpty(nickname)) {
            nicknameView.setText(
                    SpannableUtils.highlightByFlag(
                            nickname,
                            search_word,
                            UserTypeChecker.getInstance().isCurrentCode14()));
        } else {
            // Cleared so a recycled view does not keep the previous user's name.
            nicknameView.setText("");
        }
        nicknameView.setSingleLine(true);

        String introduction = dataLogin.getIntroduction();
        if (!TextUtils.isEmpty(introduction)) {
            // Line breaks become spaces so the introduction reads as one run of text before
            // highlighting.
            introduction = introduction.replaceAll("\n", " ");
            introductionView.setText(
                    SpannableUtils.highlightByFlag(
                            introduction,
                            search_word,
                            UserTypeChecker.getInstance().isCurrentCode14()));
        } else {
            // An empty or null introduction shows the placeholder string instead.
            introductionView.setText(getContext().getString(R.string.no_introduction));
        }

        // 设置粉丝数和作品数
        DataStaticUserInfo statisticInfo = dataLogin.getStatisticInfo();
        // Without statistics the whole count line is hidden, including the bound number.
        if (statisticInfo != null) {
            String fansNumber =
                    getContext().getString(R.string.search_fans)
                            + ": "
                            + NumberFormatUtil.formatCount(statisticInfo.getFollowerNumber());
            // The works part appears only for a positive count, and each extra part starts with
            // five spaces as a separator.
            String staticInfoStr = "";
            if (statisticInfo.getWorksCount() > 0) {
                staticInfoStr =
                        "     "
                                + getContext().getString(R.string.search_works)
                                + ": "
                                + NumberFormatUtil.formatCount(statisticInfo.getWorksCount());
            }
            String numberStr = "";
            if (dataLogin.getNumberInfo() != null
                    && !TextUtils.isEmpty(dataLogin.getNumberInfo().getBindNumber())) {
                numberStr = "     " + String.format(getContext().getString(R.string.search_data_number), dataLogin.getNumberInfo().getBindNumber());
            }
            // For example, followers present, works 0 and a bound number give the fans part
            // followed by five spaces and the number part, with no works part between them.
            String text = fansNumber + staticInfoStr + numberStr;
            fansAndWorkView.setText(text);
            fansAndWorkView.setVisibility(VISIBLE);
        } else {
            fansAndWorkView.setVisibility(GONE);
        }

        // The signed-in user's own row hides the button with INVISIBLE rather than GONE, so the
        // row layout keeps its space.
        if (ServiceHub.getInstance().getAccountService().getAccountId()
                == dataLogin.getId()) {
            // 自己
            followButton.setVisibility(INVISIBLE);
        } else {
            followButton.setVisibility(VISIBLE);
            followButton.setFollowed(dataLogin.isFollowed());
        }
        // The button is bound even for the user's own row, where it is invisible.
        followButton.bindFollow(
                dataLogin.getUid(), new AttentionButton.FollowCallback() {
                    @Override
                    public void onFollowStatusChanged(boolean followed, boolean isSuccess) {
                        if (isSuccess) {
                            // The shared DataLogin is updated only on success, so setFollow and
                            // later binds show the new state.
                            dataLogin.setFollowed(followed);
                            if (followed) {
                                AnalyticsUtil.logPageStart(getContext(), "click_search_result_follow");
                                trackFollow(getContext(), dataLogin.getUid(), now_page_id, source_page_id, search_word, searchType);
                            } else {
                                trackUnfollow(getContext(), dataLogin.getUid(), now_page_id, source_page_id, search_word, searchType);
                            }
                        }
                    }

                    @Override
                    public void onFollowError(boolean followed) {
                        // Any failure shows a toast; the model is not changed.
                        ToastUtils.show4(getContext().getString(R.string.search_follow_error));
                    }

                    @Override
                    public String getRequestPage() {
                        return requestPage;
                    }
                });
        if (hasDivideLine) {
            // The divider is hidden under the last user only; with searchUserSize 3, index 2 has
            // no divider and indexes 0 and 1 do.
            dividerView.setVisibility(index == searchUserSize - 1 ? GONE : VISIBLE);
        } else {
            dividerView.setVisibility(GONE);
        }
        // Row taps open the profile without the slide variant and record the click with
        // goto_living 0.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                RouteUtils.openUrl(getContext(), SchemeUrls.userInfoNoSlideUrl(dataLogin.getUid()));
                HashMap<String, String> hashMap = new HashMap<>(2);
                hashMap.put("goto_living", "0");
                trackUserClick(getContext(), hashMap, dataLogin.getUid());
                AnalyticsUtil.logEventSimple(getContext(), "click_usertab_user");
            }
        });
    }

    public void setBackgroundColorId(int colorId) {
        if (skinAdapter != null) {
            skinAdapter.setBackgroundColorId(colorId);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinAdapter != null) {
            skinAdapter.onSetBackgroundResource(resId);
        }
    }

    /**
     * Redraws only the follow button from the current model, with the same own-account rule as
     * bindData; it returns quietly on any missing piece.
     */
    public void setFollow(DataSearchResp dataSearchResp) {
        if (followButton == null) {
            return;
        }
        if (dataSearchResp == null) {
            return;
        }
        final DataLogin dataLogin = dataSearchResp.getUserResp();
        if (dataLogin == null) {
            return;
        }
        if (ServiceHub.getInstance().getAccountService().getAccountId()
                == dataLogin.getId()) {
            // 自己
            followButton.setVisibility(INVISIBLE);
        } else {
            followButton.setVisibility(VISIBLE);
            followButton.setFollowed(dataLogin.isFollowed());
        }
    }

    /**
     * Skin attributes are loaded before initViews, so the helper has them when the view registers
     * for skin changes.
     */
    public PersonSearchUserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinAdapter.loadFromAttributes(attrs, 0);
        initViews(context);
    }

    public PersonSearchUserView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinAdapter.loadFromAttributes(attrs, defStyleAttr);
        initViews(context);
    }
}
