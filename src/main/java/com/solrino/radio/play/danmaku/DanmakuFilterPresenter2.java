/*
 * Sits between the danmaku filter screen and DanmakuManager. It loads the filter list, using the
 * manager's local copy when offline and a network fetch when online, and it adds or deletes block
 * entries, reporting analytics after a successful call. Network operations show a waiting dialog
 * only if the request is still pending after 200 ms; the delayed task sits on a shared
 * LeakSafeHandler that cancelWaitingDialog clears. pageTag is restored from the saved Bundle and
 * decides which filter type a delete targets. UI calls are guarded by isActivityExist because
 * callbacks can arrive after the screen is gone.
 */
package com.solrino.radio.play.danmaku;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.data.base.ResponseNoData;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.radio.helper.DanmakuManager;
import com.solrino.radio.network.data.DataRadioDanmakuFilter;
import com.solrino.radio.network.response.ResponseRadioDanmaduFilter;
import com.solrino.radio.play.forground.RadioPlayServiceManager;

import java.util.HashMap;
import java.util.Map;

import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import net.lanvotro.NetworkUtils2;

public class DanmakuFilterPresenter2 extends BasePresenter2<DanmakuFilterView2> {

    public static final int TAB_INDEX_0 = 0;
    public static final int TAB_INDEX_1 = 1;

    private int pageTag;
    /**
     * Created lazily and reused, so one cancel clears every pending show request.
     */
    private LeakSafeHandler pendingDelayedTask;


