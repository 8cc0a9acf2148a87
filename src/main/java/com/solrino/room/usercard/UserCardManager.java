/*
 * Shows one user's profile card inside a live room and routes the card's buttons to a
 * caller-supplied listener. A public show call stores the card's inputs in the shared singleton,
 * builds the follow and action callbacks, and starts a user fetch. Only when that fetch succeeds
 * is the dialog built and filled. Host, manager, forbid and silence state then arrive from further
 * asynchronous requests and are read back when the manage button is pressed. Closing the dialog
 * clears the per-card fields, so one instance serves each card in turn.
 */
package com.solrino.room.usercard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.solrino.base.baseclass.view.LoadingDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.basemodule.view.OpenPushSettingDialogActivity;
import com.solrino.collect.skin.DecorResourceProxy;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.view.CommonDialog;
import com.solrino.data.decor.card.DataCardDecorBean;
import com.solrino.data.user.DataIsManager;
import com.solrino.data.user.DataStaticUserInfo;
import com.solrino.data.user.DataUserCombinationResp;
import com.solrino.data.user.DataUserPermission;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseIsForbid;
import com.solrino.response.ResponseIsManager;
import com.solrino.response.ResponseUser;
import com.solrino.room.R;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.usercard.data.DataUserCardArgs;
import com.solrino.room.utils.RoomPageManager;
import com.solrino.sharedbox.attention.AttentionTextView;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.dynamic.ReportUtils;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;

import analytics3.AnalyticsUtil;
import account.ServiceHub;
import app.appinit.AppResources;
import chat.JumpServiceLocator;
import app.config7.SchemeUrls;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.network.ApiClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Process-wide singleton that holds the state of at most one card at a time; every field below is
 * overwritten by the next show call or cleared by reset.
 */
public class UserCardManager {
    /**
     * Sent with every user and room request and returned to the follow button through
     * getRequestPage; show replaces it with the value from the card args.
     */
    private String requestPage = "";
    private static final String TAG = "d";
    private Context context;
    /**
     * Backing array for the report sheet's options; showReportDialog fills indexes 0 and 1 before
     * passing the whole array to the dialog.
     */
    private String[] reportItems = new String[4];
    /**
     * Non-null only while a loading dialog is showing; dismissLoading sets it back to null.
     */
    private LoadingDialog loadingDialog = null;
    private AttentionTextView.TextFollowCallback attentionListener;
    private UserCardDialog.UserCardListener dialogActionListener;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * User the card is about; zero after reset, and loadUserInfo does nothing while it is zero.
     */
    private long userUid;
    private long roomHostUid;
    private long roomId;
    private String roomUserName;
    /**
     * Set only by a successful fetch in loadUserInfo; the manage and combination clicks do nothing
     * until it is non-null.
     */
    private DataLogin userInfo;
    private boolean isHost;
    /**
     * True only after the user follows from this card; show and reset set it back to false.
     */
    private boolean followChanged;
    /**
     * Set to true by either manager request and never set false by them; only reset, clearCache or
     * the setManager methods clear it.
     */
    private boolean isManager;
    /**
     * Filled by requestForbidStatus and passed on to onManagerClick.
     */
    private boolean isSilence;
    private boolean isForbid;
    private boolean isPlayback;
    private UserCardListener listener;
    private UserCardDialog cardDialog;
    private CardStateCallback callback;
    private DataUserCardArgs args;
    /**
     * Permission entries from requestManagerStatus; onManageClick reads them when the viewer is a
     * manager and not the host. Neither reset nor show clears them.
     */
    private List<DataUserPermission> permissions;
    private LiveChatBean liveChatBean;
    private View.OnClickListener reportClickListener;

    /**
     * Returns the one instance created when SingletonHolder is first loaded.
     */
    public static UserCardManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private UserCardManager() {
    }

    /**
     * If a dismiss listener is attached, dismissing also runs reset through it.
     */
    public void dismissCard() {
        if (cardDialog != null && cardDialog.isShowing()) {
            cardDialog.dismiss();
        }
    }

