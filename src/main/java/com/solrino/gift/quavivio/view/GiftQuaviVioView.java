/*
 * Plays a gift animation full-screen and shows a matching info card. startAnimation finds the
 * gift's local animation resource, builds an MP4 or Lottie player inside the player container and
 * starts it. It then shows one of three info layouts (noble-buy, atlas or sender/combo) in the
 * shared info container. Player callbacks come back through setupAnimListener, which reports
 * analytics, forwards success, end and failure to the GiftAnimCallback, runs the bomb check and,
 * on MP4 errors, falls back to a Lottie resource. updateGiftCount changes the shared goods data,
 * fades and replays the current player and re-checks the bomb, but does nothing until
 * startAnimation has set giftAnimGoods; dismissGiftAnimView and onDetachedFromWindow stop the
 * player and cancel the info-card animator.
 */
package com.solrino.gift.quavivio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsContentInfo;
import com.solrino.db.data.DataLottie;
import com.solrino.gift.quavivio.data.QuaviVioData;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.gift.show.view.NobleBuyEffectInfoView;
import com.solrino.gift.show.view.RaceGiftEffectInfoView;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.lottie.download.AnimPlaySwitchManager;
import com.solrino.sharedbox.lottie.download.LottieDownloadManager;
import com.solrino.sharedbox.lottie.download.data.gift.DataGiftAnimResourceInfo;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.HashMap;

import app.gift.anim.AnimListener;
import app.gift.anim.GiftAnimCallback;
import app.log.AppLogger;
import ui.click.DebouncedClickListener;

/**
 * animPlayer播放器视图，管理礼物动画的播放
 */
