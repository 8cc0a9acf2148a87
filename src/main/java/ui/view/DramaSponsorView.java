/*
 * View contract for showing sponsor data or an empty state, or ending loading.
 */
package ui.view;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataDramaSponsor;

public interface DramaSponsorView extends BaseView {


    void showSponsor(DataDramaSponsor data);

    void showEmptyView();

    void dismissLoading();
}
