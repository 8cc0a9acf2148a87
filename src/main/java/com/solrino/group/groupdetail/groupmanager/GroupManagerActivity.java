/*
 * Shows the group management menu and opens the data, description and party management screens for
 * the group passed in the launching intent. It subscribes to GroupHolder events, so edits made in
 * GroupDataModifyActivity replace its copy of the group. It leaves through finishWithResult, which
 * reports the static isGroupInfoModified flag set by the edit screens and then clears it.
 */
package com.solrino.group.groupdetail.groupmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.data.group.DataGroup;
import com.solrino.group.R;
import com.solrino.group.groupactivity.CommunityManageActivity;
import com.solrino.group.groupdetail.groupmanager.groupdes.GroupDesModifyActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event2.GroupHolder;

/**
 * 圈子管理
 *
 */
public class GroupManagerActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_IS_MODIFY_GROUP_INFO = "key_is_modify_group_info";
    public static final String EXTRA_DATA_GROUP_INFO = "data_group_info";

    private TitleBar titleBar;
    private TextView dataModifyView;
    private TextView desModifyView;
    private TextView partyManagerView;

    private DataGroup group;
    /**
     * Shared across screens. Edit screens set it to true on a successful change, and it is read
     * and reset only in finishWithResult.
     */
    public static boolean isGroupInfoModified = false;

    private void initData() {
        if (null != getIntent()) {
            group = (DataGroup) getIntent().getSerializableExtra(EXTRA_DATA_GROUP_INFO);
        }
    }

    private void initListener() {
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });

        dataModifyView.setOnClickListener(this);
        desModifyView.setOnClickListener(this);
        partyManagerView.setOnClickListener(this);
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        dataModifyView = findViewById(R.id.tv_group_data_modify);
        desModifyView = findViewById(R.id.tv_group_des_modify);
        partyManagerView = findViewById(R.id.tv_group_party_manager);
    }

    public static void start(Context context, DataGroup group) {
        Intent intent = new Intent(context, GroupManagerActivity.class);
        intent.putExtra(EXTRA_DATA_GROUP_INFO, group);
        context.startActivity(intent);
    }

    /**
     * Turns on event bus registration in the base class, which onEventMainThread depends on.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Always returns RESULT_OK; the extra tells the caller whether anything changed. Resetting the
     * flag after reading it keeps one session's edits from being reported by the next one.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_IS_MODIFY_GROUP_INFO, isGroupInfoModified);
        setResult(Activity.RESULT_OK, intent);
        isGroupInfoModified = false;
        finish();
    }

    /**
     * Does not call super; finishWithResult finishes the activity instead, so the result is also
     * set when leaving by back.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Each row does nothing while group is null.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_group_data_modify) {
            if (null != group) {
                GroupDataModifyActivity.start(this, group);
            }
        } else if (id == R.id.tv_group_des_modify) {
            if (null != group) {
                GroupDesModifyActivity.start(this, group);
            }
        } else if (id == R.id.tv_group_party_manager) {
            if (null != group) {
                CommunityManageActivity.launchForGroup(this, group.getId());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_activity_group_manager);
        initViews();
        initData();
        initListener();
    }

    /**
     * Replaces the held group with the one posted when the data screen closes, so a second visit
     * starts from the edited values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupHolder holder) {
        group = holder.getGroup();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
