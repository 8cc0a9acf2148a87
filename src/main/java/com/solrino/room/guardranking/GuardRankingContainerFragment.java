/*
 * Hosts a room's ranking tabs, one ranking-list page per tab, built from the id array passed in
 * the arguments, with the last tab always an intimacy ranking. onCreateViewExecute reads the
 * arguments before the parent builds the view. getFragments returns an empty list unless
 * getTabTitles has already filled tabTitles, because it sizes the pages from that array. A bottom
 * card shows the viewer's own rank from updateBottom and forwards taps to a host RankingCallback.
 * A fans header is bound in bindFansRule, and toggling invisible mode sends the presenter the id
 * chosen by prepareData.
 */
package com.solrino.room.guardranking;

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

import uxa.UxaPageProvider;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.base.account.AccountManager;
import com.solrino.base.bean.data.DataFansHostWithRule;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.collect.rank.data.DataBottomResp;
import com.solrino.base.router.RouteManager;
import com.solrino.base.sink.SinkManager;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.common.utils.SpanUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;
import com.solrino.room.guard.GuardianGroupActivity;
import com.solrino.room.panel.anchor.AnchorPanelListener;
import com.solrino.room.view.RoomGuardRankingFansTopView;
import com.solrino.theme.ColorUtils;

import java.util.ArrayList;

public class GuardRankingContainerFragment extends TabLayoutContainerFragment implements GuardRankingView, GuardRankingBottomListener {

    /**
     * Compared against tag: a zero tag marks the guard variant, which allows swiping, keeps the
     * default invisible-mode margin and hides the bottom card.
     */
    public static final int TYPE_GUARD = 0;
    /**
     * TYPE_HOUR to TYPE_GUARD_LIST index the rows of iconTable and the values of bottomType. They
     * are unrelated to the tag values, even though TYPE_HOUR shares zero with TYPE_GUARD.
     */
    private final int TYPE_HOUR = 0;
    private final int TYPE_DAY = 1;
    private final int TYPE_WEEK = 2;
    private final int TYPE_GUARD_LIST = 3;

    private String[] tabTitles;
    private int titleHeight = 0;

    private long[] idList;
    private int tag;
    private long currRoomUid;
    private boolean isAnchor;      // 是不是主播身份
    private String currentName;
    private boolean restMode;
    private int tabIndex = 0;

    private GuardIntimacyRankingFragment intimacyFragment;
    private RankingCallback callback;

    private DataBottomResp bottomResp;
    private int bottomType;
    private final int emptyRankIcon = R.drawable.live_icon_empty_not_rank;
    /**
     * Rows are list types 0 to 3 and columns are ranks 1 to 3 stored at rank - 1. The table is
     * filled by initIconTable.
     */
    private final int[][] iconTable = new int[4][3];

    private View bottomView;
    private AvatarImageView avatarView;
    private ImageView rankImage;
    private TextView rankNumberText;
    private TextView titleText;
    private TextView contentText;
    private Button loginButton;
    private RoomGuardRankingFansTopView fansTopView;
    private AnchorPanelListener anchorListener;

