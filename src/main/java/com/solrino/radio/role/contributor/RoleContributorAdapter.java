package com.solrino.radio.role.contributor;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.radio.network.data.DataContributionUser;

import java.util.List;

/**
 * The contributor ranking list of RoleContributorRankActivity. Rows are made and bound by
 * RoleContributorRankAdapter (rank medal or number, avatar, name, identity, contribution); this
 * adapter adds the list's footer and item clicks.
 */
public class RoleContributorAdapter extends BaseRecyclerAdapter<DataContributionUser> {
    private final RoleContributorRankAdapter rowAdapter = new RoleContributorRankAdapter();

    public RoleContributorAdapter() {
        rowAdapter.setItems(items);
    }

    @Override
    public void setItems(List<DataContributionUser> data) {
        super.setItems(data);
        rowAdapter.setItems(data);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return rowAdapter.createItemViewHolder(inflater, parent, viewType);
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int realPos) {
        if (realPos >= 0) {
            // The row adapter holds the same list, without a header, so realPos is its position.
            rowAdapter.bindItemClickListeners(holder, position, realPos);
        }
        super.bindItemClick(holder, position, realPos);
    }
}
