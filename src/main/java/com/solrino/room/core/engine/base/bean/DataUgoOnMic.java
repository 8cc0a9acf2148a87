package com.solrino.room.core.engine.base.bean;

import java.util.List;

/**
 * The engine's on-mic list (JSON from its mic query and get-key events): a sequence number and one
 * entry per user on mic.
 */
public class DataUgoOnMic {

    private int seq;
    private List<InfoBean> info;

    public int getSeq() {
        return seq;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One user on mic: the uid, the mic role (0 for a speaker without a seat) and the platform.
     */
    public static class InfoBean {
        private String uid;
        private int role;
        private int platform;

        public String getUid() {
            return uid;
        }

        public int getRole() {
            return role;
        }

        public int getPlatform() {
            return platform;
        }
    }
}
