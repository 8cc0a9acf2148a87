/*
 * Holds the content of a live-room message that carries question data (asker and answerer names
 * and avatars, question id, text and gold price) and mic-queue data (id, nickname, status, reason,
 * price, diamonds). The constructors fill it through parseData from a question bean, a
 * mic-and-question bean or the first entry of a mic list, with optional escaping of text. Some
 * getters add logic on top of the fields: getQuestion reads from uc once v is positive, and
 * getGoldPrice falls back to amount times the account exchange rate. encodeUc and decodeUc forward
 * to uc when it is set.
 */
package com.solrino.base.bean.data;

import android.text.TextUtils;

import com.solrino.base.config.ImConfig;
import account.ServiceHub;

import java.util.List;

public class DataLiveMsgContent implements BaseData{
    //图片地址
    public String picUrl;
    //提问者头像
    public String questionHeadUrl;
    //提问者名称
    public String questionNickname;
    //回答者名称
    public String answerNickname;
    //提问id
    public long questionId;
    //提问内容
    public String question;
    //回答者头像
    public String answerHeadUrl;
    public long goldPrice;//当初提问时提问内容的对应的支付总价值，以金币计
    //麦序id
    public long id;
    //昵称
    public String nickname;
    public int l;
    //麦序状态
    public int micStatus;
    public String n;
    public int m;
    //走麦原因
    public String micReason;
    //走麦价格
    public long micPrice;
    //麦序消耗的钻石
    public Long diamond;
    public String c;
    public String u;
    public DataWritePia pia;
    //图文ui层数据
    public DataUIContent uc;
    //im的版本号
    public int v;
    /**
     * Copied from the source bean in parseData; getGoldPrice falls back to it when goldPrice is
     * not positive.
     */
    private int amount;
    //短视频分享数据
    public DataRoomPicAndVideo shortVideoInfo;
    //用户的vip类型
    public int vip;
    public int vt;
    //用户的头像地址
    private String headPortraitUrl;

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    /**
     * Same as the three-argument question constructor with escapeQuotes false, so quotes and
     * backslashes are kept.
     */
    public DataLiveMsgContent(DataQuestionBean qAndBean, String answerNickname) {
        this(qAndBean,answerNickname,false);
    }

    /**
     * Only the first list element is used; a null or empty list leaves every field at its default,
     * for example id 0 and question null.
     */
    public DataLiveMsgContent(List<DataMicBean> micBeanList, String answerNickname) {
        if (micBeanList != null && micBeanList.size() > 0) {
            DataMicBean micBean = micBeanList.get(0);
            this.parseData(micBean,answerNickname,false);
        }
    }

    /**
     * Fills fields through parseData without escaping; because the mic-and-question branch is
     * tested first, both the mic fields and the question fields are copied.
     */
    public DataLiveMsgContent(DataMicAndQuestionBean qAndBean, String answerNickname) {
        this.parseData(qAndBean,answerNickname,false);
    }

    public DataLiveMsgContent() {
    }

    /**
     * escapeQuotes decides whether parseData blanks quotes and backslashes in the question text
     * and both question-side nicknames.
     */
    public DataLiveMsgContent(DataQuestionBean qaBean, String answerNickname, boolean escapeQuotes) {
        this.parseData(qaBean,answerNickname,escapeQuotes);

    }

