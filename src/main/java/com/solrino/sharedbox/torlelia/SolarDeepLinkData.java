package com.solrino.sharedbox.torlelia;

/**
 * The attribution of a deep link that opened the app: its channel, its tracking link id and
 * campaign, and the app scheme it leads to.
 */
public class SolarDeepLinkData {

    private final String channelId;
    private final String channelName;
    private final String turlid;
    private final String urlScheme;
    private final String turlCampaignName;

    public SolarDeepLinkData(String channelId, String channelName, String turlid, String urlScheme,
                             String turlCampaignName) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.turlid = turlid;
        this.urlScheme = urlScheme;
        this.turlCampaignName = turlCampaignName;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getTurlid() {
        return turlid;
    }

    public String getUrlScheme() {
        return urlScheme;
    }

    public String getTurlCampaignName() {
        return turlCampaignName;
    }
}
