package com.solrino.radio.network.data;

import com.solrino.base.network.BaseData;

/**
 * A danmaku style: its colours (wordColor may hold several comma-separated colours for a
 * gradient), bubble pictures and size, its kind (default, member, activity or topic) and, for
 * styles that must be obtained, whether it was obtained and the texts of the obtain entry.
 */
public class DataDmStyle implements BaseData {

    /** Values of type. */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_MEMBER = 1;
    public static final int TYPE_ACTIVE = 2;
    public static final int TYPE_TOPIC = 3;

    private long id;
    private String name;
    private int type;
    private String wordColor;
    private String bgColor;
    private String leftPic;
    private String rightPic;
    private int width;
    private int height;
    private int isObtain;
    private long offlineTime;
    private String obtainText;
    private String obtainTextImg;
    private int obtainTextImgWidth;
    private int obtainTextImgHeight;
    // The bubble (pendant) drawn behind a danmaku of this style; 0 for none.
    private long pendantId;
    // Route a tap on a topic (suit) style or its tips opens.
    private String scheme;
    // The suit a topic style belongs to; reported as taozhuangid.
    private long topicId;

    public long getPendantId() {
        return pendantId;
    }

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

    public int getType() {
        return type;
    }

    public boolean isDefaultStyle() {
        return type == TYPE_DEFAULT;
    }

    public boolean isMemberType() {
        return type == TYPE_MEMBER;
    }

    public boolean isActiveType() {
        return type == TYPE_ACTIVE;
    }

    public boolean isTopicType() {
        return type == TYPE_TOPIC;
    }

    public String getWordColor() {
        return wordColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getLeftPic() {
        return leftPic;
    }

    public String getRightPic() {
        return rightPic;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** 1 when the account has obtained the style. */
    public int getIsObtain() {
        return isObtain;
    }

    public boolean isActiveGet() {
        return isObtain == 1;
    }

    public long getOfflineTime() {
        return offlineTime;
    }

    public String getObtainText() {
        return obtainText;
    }

    public String getObtainTextImg() {
        return obtainTextImg;
    }

    public int getObtainTextImgWidth() {
        return obtainTextImgWidth;
    }

    public int getObtainTextImgHeight() {
        return obtainTextImgHeight;
    }

    public String getScheme() {
        return scheme;
    }

    public long getTopicId() {
        return topicId;
    }
}
