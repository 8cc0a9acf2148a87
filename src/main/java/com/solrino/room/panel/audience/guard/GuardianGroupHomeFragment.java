/*
 * Hosts the guardian group panel for one live room and picks which child page fills its container.
 * It reads the room and origin settings from its arguments, asks the presenter to load panel data
 * on resume and on several bus events, and `showFansGroupPanel` routes each result through
 * `resolveData`. Based on whether the viewer owns the room or has joined, `resolveData` shows one
 * of three child fragments. Children call back through `GuardianPanelCallback`, and most calls are
 * passed on to the outer listener set with `setPanelListener`. A purchase stores its goods in
 * `mDataGoodsItem`, and a later fresh result for a joined viewer turns that into the success
 * dialog.
 */
package com.solrino.room.panel.audience.guard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.appinit.AppConfig;
import app.event2.ActiveTimestamp;
import app.event2.GoodsItem;
import app.event2.ShownHolder;
import app.eventbus.EventBusHelper;
import app.tallalio.InterParamTag;
import app.log.AppLogger;
import account.ServiceHub;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.guard.DataGuardSealActivity;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.dialog.RoomDialogs;
import com.solrino.room.event.UpdatePlaybackGuardGiftUnClaimAmountEvent;
import com.solrino.room.network.data.DataGuardianGiftVO;
import com.solrino.room.panel.audience.guard.data.DataFansGroupPanelResp;
import com.solrino.room.panel.audience.guard.data.DataFansGroupResp;
import com.solrino.ui.recycleview.AppBarOffsetListener;

