/*
 * Drives the ask-question flow. It checks the content and the coin price against a stored lowest
 * price, submits the question, and then creates an order for the question id the server returns.
 * Each failure is reported as an analytics event. The submitting flag lets only one submit run at
 * a time: it is set before the account lookup and cleared on every failure path or when the order
 * call ends. The lowest price comes from the caller, or from a reload when the server answers a
 * submit with code 5405, and getSuggestedPrice also reads it. Outcomes reach the screen through
 * AskQuestionView: toasts or messages, showLowestPrice and onOrderCreated.
 */
package com.solrino.room.question;

import android.os.Bundle;
import android.text.TextUtils;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.common.DataOrder;
import com.solrino.data.live.question.SubmitQuestionData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.response.ResponseLowestPrice;
import com.solrino.response.ResponseOrder;
import com.solrino.response.ResponseSubmitQuestion;
import com.solrino.room.R;
import com.solrino.room.network.ApiLiveModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.ServiceHub;

/**
 * 询问主播-提交问题
 */
public class AskQuestionPresenter extends BasePresenter2<AskQuestionView> {

    /**
     * Minimum coin price for a question. It is 0 until setLowestPrice or a successful reload sets
     * it, and it is the lower bound in validateQuestion and the base of getSuggestedPrice.
     */
    private long lowestPrice;
    /**
     * Id of the question returned by the last successful submit; resetQuestionId sets it back to
     * 0.
     */
    private long questionId;
    /**
     * True from the start of submitQuestion until the submit or order call ends; while it is set,
     * further submitQuestion calls return at once.
     */
    private boolean submitting = false;

    public void setLowestPrice(long price) {
        this.lowestPrice = price;
    }

