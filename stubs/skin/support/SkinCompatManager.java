// Stand-in for skin-support's SkinCompatManager (not served by any registry): keeps the
// application context and the views registered for skin changes, and tells them to re-apply.
// Loading an outside skin package is not rebuilt: loadSkin answers "not available".
// w/L(app) = init, l/k = add inflaters.
package skin.support;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import skin.support.app.SkinLayoutInflater;
import skin.support.utils.a_2;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatManager {
    static final SkinCompatManager INSTANCE = new SkinCompatManager();

    private Context context;
    private final Map<Object, Boolean> observers = Collections.synchronizedMap(new WeakHashMap<>());
    final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    final List<a_2> strategies = new ArrayList<>();
    boolean windowBackgroundEnabled = true;

    /** Told how a skin load went. */
    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    SkinCompatManager() {
    }

    public static SkinCompatManager getInstance() {
        return INSTANCE;
    }

    public static SkinCompatManager w(Application application) {
        INSTANCE.setContext(application);
        return INSTANCE;
    }

    public static SkinCompatManager L(Application application) {
        return w(application);
    }

    public SkinCompatManager addStrategy(a_2 strategy) {
        strategies.add(strategy);
        return this;
    }

    public SkinCompatManager l(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public SkinCompatManager k(SkinLayoutInflater inflater) {
        return l(inflater);
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean windowBackgroundEnabled) {
        this.windowBackgroundEnabled = windowBackgroundEnabled;
        return this;
    }

    /** Loads the skin chosen before; none is ever saved here, so the app's own resources stay. */
    public void loadSkin() {
    }

    void setContext(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** The application context, from init or else from the running application. */
    public Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                setContext((Application) app);
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // no running application: resources stay unresolved
            }
        }
        return context;
    }

    /** Registers a view (or other skinnable) to be told when the skin changes. */
    public void addObserver(Object observer) {
        if (observer != null) {
            observers.put(observer, Boolean.TRUE);
        }
    }

    public void notifyUpdateSkin() {
        List<Object> current;
        synchronized (observers) {
            current = new ArrayList<>(observers.keySet());
        }
        for (Object observer : current) {
            if (observer instanceof SkinCompatSupportable) {
                ((SkinCompatSupportable) observer).applySkin();
            } else if (observer instanceof app.helper.Skinnable) {
                ((app.helper.Skinnable) observer).applySkin();
            }
        }
    }

    /** Outside skin packages are not loaded here. */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        if (listener != null) {
            listener.onStart();
            listener.onFailed("skin package " + skinName + " not available: skin loading is not supported");
        }
    }

    /** Back to the app's own resources. */
    public void restoreDefaultTheme() {
        notifyUpdateSkin();
    }
}
