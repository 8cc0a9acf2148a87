package com.solrino.room.core;

import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.collect.dynamic.util.ScreenShotManager;
import com.solrino.collect.rank.gift.GiftRankVisibilityCheck;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.gift.advanced.AdvancedUnlockTipsDialog;
import com.solrino.gift.event.ShowGroupGiftEvent;
import com.solrino.gift.event.ShowWinCrownEvent;
import com.solrino.gift.listener.IShowGiftPanel;
import com.solrino.gift.listener.IShowUserCard;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.creat.LiveStreamingActivity;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.landscape.LandscapeRoomController;
import com.solrino.room.event.ShowGuardGiftEvent;
import com.solrino.room.gift.atlas.GiftAtlasListener;
import com.solrino.room.gift.member.GiftPanelCallback;
import com.solrino.room.dialog.manager.PermissionCallback;
import com.solrino.room.panel.RoomPanelListener;
import com.solrino.room.panel.audience.AudiencePanelDialog;
import com.solrino.room.panel.pk.PKUserCardListener;
import com.solrino.room.pk.PkRoomView;
import com.solrino.room.trafficcard.TrafficCardCallback;
import com.solrino.room.view.enter.EnterDataCallback;
import com.solrino.room.view.enter.EnterViewCallback;
import com.solrino.room.wish.WishPanelDialog;
import com.solrino.ui.layout.EdgeRelativeLayout;

import account.ServiceHub;
import app.event2.ErrorResult;
import app.event2.ExpireTimeHolder;
import app.event2.GoodsItem;
import app.gift.model.CodeHolder;
import app.gift.model.GridRange;
import app.gift.model.LevelExpiry;
import app.gift.model.OrderDetail;
import app.gift.model.PushRefreshEvent;
import model.ShowCartEvent;
import app.gift.model.TaskState;
import app.gift.model.TypedTimestamp;
import app.log.AppLogger;
import model.flag.BoolFlag;
import flag.ResetEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Room screen fragment. Most event handlers here act only when a field of the event equals this
 * instance's hashCode(), so an event meant for one room fragment is ignored by any other live
 * instance.
 */
