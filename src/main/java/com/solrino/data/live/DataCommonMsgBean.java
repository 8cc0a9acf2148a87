/*
 * Holds a generic live-room message: display text with a text colour, an image link, a schema
 * link, a room id and a list of coloured text segments. All state lives in plain fields set
 * through setters. The room id can also be filled from a string through setRoomIdFromStr, which
 * falls back to zero on bad input. Nested MsgConfig items pair one piece of content with its own
 * colour.
 */
package com.solrino.data.live;

import android.text.TextUtils;

import com.solrino.base.network.BaseData;

import java.util.List;

public class DataCommonMsgBean implements BaseData {
    private String content;
    private String contentTextColor;
    private String imageURL;
    private String schemaURL;
    private long roomId;
    /**
     * Per-segment text and colour entries; this stays null until setMsgConfig is called, and
     * getMsgConfig hands back the same list reference.
     */
    private List<MsgConfig> msgConfigs;

    /**
     * Parses the string as a decimal long, so "123" gives 123. An empty or null string, or text
     * such as "12a", makes parseLong throw; the exception is caught and roomId ends up 0.
     */
    public void setRoomIdFromStr(String roomId) {
        if (TextUtils.isEmpty(roomId)) {
            this.roomId = 0;
        }
        try {
            this.roomId = Long.parseLong(roomId);
        } catch (Exception e) {
            this.roomId = 0L;
        }
    }

    public String getContent() {
        return content;
    }

    public String getContentTextColor() {
        return contentTextColor;
    }

    public String getImageURL() {
        return imageURL;
    }

    public List<MsgConfig> getMsgConfig() {
        return msgConfigs;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getSchemaURL() {
        return schemaURL;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentTextColor(String contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setMsgConfig(List<MsgConfig> msgConfigs) {
        this.msgConfigs = msgConfigs;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setSchemaURL(String schemaURL) {
        this.schemaURL = schemaURL;
    }

    @Override
    public String toString() {
        // roomId is not part of the printed text.
        return "DataCommonMsgBean{" + "content='" + content + '\'' + ", contentTextColor='"
                + contentTextColor + '\'' + ", imageURL='" + imageURL + '\'' + ", schemaURL='"
                + schemaURL + '\'' + ", msgConfigs=" + msgConfigs + '}';
    }

    /**
     * Declared as a non-static inner class, so each instance created in Java code needs an
     * enclosing DataCommonMsgBean.
     */
    public class MsgConfig {
        private String msgColor;
        private String content;

        public String getContent() {
            return content;
        }

        public String getMsgColor() {
            return msgColor;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setMsgColor(String color) {
            msgColor = color;
        }

        @Override
        public String toString() {
            return "MsgConfig{" + "msgColor='" + msgColor + '\'' + ", content='" + content + '\''
                    + '}';
        }
    }
}