    /**
     * This short form leaves the room uid, name, rest mode and title height unset, so
     * onCreateViewExecute falls back to 0, null, false and 0.
     */
    public static GuardRankingContainerFragment newInstance(Context context, int tag, long[] idList, int tabIndex, boolean isAnchor) {

        GuardRankingContainerFragment fragment = new GuardRankingContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("guard_ranking_tag", tag);
        bundle.putLongArray("id_list", idList);
        bundle.putInt("guard_ranking_tabindex", tabIndex);
        bundle.putBoolean("is_anchor", isAnchor);
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public static GuardRankingContainerFragment newInstance(Context context, int tag, long[] idList, int tabIndex, boolean isAnchor, long currUid, String currName, boolean isRestMode, int titleHeight) {

        GuardRankingContainerFragment fragment = new GuardRankingContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("guard_ranking_tag", tag);
        bundle.putLongArray("id_list", idList);
        bundle.putInt("guard_ranking_tabindex", tabIndex);
        bundle.putBoolean("is_anchor", isAnchor);
        bundle.putLong("curr_room_uid", currUid);
        bundle.putString("current_name", currName);
        bundle.putBoolean("guard_ranking_rest_mode", isRestMode);
        bundle.putInt("guard_ranking_title_height", titleHeight);
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page", ((UxaPageProvider) context).getSourcePageId());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tag = bundle.getInt("guard_ranking_tag", TYPE_GUARD);
            idList = bundle.getLongArray("id_list");
            isAnchor = bundle.getBoolean("is_anchor", false);
            currRoomUid = bundle.getLong("curr_room_uid", 0);
            currentName = bundle.getString("current_name");
            tabIndex = bundle.getInt("guard_ranking_tabindex", 0);
            restMode = bundle.getBoolean("guard_ranking_rest_mode", false);
            titleHeight = bundle.getInt("guard_ranking_title_height", 0);
            // Rest mode needs at least three ids and keeps indexes 1 and 2, so {a, b, c, d}
            // becomes {b, c}. This matches the rest-mode tab list, which drops the first tab
            // title.
            if (restMode) {
                //修改id列表，只保留后两个id
                long[] newIdList = new long[]{this.idList[1], this.idList[2]};
                this.idList = newIdList;
            }
        }

        // All fields are populated before the parent builds the view.
        View view = super.onCreateViewExecute(inflater, container, savedInstanceState);

        // Only the guard variant lets pages be swiped.
        setScrollable(tag == TYPE_GUARD);

        changeInvisibleModeTopMargin();

        return view;
    }

