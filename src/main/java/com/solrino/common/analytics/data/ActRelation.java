/*
 * Analytics payload grouping the objects involved in one operation: entry and exit objects, input,
 * chosen objects, an error and free-form extensions. All are string maps except pm_object and
 * error. It has no logic beyond accessors and toString, so every field stays null unless set.
 */
package com.solrino.common.analytics.data;

import com.solrino.base.network.BaseData;

import java.util.Map;

/**
 * 事件embed_meta对象
 */
public class ActRelation implements BaseData {

    /**
     * 本次操作的所有页面交换对象信息，标识交互的入口、出口对象
     */
    private Map<String, String> object;
    /**
     * Unlike the other maps, its values are Object, so it can carry values that are not strings.
     */
    private Map<String, Object> pm_object;
    /**
     * 本次操作的错误对象信息，标识交互失败对象
     */
    private ErrorInfo error;
    /**
     * 本次操作的输入对象信息，标识页面第一层级之外对象，以views为区分点
     */
    private Map<String, String> input;

    /**
     * 本次操作的选择对象信息，标识功能点交互的行为对象
     */
    private Map<String, String> choose;
    /**
     * 自定义的key或value字段信息
     */
    private Map<String, String> extension;

    public ActRelation() {
    }

    /**
     * Covers the case where only object is known. All other fields stay null.
     */
    public ActRelation(Map<String, String> object) {
        this.object = object;
    }

    public Map<String, String> getChoose() {
        return choose;
    }

    public ErrorInfo getError() {
        return error;
    }

    public Map<String, String> getExtension() {
        return extension;
    }

    public Map<String, String> getInput() {
        return input;
    }

    public Map<String, String> getObject() {
        return object;
    }

    public Map<String, Object> getPm_object() {
        return pm_object;
    }

    public void setChoose(Map<String, String> choose) {
        this.choose = choose;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    public void setExtension(Map<String, String> extension) {
        this.extension = extension;
    }

    public void setInput(Map<String, String> input) {
        this.input = input;
    }

    public void setObject(Map<String, String> object) {
        this.object = object;
    }

    public void setPm_object(Map<String, Object> pm_object) {
        this.pm_object = pm_object;
    }

    @Override
    public String toString() {
        // Map fields print through the map's own toString, so an unset map appears as "null".
        return "ActRelation{" +
                "object='" + object + '\'' +
                "pm_object='" + pm_object + "\'" +
                ", error=" + error +
                ", input=" + input +
                ", choose=" + choose +
                ", extension=" + extension +
                '}';
    }
}
