/*
 * A bottom-sheet dialog that hosts the gift ranking list and shows its title, rules link and
 * refresh control. createContentView sizes the root to getDialogHeight, adds a
 * GiftRankMainFragment with the dialog's own arguments, wires both buttons and then calls
 * onContentViewCreated for subclasses. The presenter pushes data through showRankInfo. That call
 * stores the rank and reveals the rules button, whose click later reads the stored rule URL. A
 * refresh asks the child fragment to reload and spins the button, and the running animation blocks
 * repeated refreshes until it ends.
 */
package com.solrino.gift.rank;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.base.utils.RouterUtils;
import com.solrino.gift.bean.data.DataGiftRank;
import com.solrino.gift.page.aciton.BaseMVPLandBottomSheetDialog;
import com.solrino.giftmodule.R;
import com.solrino.library.view.SafeClickListener;
import com.solrino.base.log.Logger;

public class GiftRankDialog extends BaseMVPLandBottomSheetDialog
        implements GiftRankUI, GiftRankHost {

    /**
     * The spin length in milliseconds. It is also the minimum gap between refreshes, since a
     * refresh is refused while the animator runs.
     */
    public static final int ANIM_DURATION = 2000;
    protected ImageButton rulesButton;
    protected ImageButton refreshButton;
    private TextView titleView;
    /**
     * Set only by showRankInfo; until then the rules button logs a warning and does nothing.
     */
    private DataGiftRank rankData;
    private GiftRankMainFragment contentFragment;
    private ObjectAnimator refreshAnimator;

    @Override
    protected BasePresenter initPresenter() {
        // Routed through createPresenter so subclasses can supply their own presenter.
        return createPresenter();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gift_rank, container, false);
        setDialogLayout(view);
        initContentFragment();
        titleView = view.findViewById(R.id.title_tv);
        rulesButton = view.findViewById(R.id.ibn_rules);
        rulesButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (rankData == null) {
                    Logger.warn("rules info is null");
                    return;
                }
                if (getContext() == null) {
                    Logger.warn("context is null");
                    return;
                }
                String ruleUrl = rankData.getRuleUrl();
                if (TextUtils.isEmpty(ruleUrl)) {
                    Logger.warn("ruleUrl is empty");
                    return;
                }
                RouterUtils.openUrl(getContext(), ruleUrl);
            }
        });
        refreshButton = view.findViewById(R.id.ibn_refresh);
        refreshButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                refreshContent();
            }
        });
        onContentViewCreated(view);
        return view;
    }

    protected GiftRankPresenter createPresenter() {
        return new GiftRankPresenter();
    }

    private void setDialogLayout(View view) {
        // The height comes from the base dialog's getDialogHeight, and the width fills the parent.
        view.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDialogHeight()));
    }

    private void initContentFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        contentFragment = new GiftRankMainFragment();
        // The fragment gets the dialog's own arguments, so whatever the caller passed to the
        // dialog also reaches the list.
        contentFragment.setArguments(getArguments());
        transaction.add(R.id.container_gift_list, contentFragment);
        // Allowing state loss avoids an IllegalStateException if the host has already saved its
        // state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showRankInfo(DataGiftRank info) {
        if (info == null) {
            Logger.warn("data is null");
            return;
        }
        rankData = info;
        if (titleView != null) {
            titleView.setText(info.getTitle());
        }
        String ruleUrl = info.getRuleUrl();
        // An empty rule URL leaves the rules button untouched rather than hiding it.
        if (!TextUtils.isEmpty(ruleUrl)) {
            if (rulesButton != null) {
                rulesButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void dismissDialog() {
        dismissAllowingStateLoss();
        // When this dialog is nested inside another GiftRankDialog, dismissing closes both.
        if (getParentFragment() instanceof GiftRankDialog) {
            ((GiftRankDialog) getParentFragment()).dismissAllowingStateLoss();
        }
    }

    private void refreshContent() {
        if (refreshAnimator != null && refreshAnimator.isRunning()) {
            Logger.warn("refreshing... please wait");
            return;
        }
        if (contentFragment == null) {
            Logger.warn("mContentFragment is null");
            return;
        }
        // The reload is requested before the animation starts, and the isRunning guard above stops
        // a second reload while the spin is under way.
        contentFragment.refreshData();
        startRefreshAnim();
    }

    @Override
    public void startRefreshAnim() {
        if (refreshAnimator != null && refreshAnimator.isRunning()) {
            Logger.warn("it has be running.");
            return;
        }
        if (refreshAnimator == null) {
            // The animator is created once and reused. Each start rotates the button from 0 to 720
            // degrees, two full turns, on an ease-style cubic curve.
            refreshAnimator = ObjectAnimator.ofFloat(refreshButton, "rotation",
                    0f, 720f);
            refreshAnimator.setDuration(ANIM_DURATION);
            refreshAnimator.setRepeatCount(0);
            refreshAnimator.setInterpolator((new PathInterpolator(0.25f, 0.1f, 0.25f, 1f)));
        }
        refreshAnimator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animator targets refreshButton, so it is stopped and dropped to avoid holding the
        // view after destruction.
        if (refreshAnimator != null) {
            refreshAnimator.cancel();
            refreshAnimator.end();
            refreshAnimator = null;
        }
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    protected void onContentViewCreated(View rootView) {}
}
