/*
 * Parcelable command object that carries a request to the playback module. radioAction holds one
 * of the ACTION_ codes: the 1000s control playback and state, and the 2000s open pages. The public
 * fields carry whatever parameters that action needs. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order and types, and CREATOR rebuilds instances from
 * that stream. isToastTips and resumeFlag are not parceled, so they arrive at their defaults.
 */
package com.solrino.radio.play.forground;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrino.data.login.LoginGuideParamModel;

import java.io.Serializable;

/**
 * 播放模块对外action
 */
public class RadioPlayAction implements Parcelable {
    /**
     * Codes from 1000 up cover playback control, settings and state changes; receivers compare
     * radioAction against these constants.
     */
    public static final int ACTION_PLAY = 1000;
    public static final int ACTION_PAUSE = 1001;
    public static final int ACTION_STOP = 1002;
    public static final int ACTION_NEXT = 1003;//下一集
    public static final int ACTION_PREVIOUS = 1004;//上一集
    public static final int ACTION_SEEK = 1005;
    public static final int ACTION_SPEED = 1006;
    public static final int ACTION_QUALITY = 1007;
    public static final int ACTION_MODE = 1008;// 播放模式
    public static final int ACTION_SET_TIMER = 1009;
    public static final int ACTION_TOGGLE_CAPTION = 1010;//台词相关开关

    // 是否为自动购买切换
    public static final int ACTION_AUTO_BUY = 1011;
    public static final int ACTION_VOICE_LIST = 1012;

    //显示加载loading
    public static final int ACTION_SHOW_LOADING = 1013;
    //隐藏加载loading
    public static final int ACTION_HIDE_LOADING = 1014;
    public static final int ACTION_LOGIN = 1015;

    /**
     * 会员特权
     */
    public static final int ACTION_VIP = 1016;
    /**
     * 订阅
     */
    public static final int ACTION_SUBSCRIBE = 1017;

    /**
     * 下载
     */
    public static final int ACTION_DOWNLOAD = 1018;

    /**
     * 分享
     */
    public static final int ACTION_SHARE = 1019;

    /** 评论 */
    public static final int ACTION_COMMENT = 1020;

    /** 打赏 */
    public static final int ACTION_REWARD = 1021;

    /** 关注 */
    public static final int ACTION_FOLLOW = 1022;

    /** 更新语音 */
    public static final int ACTION_UPDATE_VOICE = 1023;

    /** 查询播放相关 */
    public static final int ACTION_QUERY_PLAY = 1024;

    /**
     * 刷新列表
     */
    public static final int ACTION_REFRESH = 1025;

    /**
     * Codes from 2001 up request opening a page or dialog.
     */
    public static final int ACTION_OPEN_PLAYER = 2001;
    public static final int ACTION_OPEN_LIST = 2002;
    public static final int ACTION_OPEN_DETAIL = 2003;
    // open role dialog
    public static final int ACTION_OPEN_ROLE = 2004;

    // 广告相关
    public static final int ACTION_OPEN_AD = 2005;

    // 打开选集页
    public static final int ACTION_OPEN_SET = 2006;

    /**
     * 打开购买页面
     */
    public static final int ACTION_OPEN_RECHARGE = 2007;

    /**
     * 打开付费页面
     */
    public static final int ACTION_OPEN_PAY = 2008;

    /**
     * 打开字幕设置页面
     */
    public static final int ACTION_OPEN_CAPTION = 2009;

    /**
     * 打开音色的弹窗的action
     */
    public static final int ACTION_OPEN_VOICE = 2010;

    /**
     * 打开播放器中的分享
     */
    public static final int ACTION_OPEN_SHARE = 2011;

    /**
     * 个人页
     */
    public static final int ACTION_OPEN_PROFILE = 2012;

    public static final int ACTION_OPEN_CATEGORY = 2013;

