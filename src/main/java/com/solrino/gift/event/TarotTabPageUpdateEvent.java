package com.solrino.gift.event;

/**
 * Asks the tarot tab page to reload.
 */
public class TarotTabPageUpdateEvent {

}
