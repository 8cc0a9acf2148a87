package com.solrino.gift.groupgift;

import org.jetbrains.annotations.Nullable;

/**
 * Delivers both text lines in one call; either line may be null independently.
 */
public interface GroupGiftTextCallback {
    /**
     * 文案接口
     *
     * @param firstText 第一行文案
     * @param secondText 第二行文案
     */
    void onTextResult(@Nullable String firstText, @Nullable String secondText);
}
