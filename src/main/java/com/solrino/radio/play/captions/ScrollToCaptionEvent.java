package com.solrino.radio.play.captions;

/**
 * Posted (sticky) when the caption line on the play page is tapped: the play home turns to its
 * caption tab and the captions page scrolls to the playing line.
 */
public class ScrollToCaptionEvent {
}
