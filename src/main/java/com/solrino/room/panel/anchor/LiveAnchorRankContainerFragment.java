/*
 * Hosts a non-swipeable pager of anchor rank pages, one per tab type: 1, 2 and 3, or only 2 and 3
 * when the hour tab is off. A radio group selects the page, and a header shows the user's own rank
 * and an alert line. onViewCreated reads the flags and listeners set beforehand to build tabs and
 * pages, so those setters must run first. setRankData and selectRank push rank data into the
 * header and pick the matching tab. The pages call back through the listener interfaces this class
 * implements, and it forwards some calls to the container, page and support listeners; onDestroy
 * drops those references.
 */
package com.solrino.room.panel.anchor;

import hj.UserCardClickListener;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.adapter.CommonFragmentPagerAdapter;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.base.manager.UserManager;
import com.solrino.base.module.listener.HostActionListener;
import com.solrino.base.module.listener.RankActionListener;
import com.solrino.common.utils.RouteUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.SpanUtils;
import com.solrino.ui.viewpager.BottomSheetViewPager;
import com.solrino.library.utils.ui.UiUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.res.BuildFlags;
import com.solrino.res.SchemeBuilder;
import com.solrino.room.R;
import com.solrino.collect.rank.guard.GuardRankingActivity;

import java.util.ArrayList;