    private void changeInvisibleModeTopMargin() {
        // Tags other than the guard variant push the invisible-mode container 6dp down.
        if (tag == TYPE_GUARD) return;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) invisibleModeContainer.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dip2px(getContext(), 6f);
        invisibleModeContainer.setLayoutParams(layoutParams);
    }

    @Override
    protected int getDefaultTabIndex() {
        // Needs tabTitles to be set already. An out-of-range index is reset to 0, so index 3 with
        // three titles opens the first tab.
        if (tabIndex < 0 || tabIndex >= tabTitles.length) {
            this.tabIndex = 0;
        }
        return tabIndex;

    }

    @Override
    protected String[] getTabTitles() {
        // Tag 1 gets four tabs, or three in rest mode without tab_1. Every other tag gets three.
        // tab_4 is always last, and getFragments turns the last title into the intimacy page.
        if (tag == 1) {
            if (restMode) {
                tabTitles = new String[3];
                tabTitles[0] = getResources().getString(R.string.guard_ranking_tab_3);
                tabTitles[1] = getResources().getString(R.string.guard_ranking_tab_2);
                tabTitles[2] = getResources().getString(R.string.guard_ranking_tab_4);
            } else {
                tabTitles = new String[4];
                tabTitles[0] = getResources().getString(R.string.guard_ranking_tab_1);
                tabTitles[1] = getResources().getString(R.string.guard_ranking_tab_3);
                tabTitles[2] = getResources().getString(R.string.guard_ranking_tab_2);
                tabTitles[3] = getResources().getString(R.string.guard_ranking_tab_4);
            }
        } else {
            tabTitles = new String[3];
            tabTitles[0] = getResources().getString(R.string.guard_ranking_tab_3);
            tabTitles[1] = getResources().getString(R.string.guard_ranking_tab_2);
            tabTitles[2] = getResources().getString(R.string.guard_ranking_tab_4);
        }

        initIconTable();

        return tabTitles;
    }

    private void initIconTable() {
        iconTable[TYPE_HOUR] = new int[]{R.drawable.base_icon_sale_hour_one, R.drawable.base_icon_sale_hour_two, R.drawable.base_icon_sale_hour_three};
        iconTable[TYPE_DAY] = new int[]{R.drawable.icon_sale_day_one, R.drawable.icon_sale_day_two, R.drawable.icon_sale_day_three};
        iconTable[TYPE_WEEK] = new int[]{R.drawable.icon_sale_week_one, R.drawable.icon_sale_week_two, R.drawable.icon_sale_week_three};
        iconTable[TYPE_GUARD_LIST] = new int[]{R.drawable.kl_icon_guard_grade_1, R.drawable.kl_icon_guard_grade_2, R.drawable.kl_icon_guard_grade_3};
    }

    @Override
    protected ArrayList<BaseFragment> getFragments() {

        ArrayList<BaseFragment> fragments = new ArrayList<>();

        String[] title = this.tabTitles;
        if (title == null) {
            return fragments;
        }

        Context context = getContext();
        if (context == null) {
            return fragments;
        }

        // The last title always becomes the intimacy page with the last id. Earlier titles take
        // the id at their own position, or reuse the last id once titles outnumber ids. With four
        // titles and {a, b, c}, pages 0 to 2 get a, b, c and the intimacy page gets c. In rest
        // mode {b, c} gives b, c, then c for intimacy.
        for (int i = 0; i < title.length; i++) {

            if (title.length - 1 == i) { //亲密度榜

                String name = title[title.length - 1];
                long roomId = idList[idList.length - 1];//最后一个id用于亲密度榜
                intimacyFragment = GuardIntimacyRankingFragment.newInstance(context, name, roomId, isAnchor, tag, currRoomUid);
                intimacyFragment.setRankingListener(this);
                fragments.add(intimacyFragment);

            } else if (i < idList.length) {

                GuardRankingFragment f = GuardRankingFragment.newInstance(context, title[i], idList[i], isAnchor, tag, currRoomUid);
                f.setRankingListener(this);
                fragments.add(f);

            } else { //id不足时使用最后一个id
                GuardRankingFragment f = GuardRankingFragment.newInstance(context, title[i], idList[idList.length - 1], isAnchor, tag, currRoomUid);
                f.setRankingListener(this);
                fragments.add(f);
            }
        }

        return fragments;
    }

    @Override
    public long prepareData() {

        // Returns the id sent to the presenter. For tag 1 both branches land on the same original
        // entry: without rest mode it is idList[1], and in rest mode idList[0] is the old
        // idList[1] after trimming. Tags 0 and 2 use the first id, and any other tag gives -1.
        switch (tag) {
            case 1:
                if (restMode) {
                    return idList[0];
                } else {
                    return idList[1];
                }
            case TYPE_GUARD:
                return idList[0];
            case 2:
                return idList[0];
            default:
                return -1;
        }
    }

    @Override
    public void updateBottomState(boolean inVisible, boolean isVisibleMode) {
        // inVisible controls whether the container shows at all. isVisibleMode only drives the
        // icon's selected state.
        invisibleModeContainer.setVisibility(inVisible ? View.VISIBLE : View.GONE);
        invisibleModeIcon.setSelected(isVisibleMode);
    }

    @Override
    public void setupViewPager() {
        // Scrolls every page to the top, while autoRefresh does this only for the page currently
        // shown.
        for (int i = 0; i < fragments.size(); i++) {
            refreshFragment(fragments.get(i));
        }
    }

    @Override
    public void autoRefresh() {
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        BaseFragment fragment = fragments.get(getCurrentTabPosition());
        refreshFragment(fragment);
    }

    /**
     * Only the two ranking page types react. Any other fragment is ignored.
     */
    private void refreshFragment(BaseFragment fragment) {
        if (fragment instanceof GuardRankingFragment) {

            GuardRankingFragment f = (GuardRankingFragment) fragment;
            f.scrollToTop();

        }

        if (fragment instanceof GuardIntimacyRankingFragment) {

            GuardIntimacyRankingFragment f = (GuardIntimacyRankingFragment) fragment;
            f.scrollToTop();

        }
    }

    public void refreshIntimacyFragment() {
        if (intimacyFragment != null) {
            intimacyFragment.scrollToTop();
        }
    }

    @Override
    public void bindFansRule(DataFansHostWithRule rule) {

        // Each missing link ends the call silently. fansTopView exists only after getTopView has
        // run.
        if (getContext() == null) {
            return;
        }

        if (rule == null) {
            return;
        }

        if (fansTopView == null) {
            return;
        }

        FansGroupResp fansGroupResp = rule.getFansGroupResp();
        if (fansGroupResp == null) {
            return;
        }

        fansTopView.bindData(fansGroupResp, isAnchor, tag);
    }

    private void showUserProfile(long uid) {
        RouteManager.getInstance().getUserRouter().showUserProfile(getContext(), getPageName(), uid, 18006L);
    }

    @Override
    protected void onInvisibleModeToggled(boolean flag) {
        // The cast relies on createPresenter returning a GuardRankingPresenter. The id comes from
        // prepareData, so it follows the tag and rest-mode rules.
        super.onInvisibleModeToggled(flag);
        ((GuardRankingPresenter) getPresenter()).updateInvisibleMode(prepareData(), flag);
    }

    @Override
    protected View getTopView() {
        // Created once and reused. It is detached from any earlier parent because a view that
        // already has a parent cannot be added to another.
        if (fansTopView == null) {
            fansTopView = new RoomGuardRankingFansTopView(getContext());
        }
        if (fansTopView.getParent() != null) {
            ((ViewGroup) (fansTopView.getParent())).removeView(fansTopView);
        }
        return fansTopView;
    }

    @Override
    protected int getTabTextColor() {
        // Zero is the "no colour chosen" marker. Tags 1 and 2 use white, tag 0 uses the theme text
        // colour, and other tags fall back to the parent.
        int color = 0;
        switch (tag) {
            case 1:
            case 2:
                color = Color.WHITE;
                break;
            case TYPE_GUARD:
                color = ColorUtils.getColor(R.color.color_text);
                break;
            default:
                break;
        }
        if (color != 0) {
            return color;
        } else {
            return super.getTabTextColor();
        }
    }

    public void selectIntimacyTab() {
        if (tabTitles == null || tabTitles.length == 0) {
            return;
        }

        int index = 0;
        // Finds the tab by comparing against the tab_4 string. If no title matches, index stays 0
        // and the first tab is selected.
        for (int i = 0; i < tabTitles.length; i++) {
            if (getResources().getString(R.string.guard_ranking_tab_4).equals(tabTitles[i])) {
                index = i;
            }
        }
        viewPager.setCurrentItem(index);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new GuardRankingPresenter();
    }

    public void setCallback(RankingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGuardClick(long uid) {
        // The guard variant opens the guardian group screen directly. Other tags let the host
        // decide through the callback.
        if (tag == 0) {
            GuardianGroupActivity.launch(getContext(), uid, 5, 8);
        } else {
            if (callback != null) {
                callback.onGuardRankingOpen();
            }
        }
    }

    @Override
    public void onUserCardClick(long uid, String name) {
        if (anchorListener != null) {
            anchorListener.onShowUserCardClick(uid, name);
        }
    }

    @Override
    public void notifyLoginRequired() {
        if (callback != null) {
            callback.onLoginRequested();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Starts login and also notifies the host through notifyLoginRequired.
        if (v.getId() == R.id.bt_login) {
            AccountManager.getInstance().getLoginRouter().startLogin(getActivity(), true);
            notifyLoginRequired();
        }
    }

    private void onBottomClick() {

        if (bottomResp == null) {
            return;
        }

        // A guard-list card with rank 0 ignores taps.
        if (bottomType == TYPE_GUARD_LIST && bottomResp.getRank() == 0) {
            return;
        }

        int nodeTabIndex = -1;
        // Maps the list type to the node index passed to the host, for example TYPE_WEEK (2) gives
        // 16. An unknown type passes -1.
        switch (bottomType) {
            case TYPE_HOUR:
                nodeTabIndex = 14;
                break;
            case TYPE_DAY:
                nodeTabIndex = 15;
                break;
            case TYPE_WEEK:
                nodeTabIndex = 16;
                break;
            case TYPE_GUARD_LIST:
                nodeTabIndex = 17;
                break;
        }
        if (callback != null) {
            callback.onTabAction(1, 0, nodeTabIndex);
        }

    }

    @Override
    public void updateBottom(DataBottomResp rankResp, int rankListType, boolean isCheckpoint) {
        // A checkpoint always renders with the guard-list icons, whatever list type arrived.
        if (isCheckpoint) {
            rankListType = TYPE_GUARD_LIST;
        }

        renderBottom(rankResp, rankListType, isCheckpoint);
    }

    private void renderBottom(final DataBottomResp rankResp, int rankListType, boolean isCheckpoint) {

        // Stored before the visibility checks, so onBottomClick sees the latest data even while
        // the card is hidden.
        this.bottomResp = rankResp;
        this.bottomType = rankListType;

        // The card stays hidden when there is no data or the fragment is the guard variant.
        if (rankResp == null || tag == TYPE_GUARD) {
            bottomView.setVisibility(View.GONE);
            return;
        }

        // Anchors do not see the checkpoint card.
        if (isCheckpoint && isAnchor) {
            bottomView.setVisibility(View.GONE);
            return;
        }

        bottomView.setVisibility(View.VISIBLE);
        avatarView.setData(rankResp.getUserResp());

        int rank = rankResp.getRank();
        // Ranks 0 to 3 show an icon: rank 0 gets the empty icon, and rank 2 on the day list gets
        // icon_sale_day_two. Ranks above 3, or negative ones, are shown as text.
        if (rank >= 0 && rank <= 3) {
            rankImage.setVisibility(View.VISIBLE);
            rankNumberText.setVisibility(View.GONE);
            rankImage.setBackgroundResource(getRankIcon(rank, rankListType));
        } else {
            rankImage.setVisibility(View.GONE);
            rankNumberText.setVisibility(View.VISIBLE);
            rankNumberText.setText(String.valueOf(rank));
        }

        titleText.setText(rankResp.getTitle());

        // Logged-out viewers see only the description, without the difference suffix.
        if (!SinkManager.getInstance().getLoginInfo().isLogin()) {
            contentText.setText(rankResp.getDesc());
            return;
        }


        // A checkpoint with rank 0 shows only the description. Otherwise the text is the
        // description, a 4dp gap, an icon, a 2dp gap and the difference, with negatives shown as 0
        // (for example -5 shows 0). Only the non-checkpoint text is tinted.
        if (isCheckpoint && rank == 0) {
            contentText.setText(rankResp.getDesc());
        } else {
            SpanUtils spanUtils = SpanUtils
                    .with(contentText)
                    .append(rankResp.getDesc())
                    .appendSpace(DensityUtils.dip2px(getContext(), 4f))
                    .appendImage(
                            isCheckpoint ?
                                    R.drawable.kl_icon_guard_intimacy : R.drawable.live_icon_fans_rank_value_red,
                            2)
                    .appendSpace(DensityUtils.dip2px(getContext(), 2f))
                    .append(NumberFormatUtil.formatNumber(rankResp.getDifference() > 0 ? rankResp.getDifference() : 0));
            if (!isCheckpoint) {
                spanUtils.setForegroundColor(this.getResources().getColor(R.color.color_FF8383));
            }
            spanUtils.create();
        }
    }

    @Override
    protected View getBottomView() {
        // Every call inflates a new card and reassigns all view fields. Login button visibility is
        // decided only at inflation time.
        bottomView = LayoutInflater.from(getContext()).inflate(R.layout.live_layout_rank_info, null);
        avatarView = bottomView.findViewById(R.id.iv_avatar);
        rankNumberText = bottomView.findViewById(R.id.tv_number);
        titleText = bottomView.findViewById(R.id.tv_title);
        contentText = bottomView.findViewById(R.id.tv_content);
        loginButton = bottomView.findViewById(R.id.bt_login);
        rankImage = bottomView.findViewById(R.id.iv_number);
        loginButton.setOnClickListener(this);
        if (!SinkManager.getInstance().getLoginInfo().isLogin()) {
            loginButton.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.GONE);
        }
        avatarView.setLowRAMPhoneFlag(DeviceUtils.isLowRamPhone());
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBottomClick();
            }
        });
        return bottomView;
    }

    private int getRankIcon(int rank, int rankType) {
        // Rank must be 0 to 3 and rankType 0 to 3. Rank 0 skips the table.
        if (rank == 0) {
            return emptyRankIcon;
        }
        return iconTable[rankType][rank - 1];
    }

    public void setAnchorListener(AnchorPanelListener l) {
        anchorListener = l;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fansTopView != null) {
            fansTopView = null;
        }

        if (anchorListener != null) {
            anchorListener = null;
        }

        if (callback != null) {
            callback = null;
        }

        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }
    }

    @Override
    public String getCurrentPageId() {
        return "live_room_guard_rank";
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    /**
     * 与宿主交互的回调接口
     */
    public interface RankingCallback {

        /**
         * Called from onBottomClick with tab 1, position 0 and the node index derived from
         * bottomType.
         */
        void onTabAction(int tab, int tabPos, int nodeTabPosition);

        void onGuardRankingOpen();

        /**
         * Called after login has been started from the card's login button.
         */
        void onLoginRequested();

        void onHostRankingShow();
    }
}
