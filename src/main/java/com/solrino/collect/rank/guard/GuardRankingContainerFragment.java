/*
 * Hosts the guard ranking panel as a set of tabs: one child ranking fragment per tab, a shared top
 * view holding the fans switch and fans group data, and a bottom strip showing the viewer's own
 * rank. Arguments written by the two factory methods are read back in onCreateViewExecute before
 * the base class builds its views, so rankingTag, idList and restMode are already set when titles
 * and fragments are made. GuardRankingPresenter pushes results back through showSwitchState,
 * showBottomPanel and showHostRule. showSwitchState rebuilds the tabs, because whether the total
 * tab appears depends on the switch it delivers. EventBus GoodsItem events and presenter calls
 * trigger refreshes of the child fragments.
 */
package com.solrino.collect.rank.guard;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.rank.data.DataBottomResp;
import com.solrino.base.bean.data.DataFansHostWithRule;
import com.solrino.collect.rank.data.DataRankSwitchForUser;
import com.solrino.collect.rank.view.RoomGuardRankingFansTopView;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.tablayout.KilaTabLayout;

import hj.UserCardClickListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event2.GoodsItem;

import uxa.UxaPageProvider;

import account.ServiceHub;

public class GuardRankingContainerFragment extends TabLayoutContainerFragment implements com.solrino.collect.rank.guard.GuardRankPanelListener, com.solrino.collect.rank.guard.FansHostRankView, RoomGuardRankingFansTopView.FansRankTopCallback {
    /**
     * Values of rankingTag, read from the guard_ranking_tag argument, which defaults to TAG_ALL
     * when it is missing.
     */
    private final int TAG_ALL = 0;
    private final int TAG_ROOM = 1;
    private final int TAG_GUARD = 2;
    private final int TAG_INTIMACY = 3;
    /**
     * 第一个tab
     */
    public static final int TAB_ZERO = 0;
    /**
     * Chooses how the anchor uid is picked from idList, the tab text color, scrolling, the top
     * margin and whether the bottom rank strip can appear.
     */
    private int rankingTag;
    /**
     * Requested starting tab; getDefaultTab may shift it down or reset it to TAB_ZERO.
     */
    private int initialTabIndex = 0;//页签索引
    /**
     * Per-tab ids; in rest mode onCreateViewExecute cuts it to the original second and third
     * elements.
     */
    private long[] idList;
    private boolean isAnchor;
    private long currentRoomUid;
    private String currentName;
    private int titleHeight = 0;
    private RoomGuardRankingFansTopView fansTopView;
    private GuardPanelCallback panelCallback;
    private boolean restMode;

    private UserCardClickListener fansCallback;

    /**
     * Written by buildTabTitles and read by getDefaultTab to realign the requested index when the
     * total tab is left out.
     */
    private boolean totalTabVisible = true;

    /**
     * Always the last tab's fragment, kept so GoodsItem events can refresh it directly.
     */
    private GuardIntimacyRankingFragment intimacyFragment;

    @Override
    public void updateSwitch(boolean visible, boolean checked) {
        // visible shows or hides the invisible-mode row; checked only sets the icon's selected
        // state.
        invisibleContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        invisibleModeIcon.setSelected(checked);
    }

    @Override
    public String getCurrentPageId() {
        return "live_room_guard_rank";
    }

    /**
     * Implemented by the panel's host; this fragment forwards gift, guard tab and dismiss requests
     * to it and does nothing while it is unset.
     */
    public interface GuardPanelCallback {
        void showDefaultGiftPanel(int type, int from);

        void showGuardTab();

        void showGuardTabAndOpenBuyPanel();

        void dismissPanel();
    }

