/*
 * Holds the five parts of one event as plain fields, each with a getter and a setter. The class
 * fills in none of them itself, so every part stays null until its setter is called.
 */
package com.solrino.common.analytics.data;

import com.solrino.base.network.BaseData;

/**
 * The body of one event: required info, source and current page, the action's objects and the
 * request parameters.
 */
public class AnalyticsContent implements BaseData {

    private EventInfo required;
    /**
     * The same PageInfo type describes both the page the user came from and the page where the
     * action happened.
     */
    private PageInfo source_page;
    private PageInfo now_page;
    private ActRelation act_relation;
    private RequestParams request_params;

    public EventInfo getRequired() {
        return required;
    }

    public void setRequired(EventInfo required) {
        this.required = required;
    }

    public PageInfo getSource_page() {
        return source_page;
    }

    public void setSource_page(PageInfo sourcePage) {
        this.source_page = sourcePage;
    }

    public PageInfo getNow_page() {
        return now_page;
    }

    public void setNow_page(PageInfo nowPage) {
        this.now_page = nowPage;
    }

    public ActRelation getAct_relation() {
        return act_relation;
    }

    public void setAct_relation(ActRelation actRelation) {
        this.act_relation = actRelation;
    }

    public RequestParams getRequest_params() {
        return request_params;
    }

    public void setRequest_params(RequestParams requestParams) {
        this.request_params = requestParams;
    }
}
