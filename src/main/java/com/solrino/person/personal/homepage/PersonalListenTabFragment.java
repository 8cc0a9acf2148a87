/*
 * Shows a profile's listen tab as a ViewPager of playlist lists with a custom-styled tab strip.
 * newInstance packs the uid, the serialized sub-tab list and the id of the tab to select first.
 * onCreateViewExecute finds the views and then initData builds one ListenListFragment per
 * supported sub-tab. Tab text and colors are applied through postTabStyle, which defers to the tab
 * layout's message queue. Tab selection changes keep selectedIndex and the styles in sync, and
 * page changes report analytics.
 */
package com.solrino.person.personal.homepage;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.utils.app.ViewUtils;
import com.solrino.basemodule.adapter.FragmentListAdapter;
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.person.DataPersonalSubTabList;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.listen.ListenListFragment;
import com.solrino.sharedbox.utils.UserTypeChecker;

import account.ServiceHub;
import personal.layout.PersonalLayoutHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description:听tab
 */
public class PersonalListenTabFragment extends BaseMVPFragment<ListenTabPresenter> implements ListenTabView {
    private long uid;
    private ViewPager viewPager;
    public static final String UID_KEY = "key_uid";//个人中心用户id
    public static final String TAB_RESP_KEY = "key_data_tab_resp";//tab数据
    public static final String DEFAULT_TAB_ID_KEY = "key_default_selected_tab_id";//默认选中的tab
    public static final int NO_TAB_ID = -1;//无tab
    private List<DataPersonalSubTabList> tabs;
    private UXinTabLayout tabLayout;
    /**
     * Set by initData when a tab matches the default id and updated by applyTabStyle whenever a
     * tab is styled as selected.
     */
    private int selectedIndex;//当前选中的tab

    @Override
    protected ListenTabPresenter createPresenter() {
        return new ListenTabPresenter();
    }

    @Override
    protected com.solrino.base.baseclass.BaseView getUI() {
        return this;
    }