    /**
     * Reloads the room's lowest price; only a successful reply with data updates the field and
     * shows it, while a failure or an empty reply keeps the old value.
     */
    private void loadLowestPrice(long roomId) {
        ApiLiveModel.getDefault().getRoomQuetionLowestPrice(roomId,
                "Android_CreateNewQuestionActivity",
                new ApiResponseCallback<ResponseLowestPrice>() {
                    @Override
                    public void onFailure2(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(ResponseLowestPrice result) {
                        if (result == null) {
                            return;
                        }
                        if (result.getData() != null) {
                            setLowestPrice(result.getData().getQuestionFloorGoldPrice());
                            getUI().showLowestPrice(result.getData().getQuestionFloorGoldPrice());
                        }
                    }
                });
    }

    /**
     * Shows the string only when the view exists and is not destroyed, because it is called from
     * network callbacks that may finish after the view is gone.
     */
    private void showErrorToast(int strResId) {
        if (getUI() != null && !getUI().isDestoryed()) {
            getUI().showMessage(getString(strResId));
        }
    }

    /**
     * 创建订单
     */
    private void createOrder(final BaseActivity activity, long questionId, int payType,
            final long price) {
        // Creates the order for the submitted question id, passing a fixed 14 and the chosen pay
        // type. The price only fills the analytics params. Only a successful reply with data calls
        // onOrderCreated; every other outcome shows the failure toast and reports error_code 4.
        ApiLiveModel.getDefault().createOrderForQuestion(14, questionId, payType,
                "Android_CreateNewQuestionActivity",
                new ApiResponseCallback<ResponseOrder>() {
                    @Override
                    public void onSuccess(ResponseOrder result) {
                        if (result == null || !result.isSuccess()) {
                            showErrorToast(R.string.create_question_order_failure);
                            Map<String, String> param = new HashMap<>(6);
                            param.put("isHost", "0");
                            param.put("price", String.valueOf(price));
                            param.put("message",
                                    getString(R.string.create_question_order_failure));
                            param.put("flow_node", "100");
                            param.put("error_code", "4");
                            trackEvent("default", "ask_question_node", "1", param);
                        } else {
                            DataOrder data = result.getData();
                            if (data == null) {
                                showErrorToast(R.string.create_question_order_failure);
                                Map<String, String> param = new HashMap<>(6);
                                param.put("isHost", "0");
                                param.put("price", String.valueOf(price));
                                param.put("message",
                                        getString(R.string.create_question_order_failure));
                                param.put("flow_node", "100");
                                param.put("error_code", "4");
                                trackEvent("default", "ask_question_node", "1", param);
                            } else {
                                getUI().onOrderCreated();
                            }
                        }
                        // Cleared after both branches, so any order reply allows a new submit.
                        submitting = false;
                    }

                    @Override
                    public void onFailure2(Throwable e) {
                        // A failed order call also releases the submit flag.
                        submitting = false;
                        showErrorToast(R.string.create_question_order_failure);
                        // Uses "unknown" when no throwable is given; a throwable without a message
                        // puts null into the params.
                        String errorMsg = "unknown";
                        if (e != null) {
                            errorMsg = e.getMessage();
                        }
                        Map<String, String> param = new HashMap<>(6);
                        param.put("isHost", "0");
                        param.put("price", String.valueOf(price));
                        param.put("message", errorMsg);
                        param.put("flow_node", "100");
                        param.put("error_code", "4");
                        trackEvent("default", "ask_question_node", "1", param);
                    }
                });
    }

    /**
     * Submits the question as the logged-in account, then chains to createOrder with the id the
     * server returns. With no account it clears submitting and returns, with no toast, view call
     * or tracking.
     */
    public void submitQuestion(final BaseActivity activity, final long roomId, int roleType,
            String content, final long sex, String nickName, final long price, String subRoomId,
            int payType) {
        // Calls made while a request is still in flight are ignored.
        if (submitting) {
            return;
        }
        submitting = true;
        // The account supplies loginId and taskNickName, which are sent along with the caller's
        // nickName.
        DataLogin loginResp = ServiceHub.getInstance().getAccountService().getAccount();
        if (loginResp == null) {
            submitting = false;
            return;
        }
        long loginId = loginResp.getUid();
        String taskNickName = loginResp.getNickname();
        ApiLiveModel.getDefault()
                .submitNewQuestion(roomId, content, sex, nickName, loginId, taskNickName, price,
                        subRoomId, "Android_CreateNewQuestionActivity",
                        new ApiResponseCallback<ResponseSubmitQuestion>() {
                            // Marks 5405 as a custom code for this callback; onSuccess checks for
                            // that code first, before isSuccess.
                            @Override
                            public boolean isCustomErrorCode(int code, String msg) {
                                return code == 5405;
                            }

                            @Override
                            public void onSuccess(ResponseSubmitQuestion result) {
                                // For 5405 it reloads the lowest price, shows the server's own
                                // message instead of a fixed string, reports the event and returns
                                // without creating an order.
                                if (result != null && result.getBaseHeader().getCode() == 5405) {
                                    loadLowestPrice(roomId);
                                    String msg = result.getBaseHeader().getMsg();
                                    getUI().showToast(msg);
                                    submitting = false;
                                    Map<String, String> param = new HashMap<>(6);
                                    param.put("isHost", "0");
                                    param.put("price", String.valueOf(price));
                                    param.put("message", msg);
                                    param.put("flow_node", "100");
                                    param.put("error_code", "4");
                                    trackEvent("default", "ask_question_node", "1", param);
                                    return;
                                }
                                // Any other unsuccessful or null reply shows the generic
                                // submit-failure toast.
                                if (result == null || !result.isSuccess()) {
                                    submitting = false;
                                    showErrorToast(R.string.submit_question_failure);
                                    Map<String, String> param = new HashMap<>(6);
                                    param.put("isHost", "0");
                                    param.put("price", String.valueOf(price));
                                    param.put("message",
                                            getString(R.string.submit_question_failure));
                                    param.put("flow_node", "100");
                                    param.put("error_code", "4");
                                    trackEvent("default", "ask_question_node", "1", param);
                                } else {
                                    SubmitQuestionData data = result.getData();
                                    if (data == null) {
                                        submitting = false;
                                        showErrorToast(R.string.submit_question_failure);
                                        Map<String, String> param = new HashMap<>(6);
                                        param.put("isHost", "0");
                                        param.put("price", String.valueOf(price));
                                        param.put("message",
                                                getString(R.string.submit_question_failure));
                                        param.put("flow_node", "100");
                                        param.put("error_code", "4");
                                        trackEvent("default", "ask_question_node", "1",
                                                param);
                                    } else {
                                        // Keeps the id. Submitting stays true here because
                                        // createOrder clears it when its call ends.
                                        questionId = data.getId();
                                        //创建订单
                                        createOrder(activity, data.getId(), payType, price);
                                    }
                                }
                            }

                            @Override
                            public void onFailure2(Throwable e) {
                                // This path resets the flag and reports the event, but shows no
                                // toast.
                                submitting = false;
                                String errorMsg = "unknown";
                                if (e != null) {
                                    errorMsg = e.getMessage();
                                }
                                Map<String, String> param = new HashMap<>(6);
                                param.put("isHost", "0");
                                param.put("price", String.valueOf(price));
                                param.put("message", errorMsg);
                                param.put("flow_node", "100");
                                param.put("error_code", "4");
                                trackEvent("default", "ask_question_node", "1", param);
                            }
                        });
    }

    /**
     * Reports one analytics event built for the page and event name, with the given key and
     * params. Every call in this class uses page "default", event "ask_question_node" and key "1".
     * error_code is 2 for empty content, 3 for price checks and 4 for submit or order failures.
     */
    public void trackEvent(String page, String eventName, String eventKey, Map<String, String> map) {
        AnalyticsManager
                .getInstance()
                .createEventBuilderForPage(getContext(), page, eventName)
                .setEventKey(eventKey)
                .setParams(map)
                .report();
    }

    @Override
    public void onUICreate(Bundle bundle) {
        super.onUICreate(bundle);
    }

    /**
     * 校验
     */
    public boolean validateQuestion(int coinSum, String inputContent) {
        // The checks run in order and stop at the first failure: empty content, then price range,
        // then price compatibility. Each failure shows a message and reports an event before
        // returning false.
        if (TextUtils.isEmpty(inputContent)) {
            getUI().showToast(getString(R.string.ask_anchor_empty_content));
            Map<String, String> param = new HashMap<>(4);
            param.put("isHost", "0");
            param.put("price", String.valueOf(coinSum));
            param.put("message", getString(R.string.ask_anchor_empty_content));
            param.put("flow_node", "100");
            param.put("error_code", "2");
            trackEvent("default", "ask_question_node", "1", param);
            return false;
        }
        // The accepted range is lowestPrice to 1000000 inclusive. With lowestPrice 200, a coinSum
        // of 150 or 1000001 fails here, and 200 passes on.
        if (coinSum < lowestPrice || coinSum > 1000000) {
            // When the floor equals the upper limit, only 1000000 fits, so a fixed message
            // replaces the formatted one.
            if (lowestPrice == 1000000) {
                getUI().showToast(getString(R.string.please_imput_one_hundred_thousand));
                Map<String, String> param = new HashMap<>(6);
                param.put("isHost", "0");
                param.put("price", String.valueOf(coinSum));
                param.put("message", getString(R.string.please_imput_one_hundred_thousand));
                param.put("flow_node", "100");
                param.put("error_code", "3");
                trackEvent("default", "ask_question_node", "1", param);
            } else {
                getUI().showToast(String.format(getString(R.string.ask_anchor_error_money),
                        lowestPrice));
                Map<String, String> param = new HashMap<>(6);
                param.put("isHost", "0");
                param.put("price", String.valueOf(coinSum));
                param.put("message", String.format(getString(R.string.ask_anchor_error_money),
                        lowestPrice));
                param.put("flow_node", "100");
                param.put("error_code", "3");
                trackEvent("default", "ask_question_node", "1", param);
            }
            return false;
        }
        // The last check goes to DensityUtils.isPriceCompatible, and its message goes through
        // ToastUtils.show4 instead of the view.
        if (!DensityUtils.isPriceCompatible(coinSum)) {
            ToastUtils.show4(getString(R.string.price_compatiable));
            Map<String, String> param = new HashMap<>(6);
            param.put("isHost", "0");
            param.put("price", String.valueOf(coinSum));
            param.put("message", getString(R.string.price_compatiable));
            param.put("flow_node", "100");
            param.put("error_code", "3");
            trackEvent("default", "ask_question_node", "1", param);
            return false;
        }
        return true;
    }

    /**
     * Picks a starting price from lowestPrice and the first list entry. A floor of 1000000 returns
     * 1000000. An empty list returns 100 when the floor is 0, or 300 when the floor is 300. With a
     * list starting at 500, a floor of 700 returns 700 and a floor of 200 returns 500 + 100 = 600.
     */
    public int getSuggestedPrice(List<Integer> priceList) {
        if (lowestPrice >= 1000000) {
            return (int) lowestPrice;
        }
        if (priceList == null || priceList.size() == 0) {
            if (lowestPrice == 0) {
                return (int) (100 + lowestPrice);
            }
            return (int) lowestPrice;
        }
        if (lowestPrice > priceList.get(0)) {
            return (int) lowestPrice;
        }
        int onePrice = priceList.get(0);
        // No 100 is added when the first entry is already 1000000 or more.
        if (onePrice < 1000000) {
            onePrice = onePrice + 100;
        }
        return onePrice;
    }

    /**
     * Returns the index of the first entry smaller than price, or the list size when there is
     * none, and 0 for a null or empty list. For [500, 300, 100], a price of 400 gives 1 and a
     * price of 50 gives 3.
     */
    public int findPriceIndex(int price, List<Integer> priceList) {
        if (priceList == null || priceList.size() == 0) {
            return 0;
        }
        int position = priceList.size();
        for (int i = 0; i < priceList.size(); i++) {
            if (priceList.get(i) < price) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Sets the stored question id to 0; the check only skips the write when it is already 0.
     */
    public void resetQuestionId() {
        if (questionId != 0) {
            questionId = 0;
        }
    }
}
