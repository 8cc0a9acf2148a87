/*
 * Contract for a view that shows advertising plans in a banner, follows its page changes, and can
 * toggle its own visibility and exposure reporting.
 */
package com.solrino.collect.banner;

import com.solrino.data.adv.DataAdvertPlan;
import com.solrino.ui.banner.BannerPageListener;
import com.solrino.ui.banner.BannerView;

import java.util.List;

public interface AdvertPlanBannerView extends BannerPageListener {

    void bindPlans(BannerView<DataAdvertPlan> bannerView, List<DataAdvertPlan> dataBannerList);

    void setVisibility(int visibility);

    void setShouldReportExposure(boolean report);
}
