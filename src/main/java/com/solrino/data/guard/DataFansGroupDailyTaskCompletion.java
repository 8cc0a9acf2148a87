/*
 * Describes one completion figure: a name, description, background picture, int type and long
 * completeNum, all read-only.
 */
package com.solrino.data.guard;

import com.solrino.base.network.BaseData;

public class DataFansGroupDailyTaskCompletion implements BaseData {
    /**
     * Spelled backgroundPic here but backGroundPic in DataFansGroupDailyTask, so the two classes
     * do not share this field name.
     */
    private String backgroundPic;
    /**
     * A long count that reads 0 when unset.
     */
    private long completeNum;
    private String desc;
    private String name;
    private int type;

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public long getCompleteNum() {
        return completeNum;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
