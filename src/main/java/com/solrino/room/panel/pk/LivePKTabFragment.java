/*
 * Hosts a PK panel tab that shows gift rankings, PK history or PK detail, chosen by the tab index
 * in the arguments. onCreateViewExecute reads the arguments, finds the views, builds the child
 * fragments and adds them in one transaction. It adds one fragment in single-uid mode, and
 * otherwise an own-side and an other-side fragment of which only the selected one is visible. The
 * anchor selector switches sides by hide/show, moves the container's scroll target and rebinds the
 * anchor card, which is inflated lazily from a ViewStub. Child fragments report clicks and login
 * data back here, and results leave through the user card and panel listeners.
 */
package com.solrino.room.panel.pk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.FragmentPresenter;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.network.data.DataLivePKDialogParam;
import com.solrino.room.pk.part.view.PKAnchorSelectLayout;
import com.solrino.room.utils.LiveRoomTracker;
import com.solrino.sharedbox.ext.ViewUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.io.Serializable;

import ui.click.DebouncedClickListener;

/**
 * 包含本场-往期、礼物异同榜单、PK 时信息。
 */
public class LivePKTabFragment extends BaseMVPFragment<FragmentPresenter>
        implements PKAnchorSelectLayout.AnchorSelectListener,
        LivePKGiftRankFragment.GiftUserClickListener,
        LivePKMyGiftRankFragment.SupportClickListener,
        GiftRankCallback, AnchorLoginView {
    private static final String KEY_ARG_PAGE_DATA = "key_arg_page_data";
    private static final String TAB_INDEX = "tab_index";

    /**
     * Selected side: true for the own (sponsor) side and false for the other side. It starts from
     * the PK param and changes on each anchor selection.
     */
    private boolean isHost;
    /**
     * Stub for the anchor card; it is set to null once inflated, since a ViewStub can be inflated
     * only once.
     */
    private ViewStub topUserStub;
    private ScrollFrameLayout fragmentContainer;
    private View topUserView;
    private AvatarImageView anchorAvatarView;
    private TextView anchorNameView;
    private PKAnchorSelectLayout anchorSelectLayout;
    /**
     * currentFragment is the visible child; singleFragment is used in single-uid mode, and the two
     * side fragments are used otherwise.
     */
    private BaseFragment currentFragment, ourSideFragment, otherSideFragment, singleFragment;
    private PKUserCardListener userCardListener;
    private PanelListener panelListener;

    /**
     * Latest login data reported for each side, kept so the card can be rebound when the user
     * switches sides.
     */
    private DataLogin ownLogin;
    private DataLogin otherLogin;
    /**
     * Selects the tab content: 1 builds gift rank fragments, 2 builds history fragments, and any
     * other value builds detail fragments.
     */
    private int tabIndex;

    /**
     * Becomes true once initData has read the arguments during view creation.
     */
    private boolean dataInitialized = false;
    private DataLivePKDialogParam pkParam;

    public interface PanelListener {
        void onSupportClickedListener();

        /**
         * 关闭面板
         */
        void dismissPanel();
    }

    /**
     * Packs the tab index and PK param into the arguments; initData reads them back when the view
     * is created, so the values survive fragment recreation.
     */
    public static LivePKTabFragment newInstance(int index, DataLivePKDialogParam param) {
        LivePKTabFragment fragment = new LivePKTabFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ARG_PAGE_DATA, param);
        args.putInt(TAB_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds every built child to the container in one transaction. In two-side mode both sides are
     * added and the unselected one is hidden, so later switches only toggle visibility instead of
     * re-creating fragments.
     */
    private void showCurrentFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (isSingleUidMode()) {
            transaction.add(R.id.fragment_container, singleFragment);
            currentFragment = singleFragment;
        } else {
            if (isHost) {
                transaction.add(R.id.fragment_container, ourSideFragment);
                transaction.add(R.id.fragment_container, otherSideFragment);
                transaction.hide(otherSideFragment);
                currentFragment = ourSideFragment;
            } else {
                transaction.add(R.id.fragment_container, otherSideFragment);
                transaction.add(R.id.fragment_container, ourSideFragment);
                transaction.hide(ourSideFragment);
                currentFragment = otherSideFragment;
            }
        }
        transaction.commit();
    }

    /**
     * 设置显示用户卡片的监听。
     */
    public void setShowUserCardClickListener(PKUserCardListener userCardListener) {
        // Must be set before the view is created to reach the children: the setup methods copy
        // this listener into each child fragment, while later changes only affect clicks handled
        // here.
        this.userCardListener = userCardListener;
    }

    /**
     * A stealth user only produces a toast. Otherwise the card opens and the click is tracked,
     * both only when a user card listener is set.
     */
    @Override
    public void onGiftUserClick(long uid,
                                String nickName,
                                boolean isStealthState,
                                boolean isCurrentUser) {
        if (isStealthState) {
            ToastUtils.postResource(R.string.invisible_enter_tip);
        } else {
            if (this.userCardListener != null) {
                this.userCardListener.onShowUserCardClick(uid, nickName);
                LiveRoomTracker.trackMvpShow(getContext(), isHost,
                        isCurrentUser, "1",
                        "pkallPanel_consumeList_click");
            }
        }
    }

    /**
     * Ignored in single-uid mode, where no side fragments exist. requireView throws if the chosen
     * fragment has no view yet. The scroll target moves to the newly shown list so the container
     * reports it to the bottom sheet's scrolling-child search.
     */
    @Override
    public void onAnchorSelected(boolean isHost) {
        if (isSingleUidMode()) {
            return;
        }
        this.isHost = isHost;
        BaseFragment next = isHost ? this.ourSideFragment : this.otherSideFragment;
        this.fragmentContainer.setScrollTarget(next.requireView());
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.hide(this.currentFragment).show(next);
        this.currentFragment = next;
        transaction.commit();
        LiveRoomTracker.trackPkPanelShow(getContext(), this.tabIndex,
                getPkStatus(), this.isHost, getSponsorUid());
        // Shows the card for the chosen side's cached login, or hides it when none has arrived.
        bindAnchorCard(isHost ? ownLogin : otherLogin);
    }

    /**
     * Always caches the data, but binds the card only while the card is not inflated yet, and only
     * for the currently selected side. Once the card has been inflated, new data shows up on the
     * next side switch.
     */
    @Override
    public void onAnchorLoginChanged(boolean isOwn, @Nullable DataLogin data) {
        if (isOwn) {
            ownLogin = data;
        } else {
            otherLogin = data;
        }
        if (topUserView != null) {
            return;
        }
        if (isHost && ownLogin != null) {
            bindAnchorCard(ownLogin);
            return;
        }
        if (!isHost && otherLogin != null) {
            bindAnchorCard(otherLogin);
        }
    }

    @Override
    public void dismissPanel() {
        if (panelListener != null) {
            panelListener.dismissPanel();
        }
    }

    /**
     * Dismisses the panel before notifying the panel listener of the support click.
     */
    @Override
    public void onSupportClicked() {
        dismissPanel();
        if (panelListener != null) {
            panelListener.onSupportClickedListener();
        }
    }

    /**
     * Each of these getters returns 0 when no PK param was passed.
     */
    private long getOpponentUid() {
        return pkParam != null ? pkParam.getOpponentUid() : 0;
    }

    private long getSponsorUid() {
        return pkParam != null ? pkParam.getSponsorUid() : 0;
    }

    private long getShowUid() {
        return pkParam != null ? pkParam.getShowUid() : 0;
    }

    private int getPkStatus() {
        return pkParam != null ? pkParam.getPkStatus() : 0;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // Order matters: initData sets isHost before initView uses it for the selector, and
        // setupTabs needs the views found by initView.
        View inflate = inflater.inflate(R.layout.live_pk_tab, container, false);
        initData();
        initView(inflate);
        setupTabs();
        return inflate;
    }

    private void initData() {
        if (getArguments() != null) {
            // Any value that is not a DataLivePKDialogParam is ignored, which leaves pkParam null
            // and isHost false.
            Serializable pkParam = getArguments().getSerializable(KEY_ARG_PAGE_DATA);
            if (pkParam instanceof DataLivePKDialogParam) {
                this.pkParam = (DataLivePKDialogParam) pkParam;
            }
            this.tabIndex = getArguments().getInt(TAB_INDEX);
        }
        if (this.pkParam != null) {
            this.isHost = this.pkParam.isHost();
        }
        dataInitialized = true;
    }

    /**
     * Single-uid mode needs a PK param whose show-single-uid flag is set; without a param the tab
     * uses two sides.
     */
    private boolean isSingleUidMode() {
        return this.pkParam != null && this.pkParam.isShowSingleUid();
    }

    public boolean isHostSide() {
        return isHost;
    }

    private void initView(View rootView) {
        anchorSelectLayout = rootView.findViewById(R.id.pk_anchor_select);
        fragmentContainer = rootView.findViewById(R.id.fragment_container);
        topUserStub = rootView.findViewById(R.id.vsb_top_user);
        // The initial selector state mirrors the side taken from the PK param.
        anchorSelectLayout.setSelectAnchor(isHost);
        anchorSelectLayout.setListener(this);
    }

    /**
     * This fragment serves as the child's rank callback, support click listener, item click
     * listener and rank listener, so all of the child's events return here.
     */
    @NonNull
    private LivePKMyGiftRankFragment createMyGiftRankFragment(long pkId, long showUid) {
        LivePKMyGiftRankFragment result = new LivePKMyGiftRankFragment(pkId, showUid);
        result.setGiftRankCallback(this);
        result.setSupportClickListener(this);
        result.setOnItemClickListener(this);
        result.setGiftRankListener(this);
        return result;
    }

    @NonNull
    private LivePKGiftRankFragment createGiftRankFragment(long pkId, long showUid) {
        LivePKGiftRankFragment result = new LivePKGiftRankFragment(pkId, showUid);
        result.setDialogListener(this);
        result.setOnItemClickListener(this);
        result.setLoginStateListener(this);
        return result;
    }

    /**
     * The user card listener is copied at creation, so it must already be set.
     */
    @NonNull
    private LivePKHistoryFragment createHistoryFragment(long showUid, boolean isHost) {
        LivePKHistoryFragment result = LivePKHistoryFragment.newInstance(showUid, isHost);
        result.setUserCardListener(userCardListener);
        result.setStateListener(this);
        return result;
    }

    private void setupTabs() {
        long pkId = this.pkParam != null ? this.pkParam.getPkId() : 0;
        long sponsorUid = getSponsorUid();
        long opponentUid = getOpponentUid();
        // The selector is hidden in single-uid mode; setupHistoryTabs may override this visibility
        // afterwards.
        ViewUtils.setVisibleOrHidden(anchorSelectLayout, !isSingleUidMode());
        if (tabIndex == 1) {
            setupGiftRankTabs(pkId, sponsorUid, opponentUid);
        } else if (tabIndex == 2) {
            setupHistoryTabs(sponsorUid, opponentUid);
        } else {
            setupDetailTabs(pkId, sponsorUid, opponentUid);
        }
        showCurrentFragment();
    }

    /**
     * In single-uid mode the host side gets the own-gift-rank fragment and the other side gets the
     * plain gift rank, both keyed by the show uid. Otherwise the own side is keyed by the sponsor
     * uid and the other side by the opponent uid.
     */
    private void setupGiftRankTabs(long pkId, long sponsorUid, long opponentUid) {
        if (isSingleUidMode()) {
            long showUid = getShowUid();
            if (isHostSide()) {
                singleFragment = createMyGiftRankFragment(pkId, showUid);
            } else {
                singleFragment = createGiftRankFragment(pkId, showUid);
            }
        } else {
            this.ourSideFragment = createMyGiftRankFragment(pkId, sponsorUid);
            otherSideFragment = createGiftRankFragment(pkId, opponentUid);
            anchorSelectLayout.setButtonText(getString(R.string.live_pk_my_gift_rank),
                    getString(R.string.live_pk_opponent_gift_rank));
        }
    }

    /**
     * Both side fragments get the sponsor uid as anchor id, while their data uids differ: sponsor
     * for the own side, opponent for the other. The pattern defaults to 0 without a PK param.
     */
    private void setupDetailTabs(long pkId, long sponsorUid, long opponentUid) {
        int pattern = this.pkParam != null
                ? this.pkParam.getPattern() : 0;
        if (isSingleUidMode()) {
            LivePKDetailTabFragment detailFragment =
                    LivePKDetailTabFragment.newInstance(getShowUid(), pkId, isHostSide(), pattern);
            detailFragment.setAnchorId(sponsorUid);
            detailFragment.setMidLineVisible(true);
            detailFragment.setShowUserCardClickListener(userCardListener);
            singleFragment = detailFragment;
        } else {
            this.ourSideFragment = LivePKDetailTabFragment.newInstance(sponsorUid,
                    pkId, true, pattern);
            this.otherSideFragment = LivePKDetailTabFragment.newInstance(opponentUid,
                    pkId, false, pattern);
            ((LivePKDetailTabFragment) this.ourSideFragment)
                    .setShowUserCardClickListener(userCardListener);
            ((LivePKDetailTabFragment) this.otherSideFragment)
                    .setShowUserCardClickListener(userCardListener);

            ((LivePKDetailTabFragment) this.ourSideFragment)
                    .setAnchorId(sponsorUid);
            ((LivePKDetailTabFragment) this.otherSideFragment)
                    .setAnchorId(sponsorUid);

            anchorSelectLayout.setButtonText(getString(R.string.our_side_anchor),
                    getString(R.string.other_side_anchor));
            ViewUtils.hide(topUserView);
        }
    }

    private void setupHistoryTabs(long sponsorUid, long opponentUid) {
        int pkSource = this.pkParam != null ? pkParam.getSource() : 0;
        if (isSingleUidMode()) {
            singleFragment = createHistoryFragment(getShowUid(), isHostSide());
        } else {
            this.ourSideFragment = createHistoryFragment(sponsorUid, true);
            otherSideFragment = createHistoryFragment(opponentUid, false);

            // Keeps the selector visible when the PK status is 3 or the source is anything but 1,
            // and hides it otherwise, overriding the visibility set in setupTabs.
            if (getPkStatus() == 3 || pkSource != 1) {
                this.anchorSelectLayout.setVisibility(View.VISIBLE);
            } else {
                this.anchorSelectLayout.setVisibility(View.GONE);
            }

            anchorSelectLayout.setButtonText(getString(R.string.our_side_anchor),
                    getString(R.string.other_side_anchor));
        }
    }

    /**
     * Inflates the card at most once; the guard on both fields makes repeated calls no-ops.
     */
    private void inflateTopUser() {
        if (topUserView == null && topUserStub != null) {
            topUserView = topUserStub.inflate();
            topUserStub = null;
            bindTopUserViews();
        }
    }

    private void bindTopUserViews() {
        if (topUserView == null) {
            return;
        }
        anchorAvatarView = topUserView.findViewById(R.id.iv_anchor);
        anchorNameView = topUserView.findViewById(R.id.anchor_name);

        anchorNameView.setOnClickListener(anchorClickListener);
        anchorAvatarView.setOnClickListener(anchorClickListener);

        if (fragmentContainer == null) {
            return;
        }
        // Re-anchors the container's top to the bottom of the card so the list sits below it. This
        // only applies when the container is laid out in a ConstraintLayout.
        ViewGroup.LayoutParams containerLayoutParams = this.fragmentContainer.getLayoutParams();
        if (containerLayoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams containerParams = (ConstraintLayout.LayoutParams) containerLayoutParams;
            containerParams.topToBottom = topUserView.getId();
            fragmentContainer.setLayoutParams(containerParams);
        }
    }

    /**
     * Reads the login stored in the avatar tag by bindAnchorCard, and does nothing before a card
     * is bound. Unlike onGiftUserClick, the current user's own stealth state does not block the
     * card.
     */
    private void showUserCard() {
        Object tag = anchorAvatarView != null
                ? anchorAvatarView.getTag(R.id.iv_anchor) : null;
        if (!(tag instanceof DataLogin)) {
            return;
        }
        DataLogin data = (DataLogin) tag;
        if (data.isStealthState() && !data.isCurrentUser()) {
            showToast(R.string.invisible_enter_tip);
        } else if (userCardListener != null) {
            userCardListener.onShowUserCardClick(data.getUid(), data.getNickname());
        }
    }

    /**
     * Null data hides the card without inflating it. Non-null data inflates the card on first use,
     * then stores the data in the avatar tag for showUserCard.
     */
    private void bindAnchorCard(@Nullable DataLogin data) {
        if (data == null) {
            ViewUtils.hide(topUserView);
            return;
        }
        inflateTopUser();
        anchorAvatarView.setData(data);
        anchorAvatarView.setTag(R.id.iv_anchor, data);
        anchorNameView.setText(data.getNickname());
        ViewUtils.show(topUserView);
    }

    /**
     * One debounced listener is shared by the avatar and the name, so both open the same card.
     */
    private final DebouncedClickListener anchorClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            showUserCard();
        }
    };

    public void setPanelListener(PanelListener panelListener) {
        this.panelListener = panelListener;
    }

    @Override
    protected FragmentPresenter createPresenter() {
        return new FragmentPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Callers can use this to tell whether side state such as isHostSide reflects the PK param
     * yet.
     */
    public boolean isDataInitialized() {
        return dataInitialized;
    }
}
