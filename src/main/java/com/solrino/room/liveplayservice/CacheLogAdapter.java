/*
 * Receives log lines through method a of the video cache library's logger interface and passes
 * each tag and message unchanged to AppLogger.common.
 */
package com.solrino.room.liveplayservice;

import app.log.AppLogger;

// 视频缓存库日志转发到应用日志
public class CacheLogAdapter implements com.jeffmony.videocache.a_2 {

    @Override
    public void a(String tag, String msg) {
        AppLogger.common(tag, msg);
    }
}
