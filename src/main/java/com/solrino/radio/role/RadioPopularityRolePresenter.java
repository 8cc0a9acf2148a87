/*
 * Presenter for a role home page, built on a comment list. It reads a role id from the launching
 * intent, fetches the role's home page data and recent gift messages, and runs gift sending, combo
 * (double-hit) overlays, draw-card pages and gift animations. homePageResp is cached by
 * loadRoleData and supplies the drama id that most gift calls pass on, so those calls send 0 until
 * it has loaded. The gift panel, the order creator and the hit fragments share one
 * FragmentManager, stored by openGiftPanel, and one listener, simpleGiftListener. onUICreate must
 * run before openGiftPanel, or giftOrderCreator is still null when it is handed over; the
 * RadioGiftManager is built lazily and torn down in onUIDestory.
 */
package com.solrino.radio.role;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.comment.callback.CommentActionListener;
import app.log.AppLogger;
import app.config7.SchemeUrls;
import account.ServiceHub;
import uxa.UxaPageProvider;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.comment.common.presenter.CommentListPresenter;
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.gift.listener.BackpackCallback;
import com.solrino.gift.listener.OnClickGoGashaponListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.listener.OnReportDrawCardGiftListener;
import com.solrino.gift.listener.OnSimpleGiftOperationListener;
import com.solrino.gift.manager.RadioGiftManager;
import com.solrino.gift.manager.createorder.GiftOrderDefaults;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.createorder.IGiftUpperBusinessPresenter;
import com.solrino.gift.manager.createorder.RadioGiftOrderCreator;
import com.solrino.gift.network.GiftApiModel;
import com.solrino.gift.page.drawcard.DrawCardParam;
import com.solrino.gift.page.drawcard.DrawCardUtil;
import com.solrino.gift.panel.hit.BigGiftDoubleHitBaseFragment;
import com.solrino.gift.panel.hit.GiftDoubleHitBaseFragment;
import com.solrino.gift.panel.hit.RadioBigGiftDoubleHitFragment;
import com.solrino.gift.panel.hit.RadioGiftDoubleHitFragment;
import com.solrino.gift.utils.JumpGiftPanelManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.data.DataDramaRoleHomePageResp;
import com.solrino.radio.network.data.DataGiftMessage;
import com.solrino.radio.network.data.DataGiftTimeMessage;
import com.solrino.radio.network.response.ResponseDramaRoleResp;
import com.solrino.radio.network.response.ResponseGiftMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Besides extending the comment list presenter, this class serves as the gift module's upper
 * business presenter, draw-card listener and draw-card report listener, so gift fragments and the
 * order creator call back into this same instance.
 */
