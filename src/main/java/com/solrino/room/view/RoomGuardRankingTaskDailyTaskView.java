/*
 * Builds a vertical list of daily task rows inside an inflated container and wires each row's
 * button to a panel listener. setData first picks a color palette from fromType through
 * setFromType, then clears the container and inflates one fixed-height row per non-null task,
 * filling in its image, title, description and button. Button clicks only do anything for the two
 * active fromType values: they report an analytics event for unfinished tasks, then call the
 * listener set through setIGuardianGroupTaskCallback, choosing the call by the task's type.
 */
package com.solrino.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.guard.DataFansGroupDailyTask;
import com.solrino.room.R;
import com.solrino.room.panel.audience.guard.GuardianGiftPanelListener;

import java.util.ArrayList;
import java.util.HashMap;

import skin.support.SkinCompat;
import app.log.AppLogger;
import ui.click.DebouncedClickListener;

public class RoomGuardRankingTaskDailyTaskView extends ConstraintLayout {

    /**
     * The two fromType values that choose the light palette, show each task's own button text and
     * enable button clicks; any other value uses skin colors, shows a generic label and leaves the
     * buttons inert.
     */
    private static final int ACTIVE_TYPE_FIRST = 1;
    private static final int ACTIVE_TYPE_SECOND = 2;

    private static final String TAG = "RoomGuardRankingTaskDailyTaskView";
    private Context context;
    private int itemSpacing;
    @ColorInt
    private int titleColor;
    @ColorInt
    private int descColor;
    @DrawableRes
    private int buttonBackgroundRes;
    private LayoutInflater inflater;

    /**
     * One params object is shared by every row: full width, 70dp tall, with itemSpacing as the
     * bottom margin. It is reused for each addView call.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    private LinearLayout containerLayout;
    private GuardianGiftPanelListener callback;

    public RoomGuardRankingTaskDailyTaskView(Context context) {
        this(context, null);
    }

    public RoomGuardRankingTaskDailyTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomGuardRankingTaskDailyTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // itemSpacing is computed before itemLayoutParams is built, because the row margin is set
        // from it.
        itemSpacing = DensityUtils.dip2px(context, 12f);
        // The layout must be inflated into this view before ll_task can be found below.
        LayoutInflater.from(context).inflate(R.layout.layout_live_guard_ranking_task, this, true);
        containerLayout = findViewById(R.id.ll_task);
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        itemLayoutParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(getContext(), 70f));
        itemLayoutParams.setMargins(0, 0, 0, itemSpacing);
        inflater = LayoutInflater.from(context);
    }

    /**
     * setData calls this before binding any row, because every row reads titleColor, descColor and
     * buttonBackgroundRes.
     */
    private void setFromType(int fromType) {
        if ((fromType == ACTIVE_TYPE_FIRST) || (fromType == ACTIVE_TYPE_SECOND)) {
            titleColor = ContextCompat.getColor(context, R.color.color_E6FFFFFF);
            descColor = ContextCompat.getColor(context, R.color.color_B3FF8383);
            buttonBackgroundRes = R.drawable.rank_rect_ff8383_c100;
        } else {
            titleColor = SkinCompat.getColor(R.color.live_color_skin_b44949);
            descColor = ContextCompat.getColor(context, R.color.color_FF8383);
            buttonBackgroundRes = R.drawable.rect_skin_ceacac_c100;
        }
    }

