package com.solrino.collect.dynamic.flow;

/**
 * What a timeline flow page hands out as its items' listener (TimelineFlowView.getItemListener):
 * the flow's list adapter, DynamicListAdapter.
 */
public interface FlowItemListener {
}
