/*
 * Shows a date-by-date schedule of radio dramas, with an ad banner on top and a selector for the
 * schedule type. The static launch helpers all end in start, which puts the date node, select
 * type, title and source page into the Intent. onCreateExecute builds the views, banner and
 * listeners, then has the presenter read the Intent and start loading. The presenter answers
 * through showAdvList, showCalendar, setRefreshing and onSearchTypeChanged. The type popup and the
 * description popup act on the same presenter, and report params sent by child views through
 * submitParams are merged into getUxaPageData.
 */
package com.solrino.radio.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.ethanhua.skeleton.SkeletonParams;
import com.google.android.material.tabs.TabLayout;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.banner.BannerExposureReporter;
import com.solrino.collect.banner.CommonBannerAdapter;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.radio.DataRadioDramaTimeCalendar;
import com.solrino.data.timeline.DataTimeCalendarSearchType;
import com.solrino.radio.R;
import com.solrino.radio.recommend.adpter.RadioDramaSchedulePagerAdapter;
import com.solrino.radio.recommend.presenter.TimeCalendarDetailPresenter;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;
import com.solrino.ui.banner.BannerView;

import ui.click.DebouncedClickListener;
import app.recommend.view.TimeCalendarView;
import app.fragment.contract.ParamsCallback;
import date.DateFormatter;
import uxa.UxaPageProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RadioDramaScheduleListActivity extends BaseMVPActivity<TimeCalendarDetailPresenter>
        implements TimeCalendarView, ScheduleSelectPopupWindow.OnTypeSelectListener, ParamsCallback {

    /**
     * Intent extra keys written by start; initView reads the title back under TITLE_KEY.
     */
    public static final String TITLE_KEY = "title";
    public static final String DATE_NODE_KEY = "date_node";
    public static final String SELECT_TYPE_KEY = "select_type";

    private TitleBar titleBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View emptyView;
    private View lineView;
    private TextView selectTextView;
    private ImageView selectArrow;
    private ImageView descButton;

    private BannerView<DataAdv> bannerView;
    private ScheduleSelectPopupWindow selectPopup;

    private String title;
    /**
     * Cached padding in pixels for the type selector text; 0 means it is not computed yet, and
     * onSearchTypeChanged fills it on first use.
     */
    private int textPadding;
    private int tabPadding = 0;
    private RadioDramaSchedulePagerAdapter scheduleAdapter;
    private View descView;
    private PopupWindow descPopupWindow;
    /**
     * Report params collected from child views; it starts null and each submitParams call merges
     * into it.
     */
    private HashMap<String, String> pageData;

    /**
     * The banner items are 75dp high, and exposure is reported under this page's id. This must run
     * after initView, because bannerView is assigned there.
     */
    private void initBanner() {
        CommonBannerAdapter adapter = new CommonBannerAdapter(this, getPageName());
        adapter.setHeight(DensityUtils.dpToPx(this, 75f));
        bannerView.setAdapter(adapter);
        bannerView.setExposureReporter(new BannerExposureReporter<>(this, bannerView, getCurrentPageId()));
    }

    /**
     * Opens the schedule with date node 0 and select type 0; every overload ends in start.
     */
    public static void launch(Context context) {
        launchWithType(context, 0);
    }

    public static void launchWithType(Context context, int selectType) {
        launchWithParams(context, 0, selectType);
    }

    /**
     * Requests a given day with select type 0.
     */
    public static void launchWithDate(Context context, long dateNode) {
        launchWithParams(context, dateNode, 0);
    }

    /**
     * Passes an empty title, so initView falls back to the default schedule title.
     */
    public static void launchWithParams(Context context, long dateNode, int selectType) {
        start(context, dateNode, selectType, "");
    }

    public static void start(Context context, long dateNode, int selectType, String title) {
        Intent intent = new Intent(context, RadioDramaScheduleListActivity.class);
        // The source page id is added only when the caller can provide one.
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        intent.putExtra(DATE_NODE_KEY, dateNode);
        intent.putExtra(SELECT_TYPE_KEY, selectType);
        intent.putExtra(TITLE_KEY, title);
        context.startActivity(intent);
    }

    /**
     * Order matters: the views must exist before initBanner and initListener use them, and
     * readIntentExtras runs before initData, so the loads start only after the extras have been
     * read.
     */
    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.radio_activity_drama_schedule);
        initView();
        initBanner();
        initListener();
        getPresenter().readIntentExtras(getIntent());
        initData();
    }

    /**
     * Starts the ad and calendar loads and the page-show report; the results come back through
     * showAdvList and showCalendar.
     */
    private void initData() {
        getPresenter().loadAdvList();
        getPresenter().loadTimeCalendar();
        getPresenter().reportDetailShow();
    }

    /**
     * A non-empty ad list shows the banner and hides the empty view. A null or empty list only
     * hides the banner and leaves the empty view as it was.
     */
    @Override
    public void showAdvList(ArrayList<DataAdv> result) {
        if (result != null && result.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setBannerData(result);
            emptyView.setVisibility(View.GONE);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void submitParams(HashMap<String, String> params) {
        pageData = RadioReportParams.mergeParams(pageData, params);
    }

    /**
     * Rebuilds the pager adapter on each call. setupWithViewPager is called with autoRefresh
     * false, and its tabs are then removed so that they can be re-added below with custom views.
     */
    @Override
    public void showCalendar(List<DataRadioDramaTimeCalendar> calendarList) {
        scheduleAdapter = new RadioDramaSchedulePagerAdapter(getSupportFragmentManager(), calendarList,
                this,  getPresenter().getSelectType());
        viewPager.setAdapter(scheduleAdapter);
        tabLayout.setupWithViewPager(viewPager, false);
        tabLayout.removeAllTabs();
        int size = calendarList.size();
        long dataNode = getPresenter().getDateNode();
        TabLayout.Tab selectTab = null;
        TabLayout.Tab todayTab = null;
        // Null days get no tab, so a tab's position can differ from its list index; the tag keeps
        // the list index. For example, [A, null, B] gives tabs A tagged 0 and B tagged 2.
        for (int i = 0; i < size; i++) {
            DataRadioDramaTimeCalendar calendarResp = calendarList.get(i);
            if (calendarResp == null) {
                continue;
            }
            TabLayout.Tab tab = tabLayout.newTab();
            View view = View.inflate(this, R.layout.radio_item_tab_schedule, null);
            view.setTag(i);
            TextView date = view.findViewById(R.id.date);
            // The date is formatted as month-day in Asia/Shanghai time, so 5 March shows as "3-5"
            // whatever the device time zone.
            date.setText(DateFormatter.format(calendarResp.getDateNode(), "M-d", "Asia/Shanghai"));
            TextView week = view.findViewById(R.id.week);
            week.setText(calendarResp.getDateNodeFormat());
            tab.setCustomView(view);
            // A requested date counts only when it is above 0. If more than one day matches, the
            // last one wins; the same holds for todayTab.
            if (dataNode > 0 && dataNode == calendarResp.getDateNode()) {
                selectTab = tab;
            }
            if (calendarResp.isToday()) {
                todayTab = tab;
            }
            tabLayout.addTab(tab);
        }
        // Prefer the requested date, otherwise fall back to today
        tabLayout.selectTab(selectTab == null ? todayTab : selectTab);
    }

    /**
     * While refreshing, the tabs, pager and divider are hidden and the empty view is shown; the
     * banner is left as it is. When refreshing ends, the banner comes back only if it holds data.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            if (bannerView != null && bannerView.getDataCount() > 0) {
                bannerView.setVisibility(View.VISIBLE);
            }
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the views and sets the title. A null or empty title extra falls back to the
     * radio_schedule string.
     */
    private void initView() {
        titleBar = findViewById(R.id.titlebar);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        emptyView = findViewById(R.id.empty_view);
        lineView = findViewById(R.id.view_line);
        selectTextView = findViewById(R.id.tv_select);
        selectArrow = findViewById(R.id.iv_select);
        descButton = findViewById(R.id.btn_desc);
        bannerView = findViewById(R.id.banner_view);
        title = getIntent().getStringExtra(TITLE_KEY);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTiteTextView(title);
        } else {
            titleBar.setTiteTextView(getString(R.string.radio_schedule));
        }
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText(R.string.radio_no_update_content);
        tabPadding = DisplayUtils.dpToPx(this, 6f);
    }

    /**
     * The type selector click is debounced so that a quick double tap does not open the popup
     * twice. The back button finishes the activity.
     */
    private void initListener() {
        selectTextView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showSelectPopup();
            }
        });
        titleBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Restyles each day's week label. A selected tab gets 15sp text with the today background
        // or the week background, and an unselected tab goes back to 17sp text with no background.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) {
                    return;
                }
                List<DataRadioDramaTimeCalendar> calendarList = getPresenter().getCalendarList();
                if (calendarList == null || calendarList.size() <= 0) {
                    return;
                }
                // The index comes from the tag set in showCalendar; a missing or non-Integer tag
                // falls back to index 0.
                int index = 0;
                Object o = view.getTag();
                if (o instanceof Integer) {
                    index = (int) o;
                }
                DataRadioDramaTimeCalendar calendarResp = calendarList.get(index);
                if (calendarResp == null) {
                    return;
                }
                TextView week = view.findViewById(R.id.week);
                if (calendarResp.isToday()) {
                    week.setBackgroundResource(R.drawable.radio_shape_schedule_today_bg);
                    skin.support.SkinCompat.setTextColor(week, R.color.color_FFFFFF);
                } else {
                    week.setBackgroundResource(R.drawable.radio_shape_schedule_week_bg);
                    skin.support.SkinCompat.setTextColor(week, R.color.color_915AF6);
                }
                week.setTextSize(15f);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view == null) {
                    return;
                }
                TextView week = view.findViewById(R.id.week);
                skin.support.SkinCompat.setTextColor(week, R.color.color_text);
                week.setBackgroundResource(0);
                week.setTextSize(17f);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        descButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDescPopup(v, getPresenter().getRecommendConfigText());
            }
        });
    }

    /**
     * The transition is overridden right after super.finish, so closing uses the slide-right-out
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_none_in, R.anim.slide_right_out);
    }

    @Override
    public String getCurrentPageId() {
        return "recommend_timelist_details";
    }

    /**
     * Returns a new map built from the activity's base data merged with the params collected
     * through submitParams.
     */
    @Override
    public HashMap<String, String> getUxaPageData() {
        return new HashMap<>(RadioReportParams.mergeParams(pageData, super.getUxaPageData()));
    }

    /**
     * The skeleton placeholder covers cl_container with the schedule skeleton layout.
     */
    @Override
    protected SkeletonParams initSkeletonParams() {
        SkeletonParams builder = new SkeletonParams.a_2()
                .j(findViewById(R.id.cl_container))
                .i(R.layout.radio_skeleton_layout_radio_drama_schedule)
                .d();
        return builder;
    }

    /**
     * Called with the current schedule type. Index 1 also shows the description button. When there
     * is at most one type, the arrow is hidden and the text gets 6dp padding on every side; a null
     * type list leaves the arrow visible.
     */
    @Override
    public void onSearchTypeChanged(DataTimeCalendarSearchType typeResp) {
        if (typeResp == null) {
            return;
        }
        selectTextView.setVisibility(View.VISIBLE);
        selectArrow.setVisibility(View.VISIBLE);
        selectTextView.setText(typeResp.getDesc());
        if (typeResp.getIndex() == 1) {
            descButton.setVisibility(View.VISIBLE);
        } else {
            descButton.setVisibility(View.GONE);
        }
        List<DataTimeCalendarSearchType> typeList = getPresenter().getSearchTypeList();
        if (typeList != null) {
            if (typeList.size() <= 1) {
                selectArrow.setVisibility(View.GONE);
                if (textPadding == 0) {
                    textPadding = DensityUtils.dpToPx(this, 6f);
                }
                selectTextView.setPadding(textPadding, textPadding, textPadding, textPadding);
            } else {
                selectArrow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Called from the type popup. It stores the chosen index in the presenter and passes it to the
     * pager adapter, if one exists yet, so that the pages can follow the new type.
     */
    @Override
    public void onTypeSelected(DataTimeCalendarSearchType typeResp) {
        if (typeResp == null) {
            return;
        }
        selectTextView.setText(typeResp.getDesc());
        getPresenter().setSelectType(typeResp.getIndex());
        if (typeResp.getIndex() == 1) {
            descButton.setVisibility(View.VISIBLE);
        } else {
            descButton.setVisibility(View.GONE);
        }
        if (scheduleAdapter != null) {
            scheduleAdapter.setSelectedIndex(typeResp.getIndex());
        }
    }

    /**
     * Tapping the description popup's full-screen background view dismisses the popup.
     */
    private DebouncedClickListener bgClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.view_bg) {
                if (descPopupWindow != null && descPopupWindow.isShowing()) {
                    descPopupWindow.dismiss();
                }
            }
        }
    };

    /**
     * Empty text shows nothing. descView is inflated once and reused, but a new PopupWindow is
     * built on each call.
     */
    private void showDescPopup(View anchorView, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (descView == null) {
            descView = LayoutInflater.from(this).inflate(R.layout.radio_schedule_desc_layout, null);
        }
        int[] locations = new int[2];
        anchorView.getLocationInWindow(locations);

        TextView tvDesc = descView.findViewById(R.id.tv_desc);
        tvDesc.setText(text);
        View bgView = descView.findViewById(R.id.view_bg);
        ImageView ivTriangle = descView.findViewById(R.id.iv_triangle);
        // Align the triangle with the anchor's horizontal position
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivTriangle.getLayoutParams();
        // The triangle is placed under the anchor: its left margin is the anchor's x in the window
        // minus 2dp. For example, x=300px at 3x density gives 294px.
        params.leftMargin = locations[0] - DensityUtils.dpToPx(this, 2f);
        bgView.setOnClickListener(bgClickListener);

        // A View can have only one parent, so descView is detached from any earlier popup before
        // it is given to the new one.
        if (descView.getParent() != null) {
            ((ViewGroup)descView.getParent()).removeView(descView);
        }
        descPopupWindow = new PopupWindow(descView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        descView.measure(0, 0);

        descPopupWindow.setFocusable(true);
        descPopupWindow.setOutsideTouchable(true);
        descPopupWindow.setAnimationStyle(R.style.LibraryAnimaAlpha);
        descPopupWindow.showAsDropDown(anchorView, 0, 0);
    }

    /**
     * Does nothing if the activity is destroyed or there are fewer than two types. The popup is
     * built on first open with the type list and selection at that moment, and reused after that.
     */
    private void showSelectPopup() {
        if (isActivityDestoryed()) {
            return;
        }
        if (getPresenter().getSearchTypeList() == null) {
            return;
        }
        if (getPresenter().getSearchTypeList().size() <= 1) {
            return;
        }
        if (selectPopup == null) {
            selectPopup = new ScheduleSelectPopupWindow(this, getPresenter().getSearchTypeList());
            selectPopup.setOnTypeSelectListener(this);
            selectPopup.setSelectedIndex(getPresenter().getSelectType());
            selectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    selectArrow.setRotation(0);
                }
            });
        }
        // The arrow points up while the popup is open, and the dismiss listener turns it back to
        // 0.
        selectArrow.setRotation(180);
        selectPopup.showAt(selectTextView);
    }

    /**
     * Banner auto-play runs only between onResume and onStop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumeBanner();
    }

    @Override
    protected void onStop() {
        super.onStop();
        pauseBanner();
    }

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            if (descPopupWindow != null) {
                descPopupWindow.dismiss();
            }
        }
    };

    private void resumeBanner() {
        if (bannerView != null) {
            bannerView.startAutoPlay();
        }
    }

    private void pauseBanner() {
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }

    @Override
    protected TimeCalendarDetailPresenter createPresenter() {
        return new TimeCalendarDetailPresenter();
    }

    @Override
    protected TimeCalendarView getUI() {
        return this;
    }

    /**
     * Tab listeners are removed before teardown, so no restyle callback can run on views that are
     * being destroyed.
     */
    @Override
    protected void onDestroy() {
        tabLayout.clearOnTabSelectedListeners();
        super.onDestroy();
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