    public void setData(ArrayList<DataFansGroupDailyTask> dailyTaskList, int fromType) {
        setFromType(fromType);
        // A null or empty list makes the container INVISIBLE, so it keeps its space, and returns
        // before removeAllViews; rows from an earlier call stay attached but hidden.
        if (dailyTaskList == null || dailyTaskList.size() <= 0) {
            containerLayout.setVisibility(INVISIBLE);
            return;
        }
        containerLayout.setVisibility(VISIBLE);
        // Clearing first makes repeated setData calls replace the rows instead of appending to
        // them.
        containerLayout.removeAllViews();
        int dailyTaskListSize = dailyTaskList.size();
        for (int i = 0; i < dailyTaskListSize; i++) {
            DataFansGroupDailyTask dailyTask = dailyTaskList.get(i);
            // Null entries are skipped, so a list of 3 with one null yields 2 rows.
            if (null == dailyTask) {
                continue;
            }
            View itemView =
                    inflater.inflate(R.layout.layout_live_guard_ranking_task_item, null);
            itemView.setClipToOutline(true);
            TextView titleTextView = itemView.findViewById(R.id.tv_title);
            TextView describeTextView = itemView.findViewById(R.id.tv_describe);
            ImageView taskImage = itemView.findViewById(R.id.iv_icon);
            TextView taskButton = itemView.findViewById(R.id.tv_btn);
            UxinImageLoader.getInstance().displayWithSize(taskImage, dailyTask.getBackGroundPic(),
                    R.color.transparent, 194, 70);
            titleTextView.setText(dailyTask.getName());
            titleTextView.setTextColor(titleColor);
            describeTextView.setTextColor(descColor);
            describeTextView.setText(dailyTask.getDesc());
            // Unfinished tasks get the palette background and white text. Completed tasks get a
            // transparent background, the completed label and the fixed FF8383 color, whatever
            // fromType is.
            if (!dailyTask.isTaskCompleted()) {
                SkinCompat.setBackground(taskButton, buttonBackgroundRes);
                if ((fromType == ACTIVE_TYPE_FIRST) || (fromType == ACTIVE_TYPE_SECOND)) {
                    taskButton.setText(dailyTask.getButtonText());
                } else {
                    taskButton.setText(context.getString(R.string.live_task_uncomplete));
                }
                taskButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                taskButton.setBackgroundResource(R.color.transparent);
                taskButton.setText(context.getString(R.string.live_task_has_been_completed));
                taskButton.setTextColor(ContextCompat.getColor(context, R.color.color_FF8383));
            }
            // The listener captures this call's fromType and dailyTask, so each row keeps the
            // behavior it was built with until the next setData rebuilds it.
            taskButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (fromType != ACTIVE_TYPE_FIRST && fromType != ACTIVE_TYPE_SECOND) {
                        return;
                    }
                    if (dailyTask == null) {
                        AppLogger.liveInfo(TAG, "dailyTask is null");
                        return;
                    }
                    // The report is sent for any unfinished task before dispatch, even when no
                    // callback is set or the type matches no branch below.
                    if (!dailyTask.isTaskCompleted()) {
                        reportTaskClick(String.valueOf(dailyTask.getType()));
                    }
                    // The task type decides which action the callback performs
                    if (dailyTask.getType() == 1) {
                        // Each branch acts only for unfinished tasks with a listener present.
                        // Completed tasks and types outside 1–5 get no call.
                        if (!dailyTask.isTaskCompleted() && callback != null) {
                            callback.onRefreshRequested();
                        }
                    } else if (dailyTask.getType() == 2) {
                        if (!dailyTask.isTaskCompleted() && callback != null) {
                            callback.onOpenSendArea();
                        }
                    } else if (dailyTask.getType() == 3) {
                        if (!dailyTask.isTaskCompleted() && callback != null) {
                            callback.onDismissRequested();
                        }
                    } else if (dailyTask.getType() == 4) {
                        if (!dailyTask.isTaskCompleted() && callback != null) {
                            callback.onShowGiftPanel(5, 501, 0);
                        }
                    } else if (dailyTask.getType() == 5) {
                        if (!dailyTask.isTaskCompleted() && callback != null) {
                            callback.onShowGiftPanel(1, 0, 18);
                        }
                    }
                }
            });
            containerLayout.addView(itemView, itemLayoutParams);
        }
    }

    /**
     * Sends the task_click event with stateType fixed at "0" and task_type fixed at "1". Only the
     * type value varies, and it comes from the task's numeric type as a string.
     */
    public void reportTaskClick(String type) {
        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("stateType", "0");
        eventMap.put("task_type", "1");
        eventMap.put("type", type);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", "task_click")
                .setType("1")
                .setParams(eventMap)
                .report();
    }

    /**
     * The listener is read at click time, so it can be set before or after setData. While it is
     * null, clicks only send the analytics report.
     */
    public void setIGuardianGroupTaskCallback(GuardianGiftPanelListener taskCallback) {
        callback = taskCallback;
    }
}
