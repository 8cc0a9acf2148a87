/*
 * Shows a fans group's weekly tasks in a top view and a task list, and turns task actions into
 * panel commands. It is built by one of two factories, either from an anchor id or from a live
 * room's info. initData reads those arguments, and updateFansGroupData pushes the fans group data
 * into both views. A user action on the task list is sent through the GuardianPanelCallback set by
 * setPanelListener. Each handler then asks the host to dismiss the panel. Without a listener,
 * every forwarding method does nothing.
 */
package com.solrino.room.panel.audience.guard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import account.ServiceHub;
import account.UserSession;
import app.common.TextProvider;
import app.log.AppLogger;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.panel.audience.guard.data.DataFansGroupResp;
import com.solrino.room.view.RoomGuardRankingTaskWeekTaskTopView;
import com.solrino.room.view.RoomGuardRankingTaskWeekTaskView;
import uxa.UxaPageProvider;

public class GuardianGroupWeekTaskFragment extends BaseFragment implements View.OnClickListener, TextProvider {

    public static final String TAG = GuardianGroupWeekTaskFragment.class.getSimpleName();
    private static final String KEY_LIVE_ROOM_INFO = "dataLiveRoomInfo";
    private static final String KEY_FANS_GROUP_INFO = "dataFansGroupInfo";
    private static final String KEY_FROM_PAGE_TYPE = "fromPageType";
    private static final String KEY_ANCHOR_ID = "anchorId";

    private DataFansGroupResp fansGroupResp;
    private RoomGuardRankingTaskWeekTaskTopView topView;
    private RoomGuardRankingTaskWeekTaskView weekTaskView;
    private DataLiveRoomInfo liveRoomInfo;
    private GuardianPanelCallback panelListener;
    private long fansGroupId;
    private long roomId;
    private long uid;
    private int fromPageType;

