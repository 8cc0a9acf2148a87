// Stand-in for Huawei AGConnect (com.huawei.agconnect), not served by any registry: the options interface the app's own options class implements.
package com.huawei.agconnect;

public interface AGConnectOptions {
}
