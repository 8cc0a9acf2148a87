/*
 * Lists parties with a cover, a title and a check icon, and holds the selection itself. A tap on
 * the check icon does not change the selection directly; it asks the listener through
 * onActivityToggled. The listener then calls notifyItemChanged with a Boolean payload. Only that
 * payload bind adds or removes the item and reports the new count. Full binds just draw the state
 * stored in the selected list.
 */
package com.solrino.group.groupdetail.groupmanager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.group.R;

import java.util.ArrayList;
import java.util.List;

public class SelectActivityAdapter extends BaseRecyclerAdapter<DataPartyInfo> {

    /**
     * Membership is tested with contains, so it follows DataPartyInfo's equals. getSelected
     * returns this same list, not a copy, so callers see later changes.
     */
    private List<DataPartyInfo> selected = new ArrayList<>();
    private OnActivityListener listener;

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int realPosition) {
        super.bindItemClick(holder, position, realPosition);
        if(holder instanceof ActivityViewHolder){
            final DataPartyInfo act = items.get(realPosition);
            ActivityViewHolder actHolder = (ActivityViewHolder) holder;
            actHolder.name.setText(act.getTitle());
            UxinImageLoader.getInstance().display(actHolder.cover, act.getTitleUrl(), 41, 24);

            if(isSelected(act)){
                actHolder.status.setImageResource(R.drawable.group_icon_common_checked);
            } else {
                actHolder.status.setImageResource(R.drawable.group_icon_common_unchecked);
            }
            // The listener gets the position captured at bind time and the selection state at
            // click time, so the receiver can decide whether to check or uncheck.
            actHolder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onActivityToggled(position, isSelected(act));
                    }
                }
            });
        }
    }

    @Override
    protected void bindItemClickWithPayloads(RecyclerView.ViewHolder holder, int listPosition, int realPosition, List<Object> payloads) {
        // With no payload this falls back to the full bind. With payloads, only the first element
        // is read, and it has an effect only if it is a Boolean.
        if(payloads.isEmpty()){
            super.bindItemClickWithPayloads(holder, listPosition, realPosition, payloads);
        } else {
            Object payload = payloads.get(0);
            if(payload instanceof Boolean && holder instanceof ActivityViewHolder){
                boolean b = (boolean) payload;
                ActivityViewHolder aHolder = (ActivityViewHolder) holder;
                DataPartyInfo item = items.get(realPosition);
                // True adds and false removes. The list itself does not block duplicates, so
                // adding relies on true being sent only for an item that is not yet selected.
                if(b){
                    aHolder.status.setImageResource(R.drawable.group_icon_common_checked);
                    selected.add(item);
                } else {
                    aHolder.status.setImageResource(R.drawable.group_icon_common_unchecked);
                    selected.remove(item);
                }

                if(listener != null){
                    // The new count is reported after every Boolean payload bind, whether the item
                    // was added or removed.
                    listener.onSelectionCountChanged(selected.size());
                }
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
        return new ActivityViewHolder(
                layoutInflater.inflate(R.layout.group_item_select_activity, parent, false));
    }

    private boolean isSelected(DataPartyInfo act){
        return selected.contains(act);
    }

    /**
     * Static holder that looks up the cover, name and status views once for each inflated row.
     */
    static class ActivityViewHolder extends RecyclerView.ViewHolder{

        ImageView cover;
        TextView name;
        ImageView status;
        public ActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_activity_cover);
            name = itemView.findViewById(R.id.tv_activity_name);
            status = itemView.findViewById(R.id.iv_activity_status);
        }
    }

    public List<DataPartyInfo> getSelected() {
        return selected;
    }

    /**
     * onActivityToggled asks whether a tap should change the selection; onSelectionCountChanged
     * reports the list size after a change.
     */
    public interface OnActivityListener{

        void onActivityToggled(int position, boolean selected);

        void onSelectionCountChanged(int count);
    }

    public void setListener(OnActivityListener listener) {
        this.listener = listener;
    }
}
