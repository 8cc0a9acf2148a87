/*
 * View contract for showing drama feeding data or an empty state, or ending loading.
 */
package ui.view;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.radio.DataDramaFeeding;

public interface DramaFeedingView extends BaseView {

    void showDramaFeeding(DataDramaFeeding dramaFeeding);

    void showEmptyView();

    void dismissLoading();
}
