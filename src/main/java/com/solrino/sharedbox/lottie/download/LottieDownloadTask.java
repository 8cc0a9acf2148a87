/*
 * Parameters for checking and downloading one type of animation resource. Tasks can be linked
 * through next into a chain, which passes its token along.
 */
package com.solrino.sharedbox.lottie.download;

/**
 * 一类动画资源的检查/下载参数：资源类型、下载目录、优先级。
 * LottieCheckManager 用 next 把各类型串成依次请求的检查链，token 沿链传递。
 */
public class LottieDownloadTask {

    /** 资源下载目录 */
    public String parentDir;

    /** 资源类型 */
    public int resourceType;

    /** 下载优先级，见 TaskInfo.PRIORITY_* */
    public int priority;

    /** 下载上报的默认页面ID */
    public String report;

    /** 请求资源列表用的token */
    public String token;

    /** 检查链中的下一个任务 */
    public LottieDownloadTask next;

    /**
     * Leaves report null. token and next also start null and are set after construction.
     */
    public LottieDownloadTask(String parentDir, int resourceType, int priority) {
        this(parentDir, resourceType, priority, null);
    }

    /**
     * Stores the values as given, with no check on the directory or the priority.
     */
    public LottieDownloadTask(String parentDir, int resourceType, int priority, String report) {
        this.parentDir = parentDir;
        this.resourceType = resourceType;
        this.priority = priority;
        this.report = report;
    }
}
