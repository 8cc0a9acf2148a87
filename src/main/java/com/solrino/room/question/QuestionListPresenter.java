/*
 * Presents a live room's question list and its question actions, fetching data through
 * ApiLiveModel callbacks and pushing the results to a QuestionListView. Paging state (pageIndex,
 * questionList) is reset by refreshList and advanced by loadQuestionList, while the question
 * status filter is a static field shared by every instance until resetQuestionStatus restores it
 * to 1. readArguments fills room and user details from the screen's Bundle and is expected to run
 * before the other calls, since they send roomId and the cached prices. Price setting, question
 * ending and being blocked from asking each send an analytics event through reportEvent with a
 * flow_node and error_code.
 */
package com.solrino.room.question;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.response.ResponseIsForbid;
import com.solrino.response.ResponseLowestPrice;
import com.solrino.room.R;
import com.solrino.room.liveplayservice.LivePlayRoomManager;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.network.data.DataQuestionBean;
import com.solrino.room.network.data.DataQuestionList;
import com.solrino.room.network.response.ResponseQuestionList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log.AppLogger;
import app.appinit.AppResources;
import analytics3.AnalyticsUtil;

public class QuestionListPresenter extends BasePresenter2<QuestionListView> {
    /**
     * Used both as the page size for every list request and as the most prices passed to the
     * create-question screen.
     */
    public static final int PAGE_SIZE = 20;
    public static final int REFRESH_PAGE_INDEX = 1;
    public static final int LIST_TYPE_ALL = 2;
    public static final int STATUS_UNANSWERED = 3;
    public final String TAG = "QuestionListPresenter";
    /**
     * Next page to request; 1 means the next response replaces the accumulated list instead of
     * appending to it.
     */
    private int pageIndex = REFRESH_PAGE_INDEX;
    private int listType = LIST_TYPE_ALL;
    private long roomId = 0;
    private int roomStatus = 4;
    /**
     * Static, so a status chosen on one screen carries over to the next presenter until
     * resetQuestionStatus sets it back to 1.
     */
    private static int questionStatus = 1;
    private long anchorUid = 0;
    private boolean isStartLiveClient;
    /**
     * Questions accumulated across pages; it is cleared only when a first-page response arrives.
     */
    private List<DataQuestionBean> questionList = new ArrayList<>();
    private String roomTitle;
    private String nickName;
    /**
     * Taken from the arguments and later overwritten by loadLowestPrice or setLowestPrice; it is
     * handed to the create-question screen.
     */
    private long lowestPrice;
    /**
     * When true, openCreateQuestion shows a toast and reports the block instead of opening the
     * screen.
     */
    private boolean userBeForbided;

    public static void resetQuestionStatus() {
        questionStatus = 1;
    }

    /**
     * Missing keys fall back to the Bundle defaults, so an absent roomId stays 0 and
     * checkQuestionForbid will then skip its request.
     */
    public void readArguments(Bundle arguments) {
        roomId = arguments.getLong("roomId");
        roomStatus = arguments.getInt("roomStatus");
        anchorUid = arguments.getLong("uid");
        roomTitle = arguments.getString("roomTitle");
        nickName = arguments.getString("nickName");
        lowestPrice = arguments.getLong("room_lowest_price");
        userBeForbided = arguments.getBoolean("user_be_forbided_comment");
        isStartLiveClient = arguments.getBoolean("is_start_live_client");
        boolean isHost = arguments.getBoolean("isHost");
        int unanswerQuestionNum = arguments.getInt("room_unanswer_question_num");
        // Only a host with at least one unanswered question starts on status 3; everyone else
        // keeps the current static status.
        if (unanswerQuestionNum > 0 && isHost) {
            setQuestionStatus(STATUS_UNANSWERED);
        }
    }

    /**
     * 切换问题状态
     */
    public void switchQuestionStatus(int status) {
        questionStatus = status;
        refreshList();
    }

    public int getQuestionStatus() {
        return questionStatus;
    }

