/*
 * Drives a paid-membership purchase screen by fetching a pay-market offer for an amount and
 * passing it, or null, to the view. It also builds and caches tracking parameter maps for the pay
 * source, and reports show and click analytics for listed novels, radio dramas and privileges.
 * Finally it reports the outcome of a cash payment. The view is reached through getUI(), and
 * network callbacks return early once the activity is destroyed so they do not touch a dead view.
 * onUICreate attaches the hosting Activity to the person service and onUIDestory detaches it
 * again.
 */
package com.solrino.person.recharge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.read.Book;
import com.solrino.person.network.data.DataPayMarketInfo;
import com.solrino.person.network.data.DataRadioAndPrivilegeList;
import com.solrino.person.network.response.ResponsePayMarket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import account.ServiceHub;
import api.facade.PersonApiClient;
import app.pay.ConsumeReporter;
import app.tracking.ReaderTrackHelper;
import uxa.UxaPageProvider;

public class MemberRightPayPresenter extends BasePresenter2<RechargeMarketView> {
    public static final String TAG = "MemberRightPayDialogFragment";

    /**
     * Filled only by loadSourceParams for the "139" source and null until then; getSourceParams
     * turns null into an empty map.
     */
    private Map<String,String>sourceParams;
    /**
     * Set by loadPayParams and null before that call.
     */
    private Map<String,String>payParams;

    /**
     * Comparing from the literal side makes a null source simply count as non-VIP.
     */
    private boolean isVipSource(String source){
        return "139".equals(source);
    }
    public void loadPayMarket(double payAmount, int index) {
        // Shows the empty state for this index before the request, so an earlier offer is not left
        // on screen while it is pending.
        getUI().showPayMarketInfo(null, index);
        PersonApiClient.getInstance().getPayMarket(1, payAmount, 2, getUI().getPageName(), new ApiResponseCallback<ResponsePayMarket>() {
            @Override
            public void onSuccess(@Nullable ResponsePayMarket data) {
                if (isActivityDestoryed()) {
                    return;
                }
                DataPayMarketInfo marketInfo;
                // A missing response and one whose isSuccess is false are both shown exactly like
                // a network failure, as a null offer.
                if (data == null || !data.isSuccess()) {
                    marketInfo = null;
                } else {
                    marketInfo = data.getData();
                }
                getUI().showPayMarketInfo(marketInfo, index);
            }

            @Override
            public void onFailure2(@NonNull Throwable throwable) {
                if (isActivityDestoryed()) {
                    return;
                }
                getUI().showPayMarketInfo(null, index);
            }
        });
    }

    public Map<String, String> loadPayParams(String sTab, Context context) {
        // Replaces the cached map on each call and returns that same instance, while getPayParams
        // hands out a copy.
        payParams = ReaderTrackHelper.buildSourceParams(context,sTab);
        return payParams;
    }

    public Map<String, String> getPayParams(){
        if (payParams == null){
            return Collections.emptyMap();
        }
        // Returns a copy so callers can add keys without changing the cached map.
        return new HashMap<>(payParams);
    }

    @Override
    public void onUICreate(Bundle savedInstanceState) {
        super.onUICreate(savedInstanceState);
        // The cast requires the presenter's context to be an Activity; any other context throws
        // ClassCastException here.
        ServiceHub.getInstance().getPersonService().startPayPage((Activity) getContext());
    }

    @Override
    public void onUIDestory() {
        super.onUIDestory();
        // Undoes the attach made in onUICreate.
        ServiceHub.getInstance().getPersonService().detachActivity();
    }

    public String getPayType(String sTab) {
        // For example, "139" gives "7", while any other value, including null, gives "3".
        return isVipSource(sTab) ? "7" : "3";
    }

    public Map<String, String> loadSourceParams(String sTab, Context context) {
        // Any other source or context returns an empty map and leaves sourceParams as it was.
        if (isVipSource(sTab) && context instanceof UxaPageProvider){
            HashMap<String, String> sourcePageData = ((UxaPageProvider) context).getSourcePageData();
            // Builds a fresh map on each call with exactly four keys; a key missing from the
            // source page data is stored with a null value.
            sourceParams = new HashMap<>();
            String video = sourcePageData.get("video");
            sourceParams.put("video",video);
            String dramaid = sourcePageData.get("dramaid");
            sourceParams.put("dramaid",dramaid);
            String episodeformal = sourcePageData.get("episodeformal");
            sourceParams.put("episodeformal",episodeformal);
            String episodeid = sourcePageData.get("episodeid");
            sourceParams.put("episodeid",episodeid);
            // Returns a copy of the map just built rather than the field itself.
            return getSourceParams();
        }
        return Collections.emptyMap();

    }
    public Map<String, String> getSourceParams(){
        if (sourceParams == null){
            return Collections.emptyMap();
        }
        return new HashMap<>(sourceParams);
    }

