/*
 * Agreement panel combining a message, a checkbox, and a hint text with two tap regions. The part
 * of the hint before agreeIndex toggles the checkbox, and the part after it opens the protocol URL
 * with a one-second debounce. Callers gate their action on isAgreed, which, when the box is
 * unchecked, also shows a reminder popup and shakes the checkbox row. Only PROTOCOL_TYPE_FACE
 * produces a hint; any other type leaves the hint text null.
 */
package com.solrino.base.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import appinit.AppEnvironment;
import com.solrino.base.R;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.RouterUtils;
import com.solrino.base.utils.ViewUtils;

/**
 * 同意协议弹窗
 */
public class AgreeProtocolView extends LinearLayout {

    public static final int PROTOCOL_TYPE_FACE = 1;
    /**
     * Chooses the hint in getAgreeHint and must be set before initViews runs.
     */
    private int type;
    /**
     * Time of the last accepted link tap. Starting at 0 lets the first tap through.
     */
    private long lastClickTime = 0;
    //两次点击的最小时间间隔
    public static final int clickIntervalMillis = 1000;
    /**
     * Chosen once at class load in the static block, so a later change of test environment does
     * not change it.
     */
    private static final String protocolUrl;

    private ConstraintLayout rootView;
    private TextView messageView;
    private LinearLayout checkBoxLayout;
    private View protocolCheckArea;
    private CheckBox protocolCheckBox;
    private TextView hintView;
    private CheckRemindDialog protocolDialog;
    private final int shakeDistance = 50;

    static {
        protocolUrl = AppEnvironment.isTestEnvironment() ? "http://agreement-test.example/Forapp/newfacerecognitionprotocol" : "https://agreement.example/Forapp/newfacerecognitionprotocol";
    }

    public AgreeProtocolView(Context context, int type) {
        super(context);
        this.type = type;
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.item_protocol_dialog, this);
        rootView = findViewById(R.id.cl_root_view);
        messageView = findViewById(R.id.tv_dialog_message);
        checkBoxLayout = findViewById(R.id.ll_check_box);
        protocolCheckArea = findViewById(R.id.v_cb_protocol);
        protocolCheckBox = findViewById(R.id.cb_protocol);
        hintView = findViewById(R.id.tv_protocol_hint);
        messageView.setText(R.string.audit_dialog_content);

        // LinkMovementMethod is required for the ClickableSpans to receive taps, and the
        // transparent highlight hides the pressed background.
        hintView.setMovementMethod(LinkMovementMethod.getInstance());
        hintView.setHighlightColor(Color.TRANSPARENT);
        hintView.setText(getAgreeHint());

        // The larger tap area forwards to performClick, so toggling goes through the checkbox's
        // own click handling.
        protocolCheckArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                protocolCheckBox.performClick();
            }
        });
    }

    /**
     * Has a side effect: an unchecked (or missing) checkbox shows the reminder every time this is
     * called, so it is not a silent state read.
     */
    public boolean isAgreed() {
        boolean agree = protocolCheckBox == null ? false : protocolCheckBox.isChecked();
        if (!agree) {
            showCheckRemind();
        }
        return agree;
    }

    private void showCheckRemind() {
        // A reminder already showing is refreshed rather than stacked under a second dialog.
        if (null != protocolDialog && protocolDialog.isShowing()) {
            protocolDialog.refresh();
        } else {
            protocolDialog = new CheckRemindDialog(getContext(), R.drawable.base_icon_live_check_frame_remind);
            protocolDialog.showAtView(protocolCheckBox);
        }
        if (null != checkBoxLayout) {
            ViewUtils.shakeView(checkBoxLayout, shakeDistance);
        }
    }

    public void setAgreeHint(SpannableString spannableString) {
        hintView.setText(spannableString);
    }

    /**
     * The hint is split into spans: [0, agreeIndex) toggles the checkbox and [agreeIndex+1,
     * length) opens the URL, while the character at agreeIndex belongs to neither. For example,
     * with index 3 and length 10, characters 0–2 toggle, 3 is inert, and 4–9 form the link. An
     * empty hint or one with length ≤ agreeIndex returns null.
     */
    public SpannableString buildAgreeSpan(String protocolHint, int agreeIndex, final String url) {
        if (!TextUtils.isEmpty(protocolHint) && protocolHint.length() > agreeIndex) {
            SpannableString spannableString = new SpannableString(protocolHint);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    long currentTime = System.currentTimeMillis();
                    // A tap is accepted only when more than clickIntervalMillis has passed since
                    // the last accepted one; for example, taps at 5000 ms and 5800 ms open the URL
                    // once.
                    if ((currentTime - lastClickTime) > clickIntervalMillis && getContext() != null) {
                        lastClickTime = currentTime;
                        RouterUtils.openUrl(getContext(), url);
                    }
                }
            }, agreeIndex + 1, protocolHint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    protocolCheckBox.performClick();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, 0, agreeIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B327292B)), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return null;
    }

    private SpannableString getAgreeHint() {
        if (type == PROTOCOL_TYPE_FACE) {
            // The index 3 is fixed, so the string resource's wording decides where the clickable
            // link part begins.
            return buildAgreeSpan(ResourceUtils.getString(R.string.audit_dialog_agree_face_protocol), 3, protocolUrl);
        }
        return null;
    }

    public void setContentMsg(int msgId){
        messageView.setText(msgId);
    }
}
