package com.solrino.radio.active;

import androidx.annotation.Nullable;

/**
 * Tells the host of {@link ActiveTabFragment} the title of the active tab's config once it loads.
 */
public interface ActiveTitleCallback {
    void updateTitle(@Nullable String title);
}
