/*
 * Drives the radio drama detail page: it follows the playing set through a player listener, keeps
 * the current set, drama, set id and content id, and pushes them to the view together with an
 * advert plan, a rank list and a paged role-popularity list. It also runs gifting for the page.
 * onUICreate builds the order creator and registers the listener, and onUIDestory removes it.
 * openGiftPanel stores the FragmentManager that the combo (double-hit) overlays need, and those
 * overlays share the "double_hit_fragment" tag so that set changes, seeks and new combos can find
 * and replace them. Gift callbacks are dropped unless their set id matches the set the player is
 * on now, and most user actions also send analytics events built from the stored ids.
 */
package com.solrino.radio.play.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import advert.AdvertPlanRepository;

import analytics3.AnalyticsUtil;

import account.ServiceHub;

import app.eventbus.EventBusHelper;

import app.log.AppLogger;

import app.radio.play.PlayerListener;
import app.radio.play.PlayerListenerAdapter;

import chat.JumpServiceLocator;
import chat.LiveNavigator;

import app.config7.SchemeUrls;

import noble.JumpParams;

import adv.LiveAdvReporter;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.basemodule.utils.PersonalizedRecommendManager;
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper;
import com.solrino.collect.rank.data.ResponseRadioDramaRankList;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdvertPlanBean;
import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomAdv;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.gift.listener.BackpackCallback;
import com.solrino.gift.listener.OnClickGoGashaponListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.listener.OnReportDrawCardGiftListener;
import com.solrino.gift.listener.OnSimpleGiftOperationListener;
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
import com.solrino.radio.detail.ActorListActivity;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.data.DataRolePopularity;
import com.solrino.radio.network.response.ResponseRadioRrama;
import com.solrino.radio.network.response.ResponseRolePopularity;
import com.solrino.radio.play.CommonGiftProxy;
import com.solrino.radio.play.DialogStackManager;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.role.RadioPopularityRoleActivity;
import com.solrino.radio.role.popularity.RolePopularityRankActivity;
import com.solrino.radio.utils.DramaParamUtils;
import com.solrino.radio.view.RadioDramaLivingListView;
import com.solrino.response.DataAdvertPlanResponse;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.radio.RadioDramaRoleView;
import com.solrino.sharedbox.radio.RadioDramaScListView;
import com.solrino.sharedbox.radio.RadioFavoriteEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the drama detail view; it also serves as the listener for the view's SC list,
 * living list and role list, for draw-card events, and as the upper business presenter that the
 * gift order creator and gift panel query.
 */
