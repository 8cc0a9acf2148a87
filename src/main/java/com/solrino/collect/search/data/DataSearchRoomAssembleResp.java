/*
 * Groups one DataLiveRoomInfo with a DataRankCall record, a comment list, an int id, a recommend
 * type and the tag picture documented below. All are plain accessor pairs. If never set, the ints
 * stay 0 and the objects stay null. DataSearchUserWorkResp holds these in its roomResps list.
 */
package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.comment.DataComment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataRankCall;
import java.util.List;

/**
 * A live room in the search result, with what the card shows beside it.
 */
public class DataSearchRoomAssembleResp implements BaseData {

    /**
     * Kept apart from the room's own info; 0 when never set.
     */
    private int id;
    private DataLiveRoomInfo roomResp;
    private DataRankCall communicateResp;
    private List<DataComment> commentRespList;
    /**
     * Set and returned unchanged; nothing in this class reads it to choose a case.
     */
    private int recommendType;
    /**
     * The tag picture (url and size) shown on the room card, or null for none.
     */
    private DataAdv recommendPicUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public DataLiveRoomInfo getRoomResp() {
        return roomResp;
    }

    public void setRoomResp(DataLiveRoomInfo roomResp) {
        this.roomResp = roomResp;
    }

    public DataRankCall getCommunicateResp() {
        return communicateResp;
    }

    public void setCommunicateResp(DataRankCall communicateResp) {
        this.communicateResp = communicateResp;
    }

    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    public void setCommentRespList(List<DataComment> commentRespList) {
        this.commentRespList = commentRespList;
    }

    public int getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(int recommendType) {
        this.recommendType = recommendType;
    }

    public DataAdv getRecommendPicUrl() {
        return recommendPicUrl;
    }

    public void setRecommendPicUrl(DataAdv recommendPicUrl) {
        this.recommendPicUrl = recommendPicUrl;
    }
}