    //将用户昵称|提问|回复中的双引号和反斜杠替换为空格
    private void parseData(DataQuestionBean qaBean, String answerNickname, boolean escapeQuotes){
        if (qaBean != null) {
            // DataMicAndQuestionBean is tested before DataMicBean so it takes this branch; both
            // branches read the same seven mic fields through DataMicBean getters.
            if(qaBean instanceof DataMicAndQuestionBean) {
                DataMicBean micBean = (DataMicBean) qaBean;
                this.id = micBean.getId();
                this.nickname = micBean.getNickname();
                this.micReason = micBean.getMicReason();
                this.micPrice = micBean.getMicPrice();
                this.diamond = micBean.getDiamond();
                this.micStatus = micBean.getMicStatus();//麦序状态
                this.headPortraitUrl = micBean.getHeadPortraitUrl();
            }else if(qaBean instanceof DataMicBean) {
                DataMicBean micBean = (DataMicBean) qaBean;
                this.id = micBean.getId();
                this.nickname = micBean.getNickname();
                this.micReason = micBean.getMicReason();
                this.micPrice = micBean.getMicPrice();
                this.diamond = micBean.getDiamond();
                this.micStatus = micBean.getMicStatus();
                this.headPortraitUrl = micBean.getHeadPortraitUrl();
            }
            this.questionId = qaBean.getQuestionId();
            this.question = qaBean.getContent();
            if (escapeQuotes) {
                if (!TextUtils.isEmpty(this.question)) {
                    // replaceAll takes a regex; the quote is literal, and the next pattern is the
                    // escaped form of a single backslash, so each backslash becomes one space.
                    this.question = this.question.replaceAll("\"", " ");
                    this.question = this.question.replaceAll("\\\\", " ");
                }

            }
            this.answerHeadUrl = qaBean.getAnswerHeadUrl();
            this.questionHeadUrl = qaBean.getQuestionHeadUrl();
            this.answerNickname = answerNickname;
            if (escapeQuotes) {
                if (!TextUtils.isEmpty(this.answerNickname)) {
                    this.answerNickname = this.answerNickname.replaceAll("\"", " ");
                    this.answerNickname = this.answerNickname.replaceAll("\\\\", " ");

                }
            }
            this.questionNickname = qaBean.getQuestionNickname();
            if (escapeQuotes) {
                if (!TextUtils.isEmpty(this.questionNickname)) {
                    this.questionNickname = this.questionNickname.replaceAll("\"", " ");
                    this.questionNickname = this.questionNickname.replaceAll("\\\\", " ");

                }
            }
            this.amount = qaBean.getAmount();
            this.goldPrice = qaBean.getGoldPrice();
        }
    }

    /**
     * Delegates to uc only when it is present; with a null uc both encodeUc and decodeUc do
     * nothing.
     */
    public void encodeUc () {
        if (this.uc != null) {
            this.uc.encodeContent();
        }
    }

    public void decodeUc () {
        if (this.uc != null) {
            this.uc.decodeContent();
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMicReason() {
        return micReason;
    }

    public void setMicReason(String micReason) {
        this.micReason = micReason;
    }

    public long getMicPrice() {
        return micPrice;
    }

    public void setMicPrice(long micPrice) {
        this.micPrice = micPrice;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * When v is positive the text comes from uc's question content, and null is returned if uc or
     * its question is missing; otherwise the plain question field, possibly escaped by parseData,
     * is returned.
     */
    public String getQuestion() {
        if (v > 0) {
            if (uc == null) {
                return null;
            }
            if (uc.getQuestion() == null) {
                return null;
            }
            return uc.getQuestion().getContent();
        }
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswerHeadUrl() {
        return answerHeadUrl;
    }

    public void setAnswerHeadUrl(String answerHeadUrl) {
        this.answerHeadUrl = answerHeadUrl;
    }

    public String getQuestionHeadUrl() {
        return questionHeadUrl;
    }

    public void setQuestionHeadUrl(String questionHeadUrl) {
        this.questionHeadUrl = questionHeadUrl;
    }

    public String getQuestionNickname() {
        return questionNickname;
    }

    public void setQuestionNickname(String questionNickname) {
        this.questionNickname = questionNickname;
    }

    public String getAnswerNickname() {
        return answerNickname;
    }

    public void setAnswerNickname(String answerNickname) {
        this.answerNickname = answerNickname;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    /**
     * A positive goldPrice wins. Otherwise a positive amount is converted with the account
     * service's exchange rate, for example amount 5 at rate 10 gives 50. If both are zero or less,
     * the stored goldPrice is returned unchanged.
     */
    public long getGoldPrice() {
        if(goldPrice>0){
            return goldPrice;
        }
        if(amount>0){
            return amount*ServiceHub.getInstance().getAccountService().getExchangeRate();
        }
        return goldPrice;
    }

    public void setGoldPrice(long goldPrice) {
        this.goldPrice = goldPrice;
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }

    public DataUIContent getUc() {
        return uc;
    }

    public void setUc(DataUIContent uc) {
        this.uc = uc;
    }

    /**
     * A message with v 0 counts as old whenever IM_VERSION is positive.
     */
    public boolean isOldImVersion () {
        return v < ImConfig.IM_VERSION;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getVt() {
        return vt;
    }

    public void setVt(int vt) {
        this.vt = vt;
    }

    @Override
    public String toString() {
        // Prints the raw question and goldPrice fields rather than the getter results, and leaves
        // out mic status, reason, price, diamond, amount, uc, pia and several other fields.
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
                ", c='" + c +'\''+
                ", u='" + u + '\'' +
                ", vip='" + vip + '\'' +
                ", vt='" + vt + '\'' +
                '}';
    }

    public DataWritePia getPia() {
        return pia;
    }

    public void setPia(DataWritePia pia) {
        this.pia = pia;
    }
}
