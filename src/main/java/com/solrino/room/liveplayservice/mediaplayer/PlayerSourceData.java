/*
 * Holds what a player needs to open one stream: the url, its protocol constant, a player type,
 * host details, a trace id and request headers. A static helper maps a server protocol code to a
 * PlayerProtocolType.
 */
package com.solrino.room.liveplayservice.mediaplayer;

import com.solrino.base.network.BaseData;

import java.util.Map;

/**
 * @desc This class will be used to play source.
 */
public class PlayerSourceData implements BaseData {
    private String playerUrl;//player source
    private PlayerProtocolType protocolType;//player source type
    private int playerType;

    private String host;
    private String hostIp;
    private String traceId;

    /**
     * Holds the same map reference passed to setHeaders, so later changes the caller makes to that
     * map show here.
     */
    private Map<String, String> headers;

    private String playLandStr;

    public PlayerSourceData() {
    }

    /**
     * Compares against each constant's current code, so 1002 gives FLV_PROTOCOL; any code matching
     * none of the three, such as 0, gives NULL_PROTOCOL.
     */
    public static PlayerProtocolType getPlayerProtocolType(int protocolInt) {
        if (protocolInt == PlayerProtocolType.ARTC_PROTOCOL.getCode()) {
            return PlayerProtocolType.ARTC_PROTOCOL;
        } else if (protocolInt == PlayerProtocolType.FLV_PROTOCOL.getCode()) {
            return PlayerProtocolType.FLV_PROTOCOL;
        } else if (protocolInt == PlayerProtocolType.RTMP_PROTOCOL.getCode()) {
            return PlayerProtocolType.RTMP_PROTOCOL;
        } else {
            return PlayerProtocolType.NULL_PROTOCOL;
        }
    }

    /**
     * Leaves host, hostIp, traceId, headers and playLandStr null until their setters run.
     */
    public PlayerSourceData(String playerUrl, PlayerProtocolType protocolType, int playerType) {
        this.protocolType = protocolType;
        this.playerUrl = playerUrl;
        this.playerType = playerType;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getHost() {
        return host;
    }

    public String getHostIp() {
        return hostIp;
    }

    public String getPlayLandStr() {
        return playLandStr;
    }

    public int getPlayerType() {
        return playerType;
    }

    public String getPlayerUrl() {
        return playerUrl;
    }

    public PlayerProtocolType getProtocolType() {
        return protocolType;
    }

    public String getTraceId() {
        return traceId;
    }

    public boolean isHttpProtocol(){
        return playerUrl.startsWith("https://") || playerUrl.startsWith("http://");
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    public void setPlayLandStr(String playLandStr) {
        this.playLandStr = playLandStr;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setPlayerUrl(String playerUrl) {
        this.playerUrl = playerUrl;
    }

    public void setProtocolType(PlayerProtocolType protocolType) {
        this.protocolType = protocolType;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }
}
