// Stand-in for the jeffmony video cache proxy (com.jeffmony.videocache), not served by any registry, under its obfuscated
// package v5: the caching listener, in the library's order: a = started, b = progress (percent in
// the info), c = error (info, error code), d = forbidden, e = finished (the info's address is the cached file).
package v5;

public interface IVideoCacheListener {
    void a(x5.VideoCacheInfo info);

    void b(x5.VideoCacheInfo info);

    void c(x5.VideoCacheInfo info, int errorCode);

    void d(x5.VideoCacheInfo info);

    void e(x5.VideoCacheInfo info);
}
