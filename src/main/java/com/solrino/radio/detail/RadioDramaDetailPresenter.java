/*
 * Drives the radio drama detail screen. It reads the drama id from the launching intent and
 * fetches the drama, switch flags, advert plan, ranking, main cast and role popularity through the
 * request singletons, then pushes each result to the view returned by getUI(). The fetched
 * DataRadioDrama in radioDrama is the state most methods share; until the first detail response
 * arrives, those methods fall back to false, 0 or null. The presenter is also the listener and
 * upper-business presenter for the gift panel, double-hit fragments, draw-card page, auto-buy
 * manager and the page's list views, so gift sends, purchases, quality picks and clicks come back
 * here and end in analytics reports. onUICreate must run before the gift panel opens, because it
 * creates the gift order creator; openGiftPanel then stores the FragmentManager that the
 * double-hit callbacks need.
 */
package com.solrino.radio.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import app.network.ApiClient;
import app.pay.ConsumeReporter;
import app.radio.callback.RadioDramaSetListener;
import app.radio.callback.RadioItemInfo;
import app.radio.listener.SoundQualityListener;
import app.appinit.AppResources;
import advert.AdvertPlanRepository;
import analytics3.AnalyticsUtil;
import app.config7.SchemeUrls;
import app.config7.UrlConfig;
import account.ServiceHub;
import account.UserSession;
import chat.JumpServiceLocator;
import chat.LiveNavigator;
import noble.JumpParams;
import net.lanvotro.NetworkUtils2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import adv.LiveAdvReporter;
import radio.RadioPlayReporter;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.basemodule.utils.PersonalizedRecommendManager;
import com.solrino.basemodule.view.UserInfoCombineLayout;
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper;
import com.solrino.collect.rank.data.ResponseRadioDramaRankList;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdvertPlanBean;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.common.BizType;
import com.solrino.data.common.DataOrder;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomAdv;
import com.solrino.data.radio.DataCVInfo;
import com.solrino.data.radio.DataDramaRoleResp;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataRadioSoundQuality;
import com.solrino.data.radio.DataSeasonInfo;
import com.solrino.data.share.DataPersonShareContent;
import com.solrino.data.share.DataShareContent;
import com.solrino.gift.listener.BackpackCallback;
import com.solrino.gift.listener.OnClickGoGashaponListener;
import com.solrino.gift.listener.OnDrawCardListener;
import com.solrino.gift.listener.OnReportDrawCardGiftListener;
import com.solrino.gift.listener.OnSimpleGiftOperationListener;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.createorder.GiftOrderDefaults;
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
import com.solrino.radio.network.data.DataAboutRadioBaseInfo;
import com.solrino.radio.network.data.DataRadioDramaSwitch;
import com.solrino.radio.network.data.DataRolePopularity;
import com.solrino.radio.network.response.ResponseRadioDrama;
import com.solrino.radio.network.response.ResponseRadioDramaSwitch;
import com.solrino.radio.network.response.ResponseRadioMainPerformList;
import com.solrino.radio.network.response.ResponseRolePopularity;
import com.solrino.radio.play.CommonGiftProxy;
import com.solrino.radio.play.autobuy.RadioAutoBuyManager;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.role.RadioPopularityRoleActivity;
import com.solrino.radio.role.popularity.RolePopularityRankActivity;
import com.solrino.radio.utils.DramaParamUtils;
import com.solrino.radio.utils.RadioPrefsUtils;
import com.solrino.radio.view.RadioDramaHelpCardView;
import com.solrino.radio.view.RadioDramaLivingListView;
import com.solrino.radio.view.RadioExchangeView;
import com.solrino.radio.view.SeasonAdapter;
import com.solrino.response.DataAdvertPlanResponse;
import com.solrino.response.LiveRoomPriceResponse;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponsePersonShareContent;
import com.solrino.router.share.ShareProvider;
import com.solrino.sharedbox.advevent.AdvertReportHelper;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.radio.FavoriteChangedEvent;
import com.solrino.sharedbox.radio.RadioDramaRoleView;
import com.solrino.sharedbox.radio.RadioDramaScListView;
import com.solrino.sharedbox.radio.RadioFavoriteEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Most interface methods forward to one of the request or report helpers below. isAddBlack,
 * isJoinFansGroup, getFansGroupLevel and getCurrentPlayerProgress answer with fixed values.
 */
