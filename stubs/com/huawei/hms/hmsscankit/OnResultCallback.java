package com.huawei.hms.hmsscankit;

public interface OnResultCallback {
}
