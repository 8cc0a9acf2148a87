// Stand-in for the ad core SDK (the app's ad module over the CSJ/Pangle ad network), which no registry serves: no ad
// service is rebuilt. AdManager is never given an SDK or a factory here, so loadAd answers no loader and the callers
// take their "no ad" path.
package com.solrino.sharedbox.ad.core;

import java.util.List;

/** What an ad load asks for: slot code, position, size, count, timeout, and the reward settings of reward videos. */
public class AdRequest {
    private final String code;
    private final AdPosition position;
    private final AdLoadType loadType;
    private final AdSize size;
    private final AdExpressSize expressSize;
    private final int count;
    private final int timeout;
    private final Object flag;
    private final List<Integer> insertPositions;
    private final int carouselInterval;
    private final boolean skipEnabled;
    private final int rewardCount;
    private final String rewardName;
    private final String extra;
    private final String analysisParams;
    private final int mode;

    private AdRequest(AdRequestBuilder builder) {
        code = builder.code;
        position = builder.position;
        loadType = builder.loadType;
        size = builder.size;
        expressSize = builder.expressSize;
        count = builder.count;
        timeout = builder.timeout;
        flag = builder.flag;
        insertPositions = builder.insertPositions;
        carouselInterval = builder.carouselInterval;
        skipEnabled = builder.skipEnabled;
        rewardCount = builder.rewardCount;
        rewardName = builder.rewardName;
        extra = builder.extra;
        analysisParams = builder.analysisParams;
        mode = builder.mode;
    }

    public String getCode() {
        return code;
    }

    public AdPosition getPosition() {
        return position;
    }

    public AdLoadType getLoadType() {
        return loadType;
    }

    public AdSize getSize() {
        return size;
    }

    public AdExpressSize getExpressSize() {
        return expressSize;
    }

    public int getCount() {
        return count;
    }

    public int getTimeout() {
        return timeout;
    }

    public Object getFlag() {
        return flag;
    }

    public List<Integer> getInsertPositions() {
        return insertPositions;
    }

    public int getCarouselInterval() {
        return carouselInterval;
    }

    public boolean isSkipEnabled() {
        return skipEnabled;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getExtra() {
        return extra;
    }

    public String getAnalysisParams() {
        return analysisParams;
    }

    /** The render mode the caller asks for (the feed asks for 1). */
    public int getMode() {
        return mode;
    }

    public static class AdRequestBuilder {
        private String code = "";
        private AdPosition position;
        private AdLoadType loadType = AdLoadType.LOAD;
        private AdSize size;
        private AdExpressSize expressSize;
        private int count = 1;
        private int timeout;
        private Object flag;
        private List<Integer> insertPositions;
        private int carouselInterval;
        private boolean skipEnabled;
        private int rewardCount;
        private String rewardName;
        private String extra;
        private String analysisParams;
        private int mode;

        public AdRequestBuilder setCode(String code) {
            this.code = code;
            return this;
        }

        public AdRequestBuilder setCodeId(String code) {
            return setCode(code);
        }

        public AdRequestBuilder adId(String code) {
            return setCode(code);
        }

        public AdRequestBuilder setPosition(AdPosition position) {
            this.position = position;
            return this;
        }

        public AdRequestBuilder setAdPosition(AdPosition position) {
            return setPosition(position);
        }

        public AdRequestBuilder position(AdPosition position) {
            return setPosition(position);
        }

        public AdRequestBuilder setLoadType(AdLoadType loadType) {
            this.loadType = loadType;
            return this;
        }

        public AdRequestBuilder loadType(AdLoadType loadType) {
            return setLoadType(loadType);
        }

        public AdRequestBuilder setSize(AdSize size) {
            this.size = size;
            return this;
        }

        public AdRequestBuilder setAdSize(AdSize size) {
            return setSize(size);
        }

        public AdRequestBuilder setExpressSize(AdExpressSize expressSize) {
            this.expressSize = expressSize;
            return this;
        }

        public AdRequestBuilder setDpSize(AdDpSize dpSize) {
            return setExpressSize(dpSize);
        }

        public AdRequestBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        public AdRequestBuilder setAdCount(int count) {
            return setCount(count);
        }

        public AdRequestBuilder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public AdRequestBuilder setFlag(Object flag) {
            this.flag = flag;
            return this;
        }

        public AdRequestBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public AdRequestBuilder setInsertPositions(List<Integer> insertPositions) {
            this.insertPositions = insertPositions;
            return this;
        }

        public AdRequestBuilder setCarouselInterval(int carouselInterval) {
            this.carouselInterval = carouselInterval;
            return this;
        }

        public AdRequestBuilder setSkipEnabled(boolean skipEnabled) {
            this.skipEnabled = skipEnabled;
            return this;
        }

        public AdRequestBuilder rewardCount(int rewardCount) {
            this.rewardCount = rewardCount;
            return this;
        }

        public AdRequestBuilder rewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        public AdRequestBuilder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public AdRequestBuilder analysisParams(String analysisParams) {
            this.analysisParams = analysisParams;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
