/*
 * Callback fired when a ranking is chosen, carrying its tab type and rank type code.
 */
package com.solrino.collect.rank;

public interface OnRankSelectedListener {
    void onRankSelected(int tabType, String rankType);
}
