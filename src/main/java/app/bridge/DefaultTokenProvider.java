/*
 * Provides a StringProvider whose get always returns null and which holds no stored value.
 */
package app.bridge;

import org.jetbrains.annotations.Nullable;

import hi.StringProvider;

public final class DefaultTokenProvider implements StringProvider {
    @Nullable
    @Override
    public String get() {
        return null;
    }
}
