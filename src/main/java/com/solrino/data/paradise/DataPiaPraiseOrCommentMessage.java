/*
 * Read-only message record with comment content, copywriter text, two jump urls, picture text and
 * url, a long time and the sending user as DataLogin. Only getters exist.
 */
package com.solrino.data.paradise;

import com.solrino.base.network.BaseData;
import com.solrino.live.network.entity.data.DataLogin;

public class DataPiaPraiseOrCommentMessage implements BaseData {
    private String commentContent;
    private String copywriter;
    private String jumpCommentUrl;
    /**
     * jumpCommentUrl and jumpUrl are separate strings, each returned by its own getter.
     */
    private String jumpUrl;
    private String picText;
    private String picUrl;
    private long time;
    /**
     * User info is held as a full DataLogin object rather than an id.
     */
    private DataLogin userInfo;

    public String getCommentContent() {
        return commentContent;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public String getJumpCommentUrl() {
        return jumpCommentUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getPicText() {
        return picText;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public long getTime() {
        return time;
    }

    public DataLogin getUserInfo() {
        return userInfo;
    }
}
