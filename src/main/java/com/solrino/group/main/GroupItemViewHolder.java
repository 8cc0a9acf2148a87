/*
 * View holder for one group row in a list that has two header views above the data items. Binding
 * fills the cover, name and a member-count line from a DataGroup. A debounced click maps the row's
 * adapter position back to the data item, opens that group's timeline tab and records the click.
 * The low-memory flag read in the constructor decides whether cover images are forced static.
 */
package com.solrino.group.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import chat.JumpServiceLocator;
import chat.TimelineNavigator;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import ui.click.DebouncedClickListener;

import com.solrino.base.baseclass.mvp.BaseMvpAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.group.DataGroup;
import com.solrino.group.R;

public class GroupItemViewHolder extends BaseViewHolder {

    /**
     * Adapter positions include the two headers, so the data index is always the adapter position
     * minus 2.
     */
    private static final int HEADER_COUNT = 2; // 头部视图数量

    private boolean lowEndDevice;

    public GroupItemViewHolder(@NonNull LayoutInflater inflater, ViewGroup parent,
                               BaseMvpAdapter adapter) {
        super(inflater.inflate(R.layout.group_item_f_group, parent, false), adapter);
        Context parentContext = parent.getContext();
        // Read once per holder. A later change in memory state is not picked up. It only controls
        // static image loading.
        lowEndDevice = DeviceUtils.isMemoryLow();
        itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Example: the first group row sits at adapter position 2, which maps to
                // getItem(0).
                Object object = adapter.getItem(getAdapterPosition() - HEADER_COUNT);
                if (object instanceof DataGroup) {
                    TimelineNavigator timelineNavigator = JumpServiceLocator.getInstance().getGroupJumpService();
                    timelineNavigator.openTimelineTab(v.getContext(), ((DataGroup) object).getId());
                    GroupFindTracker.trackGroupClick(((DataGroup) object).getId());
                }

                // This analytics event and the onGroupClick call run on every click, even when the
                // item at that position is not a DataGroup and no navigation happened.
                AnalyticsUtil.logEventSimple(parentContext, "um_event_click_group_index_group_page");
                ServiceHub.getInstance().getCommonExpandService().onGroupClick(v.getContext());
            }
        });
    }

    @Override
    public void bindData(Object object) {
        if (!(object instanceof DataGroup)) {
            return;
        }

        DataGroup group = (DataGroup) object;
        Context context = itemView.getContext();
        // Cover resized to 36 by 50 dp, with the same drawable used for placeholder and error.
        UxinImageLoader.getInstance().displayWithOptions(
                (ImageView) getView(R.id.iv_icon_group), group.getCoverPicUrl(),
                ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                        .setResizeSizeDp(36, 50)
                        .setForceStaticImage(lowEndDevice)
        );

        // The count is formatted by NumberFormatUtil, then combined with the group's friend title
        // through the group_member_num format string.
        String formattedCount = NumberFormatUtil.formatCount(group.getMemberNum(), true);
        String memberText = context.getString(R.string.group_member_num, formattedCount, group.getFriendTitle());
        setText(R.id.tv_group_sub, memberText);
        setText(R.id.tv_group_name, group.getName());
    }
}
