/*
 * Carries one question with the asker's and answerer's names and avatars, its text, and its money
 * amount or gold price. encode and decode convert the url, nickname and content fields in place
 * between raw and percent-encoded text. getGoldPrice derives a price from amount and the account
 * exchange rate when no gold price is stored. A second constructor copies every field from a
 * DataQuestionBean.
 */
package com.solrino.room.network.data;

import android.net.Uri;
import android.text.TextUtils;

import com.solrino.base.network.BaseData;
import com.solrino.data.im.DataIMAvatarDecorFrame;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import account.ServiceHub;

public class DataWriteQuestion implements BaseData {

    /**
     * The url, nickname and content fields may hold raw or percent-encoded text depending on which
     * of encode or decode ran last. The object does not record which state it is in.
     */
    private long questionId;
    private long questionUid;
    private String answerHeadUrl;
    private String answerNickname;
    private String questionNickname;
    private String questionHeadUrl;
    private String content;
    private long amount;
    private long goldPrice;
    private List<DataIMAvatarDecorFrame> avatarFrame;

    /**
     * Leaves ids and prices at 0 and the text fields and frame list at null.
     */
    public DataWriteQuestion() {

    }

    /**
     * Decodes the four url and nickname fields with URLDecoder and the content with Uri.decode.
     * Null or empty fields are skipped, so they stay unchanged.
     */
    public void decode() {
        try {
            if (!TextUtils.isEmpty(answerHeadUrl)) {
                answerHeadUrl = URLDecoder.decode(answerHeadUrl, "UTF-8");
            }
            if (!TextUtils.isEmpty(answerNickname)) {
                answerNickname = URLDecoder.decode(answerNickname, "UTF-8");
            }
            if (!TextUtils.isEmpty(questionHeadUrl)) {
                questionHeadUrl = URLDecoder.decode(questionHeadUrl, "UTF-8");
            }
            if (!TextUtils.isEmpty(questionNickname)) {
                questionNickname = URLDecoder.decode(questionNickname, "UTF-8");
            }
            // URLDecoder turns '+' into a space, whereas Android's Uri.decode leaves '+' as is.
            // This matches encode, where Uri.encode writes a space as %20 rather than '+'.
            if (!TextUtils.isEmpty(content)) {
                content = Uri.decode(content);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors decode field by field. A second call encodes again, for example a space becomes '+'
     * and then %2B, so each encode needs exactly one matching decode.
     */
    public void encode() {
        try {
            if (!TextUtils.isEmpty(answerHeadUrl)) {
                answerHeadUrl = URLEncoder.encode(answerHeadUrl, "UTF-8");
            }
            if (!TextUtils.isEmpty(answerNickname)) {
                answerNickname = URLEncoder.encode(answerNickname, "UTF-8");
            }
            if (!TextUtils.isEmpty(questionHeadUrl)) {
                questionHeadUrl = URLEncoder.encode(questionHeadUrl, "UTF-8");
            }
            if (!TextUtils.isEmpty(questionNickname)) {
                questionNickname = URLEncoder.encode(questionNickname, "UTF-8");
            }
            if (!TextUtils.isEmpty(content)) {
                content = Uri.encode(content);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public long getQuestionId() {
        return questionId;
    }

    public long getQuestionUid() {
        return questionUid;
    }

    public String getAnswerHeadUrl() {
        return answerHeadUrl;
    }

    public String getAnswerNickname() {
        return answerNickname;
    }

    public String getQuestionNickname() {
        return questionNickname;
    }

    public String getQuestionHeadUrl() {
        return questionHeadUrl;
    }

    public String getContent() {
        return content;
    }

    public long getAmount() {
        return amount;
    }

    public List<DataIMAvatarDecorFrame> getAvatarFrame() {
        return avatarFrame;
    }

    /**
     * A positive stored goldPrice wins outright. Otherwise a positive amount is converted.
     * Example: goldPrice 0, amount 5 and a rate of 10 give 50.
     */
    public long getGoldPrice() {
        if (goldPrice > 0) {
            return goldPrice;
        }
        // 未设置金币价格时按金额和汇率换算
        if (amount > 0) {
            // The rate is fetched from the account service on every call, so the result follows
            // later rate changes. The computed value is never stored back into goldPrice.
            return amount * ServiceHub.getInstance().getAccountService().getExchangeRate();
        }
        // Reached only when goldPrice and amount are both 0 or negative, so it returns that
        // non-positive stored value.
        return goldPrice;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setQuestionUid(long questionUid) {
        this.questionUid = questionUid;
    }

    public void setAnswerHeadUrl(String answerHeadUrl) {
        this.answerHeadUrl = answerHeadUrl;
    }

    public void setAnswerNickname(String answerNickname) {
        this.answerNickname = answerNickname;
    }

    public void setQuestionNickname(String questionNickname) {
        this.questionNickname = questionNickname;
    }

    public void setQuestionHeadUrl(String questionHeadUrl) {
        this.questionHeadUrl = questionHeadUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setAvatarFrame(List<DataIMAvatarDecorFrame> avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    /**
     * Takes an int and widens it into the long field. Values above the int range cannot be set
     * through this method.
     */
    public void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    /**
     * Prints the stored goldPrice, not the value getGoldPrice would derive. questionHeadUrl and
     * avatarFrame are not included.
     */
    @Override
    public String toString() {
        return "DataWriteQuestion{" +
                "questionId=" + questionId +
                ", questionUid=" + questionUid +
                ", answerHeadUrl='" + answerHeadUrl + '\'' +
                ", answerNickname='" + answerNickname + '\'' +
                ", questionNickname='" + questionNickname + '\'' +
                ", content='" + content + '\'' +
                ", amount=" + amount +
                ", goldPrice=" + goldPrice +
                '}';
    }

    /**
     * Copies each field from the bean exactly as it returns it, including a goldPrice of 0, so
     * getGoldPrice still falls back to amount afterwards. A null bean throws NullPointerException
     * at the first read.
     */
    public DataWriteQuestion(DataQuestionBean dataPrivateChat) {
        this.questionId = dataPrivateChat.getQuestionId();
        this.questionUid = dataPrivateChat.getQuestionUid();
        this.answerHeadUrl = dataPrivateChat.getAnswerHeadUrl();
        this.answerNickname = dataPrivateChat.getAnswerNickname();
        this.questionNickname = dataPrivateChat.getQuestionNickname();
        this.questionHeadUrl = dataPrivateChat.getQuestionHeadUrl();
        this.content = dataPrivateChat.getContent();
        this.amount = dataPrivateChat.getAmount();
        this.goldPrice = dataPrivateChat.getGoldPrice();
        this.avatarFrame = dataPrivateChat.getAvatarFrame();
    }
}
