/*
 * Shows radio-drama search results as a list with load-more and a "no more" footer. Every row is a
 * radio item view that is given a fixed click event name when it is created, then filled with the
 * drama response when it is bound. The source tag is fixed at construction, while the page name
 * comes from a setter and is read at bind time.
 */
package com.solrino.collect.search.item.radio;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.recyclerview.BaseHolder;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.sharedbox.utils.ExperimentUtils;

public class SearchTabRadioDramaAdapter extends BaseRecyclerAdapter<DataSearchResp> {

    private String sourceTag;
    private String pageName;

    public SearchTabRadioDramaAdapter(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldShowMiniPlayer() {
        return false;
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.item_nomore_footer_2;
    }

    @Override
    protected int getFooterDescResId() {
        return R.string.footer_no_more;

    }

    @Override
    protected int getFooterBackground() {
        // When the transparent-style experiment is on, the footer gets a transparent background.
        // Otherwise it keeps the base adapter's background.
        if (ExperimentUtils.getInstance().isTransparentStyle()) {
            return R.color.transparent;
        }

        return super.getFooterBackground();
    }



    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every holder wraps this view type and the cast in bindItemClick
        // holds.
        PersonSearchRadioItemView mView = new PersonSearchRadioItemView(parent.getContext(), "search_result_content_click");
        return new BaseHolder(mView);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder itemHolder, int position, int dataPosition) {
        super.bindItemClick(itemHolder, position, dataPosition);

        // A null item skips binding, which leaves the recycled row as it was.
        DataSearchResp result = getItem(position);
        if (result != null) {
            PersonSearchRadioItemView itemView = (PersonSearchRadioItemView) itemHolder.itemView;
            itemView.setData(result.getRadioDramaResp(), pageName, sourceTag, result.getBizType(), null);
        }
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }
}
