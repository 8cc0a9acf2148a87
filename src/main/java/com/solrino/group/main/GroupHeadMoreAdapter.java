/*
 * Adapter for a strip of small group covers: each row inflates an inner item layout, loads the
 * group's cover picture into its image view, and opens the timeline editor when tapped. Rows whose
 * item is null or whose holder is not a MoreInnerViewHolder are left unbound.
 */
package com.solrino.group.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.group.R;

public class GroupHeadMoreAdapter extends BaseRecyclerAdapter<DataGroupInfo> {

    private Context context;

    public GroupHeadMoreAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's own layout params from the XML are not
        // applied; the RecyclerView assigns default ones when the row is attached.
        View head = LayoutInflater.from(context).inflate(R.layout.group_layout_new_head_more_item_inner_item, null);
        return new MoreInnerViewHolder(head);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataGroupInfo dataGroupInfo = getItem(position);
        if (null == dataGroupInfo) {
            return;
        }

        if (!(holder instanceof MoreInnerViewHolder)) {
            return;
        }
        MoreInnerViewHolder moreInnerViewHolder = (MoreInnerViewHolder) holder;
        loadCover(dataGroupInfo.getCoverPicUrl(), moreInnerViewHolder.imageView);
        // The click does not read the bound item: every row opens the same timeline editor with
        // the adapter's stored context.
        moreInnerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpServiceLocator.getInstance().getGroupJumpService().openTimelineEditor(context);
            }
        });
    }

    /**
     * Loads the cover resized to 24 by 32, with the rounded grey drawable as placeholder; that
     * drawable is what shows while loading and when the URL is missing.
     */
    private void loadCover(String coverUrl, ImageView imageView) {
        UxinImageLoader.getInstance().displayWithSize(imageView, coverUrl,
                R.drawable.group_rect_f4f4f4_c9,
                24, 32);
    }

    /**
     * Caches the single image view on creation, so binding does not repeat findViewById for each
     * row.
     */
    class MoreInnerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public MoreInnerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_group_head_more_inner);
        }
    }
}
