/*
 * Shows the live room's mic-connection request list as a dialog, with one set of bottom controls
 * for the host and another for viewers. onCreate reads the role and several ids from the
 * arguments, and those values are handed to RequestMicAdapter when the list is built. The
 * presenter loads the data and reports back through the RequestMicView callbacks, above all
 * showMicItem, which stores the list, feeds the adapter and chooses the empty text, count line,
 * switch icon and viewer button state. The public mark and remove methods edit one row of the
 * stored list and notify the adapter without reloading. setMicListListener and setLiveRoomHolder
 * have to run before onCreate and presenter creation, or their values never reach the permission
 * flag, the adapter or the presenter.
 */
package com.solrino.room.mic;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.room.R;
import com.solrino.room.core.LiveSdkDelegate;
import com.solrino.room.core.RoomFragment;
import com.solrino.room.mic.data.DataCommunicateConfig;
import com.solrino.room.mic.data.DataQueryMicConfig;
import com.solrino.room.mic.data.DataRequestMicItemBean;
import com.solrino.room.mic.search.MicManagerFragment;
import com.solrino.sharedbox.live.LiveRoomHost;

import analytics3.AnalyticsUtil;
import account.GiftPanelService;
import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;
import app.time.PluralUtils;
import ui.click.DebouncedClickListener;

import java.util.List;

/**
 * 连麦列表
 */