public class GiftQuaviVioView extends ConstraintLayout
        implements GiftBombAnimView.ExplodeAnimListener {

    /**
     * Tag passed to AppLogger for every log line written by this view.
     */
    private static final String logTag = "SimpleQuaviVioView";

    /**
     * Kept from the constructor; used to create the player and info views and as the page context
     * for analytics events, and each builder returns early when it is null.
     */
    private Context context;

    // 礼物信息view
    private ConstraintLayout giftInfoContainer;
    // 礼物连送信息view
    private SendGiftInfoView sendGiftInfoView;
    // 爆炸礼物动画展示view
    private GiftBombAnimView bombAnimView;
    // 动画播放view的容器
    private FrameLayout quaviVioContainer;
    // 动画播放view
    private BaseQuaviVioView quaviVioView;
    // 动画播放资源
    private DataLottie lottieData;
    // 礼物动画数据
    private GiftAnimPlayDataGoods giftAnimGoods;
    /**
     * The DataGoods passed to startAnimation; it picks the info layout by message type, supplies
     * the resource lookup and bomb data, and gives the goodid in every report.
     */
    private DataGoods currentGoods;

    /**
     * Gift count shown in the sender info and given to the bomb view; set from getGiftTotalNum in
     * startAnimation and recomputed in updateGiftCount.
     */
    private int giftCount;
    /**
     * Passed unchanged into bombAnimView.setData on each bomb check.
     */
    private boolean showBombFlag;
    /**
     * Set only by the atlas layout, which replaces it with a new set on each load;
     * dismissGiftAnimView cancels whichever set was created last.
     */
    private AnimatorSet animatorSet;
    /**
     * Reapplied to each new player view, including the Lottie fallback built after an MP4 error.
     */
    private boolean enableAudio;

    // 动画事件监听器
    private GiftAnimCallback quaviVioListener;

    /**
     * Created lazily on the first noble-buy layout and reused afterwards, so its close listener is
     * attached once.
     */
    private NobleBuyEffectInfoView nobleBuyInfoView;

    // 图集礼物信息view
    private RaceGiftEffectInfoView raceGiftInfoView;


    /**
     * True from the start of a fade-out until its end handler runs; setupAnimListener reads it to
     * hold back callbacks.
     */
    private boolean isFadingOut;

    public GiftQuaviVioView(@NonNull Context context) {
        this(context, null);
    }

    public GiftQuaviVioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, and initView runs in it, so the child views are looked up and
     * ready as soon as the view is built.
     */
    public GiftQuaviVioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    // 初始化
    private void initView(Context context) {

        this.context = context;
        // Inflating with this as the root attaches the layout as children of this view, so
        // rootView is this view and the lookups below search its own children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.gift_anim_player_layout, this);
        setBackgroundResource(R.drawable.rect_gradient_19000000_e6000000_90);

        bombAnimView = rootView.findViewById(R.id.fl_bomb_anim);
        // Registers this view as the bomb listener, so onExplodeAnimEnd runs when the bomb
        // animation finishes.
        bombAnimView.setBombAnimListener(this);

        quaviVioContainer = rootView.findViewById(R.id.fl_anim_player_container);
        giftInfoContainer = rootView.findViewById(R.id.cl_gift_info_container);
    }

    /**
     * 显示礼物信息view，贵族礼物显示贵族信息，图集礼物显示图集信息，其他情况显示礼物信息（赠送人、礼物名称、连送数量）
     */
    private void showGiftInfo(GiftAnimPlayDataGoods giftAnimData) {
        // A null holder or one with no goods shows no info card at all.
        if (giftAnimData == null || giftAnimData.getGiftGoodsSize() <= 0) {
            AppLogger.i(logTag, "initGiftNameAndDesc() giftAnimData is null");
            return;
        }

        // Message type 617 uses the noble-buy layout and 712 the atlas layout; any other type, or
        // a null currentGoods, uses the sender layout built from the whole giftAnimData.
        if (currentGoods != null && currentGoods.getMessageType() == 617) {
            loadNobleBuyInfoLayout(currentGoods);
        } else if (currentGoods != null && currentGoods.getMessageType() == 712) {  // 图集礼物 展示
            loadAtlasInfoLayout(currentGoods);
        } else {
            loadSendGiftInfoLayout(giftAnimData);
        }
    }

    /**
     * 加载图集单个礼物信息布局
     */
    private void loadAtlasInfoLayout(DataGoods dataGoods) {
        // With no context or container the card is not shown and no animator is created.
        if (context == null || giftInfoContainer == null) {
            return;
        }
        DataGoodsContentInfo contentInfo = dataGoods.getContentInfo();
        if (contentInfo == null) {
            AppLogger.i(logTag, "loadAtlasInfoLayout contentInfo is null , return");
            return;
        }
        // The three info views share one container, so whichever card was shown before is removed
        // first.
        giftInfoContainer.removeAllViews();
        // Created once and reused; the close listener is attached only at creation and only when
        // the close button exists.
        if (raceGiftInfoView == null) {
            raceGiftInfoView = new RaceGiftEffectInfoView(context);
            if (raceGiftInfoView.closeButton != null) {
                raceGiftInfoView.closeButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Closing stops the player and cancels the card animator, then tells the
                        // callback the user closed it.
                        dismissGiftAnimView();
                        if (quaviVioListener != null) {
                            quaviVioListener.onClickClose();
                        }
                    }
                });
            }
        }
        // The atlas card gets a fixed height of 140dp, the same as the noble card.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(140));

        giftInfoContainer.addView(raceGiftInfoView, layoutParams);
        raceGiftInfoView.setData(contentInfo);

        // 根据图集任务是否完成设置该布局距离底部的距离
        ViewGroup.LayoutParams infoViewLayoutParams = giftInfoContainer.getLayoutParams();
        // The margin is changed only when the container's params are ConstraintLayout params:
        // 242dp when the atlas task is finished and 77dp otherwise.
        if (infoViewLayoutParams instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) infoViewLayoutParams;
            if (contentInfo.isAtlasTaskFinish()) {
                params.bottomMargin = DisplayUtils.dpToPxInt(242);
            } else {
                params.bottomMargin = DisplayUtils.dpToPxInt(77);
            }
        }

        // 从下往上的动画效果
        giftInfoContainer.setAlpha(0);
        // Alpha is set to 0 first, so the card stays hidden during the 1500ms start delay; it then
        // slides up 40px over 500ms while fading in over 200ms.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(giftInfoContainer, "translationY", 40f, 0f);
        translationY.setDuration(500);

        ObjectAnimator alphaAnima = ObjectAnimator.ofFloat(giftInfoContainer, "alpha", 0f, 1f);
        alphaAnima.setDuration(200);

        // A new set is made on each atlas load, overwriting the reference to the previous one.
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationY, alphaAnima);
        animatorSet.setStartDelay(1500);
        animatorSet.start();
    }

    /**
     * 显示/更新礼物信息
     * （赠送人、礼物名称、连送数量）
     *
     * @param giftAnimData 礼物数据
     */
    private void loadSendGiftInfoLayout(@NonNull GiftAnimPlayDataGoods giftAnimData) {
        // With no context or container, the sender info is neither created nor updated.
        if (context == null || giftInfoContainer == null) {
            return;
        }

        // 清空布局
        giftInfoContainer.removeAllViews();

        // Created lazily; later calls reuse the same instance and only refresh its data.
        if (sendGiftInfoView == null) {
            sendGiftInfoView = new SendGiftInfoView(context);
            if (sendGiftInfoView.closeIcon != null) {
                sendGiftInfoView.closeIcon.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        dismissGiftAnimView();
                        if (quaviVioListener != null) {
                            quaviVioListener.onClickClose();
                        }
                    }
                });
            }
        }

        // addView throws when the child already has a parent, so the view is detached from any
        // parent it still has.
        if (sendGiftInfoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) sendGiftInfoView.getParent()).removeView(sendGiftInfoView);
        }

        // 约束到父布局
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 0 is ConstraintLayout's parent id, so the card is pinned to the bottom of the info
        // container.
        layoutParams.bottomToBottom = 0;

        giftInfoContainer.addView(sendGiftInfoView, layoutParams);

        // Receives the count as it stands at start; later changes go through showGift in
        // updateGiftCount.
        sendGiftInfoView.setData(giftAnimData, currentGoods, giftCount);
    }

    /**
     * 加载贵族礼物信息布局
     */
    private void loadNobleBuyInfoLayout(@NonNull DataGoods dataGoods) {
        // Same guard as the other layouts: nothing is shown without a context or container.
        if (context == null || giftInfoContainer == null) {
            return;
        }
        giftInfoContainer.removeAllViews();
        if (nobleBuyInfoView == null) {
            nobleBuyInfoView = new NobleBuyEffectInfoView(context);
            if (nobleBuyInfoView.closeButton != null) {
                nobleBuyInfoView.closeButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        dismissGiftAnimView();
                        if (quaviVioListener != null) {
                            quaviVioListener.onClickClose();
                        }
                    }
                });
            }
        }
        //贵族礼物的布局高度是精准设定值140dp
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPxInt(140));
        // The container was cleared above, so the noble view is the only child while it is shown.
        giftInfoContainer.addView(nobleBuyInfoView, layoutParams);
        nobleBuyInfoView.setData(dataGoods);
    }

    /**
     * 播放降级后的lottie动画
     */
    private void playFailedDemotionLottie() {
        // With no goods there is nothing to fall back to, and the callback is not notified.
        if (giftAnimGoods == null || giftAnimGoods.getGiftGoodsSize() <= 0) {
            AppLogger.i(logTag, "playFailedDemotionLottiePlay() mGiftAnimGoods is null, return");
            return;
        }

        // The failed player is stopped and dropped before the fallback is built.
        if (quaviVioView != null) {
            quaviVioView.stop();
            quaviVioView = null;
        }

        // Keeps the failed resource's id before lottieData is overwritten, so the demotion report
        // can name both ids.
        long oldGiftAnimResId = 0L;//需要降级的mp4资源id
        if (lottieData != null) {
            oldGiftAnimResId = lottieData.getLottieId();
        }

        // The fallback id comes from currentGoods' current scene, not from the failed resource.
        long lottieId = currentGoods.getCurrentSceneLottieId();
        //根据lottie的id,查询本地是否存在，如果存在播放lottie，不存在执行下载
        if (LottieDownloadManager.getInstance().isLottieResourceValid(lottieId)) {
            // 取出已下载好的lottie动画资源
            lottieData = GoodsAnimUtil.findLottieByResId(lottieId);
            // The id was reported valid but no record was found, so playback stops and the
            // callback gets onLoadFailed.
            if (lottieData == null) {
                // 动画文件，缓存丢失，异常情况
                AppLogger.i(logTag, "playFailedDemotionLottiePlay() mUnique is null return");
                if (quaviVioListener != null) {
                    quaviVioListener.onLoadFailed("playFailedDemotionLottiePlay() mUnique is null");
                }
                return;
            }
            QuaviVioData quaviVioData = buildQuaviVioData(currentGoods);
            // Builds the player from the fallback's own source type, which also sends a play-start
            // report for it.
            initQuaviVio(lottieData.getAnimSourceType());
            quaviVioView.setAnimViewScaleType(ImageView.ScaleType.CENTER_CROP);
            quaviVioView.setEnableAudio(enableAudio);
            quaviVioView.playAnimation2(quaviVioData, lottieData);
            // 上报降级状态
            reportPlayFailedDemotion(oldGiftAnimResId, lottieId, "1");
        } else {
            // Without a callback this branch does nothing, including the demotion report.
            if (quaviVioListener != null) {
                // 通知下载降级资源并播放
                if (giftAnimGoods != null && giftAnimGoods.getGiftDataGoodsList() != null) {
                    // Asks for a download-and-play for each goods with a positive scene id. If the
                    // list holds ids 5 then 0, only 5 is requested, and the report below receives
                    // 0, the last value assigned in the loop.
                    for (DataGoods dataGoods : giftAnimGoods.getGiftDataGoodsList()) {
                        lottieId = dataGoods.getCurrentSceneLottieId();
                        if (lottieId > 0) {
                            quaviVioListener.onPlayErrorDownloadAnimResAndPlay(lottieId, 0, dataGoods);
                        } else {
                            AppLogger.i(logTag, "playFailedDemotionLottiePlay() lottieId <=0, not demotion, id = " +
                                    lottieId);
                        }
                    }
                }
                // Reported as a load failure even after downloads are requested, since nothing
                // plays now.
                quaviVioListener.onLoadFailed("playFailedDemotionLottiePlay() mUnique is null");
                reportPlayFailedDemotion(oldGiftAnimResId, lottieId, "0");
            }
        }
    }

    /**
     * Fades the current player from alpha 1 to 0.01 over one second, then restarts the same view.
     */
    private void fadeOutAnimView() {
        if (quaviVioView == null) {
            return;
        }

        // Guards against stacking fades when updateGiftCount is called repeatedly; while this flag
        // is set, the end (onLoadStart) and onLoadSuccess are suppressed.
        if (isFadingOut) {
            return;
        }
        isFadingOut = true;

        // The end handler works on the view captured here, not on whatever quaviVioView holds when
        // the fade finishes.
        final BaseQuaviVioView fadingView = quaviVioView;
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(fadingView, "alpha", 1f, 0.01f);
        alphaAnimator.setDuration(1000);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the end the view's alpha is reset to 1 before start(), so the replay on the
                // same view starts fully visible.
                isFadingOut = false;

                if (fadingView != null) {
                    fadingView.setAlpha(1f);
                    fadingView.start();
                }
            }
        });
        alphaAnimator.start();
    }

    //检查礼物是否需要继续爆炸
    private void checkAndShowBomb2() {
        // All three are needed to set up the bomb view; when any is missing the check is only
        // logged.
        if (bombAnimView == null || currentGoods == null || lottieData == null) {
            AppLogger.i(logTag, "checkAndShowBomb() mGiftBombAnimView or mDataGoods or mUnique is null");
            return;
        }
        // The bomb view is refreshed with the current count and resource before checkAndShowBomb3
        // decides whether to show a bomb for giftCount.
        bombAnimView.setData(currentGoods, giftCount, lottieData, showBombFlag);
        bombAnimView.checkAndShowBomb3(giftCount);
    }

    /*--------------动画播放内部功能逻辑-----------------*/

    //构建礼物播放信息对象
    private QuaviVioData buildQuaviVioData(DataGoods dataGoods) {
        // Returns null for null goods, and that null is then passed to playAnimation2.
        if (dataGoods == null) {
            return null;
        }

        // Copies the receiver id and avatar, the oid and oAvatar fields, the combination flag and
        // the progress data from the goods.
        QuaviVioData quaviVioData = new QuaviVioData();
        quaviVioData.setGiftReceiverID(dataGoods.getGiftReceiverID());
        quaviVioData.setReceiverHeadImageUrl(dataGoods.getReceiverHeadImageUrl());
        quaviVioData.setOid(dataGoods.getOid());
        quaviVioData.setoAvatar(dataGoods.getoAvatar());
        //设置组合礼物标识
        quaviVioData.setIsCombinationGoods(dataGoods.getIsCombinationGoods());

        quaviVioData.setGiftProgressResp(dataGoods.getGiftProgressResp());

        return quaviVioData;
    }

    // 根据lottie的类型，创建动画播放view
    private void initQuaviVio(int animMp4Type) {
        // When this returns early, quaviVioView keeps its previous value.
        if (context == null || quaviVioContainer == null) {
            return;
        }

        // The previous player is stopped before it is replaced, so the container holds only one
        // player.
        if (quaviVioView != null) {
            quaviVioView.stop();
            quaviVioView = null;
        }

        quaviVioContainer.removeAllViews();
        // mp4类型的礼物信息，创建mp4的播放view，否则创建lottie的播放view
        if (animMp4Type == 1) {
            quaviVioView = new AlphaMp4QuaviVioView(context);
        } else {
            quaviVioView = new LottieQuaviVioView(context);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        quaviVioContainer.addView(quaviVioView, layoutParams);
        // 上报-礼物播放开始
        giftAnimPlayReport(animMp4Type);
        // The listener is attached only after the new view is in the container, so each player
        // view gets its own listener instance.
        setupAnimListener();
    }

    private void setupAnimListener() {
        if (quaviVioView == null) {
            return;
        }

        quaviVioView.setQuaviVioListener(new AnimListener() {
            // Belongs to one listener instance, so onLoadSuccess is sent at most once for each
            // player view.
            private boolean progressStarted;

            @Override
            public void onAnimStart() {
            }

            @Override
            public void onAnimUpdate(ValueAnimator animation) {

            }

            @Override
            public void onAnimProgress(int currentProgress) {
                // The success report runs on every progress callback, before the guards, so it is
                // also sent during a fade. The progress value is stored under the
                // gift_anim_res_type key.
                reportPlaySuccess(currentProgress);

                if (quaviVioListener == null
                        || isFadingOut) {
                    return;
                }
                if (!progressStarted) {
                    quaviVioListener.onLoadSuccess();
                    progressStarted = true;
                }
            }

            @Override
            public void onAnimEnd() {
                // The bomb check runs on every end, before the guards below.
                checkAndShowBomb2();
                // The end is swallowed while fading out or while the bomb animation is showing (the
                // bomb's end then closes through onExplodeAnimEnd), so onLoadStart is not raised in
                // those states.
                if (quaviVioListener == null
                        || isFadingOut
                        || bombAnimView == null || bombAnimView.isBombShowing()) {
                    return;
                }

                // 动画播放结束
                // 释放资源
                if (quaviVioView != null) {
                    // The finished player is released before the callback is told through
                    // onLoadStart.
                    quaviVioView.release();
                }
                quaviVioListener.onLoadStart();
            }

            @Override
            public void onAnimError(int errorCode, String errorMsg, int animType) {
                // Type 1 is the MP4 player: the callback gets onPlayComplete, then the Lottie
                // fallback is tried. Any other type reports onLoadFailed with text such as "what:
                // 3, msg: decode".
                if (animType == 1) {
                    if (quaviVioListener != null) {
                        quaviVioListener.onPlayComplete();
                    }
                    playFailedDemotionLottie();
                    if (errorCode != 20001 && errorCode != 20002) {// 这两种错误码不计入播放失败次数
                        AnimPlaySwitchManager.getInstance().recordPlayFailure();
                    }
                } else {
                    if (quaviVioListener != null) {
                        quaviVioListener.onLoadFailed("what: " + errorCode + ", msg: " + errorMsg);
                    }
                }
                // Runs after the fallback, so resource_id holds lottieData as the fallback left
                // it.
                giftAnimPlayFailedReport(errorCode, errorMsg, animType);
            }
        });
    }


    /**
     * 找到本地(mUnique)存在对应的资源
     *
     * @param giftData 礼物信息
     * @return gift ResId
     */
    private long getGiftAnimResId(DataGoods giftData) {
        // Returns 0 when the goods are null, no resource info can be built, or the resource is not
        // present locally; startAnimation then looks up id 0.
        long giftAnimResId = 0L;
        if (giftData != null) {
            DataGiftAnimResourceInfo animInfo = GoodsAnimUtil.buildGiftAnimInfo(giftData);
            if (animInfo != null && animInfo.isPlayUseSourceIsExit()) {
                giftAnimResId = animInfo.getPlayUserGiftAnimResId();
            }
        }
        return giftAnimResId;
    }

    /**
     * 调整底部距离
     *
     * @param bottomMargin 底部距离
     */
    public void changeBottomMargin(int bottomMargin) {
        if (giftInfoContainer != null) {
            // Zero and negative values are ignored; a positive value is in dp, so 20 becomes 20dp
            // in pixels.
            if (bottomMargin > 0) {
                LayoutParams layoutParams = (LayoutParams) giftInfoContainer.getLayoutParams();
                layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), bottomMargin);
                giftInfoContainer.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * False when no player exists or the current player is the Lottie variant.
     */
    public boolean isCurrentMp4Type() {
        return quaviVioView instanceof AlphaMp4QuaviVioView;
    }

    /**
     * 取消礼物动画展示，释放资源
     */
    public void dismissGiftAnimView() {

        if (quaviVioView != null) {
            //释放动画资源
            quaviVioView.stop();
            // The listener is cleared before the player is dropped, so late callbacks from the
            // stopped player don't reach this view.
            quaviVioView.setQuaviVioListener(null);
            quaviVioView = null;
        }
        // 停止动画动画
        if (animatorSet != null) {
            // Also cancels any card slide-in that has not run yet, including one still waiting out
            // its 1500ms delay.
            animatorSet.cancel();
        }
    }

    /**
     * 更新礼物数量，展示连送。
     *
     * @param newNum  新礼物数量
     * @param giftPos 第几个礼物（组合礼物中可能包含多个礼物，需要指定位置）
     */
    public void updateGiftCount(int newNum, int giftPos) {
        // Returns only when a player exists and is idle; with no player the update goes on.
        if (quaviVioView != null && !quaviVioView.isPlaying()) {
            // 动画未播放
            return;
        }
        if (giftAnimGoods == null) {
            // 未初始化
            return;
        }

        // Every count update fades the current animation out and replays it; the bomb check below
        // then decides what plays next.
        fadeOutAnimView();

        // The count is written into the goods at giftPos; an empty position skips the write, but
        // the total below is still recomputed.
        if (giftAnimGoods.getGiftDataGoods(giftPos) != null) {
            //赋值，关联赋值到了DataGoods
            giftAnimGoods.getGiftDataGoods(giftPos).setCount(newNum);
        }
        giftCount = giftAnimGoods.getGiftTotalNum();

        // Only the sender card shows combo updates; the noble and atlas cards are not refreshed.
        if (sendGiftInfoView != null) {
            sendGiftInfoView.showGift(giftAnimGoods, currentGoods, giftPos, giftCount);
        }

        // The count has changed, so the bomb view is checked again with the new total.
        checkAndShowBomb2();
    }

    public int getCurrentCount() {
        return giftCount;
    }

    // 播放礼物动画，显示对应的礼物信息view
    public void startAnimation(GiftAnimPlayDataGoods giftAnimData,
                               DataGoods dataGoods,
                               boolean showBombFlag,
                               boolean enableAudio,
                               GiftAnimCallback animListener) {
        // Returns without calling any callback, since the callback has not been stored yet.
        if (giftAnimData == null) {
            AppLogger.i(logTag, "setGiftDataGoods() dataGoods is null, return!");
            return;
        }

        // State is stored before the resource lookup, so reports and listener callbacks can read
        // currentGoods and giftCount.
        this.giftAnimGoods = giftAnimData;
        this.showBombFlag = showBombFlag;
        this.quaviVioListener = animListener;
        giftCount = giftAnimData.getGiftTotalNum();

        this.enableAudio = enableAudio;
        currentGoods = dataGoods;
        // 动画播放底层需要的数据结构
        long giftAnimResId = getGiftAnimResId(currentGoods);
        this.lottieData = GoodsAnimUtil.findLottieByResId(giftAnimResId);
        // With no local resource no player is created and the callback gets onLoadFailed naming
        // the missing id.
        if (lottieData == null) {
            if (quaviVioListener != null) {
                quaviVioListener.onLoadFailed("startAnimation() not found this gift resources，giftAnimResId = " + giftAnimResId);
            }
            return;
        }
        // 创建动画播放view
        initQuaviVio(lottieData.getAnimSourceType());
        // 构建礼物数据源
        QuaviVioData giftQuaviVioData = buildQuaviVioData(currentGoods);
        quaviVioView.setAnimViewScaleType(ImageView.ScaleType.CENTER_CROP);
        quaviVioView.setEnableAudio(enableAudio);
        quaviVioView.playAnimation2(giftQuaviVioData, lottieData);
        // 展示礼物动画信息
        showGiftInfo(this.giftAnimGoods);
    }

    //****************************埋点*********start*******************

    /**
     * 礼物播放失败埋点上报
     *
     * @param playFailedCode    播放失败码
     * @param playFailedMessage 播放失败信息
     * @param animResourceType  动画资源类型 0是lottie 1是mp4
     */
    public void giftAnimPlayFailedReport(int playFailedCode, String playFailedMessage, int animResourceType) {
        // This report and the two below it are sent only when both lottieData and currentGoods are
        // set; otherwise they are skipped without a log.
        if (lottieData == null || currentGoods == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(8);
        map.put("goodid", String.valueOf(currentGoods.getId()));
        map.put("resource_id", String.valueOf(lottieData.getLottieId()));
        map.put("gift_anim_res_type", String.valueOf(animResourceType));
        //mp4播放动画开关状态
        map.put("gift_anim_mp4_switch_type", String.valueOf(AnimPlaySwitchManager.getInstance().isMp4PlayAllowed()));
        map.put("gift_anim_mp4_switch_type_code", String.valueOf(AnimPlaySwitchManager.getInstance().getPlaySwitchState()));
        map.put("failed_number_exceeds_limit", String.valueOf(AnimPlaySwitchManager.getInstance().isMp4FailSwitchOn()));

        map.put("play_failed_code", String.valueOf(playFailedCode));
        map.put("play_failed_message", String.valueOf(playFailedMessage));


        // Sent as event gift_anim_play_failed with type "3" on the "default" page.
        AnalyticsManager.getInstance().
                createEventBuilderForPage(context, "default", "gift_anim_play_failed")
                .setType("3")
                .setParams(map).report();
    }


    /**
     * 礼物播放全流程日志
     *
     * @param animResourceType 动画资源类型 0是lottie 1是mp4
     */
    public void giftAnimPlayReport(int animResourceType) {
        // Sent each time a player view is created, including the Lottie fallback.
        if (lottieData == null || currentGoods == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>(8);
        map.put("goodid", String.valueOf(currentGoods.getId()));
        map.put("resource_id", String.valueOf(lottieData.getLottieId()));
        map.put("gift_anim_res_type", String.valueOf(animResourceType));
        //mp4播放动画开关状态
        map.put("gift_anim_mp4_switch_type", String.valueOf(AnimPlaySwitchManager.getInstance().isMp4PlayAllowed()));
        map.put("gift_anim_mp4_switch_type_code", String.valueOf(AnimPlaySwitchManager.getInstance().getPlaySwitchState()));
        map.put("failed_number_exceeds_limit", String.valueOf(AnimPlaySwitchManager.getInstance().isMp4FailSwitchOn()));


        AnalyticsManager.getInstance().
                createEventBuilderForPage(context, "default", "gift_anim_play_start")
                .setType("3")
                .setParams(map).report();
    }


    private void reportPlaySuccess(int currentProgress) {
        if (lottieData == null || currentGoods == null) {
            return;
        }
        // Carries only the goods id, the progress value and the resource id.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("goodid", String.valueOf(currentGoods.getId()));
        map.put("gift_anim_res_type", String.valueOf(currentProgress));
        map.put("resource_id", String.valueOf(lottieData.getLottieId()));


        AnalyticsManager.getInstance().
                createEventBuilderForPage(context, "default",
                        "gift_anim_play_success")
                .setType("3")
                .setParams(map).report();

    }

    /**
     * 礼物动画播放失败->降级播放 埋点上报
     *
     * @param oldGiftAnimResId 降级前mp4的资源id
     * @param mp4DemotionResId 降级后的资源id
     * @param status           降级后的资源是否存在：1是 ：0否
     */
    private void reportPlayFailedDemotion(long oldGiftAnimResId, long mp4DemotionResId, String status) {
        // Unlike the other reports this one is always sent; goodid is left out when currentGoods
        // is null.
        HashMap<String, String> map = new HashMap<>(8);
        if (currentGoods != null) {
            map.put("goodid", String.valueOf(currentGoods.getId()));
        }
        //降级前mp4的资源id
        map.put("demotion_before_mp4_resource_id", String.valueOf(oldGiftAnimResId));
        //降级后lottie的资源id
        map.put("demotion_behind_lottie_resource_id", String.valueOf(mp4DemotionResId));
        //降级后对应lottie的资源是否存在：1是 ：0否
        map.put("play_failed_demotion_anim_res_exist", status);

        AnalyticsManager.getInstance().
                createEventBuilderForPage(context, "default", "gift_anim_play_failed_demotion_status")
                .setType("3")
                .setParams(map).report();
    }

    //****************************埋点******end**********************

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window stops the player and cancels the card animator, so no animation keeps
        // running on a detached view.
        dismissGiftAnimView();
    }

    @Override
    public void onExplodeAnimEnd() {
        // Closes only when a player exists and is idle; with no player, or while it still plays,
        // the bomb's end does nothing.
        if (quaviVioListener != null && quaviVioView != null && !quaviVioView.isPlaying()) {
            quaviVioListener.onClickClose();
        }
    }

}
