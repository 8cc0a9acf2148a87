/*
 * Shows a bottom dialog that prompts the user to open a radio drama VIP membership. onCreate sets
 * the dialog style, onActivityCreated anchors the window to the bottom at full width, and
 * onCreateView inflates the layout, wires the open button and fires the show analytics. The open
 * button routes to the VIP recharge page but leaves the dialog open. onDismiss notifies the
 * dismiss listener, removes "tag_radio_vip" from DialogStackManager and tracks the close.
 * trackVipEvent needs setRadioData to have been called first.
 */
package com.solrino.radio.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solrino.base.baseclass.BaseView;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.play.DialogStackManager;
import com.solrino.radio.utils.DramaParamUtils;

import java.util.HashMap;
import java.util.Map;

import account.ServiceHub;
import analytics3.AnalyticsUtil;
import app.radio.callback.RadioDramaSetListener;
import ui.click.DebouncedClickListener;
import app.config7.SchemeUrls;
import app.pay.ConsumeReporter;

/**
 * 广播剧会员开通弹窗
 */

public class RadioDramaVipDialogFragment extends DialogFragment {

    /**
     * Uses empty arguments; drama data and listeners arrive through the setters instead.
     */
    public static RadioDramaVipDialogFragment newInstance() {
        RadioDramaVipDialogFragment fragment = new RadioDramaVipDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sent as the wonder type in the VIP-open click report and as the show type in the VIP-open
     * show report.
     */
    public static final int SCENE_VIP = 2;
    private View rootView;
    private RadioDramaSetListener dismissListener;
    private DataRadioDramaSet dramaSet;
    private DataRadioDrama drama;
    private boolean autoRefresh;

    /**
     * Like the pay dialog's tracker, but the relation data is built from the set's own drama
     * response with autoRefresh. The page ids stay null unless the activity is a BaseView, and the
     * params add position 3 and the voucher code for type 0.
     */
    private void trackVipEvent(String event, String eventCode, int layerType, int buttonType) {
        String sourcePageId = null;
        String currentPageId = null;
        // Skips tracking when no set, or no drama response inside it, has been supplied.
        if (dramaSet == null || dramaSet.getRadioDramaResp() == null) {
            return;
        }
        Map<String, String> bizParams =
                DramaParamUtils.buildSetParams(dramaSet, dramaSet.getRadioDramaResp(),
                        autoRefresh);

        // A -1 argument leaves its key out; with both at -1 the extra params stay null.
        Map<String, String> layerTypeParams = null;
        if (layerType != -1) {
            layerTypeParams = new HashMap<>(4);
            layerTypeParams.put("layerType", String.valueOf(layerType));
        }
        if (buttonType != -1) {
            if (layerTypeParams == null) {
                layerTypeParams = new HashMap<>(4);
            }
            layerTypeParams.put("buttonType", String.valueOf(buttonType));
        }

        if (getActivity() instanceof BaseView) {
            BaseView baseActivity = (BaseView) getActivity();
            sourcePageId = baseActivity.getSourcePageId();
            currentPageId = baseActivity.getCurrentPageId();
        }
        HashMap<String, Object> eventParams = new HashMap<>(4);
        if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
            eventParams.put("member_type", String.valueOf(AccountUtils.getMemberType()));
        }
        eventParams.put("radioId", String.valueOf(drama.getRadioDramaId()));
        eventParams.put("position", String.valueOf(3));
        eventParams.put("radio_charge_type", String.valueOf(drama.getChargeType()));
        eventParams.put("subScene", AccountUtils.getVoucherTypeCode(0));

        AnalyticsManager.getInstance().createEventBuilderForPage(getContext(), "default", event)
                .setEventType(eventCode).setCurrentPageId(currentPageId)
                .setSourcePageId(sourcePageId).setRelationData(bizParams).setPmObject(eventParams).setExtraParams(layerTypeParams)
                .commit();
    }

    /**
     * Takes the drama id from the set and the page id from AnalyticsTracker, not from the host
     * activity.
     */
    private void reportVipOpenClick() {
        if (dramaSet == null) {
            return;
        }
        HashMap<String, String> umap = new HashMap<>(4);
        umap.put("Um_Key_NowPage", AnalyticsTracker.getPageId(getContext()));
        umap.put("Um_Key_radioID", String.valueOf(dramaSet.getRadioDramaId()));
        umap.put("Um_Key_wonder_type", String.valueOf(SCENE_VIP));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_vip_open_button", umap);
    }

    private void reportVipOpenShow() {
        HashMap<String, String> umap = new HashMap<>(2);
        umap.put("Um_Key_show_type", String.valueOf(SCENE_VIP));
        AnalyticsUtil.logEventWithParams(getContext(), "Um_Event_click_vip_open_show", umap);
    }

    /**
     * Configures the dialog window here, where getDialog already returns the created dialog:
     * bottom gravity, fade animation and full width with wrapped height.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (null != dialog && null != dialog.getWindow()) {
            Window window = dialog.getWindow();
            if (null != window) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.LibraryAnimFade_two);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.radio_dialog_vip_fragment, container, false);
        TextView btnVipOpen = rootView.findViewById(R.id.tv_open_vip);
        // The debounced listener ignores rapid repeat taps. Each accepted tap sets sub-scene "22"
        // before routing and tracking.
        btnVipOpen.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ConsumeReporter.getInstance().setSubScene("22");

                //点击开通会员
                RouteUtils.open(RadioDramaVipDialogFragment.this.getContext(), SchemeUrls.vipRechargeMemberPopUrl());
                trackVipEvent("click_button_onlayer", "1", 2, 1);
                reportVipOpenClick();
            }
        });
        // Fires every time the view is created, so it needs setRadioData to have been called
        // before the dialog shows.
        this.trackVipEvent("show_layer_vipforradio", "7", -1, -1);
        reportVipOpenShow();
        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        DialogStackManager.getInstance().removeTag("tag_radio_vip");
        // Tracks the close as layer 2, button 2, on every dismissal.
        this.trackVipEvent("click_button_onlayer", "1", 2, 2);
    }

    public void setDismissListener(RadioDramaSetListener listener) {
        this.dismissListener = listener;
    }

    public void setRadioData(DataRadioDramaSet dataRadioDramaSet, DataRadioDrama drama) {
        this.dramaSet = dataRadioDramaSet;
        this.drama = drama;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }
}
