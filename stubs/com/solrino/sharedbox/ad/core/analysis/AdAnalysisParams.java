// Stand-in for the ad core SDK (the app's ad module over the CSJ/Pangle ad network), which no registry serves: the
// values an ad report carries besides the ad itself (who, which content, which business, how it was closed).
// AdAnalytics reads the user, content, business type and close type; the rest are kept as the callers set them.
package com.solrino.sharedbox.ad.core.analysis;

public class AdAnalysisParams {
    private final Number userId;
    private final Number contentId;
    private final Number bizType;
    private Number closeType;
    private final Number jumpType;
    private final Number eventType;
    private final Number roomId;
    private final Number ownerId;
    private final Number authorUid;
    private final Number rootId;
    private final Number rootType;
    private final Number dynamicId;
    private final Number setId;

    private AdAnalysisParams(AdAnalysisParamsBuilder builder) {
        userId = builder.userId;
        contentId = builder.contentId;
        bizType = builder.bizType;
        closeType = builder.closeType;
        jumpType = builder.jumpType;
        eventType = builder.eventType;
        roomId = builder.roomId;
        ownerId = builder.ownerId;
        authorUid = builder.authorUid;
        rootId = builder.rootId;
        rootType = builder.rootType;
        dynamicId = builder.dynamicId;
        setId = builder.setId;
    }

    public Number getUserId() {
        return userId;
    }

    public Number getContentId() {
        return contentId;
    }

    public Number getBizType() {
        return bizType;
    }

    public Number getCloseType() {
        return closeType;
    }

    public void setCloseType(Number closeType) {
        this.closeType = closeType;
    }

    public static class AdAnalysisParamsBuilder {
        private Number userId;
        private Number contentId;
        private Number bizType;
        private Number closeType;
        private Number jumpType;
        private Number eventType;
        private Number roomId;
        private Number ownerId;
        private Number authorUid;
        private Number rootId;
        private Number rootType;
        private Number dynamicId;
        private Number setId;

        public AdAnalysisParamsBuilder setUserId(Number userId) {
            this.userId = userId;
            return this;
        }

        /** The user, under the name some callers use. */
        public AdAnalysisParamsBuilder setUid(Number uid) {
            return setUserId(uid);
        }

        public AdAnalysisParamsBuilder setContentId(Number contentId) {
            this.contentId = contentId;
            return this;
        }

        public AdAnalysisParamsBuilder setBizType(Number bizType) {
            this.bizType = bizType;
            return this;
        }

        public AdAnalysisParamsBuilder setCloseType(Number closeType) {
            this.closeType = closeType;
            return this;
        }

        public AdAnalysisParamsBuilder setJumpType(Number jumpType) {
            this.jumpType = jumpType;
            return this;
        }

        public AdAnalysisParamsBuilder setEventType(Number eventType) {
            this.eventType = eventType;
            return this;
        }

        public AdAnalysisParamsBuilder setRoomId(Number roomId) {
            this.roomId = roomId;
            return this;
        }

        public AdAnalysisParamsBuilder setOwnerId(Number ownerId) {
            this.ownerId = ownerId;
            return this;
        }

        public AdAnalysisParamsBuilder setAuthorUid(Number authorUid) {
            this.authorUid = authorUid;
            return this;
        }

        public AdAnalysisParamsBuilder setRootId(Number rootId) {
            this.rootId = rootId;
            return this;
        }

        public AdAnalysisParamsBuilder setRootType(Number rootType) {
            this.rootType = rootType;
            return this;
        }

        public AdAnalysisParamsBuilder setDynamicId(Number dynamicId) {
            this.dynamicId = dynamicId;
            return this;
        }

        public AdAnalysisParamsBuilder setSetId(Number setId) {
            this.setId = setId;
            return this;
        }

        public AdAnalysisParams build() {
            return new AdAnalysisParams(this);
        }
    }
}
