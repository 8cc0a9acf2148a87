/*
 * Lists DataAdv party entries in GroupItemPartyView cells created in code. The layout variant is
 * fixed at view creation from showFlag, while each bind passes the item, a not-last flag and the
 * constructor's source string.
 */
package com.solrino.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.data.adv.DataAdv;
import com.solrino.group.view.GroupItemPartyView;

public class GroupIpPagePartyAdapter extends BaseListRecyclerAdapter<DataAdv> {
    private Context context;
    /**
     * Only read in createItemViewHolder, so changing it later affects only holders created
     * afterwards.
     */
    private boolean showFlag;
    /**
     * Passed unchanged to every item view on bind.
     */
    private String source;

    public GroupIpPagePartyAdapter(String source) {
        this.source = source;
    }

    @Override
    protected boolean isFooterEnabled() {
        // Without a footer, position getItemCount() - 1 is the last party item.
        return false;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder,
                                          int position, int realType) {
        super.bindItemClickListeners(holder, position, realType);
        if (holder instanceof PartyViewHolder) {
            PartyViewHolder partyViewHolder = (PartyViewHolder) holder;
            DataAdv rankBean = getItem(position);
            if (rankBean != null) {
                ((GroupItemPartyView)partyViewHolder.itemView).setPartyInfo(rankBean,position != getItemCount() -1,source);
            }

        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        GroupItemPartyView itemView = new GroupItemPartyView(context);
        // The layout is chosen once here; recycled views keep the layout they were created with.
        itemView.inflateLayout(showFlag);

        return new PartyViewHolder(itemView);
    }


    private static class PartyViewHolder extends RecyclerView.ViewHolder{

        PartyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Call before the RecyclerView creates views, since only new holders read the flag.
     */
    public void setHorizontal(boolean showFlag) {
        this.showFlag = showFlag;
    }
}
