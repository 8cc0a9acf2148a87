/*
 * One reward item: a picture, a name, a type code and a count, plus two flags marking it as a
 * points gift or a given gift. The detail, task, result and history classes all list it.
 */
package com.solrino.gift.bean.data;

import com.solrino.base.network.BaseData;

public class DataTarotReward implements BaseData {
    private String pic;
    private String name;
    private int type;
    private int num;
    private boolean pointsGift;
    private boolean givenGift;

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public boolean isPointsGift() {
        return pointsGift;
    }

    public boolean isGivenGift() {
        return givenGift;
    }
}
