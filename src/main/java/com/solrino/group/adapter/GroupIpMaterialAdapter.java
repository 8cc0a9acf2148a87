/*
 * Lists MaterialResp entries in GroupItemMaterialView cells built in code, not inflated from XML.
 * Each item is bound in the base class's click-binding hook, which first applies the optional
 * background colour and then the item data.
 */
package com.solrino.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.group.view.GroupItemMaterialView;
import com.solrino.unitydata.MaterialResp;

public class GroupIpMaterialAdapter extends BaseListRecyclerAdapter<MaterialResp> {
    private Context context;

    private int bgColor;

    /**
     * No footer row, so getItemCount counts only materials and the last-row check below hits the
     * real last item.
     */
    @Override
    protected boolean isFooterEnabled() {
        return false;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder,
                                          int position, int realType) {
        super.bindItemClickListeners(holder, position, realType);
        if (holder instanceof MaterialViewHolder) {
            MaterialViewHolder materialViewHolder = (MaterialViewHolder) holder;
            MaterialResp rankBean = getItem(position);
            if (rankBean != null) {
                // Values of zero or below are not applied; with the default 0 the view keeps its
                // own background.
                if (bgColor>0){
                    ((GroupItemMaterialView)materialViewHolder.itemView).setBgColor(bgColor);
                }
                ((GroupItemMaterialView)materialViewHolder.itemView).setMaterialInfo(rankBean,position != getItemCount() -1);
            }

        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        GroupItemMaterialView itemView = new GroupItemMaterialView(context);
        return new MaterialViewHolder(itemView);
    }


    /**
     * Stored as-is and handed to setBgColor on each bind, so set it before rows are bound.
     */
    public void setItemColorRes(int bgColor) {
        this.bgColor = bgColor;
    }


    private static class MaterialViewHolder extends RecyclerView.ViewHolder{

        MaterialViewHolder(View itemView) {
            super(itemView);
        }
    }
}
