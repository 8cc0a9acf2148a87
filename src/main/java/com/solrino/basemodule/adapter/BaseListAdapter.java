/*
 * Base for list adapters that keep their rows in their own list: subclasses supply getView and
 * read items, while replaceItems swaps the contents and notifies observers.
 */
package com.solrino.basemodule.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> items = new ArrayList<>();

    /**
     * Elements are copied into the adapter's own list. A null argument clears the list.
     */
    public void replaceItems(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an item across replaceItems.
        return position;
    }
}
