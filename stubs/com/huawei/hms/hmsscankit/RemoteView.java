package com.huawei.hms.hmsscankit;

public class RemoteView {
}
