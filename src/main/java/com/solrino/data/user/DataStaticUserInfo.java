/*
 * Read-only snapshot of profile counters: concern, follower, diamond, gold, totalGold and works
 * counts, plus a gold activity icon and a diamond switch flag. Diamond and fan figures also arrive
 * as separate strings. This class never derives those strings from the numbers, so the two forms
 * can disagree.
 */
package com.solrino.data.user;

import com.solrino.base.network.BaseData;

public class DataStaticUserInfo implements BaseData {
    private long concernNumber;
    private String diaFormat;
    private long diamondNumber;
    private String fansFormat;
    private long followerNumber;
    private long gold;
    private String goldActivityIcon;
    private long totalGold;
    private int worksCount;
    private boolean diamondSwitcher;

    public long getConcernNumber() {
        return concernNumber;
    }

    public String getDiaFormat() {
        return diaFormat;
    }

    public long getDiamondNumber() {
        return diamondNumber;
    }

    public String getFansFormat() {
        return fansFormat;
    }

    public long getFollowerNumber() {
        return followerNumber;
    }

    public long getGold() {
        return gold;
    }

    /**
     * The only setter, so gold can change locally while totalGold keeps its loaded value.
     */
    public void setGold(long gold) {
        this.gold = gold;
    }

    public String getGoldActivityIcon() {
        return goldActivityIcon;
    }

    public long getTotalGold() {
        return totalGold;
    }

    public int getWorksCount() {
        return worksCount;
    }

    public boolean isDiamondSwitcher() {
        return diamondSwitcher;
    }
}
