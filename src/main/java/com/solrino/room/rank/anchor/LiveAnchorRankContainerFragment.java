/*
 * Hosts a set of anchor ranking lists in a pager, one child AnchorRankFragment per rank type (1,
 * 2, 3, or just 2 and 3 when the hour tab is disabled). A radio group switches the pages, and a
 * header shows this anchor's own rank badge, alert text and a per-tab countdown. The hosting code
 * must call the setters (hour tab, support visibility, selected tab, rank enabled, active, panel
 * listener) before the view is created, because onViewCreated and createFragments read them only
 * once. rankTypes, tabButtons, fragments and rankTexts are index-aligned, so index i in each
 * refers to the same tab. Events from the child fragments come back through this class and are
 * forwarded to the parent, support and refresh listeners.
 */
package com.solrino.room.rank.anchor;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.adapter.TabFragmentPagerAdapter;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.base.account.AccountManager;
import com.solrino.base.module.listener.RankItemClickListener;
import com.solrino.base.module.listener.RankUserClickListener;
import com.solrino.base.utils.SpanUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.RouterUtils;
import com.solrino.ui.viewpager.BottomSheetViewPager;
import com.solrino.theme.ColorUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.res.NumberUtils;
import com.solrino.res.ResConfig;
import com.solrino.room.R;
import com.solrino.collect.rank.guard.GuardRankingActivity;
import com.solrino.room.panel.anchor.AnchorPanelListener;
import com.solrino.room.rank.BaseRankFragment;
import com.solrino.room.rank.RankEventListener;

import java.util.ArrayList;

/**
 * 主播排行榜容器
 *
 */
