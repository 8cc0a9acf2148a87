/*
 * Binds area-code entries into a RecyclerView list. Each row shows a country name and its code,
 * formatted through the search_area_code string, and a debounced tap passes that code to the
 * registered AreaCodeSelectListener. The base adapter supplies the item list, getItem and the
 * hooks overridden here. Every row uses one layout, which is both the view type and the inflated
 * resource.
 */
package com.solrino.collect.login.area;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.collect.R;
import com.solrino.data.area.DataAreaCode;
import ui.click.DebouncedClickListener;

public class AreaCodeAdapter extends BaseRecyclerAdapter<DataAreaCode> {

    /**
     * Layout resource used both as the only view type from getItemType2 and as the view inflated
     * in createViewHolder, so the two always agree.
     */
    private final int itemLayout = R.layout.item_area_code_layout;

    /**
     * Null until setListener is called; taps before then do nothing.
     */
    private AreaCodeSelectListener listener;

    @Override
    protected int getItemType2(int dataPosition) {
        return itemLayout;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int position) {
        super.bindItemClick(holder, adapterPosition, position);
        // Only holders built by createViewHolder are filled in; any other holder gets just the
        // base binding.
        if ((holder instanceof AreaCodeViewHolder)) {
            final DataAreaCode item = getItem(adapterPosition);
            AreaCodeViewHolder viewHolder = (AreaCodeViewHolder) holder;
            // A null item leaves the holder untouched.
            if (item != null) {
                viewHolder.countryText.setText(item.getName());
                viewHolder.areaCodeText.setText(String.format(viewHolder.areaCodeText.getContext().getString(R.string.search_area_code),item.getCode()));
                viewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // The listener is read at click time, so one set after binding still
                        // receives taps.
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
        return new AreaCodeViewHolder(inflater.inflate(itemLayout, parent, false));
    }

    public void setListener(AreaCodeSelectListener listener) {
        this.listener = listener;
    }

    private static class AreaCodeViewHolder extends RecyclerView.ViewHolder {

        private TextView countryText;
        private TextView areaCodeText;

        public AreaCodeViewHolder(@NonNull View itemView) {
            super(itemView);
            countryText = itemView.findViewById(R.id.tv_country);
            areaCodeText = itemView.findViewById(R.id.tv_area_code);
        }
    }
}
