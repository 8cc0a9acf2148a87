/*
 * Shows a ShutUpAndAddBlackContainFragment for one room in a bottom-sheet dialog and passes the
 * fragment's user-card clicks on to a listener from the caller. show() packs the room id, from
 * type 1 and the manager flag into the arguments. When the view is created, initData loads them
 * into ShutUpPanelPresenter and reads them back to build the fragment. The dialog registers itself
 * as the fragment's click listener and forwards each click to the caller's listener, which it
 * drops in onDestroy. The listener is held only in a field, so a dialog the system recreates
 * forwards nothing until setShowUserCardClickListener is called again.
 */
package com.solrino.collect.forbid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.R;
import com.solrino.collect.forbid.list.ShutUpAndAddBlackContainFragment;
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog;

import hj.UserCardClickListener;

public class ShutUpAndAddBlackPanelDialog extends BaseMVPLandBottomSheetDialog<ShutUpPanelPresenter>
        implements ShutUpPanelView, UserCardClickListener {

    public static final String TAG = "ShutUpAndAddBlackPanelDialog";

    /**
     * The caller's listener; it is null until set and after onDestroy, and while it is null,
     * clicks are dropped.
     */
    private UserCardClickListener userCardClickListener;


    /**
     * Loads the arguments into the presenter before reading them, so the getters return the values
     * show() stored rather than 0, 0 and false.
     */
    private void initData() {
        ShutUpPanelPresenter presenter = getPresenter();
        presenter.initArguments(getArguments());
        FragmentManager manager = getChildFragmentManager();
        // After recreation the child fragment manager already holds the list fragment, so it is
        // only wired back to this dialog instead of a second one being added on top.
        Fragment restored = manager.findFragmentById(R.id.fl_container);
        if (restored instanceof ShutUpAndAddBlackContainFragment) {
            ((ShutUpAndAddBlackContainFragment) restored).setShowUserCardClickListener(this);
            return;
        }
        ShutUpAndAddBlackContainFragment fragment =
                ShutUpAndAddBlackContainFragment.newInstanceWithRoom(
                        presenter.getRoomId(),
                        presenter.getFromType(), presenter.isManager());
        fragment.setShowUserCardClickListener(this);
        manager.beginTransaction()
                .add(R.id.fl_container, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * A null manager does nothing. Any dialog already under TAG is removed in the same
     * transaction, so each call leaves one dialog attached under TAG.
     */
    public static void show(FragmentManager fragmentManager,
                            long roomId,
                            boolean isManager,
                            UserCardClickListener userCardClickListener) {
        if (fragmentManager == null) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag = TAG;
        Fragment prev = fragmentManager.findFragmentByTag(tag);
        if (prev != null) {
            transaction.remove(prev);
        }

        ShutUpAndAddBlackPanelDialog requestDialog = new ShutUpAndAddBlackPanelDialog();
        requestDialog.setShowUserCardClickListener(userCardClickListener);
        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_ROOM_ID", roomId);
        // The from type is fixed at 1 here, while BlackListActivity builds its fragment with 2.
        bundle.putInt("BUNDLE_FROM_TYPE",
                1);
        bundle.putBoolean("BUNDLE_IS_MANAGER", isManager);
        requestDialog.setArguments(bundle);
        transaction.add(requestDialog, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The content height is fixed to getMaxHeight, whatever the list holds.
        contentView.setLayoutParams(new FrameLayout
                .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getMaxHeight()));
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collect_shut_up_add_block_dialog_layout, container, false);
        // initData runs here, after inflation, so the fl_container its child transaction targets
        // is part of this dialog's view.
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener means the destroyed dialog no longer holds a reference to the
        // caller.
        userCardClickListener = null;
    }

    @Override
    public void onShowUserCardClick(long uid, String nikeName) {
        if (userCardClickListener != null) {
            userCardClickListener.onShowUserCardClick(uid, nikeName);
        }
    }

    @Override
    public void onShowVisitorUserCardClick(long uid, String nikeName, String visitorTag) {
        if (userCardClickListener != null) {
            userCardClickListener.onShowVisitorUserCardClick(uid, nikeName, visitorTag);
        }
    }

    @Override
    protected ShutUpPanelPresenter createPresenter() {
        return new ShutUpPanelPresenter();
    }

    public void setShowUserCardClickListener(UserCardClickListener userCardClickListener) {
        this.userCardClickListener = userCardClickListener;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }
}
