/*
 * Shows the group's fixed information-flow tabs, each with its default name and a lock icon.
 * Neither the row nor the icon performs an action. Tapping either one only shows a toast, with a
 * separate message for the row and for the icon.
 */
package com.solrino.group.groupdetail.groupmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.group.R;
import com.solrino.group.network.data.DataInfoFlow;

import listener.ClickListener;

/**
 * 加入不可删除的信息流tab
 */
public class GroupInfoFixedFlowAdapter extends BaseRecyclerViewAdapter<DataInfoFlow> {

    /**
     * Taken from the parent when a holder is created, which happens before any bind, so the click
     * handlers can resolve toast strings from it.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item_group_fixed_info_flow, parent, false);
        return new FixedFlowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binding runs first; the views below are set only when the item at this
        // position is non-null.
        super.onBindViewHolder(holder, position);
        DataInfoFlow item = getItem(position);
        if (item != null) {
            FixedFlowViewHolder fixedFlowViewHolder = (FixedFlowViewHolder) holder;
            fixedFlowViewHolder.name.setText(item.getDefaultName());
            fixedFlowViewHolder.icon.setImageResource(R.drawable.group_icon_info_flow_lock);
            // Handlers are replaced on each bind; both read the shared context field rather than
            // the holder's own view context.
            fixedFlowViewHolder.itemView.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    ToastUtils.showToast(context.getResources().getString(R.string.group_toast_click_fixed_info_flow_item));
                }
            });
            fixedFlowViewHolder.icon.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View v) {
                    ToastUtils.showToast(context.getResources().getString(R.string.group_toast_click_fixed_info_flow_select));
                }
            });
        }
    }

    class FixedFlowViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView icon;

        public FixedFlowViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_info_flow_tab_name);
            icon = itemView.findViewById(R.id.iv_info_flow_tab_icon);
        }
    }
}
