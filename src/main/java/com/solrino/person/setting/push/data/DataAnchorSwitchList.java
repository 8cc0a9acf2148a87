package com.solrino.person.setting.push.data;

import com.solrino.base.network.BaseData;

import java.util.List;

/**
 * One page of the anchors whose live-start pushes the user can switch on or off.
 */
public class DataAnchorSwitchList implements BaseData {

    private List<SettingsBean> settings;

    public List<SettingsBean> getSettings() {
        return settings;
    }

    /**
     * An anchor and whether its push is on.
     */
    public static class SettingsBean implements BaseData {

        private long anchorId;
        private String nickname;
        private boolean switcher;

        public long getAnchorId() {
            return anchorId;
        }

        public String getNickname() {
            return nickname;
        }

        public boolean isSwitcher() {
            return switcher;
        }

        public void setSwitcher(boolean switcher) {
            this.switcher = switcher;
        }
    }
}
