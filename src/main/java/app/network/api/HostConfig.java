/*
 * Builds the API and AI base URLs, choosing a debug or release host by reading the persisted
 * change_to_debug_host flag on every call, so a toggle applies without a restart. Each URL ends in
 * /api/v followed by the app version code and a slash. The static URL fields are computed once
 * when the class loads, which requires AppInitializer to already hold a context. The TabItem
 * methods expose the domain, the base URL and the version code.
 */
package app.network.api;

import com.solrino.base.utils.SpUtils;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.kilaaudio.app.AppInitializer;

import app.feed.TabItem;

public class HostConfig implements TabItem {

    private static final String ipHost = "203.0.113.10";

    /**
     * Not final, unlike the other URLs; both getApiBaseUrl and getDebugBaseUrl return it.
     */
    private static String debugManboUrl = "http://portal.qa.example/api/v" + AppUtils.getVersionCode(AppInitializer.getInstance().getContext()) + "/";

    private static final String debugAiUrl = "http://ai.qa.example/api/v" + AppUtils.getVersionCode(AppInitializer.getInstance().getContext()) + "/";

    private static final String aiUrl = "https://ai.qa.example/api/v" + AppUtils.getVersionCode(AppInitializer.getInstance().getContext()) + "/";

    private static final String releaseUrl = "http://service.example/api/v" + AppUtils.getVersionCode(AppInitializer.getInstance().getContext()) + "/";

    private static final String aiQaUrl = "http://ai.qa.example/api/v" + AppUtils.getVersionCode(AppInitializer.getInstance().getContext()) + "/";

    public static String getAiBaseUrl(){
        if ((boolean) SpUtils.get(AppInitializer.getInstance().getContext(), "change_to_debug_host", false)) {
            return debugAiUrl;
        }
        return aiUrl;
    }


    public static String getH5LogUrl() {

        return "https://h5log.example/";
    }

    public static String getApiDomain() {
        return "api.example";
    }

    public static String getDomainName() {
        return getApiDomain();
    }

    public static String getIpHost() {
        return ipHost;
    }

    public static String getReleaseApiUrl() {
        return "https://" + getApiDomain() + "/api/v" + AppUtils.getVersionCode(AppInitializer.getInstance().getContext()) + "/";
    }

    /**
     * A false or absent flag gives the release URL, and true gives debugManboUrl.
     */
    public static String getApiBaseUrl() {
        if ((boolean) SpUtils.get(AppInitializer.getInstance().getContext(), "change_to_debug_host", false)) {
            return debugManboUrl;
        }

        return getReleaseApiUrl();
    }

    private static String apiDomainOverride = null;

    /**
     * Always returns null, so callers must handle a missing fallback.
     */
    public String getFallbackUrl() {
        return null;
    }

    public String getDebugBaseUrl() {
        return debugManboUrl;
    }

    @Override
    public int getOrder() {
        return AppUtils.getVersionCode(AppInitializer.getInstance().getContext());
    }

    @Override
    public int getCount() {
        return AppUtils.getVersionCode(AppInitializer.getInstance().getContext());
    }

    @Override
    public String getTitle() {
        return getApiDomain();
    }

    @Override
    public String getSubtitle() {
        return getApiBaseUrl();
    }
}
