/*
 * Single-choice list of novel variables for the select page, with edit, delete and check controls
 * on each row. The variable given to the constructor hides the delete icon on the row with the
 * same id. An item's select flag shows the checked icon and disables delete on that row. Tapping a
 * row's check makes that item the only flagged one and redraws the list. The host learns about
 * selections, edits and deletes only through the listener.
 */
package com.solrino.novel.write.story.value;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.novel.R;

public class VariableSelectAdapter extends BaseRecyclerAdapter<DataNovelVariable> {
    private Context context;
    /**
     * Set only in the constructor. Later taps change item flags but not this field, so delete
     * stays hidden on the originally selected row.
     */
    private DataNovelVariable selectedVariable;
    private VariableSelectListener listener;

    public VariableSelectAdapter(Context context, DataNovelVariable selectedVariable) {
        this.context = context;
        this.selectedVariable = selectedVariable;
    }

    public void setListener(VariableSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        VariableSelectViewHolder variableHolder = (VariableSelectViewHolder) holder;
        final DataNovelVariable variable = getItem(position);
        if (null != variable) {
            // Rows are matched by id, so a different object with the same id still hides delete.
            if (null != selectedVariable
                    && selectedVariable.getId() == variable.getId()) {
                variableHolder.deleteView.setVisibility(View.GONE);
            } else {
                variableHolder.deleteView.setVisibility(View.VISIBLE);
            }
            // Every bind sets the name and re-attaches the click listeners, because reused holders
            // still carry the previous row's listeners.
            variableHolder.nameView.setText(variable.getName());
            variableHolder.modifyView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != listener) {
                                // position is the one captured at bind time. The host passes it
                                // back into updateVariable after the edit.
                                listener.onModifyClick(
                                        variable.getId(), variable.getName(), position);
                            }
                        }
                    });
            variableHolder.deleteView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != listener) {
                                // The listener decides whether to delete. The adapter itself
                                // removes nothing here.
                                listener.onDeleteClick(variable.getId(), position);
                            }
                        }
                    });
            // The selected row's delete is disabled.
            if (variable.isSelect()) {
                variableHolder.selectView.setImageResource(R.drawable.icon_check_btn_c);
                variableHolder.deleteView.setEnabled(false);
            } else {
                variableHolder.deleteView.setEnabled(true);
                variableHolder.selectView.setImageResource(
                        R.drawable.icon_check_button_n);
            }
            // 变量选中后更新选中的变量
            variableHolder.selectView.setOnClickListener(
                    new View.OnClickListener() {
                        // The listener is told first. Then every item's flag is cleared, this
                        // row's flag is set and all rows are redrawn.
                        @Override
                        public void onClick(View v) {
                            if (null != listener) {
                                listener.onVariableSelected(variable);
                            }
                            // Clears every flag, skipping null items, so after the redraw only the
                            // tapped row is checked.
                            for (DataNovelVariable item : items) {
                                if (null != item) {
                                    item.setSelect(false);
                                }
                            }
                            variable.setSelect(true);
                            notifyDataSetChanged();
                        }
                    });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the RecyclerView's layout
        // parameters while letting the RecyclerView attach it.
        View itemView =
                LayoutInflater.from(context)
                        .inflate(R.layout.item_novel_variable, parent, false);
        return new VariableSelectViewHolder(itemView);
    }

    private static class VariableSelectViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView modifyView;
        private ImageView deleteView;
        private ImageView selectView;

        private VariableSelectViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.variable_name);
            modifyView = view.findViewById(R.id.variable_modify);
            deleteView = view.findViewById(R.id.variable_delete);
            // All four views come from item_novel_variable, the same layout VariableRoleAdapter
            // uses, so those ids must stay in that layout.
            selectView = view.findViewById(R.id.variable_select);
        }
    }

    interface VariableSelectListener {
        void onModifyClick(long variableId, String variableName, int position);
        void onDeleteClick(long variableId, int position);
        void onVariableSelected(DataNovelVariable variable);
    }
}
