/*
 * Screen where a viewer picks or types a price and pays to request a mic connection in a live
 * room. start() passes the room id, floor and top price, queue mode and a suggested price list;
 * onCreate reads them, binds views, wires listeners, then fills the labels and preselects the
 * suggested price. selectedPrice is the shared value: the suggested row sets it, typing replaces
 * it, and focusing the input zeroes it. Tapping request validates it, asks for confirmation and a
 * permission, sends the paid request, and on success creates an order for the returned communicate
 * id, reports analytics and finishes with RESULT_OK. A 5431 rejection refetches the floor price
 * from the server and reselects the suggestion.
 */
package com.solrino.room.mic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.common.DataOrder;
import com.solrino.permission.PermissionManager;
import com.solrino.response.ResponseOrder;
import com.solrino.room.R;
import com.solrino.room.dialog.RoomDialogs;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.mic.data.DataCommunicateConfig;
import com.solrino.room.mic.data.DataQueryMicConfig;
import com.solrino.room.mic.data.ResponseQueryMicConfig;
import com.solrino.room.mic.data.ResponseRequestMicResult;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.utils.LiveUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import account.ServiceHub;
import app.event2.EndLiveHolder;

/**
 * 付费申请连麦
 */
public class RequestMicPayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Source tag sent with each API call from this screen: the mic request, the floor price query
     * and the order.
     */
    public static final String REQUEST_SOURCE = "Android_RequestMicPayActivity";
    private TitleBar titleBar;
    private long roomId;
    private TextView princeValueText;
    /**
     * Current floor price; it comes from the intent, is raised from 0 to 100 by updateMoneyHint,
     * and is replaced by the server value after a 5431 rejection. checkPrice and getSuggestedPrice
     * both measure against it.
     */
    private int lowestPrice;
    private int originLowestPrice;
    private EditText moneyInput;


    /**
     * May be null when the extra is missing; only its first entry is used, by getSuggestedPrice.
     */
    private ArrayList<Integer> suggestedPriceList;
    private static final String EXTRA_ROOM_ID = "intent_roomid";
    private static final String EXTRA_LOWEST_PRICE = "mlowestpriceint";
    private static final String EXTRA_MAX_PRICE = "mmaxpriceint";
    private static final String EXTRA_IS_MIC_QUEUE_MODEL = "intent_is_mic_queue_model";
    private static final String EXTRA_PRICE_LIST = "intent_list";
    /**
     * Used here only for the top price label.
     */
    private int maxPrice;
    private RelativeLayout topPriceLayout;
    //查询并保存的配置信息
    private DataQueryMicConfig queryConfig;
    private ImageView selectedIcon;
    private Button requestButton;
    private TextView descText;

    private TextView floorPriceText, topPriceText;
    private LinearLayout floorAndTopLayout;
    /**
     * 0 means no highlighted row, SELECTED_TOP means the suggested price row is highlighted;
     * clearSelectedState reads it to know whether there is a highlight to undo.
     */
    private int selectedState = 0;
    /**
     * The amount that will be requested and paid; set from the suggestion, from typed text, or
     * zeroed when the input gains focus, and read by checkPrice and requestMic.
     */
    private int selectedPrice;
    private int highlightColor;

    private SpannableStringBuilder spannableText = null;
    private static final int SELECTED_TOP = 1;
    private int retryCount;
    private int requestCode = 102;
    private boolean isMicQueueModel;

    @Override
    protected void onDestroy() {
        // A confirm dialog that is still open is dismissed so it is not left attached to a
        // finished activity.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Ending the live closes this screen without setting a result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EndLiveHolder holder) {
        finish();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    /**
     * Launches for a result; the caller's requestCode comes back with RESULT_OK after payment or
     * after a 5432 response.
     */
    public static void start(Activity activity, int requestCode, long roomId, int lowestPrice, int maxPrice, boolean isMicQueueModel, ArrayList<Integer> priceList) {
        Intent intent = new Intent(activity, RequestMicPayActivity.class);
        intent.putExtra(EXTRA_ROOM_ID, roomId);
        intent.putExtra(EXTRA_LOWEST_PRICE, lowestPrice);
        intent.putExtra(EXTRA_MAX_PRICE, maxPrice);
        intent.putExtra(EXTRA_IS_MIC_QUEUE_MODEL, isMicQueueModel);
        intent.putIntegerArrayListExtra(EXTRA_PRICE_LIST, priceList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mic_request_pay);
        Intent intent = getIntent();
        // Without an intent every value keeps its default of 0, false or null; originLowestPrice
        // keeps a copy of the floor as received.
        if (intent != null) {
            roomId = intent.getLongExtra(EXTRA_ROOM_ID, 0);
            lowestPrice = intent.getIntExtra(EXTRA_LOWEST_PRICE, 0);
            maxPrice = intent.getIntExtra(EXTRA_MAX_PRICE, 0);
            suggestedPriceList = intent.getIntegerArrayListExtra(EXTRA_PRICE_LIST);
            isMicQueueModel = intent.getBooleanExtra(EXTRA_IS_MIC_QUEUE_MODEL, false);
            originLowestPrice = lowestPrice;
        }

        // Views must be bound first because setListeners and initData dereference them.
        initViews();
        setListeners();
        initData();
        ServiceHub.getInstance().getLoginService().requestUserBalance();
    }

    private void initData() {
        highlightColor = Color.parseColor("#FF8383");
        floorPriceText.setText(NumberFormatUtil.formatNumber(lowestPrice > 0 ? lowestPrice : 0));
        topPriceText.setText(NumberFormatUtil.formatNumber(maxPrice >0 ? maxPrice : 0));
        floorAndTopLayout.setVisibility(View.VISIBLE);
        // updateMoneyHint can raise lowestPrice from 0 to 100, so it runs before the suggested
        // price label is computed from lowestPrice.
        updateMoneyHint();
        princeValueText.setText(String.format(getString(R.string.pay_question_prince),
                getSuggestedPrice(suggestedPriceList)));
        // Preselects the suggested price so a request can be sent without typing.
        selectSuggestedPrice();
        onPriceInputChanged();
        if (isMicQueueModel) {
            descText.setText(getString(R.string.live_mic_auto_request_mic_activity_tips));
        } else {
            descText.setText(getString(R.string.request_mic_activity_tips));
        }

    }

    private void initViews() {
        View titleLayout = findViewById(R.id.fl_title);
        EdgeToEdgeKt.removeEdgeInsets(titleLayout);
        titleBar = findViewById(R.id.tb_request_mic);
        skin.support.SkinCompat.setBackgroundColor(titleLayout, R.color.color_background);
        floorPriceText = findViewById(R.id.tv_request_mic_price_floor_hongdou);
        topPriceText = findViewById(R.id.tv_request_mic_price_top_hongdou);
        floorAndTopLayout = findViewById(R.id.ll_request_mic_price_floor_and_top);
        topPriceLayout = findViewById(R.id.rl_ask_anchor_top_prince);
        princeValueText = findViewById(R.id.tv_ask_anchor_prince_value);
        selectedIcon = findViewById(R.id.iv_pay_mic_prince_selected_icon);
        moneyInput = findViewById(R.id.et_ask_anchor_input_money);
        requestButton = findViewById(R.id.btn_request_mic);
        descText = findViewById(R.id.tv_mic_desc);
        EdgeToEdgeKt.applyEdgeInsets(findViewById(R.id.ll_root));
    }

    /**
     * 获取推荐价格
     */
    public int getSuggestedPrice(List<Integer> priceList) {
        // Takes the first listed price and falls back to lowestPrice when the list is null or
        // empty, the entry is 0, or it is not above the floor. With a floor of 200: [500, 300]
        // gives 500, [150] gives 200, null gives 200.
        int index = 0;
        int suggestedPrice = 0;
        if (priceList != null && priceList.size() > 0) {
            suggestedPrice = priceList.get(index);
        }
        if (suggestedPrice == 0) {
            suggestedPrice = lowestPrice;
        } else if (suggestedPrice <= lowestPrice) {
            suggestedPrice = lowestPrice;
        }
        return suggestedPrice;
    }

    /**
     * 获取在传入的价格列表中，
     * 比当前最低价要低的元素中，第一个的索引值
     *
     * @param minPrice  最低要求金额
     * @param priceList 推荐金额列表
     * @return priceList价格列表中，比当前最低价要低的元素中，第一个的索引值
     */
    public int findFirstLowerIndex(int minPrice, List<Integer> priceList) {
        // A null or empty list gives 0; when no entry is below minPrice the list size is returned.
        // With minPrice 300: [500, 400, 200] gives 2, [500, 400] gives 2, [100] gives 0.
        if (priceList == null || priceList.size() == 0) {
            return 0;
        }
        int size = priceList.size();
        for (int i = 0; i < priceList.size(); i++) {
            int tmpPrice = priceList.get(i);
            if (tmpPrice < minPrice) {
                size = i;
                break;
            }
        }
        return size;
    }

    private void updateMoneyHint() {
        // At or above the one_hundred_thousand integer resource the hint is the bare floor number;
        // below it the hint uses the money_range format. A floor of 0 is rewritten to 100 here,
        // which also changes the value checkPrice enforces.
        if (lowestPrice >= getResources().getInteger(R.integer.one_hundred_thousand)) {
            moneyInput.setHint(lowestPrice + "");
        } else {
            if (lowestPrice == 0) {
                lowestPrice = 100;
            }
            moneyInput.setHint(String.format(getString(R.string.money_range), lowestPrice));
        }
    }


    private void selectSuggestedPrice() {
        // Clearing the input fires priceWatcher, which sets selectedPrice to 0 for empty text, so
        // the suggestion must be assigned after this call, not before.
        resetMoneyInput();
        selectedPrice = getSuggestedPrice(suggestedPriceList);
        setSelectedState(SELECTED_TOP);

    }

    /**
     * Only SELECTED_TOP changes the visuals; any state value is stored.
     */
    private void setSelectedState(int state) {
        if (state == SELECTED_TOP) {
            topPriceLayout.setBackgroundResource(R.drawable.rect_st1_ff8383_c9);
            selectedIcon.setVisibility(View.VISIBLE);
        }
        onPriceInputChanged();
        selectedState = state;
    }

    private void clearSelectedState() {
        // Restores the unhighlighted look only; selectedState itself is left unchanged, so callers
        // that need it reset set it themselves, as the focus listener does.
        if (selectedState == SELECTED_TOP) {
            topPriceLayout.setBackgroundResource(R.drawable.rect_st1_989a9b_c9);
            selectedIcon.setVisibility(View.GONE);
        }
    }

    private CommonUseDialog confirmDialog;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_ask_anchor_top_prince) {
            selectSuggestedPrice();
        } else if (id == R.id.btn_request_mic) {
            // An invalid price stops here with the toast from checkPrice; nothing is sent.
            if (!checkPrice(selectedPrice)) {
                return;
            }
            long totalGold = LiveUtils.getTotalGold();
            // The dialog shows the chosen price against the value from LiveUtils.getTotalGold and
            // is kept in confirmDialog so onDestroy can dismiss it.
            confirmDialog = RoomDialogs.showPaySecondaryConfirmDialog(this, 6, selectedPrice, totalGold, new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    PermissionManager.getInstance().requestPermission(
                            2, new PermissionManager.CallBack() {
                                @Override
                                public void onGranted(boolean isRefusedNotSee) {
                                    // The request is sent only when the permission callback's flag
                                    // is true.
                                    if (isRefusedNotSee) {
                                        requestMic();
                                    }
                                }
                            });
                }

            });
        }
    }


    private void requestMic() {
        // The waiting dialog is dismissed in both callbacks, and at the start of onSuccess before
        // any branching.
        showWaitingDialog();
        long startRequestTimeStamp = System.currentTimeMillis();
        ApiLiveModel.getDefault().requestConnectMicViewerPay(roomId, selectedPrice, REQUEST_SOURCE,
                LivePlayRoomManager.getInstance().getInterParamTag(), new ApiCallback<ResponseRequestMicResult>() {
                    @Override
                    public void onFailure2(Throwable throwable) {
                        ToastUtils.show4(getString(R.string.toast_request_fail_try_again_later));
                        dismissWaitingDialogIfShowing();
                    }

                    @Override
                    public boolean isCustomErrorCode(int code, String msg) {
                        // The same four codes are the ones onSuccess branches on below.
                        return code == 5431 || code == 5432 || code == 7426 || code == 7427;
                    }

                    @Override
                    public void onSuccess(ResponseRequestMicResult result) {
                        dismissWaitingDialogIfShowing();
                        if (result == null) {
                            return;
                        }
                        // A successful request hands the returned communicate id and the current
                        // selectedPrice to payForMic; failure codes other than 5431, 5432, 7426
                        // and 7427 fall through with no message.
                        if (result.isSuccess()) {
                            payForMic(selectedPrice, result.getData().getCommunicateId());
                        } else if (result.getBaseHeader() != null && result.getBaseHeader().getCode() == 5431) {
                            ToastUtils.show4("[" + result.getBaseHeader().getCode() + "]" + result.getBaseHeader().getMsg());
                            //报错，则需要重新查询底价
                            fetchFloorPrice();
                        } else if (result.getBaseHeader() != null && result.getBaseHeader().getCode() == 5432) {
                            ToastUtils.show4("[" + result.getBaseHeader().getCode() + "]" + result.getBaseHeader().getMsg());
                            // 5432 still returns RESULT_OK to the caller before closing.
                            setResult(Activity.RESULT_OK);
                            RequestMicPayActivity.this.finish();
                        } else if (result.getBaseHeader() != null && (result.getBaseHeader().getCode() == 7426 || result.getBaseHeader().getCode() == 7427)) {
                            ToastUtils.show4(result.getBaseHeader().getMsg());
                        }
                    }
                });
    }

    private void fetchFloorPrice() {
        // Failures and empty responses leave the current prices untouched.
        ApiLiveModel.getDefault().getMicFloorPrice(roomId, REQUEST_SOURCE, LivePlayRoomManager.getInstance().getInterParamTag(), new ApiCallback<ResponseQueryMicConfig>() {
            @Override
            public void onFailure2(Throwable throwable) {
            }

            @Override
            public void onSuccess(ResponseQueryMicConfig result) {
                if (result == null) {
                    return;
                }
                queryConfig = result.getData();
                if (queryConfig == null) {
                    return;
                }
                // The top price always takes the server value, narrowed to int; the floor changes
                // only when a config exists for the current mode.
                maxPrice = (int) queryConfig.getMaxAmount();
                DataCommunicateConfig config = queryConfig.getCurrentCommunicateConfig(queryConfig.getMode());
                if (config != null) {
                    lowestPrice = (int) config.getMinAmount();
                }

                //更新界面
                floorPriceText.setText(NumberFormatUtil.formatNumber(lowestPrice > 0 ? lowestPrice : 0));
                topPriceText.setText(NumberFormatUtil.formatNumber(maxPrice >0 ? maxPrice : 0));
                floorAndTopLayout.setVisibility(View.VISIBLE);
                // applyLowestPrice zeroes selectedPrice and clears the highlight, so
                // selectSuggestedPrice runs afterwards to select the new suggestion.
                applyLowestPrice(lowestPrice);
                selectSuggestedPrice();
            }
        });
    }

    /**
     * 应用新的底价数值
     *
     * @param lowestPrice 底价数值
     */
    private void applyLowestPrice(int lowestPrice) {
        // Sets both floor fields to the new value, then refreshes the suggested label and hint;
        // the hint step may still raise a 0 floor to 100.
        selectedPrice = 0;
        this.lowestPrice = lowestPrice;
        this.originLowestPrice = lowestPrice;
        princeValueText.setText(String.format(getString(R.string.pay_question_prince), getSuggestedPrice(suggestedPriceList)));
        updateMoneyHint();
        clearSelectedState();
        onPriceInputChanged();
    }

    private TextWatcher priceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty, non-numeric or out-of-int-range text all give 0: "1500" gives 1500, "" gives
            // 0, "99999999999" gives 0. It also fires when resetMoneyInput clears the field.
            String input = s.toString();
            try {
                selectedPrice = Integer.parseInt(input);
            } catch (NumberFormatException ignored) {
                selectedPrice = 0;
            }
            onPriceInputChanged();
        }
    };

    private void onPriceInputChanged() {
    }

    private void setListeners() {
        topPriceLayout.setOnClickListener(this);
        moneyInput.addTextChangedListener(priceWatcher);
        moneyInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Starting to type drops the suggested selection, so selectedPrice comes only from
                // what is typed next.
                if (hasFocus) {
                    RequestMicPayActivity.this.clearSelectedState();
                    selectedState = 0;
                    selectedPrice = 0;
                    onPriceInputChanged();
                }
            }
        });
        requestButton.setOnClickListener(this);
    }

    private void resetMoneyInput() {
        // Focus is cleared first; the focus listener only acts on gaining focus, so this does not
        // zero the price. The text is reset only when it is non-empty.
        if (moneyInput.isFocused()) {
            moneyInput.clearFocus();
        }
        if (!TextUtils.isEmpty(moneyInput.getText().toString())) {
            moneyInput.setText("");
        }
    }

    /**
     * @param mode   申请连麦模式,1表示无队列，2表示麦序队列模式
     * @param amount 申请连麦价格
     */
    public void reportAskForConnect(int mode, int price, int amount) {
        // All values are sent as strings under the askfor_connect event; payForMic supplies mode 1
        // or 2.
        HashMap<String, String> params = new HashMap<>(6);
        params.put("price", price + "");
        params.put("amount", amount + "");
        params.put("mode", mode + "");
        AnalyticsManager.getInstance().createEventBuilderForPage(this,
                "default", "askfor_connect").setCategory("1")
                .setParams(params).build();
    }

    /**
     * 检查价格
     *
     * @param price 价格
     * @return true为合法，false不合法
     */
    public boolean checkPrice(int price) {
        boolean result = true;
        // The accepted range is lowestPrice to 1000000 inclusive, and then
        // DensityUtils.isPriceCompatible must agree. With a floor of 200: 150 and 1000001 fail
        // with the floor message, 0 (nothing chosen) fails the same way, and 500 goes on to the
        // compatibility check.
        if (price < lowestPrice || price > 1000000) {
            result = false;
            ToastUtils.show4(String.format(getString(R.string.ask_anchor_error_money), lowestPrice));
        } else if (!DensityUtils.isPriceCompatible(price)) {
            result = false;
            ToastUtils.show4(getString(R.string.price_compatiable));
        }
        return result;
    }


    public void payForMic(int availableMoney, final long communicateId) {
        // Creates the order for the communicate id; a failed call shows nothing, and a non-success
        // or data-less result shows pay_fail.
        int couponId = 16;
        ApiLiveModel
                .getDefault()
                .createOrderForPayMic(couponId, communicateId, 4,
                        REQUEST_SOURCE, new ApiCallback<ResponseOrder>() {
                            @Override
                            public void onFailure2(Throwable throwable) {
                            }

                            @Override
                            public void onSuccess(ResponseOrder result) {
                                if (result == null || !result.isSuccess()) {
                                    ToastUtils.show4(getString(R.string.pay_fail));
                                    return;
                                }
                                DataOrder data = result.getData();
                                // Only a result with order data counts as paid: the caller gets
                                // RESULT_OK, the analytics report goes out with mode 2 for a mic
                                // queue room or 1 otherwise and availableMoney as the amount, then
                                // the screen closes.
                                if (data != null) {
                                    //上报支付成功
                                    showToast(R.string.pay_success);
                                    setResult(Activity.RESULT_OK);
                                    int mode = isMicQueueModel ? 2 : 1;
                                    reportAskForConnect(mode, lowestPrice, availableMoney);
                                    finish();
                                } else {
                                    ToastUtils.show4(getString(R.string.pay_fail));
                                }
                            }

                        });
    }
}
