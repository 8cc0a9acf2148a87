/*
 * Drives a live-room gift display with two lanes: small gift rows in a LinearLayout, where a new
 * row is added only while fewer than two are shown, and big gift animations played one at a time
 * in a fragment. Incoming gifts enter giftQueue, and those whose size type is not 4 are also
 * copied to bigGiftQueue, so they get both a row and a big animation. Each row carries three view
 * tags that the methods share: the gift key on the row, the last-activity time on the avatar and
 * the combo count on the count text. A repeating timer retires rows idle for 4 s, each row's exit
 * animation pulls the next queued small gift, and fragment dismissal pulls the next big one. Big
 * gifts whose animation resource is missing are parked in a download cache and replayed from the
 * download callbacks, which arrive only between onUICreate and onUIDestroy.
 */
package com.solrino.gift.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.giftpanel.GiftGoodsManager;
import com.solrino.data.file.DataFileResource;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.data.noble.DataNobleGIftItem;
import com.solrino.gift.quavivio.BaseGiftAnimPlayFragment;
import com.solrino.gift.quavivio.CommonGiftAnimPlayFragment;
import com.solrino.gift.bean.CommonGiftQueue;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.gift.show.bomb.SmallGiftFullScreenSpriteView;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.res.FeatureFlags;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.data.gift.DataGiftAnimResourceInfo;
import com.solrino.sharedbox.lottie.download.data.gift.GiftAnimType;
import com.solrino.sharedbox.lottie.download.logic.BackToQueueCache;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import account.ServiceHub;
import app.log.AppLogger;
import app.appinit.AppConfig;
import app.appinit.AppResources;

/**
 * Receives LottieDownloadManager results for gift resources; registration happens in onUICreate
 * and removal in onUIDestroy, so downloads finishing outside that window do not replay their
 * waiting gifts here.
 */
public class NovelGiftManager implements LottieDownloadManager.LottieDownloadListener {

    public static final String TAG = "CommonGiftManager";
    /**
     * Tag under which the big gift fragment is added; showBigGiftFragment looks it up to remove
     * the previous fragment in the same transaction that adds the new one.
     */
    public static final String COMMON_BIG_GIFT_FRAGMENT = "common_big_gift_fragment";
    /**
     * Big gifts waiting for the fragment. filterGift appends to it, preempting callers push to its
     * head with addGiftToTop, and showNextBigAnimation pops one each time a fragment is dismissed.
     */
    private final CommonGiftQueue bigGiftQueue = new CommonGiftQueue();
    /**
     * Small gifts waiting for a free row. It receives the whole incoming list, a gift that finds
     * both rows busy is pushed back to its head, and showNextAnimation pops one whenever a row
     * finishes its exit animation.
     */
    private final CommonGiftQueue giftQueue = new CommonGiftQueue();
    /**
     * Gifts parked per animation resource id until that download completes or fails; when it
     * becomes empty inside a download callback, the loading view is hidden.
     */
    private final BackToQueueCache mResDownloadCache = new BackToQueueCache();
    private Context mContext;
    private LinearLayout mLlGiftContainer;
    /**
     * Holds only the latest row-exit animation; reset cancels this one, while earlier ones run to
     * their end.
     */
    private TranslateAnimation outAnim;
    private RelativeLayout mRootView;
    private TimerTask mTask;
    private Timer mTimer;
    /**
     * Passed to each new big gift fragment, so changing it does not affect a fragment already
     * playing.
     */
    private boolean mShowGiftAudio = true;
    private long mCurrentGiftLun;

    /**
     * Shown while the user's own big gift waits for its resource download, hidden once the
     * download cache empties.
     */
    private View mDownloadingView;

    private OnBigGiftShowListener mOnGiftShowComplete;

    private FragmentManager mFm;
    /**
     * Container view id for the fragment; zero or below makes showBigGiftFragment add the fragment
     * without a container.
     */
    private int mBigGiftContainer;
    /**
     * True from showBigGiftFragment until the fragment reports its animation end or dismissal, or
     * reset runs; while true, new big gifts are queued instead of shown.
     */
    private boolean isShowBigGiftAnimation;
    /**
     * Most recent big gift fragment, kept so an own-sent or newly downloaded own gift can dismiss
     * it.
     */
    private CommonGiftAnimPlayFragment mGiftFragment;
    private int dp32;

    /**
     * The expiry timer starts here, so rows added later are checked from its first tick. outAnim
     * holds the most recent row-removal animation.
     */
    public NovelGiftManager(FragmentManager fm, int containerId) {
        this.mFm = fm;
        this.mBigGiftContainer = containerId;
        mContext = AppResources.getInstance().getContext();
        outAnim =
                (TranslateAnimation) AnimationUtils.loadAnimation(
                        mContext, com.solrino.giftmodule.R.anim.anim_gift_normal_out);
        // This is the only call of startTimer, so once reset has stopped the timer, rows are no
        // longer retired by it for this instance.
        startTimer();
        dp32 = DensityUtils.dpToPx(mContext, 32);
    }

