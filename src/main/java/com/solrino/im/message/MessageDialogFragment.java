/*
 * Shows the current user's chat sessions inside a dialog by hosting a session list child fragment
 * in its container. The child is created with Bundle flags when the view is built. The fragment
 * registers on the event bus in onCreate and unregisters in onDestroy. Between those calls, the
 * list is refreshed on every resume and on each SessionRefreshEvent delivered on the main thread.
 */
package com.solrino.im.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import event.SessionRefreshEvent;
import app.eventbus.EventBusHelper;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPLandDialogFragment;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.im.R;
import com.solrino.im.session.list.BaseSessionListFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageDialogFragment extends BaseMVPLandDialogFragment<MessageDialogPresenter> {

    /**
     * 高度的限制比例
     */
    private static final float HEIGHT_RATIO = 0.8f;
    /**
     * Null until onCreateViewExecute runs initSessionList, which is why both refresh paths check
     * it first.
     */
    private BaseSessionListFragment sessionListFragment;

    /**
     * The Bundle keys configure the child list for this in-room dialog; replace swaps out any list
     * already in fl_container, and commitAllowingStateLoss avoids the exception a plain commit
     * would throw after state has been saved.
     */
    private void initSessionList() {
        Bundle bundle = new Bundle();
        bundle.putString("emptyText", getString(R.string.im_personal_msg_empty_text));
        bundle.putBoolean("isFilterExtraSession", true);
        bundle.putBoolean("isFilterTalkerMatchSession", true);
        bundle.putBoolean("isJumpDialogPage", true);
        bundle.putBoolean("isInLivingRoom", true);
        FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        sessionListFragment = new BaseSessionListFragment();
        sessionListFragment.setArguments(bundle);
        trans.replace(R.id.fl_container, sessionListFragment);
        trans.commitAllowingStateLoss();
    }

    @Override
    public int getHeight3() {
        // Passes the 0.8 ratio and a 493 dp base height, converted to pixels for the current
        // display, to DialogSizeUtils.
        return DialogSizeUtils.getScaledSize(getContext(), HEIGHT_RATIO, DensityUtils.dip2px(getContext(), 493.0F));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
        // Registering here pairs with unregister in onDestroy, so events can arrive while no view
        // exists; the handler therefore checks the child before using it.
        EventBusHelper.register(this);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.im_fragment_dialog_message_list, container, false);
        initSessionList();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionRefreshEvent event) {
        // Refreshes only while the child list is attached, not destroyed, not hidden and the host
        // activity is present.
        if (sessionListFragment != null && !sessionListFragment.isDetached() && !sessionListFragment.isDestoryed() && !sessionListFragment.isHidden() && getActivity() != null) {
            sessionListFragment.refreshOnResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sessionListFragment != null) {
            sessionListFragment.refreshOnResume();
        }
    }

    @Override
    protected MessageDialogPresenter createPresenter() {
        return new MessageDialogPresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }
}
