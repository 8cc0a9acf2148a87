/*
 * Shows gifts on a radio-style screen: small gifts as up to two bubbles stacked in a container,
 * optional falling sprites for combo tiers, and big gifts one at a time in a fragment. Incoming
 * gifts go into GiftQueue. showNextAnimation feeds free bubble slots, and showNextBigAnimation
 * starts the next fragment when none is playing, chaining through the fragment's onDismiss. A
 * repeating timer evicts bubbles whose avatar timestamp is older than four seconds, and each
 * finished out-animation pulls the next small gift. Gifts whose animation resource is missing wait
 * in a download cache until the Lottie download callbacks requeue them. Call onUICreate to
 * register for those callbacks and onUIDestroy to unregister.
 */
package com.solrino.gift.manager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.solrino.data.file.DataFileResource;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.quavivio.BaseGiftAnimPlayFragment;
import com.solrino.gift.quavivio.CommonGiftAnimPlayFragment;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.gift.show.bomb.SmallGiftFullScreenSpriteView;
import com.solrino.gift.view.GiftBubbleView;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.analytics.DownloadEvent;
import com.solrino.sharedbox.lottie.download.data.gift.DataGiftAnimResourceInfo;
import com.solrino.sharedbox.lottie.download.data.gift.GiftAnimType;
import com.solrino.sharedbox.lottie.download.logic.BackToQueueCache;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import account.ServiceHub;
import app.appinit.AppResources;
import app.log.AppLogger;
import track.analytics.GiftTrackHelper;

/**
 * Registered with LottieDownloadManager through onUICreate and onUIDestroy, so downloaded
 * animation resources can release the gifts that wait for them.
 */
