// Stand-in for Huawei AGConnect (com.huawei.agconnect), not served by any registry: a(stream) closes a stream quietly.
package com.huawei.agconnect.config.impl;

import java.io.Closeable;
import java.io.IOException;

public class b_2 {

    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // closing quietly
            }
        }
    }
}
