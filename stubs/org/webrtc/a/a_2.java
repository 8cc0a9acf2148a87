// Stand-in for the WebRTC engine used by UGo (org.webrtc), not served by any registry: the hardware video encoder (a_2.a(w, h, bitrate, fps)
// = create, d() = its EGL context, c() = flush, a() = release). The encoder is not rebuilt: no
// encoder is made (a(...) answers null), so callers keep their "no encoder" path.
package org.webrtc.a;

public class a_2 {

    public static a_2 a(int width, int height, int bitrate, int fps) {
        return null;
    }

    public Object d() {
        return null;
    }

    public void c() {
    }

    public void a() {
    }
}
