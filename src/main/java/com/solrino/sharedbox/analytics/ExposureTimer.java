/*
 * Delays an exposure check for a list by one second. bind creates one RecyclerExposureHelper on
 * the first call and attaches each given RecyclerView and adapter to it. scheduleExposure posts a
 * task on the handler taken from the common service, and that task calls the helper's
 * checkExposure; cancel removes the pending task. bind must run before scheduleExposure, because
 * nothing is posted while no helper exists.
 */
package com.solrino.sharedbox.analytics;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import account.RoomPageHost;
import account.ServiceHub;
import adapter.AdapterDataSource;

public class ExposureTimer {
    private RecyclerExposureHelper tracker;
    private Runnable flushRunnable;
    private Handler handler;

    public void bind(RecyclerView recyclerView, AdapterDataSource adapter, String pageId) {
        if (recyclerView == null || adapter == null) {
            return;
        }
        // Later binds keep the first helper, so a pageId passed after the first call is not used.
        if (tracker == null) {
            tracker = new RecyclerExposureHelper(pageId);
        }
        tracker.bindRecyclerView(recyclerView, adapter);
    }

    public void scheduleExposure(boolean isGuest) {
        // The handler is looked up lazily and cached; if the service has none yet, the lookup is
        // retried on the next call and this call posts nothing.
        if (handler == null) {
            RoomPageHost commonService = ServiceHub.getInstance().getCommonService();
            if (commonService != null && commonService.getHandler() != null) {
                handler = commonService.getHandler();
            }
        }
        // Only guest calls schedule a check, and the same Runnable is reused, so one
        // removeCallbacks in cancel removes every pending copy.
        if (isGuest && tracker != null) {
            if (flushRunnable == null) {
                flushRunnable = new Runnable() {
                    @Override
                    public void run() {
                        getTracker(ExposureTimer.this).checkExposure();
                    }
                };
            }
            if (handler != null) {
                handler.postDelayed(flushRunnable, 1000L);
            }
        }
    }

    public void cancel() {
        if (handler != null && flushRunnable != null) {
            handler.removeCallbacks(flushRunnable);
        }
    }

    static RecyclerExposureHelper getTracker(ExposureTimer exposureTimer) {
        return exposureTimer.tracker;
    }

}
