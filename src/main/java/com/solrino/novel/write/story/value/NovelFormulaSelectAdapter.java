/*
 * Shows formula choices as rows with a name and a check icon, and lets the user pick one.
 * Selection lives in each item's flag. A tap on a row's add layout clears every flag in the
 * adapter's data, sets the tapped item's flag and rebinds all rows, and binding then picks each
 * icon from its flag. The selected item is also kept in selectedItem, which is filled in as
 * selected rows are bound, so getSelectedItem matches the flags only after a rebind has run.
 */
package com.solrino.novel.write.story.value;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataFormulaSelect;

public class NovelFormulaSelectAdapter extends BaseRecyclerViewAdapter<DataFormulaSelect> {

    private Context context;
    /**
     * Set during bind or through setSelectedItem; the setter only stores the reference and changes
     * neither the flags nor the icons.
     */
    private DataFormulaSelect selectedItem;

    public DataFormulaSelect getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(DataFormulaSelect dataFormulaSelect) {
        this.selectedItem = dataFormulaSelect;
    }

    public NovelFormulaSelectAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FormulaViewHolder viewHolder = (FormulaViewHolder) holder;
        DataFormulaSelect item = getItem(position);
        // A null item leaves the recycled holder's text, icon and click listener as they were.
        if (item != null) {
            viewHolder.nameView.setText(item.getName());
            if (item.isSelect()) {
                // selectedItem changes only when a selected row is bound. It tracks the last
                // selected row that was bound and stays null until then.
                setSelectedItem(item);
                viewHolder.selectIcon.setImageResource(R.drawable.icon_check_btn_c);
            } else {
                viewHolder.selectIcon.setImageResource(R.drawable.base_icon_uncheck_round);
            }

            viewHolder.addLayout.setOnClickListener(v -> {
                // The old selection is cleared before this item is flagged, so at most one flag
                // stays set. notifyDataSetChanged rebinds every row, which redraws the icons and
                // refreshes selectedItem.
                for (DataFormulaSelect rowItem : mDatas) {
                    if (rowItem != null) {
                        // Flags are written as ints, 0 for off and 1 for on, while isSelect reads
                        // them back as a boolean.
                        rowItem.setIsSelect(0);
                    }
                }
                item.setIsSelect(1);
                notifyDataSetChanged();
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_novel_formula, null);
        return new FormulaViewHolder(view);
    }

    /**
     * Looks up the three views once when the holder is created, so binding only has to set their
     * contents.
     */
    class FormulaViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout addLayout;
        private ImageView selectIcon;
        private TextView nameView;

        public FormulaViewHolder(View itemView) {
            super(itemView);
            addLayout = itemView.findViewById(R.id.ll_formula_add);
            nameView = itemView.findViewById(R.id.tv_formula);
            selectIcon = itemView.findViewById(R.id.iv_formula_select);
        }
    }
}
