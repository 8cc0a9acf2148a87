/*
 * Defines the test scenarios for the embedded AI search demo. Each scenario pairs a button label
 * string resource with a query string resource and a flag saying whether results are expected.
 */
package com.solrino.ai.faqs.test.data;

import androidx.annotation.StringRes;

import com.solrino.collect.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TestAiSearchEmbeddedDemoScenario {
    SHORT_WITH_RESULTS(R.string.ai_faqs_test_embedded_button_short, R.string.ai_faqs_test_embedded_query_short, true),
    MEDIUM_WITH_RESULTS(R.string.ai_faqs_test_embedded_button_medium, R.string.ai_faqs_test_embedded_query_medium, true),
    LONG_WITH_RESULTS(R.string.ai_faqs_test_embedded_button_long, R.string.ai_faqs_test_embedded_query_long, true),
    /**
     * Only this entry sets hasSearchResults to false, so it is the one scenario for the no-results
     * path.
     */
    LONG_WITHOUT_RESULTS(R.string.ai_faqs_test_embedded_button_empty, R.string.ai_faqs_test_embedded_query_empty, false);

    /**
     * Built once from values() at class load, so getEntries hands every caller the same list in
     * declaration order.
     */
    private static final EnumEntries<TestAiSearchEmbeddedDemoScenario> $ENTRIES = EnumEntriesKt.enumEntries(values());
    @StringRes
    private final int buttonLabelRes;
    @StringRes
    private final int queryRes;
    private final boolean hasSearchResults;

    TestAiSearchEmbeddedDemoScenario(@StringRes int buttonLabelRes, @StringRes int queryRes, boolean hasSearchResults) {
        this.buttonLabelRes = buttonLabelRes;
        this.queryRes = queryRes;
        this.hasSearchResults = hasSearchResults;
    }

    public final boolean getHasSearchResults() {
        return hasSearchResults;
    }

    public final int getButtonLabelRes() {
        return buttonLabelRes;
    }

    public final int getQueryRes() {
        return queryRes;
    }

    @NotNull
    public static EnumEntries<TestAiSearchEmbeddedDemoScenario> getEntries() {
        return $ENTRIES;
    }
}
