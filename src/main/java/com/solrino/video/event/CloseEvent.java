package com.solrino.video.event;

/**
 * Posted (sticky) when publishing starts, so that the dubbing recorder pages close.
 */
public class CloseEvent {
}
