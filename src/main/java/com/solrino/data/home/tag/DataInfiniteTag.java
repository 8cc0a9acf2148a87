/*
 * A plain BaseData bean for one tag: an id, a link, a name, two rank numbers and a type. Each
 * field has a matching getter and setter, and nothing here reads or checks the values.
 */
package com.solrino.data.home.tag;

import com.solrino.base.network.BaseData;

public class DataInfiniteTag implements BaseData {
    private long id;
    private String link;
    private String name;
    private int presentRank;
    private int rankType;
    private int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * presentRank and rankType are plain ints with no range check, and an unset value reads as 0.
     */
    public int getPresentRank() {
        return presentRank;
    }

    public void setPresentRank(int presentRank) {
        this.presentRank = presentRank;
    }

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
