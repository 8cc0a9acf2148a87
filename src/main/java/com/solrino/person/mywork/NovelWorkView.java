/*
 * Fills the right-hand panel of a novel entry in the personal works tab: title, category tags,
 * view count, a hidden update-time line and a serialization status line. The constructors chain to
 * the three-argument one, which inflates the layout and caches its children; setData fills them
 * from the item's novel info, and setRequestPage must run first to reach the tag adapter.
 */
package com.solrino.person.mywork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.time.TimeUtils;

import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.person.R;
import com.solrino.sharedbox.group.GroupCategoryTagAdapter;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public class NovelWorkView extends FrameLayout {
    private Context context;
    private TextView titleView;
    private FlowTagLayout tagLayout;
    private TextView lookerNumView;
    private TextView updateTimeView;
    private TextView serializeView;
    private String requestPage;

    public NovelWorkView(@NonNull Context context) {
        this(context, null);
    }

    public NovelWorkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelWorkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.novel_work_right_layout, this, true);
        titleView =  view.findViewById(R.id.tv_title);
        tagLayout =  view.findViewById(R.id.ftl_tags);
        lookerNumView =  view.findViewById(R.id.tv_looker_num);
        updateTimeView =  view.findViewById(R.id.tv_update_time);
        serializeView =  view.findViewById(R.id.tv_serialize);
        // setData writes the formatted update time here but never makes it visible again.
        updateTimeView.setVisibility(View.GONE);
    }


    public void setData(TimelineItemResp bean) {
        DataNovelDetailWithUserInfo resp = bean.getNovelResp();
        // Without novel info nothing changes, so a view filled again keeps the previous item's
        // content.
        if (resp != null) {
            titleView.setText(resp.getTitle());
            List<DataCategoryLabel> categoryLabels = resp.getAllLabelRespList();
            // A fresh adapter is made on each call and takes the requestPage held at that moment.
            TagListAdapter<DataCategoryLabel> adapter = new GroupCategoryTagAdapter(requestPage);
            tagLayout.setTagAdapter(adapter);
            adapter.setItems(categoryLabels);
            updateTimeView.setText(TimeUtils.formatDateTimeSmart(resp.getUpdateTime()));
            lookerNumView.setText(NumberFormatUtil.formatCount(resp.getTotalViewCount()));
            // Visibility is set on both branches, so a view filled again for another novel gets
            // its status line reset.
            if (resp.isAvgType()) {
                serializeView.setVisibility(View.GONE);
            } else {
                serializeView.setVisibility(View.VISIBLE);
                if (resp.isSerializedNovel()) {
                    // For a serialized novel a published chapter count of 12 fills
                    // serialize_novel_update with 12; a count of 0 or below shows the plain
                    // serialize text instead.
                    if (resp.getPublishedChapterCount() > 0) {
                        String text = String.format(context.getString(R.string.serialize_novel_update), resp.getPublishedChapterCount());
                        serializeView.setText(text);

                    } else {
                        serializeView.setText(context.getString(R.string.serialize));
                    }
                } else if (!resp.isSerializedNovel()) {
                    // A novel that is not serialized is shown as finished.
                    serializeView.setText(context.getString(R.string.finish));
                } else {
                    serializeView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }
}