    /**
     * Anchor entry: only the anchor id is stored, so initData takes uid from it and roomId stays
     * 0.
     */
    public static GuardianGroupWeekTaskFragment newInstanceForAnchor(Context context,
                                                                     long anchorId,
                                                                     DataFansGroupResp data,
                                                                     int fromPageType) {
        GuardianGroupWeekTaskFragment fragment = new GuardianGroupWeekTaskFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_FANS_GROUP_INFO, data);
        args.putLong(KEY_ANCHOR_ID, anchorId);
        args.putInt(KEY_FROM_PAGE_TYPE, fromPageType);
        // The source page id is added only when the context implements UxaPageProvider.
        if (context instanceof UxaPageProvider) {
            args.putString("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 直播间使用入口
     *
     * @param context   context
     * @param data      直播间信息
     * @param fromPageType       来源页面类型
     * @param cardInfo  粉丝团信息
     */
    public static GuardianGroupWeekTaskFragment newInstanceForRoom(Context context, DataLiveRoomInfo data, DataFansGroupResp cardInfo, int fromPageType) {
        GuardianGroupWeekTaskFragment fragment = new GuardianGroupWeekTaskFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_FANS_GROUP_INFO, cardInfo);
        args.putSerializable(KEY_LIVE_ROOM_INFO, data);
        args.putInt(KEY_FROM_PAGE_TYPE, fromPageType);
        if (context instanceof UxaPageProvider) {
            args.putString("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here. initView must find both views first, because initData ends in
        // updateFansGroupData, which needs topView and weekTaskView. bindTaskCallback also needs
        // weekTaskView.
        View rootView = inflater.inflate(R.layout.live_fragment_guard_group_week_task, container, false);
        initView(rootView);
        initData();
        bindTaskCallback();
        return rootView;
    }

    private void bindTaskCallback() {
        GuardianGiftPanelListener iGuardianGroupTaskCallback = new GuardianGiftPanelListener() {
            @Override
            public void onGoodsSelected(DataGoods dataGoods, int position) {
                // A null goods item is logged and ignored, so the panel stays open.
                if (dataGoods == null) {
                    AppLogger.liveInfo(TAG,"onSendCard dataGoods is null");
                    return;
                }

                UserSession accountService = ServiceHub.getInstance().getAccountService();

                // Minors are blocked only for priced goods; goods with price 0 still go through.
                // If the account service is missing, the check is skipped.
                if (accountService != null && accountService.checkIsMinor() && dataGoods.getPrice() > 0) {
                    ToastUtils.postResource(R.string.base_underage_ban_consumption);
                    return;
                }

                // The goods item id is mapped to its list position in the gift module's task goods
                // map before the draw card opens.
                ServiceHub.getInstance().getGiftModuleService().getTaskGoodsListMap().put(dataGoods.getItemId(), position);
                showDrawCard(dataGoods);
                dismissPanel();
            }

            @Override
            public void onRefreshRequested() {
                // When fromPageType is 2, only a toast is shown and the panel stays open. Any
                // other value opens the send area and dismisses.
                if (fromPageType == 2) {
                    showToast(R.string.live_please_room_barrage);
                } else {
                    openSendArea();
                    dismissPanel();
                }
            }

            @Override
            public void onShowGiftPanel(int giftIndex, int giftTabId, int fromPageType) {
                showGiftPanel(giftIndex, giftTabId, fromPageType);
                dismissPanel();
            }

            @Override
            public void onOpenSendArea() {
                showGiftPanel(2, 0, 18);
                dismissPanel();
            }

            @Override
            public void onDismissRequested() {
                showGiftPanel(5, 501, 19);
                dismissPanel();
            }
        };

        weekTaskView.setIGuardianGroupTaskCallback(iGuardianGroupTaskCallback);
    }

    private void initData() {
        if (getArguments() != null) {
            // fromPageType defaults to 1 when the key is absent. fansGroupId stays 0 without fans
            // group data.
            fromPageType = getArguments().getInt(KEY_FROM_PAGE_TYPE, 1);
            fansGroupResp = (DataFansGroupResp)getArguments().getSerializable(KEY_FANS_GROUP_INFO);
            liveRoomInfo = (DataLiveRoomInfo)getArguments().getSerializable(KEY_LIVE_ROOM_INFO);
            if (fansGroupResp != null) {
                fansGroupId = fansGroupResp.getId();
            }
            // The room factory supplies both roomId and uid. Otherwise uid falls back to the
            // anchor id argument, which defaults to 0.
            if (liveRoomInfo != null) {
                roomId = liveRoomInfo.getRoomId();
                uid = liveRoomInfo.getUid();
            } else {
                uid = getArguments().getLong(KEY_ANCHOR_ID,0L);
            }
        }
        // Runs even when the arguments are null; the null check inside then just logs.
        updateFansGroupData(fansGroupResp);
    }

    private void initView(View rootView) {
        topView = rootView.findViewById(R.id.roomGuardRankingTaskTopView);
        weekTaskView = rootView.findViewById(R.id.roomGuardRankingTaskView);
    }

    @Override
    public String getCurrentPageId() {
        // Page type 0 gets a fixed page id; every other type uses the base class's id.
        if (fromPageType == 0) {
            return "profile_guard_group";
        }
        return super.getCurrentPageId();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public String getName() {
        // Fixed name "3" for the TextProvider contract.
        return "3";
    }

    /**
     * Can be called again from outside to refresh. It returns early, with only a log line, when
     * the fragment is not added or is destroyed, when the views are not created yet, or when the
     * data is null. Only after these checks is the new data kept as fansGroupResp and drawn with
     * the current fromPageType.
     */
    public void updateFansGroupData(DataFansGroupResp dataFansGroupResp) {
        if (!this.isAdded() || isDestoryed()) {
            AppLogger.liveInfo(TAG,"is not isAdded or isDestoryed");
            return;
        }
        if (topView == null) {
            AppLogger.liveInfo(TAG,"view is null");
            return;
        }
        if (dataFansGroupResp == null) {
            AppLogger.liveInfo(TAG,"dataFansGroupResp is null");
            return;
        }
        fansGroupResp = dataFansGroupResp;
        topView.setData(fansGroupResp,fromPageType);

        weekTaskView.setData(dataFansGroupResp.getFansGroupWeekTaskList(),fromPageType);
    }

    /**
     * Can be set at any time. Actions that arrive before a listener is set are lost.
     */
    public void setPanelListener(GuardianPanelCallback listener) {
        this.panelListener = listener;
    }

    public void showGiftPanel(int giftIndex, int giftTabId, int fromPageType) {
        if (panelListener != null) {
            panelListener.showGiftPanel(giftIndex, giftTabId, fromPageType);
        }
    }

    /**
     * 发言
     */
    public void openSendArea() {
        if (panelListener != null) {
            panelListener.openSendArea();
        }
    }

    /**
     * 卡池
     */
    public void showDrawCard(DataGoods data) {
        if (panelListener != null) {
            panelListener.showDrawCard(data);
        }
    }

    public void dismissPanel() {
        if (panelListener != null) {
            panelListener.dismissPanel();
        }
    }
}
