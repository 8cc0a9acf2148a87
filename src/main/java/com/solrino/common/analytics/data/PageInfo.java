/*
 * Describes the page an analytics event came from: its name, optional context parameters and two
 * sequence fields. Three constructors build progressively fuller instances. There is no no-arg
 * constructor, so every instance is created with a name argument.
 */
package com.solrino.common.analytics.data;

import com.solrino.base.network.BaseData;

import java.util.Map;

/**
 * 页面信息
 *
 */
public class PageInfo implements BaseData {

    /**
     * 发起操作的页面名称
     */
    private String name;

    /**
     * 用户自定义的页面上下文信息
     */
    private Map<String, String> parameter;

    /**
     * 页面序列表：当前用户在app内用户操作的时间序列走势
     * 非客户端字段
     */
    private String page_no;

    /**
     * 页面序列号码：当前用户在app内用户操作的时间序列号码位置值
     * 非客户端字段
     */
    private String page_nums;

    /**
     * Leaves parameter, page_no and page_nums null.
     */
    public PageInfo(String name) {
        this.name = name;
    }

    public PageInfo(String name, Map<String, String> parameter) {
        this.name = name;
        this.parameter = parameter;
    }

    /**
     * page_no and page_nums are held as strings, not numbers, and are stored exactly as given.
     */
    public PageInfo(String name, Map<String, String> parameter, String page_no, String page_nums) {
        this.name = name;
        this.parameter = parameter;
        this.page_no = page_no;
        this.page_nums = page_nums;
    }

    public String getName() {
        return name;
    }

    public String getPage_no() {
        return page_no;
    }

    public String getPage_nums() {
        return page_nums;
    }

    public Map<String, String> getParameter() {
        return parameter;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPage_no(String page_no) {
        this.page_no = page_no;
    }

    public void setPage_nums(String page_nums) {
        this.page_nums = page_nums;
    }

    public void setParameter(Map<String, String> parameter) {
        this.parameter = parameter;
    }

    @Override
    public String toString() {
        // The parameter map is wrapped in quotes like the string fields.
        return "PageInfo{" +
                "name='" + name + '\'' +
                ", parameter='" + parameter + '\'' +
                ", page_no='" + page_no + '\'' +
                ", page_nums='" + page_nums + '\'' +
                '}';
    }
}
