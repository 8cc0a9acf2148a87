/*
 * Holds two values of independent types, each readable and replaceable after construction; no null
 * checks, equals or hashCode are defined.
 */
package com.solrino.common.utils;

/**
 * 保存两个数据的Pair2类
 */
public class Pair2<T, V> {
    private T first;
    private V second;

    public Pair2(T first, V second) {
        this.first = first;
        this.second = second;
    }

    public T getFirst() {
        return first;
    }

    public V getSecond() {
        return second;
    }

    public void setFirst(T first) {
        this.first = first;
    }

    public void setSecond(V second) {
        this.second = second;
    }
}
