/*
 * Shows new-novel rankings as a two-page ViewPager, day first and week second, switched either by
 * swiping or by the two text tabs above it. NewNovelRankListPresenter builds the child lists and
 * hands them to showTabs, while initData reads the starting rank type from the arguments.
 * rankListType tracks the selected type and drives both the tab colors and which update-time label
 * is shown. Child lists post TabTitleEvent with their update-time text; this fragment caches that
 * text per type in SpUtils, so a page switch can show it at once.
 */
package com.solrino.novel.ranklist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.SpUtils;
import com.solrino.common.view.CommonFragmentPagerAdapter;
import com.solrino.novel.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event2.TabTitleEvent;

public class NewNovelRankListFragment extends BaseMVPFragment<NewNovelRankListPresenter>
        implements NewNovelRankListView, AutoRefreshable, ViewPager.OnPageChangeListener,
        View.OnClickListener {

    /**
     * Rank type of the selected page, compared against NovelRankType values; initData overwrites
     * the starting value when the view is created.
     */
    private int rankListType = 2;
    private TextView tvUpdateTime;
    /**
     * Preference keys for the cached update-time text of the day and week lists; onPageSelected
     * and onClick read them back, with an empty-string default.
     */
    private static final String DAY_LIST_KEY = "day_list_key";
    private static final String WEEK_LIST_KEY = "week_list_key";
    private static final String RANK_LIST_TYPE_KEY = "rankListType";
    private ViewPager viewPager;
    private CommonFragmentPagerAdapter adapter;
    private TextView tvDayRank;
    private TextView tvWeekRank;
    /**
     * Must be set before the presenter builds the tabs, because loadTabs copies the value read
     * through getRefreshListener into each child list.
     */
    private RefreshFinishedListener refreshListener;

    @Override
    public RefreshFinishedListener getRefreshListener() {
        return refreshListener;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_novel, container, false);

        // initView must run first: initData calls updateTabColors, which needs the tab TextViews
        // that initView looks up.
        initView(view);
        initData();
        return view;
    }

    @Override
    protected NewNovelRankListPresenter createPresenter() {
        return new NewNovelRankListPresenter();
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TabTitleEvent event) {
        // The label changes only when the event is for the type now shown. Both day and week
        // events are still cached below, so a week update that arrives while the day page is open
        // appears after a later switch.
        if (rankListType == event.a()) {
            tvUpdateTime.setText(event.b());
        }
        if (event.a() == NovelRankType.NEW_NOVEL_DAY.getValue()) {
            SpUtils.put(getContext(), DAY_LIST_KEY, event.b());
        } else if (event.a() == NovelRankType.NEW_NOVEL_WEEK.getValue()) {
            SpUtils.put(getContext(), WEEK_LIST_KEY, event.b());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is the day list and any other page is the week list, matching the order in which
        // the presenter adds the child fragments.
        if (position == 0) {
            rankListType = NovelRankType.NEW_NOVEL_DAY.getValue();

        } else {
            rankListType = NovelRankType.NEW_NOVEL_WEEK.getValue();
        }
        updateTabColors();
        if (getContext() != null) {
            String key = position == 0 ? DAY_LIST_KEY : WEEK_LIST_KEY;
            // When nothing has been cached yet for this page, the empty default clears the label
            // instead of leaving the other page's time in place.
            tvUpdateTime.setText(SpUtils.get(getContext(), key, ""));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showTabs(List<BaseFragment> list, List<String> mTitles) {
        adapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), list, mTitles);
        // The listener is registered before setCurrentItem, so a selection that moves the pager
        // goes through onPageSelected. An offscreen limit of list.size() (2 here) keeps both lists
        // alive while swiping.
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        if (rankListType == NovelRankType.NEW_NOVEL_DAY.getValue()) {
            viewPager.setCurrentItem(0);

        } else {
            viewPager.setCurrentItem(1);
        }
        viewPager.setOffscreenPageLimit(list.size());
    }

    private void updateTabColors() {
        if (rankListType == NovelRankType.NEW_NOVEL_DAY.getValue()) {
            tvDayRank.setTextColor(getContext().getResources().getColor(R.color.color_FF8383));
            tvWeekRank.setTextColor(getContext().getResources().getColor(R.color.black_27292B));
        } else {
            tvWeekRank.setTextColor(getContext().getResources().getColor(R.color.color_FF8383));
            tvDayRank.setTextColor(getContext().getResources().getColor(R.color.black_27292B));
        }
    }

    private void initData() {
        Bundle data = getArguments();
        // Bundle.getInt yields 0 when the key is absent. Only a missing Bundle falls back to the
        // week type, and newInstance(x) always stores x.
        rankListType = data != null ? data.getInt(RANK_LIST_TYPE_KEY) : NovelRankType.NEW_NOVEL_WEEK.getValue();
        updateTabColors();
    }

    private void initView(View view) {
        tvUpdateTime = view.findViewById(R.id.tv_update_time);
        viewPager = view.findViewById(R.id.vp_new_novel_content);
        tvDayRank = view.findViewById(R.id.tv_day_rank);
        tvWeekRank = view.findViewById(R.id.tv_week_rank);
        tvDayRank.setOnClickListener(this);
        tvWeekRank.setOnClickListener(this);
    }

    public static NewNovelRankListFragment newInstance(int rankListType) {
        Bundle bundle = new Bundle();
        bundle.putInt(RANK_LIST_TYPE_KEY, rankListType);
        NewNovelRankListFragment rankListFragment = new NewNovelRankListFragment();
        rankListFragment.setArguments(bundle);
        return rankListFragment;
    }

    @Override
    public void autoRefresh() {
        super.autoRefresh();
        // Depends on showTabs having set adapter. The refresh is forwarded only to the page now
        // shown, and only if that child implements AutoRefreshable.
        int currentItem = viewPager.getCurrentItem();
        BaseFragment item = adapter.getItem(currentItem);
        if (item instanceof AutoRefreshable) {
            ((AutoRefreshable) item).autoRefresh();
        }
    }

    public void setRefreshListener(RefreshFinishedListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onClick(View v) {
        // A tab click moves the pager and at once shows the cached time for that tab; the
        // getContext check skips the label while the fragment is detached.
        if (v.getId() == R.id.tv_day_rank) {
            viewPager.setCurrentItem(0);
            if (getContext() != null) {
                String localDayUpdate = SpUtils.get(getContext(), DAY_LIST_KEY, "");
                tvUpdateTime.setText(localDayUpdate);
            }

        } else if (v.getId() == R.id.tv_week_rank) {
            viewPager.setCurrentItem(1);
            if (getContext() != null) {
                String localWeekUpdate = SpUtils.get(getContext(), WEEK_LIST_KEY, "");
                tvUpdateTime.setText(localWeekUpdate);
            }
        }
    }
}
