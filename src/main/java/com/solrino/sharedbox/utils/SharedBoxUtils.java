package com.solrino.sharedbox.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Which host apps a shared resource may be downloaded for (DataShellMall.isCurrentResCanDownload).
 * An empty list means no limit of that kind; nothing in this build fills them, so every
 * resource is downloadable.
 */
public class SharedBoxUtils {

    private static final SharedBoxUtils INSTANCE = new SharedBoxUtils();

    private final Set<String> allowedAppIds = new HashSet<>();
    private final Set<String> allowedSharedAppIds = new HashSet<>();

    public static SharedBoxUtils getInstance() {
        return INSTANCE;
    }

    public boolean hasAppLimit() {
        return !allowedAppIds.isEmpty();
    }

    public boolean isAppAllowed(String appId) {
        return allowedAppIds.contains(appId);
    }

    public boolean hasSharedAppLimit() {
        return !allowedSharedAppIds.isEmpty();
    }

    public boolean isSharedAppAllowed(String appId) {
        return allowedSharedAppIds.contains(appId);
    }
}
