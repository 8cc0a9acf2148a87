/*
 * Shows a numbered list of formulas, with edit and delete icons that report taps to a
 * FormulaEditListener. readOnly is fixed at construction. When it is set, both icons are hidden
 * and no listeners are attached; otherwise each bind shows the icons and attaches fresh listeners.
 * Row text is built from the variable name, operator text and value text joined with no separator.
 * The listener is set through setListener and checked for null on each tap.
 */
package com.solrino.novel.write.story.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.data.novel.DataFormula;
import com.solrino.novel.R;

public class NovelFormulaListEditAdapter extends BaseRecyclerViewAdapter<DataFormula> {
    private Context context;
    private FormulaEditListener listener;
    /**
     * Chosen once in the constructor and checked on every bind to decide whether rows can be
     * edited or deleted.
     */
    private boolean readOnly;

    public NovelFormulaListEditAdapter(Context context, boolean readOnly) {
        this.context = context;
        this.readOnly = readOnly;
    }

    public void setListener(FormulaEditListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof FormulaEditViewHolder) {
            FormulaEditViewHolder formulaViewHolder = (FormulaEditViewHolder) holder;
            final DataFormula item = getItem(position);
            if (item != null) {
                // When the variable is null, the number and formula text are cleared, but the
                // icons are still bound.
                if (item.getVariable() != null) {
                    // One-based numbering, so for example position 2 shows "3.".
                    formulaViewHolder.positionText.setText((position + 1) + ".");
                    String formula = item.getVariable().getName() + item.getFormulaToString() + item.getValueToString();
                    formulaViewHolder.formulaText.setText(formula);
                } else {
                    formulaViewHolder.positionText.setText("");
                    formulaViewHolder.formulaText.setText("");
                }

                // The icons are still bound when the variable is null, so a formula with no
                // variable can be edited or deleted.
                if (!readOnly) {
                    formulaViewHolder.editIcon.setVisibility(View.VISIBLE);
                    formulaViewHolder.deleteIcon.setVisibility(View.VISIBLE);
                    formulaViewHolder.editIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // Edit reports both the position and the formula object bound to
                                // this row.
                                listener.onEdit(position, item);
                            }
                        }
                    });
                    formulaViewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // Delete reports only the position. Removing the item and
                                // refreshing the list are left to the listener, because this
                                // adapter changes nothing itself.
                                listener.onDelete(position);
                            }
                        }
                    });
                } else {
                    // In read-only mode any listeners from an earlier bind stay attached, but the
                    // icons are GONE and cannot be tapped.
                    formulaViewHolder.editIcon.setVisibility(View.GONE);
                    formulaViewHolder.deleteIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_novel_formula_edit, parent, false);
        return new FormulaEditViewHolder(view);
    }

    class FormulaEditViewHolder extends RecyclerView.ViewHolder {
        private TextView formulaText;
        private ImageView editIcon;
        private ImageView deleteIcon;
        private TextView positionText;

        public FormulaEditViewHolder(View itemView) {
            super(itemView);
            formulaText = (TextView) itemView.findViewById(R.id.formula_edit_formula);
            editIcon = (ImageView) itemView.findViewById(R.id.formula_edit_edit);
            deleteIcon = (ImageView) itemView.findViewById(R.id.formula_edit_delete);
            positionText = (TextView) itemView.findViewById(R.id.formula_edit_position);
        }
    }

    /**
     * Receives edit and delete taps. onEdit gets the position and formula, and onDelete gets only
     * the position.
     */
    public interface FormulaEditListener {
        void onEdit(int position, DataFormula item);

        void onDelete(int position);
    }
}
