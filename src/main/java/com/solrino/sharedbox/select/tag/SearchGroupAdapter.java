/*
 * Binds a list of groups into rows built from layout_search_group, showing cover, formatted heat
 * score, name and description, and reports taps on each row's select view to an
 * OnGroupClickListener. The adapter's items are typed as DataTag, but every bound item is cast to
 * DataGroup, so the list must hold DataGroup instances. GroupViewHolder looks up its five views
 * once when a row is created, and onBindViewHolder fills them for each position. The listener is
 * read only when a tap happens, so setting it after binding still takes effect.
 */
package com.solrino.sharedbox.select.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.sharedbox.R;

public class SearchGroupAdapter extends BaseRecyclerAdapter<DataTag> {

    private Context context;
    /**
     * Null until setClickListener is called; taps are ignored while it is null.
     */
    private SearchGroupAdapter.OnGroupClickListener clickListener;

    public void setClickListener(SearchGroupAdapter.OnGroupClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public SearchGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        SearchGroupAdapter.GroupViewHolder groupViewHolder = (SearchGroupAdapter.GroupViewHolder) viewHolder;
        DataGroup group = (DataGroup) items.get(position);
        // A null entry leaves the recycled row showing whatever the previous binding put there,
        // including its old click handler.
        if (group != null) {
            UxinImageLoader.getInstance().displayWithSize(groupViewHolder.coverView, group.getCoverPicUrl(), R.drawable.bg_placeholder_94_53, 62, 85);
            groupViewHolder.heatView.setText(NumberFormatUtil.formatCount(group.getHotScore()));
            groupViewHolder.nameView.setText(group.getName());
            groupViewHolder.introView.setText(group.getGroupDesc());
            // A new handler is set on every bind, so a recycled row reports the group now at its
            // position rather than the one it showed before.
            groupViewHolder.selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onGroupClick(group);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; passing
        // the parent still lets the layout's params apply.
        View itemView = LayoutInflater.from(context).inflate(R.layout.layout_search_group, viewGroup, false);
        return new GroupViewHolder(itemView);
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {

        ImageView coverView;
        TextView heatView;
        TextView nameView;
        TextView introView;
        TextView selectView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_group_cover);
            heatView = itemView.findViewById(R.id.tv_group_heat);
            nameView = itemView.findViewById(R.id.tv_group_name);
            introView = itemView.findViewById(R.id.tv_group_introduce);
            selectView = itemView.findViewById(R.id.tv_group_select);
        }
    }

    public interface OnGroupClickListener {
        void onGroupClick(DataGroup group);
    }
}
