/*
 * Shows a one-line summary of the guard ranking's weekly tasks: a level heart icon, a scrolling
 * title, a finished-over-total count and a three-segment progress bar. setData is the only public
 * entry. It hides the view when data is missing; otherwise it calls setFromType to pick a palette,
 * then reads those palette fields when colouring the segments. The finished count comes from the
 * task statuses in the response, and the icon comes from the user's fans group level through
 * getLevelIconRes. The layout, child lookups, title marquee and padding are set once in the
 * constructor.
 */
package com.solrino.room.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.skin.darkmode.DarkModeManager;
import com.solrino.data.guard.DataFansGroupDailyTask;
import com.solrino.room.R;
import com.solrino.room.panel.audience.guard.data.DataFansGroupBottomResp;
import com.solrino.room.panel.audience.guard.data.DataFansGroupResp;
import com.solrino.sharedbox.guard.utils.GuardGroupLevels;
import app.log.AppLogger;

import java.util.ArrayList;

/**
 * 守护榜单周任务top.
 */
public class RoomGuardRankingTaskWeekTaskTopView extends ConstraintLayout {
    private static final String LOG_TAG = RoomGuardRankingTaskWeekTaskTopView.class.getSimpleName();
    /**
     * Source types 1 and 2 get the same palette as dark mode in setFromType; any other value gets
     * the light palette unless dark mode is on.
     */
    private static final int FROM_TYPE_ONE = 1;
    private static final int FROM_TYPE_TWO = 2;
    private ImageView sampleBgImage;
    private ImageView sampleImage;
    private TextView titleText;
    private View segmentOne;
    private View segmentTwo;
    private View segmentThree;
    private TextView proportionText;
    private TextView proportionTotalText;
    /**
     * Only TASK_STATE_ONE is compared against a task's status; all three constants are also reused
     * as the finished-count thresholds that decide how many bar segments light up.
     */
    private static final int TASK_STATE_ONE = 1;
    private static final int TASK_STATE_TWO = 2;
    private static final int TASK_STATE_THREE = 3;
    /**
     * Palette values filled in by setFromType; they stay 0 until it runs, so setData must call it
     * before colouring the segments. The middle segment takes a plain colour, while the outer two
     * take drawables.
     */
    @ColorInt private int highlightColor;
    @ColorInt private int inactiveColor;
    @DrawableRes private int activeBackgroundRes;
    @DrawableRes private int inactiveBackgroundRes;
    private Context context;
    private int verticalPadding;
    private int horizontalPadding;

    public RoomGuardRankingTaskWeekTaskTopView(Context context) {
        this(context, null);
    }

    public RoomGuardRankingTaskWeekTaskTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomGuardRankingTaskWeekTaskTopView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Pixel sizes converted from 10dp and 12dp, applied as this layout's padding at the end of
        // initView.
        verticalPadding = DensityUtils.dpToPx(context, 10);
        horizontalPadding = DensityUtils.dpToPx(context, 12);
        // Attaching to this view makes the inflated children part of it, so the findViewById calls
        // below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_live_guard_ranking_week_task_top, this, true);
        sampleBgImage = (ImageView) findViewById(R.id.iv_task_sample_bg);
        sampleImage = (ImageView) findViewById(R.id.iv_task_sample);
        titleText = (TextView) findViewById(R.id.tv_title);
        segmentOne = findViewById(R.id.tv_one);
        segmentTwo = findViewById(R.id.tv_two);
        segmentThree = findViewById(R.id.tv_three);
        proportionText = (TextView) findViewById(R.id.tv_proportion);
        proportionTotalText = (TextView) findViewById(R.id.tv_proportion_total);
        setTextMarquee(titleText);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    /**
     * Chooses one of two palettes: the dark one when the app is in dark colour mode or the source
     * type is 1 or 2, otherwise the light one. Besides the text colours, it stores the segment
     * colours that setData reads afterwards and sets this view's own background colour.
     */
    private void setFromType(int fromType) {
        boolean themeSkin = DarkModeManager.SingletonHolder.getInstance().isDarkAppColorMode();
        if (themeSkin || fromType == FROM_TYPE_ONE || fromType == FROM_TYPE_TWO) {
            sampleBgImage.setBackgroundResource(R.drawable.icon_live_week_task_sample);
            titleText.setTextColor(ContextCompat.getColor(context, R.color.color_B3FFFFFF));
            proportionText.setTextColor(ContextCompat.getColor(context, R.color.color_B3FF8383));
            proportionTotalText.setTextColor(ContextCompat.getColor(context, R.color.color_B3FFFFFF));
            // 第二个进度条有进度时候的颜色
            highlightColor = ContextCompat.getColor(context, R.color.color_C9FF8383);
            // 第二个进度条无进度时的颜色
            inactiveColor = ContextCompat.getColor(context, R.color.color_1FFFFFFF);
            // 第一、三个进度条有进度时候的背景色
            activeBackgroundRes = R.drawable.live_rect_c9ff8383_clt100lb100;
            // 第一、三个进度条无进度时候的背景色
            inactiveBackgroundRes = R.drawable.live_rect_1fffffff_clt100lb100;
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_59000000));
        } else {
            sampleBgImage.setBackgroundResource(R.drawable.icon_unlive_week_task_sample);
            titleText.setTextColor(ContextCompat.getColor(context, R.color.color_B44949));
            proportionText.setTextColor(ContextCompat.getColor(context, R.color.color_FF8383));
            proportionTotalText.setTextColor(ContextCompat.getColor(context, R.color.color_B44949));
            highlightColor = ContextCompat.getColor(context, R.color.color_C9FF8383);
            inactiveColor = ContextCompat.getColor(context, R.color.color_26989A9B);
            activeBackgroundRes = R.drawable.live_rect_ff8383_clt100lb100;
            inactiveBackgroundRes = R.drawable.live_rect_26989a9b_clt100lb100;
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_B3F4F4F4));
        }
    }

    /**
     * 文字过长则使用跑马灯效果进行滚动展示
     */
    private void setTextMarquee(TextView textView) {
        // A marquee only scrolls on a single-line, focused TextView, so the view is made focusable
        // and requests focus; a repeat limit of -1 keeps it scrolling without end.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSingleLine(true);
        textView.setMarqueeRepeatLimit(-1);
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.requestFocus();
        textView.setHorizontallyScrolling(true);
    }

    /**
     * 获取等级图标资源id
     *
     * @param level 粉丝团层级
     * @return 资源id
     */
    private int getLevelIconRes(int level) {
        int[] heartDrawables = GuardGroupLevels.getHeartDrawables();
        int levelIndex = GuardGroupLevels.getLevelIndex(level);
        // An index at or past the end of the drawable array falls back to the first drawable, so
        // an unknown high level still shows an icon.
        if (levelIndex >= heartDrawables.length) {
            return heartDrawables[0];
        }
        return heartDrawables[levelIndex];
    }

    /**
     * 赋值.
     *
     * @param dataFansGroupResp 守护榜单周任务数据
     * @param fromType 来源类型
     */
    public void setData(DataFansGroupResp dataFansGroupResp, int fromType) {
        // A null response or an empty task list hides the whole view with GONE, so it takes no
        // space; a later call with tasks makes it visible again.
        if (null == dataFansGroupResp) {
            AppLogger.liveInfo(LOG_TAG, "dataFansGroupResp is null");
            setVisibility(GONE);
            return;
        }
        ArrayList<DataFansGroupDailyTask> fansGroupWeekTaskList = dataFansGroupResp.getFansGroupWeekTaskList();
        if (fansGroupWeekTaskList == null || fansGroupWeekTaskList.size() <= 0) {
            AppLogger.liveInfo(LOG_TAG, "fansGroupWeekTaskList is null");
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        String taskText = dataFansGroupResp.getWeekTaskText();
        // Must run before the segment branch below, which reads the colours and drawables it sets.
        setFromType(fromType);
        int state = TASK_STATE_ONE;
        int weekTaskFinishCount = 0;
        // A task counts as finished only when its status equals 1; for example, statuses 1, 0, 1
        // give a count of 2.
        for (DataFansGroupDailyTask dailyTask : fansGroupWeekTaskList) {
            if (dailyTask.getStatus() == state) {
                weekTaskFinishCount = weekTaskFinishCount + 1;
            }
        }
        DataFansGroupBottomResp bottomResp = dataFansGroupResp.getBottomResp();
        // The level icon needs every link in the chain bottom response, user, level info; if any
        // of them is null, the first-grade heart is shown instead.
        if (bottomResp != null && bottomResp.getUserResp() != null
                && bottomResp.getUserResp().getFansGroupLevelInfoResp() != null) {
            sampleImage.setImageResource(
                    getLevelIconRes(bottomResp.getUserResp().getFansGroupLevelInfoResp().getLevel()));
        } else {
            sampleImage.setImageResource(R.drawable.base_guardian_group_heart_grade_1);
        }
        // A null or empty week task text falls back to the default description string.
        titleText.setText(TextUtils.isEmpty(taskText) ? context.getString(R.string.live_week_task_describe) : taskText);
        proportionText.setText(String.valueOf(weekTaskFinishCount));
        // The total is the list size rather than a fixed three, while the segments below model
        // exactly three steps.
        proportionTotalText.setText(context.getString(R.string.live_week_task_progress, fansGroupWeekTaskList.size()));
        // Segments fill from the left: a count of 2 lights segment one and gives the middle
        // segment the highlight colour, leaving segment three inactive. A count of 0, or any count
        // above 3, lands in the last branch and shows all three segments inactive.
        if (weekTaskFinishCount == TASK_STATE_ONE) {
            segmentOne.setBackgroundResource(activeBackgroundRes);
            segmentTwo.setBackgroundColor(inactiveColor);
            segmentThree.setBackgroundResource(inactiveBackgroundRes);
        } else if (weekTaskFinishCount == TASK_STATE_TWO) {
            segmentOne.setBackgroundResource(activeBackgroundRes);
            segmentTwo.setBackgroundColor(highlightColor);
            segmentThree.setBackgroundResource(inactiveBackgroundRes);
        } else if (weekTaskFinishCount == TASK_STATE_THREE) {
            segmentOne.setBackgroundResource(activeBackgroundRes);
            segmentTwo.setBackgroundColor(highlightColor);
            segmentThree.setBackgroundResource(activeBackgroundRes);
        } else {
            segmentOne.setBackgroundResource(inactiveBackgroundRes);
            segmentTwo.setBackgroundColor(inactiveColor);
            segmentThree.setBackgroundResource(inactiveBackgroundRes);
        }
    }

}
