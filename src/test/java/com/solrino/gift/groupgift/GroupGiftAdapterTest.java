/*
 * Checks that GroupGiftAdapter and GroupGiftHomeAdapter recover from their empty state. Each test
 * fills three groups, switches the empty state on so one placeholder row is expected, then appends
 * two more groups. It expects all five rows, each showing its own person count. RecyclerView only
 * creates children during layout, so every data change is followed by a measure and layout before
 * rows are read.
 */
package com.solrino.gift.groupgift;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;

import com.solrino.gift.groupgift.view.GroupGiftItemView;
import com.solrino.gift.network.data.DataGroupPurchaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** After the empty row has stood in for shown rows, later rows show their own data. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupGiftAdapterTest {

    private Application app;
    private RecyclerView list;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Resources are set up with the application before any adapter is built in the tests.
        AppResources.getInstance().init(app);
        list = new RecyclerView(app);
        list.setLayoutManager(new LinearLayoutManager(app));
        // With no item animator, removed rows detach at the next layout instead of lingering as
        // animating children that getChildCount would still count.
        list.setItemAnimator(null);
    }

    /**
     * Builds groups with ids from "from" up to "to" minus one and sets each group's count to its
     * id, so group 3 shows as "3 people".
     */
    private static List<DataGroupPurchaseResp> groups(int from, int to) {
        List<DataGroupPurchaseResp> groups = new ArrayList<>();
        for (int i = from; i < to; i++) {
            DataGroupPurchaseResp group = new DataGroupPurchaseResp();
            group.setGroupPurchaseId(i);
            group.setGroupNum(i);
            groups.add(group);
        }
        return groups;
    }

    private void layOut() {
        // The 100000 px height fits every row, so the child count equals the item count.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
    }

    private List<String> shownRows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // Any child that is not a GroupGiftItemView is taken as the empty row.
            rows.add(child instanceof GroupGiftItemView
                    ? ((GroupGiftItemView) child).getTvPersonNum().getText().toString() : "empty");
        }
        return rows;
    }

    @Test
    public void rowsAppendedAfterEmptyStateShowTheirOwnGroups() {
        GroupGiftAdapter adapter = new GroupGiftAdapter(app);
        list.setAdapter(adapter);
        adapter.appendData(groups(0, 3), false);
        layOut();
        adapter.setEmptyState(true);
        layOut();
        assertEquals("[empty]", shownRows().toString());

        adapter.appendData(groups(3, 5), false);
        layOut();

        // The first three groups must come back, so appending data has to leave the empty state
        // and rebind each row to its own group.
        assertEquals("[0 people, 1 people, 2 people, 3 people, 4 people]", shownRows().toString());
    }

    @Test
    public void homeRowsAddedAfterEmptyStateShowTheirOwnGroups() {
        GroupGiftHomeAdapter adapter = new GroupGiftHomeAdapter(app);
        list.setAdapter(adapter);
        adapter.addItems(groups(0, 3), false);
        layOut();
        adapter.setShowEmpty(true);
        layOut();
        assertEquals("[empty]", shownRows().toString());

        adapter.addItems(groups(3, 5), false);
        layOut();

        assertEquals("[0 people, 1 people, 2 people, 3 people, 4 people]", shownRows().toString());
    }
}
