/*
 * Shows the about screen: fills in the version label, turns the service and privacy text into
 * tappable links that open web pages through WebLauncher, and makes the logo a hidden trigger that
 * opens LogAndApiOperationActivity after five quick taps. The two click fields carry the
 * tap-counting state from one onClick call to the next.
 */
package com.solrino.kilaaudio.user.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.collect.dev.LogAndApiOperationActivity;
import scheme.web.WebLauncher;
import com.solrino.base.utils.app.AppUtils;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Number that the next logo tap will count as within the current window; 1 means no window is
     * open yet.
     */
    private int clickCount = 1;
    /**
     * Start of the current two-second tap window, in wall-clock milliseconds.
     */
    private long lastClickTime = 0;// 上次点击的时间

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        View mLogon = findViewById(R.id.about_logon);
        TextView versionName = (TextView) findViewById(R.id.version);
        mLogon.setOnClickListener(this);
        versionName.setText(String.format(getString(R.string.version_about),
            AppUtils.getVersionName(getApplicationContext())));
        setupProtocolText((TextView) findViewById(R.id.tv_service_and_privacy_protocol));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_logon:
                // Five taps within 2000 ms of the first open the log screen. Taps at 0, 300, 600,
                // 900 and 1200 ms take clickCount from 1 to 2, 3, 4 and 5, and the fifth tap finds
                // 5, resets it to 1 and starts the activity. The window is timed from its first
                // tap, not between taps.
                if (clickCount == 1) {
                    lastClickTime = System.currentTimeMillis();
                }
                if ((System.currentTimeMillis() - lastClickTime) < 2000) {
                    if (clickCount == 5) {
                        clickCount = 1;
                        LogAndApiOperationActivity.start(this);
                    } else {
                        clickCount++;
                    }
                } else {
                    // A tap after the window expires opens a new window and counts itself as the
                    // first, so the count becomes 2, not 1.
                    lastClickTime = System.currentTimeMillis();
                    clickCount = 2;
                }
                break;
            default:
                break;
        }

    }

    public void setupProtocolText(TextView textView) {
        // The spans use fixed character offsets, so the string resource must place each link's
        // words at these positions and be at least 26 characters long; a shorter text makes
        // setSpan throw.
        final SpannableString text = new SpannableString(AppInitializer.getInstance().getString(R.string.kila_service_and_privacy_protocol));
        //用户协议
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebLauncher.openUrl(AboutActivity.this, "https://portal.example/Forapp/protocol_config");
            }
        }, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //隐私政策
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebLauncher.openUrl(AboutActivity.this, "https://portal.example/Forapp/privacy");
            }
        }, 9, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Covers characters 18 to 25; the last link below covers the final four characters
        // wherever the text ends.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebLauncher.openUrl(AboutActivity.this, "https://portal.example/Forapp/juveniles");
            }
        }, 18, 26, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebLauncher.openUrl(AboutActivity.this, "https://portal.example/forapp/broadcast_config");
            }
        }, text.length()-4, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The gray color covers the whole string, links included.
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_9B9898)), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would not receive taps; the transparent
        // highlight hides the background shown while a link is pressed.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
        textView.setText(text);

    }

}
