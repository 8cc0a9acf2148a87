/*
 * Fills a list of quick barrage texts, showing three placeholder rows while no text is set. The
 * flag set in setItems decides both the row count and the single view type used for every row, so
 * the list must go through setItems for the switch to take effect. Text rows bind their string and
 * register a click on the text view, while placeholder rows bind nothing.
 */
package com.solrino.room.core.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.room.R;

import java.util.List;

public class QuickBarrageAdapter extends BaseRecyclerAdapter<String> {
    private static final int VIEW_TYPE_EMPTY = 1;
    private static final int VIEW_TYPE_TEXT = 2;
    /**
     * Set only in setItems, before the base class stores the list, so count and view type always
     * agree with the last list given.
     */
    private boolean hasItems = false;

    // Without items, three empty placeholder rows are shown.
    @Override
    protected int getDataCount() {
        // For example, an empty list gives 3 placeholder rows, and a list of 5 texts gives
        // whatever the base class counts for those 5.
        return hasItems ? super.getDataCount() : 3;
    }

    @Override
    protected int getItemType2(int position) {
        // The position is ignored: either every row is a text row or every row is a placeholder.
        return hasItems ? VIEW_TYPE_TEXT : VIEW_TYPE_EMPTY;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPosition, int dataPosition) {
        super.bindItemClick(holder, adapterPosition, dataPosition);
        BaseViewHolder h = (BaseViewHolder) holder;
        String item = getItem(adapterPosition);
        // A null or empty string leaves the text view as it was, so placeholder rows and blank
        // entries are skipped.
        if (!TextUtils.isEmpty(item)) {
            h.setText(R.id.tv_barrage_text, item);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_EMPTY:
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_quick_barrage_empty_view, parent, false);
                return new BaseViewHolder(emptyView, this);
            case VIEW_TYPE_TEXT:
                View textView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_quick_barrage_text, parent, false);
                BaseViewHolder h = new BaseViewHolder(textView, this);
                // Only the text view is registered for clicks, so placeholder rows do not respond.
                h.addOnClickListeners(R.id.tv_barrage_text);
                return h;
            default:
                return null;
        }
    }

    @Override
    public void setItems(List<String> items) {
        // A null or empty list counts as no items and switches the list back to the placeholder
        // rows.
        if (items != null && items.size() > 0) {
            hasItems = true;
        } else {
            hasItems = false;
        }
        super.setItems(items);
    }
}
