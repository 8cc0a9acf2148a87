/*
 * Search timeline entry that extends TimelineItemResp. It adds lane payloads (users, tags and live
 * rooms, each with isMore and count), a keyin card that pairs one user with a room list, and a
 * product. The isItemTypeLane predicates compare the inherited item type with codes 201 to 204 in
 * the nested Type, and getAdapterItemType forwards that same type to the adapter. getTitle and
 * getContent choose the image-text or video sub-response by numeric item type, and fall back to an
 * empty string.
 */
package com.solrino.collect.search.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.group.DataGroup;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.DataGoodsProductResp;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

import org.json.JSONObject;

import app.search.view.AdapterItemType;

public class DataSearchResult extends TimelineItemResp implements AdapterItemType {
    /**
     * The keyin card, lane and product fields are independent; a row can have any number of them
     * set, and the item type decides which one a reader consults.
     */
    private KeyinResp signetCardResp;
    private LaneUserResp laneUserResp;
    private LaneTagResp laneTagResp;

    private LaneRoomResp laneRoomResp;

    private DataGoodsProductResp product;

    /**
     * Card payload with a single user alongside a room list; unlike the lane classes it carries no
     * isMore or count.
     */
    public static class KeyinResp implements BaseData {
        private DataLogin userResp;
        private List<DataLiveRoomInfo> roomRespList;

        public DataLogin getUserResp() {
            return userResp;
        }

        public void setUserResp(DataLogin userResp) {
            this.userResp = userResp;
        }

        public List<DataLiveRoomInfo> getRoomRespList() {
            return roomRespList;
        }

        public void setRoomRespList(List<DataLiveRoomInfo> roomRespList) {
            this.roomRespList = roomRespList;
        }
    }

    /**
     * isMore and count are stored separately from userRespList, and nothing here ties count to the
     * list size, so count may differ from the number of users actually held.
     */
    public static class LaneUserResp implements BaseData {
        List<DataLogin> userRespList;
        private boolean isMore;
        private long count;

        public List<DataLogin> getUserRespList() {
            return userRespList;
        }

        public void setUserRespList(List<DataLogin> userRespList) {
            this.userRespList = userRespList;
        }

        public boolean isMore() {
            return isMore;
        }

        public void setMore(boolean more) {
            isMore = more;
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }
    }

    /**
     * Follows the same shape as LaneUserResp: a room list plus separately stored isMore and count
     * values.
     */
    public static class LaneRoomResp implements BaseData {
        private List<DataLiveRoomInfo> roomRespList;
        private boolean isMore;
        private long count;


        public List<DataLiveRoomInfo> getRoomRespList() {
            return roomRespList;
        }

        public void setRoomRespList(List<DataLiveRoomInfo> roomRespList) {
            this.roomRespList = roomRespList;
        }

        public boolean isMore() {
            return isMore;
        }

        public void setMore(boolean more) {
            isMore = more;
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }

    }

    /**
     * Tag lane holding DataGroup entries, with isMore and count stored just as in the user and
     * room lanes.
     */
    public static class LaneTagResp implements BaseData {
        private List<DataGroup> tagRespList;
        private boolean isMore;
        private long count;

        public List<DataGroup> getTagRespList() {
            return tagRespList;
        }

        public void setTagRespList(List<DataGroup> tagRespList) {
            this.tagRespList = tagRespList;
        }

        public boolean isMore() {
            return isMore;
        }

        public void setMore(boolean more) {
            isMore = more;
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }
    }

    /**
     * 模块类型
     */
    protected static class Type implements ItemType {
        /**
         * 刻印用户
         */
        static final int KE_YIN_USER = 201;

        /**
         * 通道用户
         */
        static final int LANE_USER = 202;

        /**
         * 通道直播间
         */
        static final int LANE_LIVE = 203;

        /**
         * 通道分组
         */
        static final int LANE_GROUP = 204;

    }

    /**
     * Returns the inherited getItemType, so lane rows get view types 201 to 204 while other
     * timeline kinds keep their own codes.
     */
    @Override
    public int getAdapterItemType() {
        return getItemType();
    }

    public KeyinResp getSignetCardResp() {
        return signetCardResp;
    }

    public void setSignetCardResp(KeyinResp signetCardResp) {
        this.signetCardResp = signetCardResp;
    }

    public LaneUserResp getLaneUserResp() {
        return laneUserResp;
    }

    public void setLaneUserResp(LaneUserResp laneUserResp) {
        this.laneUserResp = laneUserResp;
    }

    public LaneTagResp getLaneTagResp() {
        return laneTagResp;
    }

    public void setLaneTagResp(LaneTagResp laneTagResp) {
        this.laneTagResp = laneTagResp;
    }

    /**
     * KE_YIN_USER is 201, below the 205+ module codes in DataSearchItem.Type, so these lane codes
     * do not overlap with that set.
     */
    public boolean isItemTypeLaneKeyin() {
        return getItemType() == Type.KE_YIN_USER;
    }

    public boolean isItemTypeLaneUser() {
        return getItemType() == Type.LANE_USER;
    }

    public boolean isItemTypeLaneGroup() {
        return getItemType() == Type.LANE_GROUP;
    }

    public boolean isItemTypeLaneLive() {
        return getItemType() == Type.LANE_LIVE;
    }

    /**
     * For item type 42 or 38 it returns the image-text response's introduce text, and for 12 the
     * video response's. Any other type, or a null sub-response, gives "" instead; for example,
     * type 12 with getVideoResp() null returns "".
     */
    public String getContent() {
        if (getItemType() == 42 || getItemType() == 38) {
            if (getImgTxtResp() != null) {
                return getImgTxtResp().getIntroduce();
            }
        } else if (getItemType() == 12) {
            if (getVideoResp() != null) {
                return getVideoResp().getIntroduce();
            }
        }
        return "";
    }

    /**
     * Uses the same branching as getContent, so the two should change together to keep the title
     * and the body coming from the same sub-response.
     */
    public String getTitle() {
        if (getItemType() == 42 || getItemType() == 38) {
            if (getImgTxtResp() != null) {
                return getImgTxtResp().getTitle();
            }
        } else if (getItemType() == 12) {
            if (getVideoResp() != null) {
                return getVideoResp().getTitle();
            }
        }
        return "";
    }

    public void setLaneRoomResp(LaneRoomResp laneRoomResp) {
        this.laneRoomResp = laneRoomResp;
    }

    public LaneRoomResp getLaneRoomResp() {
        return laneRoomResp;
    }

    public DataGoodsProductResp getProduct() {
        return product;
    }

    /**
     * Returns whatever the parent builds, including null if the parent returns null; no
     * search-specific keys are added here.
     */
    @Override
    public JSONObject getExtraExpData() {

        JSONObject json = super.getExtraExpData();
        return json;
    }
}