public class RadioPlayDramaDetailsPresenter extends BasePresenter2<DramaDetailView> implements
    RadioDramaScListView.ScItemListener, RadioDramaLivingListView.OnLivingItemClickListener,
    RadioDramaRoleView.RoleClickListener, OnDrawCardListener, OnReportDrawCardGiftListener, IGiftUpperBusinessPresenter {

    /**
     * Log tag used by the radioInfo logging calls in this class.
     */
    public static final String TAG = "RadioPlayDramaDetailsPresenter";
    /**
     * Replaced only inside updateDramaSet, and only when the new set carries a drama response; it
     * stays null until then, which the null checks in the click handlers rely on.
     */
    private DataRadioDrama drama;
    /**
     * Stays 0 until a set with a drama response arrives; querySubsidiaryInfo skips the advert
     * request while it is 0.
     */
    private long contentId; //关联的作品ID
    private DataRadioDramaSet dramaSet; //关联 dramaSet
    /**
     * Copied from the set in updateDramaSet; getDramaBizType reads the drama's value instead, so
     * the two can differ.
     */
    private int bizType = 0; //作品类型
    /**
     * The presenter's own idea of the current set; gift reports send this value rather than the
     * set id that came with the callback.
     */
    private long setId; //关联setId
    /**
     * 礼物弹窗
     */
    private CommonGiftProxy bigGiftPanel;

    /**
     * Guards loadRolePopularity so that only one page request is in flight; both callbacks clear
     * it.
     */
    private boolean requesting;
    /**
     * One-based page index for role popularity; reset to 1 for each new drama and moved forward
     * only after a page returns data.
     */
    private int rolePage = 1;
    private int pageSize = 10;

    /**
     * Null until openGiftPanel runs; the double-hit handlers and getFragmentManager return early
     * while it is null.
     */
    private FragmentManager fragmentManager;
    /**
     * Built once in onUICreate and shared by the gift panel, the combo fragments and the draw-card
     * page, so every order is placed the same way.
     */
    private IGiftOrderCreator giftOrderCreator;

    public DataRadioDramaSet getDramaSet() {
        return dramaSet;
    }

    public DataRadioDrama getDrama() {
        return drama;
    }

    /**
     * 初始化礼物弹窗组件
     */
    private void initBigGiftPanel() {
        // Lazy creation keeps the panel from being built on pages where no gift is ever shown; the
        // container views come from the UI, so the UI must already exist when this runs.
        if (null == bigGiftPanel) {
            bigGiftPanel = new CommonGiftProxy(this);
            bigGiftPanel.init(
                    getUI().getPageFragmentManager(),
                    R.id.new_fl_big_gift_container,
                    getUI().getRootLayout(),
                    getUI().getListContainer(),
                    getUI().getTopView(),
                    getContentId(),
                    5003);
        }
    }

    /**
     * 查询作品的广告计划
     */
    private void querySubsidiaryInfo() {
        // Reads contentId, so the caller has to set contentId before calling this, as
        // updateDramaSet does.
        long radioId = getContentId();
        if (radioId == 0) {
            AppLogger.common("RadioPlayDramaDetailsPresenter", "queryRadioSubsidiaryInfo contentId is 0L");
            return;
        }
        // The response is checked against a destroyed page before the view is touched, because it
        // can arrive after the page closes.
        AdvertPlanRepository.Companion.getInstance().requestAdvertPlan(10, radioId, getUI().getPageName(), null, null,
                new ApiResponseCallback<DataAdvertPlanResponse>() {
                    @Override
                    public void onSuccess(DataAdvertPlanResponse response) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        DataAdvertPlanBean data = response.getData();
                        // Null is passed when the plan list is missing or empty, so the view can
                        // hide an advert left over from an earlier set.
                        if (data != null && data.getData() != null && data.getData().size() > 0) {
                            getUI().showAdvert(data);
                        } else {
                            getUI().showAdvert(null);
                        }

                    }

                    // A failed request is ignored, which leaves any advert already on screen in
                    // place.
                    @Override
                    public void onFailure2(Throwable error) {

                    }
                });
    }

    /**
     * Forwards the gashapon action to the gift module with this page's name and the current
     * content and set ids; it is passed to the gift panel in openGiftPanel and returned by
     * getGoGashaponListener.
     */
    OnClickGoGashaponListener goGashaponListener = new OnClickGoGashaponListener() {
        @Override
        public void goGashapon(DataGoods goods, int keepLuckCount, BackpackCallback backpackCallback) {
            ServiceHub.getInstance().getGiftModuleService().gachaponGo(
                    goods,
                    keepLuckCount,
                    getUI().getPageName(),
                    3,
                    getContentId(),
                    getSetId(),
                    backpackCallback
            );

        }
    };


    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
        // Paired with removeListener in onUIDestory; without that removal the player service would
        // keep calling back into a dead page.
        RadioPlayServiceManager.getInstance().addListener(dramaSetListener);

        // The null check keeps an existing creator, and the fragments already holding it, when
        // this callback runs again.
        if (giftOrderCreator == null) {
            giftOrderCreator = RadioGiftOrderCreator.newInstance(getContext(),getUI(),giftOperationListener);
            giftOrderCreator.setGiftUpperBusinessPresenter(this);
        }
        ServiceHub.getInstance().getGiftModuleService().loadGiftBubbleList("22");

    }

    /**
     * Player callbacks that keep the page in step with playback: a set change tears down every
     * gift UI before loading the new set, and a seek closes only the combo overlay.
     */
    private final PlayerListener dramaSetListener = new PlayerListenerAdapter() {

        @Override
        public void onSetChanged(DataRadioDramaSet set) {
            super.onSetChanged(set);
            // Gifts belong to one set, so the gift panel, any draw-card page and the combo overlay
            // are all closed before the new set is shown.
            JumpGiftPanelManager.getInstance().removeGiftFragmentByTag(getUI().getPageFragmentManager(), "BaseGiftPanelFragment");
            DrawCardUtil.dismissDrawCardFragment(getUI().getPageFragmentManager(),getUI().hashCode(),true,true);
            // fragmentManager is null if the gift panel was never opened this session, in which
            // case no combo overlay can exist.
            if (null != fragmentManager) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment fragment = fragmentManager.findFragmentByTag("double_hit_fragment");
                if (null != fragment) {
                    transaction.remove(fragment);
                    // commitAllowingStateLoss lets the removal go through even after the activity
                    // has saved its state, where a plain commit would throw.
                    transaction.commitAllowingStateLoss();
                }
            }

            if (null != bigGiftPanel) {
                bigGiftPanel.resetGift();
            }
            // Done last, so the new set is shown only after all gift UI tied to the old set is
            // gone.
            updateDramaSet(set);

        }

        @Override
        public void onSeek(long progress, int autoValue) {
            // Only the combo overlay is removed here; the gift panel and the big-gift animation
            // are left as they are.
            super.onSeek(progress, autoValue);
            if (null != fragmentManager) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment fragment = fragmentManager.findFragmentByTag("double_hit_fragment");
                if (null != fragment) {
                    transaction.remove(fragment);
                    transaction.commitAllowingStateLoss();
                }
            }
        }

    };

    /**
     * Receives gift results from the panel, the order creator and the combo fragments, and turns
     * them into animations, server reports and fragments on this page.
     */
    private OnSimpleGiftOperationListener giftOperationListener = new OnSimpleGiftOperationListener() {

        @Override
        public void showGiftAnim(DataGoods goods, boolean show, boolean self, long contentId, long setId) {
            //广播剧中当前有正在播放的setId的才处理
            if (setId != RadioPlayServiceManager.getInstance().getCurrentSet().getSetId()) {
                return;
            }
            showGiftInPanel(goods, show, self);
            // Only when the gift did not come from this user is a sticky RadioFavoriteEvent with
            // type 2 and the content id posted.
            if (!self) {
                RadioFavoriteEvent radioFavoriteEvent = new RadioFavoriteEvent(2, getContentId());
                EventBusHelper.postSticky(radioFavoriteEvent);
            }
        }

        @Override
        public void giftSendSuccessReport(DataGoods goods, boolean show, long contentId, long setId) {
            if (setId != RadioPlayServiceManager.getInstance().getCurrentSet().getSetId()) {
                return;
            }
            // Reports with the presenter's set id, the live playback position, and the goods count
            // as the hit combo.
            reportGiftToServer(goods
                    , getSetId()
                    , RadioPlayServiceManager.getInstance().getCurrentProgress()
                    , show
                    , goods.getCount());
        }

        @Override
        public void giftDoubleHitEndReport(DataGoods goods, long doubleHitTotalCount, long targetId, int totalHitCount, boolean self, int maxHitCount, long doubleHitSchemeId, long contentId, long setId) {

            if (setId != RadioPlayServiceManager.getInstance().getCurrentSet().getSetId()) {
                return;
            }
            // At the end of a combo, maxHitCount becomes the hit combo and the self flag is sent
            // as the continuous flag.
            reportGiftToServer(goods
                    , getSetId()
                    , RadioPlayServiceManager.getInstance().getCurrentProgress()
                    , self
                    , maxHitCount);
        }

        @Override
        public void showGiftDoubleHitFragment(DataGoods goods, long targetId, long doubleHitTotalCount, int totalHitCount, int maxHitCount, long doubleHitSchemeId, long contentId, long setId) {
            if (isActivityDestoryed()) {
                return;
            }
            if (null == fragmentManager) {
                return;
            }
            //广播剧中当前有正在播放的setId的才处理
            if (setId != RadioPlayServiceManager.getInstance().getCurrentSet().getSetId()) {
                return;
            }
            // The removal and the add share one transaction, so at no point are two combo overlays
            // on screen.
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Remove the previous fragment, avoid duplicate popup
            Fragment fragment = fragmentManager.findFragmentByTag("double_hit_fragment");
            if (null != fragment) {
                transaction.remove(fragment);
            }

            // Both the goods receiver and the lun value come from goods, not from the targetId
            // parameter.
            GiftDoubleHitBaseFragment giftDoubleHitFragment = RadioGiftDoubleHitFragment.newInstance(goods,
                    goods.getGiftReceiverID(),
                    doubleHitTotalCount,
                    goods.getLun(),
                    totalHitCount,
                    getContentId(),
                    getSetId(),
                    maxHitCount,
                    doubleHitSchemeId);

            giftDoubleHitFragment.setGiftOrderCreator(giftOrderCreator);

            // When the user lacks enough gifts, confirming the prompt switches the page to its
            // gift list tab.
            giftDoubleHitFragment.setOnGiftNotEnoughClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    showGiftListTab();
                }
            });

            // The fragment is added by tag only, with no container id; that tag is how the
            // set-change, seek and next-combo paths locate it.
            transaction.add(giftDoubleHitFragment,"double_hit_fragment");

            transaction.commitAllowingStateLoss();

        }

        @Override
        public void onGiftFragmentDismiss() {
            super.onGiftFragmentDismiss();
            // Pops the tag that openGiftPanel pushed, keeping the dialog stack in step with what
            // is visible.
            DialogStackManager.getInstance().removeTag("BaseGiftPanelFragment");
        }

        @Override
        public void showBigGiftDoubleHitFragment(DataGoods goods, long targetId, long doubleHitTotalCount, int totalHitCount, int maxHitCount, long doubleHitSchemeId, long contentId, long setId) {

            // Same flow as the normal combo overlay, but with the big-gift fragment; since both
            // use the same tag, either one replaces the other.
            if (isActivityDestoryed()) {
                return;
            }
            if (null == fragmentManager) {
                return;
            }

            //广播剧中当前有正在播放的setId的才处理
            if (setId != RadioPlayServiceManager.getInstance().getCurrentSet().getSetId()) {
                return;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            //Remove the previous fragment, avoid duplicate popup
            Fragment fragment = fragmentManager.findFragmentByTag("double_hit_fragment");
            if (null != fragment) {
                transaction.remove(fragment);
            }

            BigGiftDoubleHitBaseFragment giftDoubleHitFragment = RadioBigGiftDoubleHitFragment.newInstance(goods,
                    goods.getGiftReceiverID(),
                    doubleHitTotalCount,
                    goods.getLun(),
                    totalHitCount,
                    getContentId(),
                    getSetId(),
                    maxHitCount,
                    doubleHitSchemeId);

            giftDoubleHitFragment.setGiftOrderCreator(giftOrderCreator);

            giftDoubleHitFragment.setOnGiftNotEnoughClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    showGiftListTab();
                }
            });

            transaction.add(giftDoubleHitFragment, "double_hit_fragment");
            transaction.commitAllowingStateLoss();
        }

        @Override
        public void onGiftCardClick(long targetId, long fromUId, int scene, DataBigCardParam bigCardBean) {
            if (bigCardBean != null) {
                // Marks the card with this page's UI hash code so the card dialog can tell which
                // page opened it.
                bigCardBean.mRootFromPageHashCode = getUIHashCode();
            }
            // Assumes the presenter's context is a FragmentActivity; any other context would fail
            // the cast.
            GiftBigCardDialogHelper.show((FragmentActivity) getContext(), targetId, fromUId, scene, bigCardBean);
        }

        @Override
        public void onDrawCardClickSuccess(DrawCardParam param, DataLogin costOrderResp) {
            if (isActivityDestoryed()) {
                return;
            }
            // This presenter is passed as both the draw-card listener and the draw-card report
            // listener, so drawCardShow, drawCardHide and reportGiftMessage below receive the
            // page's events.
            DrawCardUtil.jumpToDrawCardPage(getUI().getPageFragmentManager(),RadioPlayDramaDetailsPresenter.this, RadioPlayDramaDetailsPresenter.this, param, costOrderResp, giftOrderCreator);
        }
    };

    /**
     * 更新广播剧SC信息
     *
     * @param newDramaSet New DramaSet
     */
    public void updateDramaSet(DataRadioDramaSet newDramaSet) {
        // Set-level fields and the set display change first, so a set with no drama response still
        // shows its set data but keeps the previous contentId and drama.
        if (newDramaSet == null) {
            return;
        }
        long oldSetId = setId;
        dramaSet = newDramaSet;
        setId = newDramaSet.getSetId();
        bizType = dramaSet.getBizType();
        getUI().showRadioDramaSet(dramaSet);

        getUI().updateDramaSet(dramaSet);
        DataRadioDrama newRadioDramaResp = newDramaSet.getRadioDramaResp();
        if (newRadioDramaResp == null) {
            AppLogger.radioInfo(TAG, "newRadioDramaResp is empty");
            return;
        }
        contentId = newRadioDramaResp.getRadioDramaId();
        // The advert plan is reloaded only when the set id really changes or on the first set. For
        // example, 0 to 42 queries, 42 to 57 queries, and a repeated 42 does not.
        if (oldSetId != setId || oldSetId == 0) {
            querySubsidiaryInfo();
        }

        drama = newRadioDramaResp;
        // A new drama restarts role popularity paging from the first page.
        rolePage = 1;
        getUI().showRadioDrama(drama);

        // The rank list with type 2 is requested only for dramas that are not records, and without
        // a report entry.
        if (!drama.isRecord()) {
            loadDramaRank(2, contentId, false);
        }

    }

    /**
     * Fetches the set again with the stored ids; a good response is handed straight to the view's
     * updateDramaSet and does not change the presenter's own fields.
     */
    public void loadRadioInfo() {
        if (isActivityDestoryed()) {
            return;
        }
        RadioRequests.getInstance()
                .fetchRadioRrama(getUI().getPageName(), getSetId(), getContentId(), new ApiResponseCallback<ResponseRadioRrama>() {
                    @Override
                    public void onSuccess(ResponseRadioRrama response) {
                        // Missing data, an unsuccessful flag or a closed page all drop the
                        // response without any UI change.
                        if (response == null || response.getData() == null || !response.isSuccess() || !isActivityExist()) {
                            return;
                        }
                        getUI().updateDramaSet(response.getData());
                    }

                    @Override
                    public void onFailure2 (Throwable throwable) {

                    }
                });
    }

    /**
     * Whatever the outcome, the view is refreshed first; a failure or any missing level of the
     * response ends in the empty view, not in an empty list.
     */
    public void loadDramaRank(int rankListTypeDrama, long contentId, boolean haveReportEntry) {
        RadioRequests.getInstance().fetchRadioDramaRankList(getUI().getPageName(), rankListTypeDrama, contentId
                , PersonalizedRecommendManager.getRecommendOnFlag(getContext())
                , new ApiResponseCallback<ResponseRadioDramaRankList>() {
                    @Override
                    public void onSuccess(ResponseRadioDramaRankList response) {
                        if (isActivityExist()) {
                            getUI().refreshView();
                            if (response == null || !response.isSuccess() || response.getData() == null || response.getData().getRadioDramaRespList() == null) {
                                getUI().showEmptyView();
                            } else {
                                getUI().showDramaList(response.getData().getRadioDramaRespList(), haveReportEntry);
                            }

                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().refreshView();
                            getUI().showEmptyView();
                        }
                    }
                });
    }

    @Override
    public long getCurrentPKingPkId() {
        // Returns the default gift id that GiftOrderDefaults derives from this presenter; this
        // page keeps no PK state of its own.
        return GiftOrderDefaults.getDefaultGiftId(this);
    }


    /**
     * Sends one gift record for a set and playback position; the call is skipped when the page is
     * gone or the goods is null.
     */
    public void reportGiftToServer(DataGoods goods, long setId, long progress, boolean continuous,
                                      int hitCombo) {
        if (!isActivityExist()) {
            return;
        }
        if (goods == null) {
            return;
        }
        // isNamed and lottieId stay 0 when the goods has no extra response.
        int isNamed = 0;
        long lottieId = 0;
        if (goods.getGoodsExtraResp() != null) {
            isNamed = goods.getGoodsExtraResp().getIsNamed();
            lottieId = goods.getGoodsExtraResp().getLottieId();
        }

        // The continuous flag is sent as 1 or 0, and the level, awake and collect-style data are
        // passed straight from the goods.
        GiftApiModel.getDefault().reportGiftMessage(getUI().getPageName(), 2, setId,
                progress, goods.getOrderNo(), goods.getId(), hitCombo, continuous ? 1 : 0,
                isNamed, lottieId,goods.getCollectGiftStyleId(),goods.getGoodsLevelResp(),goods.getGoodsAwakeResp(),null);
    }

    public OnSimpleGiftOperationListener getGiftOperationListener() {
        return giftOperationListener;
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        if (null != bigGiftPanel) {
            bigGiftPanel.resetGift();
            bigGiftPanel.onDestroy();
        }
        // Unregisters the player listener that onUICreate added.
        RadioPlayServiceManager.getInstance().removeListener(dramaSetListener);
    }

    /**
     * 角色人气榜点击
     */
    @Override
    public void onMoreClick() {
        // Opens the role popularity rank for the stored contentId.
        RolePopularityRankActivity.start(getContext(), contentId);
    }

    /**
     * cv点击，跳转直播间、主页或者展示cv介绍
     */
    @Override
    public void onActorClick(long uid, DataCVInfo cvInfo, DataLiveRoomInfo liveRoomInfo) {
        //点击直播的cv条目，跳转直播间
        int type;
        if (liveRoomInfo != null && liveRoomInfo.getStatus() == 4) {
            LiveNavigator service = JumpServiceLocator.getInstance().getLiveJumpService();
            if (service != null && drama != null) {
                JumpParams jumpParams = new JumpParams();
                // Radio dramas and other works use different live-room source types, 22005 and
                // 23005.
                jumpParams.sourceType =
                        drama.isRadio() ? 22005L : 23005L;
                jumpParams.contentId = getContentId();
                service.jumpToLiveRoom(getContext(), getUI().getPageName(), liveRoomInfo.getRoomId(), jumpParams);
            }
            type = 1;
        } else if (uid <= 0) {
            //uid无效时弹框展示cv介绍，不做跳转
            showCvIntroduceDialog(cvInfo);
            type = 3;
        } else {
            String url = SchemeUrls.userInfoUrl(uid);
            RouteUtils.jump(getContext(), url);
            type = 2;
        }
        // Keys are added only when their source objects exist, but the jump type and work id are
        // always sent.
        HashMap<String, String> param = new HashMap<>(8);
        if (cvInfo != null) {
            param.put("cvId", String.valueOf(cvInfo.getCvId()));
            DataLogin logigResp = cvInfo.getCvResp();
            if (logigResp != null) {
                param.put("userId", String.valueOf(logigResp.getUid()));
            }
        }
        param.put("user_jump_type", String.valueOf(type));
        if (liveRoomInfo != null) {
            param.put("living_room", String.valueOf(liveRoomInfo.getId()));
        }
        param.put("workId", String.valueOf(getContentId()));
        AnalyticsTracker.trackWithParams(getContext(), "default", "cv_userhead_click", "1", param, getUI().getCurrentPageId(), getUI().getSourcePageId());
    }

    @Override
    public void onFollowStateChanged(int state, long uid, boolean follow) {
        // When drama is non-null, dramaSet is non-null as well, because updateDramaSet assigns
        // drama only after it has assigned dramaSet; that is why dramaSet is read here without its
        // own check.
        HashMap<String, String> param = new HashMap<>(8);
        param.put("user", String.valueOf(uid));
        param.put("cv_follow_type", String.valueOf(3));
        if (drama != null) {
            param.put("workId", String.valueOf(contentId));
            param.put("biz_type", String.valueOf(drama.getBizType()));
            param.put("setId", String.valueOf(dramaSet.getSetId()));
            param.put("setType", String.valueOf(dramaSet.getType()));
        }
        // Following logs "follow_click" and unfollowing logs "cv_unfollow_click"; the second event
        // marks follow as 2 and unfollow as 1.
        String eventKey = "follow_click";
        if (!follow) {
            eventKey = "cv_unfollow_click";
        }
        AnalyticsTracker.trackWithParams(getContext(), "default", eventKey, "1", param, getUI().getCurrentPageId(), getUI().getSourcePageId());
        HashMap<String, String> radioParams = new HashMap<>(4);
        radioParams.put("Um_Key_radioID", String.valueOf(getContentId()));
        radioParams.put("Um_Key_setID", String.valueOf(getSetId()));
        radioParams.put("Um_Key_button_type2", follow ? "2" : "1");
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_sc_follow_button", radioParams);
    }

    @Override
    public void onLivingItemClick(long uid, DataLiveRoomInfo liveInfo) {
        // A null room does nothing at all; otherwise the analytics are sent even when the jump is
        // skipped because the service or the drama is missing.
        if (liveInfo != null) {
            LiveNavigator service = JumpServiceLocator.getInstance().getLiveJumpService();
            if (service != null && drama != null) {
                JumpParams jumpParams = new JumpParams();
                // Living-list jumps use the source types 22007 and 23007, separate from the
                // CV-header jumps.
                jumpParams.sourceType =
                        drama.isRadio() ? 22007L : 23007L;
                jumpParams.contentId = getContentId();
                DataRoomAdv roomAdv = liveInfo.getRoomAdvCommon();
                // Advert data is attached to the jump only when the room advert has a non-zero
                // entry message id.
                if (roomAdv != null && roomAdv.getEntryMessageId() != 0) {
                    LiveAdvReporter.Companion.applyAdvToMessage(liveInfo, jumpParams);
                }
                service.jumpToLiveRoom(getContext(), getUI().getPageName(), liveInfo.getRoomId(), jumpParams);
            }
            //上报埋点
            HashMap<String, String> param = new HashMap<>(4);
            param.put("cvId", String.valueOf(uid));
            param.put("living_room", String.valueOf(liveInfo.getId()));
            param.put("workId", String.valueOf(getContentId()));
            AnalyticsTracker.trackWithParams(getContext(), "default", "cv_living_card_click", "1", param, getUI().getCurrentPageId(), getUI().getSourcePageId());
            HashMap<String, String> radioParams = new HashMap<>(2);
            radioParams.put("Um_Key_roomID", String.valueOf(liveInfo.getRoomId()));
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_live_work_click", radioParams);
        }
    }

    /**
     * sc卡片点击，跳转主页或者展示cv介绍
     */
    @Override
    public void onActorFollow(long uid, DataCVInfo cvInfo) {
        // Same rule as the non-live branches of onActorClick: an invalid uid shows the CV
        // introduction and a valid one opens the profile; button_type3 records 2 or 1 to match.
        if (uid <= 0) {
            showCvIntroduceDialog(cvInfo);
        } else {
            RouteUtils.jump(getContext(), SchemeUrls.userInfoUrl(uid));
        }
        HashMap<String, String> radioParams = new HashMap<>(8);
        radioParams.put("Um_Key_radioID", String.valueOf(getContentId()));
        radioParams.put("Um_Key_setID", String.valueOf(getSetId()));
        if (getDramaSet() != null) {
            radioParams.put("Um_Key_setType", String.valueOf(getDramaSet().getType()));
        }
        radioParams.put("Um_Key_button_type3", uid <= 0 ? "2" : "1");
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_sc_card", radioParams);
    }

    public void onActorMoreClick() {
        // Nothing happens before a set is loaded, since the actor list needs the set's title and
        // biz type.
        if (dramaSet == null) {
            return;
        }
        ActorListActivity.startWithBizType(getContext(), dramaSet.getSetTitle(), setId, dramaSet.getBizType());
        HashMap<String, String> radioParams = new HashMap<>(4);
        radioParams.put("Um_Key_radioID", String.valueOf(getContentId()));
        radioParams.put("Um_Key_setID", String.valueOf(getSetId()));
        radioParams.put("Um_Key_setType", String.valueOf(dramaSet.getType()));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_sc_detail_button", radioParams);
    }

    /**
     * role点击事件
     *
     * @param roleId 角色id
     */
    @Override
    public void onRoleClick(long roleId) {
        // The role page opens first, then two events are sent: one with the page ids and role, and
        // one that carries the radio id as params and the role id as the extension.
        RadioPopularityRoleActivity.start(getContext(), roleId);
        HashMap<String, String> radioMap = new HashMap<>(4);
        radioMap.put("Um_Key_NowPage", getUI().getCurrentPageId());
        radioMap.put("Um_Key_SourcePage", getUI().getSourcePageId());
        radioMap.put("Um_Key_radioID", String.valueOf(contentId));
        radioMap.put("Um_Key_roleID", String.valueOf(roleId));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_role_card", radioMap);
        Map<String, String> activityParam = new HashMap<>(1);
        activityParam.put("radioId", String.valueOf(getContentId()));
        Map<String, String> params = new HashMap<>(1);
        params.put("roleId", String.valueOf(roleId));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "click_character_icon").setType("1").setCurrentPageId(getUI().getCurrentPageId()).setSourcePageId(getUI().getSourcePageId()).setParams(activityParam).setExtension(params).report();
    }

    /**
     * 查看原文跳转
     *
     * @param url     url
     * @param isTopic 是否为顶部点击
     */
    public void showOriginalText(String url, Boolean isTopic) {
        // isTopic is unboxed when the position is built, so a null value would throw after the
        // jump has already happened.
        RouteUtils.jump(getContext(), url);
        HashMap<String, String> putParams = new HashMap<>(2);
        putParams.put("radioId", String.valueOf(getContentId()));
        putParams.put("position", isTopic ? "top" : "staff_list");
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default", "vieworiginaltext_click").setType("1").setParams(putParams).report();
    }

    /**
     * Checks feeding against the set's origin drama response, not against the drama response used
     * elsewhere on the page; a missing set or origin drama means feeding is not allowed.
     */
    public boolean canFeed() {
        if (dramaSet == null) {
            return false;
        }
        DataRadioDrama radioDramaResp = dramaSet.getOriginRadioDramaResp();
        if (radioDramaResp == null) {
            return false;
        }
        return radioDramaResp.isCanFeed();
    }

    /**
     * Writes into the caller's map and does nothing when the map or the set is missing; localstate
     * is 2 for offline playback and 1 otherwise.
     */
    public void fillReportParams(Map<String, String> map) {
        if (map == null) {
            return;
        }
        if (dramaSet == null) {
            return;
        }
        map.put("radioId", String.valueOf(dramaSet.getRadioDramaId()));
        map.put("biztype", String.valueOf(dramaSet.getBizType()));
        map.put("payType", String.valueOf(dramaSet.getPayType()));
        map.put("vipFree", String.valueOf(dramaSet.getVipFree()));
        map.put("radiostatus", String.valueOf(dramaSet.getStatus()));
        map.put("radiosetId", String.valueOf(dramaSet.getSetId()));
        map.put("radiosetstate", String.valueOf(DramaParamUtils.getSetState(dramaSet)));
        map.put("localstate",
                String.valueOf(RadioPlayServiceManager.getInstance().isOfflinePlay() ? 2 : 1));
    }

    /**
     * 展示cv介绍的弹窗
     *
     * @param cvInfo cv数据
     */
    private void showCvIntroduceDialog(DataCVInfo cvInfo) {
        // A null cvInfo still opens the dialog, with empty avatar, name, role and studio fields.
        if (getContext() == null) {
            return;
        }
        CommonUseDialog dialog = new CommonUseDialog(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.radio_item_cv_introduce, null);
        AvatarImageView avatar = view.findViewById(R.id.av_header);
        DataLogin logigResp = new DataLogin();
        logigResp.setHeadPortraitUrl(cvInfo != null ? cvInfo.getCvHeadUrl() : null);
        avatar.setData(logigResp);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvIntroduce = view.findViewById(R.id.tv_introduce);
        TextView tvStudio = view.findViewById(R.id.tv_studio);
        tvName.setText(cvInfo != null ? cvInfo.getCvNickname() : null);
        tvIntroduce.setText(cvInfo != null ? cvInfo.getRole() : null);
        tvStudio.setText(cvInfo != null ? cvInfo.getOrganization() : null);
        // The dialog shows only the custom view and a close button, with no title and no buttons.
        dialog.setCustomCenterView(view).setCloseBtnVisibility(View.VISIBLE).hideTitleView().hideButtonView().show();
    }

    public void loadRolePopularity() {
        // A call while a page is still loading is dropped, not queued, so a fast scroll cannot
        // request the same page twice.
        if (requesting) {
            return;
        }
        requesting = true;

        RadioRequests.getInstance().fetchRolePopularity(getUI().getPageName(), contentId, rolePage, pageSize, new ApiResponseCallback<ResponseRolePopularity>() {
            @Override
            public void onSuccess(ResponseRolePopularity response) {
                // The flag is cleared before the page-alive check, so a late response never leaves
                // paging blocked.
                requesting = false;
                if (!isActivityExist() || response == null) {
                    return;
                }
                DataRolePopularity data = response.getData();
                if (data == null) {
                    return;
                }
                List<DataDramaRoleResp> temp = data.getDramaRoleInfoList();
                // The first page is passed to appendRoleList and later pages to showRoleList.
                if (rolePage == 1) {
                    getUI().appendRoleList(temp);
                } else {
                    getUI().showRoleList(temp);
                }
                // Advances only after a response with data, so a failed or empty response makes
                // the next call fetch the same page again.
                rolePage++;
            }

            @Override
            public void onFailure2(Throwable throwable) {
                requesting = false;
            }
        });
    }

    @Override
    public void onLoadMore() {
        // List scroll callback that asks for the next role popularity page.
        loadRolePopularity();
    }


    public void reportTagClick(long tagId, int tagType) {
        // Tag clicks before a set is loaded are not reported.
        if (dramaSet == null) {
            return;
        }
        HashMap<String, String> maps = new HashMap<>(2);
        maps.put("tag_id", String.valueOf(tagId));
        maps.put("tag_type", String.valueOf(tagType));

        HashMap<String, Object> params = new HashMap<>(8);
        DataLogin loginResp = ServiceHub.getInstance().getAccountService().getAccount();
        if (loginResp != null) {
            params.put("uid", String.valueOf(loginResp.getUid()));
            params.put("member_type", String.valueOf(loginResp.getMemberType()));
        }
        params.put("radioId", String.valueOf(dramaSet.getRadioDramaId()));
        params.put("radiosetId", String.valueOf(dramaSet.getSetId()));
        params.put("biz_type", String.valueOf(dramaSet.getBizType()));
        params.put("setType", String.valueOf(dramaSet.getType()));
        DataRadioDrama drama = dramaSet.getRadioDramaResp();
        if (drama != null) {
            // audio_charge_type is 4 for a drama that is paid per set, otherwise the set's own
            // charge type.
            params.put("audio_charge_type", String.valueOf(
                    (drama.isSetPayType()) ? 4 : dramaSet
                            .getChargeType()));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "click_radio_label").setType("1").setParams(maps).setPmObject(params).report();
    }

    public void reportTouweiClick(int touweiButtonStatus) {
        // getDramaSet() is dereferenced before any check, so a set has to be loaded before this is
        // called.
        DataRadioDramaSet set = getDramaSet();
        DataRadioDrama drama = set.getRadioDramaResp();
        if (getUI() == null || getUI().isDestoryed()) {
            return;
        }
        if (drama != null) {
            Map<String, String> params = DramaParamUtils.buildSetParams(set, drama, false);
            Map<String, String> putParams = new HashMap<>(4);
            putParams.put("touweibuttonstate", String.valueOf(touweiButtonStatus));
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "pay_gold", "click_radio_touwei").setType("1").setCurrentPageId(getUI().getCurrentPageId()).setSourcePageId(getUI().getSourcePageId()).setParams(params).setExtension(putParams).report();
        }
    }

    /**
     * Biz type of the current drama, or 0 before one is loaded; getBizType returns the set's value
     * instead.
     */
    public int getDramaBizType() {
        if (drama == null) {
            return 0;
        }
        return drama.getBizType();
    }

    public long getContentId() {
        return contentId;
    }

    @Override
    public FragmentManager getFragmentManager() {
        // Gives the gift components null unless the gift panel has been opened and the UI is still
        // alive with an activity.
        if (isActivityDestoryed() || getUI().getActivity() == null || null == fragmentManager) {
            return null;
        }
        return fragmentManager;
    }

    @Override
    public OnClickGoGashaponListener getGoGashaponListener() {
        return goGashaponListener;
    }

    /**
     * 展示送礼动画
     */
    public void showGiftInPanel(DataGoods goods, boolean show, boolean isSelf) {
        // Animations are dropped once the page is gone; otherwise the panel is created on demand
        // and told whether the gift is the user's own.
        if (!isActivityExist()) {
            return;
        }
        if (goods == null) {
            return;
        }
        initBigGiftPanel();
        bigGiftPanel.showSendGift(goods, show, isSelf);
    }

    @Override
    public void drawCardShow() {
        AppLogger.radioInfo(TAG, "drawCardShow");
        initBigGiftPanel();
        bigGiftPanel.setShowDrawCard(true);
        bigGiftPanel.pauseGiftAnimation(false);
    }

    @Override
    public void drawCardHide() {
        AppLogger.radioInfo(TAG,"drawCardHide");
        // Creating the panel here too means show and hide work in either order, even if no gift
        // was animated before.
        initBigGiftPanel();
        bigGiftPanel.setShowDrawCard(false);
        bigGiftPanel.resumeGiftAnimation();
    }

    public long getSetId() {
        return setId;
    }

    public int getBizType() {
        return bizType;
    }


    /**
     * 打开礼物面板
     *
     * @param fragmentManager 礼物面板所用的FragmentManager
     */
    public void openGiftPanel(FragmentManager fragmentManager) {
        // The panel needs the set and its origin drama, whose owner and id say who receives the
        // gifts; without them nothing opens and fragmentManager stays unset.
        if (null == getDramaSet()) {
            AppLogger.radioInfo(TAG, "dataRadioDramaSet is null");
            return;
        }

        DataRadioDrama originRadioDrama = getDramaSet().getOriginRadioDramaResp();
        if (null == originRadioDrama) {
            AppLogger.radioInfo(TAG, "originRadioDrama is null");
            return;
        }

        // Stored before opening, because combo overlays and getFragmentManager depend on this
        // manager.
        this.fragmentManager = fragmentManager;

        // The "12" entry source matches getEnterSource, and the UI hash code ties the panel to
        // this page for later removal.
        JumpGiftPanelManager.getInstance().openRadioGiftFragment(
                this.fragmentManager,
                getDramaSet().getBizType(),
                originRadioDrama.getOwnerId(),
                originRadioDrama.getRadioDramaId(),
                getDramaSet().getSetId(),
                "12",
                getUI().hashCode(),
                giftOperationListener,
                giftOrderCreator,
                goGashaponListener);

        // Pushes the panel's tag onto the dialog stack; onGiftFragmentDismiss pops it.
        DialogStackManager.getInstance().addTag("BaseGiftPanelFragment");
    }

    @Override
    public boolean isAddBlack() {
        return false;
    }

    @Override
    public boolean isJoinFansGroup(long targetId) {
        return false;
    }

    @Override
    public int getFansGroupLevel(long targetId) {
        return 0;
    }

    @Override
    public String getEnterSource() {
        // Same entry source that openGiftPanel passes to the gift panel.
        return "12";
    }

    @Override
    public void showGiftListTab() {
        // Switches the page to its gift list tab, but only while the page still exists.
        if (isActivityExist()) {
            getUI().onGiftClick();
        }
    }

    @Override
    public void onUrlClick(String url) {
        // Links in the intro are treated as original-text links shown at a non-top position.
        showOriginalText(url,false);
    }

    @Override
    public int getCurrentPlayerProgress() {
        // Read from the player service each time, so it is the live position, not the stored one.
        return RadioPlayServiceManager.getInstance().getCurrentProgress();
    }

    @Override
    public int getUIHashCode() {
        return getUI().hashCode();
    }

    @Override
    public void reportGiftMessage(long targetId, long setId, long contentId, int currentProgress,DataGoods goods, boolean continuous) {
        reportGiftToServer(goods,setId,currentProgress,continuous,goods.getCount());
    }
}
