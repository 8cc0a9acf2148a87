// Stand-in for the jeffmony video cache proxy (com.jeffmony.videocache), not served by any registry, under its obfuscated package v5: the caching
// listener (a..e with the cache info; c(info, progress) = cached enough to play from info.o()).
package v5;

public interface b_2 {
    void a(x5.a_2 info);

    void b(x5.a_2 info);

    void c(x5.a_2 info, int progress);

    void d(x5.a_2 info);

    void e(x5.a_2 info);
}
