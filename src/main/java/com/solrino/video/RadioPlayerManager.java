package com.solrino.video;

/**
 * The switches of the dynamic publish page: the content-level auth check for a video publish and
 * the goods, topic and lottery rows. Nothing turns them off, so all are on.
 */
public class RadioPlayerManager {
    public static boolean authCheckEnabled = true;
    public static boolean goodsEnabled = true;
    public static boolean topicEnabled = true;
    public static boolean lotteryEnabled = true;

    private RadioPlayerManager() {
    }
}
