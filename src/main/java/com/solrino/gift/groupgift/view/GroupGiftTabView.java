/*
 * Contract for a tab page: show, hide, and selection with an index that may be null.
 */
package com.solrino.gift.groupgift.view;

import org.jetbrains.annotations.Nullable;

public interface GroupGiftTabView {
    void onShow();

    void onHide();

    void onSelect(@Nullable Integer index);
}
