package com.solrino.video;

/**
 * The single black feed page started when the card transition can play
 * ({@link BlackFeedActivityForSingle#launchWithTransition}): the same page, registered under its own
 * name so its window can be translucent while the card grows into it.
 */
public class BlackFeedTranslucentActivityForSingle extends BlackFeedActivityForSingle {
}
