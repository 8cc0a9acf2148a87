/*
 * newInstanceWithArgs sets the arguments as a Bundle, and onCreateView reads them back before the
 * base class builds its view. Once the base view exists, the fragment shows or hides the inherited
 * titleBar and lineView and then calls loadPage. loadPage installs a WebViewClient that toggles
 * progressBar and records loadFinishUrl, then loads url with headers built from the account
 * service's token and id. title, titleBar, lineView, webView, progressBar and loadFinishUrl belong
 * to BaseWebviewFragment.
 */
package com.solrino.collect.webview;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import account.ServiceHub;

import com.solrino.basemodule.webview.BaseWebviewFragment;

/**
 * A web page inside another screen (the pages RoomService.createFragment hands out): loads its url
 * with the account's token and uid headers and shows the given title, or none.
 */
public class YxWebViewFragment extends BaseWebviewFragment {

    private static final String ARG_URL = "url";
    private static final String ARG_TITLE = "title";
    private static final String ARG_SOURCE = "source";
    private static final String ARG_SHOW_TITLE_BAR = "show_title_bar";

    /**
     * These are read from the arguments on each onCreateView and keep their earlier values when no
     * arguments are set.
     */
    private String url;
    private String source;

    /**
     * @param source       the page the web page is opened from
     * @param showTitleBar whether the fragment shows its own title bar
     */
    public static YxWebViewFragment newInstanceWithArgs(String url, String title, String source, boolean showTitleBar) {
        YxWebViewFragment fragment = new YxWebViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_SOURCE, source);
        args.putBoolean(ARG_SHOW_TITLE_BAR, showTitleBar);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Without arguments the title bar stays hidden, the same default the getBoolean call uses.
        boolean showTitleBar = false;
        if (args != null) {
            url = args.getString(ARG_URL);
            title = args.getString(ARG_TITLE);
            source = args.getString(ARG_SOURCE);
            showTitleBar = args.getBoolean(ARG_SHOW_TITLE_BAR, false);
        }
        // The visibility changes and loadPage run only after the base view has been built.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (titleBar != null) {
            titleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        }
        if (lineView != null) {
            lineView.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        }
        loadPage();
        return view;
    }

    private void loadPage() {
        // With no WebView, or with a null or empty url, no client is installed and nothing is
        // loaded.
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                // The address of the page that last finished loading is kept in the base class
                // field.
                loadFinishUrl = pageUrl;
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        String token = ServiceHub.getInstance().getAccountService().getToken();
        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        // A non-positive account id sends a null uid to buildHeaders. For example, id 0 gives
        // null, while 1234 gives "1234".
        webView.loadUrl(url, buildHeaders(token, accountId > 0 ? String.valueOf(accountId) : null));
    }
}