import hj.UserCardClickListener;
import refresh.RefreshEvent;
import uxa.UxaPageProvider;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuardianGroupHomeFragment extends BaseMVPFragment<GuardianGroupHomePresenter> implements GuardianPanelCallback,
        GuardianGroupHomeView {
    /**
     * Log tag, used when the user confirms leaving the group.
     */
    public static final String TAG = "GuardianGroupHomeFragment";
    /**
     * Argument keys written by `newInstance` and read back in `initData`.
     */
    private static final String KEY_ROOM_DATA = "dataLiveRoomInfo";
    private static final String KEY_FROM = "fromPageType";
    private static final String KEY_PLAYBACK = "isPlayback";

    /**
     * Set in `onCreateViewExecute`, so it is null before the view exists; `showGuardianSuccess`
     * and `showMenuDialog` check it before building dialogs.
     */
    private Context mContext;

    private FrameLayout mFlContainer;
    private ViewStub mEmptyView;
    /**
     * Error view inflated lazily from `mEmptyView` the first time an error is shown, then only
     * toggled.
     */
    private View mErrorView;
    private UserCardClickListener mUserCardListener;
    //送礼的Listener
    private GuardianPanelCallback mPanelListener;
    private DataLiveRoomInfo mDataLiveRoomInfo;
    //是否加入粉丝团
    private boolean isJoinFansGroup;
    private int mFromPageType;
    //是否是房主
    private boolean mIsRoomHost;
    private boolean mIsPlayback;
    /**
     * Stays 0 when no room info was passed, and every load request is skipped unless this is above
     * 0.
     */
    private long mRoomUId;
    private long mRoomId;
    private DataFansGroupResp mDataFansGroupResp;
    //购买成功后需要的礼物信息
    private DataGoods mDataGoodsItem;

    /**
     * Child fragment manager, used to swap pages into the `R.id.rl` container.
     */
    private FragmentManager mFragmentManager;
    /**
     * `resolveData` nulls the two references of the pages it is not showing, so at most one of
     * these three is non-null after it runs.
     */
    private GuardianGroupFragment mFansGroupFragment;
    private GuardianGroupBeforeFragment mFansGroupBeforeFragment;
    private FansGroupHostFragment mFansGroupHostFragment;
    private AppBarOffsetListener mRecyclerAdapter;
    private int mFromBuried;
    //续费弹窗是否展示过
    private boolean mShowedContinueDialog;
    public static final String KEY_FROM_BURIED = "fromBuriedType";
    /**
     * Window types for the renewal prompt; analytics reports "4" for `WINDOW_TYPE_NAME` and "5"
     * for any other value.
     */
    public static final int WINDOW_TYPE_AUTO = 0;
    public static final int WINDOW_TYPE_NAME = 1;
    public static final int WINDOW_TYPE_PRIVATE = 2;

    /**
     * Packs all creation values into the argument bundle so they survive re-creation; the source
     * page id is added only when the context provides one.
     */
    public static GuardianGroupHomeFragment newInstance(Context context, DataLiveRoomInfo dataLiveRoomInfo, int from, boolean isPlayback, int buriedType) {
        GuardianGroupHomeFragment fragment = new GuardianGroupHomeFragment();
        Bundle bundle = new Bundle();

        bundle.putSerializable(KEY_ROOM_DATA, dataLiveRoomInfo);

        bundle.putInt(KEY_FROM, from);
        bundle.putInt(KEY_FROM_BURIED, buriedType);
        bundle.putBoolean(KEY_PLAYBACK, isPlayback);
        if (context instanceof UxaPageProvider) {
            UxaPageProvider pageProvider = (UxaPageProvider) context;
            String sourcePageId = pageProvider.getSourcePageId();
            bundle.putString("key_source_page", sourcePageId);
        }
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected GuardianGroupHomePresenter createPresenter() {
        return new GuardianGroupHomePresenter();
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        View view = inflater.inflate(R.layout.live_fragment_guard_group_home, container, false);
        initData();
        initView(view);
        return view;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    private void initView(View view) {
        // The container id matches the one used in every child fragment replace transaction in
        // `resolveData`.
        mFlContainer = view.findViewById(R.id.rl);
        mEmptyView = view.findViewById(R.id.empty_view_for_all);
        // A colour value of 0 is fully transparent, so the container shows whatever is behind the
        // panel.
        mFlContainer.setBackgroundColor(0);
        if (mFragmentManager == null) {
            mFragmentManager = getChildFragmentManager();
        }
    }

    /**
     * Without arguments every field keeps its Java default, so the room uid stays 0 and no load is
     * ever requested.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // If a key is missing, the page type falls back to 1, the buried type to 0 and playback to
        // false.
        mFromPageType = bundle.getInt(KEY_FROM, 1);
        mFromBuried = bundle.getInt(KEY_FROM_BURIED, 0);
        mDataLiveRoomInfo = (DataLiveRoomInfo) bundle.getSerializable(KEY_ROOM_DATA);
        mIsPlayback = bundle.getBoolean(KEY_PLAYBACK, false);
        if (null != mDataLiveRoomInfo) {
            mRoomUId = mDataLiveRoomInfo.getUid();
            mRoomId = mDataLiveRoomInfo.getRoomId();
        }
        mIsRoomHost = (mRoomUId == ServiceHub.getInstance().getAccountService().getAccountId());
    }

    @Override
    public void onResume() {
        super.onResume();
        autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUserCardListener = null;
        mPanelListener = null;
        mDataLiveRoomInfo = null;
        mDataFansGroupResp = null;
        mDataGoodsItem = null;
        mFansGroupFragment = null;
        mFansGroupBeforeFragment = null;
        mFansGroupHostFragment = null;
        EventBusHelper.post(new UpdatePlaybackGuardGiftUnClaimAmountEvent());
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        if (getPresenter() != null && mRoomUId > 0) {
            getPresenter().loadFansGroupPanel(mRoomId, mRoomUId, true, 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShownHolder shownHolder) {
        if (isJoinFansGroup) {
            return;
        }

        if (!mShowedContinueDialog && shownHolder != null && shownHolder.isShown()) {
            showContinueDialog(WINDOW_TYPE_PRIVATE);
            mShowedContinueDialog = true;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsItem goodsItem) {
        if (goodsItem == null) {
            return;
        }

        if (mRoomUId == goodsItem.getDuration()) {
            autoRefresh();
        }
    }

    @Override
    public void showFansGroupPanel(long currentSeconds, DataFansGroupPanelResp dataFansGroupPanelResp, boolean isFreshPannel) {
        if (dataFansGroupPanelResp == null) {
            showLoadError(true);
            return;
        }
        mDataFansGroupResp = dataFansGroupPanelResp.getFansGroupResp();
        //是否已加入守护团
        isJoinFansGroup = mDataFansGroupResp.isIfJoin();
        resolveData(mDataFansGroupResp, dataFansGroupPanelResp.getChatRoomResp(), dataFansGroupPanelResp.isChatRoomSwitcher(), dataFansGroupPanelResp.getPasserActivityResp(),
                DataGuardianGiftVO.getDataGuardianGiftVO(dataFansGroupPanelResp.getGuardianActivityResp(), isJoinFansGroup, mIsRoomHost));

        // A success dialog needs three things: a fresh result, a viewer who is now a member, and
        // goods saved by `updatePanelData`.
        if (isJoinFansGroup && isFreshPannel) {
            //加入守护团成功展示
            if (null != mDataGoodsItem && mDataFansGroupResp != null) {
                // The stored goods are rewritten as a single item addressed to the room owner,
                // with type id -1, before the dialog is shown.
                mDataGoodsItem.setCount(1);
                mDataGoodsItem.setGiftReceiverID(mRoomUId);
                mDataGoodsItem.setTypeId(-1);
                showGuardianSuccess(currentSeconds, mDataGoodsItem, mDataFansGroupResp.getFansRankText());
                // Clearing the goods keeps later fresh results from showing the success dialog
                // again for the same purchase.
                mDataGoodsItem = null;
            }
        }
    }

    @Override
    public void showFansGroupLevel(int type) {
        if (isJoinFansGroup) {
            return;
        }

        showContinueDialog(type);
    }

    /**
     * Builds and shows the renewal prompt, then reports a show event of type "7". Confirm and
     * cancel each report a click of type "1" with the same window type; for example
     * `WINDOW_TYPE_PRIVATE` maps to "5". Confirm also releases the pay view of the not-joined
     * page, if that page exists.
     */
    private void showContinueDialog(final int type) {
        CommonUseDialog continueDialog = new CommonUseDialog(getActivity());
        continueDialog.setConfirmBtnText(com.solrino.giftmodule.R.string.gift_confirm).setCancelBtnText(com.solrino.giftmodule.R.string.common_cancel).setMessge(R.string.live_guardgroup_continue)
                .hideTitleView()
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        if (mFansGroupBeforeFragment != null) {
                            mFansGroupBeforeFragment.releasePayView();
                        }
                        HashMap<String, String> params = new HashMap<>(2);
                        params.put("windowType", type == WINDOW_TYPE_NAME ? "4" : "5");
                        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "click_confirm_button")
                                .setEventType("1")
                                .setParams(params).report();

                    }
                }).setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                HashMap<String, String> params = new HashMap<>(2);
                params.put("windowType", type == WINDOW_TYPE_NAME ? "4" : "5");
                AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "click_cancel_button")
                        .setEventType("1")
                        .setParams(params).report();
            }
        });
        continueDialog.show();
        HashMap<String, String> params = new HashMap<>(2);
        params.put("windowType", type == WINDOW_TYPE_NAME ? "4" : "5");
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "continue_window_show")
                .setEventType("7")
                .setParams(params).report();
    }

    @Override
    public void showLoadError(boolean isError) {
        if (isError) {
            if (mEmptyView != null && mErrorView == null) {
                mErrorView = mEmptyView.inflate();
                // the shared empty view's dark words, on the room panel's dark ground
                ((TextView) mErrorView.findViewById(R.id.empty_tv)).setTextColor(getResources().getColor(R.color.color_989A9B));
                mEmptyView = null;
            }
        }

        if (mErrorView != null) {
            mErrorView.setVisibility(isError ? View.VISIBLE : View.GONE);
        }
        if (mFlContainer != null) {
            mFlContainer.setVisibility(isError ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void refreshPanelData() {
        if (mPanelListener != null) {
            mPanelListener.refreshPanelData();
        }
    }

    @Override
    public void updatePanelData(DataGoods dataGoods, String guardName) {
        //守护团购买成功，保存礼物信息并刷新面板
        mDataGoodsItem = dataGoods;

        if (getPresenter() != null && mRoomUId > 0) {
            getPresenter().loadFansGroupPanel(mRoomId, mRoomUId, true, 0);
        }
    }

    /**
     * 购买守护成功
     */
    private void showGuardianSuccess(long currentSeconds, DataGoods dataGoods, String guardName) {
        if (mContext == null) {
            return;
        }
        if (mPanelListener != null) {
            mPanelListener.updatePanelData(dataGoods, guardName);
        }
        EventBusHelper.postAsync(new ActiveTimestamp(true, currentSeconds));
        Dialog dialog = new GuardianSuccessDialog(mContext, mDataFansGroupResp.getName());
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.live_guardian_success_dialog);
        }
        dialog.show();
    }

    @Override
    public void showDrawCard(DataGoods dataGoods) {
        if (mPanelListener != null) {
            mPanelListener.showDrawCard(dataGoods);
        }
    }

    @Override
    public void showPermanentGuide() {
        showFansGroupLevel(WINDOW_TYPE_NAME);
    }

    @Override
    public void autoRefresh() {
        if (mRoomUId > 0 && getPresenter() != null) {
            getPresenter().loadFansGroupPanel(mRoomId, mRoomUId, false, 0);
        }
    }

    @Override
    public void showGuardSealDialog(String type) {
        if (mPanelListener != null) {
            mPanelListener.showGuardSealDialog(type);
        }
    }

    @Override
    public void showGiftPanel(int id, int pannelId, int from) {
        if (mPanelListener != null) {
            mPanelListener.showGiftPanel(id, pannelId, from);
        }
    }

    @Override
    public void switchFansPage() {
        if (mPanelListener != null) {
            mPanelListener.switchFansPage();
        }
    }

    @Override
    public InterParamTag getLiveInterParamTag() {
        if (mDataLiveRoomInfo == null) {
            return null;
        }
        if (isHost()) {
            return null;
        }
        return mDataLiveRoomInfo.getLiveInterParamTag();
    }

    @Override
    public boolean isHost() {
        return mIsRoomHost;
    }


    @Override
    public void guardGiftToUrl(String giftUrl) {
        if (mPanelListener != null) {
            mPanelListener.guardGiftToUrl(giftUrl);
        }
    }

    @Override
    public void openSendArea() {
        if (mPanelListener != null) {
            mPanelListener.openSendArea();
        }
    }
    /**
     * Chooses the page by role: the host page for the room owner, the joined page for members, and
     * the not-joined page for everyone else. It reuses an existing page by pushing new data into
     * it, and otherwise creates one and replaces the container. `commitAllowingStateLoss` lets the
     * swap run even after the activity state was saved.
     */
    private void resolveData(DataFansGroupResp dataFansGroupResp, DataChatRoomResp chatRoomResp, boolean isShowInputLayout, DataGuardSealActivity passerActivityResp, DataGuardianGiftVO dataGuardianGiftVO) {
        if (mIsRoomHost) {
            mFansGroupFragment = null;
            mFansGroupBeforeFragment = null;
            if (mFansGroupHostFragment != null) {
                mFansGroupHostFragment.refreshData(dataFansGroupResp, dataGuardianGiftVO);
            } else {
                // Each child receives 2 for playback and 1 for live, plus the current buried type.
                mFansGroupHostFragment = FansGroupHostFragment.newInstance(mContext, mDataLiveRoomInfo.getUid(), dataFansGroupResp, passerActivityResp,mIsPlayback ? 2 : 1, mFromBuried, dataGuardianGiftVO);
                // The offset listener is handed over only when the page is created, so
                // `setRecyclerAdapter` must run before the first host result arrives.
                mFansGroupHostFragment.setAppBarOffsetListener(mRecyclerAdapter);
                // The user card listener and the gift callback are wired only when a user card
                // listener was set beforehand.
                if (null != mUserCardListener) {
                    mFansGroupHostFragment.setUserCardListener(mUserCardListener);
                    mFansGroupHostFragment.setGuardGiftListener(this);
                }


                mFragmentManager.beginTransaction().replace(R.id.rl, mFansGroupHostFragment)
                        .commitAllowingStateLoss();
            }
        } else if (isJoinFansGroup) {
            mFansGroupHostFragment = null;
            mFansGroupBeforeFragment = null;
            if (mFansGroupFragment != null) {
                mFansGroupFragment.refreshData(dataFansGroupResp, chatRoomResp, isShowInputLayout, dataGuardianGiftVO);
            } else {
                //进入已加入的粉丝团
                mFansGroupFragment = GuardianGroupFragment.newInstanceByRoomInfo(mContext, mDataLiveRoomInfo, dataFansGroupResp, chatRoomResp, passerActivityResp, isShowInputLayout, mIsPlayback ? 2 : 1, mFromBuried, dataGuardianGiftVO);
                // The joined page reports back through this fragment, which forwards to the outer
                // listener.
                mFansGroupFragment.setPanelController(this);

                mFragmentManager.beginTransaction().replace(R.id.rl, mFansGroupFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            //进入待加入的粉丝团
            mFansGroupHostFragment = null;
            mFansGroupFragment = null;
            if (mFansGroupBeforeFragment != null) {
                mFansGroupBeforeFragment.setUpFansGroupData(dataFansGroupResp, dataGuardianGiftVO);
            } else {
                mFansGroupBeforeFragment = GuardianGroupBeforeFragment.newInstanceWithRoomInfo(mContext, mDataLiveRoomInfo, dataFansGroupResp, passerActivityResp,mIsPlayback ? 2 : 1, mFromBuried, dataGuardianGiftVO);
                mFansGroupBeforeFragment.setPanelListener(this);

                mFragmentManager.beginTransaction().replace(R.id.rl, mFansGroupBeforeFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Reflects the most recent panel result; it is false before any result has arrived.
     */
    public boolean isFansGroupJoined() {
        return isJoinFansGroup;
    }


    /**
     * 是否游客未加入
     */
    public boolean isGuestNotJoined() {
        // True for a viewer who neither owns the room nor has joined; like the join flag, it
        // depends on the last result.
        return !mIsRoomHost && !isJoinFansGroup;
    }

    @Override
    public void dismissPanel() {
        if (mPanelListener != null) {
            mPanelListener.dismissPanel();
        }

    }

    public void setRecyclerAdapter(AppBarOffsetListener recyclerAdapter) {
        this.mRecyclerAdapter = recyclerAdapter;
    }

    public void setBuriedType(int buriedType) {
        // Only child pages created after this call receive the new value, because existing pages
        // are refreshed without it.
        this.mFromBuried = buriedType;
    }

    public void setPanelListener(GuardianPanelCallback panelListener) {
        // With a null listener, every forwarding callback becomes a no-op.
        this.mPanelListener = panelListener;
    }

    //外部传入addUserCardListener
    public void setExternalListener(UserCardClickListener mUserCardListener) {
        this.mUserCardListener = mUserCardListener;
    }

    /**
     * 弹出操作菜单Dialog
     */
    public void showMenuDialog() {
        // Builds the menu only while a context exists and the fragment is attached. Members who
        // are not the host get both rules and leave; everyone else gets rules only.
        if (mContext != null && isAdded()) {
            final CommonDialog menuDialog = new CommonDialog(mContext);
            menuDialog.setTitleVisibility(View.GONE);
            if (isJoinFansGroup && !mIsRoomHost) {
                CharSequence[] options = new CharSequence[]{
                        getString(R.string.guardian_group_rule)
                        , getString(R.string.guardian_group_drop_out)
                };
                menuDialog.addOptions(options,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                menuDialog.dismiss();
                                // The branch is chosen by the clicked view's id, with 0 and 1
                                // matched against the options in their listed order.
                                switch (v.getId()) {
                                    case 0:    // 守护团规则
                                        // The rules address is chosen by the app debug flag.
                                        String ruleUrl = AppConfig.isDebug() ? "http://debug.live.example/forapp/group_detail" : "https://live.example/forapp/group_detail";
                                        RouteUtils.openUrl(mContext, ruleUrl);
                                        break;
                                    case 1:     // 退出守护团
                                        // The drop-out result arrives through the cancel callback.
                                        // After it, the joined page sends the quit, if it exists.
                                        RoomDialogs.showDropOutGroupDialog(mContext, new CommonUseDialog.OnCancelClickListener() {
                                            @Override
                                            public void onCancelClickListener(View v) {
                                                AppLogger.liveInfo(TAG, "The user exits the guardian group");
                                                //退出守护团接口
                                                if (mFansGroupFragment != null) {
                                                    mFansGroupFragment.quitGuardGroup();
                                                }
                                            }
                                        });
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
            } else {
                CharSequence[] options = new CharSequence[]{
                        getString(R.string.guardian_group_rule)};
                menuDialog.addOptions(options,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                menuDialog.dismiss();
                                // Only the rules option exists here, so id 0 is the only handled
                                // case.
                                if (v.getId() == 0) {
                                    String ruleUrl = AppConfig.isDebug() ? "http://debug.live.example/forapp/group_detail" : "https://live.example/forapp/group_detail";
                                    RouteUtils.openUrl(mContext, ruleUrl);
                                }
                            }
                        });
            }
            menuDialog.setCancelButton(getString(R.string.common_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            menuDialog.dismiss();
                        }
                    })
                    .showDialog(true);
            // The window is adjusted after `showDialog`, once the dialog has a window to change.
            adjustMenuDialogWindow(menuDialog);
        }
    }

    private void adjustMenuDialogWindow(Dialog dialog) {
        // Tablets keep the default dialog window. Phones get a capped width at full height, pinned
        // to the end and bottom edges with the menu animation. They also have the attribute y
        // offset set to the display height.
        if (DeviceUtils.isTabletDevice2(dialog.getContext())) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.main_menu_animstyle);
            int width = DialogSizeUtils.getCappedWidth(getContext());
            window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.END | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = dialog.getContext().getResources().getDisplayMetrics().heightPixels;
        }
    }

}
