/*
 * Checks that three atlas task adapters drop rows when handed a shorter list. Each test attaches
 * an adapter to a 3-column grid inside a real activity, sets three items, lays out, sets one item,
 * and lays out again. It then expects exactly one child view. The extra layout after each update
 * is what makes the RecyclerView add or remove children.
 */
package com.solrino.gift.panelpage.atlastask.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;

import com.solrino.data.gift.wall.DataAlbumTaskDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import router.UxRouter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The atlas task lists show as many rows as their latest list holds, also when it is shorter than the one before. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AtlasTaskAdaptersTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Shared app resources and the router are set up with the application before any adapter
        // is built.
        AppResources.getInstance().init(RuntimeEnvironment.getApplication());
        UxRouter.setup(false, RuntimeEnvironment.getApplication());
        // An activity hosts the list so its rows are inflated and attached inside a window.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private RecyclerView list(RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = new RecyclerView(activity);
        // Three spans let all three items sit in one row, well inside 1920 px, so the child count
        // equals the item count.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(adapter);
        // Content is sized at 1080 by 1920 px, the same size that layout later uses.
        activity.setContentView(recyclerView, new ViewGroup.LayoutParams(1080, 1920));
        // An initial layout lets the empty adapter lay out once before the tests add data.
        layout(recyclerView);
        return recyclerView;
    }

    private static void layout(RecyclerView recyclerView) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
    }

    @Test
    public void giftIconsShrinkToAShorterList() {
        AtlasTaskGiftAdapter adapter = new AtlasTaskGiftAdapter();
        RecyclerView recyclerView = list(adapter);
        adapter.updateGifts(Arrays.asList("a.png", "b.png", "c.png"));
        layout(recyclerView);
        adapter.updateGifts(Collections.singletonList("d.png"));
        layout(recyclerView);
        assertEquals(1, recyclerView.getChildCount());
    }

    private static DataAlbumTaskDetail task(long id) {
        // Only the id and the "task <id>" name differ between tasks; every other argument is the
        // same fixed value.
        return new DataAlbumTaskDetail(id, null, 0, 1, "Lv1", 2, 1, 5, 0L, "task " + id, null, null, null, null, null);
    }

    @Test
    public void tasksShrinkToAShorterList() {
        AtlasTaskTaskAdapter adapter = new AtlasTaskTaskAdapter();
        RecyclerView recyclerView = list(adapter);
        List<DataAlbumTaskDetail> three = Arrays.asList(task(1), task(2), task(3));
        adapter.updateTasks(three);
        layout(recyclerView);
        adapter.updateTasks(Collections.singletonList(task(4)));
        layout(recyclerView);
        assertEquals(1, recyclerView.getChildCount());
    }

    @Test
    public void taskCardsShrinkToAShorterList() {
        AtlasTaskMainListAdapter adapter = new AtlasTaskMainListAdapter();
        RecyclerView recyclerView = list(adapter);
        adapter.setDetails(Arrays.asList(task(1), task(2), task(3)));
        layout(recyclerView);
        adapter.setDetails(Collections.singletonList(task(4)));
        layout(recyclerView);
        // If stale rows from the three-item list survived, the count would stay at 3.
        assertEquals(1, recyclerView.getChildCount());
    }
}