    /**
     * Changes the shared filter without reloading, and also calls showLoadFailed on the view, so
     * the view must already be attached when this runs.
     */
    public void setQuestionStatus(int questionStatus) {
        QuestionListPresenter.questionStatus = questionStatus;
        getUI().showLoadFailed();
    }

    public void setLowestPrice(long lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    /**
     * Collects the gold prices of loaded questions so the create screen can show existing prices
     * alongside the floor price.
     */
    public void openCreateQuestion() {
        if (userBeForbided) {
            // The toast and the error_code 2 event need a view, but the method returns early
            // either way while the user is blocked.
            if (getUI() != null) {
                getUI().showToast(R.string.user_be_forbided_ask_question);

                Map<String, String> data = new HashMap<>(6);
                data.put("message",
                        AppResources.getInstance().getContext().getString(R.string.user_be_forbided_ask_question));
                data.put("isHost", "0");
                data.put("flow_node", "100");
                data.put("error_code", "2");

                reportEvent("default", "ask_question_node",
                        "1", data);
            }

            return;
        }
        int totalSize;
        // Caps the price list at PAGE_SIZE: with 35 questions loaded only the first 20 prices are
        // sent, and with 7 loaded all 7 are.
        if (questionList.size() > PAGE_SIZE) {
            totalSize = PAGE_SIZE;
        } else {
            totalSize = questionList.size();
        }

        ArrayList<Integer> priceList = new ArrayList<>();
        for (int i = 0; i < totalSize; i++) {
            // Each long gold price is narrowed to int for the Integer list passed to the activity.
            priceList.add((int) questionList.get(i).getGoldPrice());
        }
        CreateNewQuestionActivity.start(getContext(), roomId, roomStatus, roomTitle, anchorUid,
                nickName, lowestPrice, priceList);
        AnalyticsUtil.logPageStart(getContext(), "click_liveroom_audience_question");
    }

    /**
     * Fetches the room's question floor price, gives it to the view and caches it so a later
     * openCreateQuestion sends the new value.
     */
    public void loadLowestPrice() {
        ApiLiveModel.getDefault()
                .getRoomQuetionLowestPrice(roomId, "Android_QuestionListFragment",
                        new ApiResponseCallback<ResponseLowestPrice>() {
                            @Override
                            public void onSuccess(ResponseLowestPrice lowestPrice) {
                                if (lowestPrice != null && lowestPrice.getData() != null) {
                                    getUI().onQuestionAnswered(lowestPrice.getData()
                                            .getQuestionFloorGoldPrice());
                                    QuestionListPresenter.this.lowestPrice = lowestPrice.getData()
                                            .getQuestionFloorGoldPrice();
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {

                            }
                        });
    }

    /**
     * Validates the price the host typed, then saves it as the room's question floor price,
     * reporting each outcome under set_money_question_node.
     */
    public void submitQuestionPrice() {
        int pendingCount = getUI().getPendingCount();
        // Accepts 0 to 1000000 inclusive; for example -5 or 1000001 shows the range toast and
        // reports error_code 3 without calling the server.
        if (pendingCount < 0 || pendingCount > 1000000) {
            getUI().showToast(R.string.create_live_money_range);

            Map<String, String> data = new HashMap<>(6);
            data.put("isHost", "1");
            data.put("price", String.valueOf(pendingCount));
            data.put("message", AppResources.getInstance().getContext().getString(R.string.create_live_money_range));
            data.put("flow_node", "100");
            data.put("error_code", "3");

            reportEvent("default", "set_money_question_node", "1",
                    data);

            return;
        }
        // Widened to long for the compatibility check and the API call; the int is still used for
        // the reported price.
        long pendingPrice = pendingCount;
        // A second local check on the price after the range test, reported with the same
        // error_code 3 but shown through ToastUtils rather than the view.
        if (!DensityUtils.isPriceCompatible(pendingPrice)) {
            ToastUtils.show4(getString(R.string.price_compatiable));

            Map<String, String> data = new HashMap<>(6);
            data.put("isHost", "1");
            data.put("price", String.valueOf(pendingCount));
            data.put("message", AppResources.getInstance().getContext().getString(R.string.price_compatiable));
            data.put("flow_node", "100");
            data.put("error_code", "3");

            reportEvent("default", "set_money_question_node", "1",
                    data);

            return;
        }
        ApiLiveModel.getDefault()
                .setRoomQuestionLowestPrice(roomId, pendingPrice, "Android_QuestionListFragment",
                        new ApiResponseCallback<ResponseLowestPrice>() {
                            @Override
                            public void onSuccess(ResponseLowestPrice lowestPrice) {
                                // Only a response carrying data counts as success (flow_node 2,
                                // error_code 0); a null response or null data is reported as
                                // error_code 4.
                                if (lowestPrice != null && lowestPrice.getData() != null) {
                                    getUI().showToast(R.string.modify_success);
                                    getUI().onQuestionRefunded(lowestPrice.getData()
                                            .getQuestionFloorGoldPrice());
                                    AnalyticsUtil.logPageStart(AppResources.getInstance().getContext(),
                                            "click_liveroom_anchor_question_setprice_success");

                                    Map<String, String> data = new HashMap<>(6);
                                    data.put("isHost", "1");
                                    data.put("price", String.valueOf(pendingCount));
                                    data.put("message", AppResources.getInstance().getContext().getString(R.string.modify_success));
                                    data.put("flow_node", "2");
                                    data.put("error_code", "0");

                                    reportEvent("default", "set_money_question_node",
                                            "1", data);
                                } else {
                                    Map<String, String> data = new HashMap<>(6);
                                    data.put("isHost", "1");
                                    data.put("price", String.valueOf(pendingCount));
                                    data.put("message", AppResources.getInstance().getContext().getString(R.string.get_data_fail));
                                    data.put("flow_node", "100");
                                    data.put("error_code", "4");

                                    reportEvent("default", "set_money_question_node",
                                            "1", data);
                                }
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                String errMessage = throwable != null ? throwable.getMessage() : "unknown";

                                Map<String, String> data = new HashMap<>(6);
                                data.put("isHost", "1");
                                data.put("price", String.valueOf(pendingCount));
                                data.put("message", errMessage);
                                data.put("flow_node", "100");
                                data.put("error_code", "4");

                                reportEvent("default", "set_money_question_node",
                                        "1", data);
                            }
                        });
    }


    /**
     * Asks the server to end the given question; both outcomes only send an answer_question_node
     * event and leave the view untouched.
     */
    public void endQuestion2(DataQuestionBean dataQuestionBean) {
        ApiLiveModel.getDefault()
                .endQuestion(dataQuestionBean.getQuestionId(), "Android_QuestionListFragment",
                        new ApiResponseCallback<ResponseNoData>() {
                            @Override
                            public void onSuccess(ResponseNoData responseNoData) {
                                Map<String, String> data = new HashMap<>(6);
                                data.put("isHost", "1");
                                data.put("message", AppResources.getInstance().getContext().getString(R.string.logcenter_report_success));
                                data.put("error_code", "0");
                                data.put("flow_node", "2");

                                reportEvent("default",
                                        "answer_question_node", "1", data);
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                String errMessage = throwable != null ? throwable.getMessage() : "unknown";

                                Map<String, String> data = new HashMap<>(6);
                                data.put("isHost", "1");
                                data.put("message", errMessage);
                                data.put("error_code", "4");
                                data.put("flow_node", "100");

                                reportEvent("default",
                                        "answer_question_node", "1", data);
                            }
                        });
    }

    /**
     * 检测用户是否被禁言
     */
    public void checkQuestionForbid(final DataQuestionBean question, final String icon) {
        // Needs a question, a known room and a nonzero asker uid; otherwise it logs the values and
        // sends nothing.
        if (question != null && roomId != 0 && question.getQuestionUid() != 0) {
            // The dialog shown here is dismissed in both callbacks, but only while isActivityExist
            // reports the activity is still present.
            getUI().showWaitingDialog();
            ApiLiveModel.getDefault()
                    .checkIsForbid(roomId, question.getQuestionUid(), icon,
                            new ApiResponseCallback<ResponseIsForbid>() {
                                @Override
                                public void onSuccess(ResponseIsForbid responseIsForbid) {
                                    if (isActivityExist()) {
                                        getUI().dismissWaitingDialogIfShowing();
                                        if (responseIsForbid != null && responseIsForbid.getData() != null) {
                                            // Passes the asker's silence flag so the view can
                                            // update that question; with null data the dialog
                                            // still closes but nothing changes.
                                            getUI().updateQuestion(question, responseIsForbid.getData().isSilence());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure2(Throwable throwable) {
                                    if (isActivityExist()) {
                                        getUI().showToast(R.string.live_network_error_retry_later);
                                        getUI().dismissWaitingDialogIfShowing();
                                    }
                                    // Logged even after the activity is gone, so failures stay
                                    // visible in the logs.
                                    AppLogger.liveError(TAG, "checkIsForbid:", throwable);
                                }
                            });
        } else {
            AppLogger.liveInfo(TAG,
                    "checkIsForbid: DataQuestionBean is null, roomId = " + roomId
                            + ", questionUid = " + (question != null ? question.getQuestionUid() : 0));
        }

    }

    /**
     * Shared by every analytics event here: builds a page event from the type and id, attaches the
     * action type and extra fields, and sends it.
     */
    public void reportEvent(String eventType, String eventId, String actionType, Map<String, String> data) {
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), eventType, eventId)
                .setActionType(actionType)
                .setExtraData(data)
                .report();
    }

    /**
     * Starts again from page 1 and re-enables load-more, which an earlier empty page may have
     * turned off, then loads.
     */
    public void refreshList() {
        pageIndex = REFRESH_PAGE_INDEX;
        getUI().setLoadMoreEnabled(true);
        loadQuestionList();
    }

    /**
     * Requests page pageIndex with the current static status, so a status switch takes effect on
     * the next call without any parameter.
     */
    public void loadQuestionList() {
        ApiLiveModel.getDefault()
                .queryQuestionList(listType, roomId, questionStatus, pageIndex, PAGE_SIZE, "Android_QuestionListFragment",
                        LivePlayRoomManager.getInstance().getInterParamTag(), new ApiResponseCallback<ResponseQuestionList>() {
                            @Override
                            public void onSuccess(ResponseQuestionList responseQuesionList) {
                                // An unsuccessful response returns before hideRefreshing, so the
                                // refresh indicator is left as it was.
                                if (responseQuesionList == null || !responseQuesionList.isSuccess()) {
                                    return;
                                }
                                // Skips all view work once the view is gone or destroyed, since
                                // the callback can arrive after the screen closes.
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                List<DataQuestionBean> list;
                                DataQuestionList data = responseQuesionList.getData();
                                if (data != null) {
                                    list = data.getData();
                                } else {
                                    list = null;
                                }
                                getUI().hideRefreshing();
                                if (list != null) {
                                    // pageIndex is read when the response arrives; at 1 the old
                                    // pages are dropped and the view also gets the whole response
                                    // data.
                                    if (pageIndex == REFRESH_PAGE_INDEX) {
                                        questionList.clear();
                                        getUI().showQuestionList(data);
                                    }
                                    // An empty page ends paging by disabling load-more without
                                    // advancing; a full page moves on, so page 1 with 20 items
                                    // makes the next request page 2.
                                    if (list.size() == 0) {
                                        getUI().setLoadMoreEnabled(false);
                                    } else {
                                        pageIndex++;
                                    }
                                    questionList.addAll(list);
                                }
                                // Runs even when the data list is null, so the view is redrawn
                                // with the pages already held.
                                getUI().showList(questionList);
                            }

                            @Override
                            public void onFailure2(Throwable throwable) {
                                // On failure the view's refresh state is cleared and the existing
                                // list is shown again; pageIndex is not changed, so a later load
                                // retries the same page.
                                if (getUI() == null || getUI().isDestoryed()) {
                                    return;
                                }
                                getUI().hideRefreshing();
                                getUI().showList(questionList);
                            }
                        });
    }

    public boolean isStartLiveClient() {
        return isStartLiveClient;
    }
}
