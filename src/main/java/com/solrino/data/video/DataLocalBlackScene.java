/*
 * Carries the parameters for opening a video list: a scene code, a page number, several ids, a
 * keyword, a start position tag and two public boolean switches. Builder writes straight into one
 * instance it owns, and build returns that same instance, so the builder and every built reference
 * share state. After building, only dramaId, videoId and subType can still change through setters;
 * the two booleans stay writable as public fields.
 */
package com.solrino.data.video;

import com.solrino.base.network.BaseData;

/**
 * 进入沉浸式(黑色)视频流时携带的场景: which list the videos come from and where to start.
 * Made through {@link Builder}.
 */
public class DataLocalBlackScene implements BaseData {
    /**
     * Public and mutable, so any holder can flip these after build; both default to false.
     */
    public boolean isReleaseMediaPlayer;
    public boolean isShowSelectSetPanel;
    /**
     * Unset numbers stay 0 and keyword stays null, so readers cannot tell an id of 0 from one
     * never given.
     */
    private int scene;
    private int pageNo;
    private long tagId;
    private long blackAssociatedId;
    private String keyword;
    private long activityId;
    private long partitionId;
    private long dramaId;
    private long videoId;
    private int subType;
    private long currentPositionTag;

    public int getScene() {
        return scene;
    }

    public int getPageNo() {
        return pageNo;
    }

    public long getTagId() {
        return tagId;
    }

    public long getBlackAssociatedId() {
        return blackAssociatedId;
    }

    public String getKeyword() {
        return keyword;
    }

    public long getActivityId() {
        return activityId;
    }

    public long getPartitionId() {
        return partitionId;
    }

    public long getDramaId() {
        return dramaId;
    }

    public long getVideoId() {
        return videoId;
    }

    public int getSubType() {
        return subType;
    }

    /**
     * These three setters let a built scene be pointed at another drama, video or sub type without
     * a new Builder.
     */
    public void setDramaId(long dramaId) {
        this.dramaId = dramaId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public long getCurrentPositionTag() {
        return currentPositionTag;
    }

    public static class Builder {
        /**
         * Created once per Builder, and every setter writes into it directly.
         */
        private final DataLocalBlackScene scene = new DataLocalBlackScene();

        /**
         * The static entry point for a chain, for example
         * Builder.with().setScene(s).setVideoId(v).build(); it is equivalent to new Builder().
         */
        public static Builder with() {
            return new Builder();
        }

        public Builder setScene(int scene) {
            this.scene.scene = scene;
            return this;
        }

        /**
         * Reads the scene code set so far, so code can branch on it before calling build.
         */
        public int getScene() {
            return scene.scene;
        }

        public Builder setPageNo(int pageNo) {
            scene.pageNo = pageNo;
            return this;
        }

        public Builder setTagId(long tagId) {
            scene.tagId = tagId;
            return this;
        }

        public Builder setBlackAssociatedId(long blackAssociatedId) {
            scene.blackAssociatedId = blackAssociatedId;
            return this;
        }

        public Builder setKeyword(String keyword) {
            scene.keyword = keyword;
            return this;
        }

        public Builder setActivityId(long activityId) {
            scene.activityId = activityId;
            return this;
        }

        public Builder setPartitionId(long partitionId) {
            scene.partitionId = partitionId;
            return this;
        }

        public Builder setDramaId(long dramaId) {
            scene.dramaId = dramaId;
            return this;
        }

        public Builder setVideoId(long videoId) {
            scene.videoId = videoId;
            return this;
        }

        public Builder setSubType(int subType) {
            scene.subType = subType;
            return this;
        }

        public Builder setIsReleaseMediaPlayer(boolean isReleaseMediaPlayer) {
            scene.isReleaseMediaPlayer = isReleaseMediaPlayer;
            return this;
        }

        public Builder setIsShowSelectSetPanel(boolean isShowSelectSetPanel) {
            scene.isShowSelectSetPanel = isShowSelectSetPanel;
            return this;
        }

        public Builder setCurrentPositionTag(long currentPositionTag) {
            scene.currentPositionTag = currentPositionTag;
            return this;
        }

        /**
         * Returns the same object on each call rather than a copy. Setters called after build also
         * change the scene already handed out, and two builds yield one shared instance.
         */
        public DataLocalBlackScene build() {
            return scene;
        }
    }
}
