package com.solrino.gift.event;

/**
 * Asks the gift panel to reload its backpack.
 */
public class GiftPanelEvent {

}
