/*
 * View contract for showing rank tabs together with the code of the tab to select, or an empty
 * state.
 */
package ui.view;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.rank.DataRankTabResp;

import java.util.List;

/**
 * Tab排行榜
 *
 */
public interface RankTabView extends BaseView {

    void showRankTabs(List<DataRankTabResp> tabRespList, String selectedCode);

    void showEmptyView();
}
