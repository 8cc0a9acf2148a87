/*
 * Recycler adapter for party entries (DataAdv). Each row is an ItemPartyView built in code and
 * registered for skinning. The divider flag and the page id are fixed when rows are created and
 * bound.
 */
package com.solrino.kilaaudio.home.party;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.data.adv.DataAdv;
import com.solrino.kilaaudio.view.ItemPartyView;

public class IpPartyAdapter extends BaseRecyclerAdapter<DataAdv> {
    private Context context;
    private String pageId;
    /**
     * Read only in createViewHolder, so it must be set before the first rows are created to affect
     * them.
     */
    private boolean showDivider;

    public IpPartyAdapter(String pageId) {
        this.pageId = pageId;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        if (holder instanceof PartyViewHolder) {
            PartyViewHolder vh = (PartyViewHolder) holder;
            DataAdv item = getItem(position);
            if (null != item) {
                // The cast holds because createViewHolder always builds an ItemPartyView.
                ItemPartyView ipv = (ItemPartyView) vh.itemView;
                ipv.setPartyInfo(item, position != getItemCount() - 1, pageId);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Keeps the parent's context from the most recent row creation.
        context = parent.getContext();
        ItemPartyView view = new ItemPartyView(context);
        skin.support.SkinCompat.register(parent.getContext(), view);
        view.inflateContent(showDivider);
        return new PartyViewHolder(view);
    }

    private static class PartyViewHolder extends RecyclerView.ViewHolder {

        PartyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