    /**
     * Returns true only for size-type-4 gifts with a non-empty combo list whose count is strictly
     * above at least one threshold. With comboList [10, 66, 188], a count of 10 gives false and 11
     * gives true, so an exact hit on the first threshold is left to the equality rule in
     * treatFullScreenSmallGift.
     */
    private boolean checkIsNeedBoom(int doubleCount, DataGoods mCurrGoodsData) {
        if (mCurrGoodsData.getSizeType() != 4) {
            return false;
        }

        if (mCurrGoodsData.getComboList() == null || !(mCurrGoodsData.getComboList().size() > 0)) {
            return false;
        }
        for (Integer item : mCurrGoodsData.getComboList()) {
            if (doubleCount > item) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies every non-null gift whose size type is not 4 into bigGiftQueue; the caller has
     * already put the same list in giftQueue, so such gifts also get a small row, and size-type-4
     * gifts stay small-only.
     */
    private void filterGift(List<DataGoods> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {

            DataGoods data = list.get(i);
            if (data == null) continue;
            if (data.getSizeType() != 4) {
                bigGiftQueue.addGift(data);
            }
        }
    }

    /**
     * Searches the catalog tabs by id in the order common, personal, vip and returns the first
     * match, or null when the catalog, its tab object or every list lacks the id. mCurrGoodData
     * must be non-null whenever any list has items.
     */
    private DataGoods getDataGoods(DataGoods mCurrGoodData, DataGoodsList mList) {
        if (mList == null) {
            return null;
        }
        DataGoodsList.TabGift mTabGift = mList.getTabGift();
        if (mTabGift == null) {
            return null;
        }

        ArrayList<DataGoods> mCommonGiftList = mTabGift.getCommon();
        if (mCommonGiftList != null && mCommonGiftList.size() > 0) {
            for (int i = 0; i < mCommonGiftList.size(); i++) {
                DataGoods item = mCommonGiftList.get(i);
                if (item != null && item.getId() == mCurrGoodData.getId()) {
                    return item;
                }
            }
        }

        ArrayList<DataGoods> mPersonalGiftList = mTabGift.getPersonal();
        if (mPersonalGiftList != null && mPersonalGiftList.size() > 0) {
            for (int i = 0; i < mPersonalGiftList.size(); i++) {
                DataGoods item = mPersonalGiftList.get(i);
                if (item != null && item.getId() == mCurrGoodData.getId()) {
                    return item;
                }
            }
        }
        ArrayList<DataNobleGIftItem> mVipGiftList = mTabGift.getVip();
        if (mVipGiftList != null && mVipGiftList.size() > 0) {
            for (int i = 0; i < mVipGiftList.size(); i++) {
                // VIP entries are DataNobleGIftItem values assigned here as DataGoods, so they are
                // matched by the same id.
                DataGoods item = mVipGiftList.get(i);
                if (item != null && item.getId() == mCurrGoodData.getId()) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Builds the key that identifies a row for combo updates, as oname_name_lun. For oname "A",
     * name "Rose" and lun 7 it gives "A_Rose_7", and an empty oname gives "_Rose_7"; only null
     * goods give an empty key, since "_" is always appended.
     */
    private String getGiftFlag(DataGoods mCurrGoodsData) {
        if (null == mCurrGoodsData) {
            return "";
        }
        String oName = mCurrGoodsData.getOname();
        StringBuilder sb;
        if (!TextUtils.isEmpty(oName)) {
            sb = new StringBuilder(oName);
        } else {
            sb = new StringBuilder();
        }
        sb.append("_").append(mCurrGoodsData.getName());
        // The string built from getLun is never empty, so the lun part is appended for every gift.
        if (!StringUtils.isEmpty("" + mCurrGoodsData.getLun())) {
            sb.append("_").append(mCurrGoodsData.getLun());
        }
        return sb.toString();
    }

    /**
     * Inflates one gift row without a parent, so its layout params are set here; the bottom margin
     * of 10 is in pixels, not dp.
     */
    private View getGiftView() {
        View mView =
                LayoutInflater.from(mContext)
                        .inflate(com.solrino.giftmodule.R.layout.common_gift_include_living, null);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = 10;
        mView.setLayoutParams(layoutParams);
        return mView;
    }

    private void hideLottieDownloadLoading() {
        if (mDownloadingView != null) {
            mDownloadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Plays the exit animation on the row at index and removes the row when that animation ends.
     * Rows whose root is not a ConstraintLayout, or that lack the avatar image, are left
     * untouched.
     */
    private void removeGiftView(final int index) {
        if (mLlGiftContainer == null) {
            return;
        }

        final View view1 = mLlGiftContainer.getChildAt(index);
        if (!(view1 instanceof ConstraintLayout)) {
            return;
        }

        ImageView circleImageView = view1.findViewById(com.solrino.giftmodule.R.id.iv_gift_content_info_head);
        if (circleImageView == null) {
            return;
        }

        // Clearing the timestamp marks the row as leaving: showGiftAnim then ignores combo hits on
        // it, and showSmallGiftAnimation evicts nothing while either of the two rows is leaving.
        circleImageView.setTag(null);
        final String giftFlag = (String) view1.getTag();
        final TranslateAnimation anim =
                (TranslateAnimation) AnimationUtils.loadAnimation(
                        mContext, com.solrino.giftmodule.R.anim.anim_gift_normal_out);
        outAnim = anim;
        anim.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {}

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        try {
                            // The row may already be gone, for example after reset cleared the
                            // container, so it is removed only if still a child. Each exit then
                            // frees one slot and pulls one queued gift through showNextAnimation;
                            // anything thrown in this step is discarded.
                            if (mLlGiftContainer != null && mLlGiftContainer.indexOfChild(view1) >= 0) {
                                mLlGiftContainer.removeView(view1);
                            }
                            showNextAnimation();
                        } catch (Throwable e) {
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
        // The animation start is posted to the main handler.
        ServiceHub.getInstance()
                .getCommonService()
                .getHandler()
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                view1.startAnimation(anim);
                            }
                        });
    }

    /**
     * Fills the gift line and loads the gift icon into vi at 40x40, then hides the icon until
     * startGiftIcon reveals it after the row's entry animation; INVISIBLE keeps the icon's space
     * in the layout.
     */
    private void setGiftMessage(ImageView vi, View view, DataGoods data) {
        TextView tvGiftInfo = view.findViewById(com.solrino.giftmodule.R.id.tv_gift_content_info_gitname);
        DataLogin receiveUser = data.getReceiveUser();
        String receiverName = "";
        if (receiveUser != null) {
            receiverName = receiveUser.getNickname();
        }
        // A missing or empty receiver nickname falls back to the anchor title string.
        if (TextUtils.isEmpty(receiverName)) {
            receiverName = StringResUtil.getString(com.solrino.giftmodule.R.string.sub_title_anchor);
        }
        // For Locale.US a space separates the receiver name from the gift name; other locales join
        // them directly.
        if (AppConfig.getLocale() == Locale.US) {
            tvGiftInfo.setText(
                    StringResUtil.getString(com.solrino.giftmodule.R.string.live_gift_send_a)
                            + receiverName
                            + " "
                            + data.getName());
        } else {
            tvGiftInfo.setText(
                    StringResUtil.getString(com.solrino.giftmodule.R.string.live_gift_send_a)
                            + receiverName
                            + data.getName());
        }
        // When the legacyS flag is off, this overwrites the text set above with the receiver name
        // first, then the send string and the gift name.
        if (!FeatureFlags.legacyS) {
            tvGiftInfo.setText(
                    receiverName
                            + StringResUtil.getString(com.solrino.giftmodule.R.string.live_gift_send_a)
                            + data.getName());
        }
        UxinImageLoader.getInstance()
                .display(vi, data.getPic(), 40, 40);
        vi.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the sender avatar, nickname and winner badge. The avatar's tag gets the current time,
     * which serves as the row's last-activity time for the timer, showGiftAnim and
     * showSmallGiftAnimation.
     */
    private void setSenderMessage(View view, DataGoods data) {
        ImageView ivAvatar = view.findViewById(com.solrino.giftmodule.R.id.iv_gift_content_info_head);
        DataLogin sendUser = data.getSendUser();
        // Without a sender user or avatar view no timestamp is set, so the timer's next tick
        // treats the row as expired and starts removing it.
        if (ivAvatar != null && sendUser != null) {
            String avatar = sendUser.getAvatar();
            UxinImageLoader.getInstance()
                    .displayWithSize(
                            ivAvatar,
                            avatar,
                            com.solrino.giftmodule.R.drawable.pic_me_avatar,
                            32,
                            32);
            ivAvatar.setTag(System.currentTimeMillis());
        }
        TextView giftShowName =
                view.findViewById(com.solrino.giftmodule.R.id.tv_gift_content_info_name);
        String nickname = "";
        if (sendUser != null) {
            nickname = sendUser.getNickname();
        }
        giftShowName.setText(nickname);
        ImageView ivNamed = view.findViewById(com.solrino.giftmodule.R.id.iv_named);
        if (data.isWinner()) {
            ivNamed.setBackgroundResource(com.solrino.giftmodule.R.drawable.gift_icon_named);
            ivNamed.setVisibility(View.VISIBLE);
        } else {
            ivNamed.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any previous big gift fragment with a new one for this single gift in one
     * transaction. The flag is set before the commit, so calls arriving before the fragment starts
     * already see a big gift as playing.
     */
    private void showBigGiftFragment(@NonNull DataGoods cacheGoods) {
        FragmentTransaction fg = mFm.beginTransaction();
        Fragment fragment = mFm.findFragmentByTag(NovelGiftManager.COMMON_BIG_GIFT_FRAGMENT);
        if (fragment != null) {
            fg.remove(fragment);
        }

        isShowBigGiftAnimation = true;

        GiftAnimPlayDataGoods animPlayDataGoods = new GiftAnimPlayDataGoods();
        animPlayDataGoods.addGiftDataGoodsToList(cacheGoods);
        mGiftFragment = CommonGiftAnimPlayFragment.newInstance(animPlayDataGoods, mShowGiftAudio);
        mGiftFragment.setListener(
                new BaseGiftAnimPlayFragment.OnGiftAnimPlayEventListener() {

                    @Override
                    public void onGiftAnimPlayStart(DataGoods currGoods) {}

                    @Override
                    public void onBigGiftAnimEnd(DataGoods goods) {
                        isShowBigGiftAnimation = false;
                    }

                    @Override
                    public void onDismiss() {
                        isShowBigGiftAnimation = false;
                        showNextBigAnimation();
                    }

                    // The fragment failed to play and asks for the resource. Type 1 is fetched as
                    // MP4 and any other type as Lottie; the gift is parked only when the resource
                    // is not already valid, and onLottieDownloadComplete later returns it through
                    // radioGiftBackToQueue. Null goods or ids of zero or below are logged and
                    // dropped.
                    @Override
                    public void onPlayErrorDownloadAnimResAndPlay(
                            final long animResId, final int animResType, final DataGoods goods) {
                        if (goods == null || animResId <= 0) {
                            AppLogger.common(
                                    TAG,
                                    "onPlayErrorDownloadAnimResAndPlay() goods is null or animResId <= 0");
                            return;
                        }
                        if (animResType == 1) {
                            if (!LottieDownloadManager.getInstance().isMp4ResourceValid(animResId)) {
                                LottieDownloadManager.getInstance()
                                        .enqueueGiftDownMp42(animResId, null);
                                mResDownloadCache.cacheGoods2(animResId, goods);
                            }
                        } else {
                            if (!LottieDownloadManager.getInstance().isLottieResourceValid(animResId)) {
                                LottieDownloadManager.getInstance().enqueueGiftDownLottie2(animResId, null);
                                mResDownloadCache.cacheGoods2(animResId, goods);
                            }
                        }
                    }
                });
        if (mBigGiftContainer <= 0) {
            fg.add(mGiftFragment, COMMON_BIG_GIFT_FRAGMENT);
        } else {
            fg.add(mBigGiftContainer, mGiftFragment, COMMON_BIG_GIFT_FRAGMENT);
        }
        // commitAllowingStateLoss lets the transaction run after the host's state is saved, at the
        // cost of losing it on restore. The listener hears of the start right after the commit is
        // scheduled, before the fragment is attached.
        fg.commitAllowingStateLoss();
        if (mOnGiftShowComplete != null) {
            mOnGiftShowComplete.onBigAnimationStart();
        }
    }

    /**
     * Either opens a new row or updates the combo on the row with the same key. A new row is
     * opened only while fewer than two rows exist; otherwise the gift is logged and neither shown
     * nor requeued here.
     */
    private void showGiftAnim(final DataGoods mCurrGoodsData) {
        if (giftQueue == null || mLlGiftContainer == null) {
            if (giftQueue != null) {
                AppLogger.common(TAG, "gift queue size is " + giftQueue.size());
            }
            return;
        }
        final String giftFlag = getGiftFlag(mCurrGoodsData);
        if (TextUtils.isEmpty(giftFlag)) {
            return;
        }
        final View viewWithTag = mLlGiftContainer.findViewWithTag(giftFlag);
        if (viewWithTag == null) {

            if (mLlGiftContainer.getChildCount() < 2) { // 只有一条消息
                View giftView = getGiftView();
                giftView.setTag(giftFlag);
                setSenderMessage(giftView, mCurrGoodsData);
                final ImageView ivGift =
                        giftView.findViewById(com.solrino.giftmodule.R.id.iv_gift_content_gift);
                setGiftMessage(ivGift, giftView, mCurrGoodsData);
                final TextView tvDoubleHitCount =
                        giftView.findViewById(com.solrino.giftmodule.R.id.tv_double_hit_count1);
                // The count text stays transparent until startGiftIcon finishes; a count of 0 is
                // shown as x1, and the count is also stored as the view's tag for later combo
                // comparison.
                tvDoubleHitCount.setAlpha(0);
                int doubleCount = mCurrGoodsData.getCount();
                if (doubleCount == 0) {
                    doubleCount = 1;
                }
                tvDoubleHitCount.setText("x" + doubleCount);
                tvDoubleHitCount.setTag(doubleCount);
                mLlGiftContainer.addView(giftView);

                treatFullScreenSmallGift(mCurrGoodsData, ivGift, doubleCount);

                // Fades in and slides up from 20% of the row's own height below its place over 500
                // ms; only after that does the gift icon pop in.
                AnimationSet animation = new AnimationSet(true);
                Animation alphaAnimation = new AlphaAnimation(0, 1);
                Animation translateAnimation =
                        new TranslateAnimation(
                                Animation.RELATIVE_TO_SELF,
                                0,
                                Animation.RELATIVE_TO_SELF,
                                0,
                                Animation.RELATIVE_TO_SELF,
                                0.2f,
                                Animation.RELATIVE_TO_SELF,
                                0);
                animation.addAnimation(alphaAnimation);
                animation.addAnimation(translateAnimation);
                animation.setDuration(500);
                animation.setAnimationListener(
                        new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {}

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                startGiftIcon(ivGift, tvDoubleHitCount);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {}
                        });

                giftView.startAnimation(animation);
            } else {
                AppLogger.common(TAG, "llGiftContainer.getChildCount() >= 2 do nothing");
            }

        } else {
            AppLogger.common(TAG, giftFlag + " trigger double hit");
            ImageView circleImageView =
                    viewWithTag.findViewById(com.solrino.giftmodule.R.id.iv_gift_content_info_head);
            final ImageView ivGift =
                    viewWithTag.findViewById(com.solrino.giftmodule.R.id.iv_gift_content_gift);
            // A row without a timestamp is leaving or never had a sender, so the hit is ignored.
            // Otherwise the timestamp is refreshed, which gives the row another 4 s before the
            // timer retires it.
            Object tag = circleImageView.getTag();
            long lastTime = 0L;
            if (tag != null && tag instanceof Long) {
                lastTime = (long) circleImageView.getTag();
            }
            AppLogger.common(TAG, "lastTime =" + lastTime);
            if (lastTime <= 0) {
                return;
            }
            circleImageView.setTag(System.currentTimeMillis());
            final TextView tvDoubleHitCount1 =
                    viewWithTag.findViewById(com.solrino.giftmodule.R.id.tv_double_hit_count1);
            int doubleCount = mCurrGoodsData.getCount();
            if (doubleCount == 0) {
                doubleCount = 1;
            }
            // The shown count never goes down: with a stored count of 5, an incoming 3 keeps x5
            // and an incoming 8 shows x8. The full-screen check then uses this effective count.
            if (tvDoubleHitCount1.getTag() != null) {
                int oldCount = (int) tvDoubleHitCount1.getTag();
                if (doubleCount < oldCount) {
                    doubleCount = oldCount;
                }
            }
            tvDoubleHitCount1.setText("x" + doubleCount);
            tvDoubleHitCount1.setTag(doubleCount);
            treatFullScreenSmallGift(mCurrGoodsData, ivGift, doubleCount);
        }
    }

    private void showLottieDownloadLoading() {
        if (mDownloadingView != null) {
            mDownloadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing while a big gift plays. Otherwise it pops and shows the next big gift, or tells
     * the listener that all big gifts are done when the queue is empty; a null popped entry ends
     * the chain without either.
     */
    private void showNextBigAnimation() {
        if (isShowBigGiftAnimation) {
            AppLogger.common(TAG, "showNextBigAnimation: big gift be showing, return");
            return;
        }
        if (bigGiftQueue.size() > 0) {
            DataGoods goods = bigGiftQueue.removeGift();
            if (goods != null) {
                showBigGiftAnimation(goods);
            }
        } else {
            if (mOnGiftShowComplete != null) {
                mOnGiftShowComplete.onComplete();
            }
        }
    }

    /**
     * Makes the icon visible and scales it from 25% to full size while fading it in over 300 ms
     * with an overshoot, then reveals the combo count.
     */
    private void startGiftIcon(final ImageView ivGift, final TextView countView) {
        ivGift.setVisibility(View.VISIBLE);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(ivGift, "scaleX", 0.25F, 1F);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(ivGift, "scaleY", 0.25F, 1F);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(ivGift, "alpha", 0, 1F);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(300);
        animSet.setInterpolator(new OvershootInterpolator());
        animSet.playTogether(animatorX, animatorY, alpha);
        animSet.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        countView.setAlpha(1);
                    }
                });
        animSet.start();
    }

    /**
     * Checks rows every 1000 ms after a 500 ms delay, posted to the main handler. It locks the same class
     * monitor as showSmallGiftAnimation. A row idle since time t is removed on the first tick at
     * or after t + 4000, so it can stay up to about 5 s.
     */
    private void startTimer() {
        if (mTask == null) {
            mTask =
                    new TimerTask() {

                        @Override
                        public void run() {
                            ServiceHub.getInstance()
                                    .getCommonService()
                                    .getHandler()
                                    .post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                            synchronized (NovelGiftManager.class) {
                                if (mLlGiftContainer == null) {
                                    return;
                                }

                                // The child count is read once; removeGiftView detaches a row only
                                // when its exit animation ends, so indexes stay valid during this
                                // loop.
                                final int chiledCount = mLlGiftContainer.getChildCount();
                                for (int j = 0; j < chiledCount; j++) {
                                    if (mLlGiftContainer == null) {
                                        continue;
                                    }
                                    View view = mLlGiftContainer.getChildAt(j);
                                    if (view == null) {
                                        continue;
                                    }
                                    ImageView circleImageView = view.findViewById(com.solrino.giftmodule.R.id.iv_gift_content_info_head);

                                    if (circleImageView == null) {
                                        AppLogger.common(TAG, "startTimer CircleImageView == null return");
                                        // A child without the avatar image ends the whole tick, so
                                        // rows after it are not checked while it remains.
                                        return;
                                    }
                                    Object tag = circleImageView.getTag();
                                    // Rows without a Long timestamp, either leaving or without a
                                    // sender, are passed to removeGiftView again and the loop
                                    // moves on.
                                    if (tag == null || !(tag instanceof Long)) {
                                        removeGiftView(j);
                                        continue;
                                    }
                                    long lastTime = (long) circleImageView.getTag();
                                    long current = System.currentTimeMillis();
                                    long time = current - lastTime;
                                    // At most one expired row is retired per tick because of the
                                    // break. With two rows both idle for 4 s, the first starts
                                    // leaving on this tick and the second one second later.
                                    if (time >= 4000) {
                                        removeGiftView(j);
                                        break;
                                    }
                                }
                            }
                                                }
                                            });
                        }
                    };
        }

        mTimer = new Timer();
        mTimer.schedule(mTask, 500, 1000);
    }

    /**
     * Chooses the level index for a full-screen combo burst and starts it. Counts of 1 or less and
     * middle gifts never burst.
     */
    private void treatFullScreenSmallGift(
            final DataGoods mCurrGoodsData, final View ivGift, final int doubleCount) {
        AppLogger.common(
                TAG,
                "treatFullScreenSmallGift()"
                        + " goodsId="
                        + (mCurrGoodsData == null ? "null" : mCurrGoodsData.getId())
                        + "\ndoubleCount="
                        + doubleCount);

        if (null == mCurrGoodsData) return;

        if (doubleCount <= 1 || mCurrGoodsData.isMiddleGift()) {
            AppLogger.common(TAG, "treatFullScreenSmallGift: is middle gift");
            return;
        }

        // First rule, for size-type-4 gifts above some threshold: the index of the last threshold
        // not above the count, reading the list in order. With [10, 66, 188], count 70 stops at
        // 188 and gives index 1, and count 200 reaches the end and gives index 2.
        List<Integer> combolist = mCurrGoodsData.getComboList();
        boolean isJoinBoom = checkIsNeedBoom(doubleCount, mCurrGoodsData);
        if (combolist != null && combolist.size() > 0 && isJoinBoom) {
            for (int i = 0; i < combolist.size(); i++) {
                if (doubleCount < combolist.get(i)) {
                    showSmallGiftFullScreen(mRootView, mCurrGoodsData, ivGift, i - 1);
                    return;
                }
                if (i == combolist.size() - 1 && doubleCount >= combolist.get(i)) {
                    showSmallGiftFullScreen(mRootView, mCurrGoodsData, ivGift, i);
                    return;
                }
            }
        }

        // Second rule: an exact hit on a threshold uses that index, so count 10 with [10, 66, 188]
        // gives index 0.
        if (combolist != null && combolist.size() > 0) {
            for (int i = 0; i < combolist.size(); i++) {
                if (doubleCount == combolist.get(i)) {
                    showSmallGiftFullScreen(mRootView, mCurrGoodsData, ivGift, i);
                    return;
                }
            }
        }

        // When the gift's own list gives no level, the catalog entry with the same id from
        // GiftGoodsManager is used, and any burst is then built from that entry. Empty tabs are
        // only logged.
        DataGoodsList mList = GiftGoodsManager.getInstance().getGoodsList();
        DataGoods targetData = null;
        if (mList != null) {
            AppLogger.common(TAG, mList.toString());
            DataGoodsList.TabGift mTabGift = mList.getTabGift();
            if (mTabGift != null) {
                if (mTabGift.getCommon() == null || !(mTabGift.getCommon().size() > 0)) {
                    AppLogger.common(TAG, "treatFullScreenSmallGift: commonGiftList is null!");
                }
                if (mTabGift.getPersonal() == null || !(mTabGift.getPersonal().size() > 0)) {
                    AppLogger.common(TAG, "treatFullScreenSmallGift: personalGiftList is null!");
                }
                if (mTabGift.getVip() == null || !(mTabGift.getVip().size() > 0)) {
                    AppLogger.common(TAG, "treatFullScreenSmallGift: vipGiftList is null!");
                }
            } else {
                AppLogger.common(TAG, "treatFullScreenSmallGift: tabGift is null!");
            }
            targetData = getDataGoods(mCurrGoodsData, mList);
            AppLogger.common(TAG, targetData == null ? "null" : targetData.toString());
        }

        if (targetData == null) {
            return;
        }

        List<Integer> tComboList = targetData.getComboList();
        if (tComboList == null) {
            return;
        }

        if (isJoinBoom) {
            for (int i = 0; i < tComboList.size(); i++) {
                if (doubleCount < combolist.get(i)) {
                    showSmallGiftFullScreen(mRootView, targetData, ivGift, i - 1);
                    return;
                }
                if (i == combolist.size() - 1 && doubleCount >= combolist.get(i)) {
                    showSmallGiftFullScreen(mRootView, targetData, ivGift, i);
                    return;
                }
            }
        }

        // The first catalog threshold equal to the count picks the index; no match means no burst.
        for (int i = 0; i < tComboList.size(); i++) {
            if (tComboList.get(i) == doubleCount) {
                showSmallGiftFullScreen(mRootView, targetData, ivGift, i);
                break;
            }
        }
    }

    /**
     * Starts downloading the gift's original animation resource when it is not present and its id
     * is positive, type 1 as MP4 and others as Lottie, and records a play-start event. The
     * hidden-type flag is sent as 1 for HIDDEN and 0 otherwise, and the rescue flag is sent
     * inverted.
     */
    public void checkAndDownLoadGiftAnimRes(
            DataGoods data, DataGiftAnimResourceInfo info, boolean isPlayingRescue) {
        if (data == null) {
            AppLogger.downloadInfo(TAG, "checkAndDownLoadGiftAnimRes() data is null, return");
            return;
        }
        if (info == null) {
            AppLogger.downloadInfo(
                    TAG, "checkAndDownLoadGiftAnimRes() download source info is null, return");
            return;
        }

        // 下载资源
        if (!info.isOriginUseSourceIsExit()) {
            if (info.getOriginGiftAnimResId() > 0) {

                long originResId = info.getOriginGiftAnimResId();
                if (info.getOriginGiftAnimResType() == 1) {
                    LottieDownloadManager.getInstance().enqueueGiftDownMp42(originResId, null);
                } else {
                    LottieDownloadManager.getInstance().enqueueGiftDownLottie2(originResId, null);
                }
                GoodsAnimUtil.trackGiftAnimPlayStart(
                        mContext,
                        data.getId(),
                        info.getGiftAnimType() == GiftAnimType.HIDDEN ? 1 : 0,
                        originResId,
                        info.getOriginGiftAnimResType(),
                        isPlayingRescue ? 0 : 1);

                // With isPlayingRescue true the caller is already playing from an available
                // resource, so the gift is not parked; otherwise it waits in the cache and is
                // replayed when the download completes.
                if (!isPlayingRescue) {
                    mResDownloadCache.cacheGoods2(originResId, data);
                }
            }
        }
        // For the user's own gift that has to wait, the loading view is shown; the download
        // callbacks hide it once no gift is waiting.
        if (data.isMySelfSendGift()) {
            AppLogger.common(
                    TAG,
                    "downLoadBigGift : "
                            + data.getName()
                            + ", is has playing rescue = "
                            + isPlayingRescue);
            if (!isPlayingRescue) {
                showLottieDownloadLoading();
            }
        }
    }

    public boolean isShowBigGiftAnimation() {
        return isShowBigGiftAnimation;
    }

    @Override
    public void onLottieDownloadComplete(@NonNull DataFileResource resource) {
        // Only resource file types 7 and 49 are handled; others are logged and ignored.
        if (resource.getResourceFileType() != 7
                && resource.getResourceFileType() != 49) {
            AppLogger.playAnimInfo(
                    TAG,
                    "onLottieDownloadComplete() type not gift, source name = "
                            + resource.getName()
                            + ", type = "
                            + resource.getResourceFileType());
            return;
        }
        AppLogger.playAnimInfo(
                TAG,
                "onLottieDownloadComplete() source name = "
                        + resource.getName()
                        + ", type = "
                        + resource.getResourceFileType());
        AppLogger.common(TAG, mResDownloadCache.getCacheInfo());
        // All gifts waiting on this id are taken from the cache; the loading view is hidden when
        // nothing else is waiting, even if no gift was found for this id.
        List<DataGoods> list = mResDownloadCache.takeGoods(resource.getId());
        if (mResDownloadCache.isEmpty()) {
            hideLottieDownloadLoading();
        }
        if (list == null || list.size() == 0) {
            AppLogger.common(TAG, "complete goods not find - " + resource.getFileName());
            return;
        }
        // Only the first waiting gift is replayed, through radioGiftBackToQueue; the rest of the
        // list is logged, not shown.
        DataGoods goodsData = list.remove(0);
        radioGiftBackToQueue(goodsData);
        // 每次只处理一个
        if (list.size() > 0) {
            AppLogger.common(TAG, "has other unprocessed gift in list");
        }
    }

    @Override
    public void onLottieDownloadError(@NonNull DataFileResource resource) {
        if (resource.getResourceFileType() != 7
                && resource.getResourceFileType() != 49) {
            return;
        }
        if (TextUtils.isEmpty(resource.getFileName())) {
            AppLogger.common(TAG, "download res not found, lottieId = " + resource.getId());
        } else {
            AppLogger.common(
                    TAG,
                    "download fail, fileName = "
                            + resource.getFileName()
                            + " / lottieId = "
                            + resource.getId());
        }

        List<DataGoods> list = mResDownloadCache.takeGoods(resource.getId());
        if (mResDownloadCache.isEmpty()) {
            hideLottieDownloadLoading();
        }
        if (list == null || list.size() == 0) {
            AppLogger.common(TAG, "not find target goods cache");
            return;
        }
        // On failure each waiting gift falls back: gifts from other users, judged by getOid
        // against the account id, get a small row, while own gifts get none here, since
        // showUserSendGiftAnimation shows one when they are sent. A failure toast appears for
        // every gift.
        for (DataGoods data : list) {
            // 如果不是打赏人展示小礼物
            if (data.getOid() != ServiceHub.getInstance().getAccountService().getAccountId()) {
                showSmallGiftAnimation(data);
            }
            ToastUtils.show4(
                    StringResUtil.getFormattedString(com.solrino.giftmodule.R.string.clean_cache_lottie_fail, data.getName()));
        }
    }

    @Override
    public void onLottieDownloadStart(@NonNull DataFileResource resource) {
        AppLogger.common(TAG, "onLottieDownloadStart: " + resource.getName());
    }

    /**
     * Registers for download callbacks; parked gifts are replayed only from those callbacks.
     */
    public void onUICreate() {
        LottieDownloadManager.getInstance().addListener(this);
    }

    public void onUIDestroy() {
        LottieDownloadManager.getInstance().removeListener(this);
    }

    /**
     * Replays a gift whose resource just arrived. The user's own gift stops any playing big gift
     * and plays at once with its small row; another user's gift goes to the head of the big queue
     * while one plays, or straight into a fragment, skipping the displayability and resource
     * checks of showBigGiftAnimation.
     */
    public void radioGiftBackToQueue(DataGoods data) {
        if (data == null) {
            return;
        }
        // 从下载队列返回的数据为打赏人的礼物
        if (data.getOid() == ServiceHub.getInstance().getAccountService().getAccountId()) {
            if (mGiftFragment != null && isShowBigGiftAnimation) {
                mGiftFragment.dismissFragment();
            }
            showBigGiftAnimation(data);
            showSmallGiftAnimation(data);
        } else {
            if (mGiftFragment != null && isShowBigGiftAnimation) {
                bigGiftQueue.addGiftToTop(data);
            } else {
                showBigGiftFragment(data);
            }
        }
    }

    /**
     * Clears both queues, all rows and waiting downloads, and cancels the expiry task and its timer.
     */
    public void reset() {
        if (mGiftFragment != null && isShowBigGiftAnimation) {
            mGiftFragment.dismissFragment();
        }
        giftQueue.removeAllGift();
        bigGiftQueue.removeAllGift();
        isShowBigGiftAnimation = false;
        if (mLlGiftContainer != null) {
            mLlGiftContainer.removeAllViews();
        }
        if (null != outAnim) {
            outAnim.cancel();
        }
        // Only the constructor calls startTimer, so after reset the expiry check stays off for
        // this instance.
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (null != mResDownloadCache) {
            mResDownloadCache.clear();
        }
    }

    public void setGiftAudio(boolean isLocked) {
        mShowGiftAudio = isLocked;
    }

    /**
     * Rows in the old container are cleared before switching; queued gifts stay queued for the new
     * container.
     */
    public void setLlGiftContainer(LinearLayout llGiftContainer) {
        if (mLlGiftContainer != null) {
            mLlGiftContainer.removeAllViews();
        }
        this.mLlGiftContainer = llGiftContainer;
    }

    public void setLottieDownLoadingView(View view) {
        mDownloadingView = view;
    }

    public void setOnGiftShowListener(OnBigGiftShowListener listener) {
        this.mOnGiftShowComplete = listener;
    }

    /**
     * Parent for full-screen bursts; it must be set before a combo reaches a burst level, since
     * showSmallGiftFullScreen uses it when the icon loads.
     */
    public void setRootView(RelativeLayout rootView) {
        mRootView = rootView;
    }

    /**
     * Continues only when both isDisplayable and shouldDowngradeGift return true. While a big gift
     * plays, this call puts the gift at the head of the big queue, so it plays after the dismissal.
     * When the playback resource is missing, the gift waits for the download
     * listener.
     */
    public void showBigGiftAnimation(DataGoods data) {
        if (data == null) {
            return;
        }
        boolean isDowngrade = GoodsAnimUtil.shouldDowngradeGift(data);
        if (!GoodsAnimUtil.isDisplayable(data) || !isDowngrade) {
            return;
        }
        DataGiftAnimResourceInfo info = GoodsAnimUtil.buildGiftAnimInfo(data);
        if (info == null) {
            AppLogger.common(TAG, "showBigGiftAnimation() gift res info is null, return");
            return;
        }

        // When a playable source exists, the original resource is still refreshed with
        // isPlayingRescue true, so this gift is not parked; without one the gift is parked and
        // shown later from the download callback.
        if (info.isPlayUseSourceIsExit()) {
            checkAndDownLoadGiftAnimRes(data, info, true);
            if (mGiftFragment == null || !isShowBigGiftAnimation) {
                showBigGiftFragment(data);
            } else {
                bigGiftQueue.addGiftToTop(data);
            }

        } else {
            checkAndDownLoadGiftAnimRes(data, info, false);
            AppLogger.common(TAG, "showBigGiftAnimation() gift res not exit, return");
        }
    }

    /**
     * Pops at most one small gift; it runs when a row's exit animation ends, so each freed row
     * takes one queued gift.
     */
    public void showNextAnimation() {
        if (giftQueue.size() > 0) {
            DataGoods goods = giftQueue.removeGift();
            if (goods != null) {
                showSmallGiftAnimation(goods);
            }
        }
    }

    /**
     * 展示礼物动画.
     *
     * @param goodsDataList : 需要展示给用户看的礼物
     * @param isClean : 是否清除当前的礼物队列
     */
    public void showNovelGiftAnimation(List<DataGoods> goodsDataList, boolean isClean) {
        if (goodsDataList == null || goodsDataList.size() == 0) {
            return;
        }
        if (isClean) {
            bigGiftQueue.removeAllGift();
            giftQueue.removeAllGift();
        }
        // The whole list goes to giftQueue and the non-size-4 subset to bigGiftQueue. If no big
        // gift plays, the head of the big queue is tried, which may be an older gift when isClean
        // is false; an empty queue yields null, which showBigGiftAnimation ignores. Then one small
        // gift is shown and the rest wait for freed rows.
        giftQueue.addAllGift(goodsDataList);
        // 过滤大礼物出来
        filterGift(goodsDataList);
        if (!isShowBigGiftAnimation) {
            DataGoods data = bigGiftQueue.removeGift();
            showBigGiftAnimation(data);
        }
        showSmallGiftAnimation(giftQueue.removeGift());
    }

    /** 展示小礼物的动画. */
    public void showSmallGiftAnimation(DataGoods data) {
        if (data == null) {
            return;
        }
        if (giftQueue == null || mLlGiftContainer == null) {
            return;
        }
        // With both rows taken, a gift whose key matches a row updates that row's combo. Otherwise
        // the row with the older timestamp starts leaving and the gift goes back to the head of
        // giftQueue, to be shown when that exit ends; for timestamps 1000 and 3000, row 0 leaves.
        if (mLlGiftContainer.getChildCount() >= 2) {
            String giftFlag = getGiftFlag(data);
            if (!TextUtils.isEmpty(giftFlag)
                    && mLlGiftContainer.findViewWithTag(giftFlag) != null) {
                showGiftAnim(data);
            } else {
                // Shares the class monitor with the timer's expiry check, which is also posted to
                // the main handler.
                synchronized (NovelGiftManager.class) {
                    // 超过两条，加入队列
                    View view1 = mLlGiftContainer.getChildAt(0);
                    ImageView head =
                            view1.findViewById(com.solrino.giftmodule.R.id.iv_gift_content_info_head); // 用来存储时间戳
                    long lastTime = 0L;
                    if (head != null && head.getTag() != null && head.getTag() instanceof Long) {
                        lastTime = (long) head.getTag();
                    }
                    View view2 = mLlGiftContainer.getChildAt(1);
                    ImageView head2 = view2.findViewById(com.solrino.giftmodule.R.id.iv_gift_content_info_head);
                    long lastTime2 = 0L;
                    if (head2 != null
                            && head2.getTag() != null
                            && head2.getTag() instanceof Long) {
                        lastTime2 = (long) head2.getTag();
                    }
                    if (lastTime != 0 && lastTime2 != 0) {
                        if (lastTime > lastTime2) {
                            removeGiftView(1);
                        } else {
                            removeGiftView(0);
                        }
                    }
                    giftQueue.addGiftToTop(data);
                }
            }
        } else {
            showGiftAnim(data);
        }
    }

    /**
     * Prefetches the gift icon at 50x50 as a Bitmap. The burst starts only when the bitmap
     * arrives un-recycled; failures are only logged. data must be non-null, and rootView must be
     * non-null when the load completes.
     */
    public void showSmallGiftFullScreen(
            final RelativeLayout rootView, final DataGoods data, final View view, final int count) {
        AppLogger.common(TAG, data.getId() + "\n" + "count= " + count);
        String imageResourcePng = data.getPic();
        int size = DensityUtils.dpToPx(mContext, 50);
        UxinImageLoader.getInstance()
                .prefetchUrl(
                        AppResources.getInstance().getContext(),
                        imageResourcePng,
                        ImageLoadOptions.create()
                                .setResizeSizeDp(50, 50)
                                .enableBitmapResult()
                                .setListener(
                                        new ImageLoadListener<Bitmap>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable Exception e) {
                                                if (e != null) {
                                                    AppLogger.common(
                                                            TAG,
                                                            "onLoadFailed float screen img: "
                                                                    + e.getMessage());
                                                }
                                                return super.onLoadFailed(e);
                                            }

                                            @Override
                                            public boolean onResourceReady(Bitmap resource) {
                                                if (resource instanceof Bitmap
                                                        && !resource.isRecycled()) {
                                                    // The burst view is built with the root view's
                                                    // context and given the row's gift icon view, the
                                                    // loaded bitmap and the level index chosen by
                                                    // treatFullScreenSmallGift.
                                                    SmallGiftFullScreenSpriteView
                                                            bombLiveSpriteView =
                                                                    new SmallGiftFullScreenSpriteView(
                                                                            rootView.getContext());
                                                    bombLiveSpriteView.postStartBombAnim(
                                                            rootView, view, resource, count);
                                                }
                                                return super.onResourceReady(resource);
                                            }
                                        }));
    }

    /**
     * Marks the gift as sent by the user, which makes a pending download show the loading view.
     * Size-type-4 gifts only get a small row; others stop any playing big gift, then play as a big
     * gift and a small row.
     */
    public void showUserSendGiftAnimation(DataGoods data) {

        if (data == null) {
            return;
        }

        data.setMySelfSendGift(true);

        if (4 == data.getSizeType()) {
            showSmallGiftAnimation(data);
        } else {
            if (mGiftFragment != null && isShowBigGiftAnimation) {
                mGiftFragment.dismissFragment();
            }

            showBigGiftAnimation(data);
            showSmallGiftAnimation(data);
        }
    }

    /**
     * Reports big gift progress: onBigAnimationStart after each fragment commit, and onComplete
     * when showNextBigAnimation finds the big queue empty.
     */
    public interface OnBigGiftShowListener {
        void onBigAnimationStart();

        void onComplete();
    }
}
