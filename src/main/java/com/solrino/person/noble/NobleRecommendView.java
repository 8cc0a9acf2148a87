/*
 * List page contract that takes a first page of recommendations, further pages to append, and the
 * selected tab index.
 */
package com.solrino.person.noble;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.network.BaseData;

import java.util.List;

public interface NobleRecommendView extends ListPageView {
    <T extends BaseData> void showRecommendList(List<T> list);

    void setTabIndex(int tabIndex);

    <T extends BaseData> void appendRecommendList(List<T> list);
}
