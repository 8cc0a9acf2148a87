/*
 * Maps one server answer about a video material onto read-only fields, with getters for the id,
 * kind, texts, media URLs and size, file names, creator and tags.
 */
package com.solrino.unitydata;

import com.solrino.base.network.BaseData;
import com.solrino.data.home.tag.DataTag;

import java.util.List;

/**
 * A video material (original video, background music or sound track) that short videos are made
 * from, as the server sends it.
 */
public class MaterialResp implements BaseData {

    /**
     * The fields are private, there are no setters and no constructor sets them, so only
     * reflection, such as a reflective JSON parser, fills them.
     */
    private long id;
    private int type;
    private String title;
    private String titleWithNickname;
    private String sourceIntroduce;
    private String coverPic;
    private int referenceCount;
    private String resUrl;
    private int duration;
    private int width;
    private int height;
    private String videoName;
    private String bgmName;
    private String silentVideoName;
    private long createUid;
    private String playUrl;
    /**
     * getTagRespList returns the list held, or null when no value was ever set.
     */
    private List<DataTag> tagRespList;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleWithNickname() {
        return titleWithNickname;
    }

    public String getSourceIntroduce() {
        return sourceIntroduce;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public int getReferenceCount() {
        return referenceCount;
    }

    public String getResUrl() {
        return resUrl;
    }

    public int getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getBgmName() {
        return bgmName;
    }

    public String getSilentVideoName() {
        return silentVideoName;
    }

    public long getCreateUid() {
        return createUid;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public List<DataTag> getTagRespList() {
        return tagRespList;
    }
}
