/*
 * Declares a final class with no members, so it carries no behavior.
 */
package com.solrino.room.playback.dot;

public final class PlayBackDotLayouts {
}
