package com.solrino.radio.play;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.network.BaseHeader;
import com.solrino.base.network.NetworkException;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.basemodule.download.RadioDownloadHelper;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.basemodule.utils.PersonalizedRecommendManager;
import com.solrino.basemodule.view.pay.BasePayDialogFragment;
import com.solrino.collect.dbdownload.DownloadTask;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.collect.rank.data.ResponseRadioDramaRankList;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.common.DataOrder;
import com.solrino.data.config.DataConfigurationSub;
import com.solrino.data.gift.card.DataBigCardParam;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.data.radio.DataRadioSoundQuality;
import com.solrino.data.radio.DataRadioSoundQualitySet;
import com.solrino.data.radio.DataTooltipRespInfo;
import com.solrino.data.radio.RadioDanmakuData;
import com.solrino.data.share.DataPersonShareContent;
import com.solrino.data.share.DataShareContent;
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
import com.solrino.gift.panel.hit.RadioBigGiftDoubleHitFragment;
import com.solrino.gift.panel.hit.RadioGiftDoubleHitFragment;
import com.solrino.gift.utils.JumpGiftPanelManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.radio.detail.RadioDramaPayDialogFragment;
import com.solrino.radio.detail.SoundQualityHelper;
import com.solrino.radio.engine.RadioPlayDelegate;
import com.solrino.radio.extension.RadioExtensionKt;
import com.solrino.radio.helper.DanmakuManager;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.network.data.DataDanmaStyle;
import com.solrino.radio.network.data.DataDanmaStyleList;
import com.solrino.radio.network.data.DataDramaGift;
import com.solrino.radio.network.data.DataOpenWeekMonthVip;
import com.solrino.radio.network.data.DataRadioDownUpdated;
import com.solrino.radio.network.data.DataRadioStatus;
import com.solrino.radio.network.response.ResponseDanmaStyleBean;
import com.solrino.radio.network.response.ResponseOpenWeekVip;
import com.solrino.radio.network.response.ResponseRadioDownUpdated;
import com.solrino.radio.network.response.ResponseRadioDramaGift;
import com.solrino.radio.network.response.ResponseRadioStatus;
import com.solrino.radio.play.autobuy.RadioAutoBuyManager;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.list.OnSetPlayListener;
import com.solrino.radio.utils.DramaParamUtils;
import com.solrino.radio.utils.RadioPrefsUtils;
import com.solrino.radio.view.RadioMainViewsContainer;
import com.solrino.response.LiveRoomPriceResponse;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponsePersonShareContent;
import com.solrino.response.ResponseTooltipRespInfo;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.router.share.ShareProvider;
import com.solrino.sharedbox.dialog.MWCommonUseDialog;
import com.solrino.sharedbox.dynamic.ResultStatus;
import com.solrino.sharedbox.radio.FavoriteChangedEvent;
import com.solrino.sharedbox.radio.RadioFavoriteEvent;
import com.solrino.sharedbox.radio.RadioUnlockUtils;
import com.solrino.sharedbox.radio.StickDramaDialog;

