/*
 * Contract through which the topic square screen receives its list of tabs, which may be null.
 */
package com.solrino.group.topic;

import com.solrino.base.baseclass.BaseView;
import com.solrino.group.network.data.DataTopicSquareTab;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface TopicSquareView2 extends BaseView {

    void showSquareTabs(@Nullable List<DataTopicSquareTab> dynamicTabList);
}
