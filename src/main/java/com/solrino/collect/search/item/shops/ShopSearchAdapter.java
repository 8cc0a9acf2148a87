/*
 * Lists place search results for the shop search, one SearchListPlaceItemView per row, with
 * load-more turned on, a "no more" footer and no mini player. Item data is pushed into each row
 * from bindItemClick, which passes the place response, the search word and type, and the business
 * type of the item. The search word and type come from fields set through the setters, so they
 * must be set before rows bind to be seen.
 */
package com.solrino.collect.search.item.shops;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchResp;

/**
 * 探店搜索的{@link RecyclerView.Adapter}
 *
 */
public class ShopSearchAdapter extends BaseRecyclerAdapter<DataSearchResp> {

    /**
     * Read at bind time and passed to each row; changing them does not rebind rows already shown.
     */
    private String searchWord;
    private String searchType;

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int clickPosition, int dataPosition) {
        super.bindItemClick(holder, clickPosition, dataPosition);
        DataSearchResp model = getItem(clickPosition);
        if (model == null) {
            return;
        }
        View itemView = holder.itemView;
        // Only rows built by createViewHolder below are filled; any other row type from the base
        // adapter is left alone.
        if (itemView instanceof SearchListPlaceItemView) {
            ((SearchListPlaceItemView) itemView).setData(model.getPoiResp(), true, searchWord, searchType, null, String.valueOf(model.getBizType()));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater,
                                                             @NonNull ViewGroup parent,
                                                             int viewType) {
        // viewType is ignored: every row created here is the same place item view, wrapped in the
        // base holder.
        SearchListPlaceItemView itemView = new SearchListPlaceItemView(inflater.getContext());
        return new BaseViewHolder(itemView);
    }

    @Override
    protected boolean shouldShowMiniPlayer() {
        // Returning false keeps the mini player off for this list.
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        // Load-more is enabled, and the footer resources below describe the end of the list.
        return true;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.item_nomore_footer_2;
    }

    @Override
    protected int getFooterDescResId() {
        return R.string.footer_no_more;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }



}
