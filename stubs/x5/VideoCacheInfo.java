// Stand-in for the jeffmony video cache proxy (com.jeffmony.videocache), not served by any registry, under its obfuscated
// package x5: one video's cache info (o() = the video's address: its url while caching, the cached
// file's uri once finished; getPercent() = how much of it is cached, 0..100).
package x5;

public class VideoCacheInfo {
    private final String url;
    private volatile int percent = -1;

    public VideoCacheInfo(String url) {
        this.url = url;
    }

    public String o() {
        return url;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
