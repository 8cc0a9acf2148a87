/*
 * Shows the signed-in user's chat sessions in a RecyclerView and keeps the list, the empty states
 * and exposure analytics in step with a BaseSessionListPresenter that does the loading.
 * createLazyView fixes the startup order: initData reads the arguments into fields and hands them
 * to the presenter, initView sets up the backgrounds, the empty view and the list,
 * initAnalyticsAndLoad attaches the exposure tracker and starts the first load, and
 * registerReceivers subscribes to chat and network callbacks. The presenter pushes results back
 * through showSessions, insertSession, removeSession and setRefreshing. Network changes, sent
 * chats and EventBus events are all routed back into presenter reloads or scrolls. onDestroy
 * removes the two listeners that registerReceivers added.
 */
package com.solrino.im.session.list;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.WrapLinearLayoutManager;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.monitor.NetworkStateReceiver;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.view.lazy.LazyLoadFragment;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.visitor.VisitorEmptyView;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.virtual.VirtualList;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.im.DataMessage;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.im.R;
import com.solrino.im.analytics.IMAnalytics;
import com.solrino.im.core.ImCore;
import com.solrino.im.manager.IMChatManager;
import com.solrino.im.utils.OriginPlaceMainPresenter;
import com.solrino.im.view.SessionPersonalPopWindow;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.analytics.ScrollExposureTracker;

import app.chat.view.ChatSendCallback;
import connection.ConnectionListener;
import decoration.SpacingItemDecoration;
import app.eventbus.EventBusHelper;
import app.data.item.ItemInfo;
import item.ItemUpdateEvent;
import adv.LiveAdvReporter;
import net.lanvotro.NetworkUtils;
import net.lanvotro.NetworkUtils2;
import refresh.RefreshEvent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, receives chat send results and connection changes, and handles
 * clicks on the empty state's retry text.
 */
public class BaseSessionListFragment extends LazyLoadFragment<BaseSessionListPresenter> implements SessionListView, ChatSendCallback, ConnectionListener, View.OnClickListener {

    /**
     * The empty and net-error keys are read in initData, while the background keys further down
     * are read in initRootLayout and initEmptyView.
     */
    public static final String EMPTY_TEXT_KEY = "emptyText";
    public static final String EMPTY_ICON_KEY = "emptyIcon";
    public static final String EMPTY_CLICK_TEXT_KEY = "emptyClickText";
    public static final String EMPTY_CLICK_VISIBLE_KEY = "emptyClickVisible";
    public static final String NET_ERROR_TEXT_KEY = "netErrorText";
    public static final String NET_ERROR_ICON_KEY = "netErrorIcon";
    public static final String NET_ERROR_CLICK_TEXT_KEY = "netErrorClickText";
    public static final String IS_IN_LIVING_ROOM_KEY = "isInLivingRoom";
    public static final String IS_JUMP_DIALOG_PAGE_KEY = "isJumpDialogPage";
    public static final String IS_FILTER_TALKER_MATCH_SESSION_KEY = "isFilterTalkerMatchSession";
    public static final String IS_FILTER_EXTRA_SESSION_KEY = "isFilterExtraSession";
    public static final String IS_NEED_CACHE_KEY = "isNeedCache";
    public static final String TAG = "Android_BaseSessionListFragment";
    /**
     * 页面背景资源 DrawableRes
     */
    public static final String PAGE_BG_RES_KEY = "pageBgRes";
    /**
     * 页面背景颜色
     */
    public static final String PAGE_BG_COLOR_KEY = "pageBgColor";

    /**
     * 消息无数据时布局背景资源 DrawableRes
     */
    public static final String EMPTY_BG_RES_KEY = "emptyBgRes";
    /**
     * 消息无数据时布局背景颜色
     */
    public static final String EMPTY_BG_COLOR_KEY = "emptyBgColor";
    /**
     * Passed to the adapter in createAdapter, and it also changes how setUnreadCount decides
     * whether the list is empty.
     */
    private boolean inLivingRoom;
    protected String emptyText;
    /**
     * A value of 0 leaves the layout's own icon in place; netErrorIcon follows the same rule.
     */
    protected int emptyIcon;
    protected String emptyClickText;
    protected boolean emptyClickVisible;
    protected String netErrorText;
    protected int netErrorIcon;
    protected String netErrorClickText;
    protected boolean needCache;

