// Stand-in for Huawei HMS Scan Kit (com.huawei.hms), not served by any registry: scan results.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] results);
}
