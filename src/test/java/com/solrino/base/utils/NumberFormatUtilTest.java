/*
 * Runs NumberFormatUtil's tiered count formatters against unit texts read from the test
 * application's own resources, so expected values follow the string ids rather than fixed wording.
 * AppConfig's thousand-unit flag is process-wide; one test turns it on and tearDown turns it off
 * again.
 */
package com.solrino.base.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import app.appinit.AppConfig;
import app.appinit.AppResources;

import com.solrino.base.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The counts that lists, rooms and novels show: where each tier starts and which unit it takes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NumberFormatUtilTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Initialised with the same application context that unit() reads the expected unit
        // strings from.
        AppResources.getInstance().init(context);
    }

    @After
    public void tearDown() {
        // AppConfig.INSTANCE outlives the test, so the flag set in thousandModeCountsInThousands
        // would otherwise leak into the other tests.
        AppConfig.INSTANCE.setUnitThousand(false);
    }

    private String unit(int resId) {
        return context.getString(resId);
    }

    @Test
    public void novelReadCountHasItsOwnTextsAtTheRoundTiers() {
        // 9999 stays plain digits, and 10000 and 100000000 each take their own "exactly" text.
        // 12345 gives 1.2 ten-thousands with one decimal. 999999999, which would round to 10.0
        // hundred-millions, takes the billion text instead.
        assertEquals("9999", NumberFormatUtil.formatNovelReadCount(9999));
        assertEquals(unit(R.string.base_novel_read_num_ten_thousand_exactly), NumberFormatUtil.formatNovelReadCount(10000));
        assertEquals("1.2" + unit(R.string.ten_thousand), NumberFormatUtil.formatNovelReadCount(12345));
        assertEquals(unit(R.string.base_novel_read_num_hundred_million_exactly), NumberFormatUtil.formatNovelReadCount(100000000));
        assertEquals("2.5" + unit(R.string.hundred_million), NumberFormatUtil.formatNovelReadCount(250000000));
        assertEquals(unit(R.string.base_novel_read_num_billion), NumberFormatUtil.formatNovelReadCount(999999999));
    }

    @Test
    public void theThresholdFormTakesTheUnitOneEarlier() {
        // 99999 is 9.9999 ten-thousands. The plain unit form keeps it grouped, while the threshold
        // form already rounds it to 10.0 ten-thousands. At 100000 the plain form reaches the unit
        // too.
        assertEquals(NumberFormatUtil.formatGrouped(99999), NumberFormatUtil.formatTenThousandUnit(99999));
        assertEquals("10.0" + unit(R.string.ten_thousand), NumberFormatUtil.formatTenThousandWithThreshold(99999));
        assertEquals("10.0" + unit(R.string.ten_thousand), NumberFormatUtil.formatTenThousandUnit(100000));
    }

    @Test
    public void thousandModeCountsInThousands() {
        // 123456 is 12.3 ten-thousands by default. In thousand mode it becomes 123.456 thousands,
        // shown as 123.5. 250000000 stays in the hundred-million unit as 250.0.
        assertEquals("12.3" + unit(R.string.ten_thousand), NumberFormatUtil.formatUnitsCapped(123456));
        AppConfig.INSTANCE.setUnitThousand(true);
        assertEquals("123.5" + unit(R.string.one_thousand), NumberFormatUtil.formatUnitsCapped(123456));
        assertEquals("250.0" + unit(R.string.hundred_million), NumberFormatUtil.formatUnitsCapped(250000000));
    }

    @Test
    public void truncatedCountsKeepTheirLastTenth() {
        // 1700 gives 1.7 thousands and 101000 gives 10.1 ten-thousands. The tenth is kept, not cut
        // to a whole unit.
        assertEquals("1.7" + unit(R.string.one_thousand), NumberFormatUtil.formatThousandTruncated(1700));
        assertEquals("10.1" + unit(R.string.ten_thousand), NumberFormatUtil.formatTruncatedUnit(101000));
    }
}
