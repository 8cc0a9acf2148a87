/*
 * Per-event identity record for analytics: user id, event key, session, action type, visitor id
 * and dark-mode flag. Fields use snake_case names, and getter and setter names mirror them
 * exactly. There is no logic beyond the full-argument constructor and toString.
 */
package com.solrino.common.analytics.data;

import com.solrino.base.network.BaseData;

/**
 * 事件info对象
 */
public class EventInfo implements BaseData {

    /**
     * A primitive long, so an unset uid reads as 0. All the other fields default to null.
     */
    private long uid;
    private String event_key;
    private String session_id;
    private String act_type;
    private String visitor_id;
    /**
     * 是否开启暗黑模式
     */
    private String dark_mode;


    public EventInfo() {
    }


    /**
     * Argument order matches field order. Every argument except uid is a String, so swapped string
     * arguments still compile.
     */
    public EventInfo(long uid, String event_key, String session_id, String act_type, String visitor_id, String dark_mode) {
        this.uid = uid;
        this.event_key = event_key;
        this.session_id = session_id;
        this.act_type = act_type;
        this.visitor_id = visitor_id;
        this.dark_mode = dark_mode;
    }


    public String getAct_type() {
        return act_type;
    }

    public String getDark_mode() {
        return dark_mode;
    }

    public String getEvent_key() {
        return event_key;
    }

    public String getSession_id() {
        return session_id;
    }

    public long getUid() {
        return uid;
    }

    public String getVisitor_id() {
        return visitor_id;
    }

    public void setAct_type(String act_type) {
        this.act_type = act_type;
    }

    public void setDark_mode(String dark_mode) {
        this.dark_mode = dark_mode;
    }

    public void setEvent_key(String event_key) {
        this.event_key = event_key;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setVisitor_id(String visitor_id) {
        this.visitor_id = visitor_id;
    }

    @Override
    public String toString() {
        // Includes every field. String values are quoted, so a null one shows as 'null'.
        return "EventInfo{" +
                "uid=" + uid +
                ", event_key='" + event_key + '\'' +
                ", session_id='" + session_id + '\'' +
                ", act_type='" + act_type + '\'' +
                ", visitor_id='" + visitor_id + '\'' +
                ", dark_mode='" + dark_mode + '\'' +
                '}';
    }
}
