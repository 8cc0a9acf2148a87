/*
 * Shows info-flow tabs that the user cannot change. Each row gets the item's default name and a
 * lock icon, and tapping the row or the icon only shows a toast. The Context used for the toast
 * strings is captured in onCreateViewHolder, so binding depends on a holder having been created
 * first.
 */
package com.solrino.group.groupdetail.groupmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.group.R;
import com.solrino.group.network.data.DataInfoFlow;
import ui.click.DebouncedClickListener;

public class FixedInfoFlowAdapter extends BaseRecyclerViewAdapter<DataInfoFlow> {

    /**
     * Set from the parent in onCreateViewHolder and null until the first holder exists.
     */
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final DataInfoFlow item = getItem(position);
        // A null item returns early, so a recycled holder keeps whatever it showed before.
        if(item == null) return;
        // The cast holds because onCreateViewHolder returns a FixedInfoFlowHolder for every view
        // type.
        FixedInfoFlowHolder flowHolder = (FixedInfoFlowHolder) holder;
        flowHolder.title.setText(item.getDefaultName());
        flowHolder.icon.setImageResource(R.drawable.group_icon_info_flow_lock);

        // Listeners are set again on every bind because holders are reused across positions.
        flowHolder.itemView.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                ToastUtils.show4(context.getResources().getString(R.string.group_toast_click_fixed_info_flow_item));
            }
        });
        // The icon has its own listener, so a tap on it shows a different message from a tap
        // elsewhere on the row.
        flowHolder.icon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ToastUtils.show4(context.getResources().getString(R.string.group_toast_click_fixed_info_flow_select));
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_item_group_fixed_info_flow, parent, false);
        return new FixedInfoFlowHolder(inflate);
    }


    /**
     * Inner holder that looks up the title and icon views once for each inflated row.
     */
    class FixedInfoFlowHolder extends RecyclerView.ViewHolder{

        TextView title;
        ImageView icon;

        public FixedInfoFlowHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_info_flow_tab_name);
            icon = itemView.findViewById(R.id.iv_info_flow_tab_icon);
        }
    }
}
