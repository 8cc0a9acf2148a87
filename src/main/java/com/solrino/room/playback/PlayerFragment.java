/*
 * Runs the screen of a recorded room: the fragment inflates the five-level playback layout, wires
 * its buttons to PlayerPresenter and then answers the presenter through the PlaybackView calls,
 * which push seek-bar times, chat and gift messages, room and host data, follow state and dialogs
 * into the layers. The order of setup matters: onCreateViewExecute builds the binding, the
 * presenter listeners and the RoomLandscapeManager, and only then does onViewCreated hand the
 * launch arguments to the presenter's initData. Orientation changes go through the landscape
 * manager, which calls back handleAudioRoomRotate or handleRotateVideoRoom; both swap the portrait
 * overlays for the landscape controls in applyLandscapeControls. View updates check binding for
 * null, the held dialogs are dismissed before a new one of the same kind is shown, and onDestroy
 * drops pending posts, dialogs, layer resources and the landscape manager.
 */
package com.solrino.room.playback;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.ScreenUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.gift.DataAtlasArc;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.data.guard.DataFansGroupNotice;
import com.solrino.data.guard.DataGuardianGiftModelResp;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.endlive.DataEndLive;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.gift.page.drawcard.DrawCardUtil;
import com.solrino.gift.panelpage.atlastask.AtlasTaskDialog;
import com.solrino.gift.panelpage.atlastask.confirmdialog.MultiGiftSendConfirmDialogFragment;
import com.solrino.gift.utils.JumpGiftPanelManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.adapter.LiveChatMsgAdapter;
import com.solrino.room.core.data.DataQuickGift;
import com.solrino.room.createlive.LiveRoomNoticeDialogFragment;
import com.solrino.room.databinding.ActivityLivePlaybackBinding;
import com.solrino.room.end.LiveEndFragment;
import com.solrino.room.gift.atlas.GiftAtlasFragment;
import com.solrino.room.gift.member.GiftGroupMemberDialog;
import com.solrino.room.guard.GuardGroupUpgradeFragment;
import com.solrino.room.liveplayservice.LivePlayBackRoomManager;
import com.solrino.room.network.data.DataCartConfigResp;
import com.solrino.room.network.data.DataLiveMsg;
import com.solrino.room.network.data.DataLiveMsgContent;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.panel.audience.AudiencePanelDialog;
import com.solrino.room.panel.cart.LiveCartPanelDialog;
import com.solrino.room.playback.data.DataOfflineRoomInfo;
import com.solrino.room.screenrecord.ScreenRecordFragment;
import com.solrino.room.screenrecord.ScreenRecordManager;
import com.solrino.room.usercard.UserCardManager;
import com.solrino.room.usercard.data.DataUserCardArgs;
import com.solrino.sharedbox.live.LiveRoomHost;
import com.solrino.sharedbox.person.giftatlas.GiftAtlasArcDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import account.ServiceHub;
import chat.JumpServiceLocator;
import app.log.AppLogger;

/**
 * The playback room: the fragment PlayerActivity hosts under the tag "PlayerFragment". Its page is
 * activity_live_playback, five level containers over a background (level one: background and big
 * video, two: small video and question/mic cards, three: host info, chat, gift effects and the
 * bottom buttons, four: likes and floating cards, five: the seek bar and play controls) plus the
 * landscape controls. PlayerPresenter drives the recorded room through LivePlayBackRoomManager and
 * updates the page through the PlaybackView calls below; RoomLandscapeManager turns it between
 * portrait and landscape; user cards answer through UserCardCallback.
 */
