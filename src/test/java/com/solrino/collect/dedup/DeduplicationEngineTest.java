/*
 * Checks DeduplicationEngine by feeding it lists of Long ids, each keyed by itself, and logging
 * every callback as a "data/shouldContinue" string that each test compares at the end. Engines
 * come from the Builder and get the logging callback before the first deduplicate call.
 */
package com.solrino.collect.dedup;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.appinit.AppResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Paged lists (history, collections, ranks) show each item once, in pages of a fixed size, asking for more when a page falls short. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeduplicationEngineTest {

    /**
     * Shared by every engine a test builds, so a second engine's callbacks append after the
     * first's.
     */
    private final List<String> results = new ArrayList<>();
    private final DedupKeyProvider<Long> byId = id -> id;

    @Before
    public void setUp() {
        AppResources.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private DeduplicationEngine<Long> engine(DeduplicationEngine.Builder<Long> builder) {
        DeduplicationEngine<Long> engine = builder.build();
        // Joins the page, or null when none is given, with the continue flag; a full page of 1, 2
        // and 3 with no retry left reads "[1, 2, 3]/false".
        engine.setCallback((data, shouldContinue) -> results.add(data + "/" + shouldContinue));
        return engine;
    }

    @Test
    public void repeatedAndInvalidIdsAreDroppedAcrossPagesAndAShortPageAsksForMore() {
        DeduplicationEngine<Long> engine = engine(new DeduplicationEngine.Builder<Long>()
                .setSingleDataSize(3).setMaxTryCount(1));

        engine.deduplicate(Arrays.asList(1L, 2L, 2L, 0L, -5L), byId);
        // Only 3 and 4 are new, so 1, 2, 3 and 4 are pending and the page size of 3 leaves 4 out.
        engine.deduplicate(Arrays.asList(2L, 3L, 4L), byId);
        engine.deduplicate(Arrays.asList(4L, 5L), byId);
        // A null list adds nothing; the pending 4 and 5 go out as the last page.
        engine.deduplicate(null, byId);

        assertEquals(Arrays.asList(
                "null/true",          // 1, 2 pending: one retry allowed
                "[1, 2, 3]/false",    // a full page; 4 stays pending
                "null/true",          // 4, 5 pending: retry again
                "[4, 5]/false"),      // tries used up: the short page goes out
                results);
    }

    @Test
    public void degradedModeKeepsRepeatsAndStrictClearOnExhaustGivesNothing() {
        DeduplicationEngine<Long> degraded = engine(new DeduplicationEngine.Builder<Long>()
                .setShouldDegrade(true).setSingleDataSize(2));
        // With degrade on, the repeated 7 is kept, so the page of 2 takes both 7s and 8 waits for
        // drainBatch.
        degraded.deduplicate(Arrays.asList(7L, 7L, 8L), byId);
        assertEquals("[7, 7]/false", results.get(0));
        assertEquals(Arrays.asList(8L), degraded.drainBatch());

        // Drops the degraded engine's entries so the strict engine's two calls are compared alone.
        results.clear();
        DeduplicationEngine<Long> strict = engine(new DeduplicationEngine.Builder<Long>()
                .setSingleDataSize(5).setAllowRetry(false).setClearOnExhaust(true).setStrictClear(true));
        strict.deduplicate(Arrays.asList(1L), byId);
        strict.deduplicate(Arrays.asList(1L), byId);
        assertEquals(Arrays.asList("null/false", "null/false"), results);
        // The second 1 is a repeat, so the batch holds it once.
        assertEquals(Arrays.asList(1L), strict.drainBatch());
    }
}
