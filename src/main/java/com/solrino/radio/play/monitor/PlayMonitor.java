package com.solrino.radio.play.monitor;

import java.util.HashMap;
import java.util.Map;

/**
 * The play monitor's record: the parameters of one play attempt (drama, set, status check,
 * result), collected until the attempt is reported.
 */
public class PlayMonitor {

    public static class MonitorRecord {
        private final Map<String, String> params = new HashMap<>(16);

        public MonitorRecord setDramaInfo(long radioDramaId, long setId) {
            params.put("radioId", String.valueOf(radioDramaId));
            params.put("setId", String.valueOf(setId));
            return this;
        }

        public MonitorRecord setStatusType(int statusType) {
            params.put("status_type", String.valueOf(statusType));
            return this;
        }

        public MonitorRecord setComeFrom(int comeFrom) {
            params.put("come_from", String.valueOf(comeFrom));
            return this;
        }

        public MonitorRecord setErrorCode(String errorCode) {
            params.put("error_code", errorCode);
            return this;
        }

        public MonitorRecord setErrorMessage(String errorMessage) {
            params.put("error_message", errorMessage);
            return this;
        }

        /** The play result; 200 is a successful play. */
        public MonitorRecord setCode(String code) {
            params.put("play_result", code);
            return this;
        }

        public MonitorRecord setMessage(String message) {
            params.put("play_message", message);
            return this;
        }

        public MonitorRecord put(String key, String value) {
            params.put(key, value);
            return this;
        }

        /** Adds the login, network, foreground and screen states at the time of the report. */
        public MonitorRecord collect(PlayerStateProvider provider) {
            if (provider != null) {
                params.put("login_state", String.valueOf(provider.getLoginState()));
                params.put("network_state", String.valueOf(provider.getNetworkState()));
                params.put("foreground_state", String.valueOf(provider.getForegroundState()));
                params.put("screen_off", String.valueOf(provider.isScreenOff()));
            }
            return this;
        }

        /** Stamps the time the record is closed for reporting. */
        public MonitorRecord finish() {
            params.put("report_time", String.valueOf(System.currentTimeMillis()));
            return this;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void reset() {
            params.clear();
        }
    }
}
