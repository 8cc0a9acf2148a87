/*
 * A single-choice filter strip for a RecyclerView. Each row shows a condition's name and is drawn
 * selected when its id equals selectedId. A debounced tap on a different row stores that row's id,
 * rebinds every row so the old and new selections restyle, then reports the id and the row's
 * position to the listener. Selection is tracked by id, not by position, so it still holds after a
 * data reload that keeps the same ids.
 */
package com.solrino.radio.library.drama;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.diff.TabTextStyler;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataRadioCategoryConditionBean;
import com.solrino.sharedbox.utils.UserTypeChecker;

import ui.click.DebouncedClickListener;

public class DramaFilterAdapter extends BaseRecyclerAdapter<DataRadioCategoryConditionBean> {

    /**
     * Id of the highlighted condition. It starts from the constructor value and changes only when
     * an unselected row is tapped; if no item carries this id, no row is highlighted.
     */
    private int selectedId;

    private OnFilterSelectedListener filterListener;

    public DramaFilterAdapter(int selectedId) {
        this.selectedId = selectedId;
    }

    public void setFilterListener(OnFilterSelectedListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Only FilterViewHolder rows get the filter binding; any other holder keeps what the base
        // class bound.
        if (!(holder instanceof FilterViewHolder)) {
            return;
        }

        FilterViewHolder viewHolder = (FilterViewHolder) holder;


        final DataRadioCategoryConditionBean item = getItem(position);
        if (item == null) {
            return;
        }

        // Background and label both get the selected flag so their state-based drawables switch
        // together; the text style is applied separately below.
        final boolean selectedTab = item.getId() == selectedId;
        viewHolder.backgroundView.setSelected(selectedTab);
        viewHolder.nameView.setSelected(selectedTab);
        viewHolder.nameView.setText(item.getName());

        if (selectedTab) {
            TabTextStyler.applySelectedStyle(
                    viewHolder.nameView,
                    viewHolder.nameView.getContext(),
                    UserTypeChecker.getInstance().isCurrentCode14(),
                    null
            );
        } else {
            TabTextStyler.applyNormalStyle(
                    viewHolder.nameView,
                    viewHolder.nameView.getContext(),
                    UserTypeChecker.getInstance().isCurrentCode14(),
                    null
            );
        }

        viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Tapping the row that is already selected does nothing, so the listener fires
                // only on a real change.
                if (item.getId() == selectedId) {
                    return;
                }

                selectedId = item.getId();
                // A full rebind is needed because the previously selected row's position is not
                // stored, so that row can't be refreshed on its own.
                notifyDataSetChanged();

                if (filterListener != null) {
                    // position is the value captured when this row was last bound.
                    filterListener.onFilterSelected(item.getId(), position);
                }
            }
        });

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.radio_item_drama_filter, parent, false);
        return new FilterViewHolder(itemView);
    }

    private static class FilterViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView backgroundView;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_filter_item);
            backgroundView = itemView.findViewById(R.id.iv_filter_item_bg);
        }
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(int newId, int position);
    }
}
