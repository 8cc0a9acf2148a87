/*
 * Shows a dialog telling the user they lack gold, filled from a GoldNotEnoughInfo. The static
 * show() stores the info before showing, and onCreate then inflates the layout, looks up the
 * views, wires the two buttons and binds the texts. Cancel just closes the dialog. Recharge closes
 * it, sets a sub-scene and transaction id on ConsumeReporter and opens a charge URL.
 */
package com.solrino.sharedbox.reward;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.common.utils.RouteUtils;
import com.solrino.sharedbox.R;

import app.config7.SchemeUrls;
import app.pay.ConsumeReporter;
import app.time.PluralUtils;

public class NotEnoughGoldDialog extends Dialog implements View.OnClickListener {

    private View cancelView;
    private View rechargeView;
    private TextView needGoldText;
    private TextView remainGoldText;
    /**
     * Set only through show() and read in bindContent, so it must be present before the dialog is
     * first shown.
     */
    private GoldNotEnoughInfo info;
    private TextView titleText;

    public NotEnoughGoldDialog(@NonNull Context context) {
        super(context, R.style.customDialog);
    }

    private void findViews() {
        cancelView = findViewById(R.id.tv_cancel);
        rechargeView = findViewById(R.id.tv_go_recharge);
        needGoldText = (TextView) findViewById(R.id.tv_need_pay_gold);
        remainGoldText = (TextView) findViewById(R.id.tv_remain_glod);
        titleText = (TextView) findViewById(R.id.tv_to_sign_title);
    }

    private void bindListeners() {
        cancelView.setOnClickListener(this);
        rechargeView.setOnClickListener(this);
    }

    private void bindContent() {
        String needText = PluralUtils.getQuantityStringInt(getContext(), R.plurals.need_pay_read_bead, info.needGold, info.needGold);
        needGoldText.setText(needText);
        titleText.setText(info.title);
        String remainText = PluralUtils.getQuantityStringLong(getContext(), R.plurals.remain_read_bean, info.remainGold, info.remainGold);
        // Colors part of the remaining-gold text. The span starts at index 4 and covers as many
        // characters as remainGold has decimal digits; for example, remainGold 250 gives a span
        // from 4 to 7. The formatted string must be at least that long, or setSpan throws.
        SpannableString string = new SpannableString(remainText);
        ForegroundColorSpan what = new ForegroundColorSpan(Color.parseColor("#FB5D51"));
        string.setSpan(what, 4, String.valueOf(info.remainGold).length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        remainGoldText.setText(string);
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_cancel) {
            dismiss();
        } else if (i == R.id.tv_go_recharge) {
            goRecharge();
        }
    }

    private void goRecharge() {
        dismiss();
        String chargeUrl = SchemeUrls.chargeUrl(0, 7);
        // The needed gold amount is handed to the reporter as its transaction id before the charge
        // URL opens.
        ConsumeReporter.getInstance().setSubScene("123").setTransactionId(info.needGold);
        RouteUtils.openUrl(getContext(), chargeUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feed_gold_no_enough);
        findViews();
        bindListeners();
        bindContent();
    }

    private void setInfo(GoldNotEnoughInfo info) {
        this.info = info;
    }

    public static void show(Context context,GoldNotEnoughInfo info){
        // A null info shows nothing, so bindContent never runs without an info object.
        if (info == null) {
            return;
        }
        NotEnoughGoldDialog dialog = new NotEnoughGoldDialog(context);
        dialog.setInfo(info);
        dialog.show();
    }
}