    protected View emptyView;
    protected TextView emptyTextView;
    protected TextView emptyClickTextView;
    protected ImageView emptyIconView;
    protected RecyclerView recyclerView;
    /**
     * May be injected through setAdapter before the view exists; otherwise initRecyclerView
     * creates it.
     */
    protected SessionListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Built on the first long click and then reused for every later one.
     */
    private SessionPersonalPopWindow messageMenu;
    private ScrollExposureTracker exposureTracker;

    /**
     * 当前Fragment是否是活动的
     */
    private boolean resumed;
    /**
     * Only assigned when the fragment has arguments, because initRootLayout returns before the
     * lookup if there are none; addVisitorEmptyView then does nothing.
     */
    private FrameLayout rootLayout;

    /**
     * Created on first use and reattached to rootLayout each time the visitor state is shown.
     */
    private VisitorEmptyView visitorEmptyView;

    /**
     * Supplied from outside; setLoadMoreEnabled forwards to it, and onDestroy clears it.
     */
    private VirtualList virtualList;

    private void initRecyclerView(View contentView) {
        recyclerView = contentView.findViewById(R.id.rv_session_list);

        // Keeps an adapter injected through setAdapter instead of replacing it.
        if (adapter == null) {
            adapter = createAdapter();
        }
        // The presenter is bound even when the adapter was injected, so the adapter can always
        // reach it.
        adapter.setPresenter(getPresenter());

        layoutManager = new WrapLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(getPresenter().getScrollListener());
        // Adds list spacing derived from the mini player's total height at the moment the view is
        // created.
        recyclerView.addItemDecoration(new SpacingItemDecoration(MiniPlayerManager.getInstance().getTotalHeight()));
    }

