package com.solrino.room.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.chat.DataChatRoomResp;
import com.solrino.data.guard.DataFansGroupDailyTask;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.room.R;
import com.solrino.room.panel.audience.guard.GuardianGroupDailyTaskFragment;
import com.solrino.room.panel.audience.guard.GuardianGroupWeekTaskFragment;
import com.solrino.room.panel.audience.guard.data.DataFansGroupResp;
import com.solrino.room.panel.audience.guard.GuardianPanelCallback;
import com.solrino.room.utils.LiveSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;

import account.ServiceHub;
import app.appinit.AppConfig;
import ui.click.DebouncedClickListener;
import skin.support.SkinCompat;

/**
 * Header for the guardian group task area. It holds the daily and weekly tabs and a container for
 * the matching task fragment. Tabs and the fragment are shown only for identity types 1 and 2.
 */
public class RoomGuardRankingTaskView extends ConstraintLayout {

    private static final String TAG = "RoomGuardRankingTaskView";
    private Context context;
    private TextView titleView;
    private TextView detailsView;
    private ImageView sayIcon;
    private FrameLayout sayLayout;
    private TextView dailyTabProgress;
    private TextView weekTabProgress;
    private ImageView weekRedPoint;
    private FrameLayout taskContainer;
    private Group taskGroup;
    private FragmentManager fragmentManager;
    private GuardianGroupDailyTaskFragment dailyTaskFragment;
    private GuardianGroupWeekTaskFragment weekTaskFragment;
    private DebouncedClickListener clickListener;
    private String joinAfterPrivilegeUrl;
    private long anchorId;
    private DataLiveRoomInfo roomInfo;
    private DataFansGroupResp groupResp;
    private DataChatRoomResp chatRoomResp;
    private boolean isGuardian;
    /**
     * Starts on the daily tab, matching the bold daily typeface set in initViews.
     */
    private int currentTab = TAB_DAILY;
    private int identityType;
    private GuardianPanelCallback callback;
    private int fromType;

    private static final int FROM_TYPE_NONE = 0;
    private static final int FROM_TYPE_FIRST = 1;
    private static final int FROM_TYPE_SECOND = 2;

    public static final int TAB_DAILY = 0;
    public static final int TAB_WEEKLY = 1;

    private static final String ANCHOR_ID_KEY = "anchorId";
    private static final String UID_KEY = "uid";

    public RoomGuardRankingTaskView(Context context) {
        this(context, null);
    }

