/*
 * Holds module constants: a debug switch, the publish tag and the package name.
 */
package com.solrino.video;

/**
 * 业务相关配置
 */
public final class VideoModuleConfig {
    public static final boolean DEBUG_MODE = false;
    public static final String PUBLISH_TAG = "publish";
    public static final String MODULE_PACKAGE = "com.solrino.video";
}
