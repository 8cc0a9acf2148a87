/*
 * Describes a face-making pendant asset: per-platform file names, supported gender and user count,
 * minimum engine version, preview size and a JSON protocol string. The protocolNew string is
 * parsed lazily into a cached DataProtocol, and getModelData copies that module's blendshapes,
 * components, pose and bone weights into a fresh PartStyleData.
 */
package com.solrino.base.bean.data;

import com.solrino.base.bean.data.facedata.PartStyleData;
import com.solrino.base.utils.JsonUtils;

import java.lang.reflect.Type;

public class DataMakeFacePendant extends DataFileResource {
        /**
         * A null protocolNew marks clear-type goods; the same null check makes getProtocolModule
         * return null.
         */
        public boolean isClearTypeGoods() {
            return protocolNew == null;
        }

    private String androidFileName;//android素材文件名称
    private String iosFileName;//ios素材文件名称
    private String pcFileName;//pc素材文件名称
    private int supportGender;//素材面向的性别
    private int supportUserCount;//素材支持的人数
    private long supportMinEngineVersion;//素材支持的引擎最小版本号
    private long width;//预览图的宽
    private long height;//预览图的高
    private String protocol;
    private String protocolNew;
    /**
     * Cache for the parsed protocolNew; filled lazily by getProtocolModule and replaced whenever a
     * forced parse runs.
     */
    private DataProtocol protocolModule;

    /**
     * A module set here is returned by getProtocolModule only while protocolNew is non-null and no
     * forced parse replaces it.
     */
    public void setProtocolModule(DataProtocol protocolModule) {
        this.protocolModule = protocolModule;
    }

    public String getAndroidFileName() {
        return androidFileName;
    }

    public void setAndroidFileName(String androidFileName) {
        this.androidFileName = androidFileName;
    }

    public String getIosFileName() {
        return iosFileName;
    }

    public void setIosFileName(String iosFileName) {
        this.iosFileName = iosFileName;
    }

    public String getPcFileName() {
        return pcFileName;
    }

    public void setPcFileName(String pcFileName) {
        this.pcFileName = pcFileName;
    }

    public int getSupportGender() {
        return supportGender;
    }

    public void setSupportGender(int supportGender) {
        this.supportGender = supportGender;
    }

    public long getSupportMinEngineVersion() {
        return supportMinEngineVersion;
    }

    public void setSupportMinEngineVersion(long supportMinEngineVersion) {
        this.supportMinEngineVersion = supportMinEngineVersion;
    }

    /**
     * Returns protocolNew rather than the protocol field.
     */
    public String getProtocol() {
        return getProtocolNew();
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocolNew() {
        return protocolNew;
    }

    public void setProtocolNew(String protocolNew) {
        this.protocolNew = protocolNew;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public int getSupportUserCount() {
        return supportUserCount;
    }

    public void setSupportUserCount(int supportUserCount) {
        this.supportUserCount = supportUserCount;
    }

    /**
     * Returns a new PartStyleData on every call; without a protocol module the entity keeps its
     * defaults rather than being null.
     */
    public PartStyleData getModelData() {
        PartStyleData entity = new PartStyleData();
        DataProtocol protocolModule = this.getProtocolModule();
        if (protocolModule != null) {
            entity.setBlendshapes(protocolModule.getBlendshapes());
            entity.setComponents(protocolModule.getComponents());
            entity.setPose(protocolModule.getPose());
            entity.setBoneWeights(protocolModule.getBoneweights());
        }
        return entity;
    }

    public DataProtocol getProtocolModule() {
        return getProtocolModule(false);
    }

    /**
     * A null protocolNew returns null even if a module was cached. Otherwise the JSON is parsed
     * once and cached, and force re-parses it. If parsing yields null, the next call parses again
     * because the cache is still null.
     */
    public DataProtocol getProtocolModule(boolean force) {
        if (this.protocolNew == null) {
            return null;
        }
        if (force || this.protocolModule == null) {
            this.protocolModule = (DataProtocol) JsonUtils.fromJson(this.protocolNew, (Type) DataProtocol.class);
        }
        return this.protocolModule;
    }
}
