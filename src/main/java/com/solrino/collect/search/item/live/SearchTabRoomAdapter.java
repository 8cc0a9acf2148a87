/*
 * Shows live-room search results as a list with load-more and a "no more" footer. Each row is a
 * live view, which receives the whole result item when bound. The page name is fixed at
 * construction. The source tag can be changed at any time and is read when each row is bound.
 */
package com.solrino.collect.search.item.live;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.recyclerview.BaseHolder;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchResp;

public class SearchTabRoomAdapter extends BaseRecyclerAdapter<DataSearchResp> {
    private String sourceTag;
    private final String pageName;

    public SearchTabRoomAdapter(String pageName) {
        this.pageName = pageName;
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
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Every holder wraps a live view, whatever the viewType, which is why the cast in
        // bindItemClick needs no type check.
        PersonSearchLiveView view = new PersonSearchLiveView(parent.getContext());

        return new BaseHolder(view);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder itemHolder, int position, int dataPosition) {
        super.bindItemClick(itemHolder, position, dataPosition);
        // A null item skips binding, so the row keeps whatever it showed before.
        DataSearchResp resultResp = getItem(position);
        if (resultResp == null) {
            return;
        }
        PersonSearchLiveView liveView = (PersonSearchLiveView) itemHolder.itemView;
        // Unlike the other search adapters, this passes the whole result rather than one
        // sub-response, along with a fixed click event name.
        liveView.bindData(getItem(position), pageName, sourceTag, "search_result_content_click", null, String.valueOf(resultResp.getBizType()));
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