public class LiveAnchorRankContainerFragment extends BaseFragment implements View.OnClickListener,
        RankActionListener, HostActionListener, BaseRankFragment.OnRankRefreshListener, RankEventListener {

    private BottomSheetViewPager viewPager;
    ArrayList<BaseFragment> pageFragments;
    /**
     * Tab types in pager order; an index into this array is also a pager position and a tabTitles
     * index.
     */
    private int[] tabTypes;
    private Button supportButton;
    private boolean isHostLive = false;
    private DataLiveAhchorRank rankData;
    private TextView rankTextView;
    private TextView rankValueView;
    private TextView rankSubtitleView;
    private TextView rulesView;
    /**
     * Follows radio checks and selectRank, while currentPage follows the pager's page-selected
     * events; the support button reads currentPage.
     */
    private int currentTabIndex = 0;
    private int initialTab;
    private TextView countdownView;
    private boolean hideSupport;
    private boolean guardMode;
    private boolean hasHourTab = true;
    private AnchorRankContainerFragment.ContainerListener containerListener;
    private OnRankSupportListener supportListener;
    private UserCardClickListener userCardListener;
    private SpannableString[] tabTitles;
    private ArrayList<RadioButton> tabButtons;
    private int whiteColor;
    private int blackColor;
    private int greyColor;
    private int translucentColor;
    private int titleColor;
    private int subtitleColor;
    private int kilaIconRes;
    private boolean attached = false;

    private CommonFragmentPagerAdapter pagerAdapter;
    /**
     * Marks the number inside the alert text; the two-character width is why the parsing offsets
     * add 2.
     */
    private static final String RANK_SEPARATOR = "^^";
    private LinearLayout countdownContainer;
    private String rulesUrl;
    private boolean isMineRank = false;
    private OnRankPageListener pageListener;
    private int currentPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.live_anchor_rank_dialog_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        supportButton = view.findViewById(R.id.live_dialog_anchor_rank_info_support);
        if (hideSupport) {
            supportButton.setVisibility(View.GONE);
        }
        supportButton.setOnClickListener(this);
        // With the hour tab the pages are types 1, 2, 3; without it they are types 2 and 3, so
        // every position shifts down by one.
        if (hasHourTab) {
            tabTypes = new int[]{1, 2, 3};
        } else {
            tabTypes = new int[]{2, 3,};
        }
        Resources res = getContext().getResources();


        countdownView = view.findViewById(R.id.fragment_anchor_rank_countdown_time);
        countdownView.setTextColor(res.getColor(R.color.white));
        // The marquee scrolls only while the view is single-line, focusable and selected, so all
        // of these are set together.
        startCountdownMarquee();
        RadioGroup tabGroup = view.findViewById(R.id.live_dialog_anchor_rank_tab);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton selectedRadioButton = group.findViewById(checkedId);
                int position = 0;
                if (checkedId == R.id.live_dialog_anchor_rank_tab_hour) {
                    position = 0;
                } else if (checkedId == R.id.live_dialog_anchor_rank_tab_day) {
                    position = 1;
                } else if (checkedId == R.id.live_dialog_anchor_rank_tab_week) {
                    position = 2;
                }
                // Without the hour tab, day maps to position 0 and week to 1; for example, week
                // starts at 2 and becomes 1.
                if (!hasHourTab) {
                    position--;
                }

                currentTabIndex = position;
                // This listener also fires during onViewCreated when the default tab is checked,
                // before the pager and titles exist, so both are null-checked.
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                if (tabTitles != null) {
                    showTabTitle(tabTitles[position]);
                }
            }
        });
        tabButtons = new ArrayList<>();
        RadioButton hourButton = view.findViewById(R.id.live_dialog_anchor_rank_tab_hour);
        if (!hasHourTab) {
            hourButton.setVisibility(View.GONE);
        } else {
            tabButtons.add(hourButton);
        }

        RadioButton dayButton = view.findViewById(R.id.live_dialog_anchor_rank_tab_day);
        tabButtons.add(dayButton);

        RadioButton weekButton = view.findViewById(R.id.live_dialog_anchor_rank_tab_week);
        tabButtons.add(weekButton);
        // initialTab is a 1-based tab type. For example, 3 without the hour tab gives 3 - 1 - 1 =
        // 1, the week button. A value that falls outside the list, such as 0, leaves no button
        // checked.
        int defaultTabIndex = initialTab - 1;
        if (!hasHourTab) {
            defaultTabIndex--;
        }

        if (defaultTabIndex >= 0 && defaultTabIndex < tabButtons.size()) {
            RadioButton defaultButton = tabButtons.get(defaultTabIndex);
            defaultButton.setChecked(true);
        }

        viewPager = view.findViewById(R.id.fragment_anchor_rank_viewPager);
        // Must come after the pager view is found, because setupPager registers its page listener
        // on it without a null check.
        setupPager(getChildFragmentManager());

        rankValueView = view.findViewById(R.id.live_dialog_anchor_rank_info_rank);
        rankTextView = view.findViewById(R.id.live_dialog_anchor_rank_info_rank_text);
        rankSubtitleView = view.findViewById(R.id.live_dialog_anchor_rank_info_rank_subtitle);
        // Applies rank data that arrived through setRankData before the views existed.
        selectRank(rankData);

        rulesView = view.findViewById(R.id.live_anchor_rank_check_rules);
        rulesView.setTextColor(getContext().getResources()
                .getColor(R.color.color_fragment_anchor_check_rules));
        rulesView.setOnClickListener(this);

        countdownContainer = view.findViewById(R.id.fragment_anchor_rank_countdown_container);
    }

    @Override
    public void onUserClick(long userId) {
        RouteUtils.jump(getActivity(), SchemeBuilder.userPage(userId));
    }

    @Override
    public void onHostAvatarClick(long uid) {
        // Navigation happens only after setAttached(true); the same flag decides in
        // createFragments whether pages show avatars.
        if (isAttached()) {
            RouteUtils.jump(getActivity(), SchemeBuilder.hostPage(uid));
        }
    }

    @Override
    public void onLoginRequired(Context context, DataLogin source) {
        if (isAttached()) {
            UserManager.getInstance().getUserRouter().navigate((Context) getActivity(), source);
        }
    }

    @Override
    public void onRankClick(long rankId) {

    }

    @Override
    public void onGuardRankingClick(long[] anchorIds, int source, boolean isHost) {
        if (isAttached()) {
            GuardRankingActivity.start(getActivity(), 0, anchorIds, source, isHost);
        }
    }

    public void selectRank(DataLiveAhchorRank data) {
        if (data != null) {
            // Type to position mirrors the tab mapping. For example, type 1 without the hour tab
            // gives -1, which is clamped to 0, the day tab. The pager and tab buttons are used
            // without null checks, so this needs onViewCreated to have run.
            int position = data.getType() - 1;
            if (!hasHourTab) {
                position--;
            }
            if (position < 0) {
                position = 0;
            }
            currentTabIndex = position;
            viewPager.setCurrentItem(currentTabIndex);
            if (position >= 0 && position < tabButtons.size()) {
                RadioButton button = tabButtons.get(position);
                // Checking the button also fires the radio listener, which sets the same pager
                // item and shows that tab's title.
                button.setChecked(true);
            }

            showRankInfo(data);
        }
    }

    private void showRankInfo(DataLiveAhchorRank rankInfo) {
        if (rankInfo == null) {
            return;
        }
        int ranking = rankInfo.getRank();
        // Zero or negative rank shows the empty badge with no text. A positive rank with a type
        // other than 1 to 3 leaves the badge unchanged.
        if (ranking <= 0) {
            rankValueView.setBackgroundResource(R.drawable.icon_live_sale_none);
            rankValueView.setText("");
        } else {
            if (rankInfo.getType() == 1) {
                rankValueView.setBackgroundResource(R.drawable.icon_live_sale_hour);
                rankValueView.setText("" + ranking);
            } else if (rankInfo.getType() == 2) {
                rankValueView.setBackgroundResource(R.drawable.icon_live_sale_day);
                rankValueView.setText("" + ranking);
            } else if (rankInfo.getType() == 3) {
                rankValueView.setBackgroundResource(R.drawable.icon_live_sale_week);
                rankValueView.setText("" + ranking);
            }
        }
        String alert = rankInfo.getAlert();
        if (!TextUtils.isEmpty(alert)) {
            // The first comma ends the part shown in rankTextView, which includes the comma. If
            // there is no comma, the character with code 12289 is tried instead. If neither is
            // found, the whole alert goes there and the subtitle gets no prefix, number or
            // postfix.
            int commaPos = alert.indexOf(',');
            if (commaPos == -1) {
                commaPos = alert.indexOf(12289);
            }
            String text;
            String remainStr;
            if (commaPos == -1) {
                text = alert;
                remainStr = null;
            } else {
                text = alert.substring(0, commaPos + 1);
                // When the separator is the last character, the remainder is null.
                if (commaPos + 1 < alert.length()) {
                    remainStr = alert.substring(commaPos + 1);
                } else {
                    remainStr = null;
                }
            }

            rankTextView.setText(text);
            String value = "";
            String postfix = "";
            String pre = "";
            // The number between the two separators is shown formatted and highlighted
            if (!TextUtils.isEmpty(remainStr)) {
                int begin = remainStr.indexOf(RANK_SEPARATOR);
                int end = remainStr.lastIndexOf(RANK_SEPARATOR);
                // Needs two separate separators. For example, "x^^1500^^y" gives begin 1 and end
                // 7, so the number is "1500", the prefix "x" and the postfix "y".
                if (begin != -1 && end != -1 && begin != end) {
                    String str = remainStr.substring(begin + 2, end);
                    int ruleNum = -1;
                    try {
                        // An unparsable number leaves ruleNum at -1, and so does a literal -1; in
                        // both cases the prefix, number and postfix stay empty.
                        ruleNum = Integer.valueOf(str);
                    } catch (Exception e) {
                    }
                    if (ruleNum != -1) {
                        pre = remainStr.substring(0, begin);
                        postfix = remainStr.substring(end + 2);
                        value = NumberFormatUtils.formatCount(ruleNum);
                    }
                }
            }

            // With an empty value the color span covers zero characters.
            SpannableString ss = new SpannableString(value);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF8383)), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The subtitle is built from the optional prefix, the red rank icon, the highlighted
            // number and the optional postfix, in that order. It is rebuilt whenever the alert is
            // non-empty, even if no number was found.
            SpanUtils spanUtils = SpanUtils.a(rankSubtitleView);
            if (!TextUtils.isEmpty(pre)) {
                spanUtils.a((CharSequence) pre).j(UiUtils.dp2px(getContext(), 4));
            }
            spanUtils.a(getResources().getDrawable(R.drawable
                    .live_icon_kila_rank_value_red), 2)

                    .j(UiUtils.dp2px(getContext(), 2))
                    .a(ss);

            if (!TextUtils.isEmpty(postfix)) {
                spanUtils.a((CharSequence) postfix);
            }
            spanUtils.j();
        }
    }

    public void setRankData(DataLiveAhchorRank rankData) {
        // The first data shown goes through selectRank to switch tabs; later updates only redraw
        // the header. Before the views exist, the data is just stored.
        boolean first = this.rankData == null;
        this.rankData = rankData;
        if (rankValueView != null) {
            if (first) {
                selectRank(rankData);
            } else {
                showRankInfo(rankData);
            }
        }
    }

    public void setContainerListener(AnchorRankContainerFragment.ContainerListener listener) {
        this.containerListener = listener;
    }

    public void refreshCurrentPage() {
        // Uses currentTabIndex, the tab picked by radio or selectRank.
        if (pageFragments != null && currentTabIndex >= 0 && currentTabIndex < pageFragments.size()) {
            AnchorRankFragment fragment = (AnchorRankFragment) pageFragments.get(currentTabIndex);
            fragment.refreshToTop();
        }
    }

    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    public void setSupportListener(OnRankSupportListener listener) {
        this.supportListener = listener;
    }

    public void setUserCardListener(UserCardClickListener listener) {
        this.userCardListener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.live_dialog_anchor_rank_info_support) {
            if (supportListener != null) {
                int type = 0;
                // Support type follows the pager position: 0 gives 6, 1 gives 7, 2 gives 8,
                // anything else 0. currentPage starts at 0 until a page-selected event arrives.
                if (currentPage == 0) {
                    type = 6;
                } else if (currentPage == 1) {
                    type = 7;
                } else if (currentPage == 2) {
                    type = 8;
                }
                supportListener.onSupportClick(type);
            }
        } else if (id == R.id.live_anchor_rank_check_rules) {
            // rulesUrl stays null until onRulesUpdated has run.
            RouteUtils.jump(getContext(), rulesUrl);
        }
    }

    @Override
    public void onTabTextReady(int tabType, String text) {
        // With the build flag off, tab texts are ignored and no title is ever shown.
        if (!BuildFlags.RANK_TIP_ENABLED) {
            return;
        }
        if (tabTitles == null || tabTypes == null) {
            return;
        }
        int position = -1;
        // Finds the position of the tab type. For example, types {2, 3} and tab type 3 give
        // position 1; an unknown type leaves -1 and is ignored.
        for (int i = 0, len = tabTypes.length; i < len; i++) {
            if (tabTypes[i] == tabType) {
                position = i;
                break;
            }
        }
        if (position < 0 || position >= tabTitles.length) {
            return;
        }
        int textColor = ContextCompat.getColor(getContext(), R.color.color_fragment_anchor_check_rules);
        // The title is always stored, but shown now only when its page is the current one;
        // otherwise the radio listener shows it when that tab is checked.
        tabTitles[position] = UiUtils.buildColorSpan(text, "", "", textColor);
        if (position == viewPager.getCurrentItem()) {
            showTabTitle(tabTitles[position]);
        }
    }

    @Override
    public void onRulesUpdated(String rulesUrl, String alertTitle) {
        // Kept for the rules click handler before being passed to the container listener.
        this.rulesUrl = rulesUrl;
        if (containerListener != null) {
            containerListener.onRulesChanged(rulesUrl, alertTitle);
        }
    }

    @Override
    public void onContainerAction(int action) {
        if (containerListener != null) {
            containerListener.onRankSelected(action);
        }
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onRefreshRequested() {
        if (pageListener != null) {
            pageListener.onRetryRequested();
        }
    }

    public void setHideSupport(boolean hideSupport) {
        this.hideSupport = hideSupport;
    }

    @Override
    public void onRankTabLoaded(int tabType, String text) {

    }

    public void setGuardMode(boolean guard) {
        this.guardMode = guard;
    }

    public void setInitialTab(int tab) {
        this.initialTab = tab;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    private ArrayList<BaseFragment> setupPager(FragmentManager fragmentManager) {
        ArrayList<BaseFragment> fragments = createFragments();

        this.pageFragments = fragments;
        // One title slot per page, all null until onTabTextReady fills them.
        tabTitles = new SpannableString[fragments.size()];
        pagerAdapter = new CommonFragmentPagerAdapter(fragmentManager, fragments);
        if (viewPager != null) {
            viewPager.setmIsScrollable(false);
            viewPager.setAdapter(pagerAdapter);
            // Keeps two pages on each side alive, so all of up to three pages stay created while
            // switching tabs.
            viewPager.setOffscreenPageLimit(2);

        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The only place currentPage changes.
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        return fragments;
    }

    private ArrayList<BaseFragment> createFragments() {
        ArrayList<BaseFragment> pageList = new ArrayList<>();
        Resources res = getContext().getResources();
        // The resolved colors and icon are handed to each page through its setters and reach the
        // page's presenter when that presenter is built.
        whiteColor = res.getColor(R.color.white);
        blackColor = res.getColor(R.color.color_FF000000);
        greyColor = res.getColor(R.color.color_FF989A9B);
        translucentColor = res.getColor(R.color.color_26E9E8E8);
        titleColor = res.getColor(R.color.white);
        subtitleColor = res.getColor(R.color.white);
        kilaIconRes = R.drawable.live_icon_kila_rank_value_white;

        for (int i = 0; i < tabTypes.length; i++) {
            int tabType = tabTypes[i];
            BaseRankFragment fragment = AnchorRankFragment.newInstance(tabType, isHostLive);
            // Pull-to-refresh is turned off in every page.
            fragment.setRefreshEnabled(false);
            fragment.setRankLimit(whiteColor);
            fragment.setShowAvatar(isAttached());
            fragment.setShowCountdown(isMineRank);
            fragment.setPinnedRank(blackColor);
            fragment.setHighlightRank(greyColor);
            fragment.setOffsetRank(translucentColor);
            fragment.setEmptyTextColor(kilaIconRes);
            fragment.setEmptyBackgroundColor(titleColor);
            // In guard mode, pages open user cards through userCardListener instead of navigating
            // to a personal page.
            fragment.setShowUserCard(guardMode);
            fragment.setHostListener(this);
            // The listener is passed only here, so setUserCardListener must be called before
            // onViewCreated to reach the pages.
            fragment.setUserCardListener(userCardListener);
            fragment.setRefreshListener(this);
            fragment.setTabSelectListener(this);
            // A zero value falls back to the black color resource before it is passed as the tab
            // id.
            if (subtitleColor == 0) {
                subtitleColor = getContext().getResources().getColor(R.color.color_FF000000);
            }
            fragment.setTabId(subtitleColor);
            pageList.add(fragment);
        }
        return pageList;
    }

    private void startCountdownMarquee() {
        countdownView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        countdownView.setFocusable(true);
        countdownView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        countdownView.setSingleLine();
        countdownView.setFocusableInTouchMode(true);
        countdownView.setHorizontallyScrolling(true);
        countdownView.setSelected(true);
    }

    public void showTabTitle(SpannableString text) {
        // An empty title hides only the text view and leaves the container's visibility as it was;
        // a non-empty title shows both.
        if (TextUtils.isEmpty(text)) {
            countdownView.setVisibility(View.GONE);
        } else {
            countdownContainer.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.VISIBLE);
            countdownView.setText(text);
        }
    }

    public void setHasHourTab(boolean hasHourTab) {
        this.hasHourTab = hasHourTab;
    }

    private boolean isAttached() {
        return attached;
    }

    public void setPageListener(OnRankPageListener pageListener) {
        this.pageListener = pageListener;
    }

    public interface OnRankSupportListener {
        void onSupportClick(int type);

        void onRulesRequested();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References are dropped so this fragment no longer holds its callers or pages; the page
        // list is cleared only when it has entries.
        rankData = null;
        containerListener = null;
        supportListener = null;
        userCardListener = null;
        pageListener = null;
        if (pageFragments != null && pageFragments.size() > 0) {
            pageFragments.clear();
            pageFragments = null;
        }
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
    }

    public interface OnRankPageListener {
        void onRetryRequested();
    }
}
