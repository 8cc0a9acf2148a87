/*
 * Fills the right-hand panel of a radio drama entry in the personal works tab: title, category
 * tags, watch count, a hidden update-time line and a serialization status line. The constructors
 * chain down to one that inflates the layout and caches its children; setData fills them from the
 * item's drama info, passing the current requestPage to each new tag adapter.
 */
package com.solrino.person.mywork;

import android.content.Context;
import android.text.TextUtils;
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
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.person.R;
import com.solrino.sharedbox.group.GroupCategoryTagAdapter;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

/**
 * 描述：个人中心---作品Tab每个子条目右边显示信息（标题,标签,时间,观看数,连载状态）
 */

public class RadioPlayerWorkView extends FrameLayout {
    private Context context;
    private TextView titleView;
    private FlowTagLayout tagLayout;
    private TextView lookerNumView;
    private TextView updateTimeView;
    private TextView serializeView;
    /**
     * Read only when setData builds the tag adapter, so setRequestPage must be called first to
     * take effect.
     */
    private String requestPage;

    public RadioPlayerWorkView(@NonNull Context context) {
        this(context, null);
    }

    public RadioPlayerWorkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioPlayerWorkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.radio_player_work_right_layout, this, true);
        titleView =  view.findViewById(R.id.tv_title);
        tagLayout = view.findViewById(R.id.ftl_tags);
        lookerNumView = view.findViewById(R.id.tv_looker_num);
        updateTimeView = view.findViewById(R.id.tv_update_time);
        serializeView =  view.findViewById(R.id.tv_serialize);
        // setData writes the last publish time into this view but never changes its visibility.
        updateTimeView.setVisibility(View.GONE);
    }


    public void setData(TimelineItemResp bean) {
        DataRadioDrama resp = bean.getRadioDramaResp();
        // Without drama info nothing is updated and earlier content stays in place.
        if (resp != null) {
            titleView.setText(resp.getTitle());
            List<DataCategoryLabel> actorInfoTags = resp.getCategoryLabels();
            TagListAdapter<DataCategoryLabel> adapter = new GroupCategoryTagAdapter(requestPage);
            tagLayout.setTagAdapter(adapter);
            adapter.setItems(actorInfoTags);
            //更新时间
            updateTimeView.setText(TimeUtils.formatDateTimeSmart(resp.getLastPublishSetTime()));
            lookerNumView.setText(NumberFormatUtil.formatCount(resp.getWatchCount()));
            //连载状态
            if (resp.isEndStatus()) {
                //完结
                if (TextUtils.isEmpty(resp.getEndDesc())) {
                    // TextUtils.isEmpty treats both a null and an empty end description as
                    // missing, so either falls back to the plain finish text.
                    serializeView.setText(context.getString(R.string.finish));
                } else {
                    // A finished drama with a non-empty end description has it inserted into the
                    // radio_end format string.
                    String text = String.format(context.getString(R.string.radio_end), resp.getEndDesc());
                    serializeView.setText(text);
                }
            } else {
                // An unfinished drama shows serialize_radio_update filled with the value of
                // getLastSetTitle.
                String text = String.format(context.getString(R.string.serialize_radio_update), resp.getLastSetTitle());
                serializeView.setText(text);
            }
        }
    }

    public void setRequestPage(String requestPage) {
        this.requestPage = requestPage;
    }
}