public class RoomFragment extends BaseMVPFragment<LiveRoomPresenter> implements LiveRoomView,
        View.OnClickListener, TextView.OnEditorActionListener, TextWatcher,
        LiveStreamingActivity.FragmentTouchListener, ScreenShotManager.OnShotListener,
        LiveRoomLevelThreeContainer.ContainerCallback, EnterViewCallback, EnterDataCallback,
        RadioGroup.OnCheckedChangeListener, GiftRankVisibilityCheck, LiveChatMsgAdapter.ChatActionListener,
        OnItemClickListener, IShowGiftPanel, IShowUserCard, PKUserCardListener, GiftAtlasListener,
        GiftPanelCallback, RoomPanelListener, TrafficCardCallback, PkRoomView, PermissionCallback, AdvancedUnlockTipsDialog.OnUnlockTipsListener {

    private Context mContext;
    private DataLiveRoomInfo mLiveRoomInfo;
    private TextView mHintTextView;
    private AudiencePanelDialog mAudiencePanelDialog;

    private LandscapeRoomController mLandscapeRoom;
    private long mRoomIdLong;
    private long mRoomIdLong_GetAdvancedUnlockInfo;
    private EdgeRelativeLayout rl_land_root;
    private Handler mainHandler = new Handler();
    private File mShareImage;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GridRange event) {
        // Acts only on events whose columns field equals this fragment's hashCode().
        if (event.getColumns() == hashCode()) {
            checkRotatePortrait();
            // A zero start time or end time means the current room. They fall back to the room id
            // and anchor uid of mLiveRoomInfo.
            long rid = event.getStartTime() == 0 ? mLiveRoomInfo.getRoomId() : event.getStartTime();
            long uid = event.getEndTime() == 0 ? mLiveRoomInfo.getUid() : event.getEndTime();
            int sceneType = event.getRows();
            if (mainHandler != null) {
                // The wish panel opens in a later main-thread message, after checkRotatePortrait()
                // has run in this one. rid, uid and sceneType are captured as locals for the
                // runnable.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        WishPanelDialog.show(getChildFragmentManager(), rid, uid, sceneType)
                                .setOnWishGuestCardClickListener(getPresenter().getOnWishGuestCardClickListener());
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowWinCrownEvent event) {
        if (event == null) {
            return;
        }
        // Events for another fragment instance are dropped, as are null events above.
        if (event.getHasCode() != hashCode()) {
            return;
        }
        setBeautyLevel(event.getFormType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowCartEvent event) {
        if (event.getType() == hashCode()) {
            showCartPanel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TypedTimestamp event) {
        if (event.getType() == hashCode()) {
            showMelbeNixPanel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGuardGiftEvent event) {
        if (event == null) {
            return;
        }
        // The audience panel is dismissed before the portrait check, and the guard gift dialog
        // opens after it.
        if (event.getHideGuardGroup() && mAudiencePanelDialog != null) {
            mAudiencePanelDialog.dismissPanel();
        }
        checkRotatePortrait();
        showGuardGiftDialog(event.getGearId(), event.getPageType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExpireTimeHolder event) {
        if (getRoomInfo() == null) {
            return;
        }
        long anchorId = getRoomInfo().getUid();
        // The expire time field carries an anchor uid here. Events for another anchor are logged
        // and dropped.
        long eventAnchorId = event.getExpireTime();
        if (anchorId != eventAnchorId) {
            AppLogger.liveInfo("RoomFragment", "guard upgrade: anchorId = " + getRoomInfo().getUid() + " , event.uid = " + event.getExpireTime());
            return;
        }
        AppLogger.liveInfo("RoomFragment", "GuardGroupUpgrade event");
        if (getPresenter() != null) {
            getPresenter().queryGuardGroupShowUpgradeDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CodeHolder event) {
        if (event.getCode() == hashCode()) {
            setScreenMode(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LevelExpiry event) {
        if (event.getLevel() == hashCode()) {
            showSearchView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskState event) {
        if (event.getKind() != hashCode()) {
            return;
        }
        // Position picks the dialog. Values 1 to 5 each open a different panel, and any other
        // value is ignored.
        switch (event.getPosition()) {
            case 1:
                onShowGiftCollectBookDialog(event.getStartTime(), event.getEndTime());
                break;
            case 2:
                showPetDialog(event.getStartTime(), event.getRetries(), event.getPendingId());
                break;
            case 3:
                showOriginPlaceDialog(event);
                break;
            case 4:
                // With no room info or no anchor user, uid stays 0 and null anchor info is passed
                // on.
                long uid = 0L;
                DataLiveRoomInfo roomInfo = getRoomInfo();
                DataLogin anchorInfo = roomInfo != null ? roomInfo.getUserInfo() : null;
                if (anchorInfo != null) {
                    uid = anchorInfo.getUid();
                }
                showGiftAtlasDialog(uid, anchorInfo, String.valueOf(event.getRetries()));
                break;
            case 5:
                if (mPresenter == null) return;
                // A start time of 0 or less falls back to the presenter's host id.
                long id = event.getStartTime();
                showAtlasTaskPage(id > 0 ? id : mPresenter.getHostId(), 0);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShowGroupGiftEvent event) {
        if (event.getSyncPageHashCode() == hashCode()) {
            int type = ServiceHub.getInstance().getGiftModuleService().showGroupGiftPageType(event.getPageHost());
            showGroupGiftPanel(type, event.getSerialNumber(), event.getGroupActivityId(), event.getSourceType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsItem event) {
        if (getRoomInfo() == null) {
            return;
        }
        if (event == null) {
            return;
        }
        // Duration is compared with the anchor uid, so orders for other anchors are ignored.
        if (event.getDuration() != getRoomInfo().getUid()) {
            return;
        }
        handleGiftOrderSuccess(event.getGoods(), event.getLabel());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderDetail event) {
        if (event.getOrderType() == hashCode()) {
            onShowGiftGroupMemberDialog(event.getPayTime(), event.getOrderNo(), event.getAmount(), event.getStatus(), event.getRemark());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResetEvent event) {
        // The reset applies only in landscape while the landscape chat list is showing.
        if (mLandscapeRoom != null && mLandscapeRoom.isChatListShowing() && isLandscape()) {
            mLandscapeRoom.onPanelReset();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BoolFlag event) {
        if (event.isFlag()) {
            finishMySelf();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PushRefreshEvent event) {
        AppLogger.liveInfo("RoomFragment", "onEventMainThread: receive handle level upgrade event");
        // The log line is written even for a null event, but only a non-null event triggers the
        // unlock query.
        if (event != null) {
            queryUnlockInfoAndShowDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorResult error) {
        String ipParamValue = error.getDetail();
        // The error detail is matched against the room id by substring, so room 123 also matches a
        // detail containing "91234". On a match the toast shows first, then background play is
        // quit and the fragment finishes. Otherwise only a log line is written.
        if (!TextUtils.isEmpty(ipParamValue) && ipParamValue.contains(String.valueOf(mRoomIdLong))) {
            String mErrorMessage = error.getMessage();
            if (!TextUtils.isEmpty(mErrorMessage)) {
                showToast(mErrorMessage);
            }

            LiveSdkDelegate.getInstance().backgroudPlayQuitRoom(false);
            finishMySelf();
        } else {
            AppLogger.common("RoomFragment", "EventFinishLiveRoomForNet error, interParamValue = " + ipParamValue + ", mRoomIdLong = " + mRoomIdLong);
        }
    }

    /**
     * Holds the fragment weakly so a pending post does not keep it alive. If the fragment has been
     * collected, run() does nothing.
     */
    private static class RoomGuideRunnable implements Runnable {
        WeakReference<RoomFragment> wfFragment;

        public RoomGuideRunnable(RoomFragment fragment) {
            wfFragment = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            if (wfFragment == null) {
                return;
            }
            RoomFragment fragment = wfFragment.get();
            if (fragment == null) {
                return;
            }
            fragment.getPresenter().queryRoomGuide();
        }
    }

    /**
     * Same weak-reference rule as RoomGuideRunnable. A collected fragment makes run() a no-op.
     */
    private static class MicerSwitchStatusRunnable implements Runnable {
        WeakReference<RoomFragment> wfFragment;

        public MicerSwitchStatusRunnable(RoomFragment fragment) {
            wfFragment = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            if (wfFragment == null) {
                return;
            }
            RoomFragment fragment = wfFragment.get();
            if (fragment == null) {
                return;
            }
            fragment.getPresenter().queryMicerPublishPicVideoSwitcherStatus();
        }
    }

    private static class CustomMessageTask implements Runnable {
        WeakReference<RoomFragment> wfFragment;
        /**
         * The text is fixed when the task is built, not read from the input box when it runs.
         */
        String message;

        public CustomMessageTask(RoomFragment fragment, String msgText) {
            wfFragment = new WeakReference<>(fragment);
            this.message = msgText;
        }

        @Override
        public void run() {
            if (wfFragment == null) {
                return;
            }
            RoomFragment fragment = wfFragment.get();
            // Nothing is sent if the fragment is gone or has no room info, since the message needs
            // the room id.
            if (fragment == null || RoomFragment.getLiveRoomInfo(fragment) == null) {
                return;
            }
            String chat = LiveChatFactory.buildTextInputMessage(message,
                    RoomFragment.getLiveRoomInfo(fragment).getRoomId());
            fragment.getPresenter().sendCustomMessage(1, chat);
        }
    }

    public static class MessageInputFilter implements InputFilter {

        private WeakReference<RoomFragment> wfFragment;

        public MessageInputFilter(RoomFragment fragment) {
            this.wfFragment = new WeakReference<>(fragment);
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            RoomFragment fragment = wfFragment.get();
            if (fragment == null) {
                return null;
            }
            if (getCurrentTabId(fragment) == com.solrino.room.R.id.rb_normal_tab_title) {
                // the normal tab keeps line breaks
                return null;
            }
            // Off the normal tab, CR and LF are stripped from inserted text, so pasted "a\r\nb"
            // becomes "ab".
            if (source.toString().contains("\n") || source.toString().contains("\r")) {
                return source.toString().replace("\n", "").replace("\r", "");
            }
            return null;
        }
    }




    /**
     * Same weak-reference rule as the runnables above.
     */
    private static class NextSystemMsgTask implements Runnable{

        WeakReference<RoomFragment> weakReference;

        public NextSystemMsgTask(RoomFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            if (weakReference == null) {
                return;
            }
            RoomFragment fragment = weakReference.get();
            if (fragment == null) {
                return;
            }
            fragment.getPresenter().showNextSystemMsg();
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean disWaitDialogOnBackPressed() {
        return true;
    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public int getImageUploadType() {
        return 2;
    }

    @Override
    public void fillTrackExtensionParams(Map<String, String> params) {

    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onItemClick(View view, int position) {

    }

}
