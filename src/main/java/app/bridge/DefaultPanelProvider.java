/*
 * Implements ProviderFactory by returning null from both factory methods for any context and mode,
 * so callers must handle a missing adapter or fragment factory.
 */
package app.bridge;

import android.content.Context;

import org.jetbrains.annotations.Nullable;

import account.ProviderFactory;
import app.feed.CardAdapter;
import app.feed.CommentFragmentFactory;

public final class DefaultPanelProvider implements ProviderFactory {
    @Nullable
    @Override
    public CardAdapter<?> createProvider(@Nullable Context type, int mode) {
        return null;
    }

    @Nullable
    @Override
    public CommentFragmentFactory getProvider() {
        return null;
    }
}
