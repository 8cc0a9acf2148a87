/*
 * A single entry in the message-center list. messageType, compared against the ITEM_ codes,
 * decides which fields matter: chat sessions carry msgResp with the last message, while likes,
 * fans, comments and official notices use the comment, picture and jump fields. Derived getters
 * read msgResp to build a one-line preview and to find the last sender. attationDataList nests
 * further DataMessage entries under one row.
 */
package com.solrino.data.im;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.data.chat.DataChatMsgContent;
import com.solrino.data.chat.DataChatRoomInfo;
import com.solrino.data.chat.DataChatShopContent;
import com.solrino.data.comment.DataComment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.rank.DataRankCall;
import com.solrino.data.talker.DataMatchSuccess;
import com.solrino.datamodel.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.unitydata.ShareTimelineTypeItemResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心主页接口DataMessage
 */
public class DataMessage implements BaseData {

    //官方消息
    public static final int ITEM_OFFICIAL = 28;
    //新的关注
    public static final int ITEM_ATTATIONS = 80;
    //新的粉丝
    public static final int ITEM_FANS = 29;

    //未读的点赞
    public static final int ITEM_LIKE = 27;
    //评论
    public static final int ITEM_COMMENT = 66;
    //群组排队
    public static final int ITEM_GROUP_MSG = 54;

    //一对一会话 或者虚拟男友
    public static final int ITEM_PERSONAL_MSG = 39;
    /**
     * Not among the chat types that getChatMessageContent handles, nor among the attention types,
     * so an entry of type 90 gets an empty preview and isAttentionMsg returns false.
     */
    public static final int ITEM_VIRTUAL_BOYFRIEND = 90;

    /**
     * Starts as an empty list, so the getter returns non-null unless setAttationDataList is passed
     * null.
     */
    private List<DataMessage> attationDataList = new ArrayList<>();
    private int bizType;
    private DataChatRoomInfo chatRoomResp;
    private String commentContent;
    private List<DataComment> commentList;
    private DataLogin commentUserInfo;
    private DataRankCall communicateInfo;
    private DataLiveRoomInfo communicateRoomInfo;
    private String copywriter;
    /**
     * 0不提示，1提示
     */
    private int isRemind;
    private boolean isTop;
    /**
     * 知识圈评论，能加载评论列表的url
     */
    private String jumpCommentUrl;
    private String jumpUrl;
    //会话中的朋友最新一封信的时间
    private long latestLetterTime;
    //消息未读个数
    private int messageNumber;
    private int messageType;
    private DataChatMsgContent msgResp;
    private String picText;
    private int picType;    //图片类型
    private String picUrl;
    private long sessionId;
    /**
     * Boxed Long that may be null; unboxing it without a check throws NullPointerException.
     */
    private Long time;
    private DataLogin userInfo;
    private boolean isRequesting;
    /**
     * Fully qualified because a class with the same simple name exists in this package; this field
     * uses the one from the talker package.
     */
    private com.solrino.data.talker.DataVirtualBoyfriendMatch virtualBoyfriendMatch;

    /**
     * Returns the msgType of the last chat message, or 1 when there is no msgResp.
     */
    public int getBuriedMsgType() {
        DataChatMsgContent msgResp = getMsgResp();
        if (msgResp == null) {
            return 1;
        }
        return msgResp.getMsgType();
    }

    public String getChatMessageContent() {
        // Only group (54) and one-to-one (39) sessions get a preview; every other type, or a
        // missing msgResp, falls to the empty string at the end.
        if (messageType == ITEM_GROUP_MSG || messageType == ITEM_PERSONAL_MSG) {
            DataChatMsgContent msgResp = getMsgResp();
            if (msgResp != null) {
                // Branches are tested in order and the first match wins; a text or link message
                // whose txtData is null falls through to the empty string.
                if (msgResp.isTxtMsgOrLinkMsg()) {
                    if (msgResp.getTxtData() != null) {
                        return msgResp.getTxtData().getContent();
                    }
                } else if (msgResp.isSysMsg() && msgResp.getSysContentResp() != null
                        && msgResp.getSysContentResp().getType() == 1001) {
                    //匹配反馈信息
                    DataMatchSuccess matchMsgContent = GsonUtil.fromJson(msgResp.getSysContentResp().getExtContent(), DataMatchSuccess.class);
                    // A system message of type 1001 carries JSON in extContent, which is parsed
                    // into DataMatchSuccess; when parsing yields null, the preview is the empty
                    // string.
                    return matchMsgContent == null ? "" : matchMsgContent.getContent();
                } else if (msgResp.isImgMsg()) {
                    // Image and audio messages show fixed localized placeholders instead of their
                    // content.
                    return StringResUtil.getString(R.string.msg_center_img_type_msg);
                } else if (msgResp.isAudioMsg()) {
                    return StringResUtil.getString(R.string.msg_center_audio_type_msg);
                } else if (msgResp.isShareDynamicMsg()) {
                    // A shared post uses its session copywriting; a missing payload leaves the
                    // preview empty.
                    ShareTimelineTypeItemResp dynamicContentResp = msgResp.getDynamicContentResp();
                    if (dynamicContentResp != null) {
                        return dynamicContentResp.getSessionCopywriting();
                    }
                } else if (msgResp.isShopMsg()) {
                    DataChatShopContent shopContentResp = msgResp.getShopContentResp();
                    // The shop description is used when present; a missing or empty description
                    // falls back to the generic shop placeholder.
                    if (shopContentResp != null && !TextUtils.isEmpty(shopContentResp.getDesc())) {
                        return shopContentResp.getDesc();
                    } else {
                        return StringResUtil.getString(R.string.msg_center_shop_type_msg);
                    }
                }
            }
        }
        return "";
    }

