package com.solrino.gift.event;

/**
 * Asks the backpack to refresh after a gashapon draw.
 */
public class UpdateBackpackAcAfterGachaEvent {

}
