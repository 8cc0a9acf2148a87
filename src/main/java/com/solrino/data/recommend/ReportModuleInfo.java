/*
 * Mutable holder for one module's id, index, name and type, each with a getter and a setter. A
 * fresh instance reads 0 for the three numbers and null for the name until the setters run.
 */
package com.solrino.data.recommend;

import com.solrino.base.network.BaseData;

public class ReportModuleInfo implements BaseData {
    private long moduleId;
    private int moduleIndex;
    private String moduleName;
    private int moduleType;

    public long getModuleId() {
        return moduleId;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public int getModuleIndex() {
        return moduleIndex;
    }

    public void setModuleIndex(int moduleIndex) {
        this.moduleIndex = moduleIndex;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
    }
}
