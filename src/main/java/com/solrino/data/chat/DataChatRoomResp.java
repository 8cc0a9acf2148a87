/*
 * Holds one group chat room as it comes from the server: its owning group, owner record, member
 * list, recent messages, privacy and spectate flags, and the like, follow, comment and share state
 * it needs as a feed item under DynamicModel. Gson fills the fields from JSON by name, except the
 * like flag, which is read from "isLiked". Some DynamicModel members have no data behind them
 * here: title, introduce, group activity, god comments and the bind record all return null, and
 * the god comment setter ignores its argument. getExtraExposureData builds the same ifRecommend
 * and group id JSON as the audio type. The 0/1 int flags are turned into booleans by CanSpectate()
 * and isPrivacy().
 */
package com.solrino.data.chat;

import com.google.gson.annotations.SerializedName;
import com.solrino.base.network.BaseData;
import com.solrino.data.comment.DataComment;
import com.solrino.data.group.DataGroup;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.DataBindResp;
import com.solrino.unitydata.DynamicModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DataChatRoomResp implements BaseData, DynamicModel {

    /**
     * ChatRoom type group
     */
    public static final byte CHAT_ROOM_GROUP = 0;
    /**
     * ChatRoom type guard
     */
    public static final byte CHAT_ROOM_GUARD = 1;

    /**
     * getId() returns this room id, not groupId, so DynamicModel code that keys items by id sees
     * the room. getExtraExposureData takes its group id from groupResp, not from groupId.
     */
    private long id;
    /**
     * 群组的id
     */
    private long groupId;

    /**
     * 是否点赞 0：否 1：是
     */
    @SerializedName("isLiked")
    private int isLike;


    /**
     * 是否关注
     */
    private int isFollowed;

    /**
     * 当前群组的info
     */
    private DataGroup groupResp;

    /**
     * 群主信息
     */
    private DataLogin userResp;
    /**
     * 状态 0未开
     */
    private int status;

    /**
     * 是否可观战 0不可观战,1可观战
     */
    private int canSpectate;

    /**
     * 是否缓存标志位
     */
    private boolean isBelongToChat;

    /**
     * 群等级标签
     */
    private List<DataTag> tagList;
    /**
     * 群聊名称
     */
    private String name;
    /**
     * 背景URL
     */
    private String backgroundPic;
    /**
     * 创建时间
     */
    private long createTime;
    /**
     * 更新时间
     */
    private long updateTime;
    /**
     * 成员数
     */
    private int memberCount;
    /**
     * 最大成员数
     */
    private long maxCount;
    /**
     * 群类型
     */
    private int type;
    /**
     * 群聊类型--公会群/守护群
     */
    private int chatRoomType;
    /**
     * 群聊拥有者(拥有者是自己的话，有添加会员的请求)
     */
    private long ownerId;
    /**
     * 会员表--主持人/成员
     */
    private List<DataLogin> userList;
    /**
     * 最近的消息列表
     */
    private List<DataChatMsg> msgList;
    /**
     * 是否隐私 0公开,1隐私
     */
    private int isPrivacy;

    /**
     * 顶置状态
     */
    private int isTop;
    /**
     * 评论数
     */
    private int commentCount;
    /**
     * 转发数
     */
    private int shareCount;

    /**
     * Text rather than a number. It is passed through unchanged and stays null when the JSON omits
     * it.
     */
    private String commentUserCount;

    /**
     * The only comment list this type keeps. The god comment accessors return null and drop what
     * they are given.
     */
    private List<DataComment> commentRespList;
    /**
     * 点赞数
     */
    private int likeCount;

    /**
     * dynamicTitle and dynamicDate are preformatted strings. Nothing here derives them from
     * createTime, so they hold only what the JSON or the setters supply.
     */
    private String dynamicTitle;

    private String dynamicDate;

    /**
     * 1表示推荐
     */
    private int isRecommend;

    /**
     * A boolean, unlike the 0/1 int flags around it, read through isHot() and written through
     * setHot().
     */
    private boolean isHot;

    /**
     * 推荐状态：是否是运营推荐  0-否   1-是
     */
    private int ifRecommend;

    /**
     * Separate from isRecommend: 1 marks a pick by operations, and this is the flag that
     * getExtraExposureData reports.
     */
    public int getIfRecommend() {
        return ifRecommend;
    }

    public void setIfRecommend(int ifRecommend) {
        this.ifRecommend = ifRecommend;
    }

    @Override
    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    @Override
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    @Override
    public DataGroup getGroupResp() {
        return groupResp;
    }

    public void setGroupResp(DataGroup groupResp) {
        this.groupResp = groupResp;
    }

    @Override
    public DataLogin getUserResp() {
        return userResp;
    }

    @Override
    public void setUserResp(DataLogin userResp) {
        this.userResp = userResp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int getIsLike() {
        return isLike;
    }

    @Override
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    @Override
    public int getLikeCount() {
        return likeCount;
    }

    @Override
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCanSpectate() {
        return canSpectate;
    }

    public void setCanSpectate(int canSpectate) {
        this.canSpectate = canSpectate;
    }

    /**
     * True only when canSpectate is exactly 1. A 0 or any unknown value gives false.
     */
    public boolean CanSpectate() {
        return getCanSpectate() == 1;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public long getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(long maxCount) {
        this.maxCount = maxCount;
    }

    public int getIsPrivacy() {
        return isPrivacy;
    }

    /**
     * Only 1 counts as private. A 0 or any other value reads as public.
     */
    public boolean isPrivacy() {
        return getIsPrivacy() == 1;
    }

    public void setIsPrivacy(int isPrivacy) {
        this.isPrivacy = isPrivacy;
    }


    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int top) {
        isTop = top;
    }

    @Override
    public List<DataTag> getTagList() {
        return tagList;
    }

    public void setTagList(List<DataTag> tagList) {
        this.tagList = tagList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Compare the result with CHAT_ROOM_GROUP (0) or CHAT_ROOM_GUARD (1). Those byte constants
     * widen to int in the comparison, and any other value matches neither.
     */
    public int getChatRoomType() {
        return chatRoomType;
    }

    public void setChatRoomType(int chatRoomType) {
        this.chatRoomType = chatRoomType;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public List<DataLogin> getUserList() {
        return userList;
    }

    public void setUserList(List<DataLogin> userList) {
        this.userList = userList;
    }

    public List<DataChatMsg> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<DataChatMsg> msgList) {
        this.msgList = msgList;
    }


    @Override
    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    @Override
    public List<DataComment> getCommentRespList() {
        return commentRespList;
    }

    @Override
    public void setCommentRespList(List<DataComment> commentRespList) {
        this.commentRespList = commentRespList;
    }

    public String getCommentUserCount() {
        return commentUserCount;
    }

    public void setCommentUserCount(String commentUserCount) {
        this.commentUserCount = commentUserCount;
    }

    @Override
    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    @Override
    public String getDynamicDate() {
        return dynamicDate;
    }

    public void setDynamicDate(String dynamicDate) {
        this.dynamicDate = dynamicDate;
    }

    /**
     * A chat room has no bind record, so DynamicModel callers get null and must check for it.
     */
    @Override
    public DataBindResp getDynamicBindResp() {
        return null;
    }

    /**
     * A local flag that only setBelongToChat or the JSON sets. No other member here reads it.
     */
    public boolean isBelongToChat() {
        return isBelongToChat;
    }

    public void setBelongToChat(boolean belongToChat) {
        isBelongToChat = belongToChat;
    }

    @Override
    public int getIsFollowed() {
        return isFollowed;
    }

    @Override
    public void setIsFollowed(int isFollowed) {
        this.isFollowed = isFollowed;
    }

    /**
     * Returns null instead of the room name, so callers that want a label for a chat room have
     * getName().
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getIntroduce() {
        return null;
    }

    /**
     * Returns 0 when userResp is null, so a comparison with a real user id does not match.
     */
    public long getUid() {
        if (userResp != null) {
            return userResp.getUid();
        }
        return 0;
    }


    /**
     * No group activity is kept for chat rooms, so this returns null.
     */
    @Override
    public DataPartyInfo getGroupActivityResp() {
        return null;
    }

    /**
     * The list is discarded, and getGodCommentRespList keeps returning null whatever is passed.
     */
    @Override
    public void setGodCommentRespList(List<DataComment> godCommentRespList) {

    }

    @Override
    public List<DataComment> getGodCommentRespList() {
        return null;
    }

    /**
     * Creates a new object on each call. groupId comes from groupResp, so a room with its groupId
     * field set but groupResp null gives just {"ifRecommend":0}. A JSONException is printed, and
     * the keys put so far are still returned.
     */
    public JSONObject getExtraExposureData() {
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.put("ifRecommend", ifRecommend);
            if (getGroupResp() != null) {
                extraJson.put("groupId", getGroupResp().getId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extraJson;
    }
}
