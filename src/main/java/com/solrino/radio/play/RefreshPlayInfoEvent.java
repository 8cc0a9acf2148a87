package com.solrino.radio.play;

/**
 * Asks the radio play page to refresh its play info (the page resets its danmaku state). It
 * carries no data.
 */
public class RefreshPlayInfoEvent {
}
