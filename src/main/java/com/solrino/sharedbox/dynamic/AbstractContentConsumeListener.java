/*
 * Reports a content-consume click event for every timeline item click.
 */
package com.solrino.sharedbox.dynamic;

import android.view.View;

import androidx.annotation.CallSuper;

import com.solrino.sharedbox.analytics.ExposureReporter;
import com.solrino.unitydata.TimelineItemResp;

/**
 * 条目消费统一事件上报抽象类
 */
public abstract class AbstractContentConsumeListener implements TimelineItemClickListener {

    /**
     * Subclasses must call super so the event, tagged with their getRequestPage value, is still
     * sent.
     */
    @CallSuper
    @Override
    public void onItemClick(View view, TimelineItemResp data) {
        ExposureReporter.reportExposure("contentconsume_click",getRequestPage(), data);
    }

}