    public long getLastUserId() {
        // Reads the sender of the last message in msgResp, not the top-level userInfo; it returns
        // 0 when msgResp or its user is missing.
        if (msgResp != null) {
            DataLogin userInfo = msgResp.getUserInfo();
            if (userInfo != null) {
                return userInfo.getId();
            }
        }
        return 0;
    }

    public String getLastUserNickName() {
        // Same source as getLastUserId, returning the empty string when either part is missing.
        if (msgResp != null) {
            DataLogin userInfo = msgResp.getUserInfo();
            if (userInfo != null) {
                return userInfo.getNickname();
            }
        }
        return "";
    }

    public List<DataMessage> getAttationDataList() {
        return attationDataList;
    }

    public int getBizType() {
        return bizType;
    }

    public DataChatRoomInfo getChatRoomResp() {
        return chatRoomResp;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public List<DataComment> getCommentList() {
        return commentList;
    }

    public DataLogin getCommentUserInfo() {
        return commentUserInfo;
    }

    public DataRankCall getCommunicateInfo() {
        return communicateInfo;
    }

    public DataLiveRoomInfo getCommunicateRoomInfo() {
        return communicateRoomInfo;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public String getJumpCommentUrl() {
        return jumpCommentUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public long getLatestLetterTime() {
        return latestLetterTime;
    }

    public int getMessageNumber() {
        return messageNumber;
    }

    /**
     * 27-点赞
     * 28-官方
     * 29-粉丝
     * 54-群
     * 39 -一对一
     */
    public int getMessageType() {
        // The constants above also define 66 (comment), 80 (new follows) and 90 (virtual
        // boyfriend) as values of this field.
        return messageType;
    }

    public DataChatMsgContent getMsgResp() {
        return msgResp;
    }

    public String getPicText() {
        return picText;
    }

    public int getPicType() {
        return picType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getSessionId() {
        return sessionId;
    }

    public Long getTime() {
        return time;
    }

    public DataLogin getUserInfo() {
        return userInfo;
    }

    /**
     * 是否属于关注的消息
     * ITEM_LIKE,ITEM_FANS,ITEM_OFFICIAL,ITEM_COMMENT
     */
    public boolean isAttentionMsg() {
        // Only 27, 28, 29 and 66 qualify; ITEM_ATTATIONS (80) is not in the set, so a new-follows
        // entry returns false.
        return messageType == ITEM_LIKE || messageType == ITEM_FANS || messageType == ITEM_OFFICIAL
                || messageType == ITEM_COMMENT;
    }

    public boolean isRemind() {
        // Only 1 means remind; 0 or any other value is false.
        return isRemind == 1;
    }

    public boolean isRequesting() {
        return isRequesting;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setAttationDataList(List<DataMessage> attationDataList) {
        this.attationDataList = attationDataList;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setChatRoomResp(DataChatRoomInfo chatRoomResp) {
        this.chatRoomResp = chatRoomResp;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentList(List<DataComment> commentList) {
        this.commentList = commentList;
    }

    public void setCommentUserInfo(DataLogin commentUserInfo) {
        this.commentUserInfo = commentUserInfo;
    }

    public void setCommunicateInfo(DataRankCall communicateInfo) {
        this.communicateInfo = communicateInfo;
    }

    public void setCommunicateRoomInfo(DataLiveRoomInfo communicateRoomInfo) {
        this.communicateRoomInfo = communicateRoomInfo;
    }

    public void setCopywriter(String copywriter) {
        this.copywriter = copywriter;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public void setJumpCommentUrl(String jumpCommentUrl) {
        this.jumpCommentUrl = jumpCommentUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLatestLetterTime(long latestLetterTime) {
        this.latestLetterTime = latestLetterTime;
    }

    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setMsgResp(DataChatMsgContent msgResp) {
        this.msgResp = msgResp;
    }

    public void setPicText(String picText) {
        this.picText = picText;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRequesting(boolean requesting) {
        isRequesting = requesting;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public void setUserInfo(DataLogin userInfo) {
        this.userInfo = userInfo;
    }

    public com.solrino.data.talker.DataVirtualBoyfriendMatch getVirtualBoyfriendMatch() {
        return virtualBoyfriendMatch;
    }

    public void setVirtualBoyfriendMatch(com.solrino.data.talker.DataVirtualBoyfriendMatch virtualBoyfriendMatch) {
        this.virtualBoyfriendMatch = virtualBoyfriendMatch;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing DataMessage instance; the
     * chatRoomResp field is typed DataChatRoomInfo, not this class.
     */
    public class ChatRoomResp {

        private String backgroundPic;
        private long id;
        private String name;
        private long ownerId;

        public String getBackgroundPic() {
            return backgroundPic;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getOwnerId() {
            return ownerId;
        }

        public void setBackgroundPic(String backgroundPic) {
            this.backgroundPic = backgroundPic;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOwnerId(long ownerId) {
            this.ownerId = ownerId;
        }
    }
}
