// Stand-in for skin-support's SkinCompatHelper: base of the skin helpers, with the
// resource-id checks: checkResourceId(id) gives the id or 0 when it names no resource, o(id) tells an invalid id.
package skin.support.widget;

public abstract class SkinCompatHelper implements SkinCompatSupportable {
    public static final int INVALID_ID = 0;

    public static int checkResourceId(int resId) {
        return o(resId) ? INVALID_ID : resId;
    }

    public static boolean o(int resId) {
        // app and framework resource ids carry a package byte; 0 and plain values do not
        return resId == INVALID_ID || (resId >>> 24) == 0;
    }
}
