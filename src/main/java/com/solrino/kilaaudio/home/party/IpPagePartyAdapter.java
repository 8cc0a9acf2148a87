/*
 * Shows a list of DataAdv entries as ItemPartyView rows, with a footer enabled. Each row view is
 * built in code, registered with the skin library and inflated in the compact or full layout.
 * Binding passes the item, a flag that is false only for the final adapter position, and the tag
 * given at construction.
 */
package com.solrino.kilaaudio.home.party;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.data.adv.DataAdv;
import com.solrino.kilaaudio.view.ItemPartyView;

public class IpPagePartyAdapter extends BaseListRecyclerAdapter<DataAdv> {

    private Context mContext;
    private String partyTag;
    /**
     * Read only when a row view is created, so setCompact affects rows created after the call;
     * existing rows keep their layout.
     */
    private boolean compact;

    public IpPagePartyAdapter(String tag) {
        this.partyTag = tag;
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClickListeners(holder, position, dataPosition);
        if (holder instanceof IpPagePartyViewHolder) {
            IpPagePartyViewHolder vh = (IpPagePartyViewHolder) holder;
            DataAdv dataAdv = getItem(position);
            if (dataAdv != null) {
                // With five items counted, only position 4 gives true here, so setPartyInfo
                // receives false for that row alone.
                boolean isLast = position == getItemCount() - 1;
                ItemPartyView itemView = (ItemPartyView) vh.itemView;
                itemView.setPartyInfo(dataAdv, !isLast, partyTag);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        // Overwritten with the parent's context each time a row view is created.
        mContext = parent.getContext();
        ItemPartyView itemPartyView = new ItemPartyView(mContext);
        skin.support.SkinCompat.register(parent.getContext(), itemPartyView);
        itemPartyView.inflateContent(compact);
        return new IpPagePartyViewHolder(itemPartyView);
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    private static class IpPagePartyViewHolder extends RecyclerView.ViewHolder {

        IpPagePartyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