    /**
     * Same as the four-argument show with no state callback.
     */
    public void show(Context context, DataUserCardArgs args, UserCardListener listener) {
        show(context, args, null, listener);
    }

    /**
     * @param cardArgs      user card args
     * @param stateCallback card state callback
     */
    public void show(Context cardContext, DataUserCardArgs cardArgs, CardStateCallback stateCallback, UserCardListener cardListener) {
        // The logged path name is only a trace marker.
        AppLogger.visitPath("RoomUserCardSingleton onCreate");
        // Null args leave any card already showing untouched.
        if (cardArgs == null) {
            return;
        }
        // The dismiss listener is detached before dismissing, because Android may deliver it
        // later, and its reset would then wipe the fields set below for the new card; reset is
        // called directly instead.
        if (cardDialog != null && cardDialog.isShowing()) {
            try {
                cardDialog.setOnDismissListener(null);
                cardDialog.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            reset();
        }
        // All per-card inputs are copied from the args here, so the callbacks below read the
        // current card's values even though they are created on every show.
        this.args = cardArgs;
        this.context = cardContext;
        userUid = cardArgs.getUserUid();
        isHost = cardArgs.isHost();
        roomHostUid = cardArgs.getRoomHostUid();
        roomId = cardArgs.getRoomId();
        roomUserName = cardArgs.getRoomUserName();
        liveChatBean = cardArgs.getLiveChatBean();
        followChanged = false;

        requestPage = cardArgs.getRequestPage();
        isPlayback = cardArgs.isPlayback();

        this.callback = stateCallback;
        this.listener = cardListener;

        // Reacts to the follow button on the card; it does nothing for changes the user did not
        // start (isOperate false).
        attentionListener = new AttentionTextView.TextFollowCallback() {
            @Override
            public void onFollowStatusChanged(boolean isFollowed, boolean isOperate) {
                if (isOperate) {
                    applyFollow(isFollowed);
                    followChanged = isFollowed;
                    // Parsed as (!isHost && roomHostUid == userUid) || followNeedSendEvent: a
                    // viewer following the host from this card always posts the sticky follow
                    // event, while other cards post it only when the args ask for it.
                    if (!isHost && roomHostUid == userUid || args.getFollowNeedSendEvent()) {
                        DynamicEvent event = new DynamicEvent();
                        event.setFollowed(isFollowed);
                        event.setRequestType(100);
                        event.setUid(userUid);
                        event.setNotifyFeed(true);
                        event.setNotifyProfile(true);
                        event.setContentType(DynamicEvent.ContentType.ContentTypeFollow);
                        EventBusHelper.postSticky(event);
                    }
                    // The push-permission guide is offered only after a follow, not after an
                    // unfollow.
                    if (isFollowed) {
                        OpenPushSettingDialogActivity.showOpenPushGuide(context);
                    }
                    if (callback != null) {
                        callback.onStateChanged(isFollowed);
                    }
                }
            }

            public void onFollowStart(boolean b) {

            }

            @Override
            public void onFollowError(boolean followAction) {
                // The follow button puts its own state back; the card keeps the last result.
            }

            @Override
            public String getRequestPage() {
                return requestPage;
            }
        };

        // Turns dialog button presses into calls on the caller's listener; most handlers do
        // nothing when no listener is set.
        dialogActionListener = new UserCardDialog.UserCardListener() {
            @Override
            public void onFollowChanged(AttentionTextView attentionTextView, boolean followChecked) {
                if (null != listener) {
                    listener.onAttentionChanged(attentionTextView, followChecked);
                }
            }

            @Override
            public void onMessageClick() {
                if (null != listener) {
                    // The card closes only when a listener took the action; with no listener the
                    // press is ignored and the card stays open.
                    listener.onPrivateChatClick();
                    if (cardDialog != null && cardDialog.isShowing()) {
                        cardDialog.dismiss();
                    }
                }
            }

            @Override
            public void onManageClick() {
                // Needs both a listener and loaded user info, because the nickname passed on comes
                // from userInfo.
                if (null != listener && userInfo != null) {
                    boolean isBlacklistPermission = false;
                    boolean isForbidPermission = false;

                    // The host has both permissions. A manager takes them from the permission
                    // list, where the last blacklist entry and the last forbid entry win. Example:
                    // entries [blacklist=true, forbid=false] give blacklist true and forbid false.
                    // Anyone else keeps both false.
                    if (isHost) {
                        isBlacklistPermission = true;
                        isForbidPermission = true;
                    } else if (isManager && (permissions != null && permissions.size() > 0)) {
                        for (DataUserPermission permission : permissions) {
                            if (permission != null) {
                                if (permission.isBlacklistPermissionType()) {
                                    isBlacklistPermission = permission.isHasPermission();
                                } else if (permission.isForbidPermissionType()) {
                                    isForbidPermission = permission.isHasPermission();
                                }
                            }
                        }
                    }

                    // The manage callback fires only when there is some power to use. A manager
                    // without any granted permission only gets the log line.
                    if (isHost || isBlacklistPermission || isForbidPermission) {
                        listener.onManagerClick(userInfo.getNickname(), userUid, roomHostUid, isHost, isSilence, isManager, isBlacklistPermission, isForbidPermission);
                    }

                    AppLogger.liveInfo(TAG, "onManagerClick: isForbidPermission = " + isForbidPermission + " , isBlacklistPermission " + isBlacklistPermission);
                }
            }

            public void onGiftClick() {
                if (null != listener) {
                    listener.onGiftClick();
                }
            }

            @Override
            public void onKClick() {
                if (null != listener) {
                    listener.onKClick();
                }
            }

            @Override
            public void onReportClick() {
                // Chat items of type 200 or 614 open the two-option report sheet. Any other source
                // reports the user directly.
                if (liveChatBean != null && (liveChatBean.type == 200
                        || liveChatBean.type == 614)) {
                    showReportDialog();
                } else {
                    try {
                        // When the card's user is the host, the basic report is sent with the room
                        // id attached.
                        if (userUid == roomHostUid) {
                            ReportUtils.reportBasicMan(context, userUid, roomId);
                        } else {
                            ReportUtils.reportType19Man(context, userUid, userUid);
                        }
                    } catch (Throwable throwable) {

                    }
                }
            }

            @Override
            public void onCloseClick(Dialog dialog) {
                // The dialog passed in is closed when it is showing; otherwise the current card is
                // closed.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                } else if (cardDialog != null && cardDialog.isShowing()) {
                    cardDialog.dismiss();
                }

                // Only viewers log the close event here; the host's close event is logged in
                // onMainPagerClick.
                if (!isHost) {
                    AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_usercard_audience_close");
                }
            }

            @Override
            public void onMainPagerClick() {
                // For the host the main-pager button only closes the card. Viewers are routed by
                // the kind of card the listener says this is: admin card, then anchor card, and
                // otherwise the user's profile page opens.
                if (isHost) {
                    if (cardDialog != null && cardDialog.isShowing()) {
                        cardDialog.dismiss();
                    }
                    AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_usercard_anchor_close");
                } else {
                    if (null != listener && listener.isAdminCard()) {
                        listener.onForwardClick();
                    } else if (null != listener && listener.isAnchorCard()) {
                        listener.onManagerActionClick();
                    } else {
                        RouteUtils.open(context, SchemeUrls.userInfoSlideUrl(userUid, true));
                        AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(), "click_usercard_homepage");
                        if (cardDialog != null && cardDialog.isShowing()) {
                            cardDialog.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onLevelClick() {
                // The level button is forwarded as the listener's onCloseClick.
                if (null != listener) {
                    listener.onCloseClick();
                }
            }

            public void onNicknameClick(String nickName) {
                if (null != listener) {
                    listener.onNicknameClick(nickName);
                }
            }

            @Override
            public void onAnchorTextClick(String msgContent) {
                if (null != listener) {
                    listener.onTagClick(msgContent);
                }
            }

            @Override
            public void onBannerTagClick(String link) {
                if (null != listener) {
                    listener.onLinkClick(link);
                }
            }

            @Override
            public void onBannerLinkClick(String link) {
                if (null != listener) {
                    listener.onLinkClick(link);
                }
            }

            @Override
            public void onMedalClick() {
                // Opens the person page with the loaded user info, which is null if the fetch has
                // not finished.
                JumpServiceLocator.getInstance().getPersonJumpService().openLoginSuccess(context, userInfo);
            }

            @Override
            public void onBannerUserClick(long userId, Long bid) {
                if (cardDialog != null && cardDialog.isShowing()) {
                    cardDialog.dismiss();
                }
                if (null != listener) {
                    listener.onGiftRecordClick(userId, bid);
                }
            }

            @Override
            public void onGuardGroupClick() {
                // The card closes before the listener runs. The analytics cardType is "0" when the
                // card's user is the host and "1" otherwise.
                dismissCardSafely();
                if (null != listener) {
                    listener.onHomepageClick();

                    boolean isSelf = (userUid == roomHostUid);

                    HashMap<String, String> hashMap = new HashMap<>(2);
                    hashMap.put("cardType", isSelf ? "0" : "1");

                    Analytics.getInstance().createEventBuilderForPage(
                            context,
                            "default",
                            "personal_Information_card_click")
                            .withSource(TAG)
                            .withType("1")
                            .withExtras(hashMap)
                            .commit();
                }
            }

            // Used as the jump-to-room action. After the card closes, the room id comes from the
            // stored args, so a null args only logs.
            @Override
            public void onDismiss() {
                if (cardDialog != null && cardDialog.isShowing()) {
                    cardDialog.dismiss();
                }
                if (args == null) {
                    AppLogger.liveInfo(TAG, "on jump room click data is null");
                    return;
                }
                if (null != listener) {
                    listener.onJumpRoom(args.getUserRoomId());
                }
            }

            @Override
            public void onCombinationClick(DataUserCombinationResp data) {
                // The click is forwarded with request page "0". Only combinations of type 1 log
                // the gift-map event, and the card closes whether or not a listener is set.
                if (listener != null && userInfo != null) {
                    listener.onCombinationClick(userUid, userInfo, "0", data);

                    if (data.getType() == 1) {
                        boolean isSelf = (userUid == roomHostUid);
                        HashMap<String, String> hashMap = new HashMap<>(2);
                        hashMap.put("cardType", isSelf ? "0" : "1");
                        Analytics.getInstance().createEventBuilderForPage(context, "default", "click_gift_map")
                                .withType("1").withExtras(hashMap)
                                .commit();
                    }
                }
                if (cardDialog != null && cardDialog.isShowing()) {
                    cardDialog.dismiss();
                }
            }
        };
        // Clears the per-card state when the card closes. Dialogs built later get it in showCard.
        dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                reset();
            }
        };

        // No dialog exists yet; showCard runs only after the user fetch returns data.
        loadUserInfo(cardArgs.getShowPerMsgBtn(), cardArgs.getFansGroupName(), cardArgs.isLandscape());
    }

    /**
     * Fetches a user without touching any card state. The callback sees loading true, then loading
     * false on both success and failure, and onUserLoaded only for a successful response that
     * carries data.
     */
    public void loadUserByUid(long uid, String requestPage, UserInfoCallback callback) {
        if (null != callback){
            callback.onLoadingChanged(true);
        }
        ApiClient.getInstance().fetchUserBrief(uid, requestPage, RoomPageManager.INSTANCE.getLiveInterParamTag2(), new ApiResponseCallback<ResponseUser>() {
            @Override
            public void onSuccess(ResponseUser responseUser) {
                if (null != callback){
                    callback.onLoadingChanged(false);
                }
                if (responseUser == null || !responseUser.isSuccess()) {
                    return;
                }

                if (responseUser.getData() != null) {
                    if (null != callback){
                        callback.onUserLoaded(responseUser.getData());
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                if (null != callback){
                    callback.onLoadingChanged(false);
                }
            }
        });
    }

    /**
     * Fills the built dialog from the fetched data. It returns early if no dialog was built, for
     * example when showCard found no context.
     */
    private void applyLoginInfo(DataLogin data, boolean isSelf, boolean isLandscape) {
        if (data == null || cardDialog == null) {
            return;
        }
        data.getAvatar();
        cardDialog.setAvatarData(data);
        // Verified VIP users with non-empty VIP info get the localized prefix followed by that
        // info. Everyone else gets the auth line turned off.
        boolean isAuthVip = data.isAuthKVip();
        if (isAuthVip && !TextUtils.isEmpty(data.getVipInfo())) {
            cardDialog.setAuthInfo(true, StringResUtil.getString(R.string.vip_auth) + data.getVipInfo());
        } else {
            cardDialog.setAuthInfo(false, null);
        }
        // An empty or null introduction is replaced by the default description string.
        String intro = TextUtils.isEmpty(data.getIntroduction())
                ? StringResUtil.getString(R.string.other_user_desc_default) : data.getIntroduction();
        cardDialog.setNickname(data.getNickname(), data.getRemarkName()).
                setIntro(intro);
        cardDialog.setUserInfo(data, isSelf);
        DataStaticUserInfo dataStaticUserInfo = data.getStatisticInfo();
        // The show event is tracked before the counts are set. The diamond flag is false when no
        // statistics came back.
        cardDialog.trackCardShow(TAG, isSelf, isLandscape, (dataStaticUserInfo != null && dataStaticUserInfo.isDiamondSwitcher()));
        if (dataStaticUserInfo != null) {
            // Following, follower and diamond counts are formatted for display. With no statistics
            // the counts are left as the dialog set them.
            cardDialog.setCounts(NumberFormatUtil.formatNumber(dataStaticUserInfo.getConcernNumber(), false), NumberFormatUtil.formatNumber(dataStaticUserInfo.getFollowerNumber(), false), NumberFormatUtil.formatNumber(dataStaticUserInfo.getDiamondNumber(), false));
        }
        cardDialog.showForLevel(data.getLevel());
        cardDialog.setHonorTags(data.getUserHonorRespList());
        cardDialog.setCombinations(data);
    }

    /**
     * Mirrors a confirmed follow change onto the card, if one exists.
     */
    private void applyFollow(boolean isFollowed) {
        if (cardDialog != null) {
            cardDialog.setFollowed(isFollowed);
        }
    }

    /**
     * Returns without a request when userUid is zero, which is the value reset leaves.
     */
    private void loadUserInfo(final boolean showPerMsgBtn, final String fansGroupName, final boolean isLandscape) {
        if (userUid == 0) {
            return;
        }
        // The loading dialog is removed on both success and failure.
        showLoading();
        // Here isSelf means the card's user is the room host, not the logged-in account as in
        // showCard.
        final boolean isSelf = userUid == roomHostUid;

        ApiClient.getInstance().fetchUser(userUid, roomHostUid, requestPage, RoomPageManager.INSTANCE.getLiveInterParamTag2(), new ApiResponseCallback<ResponseUser>() {

            @Override
            public void onSuccess(ResponseUser responseUser) {
                dismissLoading();

                if (responseUser == null || responseUser.getData() == null) {
                    return;
                }

                // Stored before showCard, because showCard reads it to choose the dialog type.
                userInfo = responseUser.getData();
                showCard(showPerMsgBtn);
                // On cards of anyone other than the host, the fans-group name is set from the
                // args. When it is empty, the default guard-group string is used.
                if (!isSelf && userInfo.getFansGroupLevelInfoResp() != null) {
                    userInfo.getFansGroupLevelInfoResp().setFansGroupName(TextUtils.isEmpty(fansGroupName) ? AppResources.getInstance().getString(R.string.tv_guard_group) : fansGroupName);
                }
                // Runs after showCard, because it fills the dialog that showCard just built.
                applyLoginInfo(userInfo, isSelf, isLandscape);
            }


            @Override
            public void onFailure2(Throwable throwable) {
                dismissLoading();
            }
        });
    }

    /**
     * Picks the dialog class, sets button visibility by role, starts the role requests and
     * attaches the callbacks. A null context leaves cardDialog unbuilt.
     */
    private void showCard(boolean showPerMsgBtn) {
        if (context == null) {
            AppLogger.liveInfo(TAG, "mContext is null");
            return;
        }
        boolean showToRoomBtn = args != null && args.isShowToRoomBtn();

        // With no decor list, noble users get the noble card and others the plain card. The decor
        // card is used only when at least one decor has its lottie ready.
        if (userInfo.getProfileCardRespList() == null || userInfo.getProfileCardRespList().isEmpty()) {
            if (userInfo.isNobleUser()) {
                cardDialog = new NobleCardDialog(context, showPerMsgBtn, showToRoomBtn, roomId, roomUserName);
            } else {
                cardDialog = new UserCardDialog(context, showPerMsgBtn, showToRoomBtn);
            }
        } else {
            List<DataCardDecorBean> listDecorBean = userInfo.getProfileCardRespList();
            Iterator<DataCardDecorBean> iterator = listDecorBean.iterator();
            // drop decors whose lottie is not ready yet
            while (iterator.hasNext()) {
                DataCardDecorBean bean = iterator.next();
                if (!LottieDownloadManager.getInstance().isLottieResourceValid(bean.getLottieId())) {
                    iterator.remove();
                    DecorResourceProxy.Companion.getInstance().ensureResource(bean.getLottieId(), 100);
                }
            }

            // Example: two decors with one lottie ready leaves one entry and builds the decor
            // card. If none are ready, it falls back to the noble or plain choice.
            if (listDecorBean.size() > 0) {
                cardDialog = new UserCardDecorDialog(context, showPerMsgBtn, showToRoomBtn);
            } else {
                if (userInfo.isNobleUser()) {
                    cardDialog = new NobleCardDialog(context, showPerMsgBtn, showToRoomBtn, roomId, roomUserName);
                } else {
                    cardDialog = new UserCardDialog(context, showPerMsgBtn, showToRoomBtn);
                }
            }
        }

        // Compares against the logged-in account, so the host or a viewer can each be looking at
        // their own card.
        boolean isSelf = userUid == ServiceHub.getInstance().getAccountService().getAccountId();

        // The host always sees the manage entry and asks for both the forbid state and whether the
        // card's user manages this room.
        if (isHost) {
            cardDialog.setMainGroupVisibility(View.GONE)
                    .setBottomLineVisibility(View.VISIBLE)
                    .setManageVisible(true);

            requestForbidStatus();
            requestManagerStatusInRoom();
            // On their own card the host gets no message, follow, report or manage controls.
            if (isSelf) {
                cardDialog.setMessageAndFollowVisible(false).setReportVisibility(View.GONE)
                        .setManageAndLineVisibility(View.GONE);
            } else {
                // During playback the host gets no manage entry for other users.
                if (!isPlayback) {
                    cardDialog.setManageAndLineVisibility(View.VISIBLE);
                    cardDialog.setManageText(StringResUtil.getString(R.string.common_manager));
                }
            }
        } else {
            // A viewer looking at their own card sees no main group, message, follow or report
            // controls.
            if (isSelf) {
                cardDialog.setMainGroupVisibility(View.GONE)
                        .setBottomLineVisibility(View.INVISIBLE)
                        .setManageVisible(true)
                        .setMessageAndFollowVisible(false)
                        .setReportVisibility(View.GONE);
            } else {
                // A viewer looking at another user gets the main-page button. The manager check is
                // skipped when the card's user is the host.
                cardDialog.setMainPagerText(StringResUtil.getString(R.string.common_main_pager))
                        .setManageVisible(true);
                if (userUid != roomHostUid) {
                    requestManagerStatus();
                }
            }
        }
        // Runs after the role setup so that admin and anchor cards hide the main group whatever
        // the branch above set.
        hideForSpecialRole();
        cardDialog.setFollowAnchor(userUid, attentionListener);
        cardDialog.setListener(dialogActionListener);
        // The dismiss listener is attached last, so closing the card afterwards clears the state
        // through reset.
        cardDialog.setOnDismissListener(dismissListener);
        notifyCardShown();
    }

    private void notifyCardShown() {
        if (cardDialog != null) {
            cardDialog.setFollowVisible(true);
        }
    }

    private void hideForSpecialRole() {
        //if is admin / anchor, should hide main page text
        if (listener != null && (listener.isAdminCard() || listener.isAnchorCard())) {
            cardDialog.setMainGroupVisibility(View.GONE);
        }
    }

    /**
     * Only a positive manager answer changes anything. It then starts the forbid request and
     * stores the manager flag and permissions. The forbid callback reads isManager to decide
     * whether to show the manage entry.
     */
    private void requestManagerStatus() {
        ApiLiveModel.getDefault().checkIsRoomManager(roomId, roomHostUid, 0, requestPage, new ApiResponseCallback<ResponseIsManager>() {
            @Override
            public void onSuccess(ResponseIsManager responseIsManager) {
                if (responseIsManager != null && responseIsManager.isSuccess()) {
                    DataIsManager dataIsManager = responseIsManager.getData();
                    if (dataIsManager != null && dataIsManager.isManager()) {
                        requestForbidStatus();
                        isManager = dataIsManager.isManager();
                        permissions = dataIsManager.getUserPermissionResp();
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    /**
     * Passes the card's user id. Only a positive answer sets isManager, and a negative answer
     * leaves it as it was.
     */
    private void requestManagerStatusInRoom() {
        ApiLiveModel.getDefault().checkIsRoomManager(roomId, roomHostUid, userUid, 1, requestPage, new ApiResponseCallback<ResponseIsManager>() {
            @Override
            public void onSuccess(ResponseIsManager responseManager) {

                if (responseManager != null && responseManager.isSuccess()) {
                    DataIsManager dataIsManager = responseManager.getData();
                    if (null != dataIsManager && dataIsManager.isManager()) {
                        isManager = dataIsManager.isManager();
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    private void requestForbidStatus() {
        // Without a positive room id nothing is requested, and isForbid and isSilence keep their
        // earlier values.
        if (roomId <= 0) {
            return;
        }
        ApiLiveModel.getDefault().checkIsForbid(roomId, userUid, requestPage, new ApiResponseCallback<ResponseIsForbid>() {
            @Override
            public void onSuccess(ResponseIsForbid responseIsForbid) {

                if (responseIsForbid != null && responseIsForbid.getData() != null) {
                    // Stored for later use: isSilence is passed to onManagerClick when the manage
                    // button is pressed.
                    isForbid = responseIsForbid.getData().isForbid();
                    isSilence = responseIsForbid.getData().isSilence();
                    // A manager viewer, not the host and not in playback, gets the manage entry
                    // once the forbid state is known.
                    if (isManager && !isHost) {
                        if (cardDialog != null) {
                            if (!isPlayback) {
                                cardDialog.setManageAndLineVisibility(View.VISIBLE);
                                cardDialog.setManageText(StringResUtil.getString(R.string.common_manager));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                AppLogger.liveError("RoomUserCardSingleton", "checkIsForbid fail", throwable);
            }
        });
    }

    /**
     * Any earlier loading dialog is closed first, so at most one is tracked. A show failure is
     * only printed.
     */
    private void showLoading() {
        dismissLoading();
        if (context != null) {
            loadingDialog = new LoadingDialog(context);
            try {
                loadingDialog.showLoadingMessage(context.getString(R.string.common_loading));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The reference is cleared only when the dialog was showing; a tracked dialog that is not
     * showing keeps its reference.
     */
    private void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }

    /**
     * Applies only when the uid matches the current card's user; updates for other users are
     * ignored.
     */
    public void setManagerForUid(long uid, boolean isManager) {
        if (userUid == uid) {
            this.isManager = isManager;
        }
    }

    public void setManagerForCurrent(boolean isManager) {
        setManagerForUid(userUid, isManager);
    }

    /**
     * Hides only the main group; the card stays open.
     */
    public void hideCard() {
        if (cardDialog != null) {
            cardDialog.setMainGroupVisibility(View.GONE);
        }
    }

    /**
     * Clears the per-card user, flags, context, dialog and callbacks. The args, room ids,
     * permissions, isSilence, userInfo and state callback keep their values until the next show
     * replaces them.
     */
    private void reset() {
        AppLogger.visitPath("RoomUserCardSingleton onDestory");
        userUid = 0;
        isManager = false;
        followChanged = false;
        isForbid = false;
        context = null;
        cardDialog = null;
        dialogActionListener = null;
        attentionListener = null;
        listener = null;
        isPlayback = false;
    }

    /**
     * The viewer's manager role changed in the room (made or removed as manager): the cached
     * manager flag and permissions are dropped, so the next card asks the server again.
     */
    public void clearCache() {
        isManager = false;
        permissions = null;
    }

    /**
     * Only lasts until the next show, which overwrites it from the card args.
     */
    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

    /**
     * Holder class: the JVM creates INSTANCE once, when getInstance first touches this class.
     */
    private static final class SingletonHolder {
        public static final UserCardManager INSTANCE = new UserCardManager();
    }

    /**
     * onStateChanged gets the new follow state after each follow change the user makes on the
     * card.
     */
    public interface CardStateCallback {
        void onStateChanged(boolean isFollow);
        void onClose();
    }

    /**
     * The value is stored only while a card is built; with no card the call is ignored.
     */
    public void setSilenced(boolean isSilence) {
        if (cardDialog != null) {
            this.isSilence = isSilence;
        }
    }

    /**
     * Requires an Activity context because of the cast, and does nothing once that activity is
     * finishing.
     */
    public void showReportDialog() {
        if (context == null || ((Activity) context).isFinishing()) {
            return;
        }
        final CommonDialog reportDialog = new CommonDialog(context);
        reportItems[0] = context.getString(R.string.live_report_barrage);
        reportItems[1] = context.getString(R.string.live_report_user);

        reportClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id 1 reports the user and id 0 reports the chat item's content; any other id
                // only closes the sheet.
                switch (v.getId()) {
                    case 1:
                        ReportUtils.reportType19Man(context, userUid, userUid);
                        break;
                    case 0:
                        ReportUtils.reportChat(context, userUid, roomId, liveChatBean.content);
                        break;
                    default:
                        break;
                }
                reportDialog.dismiss();
            }
        };

        reportDialog.setCancelButton(context.getString(R.string.common_cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reportDialog != null) {
                            reportDialog.dismiss();
                        }
                    }
                });

        AnimationHelper.setupBottomSheetWindow(reportDialog);
        reportDialog.initStyle();
        reportDialog.addOptions(reportItems, reportClickListener);
        reportDialog.setBottomStyle(true);
        //set logic width
        reportDialog.setWidth(DialogSizeUtils.getCappedWidth(context));
        reportDialog.show();
    }

    /**
     * Like dismissCard, but any exception thrown by the dismiss is swallowed.
     */
    public void dismissCardSafely() {
        try {
            if (cardDialog != null && cardDialog.isShowing()) {
                cardDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Receiver for loadUserByUid: loading state on both outcomes, data only on success.
     */
    public interface UserInfoCallback {
        void onUserLoaded(DataLogin data);

        void onLoadingChanged(boolean isLoading);
    }

    /**
     * Implemented by the room screen that opens the card; most card buttons end in one of these
     * calls.
     */
    public interface UserCardListener {
        void onGiftRecordClick(long userId, Long bid);

        void onNicknameClick(String nickName);

        void onCloseClick();

        void onTagClick(String tagStr);

        void onLinkClick(String url);

        void onPrivateChatClick();

        void onGiftClick();

        // forward admin or anchor
        void onForwardClick();

        void onHomepageClick();
        /**
         * 房间管理入口
         */
        void onManagerClick(String userName,
                            long uid,
                            long hostUid,
                            boolean isAnchor,
                            boolean isSilence,
                            boolean isAdmin,
                            boolean isBlacklistPermission,
                            boolean isForbidPermission);


        void onKClick();

        void onAttentionChanged(AttentionTextView attentionTextView, boolean isChecked);

        /**
         * Together with isAdminCard, decides whether the main group is hidden and which action the
         * main-pager button takes for viewers.
         */
        boolean isAnchorCard();

        boolean isAdminCard();

        void onJumpRoom(long userRoomId);

        void onManagerActionClick();

        void onCombinationClick(long userId, DataLogin data, String requestPage, DataUserCombinationResp data1);
    }
}
