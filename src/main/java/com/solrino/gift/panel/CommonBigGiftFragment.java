/*
 * Plays a full-screen animation for one received big gift and removes itself when the animation
 * ends, fails or is closed. newInstance packs the goods and a music flag; onCreate reads them,
 * copies the display fields and dismisses at once if there are no goods. onCreateView fills the
 * sender and tip texts, then picks an animation: the goods' own lottie when it has one, otherwise
 * a lottie found for the same goods in the common tab of GiftListHolder, but only for a fixed set
 * of gift ids. updateTotalCount either raises the shown count or, when a hidden lottie is ready
 * for a new round, fades the view out and restarts the animation. Display success and failure are
 * written to the GiftResourceManager reporter.
 */
package com.solrino.gift.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.R;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataGoodsList;
import com.solrino.base.gift.GiftUtils;
import com.solrino.base.gift.data.GiftListHolder;
import com.solrino.base.gift.report.GiftReportRecord;
import com.solrino.base.gift.resource.GiftResourceManager;
import app.log.AppLogger;
import com.solrino.base.user.UserManager;
import com.solrino.base.utils.AnimatorSettingUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.gift.config.GiftConfig;
import com.solrino.gift.view.BigGiftLottieView;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.ArrayList;

/**
 * 三种大礼物的动画
 */

public class CommonBigGiftFragment extends BaseFragment implements View.OnClickListener {


    private static final String TAG = "CommonBigGiftFragment";
    /**
     * Bundle keys shared by newInstance and readArguments.
     */
    private static final String KEY_GOODS = "data_godds";
    private static final String KEY_PLAY_MUSIC = "play_gift_music";
    private Context context;

    private FrameLayout container;

    private BigGiftLottieView lottieView; // 播放lottie 动画的view
    private View rootView;

    private long giftId; // 礼物ID

    private String senderName; // 赠送人
    private String giftName; // 礼物名称
    private long round;

    private DataGoods goods;

    private DismissListener dismissListener;// 关闭监听

    private AnimationFinishListener animationListener;// 动画结束监听
    private boolean active = true;
    /**
     * 记录上次有出现隐藏礼物的 lun
     */
    private long lastRound;

    /**
     * 是否开启礼物动画配乐，默认true
     */
    private boolean playMusic = true;

    /**
     * 是否已经尝试过备用动画
     */
    private boolean fallbackTried = false;

    public static CommonBigGiftFragment newInstance(DataGoods goods, boolean playMusic){

        CommonBigGiftFragment commonFragment = new CommonBigGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_GOODS, goods);
        bundle.putBoolean(KEY_PLAY_MUSIC, playMusic);
        commonFragment.setArguments(bundle);