public class RadioDramaDetailPresenter extends BasePresenter2<RadioDetailFullView>
        implements RadioDramaScListView.ScItemListener, RadioDramaLivingListView.OnLivingItemClickListener,
        RadioDramaSetListener, UserInfoCombineLayout.CombineLayoutCallBack,
        SoundQualityListener, RadioDramaRoleView.RoleClickListener, SeasonAdapter.SeasonClickListener,
        RadioDramaHelpCardView.OnHelpClickListener, RadioExchangeView.OnExchangeClickListener,
        ExchangeFoxVolumeDialogFragment.ExchangeListener, OnDrawCardListener,
        OnReportDrawCardGiftListener,
        IGiftUpperBusinessPresenter {

    /**
     * Log tag for every AppLogger.radioInfo call made by this presenter.
     */
    public static final String TAG = "RadioDramaDetailPresenter";
    //广播剧id
    private long radioId;
    /**
     * Drama id held before the last switchRadioDrama call. initFromIntent sets it equal to
     * radioId, so isRadioChanged reports false until a switch stores a different id.
     */
    private long lastRadioId;
    private String sourcePageName;
    /**
     * Taken from the launching intent and only handed back through its getter.
     */
    private String recommendSourcePageName;
    private long pendingSetId;
    /**
     * Set id chosen through setLastWatchSetId. getCurrentSetId prefers it only while the loaded
     * drama still contains it, so an id left over from another drama is skipped.
     */
    private long watchSetId;
    /**
     * Intent value handed to setCommentCount once, on the first detail load, and then reset to 0
     * so that later reloads pass 0.
     */
    private int popViewType;
    /**
     * Replaced whole by each successful response in loadRadioDetail or loadRadioDrama, and never
     * set back to null here, so it can still hold the previous drama after a failed load.
     */
    private DataRadioDrama radioDrama;
    /**
     * Drama owner copied from the detail response only when the response carries one.
     * openGiftPanel and shareRadioDrama do nothing while it is null.
     */
    private DataLogin authorInfo;
    private int fromPage;
    /**
     * The quality currently in effect. onDismiss clears it together with the pending one.
     */
    private DataRadioSoundQuality selectedSoundQuality;
    /**
     * A quality the access check refused, kept until applyPendingSoundQuality finds a network and
     * a KVip account.
     */
    private DataRadioSoundQuality pendingSoundQuality;
    /**
     * Set only by openGiftPanel. The double-hit callbacks return early while it is null.
     */
    private FragmentManager fragmentManager;
    /**
     * Created once in onUICreate and shared by the gift panel, the draw-card page and both
     * double-hit fragments, so they all place orders through the same creator.
     */
    private IGiftOrderCreator giftOrderCreator;
    private CommonGiftProxy bigGiftController;
    /**
     * Exists only after initAutoBuy. Until then autoBuySet and the purchase branch of onBuyClick
     * do nothing.
     */
    private RadioAutoBuyManager autoBuyHelper;
    /**
     * Next role-popularity page to request, starting at 1. It advances after each successful page
     * and goes back to 1 in switchRadioDrama.
     */
    private int rolePage = 1;
    private int rolePageSize = 10;
    /**
     * Blocks overlapping role-popularity requests. Both the success callback and the failure
     * callback clear it.
     */
    private boolean rolePopularityLoading;

    /**
     * Callbacks the gift panel and order creator call after a send. Every report from here passes
     * the current radioId as the room id and 0 as the receiver id.
     */
    private OnSimpleGiftOperationListener giftOperationListener = new OnSimpleGiftOperationListener() {
        @Override
        public void giftSendSuccessReport(DataGoods item, boolean isDoubleHit, long box, long lun) {
            // A single send reports the item's own count. The double-hit end callback below
            // reports the combined count it is given instead.
            reportGiftSend(item, getRadioId(), 0L, isDoubleHit, item.getCount());
        }

        @Override
        public void giftDoubleHitEndReport(DataGoods item, long goodsId, long customGiftId, int giftRound,
                boolean isDoubleHit, int count, long box, long lun, long amount) {
            reportGiftSend(item, getRadioId(), 0L, isDoubleHit, count);
        }

        @Override
        public void showGiftAnim(DataGoods giftItem, boolean isDoubleHit, boolean hideAnim, long box, long lun) {
            playBigGiftAnim(giftItem, isDoubleHit, hideAnim);
            // The sticky event with type 2 is posted only when the animation is visible. Posting
            // it sticky lets subscribers that register later still receive it.
            if (!hideAnim) {
                EventBusHelper.postSticky(new RadioFavoriteEvent(2, getRadioId()));
            }
        }

        @Override
        public void onDrawCardClickSuccess(DrawCardParam drawCardParam, DataLogin dataLogin) {
            // The callback can arrive after the page has gone, so the activity state is checked
            // before the host fragment manager is touched.
            if (RadioDramaDetailPresenter.this.isActivityDestoryed()) {
                return;
            }
            DrawCardUtil.jumpToDrawCardPage(getUI().getHostFragmentManager(), RadioDramaDetailPresenter.this,
                    RadioDramaDetailPresenter.this, drawCardParam, dataLogin, giftOrderCreator);
        }

        @Override
        public void onGiftCardClick(long radioId, long activityId, int cardType, DataBigCardParam giftCardItem) {
            if (giftCardItem != null) {
                // Stamps the card with this page's UI hash code, the same value getUIHashCode
                // returns. The context is cast to FragmentActivity, so the host must be one.
                giftCardItem.mRootFromPageHashCode = RadioDramaDetailPresenter.this.getUIHashCode();
            }
            GiftBigCardDialogHelper.show((FragmentActivity) getContext(), radioId, activityId, cardType, giftCardItem);
        }

        @Override
        public void showBigGiftDoubleHitFragment(DataGoods giftItem, long receiverId, long contentId, int autoType,
                int giftCount, long box, long lun, long amount) {
            if (RadioDramaDetailPresenter.this.isActivityDestoryed()) {
                return;
            }
            // The manager is stored only by openGiftPanel, so a double-hit request that comes
            // earlier is dropped.
            if (fragmentManager == null) {
                return;
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Removing any fragment that already holds the tag, in the same transaction as the
            // add, keeps at most one double-hit fragment on screen.
            Fragment fragment = fragmentManager.findFragmentByTag("double_hit_fragment");
            if (fragment != null) {
                fragmentTransaction.remove(fragment);
            }
            // The receiver id and lun passed on come from the gift item, not from the callback
            // parameters, and 0 is passed for the extra id argument.
            BigGiftDoubleHitBaseFragment doubleHitFragment
                    = RadioBigGiftDoubleHitFragment.newInstance(giftItem, giftItem.getGiftReceiverID(), contentId, giftItem.getLun(),
                    //autoType
                    autoType, getRadioId(), 0L, giftCount, box);
            doubleHitFragment.setGiftOrderCreator(giftOrderCreator);
            // Confirming the not-enough dialog reopens the gift list through showGiftListTab,
            // which does nothing once the activity is gone.
            doubleHitFragment.setOnGiftNotEnoughClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    RadioDramaDetailPresenter.this.showGiftListTab();
                }
            });
            fragmentTransaction.add(doubleHitFragment, "double_hit_fragment");
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state. The cost is that the fragment may not be restored afterwards.
            fragmentTransaction.commitAllowingStateLoss();
        }

        @Override
        public void showGiftDoubleHitFragment(DataGoods giftItem, long receiverId, long contentId, int autoType,
                int giftCount, long box, long lun, long amount) {
            // Same flow as the big-gift callback above, but it builds the regular double-hit
            // fragment. Both use the same tag, so either one replaces the other.
            if (RadioDramaDetailPresenter.this.isActivityDestoryed()) {
                return;
            }
            if (fragmentManager == null) {
                return;
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragment = fragmentManager.findFragmentByTag("double_hit_fragment");
            if (fragment != null) {
                fragmentTransaction.remove(fragment);
            }
            GiftDoubleHitBaseFragment doubleHitFragment
                    = RadioGiftDoubleHitFragment.newInstance(giftItem, giftItem.getGiftReceiverID(), contentId, giftItem.getLun(),
                    //autoType
                    autoType, getRadioId(), 0L, giftCount, box);
            doubleHitFragment.setGiftOrderCreator(giftOrderCreator);
            doubleHitFragment.setOnGiftNotEnoughClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    RadioDramaDetailPresenter.this.showGiftListTab();
                }
            });
            fragmentTransaction.add(doubleHitFragment, "double_hit_fragment");
            fragmentTransaction.commitAllowingStateLoss();
        }
    };

    private OnClickGoGashaponListener gashaponListener = new OnClickGoGashaponListener() {
        @Override
        public void goGashapon(DataGoods giftItem, int fromType, BackpackCallback backpackCallback) {
            // Forwards gachapon clicks to the gift module service with the page name, the fixed
            // value 3, the current radio id and 0 as the second id.
            ServiceHub.getInstance().getGiftModuleService().gachaponGo(giftItem, fromType, getUI().getPageName(),
                    3, getRadioId(), 0L, backpackCallback);
        }
    };

    @Override
    public int getUIHashCode() {
        // Hash of the view object rather than of the presenter. openGiftPanel and shareRadioDrama
        // pass the same value through getUI().hashCode().
        return getUI().hashCode();
    }

    @Override
    public long getCurrentPKingPkId() {
        return GiftOrderDefaults.getDefaultGiftId(this);
    }

    /**
     * Runs when the auto-buy manager reports a purchase. It marks the drama as a favourite and
     * starts a reload without the first-load steps. showDramaInfo then runs before that response
     * arrives, so it shows the radioDrama held before the reload.
     */
    private Function1<List<Long>, Unit> autoBuyCallback = new Function1<List<Long>, Unit>() {
        @Override
        public Unit invoke(List<Long> list) {
            if (!isActivityExist()) {
                return null;
            }
            ToastUtils.show(getString(R.string.buy_success));
            getUI().updateFavoriteState(getRadioId(), true, false);
            loadRadioDetail(false, getRadioId(), false);
            getUI().showDramaInfo(getRadioDrama());
            return null;
        }
    };

    public int getBizType() {
        // Returns 0 before the detail has loaded, and every caller passes that 0 on as the biz
        // type.
        if (null == radioDrama) {
            return 0;
        }
        return radioDrama.getBizType();
    }

    @Override
    public FragmentManager getFragmentManager() {
        // Returns null once the activity is destroyed, so gift components that call this must
        // handle null.
        if (isActivityDestoryed()) {
            return null;
        }
        return getUI().getHostFragmentManager();
    }

    @Override
    public OnClickGoGashaponListener getGoGashaponListener() {
        return gashaponListener;
    }

    @Override
    public String getEnterSource() {
        // Fixed enter-source code. openGiftPanel passes the same literal directly.
        return "11";
    }

    public OnSimpleGiftOperationListener getGiftOperationListener() {
        return giftOperationListener;
    }

    public long getRadioId() {
        return radioId;
    }

    @Override
    public void onDismiss() {
        // Closing the quality dialog discards both the applied quality and any pending one, so a
        // later applyPendingSoundQuality has nothing to apply.
        pendingSoundQuality = null;
        selectedSoundQuality = null;
    }

    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
        // The null guard keeps the existing creator, and the listener wiring bound to it, when the
        // UI is created again.
        if(giftOrderCreator == null)  {
            giftOrderCreator = RadioGiftOrderCreator.newInstance(getContext(), getUI(), giftOperationListener);
            giftOrderCreator.setGiftUpperBusinessPresenter(this);
        }
        ServiceHub.getInstance().getGiftModuleService().loadGiftBubbleList("22");
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        // The controller exists only if a gift animation or a draw-card callback ran. It is reset
        // before being destroyed.
        if (null != bigGiftController) {
            bigGiftController.resetGift();
            bigGiftController.onDestroy();
        }
        ServiceHub.getInstance().getGiftModuleService().releaseGiftCacheData();
        // Removes the tab params that reportRadioDetailStat registered under this presenter's own
        // hashCode, which is not the UI hash used elsewhere.
        ConsumeReporter.getInstance().removeTab(this.hashCode());
    }

    /**
     * 初始化大礼物控制器
     */
    private void initBigGiftController() {
        // Created lazily by playBigGiftAnim, drawCardShow or drawCardHide, and bound to the radio
        // id current at that moment. A later switchRadioDrama does not rebind it.
        if (bigGiftController == null) {
            bigGiftController = new CommonGiftProxy(this);
            bigGiftController.init(
                    getUI().getHostFragmentManager(),
                    R.id.new_fl_big_gift_container,
                    getUI().getRootLayout(),
                    getUI().getTabContainer(),
                    getUI().getDownloadLoadingView(),
                    getRadioId(),
                    5001);
        }
    }

    public boolean isRadioChanged() {
        // Only a switchRadioDrama call with a new id makes this true. A failed detail load calls
        // switchRadioDrama with the unchanged id, which makes it false again.
        return radioId != lastRadioId;
    }

    public List<DataCVInfo> getCvList() {
        // Null before the first detail load and whenever the drama has no CV list.
        if (radioDrama == null) {
            return null;
        }
        return radioDrama.getCvRespList();
    }

    /**
     * 刷新播放记录
     */
    public void refreshPlayRecord() {
        // Sends the current set id with 0 as the second value and no callback, so any result is
        // ignored.
        RadioRequests.getInstance().requestNoDataByLongPair(getUI().getPageName(), getCurrentSetId(), 0L, null);
    }

    public void initFromIntent(Intent intent) {
        if (intent != null) {
            // A missing extra yields 0, which makes the check below skip loading entirely.
            lastRadioId = radioId = intent.getLongExtra("radio_drama_id", 0L);
            fromPage = intent.getIntExtra("from_page", 0);
            recommendSourcePageName = intent.getStringExtra("recommend_source_page_name");
            popViewType = intent.getIntExtra("show_pop_view_type", 0);
        }

        if (radioId <= 0) {
            return;
        }
        // needIncrease is true, so the first response hides the skeleton and loading views,
        // applies popViewType and loads the rank list for radio dramas.
        loadRadioDetail(true, radioId, false);
    }

    public boolean containsSetId(long setId) {
        // Returns false for every id before the drama loads. getCurrentSetId relies on this to
        // skip stale ids.
        if (radioDrama == null) {
            return false;
        }
        List<DataRadioDramaSet> setList = radioDrama.getSetRespList();
        if (setList == null || setList.size() <= 0) {
            return false;
        }
        for (DataRadioDramaSet setData : setList) {
            if (setId == setData.getSetId()) {
                return true;
            }
        }
        return false;
    }

    public void setLastWatchSetId(long setId) {
        // Non-positive ids, and calls made before the drama loads, are ignored. The id is kept in
        // the field and also written into the held drama, so getCurrentSetId finds it by either
        // route until a reload replaces the drama.
        if (setId > 0 && radioDrama != null) {
            watchSetId = setId;
            radioDrama.setLastWatchSetId(watchSetId);
        }
    }

    /**
     * 获取当前设置的剧集
     *
     * @return 当前剧集
     */
    public DataRadioDramaSet getCurrentSet() {
        // Resolves getCurrentSetId against the set list. That id is either one found in the list
        // or the first entry's id, so the loop normally matches. A non-positive id returns the
        // first entry, which may itself be null.
        if (radioDrama == null) {
            return null;
        }

        long currentSetId = getCurrentSetId();
        List<DataRadioDramaSet> setList = radioDrama.getSetRespList();
        if (setList == null || setList.size() <= 0) {
            return null;
        }

        if (currentSetId <= 0) {
            return setList.get(0);
        }

        for (DataRadioDramaSet setData : setList) {
            if (setData != null && currentSetId == setData.getSetId()) {
                return setData;
            }
        }
        return null;
    }

    /**
     * 获取当前设置的剧集Id
     *
     * @return 剧集Id
     */
    public long getCurrentSetId() {
        // Priority order: the locally chosen watchSetId, then the drama's own lastWatchSetId, then
        // the first set's id, and otherwise 0. For example, with watchSetId 7 absent from the list
        // and lastWatchSetId 12 present, the result is 12.
        if (containsSetId(watchSetId)) {
            return watchSetId;
        }

        if (radioDrama == null) {
            return 0;
        }

        long lastWatchSetId = radioDrama.getLastWatchSetId();
        if (containsSetId(lastWatchSetId)) {
            return lastWatchSetId;
        }

        List<DataRadioDramaSet> setList = radioDrama.getSetRespList();
        if (setList != null && setList.size() > 0) {
            DataRadioDramaSet data = setList.get(0);
            if (data != null) {
                return data.getSetId();
            }
        }

        return 0;
    }

    /**
     * 获取上报用的剧集Id
     *
     * @return 剧集Id
     */
    public long getReportSetId() {
        // With no current set id, the report falls back to the first playable set, or 0 if there
        // is none. Otherwise the id is resolved again through getCurrentSet, giving 0 if that
        // finds nothing.
        if (getCurrentSetId() <= 0) {
            DataRadioDramaSet data = findPlayableSet();
            return null == data ? 0 : data.getSetId();
        } else {
            DataRadioDramaSet setData = getCurrentSet();
            if (setData == null) {
                return 0;
            } else {
                return setData.getSetId();
            }
        }
    }

    public void followCv(long actorId, boolean isFollow, String followType) {
        // The follow state in the UI is updated at once. This method only records the analytics
        // event and sends no follow request itself.
        getUI().updateFollowState(isFollow, actorId);

        HashMap<String, String> dataMap = new HashMap<>(8);
        dataMap.put("user", String.valueOf(actorId));
        dataMap.put("cv_follow_type", followType);
        // Work id and biz type are added only after the drama has loaded. Before that the event
        // carries just the user and the follow type.
        if (radioDrama != null) {
            dataMap.put("workId", String.valueOf(radioDrama.getRadioDramaId()));
            dataMap.put("biz_type", String.valueOf(radioDrama.getBizType()));
        }

        String umengEventId;
        // Follow and unfollow report different event ids with the same parameter map.
        if (isFollow) {
            umengEventId = "follow_click";
        } else {
            umengEventId = "cv_unfollow_click";
        }
        AnalyticsTracker.trackWithParams(getContext(), "default", umengEventId,
                "1", dataMap, getUI().getCurrentPageId(),
                getUI().getSourcePageId());
    }

    public void reportGiftSend(DataGoods goodsInfo,
                               long roomId, long receiverId,
                               boolean doubleHit, int count) {
        // Nothing is reported once the activity is gone. When the goods have no extra block,
        // isNamed and the lottie id default to 0.
        if (!isActivityExist()) {
            return;
        }
        if (goodsInfo == null) {
            return;
        }
        int isNamed = 0;
        long lottieId = 0;
        if (goodsInfo.getGoodsExtraResp() != null) {
            isNamed = goodsInfo.getGoodsExtraResp().getIsNamed();
            lottieId = goodsInfo.getGoodsExtraResp().getLottieId();
        }
        // Sends the fixed type 1, flattens doubleHit to 1 or 0, and passes no callback.
        GiftApiModel.getDefault().reportGiftMessage(getUI().getPageName(),
                1, roomId, receiverId,
                goodsInfo.getOrderNo(), goodsInfo.getId(), count, doubleHit ? 1 : 0, isNamed,
                lottieId, goodsInfo.getCollectGiftStyleId(), goodsInfo.getGoodsLevelResp(), goodsInfo.getGoodsAwakeResp(),
                null);
    }

    @Override
    public void reportGiftMessage(long roomId, long receiverUid, long pkId, int receiverId, DataGoods goods,
            boolean isDoubleHit) {
        if (goods == null) {
            return;
        }
        // Uses the goods' own count, so a double-hit total is reported only through
        // giftDoubleHitEndReport.
        reportGiftSend(goods, roomId, receiverId, isDoubleHit, goods.getCount());
    }

    public void openGiftPanel(FragmentManager fragmentManager) {
        // Both the drama and its owner must be loaded, because the panel opens for the owner's id
        // and the drama id.
        if (radioDrama == null) {
            AppLogger.radioInfo(TAG, "mDataRadioDrama is null");
            return;
        }
        if (authorInfo == null) {
            AppLogger.radioInfo(TAG, "mAuthorInfo is null");
            return;
        }

        // When the host context is a RadioItemInfo, its values are copied onto the drama before
        // the panel opens: getDuration is stored as the recommend position, getRecommendSource as
        // the recommend source, and getTimestamp as the fenqu type.
        if (getContext() instanceof RadioItemInfo) {
            RadioItemInfo info = (RadioItemInfo) getContext();
            radioDrama.setRecommendPosition(info.getDuration());
            radioDrama.setRecommendSource(info.getRecommendSource());
            radioDrama.setFenquType(info.getTimestamp());
        }

        // Stored for the double-hit callbacks, which add their fragments through this manager.
        this.fragmentManager = fragmentManager;
        JumpGiftPanelManager.getInstance().openRadioGiftFragment(this.fragmentManager, getBizType(),
                authorInfo.getId(), radioDrama.getRadioDramaId(), 0L,
                "11", getUI().hashCode(),
                giftOperationListener, giftOrderCreator, gashaponListener);
    }

    /**
     * 播放大礼物动画效果
     *
     * @param giftItem    礼物数据
     * @param isDoubleHit 是否是连击状态
     * @param hideAnim    是否隐藏动画
     */
    public void playBigGiftAnim(DataGoods giftItem, boolean isDoubleHit, boolean hideAnim) {
        if (!isActivityExist()) {
            return;
        }
        if (giftItem == null) {
            return;
        }
        // The controller is created on the first animation and reused afterwards.
        initBigGiftController();
        bigGiftController.showSendGift(giftItem, isDoubleHit, hideAnim);
    }

    public void shareRadioDrama(DataPersonShareContent shareContent) {
        ShareProvider shareProvider = ServiceHub.getInstance().getShareService();
        // A null share content becomes an empty one, whose null templates fillShareContent then
        // replaces with the defaults.
        if (shareContent == null) {
            shareContent = new DataPersonShareContent();
        }
        // Nothing is shared unless the share service, the owner and the drama are all present. The
        // set id comes from getReportSetId, so a drama with no current set still reports its first
        // playable set.
        if (shareProvider != null && authorInfo != null && radioDrama != null) {
            shareProvider.shareWithDetails(
                    getContext(),
                    getUI().getPageName(),
                    fillShareContent(shareContent.getWeiboTemplate()),
                    fillShareContent(shareContent.getOtherTemplate()),
                    shareContent.getCardUrl(),
                    false,
                    radioId,
                    authorInfo.getId(),
                    radioDrama.getBizType(),
                    getUI().hashCode(),
                    getReportSetId());
        }
    }

    public DataShareContent fillShareContent(DataShareContent dataShareContent) {
        // A null template gives a new content with the default description, title, thumbnail and
        // the play url. An existing one has each empty field filled in place, so the object passed
        // in is changed and returned.
        String url = UrlConfig.getRadioPlayUrl(radioId);
        if (dataShareContent == null) {
            return new DataShareContent(getString(R.string.radio_share_default_desc),
                    getString(R.string.radio_share_default_title),
                    "https://images.example/h5/9d6a643bdd3e51ea1956417eae38244e.png", url);
        } else {
            if (TextUtils.isEmpty(dataShareContent.getTitle())) {
                dataShareContent.setTitle(getString(R.string.radio_share_default_title));
            }

            if (TextUtils.isEmpty(dataShareContent.getCopywriter())) {
                dataShareContent.setCopywriter(getString(R.string.radio_share_default_desc));
            }

            if (TextUtils.isEmpty(dataShareContent.getThumbImgPicUrl())) {
                dataShareContent.setThumbImgPicUrl("https://images.example/h5/9d6a643bdd3e51ea1956417eae38244e.png");
            }

            if (TextUtils.isEmpty(dataShareContent.getUrl())) {
                dataShareContent.setUrl(url);
            }
        }
        return dataShareContent;
    }

    public void loadShareContent() {
        if (radioDrama == null) {
            return;
        }
        // The share itself runs from the callback. A failure still shares with the defaults
        // through shareRadioDrama(null), while a null success response shares nothing.
        RadioRequests.getInstance().fetchPersonShareContent(getUI().getPageName(),
                radioId, null, radioDrama.getBizType(), new ApiResponseCallback<ResponsePersonShareContent>() {
                    @Override
                    public void onFailure2(@Nullable Throwable throwable) {
                        if (isActivityExist()) {
                            shareRadioDrama(null);
                        }
                    }

                    @Override
                    public void onSuccess(ResponsePersonShareContent responseShareContent) {
                        if (isActivityExist() && responseShareContent != null) {
                            shareRadioDrama(responseShareContent.getData());
                        }
                    }
                });

        // The click is reported at once, whatever the request later returns.
        reportShareClick();
    }

    /**
     * 分享链接打点
     */
    private void reportShareClick() {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("workId", String.valueOf(radioId));
        map.put("biz_type", String.valueOf(getBizType()));
        // Adds the shared drama fields to the map. Passing null as the third argument means no
        // set-level data is added here.
        RadioPlayReporter.fillCommonParams(map, getRadioDrama(), null);
        AnalyticsTracker.trackWithParams(getContext(), "default",
                "click_radioplay_share", "1", map,
                getUI().getCurrentPageId(), getUI().getSourcePageId());

        HashMap<String, String> eventMap = new HashMap<>(2);
        eventMap.put("Um_Key_radioID", String.valueOf(radioId));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radioplay_share", eventMap);
    }

    @Override
    public void onUnlockHelp(int type) {
        // The assist request runs first. The event then records the drama and the report set id,
        // whether or not the request succeeds.
        assistRadioDrama(type);
        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("Um_Key_radioID", String.valueOf(getRadioId()));
        eventMap.put("Um_Key_setID", String.valueOf(getReportSetId()));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_role_close", eventMap);
    }

    /**
     * 构建封面下方展示的数据信息
     *
     * @param info 基础数据信息
     * @return 返回recyclerview显示的数据信息
     */
    public List<DataAboutRadioBaseInfo> buildRadioBaseInfoList(DataRadioDrama info) {
        // Always starts with the view, favourite and danmu counts. The buy count is added only
        // when positive, the free-gift count only when non-null, and the serial or finished badge
        // only for biz type 105. For example, biz type 106 with a buy count of 0 and no free-gift
        // count gives three entries.
        if (info == null) {
            return null;
        }
        List<DataAboutRadioBaseInfo> infoList = new ArrayList<>();
        infoList.add(new DataAboutRadioBaseInfo(R.drawable.radio_mb_icon_detailpage_cover_view, NumberFormatUtil.formatCount(info.getWatchCount())));
        DataAboutRadioBaseInfo collectInfo = new DataAboutRadioBaseInfo(R.drawable.radio_mb_icon_detailpage_cover_collect, NumberFormatUtil.formatCount(info.getFavoriteCount()));
        // Part values 2 here and 3 below mark the favourite and free-gift entries, so the view can
        // find them among the other entries.
        collectInfo.setPart(2);
        infoList.add(collectInfo);
        infoList.add(new DataAboutRadioBaseInfo(R.drawable.radio_mb_icon_detailpage_cover_danmu, NumberFormatUtil.formatCount(info.getDmCount())));
        // getBuyCount reads the held radioDrama, not the info argument, so the buy count always
        // belongs to the loaded drama.
        int buyCount = getBuyCount();
        if (buyCount > 0) {
            infoList.add(new DataAboutRadioBaseInfo(R.drawable.radio_mb_icon_detailpage_cover_buy, NumberFormatUtil.formatCount(buyCount)));
        }
        if (info.getFreeGiftCount() != null) {
            DataAboutRadioBaseInfo freeGiftInfo = new DataAboutRadioBaseInfo(R.drawable.radio_mb_icon_detailpage_cover_free_gift, NumberFormatUtil.formatCount(info.getFreeGiftCount()));
            freeGiftInfo.setPart(3);
            infoList.add(freeGiftInfo);
        }
        if (info.getBizType() == 105) {
            String format;
            int res;
            // End status 0 chooses the serial text and icon. Any other value chooses the finished
            // ones.
            if (info.getEndStatus() == 0) {
                format = getContext().getResources().getString(R.string.radio_in_the_serial);
                res = R.drawable.radio_mb_icon_detailpage_cover_serial;
            } else {
                format = getContext().getResources().getString(R.string.radio_has_finished);
                res = R.drawable.radio_mb_icon_detailpage_cover_end;
            }
            DataAboutRadioBaseInfo setNumInfo = new DataAboutRadioBaseInfo(res, format);
            infoList.add(setNumInfo);
        }
        return infoList;
    }

    /**
     * 是否已购买或已兑换
     *
     * @return true 是
     */
    public boolean isBuyOrExchanged() {
        // Each of these flag getters answers false before the drama loads, so the pay and exchange
        // UI stays hidden until then.
        if (radioDrama == null) {
            return false;
        }
        return radioDrama.isBuyOrExchange();
    }

    public boolean isPaidRadioDrama() {
        if (radioDrama == null) {
            return false;
        }
        return radioDrama.isPayRadioDrama();
    }

    public boolean isExchangeDrama() {
        if (radioDrama == null) {
            return false;
        }
        return radioDrama.isExchange();
    }

    /**
     * Fixed answers for the gift contract: no blacklist, no fans group, and fan level 0.
     */
    @Override
    public boolean isAddBlack() {
        return false;
    }

    @Override
    public boolean isJoinFansGroup(long uid) {
        return false;
    }

    @Override
    public int getFansGroupLevel(long uid) {
        return 0;
    }

    public long getPendingSetId() {
        return pendingSetId;
    }

    public void setPendingSetId(long pendingSetId) {
        this.pendingSetId = pendingSetId;
    }

    public void autoBuySet(DataRadioDramaSet setData) {
        // Mode 1 is passed to fetchSetBuyInfo. Before initAutoBuy the call is silently ignored.
        if (autoBuyHelper != null) {
            autoBuyHelper.fetchSetBuyInfo(setData, 1);
        }
    }

    /**
     * 应用最近选择了的音质
     */
    public void applyPendingSoundQuality() {
        // The pending quality is applied only with a network and a KVip account, and is consumed
        // so it applies once. If either check fails, it stays pending for a later call.
        if (!NetworkUtils2.isNetworkAvailable(AppResources.getInstance().getContext())) {
            return;
        }
        if (!ServiceHub.getInstance().getAccountService().isKVip()) {
            return;
        }
        if (pendingSoundQuality == null) {
            return;
        }
        selectedSoundQuality = pendingSoundQuality;
        pendingSoundQuality = null;
        getUI().showSoundQuality(selectedSoundQuality);
    }

    @Override
    public void onLoadMore() {
        // Each load-more request asks for the next page, and rolePopularityLoading blocks
        // overlapping requests.
        loadRolePopularity();
    }

    @Override
    public void onRoleClick(long roleId) {
        // Opens the role page first, then records the click twice: once as a simple key-value
        // event, and once as a builder event with the radio id as relation data and the role id as
        // extension.
        RadioPopularityRoleActivity.start(getContext(), roleId);

        HashMap<String, String> map = new HashMap<>(4);
        map.put("Um_Key_NowPage", getUI().getCurrentPageId());
        map.put("Um_Key_SourcePage", getUI().getSourcePageId());
        map.put("Um_Key_radioID", String.valueOf(radioId));
        map.put("Um_Key_roleID", String.valueOf(roleId));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_role_card", map);

        HashMap<String, String> extMap = new HashMap<>(1);
        extMap.put("radioId", String.valueOf(radioId));
        HashMap<String, String> debugExtMap = new HashMap<>(1);
        debugExtMap.put("roleId", String.valueOf(roleId));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume",
                "click_character_icon")
                .setEventType("1")
                .setCurrentPageId(getUI().getCurrentPageId())
                .setSourcePageId(getUI().getSourcePageId())
                .setRelationData(extMap)
                .setExtension(debugExtMap).send();
    }

    @Override
    public void onMoreClick() {
        RolePopularityRankActivity.start(getContext(), radioId);
    }

    @Override
    public void onBuyClick() {
        AppLogger.radioInfo(TAG, "click_radio_buy_button");
        // With the purchase button shown and auto-buy ready, the first unpurchased set is linked
        // back to its drama and handed to auto-buy. If there is no such set, nothing is bought. In
        // every other case only the price is fetched and shown.
        if (isShowPurchaseButton() && autoBuyHelper != null && radioDrama != null) {
            DataRadioDramaSet setData = radioDrama.getFirstUnpurchasedSetResp();
            if (setData != null) {
                setData.setRadioDramaResp(radioDrama);
                autoBuyHelper.fetchSetBuyInfo(setData, 1);
            }
        } else {
            loadLiveRoomPrice(false);
        }

        // Both reports run on every click, whichever branch was taken.
        reportPayButtonClick(false, 1);
        reportBuyButtonClick();
    }

    @Override
    public void onVipClick() {
        String sourceId;
        // The source id follows the promotion type: "135" for type 1, "138" for type 2, otherwise
        // "21". The same id goes to the consume reporter and to the verify-code jump.
        if (AccountUtils.isDramaPromotionType1(radioDrama)) {
            sourceId = "135";
        } else if (AccountUtils.isDramaPromotionType2(radioDrama)) {
            sourceId = "138";
        } else {
            sourceId = "21";
        }
        ConsumeReporter.getInstance().setSubScene(sourceId);
        JumpServiceLocator.getInstance().getPersonJumpService().openVerifyCode(getContext(), 1, true, sourceId, "",
                getOpenVipTitle());
        reportPayButtonClick(false, 2);
        reportBuyButtonClick();
    }

    @Override
    public void onRadioDramaSetChanged(DataRadioDramaSet currentSet) {
        if (currentSet == null) {
            return;
        }
        // A set that needs purchase only fetches the price. A pay-type set that does not need
        // purchase is passed to auto-buy. Every other set is ignored.
        if (currentSet.isSetNeedBuy()) {
            loadLiveRoomPrice(false);
        } else if (currentSet.isSetPayType()) {
            autoBuySet(currentSet);
        }
    }

    @Override
    public void onSoundQualityChanged(boolean download, DataRadioSoundQuality soundQuality) {
        if (!NetworkUtils2.isNetworkAvailable(AppResources.getInstance().getContext())) {
            return;
        }
        if (null == soundQuality) {
            return;
        }

        // The access check decides the outcome. If granted, the quality is applied, shown, saved
        // as the download preference and reported with step 0. If refused, it is reported with
        // step 2 and kept pending for applyPendingSoundQuality.
        boolean isSuccess = SoundQualityHelper.checkSoundQualityAccess(soundQuality.isMemberNeed(),
                soundQuality.getName(), radioDrama, getContext());
        if (isSuccess) {
            selectedSoundQuality = soundQuality;
            getUI().showSoundQuality(selectedSoundQuality);
            RadioPrefsUtils.putPrefWithAppContext("radio_download_sound_quality", selectedSoundQuality.getType());
            reportSoundQualityClick(getRadioDrama(), soundQuality, 0);
        } else {
            reportSoundQualityClick(getRadioDrama(), soundQuality, 2);
            pendingSoundQuality = soundQuality;
        }
    }

    public void reportRadioEvent(String paramKey, long value, String event) {
        HashMap<String, String> eventMap = new HashMap<>(2);
        eventMap.put(paramKey, String.valueOf(value));
        AnalyticsUtil.logEventWithParams(getContext(), event, eventMap);
    }

    /**
     * 查询广播剧开关与底部广告
     *
     * @param dramaId 广播剧的id
     */
    public void loadSwitchAndAdvert(long dramaId) {
        // 查询广播剧开关
        RadioRequests.getInstance().fetchRadioDramaSwitch(getUI().getPageName(), dramaId, new ApiResponseCallback<ResponseRadioDramaSwitch>() {
            @Override
            public void onSuccess(ResponseRadioDramaSwitch responseRadioDramaSwitch) {
                // The switch and advert requests are independent. Each response may arrive in
                // either order and updates only its own part of the page.
                if (isActivityDestoryed()) {
                    return;
                }
                // A missing data body leaves the playing state untouched. A missing switch block,
                // or a surround switch of 0, sets it to false.
                if (responseRadioDramaSwitch.getData() != null) {
                    DataRadioDramaSwitch switchBean = responseRadioDramaSwitch.getData().getRadioDramaSwitchResp();
                    if (switchBean != null && switchBean.getSurroundSwitch() != 0) {
                        getUI().setPlayingState(true);
                    } else {
                        getUI().setPlayingState(false);
                    }
                }
            }

            @Override
            public void onFailure2(@Nullable Throwable throwable) {
            }
        });


        // Requests the advert plan for position 10. A non-empty plan is shown and reported as
        // fetched; any other response clears the advert area by passing null.
        AdvertPlanRepository.Companion.getInstance().requestAdvertPlan(10,
                dramaId, getUI().getPageName(), null, null,
                new ApiResponseCallback<DataAdvertPlanResponse>() {
                    @Override
                    public void onSuccess(DataAdvertPlanResponse response) {
                        if (isActivityDestoryed()) {
                            return;
                        }
                        DataAdvertPlanBean advertPlanBean = response.getData();
                        if (null != advertPlanBean && advertPlanBean.getData() != null && advertPlanBean.getData().size() > 0) {
                            //展示广告
                            getUI().showAdvert(advertPlanBean);
                            AdvertReportHelper.getInstance().reportAdGetSuccess(getContext(), advertPlanBean.getData(), String.valueOf(10));
                            return;
                        }
                        getUI().showAdvert(null);
                    }

                    @Override
                    public void onFailure2(@Nullable Throwable throwable) {
                        // A failure clears the advert area only while the activity still exists.
                        if (isActivityExist()) {
                            getUI().showAdvert(null);
                        }
                    }
                });
    }

    public String getSourcePageName() {
        return sourcePageName;
    }

    public void setSourcePageName(String sourcePageName) {
        this.sourcePageName = sourcePageName;
    }

    public String getRecommendSourcePageName() {
        return recommendSourcePageName;
    }

    @Override
    public void onLivingItemClick(long roomId, DataLiveRoomInfo roomRespBean) {
        if (null == roomRespBean) {
            return;
        }

        // The source id depends on radioDrama.isRadio(), so this click expects the drama to be
        // loaded. Advert data goes into the jump params only when the room carries a non-zero
        // entry message id.
        LiveNavigator jumpService = JumpServiceLocator.getInstance().getLiveJumpService();
        if (jumpService != null) {
            JumpParams jumpParams = new JumpParams();
            jumpParams.sourceId = radioDrama.isRadio() ? 22007L : 23007L;
            jumpParams.contentId = getRadioId();
            DataRoomAdv commonData = roomRespBean.getRoomAdvCommon();
            if (null != commonData && 0 != commonData.getEntryMessageId()) {
                LiveAdvReporter.Companion.applyAdvToMessage(roomRespBean, jumpParams);
            }
            jumpService.jumpToLiveRoom(getContext(), getUI().getPageName(), roomRespBean.getRoomId(), jumpParams);
        }

        // umeng打点
        HashMap<String, String> eventMap = new HashMap<>(4);
        // The cvId field is filled with the roomId parameter, while living_room takes the room
        // bean's own id.
        eventMap.put("cvId", String.valueOf(roomId));
        eventMap.put("living_room", String.valueOf(roomRespBean.getId()));
        eventMap.put("workId", String.valueOf(getRadioId()));
        AnalyticsTracker.trackWithParams(getContext(), "default",
                "cv_living_card_click", "1", eventMap,
                getUI().getCurrentPageId(), getUI().getSourcePageId());

        // umeng打点
        HashMap<String, String> resultMap = new HashMap<>(2);
        resultMap.put("Um_Key_roomID", String.valueOf(roomRespBean.getRoomId()));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_live_work_click", resultMap);
    }

    @Override
    public void onLiveClick(long roomId, DataLiveRoomInfo roomInfo) {

        DataLiveRoomInfo roomRespBean = roomInfo;
        if (null == roomRespBean) {
            return;
        }

        // Only a room with status 4 jumps and reports. Any other status makes the click do
        // nothing.
        if (roomRespBean.getStatus() == 4) {
            LiveNavigator jumpService = JumpServiceLocator.getInstance().getLiveJumpService();
            if (jumpService != null) {
                JumpParams jumpParams = new JumpParams();
                jumpParams.sourceId = radioDrama.isRadio() ? 22004L : 23004L;
                jumpParams.contentId = getRadioId();
                jumpService.jumpToLiveRoom(getContext(), getUI().getPageName(), roomRespBean.getRoomId(), jumpParams);
            }

            // umeng打点
            HashMap<String, String> eventMap = new HashMap<>(8);
            eventMap.put("user_jump_type", String.valueOf(1));
            eventMap.put("user", String.valueOf(roomId));
            eventMap.put("living_room", String.valueOf(roomRespBean.getId()));
            eventMap.put("workId", String.valueOf(getRadioId()));
            AnalyticsTracker.trackWithParams(getContext(), "default",
                    "publisher_userhead_click", "1",
                    eventMap, getUI().getCurrentPageId(), getUI().getSourcePageId());
        }

    }

    @Override
    public void onAvatarClick(long uid) {
        // Non-positive uids are ignored before the profile jump and before the report.
        if (uid <= 0) {
            return;
        }
        RouteUtils.jump(getContext(), SchemeUrls.userInfoUrl(uid));

        // umeng打点
        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("user_jump_type", String.valueOf(2));
        eventMap.put("user", String.valueOf(uid));
        eventMap.put("workId", String.valueOf(getRadioId()));
        AnalyticsTracker.trackWithParams(getContext(), "default",
                "publisher_userhead_click", "1",
                eventMap, getUI().getCurrentPageId(), getUI().getSourcePageId());

    }

    @Override
    public void onActorClick(long uid, DataCVInfo cvInfo, DataLiveRoomInfo roomInfo) {
        int jumpType;
        // Three outcomes, each with its own jump type for the report. A room at status 4 opens the
        // live room (type 1). A missing uid shows the intro dialog (type 3). Otherwise the profile
        // opens (type 2).
        if (roomInfo != null && roomInfo.getStatus() == 4) {
            LiveNavigator jumpService = JumpServiceLocator.getInstance().getLiveJumpService();
            if (jumpService != null) {
                JumpParams jumpParams = new JumpParams();
                jumpParams.sourceId = radioDrama.isRadio() ? 22005L : 23005L;
                jumpParams.contentId = getRadioId();
                jumpService.jumpToLiveRoom(getContext(), getUI().getPageName(), roomInfo.getRoomId(), jumpParams);
            }
            jumpType = 1;
        } else if (uid <= 0) {
            showCvIntroduceDialog(cvInfo);
            jumpType = 3;
        } else {
            RouteUtils.jump(getContext(), SchemeUrls.userInfoUrl(uid));
            jumpType = 2;
        }
        reportCvHeadClick(cvInfo, jumpType, roomInfo);
    }

    /**
     * 获取作者信息
     *
     * @return 作者
     */
    public DataLogin getAuthorInfo() {
        return authorInfo;
    }

    /**
     * 关注CV提示框打开或关闭上报
     *
     * @param list
     * @param isShow
     */
    public void reportCvFollowTips(List<DataCVInfo> list, boolean isShow) {
        // The list must not be null. Uids are joined with commas, CVs without an account are
        // skipped, and the trailing comma is dropped. For example, uids 5 and 9 give "5,9". If
        // every CV lacks an account, nothing is reported.
        if (list.isEmpty()) {
            return;
        }

        StringBuilder stringBuffer = new StringBuilder();
        for (DataCVInfo cvInfo : list) {
            DataLogin actor = cvInfo.getCvResp();
            if (actor == null) {
                continue;
            }
            stringBuffer.append(actor.getUid());
            stringBuffer.append(",");
        }
        if (stringBuffer.length() == 0) {
            return;
        }
        String cvId = stringBuffer.substring(0, stringBuffer.length() - 1);

        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("user", String.valueOf(cvId));
        if (radioDrama != null) {
            eventMap.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
        }
        String umKey = isShow ? "follow_cv_tips_show" : "follow_cv_tips_close";
        // A show event is sent with module "3" and a close event with module "1", under the same
        // relation category.
        String module = isShow ? "3" : "1";
        AnalyticsTracker.trackWithParams(getContext(), "relation", umKey,
                module, eventMap, getUI().getCurrentPageId(),
                getUI().getSourcePageId());
    }

    /**
     * CV头像点击上报
     *
     * @param info        CV信息
     * @param jumpType    点击类型
     * @param roomInfo    CV直播间状态数据
     */
    public void reportCvHeadClick(DataCVInfo info, int jumpType, DataLiveRoomInfo roomInfo) {
        // The CV and account ids are included only when present. The jump type and work id are
        // always sent.
        HashMap<String, String> eventMap = new HashMap<>(8);
        if (info != null) {
            eventMap.put("cvId", String.valueOf(info.getCvId()));
            DataLogin actor = info.getCvResp();
            if (actor != null) {
                eventMap.put("userId", String.valueOf(actor.getUid()));
            }
        }
        eventMap.put("user_jump_type", String.valueOf(jumpType));
        if (roomInfo != null) {
            eventMap.put("living_room", String.valueOf(roomInfo.getId()));
        }
        eventMap.put("workId", String.valueOf(getRadioId()));
        AnalyticsTracker.trackWithParams(getContext(), "default",
                "cv_userhead_click", "1", eventMap,
                getUI().getCurrentPageId(), getUI().getSourcePageId());
    }

    public void updateRadioSetState(long setId, int favoriteAdd, int type) {
        // Only a successful response updates the UI and posts the two sticky events. In
        // FavoriteChangedEvent, type 1 counts as favourited and every other type as not. Failures
        // are silent.
        ApiClient.getInstance().addCollect(getUI().getPageName(), setId, favoriteAdd, type,
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onSuccess(ResponseNoData responseNoData) {
                        if (responseNoData == null || !responseNoData.isSuccess() || !isActivityExist()) {
                            return;
                        }
                        getUI().updateFavoriteState(setId, false, false);
                        EventBusHelper.postSticky(new RadioFavoriteEvent(1, setId, type, 1000));
                        EventBusHelper.postSticky(new FavoriteChangedEvent(type == 1, setId));
                    }

                    @Override
                    public void onFailure2(@Nullable Throwable throwable) {

                    }
                });
    }

    /**
     * 查询主演
     *
     * @param radioDramaId 广播剧的id
     */
    public void loadMainPerform(long radioDramaId) {
        RadioRequests.getInstance().fetchMainPerformList(getUI().getPageName(), radioDramaId, new ApiResponseCallback<ResponseRadioMainPerformList>() {
            @Override
            public void onSuccess(ResponseRadioMainPerformList responseRadioMainPerformList) {
                // Any missing piece leaves the actor list as it was. Failures are also silent.
                if (!isActivityExist() || responseRadioMainPerformList == null || !responseRadioMainPerformList.isSuccess() || responseRadioMainPerformList.getData() == null) {
                    return;
                }
                getUI().showActorList(responseRadioMainPerformList.getData().getDramaMainPerformList());
            }

            @Override
            public void onFailure2(@Nullable Throwable throwable) {

            }
        });
    }

    public void buyRadioDrama(boolean isCollect) {
        // Resets the consume reporter, then builds the shared extra info. With no drama loaded, a
        // failed consume (pay status 2) is reported with result 1 and the method stops.
        ConsumeReporter.getInstance().reset();

        final HashMap<String, String> extMap = new HashMap<>(4);
        final UserSession mine = ServiceHub.getInstance().getAccountService();
        if (mine.getAccount() != null) {
            extMap.put("member_type", String.valueOf(AccountUtils.getMemberType()));
        }
        extMap.put("radioId", String.valueOf(getRadioId()));
        if (getRadioDrama() != null) {
            extMap.put("radio_charge_type", String.valueOf(getRadioDrama().getChargeType()));
        }

        if (radioDrama == null) {
            extMap.put("result", String.valueOf(1));
            ConsumeReporter.getInstance()
                    .setPayStatus(2)
                    .setExtraInfo(extMap)
                    .setError(1, 1, "")
                    .reportRadioConsume(getContext(), 0L);
            return;
        }

        int orderType;
        int bizType = radioDrama.getBizType();
        // The order type follows the biz type: 105 gives 67, 106 gives 68, and anything else gives
        // 0.
        if (bizType == 105) {
            orderType = 67;
        } else if (bizType == 106) {
            orderType = 68;
        } else {
            orderType = 0;
        }

        final long contentId = radioDrama.getRadioDramaId();
        final int mOrderType = orderType;
        final long price = radioDrama.getPrice();

        // Returning true for code 6053 marks that code as handled here, and onSuccess then reads
        // it from the header. When there is no header, the callback's httpCode and httpMessage
        // fields are used.
        RadioRequests.getInstance().fetchOrder(getUI().getPageName(), orderType, radioId, 4, new ApiResponseCallback<ResponseOrder>() {
            @Override
            public boolean isCustomErrorCode(int code, @Nullable String msg) {
                if (code == 6053) {
                    return true;
                }
                return super.isCustomErrorCode(code, msg);
            }

            @Override
            public void onSuccess(ResponseOrder responseCreateOrder) {
                BaseHeader header = responseCreateOrder != null ? responseCreateOrder.getBaseHeader() : null;
                int errorCode = header != null ? header.getCode() : httpCode;
                // The toast, the subscribed state and the bought flag are set before the success
                // check below. Code 6053 shows the already-free text instead of the success text.
                if (isActivityExist()) {
                    if (errorCode == 6053) {
                        ToastUtils.show(getString(R.string.radio_buy_have_free));
                    } else {
                        ToastUtils.show(getString(R.string.buy_success));
                    }
                    getUI().setSubscribed(isCollect);
                    radioDrama.setIsBuy(1);
                }

                // A success response records pay status 1 and notifies the common service.
                // Anything else records status 2, with the error code as the result.
                if (responseCreateOrder != null && responseCreateOrder.isSuccess()) {
                    DataOrder dataOrder = responseCreateOrder.getData();
                    extMap.put("result", "0");
                    ConsumeReporter.getInstance()
                            .setOrderType(mOrderType)
                            .setOrderNo(dataOrder != null ? dataOrder.getOrderNo() : "")
                            .setPayStatus(1)
                            .setExtraInfo(extMap)
                            .reportRadioConsume(getContext(), contentId);

                    ServiceHub.getInstance().getCommonExpandService().onRadioDramaPurchased(getContext(), contentId, price);
                } else {
                    extMap.put("result", String.valueOf(errorCode));
                    DataOrder dataOrder = responseCreateOrder != null ? responseCreateOrder.getData() : null;
                    ConsumeReporter.getInstance()
                            .setOrderType(mOrderType)
                            .setOrderNo(dataOrder != null ? dataOrder.getOrderNo() : "")
                            .setPayStatus(2)
                            .setError(2,
                                    header != null ? header.getCode() : httpCode,
                                    header != null ? header.getMsg() : httpMessage)
                            .setExtraInfo(extMap)
                            .reportRadioConsume(getContext(), contentId);
                }
            }

            @Override
            public void onFailure2(@Nullable Throwable throwable) {
                // Only NetworkException failures are recorded. Any other failure leaves no consume
                // record.
                if (throwable instanceof NetworkException) {
                    NetworkException exception = (NetworkException) throwable;
                    extMap.put("result", String.valueOf(exception.getCode()));
                    ConsumeReporter.getInstance()
                            .setOrderType(mOrderType)
                            .setPayStatus(2)
                            .setError(2,
                                    exception.getCode(),
                                    exception.getMessage())
                            .setExtraInfo(extMap)
                            .reportRadioConsume(getContext(), contentId);
                }
            }
        });
    }

    private String getOpenVipTitle() {
        // The open-VIP title is returned only for charge type 3. Every other case returns an empty
        // string.
        if (radioDrama != null && getContext() != null) {
            int chargeType = radioDrama.getChargeType();
            if (chargeType == 3) {
                return getContext().getString(R.string.radio_open_vip_title);
            }
        }
        return "";
    }

    /**
     * 更新详情
     *
     * @param needIncrease     是否为首次加载
     * @param radioId          广播剧的id
     * @param isUpdateFavorite
     */
    public void loadRadioDetail(boolean needIncrease, long radioId, boolean isUpdateFavorite) {
        // Any failed or empty response calls switchRadioDrama(getRadioId()). Because the id is
        // unchanged, that only copies it into lastRadioId and resets rolePage to 1.
        RadioRequests.getInstance().fetchRadioDrama(getUI().getPageName(), radioId, fromPage, new ApiResponseCallback<ResponseRadioDrama>() {
            @Override
            public void onSuccess(ResponseRadioDrama responseRadioDrama) {
                if (!isActivityExist()) {
                    return;
                }
                if (responseRadioDrama == null || !responseRadioDrama.isSuccess() || responseRadioDrama.getData() == null) {
                    switchRadioDrama(getRadioId());
                    return;
                }
                DataRadioDrama radioDramaRegular = responseRadioDrama.getData();
                if (radioDramaRegular == null) {
                    switchRadioDrama(getRadioId());
                    return;
                }

                radioDrama = radioDramaRegular;
                // Gift panel data is preloaded with the requested radioId parameter, which can
                // differ from the field until the switch below.
                if (radioDramaRegular.getOwnerResp() != null) {
                    authorInfo = radioDramaRegular.getOwnerResp();
                    ServiceHub.getInstance().getGiftModuleService().preloadGiftPanelData(getUI().getPageName(),
                            3, getBizType(), getAuthorInfo().getUid(), radioId, 0L);
                }
                // On a season click the requested id becomes the current one only after its detail
                // succeeds, and the old id moves to lastRadioId.
                if (isUpdateFavorite) {
                    switchRadioDrama(radioId);
                }
                getUI().showRadioDrama(radioDramaRegular);
                // The loading state is true for every biz type except RECORD.
                getUI().setLoadingState(radioDramaRegular.getBizType() != BizType.RECORD.getCode());
                getUI().showRadioId(radioDramaRegular.getCommentCount());
                getUI().showPlayCount(radioDramaRegular.getBindDynamicCount());
                // First-load steps: the rank list loads for radio dramas only, the skeleton and
                // loading views are hidden, and popViewType is used once and then set to 0.
                if (needIncrease) {
                    if (radioDramaRegular.isRadio()) {
                        loadRadioDramaRank(1, getRadioId(), false);
                    }
                    getUI().hideSkeleton();
                    getUI().hideLoading();
                    getUI().setCommentCount(popViewType);
                    popViewType = 0;
                }
                reportRadioDetailStat();
            }

            @Override
            public void onFailure2(@Nullable Throwable throwable) {
                if (isActivityExist()) {
                    getUI().hideSkeleton();
                }
                switchRadioDrama(getRadioId());
            }
        });
        // The switch and advert requests start at once with the requested id, without waiting for
        // the detail response.
        loadSwitchAndAdvert(radioId);


    }

    /**
     * 上报播放详情页内部埋点
     */
    public void reportRadioDetailStat() {
        if (radioDrama == null) {
            return;
        }

        HashMap<String, String> params = new HashMap<>(4);
        params.put("contentid", String.valueOf(radioDrama.getRadioDramaId()));
        params.put("biz_type", String.valueOf(radioDrama.getBizType()));
        params.put("radio_charge_type", String.valueOf(radioDrama.getChargeType()));

        // Registered under the presenter's own hashCode. onUIDestory removes the same key.
        ConsumeReporter.getInstance().addTabParams(params, hashCode());
    }

    /**
     * 切换播放的广播剧
     *
     * @param radioId 最新的广播剧id
     */
    public void switchRadioDrama(long radioId) {
        // Moves the current id into lastRadioId before taking the new one, and restarts
        // role-popularity paging.
        lastRadioId = this.radioId;
        this.radioId = radioId;
        rolePage = 1;
    }

    public DataRadioDrama getRadioDrama() {
        return radioDrama;
    }

    public void fillDramaReportParams(Map<String, String> map) {
        if (map == null) {
            return;
        }
        if (radioDrama == null) {
            return;
        }
        map.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
        map.put("biztype", String.valueOf(radioDrama.getBizType()));
        map.put("payType", String.valueOf(radioDrama.getPayType()));
        map.put("vipFree", String.valueOf(radioDrama.getVipFree()));
        map.put("radiostatus", String.valueOf(radioDrama.getStatus()));
    }

    public void loadLiveRoomPrice(boolean isUpdate) {
        if (radioDrama == null) {
            return;
        }
        // isUpdate is passed straight through to showPrice, and failures are silent.
        ApiClient.getInstance().fetchLiveRoomPrice(radioId, radioDrama.getBizType(), getUI().getPageName(), new ApiResponseCallback<LiveRoomPriceResponse>() {
            @Override
            public void onFailure2(@Nullable Throwable throwable) {
            }

            @Override
            public void onSuccess(LiveRoomPriceResponse responseLiveRoomPrice) {
                if (getUI() == null || getUI().isDestoryed() || responseLiveRoomPrice == null) {
                    return;
                }
                getUI().showPrice(responseLiveRoomPrice.getData(), isUpdate);
            }
        });
    }

    public void setFavoriteCount(long count) {
        if (radioDrama == null) {
            return;
        }
        radioDrama.setFavoriteCount(count);
    }

    public long getFavoriteCount() {
        if (radioDrama == null) {
            return 0;
        }
        return radioDrama.getFavoriteCount();
    }

    /**
     * After the page shows the drama as a favourite (a favourite request or a purchase), the held
     * drama takes the same state and the other pages are told, as the album page does.
     */
    public void syncFavorite(long radioId) {
        // The held drama changes only when its id matches, but the event is posted for any id.
        if (radioDrama != null && radioDrama.getRadioDramaId() == radioId) {
            radioDrama.setIsFavorite(1);
        }
        EventBusHelper.postSticky(new FavoriteChangedEvent(true, radioId));
    }

    public void loadRadioDramaRank(int rankType, long radioId, boolean isUpdateList) {
        // The personalized-recommend flag goes with the request. The rank loading view is hidden
        // on every outcome, and any missing data shows the empty view.
        RadioRequests.getInstance().fetchRadioDramaRankList(getUI().getPageName(), rankType, radioId,
                PersonalizedRecommendManager.getRecommendOnFlag(getContext()), new ApiResponseCallback<ResponseRadioDramaRankList>() {
                    @Override
                    public void onSuccess(ResponseRadioDramaRankList responseRadioDramaRankList) {
                        if (!isActivityExist()) {
                            return;
                        }
                        getUI().hideRankLoading();
                        if (responseRadioDramaRankList == null || !responseRadioDramaRankList.isSuccess() || responseRadioDramaRankList.getData() == null || responseRadioDramaRankList.getData().getRadioDramaRespList() == null) {
                            getUI().showEmptyView();
                            return;
                        }
                        getUI().showRadioList(responseRadioDramaRankList.getData().getRadioDramaRespList(), isUpdateList);
                    }

                    @Override
                    public void onFailure2(Throwable error) {
                        if (isActivityExist()) {
                            getUI().hideRankLoading();
                            getUI().showEmptyView();
                        }
                    }
                });
    }

    public void assistRadioDrama(int type) {

        // On success the tab index becomes type + 1, so type 0 selects tab 1.
        RadioRequests.getInstance().requestNoDataById(getUI().getPageName(), radioId, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData responseNoData) {
                if (!isActivityExist()) {
                    return;
                }
                if (responseNoData == null || !responseNoData.isSuccess()) {
                    return;
                }
                getUI().setTabIndex(type + 1);
            }

            @Override
            public void onFailure2(Throwable error) {
            }
        });

        // The assist click is recorded right away, before the request answers, unless the UI is
        // already destroyed.
        if (!getUI().isDestoryed()) {
            // umeng埋点
            HashMap<String, String> eventMap = new HashMap<>(2);
            eventMap.put("workId", String.valueOf(getRadioId()));
            AnalyticsTracker.trackWithParams(getContext(), "default",
                    "click_radio_play_detail_assistance", "1",
                    eventMap, getUI().getCurrentPageId(),
                    getUI().getSourcePageId());
        }
    }

    /**
     * 下载音质选择点击打点
     */
    private void reportSoundQualityClick(DataRadioDrama radioDrama, DataRadioSoundQuality qualityData, int nextStep) {
        // nextStep records the result of the access check: onSoundQualityChanged passes 0 when the
        // quality was applied and 2 when it was refused.
        if (radioDrama == null || qualityData == null) {
            return;
        }
        Map<String, String> setMap = DramaParamUtils.buildDramaParams(radioDrama);
        Map<String, String> buttonMap = new HashMap<>(4);
        buttonMap.put("acoustics", String.valueOf(qualityData.getType()));
        buttonMap.put("nextstep", String.valueOf(nextStep));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default",
                "click_download_acounsticschosen")
                .setEventType("1")
                .setCurrentPageId(getUI().getCurrentPageId())
                .setSourcePageId(getUI().getSourcePageId())
                .setRelationData(setMap)
                .setExtension(buttonMap)
                .send();
    }

    @Override
    public int getCurrentPlayerProgress() {
        return 0;
    }

    public boolean isDownloaded() {
        if(radioDrama == null){
            return false;
        }
        return radioDrama.isDownload();
    }

    public boolean isShowPurchaseButton() {
        if(radioDrama == null){
            return false;
        }
        return radioDrama.isShowPurchaseSetButton();
    }

    public void loadRolePopularity() {
        // A page advances only on a success that carries data. Page 1 replaces the role details,
        // and later pages append through showRoles. The flag clears before the activity check, so
        // a late response still releases the guard. After two successful loads rolePage is 3.
        if(rolePopularityLoading){
            return;
        }
        rolePopularityLoading = true;
        RadioRequests.getInstance().fetchRolePopularity(getUI().getPageName(), radioId,
                rolePage, rolePageSize, new ApiResponseCallback<ResponseRolePopularity>() {
            @Override
            public void onSuccess(ResponseRolePopularity response) {
                rolePopularityLoading = false;
                if (!isActivityExist()) {
                    return;
                }
                if (response == null) {
                    return;
                }
                DataRolePopularity dataRolePopularity = response.getData();
                if(dataRolePopularity != null){
                    List<DataDramaRoleResp> roleList = dataRolePopularity.getDramaRoleInfoList();

                    if (rolePage == 1) {
                        getUI().showRoleDetails(roleList);
                    } else {
                        getUI().showRoles(roleList);
                    }
                    rolePage++;
                }
            }

            @Override
            public void onFailure2(Throwable error) {
                rolePopularityLoading = false;
            }
        });
    }

    public void reportPayButtonClick(boolean fromCover, int position) {
        DataRadioDramaSet setData = getCurrentSet();
        DataRadioDrama radioDramaRegular = getRadioDrama();
        // A current set and a loaded drama are both needed. Without them no event is sent.
        if (setData == null || radioDramaRegular == null || getUI() == null) {
            return;
        }
        HashMap<String, Object> extMap = new HashMap<>(4);
        if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
            extMap.put("member_type", String.valueOf(AccountUtils.getMemberType()));
        }
        extMap.put("position", String.valueOf(1));
        extMap.put("radioId", String.valueOf(radioDramaRegular.getRadioDramaId()));
        extMap.put("radio_charge_type", String.valueOf(radioDramaRegular.getChargeType()));

        Map<String, String> setMap = DramaParamUtils.buildSetParams(setData, radioDramaRegular, true);
        Map<String, String> buttonMap = DramaParamUtils.buildNextStepParams(position);
        RadioExtensionKt.addRecommendParams(getContext(), buttonMap);
        // fromCover selects the cover event id, while the position argument reaches the event
        // through buildNextStepParams.
        String umengEventId = fromCover ? "click_radio_cover"
                : "click_radio_redbigbutton";
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume",
                umengEventId).setEventType("1")
                .setCurrentPageId(getUI().getCurrentPageId())
                .setSourcePageId(getUI().getSourcePageId())
                .setExtension(buttonMap)
                .setRelationData(setMap)
                .setPmObject(extMap)
                .send();
    }

    public void reportTouWeiClick(int position) {
        DataRadioDramaSet setData = getCurrentSet();
        DataRadioDrama radioDramaRegular = getRadioDrama();
        // Sends the button state as touweibuttonstate, together with the set fields and the
        // recommend params.
        if (getUI() == null || getUI().isDestoryed() || setData == null || radioDramaRegular == null) {
            return;
        }
        Map<String, String> setMap = DramaParamUtils.buildSetParams(setData, radioDramaRegular, false);
        Map<String, String> buttonMap = new HashMap<>(8);
        buttonMap.put("touweibuttonstate", String.valueOf(position));
        RadioExtensionKt.addRecommendParams(getContext(), buttonMap);
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "pay_gold",
                "click_radio_touwei").setEventType("1")
                .setCurrentPageId(getUI().getCurrentPageId())
                .setSourcePageId(getUI().getSourcePageId())
                .setRelationData(setMap)
                .setExtension(buttonMap)
                .send();
    }

    public void reportCollectClick() {
        HashMap<String, String> map = new HashMap<>(4);
        map.put("biz_type", String.valueOf(getBizType()));
        map.put("workId", String.valueOf(getRadioId()));
        HashMap<String, String> extMap = new HashMap<>(8);
        RadioExtensionKt.addRecommendParams(getContext(), extMap);
        // Sent twice: once as a consume event carrying both maps, and once through
        // reportRadioEvent with only the radio id.
        AnalyticsTracker.trackWithBothMaps(getContext(), "consume", "radio_play_collect_click", "1", map, extMap,
                getUI().getCurrentPageId(), getUI().getSourcePageId());
        reportRadioEvent("Um_Key_radioID", getRadioId(), "Um_Event_radio_play_collect_click");
    }

    @Override
    public void showGiftListTab() {
        if (isActivityExist()) {
            getUI().onGiftClick();
        }
    }

    @Override
    public void onUrlClick(String url) {
        // URL clicks from the staff text pass FALSE, which reports the position "staff_list".
        reportOriginalTextClick(url, Boolean.FALSE);
    }

    public void reportOriginalTextClick(String url, Boolean isTopic) {
        // The jump happens before the report. isTopic is unboxed, so it must not be null.
        RouteUtils.jump(getContext(), url);
        HashMap<String, String> map = new HashMap<>(2);
        map.put("radioId", String.valueOf(getRadioId()));
        map.put("position", isTopic ? "top" : "staff_list");
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "vieworiginaltext_click")
                .setEventType("1")
                .setRelationData(map)
                .send();
    }

    @Override
    public void onExchangeClick() {
        // Logs both the held drama id and the radioId field, so a mismatch between them shows up
        // in the log.
        AppLogger.radioLog("Radio exchange button click , radioId1 = " + (null == radioDrama ? "null" : radioDrama.getRadioDramaId()) + " , radioId2 = " + radioId);
        if (getUI() != null) {
            getUI().resetPlayer();
        }
    }

    @Override
    public void onExchanged() {
        // Reloads without the first-load steps, so the exchanged state appears without reshowing
        // the skeleton.
        loadRadioDetail(false, getRadioId(), false);
    }

    @Override
    public void drawCardShow() {
        AppLogger.radioInfo(TAG,"drawCardShow");
        // Gift animations pause while the draw card is shown and resume when it hides. The
        // controller is created first if no animation has run yet.
        initBigGiftController();
        bigGiftController.setShowDrawCard(true);
        bigGiftController.pauseGiftAnimation(false);
    }

    @Override
    public void drawCardHide() {
        AppLogger.radioInfo(TAG,"drawCardHide");
        initBigGiftController();
        bigGiftController.setShowDrawCard(false);
        bigGiftController.resumeGiftAnimation();
    }

    public void initAutoBuy(BaseActivity baseActivity) {
        if (getUI() == null) {
            return;
        }
        // Each call replaces the manager, with autoBuyCallback as its completion callback.
        autoBuyHelper = new RadioAutoBuyManager();
        autoBuyHelper.bind(baseActivity, getUI().getPageName(), autoBuyCallback);
    }

    public void loadRadioDrama(RadioFavoriteEvent event, final long radioId) {
        // Refresh after an event. It replaces radioDrama, then updates only the part that matches
        // the event type, checking the free-gift type first, then favourite, then drama. A null
        // event returns before radioDrama is replaced.
        RadioRequests.getInstance().fetchRadioDrama(getUI().getPageName(), radioId, fromPage, new ApiResponseCallback<ResponseRadioDrama>() {
            @Override
            public void onSuccess(ResponseRadioDrama responseRadioDrama) {
                if (!isActivityExist()) {
                    return;
                }
                if (responseRadioDrama == null || !responseRadioDrama.isSuccess() || responseRadioDrama.getData() == null) {
                    return;
                }
                if (event == null) {
                    return;
                }
                radioDrama = responseRadioDrama.getData();
                if (event.isFreeGiftType()) {
                    getUI().updateFeedView(getRadioDrama());
                    // The base-info row is rebuilt only when the reloaded drama has a free-gift
                    // count.
                    if (getRadioDrama() == null || getRadioDrama().getFreeGiftCount() == null) {
                        return;
                    }
                    getUI().showAboutRadios(buildRadioBaseInfoList(getRadioDrama()));
                    return;
                }
                if (event.isFavoriteType()) {
                    getUI().updateFavoriteState(radioId, false, true);
                    return;
                }
                if (event.isDramaType()) {
                    getUI().showRadioDrama(getRadioDrama());
                }
            }

            @Override
            public void onFailure2(Throwable error) {
            }
        });
    }

    @Override
    public void onActorFollow(long uid, DataCVInfo mActorInfo) {
        // A missing uid shows the intro dialog instead of the profile. The button_type3 value
        // records which of the two happened.
        if (uid <= 0) {
            showCvIntroduceDialog(mActorInfo);
        } else {
            RouteUtils.jump(getContext(), SchemeUrls.userInfoUrl(uid));
        }

        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("Um_Key_radioID", String.valueOf(getRadioId()));
        eventMap.put("Um_Key_setID", String.valueOf(getReportSetId()));
        eventMap.put("Um_Key_button_type3", uid <= 0 ? "2" : "1");
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_sc_card", eventMap);
    }

    @Override
    public void onFollowStateChanged(int position, long uid, boolean isFollow) {
        // Follow type "1" marks a follow from this card, and button_type2 records the new state as
        // "2" or "1".
        followCv(uid, isFollow, "1");
        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("Um_Key_radioID", String.valueOf(getRadioId()));
        eventMap.put("Um_Key_setID", String.valueOf(getReportSetId()));
        eventMap.put("Um_Key_button_type2", isFollow ? "2" : "1");
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_sc_follow_button", eventMap);
    }
    public void onActorListClick() {
        if (radioDrama == null) {
            return;
        }
        // Opens the actor list with the drama title, id and biz type. Before the drama loads the
        // click is ignored.
        ActorListActivity.startWithBizType(getContext(), radioDrama.getTitle(), radioId, getBizType());
        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("Um_Key_radioID", String.valueOf(getRadioId()));
        eventMap.put("Um_Key_setID", String.valueOf(getReportSetId()));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_sc_detail_button", eventMap);
    }

    /**
     * Returns the first non-null set that is either a video or live set, or a radio or radio-video
     * set that is neither VIP-free nor in need of purchase. For example, with a VIP-free radio
     * set, a set that needs purchase and a free radio set, the third is returned.
     */
    public DataRadioDramaSet findPlayableSet() {
        DataRadioDrama drama = getRadioDrama();
        if (drama == null) {
            return null;
        }

        List<DataRadioDramaSet> setRespList = drama.getSetRespList();
        if (setRespList != null && setRespList.size() > 0) {

            for (int i = 0; i < setRespList.size(); i++) {
                DataRadioDramaSet setData = setRespList.get(i);
                if (setData == null) {
                    continue;
                }
                if (setData.isVideoType() || setData.isLiveType()) {
                    return setData;
                }

                if(setData.isRadioOrRadioVideoType()){
                    if(!setData.isVipFree() && !setData.isSetNeedBuy()){
                        return setData;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Skips null entries and returns the first real set, or null when there is none.
     */
    public DataRadioDramaSet getFirstSet() {
        DataRadioDrama drama = getRadioDrama();
        if (drama == null) {
            return null;
        }

        List<DataRadioDramaSet> setRespList = drama.getSetRespList();
        if (setRespList == null || setRespList.size() == 0) {
            return null;
        }

        DataRadioDramaSet dataSet = null;
        final int size = setRespList.size();
        for (int i = 0; i < size; ++i) {
            dataSet = setRespList.get(i);
            if (dataSet != null) {
                return dataSet;
            }
        }
        return null;
    }

    @Override
    public void onSeasonClick(DataSeasonInfo data) {
        // Loads as a first load, with isUpdateFavorite true, so the season's id becomes current
        // once its detail succeeds.
        if (data == null) {
            return;
        }
        loadRadioDetail(true, data.getRadioDramaId(), true);
    }

    /**
     * The result is 0 unless the room configuration enables buy counts. A VIP-free drama reports
     * its member listen count, a drama that is neither paid nor pay-type reports 0, and every
     * other drama reports its pay count.
     */
    public int getBuyCount() {
        if (radioDrama == null) {
            return 0;
        }
        DataConfiguration configuration = ServiceHub.getInstance().getCommonService().getRoomConfiguration();
        if (configuration != null && configuration.isShowRadioDramaBuyCount()) {
            if (isVipFreeDrama()) {
                return radioDrama.getMemberListenCount();
            }
            if (!radioDrama.isPayRadioDrama() && !radioDrama.isSetPayType()) {
                return 0;
            }
            return radioDrama.getPayCount();
        }
        return 0;
    }

    public boolean isVipFreeDrama() {
        if(radioDrama != null){
            return radioDrama.isVipFree();
        }
        return false;
    }

    public boolean canFeed(){
        if(radioDrama == null){
            return false;
        }
        return radioDrama.isCanFeed();
    }

    /**
     * True when the comment's author differs from the signed-in account, and false when the
     * comment, its user or the account service is missing.
     */
    private boolean isOtherUserComment(DataComment comment) {
        if (comment == null || comment.getUserInfo() == null) {
            return false;
        }
        UserSession mine = ServiceHub.getInstance().getAccountService();
        if (mine == null) {
            return false;
        }
        return mine.getAccountId() != comment.getUserInfo().getUid();
    }

    /**
     * True when the signed-in account owns the drama or wrote the comment. Both the account
     * service and authorInfo must be present.
     */
    private boolean isOwnComment(DataComment comment) {
        if (comment == null || comment.getUserInfo() == null) {
            return false;
        }
        UserSession mine = ServiceHub.getInstance().getAccountService();
        if (mine == null || authorInfo == null) {
            return false;
        }
        return authorInfo.getUid() == mine.getAccountId()
                || comment.getUserInfo().getUid() == mine.getAccountId();
    }

    private void reportBuyButtonClick() {
        HashMap<String, String> map = new HashMap<>(4);
        // Records the radio id and the current page. Both onBuyClick and onVipClick call this.
        map.put("Um_Key_radioID", String.valueOf(getRadioId()));
        map.put("Um_Key_NowPage", getUI().getCurrentPageId());
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_buy_button", map);
    }

    public void reportSetClick(int clickType, DataRadioDramaSet data){
        if (data == null){
            return;
        }

        HashMap<String,String> map = new HashMap<>(5);
        map.put("radioId",String.valueOf(radioId));
        map.put("radiosetId",String.valueOf(data.getSetId()));

        map.put("clickType",String.valueOf(clickType));
        map.put("setType",String.valueOf(data.getType()));
        // Radio and radio-video sets also go through reportSetChangeIfNeeded with "404" before the
        // click event is sent.
        if(data.isRadioType() || data.isRadioVideoType()){
            RadioPlayReporter.reportSetChangeIfNeeded(radioId, data.getSetId(), map, "404");
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "radio_play",
                "click_radio_indetail").setEventType("1")
                .setRelationData(map)
                .send();
    }

    private void showCvIntroduceDialog(DataCVInfo mActorInfo) {
        if(getContext() == null){
            return;
        }
        final CommonUseDialog dialog = new CommonUseDialog(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.radio_item_cv_introduce, null);
        AvatarImageView header = view.findViewById(R.id.av_header);
        // The avatar gets a separate DataLogin that holds only the head url. mActorInfo must not
        // be null, and its role text fills the introduction field.
        DataLogin userInfo = new DataLogin();
        userInfo.setHeadPortraitUrl(mActorInfo.getCvHeadUrl());
        header.setData(userInfo);
        TextView name = view.findViewById(R.id.tv_name);
        TextView introduce = view.findViewById(R.id.tv_introduce);
        TextView organization = view.findViewById(R.id.tv_studio);
        name.setText(mActorInfo.getCvNickname());
        introduce.setText(mActorInfo.getRole());
        organization.setText(mActorInfo.getOrganization());

        dialog.setCustomCenterView(view).setCloseBtnVisibility(View.VISIBLE).hideTitleView().hideButtonView().show();
    }

    public void showDescDialog() {
        // Shown only when the drama has a non-empty description. The message scrolls, and the
        // dialog width is 295 dp converted to pixels.
        if (getContext() == null || radioDrama == null || TextUtils.isEmpty(radioDrama.getDesc())) {
            return;
        }
        final CommonUseDialog dialog = new CommonUseDialog(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.radio_item_drama_desc_dialog_msg, null);
        TextView message = view.findViewById(R.id.tv_message);
        message.setMovementMethod(ScrollingMovementMethod.getInstance());
        message.setText(radioDrama.getDesc());

        dialog.setTitle(getContext().getResources().getString(R.string.radio_drama_introduce))
                .hideButtonView().setCloseBtnVisibility(View.VISIBLE)
                .setCustomCenterView(view).setDialogWidth(DensityUtils.dip2px(getContext(), 295.0F))
                .show();
    }

}
