package com.solrino.pay;

/**
 * A channel result listener, under the name PayManager's callers use.
 */
public interface PayResultListener extends PayListener {
}
