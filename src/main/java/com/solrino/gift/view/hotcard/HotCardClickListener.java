/*
 * Callback for a tapped hot-card item, giving its position and nullable data.
 */
package com.solrino.gift.view.hotcard;

import com.solrino.data.gift.DataWarmPackResp;

import org.jetbrains.annotations.Nullable;

public interface HotCardClickListener {
    void onItemClick(boolean isProps, int position, @Nullable DataWarmPackResp item);
}
