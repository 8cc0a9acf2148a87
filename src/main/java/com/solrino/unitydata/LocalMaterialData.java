/*
 * Holds the local files of an unpacked editor material and the video composed from it as one
 * Serializable object, so it can travel in a Bundle. The editor fills it through the setters, and
 * the publish side reads the id, the size, the composed video path and the cover path back.
 */
package com.solrino.unitydata;

import java.io.Serializable;

/**
 * A material downloaded and unpacked for the video editor (its video, sound track and background
 * music files), and the video composed from it; handed to the publish page in a Bundle.
 */
public class LocalMaterialData implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable while the class stays compatible;
     * changing it makes readers fail on instances written with the old value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Several fields, such as this one and the URLs below, have a setter but no getter here, so
     * toString is the only place in this class that reads them.
     */
    private int type;
    private long materialId;
    private String materialPic;
    private String materialName;
    private String bgmVideoUrl;
    private String silentVideoUrl;
    private String videoWithSoundUrl;
    private String audioUrl;
    private int videoWidth;
    private int videoHeight;
    /**
     * Stays null until the composed video is saved, and the getter returns null until then.
     */
    private String composedVideoPath;
    private String originVideoCoverPath;

    public void setType(int type) {
        this.type = type;
    }

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public void setMaterialPic(String materialPic) {
        this.materialPic = materialPic;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setBgmVideoUrl(String bgmVideoUrl) {
        this.bgmVideoUrl = bgmVideoUrl;
    }

    public void setSilentVideoUrl(String silentVideoUrl) {
        this.silentVideoUrl = silentVideoUrl;
    }

    public void setVideoWithSoundUrl(String videoWithSoundUrl) {
        this.videoWithSoundUrl = videoWithSoundUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public String getComposedVideoPath() {
        return composedVideoPath;
    }

    public void setComposedVideoPath(String composedVideoPath) {
        this.composedVideoPath = composedVideoPath;
    }

    public String getOriginVideoCoverPath() {
        return originVideoCoverPath;
    }

    public void setOriginVideoCoverPath(String originVideoCoverPath) {
        this.originVideoCoverPath = originVideoCoverPath;
    }

    @Override
    public String toString() {
        // Lists every field, including those without a getter, so a logged instance shows all of
        // its state; null strings print as "null".
        return "LocalMaterialData{"
                + "type=" + type
                + ", materialId=" + materialId
                + ", materialPic=" + materialPic
                + ", materialName=" + materialName
                + ", bgmVideoUrl=" + bgmVideoUrl
                + ", silentVideoUrl=" + silentVideoUrl
                + ", videoWithSoundUrl=" + videoWithSoundUrl
                + ", audioUrl=" + audioUrl
                + ", videoWidth=" + videoWidth
                + ", videoHeight=" + videoHeight
                + ", composedVideoPath=" + composedVideoPath
                + ", originVideoCoverPath=" + originVideoCoverPath
                + "}";
    }
}
