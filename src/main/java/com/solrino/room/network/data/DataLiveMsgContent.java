/*
 * Carries the body of a live-room message, parsed from JSON by DataLiveMsg or built locally from
 * question and mic beans through parseData. Most fields are public with matching getters and
 * setters, and a few getters compute their result. getGoldPrice falls back to amount times the
 * exchange rate, getQuestion switches to the nested uc when the IM version v is positive, and
 * isOldImVersion compares v with IM_FILTER_VERSION. decodeUc and encodeUc forward to uc only when
 * it is present.
 */
package com.solrino.room.network.data;

import android.text.TextUtils;

import account.ServiceHub;

import com.solrino.base.network.BaseData;
import com.solrino.data.live.DataRoomPicAndVideo;

import java.util.List;

public class DataLiveMsgContent implements BaseData {

    public String picUrl;
    public long questionId;
    public String question;
    public String answerHeadUrl;
    public String questionHeadUrl;
    public String questionNickname;
    public String answerNickname;
    //amount 代表金额
    private int amount;
    //钻石额度
    public Long diamond;
    // 短字段名与消息 JSON 中的字段名一一对应
    public int m;
    public int l;
    public long goldPrice;
    /**
     * Private, unlike most fields; filled from a mic bean in parseData or through its setter.
     */
    private String headPortraitUrl;
    public long id;
    public String nickname;
    public int micStatus; // 请求上麦的状态
    public int vip; //vip类型

    public int vt; //账号类型

    public DataWritePia pia;

    public String c;
    public String n;
    public String u;

    //IM相关
    public int v; //表示IM的版本号
    /**
     * Nested UI content; when v is above zero, getQuestion reads the question from here instead of
     * from the question field.
     */
    public DataUIContent uc;

    public DataRoomPicAndVideo shortVideoInfo;

    /**
     * Static and non-final, so changing it shifts isOldImVersion for every instance; with 1, a v
     * of 0 (the default when absent) counts as old.
     */
    public static int IM_FILTER_VERSION = 1; //低于这个版本视为旧版IM

    /**
     * micReason and micPrice are set only when parseData receives a mic bean.
     */
    public String micReason;
    public long micPrice;

    /**
     * Copies a bean into this object; optional filtering replaces double quotes and backslashes
     * with spaces in the question and both nicknames. The answer nickname comes from host, not
     * from the bean.
     */
    private void parseData(DataQuestionBean item, String host, boolean filterContent) {
        if (item == null) return;
        // Mic-only fields are copied for both bean types through a DataMicBean cast, which relies
        // on DataMicAndQuestionBean being a DataMicBean.
        if (item instanceof DataMicAndQuestionBean || item instanceof DataMicBean) {
            DataMicBean micItem = (DataMicBean) item;
            id = micItem.getId();
            nickname = micItem.getNickname();
            micReason = micItem.getMicReason();
            micPrice = micItem.getMicPrice();
            diamond = micItem.getDiamond();
            micStatus = micItem.getMicStatus();
            headPortraitUrl = micItem.getHeadPortraitUrl();
        }
        questionId = item.getQuestionId();
        question = item.getContent();
        // 过滤引号和反斜杠
        if (filterContent && !TextUtils.isEmpty(question)) {
            // The first pattern matches a double quote and the second is the regex \\ matching one
            // backslash, so a"b\c becomes a b c.
            question = question.replaceAll("\"", " ");
            question = question.replaceAll("\\\\", " ");
        }
        answerHeadUrl = item.getAnswerHeadUrl();
        questionHeadUrl = item.getQuestionHeadUrl();
        answerNickname = host;
        // 过滤引号和反斜杠
        if (filterContent && !TextUtils.isEmpty(answerNickname)) {
            answerNickname = answerNickname.replaceAll("\"", " ");
            answerNickname = answerNickname.replaceAll("\\\\", " ");
        }
        questionNickname = item.getQuestionNickname();
        // 过滤引号和反斜杠
        if (filterContent && !TextUtils.isEmpty(questionNickname)) {
            questionNickname = questionNickname.replaceAll("\"", " ");
            questionNickname = questionNickname.replaceAll("\\\\", " ");
        }
        // Both values are copied as they are; getGoldPrice decides which one it uses.
        amount = item.getAmount();
        goldPrice = item.getGoldPrice();
    }

    /**
     * Called by DataLiveMsg.getContent after parsing; does nothing when uc is absent.
     */
    public void decodeUc() {
        if (uc != null) {
            uc.decodeContent();
        }
    }

    public void encodeUc() {
        if (uc != null) {
            uc.encodeContent();
        }
    }

    public DataLiveMsgContent() {
    }

