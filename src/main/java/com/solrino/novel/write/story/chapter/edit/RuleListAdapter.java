/*
 * Lists rule strings, one per row, with each shown after a middle-dot bullet.
 */
package com.solrino.novel.write.story.chapter.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.novel.R;

public class RuleListAdapter extends BaseRecyclerViewAdapter<String> {

    private Context context;

    public RuleListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RuleViewHolder ruleViewHolder = (RuleViewHolder) holder;
        String item = dataList.get(position);
        // The bullet is added only at bind time, so dataList holds the bare rule text.
        ruleViewHolder.ruleText.setText("· " + item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row layout params from the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_rule_list, parent, false);
        return new RuleViewHolder(view);
    }

    public class RuleViewHolder extends RecyclerView.ViewHolder {
        private TextView ruleText;

        public RuleViewHolder(View itemView) {
            super(itemView);
            ruleText = (TextView) itemView.findViewById(R.id.tv_rule);
        }
    }
}
