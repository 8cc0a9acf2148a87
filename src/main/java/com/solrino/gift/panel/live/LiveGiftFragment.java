/*
 * Live-room gift panel built on BaseGiftPanelFragment with LivePanelPresenter as its presenter:
 * newInstance packs room info and receivers into arguments, and the presenter supplies receiver,
 * anchor and content ids. User actions are forwarded either to the LiveGiftPageFragmentListener
 * set through setPageListener or to jump services, usually followed by dismissing the panel. The
 * fragment also drives the backpack guide through the BackPackGuideManager singleton: onCreate
 * pauses it if already shown, onGiftTabsReady shows it anchored to the backpack tab, and onDestroy
 * resumes it, resets it and drops the view.
 */
package com.solrino.gift.panel.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.gift.ui.GiftPanelStyle;
import app.log.AppLogger;
import chat.JumpServiceLocator;
import app.config7.SchemeUrls;
import account.ServiceHub;
import account.UserSession;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.DataPetUnlockGiftInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.config.GiftConfig;
import com.solrino.gift.guide.BackPackGuideManager;
import com.solrino.gift.guide.view.BackPackGuideView;
import com.solrino.gift.listener.LiveGiftPageFragmentListener;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.gift.utils.WebTypeH5JumpUtil;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LiveGiftFragment extends BaseGiftPanelFragment<LivePanelPresenter> implements AudiencePanelView {
    public static final String TAG = "LiveGiftFragment";
    public static final String HOST_NAME_KEY = "host_name";
    public static final String ROOM_STATUS_KEY = "room_status";
    public static final String RECEIVER_INFO_LIST_KEY = "receiver_info_list";
    public static final String RECEIVER_UID_KEY = "receiver_uid";

    /**
     * Tab index that the guide's click handler selects to open the backpack.
     */
    public static final int GUIDE_TAB_INDEX = 5;

    private LiveGiftPageFragmentListener pageListener;
    private BackPackGuideView backpackGuideView;

    public static LiveGiftFragment newInstance(@NotNull DataLiveRoomInfo dataLiveRoomInfo,
                                               @NotNull List<DataLogin> receiverInfoList,
                                               long receiverUid,
                                               int fromPage,
                                               int rootFromPageHashcode,
                                               boolean isCurrentOrientationPortrait) {
        Bundle args = new Bundle();
        args.putInt("default_tab_id", 1);
        // The cast to Serializable throws ClassCastException at once if the passed List
        // implementation is not Serializable.
        args.putSerializable(RECEIVER_INFO_LIST_KEY, (Serializable) receiverInfoList);
        args.putLong(RECEIVER_UID_KEY, receiverUid);
        args.putString("request_page_from", TAG);
        // A room with no user response stores an empty host name rather than null.
        args.putString(HOST_NAME_KEY, dataLiveRoomInfo.getUserResp() != null ? dataLiveRoomInfo.getUserResp().getNickname() : "");
        args.putLong("anchor_id", dataLiveRoomInfo.getUid());
        args.putInt("from_type", fromPage);
        args.putBoolean("orientation_type", isCurrentOrientationPortrait);
        args.putLong("content_id", dataLiveRoomInfo.getRoomId());
        args.putInt(ROOM_STATUS_KEY, dataLiveRoomInfo.getStatus());
        args.putInt("root_from_page_hashcode", rootFromPageHashcode);

        LiveGiftFragment fragment = new LiveGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public GiftPanelStyle getPanelStyleConfig() {
        // Sets a shared GiftConfig value as a side effect each time the style is requested, before
        // building the enabled style with its colour.
        GiftConfig.setSelectedGiftBg(R.drawable.rect_11ffffff_c9);
        return new GiftPanelStyle().setEnabled(true)
                .setColorRes(R.color.color_FF8383);
    }

    @Override
    protected void onGiftTabsReady() {
        // Three guards, in order: the guide must be active, the backpack tab must exist and not be
        // GONE, and only then is the view created once and reused.
        if (!BackPackGuideManager.getInstance().isActive()) {
            return;
        }
        // 背包入口没有显示，不展示引导
        if (backpackTabButton == null || backpackTabButton.getVisibility() == View.GONE) {
            return;
        }
        if (backpackGuideView == null) {
            backpackGuideView = new BackPackGuideView(requireContext());
        }
        // Posting defers the show until after the current layout pass, so the anchor button has
        // been laid out by the time the guide is attached to it.
        backpackTabButton.post(new Runnable() {
            @Override
            public void run() {
                BackPackGuideManager.getInstance().showAnchoredGuide((ViewGroup) rootView,
                        backpackGuideView,
                        backpackTabButton, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clicking the guide resets its view and jumps to tab
                                // GUIDE_TAB_INDEX; the second listener restarts the guide sequence
                                // instead.
                                if (backpackGuideView != null) {
                                    backpackGuideView.reset();
                                }
                                //显示背包
                                selectTab(GUIDE_TAB_INDEX);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //重开引导
                                BackPackGuideManager.getInstance().restart();
                            }
                        }, sendGiftAltButton);
            }
        });
    }

    @Override
    public LiveGiftPageFragmentListener getPanelListener() {
        return pageListener;
    }

    @Override
    public long getReceiveId() {
        // Returns -1 when no presenter exists, so callers must treat -1 as no receiver.
        if (getPresenter() != null) {
            return getPresenter().getReceiverUid();
        }
        return -1;
    }

    @Override
    public String getTrackParams(boolean isMyPet) {
        String source;
        // The source code is chosen as follows: the pet or non-gashapon flow gives 4 when a
        // receiver is set and differs from the anchor, otherwise 3, and anything else gives 5. For
        // example, isMyPet false with isNotGashapon true and a receiver id equal to the anchor id
        // yields 3, and a null receiver also yields 3.
        if (isMyPet || getPresenter().isNotGashapon()) {
            DataLogin receiverLogin = getPresenter().getReceiverLogin();
            if (receiverLogin != null && receiverLogin.getId() != getPresenter().getAnchorId()) {
                source = "4";
            } else {
                source = "3";
            }
        } else {
            source = "5";
        }
        return source;
    }

    @Override
    protected LivePanelPresenter createPresenter() {
        return new LivePanelPresenter();
    }

    public void setPageListener(LiveGiftPageFragmentListener listener) {
        this.pageListener = listener;
    }

    @Override
    protected void onPanelReady() {
        super.onPanelReady();
        if (getContext() != null) {
            UserSession accountService = ServiceHub.getInstance().getAccountService();
            long curUserId = accountService.getAccountId();
            // The flag key includes the account id, so each user on the device gets their own
            // first-show marker; it is written true once and never cleared here.
            boolean hasShowBackPack = (boolean) SpUtils.get(getContext(),
                    "has_show_backpack" + curUserId, false);
            if (!hasShowBackPack) {
                SpUtils.put(getContext(),
                        "has_show_backpack" + curUserId, true);
            }
        }
    }

    @Override
    public void onPanelShown() {
        UserSession mServiceManager = ServiceHub.getInstance().getAccountService();
        // A minor account gets only a toast and the panel stays open; otherwise the listener is
        // told the content id, and the panel closes even when no listener is set.
        if (mServiceManager != null && mServiceManager.checkIsMinor()) {
            ToastUtils.postResource(R.string.underage_ban_consumption);
            return;
        }
        if (pageListener != null) {
            pageListener.clickRedPacketGift(getPresenter().getContentId());
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onGachaGoClick(long giftId) {
        long anchorId = getPresenter().getAnchorId();
        // When the anchor id equals the given id, the audience panel opens at position 0 with
        // source 11, and that call also dismisses; otherwise the guard group page opens and the
        // panel dismisses. The click is reported in both cases.
        if (anchorId == giftId) {
            openAudiencePanel(0, 11);
        } else {
            JumpServiceLocator.getInstance().getLiveJumpService().goToGuardGroup(getActivity(), giftId, 5, 11);
            dismissAllowingStateLoss();
        }
        getPresenter().reportButtonClick();
    }

    @Override
    public void onSendGiftClick(long giftId) {

        // Delegates to the presenter's noble-open handling, then closes the panel.
        getPresenter().onNobleOpenClick(giftId);
        dismissAllowingStateLoss();
    }

    @Override
    protected void showPetUnlockDialog(DataPetUnlockGiftInfo dataPetUnlockGiftInfo) {
        // The parent's handling runs first; this override then bails out without a dialog when
        // context, data or presenter is missing, logging the first two cases.
        super.showPetUnlockDialog(dataPetUnlockGiftInfo);
        Context context = getContext();
        if (context == null) {
            AppLogger.common(TAG, "context is null");
            return;
        }
        final DataPetUnlockGiftInfo data = dataPetUnlockGiftInfo;
        if (data == null) {
            AppLogger.common(TAG, "data is null");
            return;
        }
        LivePanelPresenter presenter = getPresenter();
        if (presenter == null) {
            return;
        }
        CommonUseDialog unlockDialog = new CommonUseDialog(context)
                .setTitleTextBold(true)
                .setMessge(StringResUtil.format(R.string.gift_unlock_pet_gift_tip, data.getPetName(), data.getPetCanSendLevel(), data.getGoodsName()))
                .setTitleIntRes(R.string.live_gift_unlock_course);
        // Only a self-receiver in a room that supports the wall (status not 10) gets a button that
        // opens the pet page. Everyone else sees a single acknowledge button.
        if (presenter.isReceiverSelf() && !presenter.isNotSupportWall()) {
            unlockDialog.setConfirmBtnText(R.string.gift_open_pet_panel).setCancelBtnText(R.string.gift_bubble_close).setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    // The pet page URL gets the activity id appended as activityId before opening,
                    // and the whole panel is dismissed afterwards.
                    String url = SchemeUrls.livePetUrl(5);
                    String realUrl = RouteUtils.appendParam(url, "activityId", String.valueOf(data.getPetActivityId()));
                    WebTypeH5JumpUtil.handleActivityPanelOpen(getContext(), realUrl, false,
                            getPageName(), getPresenter().getRootFromPageHash());
                    dismissPanel();
                }
            });
        } else {
            unlockDialog.setConfirmBtnText(R.string.gift_pet_unlock_know_tip).justShowConfirmBtn();
        }
        unlockDialog.show();
    }

    @Override
    protected int getAnimStyle() {
        // Landscape phones slide the panel in from the right; other layouts keep the parent's
        // animation.
        if (isPhoneLandscape()) {
            return R.style.LibraryDialogAnimRightToLeft;
        } else {
            return super.getAnimStyle();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 引导显示时，暂停计时
        if (BackPackGuideManager.getInstance().isShown()) {
            BackPackGuideManager.getInstance().setPaused(true);
        }
    }

    @Override
    public void onDestroy() {
        // Resuming before the reset undoes the pause set in onCreate; the manager is reset on
        // every destroy, whether or not the guide was shown.
        super.onDestroy();
        // 检查引导是否恢复计时
        if (BackPackGuideManager.getInstance().isShown()) {
            BackPackGuideManager.getInstance().setPaused(false);
        }
        // 重置引导状态
        BackPackGuideManager.getInstance().reset();

        if (backpackGuideView != null) {
            backpackGuideView.reset();
            backpackGuideView = null;
        }

        // Dropping the listener here stops a destroyed panel from calling back into its host.
        if (pageListener != null) {
            pageListener = null;
        }
    }

    @Override
    public void openAudiencePanel(int position, int actionSource) {
        if (pageListener != null) {
            // A missing listener only skips the callback; the panel is dismissed either way.
            pageListener.openAudiencePanel(position, actionSource);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void rotateScreen() {
        // getActivity must be non-null here, since its fragment manager is read directly.
        ServiceHub.getInstance().getLiveModuleService().checkRotatePortrait(getActivity().getSupportFragmentManager());
    }
}
