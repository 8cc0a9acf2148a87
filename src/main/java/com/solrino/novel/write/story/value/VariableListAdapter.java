/*
 * Lists story variables with modify, delete and select icons, and lets the user pick one row. The
 * variable given to the constructor is matched by id and its delete icon is hidden, and the
 * selected row's delete icon is disabled. A tap on a select icon first passes the item to
 * onSelected, then clears every flag, sets the tapped one and rebinds all rows so the icons and
 * delete states follow the flags. Modify and delete taps pass the item's id and bound position to
 * the listener.
 */
package com.solrino.novel.write.story.value;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.novel.R;

public class VariableListAdapter extends BaseRecyclerViewAdapter<DataNovelVariable> {

    private Context context;
    /**
     * Only its id is compared; when it is null, every row shows its delete icon.
     */
    private DataNovelVariable currentVariable;
    private OnVariableListener listener;

    public VariableListAdapter(Context context, DataNovelVariable currentVariable) {
        this.context = context;
        this.currentVariable = currentVariable;
    }

    public void setListener(OnVariableListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ListViewHolder viewHolder = (ListViewHolder) holder;
        DataNovelVariable item = getItem(position);
        if (item != null) {
            // For example, with currentVariable id 7, the row whose item id is 7 hides delete and
            // every other row shows it.
            if (currentVariable != null && currentVariable.getId() == item.getId()) {
                viewHolder.deleteIcon.setVisibility(View.GONE);
            } else {
                viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            }
            viewHolder.nameView.setText(item.getName());
            viewHolder.modifyIcon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onModify(item.getId(), item.getName(), position);
                }
            });
            viewHolder.deleteIcon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onDelete(item.getId(), position);
                }
            });

            if (item.isSelect()) {
                viewHolder.selectIcon.setImageResource(R.drawable.icon_check_btn_c);
                // While disabled, the delete view does not pass taps to the listener set above, so
                // the selected row cannot be deleted. Both branches set the enabled state, so a
                // recycled holder does not keep the previous row's state.
                viewHolder.deleteIcon.setEnabled(false);
            } else {
                viewHolder.deleteIcon.setEnabled(true);
                viewHolder.selectIcon.setImageResource(R.drawable.icon_check_button_n);
            }

            viewHolder.selectIcon.setOnClickListener(v -> {
                // The listener runs before the flags change, so during onSelected the item's
                // isSelect still holds its previous value.
                if (listener != null) {
                    listener.onSelected(item);
                }
                // Every row's flag is cleared and then this one set, keeping one flag. The full
                // rebind redraws the icons and delete states of all rows.
                for (DataNovelVariable rowItem : mDatas) {
                    if (rowItem != null) {
                        rowItem.setSelect(false);
                    }
                }
                item.setSelect(true);
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies the row's layout params from the parent without
        // attaching the view, which is left to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_novel_variable, parent, false);
        return new ListViewHolder(view);
    }



    private static class ListViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView modifyIcon;
        private ImageView deleteIcon;
        private ImageView selectIcon;

        private ListViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.variable_name);
            modifyIcon = itemView.findViewById(R.id.variable_modify);
            deleteIcon = itemView.findViewById(R.id.variable_delete);
            selectIcon = itemView.findViewById(R.id.variable_select);
        }
    }

    interface OnVariableListener {
        void onSelected(DataNovelVariable dataNovelSelectVariableItem);
        void onModify(long varId, String varName, int position);
        void onDelete(long varId, int position);
    }
}