public class PlayerFragment extends BaseMVPFragment<PlayerPresenter> implements PlaybackView,
        LiveChatMsgAdapter.ChatActionListener {

    /**
     * Log tag, used only by the debug line in updatePreviousAndNextStatus.
     */
    private static final String TAG = "PlayerFragment";
    /**
     * Tag of the guard group upgrade fragment in the child manager; showGuardGroupUpgradeDialog
     * looks it up so a second copy is never added.
     */
    private static final String GUARD_GROUP_UPGRADE_TAG = "guard_group_upgrade_fragment_tag";
    /**
     * Source code passed to openGiftPanel when the gift button of this page opens the panel.
     */
    private static final int SOURCE_PLAYER_FRAGMENT = 1;

    /**
     * Set when the activity hands this screen a new intent; PlayerPresenter reads it (no auto play-pause toggle on
     * resume) and clears it.
     */
    public static boolean isFromOnNewIntent;

    /**
     * Null until onCreateViewExecute runs; the PlaybackView methods test it first because the
     * presenter can call them while the fragment has no views.
     */
    private ActivityLivePlaybackBinding binding;
    /**
     * Created in onCreateViewExecute and set back to null in onDestroy, so every caller tests it
     * for null; with no manager the room counts as portrait and big gifts are allowed.
     */
    private RoomLandscapeManager landscapeManager;
    /**
     * Main-thread handler for the posted atlas dialogs; onDestroy removes all its callbacks so
     * nothing posted runs on a destroyed fragment.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each held dialog is dismissed before a new one of its kind is built, so at most one of each
     * is shown, and onDestroy dismisses any still showing.
     */
    private CommonUseDialog fansInterceptDialog;
    private CommonUseDialog guardianInterceptDialog;
    private CommonUseDialog noRecordDialog;
    private CommonUseDialog onlineDialog;

    /**
     * Mirror of the follow state reported by the presenter (updateFollowStatus,
     * updateLandFollowStatus, onFollowSuccess); isFollowedAnchor returns it.
     */
    private boolean followedAnchor;
    /**
     * Starts as shown; every hideOrShowDanmu call flips it before anything else.
     */
    private boolean danmuShown = true;
    /**
     * Only a flag: showFastBackOrForwardView sets it and hideFastBackOrForwardView clears it, no
     * view is hidden here.
     */
    private boolean fastViewVisible;

    /**
     * The activity's extras become the fragment's arguments, so the room it was started for is
     * read back the same way after a re-creation.
     */
    public static PlayerFragment newInstance(PlayerActivity activity) {
        // The fragment is always built with a Bundle of arguments: a missing intent or missing
        // extras give an empty one, so onNewIntent and argumentsIntent can write into or read it.
        PlayerFragment fragment = new PlayerFragment();
        Intent intent = activity.getIntent();
        Bundle extras = intent != null ? intent.getExtras() : null;
        fragment.setArguments(extras != null ? new Bundle(extras) : new Bundle());
        return fragment;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the root returned at the end becomes the
        // fragment's view.
        binding = ActivityLivePlaybackBinding.inflate(inflater, container, false);
        // The screen stays on from the start; keepScreenOn later switches this with the
        // presenter's resume and pause.
        binding.getRoot().setKeepScreenOn(true);
        // Level one gets the presenter's room info as it is now; updateByDataLiveRoomInfo binds it
        // again once the presenter has loaded the room.
        binding.levelOneContainer.bindRoomData(this, getPresenter().getRoomInfo());
        binding.levelTwoContainer.setPlayBackCallback(this);
        binding.levelThreeContainer.attachPlayback(this);
        binding.levelFiveContainer.attachPresenter(this);
        // The presenter itself listens to the top-level seek bar, so dragging it goes straight to
        // the player without passing through this fragment.
        binding.seekBar.setOnSeekBarChangeListener(getPresenter());
        binding.playPauseButton.setOnClickListener(v -> getPresenter().playOrPause());
        binding.titleCloseButton.setOnClickListener(v -> onClickClose());
        binding.shareButton.setOnClickListener(v -> shareRoom());
        // Through level three's download button, so the same member check applies in landscape.
        binding.downloadButton.setOnClickListener(v -> binding.levelThreeContainer.clickDownloadButton());
        binding.screenRecordButton.setOnClickListener(v -> recordScreen());
        binding.danmuButton.setOnClickListener(v -> hideOrShowDanmu(true));
        // The progress dot opens the picture and question page only while an activity is attached.
        binding.progressDot.setOnClickListener(v -> {
            if (getActivity() != null) {
                getPresenter().showPicAndQuestionFragment(getActivity());
            }
        });
        binding.giftButton.setOnClickListener(v -> getPresenter().openGiftPanel(SOURCE_PLAYER_FRAGMENT));
        binding.followStatusView.setOnClickListener(v -> getPresenter().followAnchorDefault(false));
        // A tap on the root that no child takes toggles the control panel through the presenter,
        // which calls back showOrHideControlPanel.
        binding.getRoot().setOnClickListener(v -> getPresenter().toggleControlPanel());
        // The page starts in portrait: the landscape controls stay gone until
        // applyLandscapeControls(true).
        binding.landscapeLayout.setVisibility(View.GONE);
        // The manager needs the presenter, so it is made here after the presenter exists;
        // onViewCreated, onResume and the rotation calls use it.
        landscapeManager = new RoomLandscapeManager(getActivity(), this, getPresenter());
        return binding.getRoot();
    }

    @Override
    protected PlayerPresenter createPresenter() {
        return new PlayerPresenter();
    }

    @Override
    public PlaybackView getUI() {
        return this;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        // Without an activity the presenter is never initialised, so the page stays empty.
        if (activity == null) {
            return;
        }
        // The presenter reads the room from the launch extras (PlayerActivity.launch), kept as this
        // fragment's arguments.
        getPresenter().initData(argumentsIntent());
        // The switch button of the level-four layer turns the screen on tablets (hidden on phones).
        ImageView switchScreenView = binding.levelFourContainer.findViewById(R.id.iv_switch_screen);
        // The switch view may be absent from the level-four layout; the screen toggle is bound
        // only when it is found.
        if (switchScreenView != null) {
            landscapeManager.bindScreenToggle(switchScreenView);
        }
        // The chat list starts at the top of its area in portrait.
        binding.levelThreeContainer.setChatListTopLocation(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gravity sensing is turned on at resume and off at pause with the same argument, so it
        // only runs while the room is in front.
        if (landscapeManager != null) {
            landscapeManager.enableGravitySensor(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (landscapeManager != null) {
            landscapeManager.disableGravitySensor(1);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration is passed on so the manager can lay the page out for the new
        // orientation.
        if (landscapeManager != null) {
            landscapeManager.onConfigurationChanged(newConfig);
        }
    }

    /**
     * The root view and its containers are kept by BaseMVPFragment across view re-creations, so
     * they are released with the fragment.
     */
    @Override
    public void onDestroy() {
        // Drops posted atlas dialogs that have not run yet.
        handler.removeCallbacksAndMessages(null);
        dismissDialog(fansInterceptDialog);
        dismissDialog(guardianInterceptDialog);
        dismissDialog(noRecordDialog);
        dismissDialog(onlineDialog);
        // The binding is null when the view was never created, so the layer resources are released
        // only when they exist.
        if (binding != null) {
            binding.levelThreeContainer.releaseResources();
            binding.levelFourContainer.releaseHandler();
        }
        if (landscapeManager != null) {
            // Set to null after release so late calls such as onBackPressed or isLandscape skip
            // the manager.
            landscapeManager.release();
            landscapeManager = null;
        }
        super.onDestroy();
    }

    /**
     * initData takes an Intent, so the arguments are wrapped in a fresh one; no arguments give an
     * intent with no extras.
     */
    private Intent argumentsIntent() {
        Intent intent = new Intent();
        if (getArguments() != null) {
            intent.putExtras(getArguments());
        }
        return intent;
    }

    /**
     * The presenter is the room's live-room host (gift panel, atlas task pages, pet animations).
     */
    @Nullable
    public LiveRoomHost getLiveRoomCallBack() {
        // PlayerPresenter is returned as the room host; it is null only when getPresenter is.
        return getPresenter();
    }

    /**
     * Back leaves landscape first; otherwise the playback room closes.
     */
    public void onBackPressed() {
        // tryExitLandscape returning true means the back press was spent turning the screen to
        // portrait, so the room stays open.
        if (landscapeManager != null && landscapeManager.tryExitLandscape()) {
            return;
        }
        onClickClose();
    }

    /**
     * No key is handled here, so the activity's own handling runs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * The activity has stored its new intent: its extras replace the arguments and the presenter
     * loads the room in them (the same room keeps playing).
     */
    public void onNewIntent() {
        // The flag is set before the checks, so it stays set even when the room is not reloaded.
        isFromOnNewIntent = true;
        Activity activity = getActivity();
        if (activity == null || activity.getIntent() == null || getPresenter() == null) {
            return;
        }
        Bundle extras = activity.getIntent().getExtras();
        // The extras are copied into the same arguments Bundle, so a later re-creation reads the
        // new room; if either is null the old arguments stay.
        if (getArguments() != null && extras != null) {
            getArguments().clear();
            getArguments().putAll(extras);
        }
        // The presenter reloads from the activity's current intent, not from the copied arguments.
        getPresenter().initData(activity.getIntent());
    }

    // ---- members the user card and the landscape manager call ----

    void uxaClickEvent(String eventKey) {
        // The event carries the room id and the host uid when the room is known; without room info
        // the map is empty but the event is still reported.
        HashMap<String, String> map = new HashMap<>(2);
        DataLiveRoomInfo info = getRoomInfo();
        if (info != null) {
            map.put("living_room", String.valueOf(info.getRoomId()));
            map.put("user", String.valueOf(info.getUid()));
        }
        getPresenter().reportEvent("default", eventKey, "1", map);
    }

    /**
     * Static entry for callers outside this class that hold a fragment; forwards to the private
     * atlas task page.
     */
    static void showAtlasTaskPageProxy(PlayerFragment fragment, long uid, long taskId) {
        fragment.showAtlasTaskPage(uid, taskId);
    }

    /**
     * Static entry for callers outside this class; forwards to the posted gift atlas dialog.
     */
    static void post2ShowGiftAtlasDialogProxy(PlayerFragment fragment, long uid, DataLogin userInfo, String source) {
        fragment.post2ShowGiftAtlasDialog(uid, userInfo, source);
    }

    /**
     * The atlas task page of a user, over this room; posted so the portrait request goes first.
     */
    private void showAtlasTaskPage(long uid, long taskId) {
        if (isDestoryed()) {
            return;
        }
        // Portrait is requested at once while the dialog is posted to the next main-loop turn, and
        // the post checks isAdded again because the fragment may have been removed in between.
        checkRotatePortrait();
        handler.post(() -> {
            if (isAdded()) {
                AtlasTaskDialog.showDialog(getChildFragmentManager(), uid, taskId, true, getPresenter());
            }
        });
    }

    private void post2ShowGiftAtlasDialog(long uid, DataLogin userInfo, String source) {
        // Posted to run after the current message; a fragment no longer added skips the dialog.
        handler.post(() -> {
            if (isAdded()) {
                showGiftAtlasDialog(uid, userInfo, source);
            }
        });
    }

    void dismissGiftAtlasDialog() {
        // The tag matches the one showGiftAtlasDialog passes to GiftAtlasArcDialog.
        dismissPanelDialog("GiftAtlasDialog");
    }

    void dismissGiftGroupMemberDialog() {
        dismissPanelDialog(GiftGroupMemberDialog.TAG);
    }

    /**
     * The gravity sensor is ignored while the room is not in front or a panel covers it.
     */
    boolean unReactiveGravitySensor() {
        // A paused or hidden fragment never reacts to the sensor.
        if (!isResumed() || isHidden()) {
            return true;
        }
        // Any visible dialog fragment among the children also blocks rotation by the sensor.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    boolean isVideoViewShowing() {
        // False when there is no binding.
        return binding != null && binding.levelTwoContainer.isVideoShowing();
    }

    /**
     * An audio room turns by swapping the portrait overlays for the landscape controls; the chat
     * list moves into the landscape chat area and back.
     */
    void handleAudioRoomRotate(boolean landscape) {
        if (binding == null) {
            return;
        }
        // The shared control swap runs first, then the chat list switches its own landscape mode.
        applyLandscapeControls(landscape);
        binding.levelThreeContainer.setChatListLandscapeMode(landscape);
        // Only the return to portrait resets the chat list top; in landscape it keeps whatever top
        // it had.
        if (!landscape) {
            binding.levelThreeContainer.setChatListTopLocation(0);
        }
    }

    /**
     * A video room turns by resizing the video to the new screen; the overlays follow the
     * landscape controls as in an audio room.
     */
    void handleRotateVideoRoom(boolean landscape) {
        if (binding == null) {
            return;
        }
        applyLandscapeControls(landscape);
        // Four cases: a landscape video room uses its normal or land-normal size, any other video
        // room its vertical parameters for portrait or landscape.
        if (getPresenter().isVideoRoomLandscape()) {
            if (landscape) {
                binding.levelTwoContainer.setVideoContainerLandNormal();
            } else {
                binding.levelTwoContainer.setVideoContainerNormalParams();
            }
        } else if (landscape) {
            binding.levelTwoContainer.setLandVideoContainerVerticalParams();
        } else {
            binding.levelTwoContainer.setPortVideoContainerVerticalParams();
        }
        // Level one follows the new width so the background matches the resized video.
        binding.levelOneContainer.updateLayoutWidth(landscape);
        binding.levelThreeContainer.setChatListLandscapeMode(landscape);
        // Unlike the audio room, the chat top is reset in both orientations.
        binding.levelThreeContainer.setChatListTopLocation(0);
    }

    /**
     * Panels of the portrait page are closed before the screen turns.
     */
    void tryHidePortFragment() {
        FragmentManager fm = getChildFragmentManager();
        // Each portrait panel is looked up in the child manager and removed if present: gift
        // panel, draw card, gashapon, gift atlas, group member list and cart.
        JumpGiftPanelManager.getInstance().removeGiftFragmentByTag(fm, "BaseGiftPanelFragment");
        DrawCardUtil.dismissDrawCardFragment(fm, hashCode(), true, true);
        dismissPanelDialog("gashapon_dialog");
        dismissGiftAtlasDialog();
        dismissGiftGroupMemberDialog();
        JumpGiftPanelManager.getInstance().removeGiftFragmentByTags(fm, LiveCartPanelDialog.TAG);
        // The open user card and the fans group guide also go, since they belong to the portrait
        // page.
        UserCardManager.getInstance().dismissCardSafely();
        if (binding != null) {
            binding.levelThreeContainer.hideFansGroupGuide();
        }
    }

    /**
     * The landscape layout takes the controls, the chat list (into its chat area) and the likes
     * (left of its right column, above its bottom panel); portrait gives them back.
     */
    private void applyLandscapeControls(boolean landscape) {
        // In landscape the chat list, the gift layout and the likes move into the landscape
        // containers; passing null or no container in portrait puts them back in their own layers.
        if (landscape) {
            binding.levelThreeContainer.moveChatListTo(binding.landChatContainer);
            binding.levelThreeContainer.setGiftLayout(binding.giftContainer);
            binding.levelFourContainer.attachLikesToLandscape(binding.landscapeLayout);
        } else {
            binding.levelThreeContainer.moveChatListTo(null);
            binding.levelThreeContainer.setGiftLayout();
            binding.levelFourContainer.attachLikesToBottomRight();
        }
        // Landscape and portrait layouts, level three's bottom area and level five are switched as
        // a pair, so exactly one set of controls shows; initSeekBar and updateSeekBarTime keep the
        // top-level seek bar and level five's in step.
        binding.landscapeLayout.setVisibility(landscape ? View.VISIBLE : View.GONE);
        binding.portraitLayout.setVisibility(landscape ? View.GONE : View.VISIBLE);
        binding.levelThreeContainer.setBottomAreaVisibility(!landscape);
        binding.levelFiveContainer.setVisibility(landscape ? View.GONE : View.VISIBLE);
        DataLiveRoomInfo info = getRoomInfo();
        // Title and watch count of the landscape header are refreshed from the room info on
        // entering landscape.
        if (landscape && info != null) {
            binding.titleText.setText(info.getTitle());
            binding.listenerCountText.setText(String.valueOf(info.getWatchNumber()));
        }
    }

    private void shareRoom() {
        // Sharing needs both an activity and a loaded room.
        if (getActivity() == null || getRoomInfo() == null) {
            return;
        }
        // The presenter is told, before the share page opens, not to cancel screen recording on
        // pause.
        getPresenter().setCancelScreenRecordOnPause(false);
        // The page name and the activity's hash code go with the room to the share service.
        ServiceHub.getInstance().getShareService().shareLiveRoomInfo(getContext(), "Android_PlayerFragment",
                true, getRoomInfo(), getActivity().hashCode());
    }

    private static void dismissDialog(CommonUseDialog dialog) {
        // Null or already closed dialogs are left alone.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private boolean canShowDialog() {
        // Dialogs are only built while the fragment has an activity, is added and is not
        // destroyed.
        return getActivity() != null && isAdded() && !isDestoryed();
    }

    // ---- PlaybackView ----

    @Override
    public void updateVideoViewStatus(boolean isPlaying) {
        if (binding == null) {
            return;
        }
        // While playing, level five's background switches and the button animates to the stop
        // icon; while paused it shows the play icon.
        binding.levelFiveContainer.setIvPauseBg(isPlaying);
        binding.playPauseButton.animateToDrawable(isPlaying, isPlaying ? R.drawable.radio_kl_icon_radio_player_page_stop
                : R.drawable.radio_kl_icon_radio_player_page_play);
    }

    @Override
    public void keepScreenOn(boolean isResume) {
        if (binding != null) {
            // True keeps the screen on, false lets it sleep.
            binding.getRoot().setKeepScreenOn(isResume);
        }
    }

    @Override
    public void initSeekBar(int duration, String title) {
        if (binding == null) {
            return;
        }
        // The duration becomes the maximum of both seek bars and the title is the total-time text
        // of both.
        binding.levelFiveContainer.setSeekBarMax(duration);
        binding.levelFiveContainer.setTotalTimeText(title);
        binding.seekBar.setMax(duration);
        binding.totalSeekText.setText(title);
    }

    @Override
    public void updateCurrentPosition(String position) {
        if (binding == null) {
            return;
        }
        // Both current-time texts show the same formatted position.
        binding.levelFiveContainer.setNowTimeText(position);
        binding.nowSeekText.setText(position);
    }

    @Override
    public void showSeekToLastPositionTips() {
        ToastUtils.show(StringResUtil.getString(R.string.play_back_seek_last_position_tips));
    }

    /**
     * The room's end page (LiveEndFragment, as a viewer with its playback button). Its playback
     * button starts the recording; a room without a recording has the button disabled and the
     * page's dismiss leaves the room. Without the dialog request (the same room coming back from
     * the background) playback simply goes on.
     */
    @Override
    public void showPlaybackInfo(DataEndLive dataEndLive, boolean isEnd) {
        FragmentActivity activity = getActivity();
        if (activity == null || dataEndLive == null || isDestoryed()) {
            return;
        }
        // The loading view is hidden before either branch.
        showLoadingView(false);
        // Without the end-page request playback starts straight away and the end page is not
        // shown.
        if (!isEnd) {
            getPresenter().startPlayer();
            return;
        }
        // Only a room with a video url gets the listener, so only then does the page's playback
        // button start the player.
        if (dataEndLive.isHasVideoUrl()) {
            LiveEndFragment.showAsGuestWithListener(activity, dataEndLive, true, () -> getPresenter().startPlayer());
        } else {
            LiveEndFragment.showAsGuest(activity, dataEndLive, true);
        }
    }

    @Override
    public void showNoRecordDialog() {
        if (!canShowDialog()) {
            return;
        }
        // Any earlier no-record dialog is closed first.
        dismissDialog(noRecordDialog);
        noRecordDialog = new CommonUseDialog(getActivity());
        // Confirm only closes the dialog and leaves the room open; the cancel button, labelled
        // exit, finishes the screen.
        noRecordDialog.hideTitleView()
                .setMessge(R.string.live_playback_no_record)
                .setConfirmBtnText(R.string.common_confirm)
                .setCancelBtnText(R.string.common_exit)
                .setConfirmClickListener(v -> noRecordDialog.dismiss())
                .setCancelClickListener(v -> finishMySelf());
        noRecordDialog.show();
    }

    @Override
    public void updateSeekBarTime(int progress, String spendTime) {
        if (binding == null) {
            return;
        }
        // Both seek bars move to the progress, then the time texts are updated through
        // updateCurrentPosition.
        binding.levelFiveContainer.setSeekBarProgress(progress);
        binding.seekBar.setProgress(progress);
        updateCurrentPosition(spendTime);
    }

    @Override
    public void download() {
        if (getPresenter() != null) {
            // The download request passes false to the presenter.
            getPresenter().downloadPlayback(false);
        }
    }

    /**
     * The screen-record panel over this room; the presenter hears its start, success and dismiss.
     */
    @Override
    public void recordScreen() {
        FragmentActivity activity = getActivity();
        if (activity == null || getRoomInfo() == null) {
            return;
        }
        // The panel goes into the activity's fragment manager, where screenRecordFragmentDismiss
        // looks for it under the same tag.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment previous = fragmentManager.findFragmentByTag("screen_record");
        // A previous panel is removed in the same transaction that adds the new one, so only one
        // exists.
        if (previous != null) {
            transaction.remove(previous);
        }
        ScreenRecordFragment screenRecordFragment = new ScreenRecordFragment();
        screenRecordFragment.setCallback(getPresenter());
        Bundle bundle = new Bundle();
        // is_living false marks the panel as opened from a playback rather than a live room.
        bundle.putBoolean("is_living", false);
        screenRecordFragment.setArguments(bundle);
        transaction.add(screenRecordFragment, "screen_record");
        // Committed allowing state loss, so a click after the state is saved does not throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * A marker of the recording: a picture marker shows its picture over the background.
     */
    @Override
    public void showPlaybackView(DataLiveMsg dataLiveMsg) {
        if (binding == null || dataLiveMsg == null) {
            return;
        }
        // bizType is a bit set: any message with the IMAGE bit counts, whatever other bits it has.
        if ((dataLiveMsg.bizType & DataLiveMsg.IMAGE) != 0) {
            DataLiveMsgContent content = dataLiveMsg.getContent();
            // A picture message without an address is ignored and leaves any shown picture in
            // place.
            if (content != null && !TextUtils.isEmpty(content.getPicUrl())) {
                binding.levelOneContainer.setDisplayImg(content.getPicUrl());
            }
        }
    }

    @Override
    public void hidePlaybackView() {
        if (binding != null) {
            binding.levelOneContainer.hideDisplayImg();
        }
    }

    /**
     * Close keeps the recording playing in the mini player unless it has ended or a screen
     * recording upload is running.
     */
    @Override
    public void onClickClose() {
        Activity activity = getActivity();
        // Outside PlayerActivity the activity is simply finished, without the mini-player
        // handling.
        if (!(activity instanceof PlayerActivity)) {
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        // While a screen recording upload runs the presenter asks first and the room stays open.
        if (ScreenRecordManager.getInstance().isBusy()) {
            getPresenter().showScreenRecordUploadingExitDialog();
            return;
        }
        // A playing recording moves to background play and the activity finishes with true; a
        // paused one releases the player and finishes with false.
        boolean keepPlaying = LivePlayBackRoomManager.getInstance().isPlaying();
        if (keepPlaying) {
            getPresenter().switchToBackgroundPlay();
        } else {
            getPresenter().releasePlayer();
        }
        ((PlayerActivity) activity).finishPlayer(keepPlaying);
    }

    @Override
    public FragmentManager getChildrenFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        // The child manager is searched first, then the activity's, so fragments added to either,
        // such as the screen-record panel, are found.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment == null && getActivity() != null) {
            fragment = getActivity().getSupportFragmentManager().findFragmentByTag(tag);
        }
        return fragment;
    }

    @Override
    public void dismissPanelDialog(String simpleName) {
        // No child manager may be used once the fragment is removed, so nothing is done then.
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(simpleName);
        if (fragment == null) {
            return;
        }
        // Dialog fragments are dismissed, other fragments removed, both allowing state loss so a
        // call after the state is saved does not throw.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void setChatListTopLocation(int top) {
        if (binding != null) {
            binding.levelThreeContainer.setChatListTopLocation(top);
        }
    }

    /**
     * In full-screen video the chat list starts below the video.
     */
    @Override
    public int getChatListTopByVideo() {
        if (binding == null) {
            return 0;
        }
        // Status bar plus a 16:9 video of screen width, in integer math: width 1080 and status bar
        // 72 give 72 + 9720 / 16 = 72 + 607 = 679.
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        return DensityUtils.getStatusBarHeight(getContext()) + screenWidth * 9 / 16;
    }

    @Override
    public void updateByDataLiveRoomInfo(DataLiveRoomInfo dataLiveRoomInfo) {
        if (binding == null || dataLiveRoomInfo == null) {
            return;
        }
        // Level one is bound again with the loaded room, replacing the data it got at inflation.
        binding.levelOneContainer.bindRoomData(this, dataLiveRoomInfo);
        // The likes and floating cards of level four are bound to the room once it is known (and
        // again for a new room).
        binding.levelFourContainer.bindPlayback(this);
        binding.levelOneContainer.setBgImg(dataLiveRoomInfo.getBackPic());
        // Level three gets the host check against the logged-in account and no extra data.
        binding.levelThreeContainer.updateRoomInfo(isHost(), dataLiveRoomInfo, null);
        binding.levelThreeContainer.updateGiftAnimRoom(dataLiveRoomInfo);
        binding.titleText.setText(dataLiveRoomInfo.getTitle());
        binding.listenerCountText.setText(String.valueOf(dataLiveRoomInfo.getWatchNumber()));
    }

    @Override
    public RelativeLayout getGiftAnimContainer() {
        // Null without a binding, so the presenter must check before adding gift animations.
        return binding != null ? binding.levelFourContainer.getRlContainer() : null;
    }

    @Override
    public void showRandomPraise(int num) {
        if (binding != null) {
            binding.levelFourContainer.startLikesWithCount(num);
        }
    }

    @Override
    public boolean canShowBigGift() {
        // Without the manager big gifts are always allowed; otherwise the manager decides.
        return landscapeManager == null || landscapeManager.canShowGift();
    }

    @Override
    public void showGoWallAnim(ArrayList<LiveChatBean> liveChatBeans) {
        if (binding != null) {
            binding.levelThreeContainer.addGoWallList(liveChatBeans);
        }
    }

    @Override
    public void showLottieDownloadLoading(long id, String url) {
        if (binding != null) {
            binding.levelThreeContainer.showLottieDownloadLoading(id, url);
        }
    }

    @Override
    public void hideLottieDownloadLoading() {
        if (binding != null) {
            binding.levelThreeContainer.hideLottieDownloadLoading();
        }
    }

    /**
     * A finished download (more are queued) leaves the loading view.
     */
    @Override
    public void updateNextDownloadLoading(long id) {
        if (binding != null) {
            binding.levelThreeContainer.updateNextDownloadLoading(id);
        }
    }

    @Override
    public void showGiftAnim(ArrayList<DataGoods> preList, ArrayList<DataGoods> topList) {
        if (binding != null) {
            binding.levelThreeContainer.showGiftAnim(preList, topList);
        }
    }

    @Override
    public boolean isFullScreenVideo() {
        // Full screen needs both landscape and a room whose video is itself landscape.
        return isLandscape() && getPresenter() != null && getPresenter().isVideoRoomLandscape();
    }

    @Override
    public boolean isLandscape() {
        return landscapeManager != null && landscapeManager.isLandscape();
    }

    @Override
    public boolean isPhoneLandscape() {
        return landscapeManager != null && landscapeManager.isPhoneLandscape();
    }

    @Override
    public void showVolumeLowerDialog() {
        ToastUtils.show(StringResUtil.getString(R.string.live_playback_volume_lower));
    }

    /**
     * The downloaded part has ended before the room's end: offers to go on online from there.
     */
    @Override
    public void showLocalTransformOnlineDialog(long roomId, int liveLimit) {
        if (!canShowDialog()) {
            return;
        }
        dismissDialog(onlineDialog);
        onlineDialog = new CommonUseDialog(getActivity());
        onlineDialog.hideTitleView()
                .setMessge(R.string.live_playback_continue_online)
                .setConfirmBtnText(R.string.common_confirm)
                .setCancelBtnText(R.string.common_cancel)
                .setConfirmClickListener(v -> {
                    onlineDialog.dismiss();
                    DataLiveRoomInfo info = getRoomInfo();
                    // The room id is checked so a dialog left from another room does not change
                    // the current one.
                    if (info != null && info.getRoomId() == roomId) {
                        // Without the local copy the presenter plays the network url.
                        info.setVideoLocalUrl(null);
                        // Playback is restarted on the network url, then the player seeks to the
                        // given limit.
                        getPresenter().playOrPauseVideo(true);
                        LivePlayBackRoomManager.getInstance().seekTo(liveLimit);
                    }
                })
                .setCancelClickListener(v -> onlineDialog.dismiss());
        onlineDialog.show();
    }

    @Override
    public FrameLayout getBigGiftContainer() {
        // The presenter puts the big gift animation fragment into fl_gift_container of the level-five layer.
        return binding != null ? binding.levelFiveContainer.findViewById(R.id.fl_gift_container) : null;
    }

    @Override
    public void showGiftListFragment() {
        if (getPresenter() != null) {
            getPresenter().showGiftListTab();
        }
    }

    @Override
    public void showCartPanel() {
        // Portrait is requested before the checks, so it happens even when the cart cannot open.
        checkRotatePortrait();
        DataLiveRoomInfo info = getRoomInfo();
        if (info == null || binding == null) {
            return;
        }
        DataCartConfigResp config = binding.levelThreeContainer.getDataCartConfigResp();
        // The cart counts as open only when level three has a config that says so.
        boolean isCartOpen = config != null && config.isCartOpen();
        // The fragment's hash code goes with the host and room to the cart panel.
        LiveCartPanelDialog dialog = LiveCartPanelDialog.Companion.newInstance(info.getUid(), info.getRoomId(),
                info.getNickName(), hashCode(), isCartOpen, false);
        dialog.show(getChildFragmentManager());
    }

    @Override
    public DataLiveRoomInfo getRoomInfo() {
        return getPresenter() != null ? getPresenter().getRoomInfo() : null;
    }

    @Override
    public BasePresenter2 obtainPresenter() {
        return getPresenter();
    }

    @Override
    public void showShoppingCartButton(DataCartConfigResp dataCartConfigResp) {
        if (binding != null) {
            binding.levelThreeContainer.showShoppingCartButton(dataCartConfigResp);
        }
    }

    @Override
    public boolean isFastBackOrForwardVisiable() {
        return fastViewVisible;
    }

    @Override
    public void hideFastBackOrForwardView() {
        fastViewVisible = false;
    }

    /**
     * While the seek bar is dragged, the play controls stay shown with the dragged time over the
     * total (" / total").
     */
    @Override
    public void showFastBackOrForwardView(String fastFlag) {
        fastViewVisible = true;
        if (binding != null) {
            binding.levelFiveContainer.setControlVisible(true);
        }
    }

    /**
     * The gift panel opened on a gift (the presenter's showGiftPanel, as the live room's): the
     * atlas dialog closes, the gift is preselected, and the panel opens for the anchor.
     */
    @Override
    public void showGiftPanelLocateGift(long receiverUid, long goodsId, int goodsTypeId, int fromType) {
        if (getPresenter() == null) {
            return;
        }
        // The atlas dialog closes, the gift module remembers the type and goods to select, then
        // the panel opens with the caller's source.
        dismissGiftAtlasDialog();
        ServiceHub.getInstance().getGiftModuleService().setGiftSelectedPosition(goodsTypeId, goodsId);
        getPresenter().openGiftPanel(fromType);
    }

    /**
     * A comment of the recording joins the chat list.
     */
    @Override
    public void generChatData(DataLiveMsg dataLiveMsg) {
        if (binding == null || dataLiveMsg == null) {
            return;
        }
        // The content string is parsed as a chat bean first; a failed parse or a bean without text
        // falls back to the content fields.
        LiveChatBean bean = GsonUtil.fromJson(dataLiveMsg.getContentString(), LiveChatBean.class);
        if (bean == null || TextUtils.isEmpty(bean.content)) {
            // An older message keeps its text and sender in the short IM keys of its content.
            DataLiveMsgContent content = dataLiveMsg.getContent();
            if (content == null || TextUtils.isEmpty(content.c)) {
                return;
            }
            bean = new LiveChatBean();
            bean.content = content.c;
            // The short name key wins; the full nickname is used only when it is empty.
            bean.name = TextUtils.isEmpty(content.n) ? content.nickname : content.n;
            bean.uid = content.id;
            bean.vip = content.vip;
            bean.vt = content.vt;
        }
        // The built bean joins the list with this fragment as the action listener.
        binding.levelThreeContainer.addChatMessage(bean, this);
    }

    /**
     * A gift of the recording, at the given fetch time, goes to the presenter's gift queue.
     */
    @Override
    public void generGiftData(DataLiveMsg dataLiveMsg, long time) {
        if (getPresenter() == null || dataLiveMsg == null) {
            return;
        }
        // A gift message carries the sent goods as its content.
        DataGoods goods = GsonUtil.fromJson(dataLiveMsg.getContentString(), DataGoods.class);
        if (goods != null) {
            getPresenter().handleGiftMessage(goods);
        }
    }

    @Override
    public void updateViewWithUserData(DataLogin dataLogin) {
        if (binding == null || dataLogin == null) {
            return;
        }
        // Host avatar and name go to level three, and the same avatar to the landscape header.
        binding.levelThreeContainer.loadHostAvatar(dataLogin.getHeadPortraitUrl());
        binding.levelThreeContainer.setHostNickname(dataLogin.getNickname());
        UxinImageLoader.getInstance().displayWithOptions(binding.authorHeader, dataLogin.getHeadPortraitUrl(),
                ImageLoadOptions.create());
    }

    @Override
    public void finishMySelf() {
        Activity activity = getActivity();
        // Closing this way never keeps the recording playing in the mini player.
        if (activity instanceof PlayerActivity) {
            ((PlayerActivity) activity).finishPlayer(false);
        } else if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void refreshDiamonsCount(DataLiveAhchorRank dataLiveAhchorRank) {
        if (binding != null) {
            binding.levelThreeContainer.setAnchorRankInfo(dataLiveAhchorRank);
        }
    }

    @Override
    public void showHeadView() {
        if (binding != null) {
            // Same effect as hidePlaybackView: the marker picture over the background is hidden.
            binding.levelOneContainer.hideDisplayImg();
        }
    }

    @Override
    public void showLoadingView(boolean isShow) {
        if (binding != null) {
            binding.progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showCtrlArea() {
        // Shows the controls, which also schedules their hiding through showOrHideControlPanel.
        showOrHideControlPanel(true);
    }

    @Override
    public void removeLevelTwoMask() {
        if (binding != null) {
            binding.levelTwoContainer.removeMicCardView();
        }
    }

    @Override
    public void addTextureViewOfBigSize(View view, int width, int height) {
        if (binding != null) {
            binding.levelOneContainer.setContentView(view, width, height);
        }
    }

    @Override
    public void addTextureViewOfSmallSize(View view) {
        if (binding == null) {
            return;
        }
        // The view goes into level two, level two switches its video state, then the chat list top
        // is reset.
        binding.levelTwoContainer.setVideoView(view);
        binding.levelTwoContainer.switchVideoState();
        setChatListTopLocation(0);
    }

    @Override
    public boolean isShowingSmallVideoScreen() {
        return isVideoViewShowing();
    }

    @Override
    public void changeBigVideoRemoveSmallVideoView() {
        if (binding != null) {
            binding.levelTwoContainer.onVideoDismissed();
        }
    }

    @Override
    public void updateFollowStatus(int videoType, boolean isFollow) {
        // The flag changes even without views, so isFollowedAnchor stays right.
        followedAnchor = isFollow;
        if (binding == null) {
            return;
        }
        binding.levelThreeContainer.setFollowButtonState(isFollow);
        // Level four's floating card is checked against the new state, then the landscape follow
        // button follows it.
        binding.levelFourContainer.checkFloatDismiss(isFollow, false);
        updateLandFollowStatus(isFollow);
    }

    /**
     * The gift atlas of a user, as the live room shows it (atlas fragment in the arc dialog).
     */
    @Override
    public void showGiftAtlasDialog(long giftId, DataLogin userInfo, String type) {
        if (!isAdded() || getPresenter() == null) {
            return;
        }
        DataLiveRoomInfo info = getRoomInfo();
        // The viewer counts as on the anchor's atlas when the passed id equals the room host's
        // uid.
        boolean isAnchor = info != null && info.getUid() == giftId;
        checkRotatePortrait();
        GiftAtlasFragment fragment = GiftAtlasFragment.newInstance(giftId, userInfo, type, hashCode(), isAnchor, true);
        fragment.setOnGiftOperationListener(getPresenter().getGiftOperationListener());
        // The tag matches dismissGiftAtlasDialog, so the dialog can be closed by tag.
        GiftAtlasArcDialog.showDialog(getChildFragmentManager(), fragment, new DataAtlasArc(giftId, 0, null),
                "GiftAtlasDialog");
    }

    @Override
    public void closeFansInterceptDialog() {
        dismissDialog(fansInterceptDialog);
    }

    @Override
    public void closeGuardianInterceptDialog() {
        dismissDialog(guardianInterceptDialog);
    }

    /**
     * A fans-only recording: following the host opens it (the presenter closes this dialog and
     * reloads the room on success); leaving closes the room.
     */
    @Override
    public void showFansInterceptDialog(DataLiveRoomInfo roomInfo) {
        if (!canShowDialog()) {
            return;
        }
        // An earlier fans dialog is closed first.
        closeFansInterceptDialog();
        fansInterceptDialog = new CommonUseDialog(getActivity());
        fansInterceptDialog.hideTitleView()
                .setMessge(R.string.live_playback_fans_only)
                .setConfirmBtnText(R.string.common_confirm)
                .setCancelBtnText(R.string.common_exit)
                .setConfirmClickListener(v -> getPresenter().followAnchorDefault(true))
                .setCancelClickListener(v -> finishMySelf());
        // Not cancelable, so the viewer must either follow or exit.
        fansInterceptDialog.setCancelable(false);
        fansInterceptDialog.show();
    }

    /**
     * A guard-group-only recording: joining opens the guard group panel; leaving closes the room.
     */
    @Override
    public void showGuardianInterceptDialog(DataLiveRoomInfo roomInfo) {
        if (!canShowDialog()) {
            return;
        }
        closeGuardianInterceptDialog();
        guardianInterceptDialog = new CommonUseDialog(getActivity());
        guardianInterceptDialog.hideTitleView()
                .setMessge(R.string.live_playback_guardian_only)
                .setConfirmBtnText(R.string.common_confirm)
                .setCancelBtnText(R.string.common_exit)
                .setConfirmClickListener(v -> openGuardianGroupPanel(AudiencePanelDialog.GUARD))
                .setCancelClickListener(v -> finishMySelf());
        // Not cancelable, so the viewer must choose between joining and exiting.
        guardianInterceptDialog.setCancelable(false);
        guardianInterceptDialog.show();
    }

    @Override
    public void checkRotatePortrait() {
        Activity activity = getActivity();
        // Only a landscape configuration triggers the request; in portrait nothing changes.
        if (activity != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void rotateScreen() {
        if (landscapeManager != null) {
            landscapeManager.rotateScreen();
        }
    }

    @Override
    public void updatePlayContrlBackground(boolean isLand) {
        if (binding != null) {
            binding.levelThreeContainer.setPlayCtrlBg(isLand);
        }
    }

    @Override
    public void showLiveRoomNoticeDialog() {
        if (binding != null) {
            binding.levelThreeContainer.showLiveRoomNoticeDialog();
        }
    }

    /**
     * The room notice of the host, anchored at (x, y) of the notice view.
     */
    @Override
    public void showLiveRoomNoticeDialog(float x, int y, long roomId, long anchorUid) {
        // An anchor uid of zero means no host, and nothing is shown.
        if (!isAdded() || isDestoryed() || anchorUid == 0L) {
            return;
        }
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The old notice is removed in the same transaction as the new one is added, so only one
        // notice shows.
        Fragment previous = manager.findFragmentByTag("LiveRoomNoticeDialogFragment");
        if (previous != null) {
            transaction.remove(previous);
        }
        LiveRoomNoticeDialogFragment dialogFragment = LiveRoomNoticeDialogFragment.newInstanceDefault(roomId, anchorUid,
                x, y, R.drawable.base_bg_room_notice_right, isLandscape(), true);
        transaction.add(dialogFragment, "LiveRoomNoticeDialogFragment");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void startGuardGroupViewShineAnim() {
        if (binding != null) {
            binding.levelThreeContainer.setGuardGroupAnimating(true);
        }
    }

    @Override
    public boolean isShowLiveRoomNoticeView() {
        // True only when level three has a notice view and it is visible.
        return binding != null && binding.levelThreeContainer.getLiveRoomNoticeView() != null
                && binding.levelThreeContainer.getLiveRoomNoticeView().getVisibility() == View.VISIBLE;
    }

    @Override
    public void showQuickGiftButton(DataQuickGift dataQuickGiftResp) {
        if (binding != null) {
            binding.levelThreeContainer.showQuickGiftButton(dataQuickGiftResp);
        }
    }

    @Override
    public void hideQuickGiftButton() {
        if (binding != null) {
            binding.levelThreeContainer.hideQuickGiftButton();
        }
    }

    /**
     * The upgrade page of a guard-group member, once at a time, in portrait only.
     */
    @Override
    public void showGuardGroupUpgradeDialog(DataUserGuardGroupInfo dataUserGuardGroupInfo) {
        // Only a viewer who bought the fans group gets the page, and never while stopped,
        // destroyed or in landscape.
        if (!isAdded() || isDestoryed() || isStopped() || isLandscape() || dataUserGuardGroupInfo == null
                || !dataUserGuardGroupInfo.isBuyFansGroup()) {
            return;
        }
        FragmentManager fm = getChildFragmentManager();
        // An upgrade page already added is left as it is.
        if (fm.findFragmentByTag(GUARD_GROUP_UPGRADE_TAG) instanceof GuardGroupUpgradeFragment) {
            return;
        }
        GuardGroupUpgradeFragment fragment = GuardGroupUpgradeFragment.Companion.createFragment();
        fragment.setGuardGroupInfo(dataUserGuardGroupInfo);
        // Added inside portrait_layout, so it hides with the portrait layout when the screen
        // turns.
        fm.beginTransaction().add(R.id.portrait_layout, fragment, GUARD_GROUP_UPGRADE_TAG).commitAllowingStateLoss();
    }

    /**
     * The guard group entry (the presenter's clickGuardGroup comes here): the audience panel on
     * its guard group page, as the live room opens it; the entry stops shining.
     */
    @Override
    public void clickGuardGroup() {
        DataLiveRoomInfo info = getRoomInfo();
        if (!isAdded() || info == null) {
            return;
        }
        checkRotatePortrait();
        // Opens like clickGuardRanking but with 0 where that passes 1 as the second argument.
        AudiencePanelDialog.newInstance(info, 0).show(getChildFragmentManager(), 0, false, 0);
        if (binding != null) {
            // Ends the shine started by startGuardGroupViewShineAnim.
            binding.levelThreeContainer.setGuardGroupAnimating(false);
        }
    }

    @Override
    public boolean isBuyFansGroup() {
        return getPresenter() != null && getPresenter().isBuyFansGroup();
    }

    /**
     * The audience panel (guard group, fans, audience) of the room, opened on a tab.
     */
    @Override
    public void openGuardianGroupPanel(int tabIndex) {
        DataLiveRoomInfo info = getRoomInfo();
        if (!isAdded() || info == null) {
            return;
        }
        checkRotatePortrait();
        // Portrait is requested first, then the panel opens on the requested tab.
        AudiencePanelDialog panel = AudiencePanelDialog.newInstance(info, 0);
        panel.show(getChildFragmentManager(), 0, false, tabIndex);
    }

    @Override
    public void showMultiSendGiftConfirmDialog(@Nullable DataLogin awardUser, @Nullable List<? extends DataGoods> goodsList,
                                               MultiSendGoodsParams params) {
        PlayerPresenter presenter = getPresenter();
        if (presenter == null || !isAdded()) {
            return;
        }
        checkRotatePortrait();
        // The presenter supplies the order creator and the room id for the confirm dialog.
        MultiGiftSendConfirmDialogFragment.Companion.showDialog(getChildFragmentManager(), awardUser, goodsList,
                presenter.getGiftOrderCreator(), presenter.getRoomId(), params);
    }

    /**
     * A guard-group action from a dialog (the fans-group guide's join) goes to the guard group page.
     */
    @Override
    public void clickDialogGuardGroup(int actionType) {
        if (getContext() != null) {
            // The room info is passed even when it is null.
            JumpServiceLocator.getInstance().getLiveJumpService().roomToGuardGroup(getContext(), getRoomInfo(), actionType);
        }
    }

    @Override
    public boolean isHost() {
        DataLiveRoomInfo info = getRoomInfo();
        // The viewer is the host when the room's uid equals the logged-in account id; no room
        // means not the host.
        return info != null && info.getUid() == ServiceHub.getInstance().getAccountService().getAccountId();
    }

    @Override
    public boolean isFollowedAnchor() {
        return followedAnchor;
    }

    @Override
    public void screenRecordFragmentDismiss() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Looked up in the activity's manager, where recordScreen added it; a missing panel is
        // ignored.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("screen_record");
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    @Override
    public void showGuardGiftDialog(String couponName) {
        openGuardianGroupPanel(AudiencePanelDialog.GUARD);
    }

    /**
     * The danmu buttons toggle the chat list (level three's portrait button passes false on every
     * click, the landscape button true); both buttons show the new state.
     */
    @Override
    public void hideOrShowDanmu(boolean fromLandscape) {
        // The state flips before the binding check, so a call without views still changes it.
        danmuShown = !danmuShown;
        if (binding == null) {
            return;
        }
        // Open and closed icons follow the new state on level three and on the top-level button.
        int icon = danmuShown ? R.drawable.radio_icon_player_danmu_open : R.drawable.radio_icon_player_danmu_close;
        binding.levelThreeContainer.setLandChatListShow(danmuShown);
        binding.levelThreeContainer.setDanmuBg(icon);
        binding.danmuButton.setImageResource(icon);
    }

    @Override
    public void updateLandFollowStatus(boolean isFollow) {
        followedAnchor = isFollow;
        if (binding != null) {
            // The landscape follow button shows only while the host is not followed.
            binding.followStatusView.setVisibility(isFollow ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onFollowSuccess(int successState) {
        // Set before the binding check so the state stays right without views.
        followedAnchor = true;
        if (binding == null) {
            return;
        }
        // Level three gets the success state, then the landscape follow button hides.
        binding.levelThreeContainer.onFollowSuccess(successState);
        updateLandFollowStatus(true);
    }

    /**
     * The viewer's fans group state (the presenter passes: bought, style id, group name, level,
     * gift model, from a refresh): the guard rank view shows the group and whether the viewer is in.
     */
    @Override
    public void updateUserBuyGroupInfo(boolean isBuyFansGroup, int styleId, String groupName, int level,
                                       DataGuardianGiftModelResp dataGuardianGiftModelResp, boolean fromRefresh) {
        if (binding != null) {
            // Level three shows the group level, name and membership, then the guard gift model.
            binding.levelThreeContainer.updateFansGroupState(level, groupName, isBuyFansGroup);
            binding.levelThreeContainer.updateGuardGiftData(dataGuardianGiftModelResp);
        }
    }

    @Override
    public void refreshFansGroupDiscount() {
        if (binding != null) {
            binding.levelThreeContainer.refreshGuardRank();
        }
    }

    /**
     * A split or floating window counts as the small (mini) layout.
     */
    @Override
    public boolean isMiniModel() {
        Activity activity = getActivity();
        // True only with an activity in multi-window mode.
        return activity != null && ScreenUtils.isInMultiWindow(activity);
    }

    /**
     * The card of a user of the room; its actions come back through UserCardCallback.
     */
    @Override
    public void showUserCard(long hostUid, long userUid, String nickname, LiveChatBean message) {
        DataLiveRoomInfo info = getRoomInfo();
        // The card needs an attached fragment, a loaded room and a context.
        if (!isAdded() || info == null || getContext() == null) {
            return;
        }
        UserCardManager userCardManager = UserCardManager.getInstance();
        // The card is marked as opened in playback, without the per-message button, and in the
        // current orientation.
        DataUserCardArgs args = DataUserCardArgs.create()
                .setUserUid(userUid)
                .setIsHost(isHost())
                .setRoomHostUid(hostUid)
                .setRoomId(info.getRoomId())
                .setRoomUserName(info.getNickName())
                .setLiveChatBean(message)
                .setRequestPage("Android_PlayerFragment")
                .setShowPerMsgBtn(false)
                .setFansGroupName(getPresenter().getFansGroupName())
                .setIsPlayback(true)
                .setIsLandscape(isLandscape());
        // UserCardCallback's id is the card user's uid (it opens that user's medal list, level
        // center and guard panel, which is the host's when it equals anchorUid), its param the
        // user's name (the medal list url's).
        userCardManager.show(getContext(), args,
                new UserCardCallback(this, userUid, nickname, userCardManager, hostUid));
    }

    @Override
    public void showOrHideHeadView() {
        if (binding != null) {
            binding.levelOneContainer.hideDisplayImg();
        }
    }

    @Override
    public ViewGroup getSeekbarDotView() {
        return binding != null ? binding.levelThreeContainer.getSeekbarDotView() : null;
    }

    /**
     * A downloaded room shows the host and background saved with it.
     */
    @Override
    public void showLocalHostInfo(DataOfflineRoomInfo dataOfflineRoomInfo) {
        if (binding == null || dataOfflineRoomInfo == null) {
            return;
        }
        // Nickname and avatar are replaced only when the saved room has them, so an empty value
        // keeps the ones already shown.
        if (!TextUtils.isEmpty(dataOfflineRoomInfo.getNickName())) {
            binding.levelThreeContainer.setHostNickname(dataOfflineRoomInfo.getNickName());
        }
        if (!TextUtils.isEmpty(dataOfflineRoomInfo.getHeadPortrait())) {
            binding.levelThreeContainer.loadHostAvatar(dataOfflineRoomInfo.getHeadPortrait());
        }
        // The saved background is applied with the current room info.
        binding.levelOneContainer.setLocalBg(false, getRoomInfo(), dataOfflineRoomInfo.getBackGround());
    }

    @Override
    public void showOrHideControlPanel(boolean isShow) {
        if (binding == null) {
            return;
        }
        // Level five's controls and both panels show or hide together.
        binding.levelFiveContainer.setControlVisible(isShow);
        binding.topControlPanel.setVisibility(isShow ? View.VISIBLE : View.GONE);
        binding.bottomControlPanel.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The presenter records the state, and on show it schedules the delayed hide.
        getPresenter().setControlPanelShown(isShow);
        if (isShow) {
            getPresenter().delayHideControlPanel();
        }
    }

    @Override
    public void updatePreviousAndNextStatus(boolean hasPrevious, boolean hasNext) {
        // The previous and next state is only logged.
        AppLogger.debug(TAG, "previous: " + hasPrevious + ", next: " + hasNext);
    }

    @Override
    public void showDownloadBtn(boolean isShow) {
        if (binding == null) {
            return;
        }
        // Hiding also removes level three's download button; showing only makes the top-level
        // button visible.
        if (!isShow) {
            binding.levelThreeContainer.setDownloadBtnGone();
        }
        binding.downloadButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDownloadBtnStatus(boolean status) {
        if (binding != null) {
            // A finished download shows the hook icon, otherwise the download icon.
            binding.levelThreeContainer.setDownloadBtnBg(status ? R.drawable.person_icon_download_hook
                    : R.drawable.radio_mb_icon_radio_player_download);
        }
    }

    @Override
    public void showOrHideBtnNewGiftRedPoint(boolean isShow) {
        if (binding != null) {
            binding.levelThreeContainer.showOrHideBtnNewGiftRedPoint(isShow);
        }
    }

    @Override
    public void onShowVisitorUserCardClick(long uid, String nickname, String liveCover) {
        DataLiveRoomInfo info = getRoomInfo();
        // The room host's uid, or zero without a room, is passed, with no chat message.
        showUserCard(info != null ? info.getUid() : 0L, uid, nickname, null);
    }

    @Override
    public void showJoinFansGroupGuide(DataFansGroupNotice notice) {
        // Members of the fans group never see the join guide.
        if (binding == null || isBuyFansGroup()) {
            return;
        }
        binding.levelThreeContainer.showJoinFansGroupGuide(notice);
    }

    /**
     * The guard ranking entry: the audience panel on its ranking page.
     */
    @Override
    public void clickGuardRanking() {
        DataLiveRoomInfo info = getRoomInfo();
        if (!isAdded() || info == null) {
            return;
        }
        checkRotatePortrait();
        // The audience panel opens with 1 as its second argument.
        AudiencePanelDialog.newInstance(info, 0).show(getChildFragmentManager(), 1, false, 0);
    }

    // ---- chat list actions ----

    @Override
    public void showUserCard(long userId, LiveChatBean bean) {
        DataLiveRoomInfo info = getRoomInfo();
        // The chat bean's name is used as the nickname; a null bean gives a null name.
        showUserCard(info != null ? info.getUid() : 0L, userId, bean != null ? bean.name : null, bean);
    }

    /**
     * The follow and share guide messages of the chat list follow the host and share the room.
     */
    @Override
    public void clickGuideMsg(int type) {
        // Other guide types are ignored.
        if (type == LiveChatBean.CHAT_TYPE_FOLLOW_GUIDE) {
            getPresenter().followAnchorDefault(false);
        } else if (type == LiveChatBean.CHAT_TYPE_SHARE_GUIDE) {
            shareRoom();
        }
    }
}
