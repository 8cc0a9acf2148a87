package com.solrino.gift.event;

/**
 * Asks the room to use a wall or broadcast prop of the given sub item type.
 */
public class UseGoWallOrBroadcastEvent {
    public int type;
}
