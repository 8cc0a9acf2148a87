/*
 * Shows a room's audience in a panel: a pageable list, a header with the server's total count, and
 * a bottom bar describing the current user's noble standing with an open, upgrade or renew button.
 * AuditoriumPresenter drives loading. initData requests the first page and the noble info, and the
 * load-more gesture asks for the next page. The presenter answers through the AuditoriumView
 * methods to fill the list, stop the spinners, end paging or show the empty state. Taps on rows or
 * the bottom-bar avatar open user cards through the injected UserCardClickListener. The action
 * button and row noble icons pass a capability check before launching the noble center and logging
 * analytics.
 */
package com.solrino.room.panel.audience.auditorium;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.strategy.capability.CapabilityCallback;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.noble.DataNoble;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.network.data.DataUserNobleInfo;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import analytics3.AnalyticsUtil;

import app.diff.ListUtils;
import app.log.AppLogger;
import app.mic.GiftEntryType;
import app.pay.ConsumeReporter;

import account.ServiceHub;

import hj.UserCardClickListener;

import noble.ActionRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 观众席
 */
public class AuditoriumFragment
        extends BaseMVPFragment<AuditoriumPresenter>
        implements AuditoriumView,
        OnItemClickListener,
        OnLoadMoreListener,
        View.OnClickListener,
        AvatarImageView.OnClickPartListener,
        AuditoriumAdapter.OnNobleClickListener {

    /**
     * Log tag for noble-center navigation messages.
     */
    private static final String TAG = "com.solrino.room.panel.audience.auditorium.AuditoriumFragment";

    private static final String ARG_ROOM_ID = "room_id";
    private static final String ARG_HOST_ID = "host_id";
    private static final String ARG_ROOM_TITLE = "room_title";

    /**
     * Button states delivered in the noble info. They choose both the button label and which
     * analytics event a tap logs.
     */
    private static final int STATUS_UPGRADE = 1;
    private static final int STATUS_OPEN = 2;
    private static final int STATUS_RENEW = 3;

    private long roomId;
    private long hostId;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private AuditoriumAdapter adapter;
    private View headerView;
    private TextView countText;
    private PanelDismissListener panelDismissListener;
    private UserCardClickListener userCardListener;
    private ConstraintLayout bottomBar;
    private AvatarImageView avatarView;
    private TextView nameText;
    private TextView reminderText;
    private Button actionButton;
    /**
     * Latest button state from showNobleInfo; it stays 0 until noble info arrives.
     */
    private int nobleButtonStatus;
    /**
     * Noble id preselected when the noble center opens; 0 until noble info arrives.
     */
    private long jumpNobleId;
    private String roomTitle;
    /**
     * Kept so a tap on the bottom-bar avatar can open that user's card; null after a failed noble
     * request.
     */
    private DataUserNobleInfo nobleInfo;
    private ViewStub emptyViewStub;
    private View emptyView;

    /**
     * Room, host and title travel in the argument bundle so they survive fragment recreation, and
     * initData reads them back.
     */
    public static AuditoriumFragment newInstance(long roomId, String roomTitle, long hostId) {
        AuditoriumFragment fragment = new AuditoriumFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_ROOM_ID, roomId);
        bundle.putLong(ARG_HOST_ID, hostId);
        bundle.putString(ARG_ROOM_TITLE, roomTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected AuditoriumPresenter createPresenter() {
        return new AuditoriumPresenter();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Views are looked up first because initData starts the loading spinner and sets the
        // action button's visibility.
        View view = inflater.inflate(R.layout.live_fragment_auditorium, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments no request is sent and the list stays empty.
        if (bundle == null) {
            return;
        }
        roomId = bundle.getLong(ARG_ROOM_ID);
        hostId = bundle.getLong(ARG_HOST_ID);
        roomTitle = bundle.getString(ARG_ROOM_TITLE);
        // Pull-to-refresh is disabled, so this refreshing state serves only as the first-page
        // loading indicator until stopRefreshing.
        swipeLayout.setRefreshing(true);
        getPresenter().loadFirstPage(roomId);

        // The noble button shows only when the capability guard allows noble visibility for the
        // VIP list entry.
        boolean nobleEnable = CapabilityGuard.INSTANCE.isAllowed(new CapabilityRequest.NobleVisibility(GiftEntryType.VIP_LIST));
        if (nobleEnable) {
            actionButton.setVisibility(View.VISIBLE);
        } else {
            actionButton.setVisibility(View.GONE);
        }
    }

    private void initView(View parentView) {
        swipeLayout = parentView.findViewById(R.id.swipe_to_load);
        // The swipe layout drives only load-more; first-page reloads go through autoRefresh.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setOnLoadMoreListener(this);

        Context context = parentView.getContext();
        recyclerView = parentView.findViewById(R.id.swipe_target);
        // Inflated without a parent and added as an adapter header, so it scrolls as the first row
        // and holds the total count text.
        headerView = View.inflate(getContext(), R.layout.live_item_auditorium_header, null);
        countText = headerView.findViewById(R.id.tv_content);
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(context));

        adapter = new AuditoriumAdapter(context);
        adapter.addHeader(headerView);
        recyclerView.setAdapter(adapter);
        adapter.setAvatarClickListener(this);
        adapter.setOnItemClickListener2(this);
        adapter.setNobleClickListener(this);

        avatarView = parentView.findViewById(R.id.iv_avatar);
        nameText = parentView.findViewById(R.id.tv_name);
        // Looked up in the fragment layout for the bottom-bar reminder, separate from the header's
        // tv_content, which was taken from the separately inflated headerView.
        reminderText = parentView.findViewById(R.id.tv_content);
        actionButton = parentView.findViewById(R.id.bt_action);
        bottomBar = parentView.findViewById(R.id.cl_bottom_bar);
        actionButton.setOnClickListener(this);
        emptyViewStub = parentView.findViewById(R.id.empty_view_stub);
    }

    /**
     * Lets the host close the panel before another screen opens.
     */
    private void dismissPanel() {
        if (panelDismissListener != null) {
            panelDismissListener.dismissPanel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a seat-show event on every resume, not only the first display.
        reportSeatShow();
    }

    /**
     * Drops the host listeners and the adapter's references back to this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != userCardListener) {
            userCardListener = null;
        }
        if (null != panelDismissListener) {
            panelDismissListener = null;
        }
        if (adapter != null) {
            adapter.setAvatarClickListener(null);
            adapter.setOnItemClickListener2(null);
            adapter.setNobleClickListener(null);
            adapter = null;
        }
    }

    @Override
    public void showAudience(List<DataLogin> list, boolean isRefresh, int total) {
        // The header count uses the server's total, not the number of loaded rows.
        countText.setText(StringResUtil.format(getString(R.string.live_auditorium_text), String.valueOf(total)));
        // A first page replaces the list with a copy of the response and hides any empty view.
        // Later pages append only what ListUtils.subtractList returns for the current items and
        // the new page; nothing is appended when that result is null or empty.
        if (isRefresh) {
            if (adapter.getItems() != null && adapter.getItems().size() > 0) {
                adapter.getItems().clear();
            }
            adapter.setItems(ListUtils.copyList(list));
            showOrHideEmptyView(false);
        } else {
            List<DataLogin> result = ListUtils.subtractList(adapter.getItems(), list);
            if (null != result && result.size() > 0) {
                adapter.addAllItemsDeprecated(result);
            }
        }
    }

    @Override
    public void stopRefreshing() {
        // Clears both the first-page spinner and the load-more footer, whichever is active.
        swipeLayout.setRefreshing(false);
        swipeLayout.setLoadingMore(false);
    }

    @Override
    public void showNobleInfo(DataUserNobleInfo info) {
        nobleInfo = info;
        if (info == null) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
            DataLogin data = info.getData();
            nobleButtonStatus = info.getButtonStatus();
            avatarView.setShowDramaMaster(false);
            avatarView.setDataWithDecorAnim(data, false);
            avatarView.setOnClickListener(this);
            avatarView.setOnClickPartListener(this);
            if (data != null) {
                nameText.setText(data.getNickname());
            } else {
                nameText.setText(R.string.not_on_the_list);
            }
            reminderText.setText(info.getReminder());
            actionButton.setText(getNobleButtonText());
            jumpNobleId = info.getJumpNobleId();
        }
    }

    /**
     * Maps the server state to a label. STATUS_OPEN and any other value, including the initial 0,
     * show the open label.
     */
    private int getNobleButtonText() {
        switch (nobleButtonStatus) {
            case STATUS_UPGRADE:
                return R.string.live_upgrade_noble;
            case STATUS_RENEW:
                return R.string.live_renew_noble;
            case STATUS_OPEN:
            default:
                return R.string.live_open_noble;
        }
    }

    /**
     * A ViewStub can be inflated only once, so the result is cached and later calls just toggle
     * its visibility. Showing the empty state also resets the header count to 0 and clears the
     * loaded rows.
     */
    @Override
    public void showOrHideEmptyView(boolean isEmptyData) {
        if (isEmptyData) {
            if (null == emptyView) {
                emptyView = emptyViewStub.inflate();
                TextView textView = emptyView.findViewById(R.id.empty_tv);
                textView.setText(getResources().getString(R.string.rank_data_empty_text));
            }
            emptyView.setVisibility(View.VISIBLE);
            countText.setText(StringResUtil.format(getString(R.string.live_auditorium_text), "0"));
            adapter.clearItems();
        } else {
            if (null != emptyView) {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every tap on a resolved row logs a user-card click first, even when no card ends up shown.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        DataLogin item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (getPresenter() != null) {
            getPresenter().reportUserCardClick(hostId);
        }
        // uid 0 marks a visitor, whose card opens only when the visit id is positive.
        if (item.getUid() == 0) {
            if (null != userCardListener && item.getVisitId() > 0) {
                userCardListener.onShowVisitorUserCardClick(item.getVisitId(), item.getNickname(), item.getIpLocation());
            }
        } else {
            // 隐身进入的其他用户不展示资料卡
            if (item.isStealthState() && !item.isCurrentUser()) {
                showToast(R.string.invisible_enter_tip);
                return;
            }
            if (null != userCardListener) {
                userCardListener.onShowUserCardClick(item.getUid(), item.getNickname());
            }
        }
    }

    @Override
    public void onItemLongClick(View itemView, int position) {

    }

    @Override
    public void onLoadMore() {
        // Paging state and the in-flight guard live in the presenter, which stops the spinner
        // itself if a request is already pending.
        AuditoriumPresenter presenter = getPresenter();
        presenter.loadNextPage(roomId);
    }

    @Override
    public void autoRefresh() {
        // Skipped while a refresh is already showing. Load-more and the adapter's has-more flag
        // are turned back on because onNoMoreData turned them off at the end of the previous
        // listing.
        if (null != swipeLayout && !swipeLayout.isRefreshing()) {
            recyclerView.scrollToPosition(0);
            swipeLayout.setLoadMoreEnabled(true);
            swipeLayout.setRefreshing(true);
            adapter.setHasMore(true);
            AuditoriumPresenter presenter = getPresenter();
            presenter.loadFirstPage(roomId);
        }
    }

    @Override
    public void onNoMoreData() {
        // Called when a page comes back empty or unsuccessful. Further load-more gestures stay off
        // until autoRefresh.
        swipeLayout.setLoadMoreEnabled(false);
        if (null != adapter) {
            adapter.setHasMore(false);
        }
    }

    public void setPanelDismissListener(PanelDismissListener listener) {
        panelDismissListener = listener;
    }

    public void setUserCardListener(UserCardClickListener listener) {
        userCardListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Only the action button and the bottom-bar avatar are handled; other ids are ignored.
        int viewId = view.getId();
        if (viewId == R.id.bt_action) {
            // Sub-scene "3" marks the bottom-bar button in both the consume report and the noble
            // center request, while row icons use "4".
            CapabilityGuard.INSTANCE.check(new CapabilityRequest.NobilityPurchase(GiftEntryType.VIP_LIST), new CapabilityCallback() {
                @Override
                public void onAllowed() {
                    ConsumeReporter.getInstance().setSubScene("3");
                    openNobleCenter(jumpNobleId, "3");
                    AppLogger.liveInfo(TAG, "bottom btn click enter noble center page");
                }
            });
        } else if (viewId == R.id.iv_avatar) {
            // Needs noble info that carries a user, and a card listener.
            if (null == nobleInfo || nobleInfo.getData() == null) {
                return;
            }
            if (userCardListener == null) {
                return;
            }
            AuditoriumPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.reportUserCardClick(hostId);
            }
            // A nonzero account id opens the regular card for the bar's user. Otherwise a visitor
            // card opens only when that user has a positive visit id.
            if (ServiceHub.getInstance().getAccountService().getAccountId() != 0) {
                userCardListener.onShowUserCardClick(nobleInfo.getData().getUid(), nobleInfo.getData().getNickname());
            } else {
                if (nobleInfo.getData().getVisitId() > 0) {
                    userCardListener.onShowVisitorUserCardClick(nobleInfo.getData().getVisitId(),
                            nobleInfo.getData().getNickname(),
                            nobleInfo.getData().getIpLocation());
                }
            }
        }
    }

    @Override
    public void onClickKVip() {

    }

    /**
     * Closes the panel before launching the noble center and logs the click afterwards. Nothing
     * happens without an attached context.
     */
    private void openNobleCenter(long nobleId, String subScene) {
        if (getContext() == null) {
            return;
        }
        dismissPanel();
        ActionRequest request = new ActionRequest();
        request.selectId = nobleId;
        request.roomId = roomId;
        request.anchorName = roomTitle;
        AppLogger.liveInfo(TAG, "openNobleCenter: roomId =" + roomId);
        request.invokeScene = subScene;
        JumpServiceLocator.getInstance().getPersonJumpService().launchNobleCenter(getContext(), request);
        reportNobleClick();
    }

    private void reportSeatShow() {
        Map<String, String> map = new HashMap<>(2);
        // userType is 1 when the viewer is this room's host and 0 otherwise.
        if (hostId == ServiceHub.getInstance().getAccountService().getAccountId()) {
            map.put("userType", String.valueOf(1));
        } else {
            map.put("userType", String.valueOf(0));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "VIP_seat_show").setType("3").setParams(map).commit();
    }

    private void reportNobleClick() {
        // Logs which noble action was tapped. nobleId stays -2 and is_member 0 unless the user is
        // a noble with noble data, which gives the noble's id, or else a member, which gives -1;
        // is_member is 1 in both of those cases. Example: a member who is not a noble, with
        // STATUS_RENEW, logs click_renew_noble with user_noble_id -1 and the member name. Any
        // other button state logs nothing.
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        DataLiveRoomInfo dataLiveRoomInfo = LiveSdkDelegate.getInstance().getDataLiveRoomInfo();
        if (getContext() != null && account != null) {
            // The anchor uid falls back to 0 when room info is unavailable.
            long anchorId = dataLiveRoomInfo != null ? dataLiveRoomInfo.getUid() : 0L;
            long uid = account.getUid();
            String nobleName = getResources().getString(R.string.value_noble_normal);
            boolean isNobleUser = account.isNobleUser();
            long nobleId = -2;
            int isMember = 0;
            if (isNobleUser) {
                DataNoble userNobleResp = account.getUserNobleResp();
                if (userNobleResp != null) {
                    nobleId = userNobleResp.getNobleId();
                    nobleName = userNobleResp.getName();
                    isMember = 1;
                }
            } else if (account.isKVipUser()) {
                nobleId = -1;
                isMember = 1;
                nobleName = getResources().getString(R.string.value_noble_member);
            }
            Map<String, String> map = new HashMap<>(5);
            map.put("anchor_uid", String.valueOf(anchorId));
            map.put("uid", String.valueOf(uid));
            map.put("section_name", "nobleseats");
            if (nobleButtonStatus == STATUS_OPEN) {
                map.put("is_member", String.valueOf(isMember));
                AnalyticsUtil.logEventWithParams(getContext(), "click_buy_noble", map);
            } else if (nobleButtonStatus == STATUS_UPGRADE) {
                map.put("user_noble_id", String.valueOf(nobleId));
                map.put("user_noble_name", nobleName);
                AnalyticsUtil.logEventWithParams(getContext(), "click_upgrade_noble", map);
            } else if (nobleButtonStatus == STATUS_RENEW) {
                map.put("user_noble_id", String.valueOf(nobleId));
                map.put("user_noble_name", nobleName);
                AnalyticsUtil.logEventWithParams(getContext(), "click_renew_noble", map);
            }
        }
    }

    /**
     * 点击贵族入口
     */
    @Override
    public void onNobleIconClick() {
        // A tap on a row's noble icon passes the same capability check as the action button but
        // reports sub-scene "4".
        CapabilityGuard.INSTANCE.check(new CapabilityRequest.NobilityPurchase(GiftEntryType.VIP_LIST), new CapabilityCallback() {
            @Override
            public void onAllowed() {
                ConsumeReporter.getInstance().setSubScene("4");
                openNobleCenter(jumpNobleId, "4");
                AppLogger.liveInfo(TAG, "clickNobleIcon(right) enter noble center page");
            }
        });
    }

    /**
     * Implemented by the panel host to close itself.
     */
    public interface PanelDismissListener {

        void dismissPanel();
    }
}
