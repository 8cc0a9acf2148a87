/*
 * Shows a read-only list of formulas. Each row is a numbered line built from the variable name,
 * operator text and value text, and a title view appears only above the first row.
 * onBindViewHolder calls the base bind first and then sets the title visibility and text fields
 * for the row.
 */
package com.solrino.novel.write.story.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.data.novel.DataFormula;
import com.solrino.novel.R;

public class NovelFormulaListAdapter extends BaseRecyclerViewAdapter<DataFormula> {
    Context context;

    public NovelFormulaListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof FormulaViewHolder) {
            FormulaViewHolder formulaViewHolder = (FormulaViewHolder) holder;
            // Visibility is set in both branches, so a recycled first row does not carry its title
            // to a later position.
            if (position == 0) {
                formulaViewHolder.titleText.setVisibility(View.VISIBLE);
            } else {
                formulaViewHolder.titleText.setVisibility(View.GONE);
            }
            DataFormula item = getItem(position);
            if (item != null) {
                // When the variable is null, the number and formula text are cleared.
                if (item.getVariable() != null) {
                    // Numbers are one-based, so position 0 shows "1.".
                    formulaViewHolder.positionText.setText((position + 1) + ".");
                    // The three parts are joined with no separator, so any spacing comes from the
                    // strings that getFormulaToString and getValueToString return.
                    String formula = item.getVariable().getName() + item.getFormulaToString() + item.getValueToString();
                    formulaViewHolder.formulaText.setText(formula);
                } else {
                    formulaViewHolder.positionText.setText("");
                    formulaViewHolder.formulaText.setText("");
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context, attaching nothing so the parent supplies the layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_novel_formula_display, parent, false);
        return new FormulaViewHolder(view);
    }

    class FormulaViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView formulaText;
        private TextView positionText;

        public FormulaViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.formula_title);
            formulaText = (TextView) itemView.findViewById(R.id.formula_formula);
            positionText = (TextView) itemView.findViewById(R.id.formula_position);
        }
    }
}
