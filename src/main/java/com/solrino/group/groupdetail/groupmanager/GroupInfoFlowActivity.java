/*
 * Lets a user edit a group's info-flow items. It loads them through GroupInfoFlowPresenter, splits
 * them into a fixed list and an editable list that takes touch gestures, and supports renaming,
 * deleting and adding activity items. The combined list is saved from the title bar's right
 * button. The presenter answers through the GroupInfoFlowView callbacks implemented here.
 * activityCount and maxSelectableCount feed the activity selection dialog, and pendingEditIndex
 * remembers which item is being renamed while the input screen is open.
 */
package com.solrino.group.groupdetail.groupmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.BasePresenter;
import com.solrino.base.MvpPresenter;
import com.solrino.base.MvpView;
import com.solrino.data.group.DataGroup;
import com.solrino.group.network.data.DataInfoFlow;
import com.solrino.data.party.DataPartyInfo;
import com.solrino.base.input.CommonInputActivity;
import com.solrino.base.input.CommonInputParams;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.group.R;
import com.solrino.library.view.OnTitleBarClickListener;
import com.solrino.base.baseclass.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 群资料，固定流分布部分
 */

public class GroupInfoFlowActivity extends BaseMVPActivity implements GroupInfoFlowView {

    public static final String TAG = "Android_GroupInfoFlowFragment";
    public static final String EXTRA_DATA_GROUP = "key_data_group";


    private RecyclerView infoFlowListView;
    private TitleBar titleBar;
    private TextView addActivityView;
    private DataGroup group;
    private CommonUseDialog noActivityDialog;
    /**
     * Position of the item being renamed while the input screen is open; -1 when no rename is
     * pending.
     */
    private int pendingEditIndex = -1;
    /**
     * Replaced only by a positive value from showFlows, and passed to the selection dialog
     * together with activityCount.
     */
    private int maxSelectableCount = 5; //活动最大可选择数
    /**
     * Running count of type 5 items: raised in showFlows and by selections, lowered in
     * onFlowRemoved.
     */
    private int activityCount = 0;

