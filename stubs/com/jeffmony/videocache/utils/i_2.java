// Stand-in for the jeffmony video cache proxy (com.jeffmony.videocache), not served by any registry: the log utility (i_2.b() = instance, d(sink) = where lines go).
package com.jeffmony.videocache.utils;

import com.jeffmony.videocache.a_2;

public class i_2 {
    private static final i_2 INSTANCE = new i_2();
    private a_2 sink;

    public static i_2 b() {
        return INSTANCE;
    }

    public void d(a_2 sink) {
        this.sink = sink;
    }

    public void log(String tag, String msg) {
        if (sink != null) {
            sink.a(tag, msg);
        }
    }
}