    /**
     * If the response arrives within 200 ms, cancelWaitingDialog removes this runnable first, so
     * short requests never show the dialog. The run step rechecks the activity because it may fire
     * after the screen closes.
     */
    private void showWaitingDialogDelayed() {
        if (null == pendingDelayedTask) {
            pendingDelayedTask = new LeakSafeHandler();
        }
        pendingDelayedTask.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isActivityExist()) {
                    getUI().showWaitingDialog();
                }
            }
        }, 200L);
    }

    /**
     * Passing null removes every pending callback and message on the handler before the dismiss.
     * When the activity is gone, nothing is cancelled, but the pending runnable's own check stops
     * it from showing.
     */
    private void cancelWaitingDialog() {
        if (isActivityExist()) {
            if (null != pendingDelayedTask) {
                pendingDelayedTask.removeCallbacksAndMessages(null);
            }
            getUI().dismissWaitingDialogIfShowing();
        }
    }

    public void restorePageTag(Bundle savedInstanceState) {
        if (null == savedInstanceState) {
            return;
        }

        // getInt returns 0 when the key is absent, so a bundle without "page_tag" lands on
        // TAB_INDEX_0.
        pageTag = savedInstanceState.getInt("page_tag");
    }

    /**
     * Sends the same add event twice: once through AnalyticsManager with drama, set and type ids,
     * and once through AnalyticsUtil with those ids plus the UI's current page id. It does nothing
     * without a current set or a context.
     */
    public void reportAddBlockList() {
        DataRadioDramaSet curSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (null != curSet && null != getContext()) {
            HashMap<String, String> eventMap = new HashMap<>(4);
            eventMap.put("radioId", String.valueOf(curSet.getRadioDramaId()));
            eventMap.put("radiosetId", String.valueOf(curSet.getSetId()));
            eventMap.put("setType", String.valueOf(curSet.getType()));

            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                    "consume",
                    "danmaku_add_block_list").setExtraParams(eventMap)
                    .setEventType("1")
                    .report();

            Map<String, String> eventKeyMap = new HashMap<>(8);
            eventKeyMap.put("Um_Key_radioID", String.valueOf(curSet.getRadioDramaId()));
            eventKeyMap.put("Um_Key_setID", String.valueOf(curSet.getSetId()));
            eventKeyMap.put("Um_Key_NowPage", getUI().getCurrentPageId());
            eventKeyMap.put("Um_Key_setType", String.valueOf(curSet.getType()));
            AnalyticsUtil.logEventWithParams(getContext(),
                    "Um_Event_danmaku_add_block_list", eventKeyMap);
        }
    }


    /**
     * Same two-channel reporting as reportAddBlockList, under the remove-block-list event names.
     */
    public void reportRemoveBlockList() {
        DataRadioDramaSet curSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (null != curSet && null != getContext()) {
            HashMap<String, String> eventMap = new HashMap<>(4);
            eventMap.put("radioId", String.valueOf(curSet.getRadioDramaId()));
            eventMap.put("radiosetId", String.valueOf(curSet.getSetId()));
            eventMap.put("setType", String.valueOf(curSet.getType()));

            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                    "consume",
                    "danmaku_remove_block_list").setExtraParams(eventMap)
                    .setEventType("1")
                    .report();


            Map<String, String> eventKeyMap = new HashMap<>(8);
            eventKeyMap.put("Um_Key_radioID", String.valueOf(curSet.getRadioDramaId()));
            eventKeyMap.put("Um_Key_setID", String.valueOf(curSet.getSetId()));
            eventKeyMap.put("Um_Key_NowPage", getUI().getCurrentPageId());
            eventKeyMap.put("Um_Key_setType", String.valueOf(curSet.getType()));
            AnalyticsUtil.logEventWithParams(getContext(),
                    "Um_Event_danmaku_remove_block_list", eventKeyMap);
        }
    }


    /**
     * Same two-channel reporting, under the remove-block-user event names.
     */
    public void reportRemoveBlockUser() {
        DataRadioDramaSet curSet = RadioPlayServiceManager.getInstance().getCurrentSet();
        if (null != curSet && null != getContext()) {
            HashMap<String, String> eventMap = new HashMap<>(4);
            eventMap.put("radioId", String.valueOf(curSet.getRadioDramaId()));
            eventMap.put("radiosetId", String.valueOf(curSet.getSetId()));
            eventMap.put("setType", String.valueOf(curSet.getType()));

            AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                    "consume",
                    "danmaku_remove_block_user").setExtraParams(eventMap)
                    .setEventType("1")
                    .report();


            Map<String, String> eventKeyMap = new HashMap<>(8);
            eventKeyMap.put("Um_Key_radioID", String.valueOf(curSet.getRadioDramaId()));
            eventKeyMap.put("Um_Key_setID", String.valueOf(curSet.getSetId()));
            eventKeyMap.put("Um_Key_NowPage", getUI().getCurrentPageId());
            eventKeyMap.put("Um_Key_setType", String.valueOf(curSet.getType()));
            AnalyticsUtil.logEventWithParams(getContext(),
                    "Um_Event_danmaku_remove_block_user", eventKeyMap);
        }
    }

    public int getPageTag() {
        return pageTag;
    }

    /**
     * Acts only when offline: it drops the skeleton and shows the manager's local copy. When
     * online it does nothing, leaving the fetch to refreshDanmakuFilter.
     */
    public void loadDanmakuFilter() {
        if (!NetworkUtils2.isConnected(AppResources.getInstance().getContext()) && isActivityExist()) {
            getUI().hideSkeleton();
            //网络未连接时
            DataRadioDanmakuFilter filter = DanmakuManager.getInstance().getFilterCopy();
            getUI().showDanmakuFilter(filter);
        }
    }

    /**
     * Online, this always fetches. Offline, it falls back to the local copy only when
     * showWaitingDialog is true, and it cancels any pending dialog first.
     */
    public void refreshDanmakuFilter(boolean showWaitingDialog) {
        if (NetworkUtils2.isConnected(AppResources.getInstance().getContext())) {
            DanmakuManager.getInstance().fetchFilterList(getUI().getPageName(), new ApiResponseCallback<ResponseRadioDanmaduFilter>() {
                @Override
                public void onSuccess(ResponseRadioDanmaduFilter data) {
                    // The dialog is dismissed before the result checks, so a failed or empty
                    // response still clears it. This is also where the dialog left up by
                    // blockDanmaku gets dismissed.
                    cancelWaitingDialog();
                    if (!isActivityExist() || null == data || !data.isSuccess() || data.getData() == null) {
                        return;
                    }
                    getUI().showDanmakuFilter(data.getData());
                }

                @Override
                public void onFailure2(Throwable throwable) {
                    cancelWaitingDialog();
                }
            });
        } else {
            if (showWaitingDialog) {
                cancelWaitingDialog();
                if (isActivityExist()) {
                    DataRadioDanmakuFilter filter = DanmakuManager.getInstance().getFilterCopy();
                    getUI().showDanmakuFilter(filter);
                }
            }
        }
    }

    public void removeBlockItem(int position, long id) {
        // Captured as a final so the callback reports against the tab that started the delete,
        // even if pageTag changes meanwhile.
        final int tag = getPageTag();
        // Tab 0 maps to 1001, tab 1 to 1002, any other tag to -1. For example, pageTag 1 sends
        // 1002 and, on success, calls reportRemoveBlockUser.
        int filterType = tag == DanmakuFilterPresenter2.TAB_INDEX_0 ? 1001 :
                tag == DanmakuFilterPresenter2.TAB_INDEX_1 ? 1002 : -1;

        showWaitingDialogDelayed();
        DanmakuManager.getInstance().deleteFilter(getUI().getPageName(), filterType, id, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                // Analytics run on every onSuccess callback, before the data.isSuccess check
                // below.
                if (tag == DanmakuFilterPresenter2.TAB_INDEX_0) {
                    reportRemoveBlockList();
                } else if (tag == DanmakuFilterPresenter2.TAB_INDEX_1) {
                    reportRemoveBlockUser();
                }
                cancelWaitingDialog();

                if (isActivityExist() && null != data && data.isSuccess()) {
                    // The caller's position is passed back unchanged so the UI can drop that row.
                    getUI().onBlockItemRemoved(position);
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                cancelWaitingDialog();
            }
        });
    }

    /**
     * Starts the delayed dialog and adds the word. On a successful response the dialog is left up,
     * and refreshDanmakuFilter(false) dismisses it once the refreshed list arrives. A failed
     * response dismisses it at once.
     */
    public void blockDanmaku(String filterWord, long contentId, int tabKind, String pageName) {
        showWaitingDialogDelayed();
        //点击屏蔽后 重发接口
        DanmakuManager.getInstance().addFilterWord(getUI().getPageName(), filterWord, contentId, tabKind, pageName, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onSuccess(ResponseNoData data) {
                if (isActivityExist()) {
                    if (null == data || !data.isSuccess()) {
                        cancelWaitingDialog();
                        return;
                    }
                    // The refresh runs before the UI is told, so the list reload starts as soon as
                    // the block is confirmed.
                    refreshDanmakuFilter(false);
                    getUI().onBlockSucceeded();
                    reportAddBlockList();
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                cancelWaitingDialog();
            }
        });
    }
}
