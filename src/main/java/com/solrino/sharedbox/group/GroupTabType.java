/*
 * Enumerates the group tab kinds, each with a display label and a numeric code from 0 to 6.
 */
package com.solrino.sharedbox.group;

public enum GroupTabType {
    ALL("全部", 0),
    LIVE("直播", 1),
    VIDEO("视频", 2),
    NOVEL("小说", 3),
    LIVING_PLAY_BACK("直播间回放", 4),
    LIVING_AND_PREVIEW("直播间直播中+预告", 5),
    GROUP("群组", 6);

    public String label;
    public int code;

    GroupTabType(String label, int code) {
        this.label = label;
        this.code = code;
    }

    /**
     * Any code outside 1..6, including 0, negatives and unknown values, maps to ALL.
     */
    public static GroupTabType fromCode(int code) {
        GroupTabType type = ALL;
        switch (code) {
            case 1:
                type = LIVE;
                break;
            case 2:
                type = VIDEO;
                break;
            case 3:
                type = NOVEL;
                break;
            case 4:
                type = LIVING_PLAY_BACK;
                break;
            case 5:
                type = LIVING_AND_PREVIEW;
                break;
            case 6:
                type = GROUP;
                break;
        }
        return type;
    }
}
