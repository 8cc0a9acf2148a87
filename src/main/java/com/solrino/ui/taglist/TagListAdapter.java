/*
 * Serves as the base adapter for tag lists and keeps its own copy of the items. Each getView call
 * inflates a new view from the layout the subclass returns for that position and passes it to
 * bindView. When a container is set, refreshItem and refreshAll rebind the container's existing
 * children in place, treating child index as item index. Subclasses supply getLayoutRes and
 * bindView, while onItemSelected and onBindContainer are empty hooks.
 */
package com.solrino.ui.taglist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public abstract class  TagListAdapter<T> extends BaseAdapter {

    protected List<T> items = new ArrayList<>();
    protected ViewGroup container;
    protected boolean enabled = true;

    /**
     * A null list empties the items without notifying; a non-null list replaces them and notifies.
     */
    public void setItems(List<T> objects) {
        items.clear();
        if(objects != null) {
            items.addAll(objects);
            notifyDataSetChanged();
        }
    }

    public void addItem(T object) {
        if(object == null){
            return;
        }
        items.add(object);
        notifyDataSetChanged();
    }

    public void addItemAt(T object, int position) {
        if (object == null) {
            return;
        }
        // The position must lie from 0 to size, or ArrayList.add throws IndexOutOfBoundsException.
        items.add(position, object);
        notifyDataSetChanged();
    }

    public void clearItems() {
        setItems(new ArrayList<>());
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    protected int getItemTypeCount(){
        return 1;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @LayoutRes
    public abstract int getLayoutRes(int position);

    @Override
    public int getItemViewType(int position) {
        // The layout resource id itself serves as the view type.
        return getLayoutRes(position);
    }

    public abstract void bindView(int position,@LayoutRes int layoutRes, View view, T data);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new view.
        View view = View.inflate(parent.getContext(),getItemViewType(position),null);
        bindView(position,getItemViewType(position),view,items.get(position));
        return view;
    }


    public void refreshAll(){
        if(container != null){
            // Loops over container children, so items must hold at least as many entries as the
            // container has children.
            for (int i = 0; i < container.getChildCount(); i++) {
                refreshItem(i);
            }
        }
    }

    public void refreshItem(int position){
        if(container != null){
            bindView(position,getLayoutRes(position),container.getChildAt(position),items.get(position));
        }
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void onItemSelected(View itemView ,boolean selected){

    }

    public void onBindContainer(ViewGroup container){

    }



    public void removeItem(int index) {
        // Out-of-range indexes are ignored without notifying.
        if (index <= items.size() - 1 && index >= 0) {
            items.remove(index);
            notifyDataSetChanged();
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
