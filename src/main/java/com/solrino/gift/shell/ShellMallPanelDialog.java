/*
 * Hosts a shell mall fragment inside a landscape bottom-sheet dialog. A caller opens it through
 * show, which removes any fragment already tagged "ShellMallPanelDialog" and adds a new instance
 * carrying the tab id in its arguments. When the flag is set, show posts a sticky
 * OptionalMessage(true) and onDestroyView later posts OptionalMessage(false), so the pair brackets
 * the dialog's lifetime. onCreateViewExecute inflates the container layout and embeds the
 * fragment, registering the dialog as its listener so the fragment can ask the sheet to re-measure
 * through noticeRequestLayout.
 */
package com.solrino.gift.shell;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.gift.model.OptionalMessage;
import app.eventbus.EventBusHelper;
import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.shell.mall.ShellMallFragment;
import com.solrino.giftmodule.R;
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog;

import race.RaceCallback;

public class ShellMallPanelDialog extends BaseMVPLandBottomSheetDialog<ShellMallPresenter> implements ShellMallView, RaceCallback{
    public static final String KEY_SHELL_MALL_TAB_ID = "key_shell_mall_tab_id";

    /**
     * Set by show before the transaction commits; when true, onDestroyView posts the closing
     * sticky message that matches the opening one.
     */
    private boolean shouldSendDialogEventBus;

    private void initData() {
        Bundle arguments = getArguments();
        // Stays 0 when the dialog was built without arguments, for example through the plain
        // constructor instead of newInstance.
        long shellMallTabId = 0L;
        if (arguments != null) {
            shellMallTabId = arguments.getLong(KEY_SHELL_MALL_TAB_ID);
        }
        ShellMallFragment shellMallFragment = ShellMallFragment.newInstanceWithFrom(true, shellMallTabId,"1");
        shellMallFragment.setShellListener(this);
        // Uses replace rather than add so that recreating the view puts exactly one fragment in
        // fl_container; commitAllowingStateLoss keeps the commit from throwing after the host's
        // state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, shellMallFragment).commitAllowingStateLoss();
    }

    public static ShellMallPanelDialog newInstance(long tabId) {
        ShellMallPanelDialog dialog = new ShellMallPanelDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SHELL_MALL_TAB_ID, tabId);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static ShellMallPanelDialog show(FragmentManager manager, long tabId) {
        // Shows the panel without posting the open and close sticky messages.
        return show(manager,tabId,false);
    }

    @Override
    public void noticeRequestLayout() {
        if (getDialog() == null) {
            return;
        }
        // Looks up the Material bottom-sheet container so that a content height change in the
        // fragment gets re-measured; it returns silently if the dialog or the sheet does not exist
        // yet.
        View bottomSheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        bottomSheet.requestLayout();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Gives the content full width and a fixed height from getMaxHeight instead of letting it
        // wrap its children.
        contentView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,getMaxHeight()));
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gift_shell_container_dialog_layout, container, false);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shouldSendDialogEventBus){
            EventBusHelper.postSticky(new OptionalMessage(false));
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected ShellMallPresenter createPresenter() {
        return new ShellMallPresenter();
    }

    public void setShouldSendDialogEventBus(boolean shouldSendDialogEventBus) {
        this.shouldSendDialogEventBus = shouldSendDialogEventBus;
    }

    public static ShellMallPanelDialog show(FragmentManager fragmentManager, long tabId, boolean shouldSendDialogEventBus) {
        // With no manager nothing is shown, null is returned, and no message is posted.
        if (null == fragmentManager) {
            return null;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Keeps at most one panel per tag: an existing one is removed in the same transaction that
        // adds the new one.
        Fragment preFragment = fragmentManager.findFragmentByTag("ShellMallPanelDialog");
        if (null != preFragment) {
            transaction.remove(preFragment);
        }
        ShellMallPanelDialog giftSenderDialogFragment = newInstance(tabId);
        giftSenderDialogFragment.setShouldSendDialogEventBus(shouldSendDialogEventBus);
        transaction.add(giftSenderDialogFragment, "ShellMallPanelDialog");
        transaction.commitAllowingStateLoss();
        // Posted right after the commit is scheduled, which is before the dialog is actually
        // attached.
        if (shouldSendDialogEventBus){
            EventBusHelper.postSticky(new OptionalMessage(true));
        }
        return giftSenderDialogFragment;
    }
}
