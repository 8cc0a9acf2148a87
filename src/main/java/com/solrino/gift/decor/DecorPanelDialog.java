/*
 * Shows a bottom-sheet dialog that hosts a DecorCenterFragment and, when configured, a button
 * leading to a suit mall web page. Callers go through show(), which removes any earlier dialog
 * under TAG, adds one built by newInstance() with the tab, sub-page id and parent hash code as
 * arguments, and posts a sticky OptionalMessage(true). onDestroyView posts OptionalMessage(false),
 * so the two messages bracket the dialog's view lifetime. onCreateViewExecute inflates the layout,
 * lets initView set the button's visibility, then lets initData read the arguments and load the
 * child fragment.
 */
package com.solrino.gift.decor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.decor.DecorCenterFragment;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.gift.utils.WebTypeH5JumpUtil;
import com.solrino.giftmodule.R;
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog;

import java.util.HashMap;

import app.config7.SchemeUrls;

import app.eventbus.EventBusHelper;

import app.gift.model.OptionalMessage;

import app.decor.config.PackageEntranceConfig;

/**
 * MVP dialog
 */
public class DecorPanelDialog extends BaseMVPLandBottomSheetDialog<DecorPanelPresenter> implements DecorPanelView, View.OnClickListener {

    public static final String TAG = DecorPanelDialog.class.getSimpleName();

    /**
     * 第一次显示的tab页面
     */
    public static final String KEY_TABID = "key_tabid";
    public static final String KEY_HASHCODE = "parent_hashcode";
    public static final String KEY_SUBPAGEID = "key_subPageId";

    /**
     * Filled from the arguments in initData and later passed to the web jump in onClick.
     */
    private int parentHashCode;

    private void initData() {
        // Defaults used when no arguments were set: tab 0 and sub-page id -1.
        int tabid = 0;

        long subPageId = -1;
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabid = arguments.getInt(KEY_TABID);
            parentHashCode = arguments.getInt(KEY_HASHCODE);
            // The -1 default also covers arguments that lack the sub-page key.
            subPageId = arguments.getLong(KEY_SUBPAGEID, -1);
        }
        // The child fragment replaces whatever is in fl_container, so a repeated call swaps it
        // rather than stacking a second one.
        DecorCenterFragment fragment = DecorCenterFragment.newInstanceWithHash(getContext(), tabid, 1, subPageId, parentHashCode);
        // Commits even after state was saved, at the cost of the change possibly being lost on
        // restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commitAllowingStateLoss();
    }

    private void initView(View view) {
        TextView tvEnter = view.findViewById(R.id.suit_mall);
        boolean entranceVisible = PackageEntranceConfig.getInstance().isPackageEntranceVisible();
        // The click listener is attached only when the entry is visible.
        if (entranceVisible) {
            tvEnter.setVisibility(View.VISIBLE);
            tvEnter.setOnClickListener(this);
        } else {
            tvEnter.setVisibility(View.GONE);
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected DecorPanelPresenter createPresenter() {
        return new DecorPanelPresenter();
    }

    public static DecorPanelDialog newInstance(int tabId, long _subPageId, int _parentHashCode) {
        DecorPanelDialog dialog = new DecorPanelDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TABID, tabId);
        bundle.putInt(KEY_HASHCODE, _parentHashCode);
        bundle.putLong(KEY_SUBPAGEID, _subPageId);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void reportSuitMallEnter() {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("enterid", "3");
        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(),
                "default",
                "taozhuangsale_enterclick")
                .setType("1")
                .setParams(params)
                .report();
    }

    public static void show(FragmentManager fg, int tabId, long subPageId, int _parentHashCode) {
        // With no manager this does nothing, and no OptionalMessage is posted either.
        if (null == fg) {
            return;
        }

        FragmentTransaction ft = fg.beginTransaction();
        // Removing the old dialog in the same transaction as the add leaves one dialog under TAG.
        Fragment preFragment = fg.findFragmentByTag(TAG);
        if (null != preFragment) {
            ft.remove(preFragment);
        }

        DecorPanelDialog dialog = DecorPanelDialog.newInstance(tabId, subPageId, _parentHashCode);
        ft.add(dialog, TAG);
        ft.commitAllowingStateLoss();
        // Posted right after commit, while the transaction may still be pending.
        EventBusHelper.postSticky(new OptionalMessage(true));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Width fills the parent and height is capped at getMaxHeight() from the base dialog.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getMaxHeight());
        contentView.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.suit_mall) {
            WebTypeH5JumpUtil.handleActivityPanelOpen(getContext(), SchemeUrls.dressSuitMallUrl(true), true, getCurrentPageId(), parentHashCode);
            reportSuitMallEnter();
        }
        // Any click dismisses the dialog, not only the suit mall entry.
        dismissAllowingStateLoss();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.gift_decor_dialog_layout, container, false);
        initView(v);
        // initView runs before initData, and both rely on the layout just inflated, including
        // fl_container.
        initData();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the true message posted in show().
        EventBusHelper.postSticky(new OptionalMessage(false));
    }
}
