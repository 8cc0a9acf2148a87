/*
 * Shows a bottom dialog that lets the user keep re-sending (combo) a gift right after it was first
 * sent, then reports the outcome when the dialog goes away. onCreate parses the argument bundle
 * and, if an IGiftOrderCreator is already attached, asks it to build the first double-hit data.
 * The main button sends one gift and the four preset buttons send the count on their "xN" label.
 * Each send first checks the unlock count, the gold balance or the backpack count, then restarts a
 * countdown and hands the order to the creator. The creator reports back through
 * DoubleHitResultCallback, which raises sendSuccessCount, and that count drives both the next
 * balance check and the balance pushed from onDestroy. When the countdown runs out with no further
 * send, the dialog removes itself; onDestroy then cancels animations, ends the send session and
 * emits tracking.
 */
package com.solrino.gift.panel.hit;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataComboInfo;
import com.solrino.data.gift.DataUnlockGift;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataPetGoodsResp;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.data.noble.DataNobleGIftItem;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.GiftPanelManager;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.gift.view.CircularSeekBar;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil;

import analytics3.AnalyticsUtil;

import app.appinit.AppResources;
import app.config7.SchemeUrls;
import app.log.AppLogger;
import app.pay.ConsumeReporter;

import account.ServiceHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import track.analytics.GiftTrackHelper;
import track.analytics.PkTrackParams;

import com.solrino.analytics.track.TrackNode;

/**
 * Subclasses supply the first double-hit type and the request page, and may parse extra arguments
 * or block sending. The class is its own click listener for the four combo views, a TrackNode that
 * fills tracking parameters, and the result callback that the order creator calls after each
 * order.
 */
