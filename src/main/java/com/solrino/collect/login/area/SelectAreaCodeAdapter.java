/*
 * Lists area codes, each row showing a country name and its code after a plus sign, and passes a
 * tapped row's code to an AreaCodeSelectListener. It also supports jumping to a letter:
 * scrollToInitial finds the first row whose initial starts with the same character and scrolls the
 * layout manager there. That layout manager must be supplied through setLayoutManager beforehand.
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

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.collect.R;
import com.solrino.data.area.DataAreaCode;

import java.util.List;

import listener.ClickListener;

/**
 * Class: 选择区号Adapter
 */
public class SelectAreaCodeAdapter extends BaseListRecyclerAdapter<DataAreaCode> {

    /**
     * Used only by scrollToInitial; while it is null, scrolling to a letter has no effect.
     */
    private LinearLayoutManager layoutManager;
    private AreaCodeSelectListener listener;

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int adapterPosition, final int position) {
        super.bindItemClickListeners(holder, adapterPosition, position);
        if (holder instanceof SelectCodeViewHolder) {
            SelectCodeViewHolder selectCodeViewHolder = (SelectCodeViewHolder) holder;
            // The item is looked up by the data position passed by the base class, not the adapter
            // position.
            final DataAreaCode item = getItem(position);
            if (item != null) {
                selectCodeViewHolder.countryView.setText(item.getName());
                // A code of 86 is shown as " +86", with a leading space.
                selectCodeViewHolder.codeView.setText(" +" + item.getCode());
                selectCodeViewHolder.itemView.setOnClickListener(new ClickListener() {
                    // The listener is read at tap time, so one set after binding still receives
                    // the code.
                    @Override
                    public void onViewClick(View v) {
                        if (null != listener) {
                            listener.selectAreaCode(item.getCode());
                        }
                    }
                });
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater,
                                                           @NonNull ViewGroup parent,
                                                           int viewType) {
        return new SelectCodeViewHolder(inflater.inflate(R.layout.item_area_code_layout, parent, false));
    }

    /**
     * Matches only the first character. For "B", the first row whose initial starts with B is
     * scrolled to the top with no offset, and the method returns. Empty data or an empty initial
     * returns at once, and without a layout manager the loop runs to the end with no effect.
     */
    public void scrollToInitial(String initial) {
        // data is the list held by the base adapter, so the search covers exactly the rows being
        // shown.
        List<DataAreaCode> dataList = this.data;
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(initial)) {
            return;
        }
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(
                    initial.substring(0, 1),
                    dataList.get(i).getInitial().substring(0, 1))) {
                if (null != layoutManager) {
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

    static class SelectCodeViewHolder extends RecyclerView.ViewHolder {
        private TextView countryView;
        private TextView codeView;

        public SelectCodeViewHolder(View itemView) {
            super(itemView);
            countryView = (TextView) itemView.findViewById(R.id.tv_country);
            codeView = (TextView) itemView.findViewById(R.id.tv_area_code);
        }
    }
}
