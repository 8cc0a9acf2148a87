/*
 * One honor tag of a novel: name, jump url, rank and type, plus flags for rank honors and for
 * passing a thousand and ten thousand.
 */
package com.solrino.data.novel;

import com.solrino.base.network.BaseData;

public class DataHonerTagResp implements BaseData {
    /**
     * Named int codes 1 to 4, one per rank kind, so a code can be compared by name instead of by
     * number.
     */
    public static final int FEED_NOVEL_RANK = 1;
    public static final int NEW_NOVEL_RANK = 2;
    public static final int ORIGINAL_NOVEL_RANK = 3;
    public static final int PEAKEDNESS_RANK = 4;

    private String jumpUrl;
    private String name;
    private int rank;
    private int type;
    private boolean novelRankHonor;
    /**
     * The two thresholds are separate booleans, not one count.
     */
    private boolean overTenThousand;
    private boolean overThousand;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public int getType() {
        return type;
    }

    public boolean isNovelRankHonor() {
        return novelRankHonor;
    }

    public boolean isOverTenThousand() {
        return overTenThousand;
    }

    public boolean isOverThousand() {
        return overThousand;
    }
}
