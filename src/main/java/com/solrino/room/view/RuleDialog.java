package com.solrino.room.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The rule popup of the live pages (all-star list, family recommendation, virtual boyfriend):
 * shown under the rule icon, it holds the rule page when the rule is a web address and the rule
 * text otherwise. Made once by its page and shown again on each click.
 */
public class RuleDialog extends PopupWindow {

    private final Context context;
    private final FrameLayout content;

    public RuleDialog(Context context) {
        super(context);
        this.context = context;
        content = new FrameLayout(context);
        content.setBackgroundColor(Color.WHITE);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        setContentView(content);
        setWidth(width * 4 / 5);
        setHeight(width);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the rule under anchor: a web page for an http(s) address, the text itself otherwise.
     * Nothing shows without an anchor on screen or without a rule.
     */
    public void show(View anchor, String rule) {
        if (anchor == null || anchor.getWindowToken() == null || TextUtils.isEmpty(rule)) {
            return;
        }
        content.removeAllViews();
        if (rule.startsWith("http://") || rule.startsWith("https://")) {
            WebView webView = new WebView(context);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(rule);
            content.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ScrollView scrollView = new ScrollView(context);
            TextView textView = new TextView(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(Color.DKGRAY);
            textView.setText(rule);
            scrollView.addView(textView);
            content.addView(scrollView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (isShowing()) {
            dismiss();
        }
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }
}
