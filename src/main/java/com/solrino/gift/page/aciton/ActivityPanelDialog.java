/*
 * Shows a web page, given by URL, inside a bottom-sheet dialog. newInstance stores the URL in the
 * arguments. When the view is built, readArguments copies it into url, and initData sizes the
 * container and embeds a fragment from the common service, built with the URL and the current
 * account's token and id. A sticky OptionalMessage is posted true by showDialog and false when the
 * view is destroyed, so subscribers can track whether the panel is open.
 */
package com.solrino.gift.page.aciton;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.giftmodule.R;
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog;

import account.ServiceHub;

import app.gift.model.OptionalMessage;

import app.eventbus.EventBusHelper;

public class ActivityPanelDialog extends BaseMVPLandBottomSheetDialog {
    public static final String TAG = "ActivityPanelDialog";
    private static final String ARG_WEB_URL = "web_url";
    private String url;
    private FrameLayout container;
    /**
     * Snapping back to STATE_COLLAPSED as soon as a drag starts stops the user from sliding the
     * sheet into another state by hand.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    @Override
    protected BasePresenter2 createPresenter() {
        // The base dialog needs a presenter, and an empty anonymous one satisfies it because all
        // the work here happens in the dialog itself.
        return new BasePresenter2() {
        };
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, final ViewGroup container,
                                       Bundle savedInstanceState) {
        // url must be read before initData, which dismisses the dialog when url is empty.
        readArguments();
        View view = inflater.inflate(R.layout.gift_dialog_action_panel, container, false);
        this.container = (FrameLayout) view.findViewById(R.id.fl_container);
        initData();
        readArguments();
        return view;
    }

    private void initData() {
        // An empty or null URL closes the dialog at once; the inflated view is still returned,
        // with no embedded fragment.
        if (TextUtils.isEmpty(url)) {
            this.dismiss();
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
        layoutParams.height = this.getMaxHeight();
        this.container.setLayoutParams(layoutParams);

        String token = ServiceHub.getInstance().getAccountService().getToken();
        long uid = ServiceHub.getInstance().getAccountService().getAccountId();

        Fragment fragment = ServiceHub.getInstance().getCommonService().createFragment(url, token, String.valueOf(uid));
        // commitAllowingStateLoss lets the replace go through even after state was saved, instead
        // of throwing.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commitAllowingStateLoss();
    }

    public static ActivityPanelDialog newInstance(String url) {
        ActivityPanelDialog dialog = new ActivityPanelDialog();
        Bundle args = new Bundle();
        args.putString(ARG_WEB_URL, url);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * When arguments exist, url is overwritten even by null if the key is missing, so a value
     * given through setUrl survives only if the dialog has no arguments.
     */
    private void readArguments() {
        Bundle arg = getArguments();
        if (arg == null) {
            return;
        }
        this.url = arg.getString(ARG_WEB_URL);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Removes any fragment already under TAG in the same transaction that adds the new one, so
     * repeated calls leave only the newest dialog under TAG. Returns null and does nothing when fm
     * is null.
     */
    public static ActivityPanelDialog showDialog(FragmentManager fm, String url) {
        if (fm == null) {
            return null;
        }
        FragmentTransaction ft = fm.beginTransaction();
        String tag = ActivityPanelDialog.TAG;
        Fragment prev = fm.findFragmentByTag(tag);
        if (prev != null) {
            ft.remove(prev);
        }
        ActivityPanelDialog mGiftDescriptionDialog = newInstance(url);
        ft.add(mGiftDescriptionDialog, tag);
        ft.commitAllowingStateLoss();
        EventBusHelper.postSticky(new OptionalMessage(true));
        return mGiftDescriptionDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.url = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.postSticky(new OptionalMessage(false));
    }

    @Override
    public void onStart() {
        super.onStart();
        getBottomSheetBehavior().addBottomSheetCallback(bottomSheetCallback);
    }

    @Override
    protected float getDimAmount() {
        return 0.5f;
    }

    /**
     * Takes effect only before the view is created and only when no arguments bundle is set; see
     * readArguments.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
