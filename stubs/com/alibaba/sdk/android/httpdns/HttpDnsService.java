package com.alibaba.sdk.android.httpdns;

public interface HttpDnsService {
}
