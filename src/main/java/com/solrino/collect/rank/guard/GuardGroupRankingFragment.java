/*
 * Shows a guard-group ranking: the presenter reads the fragment's data bundle in onPreCreateView,
 * and onPostCreateView sets up the title bar and starts the first load with onRefresh. The
 * presenter then calls back showRecentRanking, showTotalRanking and showIntimacyRanking.
 * showRecentRanking lazily adds a podium header and rebuilds a rules popup from the presenter's
 * rules, and the title bar's right button toggles that popup. Rows are bound by the nested
 * adapter, which sends avatar and name taps back to this fragment through the podium's
 * click-listener interface to open a guard-group page or a user profile. All show methods write to
 * adapter2, so createAdapter must have run first.
 */
package com.solrino.collect.rank.guard;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppConfig;
import app.config7.SchemeUrls;
import app.diff.ListUtils;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.collect.R;
import com.solrino.collect.rank.view.GuardGroupPodiumView;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.baselist.BaseListMVPFragment;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.rank.DataRankTabResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuardGroupRankingFragment
        extends BaseListMVPFragment<GuardGroupRankingPresenter, GuardGroupRankingFragment.GuardGroupAdapter>
        implements FansGroupView, GuardGroupPodiumView.UserClickListener {

    public static final String TAG = "GuardGroupRankingFragment";
    public static final String ANDROID_TAG = "Android_GuardGroupRankingFragment";

    /**
     * Created on the first showRecentRanking call and added to the adapter as a header; the null
     * check ensures the header is added only once.
     */
    private GuardGroupPodiumView podiumView;
    /**
     * Same instance that createAdapter returns; the show and hideLoading callbacks update it
     * directly instead of going through the base class.
     */
    private GuardGroupAdapter adapter2;

    /** 主播排行榜来源 */
    public static final String ANCHOR_RANK_SOURCE_KEY = "anchor_rank_source";

    /**
     * newInstance casts the tab list to Serializable before storing it here, so the List passed in
     * must be a Serializable implementation or the cast throws ClassCastException.
     */
    public static final String SUB_RANK_TAB_DATA_KEY = "sub_rank_tab_data_key";

    /**
     * The popup and its views are rebuilt each time showRecentRanking runs; until then they are
     * null and the title button does nothing.
     */
    private ViewGroup rulesContainer; // 规则列表
    private PopupWindow rulesPopup;
    private View rulesView;
    /**
     * Fade-in played on rulesContainer every time the popup is opened.
     */
    private Animation enterAnimation;

    @Override
    protected boolean shouldAutoRefresh() {
        // Automatic refresh is off because onPostCreateView calls onRefresh itself once the title
        // bar is set up.
        return false;
    }

    @Override
    public void showIntimacyRanking(List<FansGroupResp> list) {
        // The delta comes from ListUtils.subtractList applied to the current items and the
        // incoming page. It is appended only when it is non-null and non-empty, so an empty result
        // leaves the list as it was.
        List deltaList = ListUtils.subtractList(adapter2.getItems(), list);
        if (deltaList != null && deltaList.size() > 0) {
            adapter2.addAllItemsDeprecated(deltaList);
        }
    }

    @Override
    public void showRecentRanking(List<FansGroupResp> list) {
        // Lazily creates the podium header with this fragment as its click listener.
        if (podiumView == null) {
            podiumView = new GuardGroupPodiumView(getContext(), this);
            adapter2.addHeader(podiumView);
        }

        // Falls back to source 0 when the presenter is not available.
        int rankSource =
                getPresenter() != null
                        ? getPresenter().rankSource
                        : 0;
        // The podium receives a copy of the list, so later changes to the presenter's list do not
        // reach it.
        podiumView.setData(ListUtils.copyList(list), rankSource);

        // 规则列表，与上面榜单排名一起获取
        List<String> rules = getPresenter().getRules();
        buildRulesPopup(rules);
    }

    @Override
    protected void setLoadMoreFooter(com.solrino.base.baseclass.swipetoloadlayout.SwipeExtraView footerView) {
        super.setLoadMoreFooter(footerView);
    }

    @Override
    protected boolean isTopContainerVisible() {
        // The top container is hidden only for rank source 2.
        return getPresenter().rankSource != 2;
    }

    @Override
    protected GuardGroupAdapter createAdapter() {
        // The fragment is passed as the row click listener. The source type is copied only if a
        // presenter already exists, because it is not updated after this.
        adapter2 = new GuardGroupAdapter(this);
        if (getPresenter() != null) {
            adapter2.setSourceType(getPresenter().rankSource);
        }
        return adapter2;
    }

    @Override
    protected GuardGroupRankingPresenter createPresenter() {
        return new GuardGroupRankingPresenter();
    }

    @Override
    public void onUserNameClick(long uid) {
        RouteUtils.openUrl(getContext(), SchemeUrls.userInfoNoSlideUrl(uid));
    }

    @Override
    public void showTotalRanking(List<FansGroupResp> list) {
        // Replaces every row with a copy of the total ranking.
        adapter2.setItems(ListUtils.copyList(list));
    }

    @Override
    public void hideLoading() {
        // Ends paging by telling the adapter there are no more items, which stops further
        // load-more requests.
        adapter2.setHasMore(false);
    }

    @Override
    public String getCurrentPageId() {
        return "listcenter_yingyuanlist";
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        // Builds the skeleton placeholder over centerContainer using the guard-group skeleton
        // layout.
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(centerContainer)
                .i(R.layout.rank_skeleton_layout_guard_group)
                .d();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tracks a list show each time the fragment is un-hidden; onResume covers the case where
        // it resumes while already visible.
        if (!hidden) { // 显示的时候才调用
            getPresenter().trackListShow();
        }
    }

    @Override
    public void onLoadMore() {
        getPresenter().onLoadMore();
    }

    @Override
    public void onRefresh() {
        getPresenter().onRefresh();
    }

    /**
     * Opens this fragment in ContainerActivity with no arguments bundle.
     */
    public static final void launch(Context c) {
        ContainerActivity.start(c, GuardGroupRankingFragment.class, null);
    }

    /**
     * Packs rankSource, the rank id under a literal key, and the tab list into the data bundle
     * that onPreCreateView hands to the presenter.
     */
    public static GuardGroupRankingFragment newInstance(
            int rankId, List<DataRankTabResp> list, int rankSource) {
        Bundle args = new Bundle();
        args.putInt(ANCHOR_RANK_SOURCE_KEY, rankSource);
        args.putInt("home_anchor_rank_id", rankId);
        args.putSerializable(SUB_RANK_TAB_DATA_KEY, (Serializable) list);
        GuardGroupRankingFragment fragment = new GuardGroupRankingFragment();
        fragment.setData(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getPresenter() != null) {
            getPresenter().trackListShow();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses an open rules popup before the view is torn down, so it does not stay attached
        // after its anchor title bar is gone.
        if (rulesPopup != null && rulesPopup.isShowing()) {
            rulesPopup.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    protected void onPostCreateView(ViewGroup baseView, Bundle savedInstanceState) {
        super.onPostCreateView(baseView, savedInstanceState);
        titleBar.setTiteTextView(getString(R.string.title_guard_group_rank));
        titleBar.setShowRight(View.VISIBLE);

        // Puts the rule icon on the right side of the title bar; tapping it toggles the rules
        // popup.
        titleBar.setRightCompoundDrawables(
                0, 0, R.drawable.rank_icon_guard_group_rule, 0);
        titleBar.setRightOnClickListener(
                v -> {
                    toggleRulesPopup();
                });
        // Starts the first load, because shouldAutoRefresh returns false.
        onRefresh();
    }

    @Override
    protected void onPreCreateView(ViewGroup baseView, Bundle savedInstanceState) {
        super.onPreCreateView(baseView, savedInstanceState);
        // The presenter parses the arguments in the pre-create step, before onPostCreateView
        // triggers the first refresh.
        getPresenter().parseBundle(getData());
    }

    @Override
    public void showOrHideEmptyView(boolean showEmpty) {
        super.showOrHideEmptyView(showEmpty);
        // When the list is empty, the RecyclerView is hidden so only the empty view shows;
        // otherwise it is made visible again only if it is not already visible.
        if (showEmpty) { // list为空时
            recyclerView.setVisibility(View.GONE);
        } else {
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getEmptyTextResId() { // 修改EmptyText
        return R.string.rank_data_empty_text;
    }

    @Override
    protected int getEmptyIconResId() { // 修改EmptyIcon
        return R.drawable.base_icon_empty_dynamic;
    }

    @Override
    public void onUserAvatarClick(long uid) {
        // Sends a click_guard_group analytics event with the uid, then opens that user's guard
        // group through the live jump service.
        Map<String, String> params = new HashMap<>(2);
        params.put("user", String.valueOf(uid));
        Analytics.getInstance()
                .createEventBuilderForPage(
                        getContext(),
                        "consume",
                        "click_guard_group")
                .setType("1")
                .setParams(params)
                .send();
        JumpServiceLocator.getInstance()
                .getLiveJumpService()
                .goToGuardGroup(getContext(), uid, 5, 6);
    }

    @Override
    protected ListPageView createView() {
        return this;
    }

    private void buildRulesPopup(List<String> rules) {
        // A previously shown popup is dismissed before its reference is replaced, otherwise it
        // would stay on screen with no way to close it.
        if (rulesPopup != null && rulesPopup.isShowing()) {
            rulesPopup.dismiss();
        }
        // Fades from 10% to full opacity over 256 ms.
        enterAnimation = new AlphaAnimation(0.1f, 1.0f);
        enterAnimation.setDuration(256L);
        rulesView =
                LayoutInflater.from(getActivity())
                        .inflate(R.layout.rank_dialog_guard_intimacy_rules, null);
        rulesContainer =
                (ViewGroup)
                        rulesView.findViewById(R.id.ll_guard_ranking_rules);
        // setOnClickListener, even with null, makes the container clickable, so taps on the rules
        // list are consumed there instead of reaching the dimmed space that dismisses the popup.
        rulesContainer.setOnClickListener(null);
        // Rows are numbered from 1: for rules ["a", "b"] the rows read 1 "a" and 2 "b". An empty
        // list leaves the container empty.
        for (int i = 0; i < rules.size(); i++) {
            final String data = rules.get(i);
            View v =
                    LayoutInflater.from(getActivity())
                            .inflate(
                                    R.layout.rank_item_guard_intimacy_rule, null);
            TextView tv1 =
                    (TextView) v.findViewById(R.id.iv_guard_rules_1);
            tv1.setText(String.valueOf(i + 1));
            TextView tv2 = (TextView) v.findViewById(R.id.tv_des);
            tv2.setText(data);
            rulesContainer.addView(v);
        }
        // Full-screen popup; only the rules list and the dimmed space inside rulesView give it its
        // visible shape.
        rulesPopup =
                new PopupWindow(rulesView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View space = rulesView.findViewById(R.id.dialog_guard_rules_space);
        // Dims the background of the space area to alpha 88 out of 255; tapping that area closes
        // the popup.
        space.getBackground().setAlpha(88);
        space.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rulesPopup.isShowing()) {
                            rulesPopup.dismiss();
                        }
                    }
                });
    }

    private void toggleRulesPopup() {
        // Returns without action until the first showRecentRanking has built the popup.
        if (rulesPopup == null) {
            return;
        }
        if (!rulesPopup.isShowing()) {
            // On API 24 and above, rulesView is padded at the top by the title bar's visible
            // height before being shown below it. For example, a 144 px visible rect gives 144 px
            // of top padding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect rectForLayout = new Rect();
                titleBar.getGlobalVisibleRect(rectForLayout);
                rulesView.setPadding(0, rectForLayout.height(), 0, 0);
                rulesPopup.showAsDropDown(titleBar);
            } else {
                rulesPopup.showAsDropDown(titleBar);
            }
            // Plays the fade-in on every open; a tap while the popup is open closes it instead.
            rulesContainer.startAnimation(enterAnimation);
        } else {
            rulesPopup.dismiss();
        }
    }

    /**
     * Binds FansGroupResp rows: rank, user, total intimacy and the first member's avatar, name and
     * guard badge. Taps are forwarded to the listener given in the constructor.
     */
    protected static class GuardGroupAdapter
            extends BaseRecyclerAdapter<FansGroupResp> {

        private static final int ITEM_LAYOUT =
                R.layout.rank_recyclerview_item_guard_group_ranking;
        private GuardGroupPodiumView.UserClickListener listener;
        private int sourceType; // 排行榜来源
        /**
         * Captured in createViewHolder and used during binding for toasts and dp conversion, so it
         * is set only after a view holder has been created.
         */
        private Context context;

        public GuardGroupAdapter(GuardGroupPodiumView.UserClickListener listener) {
            this.listener = listener;
        }

        public void setSourceType(int type) {
            this.sourceType = type;
        }

        @Override
        protected boolean isLoadMoreEnabled() {
            // Load-more is always enabled here; the fragment stops paging through
            // setHasMore(false).
            return true;
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(
                LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
            context = parent.getContext();
            return new GuardGroupViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(ITEM_LAYOUT, parent, false));
        }

        @Override
        protected void bindItemClick(
                RecyclerView.ViewHolder holder, final int adapterPosition, final int position) {
            // A position of -1 is skipped because it cannot index items.
            if (position == -1) {
                return;
            }
            if (holder instanceof GuardGroupViewHolder) {
                GuardGroupViewHolder realHolder = (GuardGroupViewHolder) holder;
                final FansGroupResp item = items.get(position);
                final DataLogin user = item.getUserResp();
                if (user != null) {
                    realHolder.nameText.setText(user.getNickname());
                    // Tracking params for the avatar: user id and rankType "1", plus scene "0"
                    // only when the source type is 2.
                    HashMap<String, String> params = new HashMap<>(4);
                    params.put("user", String.valueOf(user.getId()));
                    params.put(
                            "rankType",
                            "1");
                    if (sourceType == 2) {
                        params.put("scene", "0");
                    }

                    realHolder.avatarView.setData(user, true, params);
                    realHolder.itemView.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onUserAvatarClick(user.getUid());
                                    }
                                }
                            });
                    realHolder.nameText.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onUserNameClick(user.getUid());
                                    }
                                }
                            });
                } else {
                    // With no user, the name and both click listeners are cleared so a recycled
                    // row does not keep the previous user's handlers.
                    realHolder.nameText.setText("");
                    realHolder.itemView.setOnClickListener(null);
                    realHolder.nameText.setOnClickListener(null);
                }

                realHolder.rankText.setText(String.valueOf(item.getRanking()));
                // The total intimacy is formatted by NumberFormatUtil, and its unit depends on
                // AppConfig.isUnitThousand.
                String intimacy =
                        NumberFormatUtil.formatNumber(item.getTotalIntimacy(), AppConfig.isUnitThousand());
                realHolder.intimacyText.setText(intimacy);
                // Called even when user is null.
                realHolder.identificationLayout.bindLoginSimple(user);

                // Only the first member of memberList is shown; the member section is hidden when
                // the list is null or empty.
                if (item.getMemberList() != null && item.getMemberList().size() > 0) {
                    realHolder.memberView.setVisibility(View.VISIBLE);
                    final DataLogin login = item.getMemberList().get(0);
                    boolean isStealthState = login.isStealthState();
                    // A stealth member's avatar gets no tracking params, shows the invisible-entry
                    // toast when tapped, and has no inner border. Other members get params and a 3
                    // dp inner border.
                    if (isStealthState) {
                        realHolder.headerAvatar.setData(login, false);
                        realHolder.headerAvatar.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ToastUtils.show4(context.getString(R.string.invisible_enter_tip));
                                    }
                                });
                        realHolder.headerAvatar.setInnerBorderWidth(0);
                    } else {
                        HashMap<String, String> params = new HashMap<>(4);
                        params.put("user", String.valueOf(login.getId()));
                        params.put("rankType", "1");
                        if (sourceType == 2) {
                            params.put("scene", "0");
                        }

                        realHolder.headerAvatar.setData(login, true, params);
                        realHolder.headerAvatar.setInnerBorderWidth(
                                DensityUtils.dip2px(context, 3));
                    }

                    realHolder.nicknameText.setText(login.getNickname());
                    realHolder.nicknameText.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The stealth state is read again at tap time, not taken from
                                    // the value checked at bind time.
                                    if (login.isStealthState()) {
                                        ToastUtils.show4(context.getString(R.string.invisible_enter_tip));
                                    } else {
                                        if (listener != null) {
                                            listener.onUserNameClick(login.getUid());
                                        }
                                    }
                                }
                            });
                    DataFansGroupLevelInfoResp level = login.getFansGroupLevelInfoResp();
                    // When the member has no level info, the badge is not updated in this bind.
                    if (level != null) {
                        realHolder.guardGroupView.setData(
                                level.getLevel(),
                                item.getName(),
                                false,
                                false,
                                level.isWeeklyDone(),
                                level.isFanLoveUpgrade());
                    }
                } else {
                    realHolder.memberView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * The member views are looked up inside memberView, so the row layout must nest them under
     * ll_member.
     */
    private static class GuardGroupViewHolder extends RecyclerView.ViewHolder {

        AvatarImageView avatarView; // 用户头像
        TextView nameText; // 用户名称
        TextView rankText; // 用户排名
        TextView intimacyText; // 亲密度
        com.solrino.sharedbox.guard.view.GuardGroupView guardGroupView; // 守护团徽章
        AvatarImageView headerAvatar; // 守护头像
        TextView nicknameText; // 守护昵称
        UserIdentificationInfoLayout identificationLayout;
        View memberView;

        public GuardGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView =
                    (AvatarImageView) itemView.findViewById(R.id.iv_avatar);
            rankText = itemView.findViewById(R.id.tv_rank_num);
            nameText = itemView.findViewById(R.id.tv_name);
            intimacyText = itemView.findViewById(R.id.tv_num);
            identificationLayout =
                    itemView.findViewById(R.id.user_identification_info_layout);
            memberView = itemView.findViewById(R.id.ll_member);
            guardGroupView =
                    memberView.findViewById(R.id.guard_group_view);
            nicknameText = memberView.findViewById(R.id.tv_nickname);
            headerAvatar = memberView.findViewById(R.id.iv_header);
        }
    }
}
