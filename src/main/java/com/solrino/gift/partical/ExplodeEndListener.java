package com.solrino.gift.partical;

/**
 * Told when an explosion animation has ended.
 */
public interface ExplodeEndListener {
    void onExplodeEnd();
}
