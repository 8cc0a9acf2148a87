// Stand-in for the Alibaba Cloud real-person face/OCR SDK (com.dtf), not served by any registry: the SDK's event record, written to the Android log.
package com.dtf.face.log;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

public class RecordService {
    private static final String TAG = "RecordService";
    private static final RecordService INSTANCE = new RecordService();

    public static RecordService getInstance() {
        return INSTANCE;
    }

    public void recordEvent(int level, String event, String... keyValues) {
        Log.i(TAG, level + " " + event + " " + Arrays.toString(keyValues));
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, getStackTraceString(throwable));
    }

    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
