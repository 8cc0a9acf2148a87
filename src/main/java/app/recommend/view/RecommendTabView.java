/*
 * View contract extending BaseView that either shows recommendation tabs or shows an empty state.
 */
package app.recommend.view;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.recommend.DataRecommendTab;

import java.util.List;

public interface RecommendTabView extends BaseView {
    void showRecommendTabs(List<DataRecommendTab> tabs);
    void showEmptyView();
}