    /**
     * Only the first bean in the list is used, with no filtering; a null or empty list leaves
     * every field at its default.
     */
    public DataLiveMsgContent(List<DataMicBean> itemList, String host) {
        if (itemList != null && itemList.size() > 0) {
            parseData(itemList.get(0), host, false);
        }
    }

    public DataLiveMsgContent(DataQuestionBean item, String host) {
        this(item, host, false);
    }

    /**
     * Takes the mic-and-question bean without filtering, so both its mic fields and its question
     * are copied.
     */
    public DataLiveMsgContent(DataMicAndQuestionBean item, String host) {
        parseData(item, host, false);
    }

    public DataLiveMsgContent(DataQuestionBean item, String host, boolean filterContent) {
        parseData(item, host, filterContent);
    }

    public String getAnswerHeadUrl() {
        return answerHeadUrl;
    }

    public String getAnswerNickname() {
        return answerNickname;
    }

    public String getC() {
        return c;
    }

    /**
     * Returns goldPrice when positive, else amount times the account exchange rate when amount is
     * positive, else goldPrice as it is; for example, goldPrice 0, amount 5 and a rate of 10 give
     * 50.
     */
    public long getGoldPrice() {
        long price = goldPrice;
        if (goldPrice > 0) {
            return price;
        }
        if (amount > 0) {
            return amount * ServiceHub.getInstance().getAccountService().getExchangeRate();
        }
        return price;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public long getId() {
        return id;
    }

    public long getMicPrice() {
        return micPrice;
    }

    public String getMicReason() {
        return micReason;
    }

    public String getN() {
        return n;
    }

    public String getNickname() {
        return nickname;
    }

    public DataWritePia getPia() {
        return pia;
    }

    public String getPicUrl() {
        return picUrl;
    }

    /**
     * With v above zero the question field is ignored and null is returned if uc or its question
     * is missing; a v of 0 falls back to the plain field.
     */
    public String getQuestion() {
        if (v > 0) {
            if (uc == null) return null;
            if (uc.getQuestion() == null) return null;
            return uc.getQuestion().getContent();
        }
        return question;
    }

    public String getQuestionHeadUrl() {
        return questionHeadUrl;
    }

    public long getQuestionId() {
        return questionId;
    }

    public String getQuestionNickname() {
        return questionNickname;
    }

    public String getU() {
        return u;
    }

    public DataUIContent getUc() {
        return uc;
    }

    public int getV() {
        return v;
    }

    public int getVip() {
        return vip;
    }

    public int getVt() {
        return vt;
    }

    /**
     * Agrees with the v > 0 test in getQuestion only while IM_FILTER_VERSION is 1.
     */
    public boolean isOldImVersion() {
        return v < IM_FILTER_VERSION;
    }

    public void setAnswerHeadUrl(String answerHeadUrl) {
        this.answerHeadUrl = answerHeadUrl;
    }

    public void setAnswerNickname(String answerNickname) {
        this.answerNickname = answerNickname;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMicPrice(long micPrice) {
        this.micPrice = micPrice;
    }

    public void setMicReason(String micReason) {
        this.micReason = micReason;
    }

    public void setN(String n) {
        this.n = n;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPia(DataWritePia pia) {
        this.pia = pia;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionHeadUrl(String questionHeadUrl) {
        this.questionHeadUrl = questionHeadUrl;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setQuestionNickname(String questionNickname) {
        this.questionNickname = questionNickname;
    }

    public void setU(String u) {
        this.u = u;
    }

    public void setUc(DataUIContent uc) {
        this.uc = uc;
    }

    public void setV(int v) {
        this.v = v;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVt(int vt) {
        this.vt = vt;
    }

    /**
     * Leaves out amount, diamond, the mic fields, pia, uc, v and the short video info, so it does
     * not show everything getGoldPrice or getQuestion reads.
     */
    @Override
    public String toString() {
        return "DataLiveMsgContent{" +
                "picUrl='" + picUrl + '\'' +
                ", questionId=" + questionId +
                ", question='" + question + '\'' +
                ", answerHeadUrl='" + answerHeadUrl + '\'' +
                ", questionHeadUrl='" + questionHeadUrl + '\'' +
                ", questionNickname='" + questionNickname + '\'' +
                ", answerNickname='" + answerNickname + '\'' +
                ", goldPrice=" + goldPrice +
                ", id=" + id +
                ", nickname='" + nickname + '\'' +
                ", n='" + n + '\'' +
                ", c='" + c + '\'' +
                ", u='" + u + '\'' +
                ", vip='" + vip + '\'' +
                ", vt='" + vt + '\'' +
                '}';
    }
}
