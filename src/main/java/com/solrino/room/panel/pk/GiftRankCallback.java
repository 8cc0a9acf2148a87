package com.solrino.room.panel.pk;

/**
 * Lets a PK gift rank page close the panel that hosts it.
 */
public interface GiftRankCallback {

    void dismissPanel();
}
