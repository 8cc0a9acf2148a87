package com.solrino.collect.dbdownload;

/**
 * A finished download of a radio set as read back from the download table: the audio file, the
 * danmaku xml, the set json, the stored set object, the background xml and resource, and the
 * row id.
 */
public class DownloadTask {

    private final String audioPath;
    private final String danmuPath;
    private final String jsonPath;
    private final Object extraObject;
    private final String backgroundXmlPath;
    private final String backgroundResPath;
    private final long downloadId;

    public DownloadTask(String audioPath, String danmuPath, String jsonPath, Object extraObject,
            String backgroundXmlPath, String backgroundResPath, long downloadId) {
        this.audioPath = audioPath;
        this.danmuPath = danmuPath;
        this.jsonPath = jsonPath;
        this.extraObject = extraObject;
        this.backgroundXmlPath = backgroundXmlPath;
        this.backgroundResPath = backgroundResPath;
        this.downloadId = downloadId;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public String getDanmuPath() {
        return danmuPath;
    }

    public String getJsonPath() {
        return jsonPath;
    }

    public Object getExtraObject() {
        return extraObject;
    }

    public String getBackgroundXmlPath() {
        return backgroundXmlPath;
    }

    public String getBackgroundResPath() {
        return backgroundResPath;
    }

    public long getDownloadId() {
        return downloadId;
    }

    // The callers read the same fields under these names too.
    public String getLocalPath() {
        return audioPath;
    }

    public String getUrl() {
        return audioPath;
    }

    public String getLocalJsonPath() {
        return jsonPath;
    }

    public String getDanmuLocalPath() {
        return danmuPath;
    }

    public Object getData() {
        return extraObject;
    }

    public Object getResult() {
        return extraObject;
    }
}
