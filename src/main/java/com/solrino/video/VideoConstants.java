package com.solrino.video;

/**
 * Constants of the video publish pages.
 */
public class VideoConstants {
    /**
     * The showChallenge flag of the content-level auth check before a video is published: a video
     * publish asks for the check as the dynamic publish page does when a video is attached.
     */
    public static final boolean AUTH_LEVEL_PUBLISH = true;

    private VideoConstants() {
    }
}
