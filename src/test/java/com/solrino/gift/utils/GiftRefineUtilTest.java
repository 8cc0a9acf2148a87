/*
 * Checks the splinter chips that GiftRefineUtil.generateSplinterView puts into an AutoWrapView for
 * a list of selected refining goods, reading each chip's amount text back in child order. Goods
 * are parsed from JSON through GsonUtil with only raceType and price, then given a selected count.
 * The same selection is drawn twice into one view, first at rate 0 and then at 0.5.
 */
package com.solrino.gift.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.widget.TextView;

import app.appinit.AppResources;

import com.solrino.base.utils.GsonUtil;
import com.solrino.gift.network.data.DataRefiningGoods;
import com.solrino.gift.view.refining.AutoWrapView;
import com.solrino.giftmodule.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Dissecting gifts shows one chip a race: the race's price x count total at the splinter rate (0.09 unless set), truncated, largest first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftRefineUtilTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppResources.getInstance().init(app);
    }

    @After
    public void tearDown() {
        // The rate is static, so it is reset to 0 after every test to keep later tests from
        // inheriting 0.5.
        GiftRefineUtil.setRate(0);
    }

    private static DataRefiningGoods goods(long raceType, long price, long selected) {
        DataRefiningGoods goods = GsonUtil.fromJson("{\"raceType\":" + raceType + ",\"price\":" + price + "}", DataRefiningGoods.class);
        goods.setDissectSelectedNum(selected);
        return goods;
    }

    private static List<String> chips(AutoWrapView view) {
        List<String> amounts = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView amount = view.getChildAt(i).findViewById(R.id.gift_refining_race_chip_ammount);
            amounts.add(amount.getText().toString());
        }
        return amounts;
    }

    @Test
    public void eachRaceTotalIsRatedOnceAndTheChipsRunFromTheLargest() {
        List<DataRefiningGoods> selected = new ArrayList<>();
        // Race 7 totals 100x3 + 50x2 + 17x1 + 17x1 = 434, race 8 totals 1000 and race 9 totals 15;
        // at 0.09 these give 39.06, 90 and 1.35, truncated to 39, 90 and 1.
        selected.add(goods(7, 100, 3));
        selected.add(goods(8, 1000, 1));
        selected.add(goods(7, 50, 2));
        // A null entry sits in the middle of the list and must be skipped without losing the
        // entries after it.
        selected.add(null);
        selected.add(goods(7, 17, 1));
        selected.add(goods(9, 15, 1));
        // The repeated 17-priced entry counts twice; rating each item alone would give 17 x 0.09 =
        // 1.53, or 1 each, and a race 7 chip of 38, so 39 shows the race total is rated once.
        selected.add(goods(7, 17, 1));
        AutoWrapView view = new AutoWrapView(app);

        // The expected 90 for a 1000 total shows that rate 0 falls back to 0.09.
        GiftRefineUtil.setRate(0);
        GiftRefineUtil.generateSplinterView(app, selected, view, Color.WHITE, null);
        assertEquals(List.of("90", "39", "1"), chips(view));

        GiftRefineUtil.setRate(0.5);
        // At 0.5 the totals give 500, 217 and 7.5, truncated to 7; exactly three chips again means
        // the earlier chips are replaced, not added to.
        GiftRefineUtil.generateSplinterView(app, selected, view, Color.WHITE, null);
        assertEquals(List.of("500", "217", "7"), chips(view));
    }
}
