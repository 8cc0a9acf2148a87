/*
 * Shows a user's groups as a sliding list on a personal page. The constructor builds the list view
 * around an adapter and wires its listeners, and bindUser later fills the adapter or hides the
 * whole view. Tapping a group opens that group's timeline tab and reports a click event carrying
 * the group id. Tapping the list itself opens the user's group profile. setInitData must be called
 * before those taps so userId and isSelf describe the profile owner; until then userId is 0 and
 * the list tap does nothing.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.person.R;
import com.solrino.person.network.data.DataHomeUser;
import decoration.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;

public class PersonalGroupView extends FrameLayout {

    private Context context;
    private PersonalWidgetSlidingListView groupListView;
    private MyGroupsAdapter groupAdapter;

    /**
     * Set only through setInitData and read only when the list itself is tapped.
     */
    private boolean isSelf;
    private long userId;

    public PersonalGroupView(Context context) {
        this(context, null);
    }


    public PersonalGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PersonalGroupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        // initViews must run first, because bindListeners attaches listeners to the adapter and
        // list view that initViews creates.
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        groupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (groupAdapter == null) {
                    return;
                }
                // A null item for the tapped position ends the tap with no navigation and no
                // event.
                DataGroupInfo groupInfo = groupAdapter.getItem(position);
                if (groupInfo == null) {
                    return;
                }
                JumpServiceLocator.getInstance().getGroupJumpService().openTimelineTab(context, groupInfo.getId());
                // Holds the single "group" parameter, the tapped group's id as a string, sent with
                // the click event.
                HashMap<String, String> map = new HashMap<>(2);
                map.put("group", String.valueOf(groupInfo.getId()));
                AnalyticsManager.getInstance()
                        .createEventBuilderForPage(context, "default", "hisgroup_click")
                        .setEventType("1")
                        .setParams(map)
                        .report();
            }

            @Override
            public void onItemLongClick(View v, int position) {
            }
        });

        groupListView.setSlidingListClickListener(new PersonalWidgetSlidingListView.OnSlidingListClickListener() {
            @Override
            public void onSlidingListClick() {
                // A non-positive userId, including the default 0 before setInitData, makes the
                // list tap a no-op.
                if (userId > 0) {
                    JumpServiceLocator.getInstance().getGroupJumpService().openTimelineProfile(context, userId, isSelf);
                    AnalyticsManager.getInstance()
                            .createEventBuilderForPage(context, "default", "hisgroup_list")
                            .setEventType("1")
                            .report();
                }
            }
        });
    }

    private void initViews() {
        groupAdapter = new MyGroupsAdapter(context);
        groupListView = new PersonalWidgetSlidingListView(context, groupAdapter);
        groupListView.setTitleBottomMargin(10);
        groupListView.setTitleTopMargin(16);
        groupListView.setBottomLineVisibility(View.GONE);
        // 12 dp converted to pixels, passed three times to the item decoration with zeros in the
        // other positions.
        int padding = DensityUtils.dip2px(context, 12.0F);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(padding, 0, padding, 0, padding, 0);
        groupListView.getRecyclerView().addItemDecoration(itemDecoration);
        // The list fills the width and wraps its content height.
        addView(groupListView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void bindTitle(final List<DataGroupInfo> groupInfoList, int joinGroupCount) {
        groupListView.setTitleFontSize(18);
        // The count shown with the title comes from the user's joinGroupCount, not from the size
        // of the list handed to the adapter, so the two can differ.
        groupListView.setTitleContent(-1, context.getString(R.string.person_data_group), true, joinGroupCount);
        groupListView.setGroupTitleBold();
        groupListView.setIvGroupIconVisible(View.GONE);
        groupAdapter.setItems(groupInfoList);
    }

    /**
     * A null user, or a null or empty group list, hides the view. Otherwise the view is made
     * visible and the title and items are refreshed. Example: 3 groups with joinGroupCount 8 puts
     * 3 items in the adapter and passes 8 to the title.
     */
    public void bindUser(final DataHomeUser user) {
        if (user == null) {
            setVisibility(View.GONE);
            return;
        }
        List<DataGroupInfo> groupInfoList = user.getGroupRespList();
        if (groupInfoList != null && groupInfoList.size() > 0) {
            setVisibility(View.VISIBLE);
            bindTitle(groupInfoList, user.getJoinGroupCount());
        } else {
            setVisibility(View.GONE);
        }
    }

    public void setInitData(boolean isSelf, long userId) {
        this.userId = userId;
        this.isSelf = isSelf;
    }
}
