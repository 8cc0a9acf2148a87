package com.solrino.data.video;

import com.solrino.base.network.BaseData;

public class DataLocalBlackScene implements BaseData {
    public boolean isReleaseMediaPlayer;
    private long activityId;
    private long blackAssociatedId;
    private long dramaId;
    private String keyword;
    private int pageNo;
    private long partitionId;
    private int scene;
    private long tagId;
    private long videoId;

    public long getActivityId() {
        return activityId;
    }

    public long getBlackAssociatedId() {
        return blackAssociatedId;
    }

    public long getDramaId() {
        return dramaId;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getPageNo() {
        return pageNo;
    }

    public long getPartitionId() {
        return partitionId;
    }

    public int getScene() {
        return scene;
    }

    public long getTagId() {
        return tagId;
    }

    public long getVideoId() {
        return videoId;
    }

    public static class Builder implements BaseData {
        private Object activityId;
        private Object blackAssociatedId;
        private Object currentPositionTag;
        private Object dramaId;
        private int scene;

        public void setActivityId(Object activityId) {
            this.activityId = activityId;
        }

        public void setBlackAssociatedId(Object blackAssociatedId) {
            this.blackAssociatedId = blackAssociatedId;
        }

        public void setCurrentPositionTag(Object currentPositionTag) {
            this.currentPositionTag = currentPositionTag;
        }

        public void setDramaId(Object dramaId) {
            this.dramaId = dramaId;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        public DataLocalBlackScene build() {
            return null;
        }

        public static String with() {
            return null;
        }
    }
}