    /**
     * 搜索
     */
    public static final int ACTION_OPEN_SEARCH = 2014;
    /**
     * 历史记录
     */
    public static final int ACTION_OPEN_HISTORY = 2015;
    /**
     * 收藏
     */
    public static final int ACTION_OPEN_COLLECT = 2016;
    /**
     * 消息
     */
    public static final int ACTION_OPEN_MESSAGE = 2017;
    /**
     * 设置
     */
    public static final int ACTION_OPEN_SETTINGS = 2018;

    /**
     * 意见反馈
     */
    public static final int ACTION_OPEN_FEEDBACK = 2019;

    /**
     * 帮助与客服
     */
    public static final int ACTION_OPEN_HELP = 2020;

    /**
     * 关于我们
     */
    public static final int ACTION_OPEN_ABOUT = 2021;

    /**
     * 打开登录导流页面
     */
    public static final int ACTION_OPEN_LOGIN_GUIDE = 2023;
    /**
     * 打开会员导流页面
     */
    public static final int ACTION_OPEN_VIP_GUIDE = 2024;

    /**
     * Set to one of the ACTION_ codes; the no-arg constructor leaves it 0, which matches none of
     * them.
     */
    public int radioAction;
    /**
     * Not written to the parcel, so an unparceled copy always has false.
     */
    public boolean isToastTips;
    public float speed;
    /**
     * New instances start with quality 2 and mode 0. A parcel round trip carries whatever value
     * was set.
     */
    public int quality = 2;
    public int mode = 0;
    public long radioId;//电台详情id
    public long setId;//剧集集数id
    public int pauseSource;//暂停时来源
    public int pauseDuration;// 暂停时长
    public int pauseCount;// 暂停次数
    public int captionStyle;// 字幕样式
    public String trackValue;//上报数据遍历字段
    public int trackType;//数据上报埋点类型
    public int isLogin;// 登录状态
    public int isKVip;// 是否是k会员
    public int isNeedPlay;// 是否需要直接播放

    public int sourceType;
    public int loginFrom;// 登录来源

    public String extraJson;
    public String extraTag;

    public int isDeskCaptionSwitch;// 桌面字幕开关

    public int remainAutoBuyTime;
    public int isAutoBuySwitch;
    // 语音相关
    public String voiceId;
    public int voiceDuration;
    public int voiceCount;
    public int voiceIndex;

    public int isUpdateVoice;

    public int isAutoQueryCanPlay;

    /**
     * Travels through writeSerializable rather than as a Parcelable.
     */
    public LoginGuideParamModel loginGuideParam;// 登录引导model

    public RadioPlayAction() {
    }

    public RadioPlayAction(int action) {
        radioAction = action;
    }


