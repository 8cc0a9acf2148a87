package com.solrino.room.trafficcard;

import com.solrino.base.baseclass.BaseView;

/**
 * The view of TrafficCardPresenter2 (TrafficCardHostPanelDialog): the page id comes from BaseView.
 */
public interface TrafficCardHostView extends BaseView {
}
