/*
 * Lists statement tags in a RecyclerView with one row layout, each row showing the tag name and a
 * divider. Binding checks the position against the item list, then passes the item and whether it
 * is the last row to the view holder, which hides the divider on that last row.
 */
package com.solrino.video.publish.statement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.video.R;
import com.solrino.video.network.data.DataStatementTagResp;

/**
 * 声明标签adapter
 */
public class StatementTagAdapter extends BaseRecyclerAdapter<DataStatementTagResp> {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_statement_select, parent, false);
        return new StatementTagViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Any position outside the current list is skipped. Example: with three tags, rows 0 and 1
        // show the divider, and row 2, where the position equals size minus one, hides it.
        if (holder instanceof StatementTagViewHolder && position >= 0 && position < items.size()) {
            final DataStatementTagResp item = items.get(position);
            boolean isLast = position == items.size() - 1;
            ((StatementTagViewHolder) holder).bind(item, isLast);
        }
    }

    /**
     * ViewHolder
     */
    static class StatementTagViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final View dividerView;

        StatementTagViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_statement_name);
            dividerView = itemView.findViewById(R.id.v_statement_divider);
        }

        void bind(DataStatementTagResp item, boolean isLast) {
            // A null item leaves the row's name and divider as they were.
            if (item == null) {
                return;
            }
            nameText.setText(item.getName());
            dividerView.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }
    }
}
