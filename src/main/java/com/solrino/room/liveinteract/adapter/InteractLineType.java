package com.solrino.room.liveinteract.adapter;

/**
 * The tabs of the live-interact panel, in page order: voice-connect lines, then PK.
 */
public enum InteractLineType {
    LINE,
    PK
}
