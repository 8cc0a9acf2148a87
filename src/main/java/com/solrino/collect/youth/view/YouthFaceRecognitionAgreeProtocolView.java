/*
 * Builds the face-recognition agreement block: a message, a checkbox, and a hint text whose spans
 * either open the protocol page or toggle the checkbox. The caller checks consent through
 * checkAgreed, which returns the checkbox state. When the box is unchecked, checkAgreed also shows
 * a self-dismissing pop above the checkbox and animates the checkbox row. Tapping the overlay area
 * or the leading part of the hint forwards a click to the checkbox, so all three toggle the same
 * state.
 */
package com.solrino.collect.youth.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.solrino.popwindow.data.WonderfulPopGravity;
import com.solrino.popwindow.view.WonderfulPop;

import app.appinit.AppConfig;

/**
 * 人脸识别协议弹框信息
 */
public class YouthFaceRecognitionAgreeProtocolView extends LinearLayout {

    //协议类型
    public static final int TYPE_FACE_RECOGNITION = 1;
    //防止快速点击时间间隔
    public static final int CLICK_INTERVAL_MS = 1000;
    /**
     * Time of the last accepted link tap; the span callback compares against it to drop taps that
     * come within CLICK_INTERVAL_MS.
     */
    private long lastClickTime = 0L;
    /**
     * Chosen once, when the class loads, from the debug flag.
     */
    private static final String protocolUrl = AppConfig.isDebug() ?
            "http://test.app.example/Forapp/newfacerecognitionprotocol" : "https://app.example/Forapp/newfacerecognitionprotocol";
    //根view
    private ConstraintLayout rootLayout;
    //内容
    private TextView messageText;

    //协议checkBox按钮
    private CheckBox protocolCheckBox;
    private View protocolCheckArea;
    // 协议文案
    private TextView agreeHint;
    private LinearLayout checkBoxLayout;
    // 弹窗
    private YouthProtocolPopWindow popWindow;
    /**
     * Passed to AnimationHelper.playAnimation along with the checkbox row each time the pop is
     * requested.
     */
    private final int popMargin = 50;
    // 协议的类型
    private int protocolType;

    /**
     * protocolType must be set before initView, because initView builds the hint text from it.
     */
    public YouthFaceRecognitionAgreeProtocolView(@NonNull Context context, int protocolType) {
        super(context);
        this.protocolType = protocolType;
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        setOrientation(VERTICAL);
        View.inflate(getContext(), R.layout.youth_item_protocol_dialog, this);
        rootLayout = (ConstraintLayout) findViewById(R.id.cl_root_view);
        messageText = (TextView) findViewById(R.id.tv_dialog_message);

        checkBoxLayout = (LinearLayout) findViewById(R.id.ll_check_box);
        protocolCheckArea = findViewById(R.id.v_cb_protocol);

        protocolCheckBox = (CheckBox) findViewById(R.id.cb_protocol);
        agreeHint = (TextView) findViewById(R.id.tv_protocol_hint);

        messageText.setText(R.string.audit_dialog_content);

        // LinkMovementMethod lets the ClickableSpans in the hint receive taps, and the transparent
        // highlight hides the tap highlight on them.
        agreeHint.setMovementMethod(LinkMovementMethod.getInstance());
        agreeHint.setHighlightColor(Color.TRANSPARENT);
        agreeHint.setText(getAgreeHint());


        // Forwarding through performClick toggles the checkbox and runs any listener on it, just
        // as a direct tap would.
        protocolCheckArea.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                protocolCheckBox.performClick();
            }

        });
    }


    private void showProtocolPop(Activity activity) {
        WonderfulPop currentPop = popWindow;
        // A pop that is still showing only gets its timer restarted, so repeated failed checks do
        // not stack pops.
        if (currentPop != null && currentPop.isShowing()) {
            //已显示弹窗，再点击刷新一次时间
            popWindow.restartDismiss();
        } else {
            // A new pop is built once the previous one is gone, anchored left-aligned above the
            // checkbox and shifted by dimension offsets.
            popWindow = new YouthProtocolPopWindow(activity);
            popWindow.setAnchorView(protocolCheckBox, WonderfulPopGravity.ALIGN_LEFT, WonderfulPopGravity.TO_ABOVE);
            if (getResources() != null) {
                popWindow.setOffsetY(getResources().getDimensionPixelOffset(R.dimen.youth_protocol_pop_margin_height)).
                        setOffsetX(getResources().getDimensionPixelOffset(R.dimen.youth_protocol_pop_margin_width));
            }
            popWindow.show();
        }
        if (checkBoxLayout != null) {
            // The animation plays whether the pop was just created or only refreshed.
            AnimationHelper.playAnimation(checkBoxLayout, popMargin);
        }
    }

    /**
     * 构建协议SpannableString
     *
     * @return 协议SpannableString
     */
    private SpannableString getAgreeHint() {
        // Any type other than TYPE_FACE_RECOGNITION yields null, which initView then sets as the
        // hint text.
        switch (protocolType) {
            case TYPE_FACE_RECOGNITION:
                return buildAgreeSpan(StringResUtil.getString(R.string.audit_dialog_agree_face_protocol)
                        , 3, protocolUrl);
            default:
                return null;
        }
    }

    /**
     * 构造Spannable
     */
    public SpannableString buildAgreeSpan(String sourceString, final int startIndex, final String url) {
        // Returns null when the text is empty or too short to hold the split point; for example,
        // startIndex 3 needs at least 4 characters.
        if (TextUtils.isEmpty(sourceString) || sourceString.length() <= startIndex) {
            return null;
        }
        SpannableString result = new SpannableString(sourceString);
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                long currentTimeMillis = System.currentTimeMillis();
                // The check is strictly greater: with the last accepted tap at 5000 ms, a tap at
                // 6000 is ignored and one at 6001 opens the page.
                if (currentTimeMillis - lastClickTime > CLICK_INTERVAL_MS && getContext() != null) {
                    lastClickTime = currentTimeMillis;
                    RouteUtils.openUrl(getContext(), url);
                }
            }
        };
        // With startIndex 3 and a 10-character text, the link covers indices 4 to 9 and the
        // checkbox span below covers 0 to 2, so index 3 is in neither clickable span.
        result.setSpan(clickSpan, startIndex + 1, sourceString.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan noChangeColorSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                protocolCheckBox.performClick();
            }

            @Override
            public void updateDrawState(final TextPaint ds) {
                ds.setUnderlineText(false);
                // 不设置这个，点击后颜色会改变
            }
        };
        result.setSpan(noChangeColorSpan, 0, startIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Applied last over the whole text, giving both clickable parts one colour.
        result.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_B327292B)),
                0, result.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return result;
    }


    /**
     * 监测是否同意
     */
    public boolean checkAgreed(Activity activity) {
        // A missing checkbox counts as not agreed.
        boolean checkIN = protocolCheckBox != null && protocolCheckBox.isChecked();
        if (!checkIN) {
            showProtocolPop(activity);
        }
        return checkIN;
    }

    public void resetCheck() {
        if (protocolCheckBox != null) {
            //默认不选中
            protocolCheckBox.setChecked(false);
        }
    }

    /**
     * 设置协议文案
     */
    public void setAgreeHint(SpannableString content) {
        // Replaces the text built in initView; spans in the new content stay clickable because the
        // movement method set there remains.
        agreeHint.setText(content);
    }

    /**
     * 设置正文信息
     */
    public void setContentMsg(int resId) {
        messageText.setText(resId);
    }

}
