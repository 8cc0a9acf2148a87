package com.solrino.data.audio;

import com.solrino.base.network.BaseData;

public class DataLocalAudioBlackScene implements BaseData {
    public static class Builder implements BaseData {
        private long activityId;

        public void setActivityId(long activityId) {
            this.activityId = activityId;
        }

        public DataLocalAudioBlackScene build() {
            return null;
        }

        public static String with() {
            return null;
        }
    }
}