    private void removeVisitorEmptyView() {
        // Does nothing if the visitor view was never created.
        if (null == visitorEmptyView) {
            return;
        }
        ViewParent parent = visitorEmptyView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(visitorEmptyView);
        }
    }

    private void addVisitorEmptyView() {
        Context context = getContext();
        if (null == context) {
            return;
        }
        if (rootLayout == null) {
            return;
        }
        if (visitorEmptyView == null) {
            visitorEmptyView = new VisitorEmptyView(context);
        }
        // Detaching first is required, because addView throws IllegalStateException when a view
        // already has a parent.
        ViewParent parent = visitorEmptyView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(visitorEmptyView);
        }

        // The 100dp top padding matches the one initEmptyView gives the ordinary empty view.
        visitorEmptyView.setPadding(0, DensityUtils.dp2px(getContext(), 100.0F), 0, 0);
        rootLayout.addView(visitorEmptyView);
    }

    /**
     * Each change in the visible range reports every visible row. Positions are clamped to the
     * data size; for example, first 3, last 7 and 5 items visit only indexes 3 and 4.
     */
    private void initExposureTracking() {
        exposureTracker = new ScrollExposureTracker();
        exposureTracker.setListener(new ScrollExposureTracker.ExposureListener() {
            @Override
            public void onVisibleRangeChanged(int firstVisiblePos, int lastVisiblePos) {
                // Reads the adapter field again on every callback, so a swapped or missing adapter
                // is handled.
                BaseListRecyclerAdapter<DataMessage> adapter = BaseSessionListFragment.this.adapter;
                if (adapter == null) {
                    return;
                }
                List<DataMessage> list = adapter.getData();
                if (list == null || list.size() == 0) {
                    return;
                }
                int size = list.size();
                DataLiveRoomInfo roomInfo = null;
                HashMap<String, String> params = null;
                for (int i = firstVisiblePos; i <= lastVisiblePos && size > i; i++) {
                    DataMessage dataMessage = list.get(i);
                    if (dataMessage == null) {
                        continue;
                    }
                    // Reset for every row, so only rows that build params below send the page
                    // event.
                    roomInfo = null;
                    params = null;
                    if (dataMessage.getUserInfo() != null) {
                        roomInfo = dataMessage.getUserInfo().getRoomResp();
                    }
                    if (roomInfo != null) {
                        // Records the row's list index on the room info before it is reported.
                        roomInfo.setLocation(i);
                    }
                    // Called for every non-null row, even when roomInfo is null.
                    LiveAdvReporter.Companion.reportSingleHeatingShow(roomInfo, getContext());
                    // Only messages of type 39 get the extra page event.
                    if (dataMessage.getMessageType() == 39) {
                        DataLogin userInfo = dataMessage.getUserInfo();
                        // Holds at most four entries; user and living_room are skipped when the
                        // message has no user info.
                        params = new HashMap<>(6);
                        if (userInfo != null) {
                            params.put("user", String.valueOf(userInfo.getUid()));
                            if (userInfo.getRoomResp() != null) {
                                // Sends the room id only when the room status is 4; for any other
                                // status it sends "0".
                                params.put("living_room", userInfo.getRoomResp().getStatus() == 4 ? String.valueOf(userInfo.getRoomResp().getId()) : "0");
                            } else {
                                params.put("living_room", "0");
                            }
                        }

                        // Falls back to 0 when the message has no msgResp.
                        params.put("megId", String.valueOf(dataMessage.getMsgResp() != null ? dataMessage.getMsgResp().getMsgId() : 0L));
                        params.put("redpoint", dataMessage.getMessageNumber() > 0 ? "1" : "0");
                    }
                    if (params != null) {
                        AnalyticsManager.getInstance().createEventBuilderForPage(BaseSessionListFragment.this.getContext(), "relation", "tuoke_massage_center_dialog_show").setPageId(getCurrentPageId()).setModule("3").setParams(params).build();
                    }
                }

            }
        });

        // Needs recyclerView, so initView must have run before initExposureTracking.
        exposureTracker.attachRecyclerView(recyclerView);
    }

    private void initRootLayout(View contentView) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // -1 marks an argument as unset. If both a color and a resource are given, the resource is
        // applied last and replaces the color.
        int pageBgColor = arguments.getInt(PAGE_BG_COLOR_KEY, -1);
        int pageBgRes = arguments.getInt(PAGE_BG_RES_KEY, -1);
        rootLayout = contentView.findViewById(R.id.fl_root);
        if (pageBgColor != -1) {
            rootLayout.setBackgroundColor(pageBgColor);
        }
        if (pageBgRes != -1) {
            rootLayout.setBackgroundResource(pageBgRes);
        }
    }

    public void reloadSessions() {
        getPresenter().resetAndReload();
    }

    public void scrollListToStart() {
        // Does nothing before the view exists or while the list is empty.
        if (null != recyclerView && null != adapter && adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Reaches the RecyclerView only when called before initRecyclerView; after that it just
     * replaces the field.
     */
    public void setAdapter(SessionListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void setTabCount(int count) {
        // Posting defers the full refresh until pending layout work on the list has run.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setVirtualList(VirtualList virtualList) {
        this.virtualList = virtualList;
    }

    @Override
    public void onSendResult(DataChatMsgContent chat, String roomId, boolean isMe) {
        // Drops type-5 chats whose system content has a type other than 1001 or 1007. A type-5
        // chat of system type 1001 passes, and so does any chat without system content.
        if (chat.getMsgType() == 5
                && null != chat.getSysContentResp()
                && chat.getSysContentResp().getType() != 1001
                && chat.getSysContentResp().getType() != 1007) {
            return;
        }

        // Messages sent by this user do not update the session row here.
        if (isMe) {
            return;
        }

        // The presenter merges the chat into the adapter's live data list.
        getPresenter().updateSessionMessage(adapter.getData(), chat);
    }

    protected void showEmptyState(final boolean emptyState) {
        // Skipped when there is no activity or when the presenter says to use the cache.
        if (getActivity() == null || mPresenter.shouldUseCache()) {
            return;
        }
        // Switches to the UI thread, since connection callbacks may call this from another thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (emptyView == null) {
                    return;
                }
                emptyView.setVisibility(emptyState ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(emptyState ? View.GONE : View.VISIBLE);
                // In the network-error state the retry text is always shown, unlike
                // showOrHideEmptyView, which follows emptyClickVisible.
                emptyClickTextView.setVisibility(View.VISIBLE);
                // Each net-error value replaces the layout's content only when it was configured.
                if (!TextUtils.isEmpty(netErrorText) && emptyTextView != null) {
                    emptyTextView.setText(netErrorText);
                }
                if (netErrorIcon != 0 && emptyIconView != null) {
                    emptyIconView.setImageResource(netErrorIcon);
                }
                if (!TextUtils.isEmpty(netErrorClickText) && emptyClickTextView != null) {
                    emptyClickTextView.setText(netErrorClickText);
                }
            }
        });

    }

    @Override
    public void showSessions(List<DataMessage> sessions, boolean refresh) {
        if (sessions == null) {
            return;
        }
        // A refresh replaces the list, and any other call appends a page; a null list is ignored.
        if (refresh) {
            adapter.setItems(sessions);
        } else {
            adapter.addAllAndRefresh(sessions);
        }
        // Exposure is only re-reported once refreshOnResume has set resumed and the tracker
        // exists.
        if (exposureTracker == null || !resumed) {
            return;
        }
        // 数据刷新-埋点引入
        exposureTracker.scheduleReport();
    }

    @Override
    public void removeSession(final DataMessage dataMessage) {
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                final int index;
                // Rather than being deleted, the session is moved. A top session goes straight
                // after the headers; any other goes after the headers and all top sessions. For
                // example, 1 header and 2 top sessions put a non-top session at index 3.
                if (dataMessage.isTop()) {
                    index = getPresenter().getHeaderCount();
                } else {
                    index = getPresenter().getHeaderCount() + adapter.countTopSessions();
                }
                adapter.moveSession(dataMessage, index);
            }
        });
    }

    @Override
    public void insertSession(final int index, final DataMessage session) {
        // An index equal to the size is allowed and appends; anything larger is ignored.
        if (index > adapter.getData().size()) {
            return;
        }
        recyclerView.post(new Runnable() {

            @Override
            public void run() {
                adapter.insertItemAndRefresh(session, index);
            }
        });
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // While refreshing, the presenter decides whether the data counts as empty or only
        // placeholders. Passing false hides the empty view.
        if (refreshing && getPresenter() != null && adapter != null) {
            showOrHideEmptyView(getPresenter().isEmptyOrPlaceholders(adapter.getData()));
        } else {
            showOrHideEmptyView(refreshing);
        }

        // When the network is available, the list is forced visible again, overriding the GONE set
        // by showOrHideEmptyView.
        if (NetworkUtils2.isNetworkAvailable(getContext())) {
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getCurrentPageId() {
        // Used as the page id of the type-39 exposure events.
        return "index_news";
    }

    /**
     * Left empty because createLazyView already starts loading.
     */
    @Override
    protected void lazyLoad() {

    }

    /**
     * Without arguments, every field keeps its default and the presenter reads nothing.
     */
    protected void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            this.needCache = bundle.getBoolean(IS_NEED_CACHE_KEY, false);
            this.inLivingRoom = bundle.getBoolean(IS_IN_LIVING_ROOM_KEY);
            this.emptyText = bundle.getString(EMPTY_TEXT_KEY);
            this.emptyIcon = bundle.getInt(EMPTY_ICON_KEY, 0);
            this.emptyClickText = bundle.getString(EMPTY_CLICK_TEXT_KEY);
            this.emptyClickVisible = bundle.getBoolean(EMPTY_CLICK_VISIBLE_KEY, false);
            this.netErrorText = bundle.getString(NET_ERROR_TEXT_KEY);
            this.netErrorIcon = bundle.getInt(NET_ERROR_ICON_KEY, 0);
            this.netErrorClickText = bundle.getString(NET_ERROR_CLICK_TEXT_KEY);

            // The presenter reads the same bundle after the fields are set.
            getPresenter().readArguments(bundle);
        }
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        // Skeleton placeholders cover recyclerView using the im_skeleton_session_list layout.
        return new com.ethanhua.skeleton.SkeletonParams.a_2().j(recyclerView).i(R.layout.im_skeleton_session_list).d();
    }

    @Override
    protected View createLazyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.im_fragment_session_list, container, false);

        // initData must come first, because createAdapter reads inLivingRoom. initView must
        // precede initAnalyticsAndLoad, because the tracker attaches to recyclerView and loaded
        // data goes into the adapter.
        initData();
        initView(inflate);
        initAnalyticsAndLoad();
        registerReceivers();
        return inflate;
    }

    protected void initView(View contentView) {
        initRootLayout(contentView);
        initEmptyView(contentView);
        initRecyclerView(contentView);
    }

    @Override
    public void updateSession(final DataMessage dataMsg, final int position) {
        final Context context = getContext();
        if (null == context) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.hideTitleView();
        dialog.setMessge(context.getResources().getString(R.string.im_msg_confirm_delete_dialog));
        dialog.setConfirmBtnText(context.getResources().getString(R.string.im_delete));
        dialog.setCancelBtnText(context.getResources().getString(R.string.cancel));
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                setUnreadCount(position);

                getPresenter().deleteSession(dataMsg, dataMsg.getMessageNumber());
                EventBusHelper.postSticky(new ItemInfo(dataMsg.getSessionId(),
                        position, BaseSessionListFragment.this.toString()));
            }
        });
        dialog.show();
    }

    @Override
    public void onSessionLongClick(View view, DataMessage dataMsg, int position) {

        if (null == view || null == dataMsg) {
            return;
        }
        if (null == messageMenu) {
            messageMenu = new SessionPersonalPopWindow(getContext(), new SessionPersonalPopWindow.SessionActionListener() {
                @Override
                public void onSetTop(DataMessage sessionData, int position) {
                    IMAnalytics.getInstance().onEvent(getContext(), "chat_set_top");
                    // Skips the toggle while an earlier request for that session is still running.
                    if (!sessionData.isRequesting()) {
                        getPresenter().toggleSessionTop(sessionData);
                    }
                }

                @Override
                public void onDelete(DataMessage sessionData, int position) {
                    IMAnalytics.getInstance().onEvent(getContext(), "chat_delete");
                    updateSession(sessionData, position);
                }
            });
        }

        // Keeps parents from intercepting touches while the menu is open; the dismiss listener
        // releases this again.
        recyclerView.requestDisallowInterceptTouchEvent(true);
        messageMenu.bind(dataMsg, position);
        messageMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                recyclerView.requestDisallowInterceptTouchEvent(false);
            }
        });
        messageMenu.showMenu(view);
    }

    @Override
    public void onClick(View v) {
        // Only the empty view's clickable text is handled. It resets to the first page only when
        // the network check reports that no network is available.
        if (v.getId() == R.id.empty_tv_clickable) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            if (!NetworkUtils2.isNetworkAvailable(context)) {
                getPresenter().resetToFirstPage();
            }
        }
    }

    @Override
    public void onConnect(NetworkUtils.NetworkType networkStatus) {
        showEmptyState(false);
        getPresenter().resetToFirstPage();
    }

    @Override
    public void onDisConnect() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the two listeners that registerReceivers added.
        NetworkStateReceiver.removeListener(this);

        IMChatManager.getInstance().unregisterGroupMsgListener(this);
        virtualList = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemUpdateEvent event) {
        if (getPresenter() != null) {
            getPresenter().resetSelectedPosition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only applies when OriginPlaceMainPresenter is enabled; the footer loading state and
        // hasMore are always set to opposite values.
        if (adapter != null && OriginPlaceMainPresenter.Companion.isEnabled()) {
            adapter.setFooterLoading(isMiniShowing());
            adapter.setHasMore(!isMiniShowing());
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        if (virtualList != null) {
            virtualList.setLoadMoreEnabled(enabled);
        }
    }

    @Override
    protected BaseSessionListPresenter createPresenter() {
        return new BaseSessionListPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    public void scrollToTop() {
        // From far down the list, it first jumps to row 10 so the smooth scroll covers at most ten
        // rows. For example, with row 50 first visible, it jumps to 10 and then glides to 0.
        if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() > 10) {
            layoutManager.scrollToPosition(10);
        }
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showOrHideEmptyView(boolean refreshing) {
        if (emptyView == null || recyclerView == null) {
            return;
        }
        recyclerView.setVisibility(refreshing ? View.GONE : View.VISIBLE);
        // Visitors get the visitor view in place of the normal empty view.
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) { // 游客态
            if (refreshing) {
                addVisitorEmptyView();
            } else {
                removeVisitorEmptyView();
            }
            emptyView.setVisibility(View.GONE);
            return;
        }
        removeVisitorEmptyView();

        // While the connection is still being made, no error state is shown.
        if (ImCore.getInstance().getConnection().isConnecting()) {
            showEmptyState(false);
            return;
        }

        if (!NetworkUtils2.isNetworkAvailable(getContext())) {
            showEmptyState(true);
            return;
        }

        emptyView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        // Here the retry text follows the emptyClickVisible argument.
        emptyClickTextView.setVisibility(emptyClickVisible ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(emptyText) && null != emptyTextView) {
            emptyTextView.setText(emptyText);
        }
        if (0 != emptyIcon && null != emptyIconView) {
            emptyIconView.setImageResource(emptyIcon);
        }

        if (!TextUtils.isEmpty(emptyClickText) && null != emptyClickTextView) {
            emptyClickTextView.setText(emptyClickText);
        }
    }

    /**
     * Subclasses may override this; it relies on inLivingRoom, which initData has already set.
     */
    protected SessionListAdapter createAdapter() {
        return new SessionListAdapter(getActivity(), inLivingRoom);
    }

    public void refreshOnResume() {
        // Reconnection is attempted before the login check, so it also runs for visitors.
        resumed = true;
        if (!IMChatManager.isSocketAvailable) {

            //断开的情况下重新建立连接
            IMChatManager.getInstance().createChatRoom2(getContext(), "BaseSessionListFragment onResume SocketUnAvailable");
            IMChatManager.getInstance().loginImChatRoom(true, "BaseSessionListFragment onResume SocketUnAvailable");
        }
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            return;
        }
        if (getPresenter() != null) {
            getPresenter().loadAvatarFrame();
            // Signed-in users refresh the first page against the current adapter data.
            getPresenter().refreshFirstPage(adapter.getData());
            getPresenter().resetSelectedPosition();
        }
    }

    protected void initEmptyView(View contentView) {
        emptyView = contentView.findViewById(R.id.empty_view);
        emptyTextView = emptyView.findViewById(R.id.empty_tv);
        emptyClickTextView = emptyView.findViewById(R.id.empty_tv_clickable);
        emptyIconView = emptyView.findViewById(R.id.empty_icon);

        emptyTextView.setGravity(Gravity.CENTER);


        // Styles the retry text in code with full width, 30dp side margins, a 58dp top margin and
        // 11dp vertical padding.
        emptyClickTextView.setBackgroundResource(R.drawable.im_rect_ff8383_c9);
        LinearLayout.LayoutParams emptyClickLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        emptyClickLayoutParams.leftMargin = emptyClickLayoutParams.rightMargin = DensityUtils.dp2px(getContext(), 30.0F);
        emptyClickLayoutParams.topMargin = DensityUtils.dp2px(getContext(), 58.0F);
        emptyClickTextView.setLayoutParams(emptyClickLayoutParams);
        emptyClickTextView.setTextColor(Color.WHITE);
        emptyClickTextView.setGravity(Gravity.CENTER);
        int paddingV = DensityUtils.dp2px(getContext(), 11.0F);
        emptyClickTextView.setPadding(0, paddingV, 0, paddingV);
        emptyClickTextView.setOnClickListener(this);

        // Without arguments, none of the background and padding settings below are applied.
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        int emptyBgColor = arguments.getInt(EMPTY_BG_COLOR_KEY, -1);
        int emptyBgRes = arguments.getInt(EMPTY_BG_RES_KEY, -1);

        // As in initRootLayout, -1 means unset, and a resource replaces a color when both are
        // given.
        if (emptyBgColor != -1) {
            emptyView.setBackgroundColor(emptyBgColor);
        }
        if (emptyBgRes != -1) {
            emptyView.setBackgroundResource(emptyBgRes);
        }

        emptyView.setPadding(0, DensityUtils.dp2px(getContext(), 100.0F), 0, 0);

    }

    @Override
    public int getSessionCount() {
        // Returns the adapter's top-session count, or 0 before any adapter exists.
        return adapter != null ? adapter.countTopSessions() : 0;
    }

    protected void registerReceivers() {
        // Both registrations are undone in onDestroy.
        IMChatManager.getInstance().registerGroupMsgListener(this);
        NetworkStateReceiver.addListener(this);
    }

    protected void initAnalyticsAndLoad() {
        // The tracker is created before loading, so showSessions finds it when the first results
        // arrive.
        initExposureTracking();
        getPresenter().loadData();
    }

    @Override
    public void setUnreadCount(int index) {

        // Removes the row at index, then decides the empty state again.
        adapter.removeDataItemAndRefresh(index);
        // In a live room the list is empty only when no rows are left. Otherwise 2 or fewer rows
        // go through setRefreshing(true), where the presenter decides; for example, removing one
        // of 3 rows leaves 2.
        if (inLivingRoom) {
            showOrHideEmptyView(adapter.getData().isEmpty());
        } else {
            setRefreshing(adapter.getData().size() <= 2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemInfo info) {

        // events posted by this same fragment are ignored
        if (TextUtils.equals(info.getName(), this.toString())) {
            return;
        }
        // Events from other fragments scroll this list to the session matching the event's id and
        // type.
        if (null == getPresenter() || null == adapter) {
            return;
        }
        getPresenter().scrollToSession(adapter.getData(), info.getId(), info.getType());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {

        // A RefreshEvent restarts loading from the first page.
        if (null == getPresenter()) {
            return;
        }
        getPresenter().resetToFirstPage();
    }
}
