package appinit;

import com.solrino.base.utils.SpUtils;

import app.appinit.AppResources;

/**
 * The server environment the app talks to. The test environment is on while the developer switch
 * "change_to_debug_host" (flipped in LogAndApiOperationActivity) is on, the same switch that
 * points HostConfig's API and AI base URLs at the test hosts; callers pick their test or
 * production page URLs by it. It chooses hosts only and opens no check.
 */
public final class AppEnvironment {

    private AppEnvironment() {
    }

    public static boolean isTestEnvironment() {
        return SpUtils.get(AppResources.getInstance().getContext(), "change_to_debug_host", false);
    }
}
