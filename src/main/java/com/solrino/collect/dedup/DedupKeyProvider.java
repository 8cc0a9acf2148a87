package com.solrino.collect.dedup;

/**
 * Gives the key that DeduplicationEngine tells repeated items apart by; a null key, or a number
 * of 0 or below, drops the item.
 */
public interface DedupKeyProvider<T> {

    Object getKey(T data);
}