    /**
     * Each key here is read back in onCreateViewExecute; the source page id is stored only when
     * the context is a UxaPageProvider.
     */
    public static GuardRankingContainerFragment newInstanceWithRoom(Context context, int tag, long[] idList, int tabIndex, boolean isAnchor, long currentRoomUid, String currentName, boolean resetMode,int height) {
        GuardRankingContainerFragment fragment = new GuardRankingContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("guard_ranking_tag", tag);
        bundle.putLongArray("id_list", idList);
        bundle.putInt("guard_ranking_tabindex", tabIndex);
        bundle.putBoolean("is_anchor", isAnchor);
        bundle.putLong("curr_room_uid", currentRoomUid);
        bundle.putString("current_name", currentName);
        bundle.putBoolean("guard_ranking_rest_mode", resetMode);
        bundle.putInt("guard_ranking_title_height",height);
        if (context instanceof UxaPageProvider) {
            String sourcePageId = ((UxaPageProvider) context).getSourcePageId();
            bundle.putString("key_source_page", sourcePageId);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Omits room uid, name, rest mode and title height, so those fall back to 0L, null, false and
     * 0 when read.
     */
    public static GuardRankingContainerFragment newInstanceBasic(Context context, int tag, long[] idList, int tabIndex, boolean isAnchor) {
        GuardRankingContainerFragment fragment = new GuardRankingContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("guard_ranking_tag", tag);
        bundle.putLongArray("id_list", idList);
        bundle.putInt("guard_ranking_tabindex", tabIndex);
        bundle.putBoolean("is_anchor", isAnchor);
        if (context instanceof UxaPageProvider) {
            String sourcePageId = ((UxaPageProvider) context).getSourcePageId();
            bundle.putString("key_source_page", sourcePageId);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected boolean isBindEventBus() {
        return true;
    }

    @Override
    protected com.solrino.base.baseclass.mvp.BasePresenter2 createPresenter() {
        return new GuardRankingPresenter();
    }

    @Override
    public boolean isRankOpen() {
        // Only the room and guard tags count as open; TAG_ALL and any other value return false.
        return this.rankingTag == TAG_ROOM || this.rankingTag == TAG_GUARD;
    }

    /**
     * Rest mode has already trimmed idList, so for TAG_ROOM idList[0] then holds the original
     * idList[1]. Example: original {10, 20, 30} in rest mode becomes {20, 30}, and both branches
     * yield 20.
     */
    @Override
    public long getAnchorUid() {
        switch (rankingTag) {
            case TAG_ALL: {
                return this.idList[0];
            }
            case TAG_ROOM: {
                return restMode ? this.idList[0] : this.idList[1];
            }
            case TAG_GUARD: {
                return this.idList[0];
            }
            // Unknown tags yield -1, which isHost will not match against a real account id.
            default: {
                return -1;
            }
        }
    }

    /**
     * Sends the new invisible-mode state to the presenter for the current anchor after the base
     * class has handled the toggle.
     */
    @Override
    protected void onInvisibleModeChanged(boolean isSelected) {
        super.onInvisibleModeChanged(isSelected);
        GuardRankingPresenter presenter = (GuardRankingPresenter) getPresenter();
        presenter.updateFansVisibility(getAnchorUid(), isSelected);
    }

    /**
     * Only non-TAG_ALL layouts get the 6dp top margin, converted to pixels for the current
     * density.
     */
    private void applyTopMargin() {
        if (rankingTag == TAG_ALL) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) invisibleContainer.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 6f);
        invisibleContainer.setLayoutParams(layoutParams);
    }

    /**
     * Reports which tab type is shown, together with whether the total fans switch is on; tabs
     * without a GuardRankTab tag are not reported.
     */
    @Override
    public void onTabSelected(KilaTabLayout.TabItem tabItem) {
        super.onTabSelected(tabItem);
        Object tag = tabItem.getTag();
        if (tag instanceof GuardRankTab) {
            GuardRankTab guardRankTab = (GuardRankTab) tag;
            if (getPresenter() instanceof GuardRankingPresenter) {
                GuardRankingPresenter presenter = (GuardRankingPresenter) getPresenter();
                int type = guardRankTab.getType();
                if (fansTopView != null && fansTopView.isTotalFansSwitchSelected()) {
                    presenter.reportShowRankFans(type, true);
                } else {
                    presenter.reportShowRankFans(type, false);
                }
            }
        }

    }

    /**
     * Builds one fragment per title. The last title always gets the intimacy fragment with the
     * last id, and earlier titles use idList[i] while it exists, else the last id. Example: 4
     * titles and idList {20, 30} give ids 20, 30, 30, and the intimacy tab gets 30. A null titles
     * list or a detached fragment gives an empty list.
     */
    @Override
    protected ArrayList<BaseFragment> createFragments() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        if (null == titles) {
            return fragments;
        }
        Context context = getContext();
        if (null == context) {
            return fragments;
        }
        int tabCount = titles.size();
        for (int i = 0; i < tabCount; i++) {
            if ((tabCount - 1) == i) {//亲密度榜
                intimacyFragment = GuardIntimacyRankingFragment.newInstance(context, titles.get(tabCount - 1), idList[idList.length - 1], isAnchor, rankingTag, currentRoomUid);
                intimacyFragment.setListener(this);
                fragments.add(intimacyFragment);
            } else if (i < idList.length) {
                GuardRankingFragment savedFragment = GuardRankingFragment.newInstance(context, titles.get(i), idList[i], isAnchor, rankingTag, currentRoomUid);
                savedFragment.setRankCallback(this);
                fragments.add(savedFragment);
            } else {
                GuardRankingFragment savedFragment = GuardRankingFragment.newInstance(context, titles.get(i), idList[idList.length - 1], isAnchor, rankingTag, currentRoomUid);
                savedFragment.setRankCallback(this);
                fragments.add(savedFragment);
            }
        }

        return fragments;
    }

    /**
     * A result of 0 means no override, so the base class color is used.
     */
    @Override
    protected int getTabTextColor() {
        int colorId = 0;
        switch (rankingTag) {
            case TAG_ALL:
                colorId = skin.support.SkinCompat.getColor(R.color.color_text);
                break;
            case TAG_GUARD:
            case TAG_ROOM:
                colorId = Color.WHITE;
                break;
            default:
                colorId = 0;
                break;
        }
        if (0 == colorId) {
            return super.getTabTextColor();
        }
        return colorId;
    }

    /**
     * The single tab is added only in room mode outside rest mode; the icon matrix is filled here
     * so getRankIcon has data by the time bindRankInfo runs.
     */
    @Override
    protected ArrayList<String> createTitles() {
        titles = buildTabTitles(isIntimacyMode() && !this.restMode);
        initRankIcons();
        return titles;
    }

    private boolean isIntimacyMode() {
        return rankingTag == TAG_ROOM;
    }

    /**
     * Row is the tab index passed to bindRankInfo (hour, day, week, guard grade); column is rank
     * minus one.
     */
    private final int[][] rankIconMatrix = new int[4][3];//[行=0=小时，1=天，2=周，守护等级][列=0=No.1 1=No.2 2=No.3 ]
    private final int emptyRankIcon = R.drawable.rank_icon_empty_not_rank;

    /**
     * Rank 0 maps to the empty icon; otherwise, for example, rank 2 with rankType 1 gives the
     * day-two icon.
     */
    private int getRankIcon(int rank, int rankType) {
        return (rank == 0) ? emptyRankIcon : rankIconMatrix[rankType][rank - 1];
    }

    private void initRankIcons() {
        rankIconMatrix[0] = new int[]{R.drawable.rank_icon_sale_hour_one, R.drawable.rank_icon_sale_hour_two, R.drawable.rank_icon_sale_hour_three};
        rankIconMatrix[1] = new int[]{R.drawable.rank_icon_sale_day_one, R.drawable.rank_icon_sale_day_two, R.drawable.rank_icon_sale_day_three};
        rankIconMatrix[2] = new int[]{R.drawable.rank_icon_sale_week_one, R.drawable.rank_icon_sale_week_two, R.drawable.rank_icon_sale_week_three};
        rankIconMatrix[3] = new int[]{R.drawable.rank_icon_guard_grade_1, R.drawable.rank_icon_guard_grade_2, R.drawable.rank_icon_guard_grade_3};
    }

    public void setPanelCallback(GuardPanelCallback panelCallback) {
        this.panelCallback = panelCallback;
    }

    /**
     * True when the logged-in account is the anchor that getAnchorUid resolves for this tag.
     */
    private boolean isHost() {
        return getAnchorUid() == ServiceHub.getInstance().getAccountService().getAccountId();
    }

    private void jumpToLiveRoom(long roomId) {
        JumpServiceLocator.getInstance().getLiveJumpService().jumpToLiveRoom(getContext(), getPageName(), roomId, 18006L);
    }

    /**
     * 弹出礼物面板
     */
    private void showGiftPanel() {

        if (bottomResp == null) {
            return;
        }
        if (bottomTabIndex == 3) {
            if (bottomResp.getRank() == 0) {
                return;
            }
        }
        int from;
        switch (bottomTabIndex) {
            case 0:
                from = 14;
                break;
            case 1:
                from = 15;
                break;
            case 2:
                from = 16;
                break;
            case 3:
                from = 17;
                break;
            default:
                from = -1;
        }
        if (null != panelCallback) {
            panelCallback.showDefaultGiftPanel(0, from);
        }
    }


    /**
     * Cached by bindRankInfo so later gift panel handling knows the last response and tab.
     */
    private DataBottomResp bottomResp;
    private int bottomTabIndex;
    private View rankInfoView;
    private AvatarImageView avatarView;
    private TextView numberText;
    private TextView titleText;
    private TextView contentText;
    private Button loginButton;
    private ImageView rankNumberIcon;

    /**
     * Inflates a fresh strip on every call and rebinds every view field to it; the login button's
     * visibility reflects login state only at inflation time.
     */
    @Override
    protected View getBottomContainerView() {
        rankInfoView = LayoutInflater.from(getContext()).inflate(R.layout.rank_layout_rank_info, null);
        avatarView = rankInfoView.findViewById(R.id.iv_avatar);
        numberText = rankInfoView.findViewById(R.id.tv_number);
        titleText = rankInfoView.findViewById(R.id.tv_title);
        contentText = rankInfoView.findViewById(R.id.tv_content);
        loginButton = rankInfoView.findViewById(R.id.bt_login);
        rankNumberIcon = rankInfoView.findViewById(R.id.iv_number);

        loginButton.setOnClickListener(this);
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            loginButton.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.GONE);
        }
        // Passes the device's low-memory state to the avatar view.
        avatarView.setLowRAMPhoneFlag(DeviceUtils.isMemoryLow());
        return rankInfoView;
    }

    /**
     * When isNeedShow is set, the row index is forced to 3 (guard-grade icons) and the data is
     * bound as the intimacy variant.
     */
    @Override
    public void showBottomPanel(DataBottomResp dataBottomResp, int tabIndex, boolean isNeedShow) {
        bindRankInfo(dataBottomResp, isNeedShow ? 3 : tabIndex, isNeedShow);
    }

    /**
     * Drops the update when detached, when the data or its fans group is null, or before the top
     * view exists.
     */
    @Override
    public void showHostRule(DataFansHostWithRule dataFansHostWithRule) {
        if (getContext() == null) {
            return;
        }
        if (dataFansHostWithRule == null) {
            return;
        }
        if (fansTopView == null) {
            return;
        }
        FansGroupResp fansGroupResp = dataFansHostWithRule.getFansGroupResp();
        if (fansGroupResp == null) {
            return;
        }
        fansTopView.setFansGroupData(fansGroupResp, isAnchor, rankingTag);
    }

    /**
     * Hidden for TAG_ALL or null data, and for anchors on the intimacy variant. Ranks 0 to 3 use
     * an icon, with 0 giving the empty icon. Any other rank is shown as plain text, for example 5
     * as "5" and -1 as "-1".
     */
    private void bindRankInfo(DataBottomResp resp, int tabIndex, boolean isTabIntimacy) {
        bottomResp = resp;
        bottomTabIndex = tabIndex;
        if (resp == null || rankingTag == TAG_ALL) {
            rankInfoView.setVisibility(View.GONE);
            return;
        }
        if (isTabIntimacy && isAnchor) {
            rankInfoView.setVisibility(View.GONE);
            return;
        }
        rankInfoView.setVisibility(View.VISIBLE);

        avatarView.setData(resp.getUserResp());

        int rank = resp.getRank();
        if (rank < 0 || rank > 3) {
            rankNumberIcon.setVisibility(View.GONE);
            numberText.setVisibility(View.VISIBLE);
            numberText.setText(String.valueOf(rank));
        } else {
            rankNumberIcon.setVisibility(View.VISIBLE);
            numberText.setVisibility(View.GONE);
            rankNumberIcon.setBackgroundResource(getRankIcon(rank, tabIndex));
        }

        titleText.setText(resp.getTitle());

        // Logged-out viewers and unranked intimacy viewers see only the description. Others get
        // the description, a 4dp gap, a type icon, a 2dp gap and the difference clamped at zero,
        // so -20 shows as 0.
        if (!LoginFactory.getInstance().getLoginUtil().isLogin()) {
            contentText.setText(resp.getDesc());
        } else {
            if (isTabIntimacy && 0 == rank) {
                contentText.setText(resp.getDesc());
            } else {
                SpanUtils spanUtils = SpanUtils.with(contentText)
                        .append(resp.getDesc())
                        .appendSpace(DensityUtils.dip2px(getContext(), 4f))
                        .appendImage(isTabIntimacy ? R.drawable.rank_icon_guard_intimacy : R.drawable.live_icon_fans_rank_value_red, 2)
                        .appendSpace(DensityUtils.dip2px(getContext(), 2f))
                        .append(NumberFormatUtil.formatNumber(resp.getDifference() > 0 ? resp.getDifference() : 0));
                // Only the non-intimacy variant colors the built text red.
                if (!isTabIntimacy) {
                    spanUtils.setForegroundColor(getResources().getColor(R.color.color_FF8383));
                }
                spanUtils.create();
            }

        }
    }

    /**
     * Loading refreshes every child tab, not just the visible one.
     */
    @Override
    public void showLoading() {
        for (int i = 0; i < fragments.size(); i++) {
            refreshFragment(fragments.get(i));
        }
    }

    /**
     * Ignored until the top view has been created by getTopContainerView.
     */
    @Override
    public void setRankEnabled(boolean enabled) {
        if (fansTopView != null) {
            fansTopView.setTotalFansSwitchSelected(enabled);
        }
    }

    /**
     * Order is SINGLE (optional), WEEK, TOTAL (optional), GUARD. TOTAL is dropped only when the
     * fans switch is on and the viewer is not the host. Example: a non-host with the switch on in
     * intimacy mode gets SINGLE, WEEK, GUARD. Before the top view exists the switch reads as off,
     * so TOTAL is included.
     */
    private ArrayList<String> buildTabTitles(boolean isTabIntimacy) {
        ArrayList<String> result = new ArrayList<>();
        if (isTabIntimacy) {
            result.add(GuardRankTab.SINGLE.getTitle());
        }
        result.add(GuardRankTab.WEEK.getTitle());
        boolean fansTotalSwitch = fansTopView != null && fansTopView.isTotalFansSwitchSelected();
        boolean hostHasFansTotalRank = isHost() || !fansTotalSwitch;
        totalTabVisible = hostHasFansTotalRank;
        if (hostHasFansTotalRank) {
            result.add(GuardRankTab.TOTAL.getTitle());
        }
        result.add(GuardRankTab.GUARD.getTitle());
        return result;
    }


    /**
     * Room mode uses the dark skeleton header to match its white tab text.
     */
    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        int skeletonLayout = isIntimacyMode() ? R.layout.rank_skeleton_header_guard_rank_dark : R.layout.rank_skeleton_header_guard_rank;
        return new com.ethanhua.skeleton.SkeletonParams.a_2().j(fansTopView).i(skeletonLayout).d();
    }

    /**
     * One top view is reused across calls; it is first removed from any previous parent because
     * Android views cannot be added to a second parent.
     */
    @Override
    protected View getTopContainerView() {
        if (fansTopView == null) {
            fansTopView = new RoomGuardRankingFansTopView(getContext());
            fansTopView.setFansRankTopCallback(this);
        }
        if (fansTopView.getParent() != null) {
            ((ViewGroup) fansTopView.getParent()).removeView(fansTopView);
        }
        return fansTopView;
    }


    /**
     * 刷新开关数据
     */
    @Override
    public void showSwitchState(DataRankSwitchForUser dataRankSwitchForUser) {

        // Null switch data is treated as "cannot set, off, fans switch off"; setupTabs runs last
        // so the rebuilt titles see the new fans switch state.
        updateSwitch(dataRankSwitchForUser != null && dataRankSwitchForUser.isCanSet(),
                dataRankSwitchForUser != null && dataRankSwitchForUser.isState());
        setRankEnabled(dataRankSwitchForUser != null && dataRankSwitchForUser.getFansSwitchState());
        setupTabs();

    }


    /**
     * The login button opens the app's launch page and then closes the panel.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.bt_login) {
            // 跳转到APP的登录页
            JumpServiceLocator.getInstance().getAppJumpService().openLaunchPage(getActivity(), true);
            dismissPanel();
        }
    }

    /**
     * Arguments must be read before super.onCreateViewExecute so that anything the base class
     * builds during that call sees the real tag and ids. In rest mode {10, 20, 30} becomes {20,
     * 30}.
     */
    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (null != arguments) {
            rankingTag = arguments.getInt("guard_ranking_tag", TAG_ALL);
            idList = arguments.getLongArray("id_list");
            isAnchor = arguments.getBoolean("is_anchor", false);
            currentRoomUid = arguments.getLong("curr_room_uid", 0L);
            currentName = arguments.getString("current_name");
            initialTabIndex = arguments.getInt("guard_ranking_tabindex", TAB_ZERO);
            this.restMode = arguments.getBoolean("guard_ranking_rest_mode", false);
            this.titleHeight = arguments.getInt("guard_ranking_title_height",0);
            if (restMode) {
                this.idList= new long[]{idList[1],idList[2]};
            }
        }
        View view = super.onCreateViewExecute(inflater, container, savedInstanceState);

        // Only the TAG_ALL layout lets the pager scroll.
        setScrollable(rankingTag == TAG_ALL);
        applyTopMargin();

        // Room mode uses fixed light text; other modes follow the skin's text color.
        if (isIntimacyMode() && invisibleModeText != null) {
            invisibleModeText.setTextColor(ResourceUtils.getColor(R.color.white_87alpha));
        } else if (invisibleModeText != null) {
            skin.support.SkinCompat.setTextColor(invisibleModeText, R.color.color_text);
        }

        // Only the host sees the group fans switch.
        if (fansTopView != null) {
            fansTopView.setGroupFansSwitchVisible(this.isHost());
        }

        return view;
    }

    /**
     * Releases the top view and both callbacks, and detaches pager listeners so they no longer
     * point at this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (fansTopView != null) {
            fansTopView = null;
        }
        if (fansCallback != null) {
            fansCallback = null;
        }
        if (panelCallback != null) {
            panelCallback = null;
        }

        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }
    }

    /**
     * The presenter receives the inverse of the switch: checked means the rank is hidden.
     */
    @Override
    public void onSwitchChanged(boolean isCheck) {
        if (getPresenter() instanceof GuardRankingPresenter) {
            GuardRankingPresenter presenter = (GuardRankingPresenter) getPresenter();
            presenter.setRankVisibility(!isCheck);
        }

    }

    public void setFansCallback(UserCardClickListener fansCallback) {
        this.fansCallback = fansCallback;
    }

    /**
     * Forwards the click to the externally set listener and ignores it when none is set.
     */
    @Override
    public void onShowUserCardClick(long uid, String ruid) {
        if (null != fansCallback) {
            fansCallback.onShowUserCardClick(uid, ruid);
        }
    }

    /**
     * TAG_ALL opens the guardian group screen for the room; other tags ask the host panel to
     * switch to its guard tab.
     */
    @Override
    public void onAvatarClick(long roomId) {
        if (rankingTag == TAG_ALL) {
            JumpServiceLocator.getInstance().getLiveJumpService().jumpGuardianGroupActivity(getContext(), roomId, 5, 8);
        } else {
            if (panelCallback != null) {
                panelCallback.showGuardTab();
            }
        }
    }

    /**
     * 更新亲密度榜数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GoodsItem bean) {
        refreshIntimacyRanking();
    }

    public void refreshIntimacyRanking() {
        if (null != intimacyFragment) {
            intimacyFragment.autoRefresh();
        }
    }

    /**
     * Both child types expose autoRefresh separately, so each is checked; other fragment types are
     * ignored.
     */
    private void refreshFragment(BaseFragment fragment) {
        if (fragment instanceof GuardRankingFragment) {
            GuardRankingFragment rankingFragment = (GuardRankingFragment) fragment;
            rankingFragment.autoRefresh();
        }
        if (fragment instanceof GuardIntimacyRankingFragment) {
            GuardIntimacyRankingFragment intimacyFragmentUpdate = (GuardIntimacyRankingFragment) fragment;
            intimacyFragmentUpdate.autoRefresh();
        }
    }

    @Override
    public void dismissPanel() {
        if (panelCallback != null) {
            panelCallback.dismissPanel();
        }
    }

    /**
     * Shows the starting tab to the presenter only when the result is TAB_ZERO, since title stays
     * null otherwise. Requests at or past TOTAL's index move down one when TOTAL is hidden, and
     * out-of-range values reset to TAB_ZERO.
     */
    @Override
    protected int getDefaultTab() {
        // 总榜页签隐藏时，后面的页签索引前移一位
        if (!totalTabVisible && initialTabIndex >= GuardRankTab.TOTAL.getIndex()) {
            initialTabIndex = initialTabIndex - 1;
        }
        if (initialTabIndex < 0 || initialTabIndex >= titles.size()) {
            initialTabIndex = TAB_ZERO;
        }
        String title = (initialTabIndex == TAB_ZERO && initialTabIndex < titles.size()) ? titles.get(initialTabIndex) : null;
        GuardRankTab tab = GuardRankTab.fromTitle(title);
        if (tab != null) {
            if (getPresenter() instanceof GuardRankingPresenter) {
                GuardRankingPresenter presenter = (GuardRankingPresenter) getPresenter();
                int type = tab.getType();
                if (fansTopView != null && fansTopView.isTotalFansSwitchSelected()) {
                    presenter.reportShowRankFans(type, true);
                } else {
                    presenter.reportShowRankFans(type, false);
                }
            }
        }
        return initialTabIndex;
    }

    /**
     * Refreshes only the fragment under the selected tab, and returns at once when no fragments
     * exist.
     */
    @Override
    public void autoRefresh() {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        int tabPosition = getSelectedTabPosition();
        BaseFragment selectedFragment = fragments.get(tabPosition);
        refreshFragment(selectedFragment);
    }

    /**
     * Scans every title, so the last title equal to GUARD wins; without a match the pager moves to
     * TAB_ZERO.
     */
    public void selectGuardTab() {
        if (titles == null || titles.isEmpty()) {
            return;
        }
        int selectIndex = TAB_ZERO;
        int tabSize = titles.size();
        String guard = GuardRankTab.GUARD.getTitle();
        for (int i = 0; i < tabSize; i++) {
            String content = titles.get(i);
            if (guard.equals(content)) {
                selectIndex = i;
            }
        }
        viewPager.setCurrentItem(selectIndex);
    }
}
