// Stand-in for JPush (cn.jpush / cn.jiguang), not served by any registry: an R8 API outline left in its package, called with no arguments and no result; it does nothing here.
package cn.jpush.android.f;

public class g_2 {

    public static void a() {
    }
}
