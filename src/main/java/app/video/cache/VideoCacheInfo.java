/*
 * Serializable record of how much of one video is cached: byte sizes, counts of ts segments,
 * completion, progress, sizes per segment and cached ranges. It also holds display fields for
 * title, speed, play URL and completion ratio. Only the URL is set by the constructor; each other
 * field keeps its Java default until its setter runs. Getters and setters hand map references in
 * and out directly, so changes made through one holder show in the other.
 */
package app.video.cache;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 视频缓存信息
 */

public class VideoCacheInfo implements Serializable {

    /**
     * A fixed serialVersionUID keeps stored copies readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 3817171782413324662L;
    private String url;
    private long cachedSize;//已缓存文件大小
    private int cachedTs;//已缓存的 ts
    private boolean completed;//是否已缓存完成
    private long totalSize;//总文件大小
    private int totalTs;//总ts数量
    private int type;//视频类型
    /**
     * Declared as a plain Map, so serializing this object needs the map passed in to be
     * serializable itself.
     */
    private Map<Integer, Long> tsSizes;//对应的ts大小集合
    private int cacheProgress;//缓存进度

    /**
     * LinkedHashMap keeps entries in insertion order when they are iterated or serialized.
     */
    private LinkedHashMap<Long, Long> cachedRanges;


    public void setTsSizes(Map<Integer, Long> tsSizes) {
        this.tsSizes = tsSizes;
    }

    public void setCachedRanges(LinkedHashMap<Long, Long> cachedRanges) {
        this.cachedRanges = cachedRanges;
    }

    /**
     * With only url set, the numbers start at 0, completed starts false, and the maps start null
     * until their setters are called.
     */
    public VideoCacheInfo(String url){
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getCachedSize() {
        return cachedSize;
    }

    public int getCachedTs() {
        return cachedTs;
    }

    public int getCacheProgress() {
        return cacheProgress;
    }

    public String getTitle() {
        return title;
    }

    public float getSpeed() {
        return speed;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public float getCompletionRatio() {
        return completionRatio;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getTotalTs() {
        return totalTs;
    }

    public Map<Integer, Long> getTsSizes() {
        return tsSizes;
    }

    public LinkedHashMap<Long, Long> getCachedRanges() {
        return cachedRanges;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCachedSize(long cachedSize) {
        this.cachedSize = cachedSize;
    }

    public void setCachedTs(int cachedTs) {
        this.cachedTs = cachedTs;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setCacheProgress(int cacheProgress) {
        this.cacheProgress = cacheProgress;
    }

    @Override
    public String toString() {
        // The summary leaves out the maps, progress and display fields; for example, it prints
        // "VideoCacheInfo[url=...,type=0,isCompleted=false,cachedSize=0,...]" for a fresh object.
        return "VideoCacheInfo[" +
                "url=" + url +
                ",type=" + type +
                ",isCompleted=" + completed +
                ",cachedSize=" + cachedSize +
                ",totalSize=" + totalSize +
                ",cachedTs=" + cachedTs +
                ",totalTs=" + totalTs +
                "]";
    }

    /**
     * Declared after the methods but still ordinary instance fields, defaulting to null or 0.
     */
    private String title;
    private float speed;
    private String playUrl;
    private float completionRatio;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setCompletionRatio(float completionRatio) {
        this.completionRatio = completionRatio;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setTotalTs(int totalTs) {
        this.totalTs = totalTs;
    }
}
