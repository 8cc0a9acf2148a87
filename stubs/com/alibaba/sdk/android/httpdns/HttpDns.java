package com.alibaba.sdk.android.httpdns;

public class HttpDns {
}
