// Stand-in for skin-support-appcompat's SkinAppCompatDelegateImpl (in AndroidX's package, as the
// library puts it): the AppCompat delegate a skinned activity hands out from getDelegate(). One
// delegate per activity, made by AppCompatDelegate.create on the first call and kept while the
// activity lives, so every later getDelegate() reaches the same one.
package androidx.appcompat.app;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public final class SkinAppCompatDelegateImpl {

    private static final Map<Activity, WeakReference<AppCompatDelegate>> DELEGATES = new WeakHashMap<>();

    private SkinAppCompatDelegateImpl() {
    }

    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        synchronized (DELEGATES) {
            WeakReference<AppCompatDelegate> ref = DELEGATES.get(activity);
            AppCompatDelegate delegate = ref == null ? null : ref.get();
            if (delegate == null) {
                delegate = AppCompatDelegate.create(activity, callback);
                DELEGATES.put(activity, new WeakReference<>(delegate));
            }
            return delegate;
        }
    }
}
