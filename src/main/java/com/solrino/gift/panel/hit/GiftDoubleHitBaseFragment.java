/*
 * Shows a bottom dialog for repeating a gift send: a single-tap button sends one more, and up to
 * four labels send the combo counts taken from the goods' combo list. Each send is first checked
 * against the unlock count, the currency balance or the backpack stock, minus what this panel has
 * already sent. It is then handed to the IGiftOrderCreator, which reports back through the
 * DoubleHitResultCallback methods that grow sendSuccessCount. A circular countdown that restarts
 * on every accepted send closes the panel when it runs out. On destroy the panel writes an
 * estimated remaining balance to GiftPanelManager, ends the repeated send on the creator and fires
 * tracking events. Subclasses supply the request page, the gift type id, any extra arguments and
 * an extra send gate.
 */
package com.solrino.gift.panel.hit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.StringResUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataComboInfo;
import com.solrino.data.gift.DataUnlockGift;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.goods.DataPetGoodsResp;
import com.solrino.data.gift.goods.MultiSendGoodsParams;
import com.solrino.data.noble.DataNobleGIftItem;
import com.solrino.common.utils.RouteUtils;
import com.solrino.gift.manager.createorder.IGiftOrderCreator;
import com.solrino.gift.manager.GiftPanelManager;
import com.solrino.gift.panel.BaseGiftPanelFragment;
import com.solrino.gift.view.CircularSeekBar;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;

import analytics3.AnalyticsUtil;

import app.log.AppLogger;
import app.appinit.AppResources;
import app.config7.SchemeUrls;
import app.pay.ConsumeReporter;
import account.ServiceHub;
import track.analytics.GiftTrackHelper;
import track.analytics.PkTrackParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.solrino.analytics.track.TrackNode;

/**
 * 送礼连击面板
 */
public abstract class GiftDoubleHitBaseFragment extends DialogFragment implements View.OnClickListener, TrackNode, DoubleHitResultCallback {

    /**
     * Bundle keys that initData reads; the caller fills them in when building the fragment's
     * arguments.
     */
    public static final String GIFT_DATA_KEY = "gift_data";
    public static final String RECEIVE_UID_KEY = "receive_uid";
    public static final String CURRENT_BALANCE_KEY = "current_balance";
    public static final String LUN_KEY = "lun";
    public static final String CONTENT_ID_KEY = "content_id";
    public static final String SUB_CONTENT_ID_KEY = "subContent_id";
    public static final String ORDER_TYPE_KEY = "order_type";
    public static final String GIFT_NUM_KEY = "gift_num";
    public static final String SERVICE_TIME_KEY = "service_time";

    public static final String TAG = "GiftDoubleHitBaseFragment";

    /**
     * Number of countdown steps. With the 66 ms delay in progressTask, the panel stays open about
     * 60 × 66 = 3960 ms after the last restart.
     */
    private static final int MAX_PROGRESS = 60;

    protected DataGoods goods;
    protected long receiveUid;
    protected long currentBalance;
    protected long lun;
    protected long contentId;
    protected long subContentId;
    protected int orderType;
    protected int giftNum;
    private long serviceTime;

    /**
     * Only fillTrackExtensionParams reads this; it is 1 after a single tap and the label's value
     * after a combo pick.
     */
    private int selectedCount = 1;// 选中的送礼数量

    private TextView countTextView0;
    private TextView countTextView1;
    private TextView countTextView2;
    private TextView countTextView3;

    private CommonUseDialog.OnConfirmClickListener giftNotEnoughListener;

    private CircularSeekBar progressBar;
    /**
     * Current countdown step; restartProgress sets it to 0 and progressTask advances it.
     */
    private int progressValue;

    /**
     * Both start at giftNum. sendSuccessCount - originalFirstLunCount is the number of gifts
     * confirmed beyond the first send, and sendGift, sendBackpackGift and onDestroy deduct it.
     */
    private int originalFirstLunCount;
    private int sendSuccessCount;

    private IGiftOrderCreator giftOrderCreator;

    /**
     * Kept so that showLimitTimeFailDialog shows at most one such dialog at a time; it is cleared
     * when the dialog's confirm button is pressed.
     */
    CommonUseDialog limitTimeDialog;

    /**
     * True for backpack items that are not DataNobleGIftItem. Every send checks it to choose the
     * stock-count path instead of the currency path.
     */
    private boolean isBackpackGoods;
    private CommonUseDialog notEnoughDialog;

    private int clickedComboIndex = -1; //被点击的连击菜单序号, 目的是为了上报不同的事件
    /**
     * onClick passes these indexes to selectComboCount, and the success callbacks match them to
     * choose which per-label event to log.
     */
    private final int COMBO_INDEX_66 = 0;
    private final int COMBO_INDEX_199 = 1;
    private final int COMBO_INDEX_520 = 2;
    private final int COMBO_INDEX_1314 = 3;

