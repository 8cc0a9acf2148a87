package com.solrino.novel.read;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.layOut;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.chapter.DataChapterDetail.DialogRespsBean;
import com.solrino.novel.R;
import com.solrino.novel.read.role.RoleDialogUtils;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The novel reading page opens with its dialogue list laid out, and each kind of reader row builds from its layout. */
@RunWith(RobolectricTestRunner.class)
public class ReadNovelPageTest {

    @Test
    public void readingPageOpensAndItsRowsBuild() {
        ReadNovelActivity activity = Robolectric.buildActivity(ReadNovelActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        layOut(decor);
        assertTrue(activity.findViewById(R.id.swipe_target).getHeight() > 0);

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ReadNovelDialogAdapter adapter = activity.getDialogAdapter();
        ArrayList<DialogRespsBean> rows = new ArrayList<>();
        rows.add(new DialogRespsBean(DialogRespsBean.READ_CONTINUE_DIALOG));
        rows.add(new DialogRespsBean(DialogRespsBean.READ_OVER_DIALOG));
        rows.add(new DialogRespsBean(DialogRespsBean.READ_NOVEL_BLANK_DIALOG));
        rows.add(new DialogRespsBean(DialogRespsBean.EMPTY_DIALOG));
        adapter.setDialogs(rows);
        for (int i = 0; i < rows.size(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
        }
        for (int type : new int[] {RoleDialogUtils.TYPE_PROTAGONIST_TEXT, RoleDialogUtils.TYPE_SUPPORT_TEXT,
                RoleDialogUtils.TYPE_AVG_ASIDE, RoleDialogUtils.TYPE_CENTER_IMAGE, RoleDialogUtils.TYPE_OPTIONS}) {
            assertNotNull(RoleDialogUtils.createViewHolder(activity, type, null));
        }
    }
}
