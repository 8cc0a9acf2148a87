// Stand-in for LDNetDiagnoService (the network diagnosis library the settings' network check runs:
// device and network info, DNS, TCP connect, ping and traceroute to the app's server, streamed line
// by line). Plain stand-in: it reports the info it is given and that diagnosis is not available
// here; no lookup, connection, ping or traceroute is made.
package com.solrino.person.setting.ldnet;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LDNetDiagnoService {

    /** Receives the report on the main thread: each line as it comes, then the whole text. */
    public interface DiagnoListener {
        void onLine(String line);

        void onFinish(String log);
    }

    public static class Diagnoser {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final String[] info;
        private final String domain;
        private DiagnoListener listener;
        private boolean traceroute;
        private boolean stopped;

        public Diagnoser(Context context, String appVersion, String appName, String deviceModel, String userId,
                         String deviceId, String domain, String netType, String carrierName, String mcc,
                         String mnc, DiagnoListener listener) {
            this.domain = domain;
            this.listener = listener;
            this.info = new String[]{
                    "App: " + appName + " " + appVersion,
                    "Device: " + deviceModel + ", id " + deviceId,
                    "User: " + userId,
                    "Network: " + netType + ", carrier " + carrierName + " (" + mcc + "/" + mnc + ")",
            };
        }

        public void enableTraceroute(boolean traceroute) {
            this.traceroute = traceroute;
        }

        public void execute(String... params) {
            stopped = false;
            handler.post(() -> {
                StringBuilder log = new StringBuilder();
                for (String line : info) {
                    report(log, line + "\n");
                }
                report(log, "Diagnosis of " + domain + (traceroute ? " (with traceroute)" : "")
                        + " is not available in this build.\n");
                if (!stopped && listener != null) {
                    listener.onFinish(log.toString());
                }
            });
        }

        private void report(StringBuilder log, String line) {
            log.append(line);
            if (!stopped && listener != null) {
                listener.onLine(line);
            }
        }

        public void stop() {
            stopped = true;
            handler.removeCallbacksAndMessages(null);
        }
    }
}
