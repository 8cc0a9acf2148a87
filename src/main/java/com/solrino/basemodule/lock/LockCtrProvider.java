package com.solrino.basemodule.lock;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

/**
 * 锁屏控制器。
 */
public interface LockCtrProvider {
    /**
     * 初始化控制器
     */
    void initView(Context context);

    /**
     * 向控制器初始化业务数据
     */
    void setData(Context context, String data);

    /**
     * 设置锁屏类型
     */
    void setLockStyle(int lockStyle);

    /**
     * 刷新锁屏界面
     */
    void refresh();

    /**
     * 设置锁屏监听器
     */
    void setLockListener(LockCtrProviderListener listener);

    /**
     * 获取锁屏显示的View
     *
     * @return 锁屏的ContentView
     */
    FrameLayout getLockView();

    /**
     * 向控制器呈递屏幕广播
     * 【系统receiver收到广播后该方法会被调用】
     *
     * @param context 广播的context
     * @param intent  广播的Intent
     */
    void handleBroadcast(Context context, Intent intent);

    /**
     * 设置锁屏样式启用状态
     */
    boolean setLockEnabled(int index, boolean value);

    /**
     * 设置锁屏的壁纸
     *
     * @param index 壁纸的索引
     */
    void setWallpaperIndex(int index);

    int[] getTouchPoints();

    /**
     * 是否已经设置了锁屏
     *
     * @return 是否已经设置了锁屏
     */
    boolean isLocked();

    /**
     * 锁屏的类型
     *
     * @return 锁屏的类型
     */
    int getLockType();

    /**
     * 主动显示锁屏
     */
    void showLock();

    /**
     * 主动关闭锁屏
     */
    void hideLock();

    /**
     * 获取锁屏文案
     */
    String getLockText(Context context);

    /**
     * 设置页面名称
     *
     * @param pageName 页面名字
     */
    void setPageName(String pageName);

    /**
     * 设置锁屏页面是否可见
     */
    void setVisible(boolean isVisible);

    /**
     * 释放资源
     */
    void release();

    /**
     * 停止锁屏
     */
    void stopLock();

    void start();

    interface LockCtrProviderListener {

        /**
         * 通知锁屏已准备完毕
         */
        void onPrepared();

        /**
         * 关闭锁屏界面
         */
        void onClose();

        /**
         * 上报事件
         */
        void onReport(String eventName, String pageName, String commonInfo, int point);

        /**
         * 锁屏页面变化了
         */
        void onWallpaperChanged(int index);

        /**
         * 进度条进度
         */
        void onProgress(int current, int total);

        /**
         * 发出事件
         *
         * @param eventId    事件ID
         * @param actionInfo 事件参数
         */
        void onEvent(int eventId, String actionInfo);

        /**
         * 业务页面加载完成
         *
         * @param url 业务Url
         */
        void onPageLoaded(String url);

        /**
         * 获取锁屏Style
         * @return 锁屏Style
         */
        int getLockStyle();
    }
}
