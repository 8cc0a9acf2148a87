/*
 * A dialog shown to a user trying a member-only drama episode. Its confirm button opens the VIP
 * recharge page, and the cancel and close buttons just dismiss it. Each path also logs a click
 * event, and onCreate logs a show event. Both events draw on the drama set, drama, member flag and
 * source fields from setData. Because onCreate runs on the first show(), setData must be called
 * before that, or the show event and later click events are skipped.
 */
package com.solrino.radio.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.utils.DramaParamUtils;

import java.util.HashMap;
import java.util.Map;

import app.config7.SchemeUrls;
import app.pay.ConsumeReporter;
import account.ServiceHub;

/**
 * MemberPlayHintDialog : vip 用户试听弹窗
 */
public class MemberPlayHintDialog extends Dialog implements View.OnClickListener {

    private DataRadioDramaSet dramaSet;
    private DataRadioDrama drama;
    private boolean memberFlag;
    private String sourcePage;
    private String sourceTag;

    public MemberPlayHintDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radio_layout_member_play_hint);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(this);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this);
        trackShow();
    }

    /**
     * Stores what the analytics events need. It touches no views, so it can be called before the
     * dialog is created.
     */
    public void setData(DataRadioDramaSet dramaSet, DataRadioDrama drama, boolean isMember, String sourcePage, String sourceTag) {
        this.dramaSet = dramaSet;
        this.drama = drama;
        this.memberFlag = isMember;
        this.sourcePage = sourcePage;
        this.sourceTag = sourceTag;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_dialog_confirm) {
            // 传递后续支付来源
            ConsumeReporter.getInstance().setSubScene("23");
            RouteUtils.open(getContext(), SchemeUrls.vipRechargeNobleUrl());
            dismiss();
            // The event is logged after dismiss(); getContext() stays valid for the dialog's
            // lifetime, so the page builder still has a context.
            trackClick("click_button_onwindow", 2, 1);
        } else {
            // Cancel and the close icon share this branch and both log button type 2.
            dismiss();
            trackClick("click_button_onwindow", 2, 2);
        }
    }

    /**
     * The -1 checks let a caller leave out either extension key. Every call in this class passes 2
     * plus 1 or 2, so both keys are always sent.
     */
    private void trackClick(String event, int windowType, int buttonType) {

        if (dramaSet == null || drama == null) {
            return;
        }

        Map<String, String> dimensions = DramaParamUtils.buildSetParams(dramaSet, drama, memberFlag);

        Map<String, String> valueMap = null;
        if (windowType != -1) {
            valueMap = new HashMap<>(4);
            valueMap.put("windowType", String.valueOf(windowType));
        }
        if (buttonType != -1) {
            if (valueMap == null) {
                valueMap = new HashMap<>(4);
            }
            valueMap.put("buttonType", String.valueOf(buttonType));
        }

        HashMap<String, Object> data = new HashMap<>(4);
        // The member type is added only when an account is present, so it is absent for users with
        // no account.
        if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
            data.put("member_type", String.valueOf(AccountUtils.getMemberType()));
        }
        data.put("radioId", String.valueOf(drama.getRadioDramaId()));
        // The position value is fixed at 2 for every click event from this dialog.
        data.put("position", String.valueOf(2));
        data.put("radio_charge_type", String.valueOf(drama.getChargeType()));
        Analytics.getInstance().createEventBuilderForPage(getContext(), "default", event)
                .setEventType("3")
                .setSourcePage(sourcePage)
                .setSource(sourceTag)
                .setRelationData(dimensions)
                .setPmObject(data)
                .setExtension(valueMap)
                .commit();
    }

    private void trackShow() {

        if (dramaSet == null || drama == null) {
            return;
        }

        // Shares the same relation dimensions as the click events but sends no extension or pm
        // object.
        Map<String, String> dimensions = DramaParamUtils.buildSetParams(dramaSet, drama, memberFlag);
        Analytics.getInstance().createEventBuilderForPage(getContext(), "default", "show_window_vipforradio")
                .setEventType("7")
                .setSourcePage(sourcePage)
                .setSource(sourceTag)
                .setRelationData(dimensions)
                .commit();
    }
}
