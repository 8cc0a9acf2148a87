/*
 * Keeps one mutable connection-log record per numeric id in a process-wide singleton, creating the
 * record the first time an id is asked for and dropping it on removal. Callers fill a LinkLogInfo
 * through its setters while a long connection, room join or push is in progress, then turn it into
 * a JSON string with toJsonString for reporting. getLinkLogById is synchronized and is the only
 * method that inserts, so two threads asking for the same new id receive the same record; removal
 * relies on the concurrent map alone.
 */
package com.solrino.imsdk.core.log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 规范所有上报的log的来源
 */
public class LinkLogInfoManager {

    /**
     * Keyed by the id given to getLinkLogById, and that same id is copied into each record's tid.
     */
    private Map<Long, LinkLogInfo> mLinkInfoMap;
    /**
     * volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly constructed manager.
     */
    private static volatile LinkLogInfoManager instance;

    /**
     * The unlocked first check skips the lock once the instance exists; the second check inside
     * the lock stops two threads that both saw null from each creating a manager.
     */
    public static LinkLogInfoManager getInstance() {
        if (instance == null) {
            synchronized (LinkLogInfoManager.class) {
                if (instance == null) {
                    instance = new LinkLogInfoManager();
                }
            }
        }
        return instance;
    }

    private LinkLogInfoManager() {
        mLinkInfoMap = new ConcurrentHashMap<Long, LinkLogInfo>();
    }

    /**
     * 对象用户连接log的对象
     */
    public static class LinkLogInfo {
        /**
         * The three values the type field is meant to take; type starts at -1, which matches none
         * of them, until setType is called.
         */
        public static final int LOG_TYPE_PERSISTENT_CONNECTION = 0;
        public static final int LOG_TYPE_JOIN_LIVE_ROOM = 1;
        public static final int LOG_TYPE_PUSH_MESSAGE = 2;
        private int type = -1;
        private String extension;
        private int sys_msg_type = -1;

        /**
         * code starts at 0 and error_msg at "N/A", and both are written to the JSON even when
         * never set.
         */
        private int code;
        private long start_time;
        private String error_msg = "N/A";
        private long connect_start_time;
        private String connect_status;
        private String request_str;
        private String response_str;
        private long dispatch_time;
        private boolean dispatch_success;
        private String dispatch_result;
        private String room_id;
        private String ip;
        private int port;
        private long tid;
        private long created_time;

        /**
         * Emits only a subset of the fields: type, sys_msg_type, tid, created_time and
         * dispatch_time are not written. room_id goes out under the key "roomId" and platform is
         * always "android". A String field left null is omitted, because JSONObject.put with a
         * null value removes the key rather than storing it.
         */
        public String toJsonString() {
            JSONObject json = new JSONObject();
            try {
                json.put("start_time", start_time);
                json.put("code", code);
                json.put("error_msg", error_msg);
                json.put("roomId", room_id);
                json.put("connect_start_time", connect_start_time);
                json.put("connect_status", connect_status);
                json.put("request_str", request_str);
                json.put("response_str", response_str);
                json.put("dispatch_success", dispatch_success);
                json.put("dispatch_result", dispatch_result);
                json.put("ip", ip);
                json.put("port", port);
                json.put("platform", "android");
                json.put("extension", extension);
                return json.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        public int getCode() {
            return code;
        }

        public long getConnect_start_time() {
            return connect_start_time;
        }

        public String getConnect_status() {
            return connect_status;
        }

        public long getCreated_time() {
            return created_time;
        }

        public String getDispatch_result() {
            return dispatch_result;
        }

        public long getDispatch_time() {
            return dispatch_time;
        }

        public String getError_msg() {
            return error_msg;
        }

        public String getExtension() {
            return extension;
        }

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }

        public String getRequest_str() {
            return request_str;
        }

        public String getResponse_str() {
            return response_str;
        }

        public String getRoom_id() {
            return room_id;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getSys_msg_type() {
            return sys_msg_type;
        }

        public long getTid() {
            return tid;
        }

        public int getType() {
            return type;
        }

        public boolean isDispatch_success() {
            return dispatch_success;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setConnect_start_time(long connect_start_time) {
            this.connect_start_time = connect_start_time;
        }

        public void setConnect_status(String connect_status) {
            this.connect_status = connect_status;
        }

        public void setCreated_time(long created_time) {
            this.created_time = created_time;
        }

        public void setDispatch_result(String dispatch_result) {
            this.dispatch_result = dispatch_result;
        }

        public void setDispatch_success(boolean dispatch_success) {
            this.dispatch_success = dispatch_success;
        }

        public void setDispatch_time(long dispatch_time) {
            this.dispatch_time = dispatch_time;
        }

        public void setError_msg(String error_msg) {
            this.error_msg = error_msg;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public void setRequest_str(String request_str) {
            this.request_str = request_str;
        }

        public void setResponse_str(String response_str) {
            this.response_str = response_str;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setSys_msg_type(int sys_msg_type) {
            this.sys_msg_type = sys_msg_type;
        }

        public void setTid(long tid) {
            this.tid = tid;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Get-or-create: returns the stored record for the id, otherwise a new one whose tid is set to
     * the id before it is stored. Repeated calls with the same id return the same object until
     * removeLinkLogInfoByid is called.
     */
    public synchronized LinkLogInfo getLinkLogById(long id) {
        LinkLogInfo existing = mLinkInfoMap.get(id);
        if (existing != null) {
            return existing;
        } else {
            LinkLogInfo info = new LinkLogInfo();
            info.setTid(id);
            mLinkInfoMap.put(id, info);
            return info;
        }
    }

    /**
     * Removing an id that is absent does nothing; a later getLinkLogById with that id builds a
     * fresh record with default values.
     */
    public void removeLinkLogInfoByid(long id) {
        mLinkInfoMap.remove(id);
    }

}