    public RoomGuardRankingTaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomGuardRankingTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The Activity check must come first. An Activity is itself a ContextThemeWrapper and
        // would otherwise be unwrapped. Colors and drawables resolved through this.context lose a
        // wrapper's theme. The layout is still inflated with the original context.
        if (context instanceof Activity) {
            this.context = context;
        } else if (context instanceof ContextThemeWrapper) {
            this.context = ((ContextThemeWrapper) context).getBaseContext();
        } else {
            this.context = context;
        }
        initViews(context);
    }

    /**
     * Initializes view components, sets their initial states and adds listeners.
     *
     * @param context The context used to obtain the LayoutInflater service.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_live_guard_ranking_task_title, this, true);
        titleView = findViewById(R.id.tv_title);
        detailsView = findViewById(R.id.tv_task_details);
        sayIcon = findViewById(R.id.iv_say);
        sayLayout = findViewById(R.id.fl_say);
        dailyTabProgress = findViewById(R.id.tv_daily_tab_task_progress);
        weekTabProgress = findViewById(R.id.tv_week_tab_task_progress);
        weekRedPoint = findViewById(R.id.iv_red_point);
        taskContainer = findViewById(R.id.group_task_container);
        taskGroup = findViewById(R.id.group_task_Group);
        dailyTabProgress.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        weekTabProgress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        // Must run before the setOnClickListener calls below, or they would register a null
        // listener.
        initTabClickListener();
        detailsView.setOnClickListener(clickListener);
        sayLayout.setOnClickListener(clickListener);
        dailyTabProgress.setOnClickListener(clickListener);
        weekTabProgress.setOnClickListener(clickListener);
        setBackgroundColor(ContextCompat.getColor(this.context, R.color.transparent));
    }

    /**
     * Updates the visual style of the tab based on the provided identity type, week read status, and week task list.
     *
     * @param identityType The type of identity.
     * @param weekTabIsRead Whether the weekly tab has been read.
     * @param dailyTaskList The week task list; the week tab is shown only when it is not empty.
     */
    private void updateTabStyle(int identityType, boolean weekTabIsRead, ArrayList<DataFansGroupDailyTask> dailyTaskList) {
        // The style follows identityType, not fromType. setData passes the week task list here, so
        // the week tab appears only when weekly tasks exist.
        if ((identityType == FROM_TYPE_FIRST) || (identityType == FROM_TYPE_SECOND)) {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            detailsView.setTextColor(ContextCompat.getColor(context, R.color.color_989A9B));
            detailsView.setBackground(ContextCompat.getDrawable(context, R.drawable.rect_0dffffff_c100_st1_666666));
            sayIcon.setBackgroundResource(R.drawable.icon_live_guard_task_say_white);
            taskGroup.setVisibility(View.VISIBLE);
            if ((dailyTaskList != null) && (dailyTaskList.size() > 0)) {
                weekTabProgress.setVisibility(View.VISIBLE);
                // The red point stays until the week tab is opened. That click stores
                // group_week_task_red as true and hides the point.
                weekRedPoint.setVisibility(weekTabIsRead ? GONE : VISIBLE);
            } else {
                weekTabProgress.setVisibility(View.GONE);
                weekRedPoint.setVisibility(View.GONE);
                if (currentTab == TAB_WEEKLY) {
                    selectDailyTabStyle();
                }
            }
            // Relies on fragmentManager and the data fields set in setData just before this call.
            showTaskFragment();
        } else {
            titleView.setTextColor(SkinCompat.getColor(R.color.live_color_skin_b44949));
            detailsView.setTextColor(ContextCompat.getColor(context, R.color.color_27292B));
            SkinCompat.setTextColor(detailsView, R.color.color_text);
            SkinCompat.setBackground(detailsView, R.drawable.rect_0dffffff_c100_st1_99c7c7c7);
            sayIcon.setBackgroundResource(R.drawable.icon_live_guard_task_say_gray);
            taskGroup.setVisibility(View.GONE);
            weekTabProgress.setVisibility(View.GONE);
            weekRedPoint.setVisibility(View.GONE);
        }
    }

    private void selectDailyTabStyle() {
        dailyTabProgress.setTextColor(ContextCompat.getColor(context, R.color.color_27292B));
        dailyTabProgress.setBackgroundResource(R.drawable.bg_fans_group_tab_selected);
        weekTabProgress.setTextColor(ContextCompat.getColor(context, R.color.color_989A9B));
        weekTabProgress.setBackgroundResource(R.color.transparent);
        dailyTabProgress.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        weekTabProgress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        currentTab = TAB_DAILY;
    }

    /**
     * Displays the appropriate task fragment based on the current tab.
     * It handles the fragment lifecycle, including creating a new fragment
     * if it doesn't exist, or updating the existing one.
     */
    private void showTaskFragment() {
        // Switching tabs drops the reference to the other tab's fragment, so returning to a tab
        // builds a fresh fragment. An existing fragment is only updated when the same tab is shown
        // again, for example on a repeated setData.
        if (currentTab == TAB_DAILY) {
            weekTaskFragment = null;
            if (dailyTaskFragment != null) {
                // The daily fragment receives chat room and guardian state; the weekly one
                // receives only groupResp.
                dailyTaskFragment.setData(groupResp, chatRoomResp, isGuardian);
            } else {
                dailyTaskFragment = createDailyTaskFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.group_task_container, dailyTaskFragment)
                        .commitAllowingStateLoss();
            }
        } else if (currentTab == TAB_WEEKLY) {
            dailyTaskFragment = null;
            if (weekTaskFragment != null) {
                weekTaskFragment.updateFansGroupData(groupResp);
            } else {
                weekTaskFragment = createWeekTaskFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.group_task_container, weekTaskFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Reports the group show event for the current tab to analytics with relevant data.
     */
    private void reportGroupShow() {
        // tabType is "2" for daily and "3" for weekly. fromType is the value last passed to
        // setData.
        String tabTypeStr = currentTab == TAB_DAILY ? "2" : "3";
        HashMap<String, String> eventMap = new HashMap<>(4);
        eventMap.put("joinType", "1");
        eventMap.put("tabType", tabTypeStr);
        eventMap.put("fromType", String.valueOf(fromType));
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "guard_group_show")
                .setType("3")
                .setParams(eventMap)
                .report();
    }

    /**
     * Creates the click listener shared by the views.
     */
    private void initTabClickListener() {
        // One listener instance serves all four clickable views and is dispatched by view id.
        clickListener = new DebouncedClickListener(200) {
            @Override
            public void onDebouncedClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_task_details) {
                    // A null or empty URL means no navigation and no analytics event. Otherwise
                    // the anchor id and the current account id are appended as query parameters.
                    // For example, anchorId 42 adds "anchorId=42" and "uid=<account id>".
                    if (!TextUtils.isEmpty(joinAfterPrivilegeUrl)) {
                        Uri.Builder builder = Uri.parse(joinAfterPrivilegeUrl).buildUpon();
                        builder.appendQueryParameter(ANCHOR_ID_KEY, String.valueOf(anchorId));
                        builder.appendQueryParameter(UID_KEY, String.valueOf(ServiceHub.getInstance().getAccountService().getAccountId()));
                        RouteUtils.openUrl(context, builder.toString());
                        HashMap<String, String> map = new HashMap<>(2);
                        map.put("joinType", "1");
                        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "privilege_detaisl_click")
                                .setType("1")
                                .setParams(map)
                                .report();
                    }
                } else if (id == R.id.fl_say) {
                    String url;
                    // Debug builds open the staging page; other builds open the production page.
                    if (AppConfig.isDebug()) {
                        url = "http://staging.example/forapp/group_detail";
                    } else {
                        url = "https://app.example/forapp/group_detail";
                    }
                    RouteUtils.openUrl(context, url);
                } else if (id == R.id.tv_daily_tab_task_progress) {
                    selectDailyTabStyle();
                    showTaskFragment();
                    reportGroupShow();
                } else if (id == R.id.tv_week_tab_task_progress) {
                    // The read flag is persisted before the tab switch, so the red point stays
                    // cleared beyond this view.
                    LiveSharedPreferencesUtils.setParam(context, "group_week_task_red", true);
                    weekRedPoint.setVisibility(View.GONE);
                    dailyTabProgress.setTextColor(ContextCompat.getColor(context, R.color.color_989A9B));
                    dailyTabProgress.setBackgroundResource(R.color.transparent);
                    weekTabProgress.setTextColor(ContextCompat.getColor(context, R.color.color_27292B));
                    weekTabProgress.setBackgroundResource(R.drawable.bg_fans_group_tab_selected);
                    dailyTabProgress.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    weekTabProgress.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    currentTab = TAB_WEEKLY;
                    showTaskFragment();
                    reportGroupShow();
                }
            }
        };
    }

    /**
     * Gets the currently selected tab item. The current tab is represented
     * by an integer constant.
     *
     * @return The current tab constant.
     */
    public int getCurrentItem() {
        return currentTab;
    }

    /**
     * Clearing the references makes the next showTaskFragment after reattaching create new
     * fragments instead of updating ones that may no longer be attached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dailyTaskFragment = null;
        weekTaskFragment = null;
    }

    /**
     * Sets the data for the view, which includes various parameters related to the live room,
     * chat, and user identity. This method is the primary entry point for configuring the view's content.
     *
     * @param roomInfo The live room information.
     * @param groupResp The fans group response data.
     * @param chatRoomResp The chat room response data.
     * @param isGuardian A boolean indicating if the user is a guardian.
     * @param identityType The type of user identity.
     * @param anchorId The ID of the anchor.
     * @param weekTabIsRead Whether the weekly tab has been read.
     * @param fromType The type of source that opened this view.
     * @param fragmentManager The FragmentManager to use for managing fragments.
     */
    public void setData(DataLiveRoomInfo roomInfo, DataFansGroupResp groupResp, DataChatRoomResp chatRoomResp,
                        boolean isGuardian, int identityType, long anchorId, boolean weekTabIsRead, int fromType, FragmentManager fragmentManager) {
        // A null response hides the whole view and leaves every previously stored field unchanged.
        if (groupResp == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.roomInfo = roomInfo;
        this.groupResp = groupResp;
        this.chatRoomResp = chatRoomResp;
        this.isGuardian = isGuardian;
        this.identityType = identityType;
        // Re-read on every call. An empty value disables the details click.
        this.joinAfterPrivilegeUrl = groupResp.getJoinAfterPrivilegeJumpUrl();
        this.anchorId = anchorId;
        this.fromType = fromType;
        this.fragmentManager = fragmentManager;
        // The privilege count is formatted into the unlocked-privileges string.
        detailsView.setText(context.getString(R.string.live_privileges_have_been_unlocked, groupResp.getPrivilegeNum()));
        updateTabStyle(identityType, weekTabIsRead, groupResp.getFansGroupWeekTaskList());
    }

    /**
     * Sets the callback listener for the guardian group panel.
     *
     * @param callback The callback object to be set.
     */
    public void setGuardianGroupCallback(GuardianPanelCallback callback) {
        this.callback = callback;
    }

    /**
     * Creates and returns a daily task fragment.
     * The fragment is assigned the callback object if it is set.
     *
     * @return The initialized {@code GuardianGroupDailyTaskFragment}.
     */
    public GuardianGroupDailyTaskFragment createDailyTaskFragment() {
        // Without room info, the fragment is built from the anchor id instead. This method also
        // stores the new fragment in the field, so calling it from outside replaces the fragment
        // this view updates.
        if (roomInfo != null) {
            dailyTaskFragment = GuardianGroupDailyTaskFragment.newInstanceWithLiveRoom(context, roomInfo, groupResp, chatRoomResp, isGuardian, identityType);
        } else {
            dailyTaskFragment = GuardianGroupDailyTaskFragment.newInstance(context, anchorId, groupResp, chatRoomResp, isGuardian, identityType);
        }
        // The callback is applied only at creation. Setting it later does not reach an existing
        // fragment.
        if (callback != null) {
            dailyTaskFragment.setPanelCallback(callback);
        }
        return dailyTaskFragment;
    }

    /**
     * Creates and returns a weekly task fragment.
     * The fragment is assigned the callback object if it is set.
     *
     * @return The initialized {@code GuardianGroupWeekTaskFragment}.
     */
    public GuardianGroupWeekTaskFragment createWeekTaskFragment() {
        // Without room info, the anchor id is used. The result replaces the tracked weekly
        // fragment.
        if (roomInfo != null) {
            weekTaskFragment = GuardianGroupWeekTaskFragment.newInstanceForRoom(context, roomInfo, groupResp, identityType);
        } else {
            weekTaskFragment = GuardianGroupWeekTaskFragment.newInstanceForAnchor(context, anchorId, groupResp, identityType);
        }
        if (callback != null) {
            weekTaskFragment.setPanelListener(callback);
        }
        return weekTaskFragment;
    }
}
