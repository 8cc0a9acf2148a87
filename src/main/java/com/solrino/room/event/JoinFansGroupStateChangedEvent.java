package com.solrino.room.event;

/**
 * Posted (sticky) when the user joins the fans group or the guard group, so the room refreshes
 * what depends on membership.
 */
public class JoinFansGroupStateChangedEvent {
}
