package com.solrino.base.baseclass.recyclerview;

public abstract class BaseRecyclerViewAdapter<T> {
}
