package com.solrino.collect.dev;

import android.content.Context;

/**
 * 开发工具辅助工具类
 */
public final class DevToolUtils {
    /**
     * 判断工具在当前环境是否可用
     */
    public static boolean isSupported(DevTool tool, Context context) {
        // 默认所有DevTool在当前环境可用
        return true;
    }
}
