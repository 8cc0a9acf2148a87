/*
 * Option with an id, image url, name and vote count. Only the image url and name can be changed.
 */
package com.solrino.data.party;

import com.solrino.base.network.BaseData;

public class DataPartyOption implements BaseData {
    private long id;
    private String imageUrl;
    private String name;
    /**
     * voteCount is a long with no setter, so nothing here adjusts it.
     */
    private long voteCount;

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getVoteCount() {
        return voteCount;
    }
}
