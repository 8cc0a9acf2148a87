/*
 * Holds one paid question and its answer: the asker and answerer ids, names, heads and avatar
 * frames, the price and status, and room details. It is also the base of DataMicBean, which writes
 * the protected and public fields directly. Equality and hashing use questionId alone.
 * getGoldPrice derives a price from amount and the account service's exchange rate when no gold
 * price is stored, and getRandomAvatarDecor uses a lazily created static Random that all instances
 * share. The converting constructors build beans from DataLiveMsgContent or DataWriteQuestion, and
 * questionBeanToDataLogin turns the asker into a DataLogin.
 */
package com.solrino.room.network.data;

import androidx.annotation.Nullable;

import com.solrino.base.network.BaseData;
import com.solrino.data.avatarframe.DataAvatarFrame;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.im.DataIMAvatarDecorFrame;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarUrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import account.ServiceHub;

/**
 * Subclasses such as DataMicBean override equals and hashCode and assign the public avatarFrame
 * field, so changes to identity or field visibility here affect them.
 */
public class DataQuestionBean implements BaseData {

    /**
     * 待回答
     */
    public static final int UNANSWERED = 1;
    /**
     * 已回答
     */
    public static final int ANSWERED = 2;
    /**
     * 退款中
     */
    public static final int REFUNDEDING = 3;
    /**
     * 已退款
     */
    public static final int HASREFUNED = 4;


    private long roomId;
    /**
     * Used by getGoldPrice as the fallback source when goldPrice is not positive.
     */
    private int amount;
    private long goldPrice;
    /**
     * Meant to hold one of UNANSWERED to HASREFUNED (1 to 4); setStatus accepts any int.
     */
    private int status;
    protected String content;
    protected String answerHeadUrl;
    protected String answerNickname;
    protected String questionHeadUrl;
    protected String questionNickname;
    private String roomTitle;
    private long questionId;
    private long shareCount;
    private long createTime;
    private String payAmount;
    private String payGoldPrice;
    private long answerTime;
    private long payCount;
    protected long answerUid;
    private long questionUid;
    private String videoUrl;
    /**
     * Public and assigned directly by the DataMicBean and DataWriteQuestion constructors.
     * questionBeanToDataLogin and micBeanToDataLogin read only its first element.
     */
    public List<DataIMAvatarDecorFrame> avatarFrame;
    /**
     * A byte flag where 1 marks the asker as VIP.
     */
    private byte questionIsVip;//提问者是否是vip,1为vip
    private String questionVipInfo;//用户会员名称
    private DataFansGroupLevelInfoResp fansGroupLevelInfoResp;//用户的群粉丝等级信息
    private FansGroupResp fansGroupResp;//用户在主播的哪个厅等级信息
    private List<DataAvatarFrame> questionAvatarFrameList;//提问者头像挂件
    private List<DataAvatarFrame> answerAvatarFrameList;//回答者头像挂件
    /**
     * Static, so every instance draws from the same generator once getRandom has created it.
     */
    private static Random random;

