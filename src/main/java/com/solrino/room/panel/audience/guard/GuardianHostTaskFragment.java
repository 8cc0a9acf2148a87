/*
 * Shows a vertical list of fans group task completions, either daily or weekly. Arguments are read
 * inside onCreateView before the adapter is built, so the adapter gets the final fromPageType and
 * taskType. setTaskList works in either order. A list given before the view exists is stored and
 * passed on when the adapter is created. A later list is passed straight to the adapter with a
 * full refresh.
 */
package com.solrino.room.panel.audience.guard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.TextProvider;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.guard.DataFansGroupDailyTaskCompletion;
import com.solrino.room.R;
import com.solrino.room.guard.task.GuardianTaskProcessDetailActivity;
import uxa.UxaPageProvider;

import java.util.ArrayList;
import java.util.HashMap;

public class GuardianHostTaskFragment extends BaseFragment implements TextProvider {
    /**
     * Only TASK_TYPE_DAILY is tested directly. Any other taskType is treated the weekly way in
     * getName and in analytics.
     */
    public static final int TASK_TYPE_DAILY = 0;
    public static final int TASK_TYPE_WEEKLY = 1;
    private static final String KEY_TASK_TYPE = "taskType";
    private static final String KEY_ANCHOR_ID = "anchorId";
    public static final String KEY_FROM_PAGE_TYPE = "fromPageType";

    private RecyclerView taskRecyclerView;
    private GuardianHostTaskAdapter taskAdapter;
    private int taskType = TASK_TYPE_DAILY;
    private long anchorId;
    private int fromPageType;
    private ArrayList<DataFansGroupDailyTaskCompletion> taskList;

    public static GuardianHostTaskFragment newInstance(Context context, long anchorId, int fromPageType, int taskType) {
        GuardianHostTaskFragment taskHostFragment = new GuardianHostTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_ANCHOR_ID, anchorId);
        bundle.putInt(KEY_FROM_PAGE_TYPE, fromPageType);
        bundle.putInt(KEY_TASK_TYPE, taskType);
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        taskHostFragment.setArguments(bundle);
        return taskHostFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_guardian_host_task_fragment, container, false);
        // Must come before initView, since the adapter takes fromPageType and taskType in its
        // constructor.
        readArguments();
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        taskRecyclerView = rootView.findViewById(R.id.task_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        taskRecyclerView.setLayoutManager(layoutManager);
        taskAdapter = new GuardianHostTaskAdapter(getContext(),this,fromPageType,taskType);
        taskAdapter.setTaskList(taskList);
        taskRecyclerView.setAdapter(taskAdapter);
        taskAdapter.setOnTaskClickListener(new GuardianHostTaskAdapter.OnTaskClickListener() {
            @Override
            public void onTaskClick(DataFansGroupDailyTaskCompletion taskCompletion) {
                // Clicks are ignored once the fragment has no context, and also for page types 1
                // and 2.
                if (getContext() == null) {
                    return;
                }
                if (fromPageType == 1 || fromPageType == 2) {
                    return;
                }

                GuardianTaskProcessDetailActivity.start(getContext(),taskType,taskCompletion.getName(),taskCompletion.getType());
                HashMap<String, String> param = new HashMap<>(2);
                param.put("stateType", "1");
                // Daily tasks are reported as task_type 1 and all others as 2. For example,
                // taskType 1 becomes "2".
                param.put("task_type", String.valueOf(taskType == TASK_TYPE_DAILY ? 1 : 2));
                param.put("type", String.valueOf(taskCompletion.getType()));
                AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),"default", "task_click")
                        .setEventType("1").setParams(param).commit();

            }
        });
    }

    /**
     * Before onCreateView, taskAdapter is null, so the list is only stored for initView to use.
     */
    public void setTaskList(ArrayList<DataFansGroupDailyTaskCompletion> taskList) {
        this.taskList = taskList;
        if (taskAdapter != null) {
            taskAdapter.setTaskList(this.taskList);
            taskAdapter.notifyDataSetChanged();
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The defaults are page type 1, anchor id 0 and the daily task type.
            fromPageType = bundle.getInt(KEY_FROM_PAGE_TYPE,1);
            anchorId = bundle.getLong(KEY_ANCHOR_ID,0);
            taskType = bundle.getInt(KEY_TASK_TYPE,TASK_TYPE_DAILY);
        }
    }

    @Override
    public String getName() {
        int id;
        // Daily gives "4" and any other type gives "5".
        if (taskType == TASK_TYPE_DAILY) {
            id = 4;
        } else {
            id = 5;
        }
        return id + "";
    }
}
