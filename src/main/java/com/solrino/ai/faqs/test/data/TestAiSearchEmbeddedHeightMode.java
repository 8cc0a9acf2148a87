/*
 * Enumerates the height modes for the embedded AI search test screen. Each mode carries only a
 * string resource that describes it, and getEntries exposes the five modes in declaration order.
 */
package com.solrino.ai.faqs.test.data;

import androidx.annotation.StringRes;

import com.solrino.collect.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TestAiSearchEmbeddedHeightMode {
    SKELETON(R.string.ai_faqs_test_embedded_height_skeleton),
    WRAP_CONTENT(R.string.ai_faqs_test_embedded_height_wrap_content),
    HALF_SCREEN(R.string.ai_faqs_test_embedded_height_half_screen),
    FULL_SCREEN(R.string.ai_faqs_test_embedded_height_full_screen),
    EXPANDED(R.string.ai_faqs_test_embedded_height_expanded);

    /**
     * Created once at class load from values(), so callers share one list instead of getting a
     * fresh array each call.
     */
    private static final EnumEntries<TestAiSearchEmbeddedHeightMode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @StringRes
    private final int descriptionRes;

    TestAiSearchEmbeddedHeightMode(@StringRes int descriptionRes) {
        this.descriptionRes = descriptionRes;
    }

    public final int getDescriptionRes() {
        return descriptionRes;
    }

    @NotNull
    public static EnumEntries<TestAiSearchEmbeddedHeightMode> getEntries() {
        return $ENTRIES;
    }
}