    public DataQuestionBean() {
    }
    private Random getRandom() {
        // Created on first use only; later calls from any instance reuse the same generator.
        if (random == null) {
            random = new Random();
        }
        return random;
    }
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals a base instance here,
        // even with the same questionId.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        DataQuestionBean other = (DataQuestionBean) obj;
        // Equal question ids are the sole test. Beans built without an id all have questionId 0
        // and so compare equal.
        return other.getQuestionId() == this.getQuestionId();
    }

    public int getAmount() {
        return amount;
    }

    public List<DataAvatarFrame> getAnswerAvatarFrameList() {
        return answerAvatarFrameList;
    }

    public String getAnswerHeadUrl() {
        return answerHeadUrl;
    }

    public String getAnswerNickname() {
        return answerNickname;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public long getAnswerUid() {
        return answerUid;
    }

    public List<DataIMAvatarDecorFrame> getAvatarFrame() {
        return avatarFrame;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public DataFansGroupLevelInfoResp getFansGroupLevelInfoResp() {
        return fansGroupLevelInfoResp;
    }

    public FansGroupResp getFansGroupResp() {
        return fansGroupResp;
    }

    public long getGoldPrice() {
        // A stored positive goldPrice wins over any value derived from amount.
        if (goldPrice > 0) {
            return goldPrice;
        }
        if (amount > 0) {
            // Converts amount by the current exchange rate from the account service. For example,
            // amount 3 at a rate of 100 returns 300. The rate is read on each call, so the result
            // follows later rate changes.
            return amount * ServiceHub.getInstance().getAccountService().getExchangeRate();
        }
        // Reached when neither value is positive, returning the stored goldPrice (zero or
        // negative) unchanged.
        return goldPrice;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public long getPayCount() {
        return payCount;
    }

    public String getPayGoldPrice() {
        return payGoldPrice;
    }

    public List<DataAvatarFrame> getQuestionAvatarFrameList() {
        return questionAvatarFrameList;
    }

    public String getQuestionHeadUrl() {
        return questionHeadUrl;
    }

    public long getQuestionId() {
        return questionId;
    }

    public byte getQuestionIsVip() {
        return questionIsVip;
    }

    public String getQuestionNickname() {
        return questionNickname;
    }

    public long getQuestionUid() {
        return questionUid;
    }

    public String getQuestionVipInfo() {
        return questionVipInfo;
    }

    /**
     * 从提问者头像挂件中随机取一个
     */
    public List<DataIMAvatarDecorFrame> getRandomAvatarDecor() {
        // Always returns a list with exactly one element. When the asker has no frames, that
        // element's URL is null rather than the list being empty.
        List<DataIMAvatarDecorFrame> avatarFrames = new ArrayList<>();
        String head = null;
        List<DataAvatarFrame> frames = getQuestionAvatarFrameList();
        if (frames != null && frames.size() > 0) {
            int size = frames.size();
            // A single frame is taken directly without using Random.
            if (size == 1) {
                head = frames.get(0).getPicUrl();
            } else {
                // nextInt(size) yields an index from 0 to size - 1. For example, three frames give
                // index 0, 1 or 2 with equal chance.
                head = frames.get(getRandom().nextInt(size)).getPicUrl();
            }
        }
        DataIMAvatarDecorFrame dataIMAvatarDecorFrame = new DataIMAvatarDecorFrame();
        dataIMAvatarDecorFrame.setUrl(head);
        avatarFrames.add(dataIMAvatarDecorFrame);
        return avatarFrames;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public long getShareCount() {
        return shareCount;
    }

    public int getStatus() {
        return status;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int hashCode() {
        // Hashes the same questionId used by equals, so equal beans always share a hash code.
        return Long.valueOf(this.getQuestionId()).hashCode();
    }
    /**
     * Builds the asker's login data: the id and resolved head come from the question fields. The
     * single avatar frame, however, is taken from the first element of avatarFrame, not from
     * questionAvatarFrameList, and no nickname is set.
     */
    public DataLogin questionBeanToDataLogin() {
        DataLogin login = new DataLogin();
        login.setId(getQuestionUid());
        login.setHeadPortraitUrl(AvatarUrlUtils.resolveAvatarUrl(getQuestionUid(),getQuestionHeadUrl()));
        List<DataIMAvatarDecorFrame> avatarFrames = getAvatarFrame();
        if (avatarFrames != null && avatarFrames.size() > 0) {
            DataAvatarFrame dataAvatarFrame = new DataAvatarFrame();
            dataAvatarFrame.setPicUrl(avatarFrames.get(0).getUrl());
            List<DataAvatarFrame> dataAvatarFrames = new ArrayList<>();
            dataAvatarFrames.add(dataAvatarFrame);
            login.setAvatarFrameList(dataAvatarFrames);
        }
        return login;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAnswerAvatarFrameList(List<DataAvatarFrame> answerAvatarFrameList) {
        this.answerAvatarFrameList = answerAvatarFrameList;
    }

    public void setAnswerHeadUrl(String answerHeadUrl) {
        this.answerHeadUrl = answerHeadUrl;
    }

    public void setAnswerNickname(String answerNickname) {
        this.answerNickname = answerNickname;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public void setAnswerUid(long answerUid) {
        this.answerUid = answerUid;
    }

    public void setAvatarFrame(List<DataIMAvatarDecorFrame> avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFansGroupLevelInfoResp(
            DataFansGroupLevelInfoResp fansGroupLevelInfoResp) {
        this.fansGroupLevelInfoResp = fansGroupLevelInfoResp;
    }

    public void setFansGroupResp(FansGroupResp fansGroupResp) {
        this.fansGroupResp = fansGroupResp;
    }

    /**
     * getGoldPrice prefers this value only while it is positive; zero or a negative value lets the
     * amount-based conversion apply.
     */
    public void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayCount(long payCount) {
        this.payCount = payCount;
    }

    public void setPayGoldPrice(String payGoldPrice) {
        this.payGoldPrice = payGoldPrice;
    }

    public void setQuestionAvatarFrameList(
            List<DataAvatarFrame> questionAvatarFrameList) {
        this.questionAvatarFrameList = questionAvatarFrameList;
    }

    public void setQuestionHeadUrl(String questionHeadUrl) {
        this.questionHeadUrl = questionHeadUrl;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setQuestionIsVip(byte questionIsVip) {
        this.questionIsVip = questionIsVip;
    }

    public void setQuestionNickname(String questionNickname) {
        this.questionNickname = questionNickname;
    }

    public void setQuestionUid(long questionUid) {
        this.questionUid = questionUid;
    }

    public void setQuestionVipInfo(String questionVipInfo) {
        this.questionVipInfo = questionVipInfo;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setShareCount(long shareCount) {
        this.shareCount = shareCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        // A debug string of the main question fields; the avatar, VIP and fan-group fields are not
        // printed.
        return "DataQuestionBean{" +
                ", roomId=" + roomId +
                ", answerUid=" + answerUid +
                ", questionUid=" + questionUid +
                ", questionNickname='" + questionNickname + '\'' +
                ", createTime=" + createTime +
                ", answerTime=" + answerTime +
                ", amount=" + amount +
                ", goldPrice=" + goldPrice +
                ", content='" + content + '\'' +
                ", status=" + status +
                ", answerHeadUrl='" + answerHeadUrl + '\'' +
                ", questionHeadUrl='" + questionHeadUrl + '\'' +
                ", roomTitle='" + roomTitle + '\'' +
                ", questionId=" + questionId +
                ", answerNickname='" + answerNickname + '\'' +
                ", shareCount=" + shareCount +
                ", payCount=" + payCount +
                ", payAmount='" + payAmount + '\'' +
                ", payGoldPrice='" + payGoldPrice + '\'' +
                '}';
    }


    /**
     * 转换旧的类型
     */
    public DataQuestionBean(DataLiveMsgContent data) {
        // Copies only the text, heads and nicknames; the question text goes into content.
        // questionId stays 0, so all beans built this way compare equal under equals.
        this.content = data.question;
        this.answerHeadUrl = data.answerHeadUrl;
        this.questionHeadUrl = data.questionHeadUrl;
        this.answerNickname = data.answerNickname;
        this.questionNickname = data.questionNickname;
    }

    public DataQuestionBean(DataWriteQuestion data) {
        // Copies the question id first, which gives these beans a real identity for equals and
        // hashCode, unlike the DataLiveMsgContent constructor.
        this.questionId = data.getQuestionId();
        this.questionUid = data.getQuestionUid();
        this.answerHeadUrl = data.getAnswerHeadUrl();
        this.answerNickname = data.getAnswerNickname();
        this.questionHeadUrl = data.getQuestionHeadUrl();
        this.questionNickname = data.getQuestionNickname();
        this.content = data.getContent();
        this.avatarFrame = data.getAvatarFrame();
    }

}
