// Stand-in for the push module (com.solrino.push over JPush), which no registry serves: the report
// that a notification was opened. No push service runs here, so the report goes nowhere.
package com.solrino.push;

import android.content.Context;

public class PushReportManager {

    private static final PushReportManager INSTANCE = new PushReportManager();

    public static PushReportManager getInstance() {
        return INSTANCE;
    }

    public void reportClick(Context context, String msgId, byte romType, String data) {
    }
}
