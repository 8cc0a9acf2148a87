package com.solrino.sharedbox.reward;

/**
 * What NotEnoughGoldDialog shows: its title, the gold the reward needs and the gold the user has.
 */
public class GoldNotEnoughInfo {

    public String title;

    public int needGold;

    public long remainGold;
}