public class RadioGiftManager
        implements LottieDownloadManager.LottieDownloadListener {

    public static final int SOURCE_TYPE_RADIO_DETAILS = 1;
    public static final int SOURCE_TYPE_RADIO_PLAY = 2;
    public static final int SOURCE_TYPE_ROLE_DETAILS = 3;

    public static final String RADIO_BIG_GIFT_FRAGMENT = "radio_big_gift_fragment";
    public static final String RADIO_SHELL_DIALOG = "ShellMallPanelDialog";
    public static final String RADIO_SUIT_DIALOG = "SuitMallPanelDialog";
    public static final int IS_NOT_MYSELF_SEND_GIFT = 0;
    public static final int IS_MYSELF_SEND_GIFT = 1;
    /**
     * Holds the pending small and big gifts, with separate entry points for the user's own gifts
     * and for received ones.
     */
    private final GiftQueue mGiftQueue = new GiftQueue();

    private LinearLayout mSmallGiftContainer;
    /**
     * Maps an animation resource id to the goods waiting for that download; the download callbacks
     * take entries out again by the same id.
     */
    private final BackToQueueCache mResDownloadCache = new BackToQueueCache();

    /**
     * 直播间屏幕方向
     */
    private boolean isScreenPortrait = true;
    public static final String TAG = "RadioGiftManager";
    private TimerTask mTask;
    private Timer mTimer;
    private boolean isShowBigGiftAnimation;
    private ImageLoadOptions mGiftIconConfig;
    /**
     * Batch number of the user's last sent gift; a send with the same number is treated as a combo
     * on the existing bubble.
     */
    private long mCurrentGiftLun;
    private View mDownloadingView;
    private boolean mShowGiftAudio = true;
    private Context mContext;
    private AnimatorSet mSmallGiftODoubleHitAnimator;
    /**
     * Latest bubble out-animation; reset, resetGift and pausedGiftAnimation cancel it.
     */
    private TranslateAnimation mSmallGiftOutAnim;
    private int mDp32;
    private boolean isShowDrawCardPage;
    private String nowPage = "";
    private String sourcePage = "";
    private RelativeLayout mSmallGiftFlutterScreenContainer;
    /**
     * Upper bound on bubbles shown at once; several callers compare the container's child count
     * against it before showing the next small gift.
     */
    private static final int MAX_SMALL_GIFT_SHOW_COUNT = 2;
    private static final int MAX_SMALL_GIFT_FUll_SCREEN_VIEW = 100;
    /**
     * When set, no small or big gift is taken from the queue.
     */
    private boolean isStopGiftQueue;
    /**
     * When set, a queue is read only while its size info reports gifts of that kind.
     */
    private boolean isStopReceiveGiftQueue;
    /**
     * Falling sprites created by showSmallGiftFullScreen, kept so resetGift can stop them.
     */
    List<SmallGiftFullScreenSpriteView> mSmallGiftFullScreenViewList;
    private CommonGiftAnimPlayFragment mGiftFragment;
    private FragmentManager mFragmentManager;
    /**
     * Layout id for the big gift fragment; zero or less adds the fragment without a container.
     */
    private int mBigGiftContainer;
    private GiftBubblePool giftBubblePool;
    private BubbleAnimManager mBubbleAnimManager;

    /**
     * The eviction timer starts here, so bubbles are aged from construction on; reset cancels it
     * and nothing in this class restarts it.
     */
    public RadioGiftManager(FragmentManager fragmentManager, int bigGiftContainer) {
        mFragmentManager = fragmentManager;
        mBigGiftContainer = bigGiftContainer;
        mContext = AppResources.getInstance().getContext();
        mSmallGiftOutAnim = (TranslateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.anim_gift_normal_out);
        startTimer();
        mDp32 = DensityUtils.dp2px(mContext, 32);
        mBubbleAnimManager = new BubbleAnimManager<>();
        mSmallGiftFullScreenViewList = new ArrayList<>();

        mGiftIconConfig = ImageLoadOptions.create().setResizeSizeDp(
                DensityUtils.dp2px(mContext, 40),
                DensityUtils.dp2px(mContext, 40));
    }

    /**
     * Builds the key that matches a combo send to its existing bubble: sender name, gift name and
     * batch number joined by underscores. Example: sender "host", gift "Rose", batch 12 gives
     * "host_Rose_12"; with no sender name it gives "_Rose_12". Null goods give an empty key.
     */
    private String getGiftFlag(DataGoods dataGoods) {
        if (dataGoods == null) {
            return "";
        }

        StringBuilder sendId;
        String oName = dataGoods.getOname();
        if (!TextUtils.isEmpty(oName)) {
            sendId = new StringBuilder(oName);
        } else {
            sendId = new StringBuilder();
        }

        sendId.append("_");
        sendId.append(dataGoods.getName());

        String sLun = "" + dataGoods.getLun();
        if (!StringUtils.isBlank(sLun)) {
            sendId.append("_");
            sendId.append(dataGoods.getLun());
        }

        return sendId.toString();
    }

    /**
     * Takes a bubble from the pool and tags it with the key, so findViewWithTag in
     * showSmallGiftAnimation can find it on the next combo.
     */
    private void addSmallGiftView(DataGoods dataGoods, String giftFlag) {
        if (giftBubblePool == null) {
            giftBubblePool = new GiftBubblePool();
        }
        GiftBubbleView giftBubbleView = giftBubblePool.obtain(mContext, nowPage, sourcePage);
        giftBubbleView.setTag(giftFlag);
        giftBubbleView.setData(dataGoods);

        // Received gifts have no combo count of their own, so the bubble count is their plain
        // count.
        if (!dataGoods.isMySelfSendGift()) {
            dataGoods.setDoubleCount(dataGoods.getCount());
        }

        View needAnimView = giftBubbleView.showHiddenGiftBubbleAnimIfNeed(dataGoods, mBubbleAnimManager);

        // The view is added before treatFullScreenSmallGift, which takes the bubble's icon view as
        // the start point of the sprites.
        mSmallGiftContainer.addView(giftBubbleView);
        treatFullScreenSmallGift(dataGoods, giftBubbleView.getIvGift());

        // Entry animation: fades in while sliding up from 20% of the bubble's own height, over 500
        // ms. When it ends, the gift icon pops in.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0F, 1F);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0F,
                Animation.RELATIVE_TO_SELF, 0.2f,
                Animation.RELATIVE_TO_SELF, 0F);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);

        animationSet.setDuration(500);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startGiftIcon(giftBubbleView.getIvGift(), needAnimView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        giftBubbleView.startAnimation(animationSet);
    }

    /**
     * Shows one small gift. A received gift always gets a new bubble. A gift the user sent updates
     * its matching bubble if one exists and gets a new bubble otherwise. When both slots are
     * taken, removeSmallGiftView(DataGoods) requeues the gift and frees a slot; the gift returns
     * later through showNextAnimation.
     */
    private void showSmallGiftAnimation(DataGoods selectGoods) {
        if (mSmallGiftContainer == null) {
            return;
        }
        if (selectGoods == null) {
            return;
        }
        String giftFlag = getGiftFlag(selectGoods);
        // The value is read before any view is added, so it reflects the state on entry.
        boolean showMax = mSmallGiftContainer.getChildCount() >= MAX_SMALL_GIFT_SHOW_COUNT;
        //普通类型的礼物入座处理后
        if (!selectGoods.isMySelfSendGift()) {
            if (showMax) {
                removeSmallGiftView(selectGoods);
                return;
            }
            addSmallGiftView(selectGoods,giftFlag);
            return;
        }

        // Only the user's own gifts merge into an existing bubble with the same sender, gift and
        // batch key.
        View childAt = mSmallGiftContainer.findViewWithTag(giftFlag);
        if (childAt == null) {
            if (showMax) {
                removeSmallGiftView(selectGoods);
                return;
            }

            addSmallGiftView(selectGoods,giftFlag);
            return;
        }

        GiftBubbleView giftBubbleView = (GiftBubbleView) childAt;
        long sendGiftTime = 0;
        View civHead = giftBubbleView.getAvatarImage();
        // The avatar tag holds the time in ms when the bubble was last shown or refreshed.
        // removeSmallGiftView(int) clears it while the bubble leaves, so such a bubble is not
        // updated.
        if (civHead.getTag() instanceof Long) {
            sendGiftTime = (long) civHead.getTag();
        }

        if (sendGiftTime <= 0) {
            return;
        }

        // Refreshing the timestamp gives the bubble another four seconds before the timer evicts
        // it.
        civHead.setTag(System.currentTimeMillis());
        //已存在的气泡做更新逻辑
        giftBubbleView.showGiftContent(selectGoods,false);

        if (!selectGoods.isMySelfSendGift()) {
            selectGoods.setDoubleCount(selectGoods.getCount());
        }
        View needAnimView = giftBubbleView.showHiddenGiftBubbleAnimIfNeed(selectGoods, mBubbleAnimManager);
        treatFullScreenSmallGift(selectGoods, giftBubbleView.getIvGift());

        // Plays the count pulse without the entrance part, since the bubble is already on screen.
        startNumAnim(needAnimView, false);
    }

    /**
     * Chooses the combo tier passed to showSmallGiftFullScreen. Counts of 1 or less and middle
     * gifts get no sprites. With a combo list and isNeedBomb, the tier is the index of the highest
     * threshold reached. Example: list [10, 30, 66] and count 40 gives index 1; count 70 gives
     * index 2. Otherwise sprites show only when the count equals a threshold, e.g. count 30 gives
     * index 1 and count 31 gives none.
     */
    private void treatFullScreenSmallGift(DataGoods selectGoods, View ivGiftIcon) {
        if (selectGoods == null) {
            return;
        }

        int count;
        if (selectGoods.isMySelfSendGift()) {
            // The user's own sends use the running combo total; received gifts use their own
            // count.
            count =  selectGoods.getDoubleCount();
        } else {
            count =  selectGoods.getCount();
        }
        if (count <= 1) {
            AppLogger.common(TAG, "doubleCount <= 1, not show small gift float screen anim");
            return;
        }

        if (selectGoods.isMiddleGift()) {
            AppLogger.common(TAG, "middle gift not show small gift float screen anim");
            return;
        }

        List<Integer> comboList = selectGoods.getComboList();
        if (comboList != null && comboList.size() > 0 && selectGoods.isNeedBomb()) {
            for (int i = 0; i < comboList.size(); i++) {
                if (count < comboList.get(i)) {
                    showSmallGiftFullScreen(mSmallGiftFlutterScreenContainer, selectGoods, ivGiftIcon, i - 1);
                    return;
                } else if (i == comboList.size() - 1 && count >= comboList.get(i)) {
                    showSmallGiftFullScreen(mSmallGiftFlutterScreenContainer, selectGoods, ivGiftIcon, i);
                    return;
                }
            }
        }

        if (comboList != null && comboList.size() > 0) {
            for (int j = 0; j < comboList.size(); j++) {
                if (count == comboList.get(j)) {
                    showSmallGiftFullScreen(mSmallGiftFlutterScreenContainer, selectGoods, ivGiftIcon, j);
                    return;
                }
            }
        }
    }

    /**
     * Animates the bubble at the given index out and removes it when the animation ends. A missing
     * index or a non-bubble child does nothing. The avatar tag is cleared first, so
     * showSmallGiftAnimation will not merge into a bubble that is leaving.
     */
    private void removeSmallGiftView(int index) {
        if (mSmallGiftContainer == null) {
            return;
        }

        View view = mSmallGiftContainer.getChildAt(index);
        if (view instanceof GiftBubbleView) {
            GiftBubbleView GiftBubbleView = (GiftBubbleView) view;
            View civHead = GiftBubbleView.getAvatarImage();
            if (civHead == null) {
                AppLogger.liveInfo(TAG, "removeGiftView CircleImageView == null return");
                return;
            }

            civHead.setTag(null);
            // Each removal gets its own animation, so a second removal in the same tick does not
            // replace this listener. mSmallGiftOutAnim holds the most recent one.
            final TranslateAnimation outAnim = (TranslateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.anim_gift_normal_out);
            mSmallGiftOutAnim = outAnim;
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view itself is removed when the animation ends, if the container still
                    // holds it, since it may have been cleared in the meantime.
                    // Removal frees a slot, so the next queued small gift is shown.
                    if (mSmallGiftContainer != null && mSmallGiftContainer.indexOfChild(view) >= 0) {
                        mSmallGiftContainer.removeView(view);
                    }
                    showNextAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Posted to the main handler so the out animation always starts on the main thread.
            ServiceHub.getInstance().getCommonService().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    view.startAnimation(outAnim);
                }
            });
        }
    }

    /**
     * Only portrait shows big gifts and falling sprites; showNextBigAnimation and
     * showSmallGiftFullScreen check this flag.
     */
    public void setScreenOrientation(boolean screenPortrait) {
        isScreenPortrait = screenPortrait;
    }

    public void setGiftAudio(boolean audio) {
        this.mShowGiftAudio = audio;
    }

    /**
     * The first tick runs after 500 ms, then every 1000 ms, and posts its work to the main
     * handler. Each call schedules mTask on a new Timer.
     */
    private void startTimer() {
        // Each tick walks the bubbles on the main thread. The first bubble whose timestamp is at
        // least 4000 ms old is removed and the tick ends, so at most one timed-out bubble leaves
        // per second. A bubble whose avatar tag is not a timestamp is removed, and the loop goes
        // on.
        if (mTask == null) {
            mTask = new TimerTask() {
                @Override
                public void run() {
                    ServiceHub.getInstance().getCommonService().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                    // Same class-level lock as removeSmallGiftView(DataGoods), so the timer's scan
                    // and a slot eviction do not interleave.
                    synchronized (RadioGiftManager.class) {
                        if (mSmallGiftContainer != null) {
                            int childCount = mSmallGiftContainer.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                if (mSmallGiftContainer != null) {
                                    View childAt = mSmallGiftContainer.getChildAt(i);
                                    if (childAt != null) {
                                        ImageView civHead = childAt.findViewById(R.id.iv_gift_content_info_head);
                                        if (civHead == null) {
                                            AppLogger.common(TAG, "startTimer CircleImageView == null return");
                                            return;
                                        }
                                        if (civHead.getTag() instanceof Long) {
                                            long sendGiftTime = (Long) civHead.getTag();
                                            long time = System.currentTimeMillis() - sendGiftTime;
                                            // Example: a bubble stamped 4200 ms before the tick is
                                            // evicted; one stamped 3900 ms before it stays until
                                            // the next tick.
                                            if (time >= 4 * 1000) {
                                                removeSmallGiftView(i);
                                                return;
                                            }
                                        } else {
                                            removeSmallGiftView(i);
                                        }
                                    }

                                }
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
     * Runs when both slots are full. The caller only gets here with at least two bubbles, because
     * it reads children 0 and 1. The incoming gift is requeued first, then one bubble is evicted;
     * its out-animation end calls showNextAnimation, which polls the queue again.
     */
    private void removeSmallGiftView(DataGoods removeGoods) {
        synchronized (RadioGiftManager.class) {
            View view1 = mSmallGiftContainer.getChildAt(0);
            ImageView civHead1 = view1.findViewById(R.id.iv_gift_content_info_head);
            long id1 = 0;
            if (civHead1 != null) {
                if (civHead1.getTag() instanceof Long) {
                    id1 = (long) civHead1.getTag();
                }
            }
            DataLogin login = ServiceHub.getInstance().getAccountService().getAccount();
            long myId = 0;
            if (login != null) {
                myId = login.getUid();
            }
            TextView tvName1 = view1.findViewById(R.id.tv_gift_content_info_name);
            long sendId1 = 0;
            if (tvName1 != null) {
                if (tvName1.getTag() instanceof Integer) {
                    // The name view's Integer tag is compared with the logged-in user id; a match
                    // marks the bubble as the user's own, and such bubbles are kept in preference
                    // to others.
                    if ((int) tvName1.getTag() == myId) {
                        sendId1 = 1;
                    }
                }
            }

            View view2 = mSmallGiftContainer.getChildAt(1);
            ImageView civHead2 = view2.findViewById(R.id.iv_gift_content_info_head);
            long id2 = 0;
            if (civHead2 != null) {
                if (civHead2.getTag() instanceof Long) {
                    id2 = (long) civHead2.getTag();
                }
            }

            TextView tvName2 = view2.findViewById(R.id.tv_gift_content_info_name);
            long sendId2 = 0;
            if (tvName2 != null) {
                if (tvName2.getTag() instanceof Integer) {
                    if ((int) tvName2.getTag() == myId) {
                        sendId2 = 1;
                    }
                }
            }

            if (removeGoods.isMySelfSendGift()) {
                mGiftQueue.addSelfSmallGift(removeGoods);
            } else {
                mGiftQueue.backSmallGift(removeGoods);
            }

            // Both bubbles are the user's own: none is evicted and the requeued gift waits for the
            // timer to free a slot.
            if (sendId1 == 1 && sendId2 == 1) {
                AppLogger.common(TAG, "two gift both myself send, not remove");
            } else if (sendId1 == 1 && sendId2 != 1) {
                AppLogger.common(TAG, "remove second gift bubble");
                removeSmallGiftView(1);
            } else if (sendId1 != 1 && sendId2 == 1) {
                AppLogger.common(TAG, "remove first gift bubble");
                removeSmallGiftView(0);
            } else {
                // Neither bubble is the user's own: the one with the older timestamp leaves.
                // Example: id1 = 1000 and id2 = 900 gives index 1. A zero timestamp means that
                // bubble is already leaving, so nothing more is removed.
                if (id1 != 0 && id2 != 0) {
                    int index = id1 > id2 ? 1 : 0;
                    AppLogger.common(TAG, "remove long time gift bubble: " + index);
                    removeSmallGiftView(index);
                }
            }
        }
    }

    /**
     * 我送礼时数量增加的动画
     */
    private void startNumAnim(View view, boolean show) {

        // Stops the previous pulse without its listeners, so rapid combo sends restart the pulse
        // on the newest count.
        if (mSmallGiftODoubleHitAnimator != null) {
            mSmallGiftODoubleHitAnimator.removeAllListeners();
            mSmallGiftODoubleHitAnimator.end();
            mSmallGiftODoubleHitAnimator.cancel();
        }

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.5F, 0.8f, 1.0F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.5F, 0.8f, 1.0F);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f);

        mSmallGiftODoubleHitAnimator = new AnimatorSet();
        mSmallGiftODoubleHitAnimator.setDuration(500);
        mSmallGiftODoubleHitAnimator.setInterpolator(new LinearInterpolator());
        mSmallGiftODoubleHitAnimator.playTogether(scaleX, scaleY, alpha);

        AnimatorSet set = new AnimatorSet();
        if (show) {
            ObjectAnimator showScaleX = ObjectAnimator.ofFloat(view, "alpha", 0f, 1F);
            ObjectAnimator showAlpha = ObjectAnimator.ofFloat(view, "scaleX", 0.5F, 1F);
            ObjectAnimator showScaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.5F, 1F);
            ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", -DensityUtils.dp2px(mContext, 40), 0);
            AnimatorSet shoWanimator = new AnimatorSet();
            shoWanimator.playTogether(showScaleX, showAlpha, showScaleY, translationX);
            shoWanimator.setDuration(200);
            set.playSequentially(shoWanimator, mSmallGiftODoubleHitAnimator);
        } else {
            set.play(mSmallGiftODoubleHitAnimator);
        }

        set.start();
    }

    /**
     * Clears the old container before taking the new one, so bubbles are not left behind in a
     * layout that is no longer used.
     */
    public void setSmallGiftContainer(LinearLayout smallGiftBubbleContainer) {
        if (mSmallGiftContainer != null) {
            mSmallGiftContainer.removeAllViews();
        }
        mSmallGiftContainer = smallGiftBubbleContainer;
    }

    public void setSmallGiftFlutterScreenContainer(RelativeLayout smallGiftFlutterScreenContainer) {
        this.mSmallGiftFlutterScreenContainer = smallGiftFlutterScreenContainer;
    }

    /**
     * Pops the gift icon from a quarter size to full with an overshoot over 300 ms, then makes the
     * view from showHiddenGiftBubbleAnimIfNeed fully opaque.
     */
    private void startGiftIcon(ImageView gidtIcon, View view) {
        gidtIcon.setVisibility(View.VISIBLE);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(gidtIcon, "scaleX", 0.25f, 1f);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(gidtIcon, "scaleY", 0.25f, 1f);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(gidtIcon, "alpha", 0.0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.playTogether(scaleXAnim, scaleYAnim, alphaAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setAlpha(1);
            }
        });
        animatorSet.start();
    }

    /**
     * 显示直播间全屏礼物
     */
    public void showSmallGiftFullScreen(final RelativeLayout root, DataGoods dataGoods, final View ivGift, final int index) {
        AppLogger.common(TAG, dataGoods.getId() + "\ncount= " + index);
        if (!isScreenPortrait) {
            return;
        }
        String currentSceneIconUrl = dataGoods.getCurrentSceneIconUrl();
        int imgSize = DensityUtils.dp2px(mContext, 50);
        UxinImageLoader.getInstance().prefetchUrl(
                AppResources.getInstance().getContext(),
                currentSceneIconUrl,
                ImageLoadOptions.create().
                        setResizeSizeDp(imgSize, imgSize).
                        enableBitmapResult().
                        setListener(new ImageLoadListener<Bitmap>() {
                            @Override
                            public boolean onResourceReady(Bitmap resource) {
                                if (!(resource instanceof Bitmap) || resource.isRecycled()) {
                                    return super.onResourceReady(resource);
                                }
                                SmallGiftFullScreenSpriteView smallGiftFullScreenSpriteView = new SmallGiftFullScreenSpriteView(root.getContext());
                                smallGiftFullScreenSpriteView.postStartBombAnim(root, ivGift, resource, index);
                                // Sprites are kept so resetGift can stop them. The list is cleared
                                // in resetGift.
                                mSmallGiftFullScreenViewList.add(smallGiftFullScreenSpriteView);
                                return super.onResourceReady(resource);
                            }

                            @Override
                            public boolean onLoadFailed(@Nullable Exception e) {
                                if (e != null) {
                                    AppLogger.common(TAG, "download float screen img: " + e.getMessage());
                                }
                                return super.onLoadFailed(e);
                            }
                        }));
    }


    @Override
    public void onLottieDownloadStart(@NonNull DataFileResource resource) {
        AppLogger.common(TAG, "lottie start download" + resource.getName());
    }

    @Override
    public void onLottieDownloadComplete(@NonNull DataFileResource resource) {
        if (resource.getResourceFileType() != 7
                && resource.getResourceFileType() != 49) {
            AppLogger.playAnimInfo(TAG, "onLottieDownloadComplete() type not gift, source name = "
                    + resource.getName()
                    + ", type = "
                    + resource.getResourceFileType());
            return;
        }

        AppLogger.playAnimInfo(TAG, "onLottieDownloadComplete() source name = "
                + resource.getName()
                + ", type = "
                + resource.getResourceFileType());

        AppLogger.common(TAG, mResDownloadCache.getCacheInfo());
        long lottieId = resource.getId();
        // takeGoods is done before the emptiness check, so the loading view hides as soon as the
        // last pending resource completes.
        List<DataGoods> currentGoods = mResDownloadCache.takeGoods(lottieId);
        if (mResDownloadCache.isEmpty()) {
            hideLottieDownloadLoading();
        }

        if (currentGoods == null || currentGoods.size() == 0) {
            AppLogger.common(TAG, "complete goods not find - " + resource.getFileName());
            return;
        }

        DataGoods target = currentGoods.remove(0);
        radioGiftBackToQueue(target);
        if (currentGoods.size() == 0) {
            return;
        }

        for (DataGoods dataGoods : currentGoods) {
            if (dataGoods == null) {
                continue;
            }
            if (dataGoods.isMySelfSendGift()) {
                mGiftQueue.addSelfBigGift(dataGoods);
                Map<String, String> hashMap = new HashMap<>(2);
                hashMap.put("show_status", "1");
                GiftTrackHelper.getInstance().reportGiftShow(mContext, dataGoods, hashMap);
            } else {
                mGiftQueue.backSmallGift(dataGoods);
                // A free bubble slot is filled right away; otherwise the gift waits for the timer
                // or an eviction.
                if (mSmallGiftContainer.getChildCount() < MAX_SMALL_GIFT_SHOW_COUNT) {
                    showNextAnimation();
                }
                mGiftQueue.backBigGift(dataGoods);
            }
        }
    }

    @Override
    public void onLottieDownloadError(@NonNull DataFileResource resource) {
        if (resource.getResourceFileType() != 7
                && resource.getResourceFileType() != 49) {
            return;
        }
        boolean isSourceNotFound = TextUtils.isEmpty(resource.getFileName());
        Map<String, String> hashMap = new HashMap<>(2);
        hashMap.put("show_status", "2");
        if (isSourceNotFound) {
            AppLogger.common(TAG, "download res not found, lottieId = " + resource.getId());
            hashMap.put("erro_type", "1");
        } else {
            AppLogger.common(TAG, "download fail, FileName = " + resource.getFileName()
                    + " / lottieId = " + resource.getId());
            hashMap.put("erro_type", "2");
        }

        List<DataGoods> currentGoods = mResDownloadCache.takeGoods(resource.getId());
        if (mResDownloadCache.isEmpty()) {
            hideLottieDownloadLoading();
        }

        if (currentGoods == null || currentGoods.size() == 0) {
            AppLogger.common(TAG, "not find target goods cache");
            return;
        }

        boolean isShowToast = true;
        for (DataGoods dataGoods : currentGoods) {
            if (dataGoods.isMySelfSendGift()) {
                GiftTrackHelper.getInstance().reportGiftShow(mContext, dataGoods, hashMap);
            } else {
                mGiftQueue.backSmallGift(dataGoods);
                if (mSmallGiftContainer.getChildCount() < MAX_SMALL_GIFT_SHOW_COUNT) {
                    showNextAnimation();
                }
            }

            if (isShowToast) {
                isShowToast = false;
                ToastUtils.show4(StringResUtil.getString(R.string.clean_cache_lottie_fail,
                        dataGoods.getName()));
            }
        }
    }

    /**
     * 释放界面资源
     */
    public void reset() {
        mGiftQueue.clear();
        isShowBigGiftAnimation = false;
        if (mGiftFragment != null) {
            mGiftFragment.dismissFragment();
        }
        if (mSmallGiftContainer != null) {
            mSmallGiftContainer.removeAllViews();
        }
        if (mSmallGiftOutAnim != null) {
            mSmallGiftOutAnim.cancel();
        }

        // Both the task and the timer are cancelled and nulled; startTimer builds a new task only
        // when mTask is null.
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }


        mResDownloadCache.clear();
        if (mBubbleAnimManager != null) {
            mBubbleAnimManager.stopAnim();
        }

        if (giftBubblePool != null) {
            giftBubblePool.clear();
        }
    }

    /**
     * 礼物相关的重置
     */
    public void resetGift() {
        mGiftQueue.clear();
        isShowBigGiftAnimation = false;
        if (mGiftFragment != null) {
            mGiftFragment.dismissFragment();
        }
        if (mSmallGiftContainer != null) {
            mSmallGiftContainer.removeAllViews();
        }
        if (mSmallGiftOutAnim != null) {
            mSmallGiftOutAnim.cancel();
        }
        mResDownloadCache.clear();
        if (giftBubblePool != null) {
            giftBubblePool.clear();
        }
        // Stops every falling sprite and empties the list.
        if (mSmallGiftFullScreenViewList.size() > 0) {
            int size = mSmallGiftFullScreenViewList.size();
            for (int i = 0; i < size; i++) {
                SmallGiftFullScreenSpriteView smallGiftFullScreenSpriteView = mSmallGiftFullScreenViewList.get(i);
                if (smallGiftFullScreenSpriteView != null) {
                    smallGiftFullScreenSpriteView.stopFallingViewAnimation();
                }
            }

            mSmallGiftFullScreenViewList.clear();
        }

    }

    /**
     * Drops only the received gifts from the queue; the user's own queued gifts remain.
     */
    public void resetReceivedGiftQueue() {
        mGiftQueue.clearReceived();
    }

    public void onUICreate() {
        LottieDownloadManager.getInstance().addListener(this);
    }

    public void onUIDestroy() {
        LottieDownloadManager.getInstance().removeListener(this);
    }

    /**
     * The fragment's listener is removed before dismissing it, so its onDismiss does not start the
     * next big gift while paused. removeAll decides whether the bubbles are cleared too.
     */
    public void pausedGiftAnimation(boolean removeAll) {
        AppLogger.common(TAG, "pausedGiftAnimation isStopGiftQueue = " + isStopGiftQueue
                + "，isStopReceiveGiftQueue = " + isStopReceiveGiftQueue
                + "，isShowDrawCardPage = " + isShowDrawCardPage);
        if (mGiftFragment != null) {
            mGiftFragment.setListener(null);
            mGiftFragment.dismissFragment();
        }
        isShowBigGiftAnimation = false;
        if (mSmallGiftContainer != null && removeAll) {
            mSmallGiftContainer.removeAllViews();
        }
        if (mSmallGiftOutAnim != null) {
            mSmallGiftOutAnim.cancel();
        }
    }

    /**
     * Refills the free bubble slots first, then tries the next big gift; the stop flags and
     * portrait check still apply in each.
     */
    public void resumeGiftAnimation() {
        showMaxNumAnimation();
        showNextBigAnimation();
    }


    /**
     * 将小礼物补齐到最大显示数量
     */
    private void showMaxNumAnimation() {
        if (mSmallGiftContainer == null) {
            return;
        }
        int maxNum = MAX_SMALL_GIFT_SHOW_COUNT - mSmallGiftContainer.getChildCount();
        for (int i = 0; i < maxNum; i++) {
            showNextAnimation();
        }
    }

    public boolean isShowBigGiftAnimation() {
        return isShowBigGiftAnimation;
    }

    /**
     * 显示礼物动画
     */
    public void showReceiveGiftAnimation(DataGoods dataGoods, long source, String sourceType) {
        if (dataGoods == null) {
            return;
        }

        // Marks the gift as received, which decides the queues it takes and the bubble merge rules
        // further on.
        dataGoods.setMySelfSendGift(false);

        if (GoodsAnimUtil.isDisplayable(dataGoods)
                && GoodsAnimUtil.shouldDowngradeGift(dataGoods)) {
            DataGiftAnimResourceInfo info = GoodsAnimUtil.buildGiftAnimInfo(dataGoods);
            if (info == null) {
                AppLogger.common(TAG, "showReceiveGiftAnimation() gift res info is null, return");
                return;
            }
            if (info.isPlayUseSourceIsExit()) {
                checkAndDownLoadGiftAnimRes(dataGoods, info, source, sourceType, true);

                mGiftQueue.addSmallGift(dataGoods);
                if (mSmallGiftContainer.getChildCount() < MAX_SMALL_GIFT_SHOW_COUNT) {
                    showNextAnimation();
                }
                mGiftQueue.addBigGift(dataGoods);
                showNextBigAnimation();
            } else {
                checkAndDownLoadGiftAnimRes(dataGoods, info, source, sourceType, false);
                AppLogger.common(TAG, "showReceiveGiftAnimation() gift res not exit, return");
            }
            //显示小礼物动画不需要判断动画资源是否需要降级
        } else {
            mGiftQueue.addSmallGift(dataGoods);
            if (mSmallGiftContainer.getChildCount() < MAX_SMALL_GIFT_SHOW_COUNT) {
                showNextAnimation();
            }
        }
    }

    /**
     * 显示礼物动画
     * 每展示一个礼物更新队列信息
     */
    public void showSendGiftAnimation(DataGoods dataGoods, boolean changeCount, boolean ishashFragment, long source, String sourceType) {
        if (dataGoods == null) {
            AppLogger.common(TAG, "showSendGiftAnimation selectGoods is null");
            return;
        }
        AppLogger.common(TAG, "showSendGiftAnimation selectGoods is name = " + dataGoods.getName());
        dataGoods.setMySelfSendGift(true);

        // Compared before mCurrentGiftLun is updated below, so it tells whether this send
        // continues the previous batch.
        boolean updateBigGift = mCurrentGiftLun == dataGoods.getLun();
        //是否需要降级判断
        boolean shouldDowngradeGift = GoodsAnimUtil.shouldDowngradeGift(dataGoods);

        if (updateBigGift) {
            /*
             增加本人连击小礼物主动在页面坠落效果
             */
            showSmallGiftAnimation(dataGoods);
        } else {
            mCurrentGiftLun = dataGoods.getLun();
            //进入到队列
            mGiftQueue.addSelfSmallGift(dataGoods);
            showNextAnimation();
        }


        // Reports the gift as shown when sizeType is 4, or when it is displayable and no downgrade
        // check is needed.
        if (dataGoods.getSizeType() == 4 ||
                (GoodsAnimUtil.isDisplayable(dataGoods) && !shouldDowngradeGift)) {
            HashMap<String, String> hashMap = new HashMap<String, String>(2);
            hashMap.put("show_status", "1");
            GiftTrackHelper.getInstance().reportGiftShow(mContext, dataGoods, hashMap);
        }

        //显示大礼物动画需要判断动画资源是否需要降级
        if (!GoodsAnimUtil.isDisplayable(dataGoods) || !shouldDowngradeGift) {
            return;
        }
        DataGiftAnimResourceInfo giftAnimInfo = GoodsAnimUtil.buildGiftAnimInfo(dataGoods);
        if (giftAnimInfo == null) {
            AppLogger.common(TAG, "showSendGiftAnimation() gift res info is null, return");
            return;
        }
        if (giftAnimInfo.isPlayUseSourceIsExit()) {
            checkAndDownLoadGiftAnimRes(dataGoods, giftAnimInfo, source, sourceType, true);
            HashMap<String, String> hashMap = new HashMap<String, String>(2);
            hashMap.put("show_status", "1");
            GiftTrackHelper.getInstance().reportGiftShow(mContext, dataGoods, hashMap);
            CommonGiftAnimPlayFragment fragment = (CommonGiftAnimPlayFragment) mFragmentManager.findFragmentByTag(RADIO_BIG_GIFT_FRAGMENT);
            if (changeCount && updateBigGift && fragment != null) {
                AppLogger.common(TAG, "myself send big gift be showing, update count = "
                        + dataGoods.getDoubleCount());
                fragment.updateGiftCount(dataGoods, 0);
                return;
            }
            mGiftQueue.addSelfBigGift(dataGoods);
            // A big animation is flagged as showing but the fragment is not attached yet, and the
            // caller says one exists, so the queued gift waits for onDismiss.
            if (isShowBigGiftAnimation && fragment == null && ishashFragment) {
                return;
            }
            // The current fragment already plays a gift from the user, so this one waits its turn
            // instead of replacing it.
            if (isShowBigGiftAnimation && fragment != null && fragment.hasSelfSentGift()) {
                return;
            }
            // Detaching the listener keeps the replaced fragment's onDismiss from starting a
            // second animation; showBigGiftFragment then swaps it out.
            if (fragment != null) {
                fragment.setListener(null);
            }
            isShowBigGiftAnimation = false;
            showNextBigAnimation();
        } else {
            checkAndDownLoadGiftAnimRes(dataGoods, giftAnimInfo, source, sourceType, false);
            AppLogger.common(TAG, "showSendGiftAnimation() gift res not exit, return");
        }

    }

    /**
     * 1. 本人发送大礼物，获取资源后播放动画
     */
    public void radioGiftBackToQueue(DataGoods goods) {
        if (goods == null) {
            return;
        }

        CommonGiftAnimPlayFragment fragment = (CommonGiftAnimPlayFragment) mFragmentManager.findFragmentByTag(RADIO_BIG_GIFT_FRAGMENT);
        //是否是自己发出去的礼物
        if (goods.isMySelfSendGift()) {
            Map<String, String> hashMap = new HashMap<String, String>(2);
            hashMap.put("show_status", "1");
            GiftTrackHelper.getInstance().reportGiftShow(mContext, goods, hashMap);
            mGiftQueue.addSelfBigGift(goods);
            if (isShowBigGiftAnimation && fragment != null && fragment.hasSelfSentGift()) {
                return;
            }
            if (fragment != null) {
                fragment.setListener(null);
            }
            isShowBigGiftAnimation = false;
        } else {
            mGiftQueue.backSmallGift(goods);
            if (mSmallGiftContainer.getChildCount() < MAX_SMALL_GIFT_SHOW_COUNT) {
                showNextAnimation();
            }
            mGiftQueue.backBigGift(goods);
        }

        // Does nothing while a big animation is still flagged as showing, so a kept animation
        // finishes first.
        showNextBigAnimation();
    }

    /**
     * 检查并执行礼物爱心动画进入队列
     */
    public synchronized void showNextAnimation() {
        if (isStopGiftQueue || isShowDrawCardPage) {
            AppLogger.common(TAG, "showNextAnimation：stop queue, isStopGiftQueue = "
                    + isStopGiftQueue
                    + "，isShowDrawCardPage = "
                    + isShowDrawCardPage);
            return;
        }
        if (isStopReceiveGiftQueue) {
            // With received gifts paused, the queue is read only while its size info still reports
            // small gifts.
            if (mGiftQueue.getSizeInfo().getSmallGiftSize() == 0) {
                AppLogger.common(TAG, "showNextAnimation：stop receive gift queue，isStopReceiveGiftQueue = "
                        + isStopReceiveGiftQueue);
                return;
            }
        }
        showSmallGiftAnimation(mGiftQueue.pollSmallGift());
    }

    /**
     * 检查并执行礼物普通动画进入队列
     */
    public synchronized void showNextBigAnimation() {
        if (isShowBigGiftAnimation) {
            return;
        }

        if (isStopGiftQueue || isShowDrawCardPage) {
            AppLogger.common(TAG, "showNextAnimation：stop queue，isStopGiftQueue = " + isStopGiftQueue
                    + "，isShowDrawCardPage = " + isShowDrawCardPage);
            return;
        }

        if (isStopReceiveGiftQueue) {
            if (mGiftQueue.getSizeInfo().getGiftSize() == 0) {
                AppLogger.common(TAG, "showNextAnimation：stop receive gift queue");
                return;
            }
        }

        // The gift is polled before the portrait check, so in landscape it is consumed without
        // being shown or requeued.
        DataGoods selectGoods = mGiftQueue.pollBigGift();
        if (selectGoods == null) {
            return;
        }
        //如果不是在竖屏状态就不显示动画
        if (!isScreenPortrait) {
            return;
        }
        showBigGiftFragment(selectGoods);
    }

    /**
     * Replaces any fragment under RADIO_BIG_GIFT_FRAGMENT with a new one playing the single gift.
     * The flag is set before the commit, so calls arriving before the fragment attaches see an
     * animation in progress.
     */
    private void showBigGiftFragment(DataGoods selectGoods) {
        isShowBigGiftAnimation = true;
        //显示礼物全屏动画
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        Fragment fragment = mFragmentManager.findFragmentByTag(RADIO_BIG_GIFT_FRAGMENT);
        if (fragment != null) {
            ft.remove(fragment);
        }

        GiftAnimPlayDataGoods giftAnimPlayDataGoods = new GiftAnimPlayDataGoods();
        giftAnimPlayDataGoods.addGiftDataGoodsToList(selectGoods);
        mGiftFragment = CommonGiftAnimPlayFragment.newInstance(giftAnimPlayDataGoods, mShowGiftAudio);
        mGiftFragment.setListener(new BaseGiftAnimPlayFragment.OnGiftAnimPlayEventListener() {
            @Override
            public void onBigGiftAnimEnd(DataGoods selectGoods) {
            }

            @Override
            public void onDismiss() {
                // Clearing the flag before the call lets showNextBigAnimation start the next
                // queued gift.
                isShowBigGiftAnimation = false;
                showNextBigAnimation();
            }

            // When playback fails, the missing MP4 (type 1) or Lottie resource is downloaded, but
            // only if it is not already valid. The gift is cached under that id, so
            // onLottieDownloadComplete requeues it.
            @Override
            public void onPlayErrorDownloadAnimResAndPlay(long sourceId, int downSourceType, DataGoods dataGoods) {
                if (dataGoods == null || sourceId <= 0) {
                    AppLogger.common(TAG, "onPlayErrorDownloadAnimResAndPlay() goods is null or animResId <= 0");
                    return;
                }
                DownloadEvent downloadEvent = LottieDownloadManager.getInstance().createReport(
                        mContext,
                        sourceId,
                        String.valueOf(-1),
                        "2",
                        "18");
                downloadEvent.setResType(String.valueOf(downSourceType));
                if (downSourceType == 1) {
                    if (!LottieDownloadManager.getInstance().isMp4ResourceValid(sourceId)) {
                        LottieDownloadManager.getInstance().enqueueGiftDownMp42(sourceId, downloadEvent);
                        mResDownloadCache.cacheGoods2(sourceId, dataGoods);
                    }
                } else {
                    if (!LottieDownloadManager.getInstance().isLottieResourceValid(sourceId)) {
                        LottieDownloadManager.getInstance().enqueueGiftDownLottie2(sourceId, downloadEvent);
                        mResDownloadCache.cacheGoods2(sourceId, dataGoods);
                    }
                }
            }

            @Override
            public void onGiftAnimPlayStart(DataGoods selectGoods) {

            }
        });
        if (mBigGiftContainer <= 0) {
            ft.add(mGiftFragment, RADIO_BIG_GIFT_FRAGMENT);
        } else {
            ft.replace(mBigGiftContainer, mGiftFragment, RADIO_BIG_GIFT_FRAGMENT);
        }
        // commitAllowingStateLoss lets the fragment change commit even after the host's state was
        // saved, as gift events can arrive in the background.
        ft.commitAllowingStateLoss();
    }

    public void setNowPageAndSourcePage(String nowPage, String sourcePage) {
        this.nowPage = nowPage;
        this.sourcePage = sourcePage;
    }

    public void setShowDrawCardPage(boolean showDrawCardPage) {
        isShowDrawCardPage = showDrawCardPage;
    }

    public void setStopGiftQueue(boolean stopGiftQueue) {
        isStopGiftQueue = stopGiftQueue;
    }

    public void setStopReceiveGiftQueue(boolean stopReceiveGiftQueue) {
        isStopReceiveGiftQueue = stopReceiveGiftQueue;
    }

    /**
     * 检查动画资源是否需要下载
     */
    public void checkAndDownLoadGiftAnimRes(DataGoods goods,
                                            DataGiftAnimResourceInfo info,
                                            long source,
                                            String sourceType,
                                            boolean isPlaying) {
        if (goods == null) {
            AppLogger.downloadInfo(TAG,
                    "checkAndDownLoadGiftAnimRes() data is null, return");
            return;
        }
        if (info == null) {
            AppLogger.downloadInfo(TAG,
                    "checkAndDownLoadGiftAnimRes() download source info is null, return");
            return;
        }

        if (!info.isOriginUseSourceIsExit()
                && info.getOriginGiftAnimResId() > 0) {
            long animResId = info.getOriginGiftAnimResId();

            DownloadEvent downloadEvent = LottieDownloadManager.getInstance().createReport(
                    mContext,
                    animResId,
                    String.valueOf(source),
                    "2",
                    sourceType);
            downloadEvent.setResType(String.valueOf(info.getOriginGiftAnimResType()));
            // Report play status "2" means a fallback is already playing, "1" means the gift waits
            // for this download.
            downloadEvent.setPlayStatus(isPlaying ? "2" : "1");
            if (info.getOriginGiftAnimResType() == 1) {
                LottieDownloadManager.getInstance().enqueueGiftDownMp42(animResId, downloadEvent);
            } else {
                LottieDownloadManager.getInstance().enqueueGiftDownLottie2(animResId, downloadEvent);
            }
            GoodsAnimUtil.trackGiftAnimPlayStart(
                    mContext,
                    goods.getId(),
                    info.getGiftAnimType() == GiftAnimType.HIDDEN ? 1 : 0,
                    animResId,
                    info.getOriginGiftAnimResType(),
                    isPlaying ? 0 : 1);

            if (!isPlaying) {
                mResDownloadCache.cacheGoods2(animResId, goods);
            }
        }

        if (goods.isMySelfSendGift()) {
            AppLogger.common(TAG, "downLoadBigGift : "
                    + goods.getName()
                    + ", is has playing rescue = "
                    + isPlaying);
            if (!isPlaying) {
                showLottieDownloadLoading();
            }
        }
    }

    public void setLottieDownLoadingView(View view) {
        mDownloadingView = view;
    }

    private void showLottieDownloadLoading() {
        if (mDownloadingView != null) {
            mDownloadingView.setVisibility(View.VISIBLE);
        }
    }

    private void hideLottieDownloadLoading() {
        if (mDownloadingView != null) {
            mDownloadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces all queued received gifts with the given list and fills the free bubble slots from
     * it; a null or empty list leaves the queue unchanged.
     */
    public void showReceivedGiftAnimationOnlySmall(List<DataGoods> goods) {
        if (goods == null || goods.size() == 0) {
            return;
        }
        mGiftQueue.clearReceived();
        mGiftQueue.addSmallGifts(goods);
        showMaxNumAnimation();
    }
}
