/*
 * Runs the live-room gift bubbles and go-wall messages inside one vertical LinearLayout. A new
 * gift bubble is added only while fewer than two are shown, and a go-wall view is added only when
 * the last child is not one. Callers hand their queues to showGiftAnim2 or showGoWallAnim, and
 * each pass looks at the head item: it adds a new view with an entrance animation, adds a combo to
 * the bubble already tagged with the same gift key, or leaves the item queued. A Timer started in
 * the constructor checks each child's timestamp tag on the handler about once a second and
 * animates out those that have expired. When entrance, combo or exit animations end, the gift or
 * go-wall listener is told to start the next pass. Nothing is shown until setGiftContainer has
 * been called, and release stops the timer and clears views, pools and listeners.
 */
package com.solrino.room.manager;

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
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.appinit.AppResources;
import app.eventbus.EventBusHelper;
import app.log.AppLogger;
import account.ServiceHub;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.petanim.PetAnimationType;
import com.solrino.data.im.DataIMNoble;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.user.DataPrivilegeResp;
import com.solrino.gift.manager.BubbleAnimManager;
import com.solrino.gift.manager.GiftBubblePool;
import com.solrino.gift.show.bomb.SmallGiftFullScreenSpriteView;
import com.solrino.gift.view.GiftBubbleView;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.core.LiveBubbleLoader;
import com.solrino.room.network.data.LiveChatBean;
import com.solrino.room.view.LiveUserIdentificationView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;
import live.listener.GiftEffectChecker;
import liveroom.LiveChatHolder;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LiveGiftAnimManager {

    private static final String TAG = "LiveGiftAnimManager";

    /**
     * Delay in ms before the first timer tick. QUEUE_TIME_INTERVAL is the period between ticks, so
     * an expired view can stay up to about one extra second after its lifetime.
     */
    private static final int QUEUE_TIME_START_INTERVAL = 500;
    private static final int QUEUE_TIME_INTERVAL = 1000;
    /**
     * Lifetime in ms of a go-wall view without decor, measured by the timer from the Long tag on
     * its avatar. QUEUE_GO_WALL_BUBBLE_TIME is used instead when root_wall is tagged true.
     */
    private static final int QUEUE_GIFT_BUBBLE_TIME = 6000;

    private static final int QUEUE_GO_WALL_BUBBLE_TIME = 8000;
    /* gift content item动画状态控制保持状态时间范围内*/
    private static final int QUEUE_GIFT_CONTENT_ITEM_SHOW_TIME = 4000;
    /**
     * Max ems for the sender name on a go-wall view: 6 when the chat bean carries fans-group info,
     * 10 otherwise.
     */
    private final int maxFansNameEms = 6;
    private final int maxNameEms = 10;

    /**
     * The task is created once and scheduled in the constructor. release cancels and nulls both,
     * and this class never schedules them again.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Styles passed to GiftBubblePool.obtain for each new bubble. They are set through
     * setBubbleStyles and are empty by default.
     */
    private String bubbleFirstStyle = "";
    private String bubbleSecondStyle = "";

    /*上墙*/
    private LiveChatBubbleManager liveChatHelper;

    /**
     * Context from AppResources, fetched once in the constructor and used for inflation, animation
     * loading and dp conversion.
     */
    private Context context;

    private AnimationSet giftInAnimation;

    private DataLiveRoomInfo roomInfo;

    /**
     * Passed to GiftBubbleView.showHiddenGiftBubbleAnimIfNeed for the combo badge, and stopped in
     * release.
     */
    private BubbleAnimManager bubbleAnimManager;

    /**
     * giftListener receives next-pass, pet and dewdrop callbacks for gift bubbles, and
     * goWallListener receives the go-wall ones. release drops both, so animation ends after that
     * call nobody.
     */
    private GiftAnimListener giftListener;
    private GoWallAnimListener goWallListener;

    // 正在播放的双击动画
    private AnimatorSet doubleHitAnimator;

    /**
     * Account id read once in the constructor, or 0 if the account service was absent.
     * trackGoWallShow reports only for this uid.
     */
    private long currentAccountId;

    /**
     * Memory state sampled once at construction and used only to turn off dynamic go-wall bubbles.
     * The animation methods call DeviceUtils.isMemoryLow() again each time.
     */
    protected boolean isLowEndDevice;

    // 礼物特效开关检查
    private GiftEffectChecker giftSwitcher;

    // 为 true 时不再检查礼物特效开关
    private boolean giftEffectEnabled;

    private VipIconClickListener vipIconClickListener;

    /*小礼物飘屏容器*/
    private RelativeLayout fullScreenContainer;

    /* 榜单飘屏小人动画 */
    private List<SmallGiftFullScreenSpriteView> fullScreenSpriteViews;
    /**
     * Holds all gift bubbles and the go-wall view, and every show and timer path does nothing
     * while it is null. A gift bubble's tag is its key from buildGiftKey, which is how repeats of
     * a gift find their bubble.
     */
    private LinearLayout giftContainer;
    /**
     * Created lazily on the first new bubble. Bubbles leaving through removeBubbleView are
     * recycled into it, and release clears it.
     */
    private GiftBubblePool bubblePool;

    /**
     * The aging timer starts here at once, so ticks begin before any container is set. Each tick
     * simply skips while giftContainer is null.
     */
    public LiveGiftAnimManager() {
        context = AppResources.getInstance().getContext();
        giftInAnimation = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.anim_gift_normal_in);
        //创建队列管理者
        bubbleAnimManager = new BubbleAnimManager<>();
        isLowEndDevice = DeviceUtils.isMemoryLow();
        liveChatHelper = LiveBubbleLoader.getInstance().getBubbleManager();
        startTimer();
        // Guarded so construction works without an account service; currentAccountId then stays 0.
        if (ServiceHub.getInstance().getAccountService() != null) {
            currentAccountId = ServiceHub.getInstance().getAccountService().getAccountId();
        }
    }

    /**
     * Own gifts are tried before other users' gifts in the same pass. Both share the two-bubble
     * limit, so own gifts get first claim on the free slots.
     */
    public void showGiftAnim2(ArrayList<DataGoods> sendGiftQueue,
                              ArrayList<DataGoods> otherGiftQueue, String from, Map<Long, Integer> giftMap) {
        AppLogger.playAnimInfo(TAG, "showGiftAnim() from is " + from);
        showSendGiftBubble(sendGiftQueue, giftMap);
        showOtherGiftBubble(otherGiftQueue, giftMap);
    }

    /**
     * Shows the head of one go-wall queue only if no go-wall view is present. The item leaves the
     * queue only when its view is added; otherwise it waits for a later call.
     */
    public void showGoWallQueue(final ArrayList<LiveChatBean> queueToGoWallByMySelf) {
        AppLogger.liveInfo(TAG, "showGoWallAnim");
        // Needs a non-empty queue and a container. With an empty non-null queue, only its size is
        // logged.
        if (null != queueToGoWallByMySelf && queueToGoWallByMySelf.size() > 0 && giftContainer != null) {
            final LiveChatBean mDataLoginChatBean = queueToGoWallByMySelf.get(0);
            boolean hasGoWall = false;
            // 上墙视图总在最后，只看最后一个子视图
            for (int j = 0; j < giftContainer.getChildCount(); j++) {
                hasGoWall = giftContainer.getChildAt(j) instanceof RelativeLayout;
            }
            if (!hasGoWall) {
                AppLogger.liveInfo(TAG, "hasGoWall is true");
                // The item leaves the queue before the view is bound, so an exception during
                // binding does not leave it at the head to be retried.
                queueToGoWallByMySelf.remove(0);
                View goWallView = createGoWallView();
                bindGoWallView(goWallView, mDataLoginChatBean);
                LiveChatHolder holder = new LiveChatHolder();
                holder.chatBean = mDataLoginChatBean;
                // Posted as a sticky EventBus event, so a subscriber that registers later still
                // receives the chat bean now on the wall.
                EventBusHelper.postSticky(holder);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        giftContainer.getLayoutParams();
                // The margin is computed before adding. It is 35 dp when the container is empty
                // and the go-wall view sits alone, otherwise 58 dp, the same value new gift
                // bubbles set.
                layoutParams.topMargin = DensityUtils.dip2px(context, giftContainer.getChildCount() > 0 ? 58 : 35);
                // Appending at the end keeps the go-wall view as the last child, which the other
                // paths rely on.
                giftContainer.addView(goWallView, giftContainer.getChildCount());
                AnimationSet animationSet = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                // The view fades in while sliding up from 20% of its own height below, over 500
                // ms. New gift bubbles use the same entrance.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                        0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0.2f,
                        Animation.RELATIVE_TO_SELF, 0);
                animationSet.addAnimation(alphaAnimation);
                animationSet.addAnimation(translateAnimation);
                animationSet.setDuration(500);
                final View finalGoWallView = goWallView;
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The next go-wall pass is requested when the entrance ends, not when the
                        // view leaves. Later passes decline while this view is still the last
                        // child.
                        if (goWallListener != null) {
                            goWallListener.onNextGoWallAnim();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                finalGoWallView.startAnimation(animationSet);
                // The pet animation fires as soon as the entrance starts and does not wait for its
                // end.
                if (goWallListener != null) {
                    goWallListener.onFixedPositionPetAnimShow(PetAnimationType.WALL_UP);
                }
            } else {
                AppLogger.liveInfo(TAG, "hasGoWall is true do nothing");
            }
        } else if (queueToGoWallByMySelf != null) {
            AppLogger.liveInfo(TAG, "wall queue size is " + queueToGoWallByMySelf.size());
        }
    }

    /**
     * Own go-wall messages take priority: the other queue is used only in a pass where the own
     * queue is empty. If either list is null, nothing is shown even if the other has items.
     */
    public void showGoWallAnim(ArrayList<LiveChatBean> queueToGoWallByMySelf, ArrayList<LiveChatBean> queueToGoWallByOther) {
        if (queueToGoWallByMySelf != null && queueToGoWallByOther != null) {
            AppLogger.liveInfo(TAG, "showGoWallAnim queueToGoWallByMySelf size = " + queueToGoWallByMySelf.size() + " queueToGoWallByOther size = " + queueToGoWallByOther.size());
            if (queueToGoWallByMySelf.size() > 0) {
                showGoWallQueue(queueToGoWallByMySelf);
                return;
            } else {
                showGoWallQueue(queueToGoWallByOther);
                return;
            }
        }
        AppLogger.liveInfo(TAG, "showGoWallAnim  queueToGoWallByMySelf " + (queueToGoWallByMySelf == null) + " queueToGoWallByOther " + (queueToGoWallByOther == null));
    }

    /**
     * Handles the head of a gift queue in one of three ways: a combo on the existing bubble with
     * the same key, a new bubble if fewer than two gift bubbles are shown, or nothing.
     */
    private void showGiftBubbleQueue(final ArrayList<DataGoods> queue, Map<Long, Integer> map) {
        if (queue == null || queue.size() <= 0 || giftContainer == null) {
            if (queue != null) {
                AppLogger.playAnimInfo(TAG, "showGiftAnim() gift queue size is " + queue.size());
            }
            return;
        }
        AppLogger.playAnimInfo(TAG, "showGiftAnim(), queue size = " + queue.size());
        final DataGoods goodsBean = queue.get(0);
        // The key joins sender name, gift name and lun with underscores. As the bubble tag, it
        // lets findViewWithTag route repeats of the same gift to the combo branch.
        final String key = buildGiftKey(goodsBean);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        View giftView = giftContainer.findViewWithTag(key);
        if (null == giftView) {
            int giftContentItemChildren;
            AppLogger.playAnimInfo(TAG, key + "@gift content layout child count is " + giftContainer.getChildCount());
            boolean hasGoWall = false;
            for (int j = 0; j < giftContainer.getChildCount(); j++) {
                hasGoWall = giftContainer.getChildAt(j) instanceof RelativeLayout;
            }
            if (hasGoWall) {
                // When present, the go-wall view is last and is left out of the gift count.
                // Example: gift, gift, go-wall gives 2, so no new bubble is added.
                giftContentItemChildren = giftContainer.getChildCount() - 1;
            } else {
                giftContentItemChildren = giftContainer.getChildCount();
            }
            if (giftContentItemChildren < 2) {
                AppLogger.playAnimInfo(TAG, "llGiftContainer.getChildCount() < 2");
                // The gift is dequeued only here and in the combo branch. When both slots are full
                // it stays at the head and is retried on the next pass.
                queue.remove(0);
                if (bubblePool == null) {
                    bubblePool = new GiftBubblePool();
                }
                // The view comes from a pool and may be reused, so its tag and data are reset here
                // before it is shown.
                final GiftBubbleView bubbleView = bubblePool.obtain(context, bubbleFirstStyle, bubbleSecondStyle);
                bubbleView.setTag(key);
                bubbleView.setData(goodsBean);
                // The returned combo badge view, which may be null, is revealed and pulsed later
                // by showGiftIconAnim after the entrance ends.
                final View hiddenView = bubbleView.showHiddenGiftBubbleAnimIfNeed(goodsBean, bubbleAnimManager);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftContainer.getLayoutParams();
                // Any new gift bubble sets the container's top margin to 58 dp.
                layoutParams.topMargin = DensityUtils.dip2px(context, 58);
                if (hasGoWall) {
                    // Inserted before the go-wall view so that view stays last.
                    giftContainer.addView(bubbleView, giftContainer.getChildCount() - 1);
                } else {
                    giftContainer.addView(bubbleView);
                }

                // 显示小榜单飘屏
                this.treatFullScreenSmallGift2(goodsBean, bubbleView.getIvGift());

                AnimationSet animationSet = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                        0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0.2f,
                        Animation.RELATIVE_TO_SELF, 0);
                animationSet.addAnimation(alphaAnimation);
                animationSet.addAnimation(translateAnimation);
                animationSet.setDuration(500);
                animationSet.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 进场动画结束后显示礼物图标和露水动画
                        showGiftIconAnim(bubbleView.getIvGift(), hiddenView);
                        // Runs after the entrance, when the avatar has reached its final place,
                        // and acts only for the user's own dewdrop backpack gifts.
                        showDewdropAnim(goodsBean, bubbleView.getAvatarImage());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                bubbleView.startAnimation(animationSet);
                // 显示小礼物宠物动画
                showSmallGiftPetAnim(goodsBean);
            } else {
                AppLogger.liveInfo(TAG, "llGiftContainer.getChildCount() >= 2 do nothing");
            }
        } else {
            if (giftView instanceof GiftBubbleView) {
                GiftBubbleView bubbleView = (GiftBubbleView) giftView;
                View giftAvatar = bubbleView.getAvatarImage();
                ImageView ivGift = bubbleView.getIvGift();
                // The avatar's tag holds the Long time of the last trigger. removeBubbleView sets
                // it to null, so a bubble that is already leaving reads 0 here.
                final Object tag = giftAvatar.getTag();
                long mLastTime = 0;
                if (tag != null && tag instanceof Long) {
                    mLastTime = (long) tag;
                }
                AppLogger.liveInfo(TAG, key + " trigger double hit, lastTime = " + mLastTime);
                // With no valid time the gift stays at the head of the queue, so it is not merged
                // into a bubble that is on its way out.
                if (mLastTime <= 0) {
                    return;
                }
                // From here the combo refreshes the trigger time, updates the count and pulses the
                // badge. playDoubleHitAnim is called with false, so the badge skips the 200 ms
                // slide-in used for new bubbles.
                queue.remove(0);
                //更新触发时间
                giftAvatar.setTag(System.currentTimeMillis());
                // 更新连击次数
                bubbleView.showGiftContent(goodsBean, false);
                // 展示连击的角标
                final View view = bubbleView.showHiddenGiftBubbleAnimIfNeed(goodsBean, bubbleAnimManager);
                // 显示小人飘屏动画
                this.treatFullScreenSmallGift2(goodsBean, ivGift);
                //触发双击动画
                playDoubleHitAnim(view, false);
                // 显示小礼物宠物动画
                showSmallGiftPetAnim(goodsBean);
            } else {
                AppLogger.liveInfo(TAG, " giftView not instance of GiftBubbleView");
            }
        }
    }

    /**
     * 显示其他人的礼物气泡，最多显示两个
     */
    private void showOtherGiftBubble(final ArrayList<DataGoods> queue, Map<Long, Integer> map) {
        // Other users' gifts go straight to the shared queue logic, which adds a bubble only into
        // a free slot and never evicts one.
        showGiftBubbleQueue(queue, map);
    }

    /**
     * Own gifts differ in one way. When both slots are full and no bubble matches the head, an
     * existing bubble is evicted, and the gift itself is shown on a later pass.
     */
    private void showSendGiftBubble(final ArrayList<DataGoods> queue, Map<Long, Integer> giftMap) {
        if (queue == null || queue.size() <= 0 || giftContainer == null) {
            return;
        }
        boolean hasGoWall = false;
        for (int j = 0; j < giftContainer.getChildCount(); j++) {
            hasGoWall = giftContainer.getChildAt(j) instanceof RelativeLayout;
        }
        int giftContentItemChildren = 0;
        if (hasGoWall) {
            giftContentItemChildren = giftContainer.getChildCount() - 1;
        } else {
            giftContentItemChildren = giftContainer.getChildCount();
        }
        if (giftContentItemChildren >= 2) {
            final String key = buildGiftKey(queue.get(0));
            // A matching bubble means a combo, which needs no free slot.
            if (!TextUtils.isEmpty(key) && giftContainer.findViewWithTag(key) != null) {
                showGiftBubbleQueue(queue, giftMap);
                return;
            }
            // This only starts an exit animation. The head gift stays queued for a later pass,
            // after the removal's onNextGiftAnim callback.
            removeDuplicateGiftContentItem();
        } else {
            // 如果没有存满两个礼物信息，则展示礼物动画
            showGiftBubbleQueue(queue, giftMap);
        }
    }

    /**
     * 移除当前已经存在的自己送出的礼物气泡信息，更新新礼物信息
     */
    private void removeDuplicateGiftContentItem() {
        // Uses the same lock as the timer tick, so this choice and the tick's removals do not
        // interleave. The caller has counted at least two gift bubbles, so indexes 0 and 1 are
        // both gift items.
        synchronized (LiveGiftAnimManager.class) {
            String hostId = "";
            long mlastTimeOne = 0;
            long mLastTimeTwo = 0;
            long mlastTimeOneName = 0;
            long mlastTimeTwoName = 0;
            // The head view's Long tag is read as a timestamp. The name view's Long tag is
            // compared below with the user's own uid.
            ImageView mHead = (ImageView) giftContainer.getChildAt(0).findViewById(R.id.iv_gift_content_info_head);
            final Object tag1Head = mHead != null ? mHead.getTag() : null;
            if (tag1Head != null && tag1Head instanceof Long) {
                mlastTimeOne = (long) mHead.getTag();
            }
            TextView mTvName = (TextView) giftContainer.getChildAt(0).findViewById(R.id.tv_gift_content_info_name);
            final Object tag1Name = mTvName != null ? mTvName.getTag() : null;
            if (tag1Name != null && tag1Name instanceof Long) {
                mlastTimeOneName = (long) tag1Name;
            }
            ImageView mHead2 = (ImageView) giftContainer.getChildAt(1).findViewById(R.id.iv_gift_content_info_head);
            final Object tag2Head = mHead2 != null ? mHead2.getTag() : null;
            if (tag2Head != null && tag2Head instanceof Long) {
                mLastTimeTwo = (long) mHead2.getTag();
            }

            TextView mTvName2 = (TextView) giftContainer.getChildAt(1).findViewById(R.id.tv_gift_content_info_name);
            final Object tag2Name = mTvName2 != null ? mTvName2.getTag() : null;
            if (tag2Name != null && tag2Name instanceof Long) {
                mlastTimeTwoName = (long) tag2Name;
            }
            long mySelfId = 0;
            DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
            if (dataLogin != null) {
                mySelfId = dataLogin.getUid();
            }
            // Cases: if only the first bubble is the user's own, the second is removed; if only
            // the second is, the first is removed; if both are, none is removed; otherwise the
            // older one by head timestamp is removed.
            if (mySelfId > 0 && mySelfId == mlastTimeOneName && mySelfId != mlastTimeTwoName) {
                hostId = "showSendGiftAnim";
                removeBubbleView(1, hostId);
                AppLogger.liveInfo(TAG, "remove second bubble");
            } else if (mySelfId > 0 && mySelfId != mlastTimeOneName && mySelfId == mlastTimeTwoName) {
                hostId = "showSendGiftAnim";
                removeBubbleView(0, hostId);
                AppLogger.liveInfo(TAG, "remove first bubble");
            } else if (mySelfId > 0 && mySelfId == mlastTimeOneName && mySelfId == mlastTimeTwoName) {
                hostId = "showSendGiftAnim";
                AppLogger.liveInfo(TAG, "not remove bubble");
            } else {
                hostId = "showSendGiftAnim";
                AppLogger.liveInfo(TAG, "by timestamp remove bubble");
                // Example: first stamped 5000 and second 3000, so the older second bubble at index
                // 1 is removed. If either stamp is 0, nothing is removed and both slots stay full.
                if (mlastTimeOne != 0 && mLastTimeTwo != 0) {
                    if (mlastTimeOne > mLastTimeTwo) {
                        removeBubbleView(1, hostId);
                    } else {
                        removeBubbleView(0, hostId);
                    }
                }
            }
        }
    }

    /**
     * Reveals the gift icon, then makes the combo badge view opaque and pulses it. If there is no
     * badge view, nothing more happens here, including no onNextGiftAnim call.
     */
    private void showGiftIconAnim(ImageView ivGift, final View view) {
        ivGift.setVisibility(View.VISIBLE);
        // Low memory skips the 300 ms icon pop and goes to the badge at once.
        if (DeviceUtils.isMemoryLow()) {
            if (null != view) {
                view.setAlpha(1f);
                playDoubleHitAnim(view, true);
            }
        } else {
            // The icon scales from a quarter of its size to full and fades in. The overshoot
            // interpolator makes it briefly pass full size before settling.
            final ObjectAnimator animX = ObjectAnimator.ofFloat(ivGift, "scaleX", 0.25f, 1f);
            final ObjectAnimator animY = ObjectAnimator.ofFloat(ivGift, "scaleY", 0.25f, 1f);
            final ObjectAnimator alpha = ObjectAnimator.ofFloat(ivGift, "alpha", 0.0f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new OvershootInterpolator());
            animatorSet.playTogether(animX, animY, alpha);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (null != view) {
                        view.setAlpha(1f);
                        playDoubleHitAnim(view, true);
                    }
                }
            });
            animatorSet.start();
        }
    }

    /**
     * 播放礼物气泡连击动画
     */
    private void playDoubleHitAnim(final View bubbleView, boolean isPlayGiftIconAnim) {
        // One combo animator is shared by all bubbles, so a new combo on any bubble stops the
        // previous one. end() first jumps its view to the final values, scale 1 and alpha 1.
        if (doubleHitAnimator != null) {
            doubleHitAnimator.removeAllListeners();
            doubleHitAnimator.end();
            doubleHitAnimator.cancel();
        }
        if (!DeviceUtils.isMemoryLow() && bubbleView != null) {
            // Scale keyframes 1, 1.5, 0.8, 1 over 500 ms linear give three equal steps of about
            // 167 ms: grow, shrink below full size, then return.
            final ObjectAnimator animX = ObjectAnimator.ofFloat(bubbleView, "scaleX", 1f, 1.5f, 0.8f, 1f);
            final ObjectAnimator animY = ObjectAnimator.ofFloat(bubbleView, "scaleY", 1f, 1.5f, 0.8f, 1f);
            final ObjectAnimator alpha = ObjectAnimator.ofFloat(bubbleView, "alpha", 1f);
            doubleHitAnimator = new AnimatorSet();
            doubleHitAnimator.setDuration(500);
            doubleHitAnimator.setInterpolator(new LinearInterpolator());
            doubleHitAnimator.playTogether(animX, animY, alpha);

            AnimatorSet animatorSet = new AnimatorSet();
            if (isPlayGiftIconAnim) {
                // For a new bubble's badge, a 200 ms entrance runs first, from 40 dp to the left,
                // half size and transparent, to its place. The whole sequence then takes 700 ms.
                float transformX = -DensityUtils.dip2px(context, 40);
                final ObjectAnimator animInViewAlpha = ObjectAnimator.ofFloat(bubbleView, "alpha", 0, 1.f);
                final ObjectAnimator animInViewX = ObjectAnimator.ofFloat(bubbleView, "scaleX", 0.5f, 1f);
                final ObjectAnimator animInViewY = ObjectAnimator.ofFloat(bubbleView, "scaleY", 0.5f, 1f);
                final ObjectAnimator animInViewTrans = ObjectAnimator.ofFloat(bubbleView, "translationX", transformX, 0);
                AnimatorSet inAnimatorSet = new AnimatorSet();
                inAnimatorSet.playTogether(animInViewAlpha, animInViewX, animInViewY, animInViewTrans);
                inAnimatorSet.setDuration(200);

                animatorSet.playSequentially(inAnimatorSet, doubleHitAnimator);
            } else {
                animatorSet.play(doubleHitAnimator);
            }
            // The listener is attached after start, which still works because the end callback
            // comes later. onNextGiftAnim follows the full sequence.
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (null != giftListener) {
                        giftListener.onNextGiftAnim("trigger double hit");
                    }
                }
            });
        } else {
            // Without animation, the badge is just made opaque and the next pass is requested at
            // once.
            if (null != bubbleView) {
                bubbleView.setAlpha(1);
            }
            if (null != giftListener) {
                giftListener.onNextGiftAnim("trigger double hit");
            }
        }
    }

    /**
     * 显示小礼物宠物动画
     */
    private void showSmallGiftPetAnim(DataGoods goodsInfo) {
        if (goodsInfo == null || giftListener == null) {
            return;
        }
        // Gifts that GoodsAnimUtil reports as displayable get no pet animation here; only the
        // others trigger SMALL_GIFT.
        if (GoodsAnimUtil.isDisplayable(goodsInfo)) {
            return;
        }
        giftListener.onFixedPositionPetAnimShow(PetAnimationType.SMALL_GIFT);
    }

    /**
     * Creates the task only once but schedules it on a new Timer on each call. Only the
     * constructor calls it.
     */
    private void startTimer() {
        if (timerTask == null) {
            // Ticks every QUEUE_TIME_INTERVAL, first after QUEUE_TIME_START_INTERVAL, and posts its
            // work to the main handler. A view whose timestamp tag is older than its show time is
            // removed, and so is a view with no Long tag. Each tick returns after the first
            // expired view, so at most one timed-out view leaves per tick.
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    ServiceHub.getInstance().getCommonService().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                    synchronized (LiveGiftAnimManager.class) {
                        if (giftContainer != null) {
                            final int giftContentChild = giftContainer.getChildCount();
                            // The child count is read once. removeBubbleView only starts an exit
                            // animation and the child stays until it ends, so index i names the
                            // same child for the rest of the loop.
                            for (int i = 0; i < giftContentChild; i++) {
                                if (giftContainer != null) {
                                    final View view = giftContainer.getChildAt(i);
                                    //设置上墙逻辑
                                    if (view instanceof RelativeLayout) {
                                        AvatarImageView avatarImageView = view.findViewById(R.id.iv_avatar);
                                        View bubble = view.findViewById(R.id.root_wall);
                                        // A RelativeLayout without an avatar ends the whole tick,
                                        // so children after it are not checked either.
                                        if (avatarImageView == null) {
                                            AppLogger.liveInfo(TAG, "removeGiftView avatarImageView == null return");
                                            return;
                                        }
                                        boolean hasDecor = false;
                                        // bindGoWallView sets root_wall's Boolean tag to true only
                                        // when a decor was applied. Example: a view tagged at
                                        // 10000 with decor is removed by the first tick at or
                                        // after 18000, and without decor at or after 16000.
                                        if (bubble != null && bubble.getTag() instanceof Boolean) {
                                            hasDecor = (Boolean) bubble.getTag();
                                        }
                                        final Object tag = avatarImageView.getTag();
                                        long mLastTime = 0;
                                        if (tag != null && tag instanceof Long) {
                                            mLastTime = (long) avatarImageView.getTag();
                                            long currentTime = System.currentTimeMillis();
                                            long endTime = hasDecor ? QUEUE_GO_WALL_BUBBLE_TIME : QUEUE_GIFT_BUBBLE_TIME;
                                            if (currentTime - mLastTime >= endTime) {
                                                removeBubbleView(i, "timer");
                                                return;
                                            }
                                        } else {
                                            // A missing timestamp, which removeBubbleView leaves
                                            // behind, also triggers removal but does not end the
                                            // tick, so the loop goes on to the next child.
                                            removeBubbleView(i, "timer");
                                        }
                                    } else { //设置本人礼物内容的逻辑
                                        if (view != null) {
                                            ImageView view1 = view.findViewById(R.id.iv_gift_content_info_head);
                                            // Same early exit for a gift child that has no head
                                            // view.
                                            if (view1 == null) {
                                                AppLogger.liveInfo(TAG, "startTimer CircleImageView == null return");
                                                return;
                                            }
                                            final Object tag = view1.getTag();
                                            long mLastTime = 0;
                                            if (tag != null && tag instanceof Long) {
                                                mLastTime = (long) view1.getTag();
                                                long currentTime = System.currentTimeMillis();
                                                // Gift items have the shortest lifetime: a head
                                                // stamped at 10000 is removed by the first tick at
                                                // or after 14000.
                                                long endTime = QUEUE_GIFT_CONTENT_ITEM_SHOW_TIME;
                                                if (currentTime - mLastTime >= endTime) {
                                                    removeBubbleView(i, "timer");
                                                    return;
                                                }
                                            } else {
                                                removeBubbleView(i, "timer");
                                            }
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
        timer = new Timer();
        timer.schedule(timerTask, QUEUE_TIME_START_INTERVAL, QUEUE_TIME_INTERVAL);
    }

    /**
     * Decides from doubleCount and the gift's comboList thresholds whether a combo launches the
     * full-screen sprite, and at which tier index.
     */
    private void treatFullScreenSmallGift2(DataGoods goods, View v1) {
        AppLogger.liveInfo(TAG, "goodsId=" + (goods == null ? "null" : goods.getId())
                + "\ndoubleCount=" + (goods == null ? "null" : goods.getDoubleCount()));
        if (goods == null) {
            return;
        }
        // The switcher is checked only while effects are not forced on, and a null switcher lets
        // the gift through.
        if (!giftEffectEnabled) {
            if (giftSwitcher != null && !giftSwitcher.isCanShowGiftEffectFromGiftSwitcher(goods)) {
                return;
            }
        }

        int doubleCount = goods.getDoubleCount();
        // 大于一次才认为是连击
        if (doubleCount > 1 && !goods.isMiddleGift()) {
            AppLogger.liveInfo(TAG, "treatFullScreenSmallGift() send full screen small gift showing");
            List<Integer> comboList = goods.getComboList();
            // With bombing on, the tier is the index before the first threshold above the count,
            // or the last index once the count reaches the last threshold. Example with ascending
            // list 10, 30, 66: count 20 gives 0, 70 gives 2 and 5 gives -1. For a non-empty list
            // this loop always returns.
            if (comboList != null && comboList.size() > 0 && goods.isNeedBomb()) {
                for (int j = 0; j < comboList.size(); j++) {
                    if (doubleCount < comboList.get(j)) {
                        showSmallGiftBomb(fullScreenContainer, goods, v1, j - 1);
                        return;
                    } else if (j == comboList.size() - 1 && doubleCount >= comboList.get(j)) {
                        showSmallGiftBomb(fullScreenContainer, goods, v1, j);
                        return;
                    }
                }
            }
            // Reached only when bombing is off. The sprite then shows only when the count equals a
            // threshold exactly, using that threshold's index.
            if (comboList != null && comboList.size() > 0) {
                for (int j = 0; j < comboList.size(); j++) {
                    if (doubleCount == comboList.get(j)) {
                        showSmallGiftBomb(fullScreenContainer, goods, v1, j);
                        return;
                    }
                }
            }
        } else {
            AppLogger.liveInfo(TAG, "treatFullScreenSmallGift: is middle gift");
        }
    }

    /**
     * 显示露水动画.
     *
     * @param dataGoods 礼物信息
     * @param referView 参加动画的相关view
     */
    private void showDewdropAnim(DataGoods dataGoods, View referView) {
        if (null == giftListener) {
            return;
        }
        // 礼物信息异常
        if (null == dataGoods) {
            return;
        }
        // 用户并非自己
        if (dataGoods.getOid() != ServiceHub.getInstance().getAccountService().getAccountId()) {
            return;
        }
        // 背包露水礼物
        if (dataGoods instanceof DataBackpackItem && ((DataBackpackItem) dataGoods).isDewdropGiftType()) {
            giftListener.onDewdropAnimStart(referView, dataGoods.getCurrentSceneIconUrl(),
                    dataGoods.getGiftReceiverID());
        }
    }


    /**
     * Null goods give an empty key, which callers treat as a skip. Example: sender user1, gift
     * Rose, lun 3 gives user1_Rose_3. getOname() must not be null, because the StringBuilder
     * constructor throws on null.
     */
    private String buildGiftKey(DataGoods goodsBean) {
        if (goodsBean == null) {
            return "";
        }
        StringBuilder buffer = new StringBuilder(goodsBean.getOname());
        buffer.append("_");
        buffer.append(goodsBean.getName());
        // lun is turned into text by concatenation, so the suffix is left off only when that text
        // is blank.
        String lun = "" + goodsBean.getLun();
        if (!StringUtils.isBlank(lun)) {
            buffer.append("_");
            buffer.append(lun);
        }
        return buffer.toString();
    }

    /**
     * Inflated without a parent, so layout params are set here as LinearLayout params to match
     * giftContainer. The bottom margin of 10 is in raw pixels.
     */
    private View createGoWallView() {
        View root = LayoutInflater
                .from(context).inflate(R.layout.go_wall_include_living, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = 10;
        root.setLayoutParams(layoutParams);
        return root;
    }

    /**
     * Starts the exit animation for the child at index, and the actual removal or recycling
     * happens when that animation ends. An out-of-range index gives a null child, so nothing
     * happens. A gift bubble is checked before the RelativeLayout case.
     */
    private void removeBubbleView(final int index, final String from) {
        if (null == giftContainer) {
            return;
        }
        final View childAt = giftContainer.getChildAt(index);
        if (childAt instanceof GiftBubbleView) {
            final View avatar = ((GiftBubbleView) childAt).getAvatarImage();
            if (avatar == null) {
                AppLogger.liveInfo(TAG, "removeGiftView CircleImageView == null return");
                return;
            }
            // Clearing the timestamp at once stops showGiftBubbleQueue from adding a combo to this
            // leaving bubble.
            avatar.setTag(null);
            // Each removal gets its own out animation, so a second removal in the same tick does
            // not replace this listener. The end callback acts on the child captured here.
            final TranslateAnimation outAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.anim_gift_normal_out);
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        // The child is checked again because it may have left the container during
                        // the animation, for example through setGiftContainer or release.
                        if (giftContainer != null && giftContainer.indexOfChild(childAt) >= 0) {
                            // A gift bubble is handed back to the pool instead of being removed
                            // with removeView as go-wall views are.
                            GiftBubbleView bubbleView = (GiftBubbleView) childAt;
                            if (null != bubblePool) {
                                bubblePool.recycleGiftBubble(bubbleView);
                            }
                        }
                        if (null != giftListener) {
                            giftListener.onNextGiftAnim("removeGiftView");
                        }
                    } catch (Throwable e) {
                        AppLogger.liveInfo(TAG, "onAnimationEnd:" + e);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // The out animation is started on the main handler.
            ServiceHub.getInstance().getCommonService().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    childAt.startAnimation(outAnimation);
                }
            });
        } else if (childAt instanceof RelativeLayout) {
            final AvatarImageView avatarImageView = childAt.findViewById(R.id.iv_avatar);
            if (avatarImageView == null) {
                AppLogger.liveInfo(TAG, "removeGiftView avatarImageView == null return");
                return;
            }
            avatarImageView.setTag(null);
            AppLogger.liveInfo(TAG, "removeGoWallView  @index is " + index + "@from is " + from);
            final TranslateAnimation outAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(context, R.anim.anim_gift_normal_out);
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        if (giftContainer != null && giftContainer.indexOfChild(childAt) >= 0) {
                            // Go-wall views are not pooled: createGoWallView inflates each one,
                            // and it is dropped here.
                            giftContainer.removeView(childAt);
                        }
                        if (null != goWallListener) {
                            goWallListener.onNextGoWallAnim();
                        }
                    } catch (Throwable e) {
                        AppLogger.crash("LiveGiftAnimManageronAnimationEnd:", e);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            ServiceHub.getInstance().getCommonService().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    childAt.startAnimation(outAnimation);
                }
            });
        }
    }

    /**
     * Fills a newly inflated go-wall view from a chat bean and chooses its look: a Lottie decor
     * when its resource is valid, otherwise the regular bubble. It also writes the two tags the
     * timer reads, the avatar's show time and root_wall's decor flag.
     */
    private void bindGoWallView(View view, final LiveChatBean mDataLoginChatBean) {
        AvatarImageView uiv_user_head = view.findViewById(R.id.iv_avatar);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_gift_desc = view.findViewById(R.id.msg_info);
        View rootWall = view.findViewById(R.id.root_wall);
        ImageView ivBubbleLeftTop = view.findViewById(R.id.iv_bubble_left_top);
        ImageView ivBubbleRightTop = view.findViewById(R.id.iv_bubble_right_top);
        ImageView ivBubbleRightBottom = view.findViewById(R.id.iv_bubble_right_bottom);
        final LiveUserIdentificationView identificationView = view.findViewById(R.id.uiil_user_info_live_chat);
        RelativeLayout relaOne = view.findViewById(R.id.rela_bubble);
        View llTemp = view.findViewById(R.id.ll_temp);

        // Message width is capped at the screen width minus 80 dp.
        tv_gift_desc.setMaxWidth(DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 80));
        // A temporary DataLogin carries the bean's avatar, gender, vip and member type in the form
        // AvatarImageView.setData takes.
        DataLogin dataLogin = new DataLogin();
        dataLogin.setHeadPortraitUrl(mDataLoginChatBean.pic);
        dataLogin.setGender(mDataLoginChatBean.gender);
        dataLogin.setNewUserType(mDataLoginChatBean.vip);
        DataPrivilegeResp dataPrivilege = new DataPrivilegeResp();
        dataPrivilege.setMemberType(mDataLoginChatBean.vt);
        dataLogin.setPrivilegeResp(dataPrivilege);

        if (mDataLoginChatBean.userNoble != null) {
            dataLogin.setUserNobleResp(DataIMNoble.convertDataLogin(mDataLoginChatBean.userNoble));
        }

        // Every field, including both timer tags, is set only when the avatar view exists.
        if (uiv_user_head != null) {
            uiv_user_head.setData(dataLogin, true);
            uiv_user_head.setTag(System.currentTimeMillis());
            if (mDataLoginChatBean.fansGroupInfo != null) {
                tv_name.setMaxEms(maxFansNameEms);
            } else {
                tv_name.setMaxEms(maxNameEms);
            }
            tv_name.setText(mDataLoginChatBean.name);
            String message = "";
            // The content arrives URL-encoded; if decoding fails, the message stays empty.
            try {
                message = URLDecoder.decode(mDataLoginChatBean.content, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_gift_desc.setText(message);
            identificationView.setGoWallData(mDataLoginChatBean);
            ivBubbleLeftTop.setVisibility(View.GONE);
            ivBubbleRightTop.setVisibility(View.GONE);
            ivBubbleRightBottom.setVisibility(View.GONE);

            // A decor whose Lottie resource is not valid falls back to the regular bubble and its
            // 6-second lifetime.
            if (mDataLoginChatBean.hasDecor()) {
                if (LottieDownloadManager.getInstance().isLottieResourceValid(mDataLoginChatBean.userDecor.getDecorLottieId())) {
                    LiveBubbleLoader.getInstance().applyDecor(relaOne, mDataLoginChatBean, rootWall);
                    rootWall.setTag(true);
                    trackGoWallShow(mDataLoginChatBean.uid, true, mDataLoginChatBean.userDecor.getGoodsId());
                    // Returning here skips the regular bubble, so decor and bubble are never both
                    // applied.
                    return;
                } else {
                    AppLogger.liveInfo(TAG, "wall bubble res not exit");
                    rootWall.setTag(false);
                }
            } else {
                rootWall.setTag(false);
            }
            // A dynamic bubble needs both the helper's approval and a device that was not low on
            // memory at construction.
            boolean isDynamic = liveChatHelper.hasDynamicBubble(mDataLoginChatBean);
            isDynamic = isDynamic && !isLowEndDevice;
            LiveBubbleLoader.getInstance().applyBubble(giftContainer.getContext(), mDataLoginChatBean, rootWall,
                    ivBubbleLeftTop, ivBubbleRightTop, ivBubbleRightBottom, relaOne, llTemp, null, true, isDynamic);
            trackGoWallShow(mDataLoginChatBean.uid, false, 0);
        }
    }

    /**
     * 小榜单飘屏小人
     *
     * @param container   布局容器
     * @param goodsInfo   礼物信息
     * @param iconView    礼物 icon view
     * @param velocityTag 连击档位下标
     */
    public void showSmallGiftBomb(final RelativeLayout container, final DataGoods goodsInfo, final View iconView, final int velocityTag) {
        // goodsInfo must not be null, since its id is read before any check. velocityTag is the
        // tier index chosen in treatFullScreenSmallGift2 and may be -1.
        AppLogger.liveInfo(TAG, goodsInfo.getId() + "\ncount= " + velocityTag);
        if (container == null) {
            AppLogger.liveInfo(TAG, "room view is null");
            return;
        }
        // 小榜单小人图片
        String imageUrl = goodsInfo.getCurrentSceneIconUrl();
        int size = DensityUtils.dip2px(context, 50);
        // Prefetched as a 50 dp square crop as a Bitmap. On a failed load only a log line is
        // written and no sprite is shown.
        UxinImageLoader.getInstance().prefetchUrl(context, imageUrl, ImageLoadOptions.create().setResizeSizeDp(size, size).enableBitmapResult().setListener(new ImageLoadListener() {
            @Override
            public boolean onLoadFailed(@Nullable Exception e) {
                if (e != null) {
                    AppLogger.liveInfo(TAG, "download full screen image, msg: " + e.getMessage());
                }
                return super.onLoadFailed(e);
            }

            @Override
            public boolean onResourceReady(Object resource) {
                try {
                    // Only a Bitmap result is used; any other resource type is ignored, and true
                    // is returned either way.
                    if (resource instanceof Bitmap) {
                        SmallGiftFullScreenSpriteView smallGiftFullScreenView = obtainFullScreenSpriteView(container.getContext());
                        // 小榜单小人
                        container.removeView(smallGiftFullScreenView);
                        smallGiftFullScreenView.postStartBombAnim(container, iconView, (Bitmap) resource, velocityTag);
                    }
                } catch (Exception e) {
                    AppLogger.liveInfo(TAG, "download full screen image fail");
                }
                return true;
            }
        }));
    }

    /**
     * obtain small gift full screen sprite view from pool
     */
    public SmallGiftFullScreenSpriteView obtainFullScreenSpriteView(Context context) {
        // Lazily builds a pool in which a null tag marks a free sprite. The first free sprite is
        // reused; if none is free, or the pool is empty, a new one is added. The chosen sprite is
        // marked busy with the current time, and this method only sets that tag.
        if (fullScreenSpriteViews == null) {
            fullScreenSpriteViews = new ArrayList<>();
        }
        SmallGiftFullScreenSpriteView target = null;
        for (int i = 0; i < fullScreenSpriteViews.size(); i++) {
            target = fullScreenSpriteViews.get(i);
            if (target != null && target.getTag() == null) {
                break;
            }
        }
        // If none was free, the loop leaves target on the last entry, whose non-null tag sends it
        // here too.
        if (target == null || target.getTag() != null) {
            target = new SmallGiftFullScreenSpriteView(context);
            fullScreenSpriteViews.add(target);
        }
        target.setTag(System.currentTimeMillis());
        return target;
    }

    /**
     * The timer is started only by the constructor, so after release this instance no longer times
     * views out.
     */
    public void release() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (null != bubblePool) {
            bubblePool.clear();
        }
        if (null != giftListener) {
            giftListener = null;
        }
        if (null != goWallListener) {
            goWallListener = null;
        }
        if (null != giftContainer) {
            // The listeners were nulled above, so any animation end that still arrives calls
            // nobody.
            giftContainer.removeAllViews();
        }
        if (null != bubbleAnimManager) {
            bubbleAnimManager.stopAnim();
        }

        if (fullScreenSpriteViews != null) {
            for (SmallGiftFullScreenSpriteView view : fullScreenSpriteViews) {
                if (view != null) {
                    view.release();
                }
            }
            fullScreenSpriteViews.clear();
            fullScreenSpriteViews = null;
        }

        if (vipIconClickListener != null) {
            vipIconClickListener = null;
        }
        giftSwitcher = null;
    }

    /**
     * Reports a go-wall display only for the user's own account. typeid is 2 for a decor wall and
     * 1 for a bubble, and goodid is the decor goods id or 0.
     */
    public void trackGoWallShow(long uid, boolean isDecorWall, long giftId) {
        if (uid != currentAccountId) {
            return;
        }
        HashMap<String, String> data = new HashMap<>(4);
        data.put("goodid", String.valueOf(giftId));
        data.put("typeid", String.valueOf(isDecorWall ? 2 : 1));
        Context context = giftContainer != null ? giftContainer.getContext() : null;
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "shangqiangbubble_show").setType("3").setData(data).commit();
    }

    public void setRoomInfo(DataLiveRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setGiftSwitcher(GiftEffectChecker checker) {
        giftSwitcher = checker;
    }

    /**
     * The old container is emptied before the switch. Removal callbacks still pending then do not
     * find their child in the new container and remove nothing.
     */
    public void setGiftContainer(LinearLayout llGiftContainer) {
        if (null != this.giftContainer) {
            this.giftContainer.removeAllViews();
        }
        this.giftContainer = llGiftContainer;
    }

    public void setGoWallListener(GoWallAnimListener listener) {
        goWallListener = listener;
    }

    public void setGiftListener(GiftAnimListener giftListener) {
        this.giftListener = giftListener;
    }

    /**
     * Read only when a new bubble is obtained from the pool; this call does not touch bubbles
     * already shown.
     */
    public void setBubbleStyles(String left, String right) {
        bubbleFirstStyle = left;
        bubbleSecondStyle = right;
    }

    /**
     * When true, treatFullScreenSmallGift2 skips the GiftEffectChecker test.
     */
    public void setGiftEffectEnabled(boolean giftEffectEnabled) {
        this.giftEffectEnabled = giftEffectEnabled;
    }

    /**
     * Target for full-screen sprites; while it is null, showSmallGiftBomb logs and returns.
     */
    public void setFullScreenContainer(RelativeLayout fullScreenContainer) {
        this.fullScreenContainer = fullScreenContainer;
    }

    public void setVipIconClickListener(VipIconClickListener listener) {
        this.vipIconClickListener = listener;
    }

    /**
     * 固定位置宠物礼物动画监听.
     */
    public interface PetAnimListener {
        /**
         * 小礼物展示相关动画.
         *
         * @param type 类型
         */
        void onFixedPositionPetAnimShow(PetAnimationType type);
    }

    public interface VipIconClickListener {
        void onVipIconClick(int userType);
    }

    /**
     * 上墙动画监听.
     */
    public interface GoWallAnimListener extends PetAnimListener {
        /**
         * 触发下一条动画上墙逻辑
         */
        void onNextGoWallAnim();
    }

    /**
     * 礼物动画监听.
     */
    public interface GiftAnimListener extends PetAnimListener {
        /**
         * 触发下一条礼物动画
         */
        void onNextGiftAnim(String from);

        /**
         * 开始露水礼物相关动画.
         *
         * @param referView        参照图标信息view
         * @param dewdropAvatarUrl 礼物图标地址
         */
        void onDewdropAnimStart(View referView, String dewdropAvatarUrl, long receiverId);
    }
}
