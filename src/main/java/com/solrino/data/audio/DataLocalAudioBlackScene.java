/*
 * Fields have getters only, so Builder is the sole way to set them; a value never set stays 0.
 */
package com.solrino.data.audio;

import com.solrino.base.network.BaseData;

/**
 * 进入沉浸式音频流时携带的场景: the audio to start from and the list it belongs to.
 * Made through {@link Builder}.
 */
public class DataLocalAudioBlackScene implements BaseData {
    private long audioId;
    private long blackAssociatedId;
    private int scenario;
    private long tag;
    private long activityId;

    public long getAudioId() {
        return audioId;
    }

    public long getBlackAssociatedId() {
        return blackAssociatedId;
    }

    public int getScenario() {
        return scenario;
    }

    public long getTag() {
        return tag;
    }

    public long getActivityId() {
        return activityId;
    }

    public static class Builder {
        /**
         * One instance per Builder; build() returns this same object, so setters called after
         * build() change the object already handed out, and a second build() returns it again.
         */
        private final DataLocalAudioBlackScene scene = new DataLocalAudioBlackScene();

        /**
         * Same as new Builder(); the setters return the builder so calls can be chained.
         */
        public static Builder with() {
            return new Builder();
        }

        public Builder setAudioId(long audioId) {
            scene.audioId = audioId;
            return this;
        }

        public Builder setBlackAssociatedId(long blackAssociatedId) {
            scene.blackAssociatedId = blackAssociatedId;
            return this;
        }

        public Builder setScenario(int scenario) {
            scene.scenario = scenario;
            return this;
        }

        public Builder setTag(long tag) {
            scene.tag = tag;
            return this;
        }

        public Builder setActivityId(long activityId) {
            scene.activityId = activityId;
            return this;
        }

        public DataLocalAudioBlackScene build() {
            return scene;
        }
    }
}
