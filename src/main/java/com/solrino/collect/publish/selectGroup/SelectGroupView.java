/*
 * Display callbacks for choosing a group: ending loading, showing an empty state, or showing the
 * group tabs, whose list may be null.
 */
package com.solrino.collect.publish.selectGroup;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.publish.data.DataSelectGroupTab;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface SelectGroupView extends BaseView {

    void hideLoading();

    void showEmptyView();

    void showGroups(@Nullable List<DataSelectGroupTab> dataSelectGroup);

}
