/*
 * Shows area-code search results, each row with a country name and a code formatted through a
 * string resource, and passes the tapped row's code to an AreaCodeSelectListener. It overrides
 * BaseListRecyclerAdapter hooks: createItemViewHolder inflates the row, getViewType returns one
 * type, and bindItemClickListeners fills the text and sets the click handler.
 */
package com.solrino.collect.login.area;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.collect.R;
import com.solrino.data.area.DataAreaCode;

import listener.ClickListener;

/**
 * Class: 搜索地区结果Adapter
 */
public class SearchAreaResultAdapter extends BaseListRecyclerAdapter<DataAreaCode> {

    /**
     * Also returned as the view type, so every row shares a single type and holder class.
     */
    private final int layoutId = R.layout.item_area_code_layout;

    private AreaCodeSelectListener listener;

    @Override
    protected int getViewType(int position) {
        return layoutId;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, final int position, int dataPosition) {
        // The base class's click binding runs first, and the click listener set below on the same
        // item view is the one that stays.
        super.bindItemClickListeners(holder, position, dataPosition);
        if (holder instanceof SearchResultViewHolder) {
            final DataAreaCode item = getItem(position);
            SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
            // A null item leaves the row's text and handler as they were.
            if (item != null) {
                viewHolder.countryView.setText(item.getName());
                viewHolder.codeView.setText(
                        String.format(viewHolder.codeView.getContext().getString(R.string.search_area_code), item.getCode()));
                viewHolder.itemView.setOnClickListener(new ClickListener() {
                    @Override
                    public void onViewClick(View v) {
                        // The field is read at tap time, so a listener set after binding still
                        // receives the code; with none, the tap does nothing.
                        if (null != listener) {
                            listener.selectAreaCode(item.getCode());
                        }
                    }
                });
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater,
                                                           @NonNull ViewGroup parent,
                                                           int viewType) {
        return new SearchResultViewHolder(inflater.inflate(layoutId, parent, false));
    }

    public void setListener(AreaCodeSelectListener listener) {
        this.listener = listener;
    }

    private static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        private TextView countryView;
        private TextView codeView;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            countryView = (TextView) itemView.findViewById(R.id.tv_country);
            codeView = (TextView) itemView.findViewById(R.id.tv_area_code);
        }
    }
}
