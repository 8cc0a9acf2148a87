/*
 * Shows a radio drama's title, category tags and description in an inflated layout, filled from a
 * timeline item. setRequestPage must be called before setData, because the tag adapter built in
 * setData takes the page value at that moment.
 */
package com.solrino.person.colection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.person.R;
import com.solrino.sharedbox.group.GroupCategoryTagAdapter;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public class RadioPlayerCollectView extends FrameLayout {
    private TextView titleView;
    private FlowTagLayout tagsLayout;
    private TextView introView;
    private Context context;
    private String requestPage;

    public RadioPlayerCollectView(@NonNull Context context) {
        this(context, null);
    }

    public RadioPlayerCollectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioPlayerCollectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with attachToRoot true adds the layout's views as children of this
        // FrameLayout, so the lookups below find them inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.radio_player_collect_right_layout, this, true);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        tagsLayout = (FlowTagLayout) view.findViewById(R.id.ftl_tags);
        introView = (TextView) view.findViewById(R.id.tv_introduce);
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }

    public void setData(TimelineItemResp respBean) {
        DataRadioDrama radioDramaResp = respBean.getRadioDramaResp();
        // An item without radio drama data leaves the views as they were, so a reused view can
        // still show the previous item.
        if (radioDramaResp != null) {
            titleView.setText(radioDramaResp.getTitle());

            List<DataCategoryLabel> mCategoryLabels = radioDramaResp.getCategoryLabels();
            // A new adapter is built and attached on every call, replacing the previous one; later
            // changes to requestPage do not reach it.
            TagListAdapter<DataCategoryLabel> tagAdapter = new GroupCategoryTagAdapter(requestPage, null);
            tagsLayout.setTagAdapter(tagAdapter);
            tagAdapter.setItems(mCategoryLabels);

            introView.setText(radioDramaResp.getDesc());
        }
    }
}
