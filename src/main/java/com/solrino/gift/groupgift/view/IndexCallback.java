/*
 * A callback that reports an index change; the boxed index may be null.
 */
package com.solrino.gift.groupgift.view;

import org.jetbrains.annotations.Nullable;

public interface IndexCallback {
    void onIndexChanged(@Nullable Integer index);
}
