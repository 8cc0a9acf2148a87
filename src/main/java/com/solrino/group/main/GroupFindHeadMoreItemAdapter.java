/*
 * Fills the nested grid inside the head's more tile with group covers.
 * GroupFindHeadItemAdapter.bindMoreHolder gives it data through setData2, at most nine entries.
 * Each cell opens the timeline editor when tapped, the same target as the tile around it. There is
 * one cell layout and one holder type.
 */
package com.solrino.group.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.group.R;

import chat.JumpServiceLocator;

public class GroupFindHeadMoreItemAdapter extends BaseRecyclerViewAdapter<DataGroupInfo> {

    private Context context;

    public GroupFindHeadMoreItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataGroupInfo item = getItem(position);
        // A null entry or an unexpected holder type leaves the cell unbound.
        if (item == null) {
            return;
        }
        if (!(holder instanceof GroupFindHeadMoreInnerHolder)) {
            return;
        }
        GroupFindHeadMoreInnerHolder innerHolder = (GroupFindHeadMoreInnerHolder) holder;
        loadCover(item.getCoverPicUrl(), innerHolder.coverView);

        // Every cell goes to the timeline editor whatever group it shows, so the item itself is
        // used only for its cover.
        innerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpServiceLocator.getInstance().getGroupJumpService().openTimelineEditor(context);
            }
        });
    }

    private void loadCover(String coverUrl, ImageView iv) {
        // Requests a smaller 24 by 32 image than the head tiles, with the same grey placeholder.
        ImageLoader.getInstance().load(iv, coverUrl, R.drawable.group_rect_f4f4f4_c9, 24, 32);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.group_layout_new_head_more_item_inner_item, null);
        RecyclerView.ViewHolder holder = new GroupFindHeadMoreInnerHolder(view);
        return holder;
    }

    class GroupFindHeadMoreInnerHolder extends RecyclerView.ViewHolder {

        private ImageView coverView;

        public GroupFindHeadMoreInnerHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_group_head_more_inner);
        }
    }
}