import app.appinit.AppResources;
import kotlin.jvm.functions.Function1;
import app.pay.ConsumeReporter;
import dialog.OnDialogDismissListener;
import app.network.ApiClient;
import app.radio.callback.RadioDramaSetListener;
import app.eventbus.EventBusHelper;
import kotlin.Unit;
import app.log.AppLogger;
import net.lanvotro.NetworkUtils2;
import player.PlayProgressEvent;
import radio.RadioPlayReporter;
import account.ServiceHub;
import app.radio.listener.SoundQualityListener;
import analytics3.AnalyticsUtil;
import app.config7.SchemeUrls;
import app.config7.UrlConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioPlayPresenter3 extends BasePresenter2<RadioPlayView>
        implements RadioDramaSetListener, RadioDramaPayDialogFragment.PayClickListener,
        RadioMainViewsContainer.ActionListener,
        SoundQualityListener, OnSetPlayListener, OnDrawCardListener, OnReportDrawCardGiftListener, IGiftUpperBusinessPresenter {

    /**
     * Log tag for every AppLogger.radioInfo call in this class, including the static
     * DanmakuLoadCallback.
     */
    public static final String TAG = "RadioPresenter";
    /**
     * Two minutes in milliseconds. It is the length of each background prefetch range and of each
     * gift message window, and it is how far ahead mNextFetchPosition is placed.
     */
    public static final long PREFETCH_WINDOW_MS = 120_000;
    /**
     * One minute in milliseconds; updateDanmakuWindow uses it to round a gift window's start down
     * to a whole minute.
     */
    public static final long MINUTE_MS = 60_000;
    public static final int DEFAULT_PAGE_TYPE = 2;

    /**
     * Set that onPay hands to purchaseSet once the balance is enough; assigned through setPaySet
     * before the pay dialog reports a click.
     */
    private DataRadioDramaSet mPaySet;
    /**
     * Created in initPlayDelegate, which onUICreate calls, and released in onUIDestory; it stays
     * null until then, and most play actions check for that.
     */
    protected RadioPlayDelegate mPlayDelegate;
    /**
     * Progress in ms beyond which a new background range must be requested; 0 means nothing has
     * been requested for this set yet, which makes the next tick prefetch at once.
     */
    private long mNextFetchPosition;
    /**
     * Raised by onLikeUpdated, switchToSet and resetProgressAndPlay, and cleared by
     * onRadioDramaSetChanged. While it is true, a purchase success, an auto-buy, a set bought
     * through onSetsPurchased or a reconnect restarts playback of the current set.
     */
    private boolean mNeedRestorePlayer;
    /**
     * One-shot flag: onUIResume reloads the danmaku styles when it is set and clears it, so the
     * reload happens on only one return to the page.
     */
    private boolean mNeedRefreshOnReturn;
    protected DanmakuProxy mDanmakuHelper;
    protected CommonGiftProxy mGiftController;
    protected RadioBackgroundManager mBgPlayback;
    protected GiftEffectHelper mGiftEffectHelper;
    /**
     * True while a seek is being previewed or applied; onProgressChanged and updateDanmakuWindow
     * ignore ticks while it is set. startSeekPreview raises it and seekTo lowers it again.
     */
    private boolean mSeeking;
    /**
     * Whether the page is in front. Resume raises it and stop and pausePlaybackUi clear it;
     * danmaku windows, gift playback, background updates and subtitles run only while it is true.
     */
    private boolean mIsUiVisible;
    /**
     * Gift video switch, default is off
     */
    private boolean mIsShowGiftMedia;
    /**
     * Stored for the view to read back through isGiftEnabled; no logic in this class branches on
     * it.
     */
    private boolean mGiftEnabled;
    /**
     * Playback quality last applied. A new choice of the same type only refreshes the set list.
     */
    private DataRadioSoundQuality mCurrentSoundQuality;
    /**
     * Playback quality the user picked but may not use yet; applyPendingSoundQuality applies it
     * once the account becomes a VIP.
     */
    private DataRadioSoundQuality mPendingSoundQuality;
    /**
     * Quality chosen for downloads; onDismiss clears it, so the next download choice is never
     * taken as unchanged.
     */
    private DataRadioSoundQuality mDownloadSoundQuality;
    /**
     * Download quality waiting for VIP access, handled like mPendingSoundQuality.
     */
    private DataRadioSoundQuality mPendingDownloadQuality;
    /**
     * Whether the last quality choice was for downloads (true) or for playback (false);
     * applyPendingSoundQuality uses it to pick which pending value to apply first.
     */
    private boolean mIsDownloadSoundQuality;
    /**
     * Target favorite state, 1 to collect and 0 to remove. favoriteRadio's success callback reads
     * this field when the response arrives, not the value held when the request was sent.
     */
    private int mFavoriteChanged;
    /**
     * Set id whose danmaku onProgressChanged last loaded. resetForSwitch puts it back to 0, which
     * makes the next tick load danmaku again; onCurrentSetChanged compares it to decide whether to
     * reset the background.
     */
    private long mLastSetId;
    /**
     * Drama id seen by the last onCurrentSetChanged; danmaku styles are reset and fetched again
     * only when the drama changes, not on every episode.
     */
    private long mLastRadioId;
    /**
     * Time of the last onSeekTo in wall-clock ms; progress ticks that arrive within 200 ms after
     * it are dropped.
     */
    private long mLastSeekTs;
    /**
     * Assigned only in openGiftPanel. Until the gift panel has been opened, the double-hit
     * callbacks return early and getFragmentManager returns null.
     */
    private FragmentManager mFragmentManager;
    /**
     * Start, in ms, of the gift message window last requested; always a whole minute.
     */
    private long mCurrentDanmakuWindowStartTimeStamp;
    /**
     * End of that window, start plus two minutes; 0 means no window, so the next tick requests
     * one.
     */
    private long mCurrentDanmakuWindowEndTimeStamp;
    /**
     * Built once in onUICreate with this presenter as its upper business presenter, then shared
     * with the gift panel, the draw card page and both double-hit fragments.
     */
    private IGiftOrderCreator giftOrderCreator;
    /**
     * Set id for which the VIP popup check last ran, so each set is checked at most once until the
     * set changes.
     */
    private long mLastWeekVipId;
    /**
     * Created lazily by requestWeekVipDelayed and dropped by clearVipState, so a later delayed
     * request gets a new handler.
     */
    private LeakSafeHandler mWeekVipHandler;
    private Runnable mWeekVipRunnable;
    /**
     * True while a weekly VIP request is in flight; checkWeekVipPopup does nothing while it is
     * set.
     */
    private boolean mIsRequestingWeekVip;
    /**
     * Created only by initAutoBuy; until then onAutoBuyToggle, setAutoBuyEnabled and
     * fetchSetBuyInfo do nothing.
     */
    private RadioAutoBuyManager mAutoBuyManager;
    protected final long updateIntervalMs = 1000L;
    /**
     * Whether show gift animation
     */
    protected boolean mIsShowGiftEffect = true;
    /**
     * Last progress handled by onProgressChanged, in ms. -1 means no tick since the set changed,
     * so the first tick of a new set never matches and is never skipped as a repeat.
     */
    private int mLastProgress = -1;

    /**
     * Receives gift panel events. Every callback that carries a set id returns when it differs
     * from the current set, so events from a set already switched away are neither reported nor
     * shown.
     */
    private OnSimpleGiftOperationListener mGiftOperationListener = new OnSimpleGiftOperationListener() {

        @Override
        public void giftDoubleHitEndReport(DataGoods giftInfo, long operation, long goodsId, int selectedCount,
                boolean isFromBackpack, int selectedNum, long initialNum, long radioDramaId, long radioDramaSetId) {
            if (radioDramaSetId != mPlayDelegate.getDramaSet().getSetId()) {
                return;
            }
            // Reports with the player's progress at this moment, not the progress when the gift
            // was chosen, and uses selectedNum as the count.
            reportGiftSend(giftInfo, mPlayDelegate.getDramaSet().getSetId(),
                    RadioPlayServiceManager.getInstance().getProgress(), isFromBackpack, selectedNum);
        }

        @Override
        public void giftSendSuccessReport(DataGoods giftInfo, boolean isFromBackpack, long goodsId, long radioDramaSetId) {
            if (radioDramaSetId != mPlayDelegate.getDramaSet().getSetId()) {
                return;
            }
            // A single send reports the gift's own count rather than a selection count.
            reportGiftSend(giftInfo, mPlayDelegate.getDramaSet().getSetId(),
                    RadioPlayServiceManager.getInstance().getProgress(), isFromBackpack, giftInfo.getCount());
        }

        @Override
        public void onDrawCardClickSuccess(DrawCardParam drawCardParam, DataLogin dataLogin) {
            // The draw card page needs a live activity's fragment manager, so nothing opens once
            // the activity is destroyed.
            if (isActivityDestoryed()) {
                return;
            }
            FragmentManager fragmentManager = getUI().getFragmentManager();
            DrawCardUtil.jumpToDrawCardPage(fragmentManager, RadioPlayPresenter3.this, RadioPlayPresenter3.this,
                    drawCardParam, dataLogin, giftOrderCreator);
            // The tag is added after the jump; drawCardHide removes it when the page closes.
            DialogStackManager.getInstance().addTag("draw_card_fragment_tag");
        }

        @Override
        public void onGiftCardClick(long selectedId, long lun, int timestamp, DataBigCardParam bigCardParam) {
            if (bigCardParam != null) {
                // Records this page's UI hash code in the card parameters before the view opens
                // the big card.
                bigCardParam.mRootFromPageHashCode = getUIHashCode();
            }
            getUI().showBigCardGift(selectedId, lun, timestamp, bigCardParam);
        }

        @Override
        public void onGiftFragmentDismiss() {
            // Runs the base listener's dismiss handling first, then removes the panel tag added by
            // openGiftPanel.
            super.onGiftFragmentDismiss();
            DialogStackManager.getInstance().removeTag("BaseGiftPanelFragment");
        }

        @Override
        public void showBigGiftDoubleHitFragment(DataGoods giftInfo, long operation, long currentPosition,
                int selectedCount, int goodsType, long goodsId, long initialNum, long radioDramaSetId) {
            // mFragmentManager is known only after openGiftPanel, so a double hit arriving before
            // the panel was opened is dropped.
            if (isActivityDestoryed() || null == mFragmentManager) {
                return;
            }
            if (radioDramaSetId != mPlayDelegate.getDramaSet().getSetId()) {
                return;
            }
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // Any earlier double-hit fragment is removed in the same transaction, so at most one
            // exists under the tag.
            Fragment prevFragment = mFragmentManager.findFragmentByTag("double_hit_fragment");
            if (prevFragment != null) {
                transaction.remove(prevFragment);
            }
            BigGiftDoubleHitBaseFragment doubleHitFragment = RadioBigGiftDoubleHitFragment.newInstance(
                    giftInfo,
                    giftInfo.getGiftReceiverID(),
                    currentPosition,
                    giftInfo.getLun(),
                    selectedCount,
                    getCurrentRadioId(),
                    getUI().getRadioDramaId(),
                    goodsType,
                    goodsId);
            doubleHitFragment.setGiftOrderCreator(giftOrderCreator);
            // When the user runs out of the gift, confirming the dialog opens the gift list tab.
            doubleHitFragment.setOnGiftNotEnoughClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    showGiftListTab();
                }
            });
            transaction.add(doubleHitFragment, "double_hit_fragment");
            // commitAllowingStateLoss lets the commit go through after the activity has saved its
            // state instead of throwing; the fragment is then not restored with that state.
            transaction.commitAllowingStateLoss();
        }

        @Override
        public void showGiftAnim(DataGoods giftInfo, boolean isHiddenStyle, boolean isFromBackpack, long goodsId, long radioDramaSetId) {
            if (radioDramaSetId != mPlayDelegate.getDramaSet().getSetId()) {
                return;
            }
            showSendGiftEffect(giftInfo, isHiddenStyle, isFromBackpack);
            // Only gifts that were not taken from the backpack post a RadioFavoriteEvent, with
            // event type 2 and the current drama id.
            if (!isFromBackpack) {
                EventBusHelper.postSticky(new RadioFavoriteEvent(2, getCurrentRadioId()));
            }
        }

        @Override
        public void showGiftDoubleHitFragment(DataGoods giftInfo, long operation, long currentPosition,
                int selectedCount, int goodsType, long goodsId, long initialNum, long radioDramaSetId) {
            if (isActivityDestoryed() || null == mFragmentManager) {
                return;
            }
            if (radioDramaSetId != mPlayDelegate.getDramaSet().getSetId()) {
                return;
            }
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            Fragment prevFragment = mFragmentManager.findFragmentByTag("double_hit_fragment");
            if (prevFragment != null) {
                transaction.remove(prevFragment);
            }
            RadioGiftDoubleHitFragment doubleHitFragment = RadioGiftDoubleHitFragment.newInstance(
                    giftInfo,
                    giftInfo.getGiftReceiverID(),
                    currentPosition,
                    giftInfo.getLun(),
                    selectedCount,
                    getCurrentRadioId(),
                    getUI().getRadioDramaId(),
                    goodsType,
                    goodsId);
            // The dialog-stack tag is removed when this fragment is dismissed, matching the addTag
            // after the commit below.
            doubleHitFragment.setOnDialogListener(new OnDialogDismissListener() {
                @Override
                public void onDialogDismiss() {
                    DialogStackManager.getInstance().removeTag("double_hit_fragment");
                }
            });
            doubleHitFragment.setGiftOrderCreator(giftOrderCreator);
            doubleHitFragment.setOnGiftNotEnoughClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    showGiftListTab();
                }
            });

            transaction.add(doubleHitFragment, "double_hit_fragment");
            transaction.commitAllowingStateLoss();

            // Unlike the big-gift variant above, this fragment is also recorded in
            // DialogStackManager.
            DialogStackManager.getInstance().addTag("double_hit_fragment");
        }
    };

    /**
     * Starts a gashapon draw through the gift module service, tagging it with the page name, the
     * fixed value 3, the current drama id and the set id.
     */
    OnClickGoGashaponListener mGoGashaponListener = new OnClickGoGashaponListener() {
        @Override
        public void goGashapon(DataGoods goods, int count, BackpackCallback callback) {
            DataRadioDramaSet set = getCurrentSet();
            // A missing set is sent as set id 0 rather than stopping the draw.
            long setId = set != null ? set.getSetId() : 0L;
            ServiceHub.getInstance().getGiftModuleService()
                    .gachaponGo(goods, count, getUI().getPageName(), 3, getCurrentRadioId(), setId, callback);
        }
    };

    /**
     * Called by RadioAutoBuyManager with the ids of sets it bought: they are handled as paid (not
     * free) purchases, then playback restarts if mNeedRestorePlayer is set.
     */
    private Function1<List<Long>, Unit> mOnAutoBuyListener = new Function1<List<Long>, Unit>() {
        @Override
        public Unit invoke(List<Long> ids) {
            onSetsPurchased(ids, false);
            restorePlayback();
            return null;
        }
    };

    public RadioPlayPresenter3() {
    }

    /**
     * Schedules requestWeekVip after delaySeconds, first cancelling any request still queued, so
     * only the latest set's request fires. The runnable captures radioDramaId at scheduling time.
     */
    private void requestWeekVipDelayed(long radioDramaId, int delaySeconds) {
        if (mWeekVipHandler != null && mWeekVipRunnable != null) {
            mWeekVipHandler.removeCallbacks(mWeekVipRunnable);
        }
        mWeekVipRunnable = new Runnable() {
            @Override
            public void run() {
                requestWeekVip(radioDramaId);
            }
        };
        if (mWeekVipHandler == null) {
            mWeekVipHandler = new LeakSafeHandler();
        }
        // Negative delays are clamped to 0; for example 5 becomes 5000 ms and -3 becomes 0 ms.
        long time = (delaySeconds < 0 ? 0 : delaySeconds) * 1000L;
        mWeekVipHandler.postDelayed(mWeekVipRunnable, time);
    }

    /**
     * Checks the weekly/monthly VIP promotion popup once per set; VIP-free dramas show it now or after the configured delay.
     */
    private void checkWeekVipPopup(DataRadioDramaSet set) {
        // A request already in flight or a missing set ends the check without recording the set
        // id.
        if (!mIsRequestingWeekVip && set != null) {
            long currentId = set.getSetId();
            if (mLastWeekVipId == currentId) {
                return;
            }
            // The id is recorded before the eligibility checks, so a set that fails them is not
            // checked again until another set plays.
            mLastWeekVipId = currentId;
            if (!shouldShowVipPopup()) {
                return;
            }
            DataConfigurationSub dataConfigurationSub = LoginInfoManager.getInstance().getDataConfigurationSub();
            // A negative show time turns the popup off; 0 requests at once and a positive value is
            // a delay in seconds. Only VIP-free dramas qualify.
            if (dataConfigurationSub != null && dataConfigurationSub.getWeekMemberShowTime() >= 0) {
                DataRadioDrama dataRadioDrama = set.getRadioDramaResp();
                if (dataRadioDrama != null && dataRadioDrama.isVipFree()) {
                    int weekMemberShowTime = dataConfigurationSub.getWeekMemberShowTime();
                    long radioDramaId = dataRadioDrama.getRadioDramaId();
                    if (weekMemberShowTime == 0) {
                        requestWeekVip(radioDramaId);
                    } else {
                        requestWeekVipDelayed(dataRadioDrama.getRadioDramaId(), weekMemberShowTime);
                    }
                }
            }
        }
    }

    /**
     * Sends the send-danmaku click event with the current set's drama id, set id and biz type;
     * nothing is sent without a set or a context.
     */
    private void reportSendDanmakuClick() {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (currentSet != null && getContext() != null) {
            HashMap<String, String> eventParams = new HashMap<>(4);
            eventParams.put("radioId", String.valueOf(currentSet.getRadioDramaId()));
            eventParams.put("radiosetId", String.valueOf(currentSet.getSetId()));
            eventParams.put("biz_type", String.valueOf(currentSet.getBizType()));
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "click_send_danmaku_button")
                    .setRelationData(eventParams)
                    .setEventType("1").send();
        }
    }

    /**
     * Reports a share click on two analytics channels: AnalyticsTracker with the common drama
     * parameters and page ids, and AnalyticsUtil with its own key names.
     */
    private void reportShareClick() {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (null == currentSet) {
            return;
        }
        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("biztype", String.valueOf(currentSet.getBizType()));
        eventMap.put("workId", String.valueOf(currentSet.getRadioDramaId()));
        eventMap.put("setId", String.valueOf(currentSet.getSetId()));
        eventMap.put("setType", String.valueOf(currentSet.getType()));
        RadioPlayReporter.fillCommonParams(eventMap, getCurrentDrama(), getCurrentSet());
        AnalyticsTracker.trackWithParams(
                getContext(),
                "default",
                "click_radioplay_share",
                "1",
                eventMap,
                getUI().getCurrentPageId(),
                getUI().getSourcePageId());

        HashMap<String, String> umengMap = new HashMap<>(4);
        umengMap.put("Um_Key_radioID", String.valueOf(currentSet.getRadioDramaId()));
        umengMap.put("Um_Key_setID", String.valueOf(currentSet.getSetId()));
        umengMap.put("Um_Key_setType", String.valueOf(currentSet.getType()));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radioplay_share", umengMap);
    }

    /**
     * Sends the collect or uncollect request for the value in mFavoriteChanged and reports it. A
     * series set (isRadioSet) acts on the whole drama, any other set on the set itself. The model,
     * the like state and the toasts change only on success; a failure is ignored and leaves the
     * view as it was.
     */
    private void favoriteRadio(DataRadioDramaSet radioDramaSet, DataRadioDrama radioDrama) {
        if (null == radioDramaSet || null == radioDrama) {
            return;
        }
        // For example, a series set with drama id 77 and set id 901 sends workId 77 and the
        // drama's biz type; a single set sends 901 and the set's biz type.
        long workId = radioDramaSet.isRadioSet() ? radioDrama.getRadioDramaId() : radioDramaSet.getSetId();
        int bizType = radioDramaSet.isRadioSet() ? radioDrama.getBizType() : radioDramaSet.getBizType();

        HashMap<String, String> params = new HashMap<>(4);
        params.put("biz_type", String.valueOf(bizType));
        params.put("workId", String.valueOf(workId));
        params.put("setType", String.valueOf(radioDramaSet.getType()));
        params.put("radioId", String.valueOf(getCurrentRadioId()));
        params.put("radio_charge_type", String.valueOf(radioDrama.getChargeType()));
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        if (account != null) {
            params.put("member_type", String.valueOf(account.getMemberType()));
        }
        RadioPlayReporter.fillCommonParams(params, radioDrama, getCurrentSet());

        HashMap<String, String> umengParams = new HashMap<>(8);
        RadioExtensionKt.addRecommendParams(getContext(), umengParams);

        // The event name follows the target state: 0 reports uncollect_click and 1 reports
        // collect_click.
        AnalyticsTracker.trackWithBothMaps(
                getContext(),
                "default",
                mFavoriteChanged == 0 ? "uncollect_click" : "collect_click",
                "1",
                params,
                umengParams,
                getUI().getCurrentPageId(),
                getUI().getSourcePageId());

        ApiClient.getInstance().addCollect(getUI().getPageName(), workId, bizType, mFavoriteChanged,
                new ApiResponseCallback<ResponseNoData>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(ResponseNoData response) {
                        // Both events are posted even when the page is gone, so other screens
                        // still learn of the change; the local model is updated only while the
                        // view lives.
                        EventBusHelper.postSticky(new RadioFavoriteEvent(1, workId, mFavoriteChanged));
                        EventBusHelper.postSticky(new FavoriteChangedEvent(mFavoriteChanged == 1, workId));

                        if (isUiAlive()) {
                            if (radioDramaSet.isRadioSet()) {
                                radioDrama.setIsFavorite(mFavoriteChanged);
                            } else {
                                radioDramaSet.setIsFavorite(mFavoriteChanged);
                            }
                            getUI().setLikeState(mFavoriteChanged);
                            if (mFavoriteChanged == 0) {
                                int toastResId = radioDramaSet.isRadioSet() ? R.string.radio_drama_stick_cancel : R.string.radio_drama_favorite_cancel;
                                ToastUtils.showToast(getString(toastResId));
                            } else {
                                // Remembers app-wide that the user has collected something.
                                RadioPrefsUtils.putPrefWithAppContext("sp_key_radio_have_collection", Boolean.TRUE);
                                if (radioDramaSet.isRadioSet()) {
                                    // The stick dialog appears until the user opts out through the
                                    // NOT_SHOW_STICK_SUCC_HINT pref; after that a plain toast is
                                    // shown.
                                    Boolean hasShown = (Boolean) RadioPrefsUtils.getPref(getContext(), "NOT_SHOW_STICK_SUCC_HINT", Boolean.FALSE);

                                    if (!hasShown) {
                                        StickDramaDialog dialog = new StickDramaDialog(getContext(), "NOT_SHOW_STICK_SUCC_HINT", bizType, radioDrama.getRadioDramaId(), getCurrentSet().getSetId(), getUI().getCurrentPageId());
                                        dialog.showStickDialog();
                                    } else {
                                        ToastUtils.showToast(getString(R.string.radio_drama_favorite));
                                    }
                                } else {
                                    ToastUtils.showToast(getString(R.string.radio_record_favorite));
                                }
                            }
                        }
                    }
                });

        // This event goes out as soon as the request is sent, whatever its result.
        HashMap<String, String> collectParams = new HashMap<>(4);
        collectParams.put("Um_Key_radioID", String.valueOf(radioDrama.getRadioDramaId()));
        if (getCurrentSet() != null) {
            collectParams.put("Um_Key_setID", String.valueOf(getCurrentSet().getSetId()));
            collectParams.put("Um_Key_setType", String.valueOf(getCurrentSet().getType()));
        }
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_radio_play_collect_click", collectParams);
    }

    /**
     * Reports a sound quality choice. Callers pass nextStep 0 when the quality was applied and 2
     * when access was refused.
     */
    private void reportDownloadQualityClick(DataRadioDrama dataRadioDrama, DataRadioSoundQuality soundQuality, int nextStep) {
        if (dataRadioDrama == null || soundQuality == null) {
            return;
        }
        Map<String, String> eventParams = DramaParamUtils.buildDramaParams(dataRadioDrama);
        DataRadioDramaSet currentSet = getCurrentSet();
        if (currentSet != null) {
            eventParams.put("setType", String.valueOf(currentSet.getType()));
        }
        Map<String, String> extraParams = new HashMap<>(4);
        extraParams.put("acoustics", String.valueOf(soundQuality.getType()));
        extraParams.put("nextstep", String.valueOf(nextStep));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "click_download_acounsticschosen"
        ).setEventType("1")
                .setNowPageId(getUI().getCurrentPageId())
                .setSourcePage(getUI().getSourcePageId())
                .setRelationData(eventParams)
                .setExtension(extraParams)
                .send();
    }

    /**
     * Reports a danmaku that was sent successfully; the style id is sent as "color" together with
     * its style type from DanmakuManager.
     */
    private void reportDanmakuSend(long danmuId) {
        HashMap<String, String> eventParams = new HashMap<>(8);
        if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
            eventParams.put("member_type", String.valueOf(AccountUtils.getMemberType()));
        }
        eventParams.put("radioId", String.valueOf(getCurrentRadioId()));
        DataRadioDrama currentDrama = getCurrentDrama();
        if (currentDrama != null) {
            eventParams.put("radio_charge_type", String.valueOf(currentDrama.getChargeType()));
        }
        eventParams.put("color", String.valueOf(danmuId));
        eventParams.put("danmaku_type", DanmakuManager.getInstance().getStyleType(danmuId));
        RadioPlayReporter.fillCommonParams(eventParams, getCurrentDrama(), getCurrentSet());
        DataRadioDramaSet currentSet = getCurrentSet();
        if (null != currentSet) {
            eventParams.put("radiosetId", String.valueOf(currentSet.getSetId()));
            eventParams.put("biz_type", String.valueOf(currentSet.getBizType()));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "send_danmaku_success")
                .setEventType("1").setRelationData(eventParams).send();
    }

    private void updateUiSetId(long setId) {
        if (getUI() != null) {
            getUI().onSetIdChanged(setId);
        }
    }

    /**
     * Reports a consume failure with drama id 0; purchaseSet uses it when it has no current set or
     * drama to buy.
     */
    private void reportPayFailure(HashMap<String, Object> orderParams) {
        orderParams.put("result", String.valueOf(1));
        ConsumeReporter.getInstance()
                .setPayStatus(2)
                .setExtraParams(orderParams)
                .setError(1, 1, "")
                .reportRadioConsume(getContext(), 0L);
    }

    /**
     * Sends a seek bar event for the current set and drama, with the scene value 1. Both callers
     * pass one of two literal event names: the click name gets event type "1" and the drag name
     * gets "4".
     */
    private void reportSeekBarClick(String clickType, int nextStep) {
        if (null == getCurrentSet() || null == getCurrentDrama()) {
            return;
        }
        Map<String, String> params = DramaParamUtils.buildSetParams(getCurrentSet(), getCurrentDrama(), true);
        params.put("radioset_scene", String.valueOf(1));
        Map<String, String> extras = DramaParamUtils.buildNextStepParams(nextStep);
        String actionType = clickType == "click_radioset_seekbar" ? "1" : "4";
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", clickType)
                .setEventType(actionType)
                .setNowPageId(getUI().getCurrentPageId())
                .setSourcePage(getUI().getSourcePageId())
                .setRelationData(params)
                .setExtension(extras)
                .send();
    }

    /**
     * Only NetworkException failures are reported, with the server code as result; any other
     * throwable leaves no consume record.
     */
    private void reportOrderError(Throwable e, HashMap<String, Object> orderParams, int orderType, long radioDramaId) {
        if (e instanceof NetworkException) {
            NetworkException networkException = (NetworkException) e;
            orderParams.put("result", String.valueOf(networkException.getCode()));
            ConsumeReporter.getInstance().setOrderType(orderType).setPayStatus(2).setError(2, networkException.getCode(), networkException.getMessage()).setExtraParams(orderParams).reportRadioConsume(getContext(), radioDramaId);
        }
    }

    /**
     * Opens the share sheet with separate templates for Weibo and for the other channels. A
     * missing response becomes an empty content object, so fillShareContent supplies every
     * default.
     */
    private void sharePersonContent(DataPersonShareContent shareContent, long radioUid, ShareProvider service, DataRadioDramaSet radioDramaSet) {
        if (null == service || null == radioDramaSet) {
            return;
        }
        if (shareContent == null) {
            shareContent = new DataPersonShareContent();
        }

        DataShareContent weiboTemplate = shareContent.getWeiboTemplate();
        DataShareContent otherTemplate = shareContent.getOtherTemplate();

        service.shareWithDetails(getContext(), getUI().getPageName(),
                fillShareContent(radioDramaSet.getSetId(), radioDramaSet.getRadioDramaId(), weiboTemplate),
                fillShareContent(radioDramaSet.getSetId(), radioDramaSet.getRadioDramaId(), otherTemplate),
                shareContent.getCardUrl(), false, radioDramaSet.getRadioDramaId(), radioUid, radioDramaSet.getBizType(), getUI().hashCode(), radioDramaSet.getSetId());
    }

    /**
     * When playing a weekly/monthly exclusive VIP episode, asks whether a VIP popup should be shown.
     */
    private void requestWeekVip(long radioDramaId) {
        // Ids of 0 or below are never requested.
        if (isActivityDestoryed() || radioDramaId <= 0) {
            return;
        }
        // Blocks checkWeekVipPopup until this request settles; every response path below clears
        // it.
        mIsRequestingWeekVip = true;
        RadioRequests.getInstance().fetchOpenWeekVip(getUI().getPageName(),
                radioDramaId,
                new ApiResponseCallback<ResponseOpenWeekVip>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        mIsRequestingWeekVip = false;
                        retryWeekVipCheck();
                    }

                    @Override
                    public void onSuccess(ResponseOpenWeekVip response) {
                        mIsRequestingWeekVip = false;
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            DataOpenWeekMonthVip vipData = response.getData();
                            String imgUrl = vipData.getImgUrl();
                            // A promotion type already shown ends the flow with no retry.
                            if (isVipPopupShown(vipData.getPromotionType())) {
                                return;
                            }
                            if (!TextUtils.isEmpty(imgUrl)) {
                                // The dialog opens only after its image has been prefetched at 300
                                // dp wide, so it never appears without its picture; a failed load
                                // retries the check instead.
                                UxinImageLoader.getInstance().prefetchUrl(getContext(), imgUrl, ImageLoadOptions.create().setResizeWidthDp(300).setListener(new ImageLoadListener() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable Exception e) {
                                        retryWeekVipCheck();
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object resource) {
                                        if (isActivityExist()) {
                                            getUI().showVipDialog(response.getData());
                                            // Once the dialog is up, any delayed request still
                                            // queued is cancelled.
                                            clearVipState();
                                        }
                                        return false;
                                    }
                                }));
                            } else {
                                retryWeekVipCheck();
                            }
                        } else {
                            retryWeekVipCheck();
                        }
                    }
                });
    }

    /**
     * Runs the check again for the service's current set, but only while the page exists and the
     * network is connected.
     */
    private void retryWeekVipCheck() {
        if (isActivityExist() && NetworkUtils2.isNetworkConnected(getContext())) {
            checkWeekVipPopup(RadioPlayServiceManager.getInstance().getCurrentSet());
        }
    }

    /**
     * Clears mLastSetId so the next progress tick reloads danmaku, and resets the gift controller
     * and seek bar while the view lives.
     */
    private void resetForSwitch() {
        mLastSetId = 0L;
        if (isUiAlive()) {
            if (mGiftController != null) {
                mGiftController.reset();
            }
            getUI().resetSeekBar();
        }
    }

    /**
     * Applies the current danmaku style only if the server list still allows it. The first entry
     * whose id matches decides: member styles apply unless disabled, active and topic styles apply
     * only when enabled and bound, and any other type is left alone. Without a match only a log is
     * written.
     */
    private void applyDanmaStyleFromList(DataDanmaStyleList styleList) {
        if (null == getUI()) {
            return;
        }
        if (null == styleList || styleList.getAllData() == null) {
            return;
        }
        long currentStyleId = DanmakuManager.getInstance().getCurrentStyleId();
        for (DataDanmaStyle style : styleList.getAllData()) {
            if (style == null) {
                continue;
            }
            if (style.getId() != currentStyleId) {
                continue;
            }
            if (style.isMemberType()) {
                if (style.isStatusDisabled()) {
                    AppLogger.radioInfo(TAG, "vip not currentStyleId:" + currentStyleId);
                    return;
                }
                getUI().applyDanmaStyle(style);
                AppLogger.radioInfo(TAG, "vip ok currentStyleId:" + currentStyleId);
                return;
            }
            if (style.isActiveType() || style.isTopicType()) {
                if (style.isActiveStyleDisabled()) {
                    AppLogger.radioInfo(TAG, "active not currentStyleId:" + currentStyleId);
                    return;
                }
                if (!style.isBind()) {
                    AppLogger.radioInfo(TAG, "active not currentStyleId:" + currentStyleId);
                    return;
                }
                getUI().applyDanmaStyle(style);
                AppLogger.radioInfo(TAG, "active ok currentStyleId:" + currentStyleId);
            }
            return;
        }
        AppLogger.radioInfo(TAG, " not find:" + currentStyleId);
    }

    /**
     * Loads the background from the downloaded set's local xml and resource paths; sets with no
     * background url are skipped.
     */
    private void loadDownloadedBackground() {
        DataRadioDramaSet set = getCurrentSet();
        if (set == null) {
            return;
        }
        if (mBgPlayback != null && !TextUtils.isEmpty(set.getBackgroundImgUrl())) {
            mBgPlayback.downloadBackground(set.getLocalBackgroundXmlPath(), set.getLocalBackgroundResPath(), set.getSetId());
        }
    }

    /**
     * Requests the backgrounds for two minutes from beginTime; for example beginTime 30000 asks
     * for 30000 to 150000 ms.
     */
    private void prefetchBackground(int beginTime) {
        DataRadioDramaSet set = getCurrentSet();
        if (set == null) {
            return;
        }
        if (mBgPlayback != null && !TextUtils.isEmpty(set.getBackgroundImgUrl())) {
            long startTime = beginTime;
            mBgPlayback.requestBackgroundList(getUI().getPageName(), set.getSetId(), startTime, startTime + PREFETCH_WINDOW_MS);
        }
    }

    /**
     * Hands the update type from checkSetUpdate to the view, along with the set it was checked
     * for.
     */
    private void notifySetStatus(int updateType, DataRadioDramaSet prevSet) {
        if (null != getUI()) {
            getUI().updateSetStatus(updateType, prevSet);
        }
    }

    /**
     * Restarts the current set only when a restore is pending and the set, drama, view and jump
     * extra all exist. The restore scene is cleared and the list refresh forced before playing
     * with scene 212.
     */
    public void restorePlayback() {
        if (mNeedRestorePlayer && getCurrentSet() != null && getCurrentDrama() != null && getUI() != null && getUI().getJumpExtra() != null) {
            RadioJumpExtra jumpExtra = getUI().getJumpExtra();
            jumpExtra.setRestoreScene(false);
            jumpExtra.setForceUpdateList(true);
            RadioPlayServiceManager.getInstance().playSet(getCurrentSet().getSetId(), getCurrentDrama().getRadioDramaId(), jumpExtra.setPlayScene(212));
        }
    }

    /**
     * Buys the current drama. Code 6053 counts as success with an "already free" toast; a success
     * marks the drama bought, clears the service controller, restarts playback if a restore is
     * pending and collects the drama. Each outcome is reported to ConsumeReporter, the view being
     * alive or not.
     */
    private void purchaseSet(DataRadioDramaSet radioSet) {
        // The reporter is shared and keeps state between purchases, so it is cleared before this
        // purchase's parameters are built.
        ConsumeReporter.getInstance().reset();
        DataRadioDramaSet currentSet = getCurrentSet();
        final HashMap<String, Object> params = new HashMap<>(4);
        if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
            params.put("member_type", String.valueOf(AccountUtils.getMemberType()));
        }
        params.put("radioId", String.valueOf(getCurrentRadioId()));
        DataRadioDrama currentDrama = getCurrentDrama();
        if (currentDrama != null) {
            params.put("radio_charge_type", String.valueOf(currentDrama.getChargeType()));
        }
        if (null == currentSet) {
            reportPayFailure(params);
            return;
        }
        DataRadioDrama radioDramaResp = currentSet.getRadioDramaResp();
        if (null == radioDramaResp) {
            reportPayFailure(params);
            return;
        }

        // Consume order type depends on the drama's biz type.
        int bizType = radioDramaResp.getBizType();
        // For example biz type 105 gives order type 67, 106 gives 68, and any other biz type gives
        // 0.
        int orderType;
        if (bizType == 105) {
            orderType = 67;
        } else if (bizType == 106) {
            orderType = 68;
        } else {
            orderType = 0;
        }

        long radioDramaId = radioDramaResp.getRadioDramaId();
        int finalOrderType = orderType;
        RadioRequests.getInstance().fetchOrder(
                getUI().getPageName(),
                orderType,
                radioDramaResp.getRadioDramaId(),
                4,
                new ApiResponseCallback<ResponseOrder>() {
                    @Override
                    public boolean isCustomErrorCode(int code, @Nullable String msg) {
                        // Returning true for 6053 handles it here instead of as a plain failure;
                        // onSuccess then takes it like a success.
                        if (code == 6053) {
                            return true;
                        }
                        return super.isCustomErrorCode(code, msg);
                    }

                    @Override
                    public void onSuccess(ResponseOrder response) {
                        BaseHeader baseHeader = response != null ? response.getBaseHeader() : null;
                        // When the body has no header, the callback's own httpCode stands in as
                        // the result.
                        int result = baseHeader != null ? baseHeader.getCode() : httpCode;
                        if (isUiAlive() && response != null && (response.isSuccess() || result == 6053)) {
                            if (result == 6053) {
                                ToastUtils.showLong(getString(R.string.radio_buy_have_free));
                            } else {
                                ToastUtils.showLong(getString(R.string.buy_success));
                            }
                            getUI().showMessage("tag_radio_pay");
                            markSetPurchased();
                            RadioPlayServiceManager.getInstance().clearController();
                            if (mNeedRestorePlayer) {
                                getUI().getJumpExtra().setRestoreScene(false);
                                startPlayback(radioSet.getSetId(), radioDramaResp.getRadioDramaId(), true);
                            }
                            // A bought drama is also marked collected, and type 10 of
                            // RadioFavoriteEvent is posted for other listeners.
                            mFavoriteChanged = 1;
                            radioDramaResp.setIsFavorite(mFavoriteChanged);
                            getUI().setLikeState(mFavoriteChanged);
                            EventBusHelper.postSticky(new RadioFavoriteEvent(10, getCurrentRadioId()));
                        }
                        DataOrder data = null;
                        // Reporting does not depend on the view, so the record is written even if
                        // the page closed during the request.
                        if (response != null && response.isSuccess()) {
                            data = response.getData();
                            params.put("result", "0");
                            ConsumeReporter.getInstance().setOrderType(finalOrderType).setOrderNo(data != null ? data.getOrderNo() : "").setPayStatus(1).setExtraParams(params).reportRadioConsume(getContext(), radioDramaId);

                            ServiceHub.getInstance().getCommonExpandService().onRadioDramaPurchased(getContext(), radioDramaResp.getRadioDramaId(), radioDramaResp.getPrice());
                        } else {
                            if (response != null) {
                                data = response.getData();
                            }
                            params.put("result", String.valueOf(result));
                            // The failure report takes code and message from the header, or from
                            // the HTTP code and message when there is none.
                            ConsumeReporter.getInstance().setOrderType(finalOrderType).setOrderNo(data != null ? data.getOrderNo() : "").setPayStatus(2).setExtraParams(params).setError(2, baseHeader != null ? baseHeader.getCode() : httpCode, baseHeader != null ? baseHeader.getMsg() : httpMessage).reportRadioConsume(getContext(), radioDramaId);
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        reportOrderError(throwable, params, finalOrderType, radioDramaId);
                    }
                }
        );
    }

    /**
     * Stops the VIP popup flow: the in-flight flag is cleared and every queued message is dropped.
     * The handler is discarded, so a later delayed request creates a new one.
     */
    private void clearVipState() {
        mIsRequestingWeekVip = false;
        if (mWeekVipHandler != null) {
            mWeekVipHandler.removeCallbacksAndMessages(null);
            mWeekVipHandler = null;
        }
        if (mWeekVipRunnable != null) {
            mWeekVipRunnable = null;
        }
    }

    /**
     * Marks only the local drama model as bought; nothing is sent to the server.
     */
    private void markSetPurchased() {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (null != currentSet) {
            DataRadioDrama dataRadioDrama = currentSet.getRadioDramaResp();
            if (null != dataRadioDrama) {
                dataRadioDrama.setIsBuy(1);
            }
        }
    }

    /**
     * Checks whether the locally played set is still available.
     */
    public void checkRadioStatus() {
        // Runs only for offline playback with a connected network; online playback is not checked
        // here.
        if (getContext() != null && NetworkUtils2.isNetworkConnected(getContext()) && getUI() != null
                && RadioPlayServiceManager.getInstance().isOfflinePlay()) {
            RadioRequests.getInstance().fetchRadioStatus(
                    resolvePageName(), getUI().getRadioDramaId(), getUI().getRadioSetId(), 1, new ApiResponseCallback<ResponseRadioStatus>() {
                        @Override
                        public void onFailure2(Throwable throwable) {
                        }

                        @Override
                        public void onSuccess(ResponseRadioStatus response) {
                            if (response != null && response.isSuccess()) {
                                DataRadioStatus data = response.getData();
                                if (data == null) {
                                    return;
                                }
                                // Status 11101 pauses playback with reason 316, shows the server's
                                // message and marks the view collected; any other status leaves
                                // playback alone.
                                if (data.getStatus() == 11101) {
                                    RadioPlayServiceManager.getInstance().pause(316);
                                    ToastUtils.showLong(data.getMessage());
                                    if (null != getUI()) {
                                        getUI().setCollected(true);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Reports a set chosen during play; the radiosetId is the tapped set, while the drama id and
     * set type come from the current set.
     */
    public void reportClickRadioInPlay(long radioSetId) {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (null == currentSet) {
            return;
        }
        HashMap<String, String> eventMap = new HashMap<>(5);
        eventMap.put("radioId", String.valueOf(currentSet.getRadioDramaId()));
        eventMap.put("setType", String.valueOf(currentSet.getType()));
        eventMap.put("radiosetId", String.valueOf(radioSetId));
        eventMap.put("clickType", String.valueOf(1));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "radio_play", "click_radio_inplay")
                .setEventType("1")
                .setNowPageId(getUI().getCurrentPageId())
                .setSourcePage(getUI().getSourcePageId())
                .setRelationData(eventMap)
                .send();
    }

    /**
     * Zeroing both values makes the next updateDanmakuWindow prefetch backgrounds and request a
     * new gift window; the window start is left alone because a zero end already fails the range
     * check.
     */
    public void resetFetchPosition() {
        mNextFetchPosition = 0;
        mCurrentDanmakuWindowEndTimeStamp = 0;
    }

    /**
     * Created once; onUIDestory sets it back to null, after which the danmaku methods do nothing
     * until this runs again.
     */
    protected void initDanmakuHelper() {
        if (mDanmakuHelper == null) {
            mDanmakuHelper = new DanmakuProxy(this);
        }
    }

    /**
     * Handles one progress tick in ms. Ticks during a seek or repeating the last value are
     * ignored, and so are ticks within 200 ms of a seek, which can still carry the old position.
     * The seek bar always updates; danmaku windows, gifts, background and video update only while
     * the page is visible.
     */
    public void onProgressChanged(int progress) {
        if (!mSeeking && mLastProgress != progress) {
            if (System.currentTimeMillis() - mLastSeekTs < 200) {
                return;
            }
            // Recorded only after the 200 ms check, so a dropped tick does not block the same
            // value arriving later.
            mLastProgress = progress;
            getUI().updateSeekBarTime(progress, DensityUtils.formatTime(progress));
            if (mIsUiVisible) {
                updateDanmakuWindow(progress);
            }
            if (mIsShowGiftEffect && null != mGiftController && mIsUiVisible) {
                mGiftController.setGiftAudioEnabled(mIsShowGiftMedia);
                mGiftController.dispatchGifts(progress);
            }
            if (mBgPlayback != null && mIsUiVisible) {
                mBgPlayback.updateBackground(progress);
            }
            if (mIsUiVisible) {
                getUI().updateVideoProgress(progress);
            }
            DataRadioDramaSet set = getCurrentSet();
            // The first tick after a set change, or after resetForSwitch zeroed mLastSetId, loads
            // that set's danmaku when danmaku are turned on.
            if (set != null && mLastSetId != set.getSetId() && getUI().isDanmakuEnabled()) {
                mLastSetId = set.getSetId();
                loadDanmakuForSet(set);
            }
        }
    }

    /**
     * Applies a sound quality that was waiting for a VIP purchase.
     */
    public void applyPendingSoundQuality() {
        // Both a network and VIP status are required; without them the pending choices stay for a
        // later call.
        if (!NetworkUtils2.isNetworkConnected(AppResources.getInstance().getContext())) {
            return;
        }
        if (!ServiceHub.getInstance().getAccountService().isKVip()) {
            return;
        }
        if (mPendingDownloadQuality == null && mPendingSoundQuality == null) {
            return;
        }
        // A pending download choice is applied before a playback choice, but only if the last pick
        // was for downloads.
        if (mIsDownloadSoundQuality && mPendingDownloadQuality != null) {
            mDownloadSoundQuality = mPendingDownloadQuality;
            RadioPrefsUtils.putPrefWithAppContext("radio_download_sound_quality", mPendingDownloadQuality.getType());
            mPendingDownloadQuality = null;
            getUI().setSoundQuality(mDownloadSoundQuality);
        } else if (mPendingSoundQuality != null) {
            mCurrentSoundQuality = mPendingSoundQuality;
            RadioPrefsUtils.putPrefWithAppContext("sp_key_radio_sound_quality", mPendingSoundQuality.getType());
            mPendingSoundQuality = null;
            // Playback switches to the new quality's audio url, and the player view is resized to
            // that quality's width and height.
            mPlayDelegate.playAudio(mCurrentSoundQuality.getType(), mCurrentSoundQuality.getAudioUrl());
            getUI().updatePlayerSize(mCurrentSoundQuality.getWidth(), mCurrentSoundQuality.getHeight());
            ToastUtils.showToast(String.format(getString(R.string.radio_sound_quality_switch_success_hint),
                    mCurrentSoundQuality.getName()));
        }
        getUI().refreshSetList();
    }

    /**
     * Registers the page with the service before creating the delegate, then gives the delegate
     * this presenter as its play view and lets it attach its listeners.
     */
    public void initPlayDelegate() {
        RadioPlayServiceManager.getInstance().registerPage(getUI().getPageName());
        mPlayDelegate = new RadioPlayDelegate();
        mPlayDelegate.setPlayView(this);
        mPlayDelegate.addListener();
    }

    /**
     * Reports a "+1" danmaku on both analytics channels; sendDanmakuInternal calls it for type 3.
     */
    public void reportDanmakuAddOne() {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (currentSet != null && getContext() != null) {
            HashMap<String, String> eventParams = new HashMap<>(4);
            eventParams.put("radioId", String.valueOf(currentSet.getRadioDramaId()));
            eventParams.put("radiosetId", String.valueOf(currentSet.getSetId()));
            eventParams.put("setType", String.valueOf(currentSet.getType()));
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "click_danmaku_add_one")
                    .setRelationData(eventParams)
                    .setEventType("1").send();
            Map<String, String> umengParams = new HashMap<>(8);
            umengParams.put("Um_Key_NowPage", getUI().getCurrentPageId());
            umengParams.put("Um_Key_radioID", String.valueOf(currentSet.getRadioDramaId()));
            umengParams.put("Um_Key_setID", String.valueOf(currentSet.getSetId()));
            umengParams.put("Um_Key_setType", String.valueOf(currentSet.getType()));
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_danmaku_add_one", umengParams);
        }
    }

    public void onPlaybackSpeedChanged(float playbackSpeed) {
        if (isUiAlive()) {
            getUI().setPlaybackSpeed(playbackSpeed);
        }
    }

    public void closeDanmakuSettings() {
        getUI().hideDanmakuSettings();
    }

    /**
     * Creates the gift effect helper for the page context and hides the comment input.
     */
    protected void initGiftEffectHelper() {
        mGiftEffectHelper = new GiftEffectHelper(getContext());
        mGiftEffectHelper.setContext(getContext());
        getUI().hideCommentInput();
    }

    /**
     * Reports a danmaku block
     */
    public void reportDanmakuBlock(int blockType) {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (currentSet != null && getContext() != null) {
            HashMap<String, String> eventParams = new HashMap<>(4);
            eventParams.put("radioId", String.valueOf(currentSet.getRadioDramaId()));
            eventParams.put("radiosetId", String.valueOf(currentSet.getSetId()));
            eventParams.put("setType", String.valueOf(currentSet.getType()));
            eventParams.put("block_type", String.valueOf(blockType));
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "danmaku_block_success")
                    .setRelationData(eventParams)
                    .setEventType("1").send();

            Map<String, String> umengParams = new HashMap<>(8);
            umengParams.put("Um_Key_NowPage", getUI().getCurrentPageId());
            umengParams.put("Um_Key_radioID", String.valueOf(currentSet.getRadioDramaId()));
            umengParams.put("Um_Key_setID", String.valueOf(currentSet.getSetId()));
            umengParams.put("block_type", String.valueOf(blockType));
            umengParams.put("Um_Key_setType", String.valueOf(currentSet.getType()));
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_danmaku_block_success", umengParams);
        }
    }

    /**
     * Sends a fire-and-forget report with the given type and 0; no callback, so the result is
     * never seen.
     */
    public void requestRadioNoData(long reportType) {
        RadioRequests.getInstance().requestNoDataByLongPair(getUI().getPageName(), reportType, 0L, null);
    }

    /**
     * Commits only when a double-hit fragment is present; otherwise the empty transaction is
     * dropped.
     */
    public void removeDoubleHitFragment() {
        if (mFragmentManager != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            Fragment prevFragment = mFragmentManager.findFragmentByTag("double_hit_fragment");
            if (prevFragment != null) {
                transaction.remove(prevFragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Created once with the current drama id, the big gift container and the view's gift views;
     * the drama id is the one current at creation, since later calls return early.
     */
    protected void ensureBigGiftProxy() {
        if (mGiftController == null) {
            mGiftController = new CommonGiftProxy(this);
            mGiftController.init(getUI().getFragmentManager(), R.id.fl_big_gift_container, getUI().getGiftRootView(),
                    getUI().getGiftMediaContainer(), getUI().getDownloadLoadingView(), getCurrentRadioId(), 5002);
        }
    }

    public void reportDanmakuSettingClick() {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (currentSet != null && getContext() != null) {
            HashMap<String, String> eventParams = new HashMap<>(4);
            eventParams.put("radioId", String.valueOf(currentSet.getRadioDramaId()));
            eventParams.put("radiosetId", String.valueOf(currentSet.getSetId()));
            eventParams.put("setType", String.valueOf(currentSet.getType()));
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "click_danmaku_setting")
                    .setRelationData(eventParams)
                    .setEventType("1").send();
            Map<String, String> umengParams = new HashMap<>(8);
            umengParams.put("Um_Key_NowPage", getUI().getCurrentPageId());
            umengParams.put("Um_Key_radioID", String.valueOf(currentSet.getRadioDramaId()));
            umengParams.put("Um_Key_setID", String.valueOf(currentSet.getSetId()));
            umengParams.put("Um_Key_setType", String.valueOf(currentSet.getType()));
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_danmaku_setting", umengParams);
        }
    }

    /**
     * Reports the chosen danmaku size; the size goes only to the AnalyticsUtil channel.
     */
    public void reportDanmakuSizeSet(int size) {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (currentSet != null && getContext() != null) {
            HashMap<String, String> eventParams = new HashMap<>(4);
            eventParams.put("radioId", String.valueOf(currentSet.getRadioDramaId()));
            eventParams.put("radiosetId", String.valueOf(currentSet.getSetId()));
            eventParams.put("setType", String.valueOf(currentSet.getType()));
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "set_danmaku_size")
                    .setRelationData(eventParams)
                    .setEventType("1").send();
            Map<String, String> umengParams = new HashMap<>(8);
            umengParams.put("Um_Key_NowPage", getUI().getCurrentPageId());
            umengParams.put("Um_Key_radioID", String.valueOf(currentSet.getRadioDramaId()));
            umengParams.put("Um_Key_setID", String.valueOf(currentSet.getSetId()));
            umengParams.put("Um_Key_setType", String.valueOf(currentSet.getType()));
            umengParams.put("danmaku_size", String.valueOf(size));
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_set_danmaku_size", umengParams);
        }
    }

    /**
     * While paused, moves gifts, background, the share count and the danmaku view to the given
     * progress, so a paused page shows the state for where playback stopped. It does nothing while
     * playing or when progress is 0 or below, such as the -1 held before the first tick.
     */
    public void syncPausedProgress(int progress) {
        if (!isUiAlive()) {
            return;
        }
        if (progress > 0 && null != mPlayDelegate) {
            if (mPlayDelegate.isPlaying()) {
                return;
            }
            RadioPlayServiceManager.getInstance().postAllStatusActions();
            if (mIsShowGiftEffect && null != mGiftController) {
                mGiftController.setGiftAudioEnabled(mIsShowGiftMedia);
                mGiftController.dispatchGifts(progress);
            }
            if (mBgPlayback != null) {
                mBgPlayback.updateBackground(progress);
            }
            getUI().updateShareCount(progress);
            getUI().hideOrShowDanmu(getUI().isPlayerLocked());
        }
    }

    public void reportSeekBarAction(boolean isClick) {
        reportSeekBarClick(isClick ? "click_radioset_seekbar" : "ondrag_radioset_seekbar", 0);
    }

    /**
     * Toggles the favorite state of the current set. For a series set the drama holds the state
     * and removal asks for confirmation first; any other set reads the set's own flag and changes
     * at once.
     */
    public void onFavoriteClick() {
        DataRadioDramaSet set = getCurrentSet();
        if (set == null) return;
        DataRadioDrama drama = set.getRadioDramaResp();
        if (drama == null) return;
        boolean favorite;
        if (set.isRadioSet()) {
            favorite = drama.isFavorite();
        } else {
            favorite = set.isSetFavorite();
        }
        if (favorite) {
            boolean isSeries = set.isRadioSet();
            if (isSeries) {
                int hintTextId = isSeries ?
                        R.string.radio_is_cancel_stick_drama_hint :
                        R.string.radio_is_cancel_record_favorite_hint;
                int okTextId = isSeries ?
                        R.string.radio_cancel_stick_drama :
                        R.string.radio_cancle_favorite;
                // The listener passed as confirm does nothing; the one passed as cancel runs the
                // removal, so the dialog's other button keeps the favorite.
                MWCommonUseDialog.Companion.createFull(
                                getContext(),
                                0,
                                hintTextId,
                                R.string.radio_think,
                                okTextId,
                                0,
                                new CommonUseDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(View view) {
                                    }
                                },
                                new CommonUseDialog.OnCancelClickListener() {
                                    @Override
                                    public void onCancelClickListener(View view) {
                                        mFavoriteChanged = 0;
                                        favoriteRadio(set, drama);
                                    }
                                },
                                null)
                        .hideCloseButtonIfAudit()
                        .setConfirmBtnBgDrawable(R.drawable.radio_selector_btn_bg_purple_alpha_40_sixdp)
                        .hideTitleView()
                        .show();
            } else {
                mFavoriteChanged = 0;
                favoriteRadio(set, drama);
            }
        } else {
            mFavoriteChanged = 1;
            favoriteRadio(set, drama);
        }
    }

    /**
     * True only when the current drama was bought or exchanged; false without a drama.
     */
    public boolean isDramaBought() {
        DataRadioDrama drama = getCurrentDrama();
        return drama != null && drama.isBuyOrExchange();
    }

    public void reportSendDanmakuUse() {
        HashMap<String, String> eventParams = new HashMap<>(8);
        RadioPlayReporter.fillCommonParams(eventParams, getCurrentDrama(), getCurrentSet());
        eventParams.put("function_name", "radio_send_dm");
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "radio_use_function")
                .setEventType("1")
                .setRelationData(eventParams)
                .send();
    }

    public void reportBreakPointClick(DataRadioDramaSet dramaSet) {
        if (dramaSet != null) {
            HashMap<String, String> eventMap = new HashMap<>(4);
            eventMap.put("biztype", String.valueOf(dramaSet.getBizType()));
            eventMap.put("radioId", String.valueOf(dramaSet.getRadioDramaId()));
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "break_point_reminder_click")
                    .setRelationData(eventMap)
                    .setEventType("1").send();
        }
    }

    /**
     * Reads the original drama response, not getRadioDramaResp; false when either the set or that
     * response is missing.
     */
    public boolean canFeed() {
        if (null == getCurrentSet()) {
            return false;
        }
        DataRadioDrama dataRadioDrama = getCurrentSet().getOriginRadioDramaResp();
        if (null == dataRadioDrama) {
            return false;
        }
        return dataRadioDrama.isCanFeed();
    }

    /**
     * Reports a download update click. clickType is 2 on the play page with a buy option, 1 on the
     * play page without one, and 0 elsewhere; playType is 1 on the play page and 0 elsewhere.
     */
    public void reportDownloadUpdateClick(DataRadioDramaSet dataRadioDramaSet, boolean isPlayPage, boolean isShowBuy) {
        int clickType;
        if (isPlayPage) {
            if (isShowBuy) {
                clickType = 2;
            } else {
                clickType = 1;
            }
        } else {
            clickType = 0;
        }

        HashMap<String, String> eventMap = new HashMap<>(8);
        eventMap.put("radioId", String.valueOf(dataRadioDramaSet.getRadioDramaId()));
        eventMap.put("radiosetId", String.valueOf(dataRadioDramaSet.getSetId()));
        eventMap.put("setType", String.valueOf(dataRadioDramaSet.getType()));
        eventMap.put("clickType", String.valueOf(clickType));
        eventMap.put("playType", String.valueOf(isPlayPage ? 1 : 0));

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "click_download_update")
                .setEventType("1").setRelationData(eventMap).send();

        Map<String, String> eventParamsUmeng = new HashMap<>(8);
        eventParamsUmeng.put("Um_Key_radioID", String.valueOf(dataRadioDramaSet.getRadioDramaId()));
        eventParamsUmeng.put("Um_Key_setID", String.valueOf(dataRadioDramaSet.getSetId()));
        eventParamsUmeng.put("Um_Key_setType", String.valueOf(dataRadioDramaSet.getType()));
        eventMap.put("clickType", String.valueOf(clickType));
        eventMap.put("playType", String.valueOf(isPlayPage ? 1 : 0));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_download_update", eventParamsUmeng);
    }

    /**
     * Reminder type is 1 when text is null and 2 otherwise, with event type "3".
     */
    public void reportBreakPointShow(String hasShow) {
        DataRadioDrama radioDrama = getCurrentDrama();
        if (null != radioDrama) {
            HashMap<String, String> eventParams = new HashMap<>(8);
            if (hasShow == null) {
                eventParams.put("break_point_reminder_type", "1");
            } else {
                eventParams.put("break_point_reminder_type", "2");
            }
            eventParams.put("biztype", String.valueOf(radioDrama.getBizType()));
            eventParams.put("radioId", String.valueOf(radioDrama.getRadioDramaId()));
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "break_point_reminder_show")
                    .setRelationData(eventParams)
                    .setEventType("3").send();
        }
    }

    /**
     * Reads the original drama response, like canFeed.
     */
    public boolean canFeedFreeGift() {
        if (null == getCurrentSet()) {
            return false;
        }
        DataRadioDrama dataRadioDrama = getCurrentSet().getOriginRadioDramaResp();
        if (null == dataRadioDrama) {
            return false;
        }
        return dataRadioDrama.isFreeGiftFeed();
    }

    public void reportDownloadUpdateShow(DataRadioDramaSet dataRadioDramaSet) {
        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("radioId", String.valueOf(dataRadioDramaSet.getRadioDramaId()));
        eventMap.put("radiosetId", String.valueOf(dataRadioDramaSet.getSetId()));
        eventMap.put("setType", String.valueOf(dataRadioDramaSet.getType()));
        HashMap<String, Object> extraParams = new HashMap<>(2);
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            extraParams.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "download_update_show")
                .setEventType("7").setRelationData(eventMap)
                .setPmObject(extraParams)
                .send();
        Map<String, String> eventParamsUmeng = new HashMap<>(4);
        eventParamsUmeng.put("Um_Key_radioID", String.valueOf(dataRadioDramaSet.getRadioDramaId()));
        eventParamsUmeng.put("Um_Key_setID", String.valueOf(dataRadioDramaSet.getSetId()));
        eventParamsUmeng.put("Um_Key_setType", String.valueOf(dataRadioDramaSet.getType()));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_download_update_show", eventParamsUmeng);
    }

    /**
     * Adds the current set's fields to a caller's map; localstate is 2 for offline playback and 1
     * otherwise. A null map or missing set leaves it unchanged.
     */
    public void fillRadioParams(Map<String, String> eventParams) {
        if (eventParams == null) {
            return;
        }
        DataRadioDramaSet currentSet = getCurrentSet();
        if (currentSet == null) {
            return;
        }
        eventParams.put("radioId", String.valueOf(currentSet.getRadioDramaId()));
        eventParams.put("biztype", String.valueOf(currentSet.getBizType()));
        eventParams.put("payType", String.valueOf(currentSet.getPayType()));
        eventParams.put("vipFree", String.valueOf(currentSet.getVipFree()));
        eventParams.put("radiostatus", String.valueOf(currentSet.getStatus()));
        eventParams.put("radiosetId", String.valueOf(currentSet.getSetId()));
        eventParams.put("radiosetstate", String.valueOf(DramaParamUtils.getSetState(currentSet)));
        eventParams.put("localstate", String.valueOf(RadioPlayServiceManager.getInstance().isOfflinePlay() ? 2 : 1));
    }

    /**
     * Online playback with a network is never counted as downloaded, so the local copy is used
     * only offline or without a network. Otherwise the set counts only if the download helper
     * holds a task with a result.
     */
    public boolean isDownloaded(long setId, long radioDramaId) {
        if (!RadioPlayServiceManager.getInstance().isOfflinePlay()
                && DensityUtils.isNetworkAvailable(getContext())) {
            return false;
        }
        DownloadTask downloadTask = RadioDownloadHelper.getInstance()
                .findDownloadedSet(setId, radioDramaId, DataRadioDramaSet.class);
        return downloadTask != null && downloadTask.getResult() != null;
    }

    /**
     * Maps a horizontal drag to a seek position within the current set.
     */
    @Override
    public int resolveScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY, int viewWidth) {
        if (mPlayDelegate == null) {
            return 0;
        }
        int progress = 0;
        // A locked gesture returns 0, the same value as a seek to the start.
        if (!getUI().isGestureLocked()) {
            // Measured from the down event, so the offset covers the whole drag since the gesture
            // began, not only the last move.
            float offsetX = moveEvent.getX() - downEvent.getX();
            getUI().onSeekGestureStart();
            int currentProgress = getCurrentProgress();
            int duration = getDuration();
            // For example progress 60000, duration 600000, width 1000 and offset 250 give 60000 +
            // 0.25 * 600000 = 210000.
            int target = (int) (currentProgress + offsetX / viewWidth * duration);
            // Only the bound in the drag's direction is applied: a drag to the right is capped at
            // the duration and a drag to the left at 0.
            if (offsetX > 0.0F) {
                if (target > duration) {
                    return duration;
                }
            } else if (target < 0) {
                return 0;
            }
            progress = target;
        }
        return progress;
    }

    /**
     * Loads danmaku for a set that has a drama response, a danmaku helper and is unlocked. A
     * downloaded set without a network reads from its local file; otherwise DanmakuManager is
     * asked for cached danmaku, and DanmakuLoadCallback falls back to the server.
     */
    public void loadDanmakuForSet(DataRadioDramaSet radioDramaSet) {
        if (null == radioDramaSet || null == radioDramaSet.getRadioDramaResp()) {
            return;
        }
        if (mDanmakuHelper == null) {
            return;
        }
        boolean hasUnlock = RadioUnlockUtils.isSetUnlocked(radioDramaSet);
        if (!hasUnlock) {
            return;
        }
        boolean isDownloaded = isDownloaded(radioDramaSet.getSetId(), radioDramaSet.getRadioDramaId());
        // The favorite state on the view is set before the source is chosen, on every load that
        // gets past the checks above.
        setFavoriteUi(true);
        if (isDownloaded && !NetworkUtils2.isNetworkConnected(getContext())) {
            mDanmakuHelper.downloadDanmaku(radioDramaSet);
            AppLogger.radioInfo(TAG, "getAllDanmukuData: no net,get danma size from xml");
        } else {
            DanmakuManager.getInstance().fetchNativeDanmaku(resolvePageName(),
                    radioDramaSet.getSetId(),
                    new DanmakuLoadCallback(this, radioDramaSet));
        }
    }

    /**
     * Set by the play page's level-four container for each set: on when the drama takes gifts
     * (feed or free-gift types), off otherwise.
     */
    public void setGiftEnabled(boolean enabled) {
        mGiftEnabled = enabled;
    }

    public boolean isGiftEnabled() {
        return mGiftEnabled;
    }

    /**
     * False until the gift controller exists.
     */
    public boolean isGiftShowing() {
        if (mGiftController != null) {
            return mGiftController.isBigGiftShowing();
        }
        return false;
    }

    @Override
    public void onDirectionChanged(MotionEvent e2, int direction) {
        // Passes the gesture direction to the view's danmaku speed.
        getUI().updateDanmakuSpeed(direction);
    }

    /**
     * The view exists and has not been destroyed; most view updates here check this first.
     */
    public boolean isUiAlive() {
        return getUI() != null && !getUI().isDestoryed();
    }

    /**
     * RadioBackgroundManager's picture for the current play time: shown as the play page's
     * background image, faded in when it replaces one already shown.
     */
    public void showBackground(String url, boolean transition) {
        if (isUiAlive()) {
            getUI().updateVideoCover(url, transition);
        }
    }

    public void pauseGiftEffect() {
        if (mGiftEffectHelper != null) {
            mGiftEffectHelper.pause3();
        }
    }

    /**
     * Reads the service's progress in ms, not the last tick stored in mLastProgress.
     */
    public int getCurrentProgress() {
        return RadioPlayServiceManager.getInstance().getProgress();
    }

    public void dismissInputPanel() {
        if (getUI() != null) {
            getUI().hideCommentInput();
        }
    }

    public void resumeGiftEffect() {
        if (mGiftEffectHelper != null) {
            mGiftEffectHelper.resume2();
        }
    }

    /**
     * Fetches the danmaku styles for the current drama: with isList true the view gets the list
     * for its picker, otherwise the current style is checked against it by
     * applyDanmaStyleFromList.
     */
    public void fetchDanmakuStyles(boolean isList) {
        RadioRequests.getInstance().fetchDanmaStyle(getUI().getPageName(), getCurrentRadioId(), new ApiResponseCallback<ResponseDanmaStyleBean>() {
            @Override
            public void onFailure2(Throwable throwable) {
                if (isActivityExist()) {
                    getUI().showLoadingView();
                    // A failure while loading the list also hides the top bar.
                    if (isList) {
                        getUI().hideTopBar();
                    }
                }
            }

            @Override
            public void onSuccess(ResponseDanmaStyleBean responseDanmaStyleBean) {
                if (isActivityExist()) {
                    getUI().showLoadingView();
                    if (responseDanmaStyleBean != null && responseDanmaStyleBean.isSuccess()) {
                        DataDanmaStyleList styleList = responseDanmaStyleBean.getData();
                        if (styleList != null) {
                            if (isList) {
                                getUI().setDanmaStyleList(styleList);
                            } else {
                                applyDanmaStyleFromList(styleList);
                            }
                        }
                    }
                }
            }
        });
    }

    public long getDanmakuTime() {
        return getUI().getDanmakuCurrentTime();
    }

    public master.flame.danmaku.danmaku.model.android.DanmakuContext getDanmakuConfig() {
        return getUI().getDanmakuContext();
    }

    /**
     * Marks the page visible and resumes gifts. While paused, the view is moved to the last
     * progress; while playing, the danmaku are synced and full screen turned on. Before the first
     * tick the last progress is -1, so the paused path changes nothing.
     */
    public void resumePlayback() {
        mIsUiVisible = true;
        if (isUiAlive() && null != mPlayDelegate) {
            showGiftProxy();
            if (mGiftEffectHelper != null) {
                mGiftEffectHelper.resume2();
            }
            AppLogger.radioInfo(TAG, "mPlayDelegate isPlaying = " + mPlayDelegate.isPlaying());
            if (!mPlayDelegate.isPlaying()) {
                syncPausedProgress(getLastProgress());
            } else {
                updateDanmakuProgress(getLastProgress());
                getUI().setFullScreen(true);
            }
            return;
        }
        AppLogger.radioInfo(TAG, "isUiExist = " + isUiAlive() + " mPlayDelegate = " + mPlayDelegate);
    }

    @Override
    public void onTap(MotionEvent event) {
        // Taps on the danmaku input are ignored so typing does not toggle the control panel.
        if (DensityUtils.isTouchInView(getUI().getDanmakuInputView(), (int) event.getX(), (int) event.getY())) {
            return;
        }
        getUI().toggleControlPanel();
    }

    /**
     * Fills whatever is missing in the share content with defaults: title, text, thumbnail and the
     * episode url built from setId and radioId. A content passed in is changed in place and
     * returned; null gets a new object with all defaults.
     */
    public DataShareContent fillShareContent(long setId, long radioId, DataShareContent shareContent) {
        String shareUrl = UrlConfig.getRadioEpisodeUrl(setId, radioId);
        if (shareContent == null) {
            shareContent = new DataShareContent(getString(R.string.radio_share_default_desc),
                    getString(R.string.radio_share_default_title),
                    "https://img.radio.example/h5/default_share.png",
                    shareUrl);
        } else {
            if (TextUtils.isEmpty(shareContent.getTitle())) {
                shareContent.setTitle(getString(R.string.radio_share_default_title));
            }
            if (TextUtils.isEmpty(shareContent.getCopywriter())) {
                shareContent.setCopywriter(getString(R.string.radio_share_default_desc));
            }
            if (TextUtils.isEmpty(shareContent.getThumbImgPicUrl())) {
                shareContent.setThumbImgPicUrl("https://img.radio.example/h5/default_share.png");
            }
            if (TextUtils.isEmpty(shareContent.getUrl())) {
                shareContent.setUrl(shareUrl);
            }
        }
        return shareContent;
    }

    /**
     * Lets the gift queue accept new gifts again and resumes its animation, creating the
     * controller if needed.
     */
    public void showGiftProxy() {
        ensureBigGiftProxy();
        mGiftController.setStopReceiveGiftQueue(false);
        mGiftController.resumeGiftAnimation();
    }

    public boolean isGiftEffectEnabled() {
        return mIsShowGiftEffect;
    }

    /**
     * Refreshes the share count and danmaku while playing, but only when comments are enabled and
     * the player reports locked; each failed check returns.
     */
    public void updateDanmakuProgress(int progress) {
        if (!isUiAlive()) {
            return;
        }
        if (progress > 0 && null != mPlayDelegate) {
            if (!mPlayDelegate.isPlaying()) {
                return;
            }
            if (!getUI().isCommentEnabled()) {
                AppLogger.radioInfo(TAG, "isUserVisibleRadioPage: return");
                return;
            }
            if (!getUI().isPlayerLocked()) {
                AppLogger.radioInfo(TAG, "isShowDanmakuView: return");
                return;
            }
            getUI().updateShareCount(progress);
            getUI().hideOrShowDanmu(mIsUiVisible);
        }
    }

    public void seekDanmaku(int progress) {
        if (isUiAlive()) {
            getUI().updateShareCount(progress);
        }
    }

    /**
     * A new set clears the pending restore. A set that must be bought opens the price dialog, and
     * a pay-type set asks the auto-buy manager for its buy info.
     */
    @Override
    public void onRadioDramaSetChanged(DataRadioDramaSet set) {
        if (set == null) {
            return;
        }
        mNeedRestorePlayer = false;
        if (set.isSetNeedBuy()) {
            fetchLiveRoomPriceAndShow(set);
        } else if (set.isSetPayType()) {
            fetchSetBuyInfo(set);
        }
    }

    /**
     * After a seek, the seek bar and share count move to the new position. A seek to 0 clears the
     * fetch windows, the time is recorded for the 200 ms tick filter, and queued gifts are dropped
     * so none from the old position play.
     */
    public void onSeekTo(int progress) {
        if (isUiAlive()) {
            getUI().updateSeekBarTime(progress, DensityUtils.formatTime(progress));
            getUI().updateShareCount(progress);
            if (progress == 0) {
                resetFetchPosition();
            }
            getUI().hideFastBackOrForwardView();
            RadioPlayServiceManager.getInstance().postAllStatusActions();
            mLastSeekTs = System.currentTimeMillis();
            if (null != mGiftController) {
                mGiftController.resetGiftTimer();
                mGiftController.clearPending();
            }
        }
    }

    public boolean isGiftMediaEnabled() {
        return mIsShowGiftMedia;
    }

    public void sendDanmaku(String message, int type, long styleId) {
        sendDanmakuInternal(message, type, styleId, null);
    }

    @Override
    public void onActionEnd() {
        getUI().setCollected(true);
    }

    public int getLastProgress() {
        return mLastProgress;
    }

    /**
     * Sends with the progress at this moment and the set's biz type. Type 3 is reported as a "+1"
     * click, any other type as a send click; the click is reported even when the danmaku helper is
     * gone.
     */
    public void sendDanmakuInternal(String message, int type, long styleId, Long flag) {
        if (!isUiAlive()) {
            return;
        }
        DataRadioDramaSet set = getCurrentSet();
        if (set == null) {
            return;
        }
        if (mDanmakuHelper != null) {
            mDanmakuHelper.sendDanmaku(getUI().getPageName(), set.getSetId(), getCurrentProgress(), message, set.getBizType(), type, styleId, flag);
        }
        if (type == 3) {
            reportDanmakuAddOne();
        } else {
            reportSendDanmakuClick();
        }
    }

    public OnSimpleGiftOperationListener getGiftOperationListener() {
        return mGiftOperationListener;
    }

    public void onSetsPurchased(List<Long> radioDramaSetList, boolean isFree) {
        DataRadioDrama currentDrama = getCurrentDrama();
        DataRadioDramaSet currentSet = getCurrentSet();
        // An empty id list, or a missing drama or set, returns before any toast, controller clear
        // or event.
        if (radioDramaSetList == null || radioDramaSetList.size() == 0 || currentDrama == null || currentSet == null) {
            return;
        }
        if (isActivityExist()) {
            int stringResId = isFree ? R.string.radio_buy_have_free : R.string.buy_success;
            ToastUtils.showWithIcon(ResourceUtils.getString(stringResId), R.drawable.icon_tips_ok, 0);
            // With a restore pending, the service switches to and preloads the current set instead
            // of a full play call, and the drama is marked collected.
            if (mNeedRestorePlayer) {
                long dramaId = currentDrama.getRadioDramaId();
                long setId = currentSet.getSetId();
                RadioPlayServiceManager.getInstance().sendSetSwitchAction(dramaId, setId);
                RadioPlayServiceManager.getInstance().preloadSet(setId, dramaId);
                getUI().showSoundQualityPanel();
                mFavoriteChanged = 1;
                currentDrama.setIsFavorite(1);
                getUI().setLikeState(mFavoriteChanged);
            }
        }
        // The controller is cleared and type 10 of RadioFavoriteEvent posted even when the
        // activity is gone.
        RadioPlayServiceManager.getInstance().clearController();
        EventBusHelper.postSticky(new RadioFavoriteEvent(10, getCurrentRadioId()));
    }

    /**
     * The desktop lyrics switch sets both the caption setting and the service's screen lock, then
     * reports the new state as "1" or "0".
     */
    public void setDesktopLyricsSwitch(boolean isOpen) {
        RadioCaptionConfig.Companion.setCaptionSwitch(isOpen);
        RadioPlayServiceManager.getInstance().setScreenLock(isOpen);
        HashMap<String, String> params = new HashMap<>(2);
        params.put("switch", isOpen ? "1" : "0");
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", "click_desktop_lyrics_switch")
                .setEventType("1")
                .setNowPageId(getUI().getCurrentPageId())
                .setSourcePage(getUI().getSourcePageId())
                .setRelationData(params)
                .send();
    }

    /**
     * Owner of the current drama response; 0 when the set or drama is missing. getOriginOwnerId
     * reads the original response instead.
     */
    public long getRadioOwnerId() {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (null != currentSet) {
            DataRadioDrama dramaResp = currentSet.getRadioDramaResp();
            if (null != dramaResp) {
                return dramaResp.getOwnerId();
            }
        }
        return 0L;
    }

    public void onAutoBuyToggle(DataRadioDramaSet dataRadioDramaSet) {
        if (null != mAutoBuyManager) {
            mAutoBuyManager.toggleAutoBuySwitch(dataRadioDramaSet);
        }
    }

    public void setGiftEffectPaused(boolean paused) {
        if (mGiftEffectHelper != null) {
            mGiftEffectHelper.setPlaying(!paused);
        }
    }

    /**
     * Page name for requests; checkRadioStatus, loadDanmakuForSet and initAutoBuy go through this
     * method instead of the view directly.
     */
    protected String resolvePageName() {
        return getUI().getPageName();
    }

    public void showVipGuideIfUiAlive() {
        if (isUiAlive()) {
            getUI().showVipGuide();
        }
    }

    /**
     * Button type "2" is sent when danmaku are on and "1" when off.
     */
    public void reportBarrageButtonClick(boolean isDanmaOn) {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (currentSet != null) {
            HashMap<String, String> eventMap = new HashMap<>(8);
            eventMap.put("Um_Key_radioID", String.valueOf(currentSet.getRadioDramaId()));
            eventMap.put("Um_Key_setID", String.valueOf(currentSet.getSetId()));
            eventMap.put("Um_Key_setType", String.valueOf(currentSet.getType()));
            eventMap.put("Um_Key_button_type4", isDanmaOn ? "2" : "1");
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_barrage_button", eventMap);
        }
    }

    public RadioPlayDelegate getPlayDelegate() {
        return mPlayDelegate;
    }

    protected void applyGiftEffectEnabled(boolean enabled) {
        mIsShowGiftEffect = enabled;
    }

    /**
     * Lists the current set's qualities from super to high to normal, skipping missing ones; an
     * empty list when there is no set or audio data.
     */
    public List<DataRadioSoundQuality> getSoundQualities() {
        List<DataRadioSoundQuality> radioSoundQualities = new ArrayList<>();
        if (getCurrentSet() != null && getCurrentSet().getSetAudioResp() != null) {
            DataRadioSoundQualitySet set = getCurrentSet().getSetAudioResp();
            if (null != set) {
                if (null != set.getSuperQualityResp()) {
                    radioSoundQualities.add(set.getSuperQualityResp());
                }
                if (null != set.getHighQualityResp()) {
                    radioSoundQualities.add(set.getHighQualityResp());
                }
                if (null != set.getNormalQualityResp()) {
                    radioSoundQualities.add(set.getNormalQualityResp());
                }
            }
        }
        return radioSoundQualities;
    }

    /**
     * Applies one play state: timer, full screen, screen-on, danmaku and the gift queue. Danmaku
     * resume only when playing with comments enabled; a paused state stops the gift queue and
     * pauses its animation.
     */
    public void applyPlayingState(boolean isPlaying) {
        if (!isUiAlive()) {
            return;
        }
        getUI().setTimerEnabled(isPlaying);
        getUI().setFullScreen(isPlaying);
        if (isPlaying && getUI().isCommentEnabled()) {
            getUI().resumeDanmaku();
            getUI().keepScreenOn(true);
        } else {
            getUI().keepScreenOn(false);
            getUI().pauseDanmaku();
        }
        if (isPlaying) {
            ensureBigGiftProxy();
            mGiftController.setStopGiftQueue(false);
            mGiftController.resumeGiftAnimation();
        } else {
            ensureBigGiftProxy();
            mGiftController.setStopGiftQueue(true);
            mGiftController.pauseGiftAnimation(false);
        }
    }

    public boolean isPlayerReady() {
        return mPlayDelegate != null && getCurrentSet() != null;
    }

    public void refreshPlaying() {
        if (mPlayDelegate != null) {
            applyPlayingState(mPlayDelegate.isPlaying());
        }
    }

    /**
     * A new playback resets the view and the fetch markers before the loading view goes away.
     */
    public void onPlayStart() {
        if (isUiAlive()) {
            resetPlayerState();
            getUI().hideLoadingView();
            getUI().onPlayStart();
        }
    }

    public void onBufferingChanged(boolean buffering) {
        if (!isUiAlive()) {
            return;
        }
        if (buffering) {
            getUI().showLoadingView();
        } else {
            getUI().hideLoadingView();
        }
    }

    public void onBufferingTimeout() {
        if (isUiAlive()) {
            getUI().hideLoadingView();
            getUI().showErrorView();
        }
    }

    public void onNetError() {
        if (isUiAlive()) {
            getUI().hideLoadingView();
            getUI().showNoNetwork();
        }
    }

    public void onSetError(DataRadioDramaSet set) {
        AppLogger.radioInfo(TAG, "play set error setId = " + (set == null ? 0L : set.getSetId()));
        if (isUiAlive()) {
            getUI().hideLoadingView();
            getUI().showErrorView();
        }
    }

    public void showReasonToast() {
        showToastResource(R.string.radio_check_error_toast);
    }

    public void onRetry() {
        if (isUiAlive()) {
            getUI().showLoadingView();
        }
    }

    /** The play state, as the lock screen and captions read it; the page applies it from onPlayingChanged, told with it. */
    public void onMuteChanged(boolean isPlaying) {
    }

    /**
     * Gift sound plays only when the gift media switch is on and the volume is above 0; volume 0
     * mutes gifts even with the switch on.
     */
    public void onVolumeChanged(int volume) {
        if (mGiftController != null) {
            mGiftController.setGiftAudioEnabled(mIsShowGiftMedia && volume > 0);
        }
    }

    /**
     * Called by the play delegate delayMs after a seek, once the player has settled on the new position.
     */
    public void refreshAfterSeek(int delayMs) {
        if (isUiAlive()) {
            // Goes through onProgressChanged, so its seek, repeat and 200 ms checks still apply; a
            // call within 200 ms of onSeekTo is dropped.
            onProgressChanged(getCurrentProgress());
        }
    }

    /**
     * Shows the video view only for sets of the radio video type.
     */
    public void onVideoSizeChanged() {
        DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (isUiAlive() && currentSet != null && currentSet.isRadioVideoType()) {
            getUI().setVideoVisible(true);
        }
    }

    public void onLayoutChanged(int width, int height) {
        if (isUiAlive()) {
            getUI().updateVideoLayout(width, height);
        }
    }

    public void onTitleChanged(String title) {
        if (isUiAlive()) {
            getUI().refreshTitleBar();
        }
    }

    /** The play position, as the lock screen, mini player and captions read it; the page has it from onProgressChanged. */
    public void onNetworkChanged(int position) {
    }

    public void onQualityChanged(int quality) {
        if (isUiAlive()) {
            getUI().setDialogDismissed();
        }
    }

    public void onPrepared() {
        if (isUiAlive()) {
            getUI().prepareRadioVideoView();
        }
    }

    /**
     * Changes the effect switch for this session only; setGiftEffectEnabled also stores it.
     */
    protected void setShowGiftEffect(boolean enabled) {
        mIsShowGiftEffect = enabled;
    }

    @Override
    public void drawCardHide() {
        AppLogger.radioInfo(TAG, "drawCardHide");
        // Resume the gift animations paused while the draw card page was open.
        ensureBigGiftProxy();
        mGiftController.setShowDrawCard(false);
        mGiftController.resumeGiftAnimation();
        DialogStackManager.getInstance().removeTag("draw_card_fragment_tag");
    }

    @Override
    public void drawCardShow() {
        AppLogger.radioInfo(TAG, "drawCardShow");
        // Gift animations are paused while the draw card page is open.
        ensureBigGiftProxy();
        mGiftController.setShowDrawCard(true);
        mGiftController.pauseGiftAnimation(false);
    }

    /**
     * Plays the chosen set with its drama id and the given jump extra; a null set does nothing.
     */
    @Override
    public void onSetPlay(DataRadioDramaSet set, RadioJumpExtra jumpExtra) {
        if (null != set) {
            playRadioSet(set.getSetId(), set.getRadioDramaId(), jumpExtra);
        }
    }

    /**
     * Resets the view for a new playback and zeroes the fetch markers, so the first tick of the
     * new playback prefetches backgrounds and requests a gift window.
     */
    public void resetPlayerState() {
        getUI().setSpeedText(getDuration());
        getUI().showControlView();
        getUI().keepScreenOn(true);
        getUI().updateShareCount(0);
        getUI().hideComments();
        mNextFetchPosition = 0;
        mCurrentDanmakuWindowEndTimeStamp = 0;
    }

    public void setPaySet(DataRadioDramaSet paySet) {
        this.mPaySet = paySet;
    }

    public void onSeekBarClick(int progress) {
        reportSeekBarClick("click_radioset_seekbar", progress);
    }

    /**
     * The same flag goes to the gift controller's landscape mode and to the effect helper's
     * playing state.
     */
    public void setGiftPlayingState(boolean isPlaying) {
        if (mGiftController != null) {
            mGiftController.setLandscape(isPlaying);
        }
        if (mGiftEffectHelper != null) {
            mGiftEffectHelper.setPlaying(isPlaying);
        }
    }

    public DataRadioDramaSet getCurrentSet() {
        return RadioPlayServiceManager.getInstance().getCurrentSet();
    }

    /**
     * Fetches share templates and opens the share sheet. A failed request shares with defaults
     * while the view lives; a null response shares nothing. The share click is reported at once,
     * without waiting for the request.
     */
    public void shareCurrentSet() {
        DataRadioDramaSet radioDramaSet = getCurrentSet();
        if (null == radioDramaSet) {
            return;
        }
        ShareProvider service = ServiceHub.getInstance().getShareService();
        long radioUid = getRadioOwnerId();

        RadioRequests.getInstance().fetchPersonShareContent(
                getUI().getPageName(),
                radioDramaSet.getSetId(),
                radioDramaSet.getRadioDramaId(),
                radioDramaSet.getBizType(),
                new ApiResponseCallback<ResponsePersonShareContent>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isUiAlive()) {
                            sharePersonContent(null, radioUid, service, radioDramaSet);
                        }
                    }

                    @Override
                    public void onSuccess(ResponsePersonShareContent response) {
                        if (null != response) {
                            DataPersonShareContent shareContent = response.getData();
                            sharePersonContent(shareContent, radioUid, service, radioDramaSet);
                        }
                    }
                });
        reportShareClick();
    }

    /**
     * Stored in prefs so onUICreate restores it next time; its default there is on.
     */
    public void setGiftEffectEnabled(boolean isEnable) {
        this.mIsShowGiftEffect = isEnable;
        RadioPrefsUtils.putPrefWithAppContext("sp_key_radio_play_gift_effect", isEnable);
    }

    @Override
    public long getCurrentPKingPkId() {
        // The default gift id comes from GiftOrderDefaults for this presenter.
        return GiftOrderDefaults.getDefaultGiftId(this);
    }

    @Override
    public int getCurrentPlayerProgress() {
        return getCurrentProgress();
    }

    @Override
    public String getEnterSource() {
        // Same source value "12" that openGiftPanel passes.
        return "12";
    }

    @Override
    public FragmentManager getFragmentManager() {
        // Null while the activity is destroyed or before openGiftPanel stored a manager.
        if (!isActivityDestoryed() && null != mFragmentManager) {
            return mFragmentManager;
        }
        return null;
    }

    @Override
    public OnClickGoGashaponListener getGoGashaponListener() {
        return mGoGashaponListener;
    }

    @Override
    public int getUIHashCode() {
        return getUI().hashCode();
    }

    public void setAutoBuyEnabled(boolean enabled) {
        if (null != mAutoBuyManager) {
            mAutoBuyManager.setAutoBuyEnabled(enabled);
        }
    }

    /**
     * Stored in prefs; onUICreate restores it with a default of off.
     */
    public void setGiftMediaEnabled(boolean isEnable) {
        this.mIsShowGiftMedia = isEnable;
        RadioPrefsUtils.putPrefWithAppContext("sp_key_radio_play_gift_media", isEnable);
    }

    /**
     * Handles a quality choice for downloads (isRefreshBuyLayout) or for playback. Choosing the
     * quality already in use only refreshes the list. Otherwise the choice is held as pending and
     * applied only if SoundQualityHelper grants access; a refused choice stays pending until
     * applyPendingSoundQuality.
     */
    @Override
    public void onSoundQualityChanged(boolean isRefreshBuyLayout, DataRadioSoundQuality quality) {
        if (!NetworkUtils2.isNetworkConnected(AppResources.getInstance().getContext())) {
            return;
        }
        if (quality == null) {
            return;
        }

        int type = quality.getType();

        mIsDownloadSoundQuality = isRefreshBuyLayout;
        if (isRefreshBuyLayout) {
            if (mDownloadSoundQuality != null && mDownloadSoundQuality.getType() == type) {
                getUI().refreshSetList();
                return;
            }

            mPendingDownloadQuality = quality;
            if (SoundQualityHelper.checkSoundQualityAccess(
                    quality.isMemberNeed(),
                    mPendingDownloadQuality.getName(),
                    getCurrentDrama(),
                    getContext())) {
                mDownloadSoundQuality = mPendingDownloadQuality;
                RadioPrefsUtils.putPrefWithAppContext("radio_download_sound_quality", mDownloadSoundQuality.getType());
                mPendingDownloadQuality = null;
                getUI().setSoundQuality(mDownloadSoundQuality);
                getUI().refreshSetList();
                reportDownloadQualityClick(getCurrentDrama(), quality, 0);
            } else {
                reportDownloadQualityClick(getCurrentDrama(), quality, 2);
            }
        } else {
            if (mCurrentSoundQuality != null && mCurrentSoundQuality.getType() == type) {
                getUI().refreshSetList();
                return;
            }

            mPendingSoundQuality = quality;
            if (SoundQualityHelper.checkSoundQualityAccess(
                    quality.isMemberNeed(),
                    mPendingSoundQuality.getName(),
                    getCurrentDrama(),
                    getContext())) {
                mCurrentSoundQuality = mPendingSoundQuality;
                RadioPrefsUtils.putPrefWithAppContext("sp_key_radio_sound_quality", mCurrentSoundQuality.getType());
                mPendingSoundQuality = null;
                // Playback switches to the new audio url, and the player view takes that quality's
                // size.
                mPlayDelegate.playAudio(mCurrentSoundQuality.getType(), mCurrentSoundQuality.getAudioUrl());
                getUI().updatePlayerSize(mCurrentSoundQuality.getWidth(), mCurrentSoundQuality.getHeight());
                getUI().refreshSetList();
                ToastUtils.showToast(String.format(getString(R.string.radio_sound_quality_switch_success_hint),
                        mCurrentSoundQuality.getName()));
                reportDownloadQualityClick(getCurrentDrama(), quality, 0);
            } else {
                reportDownloadQualityClick(getCurrentDrama(), quality, 2);
            }
        }
    }

    /**
     * Shows the reminder with the current drama id and reports it; the text decides the reported
     * reminder type.
     */
    public void showBreakPointReminder(String text, long setId, long progress) {
        if (isUiAlive()) {
            getUI().showBreakPointReminder(text, getCurrentRadioId(), setId);
            reportBreakPointShow(text);
        }
    }

    /**
     * Binds the three views to the effect helper; nothing happens before initGiftEffectHelper has
     * run.
     */
    public void bindGiftViews(ImageView icon, ImageView draw, ImageView star) {
        if (mGiftEffectHelper != null) {
            mGiftEffectHelper.setGiftView(draw);
            mGiftEffectHelper.setIconView(icon);
            mGiftEffectHelper.setStarView(star);
        }
    }

    public DataRadioDrama getCurrentDrama() {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (null != currentSet) {
            return currentSet.getRadioDramaResp();
        }
        return null;
    }

    /**
     * A like update also sets the restore flag.
     */
    public void onLikeUpdated(int isFavorite) {
        if (isUiAlive()) {
            mNeedRestorePlayer = true;
            getUI().updateLikeCount(isFavorite);
        }
    }

    /**
     * Resets the danmaku and gift state for another set, then sets the restore flag and shows that
     * set's info.
     */
    public void switchToSet(DataRadioDramaSet nextSet) {
        resetForSwitch();
        if (isUiAlive()) {
            mNeedRestorePlayer = true;
            getUI().updateSetInfo(nextSet);
        }
    }

    /**
     * 0 when there is no current drama.
     */
    public long getCurrentRadioId() {
        DataRadioDrama currentDrama = getCurrentDrama();
        if (null != currentDrama) {
            return currentDrama.getRadioDramaId();
        }
        return 0L;
    }

    public void hideSubtitleView() {
        getUI().hideSubtitle();
    }

    /**
     * The title depends on the set type: records, voice, and every other type have their own text.
     * Sets that are not VIP-free get "".
     */
    public String getVipOpenTitle() {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (currentSet != null && currentSet.isVipFree()) {
            if (currentSet.isRecordSet()) {
                return ResourceUtils.getString(R.string.radio_music_open_vip_title);
            }
            if (currentSet.isVoice()) {
                return ResourceUtils.getString(R.string.radio_voice_open_vip_title);
            }
            return ResourceUtils.getString(R.string.radio_open_vip_title);
        }
        return "";
    }

    public void updateProgress(int currentSize, int totalSize) {
        if (isUiAlive()) {
            getUI().setProgress(currentSize, totalSize);
        }
    }

    public void hideDanmakuPanel() {
        if (isUiAlive()) {
            getUI().hideDanmakuPanel();
        }
    }

    /**
     * Prefetches background and gift data around the current progress; gift data is requested per window starting on a whole minute.
     */
    public void updateDanmakuWindow(int progress) {
        if (mPlayDelegate != null && getCurrentSet() != null && !mSeeking) {
            DataRadioDramaSet currentSet = getCurrentSet();
            if (currentSet == null) {
                return;
            }
            // Backgrounds are requested again when none were yet, when progress passes the mark,
            // or when it jumps back more than two minutes before it. For example, after a request
            // at 30000 the mark is 150000: progress 40000 asks for nothing, while 20000 gives
            // 140000 < 150000 and asks again.
            if (mNextFetchPosition == 0 || progress > mNextFetchPosition || progress + PREFETCH_WINDOW_MS < mNextFetchPosition) {
                mNextFetchPosition = progress + PREFETCH_WINDOW_MS;
                // Downloaded sets are not prefetched, since their backgrounds come from local
                // files.
                if (!isDownloaded(currentSet.getSetId(), currentSet.getRadioDramaId())) {
                    prefetchBackground(progress);
                }
            }
            // Inside the current window nothing more is requested; a zero end means no window yet.
            if (mCurrentDanmakuWindowEndTimeStamp != 0 && progress <= mCurrentDanmakuWindowEndTimeStamp && progress >= mCurrentDanmakuWindowStartTimeStamp) {
                return;
            }
            long position = progress;
            // For example progress 185000 gives start 180000 and end 300000, so gifts are asked
            // for from the whole minute onward.
            mCurrentDanmakuWindowStartTimeStamp = position / MINUTE_MS * MINUTE_MS;
            mCurrentDanmakuWindowEndTimeStamp = mCurrentDanmakuWindowStartTimeStamp + PREFETCH_WINDOW_MS;
            if (mGiftController != null) {
                // The gift controller is paused and its timer reset before the new window's
                // messages are requested.
                mGiftController.pause();
                mGiftController.resetGiftTimer();
                mGiftController.requestGiftMessages(getUI().getPageName(), 2, position, currentSet.getSetId());
            }
        }
    }

    /**
     * Clears and hides the input while the view lives; the send is reported even after the view is
     * gone.
     */
    public void onDanmakuSendSuccess(long styleId) {
        if (isUiAlive()) {
            getUI().clearDanmakuInput();
            getUI().hideCommentInput();
        }
        reportDanmakuSend(styleId);
    }

    public void playRadioSet(long radioSetId, long radioDramaId, RadioJumpExtra jumpExtra) {
        if (isActivityExist()) {
            mPlayDelegate.playWithExtra(radioSetId, radioDramaId, jumpExtra);
        }
    }

    /**
     * Marks the page hidden and stops gift intake and animation. Danmaku are paused and full
     * screen left only if still playing.
     */
    public void pausePlaybackUi() {
        mIsUiVisible = false;
        if (isUiAlive() && null != mPlayDelegate) {
            stopDanmakuAndPause();
            if (null != mGiftEffectHelper) {
                mGiftEffectHelper.release();
            }
            if (!mPlayDelegate.isPlaying()) {
                return;
            }
            pauseDanmakuIfPlaying();
            getUI().setFullScreen(false);
            getUI().showMessage("");
        }
    }

    /**
     * Opens the gift panel; free gift feeding opens on the free gift tab.
     */
    public void openGiftPanel(FragmentManager fragmentManager) {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (null == currentSet) {
            AppLogger.radioInfo(TAG, "DataRadioDramaSet is null");
            return;
        }
        DataRadioDrama radioDramaResp = currentSet.getOriginRadioDramaResp();
        if (null == radioDramaResp) {
            AppLogger.radioInfo(TAG, "DataRadioDrama is null");
            return;
        }
        // Stored here because the double-hit fragments and getFragmentManager use it later.
        mFragmentManager = fragmentManager;
        JumpGiftPanelManager.getInstance().openRadioGiftFragment(mFragmentManager,
                currentSet.getBizType(),
                radioDramaResp.getOwnerId(),
                radioDramaResp.getRadioDramaId(),
                currentSet.getSetId(),
                "12",
                getUI().hashCode(),
                mGiftOperationListener,
                giftOrderCreator,
                mGoGashaponListener,
                radioDramaResp.isFreeGiftFeed() ? 1 : 0);
        DialogStackManager.getInstance().addTag("BaseGiftPanelFragment");
    }

    /**
     * A restore plays with scene 202 on the jump extra; otherwise the extra is used unchanged.
     * Without a jump extra nothing plays, but the quality panel is still shown.
     */
    public void startPlayback(long radioSetId, long radioDramaId, boolean isFromPlayerRestore) {
        if (isActivityExist()) {
            if (null != getUI().getJumpExtra()) {
                mPlayDelegate.play(radioSetId, radioDramaId,
                        isFromPlayerRestore ? getUI().getJumpExtra().setPlayScene(202) : getUI().getJumpExtra(),
                        isFromPlayerRestore);
            }
            getUI().showSoundQualityPanel();
        }
    }

    /**
     * Pauses danmaku only while playing, with a view, a delegate and the player locked.
     */
    public void pauseDanmakuIfPlaying() {
        if (!isUiAlive()) {
            return;
        }
        if (null == mPlayDelegate) {
            return;
        }
        if (!mPlayDelegate.isPlaying()) {
            return;
        }
        if (!getUI().isPlayerLocked()) {
            return;
        }
        getUI().pauseDanmaku();
        getUI().hideOrShowDanmu(mIsUiVisible);
    }

    public void showToastResource(int resId) {
        showToast(resId);
    }

    /**
     * Clears both download quality values when the quality dialog closes, so no old download
     * choice can be applied afterwards.
     */
    @Override
    public void onDismiss() {
        mPendingDownloadQuality = null;
        mDownloadSoundQuality = null;
    }

    /**
     * Builds the helpers in order, delegate first, then restores the two gift switches from prefs,
     * effects defaulting on and media off. The gift order creator is created once, and the gift
     * bubble list is loaded with "22".
     */
    @Override
    public void onUICreate(Bundle savedInstanceState) {
        initPlayDelegate();
        initDanmakuHelper();
        ensureBigGiftProxy();
        ensureBackgroundManager();
        initGiftEffectHelper();

        mIsShowGiftEffect = (Boolean) RadioPrefsUtils.getPrefWithAppContext("sp_key_radio_play_gift_effect", Boolean.TRUE);
        mIsShowGiftMedia = (Boolean) RadioPrefsUtils.getPrefWithAppContext("sp_key_radio_play_gift_media", Boolean.FALSE);
        AppLogger.radioInfo(TAG, "onUICreate: isShowGiftEffect = " + mIsShowGiftEffect + "  isShowGiftMedia = " + mIsShowGiftMedia);

        if (giftOrderCreator == null) {
            giftOrderCreator = RadioGiftOrderCreator.newInstance(getContext(), getUI(), mGiftOperationListener);
            giftOrderCreator.setGiftUpperBusinessPresenter(this);
        }

        ServiceHub.getInstance().getGiftModuleService().loadGiftBubbleList("22");
    }

    @Override
    public void onUIDestory() {
        // No null check: this needs onUICreate to have created the delegate.
        mPlayDelegate.release();
        if (mGiftController != null) {
            mGiftController.stop();
            mGiftController.onDestroy();
            mGiftController = null;
        }
        if (mBgPlayback != null) {
            mBgPlayback.reset();
            mBgPlayback = null;
        }
        if (mDanmakuHelper != null) {
            long setId = getCurrentSet() == null ? 0L : getCurrentSet().getSetId();
            // Danmaku state is released under the current set id, or 0 with no set.
            mDanmakuHelper.release(setId);
            mDanmakuHelper = null;
        }
        if (mGiftEffectHelper != null) {
            mGiftEffectHelper.release();
        }
        clearVipState();
    }

    /**
     * Marks the page as foreground in the service, resumes it and reloads danmaku styles if a
     * refresh was requested.
     */
    @Override
    public void onUIResume() {
        mIsUiVisible = true;
        if (getUI() != null) {
            RadioPlayServiceManager.getInstance().setForegroundPage(getUI().getPageName());
            resumePlayback();
            if (mNeedRefreshOnReturn) {
                mNeedRefreshOnReturn = false;
                DanmakuManager.getInstance().loadDmStyles(getUI().getPageName());
            }
        }
    }

    @Override
    public void onUIStop() {
        super.onUIStop();
        if (mPlayDelegate != null && getCurrentSet() != null) {
            // The current set and progress are posted as a sticky event before the page pauses, so
            // screens reading it later get the stopped position.
            EventBusHelper.postSticky(new PlayProgressEvent(getCurrentSet().getSetId(), getCurrentProgress()));
        }
        mIsUiVisible = false;
        pausePlaybackUi();
        RadioPlayServiceManager.getInstance().setForegroundPage(null);
    }

    public int getDuration() {
        return RadioPlayServiceManager.getInstance().getDuration();
    }

    /**
     * Acts on the gift controller: new gifts stop entering its queue and its animation pauses.
     */
    public void stopDanmakuAndPause() {
        ensureBigGiftProxy();
        mGiftController.setStopReceiveGiftQueue(true);
        mGiftController.pauseGiftAnimation(true);
    }

    public void showNotice(String noticeText, boolean isHideScreenTip) {
        // Shows the notice only once the background manager exists.
        if (isUiAlive() && null != mBgPlayback) {
            getUI().showNotice(noticeText, isHideScreenTip);
        }
    }

    public void loadTooltipInfo() {
        RadioRequests.getInstance().fetchTooltipInfo(getUI().getPageName(),
                2, new ApiResponseCallback<ResponseTooltipRespInfo>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(ResponseTooltipRespInfo responseTooltipRespInfo) {
                        if (isActivityExist() && responseTooltipRespInfo != null && responseTooltipRespInfo.isSuccess()) {
                            DataTooltipRespInfo data = responseTooltipRespInfo.getData();
                            // The tooltip appears only if the server marks it to show.
                            if (data != null && data.getTooltipResp() != null && data.getTooltipResp().isShow()) {
                                getUI().showTooltip(data.getTooltipResp());
                            }
                        }
                    }
                });
    }

    /**
     * Toggles playback; the danmaku and screen-on flag follow, and a pause passes reason 311 to
     * the delegate.
     */
    public void playOrPause() {
        if (mPlayDelegate != null) {
            if (!mPlayDelegate.isPlaying()) {
                AppLogger.radioInfo(TAG, "playOrPauseRadioSet start play");
                mPlayDelegate.start();
                getUI().resumeDanmaku();
                getUI().keepScreenOn(true);
            } else {
                AppLogger.radioInfo(TAG, "playOrPauseRadioSet pause play");
                getUI().pauseDanmaku();
                getUI().keepScreenOn(false);
                mPlayDelegate.pause(311);
            }
        }
    }

    /**
     * Video sets show the exit guide or hide all panels; other sets show or hide the danmaku.
     */
    public void applyVideoMode(boolean show) {
        if (isUiAlive()) {
            DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
            if (currentSet != null) {
                if (currentSet.isRadioVideoType()) {
                    if (show) {
                        getUI().showExitGuide();
                    } else {
                        getUI().hideAllPanels();
                    }
                } else {
                    getUI().setDanmakuVisible(show);
                }
            }
        }
    }

    public int getPlayerState() {
        return RadioPlayServiceManager.getInstance().getPlayerState();
    }

    public void stopDanmaku() {
        if (isUiAlive()) {
            getUI().stopDanmaku();
        }
    }

    @Override
    public void reportGiftMessage(long goodsId, long radioDramaSetId, long currentPosition, int selectedCount, DataGoods giftInfo, boolean isFromBackpack) {
        // Uses the gift's own count rather than selectedCount.
        reportGiftSend(giftInfo, radioDramaSetId, currentPosition, isFromBackpack, giftInfo.getCount());
    }

    public void sendLocalDanmaku(long time, String text, long alpha) {
        if (mDanmakuHelper != null) {
            // The alpha value is narrowed to int.
            mDanmakuHelper.sendLocalDanmaku(time, (int) alpha, text);
        }
    }

    public void fetchSetBuyInfo(DataRadioDramaSet drama) {
        if (mAutoBuyManager != null) {
            mAutoBuyManager.fetchSetBuyInfo(drama, 0);
        }
    }

    /**
     * The price is fetched for the current set's drama, while the dialog shows the set passed in.
     */
    public void fetchLiveRoomPriceAndShow(DataRadioDramaSet set) {
        if (set == null) {
            return;
        }
        DataRadioDramaSet currentSet = getCurrentSet();
        if (currentSet == null) {
            return;
        }
        DataRadioDrama dataRadioDrama = currentSet.getRadioDramaResp();
        if (dataRadioDrama == null) {
            return;
        }
        ApiClient.getInstance().fetchLiveRoomPrice(dataRadioDrama.getRadioDramaId(),
                dataRadioDrama.getBizType(),
                getUI().getPageName(),
                new ApiResponseCallback<LiveRoomPriceResponse>() {
                    @Override
                    public void onFailure2(Throwable e) {
                    }

                    @Override
                    public void onSuccess(LiveRoomPriceResponse data) {
                        if (isUiAlive() && data.isSuccess()) {
                            getUI().showBuyDialog(set, data.getData());
                        }
                    }
                });
    }

    public void showSendDanmakuPanel() {
        if (isUiAlive()) {
            getUI().showCommentInput();
        }
    }

    @Override
    public void showGiftListTab() {
        if (isActivityExist()) {
            getUI().showGiftPanel();
        }
    }

    public void addDanmaku(master.flame.danmaku.danmaku.model.BaseDanmaku danmaku) {
        if (isUiAlive()) {
            getUI().addDanmaku(danmaku);
        }
    }

    public long getOriginOwnerId() {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (currentSet == null) {
            return 0L;
        }
        DataRadioDrama originRadioDramaResp = currentSet.getOriginRadioDramaResp();
        if (originRadioDramaResp == null) {
            return 0L;
        }
        return originRadioDramaResp.getOwnerId();
    }

    public void fetchRadioDramaRank(int rankType, long radioDramaId) {
        // Passes whether personalized recommendations are on; a failure or empty result gives the
        // view null.
        RadioRequests.getInstance().fetchRadioDramaRankList(getUI().getPageName(), rankType, radioDramaId,
                PersonalizedRecommendManager.getRecommendOnFlag(getContext()),
                new ApiResponseCallback<ResponseRadioDramaRankList>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        if (isActivityExist()) {
                            getUI().showDramaList(null);
                        }
                    }

                    @Override
                    public void onSuccess(ResponseRadioDramaRankList rankList) {
                        if (isActivityExist()) {
                            if (rankList != null && rankList.isSuccess() && rankList.getData() != null) {
                                getUI().showDramaList(rankList.getData().getRadioDramaRespList());
                            } else {
                                getUI().showDramaList(null);
                            }
                        }
                    }
                });
    }

    /**
     * Resets for a new start, sets the restore flag and hides the title bar.
     */
    public void resetProgressAndPlay() {
        resetForSwitch();
        if (isUiAlive()) {
            mNeedRestorePlayer = true;
            getUI().hideTitleBar();
        }
    }

    public void cacheDanmakuList(List<RadioDanmakuData> danmakuDataList, long setId) {
        DanmakuManager.getInstance().cacheDanmaku(danmakuDataList, setId);
    }

    /**
     * Reports a sent gift; without extra goods data, named state and lottie id are sent as 0.
     */
    public void reportGiftSend(DataGoods giftInfo, long radioDramaSetId, long currentPosition, boolean isFromBackpack, int count) {
        if (!isActivityExist()) {
            return;
        }
        if (giftInfo == null) {
            return;
        }
        int isNamed;
        long lottieId;
        if (giftInfo.getGoodsExtraResp() != null) {
            isNamed = giftInfo.getGoodsExtraResp().getIsNamed();
            lottieId = giftInfo.getGoodsExtraResp().getLottieId();
        } else {
            isNamed = 0;
            lottieId = 0L;
        }
        // The fixed 2 goes with the set id, the position in ms and the order number, so the gift
        // is tied to that moment of the episode.
        GiftApiModel.getDefault()
                .reportGiftMessage(getUI().getPageName(), 2, radioDramaSetId, currentPosition, giftInfo.getOrderNo(),
                        giftInfo.getId(), count, isFromBackpack ? 1 : 0, isNamed, lottieId,
                        giftInfo.getCollectGiftStyleId(), giftInfo.getGoodsLevelResp(), giftInfo.getGoodsAwakeResp(),
                        null);
    }

    public void stopGiftEffects() {
        if (mGiftEffectHelper != null) {
            mGiftEffectHelper.endAllAnimations();
        }
    }

    public void showSendGiftEffect(DataGoods dataGoodsInfo, boolean isHiddenStyle, boolean isBackpackGift) {
        if (isUiAlive() && null != mGiftController) {
            mGiftController.showSendGift(dataGoodsInfo, isHiddenStyle, isBackpackGift);
        }
    }

    /**
     * The VIP popup is offered until both the weekly and the monthly one have been shown.
     */
    public boolean shouldShowVipPopup() {
        // A week value that is not a Boolean counts as shown. The month flag is read only when the
        // week popup was shown, so week false gives true, week true with month false gives true,
        // and both true gives false.
        Object weekMemberVip = RadioPrefsUtils.getPrefWithAppContext("sp_key_have_show_open_week_vip", Boolean.FALSE);
        boolean hasShown;
        if (weekMemberVip instanceof Boolean) {
            hasShown = (Boolean) weekMemberVip;
        } else {
            hasShown = true;
        }
        if (hasShown) {
            Object monthMemberVip = RadioPrefsUtils.getPrefWithAppContext("sp_key_have_show_open_month_vip", Boolean.FALSE);
            if (monthMemberVip instanceof Boolean) {
                hasShown = (Boolean) monthMemberVip;
            }
        }
        return !hasShown;
    }

    /**
     * Switches set first, so the set reported afterwards is whatever the service holds after the
     * switch call returns.
     */
    public void onChangeSetClick(boolean isNext) {
        RadioPlayServiceManager.getInstance().switchSet(isNext, 1);
        if (mGiftController != null) {
            mGiftController.reset();
        }
        DataRadioDramaSet currentSet = getCurrentSet();
        if (currentSet != null) {
            HashMap<String, String> eventMap = new HashMap<>(4);
            eventMap.put("Um_Key_radioID", String.valueOf(currentSet.getRadioDramaId()));
            eventMap.put("Um_Key_setID", String.valueOf(currentSet.getSetId()));
            eventMap.put("Um_Key_setType", String.valueOf(currentSet.getType()));
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_radio_change_set_button", eventMap);
        }
    }

    /**
     * Refreshes danmaku style, background and gift state for the newly played set.
     */
    public void onCurrentSetChanged(DataRadioDramaSet currentSet) {
        if (null == currentSet) {
            return;
        }
        // Sets mLastProgress to -1, so the first tick of the new set is not skipped as a repeat.
        mLastProgress = -1;
        if (currentSet.getRadioDramaId() != mLastRadioId) {
            // A new drama first gets an empty style, then the server list decides whether the
            // saved style applies again.
            getUI().applyDanmaStyle(new DataDanmaStyle());
            fetchDanmakuStyles(false);
        }
        mLastRadioId = currentSet.getRadioDramaId();
        // A different set resets the background and the fetch marks.
        if (mBgPlayback != null && mLastSetId != currentSet.getSetId()) {
            mBgPlayback.reset();
            resetFetchPosition();
        }
        updateUiSetId(currentSet.getSetId());
        if (isDownloaded(currentSet.getSetId(), currentSet.getRadioDramaId())) {
            loadDownloadedBackground();
        }
        // The background is preloaded only for a set not yet played to the end and while online.
        if (mBgPlayback != null && currentSet.getProgress() < currentSet.getDuration() && NetworkUtils2.isNetworkConnected(getContext())) {
            mBgPlayback.preloadBackground(currentSet.getBackgroundImgUrl());
        }
        // Gift panel, draw card page and double-hit fragment are removed, so none stays up for the
        // previous set.
        JumpGiftPanelManager.getInstance().removeGiftFragmentByTag(getUI().getFragmentManager(), "BaseGiftPanelFragment");
        DrawCardUtil.dismissDrawCardFragment(getUI().getFragmentManager(), getUI().hashCode(), false, true);
        removeDoubleHitFragment();
        if (mGiftController != null) {
            mGiftController.reset();
        }
        getUI().onSetChanged(currentSet);
        checkWeekVipPopup(currentSet);
        getUI().refreshPlayPanel();
    }

    public void resetAndShowSetList() {
        resetForSwitch();
        if (isUiAlive()) {
            getUI().showPlayList();
        }
    }

    /**
     * Whether the popup for this promotion type (weekly or monthly) has already been shown.
     */
    public boolean isVipPopupShown(int promotionType) {
        // Types that are neither promotion type 1 nor 2 count as not shown.
        boolean hasShown = false;
        if (AccountUtils.isPromotionType1(promotionType)) {
            Object isHaveShowWeekVip = RadioPrefsUtils.getPrefWithAppContext("sp_key_have_show_open_week_vip", Boolean.FALSE);
            if (isHaveShowWeekVip instanceof Boolean) {
                hasShown = (Boolean) isHaveShowWeekVip;
            }
        } else if (AccountUtils.isPromotionType2(promotionType)) {
            Object isHaveShowMonthVip = RadioPrefsUtils.getPrefWithAppContext("sp_key_have_show_open_month_vip", Boolean.FALSE);
            if (isHaveShowMonthVip instanceof Boolean) {
                hasShown = (Boolean) isHaveShowMonthVip;
            }
        }
        return hasShown;
    }

    /**
     * Fetches the drama's gift resources for the gift entry animation.
     */
    public void fetchDramaGift(DataRadioDrama radioDrama, long setId) {
        if (null == radioDrama) {
            return;
        }
        RadioRequests.getInstance().fetchRadioDramaGift(
                "Android_RadioFragment", radioDrama.getRadioDramaId(), setId, new ApiResponseCallback<ResponseRadioDramaGift>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        AppLogger.radioInfo(TAG, "radio play fragment，get gift anim and net fail : " + (throwable != null ? throwable.getMessage() : ""));
                    }

                    @Override
                    public void onSuccess(ResponseRadioDramaGift response) {
                        if (!isActivityExist()) {
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            DataDramaGift giftData = response.getData();
                            if (giftData != null && giftData.getGoodsResps() != null && giftData.getGoodsResps().size() > 0) {
                                // Uses the first gift's picture; an empty url leaves the animation
                                // off.
                                String pic = giftData.getGoodsResps().get(0).getPic();
                                if (mGiftEffectHelper != null && !TextUtils.isEmpty(pic)) {
                                    mGiftEffectHelper.setImageUrl(pic);
                                    mGiftEffectHelper.start();
                                }
                            }
                        } else {
                            AppLogger.radioInfo(TAG, "radio play fragment，get gift anim and server return fail: ");
                        }
                    }
                });
    }

    public void closePlayer() {
        RadioPlayServiceManager.getInstance().closePlayer();
    }

    /** The sound quality type the current set plays at. */
    public int getSoundQuality() {
        DataRadioDramaSet currentSet = getCurrentSet();
        // 0 when there is no current set.
        return currentSet == null ? 0 : currentSet.getCurrentSoundQualityType();
    }

    public void postDynamicResultReset() {
        // Posts a sticky ResultStatus of -1 and 0.
        EventBusHelper.postSticky(new ResultStatus(-1, 0));
    }

    public void setFavoriteUi(boolean favorite) {
        if (isUiAlive()) {
            getUI().setFavoriteState(favorite);
        }
    }

    /**
     * Sets mSeeking, which blocks progress ticks until seekTo lowers it again.
     */
    public void startSeekPreview() {
        if (mPlayDelegate == null) {
            return;
        }
        if (isUiAlive()) {
            mSeeking = true;
            getUI().showFastBackOrForwardView(" / " + DensityUtils.formatTime(getDuration()));
        }
    }

    @Override
    public void onPay(BasePayDialogFragment dialogFragment, boolean isBalanceEnough, long payPayTotal) {
        AppLogger.radioInfo(TAG, "download  onPayClick isBalanceEnough = " + isBalanceEnough);
        // A low balance opens the charge page with the account's gold and 3, after storing sub
        // scene "118" and the total for the consume report; enough balance buys mPaySet.
        if (!isBalanceEnough) {
            ConsumeReporter.getInstance().setSubScene("118").setTransactionId(payPayTotal);
            long accountGold = ServiceHub.getInstance().getAccountService().getAccountGold();
            RouteUtils.jumpToUrl(getContext(), SchemeUrls.chargeUrl(accountGold, 3));
        } else {
            purchaseSet(mPaySet);
        }
    }

    /**
     * Creates the auto-buy manager; its bought sets come back through mOnAutoBuyListener.
     */
    public void initAutoBuy(BaseActivity activity) {
        mAutoBuyManager = new RadioAutoBuyManager();
        mAutoBuyManager.bind(activity, resolvePageName(), mOnAutoBuyListener);
    }

    public void reportAddToPlaylist(String addFrom) {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (null == currentSet) {
            return;
        }
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        // Biz type comes from the service's jump extra, not from the set.
        int bizType = RadioPlayServiceManager.getInstance().getJumpExtraOrDefault().getBizType();
        HashMap<String, String> params = new HashMap<>(12);
        params.put("add_from", addFrom);
        params.put("radioId", String.valueOf(currentSet.getRadioDramaId()));
        params.put("biz_type", String.valueOf(bizType));
        if (dataLogin != null) {
            params.put("member_type", String.valueOf(dataLogin.getMemberType()));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "click_add_to_playlist")
                .setRelationData(params)
                .setEventType("1").send();
    }

    /**
     * Seeks within the set. Progress is clamped first: with duration 600000, 700000 becomes 600000
     * and -5 becomes 0. An online set prefetches its backgrounds first, and mSeeking is raised
     * only for the call.
     */
    public void seekTo(int progress) {
        if (mPlayDelegate == null) {
            return;
        }
        mSeeking = true;
        if (progress <= 0) {
            progress = 0;
        } else if (progress >= getDuration()) {
            progress = getDuration();
        }
        DataRadioDramaSet set = getCurrentSet();
        if (set != null && !isDownloaded(set.getSetId(), set.getRadioDramaId())) {
            prefetchBackground(progress);
        }
        RadioPlayServiceManager.getInstance().seekTo(progress);
        mSeeking = false;
    }

    /**
     * Checks whether the episode has been updated since it was downloaded.
     */
    public void checkSetUpdate(DataRadioDramaSet preSet) {
        if (preSet == null) {
            AppLogger.radioInfo(TAG, "get current play radio set data fail");
            return;
        }
        // A non-VIP user with a VIP-free set is not checked.
        if (!ServiceHub.getInstance().getAccountService().isKVip() && preSet.isVipFree()) {
            return;
        }
        RadioRequests.getInstance().fetchRadioDownBean(getUI().getPageName(),
                preSet.getSetId(), new ApiResponseCallback<ResponseRadioDownUpdated>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                    }

                    @Override
                    public void onSuccess(ResponseRadioDownUpdated responseRadioDownUpdated) {
                        if (isActivityExist() && responseRadioDownUpdated != null &&
                                responseRadioDownUpdated.isSuccess() &&
                                responseRadioDownUpdated.getData() != null) {
                            DataRadioDownUpdated dataRadioDownUpdated = responseRadioDownUpdated.getData();
                            long savePreShowTime = preSet.getUpdateTime();
                            // The view is told only when the saved update time is set and older
                            // than the server's.
                            if (savePreShowTime != 0L
                                    && savePreShowTime < dataRadioDownUpdated.getUpdateTime()) {
                                notifySetStatus(dataRadioDownUpdated.getType(), preSet);
                            }
                        }
                    }
                });
    }

    protected void ensureBackgroundManager() {
        if (mBgPlayback == null) {
            mBgPlayback = new RadioBackgroundManager(this);
        }
    }

    /**
     * Reports a danmaku click on both channels; style id and type are added only when danmakuData
     * is given.
     */
    public void reportDanmakuClick(RadioDanmakuData danmakuData) {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (currentSet != null && getContext() != null) {
            HashMap<String, String> eventParams = new HashMap<>(8);
            eventParams.put("radioId", String.valueOf(currentSet.getRadioDramaId()));
            eventParams.put("radiosetId", String.valueOf(currentSet.getSetId()));
            eventParams.put("setType", String.valueOf(currentSet.getType()));
            eventParams.put("biz_type", String.valueOf(currentSet.getBizType()));
            if (currentSet.getRadioDramaResp() != null) {
                eventParams.put("radio_charge_type", String.valueOf(currentSet.getRadioDramaResp().getChargeType()));
            }
            DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
            if (account != null) {
                eventParams.put("member_type", String.valueOf(account.getMemberType()));
            }
            if (danmakuData != null) {
                eventParams.put("color", String.valueOf(danmakuData.getStyleId()));
                eventParams.put("danmaku_type", DanmakuManager.getInstance().getStyleType(danmakuData.getStyleId()));
            }
            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "click_danmaku")
                    .setRelationData(eventParams)
                    .setEventType("1").send();
            Map<String, String> umengParams = new HashMap<>(8);
            umengParams.put("Um_Key_NowPage", getUI().getCurrentPageId());
            umengParams.put("Um_Key_radioID", String.valueOf(currentSet.getRadioDramaId()));
            umengParams.put("Um_Key_setID", String.valueOf(currentSet.getSetId()));
            umengParams.put("Um_Key_setType", String.valueOf(currentSet.getType()));
            AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_danmaku", umengParams);
        }
    }

    public void showSubtitle(String subtitle) {
        // The subtitle is shown through the view's message line, and only while the page is
        // visible.
        if (isUiAlive() && mIsUiVisible) {
            getUI().showMessage(subtitle);
        }
    }

    @Override
    public int getFansGroupLevel(long uid) {
        // Fixed answers for the gift module's interface: level 0, not blacklisted, not in a fans
        // group.
        return 0;
    }

    @Override
    public boolean isAddBlack() {
        return false;
    }

    @Override
    public boolean isJoinFansGroup(long uid) {
        return false;
    }

    @Override
    public void onDown(MotionEvent e) {
    }

    /**
     * Uses locally cached danmaku when available, otherwise loads them from the server.
     */
    private static class DanmakuLoadCallback implements Function1<List<? extends RadioDanmakuData>, Unit> {
        /**
         * A weak reference, so a pending danmaku fetch does not keep the presenter alive after the
         * page closes.
         */
        private WeakReference<RadioPlayPresenter3> mPresenterRef;
        /**
         * The set the fetch was for; its id picks the server danmaku if nothing is cached.
         */
        private DataRadioDramaSet mDramaSet;

        public DanmakuLoadCallback(RadioPlayPresenter3 presenter,
                                   DataRadioDramaSet dataRadioDramaSet) {
            mPresenterRef = new WeakReference<>(presenter);
            mDramaSet = dataRadioDramaSet;
        }

        @Override
        public Unit invoke(List<? extends RadioDanmakuData> localDanmakuDatas) {
            if (mPresenterRef == null) return null;
            RadioPlayPresenter3 presenter = mPresenterRef.get();
            if (presenter == null) return null;
            if (presenter.isUiAlive() && presenter.mDanmakuHelper != null) {
                long setId = mDramaSet.getSetId();
                long currentSetId = RadioPlayServiceManager.getInstance().getCurrentSetId();
                // A null list means nothing cached, so danmaku are loaded from the server; the
                // current service set id is only logged, not compared.
                if (localDanmakuDatas == null) {
                    AppLogger.radioInfo(TAG, "invoke: local danma not found, get danma data from server setId = "
                            + setId + " managerSetId = " + currentSetId);
                    presenter.mDanmakuHelper.loadDanmakuFromServer(presenter.getUI().getPageName(), setId);
                } else {
                    AppLogger.radioInfo(TAG, "invoke: have local danma, use now");
                    // Copied into a plain list for reloadDanmaku.
                    List<RadioDanmakuData> danmakuDatas = new ArrayList<>();
                    int size = localDanmakuDatas.size();
                    for (int i = 0; i < size; i++) {
                        danmakuDatas.add(localDanmakuDatas.get(i));
                    }
                    AppLogger.radioInfo(TAG, "invoke: load local danma finish----------------> setId = "
                            + setId + " current paly set id = " + currentSetId);
                    presenter.mDanmakuHelper.reloadDanmaku(danmakuDatas);
                }
            }
            return null;
        }
    }

    /**
     * Set when the danmaku style menu is opened with the input pending: the styles are loaded
     * again when the page comes back to the front.
     */
    public void setNeedRefreshOnReturn(boolean needRefresh) {
        this.mNeedRefreshOnReturn = needRefresh;
    }

    /**
     * Asks the service to query the play info again for this set and drama.
     */
    public void refreshSetInfo(long setId, long radioDramaId, boolean refresh) {
        RadioPlayServiceManager.getInstance().queryRadioPlayUi(setId, radioDramaId, refresh);
    }

    public void updatePlayState(int playState) {
        // Only PLAY_STATUS_PLAYING counts as playing; every other state is applied as paused.
        applyPlayingState(playState == RadioPlayServiceManager.PLAY_STATUS_PLAYING);
    }

    public void updateScreenOrientation(boolean landscape) {
        if (mGiftController != null) {
            mGiftController.setLandscape(landscape);
        }
    }

    /**
     * Plays the set again without the restore scene; null does nothing.
     */
    public void reloadSet(DataRadioDramaSet set) {
        if (set != null) {
            startPlayback(set.getSetId(), set.getRadioDramaId(), false);
        }
    }

    public void onControlBarShow() {
        if (isUiAlive()) {
            getUI().showControlView();
        }
    }

    /**
     * Clears all three window marks and the view's danmaku, so the next tick requests everything
     * anew.
     */
    public void clearDanmakuState() {
        mNextFetchPosition = 0;
        mCurrentDanmakuWindowStartTimeStamp = 0;
        mCurrentDanmakuWindowEndTimeStamp = 0;
        if (isUiAlive()) {
            getUI().clearDanmaku();
        }
    }

    /**
     * Clears danmaku state, then loads the current set's danmaku.
     */
    public void onSetDataChanged() {
        clearDanmakuState();
        loadDanmakuForSet(getCurrentSet());
    }

    /**
     * Loads the tooltip and the drama's gift animation for the current set.
     */
    public void requestSetExtraInfo() {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (currentSet == null) {
            return;
        }
        loadTooltipInfo();
        fetchDramaGift(getCurrentDrama(), currentSet.getSetId());
    }

    /**
     * The value is a percentage: 100 draws the danmaku layer opaque.
     */
    public void updateDanmakuOpacity(int opacity) {
        if (!isUiAlive()) {
            return;
        }
        View danmakuView = getUI().getDanmakuView();
        if (danmakuView != null) {
            // The value is clamped to 0..100 first: 150 gives 1.0, -10 gives 0 and 40 gives 0.4.
            danmakuView.setAlpha(Math.max(0, Math.min(100, opacity)) / 100f);
        }
    }

    /**
     * The density is the number of scrolling danmaku lines.
     */
    public void updateDanmakuDensity(int density) {
        master.flame.danmaku.danmaku.model.android.DanmakuContext config = getDanmakuConfig();
        if (config != null) {
            // A one-entry map with key 1 holding the density is handed to the danmaku context.
            HashMap<Integer, Integer> maxLines = new HashMap<>(2);
            maxLines.put(1, density);
            config.Q(maxLines);
        }
    }

    public void setLoadingState(boolean show) {
        if (!isUiAlive()) {
            return;
        }
        // Shows or hides the download loading view.
        View loadingView = getUI().getDownloadLoadingView();
        if (loadingView != null) {
            loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setBottomBarVisible(boolean visible) {
        if (!isUiAlive()) {
            return;
        }
        // Shows or hides the bottom bar.
        View bottomBar = getUI().getBottomBar();
        if (bottomBar != null) {
            bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void onNetworkConnected() {
        // A reconnect restarts playback only when a restore is pending.
        if (mNeedRestorePlayer) {
            restorePlayback();
        }
    }

    /**
     * Lock type 1 from the captions page: the current set is offered for purchase.
     */
    public void unlockCaption() {
        fetchLiveRoomPriceAndShow(getCurrentSet());
    }

    /**
     * Lock type 2 from the captions page: the buy info of that set is fetched.
     */
    public void unlockCaptionWith(long setId) {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (currentSet != null && currentSet.getSetId() == setId) {
            fetchSetBuyInfo(currentSet);
        }
    }

    /**
     * Lock type 4 from the captions page: the play info of the current set is queried again.
     */
    public void onCaptionUnlock() {
        DataRadioDramaSet currentSet = getCurrentSet();
        if (currentSet != null) {
            refreshSetInfo(currentSet.getSetId(), currentSet.getRadioDramaId(), true);
        }
    }

    /**
     * A purchase marks the drama bought locally and stops any VIP popup still waiting.
     */
    public void onBuySuccess() {
        markSetPurchased();
        clearVipState();
    }
}
