/*
 * Shows a bottom-sheet dialog that hosts a suit mall tab fragment for a suit and room. The show
 * overloads replace any earlier dialog added under the same tag, pass the suit and room ids as
 * arguments and hand the report bean over by setter. Showing posts a sticky OptionalMessage(true),
 * and onDestroyView posts false. The child fragment calls back through RaceFragmentCallback:
 * onFinish closes the dialog and noticeRequestLayout re-lays out the sheet.
 */
package com.solrino.gift.suit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.eventbus.EventBusHelper;
import app.gift.model.OptionalMessage;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.suit.mall.SuitMallTabFragment;
import com.solrino.data.common.DataSuitMallRadioReportBean;
import com.solrino.giftmodule.R;
import com.solrino.ui.dialog.BaseMVPLandBottomSheetDialog;

import race.RaceFragmentCallback;

/**
 * 商场套装面板
 */
public class SuitMallPanelDialog extends BaseMVPLandBottomSheetDialog<OriginPlaceMainView> implements SuitMallPanelView, RaceFragmentCallback {
    /**
     * Argument keys; a missing key reads back as 0 through getLong.
     */
    public static final String KEY_SUIT_ID = "key_suit_id";
    private static final String KEY_ROOM_ID = "key_room_id";

    private DataSuitMallRadioReportBean mallRadioReportBean;

    @Override
    protected OriginPlaceMainView createPresenter() {
        return new OriginPlaceMainView();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * Ids default to 0 without arguments; the fragment is placed into fl_container, and
     * commitAllowingStateLoss avoids an exception if state was already saved.
     */
    private void initData() {
        long suitId = 0L;
        long roomId = 0L;
        Bundle bundle = getArguments();
        if (bundle != null) {
            suitId = bundle.getLong(KEY_SUIT_ID);
            roomId = bundle.getLong(KEY_ROOM_ID);
        }
        SuitMallTabFragment fragment = SuitMallTabFragment.Companion.newInstanceWithRoom(suitId, roomId, 1)
                .setCallback(this);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container, fragment)
                .commitAllowingStateLoss();
    }


    /**
     * Suit and room ids go into the arguments, while the report bean is only kept in a field.
     */
    public static SuitMallPanelDialog newInstance(long suitId, long roomId, DataSuitMallRadioReportBean radioReportBean) {
        SuitMallPanelDialog suitMallPanelDialog = new SuitMallPanelDialog();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SUIT_ID, suitId);
        bundle.putLong(KEY_ROOM_ID, roomId);
        suitMallPanelDialog.setArguments(bundle);
        suitMallPanelDialog.setMallRadioReportBean(radioReportBean);
        return suitMallPanelDialog;
    }

    /**
     * Passes a null report bean.
     */
    public static SuitMallPanelDialog show(FragmentManager manager, long suitId, long roomId) {
        return show(manager, suitId, roomId, null);
    }

    /**
     * Room id defaults to 0.
     */
    public static SuitMallPanelDialog show(FragmentManager manager, long suitId) {
        return show(manager, suitId, 0);
    }

    public static SuitMallPanelDialog show(FragmentManager manager, long suitId, DataSuitMallRadioReportBean radioReportBean) {
        return show(manager, suitId, 0, radioReportBean);
    }

    /**
     * A null manager returns null and posts nothing; removing the tagged dialog in the same
     * transaction replaces one shown earlier through this method.
     */
    public static SuitMallPanelDialog show(FragmentManager manager, long suitId, long roomId, DataSuitMallRadioReportBean radioReportBean) {
        if (manager == null) {
            return null;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment preFragment = manager.findFragmentByTag("SuitMallPanelDialog");
        if (preFragment != null) {
            transaction.remove(preFragment);
        }
        SuitMallPanelDialog suitMallDialog = SuitMallPanelDialog.newInstance(suitId, roomId, radioReportBean);
        transaction.add(suitMallDialog, "SuitMallPanelDialog");
        transaction.commitAllowingStateLoss();
        // Posted right after the commit, while the transaction itself runs later.
        EventBusHelper.postSticky(new OptionalMessage(true));
        return suitMallDialog;
    }

    /**
     * Sizes the content to full width and the base dialog's maximum height.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //设置最大高度
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getMaxHeight());
        contentView.setLayoutParams(param);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gift_suit_container_dialog_layout, container, false);
        initData();
        return view;
    }

    /**
     * Called by the hosted fragment to close the dialog, even after state is saved.
     */
    @Override
    public void onFinish() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusHelper.postSticky(new OptionalMessage(false));
    }

    /**
     * Re-lays out the Material bottom-sheet container, silently skipping if the dialog or that
     * view is absent.
     */
    @Override
    public void noticeRequestLayout() {
        if (getDialog() == null) {
            return;
        }
        View bottomSheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet == null) {
            return;
        }
        bottomSheet.requestLayout();
    }

    public void setMallRadioReportBean(DataSuitMallRadioReportBean bean){
        this.mallRadioReportBean = bean;
    }

    /**
     * May be null when shown through an overload without a bean.
     */
    @Override
    public DataSuitMallRadioReportBean getDataSuitMallRadioReportBean() {
        return this.mallRadioReportBean;
    }
}
