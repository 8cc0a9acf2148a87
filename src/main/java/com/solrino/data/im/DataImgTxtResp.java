/*
 * Carries one image-and-text post as a plain bean. The post holds its own id, text, counters,
 * images, tags and timestamps. It also nests objects for the author, a bound drama, a bind
 * response, a group and an activity. Most accessors read or write a single field, and those marked
 * @Override implement DynamicModel or VideoContentWriter, so code working through those interfaces
 * sees the same fields. A few methods derive values: the author's name, avatar and uid fall back
 * when no author is set, isEssenceDynamic turns an int flag into a boolean, and
 * getExtraExposureData packs recommendation and group data into a JSONObject.
 */
package com.solrino.data.im;

import com.google.gson.annotations.SerializedName;
import com.solrino.base.network.BaseData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataRoomCoverIcon;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.data.publish.ImgInfo;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.DataBindResp;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.VideoContentWriter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataImgTxtResp implements BaseData, DynamicModel, VideoContentWriter {

    public static final int IMGTXT_OUTDATED = -1;

    public static final int LOTTERY_NOTHING = 0;
    public static final int LOTTERY_WAIT = 1;
    public static final int LOTTERY_COMPLETE = 2;

    private long id;
    private String title;
    private String introduce;
    private int commentCount;
    private List<DataComment> commentRespList;
    private int shareCount;
    private DataLogin userResp;
    /**
     * Gson reads the JSON key "isLiked" into this field, so the Java name and accessors can differ
     * from the wire name. A payload that sends "isLike" instead would leave the field at 0.
     */
    @SerializedName("isLiked")
    private int isLike;

    private DataRadioDrama bindDramaResp;//剧
    private DataBindResp dynamicBindResp;// 动态
    private String dynamicDate;//动态时间
    private DataGroup groupResp; //动态对应的电台/群组
    private DataPartyInfo groupActivityResp; //动态绑定的活动
    /**
     * isRecommend and ifRecommend are separate fields with separate accessors. Only ifRecommend is
     * written into getExtraExposureData.
     */
    private int isRecommend;
    private int isEssenceDynamic;
    private int isFollowed;
    private int ifRecommend;
    private int isTop;

    private List<DataTag> tagList;

    private long updateTime;
    private long createTime;

    /**
     * Held as a String and passed through unparsed, unlike the int counters around it.
     */
    private String commentUserCount;
    private String commentPic;

    /**
     * Returned exactly as stored. Nothing in this class compares lotteryStatus with the LOTTERY_*
     * constants, so any int from the setter or the parser is kept.
     */
    private int lotteryStatus;

    private long lotteryId;

    private int status;

    private int likeCount;

    private List<ImgInfo> imgList;  //图片列表

    private List<DataComment> godCommentRespList;//热评表
    private List<DataRoomCoverIcon> iconUrlList;

    private String dynamicTitle;

    public DataRadioDrama getBindDramaResp() {
        return bindDramaResp;
    }

    @Override
    public int getCommentCount() {
        return commentCount;
    }

    public String getCommentPic() {
        return commentPic;
    }

    @Override
    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    public String getCommentUserCount() {
        return commentUserCount;
    }

    public long getCreateTime() {
        return createTime;
    }

    @Override
     public DataBindResp getDynamicBindResp() {
        return dynamicBindResp;
    }

    @Override
     public String getDynamicDate() {
        return dynamicDate;
    }

    /**
     * Builds a new JSONObject on every call. It always holds "ifRecommend" and holds "groupId"
     * only when a group is attached. For example, ifRecommend 1 with no group gives
     * {"ifRecommend":1}.
     */
    public JSONObject getExtraExposureData(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("ifRecommend",ifRecommend);
            // Without this null check, a post with no group would throw NullPointerException on
            // the next line. With it, the "groupId" key is simply left out.
            if(getGroupResp()!=null) {
                jsonObject.put("groupId",getGroupResp().getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
     public List<DataComment> getGodCommentRespList() {
        return godCommentRespList;
    }


    @Override
    public DataPartyInfo getGroupActivityResp() {
        return groupActivityResp;
    }
    @Override
    public DataGroup getGroupResp() {
        return groupResp;
    }

    /**
     * Returns "" instead of null when no author is attached, so callers can use the result
     * directly. When an author is present, its value is passed through unchanged.
     */
    public String getHeadPortraitUrl() {
        if (userResp != null) {
            return userResp.getHeadPortraitUrl();
        }
        return "";
    }

    public List<DataRoomCoverIcon> getIconUrlList() {
        return iconUrlList;
    }

    @Override
    public long getId() {
        return id;
    }

    public int getIfRecommend() {
        return ifRecommend;
    }

    public List<ImgInfo> getImgList() {
        return imgList;
    }


    @Override
      public String getIntroduce() {
        return introduce;
    }

    @Override
    public int getIsRecommend() {
        return isRecommend;
    }

    public int getIsTop() {
        return isTop;
    }


    /**
     * True only when the stored int is exactly 1, so 0, 2 or -1 all read as false.
     * setIsEssenceDynamic stores any int without checking it.
     */
    public boolean isEssenceDynamic() {
        return isEssenceDynamic == 1;
    }


     @Override
    public int getIsFollowed() {
        return isFollowed;
    }

    @Override
    public int getIsLike() {
        return isLike;
    }

    @Override
    public int getLikeCount() {
        return likeCount;
    }

    public long getLotteryId() {
        return lotteryId;
    }

    public int getLotteryStatus() {
        return lotteryStatus;
    }

    /**
     * Uses the same fallback as getHeadPortraitUrl: "" when userResp is null, otherwise the
     * author's own value.
     */
    public String getNickname() {
        if (userResp != null) {
            return userResp.getNickname();
        }
        return "";
    }

    public int getShareCount() {
        return shareCount;
    }


    public int getStatus() {
        return status;
    }

    @Override
     public List<DataTag> getTagList() {
        return tagList;
    }

        @Override
    public String getTitle() {
        return title;
    }


    /**
     * Returns 0 when no author is attached, so a missing author and a stored uid of 0 give the
     * same result.
     */
    public long getUid() {
        if (userResp != null) {
            return userResp.getUid();
        }
        return 0;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public DataLogin getUserResp() {
        return userResp;
    }


    public void setBindDramaResp(DataRadioDrama bindDramaResp) {
        this.bindDramaResp = bindDramaResp;
    }

    @Override
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentPic(String commentPic) {
        this.commentPic = commentPic;
    }

    @Override
    public void setCommentRespList(List<DataComment> commentRespList) {
        this.commentRespList = commentRespList;
    }

    public void setCommentUserCount(String commentUserCount) {
        this.commentUserCount = commentUserCount;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

     public void setDynamicBindResp(DataBindResp dynamicBindResp) {
        this.dynamicBindResp = dynamicBindResp;
    }

    public void setDynamicDate(String dynamicDate) {
        this.dynamicDate = dynamicDate;
    }

    /**
     * Writes the same field that the overriding getDynamicTitle reads. Nothing links it to title,
     * which has its own setter.
     */
    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    @Override
    public void setGodCommentRespList(List<DataComment> godCommentRespList) {
        this.godCommentRespList = godCommentRespList;
    }

    public void setGroupActivityResp(DataPartyInfo groupActivityResp) {
        this.groupActivityResp = groupActivityResp;
    }
    /**
     * Replacing the group changes the "groupId" that getExtraExposureData writes, and setting it
     * to null drops that key.
     */
    public void setGroupResp(DataGroup groupResp) {
        this.groupResp = groupResp;
    }


    public void setIconUrlList(List<DataRoomCoverIcon> iconUrlList) {
        this.iconUrlList = iconUrlList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIfRecommend(int ifRecommend) {
        this.ifRecommend = ifRecommend;
    }

    public void setImgList(List<ImgInfo> imgList) {
        this.imgList = imgList;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    @Override
    public void setIsEssenceDynamic(int isEssenceDynamic) {
        this.isEssenceDynamic = isEssenceDynamic;
    }


    @Override
    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    @Override
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    @Override
    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }



    @Override
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLotteryId(long lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setLotteryStatus(int lotteryStatus) {
        this.lotteryStatus = lotteryStatus;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTagList(List<DataTag> tagList) {
        this.tagList = tagList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
    /**
     * getNickname, getHeadPortraitUrl and getUid read this field on each call, so replacing or
     * clearing the author changes what they return at once.
     */
    @Override
    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    @Override
    public String getDynamicTitle() {
        return dynamicTitle;
    }
}
