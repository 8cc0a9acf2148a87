/*
 * Shows the muted-user and blacklist lists in a landscape bottom sheet and passes user-card clicks
 * from those lists to a listener the caller supplies. The static show method builds the arguments
 * (room id, a fixed fromType of 1 and the manager flag), removes any instance already under the
 * tag and commits the new one. When the view is created, the presenter parses those arguments, and
 * the container fragment is then added to fl_container. If the child manager already holds that
 * fragment after a restore, it is not added again; only this dialog is set again as its panel
 * listener.
 */
package com.solrino.room.forbid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.gift.page.aciton.BaseMVPLandBottomSheetDialog;
import com.solrino.room.R;
import com.solrino.room.forbid.list.ShutUpAndAddBlackContainFragment;
import com.solrino.room.panel.anchor.AnchorPanelListener;

/**
 * 禁言及黑名单列表
 */
public class ShutUpAndAddBlackPanelDialog extends BaseMVPLandBottomSheetDialog implements ShutUpBlackPanelView,AnchorPanelListener {

    /**
     * show uses this tag to find and remove a previous instance before adding a new one, so one
     * panel at most is attached under it.
     */
    public static final String TAG = ShutUpAndAddBlackPanelDialog.class.getSimpleName();
    /**
     * Set only through setAnchorListener; both click callbacks forward to it only while it is
     * non-null.
     */
    private AnchorPanelListener anchorListener;

    @Override
    protected BasePresenter createPresenter() {
        return createShutUpPresenter();
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    /**
     * showContainerFragment casts getPresenter() to ShutUpAddBlackPresenter, so an override must
     * return that type or a subclass.
     */
    protected ShutUpAddBlackPresenter createShutUpPresenter() {
        return new ShutUpAddBlackPresenter();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.live_shut_up_add_block_dialog_layout, container, false);
        // The container fragment is added while the view is being built so it targets fl_container
        // in this layout; the commit runs asynchronously, so the child attaches after rootView is
        // returned.
        showContainerFragment();
        return rootView;
    }

    //显示内容容器
    private void showContainerFragment() {

        ((ShutUpAddBlackPresenter) getPresenter()).initArguments(getArguments());

        final FragmentManager childFragmentManager = getChildFragmentManager();
        // A restored child already sits in fl_container, and adding another would stack a second
        // copy on top of it.
        Fragment restored = childFragmentManager.findFragmentById(R.id.fl_container);
        if (restored instanceof ShutUpAndAddBlackContainFragment) {
            ((ShutUpAndAddBlackContainFragment) restored).setAnchorPanel(this);
            return;
        }
        // Room id, fromType and manager flag are read back from the presenter, so initArguments
        // above must run first.
        final ShutUpAndAddBlackContainFragment shutUpAndAddBlackContainFragment = ShutUpAndAddBlackContainFragment.newInstance(((ShutUpAddBlackPresenter) getPresenter()).getRoomId(), ((ShutUpAddBlackPresenter) getPresenter()).getFromType(), ((ShutUpAddBlackPresenter) getPresenter()).isManager());
        shutUpAndAddBlackContainFragment.setAnchorPanel(this);
        // commitAllowingStateLoss lets the add go through even after state has been saved, in
        // which case the child is not part of the saved state.
        childFragmentManager.beginTransaction().add(R.id.fl_container, shutUpAndAddBlackContainFragment).commitAllowingStateLoss();

    }


    /**
     * A null manager does nothing. Removing the previous instance and adding the new one happen in
     * the same transaction.
     */
    public static void show(FragmentManager fragmentManager, long roomId,boolean isManager,AnchorPanelListener anchorPanelListener) {
        if (null == fragmentManager) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        if (null != prev) {
            transaction.remove(prev);
        }
        ShutUpAndAddBlackPanelDialog dialogFragment = new ShutUpAndAddBlackPanelDialog();
        // The listener is kept in an instance field, not in the bundle.
        dialogFragment.setAnchorListener(anchorPanelListener);
        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_ROOM_ID", roomId);
        // fromType 1 is the value the list fragment checks when it sends avatar clicks to the
        // anchor listener rather than opening the account page.
        bundle.putInt("BUNDLE_FROM_TYPE", 1);
        bundle.putBoolean("BUNDLE_IS_MANAGER",isManager);
        dialogFragment.setArguments(bundle);
        transaction.add(dialogFragment, TAG);
        transaction.commitAllowingStateLoss();
    }

    public void setAnchorListener(AnchorPanelListener listener){
        this.anchorListener=listener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference means a click that arrives after destruction is not forwarded.
        anchorListener = null;
    }

    @Override
    public void onShowUserCardClick(long uid,String nickname) {
        if(anchorListener != null){
            anchorListener.onShowUserCardClick(uid,nickname);
        }
    }

    @Override
    public void onShowVisitorUserCardClick(long uid,String nickname,String background) {
        if(anchorListener != null){
            anchorListener.onShowVisitorUserCardClick(uid,nickname,background);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getPanelHeight() is applied to contentView here, after the view exists, so the sheet
        // fills the width at that fixed height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getPanelHeight());
        contentView.setLayoutParams(params);
    }
}
