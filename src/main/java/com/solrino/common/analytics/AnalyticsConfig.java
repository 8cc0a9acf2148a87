/*
 * Holds the settings that AnalyticsManager reads and passes to its worker: a batch-size threshold
 * for cached events, whether events are reported singly or in batches, a page name, an orientation
 * and a CallCreator. The static fields hold process-wide defaults. AnalyticsApi passes
 * defaultPagePath to both of its upload calls.
 */
package com.solrino.common.analytics;

public class AnalyticsConfig {

    /**
     * 单条上报
     */
    public final static int REPORT_SINGLE = 1;
    /**
     * 批量上报
     */
    public final static int REPORT_BATCH = 2;

    /**
     * 默认的页面名称
     */
    public static String defaultPageName = "";
    /**
     * 默认的路径
     */
    public static String defaultPagePath = "index/index";
    public static boolean enabled;
    /**
     * 上报页面名称
     */
    private String pageName;
    /**
     * 上报方向，默认0
     */
    private String orientation = "0";
    /**
     * 数据批量上报的大小阈值
     */
    private int cacheLimit;
    /**
     * Holds REPORT_SINGLE (1) or REPORT_BATCH (2). AnalyticsManager.switchReportType toggles it,
     * and any value other than 1 toggles to 1.
     */
    private int reportType;
    private CallCreator storage;

    public AnalyticsConfig() {
        // The no-argument form gives a cache threshold of 10 with batch reporting. The orientation
        // keeps its field default of "0".
        this(10);
    }

    public AnalyticsConfig(int cacheLimit) {
        this.cacheLimit = cacheLimit;
        this.reportType = REPORT_BATCH;
    }

    public String getPageName() {
        return pageName;
    }

    public String getOrientation() {
        return orientation;
    }

    public int getCacheLimit() {
        return cacheLimit;
    }

    public CallCreator getStorage() {
        return storage;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setCacheLimit(int cacheLimit) {
        this.cacheLimit = cacheLimit;
    }

    public void setStorage(CallCreator storage) {
        this.storage = storage;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    @Override
    public String toString() {
        // Only the cache limit and the report type appear in the text. Page name, orientation and
        // storage are left out.
        return "AnalyticsConfig{" +
                "mCacheLimit=" + cacheLimit +
                ", reportType=" + reportType +
                '}';
    }
}