public class RequestMicListFragment extends BaseMVPLandDialogFragment<RequestMicListPresenter>
        implements RequestMicView, OnLoadMoreListener, SwipeRefreshListener, DialogInterface.OnKeyListener {
    /**
     * Read once from the arguments; it picks host or viewer layouts, texts and click handlers
     * everywhere below.
     */
    private boolean isHost;
    /**
     * Read from the arguments; hasMore returns it and it is reported in trackConnectListShow.
     */
    private boolean isSelfOnMic;
    /**
     * Copied from the listener only in onCreate, so it stays false if setMicListListener has not
     * been called by then; together with isHost it shows the manage list entry and the host info
     * row.
     */
    private boolean hasManageMicPermission;

    /**
     * Used only when starting MicSettingActivity.
     */
    private long roomId;
    private RequestMicAdapter adapter;
    /**
     * The last list passed to showMicItem; the mark and remove methods change its rows in place
     * before notifying the adapter.
     */
    private DataRequestMicItemBean micListData;
    /**
     * Uid of the user being connected; 0 means none, which clearPendingUid sets and
     * removeOnMicItem treats as nothing to remove.
     */
    private long onMicUid;
    /**
     * These two values are read from the arguments and passed only to the RequestMicAdapter
     * constructor.
     */
    private long hostConfirmLoadingUid;
    private long hostConfirmLoadingCommunicateId;
    /**
     * Passed to MicManagerFragment when the manage list opens.
     */
    private long hostUid;

    /**
     * A new popup is built on each showConnectPopup call; each of its option clicks dismisses the
     * current one.
     */
    private PopupWindow connectPopup;
    /**
     * Handed as is to the adapter and the presenter; calls made here are null-checked.
     */
    private RequestMicListener micListListener;
    private LiveRoomHost liveRoomHolder;

    public static final String TAG = "Android_RequestMicListFragment";

    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private LinearLayout totalLayout;
    private TextView totalText;
    private TextView totalHongdouText;
    private CheckBox shareWeiboCheck;

    // 主播端
    private View hostSwitchMicLayout;
    private LinearLayout bottomHostLayout;
    private TextView hostPriceText;
    private TextView voiceConnText;
    private ImageView switchMicIcon;
    private LinearLayout hostConnectInfoLayout;
    private TextView hostConnectInfo;
    private TextView hostConnectInfoHongdou;
    private TextView switchMicListText;
    private TextView micManageList;

    // 听众端
    private LinearLayout bottomViewerLayout;
    private TextView viewerActionButton;
    private TextView viewerReasonText;

    private View emptyView;
    private ImageView emptyIcon;
    private TextView emptyText;

    private TextView tipsText;

    /**
     * The inflated layout that onCreateViewExecute returns.
     */
    private View rootView10;

    /**
     * Only some keys are read here; the whole arguments bundle is also passed to the presenter's
     * readArguments.
     */
    public static final String ARG_ROOM_ID = "roomId";
    public static final String ARG_IS_HOST = "isHost";

    public static final String ARG_USER_BEFORE_BIDED_COMMENT = "user_beforbided_comment";

    public static final String ARG_CURRENT_CONMIC_NUM = "current_conmic_num";
    public static final String ARG_CURRENT_LIVE_FUNCTYPE = "current_live_functype";
    public static final String ARG_IS_SELF_ON_MIC = "is_self_on_mic";
    public static final String ARG_FROM_SOURCE = "from_source";

    public static final String ARG_ON_MIC_UIDS = "onMic_uids";
    public static final String ARG_HOST_CONFIRM_LOADING_UID = "host_confirm_loading_uid";
    public static final String ARG_HOST_CONFIRM_LOADING_COMMUNICATE_ID =
            "host_confirm_loading_communicate_id";
    public static final String ARG_HOST_UID = "host_uid";
    /**
     * REQUEST_CODE_MIC_SETTING is the code passed to MicSettingActivity.start.
     */
    public static final int REQUEST_CODE_MIC_SETTING = 250;
    public static final int REQUEST_CODE_MIC_SETTING_2 = 251;
    public static final int REQUEST_CODE_MIC_SETTING_3 = 252;

    /**
     * Compared with the presenter's getRequestMode result and with the index given to
     * showSelectedIndex.
     */
    public static final int MIC_MODE_AUTO = 0;
    public static final int MIC_MODE_MULTIPLE = 1;
    public static final int MIC_MODE_MANUAL = 2;

    /**
     * The STATUS values are stored as the switch icon's tag by showMicCount, and that icon is the
     * view passed to the presenter's onSwitchMicClick.
     */
    public static final int STATUS_NONE = -1;

    public static final int STATUS_WAITING = 6;

    public static final int STATUS_CONNECTING = 7;

    /**
     * Cached by showFloorPrice; the host price click opens the settings screen straight from it
     * and otherwise asks the presenter.
     */
    private DataQueryMicConfig micConfig;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getArguments() is dereferenced with no null check, so this fragment has to be created
        // with an arguments bundle.
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
        isHost = getArguments().getBoolean(ARG_IS_HOST);
        roomId = getArguments().getLong(ARG_ROOM_ID);
        onMicUid = getArguments().getLong(ARG_ON_MIC_UIDS);
        hostConfirmLoadingUid = getArguments().getLong(ARG_HOST_CONFIRM_LOADING_UID);
        hostConfirmLoadingCommunicateId =
                getArguments().getLong(ARG_HOST_CONFIRM_LOADING_COMMUNICATE_ID);
        hostUid = getArguments().getLong(ARG_HOST_UID);
        isSelfOnMic = getArguments().getBoolean(ARG_IS_SELF_ON_MIC);
        // The permission is read only once here, so a listener attached later does not change it.
        if (null != micListListener) {
            hasManageMicPermission = this.micListListener.isHasManageMicPermission();
        }
    }

    @Override
    protected View onCreateViewExecute(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter gets the arguments before initViews runs, because initViews may already
        // call requestMicList.
        rootView10 = inflater.inflate(R.layout.fragment_request_mic_list, container, false);
        requestArguments();
        initViews(rootView10);
        initData();
        // The key listener lets Back close an open manager child before it closes the dialog; see
        // onKey.
        Dialog dialog = getDialog();
        if (null != dialog) {
            dialog.setOnKeyListener(this);
        }
        return rootView10;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's refresh timer so it does not keep firing after the dialog is gone.
        getPresenter().stopRefreshTimer();
        // Reverses initData: the gift service's request-mic flag is cleared under the same
        // isNeedPackGuide condition that set it.
        GiftPanelService service = ServiceHub.getInstance().getGiftModuleService();
        if (service != null && service.isNeedPackGuide()) {
            service.setOnRequestMic(false);
        }
        liveRoomHolder = null;
    }

    private void requestArguments() {
        getPresenter().readArguments(getArguments());
    }

    private void initViews(View rootView) {
        // Pull-to-refresh starts enabled and load-more disabled; the presenter can switch
        // load-more on later through setLoadMoreEnabled.
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        swipeLayout.setOnLoadMoreListener(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshEnabled(true);
        swipeLayout.setLoadMoreEnabled(false);
        emptyView = rootView.findViewById(R.id.empty_view_arrow_middle);
        emptyIcon = emptyView.findViewById(R.id.empty_icon);
        emptyText = emptyView.findViewById(R.id.empty_tv);
        emptyIcon.setImageResource(R.drawable.icon_empty_attachment);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(
                        AppResources.getInstance().getContext(),
                        LinearLayoutManager.VERTICAL,
                        false));
        // With no item animator, notifyItemChanged in the mark methods rebinds a row without a
        // change animation.
        recyclerView.setItemAnimator(null);
        // The adapter gets the confirm ids, the role flags, the listener and the presenter, so
        // rows can act on the presenter directly.
        adapter =
                new RequestMicAdapter(
                        AppResources.getInstance().getContext(),
                        hostConfirmLoadingUid,
                        hostConfirmLoadingCommunicateId,
                        isHost,
                        hasManageMicPermission,
                        micListListener,
                        getPresenter());
        recyclerView.setAdapter(adapter);
        totalText = rootView.findViewById(R.id.tv_request_mic_total);
        totalHongdouText = rootView.findViewById(R.id.tv_request_mic_total_hongdou);
        totalLayout = rootView.findViewById(R.id.ll_request_mic_total);
        bottomViewerLayout = rootView.findViewById(R.id.ll_bottom_layout_viewer);
        viewerActionButton = rootView.findViewById(R.id.tv_request_mic_action_viewer);
        viewerReasonText = rootView.findViewById(R.id.tv_request_mic_set_reason_viewer);
        bottomHostLayout = rootView.findViewById(R.id.ll_bottom_layout_host);
        hostPriceText = rootView.findViewById(R.id.tv_set_mic_price_host_host);
        switchMicListText = rootView.findViewById(R.id.tv_switch_mic_list);
        voiceConnText = rootView.findViewById(R.id.tv_voice_conn);

        tipsText = rootView.findViewById(R.id.tv_request_mic_tips);

        hostSwitchMicLayout = rootView.findViewById(R.id.ll_host_switch_mic);
        switchMicIcon = rootView.findViewById(R.id.iv_switch_mic);
        hostConnectInfo = rootView.findViewById(R.id.tv_host_current_connect_info);
        hostConnectInfoHongdou =
                rootView.findViewById(R.id.tv_host_current_connect_info_hongdou);
        hostConnectInfoLayout = rootView.findViewById(R.id.ll_host_current_connect_info);
        micManageList = rootView.findViewById(R.id.tv_mic_manage_list);
        // The arrow drawable is placed at the end of the manage list text; it is null-checked
        // before setBounds.
        Drawable drawable =
                ContextCompat.getDrawable(
                        rootView.getContext(), R.drawable.live_icon_mic_manager_list_more);
        if (null != drawable) {
            drawable.setBounds(
                    0,
                    DensityUtils.dip2px(rootView.getContext(), 1.0F),
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
        }
        micManageList.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        shareWeiboCheck = rootView.findViewById(R.id.rb_share_weibo);
        initClicks();
        // When live, the spinner is started in a posted Runnable so it runs after the layout is
        // attached. When not live, the mode is still requested, but refresh and load-more are
        // turned off and the not-live empty state is shown.
        if (RoomFragment.isLiving) {
            swipeLayout.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            swipeLayout.setRefreshing(true);
                        }
                    });
        } else {
            requestMicList();
            // 禁用下拉刷新和加载更多功能
            setMicEnabled(false);
            setLoadMoreEnabled(false);
            showInitialEmptyState();
        }

        // The click sends 1 for checked and 0 for unchecked to the presenter, then logs 1 or 2
        // with the flag false; setRefreshing4 logs the display of the box with the flag true.
        shareWeiboCheck.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        getPresenter()
                                .updateShareWeiboStatus(shareWeiboCheck.isChecked() ? 1 : 0);
                        getPresenter()
                                .trackRequestMicButtonClick(
                                        "fanscall_share_switch_click",
                                        shareWeiboCheck.isChecked() ? 1 : 2,
                                        false);
                    }
                });
    }

    private void initClicks() {
        // Only the host branch hides the viewer layout; for viewers that layout keeps its inflated
        // visibility until updateBottomLayoutVisibility runs.
        if (isHost) {
            bottomHostLayout.setVisibility(View.VISIBLE);
            hostSwitchMicLayout.setVisibility(View.VISIBLE);
            bottomViewerLayout.setVisibility(View.GONE);
            hostPriceText.setOnClickListener(
                    new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            AnalyticsUtil.logPageStart(getContext(), "click_callsetting");
                            // While someone is on mic the price cannot be changed, so only a toast
                            // is shown.
                            if (LiveSdkDelegate.getInstance().isSomeBodyOnMic()) {
                                ToastUtils.showToast(
                                        getString(R.string.toast_connecting_cannot_set_price));
                            } else {
                                if (micConfig != null) {
                                    showQueryConfig(micConfig);
                                } else if (null != getPresenter()) {
                                    getPresenter().showMicSettingPage();
                                }
                            }
                        }
                    });
            switchMicIcon.setOnClickListener(
                    new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            getPresenter().onSwitchMicClick(v);
                        }
                    });
        } else {
            bottomHostLayout.setVisibility(View.GONE);
            hostSwitchMicLayout.setVisibility(View.GONE);
            viewerActionButton.setOnClickListener(
                    new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            getPresenter().onRequestMicClick(v);
                        }
                    });
            viewerReasonText.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsUtil.logPageStart(getContext(), "click_callreason");
                            getPresenter().openRequestMicReason();
                        }
                    });
        }
        // Hosts and users with manage permission both get the manage list entry.
        if (isHost || hasManageMicPermission) {
            micManageList.setVisibility(View.VISIBLE);
            micManageList.setOnClickListener(this::openMicManager);
        } else {
            micManageList.setVisibility(View.GONE);
        }
    }

    private void openMicManager(View v) {
        // onKey later looks for a child with the tag "MicManagerFragment" to close on Back.
        MicManagerFragment.Companion.showInContainer(
                getChildFragmentManager(), R.id.container, hostUid, liveRoomHolder);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    public void requestMicList() {
        // Loading begins with the presenter refreshing the mic mode.
        getPresenter().refreshMicMode();
    }

    private void initData() {
        // Marks the gift service as being on the request-mic screen, but only when it reports that
        // the pack guide is needed; onDestroy clears it under the same check.
        GiftPanelService service = ServiceHub.getInstance().getGiftModuleService();
        if (service != null) {
            if (service.isNeedPackGuide()) {
                service.setOnRequestMic(true);
            }
        }
        // 加载微博分享开关状态
        if (ServiceHub.getInstance().getAccountService().isWeiBoLogin() && !isHost) {
            getPresenter().loadShareWeiboStatus();
        }
    }

    public void setOnMicUid(long uid) {
        this.onMicUid = uid;
        if (adapter != null) {
            // The new uid goes to the adapter's onRoomIdChanged so rows can compare against it.
            adapter.onRoomIdChanged(onMicUid);
        }
    }

    public void markUserConnecting(long uid) {
        // Nothing changes, not even onMicUid, until a list has been loaded.
        if (micListData == null || micListData.getData() == null) {
            return;
        }
        onMicUid = uid;
        List<DataRequestMicItemBean.DataBean> data = micListData.getData();
        int position = -1;
        // Only the first row with a matching id is changed. Custom status 2 marks connecting, for
        // example uid 42 at index 3 gives row 3 status 2 and rebinds only that row.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == uid) {
                position = i;
                data.get(position).setCustomStatus(2);
                break;
            }
        }
        // The adapter forgets its connected ids and gets the new pending uid only when a row
        // matched.
        if (position != -1) {
            adapter.notifyItemChanged(position);
            adapter.resetConnectedIds();
            adapter.onRoomIdChanged(onMicUid);
        }
    }

    public void markUserOnMic(long uid, long communicateId) {
        // The pending uid is cleared first, so it becomes 0 even when one of the early returns
        // below is taken.
        clearPendingUid();
        if (micListData == null || micListData.getData() == null) {
            return;
        }
        // In queue model no row is marked here.
        if (micListData.isMicQueueModel()) {
            return;
        }
        List<DataRequestMicItemBean.DataBean> data = micListData.getData();
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            DataRequestMicItemBean.DataBean dataBean = data.get(i);
            // Only a row not already reported on mic (isOnMic() == 0) is given custom status 1.
            if (dataBean != null && dataBean.getId() == uid && dataBean.isOnMic() == 0) {
                position = i;
                data.get(position).setCustomStatus(1);
                break;
            }
        }
        if (position != -1) {
            adapter.notifyItemChanged(position);
            // The adapter records the uid and communicate id as the connected pair, and then
            // onDetach runs as in clearPendingUid.
            adapter.setConnectedIds(uid, communicateId);
            adapter.onDetach();
        }
    }

    public void clearPendingUid() {
        // Zero is the no-pending value; removeOnMicItem returns early on it.
        onMicUid = 0;
        if (adapter != null) {
            adapter.onDetach();
        }
    }

    /** 将指定用户恢复为未连麦状态 */
    public void markUserIdle(long uid) {
        // Clears the pending uid, then sets custom status 0 on the first matching row and resets
        // the adapter's connected ids.
        clearPendingUid();
        if (micListData == null || micListData.getData() == null) {
            return;
        }
        List<DataRequestMicItemBean.DataBean> data = micListData.getData();
        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == uid) {
                position = i;
                data.get(position).setCustomStatus(0);
                break;
            }
        }
        if (position != -1) {
            adapter.notifyItemChanged(position);
            adapter.resetConnectedIds();
            adapter.onDetach();
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        swipeLayout.setLoadMoreEnabled(enable);
    }

    public void setLiveRoomHolder(LiveRoomHost liveRoomHolder) {
        this.liveRoomHolder = liveRoomHolder;
    }

    /**
     * Picks the format string with one placeholder for the count. Hosts outside queue model use
     * the presenter's getRequestMode(false); viewers use only the queue flag. For example, host,
     * total 0, no queue and mode MULTIPLE gives wait_info_no_money, while any other mode gives
     * all_info_no_money.
     */
    private String getMicWaitInfo(boolean isHost, boolean micQueueModel, long totalAmount) {
        String micInfo;
        if (isHost) {
            // 有积分
            if (totalAmount > 0) {
                if (micQueueModel) {
                    micInfo = getString(R.string.live_multi_connect_mic_wait_info);
                } else {
                    if (getPresenter().getRequestMode(false) == MIC_MODE_MULTIPLE) {
                        micInfo = getString(R.string.live_multi_connect_mic_wait_info);
                    } else {
                        micInfo = getString(R.string.live_multi_connect_mic_all_info);
                    }
                }
            } else {
                // 无积分
                if (micQueueModel) {
                    micInfo = getString(R.string.live_multi_connect_mic_wait_info_no_money);
                } else {
                    if (getPresenter().getRequestMode(false) == MIC_MODE_MULTIPLE) {
                        micInfo = getString(R.string.live_multi_connect_mic_wait_info_no_money);
                    } else {
                        micInfo = getString(R.string.live_multi_connect_mic_all_info_no_money);
                    }
                }
            }
        } else {
            // 有积分
            if (totalAmount > 0) {
                if (micQueueModel) {
                    micInfo = getString(R.string.live_multi_connect_mic_wait_info);
                } else {
                    micInfo = getString(R.string.live_multi_connect_mic_all_info);
                }
            } else {
                // 无积分
                if (micQueueModel) {
                    micInfo = getString(R.string.live_multi_connect_mic_wait_info_no_money);
                } else {
                    micInfo = getString(R.string.live_multi_connect_mic_all_info_no_money);
                }
            }
        }
        return micInfo;
    }

    /**
     * 主播端：未开启连麦时的状态
     */
    public void showNoMicState() {
        // For viewers this only clears the pending uid and shows the empty view; the empty text is
        // left as it was.
        clearPendingUid();
        showEmptyView();
        if (isHost) {
            emptyText.setText(getString(R.string.live_connect_microphone_u_didnt_open_mic));
            showRefreshing();
            showMicCount(STATUS_CONNECTING);
        }
    }

    @Override
    public void showMicItem(DataRequestMicItemBean data) {
        // An update is dropped once the fragment is detached, because the getString calls below
        // need an attached context, and a null update is dropped too.
        if (!isAdded()) {
            return;
        }
        if (data == null) {
            return;
        }
        micListData = data;
        // The listener gets every accepted list before any UI change.
        if (null != micListListener) {
            micListListener.updateMicListInfo(data);
        }
        if (isHost) {
            // Host and live with status 1 gives the open switch icon and STATUS_WAITING, live
            // otherwise gives the closed icon and STATUS_CONNECTING, and not live gives the closed
            // icon and STATUS_NONE.
            if ((data.getStatus() == 1) && RoomFragment.isLiving) {
                onRequestFailed();
                showMicCount(STATUS_WAITING);
            } else {
                if (RoomFragment.isLiving) {
                    showRefreshing();
                    showMicCount(STATUS_CONNECTING);
                } else {
                    // 不在开播状态
                    showRefreshing();
                    showMicCount(STATUS_NONE);
                }
            }

            // 主播端信息
            if (adapter == null) {
                adapter =
                        new RequestMicAdapter(
                                AppResources.getInstance().getContext(),
                                hostConfirmLoadingUid,
                                hostConfirmLoadingCommunicateId,
                                isHost,
                                hasManageMicPermission,
                                micListListener,
                                getPresenter());
                recyclerView.setAdapter(adapter);
            }
            adapter.setData(data);

            // With no rows, the empty text depends on whether the room is live, whether status is
            // 1 and, for the host, whether the request mode is MULTIPLE.
            if (null == data.getData() || data.getData().size() == 0) {
                if (!RoomFragment.isLiving) {
                    // 主播未开播
                    emptyText.setText(
                            getString(R.string.live_connect_microphone_u_can_open_mic_after_living));
                } else {
                    if (data.getStatus() != 1) {
                        emptyText.setText(
                                getString(R.string.live_connect_microphone_u_didnt_open_mic));
                    } else {
                        if (getPresenter().getRequestMode(data.isMicQueueModel())
                                == MIC_MODE_MULTIPLE) {
                            emptyText.setText(StringResUtil.getString(R.string.none_waiting_mic));
                        } else {
                            emptyText.setText(StringResUtil.getString(R.string.none_request_mic));
                        }
                    }
                }
                showEmptyView();
            } else {
                hideEmptyView();
            }
            // For the host the counts row is filled after the empty check; showMicInfo puts it in
            // the host info row either way.
            showMicInfo(data);
        } else {
            // 听众端信息
            showMicInfo(data);

            if (adapter == null) {
                adapter =
                        new RequestMicAdapter(
                                AppResources.getInstance().getContext(),
                                hostConfirmLoadingUid,
                                hostConfirmLoadingCommunicateId,
                                isHost,
                                hasManageMicPermission,
                                micListListener,
                                getPresenter());
                recyclerView.setAdapter(adapter);
            }
            adapter.setData(data);

            if (null == data.getData() || data.getData().size() == 0) {
                // 未开播
                if (!RoomFragment.isLiving) {
                    emptyText.setText(getString(R.string.live_connect_microphone_u_can_conn_mic));
                } else {
                    if (data.getStatus() != 1) {
                        emptyText.setText(
                                StringResUtil.getString(R.string.live_connect_microphone_host_didnt_open_mic));
                    } else {
                        emptyText.setText(StringResUtil.getString(R.string.none_request_mic));
                    }
                }
                showEmptyView();
            } else {
                hideEmptyView();
            }
            // Communicate status 2 gives hang-up, 1 gives cancel, and anything else gives ask,
            // which is enabled only when status is 1.
            if (data.getCommunicateStatus() == 2) {
                showHangUpState();
            } else if (data.getCommunicateStatus() == 1) {
                showCancelConnectState();
            } else {
                showAskConnectState(data.getStatus() == 1);
            }
        }
        // This has to run after the button state is set, because setTipsText reads the button tag
        // to decide whether to add minutes to the ask text.
        setTipsText(data.getMinAmount(), data.getMaxDuration());
    }

    private void showAskConnectState(boolean connectMode) {
        viewerActionButton.setEnabled(connectMode);
        viewerActionButton.setText(getString(R.string.live_ask_for_connect_microphone));
        // Tag 0 marks the ask state; setTipsText rewrites the label only for this tag, and the
        // button itself is what onRequestMicClick receives.
        viewerActionButton.setTag(0);
        viewerReasonText.setVisibility(View.GONE);

        // The share box is shown only for Weibo logins; for other users its visibility is left
        // unchanged.
        if (ServiceHub.getInstance().getAccountService().isWeiBoLogin()) {
            shareWeiboCheck.setVisibility(View.VISIBLE);
        }
    }

    private void showCancelConnectState() {
        viewerActionButton.setEnabled(true);
        viewerActionButton.setText(getString(R.string.live_cancel_connect_microphone));
        // Tag 1 marks the cancel state; only this state shows the request reason entry.
        viewerActionButton.setTag(1);
        viewerReasonText.setVisibility(View.VISIBLE);

        if (ServiceHub.getInstance().getAccountService().isWeiBoLogin()) {
            shareWeiboCheck.setVisibility(View.GONE);
        }
    }

    private void showHangUpState() {
        viewerActionButton.setEnabled(true);
        viewerActionButton.setText(getString(R.string.live_confirm_hang_up_viewer));
        // Tag 2 marks the hang-up state; the reason entry and the share box are hidden.
        viewerActionButton.setTag(2);
        viewerReasonText.setVisibility(View.GONE);

        if (ServiceHub.getInstance().getAccountService().isWeiBoLogin()) {
            shareWeiboCheck.setVisibility(View.GONE);
        }
    }

    /**
     * 显示连麦人数信息
     */
    private void showMicInfo(DataRequestMicItemBean micItemBean) {
        if (micItemBean == null) {
            return;
        }
        boolean isMicQueueModel = micItemBean.isMicQueueModel();
        int count = micItemBean.getCount();
        // The long total is narrowed to int before formatting and comparing.
        int totalAmount = (int) micItemBean.getTotalAmount();
        // The count is wrapped in a colored font tag and rendered with Html.fromHtml, for example
        // count 3 becomes <font color='#FF8383'>3</font> in the chosen sentence.
        String tips = String.format(getMicWaitInfo(isHost, isMicQueueModel, totalAmount), "<font color='#FF8383'>" + count + "</font>");
        // Plain viewers see the totals row; hosts and managers see the host info row instead, each
        // with its own amount badge that is hidden when the total is 0 or less.
        if ((!isHost) && (!hasManageMicPermission)) {
            if (totalAmount > 0) {
                totalHongdouText.setVisibility(View.VISIBLE);
                totalHongdouText.setText(NumberFormatUtil.formatNumber(totalAmount));
            } else {
                totalHongdouText.setVisibility(View.GONE);
            }
            totalText.setText(Html.fromHtml(tips));
            totalLayout.setVisibility(View.VISIBLE);
            hostConnectInfoLayout.setVisibility(View.GONE);
        } else {
            if (totalAmount > 0) {
                hostConnectInfoHongdou.setVisibility(View.VISIBLE);
                hostConnectInfoHongdou.setText(NumberFormatUtil.formatNumber(totalAmount));
            } else {
                hostConnectInfoHongdou.setVisibility(View.GONE);
            }
            hostConnectInfo.setText(Html.fromHtml(tips));
            hostConnectInfoLayout.setVisibility(View.VISIBLE);
            totalLayout.setVisibility(View.GONE);
        }
    }

    private void setTipsText(long minAmount, long maxDuration) {
        // Called from both showMicItem and showFloorPrice; it returns early when detached, because
        // getString needs a context.
        if (!this.isAdded()) {
            return;
        }
        // 没有最大连麦时长
        boolean freeCallForever = maxDuration <= 0;
        StringBuilder stringBuilder = new StringBuilder();
        String pointsString = "";
        // Examples: min 0 and max 0 give the free text and the no-time text; min 10 and max 5 give
        // the request_mic_tips plural with "10" and the yes_minute plural with "5".
        if (minAmount <= 0) {
            pointsString = getString(R.string.request_mic_tips_no_yuan_no_minute, getString(R.string.str_free));
        } else {
            pointsString =
                    PluralUtils.getQuantityStringLong(
                            getContext(),
                            freeCallForever
                                    ? R.plurals.request_mic_tips_no_minute
                                    : R.plurals.request_mic_tips,
                            minAmount,
                            String.valueOf(minAmount));
        }

        String durationString =
                freeCallForever
                        ? getString(R.string.request_mic_no_minute, getString(R.string.no_time_long))
                        : PluralUtils.getQuantityStringLong(
                        getContext(), R.plurals.request_mic_yes_minute, maxDuration, String.valueOf(maxDuration));

        // The two parts are joined with four spaces.
        stringBuilder.append(pointsString).append("    ").append(durationString);
        tipsText.setText(stringBuilder.toString());

        // The tag is null until a viewer button state is set, so the host's button, which never
        // gets a tag, is skipped.
        if (maxDuration > 0
                && viewerActionButton.getTag() != null
                && (int) viewerActionButton.getTag() == 0) {
            viewerActionButton.setText(
                    PluralUtils.getQuantityStringLong(
                            getContext(),
                            R.plurals.live_ask_for_connect_microphone_with_minute,
                            maxDuration,
                            maxDuration));
        }
    }

    /**
     * Reloads the list: the presenter calls this after the host opened the mic switch and after a
     * request was handled or removed, and the spinner's refresh reloads the first page.
     */
    @Override
    public void hideLoading() {
        // Starting the spinner is posted so it also works when this runs before the layout is
        // attached.
        View refreshLayout = swipeLayout;
        if (refreshLayout != null) {
            refreshLayout.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            swipeLayout.setRefreshing(true);
                        }
                    });
        }
    }

    @Override
    public void setRefreshing4(boolean refreshing) {
        // The argument sets the share box's checked state, the box is made visible, and its
        // display is logged as 1 for checked or 2 for unchecked.
        shareWeiboCheck.setVisibility(View.VISIBLE);
        shareWeiboCheck.setChecked(refreshing);
        getPresenter()
                .trackRequestMicButtonClick(
                        "fanscall_share_switch_show", shareWeiboCheck.isChecked() ? 1 : 2, true);
    }

    @Override
    public void setMicEnabled(boolean enable) {
        // Turns pull-to-refresh on or off; it is turned off when the room is not live.
        swipeLayout.setRefreshEnabled(enable);
    }

    @Override
    public void showError() {
        // This and showNoMore stop any running refresh or load-more spinner; the null check covers
        // calls that come before the views exist.
        if (swipeLayout == null) {
            return;
        }

        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    /**
     * The presenter calls this once a load has ended, with or without a page: the refresh and
     * load-more spinners stop.
     */
    @Override
    public void showNoMore() {
        if (swipeLayout == null) {
            return;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public boolean isLoading() {
        return this.isAdded();
    }

    public void showEmpty() {
        // Shows the list and hides the empty view without touching the totals row, unlike
        // hideEmptyView.
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected RequestMicListPresenter createPresenter() {
        // The fields hold whatever the setters stored before the base class asks for the
        // presenter.
        return new RequestMicListPresenter(micListListener, liveRoomHolder);
    }

    @Override
    public void showMicCount(int micConnectStatus) {
        // The status is stored on the icon, which is the view passed to onSwitchMicClick.
        switchMicIcon.setTag(micConnectStatus);
    }

    @Override
    public void showRefreshing() {
        // Sets the closed switch icon; onRequestFailed sets the open one.
        switchMicIcon.setImageResource(R.drawable.icon_switch_close_pink);
    }

    @Override
    public void onRequestSuccess() {
        // All rows are rebound, but only when the adapter already has rows.
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestFailed() {
        switchMicIcon.setImageResource(R.drawable.icon_switch_open_pink);
    }

    @Override
    public void finish() {
        dismiss();
    }

    @Override
    public void onRefresh() {
        // A pull reloads the first page and also asks the listener to restart its polling.
        getPresenter().reloadFirstPage();

        if (micListListener != null) {
            micListListener.rollPolling();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back first closes an open manager child and consumes the key; otherwise false lets the
        // dialog handle Back as usual.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            FragmentManager fragmentManager = getChildFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("MicManagerFragment");
            if (fragment instanceof MicManagerFragment) {
                ((MicManagerFragment) fragment).removeFragment(fragmentManager, fragment);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasMore() {
        // Returns isSelfOnMic.
        return isSelfOnMic;
    }

    @Override
    public void onLoadMore() {
        // Runs only after load-more has been turned on, since it starts disabled.
        getPresenter().loadRequestMicList();
    }

    @Override
    public boolean isHasManageMicPermission() {
        return hasManageMicPermission;
    }

    private void showEmptyView() {
        // The totals row is made INVISIBLE, not GONE, so it keeps its space.
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        totalLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 未开播时显示空状态。
     */
    private void showInitialEmptyState() {
        // Runs when the room is not live: the host gets the after-going-live text, the closed
        // icon, STATUS_NONE and a hidden share box.
        clearPendingUid();
        showEmptyView();
        if (isHost) {
            // 主播未开播时，提示开播后才能操作
            emptyText.setText(
                    getString(R.string.live_connect_microphone_u_can_open_mic_after_living));
            showRefreshing();
            showMicCount(STATUS_NONE);
            shareWeiboCheck.setVisibility(View.GONE);
        } else {
            emptyText.setText(getString(R.string.live_connect_microphone_u_can_conn_mic));
            // The viewer button is disabled and given tag 0 so a later setTipsText can still add
            // the minutes to its text.
            viewerActionButton.setEnabled(false);
            viewerActionButton.setText(getString(R.string.live_ask_for_connect_microphone));
            viewerActionButton.setTag(0);
            viewerReasonText.setVisibility(View.GONE);
        }
    }

    private void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The totals row comes back only for viewers without manage permission, matching
        // showMicInfo.
        if ((!isHost) && (!hasManageMicPermission)) {
            totalLayout.setVisibility(View.VISIBLE);
        } else {
            totalLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showQueryConfig(DataQueryMicConfig data) {
        if (data != null) {
            // Whether requests exist is passed to the settings screen; it stays false if there is
            // no presenter.
            boolean hasRequestMicItems = false;
            if (getPresenter() != null) {
                hasRequestMicItems = getPresenter().hasRequestMicItems();
            }
            final Activity activity = getActivity();
            // The settings screen is not started without an activity or while it is finishing.
            if (activity != null && !activity.isFinishing()) {
                MicSettingActivity.start(
                        activity,
                        REQUEST_CODE_MIC_SETTING,
                        roomId,
                        data,
                        hasRequestMicItems,
                        liveRoomHolder);
            }
        } else {
            AppLogger.liveInfo(TAG, "showMicSettingPage data is null");
        }
    }

    @Override
    public void showFloorPrice(DataQueryMicConfig data) {
        if (data != null) {
            // Caches the config for the host price click. The host forwards it to the listener,
            // and viewers get the tips text for the current mode, replacing the one set by
            // showMicItem.
            micConfig = data;
            if (isHost) {
                if (micListListener != null) {
                    micListListener.updateMicConfig(data);
                }
            } else {
                // 获取当前模式计费配置
                DataCommunicateConfig config = data.getCurrentCommunicateConfig(data.getMode());
                if (config != null) {
                    setTipsText(config.getMinAmount(), config.getMaxDuration());
                }
            }
            if (getPresenter() != null) {
                getPresenter()
                        .trackConnectListShow(data.getMode(), isSelfOnMic, hasManageMicPermission);
            }
        }
    }

    /**
     * 更新连麦模式
     */
    @Override
    public void showSelectedIndex(int index) {
        // MANUAL and any index other than MULTIPLE show the live_mic_auto label. For MULTIPLE the
        // host gets the list switch and a viewer gets the multiple-people label.
        if (index == MIC_MODE_MANUAL) {
            voiceConnText.setVisibility(View.VISIBLE);
            voiceConnText.setText(getString(R.string.live_mic_auto));
            switchMicListText.setVisibility(View.GONE);
        } else if (index == MIC_MODE_MULTIPLE) {
            if (isHost) {
                voiceConnText.setVisibility(View.GONE);
                switchMicListText.setVisibility(View.VISIBLE);
                switchMicListText.setOnClickListener(
                        new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                showConnectPopup(v);
                            }
                        });
            } else {
                voiceConnText.setVisibility(View.VISIBLE);
                voiceConnText.setText(getString(R.string.live_mic_multiple_people));
                switchMicListText.setVisibility(View.GONE);
            }
        } else {
            if (voiceConnText != null) {
                // For other indexes the label is reset only when it is hidden.
                if (voiceConnText.getVisibility() == View.GONE) {
                    voiceConnText.setVisibility(View.VISIBLE);
                    voiceConnText.setText(getString(R.string.live_mic_auto));
                    switchMicListText.setVisibility(View.GONE);
                }
            }
        }
    }

    public void updateBottomLayoutVisibility() {
        // Gives viewers the bottom layout that initClicks leaves alone and hides it for hosts;
        // each visibility is set only when it differs.
        if (isHost) {
            if (bottomViewerLayout.getVisibility() != View.GONE) {
                bottomViewerLayout.setVisibility(View.GONE);
            }
        } else if (bottomViewerLayout.getVisibility() != View.VISIBLE) {
            bottomViewerLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showConnectPopup(View view) {
        View contentView = View.inflate(getContext(), R.layout.pop_window_for_mic_list, null);
        View fixView = contentView.findViewById(R.id.fix_view);
        View waitForConnMic = contentView.findViewById(R.id.wait_for_conn_mic);
        // Each option stores the host mic count (1 for wait, 0 for all), restarts the spinner,
        // updates the label and dismisses the popup.
        waitForConnMic.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        AnalyticsUtil.logPageStart(getContext(), "click_calllist");
                        getPresenter().setHostMicCount(1);
                        swipeLayout.setRefreshing(true);
                        switchMicListText.setText(getString(R.string.wait_for_conn_mic));
                        connectPopup.dismiss();
                    }
                });
        View allForConnMic = contentView.findViewById(R.id.all_for_conn_mic);
        allForConnMic.setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        getPresenter().setHostMicCount(0);
                        swipeLayout.setRefreshing(true);
                        switchMicListText.setText(getString(R.string.all_for_conn_mic));
                        connectPopup.dismiss();
                    }
                });
        // Only the option other than the stored count is offered: count 0 hides all and count 1
        // hides wait.
        int count = getPresenter().getHostMicCount();
        if (count == 0) {
            allForConnMic.setVisibility(View.GONE);
        } else if (count == 1) {
            waitForConnMic.setVisibility(View.GONE);
        }
        // Size is 100 by 400 dp; at density 3.0 that is 300 by 1200 px. The last argument makes
        // the popup focusable.
        float density = getResources().getDisplayMetrics().density;
        connectPopup =
                new PopupWindow(
                        contentView,
                        (int) (100 * density),
                        (int) (400 * density),
                        true);
        connectPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The spacer view is shown only on Android N and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fixView.setVisibility(View.VISIBLE);
        } else {
            fixView.setVisibility(View.GONE);
        }
        connectPopup.showAsDropDown(view);
    }

    @Override
    public int getHeight3() {
        // Passes a 0.8 factor and 80 percent of the screen height, for example 1600 px on a 2000
        // px screen, to DialogSizeUtils.
        return DialogSizeUtils.getScaledSize(
                getContext(), 0.8F, DensityUtils.getScreenHeight(getContext()) * 8 / 10);
    }

    public void removeOnMicItem() {
        // Nothing is removed without a pending uid or a loaded list.
        if (onMicUid == 0L) {
            return;
        }
        if (null == micListData || micListData.getData() == null) {
            return;
        }
        int position = -1;
        // Only the first row with the pending uid is removed, and then the whole list is given to
        // the adapter again; onMicUid itself is left as it was.
        for (int i = 0; i < micListData.getData().size(); i++) {
            if (micListData.getData().get(i).getId() == onMicUid) {
                position = i;
                micListData.getData().remove(micListData.getData().get(position));
                break;
            }
        }
        if (position != -1) {
            adapter.setData(micListData);
        }
    }

    public void setMicListListener(RequestMicListener micListListener) {
        // This has to be called before onCreate for the permission to be read, and before
        // presenter creation for the presenter to get it.
        this.micListListener = micListListener;
    }
}