    /**
     * Set by any tap on the button or on a label. onDestroy logs the combo-click events only when
     * it is true.
     */
    private boolean isComboClicked = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.live_LibraryDialog);
        // Arguments are read here, before onCreateView, so goods is already set when initView
        // checks it.
        initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The window can only be styled once the dialog exists. The two null checks just skip
        // styling, which otherwise docks the panel at the bottom at full width with wrapped
        // height.
        if (null == getDialog()) {
            return;
        }
        Window window = getDialog().getWindow();
        if (null == window) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.live_LibraryAnimFade);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gift_double_hit, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.d(TAG, "small gift double panel destroy");
        // Removes any pending countdown step so that progressTask cannot advance or dismiss after
        // destroy. Both references are then cleared.
        if (null != progressBar) {
            if (null != progressTask) {
                progressBar.removeCallbacks(progressTask);
            }

        }
        progressTask = null;
        progressBar = null;

        if (null != goods) {
            AppLogger.d(TAG, "currentBalance：" + currentBalance
                    + " sendSuccessCount：" + sendSuccessCount
                    + " originalFirstLunCount：" + originalFirstLunCount
                    + " goods price：" + goods.getPrice());
            // Backpack sends spend no currency, so nothing is deducted for them. Example:
            // currentBalance 1000, price 10, giftNum 1 and sendSuccessCount 6 give hadSpend 50, so
            // 950 goes to GiftPanelManager.
            double hadSpend = isBackpackGoods ? 0 : (sendSuccessCount - originalFirstLunCount) *
                    goods.getPrice();
            // The cast to long drops any fraction that a fractional price leaves in hadSpend.
            long balance = (long) (currentBalance - hadSpend);

            GiftPanelManager.getInstance().updateTotalBalance(balance);
        }

        // Ends the repeated send on the creator with the first-send parameters, then unregisters
        // this fragment so the creator no longer calls it back.
        if (null != getGiftOrderCreator()) {
            getGiftOrderCreator().endDoubleHitGiftSend(goods, giftNum, lun, currentBalance, serviceTime, orderType, contentId, subContentId);
            getGiftOrderCreator().setCreateDoubleHitGiftOrderResultCallback(null);
        }

        // sendBackpackGift shows the not-enough dialog and then dismisses this panel, so the
        // dialog can outlive the fragment. Its confirm button still needs giftNotEnoughListener,
        // so the listener is dropped only when that dialog is not showing.
        if (null == notEnoughDialog || !notEnoughDialog.isShowing()) {
            giftNotEnoughListener = null;
        }

        Map<String, String> extension_1 = new HashMap<>(2);
        extension_1.put("userType", GiftTrackHelper.getInstance().getSourceId());
        extension_1.put("fromType", String.valueOf(GiftTrackHelper.getInstance().getSourceType()));
        // The combo-click and send-click events are logged only if the user tapped the button or a
        // label in this panel.
        if (isComboClicked) {
            GiftTrackHelper.getInstance().trackEvent(this, getContext(), "click_comboBtn", "pay_gold", "8", extension_1, null);
            GiftTrackHelper.getInstance().trackDevelopEvent(this, getContext(), "gift_send_click", "pay_gold", "1", null);
        }

        // 赠送礼物
        boolean isFlag = GiftTrackHelper.getInstance().isFlag();
        Map<String, String> extension = new HashMap<>(16);
        extension.put("watchType", isFlag == true ? "1" : "0");
        extension.put("userType", GiftTrackHelper.getInstance().getSourceId());
        extension.put("jinyantype", GiftTrackHelper.getInstance().getSelectedFlag(contentId));
        // fromType starts as the helper's source type and may be replaced below for goods with
        // point type 1.
        int fromType = GiftTrackHelper.getInstance().getSourceType();
        if (goods != null) {
            extension.put("orderno", goods.getOrderNo());
            extension.put("giftlevel", String.valueOf(goods.getGoodsLevelResp() != null ? goods.getGoodsLevelResp().getLevel() : 0));
            extension.put("gifteffectstatus", String.valueOf(goods.getGoodsAwakeResp() != null ? goods.getGoodsAwakeResp().getFlag() : 0));
            extension.put("gifteffectchoose", String.valueOf(goods.getGoodsAwakeResp() != null ? goods.getGoodsAwakeResp().getDisplay() : 0));
            extension.put("collectible_type", String.valueOf(goods.getCurrentSelectStyle() != null ? goods.getCurrentSelectStyle().getFirstStyleType() : 0));
            extension.put("collectible_name", String.valueOf(goods.getCurrentSelectStyle() != null ? goods.getCurrentSelectStyle().getStyleName() : 0));
            extension.put("origintype", String.valueOf(goods.isLimitTimeCallGoods() ? 1 : 0));
            extension.put("anchorId", String.valueOf(goods.getGiftReceiverID()));
            MultiSendGoodsParams multiParams = goods.getSendGoodsParams();
            if (null != multiParams) {
                long taskId = multiParams.getTaskId();
                // missionid is added only for a positive task id; 0 or a negative id leaves the
                // key out.
                if (taskId > 0) {
                    extension.put("missionid", String.valueOf(taskId));
                }
            }
            // 积分类型为1的礼物，来源改为111
            if (goods.getPointType() == 1) {
                fromType = 111;
            }
            DataPetGoodsResp dataPetGoodsResp = goods.getPetGoodsResp();
            // PK parameters are added from the goods' pet response and from the creator's upper
            // business presenter, which is passed as null when no creator is set.
            PkTrackParams.applyPkParams(extension, dataPetGoodsResp,
                    giftOrderCreator != null ? giftOrderCreator.getGiftUpperBusinessPresenter() : null);
        }
        extension.put("fromType", String.valueOf(fromType));
        // sendGift_success and a send_status 1 event fire on each destroy, whatever number of
        // orders succeeded.
        GiftTrackHelper.getInstance().trackEvent(this, getContext(), "sendGift_success", "pay_gold", "8", extension, null);
        Map<String, String> extension_2 = new HashMap<>(2);
        extension_2.put("send_status", "1");//成功
        GiftTrackHelper.getInstance().trackDevelopEvent(this, getContext(), "gift_send_status", "default", "1", extension_2);

    }

    /**
     * 设置礼物供应商，处理不同业务逻辑
     */
    public void setGiftOrderCreator(IGiftOrderCreator orderCreator) {
        // orderCreator is dereferenced directly, so it must not be null. initData runs from
        // onCreate and places the first send only when a creator is already set, so set it before
        // the fragment is created if the first send is wanted.
        this.giftOrderCreator = orderCreator;

        orderCreator.clearRecordGiftParams();

        giftOrderCreator.setCreateDoubleHitGiftOrderResultCallback(this);
    }

    public IGiftOrderCreator getGiftOrderCreator() {
        return giftOrderCreator;
    }

    /**
     * Both hooks are passed into createFirstDoubleHitGiftData for the first send.
     */
    protected abstract String getRequestPage();

    protected abstract int getGiftTypeId();

    protected void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            goods = (DataGoods) bundle.getSerializable(GIFT_DATA_KEY);
            // A DataNobleGIftItem is excluded here, so it goes through the currency checks in
            // sendGift.
            isBackpackGoods = goods instanceof DataBackpackItem && !(goods instanceof DataNobleGIftItem);
            receiveUid = bundle.getLong(RECEIVE_UID_KEY);
            currentBalance = bundle.getLong(CURRENT_BALANCE_KEY);
            lun = bundle.getLong(LUN_KEY);
            contentId = bundle.getLong(CONTENT_ID_KEY);
            // When its key is absent, subContentId defaults to -1 and giftNum to 1; the other long
            // fields default to 0.
            subContentId = bundle.getLong(SUB_CONTENT_ID_KEY, -1);
            orderType = bundle.getInt(ORDER_TYPE_KEY);
            giftNum = bundle.getInt(GIFT_NUM_KEY, 1);//默认是1
            serviceTime = bundle.getLong(SERVICE_TIME_KEY);

            // Starting both counters at giftNum makes the already-spent amount 0 before any repeat
            // send.
            sendSuccessCount = originalFirstLunCount = giftNum;
            // Subclasses read their extra keys here, before the first send is created below.
            onReadArguments(bundle);

            AppLogger.d(TAG, "CurrentBalance"
                    + "：" + currentBalance + "SendSuccessCount"
                    + "：" + sendSuccessCount);
            // The first send is placed from the arguments. It is skipped when no creator is set
            // yet or goods did not deserialize.
            if (null != getGiftOrderCreator() && null != goods) {
                getGiftOrderCreator().createFirstDoubleHitGiftData(goods, lun, false, receiveUid, orderType, giftNum, serviceTime, getGiftTypeId(), contentId, subContentId, getRequestPage());//第一次送礼
            }

        }
    }

    private void initView(View view) {
        if (goods == null) return;

        countTextView0 = (TextView) view.findViewById(R.id.tv_double_hit_fragment_count0);
        countTextView1 = (TextView) view.findViewById(R.id.tv_double_hit_fragment_count1);
        countTextView2 = (TextView) view.findViewById(R.id.tv_double_hit_fragment_count2);
        countTextView3 = (TextView) view.findViewById(R.id.tv_double_hit_fragment_count3);
        progressBar = (CircularSeekBar) view.findViewById(R.id.progress_circular);
        ImageView civDoubleHit = (ImageView) view.findViewById(R.id.civ_double_hit);

        if (goods.isGoodsEnableAwakeStyle() && null != getContext()) {
            countTextView0.setBackgroundResource(R.drawable.gift_double_hit_awake_count);
            countTextView0.setTextColor(ContextCompat.getColor(getContext(), R.color.gift_color_D5F5FF));
            countTextView1.setBackgroundResource(R.drawable.gift_double_hit_awake_count);
            countTextView1.setTextColor(ContextCompat.getColor(getContext(), R.color.gift_color_D5F5FF));
            countTextView2.setBackgroundResource(R.drawable.gift_double_hit_awake_count);
            countTextView2.setTextColor(ContextCompat.getColor(getContext(), R.color.gift_color_D5F5FF));
            countTextView3.setBackgroundResource(R.drawable.gift_double_hit_awake_count);
            countTextView3.setTextColor(ContextCompat.getColor(getContext(), R.color.gift_color_D5F5FF));
            progressBar.setCircleColor(R.color.gift_color_E8F2FF);
            civDoubleHit.setBackgroundResource(R.drawable.gift_double_hit_button);
        }

        List<Integer> list = new ArrayList<>();

        // Collects the combo counts and skips 0, negative values and 1, since the single-tap
        // button already sends 1.
        for (int i = 0; i < goods.getComboInfoList().size(); i++) {
            DataComboInfo dataComboInfo = goods.getComboInfoList().get(i);
            if (dataComboInfo.getNumber() > 0 && dataComboInfo.getNumber() != 1) {
                list.add(dataComboInfo.getNumber());
            }
        }

        // Only the first four values are shown; labels beyond the list size keep their layout
        // text. Example: combo numbers [1, 66, 199] become [66, 199], so the labels read x66 and
        // x199.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    countTextView0.setText("x" + list.get(i));
                } else if (i == 1) {
                    countTextView1.setText("x" + list.get(i));
                } else if (i == 2) {
                    countTextView2.setText("x" + list.get(i));
                } else if (i == 3) {
                    countTextView3.setText("x" + list.get(i));
                }

            }
        }

        // A single tap always sends 1 with isCombo false and resets selectedCount to 1.
        civDoubleHit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isComboClicked = true;
                selectedCount = 1;
                if (null != goods) {
                    if (isBackpackGoods) {
                        sendBackpackGift(goods, 1, false);
                    } else {
                        sendGift(goods, 1, false);
                        AnalyticsUtil.logPageStart(getContext(), "click_gift_combo");
                    }
                }
            }
        });

        countTextView0.setOnClickListener(this);
        countTextView1.setOnClickListener(this);
        countTextView2.setOnClickListener(this);
        countTextView3.setOnClickListener(this);

        // The countdown starts as soon as the view is built, so an untouched panel closes on its
        // own.
        restartProgress();

        Map<String, String> extension_0 = new HashMap<>(2);
        extension_0.put("ishidden", "0");
        Map<String, String> extension = new HashMap<>(2);
        extension.put("userType", GiftTrackHelper.getInstance().getSourceId());
        extension.put("fromType", String.valueOf(GiftTrackHelper.getInstance().getSourceType()));
        GiftTrackHelper.getInstance().trackEvent(this, getContext(), "comboBtn_show", "default", "3", extension, extension_0);
    }

    /**
     * 子类存放参数读取
     */
    protected void onReadArguments(Bundle bundle) {

    }

    /**
     * 送礼面板选取不同的连击数
     */
    private void selectComboCount(TextView textView1, int selectIndex) {
        isComboClicked = true;
        clickedComboIndex = selectIndex;
        // The count is read back from the label text that initView wrote, so the "x" + number
        // format is what carries the combo value into the send.
        String countStr = (String) textView1.getText();
        if (!StringUtils.isBlank(countStr)) {
            countStr = countStr.replace("x", "");
            if (!StringUtils.isBlank(countStr)) {
                int count = Integer.parseInt(countStr);
                if (count > 0) {
                    selectedCount = count;
                    if (null == goods) return;
                    // A limit of 0 means no limit; any other value caps the count. Example: a
                    // limit of -1 blocks 66 because 66 > -1, and the toast shows 0.
                    int maxSendCount = goods.getGiftNumLimit();
                    if (maxSendCount != 0 && count > maxSendCount) {
                        AppLogger.d(TAG, "select count > max count , small gift double " +
                                "hit  send gift " + goods.getName() + "_" + goods.getId() + " return ; maxSendCount:" + maxSendCount + " selectGiftNum:" + count);
                        ToastUtils.show4(
                                String.format(ResourceUtils.getString(R.string.gift_num_limit_exceeded_toast), goods.getName(),
                                        maxSendCount == -1 ? 0 : maxSendCount));
                        return;
                    }

                    if (isBackpackGoods) {
                        sendBackpackGift(goods, count, true);
                    } else {
                        sendGift(goods, count, true);
                    }
                }
            }
        }
    }

    private void sendGift(DataGoods selectGoods, int count, boolean isCombo) {
        // A zero count or missing goods sends nothing and leaves the countdown running.
        if (count == 0) {
            return;
        }
        if (null == selectGoods) {
            AppLogger.d(TAG, "selectGoods is null");
            return;
        }
        // For timed unlock gifts, the confirmed sends plus this count must fit the unlock count.
        // Example: unlock count 5 and sendSuccessCount 4 allow a count of 1 (total 5) but reject
        // 66 (total 70) with the limit dialog.
        if (selectGoods.isSenderLimitTimeGoods() && null != selectGoods.getDataUnlockGift()) {
            DataUnlockGift unlockGift = selectGoods.getDataUnlockGift();
            int willSendToalCount = sendSuccessCount + count;
            if (unlockGift.getCount() < willSendToalCount) {
                //送礼次数不足
                showLimitTimeFailDialog();
                AppLogger.d(TAG, "send gift fail in double click scene, times not enough, times : " + unlockGift.getCount() + "willSendToalCount:"+willSendToalCount);
                return;
            }
        }

        // The price is truncated to long. Example: balance 1000, price 10, sendSuccessCount 3 and
        // original count 1 give hadSpend 20. Picking 66 gives willSpend 660 and leaves 320;
        // picking 199 gives -1010 and shows the balance dialog.
        long singleGiftPrice = (long) selectGoods.getPrice();
        long willSpend = count * singleGiftPrice;
        long hadSpend = (sendSuccessCount - originalFirstLunCount) * singleGiftPrice;
        long balance = currentBalance - (willSpend + hadSpend);
        AppLogger.d(TAG, "singleGiftPrice：" + singleGiftPrice + " selectCount：" + count
                + " willSpendHongdou：" + willSpend + " hadSpendHongdou：" + hadSpend + " balance price：" + balance);
        if (balance < 0) {
            showBalanceNotEnoughDialog(willSpend);
            return;
        }
        // Subclasses can veto through canSendGift. Each accepted send restarts the countdown, so
        // the panel stays open for about 4 s after the latest send.
        if (canSendGift()) {
            if (null != getGiftOrderCreator()) {
                getGiftOrderCreator().createDoubleHitGiftOrderEntrance(lun, isCombo, count, currentBalance, false);//多次送礼
                restartProgress();
            }
        }
    }

    // 背包连击礼物
    private void sendBackpackGift(DataGoods selectGoods, int count, boolean isCombo) {
        if (count == 0) {
            return;
        }
        if (null == selectGoods) {
            return;
        }
        // The cast holds because both callers reach this method only when isBackpackGoods is true.
        DataBackpackItem backpackGoods = (DataBackpackItem) selectGoods;
        int restCount = backpackGoods.getNum();
        long hadSpendCount = sendSuccessCount - originalFirstLunCount;
        // Stock left after this send. Example: num 10, hadSpendCount 2 and count 66 give -58,
        // which is rejected.
        long balance = restCount - (count + hadSpendCount);
        AppLogger.d(TAG, "restCount：" + restCount + " selectCount：" + count + " will selectCount：" + count
                + " hadSpendCount：" + hadSpendCount + " balance：" + balance);
        if (balance < 0) {
            // Type id 60 gets a toast instead of the dialog. Both branches close the panel.
            if (backpackGoods.getTypeId() == 60) {
                ToastUtils.show4(getString(R.string.gift_gift_not_enough));
                dismissFragment();
            } else {
                showGiftNotEnoughDialog();
                dismissFragment();
            }
            return;
        }
        if (canSendGift()) {
            if (null != getGiftOrderCreator()) {
                getGiftOrderCreator().createDoubleHitGiftOrderEntrance(lun, isCombo, count, currentBalance, true);
                restartProgress();
            }
        }

    }

    /**
     * 礼物发送次数不足提示
     */
    private void showLimitTimeFailDialog() {
        if (getContext() == null) {
            AppLogger.d(TAG, "getContext() is null");
            return;
        }
        // Returns while an earlier limit dialog is still showing, so repeated taps do not stack
        // dialogs.
        if (this.limitTimeDialog != null && this.limitTimeDialog.isShowing()) {
            return;
        }
        this.limitTimeDialog = new CommonUseDialog(getContext());
        this.limitTimeDialog.setMessge(R.string.gift_send_limit_time_send_fail_tip)
                .justShowConfirmBtn().hideTitleView().setConfirmBtnText(R.string.live_i_know)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        limitTimeDialog = null;
                    }
                }).show();
    }

    /**
     * 子类场景重写，判断是否可以发送
     */
    protected boolean canSendGift() {
        // Default gate; any subclass that returns false here blocks both currency and backpack
        // sends.
        return true;
    }


    /**
     * 每66ms推进一格，共60格，走完后关闭面板
     */
    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Trace: after the 10 ms start, each run shows the step and then increments it. When
            // step 60 has been shown, progressValue is 61, which exceeds MAX_PROGRESS, so the
            // panel is dismissed instead of posting again.
            if (null != progressBar) {
                progressBar.setProgress(progressValue);
                progressValue++;
                if (progressValue <= MAX_PROGRESS) {
                    progressBar.postDelayed(progressTask, 66);
                } else {
                    dismissFragment();

                }
            }
        }
    };


    private void restartProgress() {
        // Pending steps are removed before a new one is posted, so repeated sends never leave two
        // chains advancing the same progress. The first step runs after 10 ms.
        progressValue = 0;
        if (null != progressBar) {
            progressBar.setMax(MAX_PROGRESS);
            if (null != progressTask) {
                progressBar.removeCallbacks(progressTask);
            }
            progressBar.postDelayed(progressTask, 10);
        }
    }

    private void dismissFragment() {
        // Does nothing unless visible. The fragment is also removed with a transaction that allows
        // state loss, so the removal still runs after the host's state was saved.
        if (isVisible()) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.dismiss();
            }
            if (getFragmentManager() == null) {
                return;
            }
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each label logs its own click event with the goods id, then sends through
        // selectComboCount with its index.
        if (id == R.id.tv_double_hit_fragment_count0) {
            if (null != goods) {
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "click_gift_66", goods.getId() + "");
            }
            selectComboCount(countTextView0, COMBO_INDEX_66);

        } else if (id == R.id.tv_double_hit_fragment_count1) {
            if (null != goods) {
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "click_gift_199", goods.getId() + "");
            }
            selectComboCount(countTextView1, COMBO_INDEX_199);

        } else if (id == R.id.tv_double_hit_fragment_count2) {
            if (null != goods) {
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "click_gift_520", goods.getId() + "");
            }
            selectComboCount(countTextView2, COMBO_INDEX_520);

        } else if (id == R.id.tv_double_hit_fragment_count3) {
            if (null != goods) {
                AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "click_gift_1314", goods.getId() + "");
            }
            selectComboCount(countTextView3, COMBO_INDEX_1314);

        }
    }

    @Override
    public void changeDoubleHitUi() {

    }

    @Override
    public void fillTrackExtensionParams(Map<String, String> extensionParams) {
        if (goods != null && goods.getPrice() > 0) {
            // sendgiftstate is 1 when the chosen count times the price exceeds currentBalance.
            // Example: 66 × 10 = 660 > 500 gives 1. It is skipped for free goods.
            extensionParams.put("sendgiftstate", String.valueOf((long) selectedCount * (long) goods.getPrice() > currentBalance ? 1 : 0));
        }
    }

    @Override
    public void fillTrackObjectParams(Map<String, String> objectParams) {

        // When the static defaultCheckId is 5, the backpack sub-tab index is reported as tabId
        // instead.
        if (BaseGiftPanelFragment.defaultCheckId == 5) {
            objectParams.put("tabId", String.valueOf(BaseGiftPanelFragment.selectBackpackSubIndex));
        } else {
            objectParams.put("tabId", String.valueOf(BaseGiftPanelFragment.defaultCheckId));
        }

        if (null != goods) {
            objectParams.put("user", String.valueOf(receiveUid));
            objectParams.put("goodid", String.valueOf(goods.getId()));
            objectParams.put("giftnum", String.valueOf(sendSuccessCount));
            objectParams.put("giftvalue", String.valueOf(goods.getPrice()));
            objectParams.put("typeId", String.valueOf(goods.getTypeId()));

        }

        // uidgrade is added only when the account service returns a logged-in account.
        DataLogin dataLogin = ServiceHub.getInstance().getAccountService().getAccount();
        if (null != dataLogin) {
            objectParams.put("uidgrade", String.valueOf(dataLogin.getLevel()));
        }

    }

    @Override
    public void fillTrackObjectParamsForDevelop(Map<String, String> objectParams) {
        if (null != goods) {
            objectParams.put("itemType", GiftTrackHelper.getInstance().getGoodsType(goods));
            objectParams.put("goodSize", "0");
            objectParams.put("goodid", String.valueOf(goods.getId()));
            objectParams.put("count", String.valueOf(sendSuccessCount));
            objectParams.put("isDoubleHit", "1");//是否连击(1-是，0-否)
            objectParams.put("sizeType", String.valueOf(goods.getSizeType()));
        }
        // isBackpack follows the same defaultCheckId == 5 check, not isBackpackGoods.
        if (BaseGiftPanelFragment.defaultCheckId == 5) {
            objectParams.put("isBackpack", "1");//是否是背包礼物
        } else {
            objectParams.put("isBackpack", "0");//是否是背包礼物
        }

    }

    @Override
    public TrackNode parentTrackNode() {
        // The parent fragment is preferred over the activity; null is returned when neither is a
        // TrackNode.
        if (getParentFragment() instanceof TrackNode) {
            return (TrackNode) getParentFragment();
        }
        if (getActivity() instanceof TrackNode) {
            return (TrackNode) getActivity();
        }
        return null;
    }

    @Override
    public void onDismissDoubleHitPanel() {
        // Lets the creator close the panel; state loss is allowed so it also works after the
        // host's state was saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreateGiftOrderSuccess(DataGoods sendGiftGoods, int sendGiftCount) {
        // Confirmed sends accumulate here, and the send checks and onDestroy deduct them.
        sendSuccessCount += sendGiftCount;
        AppLogger.d(TAG, "create order complete, send number: " + sendSuccessCount);

        // Per-label events fire only for counts above 1, so a later single tap is not logged under
        // the label picked last.
        if (sendGiftCount > 1 && sendGiftGoods != null) {
            switch (clickedComboIndex){
                case COMBO_INDEX_66:
                    AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "gift_66_success", sendGiftGoods.getId() + "");
                    break;
                case COMBO_INDEX_199:
                    AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "gift_199_success", sendGiftGoods.getId() + "");
                    break;
                case COMBO_INDEX_520:
                    AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "gift_520_success", sendGiftGoods.getId() + "");
                    break;
                case COMBO_INDEX_1314:
                    AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "gift_1314_success", sendGiftGoods.getId() + "");
                    break;
            }
        }

        // Only this currency path calls reportPrice with the goods id, name and price; the
        // backpack callback does not.
        ServiceHub.getInstance().getCommonExpandService()
                .reportPrice(sendGiftGoods.getId(), sendGiftGoods.getName(), sendGiftGoods.getPrice());
    }

    @Override
    public void onCreateBackPackGiftOrderSuccess(DataBackpackItem sendGiftBackpackGoods, int sendGiftCount) {
        sendSuccessCount += sendGiftCount;
        AppLogger.d(TAG, "create backpack gift order success, send number：" + sendSuccessCount);
        if (sendGiftCount > 1 && sendGiftBackpackGoods != null) {
            switch (clickedComboIndex){
                case COMBO_INDEX_66:
                    AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "gift_66_success", sendGiftBackpackGoods.getId() + "");
                    break;
                case COMBO_INDEX_199:
                    AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "gift_199_success", sendGiftBackpackGoods.getId() + "");
                    break;
                case COMBO_INDEX_520:
                    AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "gift_520_success", sendGiftBackpackGoods.getId() + "");
                    break;
                case COMBO_INDEX_1314:
                    AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "gift_1314_success", sendGiftBackpackGoods.getId() + "");
                    break;
            }
        }
    }

    @Override
    public void onCreateGiftOrderFail(String errorMsg) {
        // Failures are only tracked; the counters and the countdown stay as they are.
        Map<String, String> extension_2 = new HashMap<>(2);
        extension_2.put("send_status", "2");//失败
        extension_2.put("erro_type", "1");//失败类型
        extension_2.put("erro_msg", errorMsg);//失败错误msg
        GiftTrackHelper.getInstance().trackDevelopEvent(this, getContext(), "gift_send_status", "default", "1", extension_2);
    }

    /**
     * 设置作用的上级参数到OrdeCreator中
     */
    public void setupParamToOrderCreator() {
        // Copies this panel's receiver, goods and content ids into the creator, with a gift count
        // of 1 and no continue listener. The recharge button calls this right after opening the
        // charge page.
        if (null != giftOrderCreator) {
            giftOrderCreator
                    .setContentId(contentId)
                    .setSubContentId(subContentId)
                    .setOrderType(orderType)
                    .setReceiverUid(receiveUid)
                    .setSelectGoods(goods)
                    .setGiftNum(1)//默认送一个
                    .setOnContinueConfirmClickListener(null);
        }
    }

    /**
     * 显示货币余额不足dialog
     */
    public void showBalanceNotEnoughDialog(final long willSpend) {
        Map<String, String> extension = new HashMap<>(2);
        extension.put("windowType", "3");//余额不足
        GiftTrackHelper.getInstance().trackEvent(this, getContext(), "show_window_doublecheck", "default", "3", extension, null);
        Map<String, String> extension_2 = new HashMap<>(2);
        extension_2.put("send_status", "2");//失败
        extension_2.put("erro_type", "3");//失败类型
        GiftTrackHelper.getInstance().trackDevelopEvent(this, getContext(), "gift_send_status", "default", "1", extension_2);
        CommonUseDialog dialog = new CommonUseDialog(getActivity())
                .setTitle(getString(R.string.gift_tv_balance_low_title))
                .setMessge(R.string.gift_tv_balance_low_content)
                .setConfirmBtnText(R.string.gift_tv_balance_low_confirm)
                .setCancelBtnText(R.string.common_cancel)
                .setClickConfirmDismiss(true);
        dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                // A negative account gold value is clamped to 0 before it is put into the charge
                // URL.
                long balance = ServiceHub.getInstance().getAccountService().getAccountGold();
                if (balance < 0) {
                    balance = 0;
                }
                // Records the sub scene and passes the rejected spend amount as the transaction id
                // before routing.
                ConsumeReporter.getInstance()
                        .setSubScene("107")
                        .setTransactionId(willSpend);
                RouteUtils.open(v.getContext(),
                        SchemeUrls.chargeUrl(balance, 1));
                setupParamToOrderCreator();
                AnalyticsUtil.logPageStart(getActivity(), "click_liveroom_gift_recharge");
                Map<String, String> extension = new HashMap<>(2);
                extension.put("windowType", "3");//余额不足
                extension.put("buttonType", "9");
                GiftTrackHelper.getInstance().trackEvent(GiftDoubleHitBaseFragment.this, v.getContext(), "click_button_onwindow", "default", "3", extension, null);
            }
        }).setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                Map<String, String> extension = new HashMap<>(2);
                extension.put("windowType", "3");//余额不足
                extension.put("buttonType", "10");//取消
                GiftTrackHelper.getInstance().trackEvent(GiftDoubleHitBaseFragment.this, getContext(), "click_button_onwindow", "default", "3", extension, null);
            }
        }).show();
    }

    /**
     * 道具不足弹窗
     */
    public void showGiftNotEnoughDialog() {
        Map<String, String> extension = new HashMap<>(2);
        extension.put("windowType", "5");//道具不足
        GiftTrackHelper.getInstance().trackEvent(this, getContext(), "show_window_doublecheck", "default", "3", extension, null);
        Map<String, String> extension_2 = new HashMap<>(2);
        extension_2.put("send_status", "2");//失败
        extension_2.put("erro_type", "2");//失败类型
        GiftTrackHelper.getInstance().trackDevelopEvent(this, getContext(), "gift_send_status", "default", "1", extension_2);
        // Kept in a field so that onDestroy can tell whether this dialog is still showing.
        notEnoughDialog = new CommonUseDialog(getActivity());
        notEnoughDialog.hideTitleView().setMessge(StringResUtil.getString(R.string.gift_gift_not_enough))
                .setCancelBtnText(StringResUtil.getString(R.string.gift_confirm))
                .setConfirmBtnText(StringResUtil.getString(R.string.gift_go_gashapon))
                .setCloseBtnVisibility(View.VISIBLE)
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        if (null != giftNotEnoughListener) {
                            // defaultCheckId is set to 4 before the external listener runs, so the
                            // listener sees that tab selected.
                            BaseGiftPanelFragment.defaultCheckId = 4;
                            giftNotEnoughListener.onConfirmClick(v);

                        }
                        // Both buttons write buttonType into the same extension map the show event
                        // used before tracking the click, then drop the listener.
                        extension.put("buttonType", "9");//去扭蛋
                        GiftTrackHelper.getInstance().trackEvent(GiftDoubleHitBaseFragment.this, getContext(), "click_button_onwindow", "default", "3", extension, null);
                        giftNotEnoughListener = null;
                    }
                }).setCancelClickListener(new CommonUseDialog.OnCancelClickListener() {
            @Override
            public void onCancelClickListener(View v) {
                extension.put("buttonType", "10");
                GiftTrackHelper.getInstance().trackEvent(GiftDoubleHitBaseFragment.this, getContext(), "click_button_onwindow", "default", "3", extension, null);
                giftNotEnoughListener = null;
            }
        }).show();

    }

    /**
     * Only the confirm button of showGiftNotEnoughDialog calls this listener, and it is dropped
     * after either button is used.
     */
    public void setOnGiftNotEnoughClickListener(CommonUseDialog.OnConfirmClickListener listener) {
        this.giftNotEnoughListener = listener;
    }
}
