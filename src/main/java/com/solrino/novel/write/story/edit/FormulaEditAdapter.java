/*
 * Lists a story's formulas in a RecyclerView, showing each as a numbered line built from its
 * variable name, formula text and value text. When built with readOnly false, each row also shows
 * edit and delete icons whose taps go to the single FormulaEditListener with the row's position.
 * With readOnly true those icons are hidden and nothing is reported. Rows are inflated from the
 * context passed to the constructor.
 */
package com.solrino.novel.write.story.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.data.novel.DataFormula;
import com.solrino.novel.R;

public class FormulaEditAdapter extends BaseRecyclerViewAdapter<DataFormula> {

    private Context context;
    /**
     * Fixed for the adapter's life; every bind checks it to decide whether the edit and delete
     * icons show.
     */
    private boolean readOnly;
    private FormulaEditListener listener;

    public FormulaEditAdapter(Context context, boolean readOnly) {
        this.context = context;
        this.readOnly = readOnly;
    }


    public void setListener(FormulaEditListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The base class binds first; the formula-specific work below runs only for holders this
        // adapter created.
        super.onBindViewHolder(holder, position);
        if (holder instanceof FormulaViewHolder) {
            FormulaViewHolder vh = (FormulaViewHolder) holder;
            // A null item leaves the row's views as the recycled holder last had them.
            final DataFormula item = getItem(position);
            if (null != item) {
                // Number and text are set only when a variable is present, e.g. position 0 shows
                // "1."; otherwise both are cleared.
                if (item.getVariable() != null) {
                    vh.positionView.setText((position + 1) + ".");
                    // The three parts are joined with no separators, so any spacing must come from
                    // the parts themselves; e.g. name "hp", formula "+" and value "5" give "hp+5".
                    String temp = item.getVariable().getName() + item.getFormulaToString() + item.getValueToString();
                    vh.formulaView.setText(temp);
                } else {
                    vh.positionView.setText("");
                    vh.formulaView.setText("");
                }
                // The listeners capture the position and item from this bind, so a tap reports the
                // values the row had when it was last bound.
                if (!readOnly) {
                    vh.editButton.setVisibility(View.VISIBLE);
                    vh.deleteButton.setVisibility(View.VISIBLE);
                    vh.editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != listener) {
                                listener.onEditFormula(position, item);
                            }
                        }
                    });

                    vh.deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (null != listener) {
                                listener.onDeleteFormula(position);
                            }
                        }
                    });
                } else {
                    vh.editButton.setVisibility(View.GONE);
                    vh.deleteButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_novel_formula_edit, parent, false);
        return new FormulaViewHolder(inflate);
    }

    class FormulaViewHolder extends RecyclerView.ViewHolder {
        private TextView formulaView;
        private ImageView editButton;
        private ImageView deleteButton;
        private TextView positionView;

        public FormulaViewHolder(View itemView) {
            super(itemView);
            formulaView = itemView.findViewById(R.id.formula_edit_formula);
            editButton = itemView.findViewById(R.id.formula_edit_edit);
            deleteButton = itemView.findViewById(R.id.formula_edit_delete);
            positionView = itemView.findViewById(R.id.formula_edit_position);
        }
    }

    public interface FormulaEditListener {
        void onEditFormula(int position, DataFormula formula);

        void onDeleteFormula(int position);
    }
}
