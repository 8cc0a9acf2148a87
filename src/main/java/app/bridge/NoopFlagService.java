/*
 * Implements FlagService so that isFlagEnabled always reports false.
 */
package app.bridge;

import account.FlagService;

public final class NoopFlagService implements FlagService {
    @Override
    public boolean isFlagEnabled() {
        return false;
    }
}
