/*
 * Lets a viewer write a question for a room's answerer, attach a price, and submit it through
 * AskQuestionPresenter. start packs the room, answerer, lowest price and question list into the
 * intent, and onCreateExecute must build the views before initData reads those values back into
 * them. The price comes either from the suggested prince option or from the typed money input. The
 * text watchers, the focus listener and selectDefaultPrince keep the shared price, mode and result
 * line in step. The ask button runs the auth, validation, minor, balance and confirm-dialog steps
 * before submitQuestion, and the presenter answers through showLowestPrice, showMessage and
 * onOrderCreated.
 */
package com.solrino.room.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.room.R;
import com.solrino.room.dialog.RoomDialogs;
import com.solrino.room.utils.LiveUtils;
import com.solrino.ui.view.ViewFinder;

import account.ServiceHub;
import account.UserSession;
import analytics3.AnalyticsUtil;
import app.event2.EndLiveHolder;
import app.event2.IntPoint;
import app.event2.TimestampHolder;
import app.eventbus.EventBusHelper;
import uxa.UxaPageProvider;
import ui.click.DebouncedClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateNewQuestionActivity extends BaseMVPActivity<AskQuestionPresenter> implements AskQuestionView {

    public static final String TAG = "Android_CreateNewQuestionActivity";
    private static final String KEY_ROOM_ID = "question_roomid";
    private static final String KEY_ROOM_STATUS = "question_roomStatus";
    private static final String KEY_ROOM_TITLE = "room_title";
    private static final String KEY_ANSWER_ID = "question_answerid";
    private static final String KEY_ANSWER_NICKNAME = "answer_nickname";
    private static final String KEY_LOWEST_PRICE = "question_lowest_price";
    private static final String KEY_QUESTION_LIST = "qustion_list";
    private static final String KEY_CURRENT_PAGE_DATA = "question_current_page_data";

    private long roomId;
    private int roomStatus;
    private String roomTitle;
    private long answerId;
    private String answerNickname;
    private long lowestPrice;
    /**
     * Bucket list handed in by the caller; it may be null if the extra is missing, and initData
     * and the presenter lookups receive it as is.
     */
    private ArrayList<Integer> questionList;
    /**
     * Raw extra read from the intent; it is copied into currentPageData only when it is a HashMap.
     */
    private Serializable currentPageSerializable;

    /**
     * 用户选择或输入的价格。
     */
    private int price;

    private EditText contentInput;
    private TextView contentLengthInfo;

    private TextView topPrinceView;
    private TextView hongdouValue;

    private TextView moneyResultDes;
    private TextView moneyResultHongdou;
    private RelativeLayout princeLayout;
    private TextView princeValue;
    private ImageView princeSelectedIcon;
    private EditText moneyInput;
    private Button askButton;
    private String draftContent;

    private CommonUseDialog loadingDialog;

    /**
     * Two price sources: MONEY means the typed amount in moneyInput, PRINCE means the suggested
     * price from the presenter.
     */
    private static class Mode {
        private static final int MONEY = 0;
        private static final int PRINCE = 1;
    }

    private int mode = Mode.MONEY;
    private int highlightColor;

    /**
     * Holds the coloured description only while updateMoneyResult builds it; it is reset to null
     * afterwards so a stale span is never shown.
     */
    private SpannableStringBuilder moneyResultSpan = null;

    /**
     * Stays null unless the launching context supplied a HashMap, in which case getCurrentPageData
     * returns a copy of it.
     */
    private HashMap<String, String> currentPageData;

    private int maxLength = 100;

    /**
     * Debounced handler shared by the ask button and the prince option, so rapid repeat taps do
     * not start two submissions.
     */
    private DebouncedClickListener buttonClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_ask_anchor_immediatly) {
                // Flow node 4 is recorded on every tap, before any check runs; each failure branch
                // below records flow node 100 with its own error_code.
                Map<String, String> map = new HashMap<>(6);
                map.put("isHost", "0");
                map.put("price", String.valueOf(price));
                map.put("flow_node", "4");
                map.put("error_code", "0");
                getPresenter().trackEvent("default", "ask_question_node", "1", map);

                final UserSession userBean = ServiceHub.getInstance().getAccountService();

                // A null session and a failed auth check both end in the error_code 1 event in the
                // else branch.
                if (null != userBean && userBean.checkIsAuth(CreateNewQuestionActivity.this, TAG)) {


                    // Trimmed text is stored in draftContent and validated together with the
                    // current price; submitQuestion re-reads it before sending.
                    draftContent = contentInput.getText().toString().trim();
                    boolean isValid = getPresenter().validateQuestion(price, draftContent);
                    if (isValid) {

                        // Paid questions go through the minor check, the balance check and a
                        // confirm dialog; a price of 0 or less submits at once.
                        if (price > 0) {

                            if (userBean.checkIsMinor()) {

                                int id2 = R.string.underage_ban_consumption;
                                ToastUtils.postResource(id2);

                                Map<String, String> map1 = new HashMap<>(6);
                                map1.put("isHost", "0");
                                map1.put("price", String.valueOf(price));
                                map1.put("message", getString(id2));
                                map1.put("flow_node", "100");
                                map1.put("error_code", "8");
                                getPresenter().trackEvent("default", "ask_question_node", "1", map1);

                                // Minors get a toast and an error_code 8 event, and no dialog is
                                // shown.
                                return;
                            }

                            long balance = LiveUtils.getTotalGold();

                            // Example: balance 30 and price 50 give -20, so a low-balance event
                            // with error_code 5 is recorded; there is no return here, and the
                            // confirm dialog below is still shown with that balance.
                            if (balance - price < 0) {

                                Map<String, String> map1 = new HashMap<>(6);
                                map1.put("isHost", "0");
                                map1.put("price", String.valueOf(price));
                                map1.put("message", getString(R.string.regift_tv_balance_low_title));
                                map1.put("flow_node", "100");
                                map1.put("error_code", "5");
                                getPresenter().trackEvent("default", "ask_question_node", "1", map1);

                            }

                            // The dialog is kept in loadingDialog so onDestroy can dismiss it;
                            // only the confirm button submits, with source 4.
                            loadingDialog = RoomDialogs.showPaySecondaryConfirmDialogFull(CreateNewQuestionActivity.this, 5, price, balance, new CommonUseDialog.OnConfirmClickListener() {
                                @Override
                                public void onConfirmClick(View view) {
                                    submitQuestion(4);
                                }
                            }, new CommonUseDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClickListener(View view) {
                                    // Cancel and close record the same error_code 6 event and
                                    // leave the form as it is.
                                    Map<String, String> map1 = new HashMap<>(6);
                                    map1.put("isHost", "0");
                                    map1.put("price", String.valueOf(price));
                                    map1.put("message", getString(R.string.cancel));
                                    map1.put("flow_node", "100");
                                    map1.put("error_code", "6");
                                    getPresenter().trackEvent("default", "ask_question_node", "1", map1);
                                }
                            }, new CommonUseDialog.OnCloseClickListener() {
                                @Override
                                public void onCloseClick(View view) {
                                    Map<String, String> map1 = new HashMap<>(6);
                                    map1.put("isHost", "0");
                                    map1.put("price", String.valueOf(price));
                                    map1.put("message", getString(R.string.cancel));
                                    map1.put("flow_node", "100");
                                    map1.put("error_code", "6");
                                    getPresenter().trackEvent("default", "ask_question_node", "1", map1);
                                }
                            });
                        } else {
                            submitQuestion(4);
                        }
                    }

                    // Logged whenever the auth check passes, even when validation failed and
                    // nothing was submitted.
                    AnalyticsUtil.logEventSimple(CreateNewQuestionActivity.this, "create_question");
                } else {

                    Map<String, String> map1 = new HashMap<>(6);
                    map1.put("isHost", "0");
                    map1.put("price", String.valueOf(price));
                    map1.put("message", getString(com.solrino.room.R.string.ali_audit_fail));
                    map1.put("flow_node", "100");
                    map1.put("error_code", "1");
                    getPresenter().trackEvent("default", "ask_question_node", "1", map1);
                }
            } else if (id == R.id.rl_ask_anchor_top_prince) {
                selectDefaultPrince();
            }
        }
    };


    private TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current character count, which is the untrimmed length, and makes the
            // presenter reset its question id because the text changed.
            contentLengthInfo.setText(String.format(getString(R.string.ask_anchor_text_length), s.length()));
            getPresenter().resetQuestionId();
        }
    };

    private TextWatcher moneyWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Empty, non-numeric or out-of-int-range text makes parseInt throw, so price falls
                // back to 0; a negative entry parses as is.
                price = Integer.parseInt(s.toString());
            } catch (NumberFormatException e) {
                // 用户的输入不合法
                price = 0;
            }

            // The result line is refreshed on every edit, and clearing the field via setText("")
            // also comes through here and sets price to 0.
            updateMoneyResult();
            getPresenter().resetQuestionId();
        }
    };

    @Override
    protected AskQuestionPresenter createPresenter() {
        return new AskQuestionPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }


    /**
     * Returning true makes the base class register this activity, which is needed for the
     * EndLiveHolder subscriber to receive events.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_question_create_new);
        initView();
        initData();

        // The balance is requested after the views are set up; the click handler later reads it
        // through LiveUtils.getTotalGold.
        ServiceHub.getInstance().getLoginService().requestUserBalance();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity goes away keeps it from
        // outliving its window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * The question page closes when an EndLiveHolder event arrives on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EndLiveHolder holder) {
        finish();
    }


    private void initView() {
        ViewFinder viewFinder = new ViewFinder(this);
        TitleBar titleBar = viewFinder.findView(R.id.tb_ask_anchor_question_title_bar);
        skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout, com.solrino.room.R.color.color_background);

        contentInput = viewFinder.findView(R.id.et_ask_anchor_input_content);
        contentInput.addTextChangedListener(contentWatcher);
        contentLengthInfo = viewFinder.findView(R.id.tv_ask_anchor_content_length_info);
        topPrinceView = viewFinder.findView(R.id.tv_ask_anchor_top_prince);
        hongdouValue = viewFinder.findView(R.id.tv_ask_anchor_top_hongdou);
        moneyResultDes = viewFinder.findView(R.id.tv_ask_anchor_money_result_des);
        moneyResultHongdou = viewFinder.findView(R.id.tv_ask_anchor_money_result_hongdou);

        // The included layout serves both as the clickable prince option and as the parent for its
        // value text and selection icon.
        View princeLayoutInclude = viewFinder.findView(R.id.rl_ask_anchor_top_prince);
        princeLayoutInclude.setOnClickListener(buttonClickListener);
        princeLayout = princeLayoutInclude.findViewById(R.id.rl_ask_anchor_top_prince);
        princeValue = princeLayoutInclude.findViewById(R.id.tv_ask_anchor_prince_value);
        princeSelectedIcon = princeLayoutInclude.findViewById(R.id.iv_ask_anchor_prince_selected_icon);

        moneyInput = viewFinder.findView(R.id.et_ask_anchor_input_money);
        moneyInput.addTextChangedListener(moneyWatcher);
        moneyInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // input money获得焦点时移除历史问题id，恢复成默认值
                if (hasFocus) {
                    getPresenter().resetQuestionId();
                    // Must run before mode is set to MONEY, because hidePrinceSelection only acts
                    // while mode is still PRINCE.
                    hidePrinceSelection();
                    mode = Mode.MONEY;
                    price = 0;
                    updateMoneyResult();
                }
            }
        });

        askButton = viewFinder.findView(R.id.btn_ask_anchor_immediatly);
        askButton.setOnClickListener(buttonClickListener);
    }

    private void initData() {
        // getData supplies the extras that start put into the bundle; missing numeric keys read as
        // 0 and missing strings or lists as null.
        roomId = getData().getLong(KEY_ROOM_ID);
        roomStatus = getData().getInt(KEY_ROOM_STATUS);
        roomTitle = getData().getString(KEY_ROOM_TITLE);
        answerId = getData().getLong(KEY_ANSWER_ID);
        answerNickname = getData().getString(KEY_ANSWER_NICKNAME);
        lowestPrice = getData().getLong(KEY_LOWEST_PRICE);
        questionList = getData().getIntegerArrayList(KEY_QUESTION_LIST);
        currentPageSerializable = getData().getSerializable(KEY_CURRENT_PAGE_DATA);

        if (currentPageSerializable instanceof HashMap) {
            // The cast is unchecked; only the HashMap type is tested, not its key or value types.
            currentPageData = (HashMap<String, String>) currentPageSerializable;
        }

        getPresenter().setLowestPrice(lowestPrice);

        highlightColor = Color.parseColor("#FF8383");

        // The suggested price is worked out from the question list, shown on the prince option,
        // and then selected as the starting price.
        int defaultPrice = getPresenter().getSuggestedPrice(questionList);
        princeValue.setText(String.format(getString(R.string.pay_question_prince), defaultPrice));
        selectDefaultPrince();


        contentLengthInfo.setText(String.format(getString(R.string.ask_anchor_text_length), 0));

        // Only the first list entry is displayed, formatted when it is a positive non-null value,
        // otherwise "0"; an empty or null list also shows "0".
        if (null != questionList && questionList.size() > 0) {
            Integer hongdou = questionList.get(0);
            if (null != hongdou && hongdou > 0) {
                hongdouValue.setText(NumberFormatUtil.format(hongdou));
            } else {
                hongdouValue.setText("0");
            }
        } else {
            hongdouValue.setText("0");
        }

        updateMoneyResult();

        // At or above the threshold resource the hint is the bare number; below it the hint uses
        // the money_range format with lowestPrice.
        if (lowestPrice >= getResources().getInteger(R.integer.one_hundred_thousand)) {
            moneyInput.setHint("" + lowestPrice);
        } else {
            moneyInput.setHint(String.format(getString(R.string.money_range), lowestPrice));
        }
    }

    private void updateMoneyResult() {
        // The presenter turns the price into an index over questionList; an index of 20 or more
        // switches to the "more" wording.
        int priceHongdou = price;
        int priceIndex = getPresenter().findPriceIndex(price, questionList);
        String descriptionText;
        if (priceIndex >= 20) {
            // 超出最大档位
            descriptionText = getString(R.string.ask_anchor_money_result_more, priceIndex);
        } else {
            descriptionText = getString(R.string.ask_anchor_money_result, priceIndex);
        }
        if (!TextUtils.isEmpty(descriptionText)) {
            moneyResultSpan = new SpannableStringBuilder(descriptionText);
            if (priceIndex >= 20) {
                // The highlight runs from one character past the text_have string up to text_more
                // (or text_count below), so only the number between them is coloured.
                moneyResultSpan.setSpan(new ForegroundColorSpan(highlightColor), descriptionText.indexOf(getString(R.string.text_have)) + 1, descriptionText.indexOf(getString(R.string.text_more)), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                moneyResultSpan.setSpan(new ForegroundColorSpan(highlightColor), descriptionText.indexOf(getString(R.string.text_have)) + 1, descriptionText.indexOf(getString(R.string.text_count)), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // Prices of 0 or less show as 0; for example a typed -5 displays 0 while price stays -5.
        moneyResultHongdou.setText(NumberFormatUtil.format(priceHongdou > 0 ? price : 0));

        moneyResultDes.setText(moneyResultSpan != null ? moneyResultSpan : descriptionText);
        moneyResultSpan = null;
    }

    private void selectDefaultPrince() {
        // Clearing the input first matters: setText("") fires moneyWatcher, which sets price to 0,
        // so the suggested price must be assigned after it.
        clearMoneyInput();
        price = getPresenter().getSuggestedPrice(questionList);
        switchMode(Mode.PRINCE);
    }

    private void clearMoneyInput() {
        // Dropping focus calls the focus listener with hasFocus false, which does nothing, so the
        // MONEY reset does not run here.
        if (moneyInput.isFocused()) {
            moneyInput.clearFocus();
        }
        String inputText = moneyInput.getText().toString();
        if (!TextUtils.isEmpty(inputText)) {
            moneyInput.setText("");
        }
    }

    /**
     * Only the PRINCE case changes visuals here; the MONEY look is restored through
     * hidePrinceSelection when the input gains focus.
     */
    private void switchMode(int mode) {
        if (mode == Mode.PRINCE) {
            princeSelectedIcon.setVisibility(View.VISIBLE);
            princeLayout.setBackgroundResource(R.drawable.rect_st1_ff8383_c9);
        }

        // updateMoneyResult does not read mode, so refreshing before assigning it gives the same
        // result.
        updateMoneyResult();
        this.mode = mode;
        getPresenter().resetQuestionId();
    }

    private void hidePrinceSelection() {
        if (mode == Mode.PRINCE) {
            princeSelectedIcon.setVisibility(View.GONE);
            princeLayout.setBackgroundResource(R.drawable.rect_st1_989a9b_c9);
        }
    }

    /**
     * 提交问题
     *
     * @param questionSource 问题的来源
     */
    private void submitQuestion(int questionSource) {

        // If the guard launches phone binding, an error_code 1 event is recorded and nothing is
        // sent; both callers in this activity pass source 4.
        if (BindPhoneGuard.launchBindIfNeeded(this)) {
            Map<String, String> map1 = new HashMap<>(6);
            map1.put("isHost", "0");
            map1.put("price", String.valueOf(price));
            map1.put("message", getString(R.string.base_user_not_bing_phone));
            map1.put("flow_node", "100");
            map1.put("error_code", "1");
            getPresenter().trackEvent("default", "ask_question_node", "1", map1);
            return;
        }

        // Text is read again at send time, because the confirm dialog may be answered after the
        // field was edited.
        draftContent = contentInput.getText().toString().trim();

        getPresenter().submitQuestion(this, roomId, roomStatus, roomTitle, answerId, answerNickname, price, draftContent, questionSource);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showLowestPrice(long newLowestPrice) {
        // The presenter sends a new minimum: the price is cleared, the prince label is recomputed
        // from the list, and the hint follows the same threshold rule as initData.
        price = 0;
        lowestPrice = newLowestPrice;
        princeValue.setText(String.format(getString(R.string.pay_question_prince), getPresenter().getSuggestedPrice(questionList)));

        if (lowestPrice >= getResources().getInteger(R.integer.one_hundred_thousand)) {
            moneyInput.setHint("" + lowestPrice);
        } else {
            moneyInput.setHint(String.format(getString(R.string.money_range), lowestPrice));
        }

        // The prince highlight is removed, but the mode field is left unchanged.
        hidePrinceSelection();


        updateMoneyResult();
        // The new minimum is posted as a sticky event so subscribers that register later still
        // receive it.
        TimestampHolder holder = new TimestampHolder(newLowestPrice);
        EventBusHelper.postSticky(holder);
    }

    @Override
    public void onOrderCreated() {

        // Nothing is posted or logged if the activity is already finishing or destroyed.
        if (!isFinishing() && !isDestoryed()) {

            IntPoint message = new IntPoint();
            message.high = price;

            int exchangeRatio = ServiceHub.getInstance().getAccountService().getExchangeRate();


            // Integer division drops the remainder; for example price 25 with rate 10 gives low 2,
            // while high keeps 25.
            message.low = price / exchangeRatio;
            // Sticky, so the value is still delivered after this activity finishes below.
            EventBusHelper.postSticky(message);

            AnalyticsUtil.logPageStart(this, "click_liveroom_audience_questionsuccess");

            Map<String, String> map = new HashMap<>(2);
            map.put("price", String.valueOf(price));
            AnalyticsManager.getInstance().createEventBuilderForPage(
                    this, "consume",
                    "ask_question_success").withType(
                    "1").withParams(map).build();


            Map<String, String> map1 = new HashMap<>(6);
            map1.put("isHost", "0");
            map1.put("price", String.valueOf(price));
            map1.put("message", getString(R.string.logcenter_report_success));
            map1.put("flow_node", "2");
            map1.put("error_code", "0");
            AnalyticsManager.getInstance().createEventBuilderForPage(this, "consume", "ask_question_node").withType("1").withExtraParams(map1).build();


            finish();
        }

    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        // A fresh map is returned each time: empty when no page data was passed in, otherwise a
        // copy that callers can change without touching currentPageData.
        HashMap<String, String> map1 = new HashMap<>(4);
        if (null != currentPageData) {
            map1.putAll(currentPageData);
        }
        return map1;
    }

    @Override
    public String getCurrentPageId() {
        return "create_question";
    }

    /**
     * The only way to pass the launch arguments shown here; KEY_CURRENT_PAGE_DATA is filled only
     * when the context is a UxaPageProvider.
     */
    public static void start(Context context, long roomId, int roomStatus, String roomTitle, long answerId, String answerNickname, long lowestPrice, ArrayList<Integer> questionList) {

        Intent intent = new Intent(context, CreateNewQuestionActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ROOM_ID, roomId);
        bundle.putInt(KEY_ROOM_STATUS, roomStatus);
        bundle.putString(KEY_ROOM_TITLE, roomTitle);
        bundle.putLong(KEY_ANSWER_ID, answerId);
        bundle.putString(KEY_ANSWER_NICKNAME, answerNickname);
        bundle.putLong(KEY_LOWEST_PRICE, lowestPrice);
        bundle.putIntegerArrayList(KEY_QUESTION_LIST, questionList);
        intent.putExtras(bundle);

        if (context instanceof UxaPageProvider) {

            UxaPageProvider sourcePage = (UxaPageProvider) context;
            // Source page id, source data and page data are read from the launching page so this
            // screen can report where it was opened from.
            intent.putExtra("key_source_page", sourcePage.getSourcePageId());
            intent.putExtra("key_source_data", sourcePage.getSourcePageData());
            intent.putExtra(KEY_CURRENT_PAGE_DATA, sourcePage.getUxaPageData());
        }
        context.startActivity(intent);
    }
}
