/*
 * Hosts the decoration center screen: it sets up a title bar and an optional suit-mall link, then
 * places a DecorCenterFragment in decor mode into the main container. The tab and suit to open
 * arrive as intent extras written by the two static start methods, which also pass the caller's
 * page id as the source page when the caller provides one.
 */
package com.solrino.collect.decor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.collect.R;

import app.config7.SchemeUrls;
import app.decor.config.PackageEntranceConfig;
import uxa.UxaPageProvider;

import java.util.HashMap;

public class DecorCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys read back in initData; they must match the keys written by start and
     * startWithSuit.
     */
    private static final String EXTRA_TAB_ID = "BUNDLE_PAGE_TABID";
    private static final String EXTRA_SUIT_ID = "BUNDLE_SUB_PAGE_SUITEID";

    private TitleBar titleBar;
    private long suitId;
    private int tabId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.decor_activity_center);
        setStatusBarIconIsLight(true);
        // Both steps follow setContentView, since they look up views and the fragment container in
        // the inflated layout.
        initView();
        initData();
    }



    private void initData() {
        // A missing tab extra gives 0 and a missing suit extra gives -1; the fragment opens a suit
        // detail only for ids above 0, so -1 means no suit.
        tabId = getIntent().getIntExtra(EXTRA_TAB_ID, 0);
        suitId = getIntent().getLongExtra(EXTRA_SUIT_ID, -1L);

        FragmentManager fragmentManager = getSupportFragmentManager();
        DecorCenterFragment fragment = DecorCenterFragment.newInstanceWithSource(
                this, tabId, DecorCenterFragment.PAGE_TYPE_DECOR, suitId);
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved.
        fragmentManager.beginTransaction().replace(R.id.mainContainer, fragment).commitAllowingStateLoss();
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.decor_center_title);
        skin.support.SkinCompat.setTextColor(titleBar.centerTextView, R.color.white);
        titleBar.setLeftCompoundDrawables(R.drawable.icon_members_return, 0, 0, 0);
        titleBar.setTiteTextView(getString(R.string.decor_center_title));

        TextView suitMall = (TextView) findViewById(R.id.suit_mall);
        // The suit-mall entry is shown and clickable only when the package entrance config allows
        // it; otherwise it takes no space in the layout.
        if (PackageEntranceConfig.getInstance().isPackageEntranceVisible()) {
            suitMall.setVisibility(View.VISIBLE);
            suitMall.setOnClickListener(this);
        } else {
            suitMall.setVisibility(View.GONE);
        }
    }

    public static void start(Context context, int tabId) {
        Intent intent = new Intent(context, DecorCenterActivity.class);
        intent.putExtra(EXTRA_TAB_ID, tabId);
        // Callers that expose a page id are recorded as the source page.
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    /**
     * Same as start, but also carries a suit id, which makes the fragment open that suit's detail
     * once its tabs are loaded.
     */
    public static void startWithSuit(Context context, int tabId, long suitId) {
        Intent intent = new Intent(context, DecorCenterActivity.class);
        intent.putExtra(EXTRA_TAB_ID, tabId);
        intent.putExtra(EXTRA_SUIT_ID, suitId);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    private void reportSuitMallClick() {
        HashMap<String, String> hashMap = new HashMap<>(2);
        hashMap.put("enterid", String.valueOf(3));
        // Sent each time the suit-mall view is clicked, with the entry id stored in the extension
        // map.
        AnalyticsManager.getInstance()
                .createEvent(this, "default", "taozhuangsale_enterclick")
                .setEventType(String.valueOf(1)).setExtension(hashMap)
                .report();
    }

    @Override
    public String getCurrentPageId() {
        return "zhuangbanpage";
    }

    @Override
    public String getUxaPageId() {
        // Reports the same page id as getCurrentPageId.
        return getCurrentPageId();
    }

    @Override
    public void onClick(View v) {
        // Only the suit-mall view registers this listener, so clicks normally come from it; the
        // mall opens through its scheme URL and the click is reported afterwards.
        if (v.getId() == R.id.suit_mall) {
            RouteUtils.openUrl(this, SchemeUrls.dressSuitMallUrl(false));
        }
        reportSuitMallClick();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
