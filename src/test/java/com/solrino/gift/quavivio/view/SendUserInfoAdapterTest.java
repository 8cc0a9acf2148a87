/*
 * Checks two sender-row adapters of a multi-send gift with one shared helper, feeding both the
 * same two-sender play data with counts 1 and 2. The helper creates two view holders, binds row 0
 * and then row 1, reads the adapter's private animatorSet by reflection and collects the target of
 * each child animator. Both tests then require every target to be row 1's count view, so the pop
 * started for the second bind leaves the first row alone. AppResources is initialised with the
 * Robolectric application before each case.
 */
package com.solrino.gift.quavivio.view;

import static org.junit.Assert.assertEquals;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;

import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.bean.data.GiftAnimPlayDataGoods;
import com.solrino.giftmodule.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The sender rows of a multi-send gift: each row's count pops once when it is bound. (Robolectric here ends an animator on
 * its first frame, so the case reads what the scale animators that the adapter starts and keeps are aimed at.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendUserInfoAdapterTest {

    @Before
    public void setUp() {
        AppResources.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /**
     * The loop index gives the counts, so row 0 holds count 1 and row 1 holds count 2, in the
     * order they were added.
     */
    private static GiftAnimPlayDataGoods twoSenders() {
        GiftAnimPlayDataGoods play = new GiftAnimPlayDataGoods();
        for (int i = 1; i <= 2; i++) {
            DataGoods goods = new DataGoods();
            goods.setCount(i);
            play.addGiftDataGoodsToList(goods);
        }
        return play;
    }

    /** Binds row 0 and then row 1, and gives the views that the scale the adapter last started animates. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<Object> lastScaleTargets(RecyclerView.Adapter adapter) throws Exception {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        RecyclerView.ViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        adapter.onBindViewHolder(second, 1);
        // getDeclaredField does not search superclasses, so animatorSet must be declared on the
        // adapter's own class; setAccessible lets the private field be read.
        Field field = adapter.getClass().getDeclaredField("animatorSet");
        field.setAccessible(true);
        List<Object> targets = new ArrayList<>();
        // Each child is cast to ObjectAnimator to read its target; a child of any other type fails
        // the test with a ClassCastException.
        for (Animator animator : ((AnimatorSet) field.get(adapter)).getChildAnimations()) {
            targets.add(((ObjectAnimator) animator).getTarget());
        }
        // Exactly two animators must be present before row 1's count view is appended, so index 2
        // of the returned list is always that view.
        assertEquals(2, targets.size());
        targets.add(second.itemView.findViewById(R.id.tv_gift_count));
        return targets;
    }

    @Test
    public void bindingASecondRowPopsThatRowAlone() throws Exception {
        SendUserInfoAdapter adapter = new SendUserInfoAdapter();
        adapter.setData(twoSenders(), RuntimeEnvironment.getApplication());
        List<Object> targets = lastScaleTargets(adapter);
        // Indices 0 and 1 are the animators' targets and index 2 is row 1's tv_gift_count, so both
        // animators must aim at the second row's count.
        assertEquals(targets.get(2), targets.get(0));
        assertEquals(targets.get(2), targets.get(1));
    }

    @Test
    public void multipleSendBindingASecondRowPopsThatRowAlone() throws Exception {
        MultipleSendUserInfoAdapter adapter = new MultipleSendUserInfoAdapter();
        adapter.setGiftData(twoSenders(), RuntimeEnvironment.getApplication());
        List<Object> targets = lastScaleTargets(adapter);
        assertEquals(targets.get(2), targets.get(0));
        assertEquals(targets.get(2), targets.get(1));
    }
}
