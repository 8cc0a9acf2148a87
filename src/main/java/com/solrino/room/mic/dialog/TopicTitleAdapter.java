/*
 * Lists topic kind names in a RecyclerView and marks exactly one row as selected. The selection is
 * held as a position index; changing it rebinds every row so the old row loses its highlight and
 * the new one gains it. Each bind sets the title text, the view's selected state and a highlight
 * or normal text color from the same position comparison.
 */
package com.solrino.room.mic.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.data.unuse.DataMcTopicItemBean;
import com.solrino.room.R;

/**
 * 连麦主题标题列表适配器
 */

public class TopicTitleAdapter extends BaseRecyclerViewAdapter<DataMcTopicItemBean> {

    /**
     * Index into the base adapter's data list; it starts at 0, so the first title is highlighted
     * before any choice is made. Its range is not checked.
     */
    private int selectedPosition = 0;
    private final Context context;
    private LayoutInflater inflater;

    public TopicTitleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is used so the previously selected row is rebound too and drops its
        // highlight color.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicTitleViewHolder topicTitleViewHolder = (TopicTitleViewHolder) holder;
        topicTitleViewHolder.titleView.setText(dataList.get(position).getTopicKindName());
        // The selected state and the text color come from the same test, so they always agree for
        // a row.
        topicTitleViewHolder.titleView.setSelected(selectedPosition == position);
        topicTitleViewHolder.titleView.setTextColor(selectedPosition == position ?
                context.getResources().getColor(R.color.color_FB5D51) : context.getResources().getColor(R.color.color_2B2727));

        // The base adapter's own binding runs after this row's views are filled in.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_mc_topic_title, parent, false);
        return new TopicTitleViewHolder(itemView);
    }

    class TopicTitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TopicTitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_topic_titile);
        }
    }


}
