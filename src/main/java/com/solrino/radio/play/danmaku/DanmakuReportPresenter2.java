/*
 * Sends a danmaku report and, when asked, a follow-up block request, then shows a toast and logs
 * analytics. reportDanmaku checks the network and refuses danmaku for which isSelfEid is true
 * before sending. On a successful response it logs the event, then either shows the success toast
 * or chains submitBlock, whose own success shows the toast. Failures and unsuccessful responses
 * end without any message.
 */
package com.solrino.radio.play.danmaku;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.helper.DanmakuManager;
import com.solrino.radio.network.RadioRequests;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import net.lanvotro.NetworkUtils2;

import java.util.HashMap;
import java.util.Map;

public class DanmakuReportPresenter2 extends BasePresenter2<ReportView> {
    private void showReportSuccess() {
        ToastUtils.postResource(R.string.radio_report_success);
    }

    /**
     * Does nothing without a current set or a context. Otherwise it sends the same radio, set,
     * type and block_type values to two analytics calls, with block_type 1 for report-and-block
     * and 0 for report only.
     */
    public void trackReportSuccess(int blockType) {
        DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (null == currentSet || getContext() == null) {
            return;
        }

        HashMap<String, String> map = new HashMap<>(4);
        map.put("radioId", String.valueOf(currentSet.getRadioDramaId()));
        map.put("radiosetId", String.valueOf(currentSet.getSetId()));
        map.put("setType", String.valueOf(currentSet.getType()));
        map.put("block_type", String.valueOf(blockType));
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "consume", "danmaku_report_success")
                .setParams(map)
                .setEventType("1").commit();

        Map<String, String> paramsMap = new HashMap<>(8);
        paramsMap.put("Um_Key_NowPage", getUI().getCurrentPageId());
        paramsMap.put("Um_Key_radioID", String.valueOf(currentSet.getRadioDramaId()));
        paramsMap.put("Um_Key_setID", String.valueOf(currentSet.getSetId()));
        paramsMap.put("Um_Key_setType", String.valueOf(currentSet.getType()));
        paramsMap.put("block_type", String.valueOf(blockType));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_danmaku_report_success", paramsMap);
    }

    /**
     * Calls addFilterWord with the fixed value 3 and the danmaku id; the success toast appears
     * only if that response reports success.
     */
    public void submitBlock(String pageName, String biMonitor, long radioDramaId, String danmuId) {
        DanmakuManager.getInstance().addFilterWord(pageName, biMonitor, radioDramaId, 3, danmuId, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData responseBean) {
                if (null != responseBean && responseBean.isSuccess()) {
                    showReportSuccess();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }

    public void reportDanmaku(boolean block, int reportType, String reportContent, long savedRadioDramaId, String danmuId, String biMonitor, long savedSetId) {
        // The connectivity check comes first, so no request is sent while offline and the user
        // gets a toast instead.
        if (!NetworkUtils2.isConnected(AppResources.getInstance().getContext())) {
            ToastUtils.postResource(R.string.radio_toast_connect_network);
            return;
        }
        // When isSelfEid is true for the danmaku id, a toast is shown and nothing is sent.
        if (DanmakuManager.getInstance().isSelfEid(danmuId)) {
            ToastUtils.postResource(R.string.radio_report_host_danmaku);
            return;
        }
        // pageName is captured here so the callback can reuse it for the chained block request.
        String pageName = getUI().getPageName();
        long uId = ServiceHub.getInstance().getAccountService().getAccountId();
        RadioRequests.getInstance().submitRadioRecordNoData(pageName, uId, savedRadioDramaId, BizType.RADIO_DANMAKU.getCode(), reportType, reportContent, danmuId, biMonitor, savedSetId, new ApiResponseCallback<ResponseNoData>() {

            @Override
            public void onSuccess(ResponseNoData responseBean) {
                if (null != responseBean && responseBean.isSuccess()) {

                    // Logged before the block request, so a report counts as successful even if
                    // blocking later fails.
                    trackReportSuccess(block ? 1 : 0);

                    if (block) {
                        submitBlock(pageName, biMonitor, savedRadioDramaId, danmuId);
                    } else {
                        showReportSuccess();
                    }
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {

            }
        });
    }
}
