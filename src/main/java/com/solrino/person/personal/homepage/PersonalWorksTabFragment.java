/*
 * Hosts the works sub-tabs of a personal homepage: a tab layout bound to a non-swipeable
 * ViewPager2 whose pages come from PersonalPagerAdapter, built from the sub-tab list that
 * newInstance puts in the argument bundle. initData creates the adapter, picks the default tab by
 * subId and installs the click and tab-change listeners. The adapter reports item counts back;
 * these are cached per sub-tab and shown after each tab name. All tab styling goes through
 * applyTabStyle, usually posted to the tab layout's queue, and tab selections send a "consume"
 * analytics event with the user id as page data.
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
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.basemodule.view.uxintablayout.UXinTabLayout;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.person.DataPersonalSubTabList;
import com.solrino.person.R;
import com.solrino.sharedbox.utils.UserTypeChecker;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import personal.layout.PersonalLayoutHelper;
import skin.support.SkinCompat;

/*
  @Title 作品Tab容器fragment
*/
public class PersonalWorksTabFragment extends BaseMVPFragment<PersonalWorksPresenter> implements
    AnalyticsMapMerger {
    public static final String KEY_UID = "key_uid";
    public static final String KEY_UXA_PAGE_ID = "key_uxa_page_id";
    public static final String KEY_DATA_TAB_RESP = "key_data_tab_resp";

    public static final String KEY_DEFAULT_SELECTED_TAB_ID = "key_default_selected_tab_id";

    /**
     * Used by the three-argument newInstance; when no sub-tab's subId equals the default,
     * selectedTabIndex stays 0 and the first tab is shown as selected.
     */
    public static final int NO_TAB_ID = -1;

    private UXinTabLayout tabLayout;
    private ViewPager2 viewPager;

    private PersonalPagerAdapter pagerAdapter;

    /**
     * Index of the tab currently styled as selected; set by the default-tab scan and by
     * applyTabStyle whenever it styles a tab as selected, and read by the click callback.
     */
    private int selectedTabIndex;
    private long uid;
    private String pageId;

    private List<DataPersonalSubTabList> subTabs;
    private PersonalPagerAdapter.OnEmptyListener emptyListener;

    /**
     * Counts reported through the adapter's click callback; when present they replace the
     * sub-tab's own getQuantity() in the tab label.
     */
    private final Map<DataPersonalSubTabList, Long> subTabQuantities = new HashMap<>();

    /**
     * 是否需要恢复Tab的初始状态
     */
    private boolean needRestoreTabs = false;

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.person_fragemnt_works_tab, container, false);
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected PersonalWorksPresenter createPresenter() {
        return new PersonalWorksPresenter();
    }

    private void initView(View rootView) {
        tabLayout = rootView.findViewById(R.id.works_tabLayout);
        tabLayout.setSelectedTabIndicatorWidth(0);
        tabLayout.setViewPager2SmoothScroll(false);
        viewPager = rootView.findViewById(R.id.works_viewpager);
        // With swiping off, pages change only through tab taps or setCurrentItem, so every page
        // change passes through the tab listener below.
        viewPager.setUserInputEnabled(false);
    }

    private void initData() {
        // Without arguments or a tab list, no adapter is created and subTabs stays null, which
        // getTabTrackName checks for.
        if (getData() == null || getData().getSerializable(KEY_DATA_TAB_RESP) == null) {
            return;
        }
        uid = getData().getLong(KEY_UID, 0);
        pageId = getData().getString(KEY_UXA_PAGE_ID);
        subTabs = (List<DataPersonalSubTabList>) getData().getSerializable(KEY_DATA_TAB_RESP);
        if (subTabs == null || subTabs.size() == 0) {
            return;
        }
        // Holds a subId, not an index; the loop below turns it into a position.
        int defaultTab = getData().getInt(KEY_DEFAULT_SELECTED_TAB_ID, 0);
        //初始化adapter
        pagerAdapter = new PersonalPagerAdapter(this, subTabs, uid, pageId);
        //监听item的点击事件
        pagerAdapter.setItemClickListener(new PersonalPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DataPersonalSubTabList subTab, long itemCount) {
                if (subTab == null) {
                    return;
                }
                int clickPosition = subTabs.indexOf(subTab);
                if (clickPosition != -1) {
                    // A subId 1 tab that reports zero items is removed from the adapter, and the
                    // flag makes the next selection jump back to the first tab and rebuild the tab
                    // layouts.
                    if (itemCount == 0 && subTab.getSubId() == 1) {
                        needRestoreTabs = true;
                        //直播间数据为0，移除tab
                        subTabQuantities.remove(subTab);
                        pagerAdapter.removeTab(clickPosition);
                    } else {
                        subTabQuantities.put(subTab, itemCount);
                        // Re-styles only the clicked tab, keeping it bold if it is the current
                        // selection, so the new count appears in its label.
                        postTabStyle(tabLayout.getTabAt(clickPosition), clickPosition == selectedTabIndex);
                    }
                }
            }
        });
        pagerAdapter.setEmptyListener(emptyListener);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager, pagerAdapter.getTitles());
        //设置tab布局和样式
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            UXinTabLayout.Tab tab = tabLayout.getTabAt(i);
            // Tab i is assumed to match subTabs.get(i), as the tabs were just created from this
            // adapter's titles.
            DataPersonalSubTabList subTabList = subTabs.get(i);
            if (tab != null) {
                tab.setCustomLayout(R.layout.personal_works_tab_text);
            }
            // Only the matching tab gets the posted selected style; every other tab is styled
            // unselected right away.
            if (subTabList != null && subTabList.getSubId() == defaultTab) {
                selectedTabIndex = i;
                postTabStyle(tab, true);
            } else {
                applyTabStyle(tab, false);
            }
        }
        tabLayout.refreshTabs();
        tabLayout.addTabChangeListener(new UXinTabLayout.TabChangeListener() {
            @Override
            public void onTabUnselected(UXinTabLayout.Tab tab) {
                postTabStyle(tab, false);
            }

            @Override
            public void onTabSelected(UXinTabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }
                if (needRestoreTabs) {
                    // While the restore flag is set, selecting any tab other than the first sends
                    // the pager back to page 0; posting it lets the current selection callback
                    // finish first, and tab 0's own selection then applies the style.
                    if (tab.getPosition() > 0) {
                        viewPager.post(new Runnable() {
                            @Override
                            public void run() {
                                viewPager.setCurrentItem(0);
                            }
                        });
                    } else {
                        postTabStyle(tab, true);
                    }
                } else {
                    postTabStyle(tab, true);
                    // Analytics is sent only for normal selections, not for the redirect that
                    // follows a tab removal.
                    sendAnalyticsEvent(getActivity(), "consume", getTabTrackName(tab), "1", getCurrentPageData());
                }
            }

            @Override
            public void onTabReselected(UXinTabLayout.Tab tab) {

            }
        });
        viewPager.setCurrentItem(selectedTabIndex);
        // If no default subId matched, tab 0 got the unselected style in the loop, so its selected
        // style is posted here.
        if (selectedTabIndex == 0) {
            postTabStyle(tabLayout.getTabAt(selectedTabIndex), true);
        }
    }

    /**
     * Maps the subId at the tab's position to a tracking key. Unknown subIds return the literal
     * "null", which is non-empty, so the event is still sent; a real null is returned only when
     * the tab or list is missing, and sendAnalyticsEvent skips that.
     */
    private String getTabTrackName(UXinTabLayout.Tab tab) {
        if (tab == null || subTabs == null || subTabs.size() == 0) {
            return null;
        }
        String tabName = "null";
        int subId = subTabs.get(tab.getPosition()).getSubId();
        switch (subId) {
            case 62:
                tabName = "his_voice_list";
                break;
            case 107:
                tabName = "his_video_list";
                break;
            case 106:
                tabName = "his_CD_list";
                break;
            case 105:
                tabName = "his_radio_list";
                break;
            case 109:
                tabName = "his_song_list";
                break;
            case 12:
                tabName = "my_shortvideolist_page_show";
                break;
            case 1:
                tabName = "his_living_list";
                break;
            default:
                break;
        }
        return tabName;
    }

    private void sendAnalyticsEvent(Context context, String eventCategory, String eventKey, String eventType,
                                    Map<String, String> pageData) {
        // Skips events whose key is null or empty.
        if (TextUtils.isEmpty(eventKey)) {
            return;
        }
        AnalyticsManager.getInstance().createEvent(context, eventCategory, eventKey).setEventType(eventType)
            .setPageData(pageData).send();
    }


    public static PersonalWorksTabFragment newInstance(long uid, List<DataPersonalSubTabList> tabList, String pageId) {
        return newInstance(uid, tabList, pageId, NO_TAB_ID);
    }

    public static PersonalWorksTabFragment newInstance(long uid, List<DataPersonalSubTabList> tabList, String pageId, int defaultTab) {
        Bundle bundle = new Bundle();
        PersonalWorksTabFragment fragment = new PersonalWorksTabFragment();
        bundle.putLong(KEY_UID, uid);
        // The list is cast for the bundle, so its runtime type must implement Serializable.
        bundle.putSerializable(KEY_DATA_TAB_RESP, (Serializable) tabList);
        bundle.putString(KEY_UXA_PAGE_ID, pageId);
        bundle.putInt(KEY_DEFAULT_SELECTED_TAB_ID, defaultTab);
        fragment.setData(bundle);
        return fragment;
    }

    public void setEmptyListener(PersonalPagerAdapter.OnEmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    /**
     * Posting to the tab layout delays styling until after pending view work; before initView has
     * set tabLayout, nothing happens.
     */
    private void postTabStyle(UXinTabLayout.Tab tabItem, boolean isTabSelected) {
        if (tabLayout != null) {
            tabLayout.post(new Runnable() {
                @Override
                public void run() {
                    applyTabStyle(tabItem, isTabSelected);
                }
            });
        }
    }

    private void applyTabStyle(UXinTabLayout.Tab tabItem, boolean isTabSelected) {
        // Runs any pending layout reset before this tab's text view is looked up, so the styling
        // lands on the fresh custom view.
        restoreTabTexts();
        if (tabItem == null) {
            return;
        }
        View view = tabItem.getCustomView();
        if (null == view) {
            return;
        }
        // getString and ContextCompat below need an attached context.
        if (getContext() == null) {
            return;
        }
        TextView textView = view.findViewById(android.R.id.text1);
        textView.setTypeface(Typeface.defaultFromStyle(isTabSelected ? Typeface.BOLD : Typeface.NORMAL));
        textView.setTextColor(SkinCompat.getColor(isTabSelected ?
            R.color.color_FF8383 : R.color.color_text));
        textView.setSelected(isTabSelected);
        // Extra text styling from PersonalLayoutHelper, applied only when isCurrentCode14() holds.
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            PersonalLayoutHelper.getInstance().applyTabTextStyle(isTabSelected, textView);
        }
        int position = tabItem.getPosition();
        if (isTabSelected) {
            // Keeps selectedTabIndex in step with whichever tab was last styled as selected.
            selectedTabIndex = position;
        }
        // For a position outside subTabs, only the font and colour set above are applied.
        if (position >= 0 && position < subTabs.size()) {
            DataPersonalSubTabList subTab = subTabs.get(position);
            // subId 1 tabs keep the layout's text with no count suffix.
            if (subTab == null || subTab.getSubId() == 1) {
                return;
            }
            long quantity;
            if (subTabQuantities.get(subTab) != null) {
                quantity = subTabQuantities.get(subTab);
            } else {
                quantity = subTab.getQuantity();
            }
            String subName = subTab.getSubName();
            if (TextUtils.isEmpty(subName)) {
                subName = "";
            }
            String targetStr;
            // For example, a count of 150 gives the name plus the over-99 string, 5 gives "Name
            // 5", and 0 or less gives the bare name.
            if (quantity > 99L) {
                targetStr = subName + " " + getString(R.string.str_num_more_99);
            } else if (quantity > 0) {
                targetStr = subName + " " + quantity;
            } else {
                targetStr = subName;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(targetStr);
            // Name spans cover 0 to subName.length(); for "Songs 5" the name is 0–5 and the count
            // span starts at 6, after the space, so it only exists when quantity > 0 added one.
            builder.setSpan(new ForegroundColorSpan(SkinCompat.getColor(isTabSelected ? R.color.person_color_listen_tab_selected_text_color : R.color.color_text)), 0, subName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new StyleSpan(isTabSelected ? Typeface.BOLD : Typeface.NORMAL), 0, subName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isTabSelected && quantity > 0) {
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.person_color_listen_tab_selected_num_text_color)), subName.length() + 1, targetStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (!isTabSelected && quantity > 0) {
                builder.setSpan(new ForegroundColorSpan(SkinCompat.getColor(R.color.color_skin_9927292B)), subName.length() + 1, targetStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tabItem.setText(builder);
            // The tab layout redraws this one tab so the new spanned text shows.
            tabLayout.refreshTabAt(position);
        }

    }

    /**
     * 恢复Tab文字样式
     */
    private void restoreTabTexts() {
        // Resets every tab's custom layout once after a removal, then clears the flag so later
        // styling calls skip this loop.
        if (needRestoreTabs) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                UXinTabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomLayout(R.layout.personal_works_tab_text);
                }
            }
            needRestoreTabs = false;
        }
    }

    /**
     * Re-styles all tabs after a skin change so colours come from the current skin; the selected
     * tab's style is posted and the others are applied right away.
     */
    public void applySkin() {
        if (tabLayout != null) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                UXinTabLayout.Tab tab = tabLayout.getTabAt(i);
                if (i == tabLayout.getSelectedTabPosition()) {
                    postTabStyle(tab, true);
                } else {
                    applyTabStyle(tab, false);
                }
            }
        }
    }


    @Override
    public HashMap<String, String> getCurrentPageData() {
        // Holds only the "user" key, and leaves it out when uid is 0 or negative, such as when
        // initData returned before reading the arguments.
        HashMap<String, String> map = new HashMap<>(2);
        long d = uid;
        if (d > 0) {
            map.put("user", String.valueOf(d));
        }
        return map;
    }
}
