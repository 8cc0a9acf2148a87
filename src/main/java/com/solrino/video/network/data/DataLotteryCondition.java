package com.solrino.video.network.data;

import com.solrino.base.network.BaseData;

/**
 * A condition of a lottery: its type and name, whether it is mandatory, whether the publisher
 * checked it (optional ones only) and, in a detail, whether the viewer already meets it. isFirst
 * and isLast mark its place in the create form's list.
 */
public class DataLotteryCondition implements BaseData {
    private int type;
    private String name;
    private boolean mustCondition;
    private boolean alreadyComplete;
    private boolean relatedRadioDrama;
    private transient boolean check;
    private transient boolean first;
    private transient boolean last;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isMustCondition() {
        return mustCondition;
    }

    public boolean isAlreadyComplete() {
        return alreadyComplete;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isRelatedRadioDrama() {
        return relatedRadioDrama;
    }
}
