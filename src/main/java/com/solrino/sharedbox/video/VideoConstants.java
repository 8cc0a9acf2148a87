/*
 * Declares an empty final class with no members.
 */
package com.solrino.sharedbox.video;

public final class VideoConstants {
}
