/*
 * A fragment that plays a gift animation described by a serializable payload from its arguments,
 * with an optional second, muted player. onCreate reads the payload through initData. onCreateView
 * decides whether the second player is needed, inflates the matching layout, and calls playGift,
 * which builds the players. Player callbacks are routed to the registered listener and to the
 * abstract dismiss and report hooks that subclasses supply. Gifts that arrive during playback go
 * through checkGiftIsShowing and updateGiftCount, which push new counts into both players or, for
 * a hidden gift, fade the main player out and rebuild it.
 */
package com.solrino.gift.quavivio;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.quavivio.view.GiftQuaviVioView;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.lottie.download.AnimPlaySwitchManager;
import com.solrino.sharedbox.lottie.download.data.gift.DataGiftAnimResourceInfo;
import com.solrino.sharedbox.lottie.download.data.gift.GiftAnimType;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;

import java.util.List;

import app.gift.anim.GiftAnimCallback;

import account.ServiceHub;

import app.log.AppLogger;

/**
 * Subclasses supply dismissal, reporting and the low-memory flag; this base owns view creation,
 * count merging and the listener wiring.
 */
public abstract class BaseGiftAnimPlayFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "BaseGiftAnimPlayFragment";

    public static final String BUNDLE_KEY_DATA_GOODS = "data_goods";
    public static final String KEY_PLAY_MUSIC = "play_gift_music";
    /**
     * Serves both as the doubleCount value that means "add to the stored count" and as the
     * fallback count when none is known.
     */
    private static final int DEFAULT = 1;

    protected GiftAnimPlayDataGoods mGiftAnimGoods;
    protected DataGoods mPlayGiftAnimData;
    protected GiftQuaviVioView mGiftQuaviVioView;
    /**
     * Exists only when the twice container was found and the twice-gift check passed; it is always
     * started with music off.
     */
    protected GiftQuaviVioView mTwicePlayerView;
    protected FrameLayout mContainerLayout;
    protected FrameLayout mTwiceContainer;
    protected OnGiftAnimPlayEventListener mListener;
    /**
     * Computed in onCreateView before inflation, because it selects both the layout and whether
     * the twice container is looked up.
     */
    protected boolean mIsShowTwiceView;

    /**
     * Read from KEY_PLAY_MUSIC with a default of true, and passed only to the main player.
     */
    private boolean playGiftMusic = true;


    private View rootView;

    /**
     * Set once the shown gift is hidden, either from the payload's main type or after a swap, so
     * the fade-and-restart in setGiftItemDoubleCount runs at most once.
     */
    protected boolean mShowHiddenEffect = false;

    private Context mActivity;

    /**
     * Stamped in onLoadSuccess and read in onLoadStart to measure how long playback lasted.
     */
    private long animStartTime;

    public interface OnGiftAnimPlayEventListener {
        /**
         * 第一个需要播放的动画开始
         */
        void onGiftAnimPlayStart(DataGoods giftGoods);

        /**
         * 全部大动画是否播放执行
         */
        void onBigGiftAnimEnd(DataGoods giftGoods);

        /**
         * 全部动画播放执行之后，即大动画和小动画、麦位动画全部播放结束
         */
        void onDismiss();

        /**
         * 动画播放失败下载资源重新播放
         *
         * @param goodsId  播放礼物的id
         * @param count    播放次数（个数）
         * @param giftData 播放礼物的实体
         */
        void onPlayErrorDownloadAnimResAndPlay(long goodsId, int count, DataGoods giftData);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the players built later in startGiftAnim and startTwiceGift have a context.
        mActivity = getActivity();
        // initData may call dismissFragment here, before any view exists.
        initData();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before inflate, since showTwiceView picks between the landscape and normal
        // layouts.
        updateShowTwiceView();
        rootView = inflater.inflate(showTwiceView() ?
                R.layout.fragment_gift_anim_play_layout_landscape : R.layout.fragment_gift_anim_play_layout, container, false);
        findViews();
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Giving the container a click listener makes it clickable, so taps on it are consumed;
        // onClick itself does nothing.
        bindContainerClick();
    }

    private void findViews() {
        mContainerLayout = rootView.findViewById(R.id.fl_view_container);
        if(showTwiceView()){
            mTwiceContainer = rootView.findViewById(R.id.twice_view_container);
        }
        // Playback therefore begins while the view is still being created, before
        // onActivityCreated binds the click listener.
        playGift();
    }

    private  void updateShowTwiceView() {
        // Portrait never shows the second player. In landscape, tablets always show it, and phones
        // show it only when the account's common configuration allows gifts in landscape video.
        int orientation = getResources().getConfiguration().orientation;
        boolean isShowTwiceView = false;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (DeviceUtils.isTabletDevice2(getContext())) {
                isShowTwiceView = true;
            }else{
                DataCommonConfiguration commonConfiguration = ServiceHub.getInstance().getAccountService().getCommonConfiguration();
                if(commonConfiguration != null && commonConfiguration.isPhoneLandVideoCanShowGift()){
                    isShowTwiceView = true;
                }
            }
        }
        mIsShowTwiceView = isShowTwiceView;
    }

    private void bindContainerClick() {
        if (mContainerLayout != null) {
            mContainerLayout.setOnClickListener(this);
        }
    }

    protected boolean showTwiceView(){
        return mIsShowTwiceView;
    }

    private void playGift() {
        if (mGiftAnimGoods != null) {
            mPlayGiftAnimData = mGiftAnimGoods.getPlayGiftAnimData();
        }
        // The resource id depends on whether MP4 playback is allowed; a missing gift or an id of 0
        // or less dismisses the fragment instead of playing.
        if (null == mPlayGiftAnimData || mPlayGiftAnimData.getCurrentSceneResourceId(AnimPlaySwitchManager.getInstance().isMp4PlayAllowed()) <= 0) {
            AppLogger.playAnimInfo(TAG, "mPlayGiftAnimData is null or ResourceId is zero");
            dismissFragment();
            return;
        }
        // Clearing first matters because playGift also runs again after the hidden-gift fade,
        // which replaces the old player with a fresh one.
        mContainerLayout.removeAllViews();
        startGiftAnim(mContainerLayout);
        if(showTwiceView() && null != mTwiceContainer){
            mTwiceContainer.removeAllViews();
            // The twice container is still cleared when the gift is disabled, so no stale second
            // player remains.
            if(!isTwiceGiftDisabled(mPlayGiftAnimData)){
                startTwiceGift(mTwiceContainer);
            }
        }
    }

    /**
     * Returns true (disabled) unless the resource info exists, its play-user source is present,
     * and its resource type is non-zero; for example, a type of 0 keeps the second player off.
     */
    private boolean isTwiceGiftDisabled(DataGoods dataGoods){
        boolean result = true;
        if(dataGoods != null){
            DataGiftAnimResourceInfo animResourceInfo = GoodsAnimUtil.buildGiftAnimInfo(dataGoods);
            if(animResourceInfo != null && animResourceInfo.isPlayUseSourceIsExit()){
                int giftAnimType = animResourceInfo.getPlayUserGiftAnimResType();
                if(giftAnimType != 0){
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Builds a full-size player in the given container and starts it with the payload. Its
     * callbacks drive the listener, the reports and the dismissal of the whole fragment.
     */
    public void startGiftAnim(FrameLayout containerLayout) {
        if (mGiftAnimGoods == null || mGiftAnimGoods.getGiftGoodsSize() <= 0) {
            AppLogger.playAnimInfo(TAG, "startGiftAnim() mGiftAnimGoods is null or goods size <=0, return");
            return;
        }
        AppLogger.playAnimInfo(TAG, "startGiftAnim() start");

        mGiftQuaviVioView = new GiftQuaviVioView(mActivity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        containerLayout.addView(mGiftQuaviVioView, params);
        // Re-read here so the callbacks below log and report the gift that is actually being
        // played.
        mPlayGiftAnimData = mGiftAnimGoods.getPlayGiftAnimData();
        mGiftQuaviVioView.startAnimation(mGiftAnimGoods, mPlayGiftAnimData,
                getIsOnLowMemory(), playGiftMusic, new GiftAnimCallback() {
                    @Override
                    public void onLoadStart() {
                        // Guards against callbacks that arrive after the fragment is detached,
                        // when dismissing or reporting would act on a dead fragment.
                        if (!isAdded()) {
                            return;
                        }
                        // This callback is handled as the end of the big animation: the fragment
                        // dismisses itself, tells the listener, reports the end, then checks the
                        // duration.
                        dismissFragment();
                        if (mListener != null) {
                            mListener.onBigGiftAnimEnd(mPlayGiftAnimData);
                        }
                        giftAnimEndReport();
                        if (mPlayGiftAnimData != null) {
                            AppLogger.playAnimInfo(TAG, "onAnimationEnd gift id " + mPlayGiftAnimData.getId()+"，gift name = "+mPlayGiftAnimData.getName()+", gift lun = "+mPlayGiftAnimData.getLun());
                        }
                        long durationTime = System.currentTimeMillis() - animStartTime;
                        // For example, with a start stamp of 1000 and this callback at 1300, the
                        // duration is 300, which is under 500, so it is logged as playback
                        // probably shortened by the phone's system animation settings.
                        if (durationTime < 500) {
                            AppLogger.playAnimInfo(TAG, "gift animation duration time short, doubt user in [phone system setting] set up close animation, giftDurationTime: " + durationTime);
                        }
                    }

                    @Override
                    public void onLoadSuccess() {
                        if (mPlayGiftAnimData != null) {
                            AppLogger.playAnimInfo(TAG, "onAnimationStart() gift id " + mPlayGiftAnimData.getId()+"，gift name = "+mPlayGiftAnimData.getName()+", gift lun = "+mPlayGiftAnimData.getLun());
                            if (mListener != null) {
                                mListener.onGiftAnimPlayStart(mPlayGiftAnimData);
                            }
                        }
                        // The timestamp is taken after the listener call, so the measured duration
                        // excludes the listener's own work.
                        animStartTime = System.currentTimeMillis();
                        giftAnimStartReport();
                    }

                    @Override
                    public void onLoadFailed(String err) {
                        AppLogger.playAnimInfo(TAG, "onPlayAnimFailed() err = " + err);
                        // A failure dismisses and reports the error but does not call
                        // onBigGiftAnimEnd on the listener.
                        dismissFragment();
                        giftAnimFailedReport(err);
                    }

                    @Override
                    public void onPlayComplete() {

                    }

                    @Override
                    public void onClickClose() {
                        if (!isAdded()) {
                            return;
                        }
                        dismissFragment();
                        if (mListener != null) {
                            mListener.onBigGiftAnimEnd(mPlayGiftAnimData);
                        }
                    }

                    @Override
                    public void onPlayErrorDownloadAnimResAndPlay(long goodsId, int count, DataGoods giftData) {
                        // Forwarded so the listener can fetch the missing resource and replay it
                        // with the same id, count and gift.
                        if (null != mListener) {
                            mListener.onPlayErrorDownloadAnimResAndPlay(goodsId, count, giftData);
                        }

                    }
                });
    }

    /**
     * Starts the second player with the same payload and gift. If it fails or completes, only its
     * own container is cleared and the main player keeps running; a close tap on it dismisses the
     * whole fragment, as on the main player.
     */
    public void startTwiceGift(FrameLayout containerLayout){
        if(mGiftAnimGoods == null || mGiftAnimGoods.getGiftGoodsSize() <= 0){
            AppLogger.playAnimInfo(TAG, "startTwiceGift() mGiftAnimGoods is null or size is zero, return");
            return;
        }
        AppLogger.playAnimInfo(TAG, "startTwiceGift()");
        mTwicePlayerView = new GiftQuaviVioView(mActivity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        containerLayout.addView(mTwicePlayerView, params);
        mTwicePlayerView.startAnimation(mGiftAnimGoods, mPlayGiftAnimData,
                getIsOnLowMemory(), false, new GiftAnimCallback() {
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadSuccess() {

                    }

                    @Override
                    public void onLoadFailed(String err) {
                        AppLogger.playAnimInfo(TAG, "twice onPlayAnimFailed() err = " + err);
                        if(null != mTwiceContainer){
                            mTwiceContainer.removeAllViews();
                        }

                    }

                    @Override
                    public void onPlayComplete() {
                        if(null != mTwiceContainer){
                            mTwiceContainer.removeAllViews();
                        }

                    }

                    @Override
                    public void onClickClose() {
                        if (!isAdded()) {
                            return;
                        }
                        dismissFragment();
                        if (mListener != null) {
                            mListener.onBigGiftAnimEnd(mPlayGiftAnimData);
                        }
                    }

                    @Override
                    public void onPlayErrorDownloadAnimResAndPlay(long goodsId, int count, DataGoods giftData) {

                    }
                });
    }

    public abstract void  dismissFragment();

    public abstract void giftAnimStartReport();

    public abstract void giftAnimEndReport();

    public abstract void giftAnimFailedReport(String err);

    public abstract boolean getIsOnLowMemory();


    public void setListener(OnGiftAnimPlayEventListener listener) {
        mListener = listener;
    }

    public GiftAnimPlayDataGoods getGiftAnimPlayDataGoods() {
        return mGiftAnimGoods;
    }

    /**
     * Reads the payload and music flag from the arguments. A missing bundle returns silently,
     * while a null or empty payload dismisses the fragment.
     */
    public void initData() {
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        mGiftAnimGoods = (GiftAnimPlayDataGoods) bundle.getSerializable(BUNDLE_KEY_DATA_GOODS);
        playGiftMusic = bundle.getBoolean(KEY_PLAY_MUSIC, true);
        if (mGiftAnimGoods == null || mGiftAnimGoods.getGiftGoodsSize() <= 0) {
            AppLogger.playAnimInfo(TAG, "initData() mGiftAnimGoods is null, dismissFragment");
            dismissFragment();
            return;
        }
        AppLogger.playAnimInfo(TAG, "initData() play gift anim user size = " + mGiftAnimGoods.getGiftGoodsSize());
        // A payload whose main type is already hidden marks the hidden effect as shown, so later
        // hidden gifts do not trigger the fade swap.
        if (mGiftAnimGoods.getMainGiftAnimType() == GiftAnimType.HIDDEN) {
            mShowHiddenEffect = true;
        }
    }

    /**
     * Merges an incoming gift into the entry at index. A doubleCount other than 1 carries its own
     * total and goes to setGiftItemDoubleCount. A doubleCount of 1 adds one to the stored count: a
     * stored count of 5 becomes 6, which is written into both count and doubleCount and pushed to
     * the players. An out-of-range index reads as 1 and yields 2.
     */
    public void updateGiftCount(DataGoods dataGoods, int index) {
        if (dataGoods == null) {
            AppLogger.playAnimInfo(TAG, "updateGiftCount() is null, position = " + index);
            return;
        }
        if (dataGoods.getDoubleCount() != DEFAULT) {
            setGiftItemDoubleCount(dataGoods, index);
        } else {
            int count = getCurrentCount(index) + dataGoods.getDoubleCount();
            dataGoods.setCount(count);
            dataGoods.setDoubleCount(count);
            setTotalCount(count, index);
        }
    }

    /**
     * The size parameter is used as the index of the entry being replaced.
     */
    private void setGiftItemDoubleCount(DataGoods gift, int size) {
        if (null == gift) {
            AppLogger.playAnimInfo(TAG, "setGiftItemDoubleCount mGiftGoods is null");
            return;
        }
        AppLogger.playAnimInfo(TAG, ("setGiftItemDoubleCount() gift id = " + gift.getId() + "position = " + size)
                + "doubleCount = " + gift.getDoubleCount() + ", lun = " + gift.getLun());
        // Without a main player nothing is updated, not even the payload entry.
        if (null == mGiftQuaviVioView) {
            return;
        }

        if (mGiftAnimGoods != null) {
            // The payload is updated before any restart, so a playGift triggered by the fade below
            // rebuilds from the new entry.
            mGiftAnimGoods.updateGiftGoods(size, gift);
        }

        DataGiftAnimResourceInfo animResourceInfo = GoodsAnimUtil.buildGiftAnimInfo(gift);
        // This branch covers a normal gift being shown while the incoming one is hidden and its
        // source is present. The main view fades from alpha 1 to 0 over 1000 ms, and when the
        // value reaches 0, playGift rebuilds the players. Removing the listener there ensures
        // playGift runs once. The return skips the count update, since the rebuilt player starts
        // from the updated payload.
        if (!mShowHiddenEffect && animResourceInfo != null && animResourceInfo.getGiftAnimType() == GiftAnimType.HIDDEN
                && animResourceInfo.isPlayUseSourceIsExit()) {
            mShowHiddenEffect = true;
            //当前展示的是普通礼物，而要播放的是隐藏礼物
            final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mGiftQuaviVioView, "alpha", 1, 0);
            alphaAnimator.setDuration(1000);
            alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if ((float) animation.getAnimatedValue() == 0) {
                        AppLogger.playAnimInfo(TAG, "load hide gift, also showing");
                        playGift();
                        alphaAnimator.removeUpdateListener(this);
                    }
                }
            });
            alphaAnimator.start();
            return;
        }
        setTotalCount(gift.getDoubleCount(), size);
    }

    /**
     * Sends the same total and index to the main player and, when present, the second player, so
     * both stay in step.
     */
    public void setTotalCount(int totalCount, int index) {
        AppLogger.playAnimInfo(TAG, "setTotalCount() doubleCount = " + totalCount);
        if (null != mGiftQuaviVioView) {
            mGiftQuaviVioView.updateGiftCount(totalCount, index);
        }
        if(showTwiceView() && null != mTwicePlayerView){
            mTwicePlayerView.updateGiftCount(totalCount, index);
        }
    }

    /**
     * Returns the stored count of the entry at position when it is positive; a missing entry, a
     * count of 0 or less, or an out-of-range position gives 1.
     */
    public int getCurrentCount(int position) {
        if (mGiftAnimGoods != null && mGiftAnimGoods.getGiftGoodsSize() >=0 && position < mGiftAnimGoods.getGiftGoodsSize()) {
            DataGoods dataGoods = mGiftAnimGoods.getGiftDataGoods(position);
            if (dataGoods != null && dataGoods.getCount() > 0) {
                return dataGoods.getCount();
            }
        }
        return DEFAULT;
    }

    public boolean checkSendUserIdIsExist(long sendUserId) {
        boolean flag = false;
        // A sender id of 0 or less, or an empty payload, always gives false; otherwise the first
        // entry whose oid matches ends the scan.
        if (sendUserId > 0 && mGiftAnimGoods != null && mGiftAnimGoods.getGiftGoodsSize() > 0) {
            List<DataGoods> dataGoodsList = mGiftAnimGoods.getGiftDataGoodsList();
            for (DataGoods dataGoods : dataGoodsList) {
                if (dataGoods != null && sendUserId == dataGoods.getOid()) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }


    public boolean checkNickNameIsExist(String nickName) {
        boolean flag = false;
        // Compares against each entry's oname with equals. A null or empty name gives false
        // without scanning.
        if (!TextUtils.isEmpty(nickName) && mGiftAnimGoods != null && mGiftAnimGoods.getGiftGoodsSize() > 0) {
            List<DataGoods> dataGoodsList = mGiftAnimGoods.getGiftDataGoodsList();
            for (DataGoods dataGoods : dataGoodsList) {
                if (dataGoods != null && nickName.equals(dataGoods.getOname())) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }


    public long getMGiftId() {
        // Gives 0 when no payload was read.
        return mGiftAnimGoods == null ? 0 : mGiftAnimGoods.getGiftId();
    }

    public int getCurrentCount() {
        // Reads the count from the main player, or 1 when none has been built.
        return null == mGiftQuaviVioView ? DEFAULT : mGiftQuaviVioView.getCurrentCount();
    }

    @Override
    public void onDestroy() {
        // Cleared before the superclass call so that late player callbacks find no listener to
        // notify.
        mListener = null;
        super.onDestroy();
    }

    /**
     * check gift is conform.
     * check nick name and send user id .
     * check species and gift lun.
     */
    public boolean checkGiftIsShowing(DataGoods checkGift) {
        // The gift id is compared against the payload's id, while oname, oid and lun are compared
        // per entry. The first matching entry has its count merged at its index, and true is
        // returned.
        if (null == checkGift || mGiftAnimGoods == null || mGiftAnimGoods.getGiftGoodsSize() <= 0) {
            return false;
        }
        int size = mGiftAnimGoods.getGiftGoodsSize();
        for (int i = 0; i < size; i++) {
            DataGoods giftItem = mGiftAnimGoods.getGiftDataGoods(i);
            if (giftItem == null) {
                continue;
            }

            boolean isCheck = (getMGiftId() == checkGift.getId()
                    && TextUtils.equals(giftItem.getOname(), checkGift.getOname()))
                    && giftItem.getOid() == checkGift.getOid()
                    && giftItem.getLun() == checkGift.getLun();
            if (isCheck) {
                updateGiftCount(checkGift, i);
                return true;
            }
        }
        return false;
    }


    /**
     * Returns true as soon as any entry's lun equals newLun; a null payload or list gives false.
     */
    public boolean compareLunIsExit(long newLun) {
        if (null != mGiftAnimGoods && null != mGiftAnimGoods.getGiftDataGoodsList()) {
            List<DataGoods> linkList = mGiftAnimGoods.getGiftDataGoodsList();
            for (DataGoods giftGoods : linkList) {
                if (giftGoods.getLun() == newLun) {
                    return true;
                }
            }
        }
        return false;
    }
}
