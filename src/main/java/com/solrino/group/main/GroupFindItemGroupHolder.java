/*
 * Binds one group row in the find list: a cover image, the name, and a line combining the
 * formatted member count with the friend title. The click listener is set once per holder and
 * looks its item up again at click time from the adapter position minus the two header rows. For a
 * DataGroup it opens that group's timeline tab and tracks the click. It then logs an analytics
 * event and notifies the common expand service whatever item is found.
 */
package com.solrino.group.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.group.DataGroup;
import com.solrino.group.R;

import account.ServiceHub;

import listener.ClickListener;

import chat.JumpServiceLocator;

import analytics3.AnalyticsUtil;

/**
 * 圈子列表项的 viewholder。
 */
public class GroupFindItemGroupHolder extends BaseViewHolder {

    // 源数据中前两个是头部。
    private static final int HEADER_COUNT = 2;
    /**
     * Read once when the holder is built and passed to the image loader as its large-screen
     * option.
     */
    private boolean isTablet;

    public GroupFindItemGroupHolder(@NonNull LayoutInflater inflater,
                                    ViewGroup parent,
                                    BaseListRecyclerAdapter adapter) {
        super(inflater.inflate(R.layout.group_item_f_group, parent, false), adapter);
        Context context = parent.getContext();
        isTablet = DeviceUtils.isTablet();
        itemView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // The adapter position counts the two headers, so position 5 maps to data index 3;
                // if that entry is not a DataGroup there is no jump, but the event and the
                // expand-service call below still run.
                Object data = adapter.getItem(getAdapterPosition() - HEADER_COUNT);
                if (data instanceof DataGroup) {
                    JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(v.getContext(), ((DataGroup) data).getId());

                    GroupFindTracker.trackGroupClick(((DataGroup) data).getId());
                }
                // Uses the parent's context captured at construction, while the jump uses the
                // clicked view's context.
                AnalyticsUtil.logEventSimple(context, "um_event_click_group_index_group_page");

                ServiceHub.getInstance().getCommonExpandService().onGroupClick(v.getContext());
            }
        });
    }


    @Override
    public void bindData(Object data) {
        if (!(data instanceof DataGroup)) {
            return;
        }

        DataGroup group = (DataGroup) data;
        Context context = itemView.getContext();
        ImageLoader.getInstance().loadWithOptions((ImageView) getView(R.id.iv_icon_group), group.getCoverPicUrl(),
                ImageOptions.create().placeholder(R.drawable.bg_placeholder_94_53).resize(36, 50).largeScreen(isTablet));

        // The member count is formatted by NumberFormatUtils and then placed, with the friend
        // title, into the group_member_num string.
        String members = NumberFormatUtils.formatCount(group.getMemberNum(), true);
        setText(R.id.tv_group_sub, context.getString(R.string.group_member_num, members, group.getFriendTitle()));

        setText(R.id.tv_group_name, group.getName());
    }
}
