package com.solrino.collect.dev;

import android.content.Context;
import android.view.View;

/**
 * 开发工具接口定义
 */
public interface DevTool {

    /**
     * 获取工具唯一标识，用作注册Key
     * @return 工具唯一Key
     */
    String getKey();

    /**
     * 工具排序（数值大靠前）
     * @return 排序值
     */
    int getOrder();

    /**
     * 判断当前是否可用
     * @param context 上下文
     * @return 是否可用
     */
    boolean isAvailable(Context context);

    /**
     * 创建工具视图
     * @return 工具视图
     */
    View createView(Context context);

    /**
     * 打开工具
     * @param context 上下文
     */
    void open(Context context);
}