public abstract class BigGiftDoubleHitBaseFragment extends DialogFragment
        implements View.OnClickListener, TrackNode, DoubleHitResultCallback {
    /**
     * Argument keys read in initData. Missing longs read as 0, except KEY_SUB_CONTENT_ID, which
     * reads as -1, and KEY_GIFT_NUM, which reads as 1.
     */
    public static final String KEY_RECEIVE_UID = "receive_uid";
    public static final String KEY_CURRENT_BALANCE = "current_balance";
    public static final String KEY_LUN = "lun";
    public static final String KEY_GIFT_NUM = "gift_num";
    public static final String KEY_CONTENT_ID = "content_id";
    public static final String KEY_SUB_CONTENT_ID = "subContent_id";
    public static final String KEY_ORDER_TYPE = "order_type";
    public static final String KEY_SERVICE_TIME = "service_time";
    public static final String TAG = "BigGiftDoubleHitBaseFragment";
    public static final String KEY_GIFT_DATA = "gift_data";
    /**
     * Length of the hidden-style entrance: the combo fan-out, the progress-ring scale-up and its
     * color change.
     */
    private static final int SHOW_ANIM_DURATION_MS = 800;
    /**
     * Passed unchanged into every order-creator call from this panel.
     */
    protected long lun;
    protected int orderType;
    protected long receiveUid;
    /**
     * Opening balance from the arguments. It is never lowered as gifts go out; the amount spent is
     * recomputed from sendSuccessCount each time.
     */
    protected long currentBalance;
    protected long contentId;
    protected long subContentId;
    protected DataGoods goods;
    /**
     * Length of the pulse played on each tap of the main button.
     */
    private static final int SCALE_ANIM_DURATION_MS = 300;
    /**
     * Number of countdown ticks. With the 400 ms first delay and 60 ms per tick, the 61st run,
     * about 4000 ms after the last send, takes the tick past 60 and dismisses the panel.
     */
    private static final int MAX_PROGRESS = 60;
    /**
     * One full turn of the hidden-style background; the turn repeats until onDestroy cancels it.
     */
    private static final int ROTATION_DURATION_MS = 3700;
    /**
     * Set through setGiftOrderCreator. While it is null, no first data is built and no send
     * reaches an order.
     */
    private IGiftOrderCreator giftOrderCreator;
    private long serviceTime;
    /**
     * Starts at the gift_num argument and grows in the success callbacks by each confirmed count,
     * so it is the running total including the opening send.
     */
    private int sendSuccessCount;
    /**
     * Copy of the starting sendSuccessCount. sendSuccessCount minus this value is the number of
     * gifts confirmed inside this panel.
     */
    private int originalFirstLunCount;
    /**
     * True for a DataBackpackItem that is not a DataNobleGIftItem. It routes every send to the
     * count-based path and keeps onDestroy from deducting gold.
     */
    private boolean isBackpackGift;

    /**
     * Count of the most recent tap: 1 for the main button, the label value for a combo button.
     * Read only by fillTrackExtensionParams.
     */
    private int selectedNum = 1;

    /**
     * The four preset-count buttons. initView fills them in order with the configured combo
     * numbers as "x" plus the number.
     */
    private TextView comboView0;
    private TextView comboView1;
    private TextView comboView2;
    private TextView comboView3;

    private ImageView doubleHitButton;
    private CircularSeekBar progressBar;

    /**
     * Background behind the main button. It is only made visible and animated once the hidden
     * style is switched on.
     */
    private ImageView doubleHitBg;
    private ImageView effectImage;

    /**
     * Kept as fields so onDestroy can remove listeners and cancel whatever is still running.
     */
    private AnimatorSet entranceAnimatorSet;
    private AnimatorSet bgAnimatorSet;
    private ObjectAnimator btnRotateAnimator;

    /**
     * Current countdown tick, shared by startProgressCountdown, which resets it, and
     * progressRunnable, which advances it.
     */
    int progress = 0;

    /**
     * Non-null while the limit-time dialog is up. showLimitTimeDialog uses it to avoid stacking
     * dialogs, and the confirm button clears it.
     */
    CommonUseDialog limitTimeDialog;
    private CommonUseDialog notEnoughDialog;
    /**
     * Host-supplied action for the confirm button of the gift-shortage dialog. It runs at most
     * once and is cleared by either button.
     */
    private CommonUseDialog.OnConfirmClickListener notEnoughClickListener;
    private AnimatorSet scaleAnimatorSet;
    /**
     * Built once on the first tap and reused by every later pulse: two animators for the button,
     * four for the effect image and background.
     */
    private ObjectAnimator[] buttonScaleAnimators;
    private ObjectAnimator[] bgScaleAnimators;
    /** 埋点：是否点过combo按钮 */
    private boolean hasClickedCombo = false;
    /** 是否已切换隐藏样式UI */
    private boolean isHiddenStyle;

    private String getCurrentPageId() {
        BaseActivity baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null) {
            return baseActivity.getCurrentPageId();
        }
        return null;
    }

    /**
     * Turns a combo label into a count by dropping "x" and parsing the rest, so "x66" sends 66. A
     * blank label, or one that is only "x", returns before anything is sent or recorded except
     * hasClickedCombo.
     */
    private void sendComboCount(TextView view) {
        hasClickedCombo = true;
        String btnText = (String) view.getText();
        if (StringUtils.isBlank(btnText)) {
            return;
        }
        String s = btnText.replace("x", "");
        if (StringUtils.isBlank(s)) {
            return;
        }
        int count = Integer.parseInt(s);
        if (count > 0) {
            // Set before the limit check, so tracking still sees the tapped count when the send is
            // refused.
            selectedNum = count;
            DataGoods selectGoods = goods;
            if (selectGoods == null) {
                return;
            }
            // A limit of 0 means no cap. Any other limit refuses counts above it: with a limit of
            // 50, tapping x66 shows the toast and returns. A limit of -1 refuses every positive
            // count and the toast shows 0.
            int maxSendCount = selectGoods.getGiftNumLimit();
            if (maxSendCount != 0 && count > maxSendCount) {
                AppLogger.common(
                        TAG,
                        "select count > max count ,"
                                + " big gift double hit  send gift "
                                + selectGoods.getName()
                                + "_"
                                + selectGoods.getId()
                                + " return ; maxSendCount:"
                                + maxSendCount
                                + " selectGiftNum:"
                                + count);
                ToastUtils.show4(
                        String.format(
                                ResourceUtils.getString(R.string.gift_num_limit_exceeded_toast),
                                selectGoods.getName(),
                                maxSendCount == -1 ? 0 : maxSendCount));
                return;
            }
            // Backpack items spend their own stock, and everything else spends gold.
            if (isBackpackGift) {
                sendBackpackGift(selectGoods, count, true);
            } else {
                sendBigGift(selectGoods, count, true);
            }
        }
    }

    /**
     * Checks the unlock count and the gold balance against everything already confirmed, then
     * restarts the countdown and asks the creator for an order. btnShowFloor is true for
     * combo-button sends and false for the main button.
     */
    private void sendBigGift(
            DataGoods selectGoods, final int currentSelectNum, boolean btnShowFloor) {
        if (selectGoods == null) {
            AppLogger.common(TAG, "selectGoods is null");
            return;
        }
        // 判断是否为限时礼物，从弹框完成拦截
        if (selectGoods.isSenderLimitTimeGoods()) {
            DataUnlockGift unlockGift = selectGoods.getDataUnlockGift();
            if (unlockGift != null) {
                // The total includes the opening send. With an unlock count of 10,
                // sendSuccessCount 8 and a selection of 3, the total is 11, so the dialog shows
                // and nothing is sent.
                int willSendTotalCount = sendSuccessCount + currentSelectNum;
                if (unlockGift.getCount() < willSendTotalCount) {
                    showLimitTimeDialog();
                    AppLogger.common(
                            TAG,
                            "send gift fail in double click scene,"
                                    + " times not enough,"
                                    + " times : "
                                    + unlockGift.getCount()
                                    + "willSendTotalCount:"
                                    + willSendTotalCount);
                    return;
                }
            }
        }
        long singlePrice = (long) selectGoods.getPrice();
        long willSpendBalance = singlePrice * currentSelectNum;
        // Counts only gifts confirmed in this panel, because the opening send was paid before the
        // panel opened. Orders whose success callback has not arrived yet are not in
        // sendSuccessCount.
        long hasSpendBalance = singlePrice * (sendSuccessCount - originalFirstLunCount);
        long curBalance = currentBalance;
        AppLogger.common(
                TAG,
                "single price："
                        + singlePrice
                        + " ,"
                        + " select number："
                        + currentSelectNum
                        + " ,"
                        + "this will spend balance："
                        + willSpendBalance
                        + " , "
                        + "has send balance："
                        + hasSpendBalance
                        + " ,"
                        + "cur balance："
                        + (curBalance - hasSpendBalance - willSpendBalance));
        // With balance 1000, price 100, baseline 1 and sendSuccessCount 4, hasSpendBalance is 300.
        // Selecting 3 leaves 400 and sends; selecting 10 gives 1000 - 1300 < 0 and opens the
        // dialog with 1000 as the refused cost.
        if (currentBalance - (hasSpendBalance + willSpendBalance) < 0) {
            showBalanceNotEnoughDialog(willSpendBalance);
            return;
        }
        // The countdown is restarted before the order is placed, so every accepted tap gives the
        // user a fresh window. When canSendGift is false, the countdown is not restarted either.
        if (canSendGift() && getGiftOrderCreator() != null) {
            startProgressCountdown();
            // Hidden-lottie goods take the hidden entrance. The final argument is false here and
            // true in sendBackpackGift.
            if (GoodsAnimUtil.isHiddenLottieEligible(selectGoods)) {
                getGiftOrderCreator()
                        .createDoubleHitHiddenGiftOrderEntrance(
                                lun, btnShowFloor, currentSelectNum, currentBalance, false);
            } else {
                getGiftOrderCreator()
                        .createDoubleHitBigGiftOrderEntrance(
                                lun, btnShowFloor, currentSelectNum, currentBalance, false);
            }
        }
    }

    /**
     * Returns while a previous limit dialog is still showing, so rapid taps produce one dialog. It
     * also returns without a context, when the fragment is not attached.
     */
    private void showLimitTimeDialog() {
        if (getContext() == null) {
            AppLogger.common(TAG, "getContext() is null");
            return;
        }
        if (limitTimeDialog != null && limitTimeDialog.isShowing()) {
            return;
        }
        limitTimeDialog = new CommonUseDialog(getContext());
        limitTimeDialog
                .setMessge(R.string.gift_send_limit_time_send_fail_tip)
                .justShowConfirmBtn()
                .hideTitleView()
                .setConfirmBtnText(R.string.live_i_know)
                .setConfirmClickListener(
                        new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                // Clearing the field lets the next shortage build a fresh dialog.
                                limitTimeDialog = null;
                            }
                        })
                .show();
    }

    /**
     * Count-based twin of sendBigGift. The cast assumes callers only reach it when isBackpackGift
     * is true, which also means goods is a DataBackpackItem.
     */
    private void sendBackpackGift(
            DataGoods selectGoods, final int currentSelectNum, boolean btnShowFloor) {
        if (selectGoods == null) {
            return;
        }
        DataBackpackItem backpackItem = (DataBackpackItem) selectGoods;
        int restCount = backpackItem.getNum();
        int hasSpendCount = (sendSuccessCount - originalFirstLunCount);
        long willSpendCount = currentSelectNum;
        // With 5 items at opening, baseline 1 and sendSuccessCount 3, hasSpendCount is 2.
        // Selecting 4 gives 5 - 6 = -1, which takes the shortage branch.
        long curCount = restCount - (willSpendCount + hasSpendCount);

        AppLogger.common(
                TAG,
                "restCount："
                        + restCount
                        + " selectCount："
                        + currentSelectNum
                        + " will"
                        + " spend"
                        + " count："
                        + willSpendCount
                        + " has spend count："
                        + hasSpendCount
                        + " cur count："
                        + curCount);

        // 礼物数量不足提示
        if (curCount < 0) {
            // Items with type id 60 get a toast; all others get the shortage dialog. Both branches
            // close the panel.
            if (backpackItem.getTypeId() == 60) {
                ToastUtils.show4(getString(R.string.gift_gift_not_enough));
                dismissFragment();
            } else {
                showGiftNotEnoughDialog();
                dismissFragment();
            }
            return;
        }
        if (canSendGift() && getGiftOrderCreator() != null) {
            startProgressCountdown();
            if (GoodsAnimUtil.isHiddenLottieEligible(selectGoods)) {
                getGiftOrderCreator()
                        .createDoubleHitHiddenGiftOrderEntrance(
                                lun, btnShowFloor, currentSelectNum, currentBalance, true);
            } else {
                getGiftOrderCreator()
                        .createDoubleHitBigGiftOrderEntrance(
                                lun, btnShowFloor, currentSelectNum, currentBalance, true);
            }
        }
    }

    /**
     * Pulses the tapped control down to 0.9 and back. The previous pulse is ended, jumping it to
     * its final values, and cancelled, so rapid taps restart cleanly from full size.
     */
    private void playButtonScaleAnimation() {
        if (scaleAnimatorSet != null) {
            scaleAnimatorSet.end();
            scaleAnimatorSet.cancel();
        }
        scaleAnimatorSet = new AnimatorSet();
        if (buttonScaleAnimators == null) {
            buttonScaleAnimators = new ObjectAnimator[2];
            ObjectAnimator scaleXAnimator =
                    ObjectAnimator.ofFloat(doubleHitButton, "scaleX", 1f, 0.9f, 1f);
            ObjectAnimator scaleYAnimator =
                    ObjectAnimator.ofFloat(doubleHitButton, "scaleY", 1f, 0.9f, 1f);
            buttonScaleAnimators[0] = scaleXAnimator;
            buttonScaleAnimators[1] = scaleYAnimator;
            bgScaleAnimators = new ObjectAnimator[4];
            ObjectAnimator scaleXAnimator2 =
                    ObjectAnimator.ofFloat(effectImage, "scaleX", 1f, 0.9f, 1f);
            ObjectAnimator scaleYAnimator2 =
                    ObjectAnimator.ofFloat(effectImage, "scaleY", 1f, 0.9f, 1f);
            ObjectAnimator scaleXAnimator3 =
                    ObjectAnimator.ofFloat(doubleHitBg, "scaleX", 0.88f, 0.7f, 0.88f);
            ObjectAnimator scaleYAnimator3 =
                    ObjectAnimator.ofFloat(doubleHitBg, "scaleY", 0.77f, 0.7f, 0.77f);
            bgScaleAnimators[0] = scaleXAnimator2;
            bgScaleAnimators[1] = scaleYAnimator2;
            bgScaleAnimators[2] = scaleXAnimator3;
            bgScaleAnimators[3] = scaleYAnimator3;
        }
        // After the switch to the hidden style, the pulse moves from the button to the effect
        // image and background. The choice is made on every tap, so the switch takes effect on the
        // next tap.
        if (isHiddenStyle) {
            scaleAnimatorSet.playTogether(bgScaleAnimators);
        } else {
            scaleAnimatorSet.playTogether(buttonScaleAnimators);
        }
        scaleAnimatorSet.setDuration(SCALE_ANIM_DURATION_MS);
        scaleAnimatorSet.start();
    }

    /**
     * Restarts the countdown from 0. Removing the pending runnable first keeps two tick chains
     * from advancing progress together, which would halve the time left.
     */
    private void startProgressCountdown() {
        progress = 0;
        if (progressBar != null) {
            progressBar.setMax(MAX_PROGRESS);
            if (null != progressRunnable) {
                progressBar.removeCallbacks(progressRunnable);
            }
            long duration = 400;
            progressBar.postDelayed(progressRunnable, duration);
        }
    }

    /**
     * Each run draws the current tick, advances it and reposts itself every 60 ms until the tick
     * passes MAX_PROGRESS, then closes the panel. The null check makes a run that was already
     * dispatched do nothing after onDestroy has dropped the view.
     */
    public Runnable progressRunnable =
            new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null) {
                        progressBar.setProgress(progress);
                        progress++;
                        if (progress <= MAX_PROGRESS) {
                            progressBar.postDelayed(progressRunnable, 60);
                        } else {
                            dismissFragment();
                        }
                    }
                }
            };

    /**
     * Acts only while the fragment is visible. It dismisses the dialog, then removes the fragment
     * with state loss allowed, so a countdown ending after the activity saved its state does not
     * throw.
     */
    private void dismissFragment() {
        if (isVisible()) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
            if (getFragmentManager() == null) {
                return;
            }
            FragmentTransaction trans = getFragmentManager().beginTransaction();
            trans.remove(this);
            trans.commitAllowingStateLoss();
        }
    }

    /**
     * Arguments are parsed here rather than in onCreateView, so goods is already set when initView
     * reads it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_LibraryDialog);

        initData();
    }

    /**
     * Reads every argument, records the baseline count, and lets the subclass read its own keys
     * before the first double-hit data is built. That data is built only if setGiftOrderCreator
     * ran before onCreate and goods is present.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            goods = (DataGoods) bundle.getSerializable(KEY_GIFT_DATA);
            isBackpackGift = goods instanceof DataBackpackItem && !(goods instanceof DataNobleGIftItem) ;
            receiveUid = bundle.getLong(KEY_RECEIVE_UID);
            currentBalance = bundle.getLong(KEY_CURRENT_BALANCE);
            lun = bundle.getLong(KEY_LUN);

            contentId = bundle.getLong(KEY_CONTENT_ID);
            subContentId = bundle.getLong(KEY_SUB_CONTENT_ID, -1);
            orderType = bundle.getInt(KEY_ORDER_TYPE);

            serviceTime = bundle.getLong(KEY_SERVICE_TIME);
            // An absent gift_num counts as a single opening gift.
            sendSuccessCount = bundle.getInt(KEY_GIFT_NUM, 1);
            originalFirstLunCount = sendSuccessCount;
            onExtraArgumentsParsed(bundle);

            AppLogger.common(
                    TAG,
                    "current balance = "
                            + currentBalance
                            + "send success count = "
                            + sendSuccessCount);

            if (getGiftOrderCreator() != null && goods != null) {
                getGiftOrderCreator()
                        .createFirstDoubleHitGiftData(
                                goods,
                                lun,
                                true,
                                receiveUid,
                                orderType,
                                sendSuccessCount,
                                serviceTime,
                                getFirstDoubleHitType(),
                                contentId,
                                subContentId,
                                getRequestPage());
            }
        }
    }

    /**
     * Passed through to createFirstDoubleHitGiftData.
     */
    protected abstract int getFirstDoubleHitType();

    protected abstract String getRequestPage();

    protected int getExtraType() {
        return 0;
    }

    /**
     * Hook called after the base keys are read and before the first data is built, so anything it
     * parses is in place by then.
     */
    protected void onExtraArgumentsParsed(Bundle bundle) {
        // 子类提供实现，解析额外的参数
    }

    /**
     * Gate checked before each order. Returning false blocks sending and also skips the countdown
     * restart for that tap.
     */
    protected boolean canSendGift() {
        return true;
    }

    /**
     * Pins the dialog window to the bottom edge at full width and content height, with fade
     * animations. Returns early when no dialog or window exists.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.live_LibraryAnimFade);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedState) {
        View view = inflater.inflate(R.layout.fragment_gift_double_hit, container, false);
        initView(view);
        return view;
    }

    /**
     * Finds the views, applies the awake recolor, labels the combo buttons, wires the clicks and
     * starts the first countdown. With no goods, none of this happens.
     */
    private void initView(View view) {
        if (goods == null) {
            return;
        }
        comboView0 = view.findViewById(R.id.tv_double_hit_fragment_count0);
        comboView1 = view.findViewById(R.id.tv_double_hit_fragment_count1);
        comboView2 = view.findViewById(R.id.tv_double_hit_fragment_count2);
        comboView3 = view.findViewById(R.id.tv_double_hit_fragment_count3);
        doubleHitButton = view.findViewById(R.id.civ_double_hit);
        progressBar = view.findViewById(R.id.progress_circular);
        doubleHitBg = view.findViewById(R.id.civ_double_hit_bg);
        effectImage = view.findViewById(R.id.civ_double_hit_effect);

        // Awake-style goods restyle all four combo buttons, the progress ring and the main button
        // before any label is set.
        if (goods.isGoodsEnableAwakeStyle() && getContext() != null) {
            comboView0.setBackgroundResource(R.drawable.gift_double_hit_awake_count);
            comboView0.setTextColor(ContextCompat.getColor(getContext(), R.color.gift_color_D5F5FF));

            comboView1.setBackgroundResource(R.drawable.gift_double_hit_awake_count);
            comboView1.setTextColor(ContextCompat.getColor(getContext(), R.color.gift_color_D5F5FF));
            comboView2.setBackgroundResource(R.drawable.gift_double_hit_awake_count);
            comboView2.setTextColor(ContextCompat.getColor(getContext(), R.color.gift_color_D5F5FF));
            comboView3.setBackgroundResource(R.drawable.gift_double_hit_awake_count);
            comboView3.setTextColor(ContextCompat.getColor(getContext(), R.color.gift_color_D5F5FF));

            progressBar.setCircleColor(getContext().getColor(R.color.gift_color_E8F2FF));
            doubleHitButton.setBackgroundResource(R.drawable.gift_double_hit_button);
        }

        // Keeps only numbers greater than 1, because the main button already sends a single gift.
        // A list of 1, 66, 199, 520 and 1314 labels the buttons x66, x199, x520 and x1314.
        List<Integer> comboInfos = new ArrayList<>();
        for (int i = 0; i < goods.getComboInfoList().size(); i++) {
            DataComboInfo comboInfo = goods.getComboInfoList().get(i);
            if (comboInfo.getNumber() > 0 && comboInfo.getNumber() != 1) {
                comboInfos.add(comboInfo.getNumber());
            }
        }

        if (comboInfos.size() > 0) {
            // Only the first four kept numbers are shown; any further ones are ignored, and slots
            // with no number keep their inflated text.
            for (int i = 0; i < comboInfos.size(); i += 1) {
                if (i == 0) {
                    comboView0.setText("x" + comboInfos.get(i));
                } else if (i == 1) {
                    comboView1.setText("x" + comboInfos.get(i));
                } else if (i == 2) {
                    comboView2.setText("x" + comboInfos.get(i));
                } else if (i == 3) {
                    comboView3.setText("x" + comboInfos.get(i));
                }
            }
        }
        // The main button always sends one gift, with btnShowFloor false. The pulse plays even
        // when the send was refused by a limit check.
        doubleHitButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hasClickedCombo = true;
                        selectedNum = 1;
                        if (goods != null) {
                            if (isBackpackGift) {
                                sendBackpackGift(goods, selectedNum, false);
                            } else {
                                sendBigGift(goods, selectedNum, false);
                                AnalyticsUtil.logPageStart(getContext(), "click_gift_combo");
                            }
                        }
                        playButtonScaleAnimation();
                    }
                });

        comboView0.setOnClickListener(this);
        comboView1.setOnClickListener(this);
        comboView2.setOnClickListener(this);
        comboView3.setOnClickListener(this);
        // Started at open, so the panel closes about four seconds after appearing if nothing is
        // tapped.
        startProgressCountdown();

        // Eligible goods switch to the hidden style right away, and changeDoubleHitUi emits the
        // show event itself with ishidden 1. Otherwise the show event is emitted here with
        // ishidden 0.
        if (isChangeUi(goods)) {
            changeDoubleHitUi();
        } else {
            Map<String, String> extMap = new HashMap<>(2);
            extMap.put("ishidden", "0");
            Map<String, String> pageExtMap = new HashMap<>(2);
            pageExtMap.put("userType", GiftTrackHelper.getInstance().getSourceId());
            pageExtMap.put(
                    "fromType", String.valueOf(GiftTrackHelper.getInstance().getSourceType()));
            GiftTrackHelper.getInstance()
                    .trackEvent(
                            this,
                            getContext(),
                            "comboBtn_show",
                            "default",
                            "3",
                            pageExtMap,
                            extMap);
        }
    }

    /**
     * Static, so callers can decide on the hidden style without an instance. It needs all three:
     * eligibility, a hidden-lottie response and a positive hidden resource id.
     */
    public static boolean isChangeUi(DataGoods goods) {
        return GoodsAnimUtil.isHiddenLottieEligible(goods)
                && goods.getHiddenLottieGiftResp() != null
                && GoodsAnimUtil.getHiddenResourceId(goods.getHiddenLottieGiftResp()) > 0;
    }

    /**
     * Also reachable as a callback from the order creator. The guards drop calls on a detached
     * fragment and any second call after the style is already hidden.
     */
    @Override
    public void changeDoubleHitUi() {
        if (!isAdded() || isDetached()) {
            return;
        }
        if (isHiddenStyle) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        AppLogger.common(TAG, "change hidden double panel style");
        // The ring fades from its normal color to white; awake goods start from their lighter ring
        // color instead.
        int defaultColor = getContext().getColor(R.color.color_FFDD6F);
        if (goods != null && goods.isGoodsEnableAwakeStyle()) {
            defaultColor = getContext().getColor(R.color.gift_color_E8F2FF);
        }
        progressBar.animateCircleColor(defaultColor, Color.WHITE, SHOW_ANIM_DURATION_MS);
        List<TextView> comboViews = new ArrayList<>();
        List<Animator> comboAnimators = new ArrayList<>();
        comboViews.add(comboView0);
        comboViews.add(comboView1);
        comboViews.add(comboView2);
        comboViews.add(comboView3);

        // Each of the four combo buttons fades in from half opacity.
        for (int i = 0; i < comboViews.size(); i++) {
            comboAnimators.add(ObjectAnimator.ofFloat(comboViews.get(i), "alpha", 0.5f, 1f));
        }

        // TRANSLATION
        int combo0MoveX = DensityUtils.dp2px(getContext(), 9);
        int combo1MoveY = DensityUtils.dp2px(getContext(), 4);
        int combo1MoveX = DensityUtils.dp2px(getContext(), 8);

        comboAnimators.add(ObjectAnimator.ofFloat(comboView0, "translationX", -combo0MoveX));

        ObjectAnimator combo1MoveXAnimator =
                ObjectAnimator.ofFloat(comboView1, "translationX", -combo1MoveY);
        ObjectAnimator combo1MoveYAnimator =
                ObjectAnimator.ofFloat(comboView1, "translationY", -combo1MoveX);

        comboAnimators.add(combo1MoveXAnimator);
        comboAnimators.add(combo1MoveYAnimator);

        ObjectAnimator combo2MoveXAnimator =
                ObjectAnimator.ofFloat(comboView2, "translationX", combo1MoveY);
        ObjectAnimator combo2MoveYAnimator =
                ObjectAnimator.ofFloat(comboView2, "translationY", -combo1MoveX);

        comboAnimators.add(combo2MoveXAnimator);
        comboAnimators.add(combo2MoveYAnimator);

        comboAnimators.add(ObjectAnimator.ofFloat(comboView3, "translationX", combo0MoveX));

        // The progress ring grows by 20 percent alongside the fan-out.
        ObjectAnimator progressScaleAnimatorX =
                ObjectAnimator.ofFloat(progressBar, "scaleX", 1f, 1.2f);

        ObjectAnimator progressScaleAnimatorY =
                ObjectAnimator.ofFloat(progressBar, "scaleY", 1f, 1.2f);

        comboAnimators.add(progressScaleAnimatorX);
        comboAnimators.add(progressScaleAnimatorY);

        // Button-style transition
        Resources resources = getContext().getResources();
        // Background swaps are applied at once, not animated; only the motion, alpha and ring
        // scale run over SHOW_ANIM_DURATION_MS.
        comboView0.setBackground(
                resources.getDrawable(R.drawable.gift_kl_bg_gift_double_btn_small, null));
        comboView1.setBackground(
                resources.getDrawable(R.drawable.gift_kl_bg_gift_double_btn_small, null));
        comboView2.setBackground(
                resources.getDrawable(R.drawable.gift_kl_bg_gift_double_btn_small, null));
        comboView3.setBackground(
                resources.getDrawable(R.drawable.gift_kl_bg_gift_double_btn_small, null));

        // Plays the frame animation once on the background while the entrance set runs.
        doubleHitBg.setVisibility(View.VISIBLE);
        doubleHitBg.setBackground(getContext().getDrawable(R.drawable.anim_gift_double_btn));
        AnimationDrawable drawable = (AnimationDrawable) doubleHitBg.getBackground();
        drawable.setOneShot(true);
        drawable.start();

        entranceAnimatorSet = new AnimatorSet();
        entranceAnimatorSet.playTogether(comboAnimators);
        entranceAnimatorSet.setDuration(SHOW_ANIM_DURATION_MS);
        entranceAnimatorSet.start();
        // When the entrance ends, the frames are stopped and the effect image is shown. The
        // background then shrinks to its 0.88 by 0.77 resting scale, gets its light drawable, and
        // starts rotating without end.
        entranceAnimatorSet.addListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        drawable.stop();

                        effectImage.setVisibility(View.VISIBLE);
                        doubleHitBg.setBackground(null);
                        ObjectAnimator bgScaleAnimatorX =
                                ObjectAnimator.ofFloat(doubleHitBg, "scaleX", 0.88f);
                        ObjectAnimator bgScaleAnimatorY =
                                ObjectAnimator.ofFloat(doubleHitBg, "scaleY", 0.77f);

                        bgAnimatorSet = new AnimatorSet();
                        bgAnimatorSet.playTogether(bgScaleAnimatorX, bgScaleAnimatorY);

                        bgAnimatorSet.addListener(
                                new Animator.AnimatorListener() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {}

                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // The light drawable is applied only after the shrink
                                        // finishes, so it appears at the resting size.
                                        doubleHitBg.setBackground(
                                                getContext()
                                                        .getResources()
                                                        .getDrawable(
                                                                R.drawable
                                                                        .gift_kl_bg_gift_double_btn_light,
                                                                null));
                                    }

                                    @Override
                                    public void onAnimationCancel(Animator animation) {}

                                    @Override
                                    public void onAnimationRepeat(Animator animation) {}
                                });

                        bgAnimatorSet.start();

                        // Linear, so the turn speed stays constant, one turn per
                        // ROTATION_DURATION_MS. Only onDestroy stops it.
                        btnRotateAnimator =
                                ObjectAnimator.ofFloat(doubleHitBg, "rotation", 0, 360);
                        btnRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        btnRotateAnimator.setDuration(ROTATION_DURATION_MS);
                        btnRotateAnimator.setInterpolator(new LinearInterpolator());
                        btnRotateAnimator.start();

                        // Dropping the listener makes the end-of-entrance work run a single time.
                        entranceAnimatorSet.removeAllListeners();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
        // Set after the animations start. It blocks re-entry and moves the tap pulse onto the
        // background views.
        isHiddenStyle = true;
        Map<String, String> extMap = new HashMap<>(2);
        extMap.put("ishidden", "1");
        Map<String, String> pageExtMap = new HashMap<>(2);
        pageExtMap.put("userType", GiftTrackHelper.getInstance().getSourceId());
        pageExtMap.put("fromType", String.valueOf(GiftTrackHelper.getInstance().getSourceType()));
        GiftTrackHelper.getInstance()
                .trackEvent(
                        this,
                        getContext(),
                        "comboBtn_show",
                        "default",
                        "3",
                        pageExtMap,
                        extMap);
    }

    /**
     * State 1 means the last tapped count times the price exceeds the opening balance. With price
     * 100, selection 66 and balance 5000, 6600 > 5000 gives 1. Casting both to long keeps the
     * product from overflowing int.
     */
    @Override
    public void fillTrackExtensionParams(Map<String, String> params) {
        if (goods != null && goods.getPrice() > 0) {
            // 1：余额不足
            int state =
                    (((long) selectedNum * (long) goods.getPrice()) > currentBalance) ? 1 : 0;
            params.put("sendgiftstate", String.valueOf(state));
        }
    }

    @Override
    public void fillTrackObjectParams(Map<String, String> params) {
        // When defaultCheckId is 5, the backpack sub-tab index is reported as tabId instead of
        // defaultCheckId.
        if (BaseGiftPanelFragment.defaultCheckId == 5) {
            params.put("tabId", String.valueOf(BaseGiftPanelFragment.selectBackpackSubIndex));
        } else {
            params.put("tabId", String.valueOf(BaseGiftPanelFragment.defaultCheckId));
        }
        params.put("watchType", GiftTrackHelper.getInstance().isFlag() ? "1" : "0");
        if (goods != null) {
            params.put("user", String.valueOf(receiveUid));
            params.put("goodid", String.valueOf(goods.getId()));
            // The running total, including the opening send.
            params.put("giftnum", String.valueOf(sendSuccessCount));
            params.put("giftvalue", String.valueOf(goods.getPrice()));
            params.put("typeId", String.valueOf(goods.getTypeId()));
        }
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (dataLogin != null) {
            params.put("uidgrade", String.valueOf(dataLogin.getLevel()));
        }
    }

    @Override
    public void fillTrackObjectParamsForDevelop(Map<String, String> params) {
        if (goods != null) {
            params.put("itemType", GiftTrackHelper.getInstance().getGoodsType(goods));
            params.put("goodSize", "1");
            params.put("goodid", String.valueOf(goods.getId()));
            params.put("count", String.valueOf(sendSuccessCount));
            params.put("isDoubleHit", "1");
            params.put("sizeType", String.valueOf(goods.getSizeType()));
        }
        // The same defaultCheckId value of 5 is what reports isBackpack as 1.
        if (BaseGiftPanelFragment.defaultCheckId == 5) {
            params.put("isBackpack", "1");
        } else {
            params.put("isBackpack", "0");
        }
    }

    public IGiftOrderCreator getGiftOrderCreator() {
        return giftOrderCreator;
    }

    /**
     * Each combo view logs its own fixed event name with the goods id, then sends the count parsed
     * from its label. The event name stays the same even when the label shows a different number.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_double_hit_fragment_count0) {
            if (goods != null) {
                AnalyticsUtil.logEventDetail(
                        AppResources.getInstance().getContext(),
                        "click_gift_66",
                        goods.getId() + "");
            }
            sendComboCount(comboView0);

        } else if (i == R.id.tv_double_hit_fragment_count1) {
            if (goods != null) {
                AnalyticsUtil.logEventDetail(
                        AppResources.getInstance().getContext(),
                        "click_gift_199",
                        goods.getId() + "");
            }
            sendComboCount(comboView1);

        } else if (i == R.id.tv_double_hit_fragment_count2) {
            if (goods != null) {
                AnalyticsUtil.logEventDetail(
                        AppResources.getInstance().getContext(),
                        "click_gift_520",
                        goods.getId() + "");
            }
            sendComboCount(comboView2);

        } else if (i == R.id.tv_double_hit_fragment_count3) {
            if (goods != null) {
                AnalyticsUtil.logEventDetail(
                        AppResources.getInstance().getContext(),
                        "click_gift_1314",
                        goods.getId() + "");
            }
            sendComboCount(comboView3);
        }
    }

    /**
     * Ignored once the fragment is detached. Otherwise the confirmed count is added, which lowers
     * the room for the next backpack check.
     */
    @Override
    public void onCreateBackPackGiftOrderSuccess(DataBackpackItem backpackItem, int giftCount) {
        if (!isAdded()) {
            return;
        }
        sendSuccessCount += giftCount;
        AppLogger.common(
                TAG, "create backpack gift order complete, send total num：" + sendSuccessCount);
    }

    /**
     * Unlike the backpack callback, this one has no attachment check. It adds the count, which the
     * next balance check and onDestroy both use, and reports the goods price to the common expand
     * service.
     */
    @Override
    public void onCreateGiftOrderSuccess(DataGoods goods, int currentSelectGiftNum) {
        sendSuccessCount += currentSelectGiftNum;
        ServiceHub.getInstance()
                .getCommonExpandService()
                .reportPrice(goods.getId(), goods.getName(), goods.getPrice());
    }

    /**
     * Only tracks the failure with error type 1; sendSuccessCount is not changed.
     */
    @Override
    public void onCreateGiftOrderFail(String message) {
        Map<String, String> extMap = new HashMap<>(4);
        extMap.put("send_status", "2");
        extMap.put("erro_type", "1");
        extMap.put("erro_msg", message);
        GiftTrackHelper.getInstance()
                .trackDevelopEvent(
                        this,
                        getContext(),
                        "gift_send_status",
                        "default",
                        "1",
                        extMap);
    }

    /**
     * Tears down timers and animations first, then pushes the new balance, closes the send session
     * with the creator and emits tracking.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.common(TAG, "big gift double panel destroy");
        // The pending tick is removed before the references are dropped, so no countdown runs
        // against a destroyed view.
        if (progressBar != null && progressRunnable != null) {
            progressBar.removeCallbacks(progressRunnable);
        }
        progressBar = null;
        progressRunnable = null;
        // Listeners are removed before cancel so that cancelling does not start the follow-up
        // animators and no further callbacks reach this fragment.
        if (entranceAnimatorSet != null) {
            entranceAnimatorSet.removeAllListeners();
            if (entranceAnimatorSet.isRunning()) {
                entranceAnimatorSet.cancel();
            }
            entranceAnimatorSet = null;
        }

        // The rotation repeats without end, so it keeps running until this cancel.
        if (btnRotateAnimator != null) {
            btnRotateAnimator.cancel();
            btnRotateAnimator = null;
        }

        if (bgAnimatorSet != null) {
            if (bgAnimatorSet.isRunning()) {
                bgAnimatorSet.cancel();
            }
            bgAnimatorSet.removeAllListeners();
            bgAnimatorSet = null;
        }

        if (goods != null) {
            AppLogger.common(
                    TAG,
                    "currentBalance："
                            + currentBalance
                            + " sendSuccessCount："
                            + sendSuccessCount
                            + " originalFirstLunCount："
                            + originalFirstLunCount
                            + " goods price："
                            + goods.getPrice());
            // The pushed balance is the opening balance minus the price of gifts confirmed in this
            // panel. The gift_num baseline is excluded because it was already paid before the
            // panel opened. With 1000, baseline 1, sendSuccessCount 4 and price 100, the result is
            // 700. Backpack gifts spend no gold, so the balance stays as it was.
            double balance = isBackpackGift ? currentBalance : currentBalance - (sendSuccessCount - originalFirstLunCount) * goods.getPrice();
            // The double result is cast to long, dropping any fractional part of the price-based
            // amount.
            GiftPanelManager.getInstance().updateTotalBalance((long) balance);
        }

        // The creator receives the final totals, then its callback is cleared so results that
        // arrive later do not reach this destroyed fragment.
        if (getGiftOrderCreator() != null) {
            IGiftOrderCreator creator = getGiftOrderCreator();
            creator.endDoubleHitGiftSend(
                    goods,
                    sendSuccessCount,
                    lun,
                    currentBalance,
                    serviceTime,
                    orderType,
                    contentId,
                    subContentId);
            creator.setCreateDoubleHitGiftOrderResultCallback(null);
        }
        // The host listener is kept while the shortage dialog is still on screen, so that dialog's
        // confirm can still reach the host.
        if (notEnoughDialog == null || !notEnoughDialog.isShowing()) {
            notEnoughClickListener = null;
        }
        if (scaleAnimatorSet != null) {
            scaleAnimatorSet.cancel();
        }

        Map<String, String> pageExt = new HashMap<>(2);
        pageExt.put("userType", GiftTrackHelper.getInstance().getSourceId());
        pageExt.put("fromType", String.valueOf(GiftTrackHelper.getInstance().getSourceType()));

        // These two events are sent only if the main button or a combo button was tapped during
        // this panel's life.
        if (hasClickedCombo) {
            GiftTrackHelper.getInstance()
                    .trackEvent(
                            this,
                            getContext(),
                            "click_comboBtn",
                            "pay_gold",
                            "8",
                            pageExt,
                            null);
            GiftTrackHelper.getInstance()
                    .trackDevelopEvent(
                            this,
                            getContext(),
                            "gift_send_click",
                            "pay_gold",
                            "1",
                            null);
        }
        // 礼物发送成功
        Map<String, String> extMap = new HashMap<>(16);
        extMap.put("userType", GiftTrackHelper.getInstance().getSourceId());
        extMap.put("jinyantype", GiftTrackHelper.getInstance().getSelectedFlag(contentId));
        int fromType = GiftTrackHelper.getInstance().getSourceType();
        if (goods != null) {
            extMap.put("orderno", goods.getOrderNo());
            extMap.put(
                    "giftlevel",
                    String.valueOf(
                            goods.getGoodsLevelResp() != null
                                    ? goods.getGoodsLevelResp().getLevel()
                                    : 0));
            extMap.put(
                    "gifteffectstatus",
                    String.valueOf(
                            goods.getGoodsAwakeResp() != null
                                    ? goods.getGoodsAwakeResp().getFlag()
                                    : 0));
            extMap.put(
                    "gifteffectchoose",
                    String.valueOf(
                            goods.getGoodsAwakeResp() != null
                                    ? goods.getGoodsAwakeResp().getDisplay()
                                    : 0));
            extMap.put(
                    "collectible_type",
                    String.valueOf(
                            goods.getCurrentSelectStyle() != null
                                    ? goods.getCurrentSelectStyle().getFirstStyleType()
                                    : 0));
            extMap.put(
                    "collectible_name",
                    String.valueOf(
                            goods.getCurrentSelectStyle() != null
                                    ? goods.getCurrentSelectStyle().getStyleName()
                                    : 0));
            extMap.put("origintype", String.valueOf(goods.isLimitTimeCallGoods() ? 1 : 0));
            extMap.put("anchorId", String.valueOf(goods.getGiftReceiverID()));
            // 有任务id才传
            MultiSendGoodsParams sendGoodsParams = goods.getSendGoodsParams();
            if (sendGoodsParams != null) {
                long taskId = sendGoodsParams.getTaskId();
                if (taskId > 0) {
                    extMap.put("missionid", String.valueOf(taskId));
                }
            }
            // Goods with point type 1 report fromType 111 instead of the tracker's source type.
            if (goods.getPointType() == 1) {
                fromType = 111;
            }
            DataPetGoodsResp petGoodsResp = goods.getPetGoodsResp();
            // Read from the field directly. The PK presenter is passed as null when no creator is
            // attached.
            IGiftOrderCreator giftOrderCreator =
                    this.giftOrderCreator;
            PkTrackParams.applyPkParams(
                    extMap,
                    petGoodsResp,
                    giftOrderCreator != null ? giftOrderCreator.getGiftUpperBusinessPresenter() : null);
        }
        extMap.put("fromType", String.valueOf(fromType));
        GiftTrackHelper.getInstance()
                .trackEvent(
                        this,
                        getContext(),
                        "sendGift_success",
                        "pay_gold",
                        "8",
                        extMap,
                        null);

        Map<String, String> devExtMap = new HashMap<>(2);
        devExtMap.put("send_status", "1");
        GiftTrackHelper.getInstance()
                .trackDevelopEvent(
                        this,
                        getContext(),
                        "gift_send_status",
                        "default",
                        "1",
                        devExtMap);
    }

    /**
     * Lets the order creator close the panel, with state loss allowed so it cannot throw after the
     * activity saves its state.
     */
    @Override
    public void onDismissDoubleHitPanel() {
        dismissAllowingStateLoss();
    }

    /**
     * Tracking parent lookup: the parent fragment is tried first, then the host activity. When
     * neither is a TrackNode, the result is null.
     */
    @Override
    public TrackNode parentTrackNode() {
        if (getParentFragment() instanceof TrackNode) {
            return (TrackNode) getParentFragment();
        } else if (getActivity() instanceof TrackNode) {
            return (TrackNode) getActivity();
        }

        return null;
    }

    /**
     * Clears the creator's recorded gift parameters and registers this fragment for results. It
     * must run before onCreate for initData to build the first double-hit data.
     */
    public void setGiftOrderCreator(IGiftOrderCreator creator) {
        this.giftOrderCreator = creator;
        if (giftOrderCreator != null) {
            giftOrderCreator.clearRecordGiftParams();
            giftOrderCreator.setCreateDoubleHitGiftOrderResultCallback(this);
        }
    }

    public void setOnGiftNotEnoughClickListener(CommonUseDialog.OnConfirmClickListener listener) {
        this.notEnoughClickListener = listener;
    }

    /**
     * Loads the creator with this panel's receiver, content ids, order type and goods, at a count
     * of 1 and with no continue-confirm listener. It is called when the user leaves for recharge.
     */
    public void setupParamToOrderCreator() {
        if (giftOrderCreator != null) {
            giftOrderCreator
                    .setContentId(contentId)
                    .setSubContentId(subContentId)
                    .setOrderType(orderType)
                    .setReceiverUid(receiveUid)
                    .setSelectGoods(goods)
                    .setGiftNum(1)
                    .setOnContinueConfirmClickListener(null);
        }
    }

    /**
     * Tracks the dialog's appearance and a send failure with error type 3, then shows a recharge
     * prompt. The argument is the cost of the refused send, and the confirm handler passes it to
     * the consume reporter.
     */
    public void showBalanceNotEnoughDialog(final long balance) {
        Map<String, String> extMap = new HashMap<>(2);
        extMap.put("windowType", "3");
        GiftTrackHelper.getInstance()
                .trackEvent(
                        this,
                        getContext(),
                        "show_window_doublecheck",
                        "default",
                        "3",
                        extMap,
                        null);

        Map<String, String> devExtMap = new HashMap<>(2);
        devExtMap.put("send_status", "2");
        devExtMap.put("erro_type", "3");
        GiftTrackHelper.getInstance()
                .trackDevelopEvent(
                        this,
                        getContext(),
                        "gift_send_status",
                        "default",
                        "1",
                        devExtMap);

        new CommonUseDialog(getActivity())
                .setTitle(getString(R.string.gift_tv_balance_low_title))
                .setMessge(R.string.gift_tv_balance_low_content)
                .setConfirmBtnText(R.string.gift_tv_balance_low_confirm)
                .setCancelBtnText(R.string.common_cancel)
                .setClickConfirmDismiss(true)
                .setConfirmClickListener(
                        new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                // A negative account gold is clamped to 0 before it goes into the
                                // charge link.
                                long gold =
                                        ServiceHub.getInstance().getAccountService().getAccountGold();
                                if (gold < 0) {
                                    gold = 0;
                                }
                                ConsumeReporter.getInstance()
                                        .setSubScene("106")
                                        .setTransactionId(balance);
                                RouteUtils.route(
                                        view.getContext(),
                                        SchemeUrls.chargeUrl(gold, 1));
                                // Runs after routing to the charge page, preparing the creator for
                                // a send once the user returns.
                                setupParamToOrderCreator();
                                AnalyticsUtil.logPageStart(
                                        getActivity(), "click_liveroom_gift_recharge");

                                Map<String, String> extMap = new HashMap<>(2);
                                extMap.put("windowType", "3");
                                extMap.put("buttonType", "9");
                                GiftTrackHelper.getInstance()
                                        .trackEvent(
                                                BigGiftDoubleHitBaseFragment.this,
                                                getContext(),
                                                "click_button_onwindow",
                                                "default",
                                                "3",
                                                extMap,
                                                null);
                            }
                        })
                .setCancelClickListener(
                        new CommonUseDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClickListener(View view) {
                                Map<String, String> extMap = new HashMap<>(2);
                                extMap.put("windowType", "3");
                                extMap.put("buttonType", "10");
                                GiftTrackHelper.getInstance()
                                        .trackEvent(
                                                BigGiftDoubleHitBaseFragment.this,
                                                getContext(),
                                                "click_button_onwindow",
                                                "default",
                                                "3",
                                                extMap,
                                                null);
                            }
                        })
                .show();
    }

    /**
     * Tracks the dialog's appearance and a send failure with error type 2, then shows the shortage
     * dialog. The dialog is kept in a field so onDestroy can tell whether it is still on screen.
     */
    public void showGiftNotEnoughDialog() {
        // One map is shared by both button handlers, each adding its own buttonType before
        // tracking.
        final Map<String, String> extMap = new HashMap<>(2);
        extMap.put("windowType", "5");
        // 展示礼物不足弹框
        GiftTrackHelper.getInstance()
                .trackEvent(
                        this,
                        getContext(),
                        "show_window_doublecheck",
                        "default",
                        "3",
                        extMap,
                        null);

        Map<String, String> devExtMap = new HashMap<>(2);
        devExtMap.put("send_status", "2");
        devExtMap.put("erro_type", "2");
        GiftTrackHelper.getInstance()
                .trackDevelopEvent(
                        this,
                        getContext(),
                        "gift_send_status",
                        "default",
                        "1",
                        devExtMap);
        notEnoughDialog = new CommonUseDialog(getActivity());
        notEnoughDialog
                .hideTitleView()
                .setMessge(StringResUtil.getString(R.string.gift_gift_not_enough))
                .setCancelBtnText(StringResUtil.getString(R.string.gift_confirm))
                .setConfirmBtnText(StringResUtil.getString(R.string.gift_go_gashapon))
                .setCloseBtnVisibility(View.VISIBLE)
                .setConfirmClickListener(
                        new CommonUseDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirmClick(View view) {
                                if (notEnoughClickListener != null) {
                                    // 前往抽奖
                                    BaseGiftPanelFragment.defaultCheckId = 4;
                                    notEnoughClickListener.onConfirmClick(view);
                                }
                                extMap.put("buttonType", "9");
                                GiftTrackHelper.getInstance()
                                        .trackEvent(
                                                BigGiftDoubleHitBaseFragment.this,
                                                getContext(),
                                                "click_button_onwindow",
                                                "default",
                                                "3",
                                                extMap,
                                                null);
                                // Cleared after use, so the host action runs at most once per
                                // dialog.
                                notEnoughClickListener = null;
                            }
                        })
                .setCancelClickListener(
                        new CommonUseDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClickListener(View view) {
                                extMap.put("buttonType", "10");
                                GiftTrackHelper.getInstance()
                                        .trackEvent(
                                                BigGiftDoubleHitBaseFragment.this,
                                                getContext(),
                                                "click_button_onwindow",
                                                "default",
                                                "3",
                                                extMap,
                                                null);
                                // The cancel path clears the host listener as well, so a later
                                // dialog with no new listener does nothing on confirm.
                                notEnoughClickListener = null;
                            }
                        })
                .show();
    }
}
