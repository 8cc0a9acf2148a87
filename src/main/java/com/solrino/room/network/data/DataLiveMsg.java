/*
 * Carries one live-room message: room and owner ids, a bizType, a relative time and the message
 * body kept as a raw JSON string. The body is parsed into a DataLiveMsgContent anew on each
 * getContent or getContentUrlDecoded call, never cached. A parse failure is logged and reported
 * with the raw string, and an empty content object is returned in its place.
 */
package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.base.utils.GsonUtil;
import com.solrino.live.network.entity.data.DataLogin;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.appinit.AppResources;
import app.log.AppLogger;

import java.net.URLDecoder;

public class DataLiveMsg implements BaseData {

    public static final String TAG = "DataLiveMsg";

    public long roomId;
    public long ownerUid;
    public int bizType;
    public long relativeTime;
    private String content;

    //------------ BizType --------------
    public static final int ROOM_INFO = -2;
    /**
     * The BizType values below are single bits, so a combination such as IMAGE_QUESTION (1 | 2 =
     * 3) is tested with &; ALL is -1, which has every bit set.
     */
    public static final int ALL = -1;
    public static final int IMAGE = 1;
    public static final int QUESTION = 1 << 1;
    public static final int IMAGE_QUESTION = QUESTION | IMAGE;
    public static final int COMMENT = 1 << 2;
    public static final int HEAD = 1 << 4;
    public static final int MIC = 1 << 3;
    public static final int MIC_AND_QUESTION = 1 << 5;
    public static final int MIC_AND_PIC = 1 << 6;
    public static final int HOST_PLAY_SHORT_VIDEO = 1 << 7; //主播播放短视频
    public static final int GIFT = 1 << 8;
    public static final int GO_WALL = 1 << 9;
    public static final int PIA = 1 << 10;

    public DataLiveMsgContent getContent() {
        DataLiveMsgContent content;
        try {
            content = GsonUtil.fromJson(this.content, DataLiveMsgContent.class);
            // A null from fromJson makes this line throw, which the catch turns into an empty
            // content object, so getContent never returns null.
            content.decodeUc();
        } catch (Throwable e) {
            content = new DataLiveMsgContent();
            dealParseException(e);
        }
        return content;
    }

    public String getContentString() {
        return content;
    }

    public DataLiveMsgContent getContentUrlDecoded() {
        DataLiveMsgContent content;
        try {
            // URL-decodes the string as UTF-8 before parsing and, unlike getContent, does not call
            // decodeUc.
            content = GsonUtil.fromJson(URLDecoder.decode(this.content, "UTF-8"), DataLiveMsgContent.class);
        } catch (Throwable e) {
            content = new DataLiveMsgContent();
            dealParseException(e);
        }
        return content;
    }

    /**
     * Logs and reports the raw content string rather than the exception text; uid is 0 when no
     * account is available.
     */
    private void dealParseException(Throwable e) {
        AppLogger.common(TAG, "dealParseException:" + content, e);
        DataLogin account = ServiceHub.getInstance().getAccountService().getAccount();
        long uid = (account == null ? 0 : account.getUid());
        AnalyticsUtil.logEventDetail(AppResources.getInstance().getContext(), "android_datalivemsg_json_exception", uid + " " + content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "DataLiveMsg{" +
                "roomId=" + roomId +
                ", ownerUid=" + ownerUid +
                ", bizType=" + bizType +
                ", relativeTime=" + relativeTime +
                ", content=" + content +
                '}';
    }
}