public class RadioPopularityRolePresenter extends CommentListPresenter<RoleHomePageView>
        implements CommentActionListener, OnDrawCardListener, OnReportDrawCardGiftListener,
                IGiftUpperBusinessPresenter {

    /**
     * Log tag used only for the draw-card show and hide messages.
     */
    private static final String TAG22 = "RadioPopularityRolePresenter";

    /**
     * Last successful role home page response. It is null until loadRoleData succeeds, and until
     * then the getters that read it return null or 0.
     */
    private DataDramaRoleHomePageResp homePageResp;
    /**
     * Created on first use by ensureGiftManager and set back to null in onUIDestory, so every use
     * goes through ensureGiftManager first.
     */
    private RadioGiftManager giftManager;
    /**
     * Set only by initFromIntent when the intent extra is positive. Otherwise it stays 0 and every
     * request is sent with 0.
     */
    private long roleId;
    /**
     * True from initFromIntent until the first successful role load, which then triggers exactly
     * one refresh.
     */
    private boolean pendingRoleLoad;
    /**
     * Stored by openGiftPanel. Before that call the hit-fragment callbacks return without doing
     * anything, and getFragmentManager returns null.
     */
    private FragmentManager fragmentManager;
    /**
     * Created once in onUICreate, with this presenter registered as its upper business presenter.
     */
    private IGiftOrderCreator giftOrderCreator;
    /**
     * Forwards a gashapon request from the gift panel to the gift module service, adding the page
     * name, drama id and role id.
     */
    private OnClickGoGashaponListener gashaponListener =
            new OnClickGoGashaponListener() {

                @Override
                public void goGashapon(
                        DataGoods goodsResp, int num, BackpackCallback backpackCallback) {
                    // The drama id is read from homePageResp at call time, so it is 0 if role data
                    // has not loaded yet.
                    ServiceHub.getInstance()
                            .getGiftModuleService()
                            .gachaponGo(
                                    goodsResp,
                                    num,
                                    getUI().getPageName(),
                                    3,
                                    getRadioDramaId(),
                                    getRoleId(),
                                    backpackCallback);
                }
            };

    // 礼物相关回调监听
    private final OnSimpleGiftOperationListener simpleGiftListener =
            new OnSimpleGiftOperationListener() {

                // Shows the big-gift combo overlay. Any fragment already under the tag
                // "double_hit_fragment" is removed in the same transaction that adds the new one,
                // so overlays of either size replace each other instead of stacking.
                @Override
                public void showBigGiftDoubleHitFragment(
                        DataGoods dataGoods,
                        long myBalance,
                        long toUid,
                        int templateId,
                        int comboCount,
                        long comboStartTime,
                        long roomId,
                        long enterId) {

                    // Returns early when the activity is gone or when openGiftPanel has not yet
                    // supplied a fragment manager.
                    if (isActivityDestoryed() || null == fragmentManager) {
                        return;
                    }

                    FragmentTransaction t = fragmentManager.beginTransaction();

                    Fragment preFragment = fragmentManager.findFragmentByTag("double_hit_fragment");
                    if (preFragment != null) {
                        t.remove(preFragment);
                    }

                    DataGoods goods = dataGoods;

                    // The receiver id comes from the goods itself; toUid is passed alongside it as
                    // a separate argument.
                    long receiverId = goods.getGiftReceiverID();
                    BigGiftDoubleHitBaseFragment hitFragment =
                            RadioBigGiftDoubleHitFragment.newInstance(
                                    goods,
                                    receiverId,
                                    toUid,
                                    goods.getLun(),
                                    templateId,
                                    getRadioDramaId(),
                                    roleId,
                                    comboCount,
                                    comboStartTime);

                    // The overlay shares the presenter's order creator, so further combo hits
                    // create orders the same way the panel does.
                    hitFragment.setGiftOrderCreator(giftOrderCreator);
                    // When the overlay reports a balance that is too low and the user confirms,
                    // showGiftListTab refreshes the role view.
                    hitFragment.setOnGiftNotEnoughClickListener(
                            new CommonUseDialog.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick(View view) {
                                    showGiftListTab();
                                }
                            });
                    t.add(hitFragment, "double_hit_fragment");
                    // commitAllowingStateLoss lets the overlay be added even after the host's
                    // state has been saved; the overlay may then be lost on restore.
                    t.commitAllowingStateLoss();
                }

                // Same flow as the big-gift overlay but with the regular combo fragment. Here the
                // fragment manager check wraps the body instead of returning early.
                @Override
                public void showGiftDoubleHitFragment(
                        DataGoods dataGoods,
                        long myBalance,
                        long toUid,
                        int templateId,
                        int comboCount,
                        long comboStartTime,
                        long roomId,
                        long enterId) {
                    if (isActivityDestoryed()) {
                        return;
                    }

                    if (fragmentManager != null) {
                        FragmentTransaction t = fragmentManager.beginTransaction();

                        Fragment preFragment =
                                fragmentManager.findFragmentByTag("double_hit_fragment");
                        if (preFragment != null) {
                            t.remove(preFragment);
                        }

                        DataGoods goods = dataGoods;

                        long receiverId = goods.getGiftReceiverID();
                        GiftDoubleHitBaseFragment hitFragment =
                                RadioGiftDoubleHitFragment.newInstance(
                                        goods,
                                        receiverId,
                                        toUid,
                                        goods.getLun(),
                                        templateId,
                                        getRadioDramaId(),
                                        roleId,
                                        comboCount,
                                        comboStartTime);
                        hitFragment.setGiftOrderCreator(giftOrderCreator);
                        hitFragment.setOnGiftNotEnoughClickListener(
                                new CommonUseDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(View view) {
                                        showGiftListTab();
                                    }
                                });
                        t.add(hitFragment, "double_hit_fragment");
                        t.commitAllowingStateLoss();
                    }
                }

                // Stamps the card parameters with this page's hash code before opening the big
                // card dialog. The context is cast to FragmentActivity, so the hosting context
                // must be one.
                @Override
                public void onGiftCardClick(
                        long myUid, long giftId, int source, DataBigCardParam dataBigCardParam) {
                    if (dataBigCardParam != null) {
                        dataBigCardParam.mRootFromPageHashCode = getUIHashCode();
                    }
                    GiftBigCardDialogHelper.show(
                            (FragmentActivity) getContext(),
                            myUid,
                            giftId,
                            source,
                            dataBigCardParam);
                }

                // After a successful send, reports the gift against roleId with partId 0, using
                // the goods' own count.
                @Override
                public void giftSendSuccessReport(
                        DataGoods goods, boolean isMyself, long balance, long toUid) {
                    reportGift(goods, roleId, 0, isMyself, goods.getCount());
                }

                // At the end of a combo, reports the gift with comboCount as the count, and passes
                // ignoreBackpack in the gashapon position.
                @Override
                public void giftDoubleHitEndReport(
                        DataGoods goods,
                        long balance,
                        long toUid,
                        int templateId,
                        boolean ignoreBackpack,
                        int comboCount,
                        long roomId,
                        long enterId,
                        long comboStartTime) {
                    reportGift(goods, roleId, 0, ignoreBackpack, comboCount);
                }

                // Plays the send animation. When the third flag (isForbiddenEntryEffect in
                // showSendGiftAnimation) is false, it also re-fetches role data so the home page
                // shows the new server state.
                @Override
                public void showGiftAnim(
                        DataGoods dataGoods,
                        boolean b,
                        boolean b1,
                        long roomId,
                        long currentRoomId) {
                    showSendGiftAnimation(dataGoods, b, b1);
                    if (!b1) {
                        loadRoleData();
                    }
                }

                // Tags the draw-card request with the role id and opens the draw-card page. This
                // presenter is passed as both listeners, so drawCardShow, drawCardHide and
                // reportGiftMessage below are the callbacks it receives.
                @Override
                public void onDrawCardClickSuccess(
                        DrawCardParam drawCardParam, DataLogin dataNobleCurrentUserInfo) {
                    drawCardParam.subContentId = roleId;
                    DrawCardUtil.jumpToDrawCardPage(
                            fragmentManager,
                            RadioPopularityRolePresenter.this,
                            RadioPopularityRolePresenter.this,
                            drawCardParam,
                            dataNobleCurrentUserInfo,
                            giftOrderCreator);
                }
            };

    @Override
    public void onCommentReplyClick(DataComment comment, int position) {}

    /**
     * Adds the role id as a string under "roleId". A null map is ignored.
     */
    public void fillRoleParams(Map<String, String> data) {
        if (data == null) {
            return;
        }
        data.put("roleId", String.valueOf(roleId));
    }

    /**
     * Adds five drama fields as strings. Nothing is added for a null map or before role data has
     * loaded.
     */
    public void fillRadioParams(Map<String, String> data) {
        if (data == null) {
            return;
        }
        DataRadioDrama radioDrama = getRadioDrama();
        if (radioDrama == null) {
            return;
        }
        data.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
        data.put("biztype", String.valueOf(radioDrama.getBizType()));
        data.put("payType", String.valueOf(radioDrama.getPayType()));
        data.put("vipFree", String.valueOf(radioDrama.getVipFree()));
        data.put("radiostatus", String.valueOf(radioDrama.getStatus()));
    }

    @Override
    public void onCommentShare(DataComment comment, int position) {}

    /**
     * Fetches the role home page. On success it shows the data, caches it and preloads gift panel
     * data. On failure it only removes the skeleton.
     */
    public void loadRoleData() {
        RadioRequests.getInstance()
                .fetchDramaRole(
                        getUI().getPageName(),
                        roleId,
                        new ApiResponseCallback<ResponseDramaRoleResp>() {
                            @Override
                            public void onSuccess(ResponseDramaRoleResp responseDramaRoleResp) {
                                // UI work is skipped once the activity no longer exists. The
                                // skeleton is hidden even when the response or its data is null.
                                if (isActivityExist()) {
                                    getUI().hideSkeleton();
                                    if (responseDramaRoleResp != null) {
                                        DataDramaRoleHomePageResp data =
                                                responseDramaRoleResp.getData();
                                        if (data != null) {
                                            // The view is shown first and the data is cached
                                            // afterwards. The preload below runs after
                                            // homePageResp is set, so getRadioDramaId returns the
                                            // id just received, not 0.
                                            getRoleView().showHomePage(data);
                                            homePageResp = data;

                                            ServiceHub.getInstance()
                                                    .getGiftModuleService()
                                                    .preloadGiftPanelData(
                                                            getUI().getPageName(),
                                                            3,
                                                            58,
                                                            roleId,
                                                            getRadioDramaId(),
                                                            0L);

                                            // Only the first successful load after initFromIntent
                                            // calls refresh; clearing the flag keeps later
                                            // reloads, such as those after gift animations, from
                                            // refreshing again.
                                            if (pendingRoleLoad) {
                                                refresh();
                                                pendingRoleLoad = false;
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                // A failed load leaves any previously cached homePageResp in
                                // place.
                                if (isActivityExist()) {
                                    getUI().hideSkeleton();
                                }
                            }
                        });
    }

    /**
     * Returns null until role data has loaded.
     */
    public DataDramaRoleResp getDramaRoleResp() {
        if (homePageResp == null) {
            return null;
        }
        return homePageResp.getDramaRoleResp();
    }

    public boolean isPendingRoleLoad() {
        return pendingRoleLoad;
    }

    public OnSimpleGiftOperationListener getSimpleGiftListener() {
        return simpleGiftListener;
    }

    /**
     * Fetches recent gift messages for the role and plays them as small gift animations.
     * Unsuccessful responses and failures are silently dropped.
     */
    public void loadGiftMessage() {
        RadioRequests.getInstance()
                .fetchGiftMessage(
                        getUI().getPageName(),
                        3,
                        0L,
                        roleId,
                        new ApiResponseCallback<ResponseGiftMessage>() {
                            @Override
                            public void onSuccess(ResponseGiftMessage responseGiftMessage) {
                                // Bails out if the activity was destroyed while the request was in
                                // flight, before any gift manager is created.
                                if (isActivityDestoryed()) {
                                    return;
                                }

                                if (responseGiftMessage == null
                                        || !responseGiftMessage.isSuccess()) {
                                    return;
                                }

                                DataGiftMessage resp = responseGiftMessage.getData();

                                if (resp != null) {
                                    showGiftMessage(resp);
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {}
                        });
    }

    /**
     * Returns 0 when either the home page response or its drama is missing.
     */
    public long getRadioDramaId() {
        if (homePageResp != null) {
            DataRadioDrama radioDrama = homePageResp.getRadioDramaResp();
            if (radioDrama != null) {
                return radioDrama.getRadioDramaId();
            }
        }
        return 0L;
    }

    public DataRadioDrama getRadioDrama() {
        if (homePageResp == null) {
            return null;
        }
        return homePageResp.getRadioDramaResp();
    }

    protected RoleHomePageView getRoleView() {
        return (RoleHomePageView) getUI();
    }

    public long getRoleId() {
        return roleId;
    }

    /**
     * Builds the gift manager once: it calls onUICreate right away and attaches the big-gift
     * container id, the small-gift and flutter-screen containers, and the lottie loading view from
     * the role view. It therefore needs the view's layout to exist. Page ids are set only when the
     * context provides them.
     */
    private void ensureGiftManager() {
        if (giftManager == null) {
            giftManager = new RadioGiftManager(getRoleView().getDialogFragmentManager(), R.id.fl_big_gift_container);
            giftManager.onUICreate();
            giftManager.setSmallGiftContainer(getRoleView().getCommentContainer());
            giftManager.setSmallGiftFlutterScreenContainer(getRoleView().getRootLayout());
            giftManager.setLottieDownLoadingView(
                    getRoleView().getRootLayout().findViewById(R.id.lottie_download_loading));
            if (getContext() instanceof UxaPageProvider) {
                String uxaPageId = ((UxaPageProvider) getContext()).getUxaPageId();
                String sourcePageId = ((UxaPageProvider) getContext()).getSourcePageId();
                giftManager.setNowPageAndSourcePage(uxaPageId, sourcePageId);
            }
        }
    }

    // 将收到的礼物消息转换后只播放小礼物动画
    private void showGiftMessage(DataGiftMessage giftMessage) {
        // Converts each message into its goods object by mutating that object in place. It copies
        // the extra data, the sender's avatar, uid and nickname, and the receiver's nickname.
        // Entries with no goods are skipped.
        if (giftMessage == null) {
            return;
        }
        List<DataGiftTimeMessage> messageList = giftMessage.getMessageList();
        if (messageList != null && messageList.size() > 0) {
            ensureGiftManager();
            // The list is sized for every message but may end up shorter, or even empty, when
            // entries are skipped; it is handed to the manager either way.
            ArrayList<DataGoods> goodsList = new ArrayList<>(messageList.size());
            for (DataGiftTimeMessage timeMessage : messageList) {
                if (timeMessage != null && timeMessage.getGoodsResp() != null) {
                    DataGoods goods = timeMessage.getGoodsResp();
                    if (timeMessage.getGoodsExtraResp() != null) {
                        goods.setGoodsExtraResp(timeMessage.getGoodsExtraResp());
                    }
                    DataLogin sendUser = goods.getSendUser();
                    if (sendUser != null) {
                        goods.setoAvatar(sendUser.getAvatar());
                        goods.setOid(sendUser.getUid());
                        goods.setOname(sendUser.getNickname());
                    }
                    DataLogin receiveUser = goods.getReceiveUser();
                    if (receiveUser != null) {
                        goods.setGiftReceiverName(receiveUser.getNickname());
                    }
                    // Each received gift is queued with its combo list cleared.
                    goods.setComboList(null);
                    goodsList.add(goods);
                }
            }
            giftManager.showReceivedGiftAnimationOnlySmall(goodsList);
        }
    }

    /**
     * Sends one gift report. It does nothing if the activity is gone or goods is null. Without
     * extra data, isNamed and lottieId stay 0. For example, gashapon true with count 5 reports
     * count 5 and flag 1.
     */
    public void reportGift(
            DataGoods goods, long dramaId, long partId, boolean gashapon, int count) {
        if (!isActivityExist()) {
            return;
        }
        if (goods == null) {
            return;
        }
        int isNamed = 0;
        long lottieId = 0;
        if (goods.getGoodsExtraResp() != null) {
            isNamed = goods.getGoodsExtraResp().getIsNamed();
            lottieId = goods.getGoodsExtraResp().getLottieId();
        }
        GiftApiModel.getDefault()
                .reportGiftMessage(
                        getUI().getPageName(),
                        3,
                        dramaId,
                        partId,
                        goods.getOrderNo(),
                        goods.getId(),
                        count,
                        gashapon ? 1 : 0,
                        isNamed,
                        lottieId,
                        goods.getCollectGiftStyleId(),
                        goods.getGoodsLevelResp(),
                        goods.getGoodsAwakeResp(),
                        null);
    }

    /**
     * Forwards an updated comment and its position to the role view.
     */
    @Override
    public void onCommentMore(DataComment comment, int position) {
        getRoleView().onCommentUpdated(comment, position);
    }

    /**
     * Sends a request keyed by the role id. If it succeeds, role data is reloaded, but only when
     * it had already loaded once; failures are ignored.
     */
    public void reloadIfRoleExists() {
        RadioRequests.getInstance()
                .requestNoDataByLongOnly(
                        getUI().getPageName(),
                        roleId,
                        new ApiResponseCallback<ResponseNoData>() {
                            @Override
                            public void onSuccess(ResponseNoData responseNoData) {
                                if (responseNoData != null
                                        && responseNoData.isSuccess()
                                        && isActivityExist()) {
                                    if (homePageResp != null) {
                                        loadRoleData();
                                    }
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {}
                        });
    }

    /**
     * Reads "data_role_id". A missing or non-positive value returns before any request is made.
     * For example, with an extra of 42: roleId becomes 42, pendingRoleLoad becomes true, both the
     * role and gift message requests start, and the comment fields take 42.
     */
    public void initFromIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        long roleId = intent.getLongExtra("data_role_id", 0);
        if (roleId <= 0) {
            return;
        }

        this.roleId = roleId;
        pendingRoleLoad = true;
        loadRoleData();
        loadGiftMessage();

        // The inherited comment list fields take the role id as both parent and root id, with type
        // 1.
        parentId = rootId = roleId;
        type = 1;
    }

    /**
     * Stops the gift queue and pauses the animation, creating the manager first if needed;
     * onUIStop calls this.
     */
    public void pauseGiftAnimation() {
        ensureGiftManager();
        giftManager.setStopGiftQueue(true);
        giftManager.pausedGiftAnimation(true);
    }

    /**
     * Reverses pauseGiftAnimation by restarting the queue and resuming the animation.
     */
    public void resumeGiftAnimation() {
        ensureGiftManager();
        giftManager.setStopGiftQueue(false);
        giftManager.resumeGiftAnimation();
    }

    /**
     * 展示礼物动画
     */
    public void showSendGiftAnimation(
            DataGoods dataGoods, boolean isWalkabout, boolean isForbiddenEntryEffect) {
        // A null goods is ignored. The drama id passed on is 0 if role data has not loaded.
        if (dataGoods == null) {
            return;
        }
        ensureGiftManager();
        giftManager.showSendGiftAnimation(
                dataGoods, isWalkabout, isForbiddenEntryEffect, getRadioDramaId(), "15");
    }

    /**
     * The fragment manager is stored before the panel opens, so the combo and draw-card callbacks
     * triggered from the panel can use it. The role id is passed in two argument positions.
     */
    public void openGiftPanel(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        JumpGiftPanelManager.getInstance()
                .openRadioGiftFragment(
                        fragmentManager,
                        58,
                        roleId,
                        getRadioDramaId(),
                        roleId,
                        "10",
                        getUI().hashCode(),
                        simpleGiftListener,
                        giftOrderCreator,
                        gashaponListener);
    }

    /**
     * Clears the draw-card flag and resumes animation; this is the counterpart of drawCardShow.
     */
    @Override
    public void drawCardHide() {
        AppLogger.radioInfo(TAG22, "drawCardHide");
        ensureGiftManager();
        giftManager.setShowDrawCardPage(false);
        giftManager.resumeGiftAnimation();
    }

    /**
     * Marks the draw-card page as shown and pauses animation with false. The queue-stop flag is
     * left as it is, unlike in pauseGiftAnimation.
     */
    @Override
    public void drawCardShow() {
        AppLogger.radioInfo(TAG22, "drawCardShow");
        ensureGiftManager();
        giftManager.setShowDrawCardPage(true);
        giftManager.pausedGiftAnimation(false);
    }

    /**
     * The incoming dramaId, partId and autoReplySwitch are not used. The report goes out with
     * roleId, with count in the partId position and the goods' own count as the count.
     */
    @Override
    public void reportGiftMessage(
            long dramaId,
            long partId,
            long autoReplySwitch,
            int count,
            DataGoods dataGoods,
            boolean isGashapon) {
        reportGift(dataGoods, roleId, count, isGashapon, dataGoods.getCount());
    }

    /**
     * Delegates to GiftOrderDefaults with this presenter.
     */
    @Override
    public long getCurrentPKingPkId() {
        return GiftOrderDefaults.getDefaultGiftId(this);
    }

    @Override
    public boolean isAddBlack() {
        return false;
    }

    /**
     * Returns null while the activity is destroyed or before openGiftPanel has stored a manager.
     */
    @Override
    public FragmentManager getFragmentManager() {
        if (isActivityDestoryed() || fragmentManager == null) {
            return null;
        }
        return fragmentManager;
    }

    /**
     * The same hash code that openGiftPanel passes and onGiftCardClick stamps into the card
     * parameters.
     */
    @Override
    public int getUIHashCode() {
        return getUI().hashCode();
    }

    /**
     * Returns a fixed progress of 0; together with isAddBlack and the fans-group methods, these
     * are fixed defaults.
     */
    @Override
    public int getCurrentPlayerProgress() {
        return 0;
    }

    @Override
    public boolean isJoinFansGroup(long roomId) {
        return false;
    }

    @Override
    public OnClickGoGashaponListener getGoGashaponListener() {
        return gashaponListener;
    }

    @Override
    public int getFansGroupLevel(long roomId) {
        return 0;
    }

    /**
     * Opens the user info page for the given user's uid. A null user is ignored.
     */
    @Override
    public void onLogin(DataLogin userInfoData) {
        if (userInfoData == null) {
            return;
        }

        RouteUtils.openUrl(getContext(), SchemeUrls.userInfoUrl(userInfoData.getUid()));
    }

    /**
     * Matches the "10" source string passed to openRadioGiftFragment.
     */
    @Override
    public String getEnterSource() {
        return "10";
    }

    /**
     * The null check means the order creator is created only once, even if this method runs again.
     * It must run before openGiftPanel so the panel receives a creator.
     */
    @Override
    public void onUICreate(Bundle savedInstanceState) {
        super.onUICreate(savedInstanceState);

        if (giftOrderCreator == null) {
            giftOrderCreator =
                    RadioGiftOrderCreator.newInstance(getContext(), getUI(), simpleGiftListener);
            giftOrderCreator.setGiftUpperBusinessPresenter(this);
        }
        // The gift bubble list is requested on every create.
        ServiceHub.getInstance().getGiftModuleService().loadGiftBubbleList("22");
    }

    /**
     * Resets and destroys the gift manager, then clears it, so any later ensureGiftManager call
     * builds a fresh one. Gift module cache data is released as well.
     */
    @Override
    public void onUIDestory() {
        super.onUIDestory();
        if (giftManager != null) {
            giftManager.reset();
            giftManager.onUIDestroy();
            giftManager = null;
        }
        ServiceHub.getInstance().getGiftModuleService().releaseGiftCacheData();
    }

    /**
     * Pausing here also creates the gift manager if it did not exist yet.
     */
    @Override
    public void onUIStop() {
        super.onUIStop();
        pauseGiftAnimation();
    }

    /**
     * Reached from the low-balance confirm action in both combo overlays; it refreshes the role
     * view only while the activity exists.
     */
    @Override
    public void showGiftListTab() {
        if (isActivityExist()) {
            getRoleView().refreshData();
        }
    }
}
