/*
 * Shows one timeline work item as a title, a flowing row of tags, an update-time label that starts
 * hidden, and a formatted play count, all inside an inflated child layout. Callers set the request
 * page first, then pass each item to setData, which fills the views from the item's video content.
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

import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.person.R;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public class VideoWorkView extends FrameLayout {

    private TextView titleView;
    private FlowTagLayout tagLayout;
    private TextView updateTimeView;
    private TextView lookerNumView;
    private String requestPage;
    private Context context;

    public VideoWorkView(@NonNull Context context) {
        this(context, null);
    }

    public VideoWorkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoWorkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with attachToRoot true adds the layout under this view and returns this view,
        // so the lookups below search its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.live_work_right_layout, this, true);
        titleView = view.findViewById(R.id.tv_title);
        tagLayout = view.findViewById(R.id.ftl_tags);
        lookerNumView = view.findViewById(R.id.tv_looker_num);
        updateTimeView = view.findViewById(R.id.tv_update_time);
        // Hidden from construction on; setData still writes its text.
        updateTimeView.setVisibility(View.GONE);
    }

    /**
     * When the item has no video content nothing is written, so the views keep whatever an earlier
     * call set.
     */
    public void setData(TimelineItemResp data) {
        DataHomeVideoContent videoContent = data.getVideoResp();
        if (videoContent != null) {
            titleView.setText(videoContent.getIntroduce());
            List<DataTag> tagList = videoContent.getTagList();
            // A new adapter is built on every call and reads requestPage as it stands now, so
            // setRequestPage has to run before setData for the tags to get it.
            TagListAdapter<DataTag> tagAdapter = new WorkTagAdapter(context, requestPage);
            tagLayout.setTagAdapter(tagAdapter);
            tagAdapter.setItems(tagList);
            updateTimeView.setText(String.format(context.getString(R.string.work_update_time),
                    String.valueOf(videoContent.getUpdateTime())));
            lookerNumView.setText(NumberFormatUtils.formatCount(videoContent.getPlayCount()));
        }
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }
}
