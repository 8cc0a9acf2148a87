/*
 * Holds one authorized user's profile as a plain data object implementing BaseData: the platform
 * user id, the third-party account id with its nickname and avatar, the local nickname and avatar,
 * auth content, introduction, phone, and registration phone, real name and id. Each field has a
 * plain getter and setter with no checks, so any value, including null, is stored as given. The
 * byte constants are the values the source field takes for each login channel. toString writes out
 * all thirteen fields for logging.
 */
package com.solrino.person.authinfo.data;

import com.solrino.base.network.BaseData;

/**
 * 授权用户信息
 */
public class DataAuthInfo implements BaseData {

    /**
     * 授权类型:QQ
     */
    public static final byte LOGIN_TYPE_QQ = 4;
    /**
     * 授权类型:微信
     */
    public static final byte LOGIN_TYPE_WECHAT = 8;
    /**
     * 授权类型:手机号
     */
    public static final byte LOGIN_TYPE_PHONE = 0;
    /**
     * 授权类型:微博
     */
    public static final byte LOGIN_TYPE_WEIBO = 1;
    /**
     * google授权
     */
    public static final byte LOGIN_TYPE_GOOGLE = 22;

    private static final long serialVersionUID = -6574052562798107102L;
    /**
     * A primitive long, so an instance whose id was never set reads as 0 rather than null.
     */
    private long id; //用户Id
    private String outId; //第三方平台id
    private String nickname; //账号昵称
    private String headPortraitUrl; //头图
    private String thirdNickname; //第三方授权名称
    private String thirdHeadPortraitUrl; //第三方授权头像
    private String authContent; //认证信息内容
    /**
     * Holds one of the LOGIN_TYPE_* constants (0 phone, 1 Weibo, 4 QQ, 8 WeChat, 22 Google), but
     * as a boxed Byte it stays null until setSource is called.
     */
    private Byte source; //认证来源,0：手机，4：qq,8:微信，1:新浪微博，22:google
    private String introduction; //简介
    private String cellphone; //手机号
    private String regCellphone; // 注册手机号
    private String regRealName; // 注册真实姓名
    private String regId; // 注册Id

    public String getAuthContent() {
        return authContent;
    }

    public String getCellphone() {
        return cellphone;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public long getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOutId() {
        return outId;
    }

    public String getRegCellphone() {
        return regCellphone;
    }

    public String getRegId() {
        return regId;
    }

    public String getRegRealName() {
        return regRealName;
    }

    /**
     * May return null, so comparing it with a LOGIN_TYPE_* constant through auto-unboxing throws
     * NullPointerException unless null is checked first.
     */
    public Byte getSource() {
        return source;
    }

    public String getThirdHeadPortraitUrl() {
        return thirdHeadPortraitUrl;
    }

    public String getThirdNickname() {
        return thirdNickname;
    }

    public void setAuthContent(String authContent) {
        this.authContent = authContent;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setHeadPortraitUrl(String headPortraitUrl) {
        this.headPortraitUrl = headPortraitUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOutId(String outId) {
        this.outId = outId;
    }

    public void setRegCellphone(String regCellphone) {
        this.regCellphone = regCellphone;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public void setRegRealName(String regRealName) {
        this.regRealName = regRealName;
    }

    public void setSource(Byte source) {
        this.source = source;
    }

    public void setThirdHeadPortraitUrl(String thirdHeadPortraitUrl) {
        this.thirdHeadPortraitUrl = thirdHeadPortraitUrl;
    }

    public void setThirdNickname(String thirdNickname) {
        this.thirdNickname = thirdNickname;
    }

    @Override
    public String toString() {
        // String fields are printed inside single quotes and id and source bare, so a missing
        // nickname shows as nickname='null' while a missing source shows as source=null.
        return "DataAuthInfo{" +
                "id=" + id +
                ", outId='" + outId + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headPortraitUrl='" + headPortraitUrl + '\'' +
                ", thirdNickname='" + thirdNickname + '\'' +
                ", thirdHeadPortraitUrl='" + thirdHeadPortraitUrl + '\'' +
                ", authContent='" + authContent + '\'' +
                ", source=" + source +
                ", introduction='" + introduction + '\'' +
                ", cellphone='" + cellphone + '\'' +
                ", regCellphone='" + regCellphone + '\'' +
                ", regRealName='" + regRealName + '\'' +
                ", regId='" + regId + '\'' +
                '}';
    }
}
