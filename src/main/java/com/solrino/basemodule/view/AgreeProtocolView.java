/*
 * Builds a consent block with a message, a protocol checkbox and a hint text: the hint's leading
 * part toggles the checkbox and the rest links to the protocol URL. The type passed to the
 * constructor picks the hint, and only faceProtocolType yields one; other types leave the hint
 * empty. Callers ask isAgreed before going on, and an unchecked box makes it show a tip popup and
 * shake the checkbox row. Taps on the wider checkBoxArea and on the hint's leading part both go
 * through performClick, so the checkbox state is what isAgreed reads.
 */
package com.solrino.basemodule.view;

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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.R;
import com.solrino.common.utils.AnimationHelper;
import com.solrino.common.utils.RouteUtils;

import app.appinit.AppConfig;

public class AgreeProtocolView extends LinearLayout {

    private ConstraintLayout rootView;
    private TextView messageView;
    private LinearLayout checkBoxLayout;
    private View checkBoxArea;
    private CheckBox protocolCheckBox;

    private TextView hintView;

    /**
     * Kept between calls so that a second failed isAgreed while the tip is visible dismisses it
     * instead of stacking another popup.
     */
    private TipPopup tipPopup;

    private int protocolType;

    public final static int faceProtocolType = 1;

    /**
     * Time in ms of the last accepted link tap; the span's click handler uses it to drop repeat
     * taps that come within clickIntervalMs.
     */
    private long lastClickTime = 0L;

    public static final int clickIntervalMs = 1000;

    /**
     * Passed as the second argument to AnimationHelper.shakeHorizontally in showTip.
     */
    private final int touchOffset = 50;

    /**
     * Chosen once at class load from AppConfig.isDebug(), so changing the debug flag later does
     * not change the URL.
     */
    private static final String protocolUrl = AppConfig.isDebug() ? "http://test.example/Forapp/newfacerecognitionprotocol" :
            "https://www.example/Forapp/newfacerecognitionprotocol";

    public AgreeProtocolView(Context context, int type) {
        super(context);
        protocolType = type;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.item_protocol_dialog, this);
        rootView = findViewById(R.id.cl_root_view);
        messageView = findViewById(R.id.tv_dialog_message);
        checkBoxLayout = findViewById(R.id.ll_check_box);
        checkBoxArea = findViewById(R.id.v_cb_protocol);
        protocolCheckBox = findViewById(R.id.cb_protocol);
        hintView = findViewById(R.id.tv_protocol_hint);
        messageView.setText(R.string.audit_dialog_content);
        // LinkMovementMethod is needed for ClickableSpan taps in hintView to fire, and the
        // transparent highlight hides the flash on tap.
        hintView.setMovementMethod(LinkMovementMethod.getInstance());
        hintView.setHighlightColor(Color.TRANSPARENT);
        hintView.setText(getAgreeHint());
        // Lets the larger area toggle the checkbox and run its click handling just as a direct tap
        // would.
        checkBoxArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                protocolCheckBox.performClick();
            }
        });
    }

    /**
     * Toggles the popup: a showing tip is dismissed, otherwise a new one is anchored at the
     * checkbox. The shake runs in both cases.
     */
    private void showTip() {
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismissTip();
        } else {
            tipPopup = new TipPopup(getContext(), R.drawable.base_icon_live_check_frame_remind);
            tipPopup.showAtAnchor(protocolCheckBox);
        }
        if (checkBoxLayout != null) {
            AnimationHelper.shakeHorizontally(checkBoxLayout, touchOffset);
        }
    }

    /**
     * Returns null for any type other than faceProtocolType, which leaves hintView empty. Index 3
     * is the split point passed to buildProtocolSpan.
     */
    private SpannableString getAgreeHint() {
        if (protocolType == faceProtocolType) {
            return buildProtocolSpan(StringResUtil.getString(R.string.audit_dialog_agree_face_protocol), 3, protocolUrl);
        }
        return null;
    }

    /**
     * Splits source at start. Chars [0, start) toggle the checkbox without underline, the char at
     * start gets no click span, and [start+1, end) is the link. For example, with length 10 and
     * start 3, chars 0-2 toggle, char 3 is plain and chars 4-9 link. Returns null if source is
     * empty or not longer than start.
     */
    public SpannableString buildProtocolSpan(String source, int start, String url) {
        if (TextUtils.isEmpty(source) || source.length() <= start) {
            return null;
        }
        SpannableString spannableString = new SpannableString(source);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                long currentTime = System.currentTimeMillis();
                // Taps within clickIntervalMs of the last accepted one are ignored. The time is
                // stored only when a context exists, and then url is passed to RouteUtils.c.
                if (currentTime - lastClickTime > clickIntervalMs) {
                    if (getContext() != null) {
                        lastClickTime = currentTime;
                        RouteUtils.c(getContext(), url);
                    }
                }
            }
        };
        spannableString.setSpan(clickableSpan, start + 1, source.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan noLineClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                protocolCheckBox.performClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(noLineClick, 0, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_B327292B));
        // The colour span covers the whole string, from 0 to its length, including both click
        // ranges.
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Returns false when the checkbox is missing or unchecked, and in that case also calls
     * showTip, so each failed check gives visible feedback.
     */
    public boolean isAgreed() {
        boolean isCheck = protocolCheckBox == null ? false : protocolCheckBox.isChecked();
        if (!isCheck) {
            showTip();
        }
        return isCheck;
    }

    /**
     * Replaces the hint built in initView; passing null leaves the hint empty.
     */
    public void setAgreeHint(SpannableString spannableString) {
        hintView.setText(spannableString);
    }

    public void setContentMsg(int stringId) {
        messageView.setText(stringId);
    }
}
