/*
 * Holds the local directory of a guide resource package, the URL of its zip download and the MD5
 * given for that package.
 */
package com.solrino.gift.guide.bean;

import com.solrino.base.network.BaseData;

public class DataNewbieGuideConfig implements BaseData {
    private String resDirPath;     //资源本地路径
    private String resZipUrl;      //资源zip包下载地址
    private String resMD5;    //资源的MD5

    /**
     * The no-arg constructor leaves all three fields null until the setters run.
     */
    public DataNewbieGuideConfig() {
        super();
    }

    public DataNewbieGuideConfig(String resDirPath, String resZipUrl, String resMD5) {
        this.resDirPath = resDirPath;
        this.resZipUrl = resZipUrl;
        this.resMD5 = resMD5;
    }

    public String getResDirPath() {
        return resDirPath;
    }

    public String getResMD5() {
        return resMD5;
    }

    public String getResZipUrl() {
        return resZipUrl;
    }

    public void setResDirPath(String resDirPath) {
        this.resDirPath = resDirPath;
    }

    public void setResMD5(String resMD5) {
        this.resMD5 = resMD5;
    }

    public void setResZipUrl(String resZipUrl) {
        this.resZipUrl = resZipUrl;
    }

    @Override
    public String toString() {
        // Log output uses the label LiveGuideConfigData and the keys resPath and resUrl, not the
        // class and field names.
        return "LiveGuideConfigData{" +
                "resPath='" + resDirPath + '\'' +
                ", resUrl='" + resZipUrl + '\'' +
                ", resMD5='" + resMD5 + '\'' +
                '}';
    }
}
