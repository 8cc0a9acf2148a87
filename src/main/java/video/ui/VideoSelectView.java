/*
 * A view for selecting items, fed category labels and lists of DataSelectPia. updateData replaces
 * the items, appendData adds more, and load-more and the empty view can be toggled.
 */
package video.ui;

import com.solrino.base.baseclass.BaseView;
import com.solrino.video.network.data.DataCategoryLabelResp;
import com.solrino.video.network.data.DataSelectPia;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface VideoSelectView extends BaseView {
    /**
     * Takes the category labels as a separate list from the item data, and the list may be null.
     */
    void setCategoryLabels(@Nullable List<DataCategoryLabelResp> list);

    void updateData(@Nullable List<? extends DataSelectPia> list);

    void appendData(@Nullable List<? extends DataSelectPia> list);

    void overRefreshAndLoadMore();

    void setLoadMoreEnabled(boolean enable);

    void showOrHideEmptyView(boolean show);
}