public class LiveAnchorRankContainerFragment extends BaseFragment
        implements View.OnClickListener, RankItemClickListener, RankUserClickListener, BaseRankFragment.RankDataCallback,
        RankEventListener {

    // 提示语中数值前后的分隔符
    private static final String DELIMITER = "^^";

    private TextView supportView;
    private TextView rankView;
    /**
     * Child pages in pager order; built in setupPager and cleared in onDestroy.
     */
    ArrayList<BaseFragment> fragments;
    private BottomSheetViewPager viewPager;
    private TabFragmentPagerAdapter pagerAdapter;
    private boolean supportHidden;
    private boolean rankEnabled;
    /**
     * One-based rank type to preselect (1 hour, 2 day, 3 week), turned into a button index in
     * onViewCreated.
     */
    private int selectedTab;
    private boolean active = false;
    private DataLiveAhchorRank rankData;
    private boolean hourTabEnabled = true;
    /**
     * Rank type per pager page; fixed in onViewCreated before setupPager reads it.
     */
    private int[] rankTypes;
    private SupportListener supportListener;
    private AnchorRankContainerFragment.RankCallback parentListener;
    private boolean shortMode = false;
    private LinearLayout countdownContainer;
    private TextView countdownView;
    /**
     * Countdown text per page, same length and order as fragments; an entry stays null until
     * onCountdownChanged fills it.
     */
    private SpannableString[] rankTexts;
    private TextView rankTextView;
    private boolean pendingData = false;
    private AnchorPanelListener panelListener;
    /**
     * Page index reported by the pager's onPageSelected; onClick reads it, separately from
     * currentTab.
     */
    private int currentPage;
    private TextView rulesView;
    private String rulesUrl;
    /**
     * Zero-based index into fragments of the selected tab, used by refresh() and getCurrentTab().
     */
    private int currentTab = 0;
    private RefreshListener refreshListener;
    private TextView rankSubtitleView;
    /**
     * Visible tab buttons in page order; the hour button is left out when hourTabEnabled is false,
     * so indices line up with rankTypes.
     */
    private ArrayList<RadioButton> tabButtons;
    private boolean highlight = false;
    private int bgColor;
    private int textColor;
    private int subTextColor;
    private int indicatorColor;
    private int tabColor;
    private int tabTextColor;
    private int itemForeground;

    /**
     * Implemented by the host to react to the support button and to data refreshes.
     */
    public interface SupportListener {
        void onSupportClick(int rankType);

        void onDataRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_anchor_rank_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // supportHidden must already be set, since it is only checked here.
        supportView = view.findViewById(R.id.live_dialog_anchor_rank_info_support);
        if (supportHidden) {
            supportView.setVisibility(View.GONE);
        }
        supportView.setOnClickListener(this);

        // Must run before setupPager, because createFragments makes one page per entry of
        // rankTypes.
        if (hourTabEnabled) {
            rankTypes = new int[]{1, 2, 3};
        } else {
            rankTypes = new int[]{2, 3};
        }

        countdownView = view.findViewById(R.id.fragment_anchor_rank_countdown_time);
        ColorUtils.setTextColor(countdownView, R.color.white);
        // The countdown view is set up for marquee scrolling before any text is shown in it.
        setupCountdownView();
        RadioGroup tabs = view.findViewById(R.id.live_dialog_anchor_rank_tab);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Turns the checked button into a page index: hour 0, day 1, week 2, then one less
                // without the hour page; for example, week with hour disabled gives 2 - 1 = 1, the
                // page for type 3.
                RadioButton radioButton = group.findViewById(checkedId);
                int tab = 0;
                if (checkedId == R.id.live_dialog_anchor_rank_tab_hour) {
                    tab = 0;
                } else if (checkedId == R.id.live_dialog_anchor_rank_tab_day) {
                    tab = 1;
                } else if (checkedId == R.id.live_dialog_anchor_rank_tab_week) {
                    tab = 2;
                }
                if (!hourTabEnabled) {
                    tab--;
                }
                currentTab = tab;
                if (null != viewPager) {
                    viewPager.setCurrentItem(tab);
                }
                // Shows the stored countdown text of the newly selected page; an entry that is
                // still null hides the countdown text.
                if (null != rankTexts) {
                    showCountdown(rankTexts[tab]);
                }
            }
        });

        this.tabButtons = new ArrayList<>();
        RadioButton tabHour = view.findViewById(R.id.live_dialog_anchor_rank_tab_hour);
        if (!hourTabEnabled) {
            tabHour.setVisibility(View.GONE);
        } else {
            tabButtons.add(tabHour);
        }
        RadioButton tabDay = view.findViewById(R.id.live_dialog_anchor_rank_tab_day);
        tabButtons.add(tabDay);
        RadioButton tabWeek = view.findViewById(R.id.live_dialog_anchor_rank_tab_week);
        tabButtons.add(tabWeek);
        // Converts the one-based selectedTab into a button index, one lower again without the hour
        // tab; for example, selectedTab 3 with hour disabled gives 1, the week button in [day,
        // week]. Values out of range select nothing.
        int selectedIndex = selectedTab - 1;
        if (!hourTabEnabled) {
            selectedIndex--;
        }
        if (selectedIndex >= 0 && selectedIndex < tabButtons.size()) {
            tabButtons.get(selectedIndex)
                      .setChecked(true);
        }

        viewPager = view.findViewById(R.id.fragment_anchor_rank_viewPager);
        // The pager needs rankTypes and the style flags, and applyRank below needs viewPager and
        // tabButtons, so this order matters.
        setupPager(getChildFragmentManager());
        rankView = view.findViewById(R.id.live_dialog_anchor_rank_info_rank);

        rankTextView = view.findViewById(R.id.live_dialog_anchor_rank_info_rank_text);
        rankSubtitleView = view.findViewById(R.id.live_dialog_anchor_rank_info_rank_subtitle);
        // Applies data that setRankData stored before the view existed; does nothing when rankData
        // is still null.
        applyRank(rankData);

        rulesView = view.findViewById(R.id.live_anchor_rank_check_rules);
        rulesView.setTextColor(getContext().getResources()
                                           .getColor(R.color.color_fragment_anchor_check_rules));
        rulesView.setOnClickListener(this);
        countdownContainer = view.findViewById(R.id.fragment_anchor_rank_countdown_container);
    }

    @Override
    public void onMemberClick(long memberId) {
        // Not gated by the active flag, unlike the other click callbacks below.
        RouterUtils.openUrl(getActivity(), NumberUtils.getMemberPageUrl(memberId));
    }

    @Override
    public void onSuperViewerClick(long superViewer) {
        // Only acts when setActive(true) was called.
        if (isActive()) {
            RouterUtils.openUrl(getActivity(), NumberUtils.getSuperViewerPageUrl(superViewer));
        }
    }

    @Override
    public void onUserCardClick(final Context context, DataLogin dataLogin) {
        if (isActive()) {
            AccountManager.getInstance().getUserCardHelper().showUserCard((Context) getActivity(), dataLogin);
        }
    }

    @Override
    public void onGuardRankingClick(long[] gift, int num, boolean repeat) {
        if (isActive()) {
            GuardRankingActivity.start(getActivity(), 0, gift, num, repeat);
        }
    }

    /**
     * Selects the tab matching the data's rank type and then fills the header; viewPager and
     * tabButtons must already exist.
     */
    public void applyRank(DataLiveAhchorRank dataLiveAhchorRank) {
        if (dataLiveAhchorRank != null) {
            // Type to page index: type - 1, minus one more without the hour tab. A result below
            // zero (type 1 with hour disabled gives -1) is clamped to the first page.
            int num = dataLiveAhchorRank.getType() - 1;
            if (!hourTabEnabled) {
                num--;
            }
            if (num < 0) {
                num = 0;
            }
            this.currentTab = num;
            viewPager.setCurrentItem(num);
            if (num >= 0 && num < tabButtons.size()) {
                tabButtons.get(num)
                          .setChecked(true);
            }
            updateRankInfo(dataLiveAhchorRank);
        }
    }

    /**
     * Redraws only the header: the rank badge and, if an alert is present, the title and
     * highlighted subtitle. It leaves the selected tab untouched.
     */
    private void updateRankInfo(final DataLiveAhchorRank dataLiveAhchorRank) {
        if (null == dataLiveAhchorRank) {
            return;
        }

        int rank = dataLiveAhchorRank.getRank();
        // A rank of zero or below shows the empty badge with no number. A positive rank with a
        // type other than 1, 2 or 3 leaves the badge as it was.
        if (rank <= 0) {
            rankView.setBackgroundResource(R.drawable.icon_live_sale_none);
            rankView.setText("");
        } else {
            if (dataLiveAhchorRank.getType() == 1) {
                rankView.setBackgroundResource(R.drawable.icon_live_sale_hour);
                rankView.setText("" + rank);
            } else if (dataLiveAhchorRank.getType() == 2) {
                rankView.setBackgroundResource(R.drawable.icon_live_sale_day);
                rankView.setText("" + rank);
            } else if (dataLiveAhchorRank.getType() == 3) {
                rankView.setBackgroundResource(R.drawable.icon_live_sale_week);
                rankView.setText("" + rank);
            }
        }
        String alert = dataLiveAhchorRank.getAlert();
        // With an empty alert the title and subtitle keep their previous text.
        if (!TextUtils.isEmpty(alert)) {
            // Splits at the first ASCII comma, or else at the first '、'. The title keeps the
            // separator, and the rest becomes num; a separator at the very end leaves num null.
            int pos = alert.indexOf(',');
            String title = null;
            String num = null;
            if (pos == -1) {
                pos = alert.indexOf('、');
            }
            if (pos == -1) {
                title = alert;
            } else {
                title = alert.substring(0, pos + 1);
                if (pos + 1 < alert.length()) {
                    num = alert.substring(pos + 1);
                }
            }
            rankTextView.setText(title);
            String rankHead = "";
            String rankValue = "";
            String rankTail = "";
            if (!TextUtils.isEmpty(num)) {
                // The value is the text between the first and last DELIMITER. For "need ^^1200^^
                // more": start 5, end 11, value "1200", head "need ", tail " more".
                int start = num.indexOf(DELIMITER);
                int end = num.lastIndexOf(DELIMITER);
                if (-1 != start && -1 != end && start != end) {
                    String r = num.substring(start + DELIMITER.length(), end);
                    int v = -1;
                    try {
                        // Text that is not a number leaves v at -1, so head, value and tail all
                        // stay empty.
                        v = Integer.parseInt(r);
                    } catch (Exception e) {
                    }
                    if (v != -1) {
                        rankHead = num.substring(0, start);
                        rankTail = num.substring(end + DELIMITER.length());
                        rankValue = NumberFormatUtil.formatCount(v);
                    }
                }
            }
            // 添加高亮
            SpannableString spannableString = new SpannableString(rankValue);
            ForegroundColorSpan colorSpan = new
                    ForegroundColorSpan(getResources()
                                                .getColor(R.color.color_FF8383));
            spannableString.setSpan(colorSpan, 0, rankValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Builds the subtitle as head, a 4dp gap, the red value icon, a 2dp gap, the colored
            // value and then the tail. Empty head or tail parts are skipped, but the icon is
            // always added.
            SpanUtils spanUtils = SpanUtils.with(rankSubtitleView);
            if (!TextUtils.isEmpty(rankHead)) {
                spanUtils.append(rankHead)
                         .appendSpace(DensityUtils.dip2px(getContext(), 4.0F));
            }

            spanUtils.appendImage(getResources().getDrawable(R.drawable.live_icon_kila_rank_value_red), 2)
                     .appendSpace(DensityUtils.dip2px(getContext(), 2.0F))
                     .append(spannableString);
            if (!TextUtils.isEmpty(rankTail)) {
                spanUtils.append(rankTail);
            }
            spanUtils.create();
        }
    }

    public void setRankData(DataLiveAhchorRank rankData) {
        // The first non-null assignment selects the tab and fills the header. Later ones only
        // refresh the header, so a tab the user picked stays selected. Before the view exists the
        // data is only stored.
        boolean init = this.rankData == null;
        this.rankData = rankData;
        if (rankView != null) {
            if (init) {
                applyRank(rankData);
            } else {
                updateRankInfo(rankData);
            }
        }
    }

    public void setParentListener(AnchorRankContainerFragment.RankCallback parentListener) {
        this.parentListener = parentListener;
    }

    public void refresh() {
        // currentTab indexes fragments, and each element is an AnchorRankFragment made by
        // createFragments, so the cast holds for pages built here.
        if (null != fragments && currentTab >= 0 && currentTab < fragments.size()) {
            AnchorRankFragment fragment = (AnchorRankFragment) fragments.get(currentTab);
            fragment.refreshData();
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setSupportListener(SupportListener supportListener) {
        this.supportListener = supportListener;
    }

    public void setPanelListener(AnchorPanelListener listener) {
        panelListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_dialog_anchor_rank_info_support) {
            if (this.supportListener != null) {
                int current = 0;
                // Maps pager page 0, 1, 2 to the values 6, 7, 8 passed to the support listener;
                // any other page passes 0.
                if (this.currentPage == 0) {
                    current = 6;
                } else if (this.currentPage == 1) {
                    current = 7;
                } else if (this.currentPage == 2) {
                    current = 8;
                }
                this.supportListener.onSupportClick(current);
            }
        } else if (v.getId() == R.id.live_anchor_rank_check_rules) {
            // rulesUrl stays null until a child page calls onRulesLoaded.
            RouterUtils.openUrl(getContext(), rulesUrl);
        }
    }

    @Override
    public void onRoomClick(long roomId) {

    }

    @Override
    public void onRankLoadFailed(int rankType, String msg) {

    }

    @Override
    public void onCountdownChanged(int rankType, String msg) {
        // Countdown text is ignored entirely when the global showRankCountdown flag is off.
        if (!ResConfig.showRankCountdown) {
            return;
        }
        int i = -1;
        if (rankTexts == null || rankTypes == null) {
            return;
        }
        // Finds the page whose rank type matches, since callbacks carry the type and not the page
        // index.
        for (int j = 0, s = rankTypes.length; j < s; j++) {
            if (rankTypes[j] == rankType) {
                i = j;
                break;
            }
        }
        if (i < 0 || i >= rankTexts.length) {
            return;
        }
        // The text is stored even for hidden pages, so the tab listener can show it when that tab
        // is checked.
        rankTexts[i] = DensityUtils.getSpannableString(msg, "", "",
                ContextCompat.getColor(getContext(), R.color.color_fragment_anchor_check_rules));
        // Only the page currently shown updates the visible countdown.
        if (i == viewPager.getCurrentItem()) {
            showCountdown(rankTexts[i]);
        }
    }

    @Override
    public void onRulesLoaded(String url, String timer) {
        // Kept for the rules link in onClick, and also passed on to the parent.
        this.rulesUrl = url;
        if (this.parentListener != null) {
            parentListener.onRulesChanged(url, timer);
        }
    }

    @Override
    public void onRankTabChanged(int currentTab) {
        if (this.parentListener != null) {
            parentListener.onRankTabChanged(currentTab);
        }
    }

    @Override
    public void onLoadFinished() {

    }

    /**
     * Child refresh requests go to the RefreshListener; supportListener.onDataRefresh is not
     * called here.
     */
    @Override
    public void onRankRefresh() {
        if (this.refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setSupportHidden(boolean supportHidden) {
        this.supportHidden = supportHidden;
    }

    public void setRankEnabled(boolean rankEnabled) {
        this.rankEnabled = rankEnabled;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Makes the child pages and a matching rankTexts array, attaches them through the adapter and
     * tracks page selection. Both it and createFragments rely on rankTypes and viewPager being
     * set.
     */
    private ArrayList<BaseFragment> setupPager(FragmentManager fragmentManager) {

        ArrayList<BaseFragment> fragments = createFragments();
        this.fragments = fragments;
        rankTexts = new SpannableString[fragments.size()];
        pagerAdapter = new TabFragmentPagerAdapter(fragmentManager, fragments);
        if (null != viewPager) {
            viewPager.setmIsScrollable(false);
            viewPager.setAdapter(pagerAdapter);
            // With at most three pages, a limit of 2 keeps every page alive on either side of the
            // current one.
            viewPager.setOffscreenPageLimit(2);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only records the page index; currentTab is updated by the tab listener and
                // applyRank.
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        return fragments;
    }

    private ArrayList<BaseFragment> createFragments() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // Colors shared by every page. Some are resource ids and some are resolved color values,
        // matching the setter each one is passed to.
        this.bgColor = R.color.white;
        this.textColor = ColorUtils.getColor(R.color.color_FF000000);
        this.subTextColor = ColorUtils.getColor(R.color.color_text_2nd);
        this.tabColor = R.color.base_color_skin_26E9E8E8;
        this.tabTextColor = R.color.white;
        this.indicatorColor = R.color.white;
        this.itemForeground = R.drawable.live_icon_kila_rank_value_white;
        for (int i = 0; i < rankTypes.length; ++i) {
            BaseRankFragment fragment = AnchorRankFragment.newInstance(rankTypes[i], shortMode);
            fragment.setShowTopBar(false);
            fragment.setBackgroundColorRes(bgColor);
            fragment.setActive(isActive());
            fragment.setHighlight(highlight);
            fragment.setTextColor(textColor);
            fragment.setSubTextColor(subTextColor);
            fragment.setTabColor(tabColor);
            fragment.setRankValueIcon(itemForeground);
            fragment.setTabTextColor(tabTextColor);
            fragment.setRankEnabled(rankEnabled);
            // This fragment is each child's user, item, panel and data callback target, so child
            // events come back through the methods above.
            fragment.setUserClickListener((RankUserClickListener) this);
            fragment.setPanelListener(panelListener);
            fragment.setRankDataCallback(this);
            fragment.setItemClickListener((RankItemClickListener) this);
            if (indicatorColor == 0) {
                indicatorColor = R.color.color_FF000000;
            }
            fragment.setIndicatorColor(indicatorColor);
            fragments.add(fragment);
        }
        return fragments;
    }

    private void setupCountdownView() {
        // Android only runs a marquee on a single-line view that is selected or focused, so all of
        // these settings are needed for the text to scroll without end.
        countdownView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        countdownView.setFocusable(true);
        countdownView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        countdownView.setSingleLine();
        countdownView.setFocusableInTouchMode(true);
        countdownView.setHorizontallyScrolling(true);
        countdownView.setSelected(true);
    }

    public void showCountdown(SpannableString txt) {
        // An empty or null text hides only the text view; the container is made visible only when
        // there is text.
        if (TextUtils.isEmpty(txt)) {
            countdownView.setVisibility(View.GONE);
        } else {
            countdownContainer.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.VISIBLE);
            countdownView.setText(txt);
        }
    }

    public void setHourTabEnabled(boolean hourTabEnabled) {
        this.hourTabEnabled = hourTabEnabled;
    }

    /**
     * Gates the card, super viewer and guard ranking clicks, and is copied into each child when
     * the pages are created.
     */
    private boolean isActive() {
        return active;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops data and listener references so that callbacks arriving after destruction reach no
        // host objects.
        rankData = null;
        parentListener = null;
        supportListener = null;
        panelListener = null;
        refreshListener = null;
        if (fragments != null && fragments.size() > 0) {
            fragments.clear();
            fragments = null;
        }
        if (viewPager != null) {
            // Removes the page listener added in setupPager.
            viewPager.clearOnPageChangeListeners();
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
    }

    /**
     * Implemented by the host; notified when a child page asks for a refresh through
     * onRankRefresh.
     */
    public interface RefreshListener {
        void onRefresh();
    }
}
