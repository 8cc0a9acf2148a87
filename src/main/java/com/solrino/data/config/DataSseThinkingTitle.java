package com.solrino.data.config;

import com.solrino.base.network.BaseData;

/**
 * The configured titles of one kind of thinking step (DataCommonConfiguration.sseThinkingTitleMap,
 * keyed by the step type): the primary title heads the thinking block (ThinkingProcessViewHolder);
 * a step shows the collapse title (type 2) or the secondary title (BaseThinkingViewHolder). Each may
 * be missing; the readers then fall back to their string resource.
 */
public class DataSseThinkingTitle implements BaseData {

    private String reasoningPrimaryTitle;

    private String reasoningSecondaryTitle;

    private String reasoningCollapseTitle;

    public String getReasoningPrimaryTitle() {
        return reasoningPrimaryTitle;
    }

    public String getReasoningSecondaryTitle() {
        return reasoningSecondaryTitle;
    }

    public String getReasoningCollapseTitle() {
        return reasoningCollapseTitle;
    }
}
