/*
 * A callback that reports a selected group id, boxed and so possibly null.
 */
package com.solrino.gift.groupgift;

import org.jetbrains.annotations.Nullable;

public interface GroupIdCallback {
    void onIdSelected(@Nullable Long groupId);
}
