/*
 * Stateless singleton answer item; the private constructor leaves INSTANCE as the only value.
 */
package com.solrino.ai.faqs.bean;

import org.jetbrains.annotations.NotNull;

public final class ThinkingItem implements AiFAQsAnswerItemData {
    @NotNull
    public static final ThinkingItem INSTANCE = new ThinkingItem();

    private ThinkingItem() {}
}
