/*
 * Describes a voice cast entry: a head URL, an id, a nickname, a user record, a jump URL and flag,
 * an organization, a role and a favorite count. Every field is read-only except favoriteCount,
 * which has a setter.
 */
package com.solrino.data.radio;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

public class DataCVInfo implements BaseData {
    private String cvHeadUrl;
    private long cvId;
    private String cvNickname;
    private DataLogin cvResp;
    private String jumpUrl;
    private String organization;
    private String role;
    private boolean jump;

    public String getCvHeadUrl() {
        return cvHeadUrl;
    }

    public long getCvId() {
        return cvId;
    }

    public String getCvNickname() {
        return cvNickname;
    }

    public DataLogin getCvResp() {
        return cvResp;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getOrganization() {
        return organization;
    }

    public String getRole() {
        return role;
    }

    /**
     * jump is stored apart from jumpUrl; nothing here ties the flag to whether a URL is present.
     */
    public boolean isJump() {
        return jump;
    }

    private long favoriteCount;

    public long getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(long favoriteCount) {
        this.favoriteCount = favoriteCount;
    }
}
