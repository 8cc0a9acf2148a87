package com.solrino.base.baseclass.recyclerview;

import android.widget.TextView;

import java.util.List;

/**
 * {@link BaseRecyclerAdapter} under the names its newer subclasses use: the list is also reached
 * as dataList, mDatas and mData (the same list as items unless a subclass points dataList at its
 * own), and setData is setItems.
 */
public abstract class BaseRecyclerViewAdapter<T> extends BaseRecyclerAdapter<T> {

    protected List<T> dataList = items;
    protected List<T> mDatas = items;
    protected List<T> mData = items;

    /**
     * Counts dataList, which a subclass may point at a list of its own.
     */
    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < getItemCount() ? dataList.get(position) : null;
    }

    @Override
    public List<T> getDataList() {
        return dataList;
    }

    public void setData(List<T> data) {
        setItems(data);
    }

    public void setData2(List<T> data) {
        setItems(data);
    }

    public void addData(List<T> data) {
        addItems(data);
    }

    public void addAll(List<T> data) {
        addItems(data);
    }

    public List<T> getData() {
        return dataList;
    }

    protected void setTextOrEmpty(TextView textView, String text) {
        bindText(textView, text);
    }
}
