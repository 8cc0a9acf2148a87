// Stand-in for the Alibaba Cloud real-person face/OCR SDK (com.dtf), not served by any registry: the SDK's client settings; h() = how many face frames to keep (0 = none kept, no server settings here).
package com.dtf.face.utils;

public class ClientConfigUtil {

    public static int h() {
        return 0;
    }
}
