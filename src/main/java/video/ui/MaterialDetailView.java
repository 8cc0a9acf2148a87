/*
 * A view for a list of material details. updateData replaces the list, appendData adds more, and
 * the view also ends refresh or load-more and toggles an empty view.
 */
package video.ui;

import com.solrino.base.baseclass.BaseView;
import com.solrino.video.network.data.DataMaterialDetail;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface MaterialDetailView extends BaseView {
    void updateData(@Nullable List<? extends DataMaterialDetail> list);

    void appendData(@Nullable List<? extends DataMaterialDetail> list);

    void overRefreshAndLoadMore();

    void setLoadMoreEnabled(boolean enable);

    void showOrHideEmptyView(boolean show);
}
