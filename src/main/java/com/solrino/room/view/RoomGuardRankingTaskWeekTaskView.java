/*
 * Builds a vertical list of weekly task rows for the guard ranking, one inflated row per non-null
 * task, each with a picture, title, highlighted description and action button. setData first
 * stores a colour scheme for the source type through setFromType, then clears and refills the
 * container using those fields and a shared LayoutParams. For source types 1 and 2 only, a click
 * on a row's button reports analytics through reportTaskClick and is forwarded, according to the
 * task's type, to the listener set with setIGuardianGroupTaskCallback. That listener field is
 * shared state, read at the moment each button is clicked.
 */
package com.solrino.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import ui.click.DebouncedClickListener;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 守护榜单周任务.
 */
public class RoomGuardRankingTaskWeekTaskView extends ConstraintLayout {
    private static final String LOG_TAG = RoomGuardRankingTaskWeekTaskView.class.getSimpleName();
    /**
     * Passed as both the start and the end delimiter when highlighting parts of each task
     * description.
     */
    private static final String HIGHLIGHT_MARK = "^^";
    private LinearLayout taskContainer;
    private LayoutInflater inflater;
    private int itemHeight;
    private int itemMarginBottom;
    /**
     * One LayoutParams instance (full width, 70dp tall, 12dp bottom margin) reused for every row
     * added to the container.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    @ColorInt private int titleColor;
    @ColorInt private int describeColor;
    @ColorInt private int highlightColor;
    @DrawableRes private int buttonBackgroundRes;
    private Context context;
    /**
     * Source types 1 and 2 get fixed colours, the task's own button text and working click
     * handlers; other source types get skin colours, a generic button label and clicks that do
     * nothing.
     */
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    /**
     * Read at click time, so it may be set before or after setData; when it is null, clicks on
     * incomplete tasks still report analytics but trigger nothing else.
     */
    private GuardianGiftPanelListener guardianGroupTaskCallback;

    public RoomGuardRankingTaskWeekTaskView(Context context) {
        this(context, null);
    }

    public RoomGuardRankingTaskWeekTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomGuardRankingTaskWeekTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * 初始化view.
     *
     * @param context 上下文
     */
    private void initView(Context context) {
        itemHeight = DensityUtils.dpToPx(context, 70f);
        itemMarginBottom = DensityUtils.dpToPx(context, 12f);
        LayoutInflater.from(context).inflate(R.layout.layout_live_guard_ranking_task, this, true);
        taskContainer = (LinearLayout) findViewById(R.id.ll_task);
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
        itemLayoutParams.setMargins(0, 0, 0, itemMarginBottom);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Fills the four style fields that are read while building rows. In the else branch, the title
     * colour and the button drawable come from SkinCompat and so follow the current skin, while
     * the other two are fixed colours.
     */
    private void setFromType(int fromType) {
        if (fromType == TYPE_ONE || fromType == TYPE_TWO) {
            titleColor = ContextCompat.getColor(context, R.color.color_E6FFFFFF);
            describeColor = ContextCompat.getColor(context, R.color.color_B3FFFFFF);
            highlightColor = ContextCompat.getColor(context, R.color.color_B3FF8383);
            buttonBackgroundRes = R.drawable.rank_rect_ff8383_c100;
        } else {
            titleColor = skin.support.SkinCompat.getColor(R.color.live_color_skin_b44949);
            describeColor = ContextCompat.getColor(context, R.color.color_B44949);
            highlightColor = ContextCompat.getColor(context, R.color.color_FF8383);
            buttonBackgroundRes = R.drawable.rect_skin_ceacac_c100;
        }
    }

    /**
     * 上报任务点击
     *
     * @param type 任务类型
     */
    public void reportTaskClick(String type) {
        // Event parameters: a fixed stateType of 0 and task_type of 2, plus the task type passed
        // in; the event is sent as task_click in the default group with type 1.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("stateType", "0");
        map.put("task_type", "2");
        map.put("type", type);
        AnalyticsManager.getInstance().newEvent(getContext(), "default", "task_click")
                .setType("1")
                .setParams(map)
                .report();
    }

    /**
     * 赋值.
     *
     * @param fansGroupWeekTaskList 守护榜单周任务数据
     * @param fromType 来源类型
     */
    public void setData(ArrayList<DataFansGroupDailyTask> fansGroupWeekTaskList, int fromType) {
        // Runs before the empty check, so the style fields are current even when no rows are
        // built.
        setFromType(fromType);
        if (fansGroupWeekTaskList == null || fansGroupWeekTaskList.size() <= 0) {
            // INVISIBLE rather than GONE keeps the container's space; rows from an earlier call
            // are not removed, only hidden.
            taskContainer.setVisibility(INVISIBLE);
            return;
        }
        taskContainer.setVisibility(VISIBLE);
        // Rows are rebuilt from scratch on each call, so repeated calls do not stack duplicates.
        taskContainer.removeAllViews();
        int count = fansGroupWeekTaskList.size();
        for (int i = 0; i < count; i++) {
            final DataFansGroupDailyTask dailyTask = fansGroupWeekTaskList.get(i);
            // Null entries are skipped, so the number of rows can be smaller than the list size.
            if (dailyTask == null) {
                continue;
            }
            // Inflated without a parent; the row's size and margin come from itemLayoutParams when
            // it is added at the end of the loop.
            View itemView = inflater.inflate(R.layout.layout_live_guard_ranking_task_item, null);
            itemView.setClipToOutline(true);
            TextView titleText = (TextView) itemView.findViewById(R.id.tv_title);
            TextView describetext = (TextView) itemView.findViewById(R.id.tv_describe);
            ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            TextView buttonText = (TextView) itemView.findViewById(R.id.tv_btn);
            // The background picture is requested at 194 by 70, with a transparent placeholder.
            UxinImageLoader.getInstance()
                    .displayWithSize(iconView, dailyTask.getBackGroundPic(), R.color.transparent, 194, 70);
            titleText.setText(dailyTask.getName());
            titleText.setTextColor(titleColor);
            describetext.setTextColor(describeColor);
            describetext.setText(DensityUtils.highlightText(dailyTask.getDesc(), HIGHLIGHT_MARK, HIGHLIGHT_MARK, highlightColor));
            // Incomplete tasks get the skin button background and white text; completed tasks get
            // a transparent background and a fixed completed label in FF8383.
            if (!dailyTask.isTaskCompleted()) {
                skin.support.SkinCompat.setBackground(buttonText, buttonBackgroundRes);
                if (fromType == RoomGuardRankingTaskWeekTaskView.TYPE_ONE
                        || fromType == RoomGuardRankingTaskWeekTaskView.TYPE_TWO) {
                    buttonText.setText(dailyTask.getButtonText());
                } else {
                    buttonText.setText(context.getString(R.string.live_task_uncomplete));
                }
                buttonText.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                buttonText.setBackgroundResource(R.color.transparent);
                buttonText.setText(context.getString(R.string.live_task_has_been_completed));
                buttonText.setTextColor(ContextCompat.getColor(context, R.color.color_FF8383));
            }
            // The handler acts only for source types 1 and 2. Completed tasks report nothing and
            // dispatch nothing. An incomplete task first reports its type; then types 1 to 5 each
            // map to one callback method, with fixed arguments for the two gift-panel cases, and
            // any other type only reports.
            buttonText.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (fromType == RoomGuardRankingTaskWeekTaskView.TYPE_ONE
                            || fromType == RoomGuardRankingTaskWeekTaskView.TYPE_TWO) {
                        if (dailyTask == null) {
                            AppLogger.liveInfo(RoomGuardRankingTaskWeekTaskView.LOG_TAG, "dailyTask is null");
                            return;
                        }
                        if (!dailyTask.isTaskCompleted()) {
                            reportTaskClick(String.valueOf(dailyTask.getType()));
                        }
                        if (dailyTask.getType() == 1 && !dailyTask.isTaskCompleted()) {
                            if (null != guardianGroupTaskCallback) {
                                guardianGroupTaskCallback.onRefreshRequested();
                            }
                        } else if (dailyTask.getType() == 2 && !dailyTask.isTaskCompleted()) {
                            if (null != guardianGroupTaskCallback) {
                                guardianGroupTaskCallback.onOpenSendArea();
                            }
                        } else if (dailyTask.getType() == 3 && !dailyTask.isTaskCompleted()) {
                            if (null != guardianGroupTaskCallback) {
                                guardianGroupTaskCallback.onDismissRequested();
                            }
                        } else if (dailyTask.getType() == 4 && !dailyTask.isTaskCompleted()) {
                            if (null != guardianGroupTaskCallback) {
                                guardianGroupTaskCallback.onShowGiftPanel(5, 501, 0);
                            }
                        } else if (dailyTask.getType() == 5 && !dailyTask.isTaskCompleted()) {
                            if (null != guardianGroupTaskCallback) {
                                guardianGroupTaskCallback.onShowGiftPanel(RoomGuardRankingTaskWeekTaskView.TYPE_ONE, 0, 18);
                            }
                        }
                    }
                }
            });
            // The same LayoutParams object is passed for each row.
            taskContainer.addView(itemView, itemLayoutParams);
        }
    }

    /**
     * Replaces the listener used by every row's click handler, including rows already built,
     * because the handlers read the field when clicked.
     */
    public void setIGuardianGroupTaskCallback(
            GuardianGiftPanelListener guardianGroupTaskCallback) {
        this.guardianGroupTaskCallback = guardianGroupTaskCallback;
    }

}
