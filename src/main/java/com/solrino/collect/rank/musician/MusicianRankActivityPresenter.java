/*
 * Reports the musician list page-show analytics event each time the UI resumes, after the base
 * resume handling has run.
 */
package com.solrino.collect.rank.musician;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.common.analytics.AnalyticsManager;

public class MusicianRankActivityPresenter extends BasePresenter2<BaseView> {

  @Override
  public void onUIResume() {
    super.onUIResume();
    reportPageShow();
  }

  private void reportPageShow() {
    AnalyticsManager.getInstance()
        .createEventBuilderForPage(
            getContext(), "consume", "listcenter_musicianlist_show")
        .setEventType("7")
        .report();
  }
}
