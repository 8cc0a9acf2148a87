/*
 * Shows shop and place search results as a list of place rows ending in a "no more" footer. Each
 * row is built in code and filled at bind time from the result's place response, the page name,
 * the source tag and the biz type. Both fields come from setters and are read only when rows are
 * bound.
 */
package com.solrino.collect.search.item.shops;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.recyclerview.BaseHolder;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchResp;

public class SearchShopsAdapter extends BaseListRecyclerAdapter<DataSearchResp> {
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
        // viewType is ignored, so every row is the same place view.
        SearchListPlaceItemView mView = new SearchListPlaceItemView(inflater.getContext());

        return new BaseHolder(mView);
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder itemHolder, final int position, int dataPosition) {
        super.bindItemClickListeners(itemHolder, position, dataPosition);
        // The item is looked up by position, and a null item leaves the view unbound.
        DataSearchResp shopResult = getItem(position);
        if (shopResult == null) {
            return;
        }

        View itemView = itemHolder.itemView;
        // The instanceof check skips holders that are not place views instead of failing on a
        // cast.
        if (itemView instanceof SearchListPlaceItemView) {
            SearchListPlaceItemView itemHistoryView = (SearchListPlaceItemView) itemView;

            // The second argument is always true here, unlike the goods adapter, which alternates
            // it by data position. The biz type is passed as a string.
            itemHistoryView.setData(shopResult.getPoiResp(), true, pageName, sourceTag, null, String.valueOf(shopResult.getBizType()));
        }
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
