/*
 * Data holder for one recommended group with a getter per field and no logic. Getters return the
 * stored values and references directly.
 */
package com.solrino.group.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;
import java.util.List;

/**
 * A recommended group: id, name, cover, member count and title, and some of its members.
 */
public class DataGroupRecommendation implements BaseData {

    /**
     * Primitive long fields read 0 when the response omits them, so an id of 0 cannot be told
     * apart from a missing one.
     */
    private long id;
    private String name;
    private String coverPic;
    private long memberNum;
    private String friendTitle;
    /**
     * The members shown with the group; may be null when absent.
     */
    private List<DataLogin> userRespList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public String getFriendTitle() {
        return friendTitle;
    }

    public List<DataLogin> getUserRespList() {
        return userRespList;
    }
}
