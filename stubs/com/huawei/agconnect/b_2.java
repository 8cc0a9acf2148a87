// Stand-in for Huawei AGConnect (com.huawei.agconnect), not served by any registry: a configuration source.
package com.huawei.agconnect;

public interface b_2 {
}
