/*
 * Describes the reporting device and app as strings in one object. The constructor fills twelve
 * fields, and the IP, network, launch type and location are added afterwards through setters.
 */
package com.solrino.common.analytics.data;

import com.solrino.base.network.BaseData;

import java.util.Map;

/**
 * The reporting device and app (the event's request_params.ua). Flags are the strings "1" or "0".
 */
public class UA implements BaseData {

    private String app;
    private String dev_id;
    private String model;
    private String platform;
    private String os_version;
    private String app_version;
    private String channel;
    private String channel_material;
    /**
     * These three flags hold "1" or "0" as text rather than booleans; the orientation and login
     * flags can be replaced later through their setters.
     */
    private String is_tablet;
    private String is_orientation;
    private String is_login;
    private String extra;
    /**
     * The ip, network, launch_type and location fields start null and stay so unless their setters
     * are called.
     */
    private String ip;
    private String network;
    private String launch_type;
    /**
     * The setter stores the map it is given, not a copy, so the caller's later changes to that map
     * show up here.
     */
    private Map<String, String> location;

    public UA(String app, String devId, String model, String platform, String osVersion, String appVersion,
              String channel, String channelMaterial, String isTablet, String isOrientation, String isLogin,
              String extra) {
        this.app = app;
        this.dev_id = devId;
        this.model = model;
        this.platform = platform;
        this.os_version = osVersion;
        this.app_version = appVersion;
        this.channel = channel;
        this.channel_material = channelMaterial;
        this.is_tablet = isTablet;
        this.is_orientation = isOrientation;
        this.is_login = isLogin;
        this.extra = extra;
    }

    public void setLocation(Map<String, String> location) {
        this.location = location;
    }

    public void setLaunchType(String launchType) {
        this.launch_type = launchType;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setIsOrientation(String isOrientation) {
        this.is_orientation = isOrientation;
    }

    public void setIsLogin(String isLogin) {
        this.is_login = isLogin;
    }
}