    public void reportNovelShow(DataRadioAndPrivilegeList data, HashMap<String,Object> params) {
        if (data == null || data.getDramaPartitionResp() == null){
            return;
        }
        ArrayList<Book> novelV2RespList = data.getDramaPartitionResp().getNovelV2RespList();
        if (novelV2RespList == null || novelV2RespList.isEmpty()){
            return;
        }

        // Joins the novel ids with "-", so ids 12, 34 and 56 give "12-34-56"; the index check
        // keeps a dash off the end.
        StringBuilder novelIdExtra = new StringBuilder();
        for (int index = 0; index < novelV2RespList.size(); index++) {
            Book book = novelV2RespList.get(index);
            novelIdExtra.append(book.getNovel_id());
            if (index < novelV2RespList.size() - 1){
                novelIdExtra.append("-");
            }
        }
        // Writes into the caller's map, so params must be non-null here, unlike in the click
        // reporters.
        params.put("novel_show_list",novelIdExtra.toString());
        // Show events are reported with type "7", and click events below use type "1".
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),"consume","novel_show")
                .setType("7")
                .setPmObject(params)
                .report();
    }

    public void reportNovelClick(String eventId, long novel_id, HashMap<String, Object> params) {
        // A null map is replaced by a new one so the id can still be added.
        if (params == null){
            params = new HashMap<>(2);
        }
        // An id of 0 counts as absent, and no click_novel_id key is added.
        if (novel_id != 0){
            params.put("click_novel_id",String.valueOf(novel_id));
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),"consume",eventId)
                .setType("1")
                .setPmObject(params)
                .report();
    }

    public void reportAllPrivilegeClick(HashMap<String, Object> params) {
        if (params == null){
            params = new HashMap<>(2);
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),"consume","click_all_privilege")
                .setType("1")
                .setPmObject(params)
                .report();
    }

    public void reportRadioClick(String eventId, long radio_id, HashMap<String, Object> params) {
        if (params == null){
            params = new HashMap<>(2);
        }
        if (radio_id != 0){
            // Here radioId holds a boxed long, whereas reportRadioShow puts a dash-joined String
            // under the same key.
            params.put("radioId",radio_id);
        }
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),"consume",eventId)
                .setType("1")
                .setPmObject(params)
                .report();
    }

    public void reportRadioShow(DataRadioAndPrivilegeList data, HashMap<String, Object> params) {
        if (data == null || data.getDramaPartitionResp() == null){
            return;
        }
        ArrayList<DataRadioDrama> radioDramaRespList = data.getDramaPartitionResp().getRadioDramaRespList();
        if (radioDramaRespList == null || radioDramaRespList.isEmpty()){
            return;
        }

        // Uses the same "-" joining as reportNovelShow, for example "7-8".
        StringBuilder radioIdExtra = new StringBuilder();
        for (int index = 0; index < radioDramaRespList.size(); index++) {
            DataRadioDrama dataRadioDrama = radioDramaRespList.get(index);
            radioIdExtra.append(dataRadioDrama.getRadioDramaId());
            if (index < radioDramaRespList.size() - 1){
                radioIdExtra.append("-");
            }

        }
        params.put("radioId",radioIdExtra.toString());
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),"consume","radio_show")
                .setType("7")
                .setPmObject(params)
                .report();
    }

    /**
     * Reports pay status 2 with the given error fields in both branches; only a non-null goods
     * object adds a product id and an order type.
     */
    public void startPayment(DataGoods mBuyGoods, int payType, String orderNo, int status, int resultCode, String resultMsg) {

        if (mBuyGoods == null){
            ConsumeReporter.getInstance().setOrderNo(orderNo).
                    setPayChannel(payType).
                    setPayStatus(2)
                    .setError(status,resultCode,resultMsg)
                    .reportCashConsumeSuccess(getContext());
        }else {
            ConsumeReporter.getInstance().setProductId(mBuyGoods.getId()).
                    setOrderType(mBuyGoods.isRenewal() ? 55 : 33).
                    setOrderNo(orderNo).setPayChannel(payType).
                    setPayStatus(2)
                    .setError(status,resultCode,resultMsg)
                    .reportCashConsumeSuccess(getContext());
        }
    }
}