        return commonFragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();
        readArguments();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_gift_include_big_group, container, false);

        bindViews();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRootClickListener();
    }

    /**
     * Missing arguments or missing goods dismiss the page and leave goods null, and bindViews then
     * skips all view setup.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            goods = (DataGoods) arguments.getSerializable(KEY_GOODS);
            playMusic = arguments.getBoolean(KEY_PLAY_MUSIC, true);
            if(goods == null){
                dismiss();
                return;
            }else {
                giftId = goods.getId();
                senderName = goods.getOname();
                giftName = goods.getName();
                round = goods.getLun();
                // A count of 0 is raised to 1.
                if (goods.getCount() == 0) {
                    goods.setCount(1);
                }
                if (GiftUtils.supportsHiddenLottie(goods)
                        && goods.getHiddenLottieGiftResp() != null
                        && goods.getHiddenLottieGiftResp().getHiddenLottieId() > 0
                        && GiftResourceManager.getInstance().isResourceReady(goods.getHiddenLottieGiftResp().getHiddenLottieId())) {
                    // Recording the round here means a later updateTotalCount for the same round
                    // only updates the count and does not restart the animation.
                    lastRound = round;
                }
            }
        } else {
            dismiss();
            return;
        }
        DataLogin sendUser = goods.getSendUser();
        // Stays 0 when the goods carry no sender user.
        long senderUid = 0L;
        if(sendUser != null){
            senderUid = sendUser.getUid();
        }
        // GiftConfig.lottieDisabledTipShown is static, so the toast about disabled system
        // animations appears at most once per process. It shows only when the current user sent
        // the gift.
        if(!GiftConfig.lottieDisabledTipShown && senderUid == UserManager.getInstance().getLoginInfo().getUid()) {
            if (!AnimatorSettingUtils.isAnimationEnabled(getContext())) {
                ToastUtils.show(getString(R.string.lottie_animation_duration_zero));
                GiftConfig.lottieDisabledTipShown = true;
            }
        }
    }

    private void bindViews() {
        // Without goods readArguments has already dismissed this page; nothing is bound.
        if (goods == null) {
            return;
        }
        TextView sendBigGiftName = (TextView) rootView.findViewById(R.id.tv_send_big_gift_name);
        TextView sendBigGiftTips = (TextView) rootView.findViewById(R.id.tv_send_big_gift_tips);

        // When the goods carry no sender name, the sender user's nickname is used and written back
        // into the goods, so later readers of getOname see it too.
        if(TextUtils.isEmpty(senderName)){
            DataLogin sendUser = goods.getSendUser();
            if(sendUser != null){
                senderName = sendUser.getNickname();
                goods.setOname(senderName);
            }
        }
        sendBigGiftName.setText(senderName);

        String userName = "";
        DataLogin receiveUser = goods.getReceiveUser();
        if(receiveUser != null){
            userName = receiveUser.getNickname();
            // The receiver name is stored on the goods because onAnimationStart reads it back
            // through getGiftReceiverName.
            goods.setGiftReceiverName(userName);
        }
        userName = TextUtils.isEmpty(userName) ? ResourceUtils.getString(R.string.sub_title_anchor) : userName;

        // An empty receiver name has already fallen back to the anchor string above, so the format
        // argument is never empty.
        String sendTo = String.format(ResourceUtils.getString(R.string.live_send_gift_for_anchor), userName);

        if (!StringUtils.isEmpty(sendTo) && !StringUtils.isEmpty(giftName)) {
            SpannableString tipsSpanable = new SpannableString(sendTo + giftName);
            // Only the gift name is coloured. For a 12-character sendTo and a 5-character
            // giftName, the span covers 12 to 17.
            tipsSpanable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.live_color_feca50)), sendTo.length(),
                    sendTo.length() + giftName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sendBigGiftTips.setText(tipsSpanable);
        }
        rootView.findViewById(R.id.iv_living_close).setOnClickListener(this);

        container = (FrameLayout) rootView.findViewById(R.id.fl_view_container);

        // Runs after the texts are set. container must be assigned first because the animation
        // methods and the load-failure callback add views to it.
        startAnimation(container);

    }

    @Override
    public void onClick(View v) {
        // Both the close button and rootView use this handler, but only the close id acts. The
        // root listener makes rootView clickable, so taps on it are consumed and do not reach
        // views beneath.
        int i = v.getId();
        if (i == R.id.iv_living_close) {
            dismiss();
            if (animationListener != null) {
                animationListener.onFinished();
            }

        }
    }

    /**
     * Does nothing before a lottie view has been created.
     */
    public void setTotalCount(int count) {
        AppLogger.debug(TAG, "setTotalCount = " + count);
        if(lottieView != null) {
            lottieView.updateCount(count, false);
        }
    }

    /**
     * Swaps to the hidden animation only when the hidden lottie is supported, has a positive id,
     * its resource is ready and the round differs from lastRound. For example, with lastRound 4, a
     * call for round 5 fades and restarts, while a second call for round 5 only updates the count.
     * The new goods are stored first so the restart plays from them.
     */
    public void updateTotalCount(int count, long round, DataGoods goods) {
        AppLogger.debug(TAG, "setTotalCount = " + count);
        if (lottieView != null) {
            this.goods = goods;
            if (GiftUtils.supportsHiddenLottie(goods)
                && goods.getHiddenLottieGiftResp() != null
                && goods.getHiddenLottieGiftResp().getHiddenLottieId() > 0
                && GiftResourceManager.getInstance().isResourceReady(goods.getHiddenLottieGiftResp().getHiddenLottieId())
                && lastRound != round) {

                lastRound = round;
                // Fades the current view to transparent over one second before it is replaced.
                final ObjectAnimator animator = ObjectAnimator.ofFloat(lottieView, "alpha", 1f, 0f);
                animator.setDuration(1000);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Animated values may not hit exactly 0, so the view is swapped once the
                        // alpha is within 0.01 of 0. The listener then removes itself so the swap
                        // happens only once.
                        if (Math.abs((float) animation.getAnimatedValue() - 0f) < 0.01f) {
                            AppLogger.debug(TAG, "onAnimationUpdate load hidden gift");
                            // Drops the faded view. startAnimation then adds a new
                            // BigGiftLottieView, which starts fully opaque.
                            container.removeAllViews();
                            startAnimation(container);
                            animator.removeUpdateListener(this);
                        }
                    }
                });
                animator.start();

                // The count is not applied on this path; the restarted animation plays from the
                // updated goods.
                return;
            }

            lottieView.updateCount(count, false);
        }
    }

    public int getCurrentCount() {
        // Returns 1 before any lottie view exists.
        return (lottieView != null) ? lottieView.getCurrentCount() : 1;
    }

    public void setAnimationListener(AnimationFinishListener animationListener) {
        this.animationListener = animationListener;
    }

    public long getGiftId() {
        return giftId;
    }

    public long getRound() {
        return round;
    }

    public boolean isActive() {
        return active;
    }

    public String getSenderName() {
        return senderName;
    }

    public boolean isSelfSent() {
        // Reports false when there are no goods.
        return goods == null ? false : goods.isMySelfSendGift();
    }

    /**
     * Expects goods to be non-null. Both callers reach it only after goods have been read.
     */
    private void startAnimation(FrameLayout container) {

        if(goods.getLottieId() > 0) {
            startLottieAnimation(container);
        } else {
            startOtherGiftAnimation(container);
        }
    }

    private void startOtherGiftAnimation(FrameLayout container) {
        // Only these gift ids get a lookup in the common gift list; any other id is dismissed with
        // nothing shown.
        if(giftId == 1026 || giftId == 73 || giftId == 72 || giftId == 1065){

            AppLogger.debug(TAG, "startOtherGiftAnimation one of the three big gift, gift id: " + giftId);
            // 在礼物列表中找到一样的有动画的礼物开启
            DataGoodsList dataGoodsList = GiftListHolder.getInstance().getGoodsList();
            if (dataGoodsList == null || dataGoodsList.getTabGift() == null) {
                AppLogger.debug(TAG, "startOtherGiftAnimation dataGoodList is null");
                dismiss();
                return;
            }

            ArrayList<DataGoods> commonGoods = dataGoodsList.getTabGift().getCommon();
            // contains and indexOf match through DataGoods.equals. The matching list instance then
            // replaces goods, so its lottie id and data drive the animation.
            if(commonGoods.contains(goods)){
                int index = commonGoods.indexOf(goods);
                goods = commonGoods.get(index);
                if(goods.getLottieId() > 0){ // lottieId 不为0 才开启动画，否则直接关闭
                    startLottieAnimation(container);
                } else {
                    dismiss();
                    AppLogger.debug(TAG, "startOtherGiftAnimation three big gift, lottieID = 0！！！");
                }
            } else {
                dismiss();
            }

        } else {
            dismiss();
            AppLogger.debug(TAG, "startOtherGiftAnimationm id =" + giftId);
        }
    }

    private void setRootClickListener() {
        rootView.setOnClickListener(this);
    }


    private void startLottieAnimation(FrameLayout container) {
        if (goods == null)
            return;
        AppLogger.debug(TAG, "startLottieAnim");
        // Each call creates a new view filling the container, and that view replaces lottieView.
        lottieView = new BigGiftLottieView(context);

        FrameLayout.LayoutParams lottieLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(lottieView, lottieLayoutParams);

        // The animator listener handles start and end of playback; PlayListener handles load
        // failure and the end of play.
        lottieView.play(goods, playMusic,new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Callbacks can arrive after the fragment has been removed. They are skipped then
                // so that dismiss and the finish listener do not run twice.
                if(!isAdded()){
                    return;
                }
                dismiss();
                if (animationListener != null) {
                    animationListener.onFinished();
                }

                AppLogger.debug(TAG, "onAnimationEnd");

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                // Gift info is bound when playback starts, so the texts match the goods actually
                // playing. This also covers goods replaced by updateTotalCount or by the
                // common-list lookup.
                lottieView.bindGiftInfo(goods, senderName, giftName, goods.getGiftReceiverName(),false);

                if (goods != null) {
                    // A success record is reported only if the reporter already holds a record for
                    // this lottie id.
                    GiftReportRecord recordToModify = GiftResourceManager.getInstance().getReporter().findRecord(goods.getLottieId());
                    if (recordToModify != null) {
                        boolean isSelfSent = goods.getOid() == UserManager.getInstance().getLoginInfo().getUid();
                        recordToModify.setResult("1");
                        recordToModify.setDisplayType("2");
                        recordToModify.setSenderType(isSelfSent ? "12" : "13");

                        GiftResourceManager.getInstance().getReporter().report("gift_display_result", goods.getLottieId());
                    }
                }
            }
        }, new BigGiftLottieView.PlayListener() {

            @Override
            public void onLoadFailed(String failReason) {
                // The first load failure retries once through the fixed-id fallback. The failure is then
                // reported with its own result value and a reason prefixed to failReason.
                CommonBigGiftFragment.this.container.removeView(lottieView);
                if (!fallbackTried) {
                    fallbackTried = true;
                    startOtherGiftAnimation(CommonBigGiftFragment.this.container);
                } else {
                    dismiss();
                }
                if (goods != null) {
                    GiftReportRecord recordToModify = GiftResourceManager.getInstance().getReporter().findRecord(goods.getLottieId());
                    if (recordToModify != null) {
                        boolean isSelfSent = goods.getOid() == UserManager.getInstance().getLoginInfo().getUid();
                        recordToModify.setResult("2");
                        recordToModify.setDisplayType("2");
                        recordToModify.setFailReason("4_android_incomplete_" + failReason);
                        recordToModify.setSenderType(isSelfSent ? "12" : "13");
                        GiftResourceManager.getInstance().getReporter().report("gift_display_result", goods.getLottieId());
                    }
                }
            }

            @Override
            public void onPlayEnd() {
                // Same guard as onAnimationEnd, so a removed fragment neither dismisses again nor
                // notifies twice.
                if(!isAdded()){
                    return;
                }
                dismiss();
                if (animationListener != null) {
                    animationListener.onFinished();
                }
            }
        });

    }




    /**
     * Removal needs an attached fragment, a live activity and a fragment manager. If any is
     * missing, nothing is removed and the dismiss listener is not called.
     */
    public void dismiss() {
        if (isAdded() && getActivity() != null && !getActivity().isDestroyed() &&
                getFragmentManager() != null) {
            FragmentTransaction beginTransaction =
                    getFragmentManager().beginTransaction();
            beginTransaction.remove(this);
            // Commits even after the activity has saved its state, which can happen when an
            // animation ends while the activity is in the background.
            beginTransaction.commitAllowingStateLoss();

            // Notified only when the removal was actually committed.
            if(dismissListener != null){
                dismissListener.onDismiss();
            }
        }

    }

    /**
     * Called after playback ends or the close button is tapped, right after dismiss.
     */
    public interface AnimationFinishListener {
        void onFinished();
    }

    /**
     * Called from dismiss once the removal transaction is committed.
     */
    public interface DismissListener {
        void onDismiss();
    }

    public void setDismissListener(final DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDestroy() {
        // Listener references are dropped on destroy so callbacks do not reach their owners after
        // this fragment is gone.
        if (dismissListener != null) {
            dismissListener = null;
        }
        if (animationListener != null) {
            animationListener = null;
        }

        super.onDestroy();
    }
}
