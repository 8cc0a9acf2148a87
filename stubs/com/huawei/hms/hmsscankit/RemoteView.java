// Stand-in for Huawei HMS Scan Kit (com.huawei.hms), not served by any registry: the camera scanning view. The scanning
// engine is not rebuilt: the view stays empty and never reports a result.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private OnResultCallback callback;
    private boolean scanning;
    private final int format;

    RemoteView(Context context, int format) {
        super(context);
        this.format = format;
    }

    public void setOnResultCallback(OnResultCallback callback) {
        this.callback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        scanning = true;
    }

    public void onPause() {
        scanning = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
        callback = null;
    }

    public void pauseContinuouslyScan() {
        scanning = false;
    }

    public void resumeContinuouslyScan() {
        scanning = true;
    }

    public static class Builder {
        private Activity activity;
        private int format;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setFormat(int format) {
            this.format = format;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity, format);
        }
    }
}
