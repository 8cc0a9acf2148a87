/*
 * Shows the progress of one fan group task. It reads the task type, detail type and fallback name
 * from the launching Intent, asks the presenter for tab info, and builds two tabs when
 * showTaskProgress arrives. Each tab title is a label followed by a grey count, and each page is a
 * TaskDetailMemberFragment, completed first and uncompleted second. currentTabName links tab
 * selection to trackPageShow, which reports a show event carrying the tab, task type and detail
 * type. That report is sent on the first build, on each tab selection and on every resume after
 * the first.
 */
package com.solrino.room.guard.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.room.R;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.tablayout.TabScaleListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import uxa.UxaPageProvider;

/**
 * Task progress detail page, split into a completed and an uncompleted member tab.
 *
 * @see TaskDetailMemberFragment
 */
public class GuardianTaskProcessDetailActivity extends BaseMVPActivity<GuardianTaskProcessDetailPresenter>
        implements GuardianTaskProcessDetailView, KilaTabLayout.OnTabChangeListener {

    private TextView taskNameView;
    private KilaTabLayout tabLayout;
    private ViewPager viewPager;
    private String taskDetailName;

    /**
     * Placed between a tab label and its count; buildCountSpan uses the length after it to find
     * where the count starts.
     */
    private final String separator = " ";
    private static final String TASK_TYPE_KEY = "task_type";
    private static final String TASK_DETAIL_NAME_KEY = "task_detail_name";
    private static final String TASK_DETAIL_TYPE_KEY = "Task_Detail_Type";
    public static final int TYPE_DAILY = 1;
    public static final int TYPE_WEEKLY = 2;
    public static final int PANEL_MEMBER = 1;
    public static final int PANEL_GUARD = 0;
    /**
     * Read from the Intent. 0 selects the daily title in initView and is sent as task_type 1 in
     * trackPageShow.
     */
    private int taskType = 0;
    private int detailType = 0;

    private String currentTabName = "";
    /**
     * Lets onResume tell the first resume, which only seeds currentTabName, from later ones, which
     * report a page show.
     */
    private boolean firstResume = true;

    public static void start(Context context, int taskType, String taskDetailName, int detailType) {
        Intent intent = new Intent(context, GuardianTaskProcessDetailActivity.class);
        intent.putExtra(TASK_TYPE_KEY, taskType);
        intent.putExtra(TASK_DETAIL_NAME_KEY, taskDetailName);
        intent.putExtra(TASK_DETAIL_TYPE_KEY, detailType);
        // Starting an Activity from a non-Activity Context, such as an Application or Service,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        context.startActivity(intent);
    }

    @Override
    protected GuardianTaskProcessDetailPresenter createPresenter() {
        return new GuardianTaskProcessDetailPresenter();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guardian_task_process_detail);

        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras default to 0, and the tab request is only sent when an Intent is
            // present.
            taskType = intent.getIntExtra(TASK_TYPE_KEY, 0);
            taskDetailName = intent.getStringExtra(TASK_DETAIL_NAME_KEY);
            detailType = intent.getIntExtra(TASK_DETAIL_TYPE_KEY, 0);
            getPresenter().requestTabInfo(detailType, taskType);
        }
    }

    private void initView() {
        TitleBar titleBar = findViewById(R.id.guard_task_title);
        taskNameView = findViewById(R.id.task_name);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.vp_container);

        skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.color_background);

        // Any taskType other than 0 gets the weekly title.
        titleBar.setTiteTextView(getString(taskType == 0 ? R.string.fans_group_daily_task_progress
                : R.string.fans_group_weekly_task_progress));
    }

    private CharSequence buildCountSpan(String title, String value) {
        // Example: title "Completed" and value "12" give "Completed 12" with start 10 and end 12.
        // Only the count gets the grey colour and the normal style.
        StringBuilder tSb = new StringBuilder(title);
        tSb.append(separator);
        int start = tSb.length();
        tSb.append(value);
        int end = tSb.length();
        SpannableString spannableStringBuilder = new SpannableString(tSb);
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.color_989A9B)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    private void setupTabs(List<CharSequence> completeTitles) {
        List<BaseFragment> fragments = new ArrayList<>(2);
        // The first page lists completed members and the second uncompleted ones. This matches the
        // order of completeTitles built in showTaskProgress, so both lists must stay aligned by
        // index.
        fragments.add(TaskDetailMemberFragment.newInstance(this, taskType, 1, detailType));
        fragments.add(TaskDetailMemberFragment.newInstance(this, taskType, 0, detailType));
        FragmentTitleCharSequencePagerAdapter adapter = new FragmentTitleCharSequencePagerAdapter(getSupportFragmentManager(), fragments, completeTitles);
        viewPager.setAdapter(adapter);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setIndicatorWidthWrapContent(false);
        tabLayout.setSelectedTabIndicatorWidth(DensityUtils.dp2px(this, 25.0F));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(0);
        tabLayout.setTabGravity(1);
        tabLayout.addOnTabSelectedListener(this);
        // Replaces each tab's view with the custom layout and the span title. A missing tab ends
        // the method here, which skips updateTabViews, the page transformer and the first show
        // report.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            KilaTabLayout.TabItem tab = tabLayout.getTabAt(i);
            if (null == tab) {
                return;
            }
            tab.setCustomView(R.layout.live_item_task_tab_item);
            tab.setText(completeTitles.get(i));
        }
        tabLayout.updateTabViews();
        TabScaleListener tabScaleListener = new TabScaleListener(tabLayout, viewPager);
        tabScaleListener.setTabScale(0.2F);
        viewPager.setPageTransformer(false, tabScaleListener);
        // A limit equal to the page count keeps both member lists alive while swiping, so neither
        // is destroyed and rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        // This is the report for the first showing of the tabs, and it uses whatever
        // currentTabName holds at that point.
        trackPageShow();
    }

    @Override
    public void showTaskProgress(long done, long undo) {
        List<CharSequence> completeTitles = new ArrayList<>();
        completeTitles.add(buildCountSpan(getString(R.string.live_task_has_been_completed), String.valueOf(done)));
        completeTitles.add(buildCountSpan(getString(R.string.live_task_uncomplete), String.valueOf(undo)));
        setupTabs(completeTitles);
    }

    @Override
    public void showTaskName(String name) {
        // An empty name from the server falls back to the name passed in the Intent.
        if (!TextUtils.isEmpty(name)) {
            taskNameView.setText(String.format("%s %s", getString(R.string.live_task_detail_name), name));
        } else {
            taskNameView.setText(String.format("%s %s", getString(R.string.live_task_detail_name), taskDetailName));
        }
    }

    @Override
    public void onTabUnselected(KilaTabLayout.TabItem tab) {

    }

    @Override
    public void onTabReselected(KilaTabLayout.TabItem tab) {

    }

    @Override
    public void onTabSelected(KilaTabLayout.TabItem tab) {
        if (tab == null || tab.getText() == null) {
            return;
        }
        // The stored text is the full span title, label plus count, so trackPageShow matches it by
        // prefix.
        currentTabName = tab.getText().toString();
        trackPageShow();
    }

    public void trackPageShow() {
        HashMap<String, String> map = new HashMap<>(5);
        // tabType is 0 when the current title starts with the completed label and 1 otherwise.
        // With no title yet, tabType is left out.
        if (!TextUtils.isEmpty(currentTabName)) {
            if (currentTabName.startsWith(getString(R.string.live_task_has_been_completed))) {
                map.put("tabType", String.valueOf(0));
            } else {
                map.put("tabType", String.valueOf(1));
            }
        }
        // taskType 0 is sent as 1 and taskType 1 as 2; any other value leaves task_type out.
        if (taskType == 0) {
            map.put("task_type", String.valueOf(1));
        } else if (taskType == 1) {
            map.put("task_type", String.valueOf(2));
        }
        map.put("type", String.valueOf(detailType));
        AnalyticsManager.getInstance()
                .buildEvent(this, "default", "task_schedule_show")
                .setEventType("3")
                .setParams(map)
                .report();
    }

    @Override
    public String getCurrentPageId() {
        return "task_schedule";
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only points currentTabName at the completed label, which is the first
        // tab, so a report sent before any tab selection carries tabType 0. Every later resume
        // reports again.
        if (!firstResume) {
            trackPageShow();
        } else {
            currentTabName = getString(R.string.live_task_has_been_completed);
            firstResume = false;
        }
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
