/*
 * Hosts the anchor ranking panel, with one ranking page per period in a pager that cannot be
 * swiped, a radio tab bar that switches pages, a header showing the anchor's own rank badge and
 * alert text, a rules link and a scrolling countdown line. The host sets its flags and data
 * through the setters, and onViewCreated reads them to choose the rank ids, build the tabs and
 * pages and select the starting tab. The header is then bound from the stored rank data. Child
 * pages report back through the listener methods: failure messages are kept per page in pageSpans
 * and shown in the countdown line while that page is current.
 */
package com.solrino.collect.rank.anchor;

import android.content.Context;
import android.os.Bundle;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.collect.rank.BaseRankFragment;
import com.solrino.collect.rank.OnRankSelectedListener;
import com.solrino.collect.rank.guard.GuardRankingActivity;
import com.solrino.common.utils.RouteUtils;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.rank.DataLiveAhchorRank;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.viewpager.BottomSheetViewPager;

import app.live.listener.GuardianClickListener;
import app.live.listener.RulesListener;
import app.pager.PageFragmentAdapter;
import app.config7.SchemeUrls;
import hj.UserCardClickListener;
import skin.support.SkinCompat;

import java.util.ArrayList;

public class LiveAnchorRankContainerFragment extends BaseFragment implements OnRankSelectedListener, GuardianClickListener,
        View.OnClickListener, RulesListener, BaseRankFragment.DismissPanelListener {
    /**
     * Marker that must appear twice around the number in the second part of the alert text parsed
     * by bindRankInfo.
     */
    private static final String DELIMITER = "^^";

    /**
     * Holds only the visible tab buttons, so an index into this list equals a pager position.
     */
    private ArrayList<RadioButton> tabButtons;
    /**
     * Last pager position reported by the page change listener; onClick turns it into the support
     * option.
     */
    private int selectedPage;
    private int accentColor;
    /**
     * Rank id to open on (1 hour, 2 day, 3 week, matching rankIds), turned into a tab position in
     * onViewCreated.
     */
    private int initTabIndex;
    /**
     * Current pager position, written by the tab listener and by bindAnchorRank.
     */
    private int currentTab = 0;
    /**
     * Read in onViewCreated and in the index conversions, so it must be set before the view is
     * created; when false every position shifts down by one.
     */
    private boolean hasHourTab = true;
    private DataLiveAhchorRank anchorRankInfo;
    private boolean showRankEntry = false;
    ArrayList<BaseFragment> fragments;
    private PageFragmentAdapter pagerAdapter;
    private BottomSheetViewPager viewPager;
    private boolean isHost;
    private TextView rankBadgeView;
    private TextView rankTextView;
    private TextView rankSubtitleView;
    private TextView checkRulesView;
    private TextView countdownTimeView;
    private TextView supportView;
    private AnchorRankContainerFragment.ContainerListener containerListener;
    /**
     * One entry per page, parallel to fragments and rankIds; an entry stays null until that page
     * reports a failure.
     */
    private SpannableString[] pageSpans;
    private LinearLayout countdownContainer;
    private boolean showLoginEntry = false;
    private boolean isLiveRoom;
    private boolean isLiveRoomClickable = false;
    private String rulesUrl;
    private PanelDismissListener panelDismissListener;
    private SupportClickListener supportListener;
    private UserCardClickListener userCardClickListener;
    private int primaryTextColor;
    private int secondaryTextColor;
    private int valueTextColor;
    private int tabBackgroundColor;
    private int valueIconRes;
    private int titleColor;
    /**
     * Rank ids of the pages in pager order, either 1, 2, 3 or 2, 3 without the hour tab.
     */
    private int[] rankIds;
    private boolean unusedFlag = false;

    @Override
    public void onKClick() {
    }

    @Override
    public void onUserOtherClicked(long userId) {
    }

    public interface SupportClickListener {
        void onSupportClicked(int anchorRankOption);

        void onRefreshStart();
    }

    /**
     * Builds one AnchorRankFragment per rank id. Each gets the same skin colors and resource ids
     * set just above, plus the live-room flags and this container as its listener for filtering,
     * sorting and dismissing. It reads rankIds, so it can run only after onViewCreated has filled
     * them in.
     */
    private ArrayList<BaseFragment> createFragments() {
        ArrayList<BaseFragment> list = new ArrayList<>();
        titleColor = R.color.white;
        primaryTextColor = SkinCompat.getColor(R.color.color_000000);
        secondaryTextColor = SkinCompat.getColor(R.color.color_text_2nd);
        tabBackgroundColor = R.color.color_skin_26E9E8E8;
        valueTextColor = R.color.white;
        accentColor = R.color.white;
        valueIconRes = R.drawable.live_icon_kila_rank_value_white;
        for (int i = 0; i < rankIds.length; i++) {
            BaseRankFragment fragment;

                fragment = AnchorRankFragment.newInstance(rankIds[i], showLoginEntry);

            fragment.setRefreshEnabled(false);
            fragment.setSelectedIndex(titleColor);
            fragment.setHasMoreData(isLiveRoomClickableFlag());
            fragment.setLoadMoreEnabled(showRankEntry);
            fragment.setLastRankId(primaryTextColor);
            fragment.setRankStartIndex(secondaryTextColor);
            fragment.setPageOffset(tabBackgroundColor);
            fragment.setRankOffset(valueIconRes);
            fragment.setRankMode(valueTextColor);
            fragment.setIsLiveRoom(isLiveRoom);
            fragment.setRankFilter(this);
            fragment.setShowUserCardClickListener(userCardClickListener);
            fragment.setDismissListener(this);
            fragment.setRankSorter(this);

            if (accentColor == 0) {
                accentColor = R.color.color_000000;
            }
            fragment.setTabPosition(accentColor);
            list.add(fragment);
        }
        return list;
    }

    /**
     * Stores the page list and sizes pageSpans to match it, so failure messages can be kept by
     * page index. Swiping is turned off, so pages change only through the tab bar. An offscreen
     * limit of 2 keeps up to three pages alive.
     */
    private ArrayList<BaseFragment> setupViewPager(FragmentManager manager) {
        ArrayList<BaseFragment> fragments = createFragments();
        this.fragments = fragments;
        pageSpans = new SpannableString[fragments.size()];
        pagerAdapter = new PageFragmentAdapter(manager, fragments);
        if (viewPager != null) {
            viewPager.setmIsScrollable(false);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(2);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        return fragments;
    }

    /**
     * The bounds check covers a call before the pages exist or after onDestroy; the cast holds
     * because createFragments only creates AnchorRankFragment pages.
     */
    public void refreshCurrentFragment() {
        if (fragments != null && currentTab >= 0 && currentTab < fragments.size()) {
            ((AnchorRankFragment) (fragments.get(currentTab))).onRefresh();
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setHourTabEnabled(boolean hasHourTab) {
        this.hasHourTab = hasHourTab;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.live_dialog_anchor_rank_info_support) {
            if (supportListener != null) {
                // The option comes from the hour, day or week page, which send 6, 7 and 8, and any
                // other position sends 0.
                int anchorRankOption = 0;
                // Without the hour tab, position 0 is the day page, so one is added; e.g. with no
                // hour tab and selectedPage 1, rankPage is 2 and the option sent is 8.
                int rankPage = hasHourTab ? selectedPage : selectedPage + 1;
                if (rankPage == 0) {
                    anchorRankOption = 6;
                } else if (rankPage == 1) {
                    anchorRankOption = 7;
                } else if (rankPage == 2) {
                    anchorRankOption = 8;
                }

                supportListener.onSupportClicked(anchorRankOption);
            }
        } else if (id == R.id.live_anchor_rank_check_rules) {
            // rulesUrl is whatever a page last passed to onRulesUrlChanged, and it is null until
            // one does.
            RouteUtils.jumpTo(getContext(), rulesUrl);
        }
    }

    /**
     * Fills the header from the rank data; it needs the header views, so callers run it only after
     * onViewCreated. A rank of 0 or less shows the empty badge, while a positive rank with a type
     * outside 1 to 3 leaves the badge as it was.
     */
    private void bindRankInfo(DataLiveAhchorRank anchorRank) {
        if (anchorRank == null) {
            return;
        }

        int rank = anchorRank.getRank();
        String score = "";
        if (rank <= 0) {
            rankBadgeView.setBackgroundResource(R.drawable.rank_icon_live_sale_none);
            rankBadgeView.setText("");
        } else if (anchorRank.getType() == 1) {
            rankBadgeView.setBackgroundResource(R.drawable.rank_icon_live_sale_hour);
            rankBadgeView.setText(rank + "");
        } else if (anchorRank.getType() == 2) {
            rankBadgeView.setBackgroundResource(R.drawable.rank_icon_live_sale_day);
            rankBadgeView.setText(rank + "");
        } else if (anchorRank.getType() == 3) {
            rankBadgeView.setBackgroundResource(R.drawable.rank_icon_live_sale_week);
            rankBadgeView.setText(rank + "");
        }

        String description = anchorRank.getAlert();
        // With no alert text, the rank and subtitle lines keep their previous contents.
        if (TextUtils.isEmpty(description)) {
            return;
        }

        // Splits after the first ',' or, failing that, the first '、'; e.g. "Top 5,needs ^^1200^^
        // more" gives "Top 5," for the rank line and "needs ^^1200^^ more" for the subtitle.
        int index = description.indexOf(',');
        if (index == -1) {
            index = description.indexOf('、');
        }

        String line1Text = null;
        String line2Text = null;
        if (index != -1) {
            line1Text = description.substring(0, index + 1);
            if (index + 1 < description.length()) {
                line2Text = description.substring(index + 1);
            }
            // With no separator, the whole alert goes on the rank line and line2Text stays null.
            description = line1Text;
        }
        rankTextView.setText(description);


        String prefix = "";
        String suffix = "";
        // The second part carries a number wrapped in "^^" markers, shown highlighted with a value icon
        if (!TextUtils.isEmpty(line2Text)) {
            int productIndex = line2Text.indexOf(DELIMITER);
            int lastIndex = line2Text.lastIndexOf(DELIMITER);
            // Both markers must be present and distinct; if the text between them does not parse,
            // or parses as -1, prefix, suffix and score stay empty.
            if (productIndex != -1 && lastIndex != -1 && productIndex != lastIndex) {
                int product = -1;
                try {
                    product = Integer.parseInt(line2Text.substring(productIndex + 2, lastIndex));
                } catch (Exception ignored) {
                }

                if (product != -1) {
                    // For "needs ^^1200^^ more", prefix is "needs ", the parsed product is 1200
                    // and suffix is " more".
                    prefix = line2Text.substring(0, productIndex);
                    suffix = line2Text.substring(lastIndex + 2);
                    score = NumberFormatUtil.format(product);
                }
            }
        }
        SpannableString spannableString = new SpannableString(score);
        // The flag value 33 equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, applied over the whole
        // formatted score.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_FF8383)), 0, score.length(), 33);

        SpanUtils spanUtils = SpanUtils.with(rankSubtitleView);
        if (!TextUtils.isEmpty(prefix)) {
            spanUtils.append(prefix).appendSpace(DensityUtils.dpToPx(getContext(), 4F));
        }
        // The value icon and spacing are appended even when score is empty, so the subtitle then
        // shows the icon alone.
        spanUtils.appendImage(getResources().getDrawable(R.drawable.live_icon_kila_rank_value_red), 2).appendSpace(DensityUtils.dpToPx(getContext(), 2F)).append(spannableString);

        if (!TextUtils.isEmpty(suffix)) {
            spanUtils.append(suffix);
        }

        spanUtils.create();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rank_anchor_rank_dialog_fragment, container, false);
        return view;
    }

    /**
     * Drops listeners and the page list, and clears pager listeners. Because anchorRankInfo is
     * reset, a later setAnchorRankInfo call is treated as the first one again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        anchorRankInfo = null;
        containerListener = null;
        supportListener = null;
        userCardClickListener = null;
        panelDismissListener = null;
        if (null != fragments && fragments.size() > 0) {
            fragments.clear();
            fragments = null;
        }

        if (null != viewPager) {
            viewPager.clearOnPageChangeListeners();
        }

        if (null != pagerAdapter) {
            pagerAdapter = null;
        }
    }

    /**
     * The guardian and medal clicks act only when the host enabled isLiveRoomClickable; the level
     * click below is not gated.
     */
    @Override
    public void onGuardGroupClick(long guardId) {
        if (isLiveRoomClickableFlag()) {
            RouteUtils.jumpTo(getActivity(), SchemeUrls.guardianGroupUrl(guardId));
        }
    }

    @Override
    public void onGuardianRankClicked(long[] ids, int position, boolean startLiveShow) {
        if (isLiveRoomClickableFlag()) {
            GuardRankingActivity.start(getActivity(), 0, ids, position, startLiveShow);
        }
    }

    @Override
    public void onLevelClick(long uid) {
        RouteUtils.jumpTo(getActivity(), SchemeUrls.userLevelCenterUrl(uid));
    }

    @Override
    public void onMedalClick(Context context, DataLogin medal) {
        if (isLiveRoomClickableFlag()) {
            JumpServiceLocator.getInstance().getPersonJumpService().openLoginSuccess(getActivity(), medal);
        }
    }

    @Override
    public void onRefreshStoped(int rankId) {
        if (containerListener != null) {
            containerListener.onRefreshStoped(rankId);
        }
    }

    /**
     * Finds the page index by searching rankIds for the failing id; e.g. with no hour tab, rank id
     * 3 gives index 1. The highlighted message is shown at once only if that page is current, and
     * otherwise when its tab is selected later.
     */
    @Override
    public void onRequestFailed(int rankId, String msg) {
        if (pageSpans != null && rankIds != null) {
            int l = rankIds.length;
            int index = -1;
            for (int i = 0; i < l; i++) {
                if (rankIds[i] == rankId) {
                    index = i;
                    break;
                }
            }

            if (index >= 0 && index < pageSpans.length) {
                pageSpans[index] = DensityUtils.highlightBetween(msg, "^^", "^^", ContextCompat.getColor(getContext(), R.color.color_fragment_anchor_check_rules));
                if (index == viewPager.getCurrentItem()) {
                    setCountdownText(pageSpans[index]);
                }
            }
        }
    }

    @Override
    public void onRankSelected(int rankId, String rankName) {
    }

    @Override
    public void onRulesUrlChanged(String rulesUrl, String title) {
        this.rulesUrl = rulesUrl;
        if (containerListener != null) {
            containerListener.onRulesUrlChanged(rulesUrl, title);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The support button is hidden for the host, but it still gets the click listener.
        supportView = view.findViewById(R.id.live_dialog_anchor_rank_info_support);

        if (isHost) {
            supportView.setVisibility(View.GONE);
        }
        supportView.setOnClickListener(this);

        // rankIds must be set here, before setupViewPager, because createFragments iterates it.
        if (hasHourTab) {
            rankIds = new int[]{1, 2, 3};
        } else {
            rankIds = new int[]{2, 3};
        }
        countdownTimeView = (TextView) view.findViewById(R.id.fragment_anchor_rank_countdown_time);
        SkinCompat.setTextColor(countdownTimeView, R.color.white);
        setupCountdownMarquee();
        RadioGroup tabGroup = view.findViewById(R.id.live_dialog_anchor_rank_tab);
        // Maps the checked button to a pager position; without the hour tab, day gives 1 - 1 = 0
        // and week gives 1.
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                int currentTab = 0;
                if (checkedId == R.id.live_dialog_anchor_rank_tab_hour) {
                    currentTab = 0;
                } else if (checkedId == R.id.live_dialog_anchor_rank_tab_day) {
                    currentTab = 1;
                } else if (checkedId == R.id.live_dialog_anchor_rank_tab_week) {
                    currentTab = 2;
                }

                if (!hasHourTab) {
                    currentTab--;
                }

                LiveAnchorRankContainerFragment.this.currentTab = currentTab;
                // These guards matter because the initial setChecked below fires this listener
                // before viewPager and pageSpans exist.
                if (viewPager != null) {
                    viewPager.setCurrentItem(currentTab);
                }

                if (null != pageSpans) {
                    // A null entry makes setCountdownText hide the countdown text, because
                    // TextUtils.isEmpty is true for null.
                    setCountdownText(pageSpans[currentTab]);
                }
            }
        });

        tabButtons = new ArrayList<>();
        RadioButton tabButton = view.findViewById(R.id.live_dialog_anchor_rank_tab_hour);
        if (hasHourTab) {
            tabButtons.add(tabButton);
        } else {
            tabButton.setVisibility(View.GONE);
        }
        tabButton = view.findViewById(R.id.live_dialog_anchor_rank_tab_day);
        tabButtons.add(tabButton);
        tabButton = view.findViewById(R.id.live_dialog_anchor_rank_tab_week);
        tabButtons.add(tabButton);

        // Turns the 1-based initTabIndex into a position; e.g. 3 gives 2 with the hour tab and 1
        // without it. An index out of range leaves no button checked and currentTab at 0.
        int index = initTabIndex - 1;
        if (!hasHourTab) {
            index = initTabIndex - 2;
        }
        if (index >= 0 && index < tabButtons.size()) {
            tabButtons.get(index).setChecked(true);
        }
        viewPager = (BottomSheetViewPager) view.findViewById(R.id.fragment_anchor_rank_viewPager);
        setupViewPager(getChildFragmentManager());
        // Applies the currentTab that the tab listener recorded when the button above was checked.
        viewPager.setCurrentItem(currentTab);

        rankBadgeView = view.findViewById(R.id.live_dialog_anchor_rank_info_rank);
        rankTextView = view.findViewById(R.id.live_dialog_anchor_rank_info_rank_text);
        rankSubtitleView = view.findViewById(R.id.live_dialog_anchor_rank_info_rank_subtitle);
        // Binds any data the host passed in before the view existed; null is ignored.
        bindAnchorRank(anchorRankInfo);
        checkRulesView = view.findViewById(R.id.live_anchor_rank_check_rules);
        checkRulesView.setTextColor(getContext().getResources().getColor(R.color.color_fragment_anchor_check_rules));
        checkRulesView.setOnClickListener(this);

        countdownContainer = view.findViewById(R.id.fragment_anchor_rank_countdown_container);
    }

    /**
     * Turns the data's type into a pager position, clamped at 0 (type 1 with no hour tab maps to
     * day), then selects that page and tab and binds the header. It uses viewPager and tabButtons,
     * so it must run only after onViewCreated.
     */
    public void bindAnchorRank(DataLiveAhchorRank data) {
        if (data != null) {
            int index = data.getType() - 1;
            if (!hasHourTab) {
                index = data.getType() - 2;
            }
            if (index < 0) {
                index = 0;
            }
            currentTab = index;
            viewPager.setCurrentItem(index);
            if (index >= 0 && index < tabButtons.size()) {
                tabButtons.get(index).setChecked(true);
            }
            bindRankInfo(data);
        }
    }

    public interface PanelDismissListener {
        void dismissPanel();
    }

    @Override
    public void dismissPanel() {
        if (panelDismissListener != null) {
            panelDismissListener.dismissPanel();
        }
    }

    public void setPanelDismissListener(PanelDismissListener panelDismissListener) {
        this.panelDismissListener = panelDismissListener;
    }

    /**
     * Only the first data received (while the stored value is null) switches the tab. Later
     * updates refresh just the header, keeping the user's tab choice. Before the view exists, the
     * data is only stored and is bound in onViewCreated.
     */
    public void setAnchorRankInfo(DataLiveAhchorRank anchorRankInfo) {
        boolean isFirst = this.anchorRankInfo == null;
        this.anchorRankInfo = anchorRankInfo;
        if (null != rankBadgeView) {
            if (isFirst) {
                bindAnchorRank(anchorRankInfo);
            } else {
                bindRankInfo(anchorRankInfo);
            }
        }
    }

    public void setIsLiveRoom(boolean isLiveRoom) {
        this.isLiveRoom = isLiveRoom;
    }

    private boolean isLiveRoomClickableFlag() {
        return isLiveRoomClickable;
    }

    /**
     * Single line, unlimited repeats and the selected state together let the countdown text scroll
     * as a marquee.
     */
    private void setupCountdownMarquee() {
        countdownTimeView.setMarqueeRepeatLimit(Integer.MAX_VALUE);
        countdownTimeView.setFocusable(true);
        countdownTimeView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        countdownTimeView.setSingleLine();
        countdownTimeView.setFocusableInTouchMode(true);
        countdownTimeView.setHorizontallyScrolling(true);
        countdownTimeView.setSelected(true);
    }

    public void setmInitTabIndex(int initTabIndex) {
        this.initTabIndex = initTabIndex;
    }

    public void setmIsHost(boolean isHost) {
        this.isHost = isHost;
    }

    public void setmIsLiveroomClickable(boolean isLiveroomClickable) {
        this.isLiveRoomClickable = isLiveroomClickable;
    }

    public void setContainerListener(AnchorRankContainerFragment.ContainerListener containerListener) {
        this.containerListener = containerListener;
    }

    public void setSupportListener(SupportClickListener supportListener) {
        this.supportListener = supportListener;
    }

    /**
     * Empty or null text hides only the text view and leaves the container as it was, while
     * non-empty text shows both. countdownContainer is found at the end of onViewCreated, so a
     * non-empty call must come after that.
     */
    public void setCountdownText(SpannableString text) {
        if (TextUtils.isEmpty(text)) {
            countdownTimeView.setVisibility(View.GONE);
        } else {
            countdownContainer.setVisibility(View.VISIBLE);
            countdownTimeView.setVisibility(View.VISIBLE);
            countdownTimeView.setText(text);
        }
    }

    public void setShowUserCardClickListener(UserCardClickListener listener) {
        this.userCardClickListener = listener;
    }
}