    private final int initialType = 1;
    private RecyclerView fixedListView;
    private FixedFlowAdapter fixedAdapter;
    private InfoFlowAdapter infoFlowAdapter;
    private CommonUseDialog deleteConfirmDialog;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    public static void start(Context context, DataGroup group) {
        Intent intent = new Intent(context, GroupInfoFlowActivity.class);
        intent.putExtra(EXTRA_DATA_GROUP, group);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.group_fragment_info_flow);
        initViews();
        initRecyclerViews();
        initListeners();
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        fixedListView = findViewById(R.id.rv_info_flow_tab_fixed_list);
        infoFlowListView = findViewById(R.id.rv_info_flow_tab_list);
        addActivityView = findViewById(R.id.tv_add_activity);
        NestedScrollView scrollView = findViewById(R.id.ns_scroll_view);
        scrollView.setNestedScrollingEnabled(false);
    }

    private void initRecyclerViews() {
        // The group comes from the serializable extra set by start; without it nothing is loaded
        // and both lists stay empty.
        if (getIntent() != null) {
            group = (DataGroup) getIntent().getSerializableExtra(GroupInfoFlowActivity.EXTRA_DATA_GROUP);
        }
        if (group != null) {
            ((GroupInfoFlowPresenter) getPresenter()).loadInfoFlows((long) group.getId());
        }

        // fixed list
        LinearLayoutManager fixedLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        fixedListView.setLayoutManager(fixedLayoutManager);
        fixedAdapter = new FixedFlowAdapter();
        fixedListView.setAdapter(fixedAdapter);

        // info flow list
        LinearLayoutManager infoFlowLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        infoFlowListView.setLayoutManager(infoFlowLayoutManager);

        infoFlowAdapter = new InfoFlowAdapter();
        infoFlowListView.setAdapter(infoFlowAdapter);
        // The adapter's ItemTouchHelper is attached only to the editable list, so the fixed list
        // gets no touch gestures.
        infoFlowAdapter.getItemTouchHelper().attachToRecyclerView(infoFlowListView);
    }

    private void initListeners() {
        titleBar.setLeftOnClickListener(new OnTitleBarClickListener() {
            @Override
            public void onClickView(View view) {
                finish();
            }
        });

        titleBar.setRightOnClickListener(new OnTitleBarClickListener() {
            @Override
            public void onClickView(View view) {
                if (group != null) {
                    // Saving runs only when there is a group and at least one item; the list sent
                    // holds the fixed items first, then the editable ones in their current order.
                    List<DataInfoFlow> collectFlowItem = collectFlows();
                    if (null != collectFlowItem && collectFlowItem.size() > 0) {
                        ((GroupInfoFlowPresenter) getPresenter()).saveInfoFlows(group.getId(), collectFlows());
                    }
                }
            }
        });

        addActivityView.setOnClickListener(new OnTitleBarClickListener() {
            @Override
            public void onClickView(View view) {
                ((GroupInfoFlowPresenter) getPresenter()).loadActivities(group.getId());
                // The button stays disabled until the presenter answers through showSelectDialog,
                // showNoActivityDialog or enableAddButton, which keeps repeated taps from starting
                // more loads.
                addActivityView.setEnabled(false);
            }
        });

        infoFlowAdapter.setOnItemClickListener(new InfoFlowAdapter.FlowItemClickListener() {
            @Override
            public void onEditClick(int pos, DataInfoFlow flow) {
                // Stored so onActivityResult knows which item to rename when the input screen
                // returns.
                pendingEditIndex = pos;
                CommonInputParams inputParams = new CommonInputParams(null, 1,
                        getString(R.string.group_info_flow_self_name_hint), flow.getName(), 5);
                CommonInputActivity.startForResult(GroupInfoFlowActivity.this, inputParams);
            }

            @Override
            public void onDeleteClick(int pos, DataInfoFlow flow) {
                showDeleteFlowDialog(pos, flow);
            }
        });

    }


    private void showDeleteFlowDialog(final int position, final DataInfoFlow flow) {

        CommonUseDialog.OnConfirmClickListener confirmClickListener = new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View view) {
                ((GroupInfoFlowPresenter) getPresenter()).deleteInfoFlow(group.getId(), flow, position);
            }
        };

        // The dialog is built once and reused; its confirm listener is replaced on each call so it
        // acts on the latest position and flow.
        if (null == deleteConfirmDialog) {
            deleteConfirmDialog = new CommonUseDialog(this);
            deleteConfirmDialog.setTitleText(getString(R.string.group_activity_delete))
                    .setContentText(R.string.group_delete_flow_activity)
                    .setContentTextColor(getResources().getColor(R.color.color_989A9B))
                    .setConfirmText(R.string.common_confirm).setCancelText(R.string.common_cancel);
        }

        deleteConfirmDialog.setConfirmClickListener(confirmClickListener).show();

    }

    /**
     * Fixed items are placed before editable ones, both taken from the adapters' current data.
     */
    private List<DataInfoFlow> collectFlows() {
        List<DataInfoFlow> list = new ArrayList<>();
        list.addAll(fixedAdapter.getData());
        list.addAll(infoFlowAdapter.getData());
        return list;
    }

    @Override
    public void showFlows(List<DataInfoFlow> flowList, int maxSelectableCount) {
        if (maxSelectableCount > 0) {
            this.maxSelectableCount = maxSelectableCount;
        }

        List<DataInfoFlow> fixedList = new ArrayList<>();
        List<DataInfoFlow> infoList = new ArrayList<>();

        if (flowList != null && flowList.size() > 0) {
            for (DataInfoFlow flow:
                    flowList) {
                if (flow != null) {
                    if (flow.getType() == 5) {
                        activityCount++;
                    }
                    if (isEditable(flow)) {
                      infoList.add(flow);
                    } else {
                      fixedList.add(flow);
                    }
                }
            }
        }

        if (fixedList.size() > 0) {
            fixedListView.setVisibility(View.VISIBLE);
            fixedAdapter.setData(fixedList);
        } else {
            fixedListView.setVisibility(View.GONE);
        }

        if (infoList.size() > 0) {
            infoFlowListView.setVisibility(View.VISIBLE);
            infoFlowAdapter.setData(infoList);
        } else {
            infoFlowListView.setVisibility(View.GONE);
        }
    }

    /**
     * An item is editable if any one of three flags allows it. For example, a fixed item (isFixed
     * 1) with isCanHidden 0 and isCanModifyName 0 goes to the fixed list, while the same item with
     * isCanModifyName 1 goes to the editable list.
     */
    private boolean isEditable(DataInfoFlow flow) {
        if (flow != null) {
            return //是否显示本项 = 可以关闭
                    flow.getIsCanHidden() == 1
                            //是否固定项 != 1，即非固定项
                            || flow.getIsFixed() != 1
                            //是否可编辑 = 可编辑
                            || flow.getIsCanModifyName() == 1;
        }
        return false;
    }

    @Override
    public void onDeleteSuccess(boolean isSuccess) {
        // On success, marks the group manager screen for refresh and closes this one; on failure
        // the screen stays open.
        if (isSuccess) {
            GroupManagerActivity.needRefresh = true;
            finish();
        }
    }

    private SelectActivitysDialogFragment.SelectResultListener selectListener = new SelectActivitysDialogFragment.SelectResultListener() {
        @Override
        public void onSelectResult(List<DataPartyInfo> list) {
            // Selected parties are converted by the presenter, appended to the editable list and
            // added to activityCount.
            List<DataInfoFlow> newInfo = ((GroupInfoFlowPresenter) getPresenter()).convertToInfoFlows(list);
            infoFlowAdapter.addData(newInfo);
            activityCount += newInfo.size();
        }
    };

    @Override
    public void showSelectDialog(List<DataPartyInfo> list) {
        // Passes the group id, the limit and the current count to the dialog; its result comes
        // back through selectListener.
        SelectActivitysDialogFragment fragment = SelectActivitysDialogFragment.newInstance(group.getId(), maxSelectableCount, activityCount);
        fragment.setPartyList(list);
        fragment.show(getSupportFragmentManager(), "select_activitys");
        fragment.setOnSelectResultListener(selectListener);
        addActivityView.setEnabled(true);
    }

    @Override
    public void showNoActivityDialog() {
        // Built once on first use and reused after that.
        if (null == noActivityDialog) {
            noActivityDialog = new CommonUseDialog(this);
            noActivityDialog.setContentText(R.string.group_no_activity_enable_message)
                    .setTitleText(getString(R.string.group_no_activity))
                    .setContentTextColor(getResources().getColor(R.color.color_989A9B)).hideCancel()
                    .setConfirmText(R.string.i_know);
        }
        noActivityDialog.show();
        addActivityView.setEnabled(true);
    }

    @Override
    public void onFlowRemoved(int position) {
        // Called after the presenter's delete succeeds, to remove the item locally.
        activityCount--;
        infoFlowAdapter.removeItem(position);
        // Items after the removed slot have each moved up one place, so they are refreshed. For
        // example, with four items and position 1, three remain and refreshItems(1, 2) covers the
        // last two.
        if (infoFlowAdapter.getData() != null
                && infoFlowAdapter.getData().size() > position
                && position >= 0) {
            infoFlowAdapter.refreshItems(position, infoFlowAdapter.getData().size() - position);
        }
        GroupManagerActivity.needRefresh = true;
    }

    @Override
    public void enableAddButton() {
        addActivityView.setEnabled(true);
    }

    /**
     * Factory used by createPresenter; the casts to GroupInfoFlowPresenter elsewhere need it to
     * return that type or a subclass.
     */
    protected GroupInfoFlowPresenter newPresenter() {
        return new GroupInfoFlowPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK renames an item; the index is then reset to -1, so a
        // later result without a new edit renames nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                String newValue = data.getStringExtra("result_data");
                if (pendingEditIndex != -1) {
                    infoFlowAdapter.updateItemName(pendingEditIndex, newValue);
                    pendingEditIndex = -1;
                }
            }
        }
    }

    @Override
    protected MvpView getUI() {
        return this;
    }
}