    @Override
    public String toString() {
        return "RadioPlayAction{" +
            "radioAction=" + radioAction +
            ", isToastTips=" + isToastTips +
            ", speed=" + speed +
            ", quality=" + quality +
            ", mode=" + mode +
            ", radioId=" + radioId +
            ", setId=" + setId +
            ", pauseSource='" + pauseSource +
            ", trackValue='" + trackValue +
            ", token='" + token +
            ", isLogin=" + isLogin +
            ", isKVip=" + isKVip +
            ", uid=" + uid +
            ", isNeedPlay=" + isNeedPlay +
            ", isDeskCaptionSwitch=" + isDeskCaptionSwitch +
            ", remainAutoBuyTime=" + remainAutoBuyTime +
            ", isAutoBuySwitch=" + isAutoBuySwitch +
            ", isShowOrHideLoading=" + isShowOrHideLoading +
            ", isUpdateVoice=" + isUpdateVoice +
            ", isAutoQueryCanPlay=" + isAutoQueryCanPlay +
            ", voiceListChangedAction=" + voiceListChangedAction +
            ", loginGuideParam=" + loginGuideParam +
            '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String token;//用户token
    public long uid;//用户id

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout. The constructor below reads the same sequence, so
        // any field added here must be read at the same position there. Note that mode comes
        // before quality in both.
        dest.writeInt(this.radioAction);
        dest.writeFloat(this.speed);
        dest.writeInt(this.mode);
        dest.writeInt(this.quality);
        dest.writeLong(this.radioId);
        dest.writeLong(this.setId);
        dest.writeInt(this.pauseSource);
        dest.writeInt(this.pauseDuration);
        dest.writeInt(this.pauseCount);
        dest.writeString(this.trackValue);
        dest.writeInt(this.trackType);
        dest.writeString(this.token);
        dest.writeInt(this.isLogin);
        dest.writeInt(this.isKVip);
        dest.writeLong(this.uid);
        dest.writeInt(this.isNeedPlay);
        dest.writeInt(this.sourceType);
        dest.writeString(this.extraJson);
        dest.writeString(this.extraTag);
        dest.writeInt(captionStyle);
        dest.writeInt(isDeskCaptionSwitch);
        dest.writeInt(this.remainAutoBuyTime);
        dest.writeInt(this.isAutoBuySwitch);
        dest.writeInt(this.isShowOrHideLoading);
        dest.writeInt(this.loadingType);
        dest.writeString(this.voiceId);
        dest.writeInt(this.voiceDuration);
        dest.writeInt(this.voiceCount);
        dest.writeInt(this.voiceIndex);
        dest.writeInt(this.isUpdateVoice);
        dest.writeInt(this.isAutoQueryCanPlay);
        dest.writeInt(this.voiceListChangedAction);
        // A null model writes null, which the reader turns back into a null field.
        dest.writeSerializable(this.loginGuideParam);
        dest.writeInt(this.loginFrom);
        dest.writeInt(this.extraFlag);
    }

    /**
     * Not written to the parcel; an unparceled copy always has 0.
     */
    public int resumeFlag;

    public int extraFlag;

    /**
     * Each read mirrors one write above. A type or order mismatch would shift every later field
     * into the wrong member.
     */
    protected RadioPlayAction(Parcel in) {
        this.radioAction = in.readInt();
        this.speed = in.readFloat();
        this.mode = in.readInt();
        this.quality = in.readInt();
        this.radioId = in.readLong();
        this.setId = in.readLong();
        this.pauseSource = in.readInt();
        this.pauseDuration = in.readInt();
        this.pauseCount = in.readInt();
        this.trackValue = in.readString();
        this.trackType = in.readInt();
        this.token = in.readString();
        this.isLogin = in.readInt();
        this.isKVip = in.readInt();
        this.uid = in.readLong();
        this.isNeedPlay = in.readInt();
        this.sourceType = in.readInt();
        this.extraJson = in.readString();
        this.extraTag = in.readString();
        this.captionStyle = in.readInt();
        this.isDeskCaptionSwitch = in.readInt();
        this.remainAutoBuyTime = in.readInt();
        this.isAutoBuySwitch = in.readInt();
        this.isShowOrHideLoading = in.readInt();
        this.loadingType = in.readInt();
        this.voiceId = in.readString();
        this.voiceDuration = in.readInt();
        this.voiceCount = in.readInt();
        this.voiceIndex = in.readInt();
        this.isUpdateVoice = in.readInt();
        this.isAutoQueryCanPlay = in.readInt();
        this.voiceListChangedAction = in.readInt();
        // Only a LoginGuideParamModel is kept; null or any other type leaves loginGuideParam null.
        Serializable serializable = in.readSerializable();
        if (serializable instanceof LoginGuideParamModel) {
            this.loginGuideParam = (LoginGuideParamModel) serializable;
        }
        this.loginFrom = in.readInt();
        this.extraFlag = in.readInt();
    }

    // 是否显示或者隐藏loading
    public int isShowOrHideLoading;
    public int loadingType;

    public int voiceListChangedAction;

    /**
     * Required for Parcelable. createFromParcel delegates to the protected constructor, and
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<RadioPlayAction> CREATOR = new Creator<RadioPlayAction>() {
        @Override
        public RadioPlayAction createFromParcel(Parcel source) {
            return new RadioPlayAction(source);
        }

        @Override
        public RadioPlayAction[] newArray(int size) {
            return new RadioPlayAction[size];
        }
    };
}
