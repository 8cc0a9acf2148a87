/*
 * Tells EventBus whether the caller is on Android's main thread, and supplies a poster that
 * delivers events through the main Looper.
 */
package eventbus.android;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.HandlerPoster;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Poster;

/** Main thread support backed by Android's main {@link android.os.Looper}. */
public class AndroidMainThreadSupport implements MainThreadSupport {

    @Override
    public boolean isMainThread() {
        // myLooper is null on threads without a Looper, so those threads report false.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    @Override
    public Poster createPoster(EventBus eventBus) {

        return new HandlerPoster(eventBus, Looper.getMainLooper(), 10);
    }

}
