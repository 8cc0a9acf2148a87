// Stand-in for Huawei HMS Scan Kit (com.huawei.hms), not served by any registry: one scan result.
package com.huawei.hms.ml.scan;

public class HmsScan {
    public String originalValue;
}
