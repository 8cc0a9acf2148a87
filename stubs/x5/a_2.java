// Stand-in for the jeffmony video cache proxy (com.jeffmony.videocache), not served by any registry, under its obfuscated package x5: one video's cache info (o() = the address to play).
package x5;

public class a_2 {
    private final String url;

    public a_2(String url) {
        this.url = url;
    }

    public String o() {
        return url;
    }
}
