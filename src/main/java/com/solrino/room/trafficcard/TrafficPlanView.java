/*
 * View contract for showing a traffic plan response, which may be null, and for switching between
 * content and empty states.
 */
package com.solrino.room.trafficcard;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.network.data.DataTrafficPlanResp;

import org.jetbrains.annotations.Nullable;

public interface TrafficPlanView extends BaseView {

    void showTrafficPlan(@Nullable DataTrafficPlanResp data);

    void showContent();

    void hideContent();

    void showEmptyView();
}
