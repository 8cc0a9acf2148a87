package com.solrino.base.baseclass.mvi.datasource;

/**
 * A cache of one piece of data: what was saved last, until it is cleared.
 */
public interface CacheProvider<T> {

    T getInfo();

    void saveInfo(T info);

    void clear();
}
