/*
 * Models one entry of a message-center list: notification kinds such as likes, fans, operations
 * notices and comments, and chat sessions (personal or group), with user, timing, jump link,
 * picture and remind fields. getChatMessageContent builds a preview text for chat entries from
 * msgResp according to the kind of chat message, and getLastUserNickName and getLastUserId take
 * the last sender from the same object. Attention-type entries can hold child DataMessage items in
 * attationDataList.
 */
package com.solrino.base.bean.data;

import com.solrino.base.R;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.unitydata.ShareTimelineTypeItemResp;
import com.solrino.base.utils.JsonUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.live.network.entity.data.DataLogin;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DataMessage implements BaseData{
    /**
     * Values compared against messageType; getChatMessageContent handles only ITEM_PERSONAL_MSG
     * and ITEM_GROUP_MSG, and isAttentionMsg covers the first four listed here.
     */
    public static final int ITEM_LIKE = 27;//点赞
    public static final int ITEM_FANS = 29;//粉丝
    public static final int ITEM_OFFICIAL = 28;//消息中心-运营消息
    public static final int ITEM_COMMENT = 66;//评论
    public static final int ITEM_PERSONAL_MSG = 39;//消息列表的个人的私信
    public static final int ITEM_ATTATIONS = 80;
    public static final int ITEM_TALKER = 90;
    public static final int ITEM_GROUP_MSG = 54;//群消息

    private DataChatRoomInfo chatRoomResp;
    /**
     * Raw flag; isRemind() treats only the value 1 as true.
     */
    private int isRemind;
    private DataTalkerMatch talkerMatch;

    public DataLiveRoomInfo getCommunicateRoomInfo() {
        return communicateRoomInfo;
    }

    public void setCommunicateRoomInfo(DataLiveRoomInfo communicateRoomInfo) {
        this.communicateRoomInfo = communicateRoomInfo;
    }

    public List<DataComment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<DataComment> commentList) {
        this.commentList = commentList;
    }

    public DataRankCall getCommunicateInfo() {
        return communicateInfo;
    }

    public void setCommunicateInfo(DataRankCall communicateInfo) {
        this.communicateInfo = communicateInfo;
    }

    //item的类型，如点赞 收藏 评论等等
    private int bizType;
    //图片的url
    private String picUrl;
    private String jumpCommentUrl;

    private List<DataComment> commentList;
    private String commentContent;

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getJumpCommentUrl() {
        return jumpCommentUrl;
    }

    public void setJumpCommentUrl(String jumpCommentUrl) {
        this.jumpCommentUrl = jumpCommentUrl;
    }

    /**
     * Compared with the ITEM_ constants to decide how the entry is treated.
     */
    private int messageType;
    //内容
    private String copywriter;
    private DataLogin userInfo;
    /**
     * Boxed, so it may be null when unset, unlike the primitive latestLetterTime.
     */
    private Long time;

    private DataRankCall communicateInfo;
    private DataLiveRoomInfo communicateRoomInfo;

    private String jumpUrl;

    public int getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    /**
     * Only 1 counts; 0, 2 or any other value returns false.
     */
    public boolean isRemind() {
        return isRemind == 1;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public void setCopywriter(String copywriter) {
        this.copywriter = copywriter;
    }

    public DataLogin getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(DataLogin userInfo) {
        this.userInfo = userInfo;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public DataChatRoomInfo getChatRoomResp() {
        return chatRoomResp;
    }

    public DataTalkerMatch getTalkerMatch() {
        return talkerMatch;
    }

    public void setTalkerMatch(DataTalkerMatch talkerMatch) {
        this.talkerMatch = talkerMatch;
    }

    public void setChatRoomResp(DataChatRoomInfo chatRoomResp) {
        this.chatRoomResp = chatRoomResp;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    private String picText;

    public String getPicText() {
        return picText;
    }

    public void setPicText(String picText) {
        this.picText = picText;
    }

    private int picType;

    public int getPicType() {
        return picType;
    }

    public void setPicType(int picType) {
        this.picType = picType;
    }

    private int messageNumber;

    public int getMessageNumber() {
        return messageNumber;
    }

    public void setMessageNumber(int messageNumber) {
        this.messageNumber = messageNumber;
    }

    private DataLogin commentUserInfo;

    public DataLogin getCommentUserInfo() {
        return commentUserInfo;
    }

    public void setCommentUserInfo(DataLogin commentUserInfo) {
        this.commentUserInfo = commentUserInfo;
    }

    /**
     * Returns an empty string for any type other than personal or group chat. For those, the
     * preview comes from msgResp: text or link messages give their text content, a system message
     * of type 1001 gives content parsed from its ext JSON, images and audio give fixed string
     * resources, and shared timeline items give their session copywriting, which may itself be
     * null. Every other case, including a null msgResp, reaches the final empty string.
     */
    public String getChatMessageContent() {
        switch (messageType) {
            case DataMessage.ITEM_PERSONAL_MSG://私信
            case DataMessage.ITEM_GROUP_MSG://群消息
                DataChatMsgContent dataChatMsgContent = getMsgResp();
                if(dataChatMsgContent != null){
                    if(dataChatMsgContent.isTxtMsgOrLinkMsg()){
                        // Without braces this check guards only the return, so null text data
                        // falls through to break and the empty string.
                        if(dataChatMsgContent.getTxtData() != null)
                        return dataChatMsgContent.getTxtData().getContent();
                    }else {
                        if(dataChatMsgContent.isSysMsg()){
                            if(dataChatMsgContent.getSysContentResp() != null){
                                // A system message of any other type is not returned here and goes
                                // on to the image, audio and share checks below.
                                if(dataChatMsgContent.getSysContentResp().getType() == 1001){
                                    // The ext content is JSON; a null parse result yields an empty
                                    // string instead of null.
                                    DataMatchSuccess match = (DataMatchSuccess) JsonUtils.fromJson(dataChatMsgContent.getSysContentResp().getExtContent(),
                                            (Type) DataMatchSuccess.class);
                                    return match == null ? "" : match.getContent();
                                }
                            }
                        }
                        if(dataChatMsgContent.isImgMsg()){
                            return ResourceUtils.getString(R.string.msg_center_img_type_msg);
                        }
                        if(dataChatMsgContent.isAudioMsg()){
                            return ResourceUtils.getString(R.string.msg_center_audio_type_msg);
                        }
                        if(dataChatMsgContent.isShareDynamicMsg()){
                            ShareTimelineTypeItemResp shareTimelineTypeItemResp = dataChatMsgContent.getDynamicContentResp();
                            if(shareTimelineTypeItemResp != null){
                                return shareTimelineTypeItemResp.getSessionCopywriting();
                            }
                        }
                    }
                }
                break;
            default:
                return "";
        }

        return "";
    }

    /**
     * Falls back to 1 when there is no msgResp; otherwise returns the chat content's own message
     * type.
     */
    public int getBuriedMsgType() {//获取私信埋点需要的消息类型
        DataChatMsgContent dataChatMsgContent = getMsgResp();
        return dataChatMsgContent == null ? 1 : dataChatMsgContent.getMsgType();
    }


    private long sessionId;

    private long latestLetterTime;

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getLatestLetterTime() {
        return latestLetterTime;
    }

    public void setLatestLetterTime(long latestLetterTime) {
        this.latestLetterTime = latestLetterTime;
    }

    private DataChatMsgContent msgResp;

    public DataChatMsgContent getMsgResp() {
        return msgResp;
    }

    public void setMsgResp(DataChatMsgContent msgResp) {
        this.msgResp = msgResp;
    }

    /**
     * Reads the sender from msgResp's user info and returns an empty string when msgResp or its
     * user info is null; getLastUserId follows the same path and returns 0 instead.
     */
    public String getLastUserNickName(){
        if(msgResp != null){
            DataLogin login = msgResp.getUserInfo();
            if(login != null){
                return login.getNickname();
            }
        }
        return "";
    }

    public long getLastUserId(){
        if(msgResp != null){
            DataLogin login = msgResp.getUserInfo();
            if(login != null){
                return login.getId();
            }
        }
        return 0;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing DataMessage; the chatRoomResp
     * field uses DataChatRoomInfo, not this type.
     */
    public class ChatRoomResp{

        private long id;
        private String name;
        private String backgroundPic;
        private long ownerId;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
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

        public long getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(long ownerId) {
            this.ownerId = ownerId;
        }
    }

    /**
     * Only likes, fans, operations notices and comments count; ITEM_ATTATIONS (80) is not
     * included.
     */
    public boolean isAttentionMsg() {
        return messageType == DataMessage.ITEM_LIKE
                || messageType == DataMessage.ITEM_FANS
                || messageType == DataMessage.ITEM_OFFICIAL
                || messageType == DataMessage.ITEM_COMMENT;
    }

    /**
     * Starts as an empty list, so getAttationDataList is non-null until a caller sets null.
     */
    private List<DataMessage> attationDataList = new ArrayList<>();

    public List<DataMessage> getAttationDataList() {
        return attationDataList;
    }

    public void setAttationDataList(List<DataMessage> attationDataList) {
        this.attationDataList = attationDataList;
    }

    private boolean isTop;

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    private boolean isRequesting;

    public boolean isRequesting() {
        return isRequesting;
    }

    public void setRequesting(boolean requesting) {
        isRequesting = requesting;
    }
}
