/*
 * Gives each router here its SchemeProcessor defaults: no scheme exists, no URI is handled and
 * release frees nothing. No shown subclass overrides these.
 */
package app.jump;

import android.content.Context;
import android.net.Uri;

import app.scheme.SchemeProcessor;

import org.jetbrains.annotations.Nullable;

public class BaseJumpRouter implements SchemeProcessor {
    @Override
    public boolean isSchemeExist(@Nullable String scheme) {
        return false;
    }

    @Override
    public boolean handleScheme(@Nullable Uri uri, @Nullable String path, @Nullable Context context, @Nullable String source) {
        return false;
    }

    @Override
    public void release() {

    }
}
