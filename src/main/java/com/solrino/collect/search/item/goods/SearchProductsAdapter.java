/*
 * Shows product search results as a list of goods rows that ends in a "no more" footer. Rows are
 * built in code and filled when they are bound, from each result's goods data, the page name, the
 * source tag and the result's biz type. Both fields are read at bind time, so the setters must run
 * before rows are bound, or a later rebind is needed.
 */
package com.solrino.collect.search.item.goods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.recyclerview.BaseHolder;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchResp;

public class SearchProductsAdapter extends BaseListRecyclerAdapter<DataSearchResp> {
    private String pageName;
    private String sourceTag;

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected boolean isMiniPlayerPaddingEnabled() {
        return false;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.item_nomore_footer_2;
    }

    @Override
    protected int getFooterDescRes() {

        return R.string.footer_no_more;

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // The view is built in code rather than inflated, and viewType is ignored, so every row is
        // the same goods view.
        PersonSearchGoodsItemView mView = new PersonSearchGoodsItemView(inflater.getContext());

        return new BaseHolder(mView);
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder itemHolder, final int position, int dataPosition) {
        super.bindItemClickListeners(itemHolder, position, dataPosition);
        // The item is looked up by position. A null item returns early, so setData is not called
        // and the view is left as it was.
        DataSearchResp goodsResult = getItem(position);
        if (goodsResult == null) {
            return;
        }

        View itemView = itemHolder.itemView;
        // The instanceof check skips any holder that is not a goods view, such as a footer,
        // instead of failing on a cast.
        if (itemView instanceof PersonSearchGoodsItemView) {
            PersonSearchGoodsItemView itemHistoryView = (PersonSearchGoodsItemView) itemView;

            // The fourth argument is true for even data positions, for example dataPosition 0 or
            // 2, and false for odd ones such as 3. The biz type is passed as its decimal string.
            itemHistoryView.setData(goodsResult.getGoodsResp(), pageName, (dataPosition & 1) == 0, sourceTag, null, String.valueOf(goodsResult.getBizType()));
        }
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