    private void initData() {
        // Without arguments or a tab list the method returns before any adapter is set, leaving
        // the pager empty.
        if (getData() == null || getData().getSerializable(TAB_RESP_KEY) == null) {
            return;
        }
        uid = getData().getLong(UID_KEY, 0L);
        tabs = (List<DataPersonalSubTabList>) getData().getSerializable(TAB_RESP_KEY);
        if (tabs == null || tabs.size() == 0) {
            return;
        }
        // If no sub-tab has this id, selectedIndex keeps its initial 0 and the first page is
        // shown.
        int defaultTapId = getData().getInt(DEFAULT_TAB_ID_KEY, 0);
        Fragment fragment;
        ArrayList<String> titles = new ArrayList<>(2);
        ArrayList<BaseFragment> fragments = new ArrayList<>(2);
        for (int i = 0; i < tabs.size(); i++) {
            DataPersonalSubTabList itemResp = tabs.get(i);
            // Null entries are skipped, so they get neither a title nor a page.
            if (itemResp == null) {
                continue;
            }
            //标题
            titles.add(itemResp.getSubName() + " " + (itemResp.getQuantity() > 99 ? "99+" : itemResp.getQuantity()));

            // Looks for a child fragment already restored under this pager position's tag, so a
            // fragment restored from saved state is reused rather than created a second time.
            fragment = getChildFragmentManager().findFragmentByTag(ViewUtils.makeFragmentTag(R.id.listen_viewpager, i));
            // Only sub-ids 12201 (list type 1) and 12202 (list type 2) produce a page.
            if (itemResp.getSubId() == 12201) {//创建
                fragments.add(fragment instanceof ListenListFragment ? (ListenListFragment) fragment : ListenListFragment.FACTORY.newInstance(1, uid));
            } else if (itemResp.getSubId() == 12202) {//收藏
                fragments.add(fragment instanceof ListenListFragment ? (ListenListFragment) fragment : ListenListFragment.FACTORY.newInstance(2, uid));
            }
        }

        FragmentListAdapter pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager, titles);

        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            UXinTabLayout.Tab tag = tabLayout.getTabAt(i);
            DataPersonalSubTabList itemResp = tabs.get(i);
            if (tag != null) {
                // The custom layout must exist before styling, because applyTabStyle reads the
                // tab's custom view and bails out if it is missing.
                tag.setCustomLayout(R.layout.personal_works_tab_text);
            }
            if (itemResp != null && itemResp.getSubId() == defaultTapId) {
                selectedIndex = i;
                postTabStyle(tag, true);
            } else {
                postTabStyle(tag, false);
            }
        }
        tabLayout.refreshTabs();
        tabLayout.addTabChangeListener(new UXinTabLayout.TabChangeListener() {
            @Override
            public void onTabSelected(UXinTabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }
                postTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(UXinTabLayout.Tab tab) {
                postTabStyle(tab, false);
            }

            @Override
            public void onTabReselected(UXinTabLayout.Tab tab) {
            }
        });
        // ViewPager reports no change when it is already on page 0, so the first tab is styled
        // explicitly in that case.
        viewPager.setCurrentItem(selectedIndex);
        if (selectedIndex == 0) {
            postTabStyle(tabLayout.getTabAt(selectedIndex), true);
        }

        // Registered after setCurrentItem, so the initial page selection does not report a click
        // event.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Guards against positions with no matching tab entry or a null entry before
                // reading the sub-id.
                if (tabs != null && position < tabs.size() && tabs.get(position) != null) {
                    int tabId = tabs.get(position).getSubId();
                    if (tabId == 12201) {//创建
                        trackCreateClick();
                    } else if (tabId == 12202) {//收藏
                        trackCollectClick();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Must run before initData, which uses tabLayout and viewPager directly.
     */
    private void initView(View view) {
        tabLayout = view.findViewById(R.id.listen_tabLayout);
        tabLayout.setSelectedTabIndicatorWidth(0);
        tabLayout.setViewPager2SmoothScroll(false);
        viewPager = view.findViewById(R.id.listen_viewpager);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.person_fragemnt_listen_tab, container, false);
        initView(inflate);
        initData();
        return inflate;
    }

    /**
     * Arguments are attached with setData and read back with getData. The list must be a
     * Serializable implementation such as ArrayList, or the cast throws.
     */
    public static PersonalListenTabFragment newInstance(long uid, List<DataPersonalSubTabList> data, int defaultSelectTabId) {
        Bundle args = new Bundle();
        PersonalListenTabFragment fragment = new PersonalListenTabFragment();
        args.putLong(UID_KEY, uid);
        args.putSerializable(TAB_RESP_KEY, (Serializable) data);
        args.putInt(DEFAULT_TAB_ID_KEY, defaultSelectTabId);
        fragment.setData(args);
        return fragment;
    }

    //我收藏的event事件ID
    private static final String UXA_CLICK_INTERFACE = "click_profile_page_playlist_collect"; //滑动到收藏合集列表
    //创建的合集的event事件ID
    private static final String UXA_CLICK_CHANAGE_INTERFACE = "click_profile_page_playlist_create";//合集列表点击滑动

    /**
     * member_type is added only when an account is available. Otherwise the event is reported with
     * an empty parameter map.
     */
    private void trackCollectClick() {
        HashMap<String, String> data = new HashMap<>(2);
        DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
        if (userInfo != null) {
            data.put("member_type", String.valueOf(userInfo.getMemberType()));
        }
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", UXA_CLICK_INTERFACE)
                .setType("1")
                .setParams(data)
                .report();
    }

    private void trackCreateClick() {
        HashMap<String, String> data = new HashMap<>(2);
        DataLogin userInfo = ServiceHub.getInstance().getAccountService().getAccount();
        if (userInfo != null) {
            data.put("member_type", String.valueOf(userInfo.getMemberType()));
        }

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", UXA_CLICK_CHANAGE_INTERFACE)
                .setType("1")
                .setParams(data)
                .report();
    }

    /**
     * Returns early when the tab, its custom view or the context is missing, for example when the
     * fragment is detached. It then sets the text weight and color, with extra styling for users
     * of the code-14 type, and records the index if the tab is selected. Finally it rebuilds the
     * label as a span.
     */
    private void applyTabStyle(UXinTabLayout.Tab tab, boolean selected) {
        if (tab == null) {
            return;
        }
        View cusCustomView = tab.getCustomView();
        if (cusCustomView == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        TextView textView = cusCustomView.findViewById(android.R.id.text1);
        textView.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
        int colorId = selected ? R.color.person_color_listen_tab_selected_text_color : R.color.color_text;
        textView.setTextColor(skin.support.SkinCompat.getColor(colorId));
        textView.setSelected(selected);

        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            PersonalLayoutHelper.getInstance().applyTabTextStyle(selected, textView);
        }

        // selectedIndex is updated before the bounds check, so it tracks the selected tab even
        // when no matching data entry exists.
        int index = tab.getPosition();
        if (selected) {
            selectedIndex = index;
        }
        if (index < 0 || index >= tabs.size()) {
            return;
        }

        DataPersonalSubTabList itemResp = tabs.get(index);
        if (itemResp == null) {
            return;
        }
        long quantity = itemResp.getQuantity();
        String subName = itemResp.getSubName();
        // A null name becomes "" so that subName.length() below is safe, and the span then covers
        // no characters.
        if (TextUtils.isEmpty(subName)) {
            subName = "";
        }
        String tabNameStr;
        // For example, subName "Created" with quantity 5 gives "Created 5". The name span covers 0
        // to 7 and the number span covers 8 to 9, skipping the space. With quantity 0 the label is
        // only the name, and no number span is added.
        if (quantity > 99) {
            tabNameStr = subName + " " + getString(R.string.str_num_more_99);
        } else if (quantity > 0) {
            tabNameStr = subName + " " + quantity;
        } else {
            tabNameStr = subName;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tabNameStr);
        spannableString.setSpan(new ForegroundColorSpan(skin.support.SkinCompat.getColor(colorId)), 0, subName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(selected ? Typeface.BOLD : Typeface.NORMAL), 0, subName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The count is colored differently from the name: a dedicated color when selected, a skin
        // color otherwise.
        if (selected && quantity > 0) {
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.person_color_listen_tab_selected_num_text_color)), subName.length() + 1, tabNameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!selected && quantity > 0) {
            spannableString.setSpan(new ForegroundColorSpan(skin.support.SkinCompat.getColor(R.color.color_skin_9927292B)), subName.length() + 1, tabNameStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tab.setText(spannableString);
        // The tab is refreshed individually so the new span shows without redrawing the whole
        // strip.
        tabLayout.refreshTabAt(index);
    }

    /**
     * Defers styling until the tab layout processes its queue, after pending layout such as custom
     * tab views has been applied. If tabLayout is null, nothing is styled.
     */
    private void postTabStyle(UXinTabLayout.Tab tab, boolean selected) {
        View postView = tabLayout;
        if (postView != null) {
            postView.post(new Runnable() {
                @Override
                public void run() {
                    applyTabStyle(tab, selected);
                }
            });
        }

    }

    /**
     * Reapplies tab colors after a skin change. The selected tab is restyled through a post, while
     * the others are restyled immediately.
     */
    public void applySkin() {
        if (tabLayout != null) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                UXinTabLayout.Tab tag = tabLayout.getTabAt(i);
                if (i == tabLayout.getSelectedTabPosition()) {
                    postTabStyle(tag, true);
                } else {
                    applyTabStyle(tag, false);
                }
            }
        }
    }

    @Override
    public HashMap<String, String> getCurrentPageData() {
        HashMap<String, String> data = new HashMap<>(2);
        // Only a positive uid is reported; the default 0 adds nothing.
        if (uid > 0) {
            data.put("user", String.valueOf(uid));
        }
        return data;
    }
}
