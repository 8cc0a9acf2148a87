/*
 * Shows area-code entries in a list that can be jumped through by letter. Rows show the country
 * name and the code prefixed with " +", and a debounced tap reports the code to the
 * AreaCodeSelectListener. scrollToLetter works through the LinearLayoutManager handed in by
 * setLayoutManager, which has to be the manager the RecyclerView uses. The jump lands on the first
 * item in list order whose initial matches. That is the start of a letter group only when the
 * items are sorted by initial.
 */
package com.solrino.collect.login.area;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.collect.R;
import com.solrino.data.area.DataAreaCode;
import ui.click.DebouncedClickListener;

import java.util.List;

public class AreaCodeIndexAdapter extends BaseRecyclerAdapter<DataAreaCode> {

    private LinearLayoutManager layoutManager;
    private AreaCodeSelectListener listener;

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder viewHolder, int position, int dataPosition) {
        super.bindItemClick(viewHolder, position, dataPosition);
        if (viewHolder instanceof AreaCodeIndexViewHolder) {
            AreaCodeIndexViewHolder holder = (AreaCodeIndexViewHolder) viewHolder;
            // The item is looked up by the third argument of the base hook, the data position.
            final DataAreaCode item = getItem(dataPosition);
            if (item != null) {
                holder.countryText.setText(item.getName());
                // The code is shown with a literal leading space and plus sign rather than through
                // a string resource; for example, code 86 renders as " +86".
                holder.areaCodeText.setText(" +" + item.getCode());
                holder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        if (listener != null) {
                            listener.selectAreaCode(item.getCode());
                        }
                    }
                });
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new AreaCodeIndexViewHolder(inflater.inflate(R.layout.item_area_code_layout, parent, false));
    }

    // Scrolls to the first entry whose initial matches the first character of the given letter
    public void scrollToLetter(String letter) {
        List<DataAreaCode> items = this.items;
        // No scroll happens when nothing is loaded yet or when the letter is empty.
        if (items == null || items.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(letter)) {
            return;
        }
        for (int i = 0, size = items.size(); i < size; i++) {
            // Only the first character of each string is compared, case-sensitively; for example,
            // letter "Be" matches an item whose initial is "B".
            String s = letter.substring(0, 1);
            if (TextUtils.equals(s, items.get(i).getInitial().substring(0, 1))) {
                // Without a layout manager the loop runs through every item and nothing scrolls.
                if (layoutManager != null) {
                    // Offset 0 puts the matched row at the top edge of the list instead of only
                    // bringing it into view.
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        }
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setListener(AreaCodeSelectListener listener) {
        this.listener = listener;
    }

    static class AreaCodeIndexViewHolder extends RecyclerView.ViewHolder {

        private TextView countryText;
        private TextView areaCodeText;

        public AreaCodeIndexViewHolder(@NonNull View itemView) {
            super(itemView);
            countryText = itemView.findViewById(R.id.tv_country);
            areaCodeText = itemView.findViewById(R.id.tv_area_code);
        }
    }
}
