// Stand-in for the jeffmony video cache proxy (com.jeffmony.videocache), not served by any registry: the log sink (a_2.a(tag, msg)).
package com.jeffmony.videocache;

public interface a_2 {
    void a(String tag, String msg);
}
