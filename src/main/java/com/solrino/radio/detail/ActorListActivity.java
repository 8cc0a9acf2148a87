/*
 * Screen listing the voice actors (CVs) of one radio work, identified by a content id passed in
 * the launch intent. onAfterCreate reads the extras, hands the id to ActorListPresenter, sets the
 * title and logs a show event, then calls onRefresh. onRefresh asks the presenter to load the
 * list, which comes back through showActorList or showEmptyView. Taps on an actor either open a
 * live room, open a user profile, or show an intro dialog, and every tap and follow change is
 * reported to analytics. An EventBus DynamicEvent posted by some other requester triggers a
 * refresh.
 */
package com.solrino.radio.detail;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import chat.JumpServiceLocator;
import chat.LiveNavigator;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import app.config7.SchemeUrls;

import noble.JumpParams;

import uxa.UxaPageProvider;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActorListActivity extends BaseListMVPActivity<ActorListPresenter, ActorListAdapter> implements ActorListView, ActorListAdapter.ActorListListener {
    public static final String LOG_TAG = "Android_ActorListActivity";

    public static final String EXTRA_CONTENT_ID = "content_id";
    public static final String EXTRA_DRAMA_NAME = "radio_drama_name";
    public static final String EXTRA_BIZ_TYPE = "biz_type";

    /**
     * Both values come from the intent and default to 0; they feed the analytics events and the
     * live-room jump parameters.
     */
    private long contentId;
    private long bizType;

    /**
     * Plain entry point that launches with bizType 0.
     */
    public static void start(Context context, String dramaName, long contentId) {
        startWithBizType(context, dramaName, contentId, 0L);
    }

    public static void startWithBizType(Context context, String dramaName, long contentId, long bizType) {
        Intent intent = new Intent(context, ActorListActivity.class);
        intent.putExtra(EXTRA_CONTENT_ID, contentId);
        intent.putExtra(EXTRA_BIZ_TYPE, bizType);
        intent.putExtra(EXTRA_DRAMA_NAME, dramaName);
        // When the caller exposes page tracking info, its page id and page data travel with the
        // intent.
        if (context instanceof UxaPageProvider) {
            UxaPageProvider provider = (UxaPageProvider) context;
            intent.putExtra("key_source_page", provider.getUxaPageId());
            intent.putExtra("key_source_data", provider.getUxaPageData());
        }
        context.startActivity(intent);
    }

    /**
     * Used when a CV has no linked account. It inflates the intro layout, fills avatar, nickname,
     * role and organization, and shows the result as a close-button-only dialog. It does nothing
     * once the activity is destroyed.
     */
    private void showCvIntroDialog(DataCVInfo cv) {
        if (isActivityDestoryed()) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.radio_item_cv_introduce, null);
        AvatarImageView avatarImageView = view.findViewById(R.id.av_header);
        // AvatarImageView takes a DataLogin, so a fresh one is created just to carry the CV's head
        // image URL.
        DataLogin dataLogin = new DataLogin();
        dataLogin.setHeadPortraitUrl(cv.getCvHeadUrl());
        avatarImageView.setData(dataLogin);
        TextView nameTv = view.findViewById(R.id.tv_name);
        TextView introduceTv = view.findViewById(R.id.tv_introduce);
        TextView studioTv = view.findViewById(R.id.tv_studio);
        nameTv.setText(cv.getCvNickname());
        introduceTv.setText(cv.getRole());
        studioTv.setText(cv.getOrganization());
        dialog.setCustomCenterView(view).setCloseBtnVisibility(View.VISIBLE).hideTitleView().hideButtonView().show();
    }

    /**
     * The event name depends on whether this is a follow or an unfollow. cv_follow_type is 2 or 4
     * only for the two detail source pages listed, and any other source page omits it.
     */
    @Override
    public void onFollowChanged(boolean follow, long userId) {
        HashMap<String, String> eventInfo = new HashMap<>(8);
        eventInfo.put("biz_type", String.valueOf(bizType));
        eventInfo.put("user", String.valueOf(userId));
        eventInfo.put("workId", String.valueOf(contentId));
        String sourcePageId = getSourcePageId();
        if ("radio_play_detail".equals(sourcePageId)) {
            eventInfo.put("cv_follow_type", "2");
        } else if ("radio_play_playing_detail".equals(sourcePageId)) {
            eventInfo.put("cv_follow_type", "4");
        }
        AnalyticsTracker.trackWithParamsNoContext(
                "default",
                follow ? "follow_click" : "cv_unfollow_click",
                "1",
                eventInfo,
                createPageView().getCurrentPageId(),
                createPageView().getSourcePageId());
    }

    @Override
    public void onItemClick(DataCVInfo cv, int position, DataLiveRoomInfo roomInfo) {
        // type records which branch ran: 0 when cv is null and no live room applies, 1 for the
        // live room, 2 for the profile, 3 for the intro dialog. A live room wins even if the CV
        // also has an account, so status 4 plus an account still gives 1.
        int type = 0;
        // status 4: the CV is currently live
        if (roomInfo != null && roomInfo.getStatus() == 4) {
            type = 1;
            LiveNavigator liveNavigator = JumpServiceLocator.getInstance().getLiveJumpService();
            // Without a live jump service nothing opens, but type stays 1 and the click is still
            // logged.
            if (liveNavigator != null) {
                JumpParams jumpParams = new JumpParams();
                // bizType 105 or 108 selects 22006 and every other value selects 23006.
                jumpParams.sourceId = bizType == 105 || bizType == 108 ? 22006L : 23006L;
                jumpParams.contentId = contentId;
                liveNavigator.jumpToLiveRoom(this, createPageView().getPageName(), roomInfo.getRoomId(), jumpParams);
            }
        } else if (cv != null) {
            DataLogin dataLogin = cv.getCvResp();
            if (dataLogin != null) {
                type = 2;
                RouteUtils.open(this, SchemeUrls.userInfoUrl(dataLogin.getUid()));
            } else {
                type = 3;
                showCvIntroDialog(cv);
            }
        }
        // The CV id and linked user id are logged whichever branch ran, as long as cv is non-null.
        HashMap<String, String> eventInfo = new HashMap<>(8);
        if (cv != null) {
            eventInfo.put("cvId", String.valueOf(cv.getCvId()));
            DataLogin dataLogin = cv.getCvResp();
            if (dataLogin != null) {
                eventInfo.put("userId", String.valueOf(dataLogin.getUid()));
            }
        }
        eventInfo.put("user_jump_type", String.valueOf(type));
        if (roomInfo != null) {
            eventInfo.put("living_room", String.valueOf(roomInfo.getId()));
        }
        // The content id is logged as workId or setId depending on the source page, and is left
        // out for any other page. This comparison uses "radio_play_playing", not the
        // "radio_play_playing_detail" value checked in onFollowChanged.
        String sourcePageId = getSourcePageId();
        if ("radio_play_detail".equals(sourcePageId)) {
            eventInfo.put("workId", String.valueOf(contentId));
        } else if ("radio_play_playing".equals(sourcePageId)) {
            eventInfo.put("setId", String.valueOf(contentId));
        }
        AnalyticsTracker.trackWithParamsNoContext(
                "default",
                "cv_userhead_click",
                "1",
                eventInfo,
                createPageView().getCurrentPageId(),
                "");
    }

    /**
     * If the intent is null, contentId and bizType stay 0, the presenter never gets a radio id,
     * and no title or show event is set, yet the list still loads below.
     */
    @Override
    protected void onAfterCreate() {
        Intent intent = getIntent();
        if (intent != null) {
            String dramaName = intent.getStringExtra(EXTRA_DRAMA_NAME);
            contentId = intent.getLongExtra(EXTRA_CONTENT_ID, 0);
            bizType = intent.getLongExtra(EXTRA_BIZ_TYPE, 0);
            getPresenter().setRadioId(contentId);
            titleBar.setTiteTextView(String.format(getString(R.string.radio_cv_title), dramaName));
            HashMap<String, String> eventInfo = new HashMap<>(2);
            eventInfo.put("workId", String.valueOf(contentId));
            AnalyticsTracker.trackWithParamsNoContext(
                    "default",
                    "cv_list_show",
                    "7",
                    eventInfo,
                    getCurrentPageId(),
                    getSourcePageId());
        }
        // The whole list comes from a single request. Load-more is switched off and onLoadMore is
        // empty, and since canAutoRefresh returns false, this explicit onRefresh starts the first
        // load.
        setLoadMoreEnable(false);
        onRefresh();
    }

    @Override
    protected boolean canAutoRefresh() {
        return false;
    }

    @Override
    public void onLoadMore() {
        // ignore
    }

    @Override
    public void showActorList(List<DataCVInfo> cvList) {
        // Stops any running refresh spinner before the new items are shown.
        overRefreshAndLoadMore();
        // With no adapter, the list is dropped and the empty view is left as it was.
        if (getAdapter() != null) {
            emptyView.setVisibility(View.GONE);
            getAdapter().setItems(cvList);
        }
    }

    @Override
    protected ActorListAdapter createAdapter() {
        ActorListAdapter adapter = new ActorListAdapter(this);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected ActorListPresenter createPresenter() {
        return new ActorListPresenter();
    }

    @Override
    public String getCurrentPageId() {
        return "cv_list";
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.SkeletonBuilder().bind(centerContainer).load(R.layout.radio_skeleton_layout_circle_horizontal_line_two_rect).build();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DynamicEvent content) {
        // Events whose request hash equals this activity's hashCode are skipped, so only changes
        // requested elsewhere cause a refresh.
        if (content != null && content.getRequestHashCode() != hashCode()) {
            triggerRefresh();
        }
    }

    @Override
    public void onRefresh() {
        getPresenter().loadActorList();
    }

    /**
     * Ends whichever indicator is active, refresh or load-more, and fires the matching finished
     * hook. A missing layout is ignored.
     */
    @Override
    public void overRefreshAndLoadMore() {
        if (swipeToLoadLayout == null) {
            return;
        }
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
            onRefreshFinished();
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
            onLoadMoreFinished();
        }
    }

    @Override
    protected ListPageView createPageView() {
        return this;
    }

    @Override
    public void showEmptyView() {
        // Only reveals the empty view; existing adapter items are not cleared, and the next
        // showActorList hides it again.
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    /**
     * Opens the tapped text as a route and logs the click against this radio id with position
     * staff_list.
     */
    @Override
    public void onJump(String text) {
        RouteUtils.open(this, text);

        HashMap<String, String> eventInfo = new HashMap<>(2);
        eventInfo.put("radioId", String.valueOf(contentId));
        eventInfo.put("position", "staff_list");
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "default", "vieworiginaltext_click")
                        .eventType("1").params(eventInfo).commit();
    }

}
