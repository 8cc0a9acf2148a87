/*
 * Exposes the session token, which may be null, and a numeric visitor id.
 */
package app.session;

import org.jetbrains.annotations.Nullable;

public interface UserSession {
    @Nullable
    String getToken();

    long getVisitorId();
}
