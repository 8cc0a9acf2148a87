/*
 * Hosts the decoration center as a full-screen page: one of two static starters builds the intent
 * with a tab id, an optional suite id and the caller's page id for analytics. onCreate sets the
 * layout, configures the title bar and the suit mall entry, then places a DecorCenterFragment of
 * sub-page type into the main container. The suit mall text is shown and clickable only when the
 * app config enables it; a click opens the mall web page and sends an analytics event.
 */
package com.solrino.person.decor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.common.analytics.UxaEventReporter;
import com.solrino.common.utils.RouteUtils;
import com.solrino.person.R;

import java.util.HashMap;

import config.AppConfigManager;
import urls.WebUrls;
import uxa.UxaPageProvider;

public class DecorCenterActivity extends BaseActivity implements View.OnClickListener {
    private static final String KEY_TAB_ID = "BUNDLE_PAGE_TABID";
    private static final String KEY_SUITE_ID = "BUNDLE_SUB_PAGE_SUITEID";
    private TitleBar titleBar;
    private int tabId;
    private long suitId;

    public static void startWithTab(Context context, int type) {
        Intent intent = new Intent(context, DecorCenterActivity.class);
        intent.putExtra(KEY_TAB_ID, type);
        // The source page id is added only when the caller can report one, e.g. an activity
        // implementing UxaPageProvider; a plain application context gets no such extra.
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page",
                    ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    public static void startWithTabAndSuite(Context context, int type, long suiteId) {
        Intent intent = new Intent(context, DecorCenterActivity.class);
        intent.putExtra(KEY_TAB_ID, type);
        intent.putExtra(KEY_SUITE_ID, suiteId);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page",
                    ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up views and before the fragment is placed
        // in R.id.mainContainer.
        setContentView(R.layout.activity_decor_center);
        initView();
        initData();
    }

    private void initData() {
        tabId = getIntent().getIntExtra(KEY_TAB_ID, 0);
        // Stays -1 when started via startWithTab; the fragment opens a suite detail only for ids
        // above 0, so no detail is shown then.
        suitId = getIntent().getLongExtra(KEY_SUITE_ID, -1);
        FragmentManager fragmentManager = getSupportFragmentManager();
        DecorCenterFragment fragment = DecorCenterFragment.newInstanceWithSuite(this, tabId,
                DecorCenterFragment.PAGE_TYPE_SUB, suitId);
        fragmentManager.beginTransaction()
                .replace(R.id.mainContainer, fragment)
                .commitAllowingStateLoss();
    }

    private void initView() {
        titleBar = (TitleBar) findViewById(R.id.decor_center_title);
        skin.support.SkinCompat.setTextColor(titleBar.centerTextView, R.color.white);
        titleBar.setLeftCompoundDrawables(R.drawable.icon_members_return, 0, 0, 0);
        titleBar.setTiteTextView(getString(R.string.person_decor_center_title));
        TextView suitMall = (TextView) findViewById(R.id.suit_mall);
        boolean suitEnable = AppConfigManager.getInstance().getDecorConfig().isSuitMallOpen();
        if (suitEnable) {
            suitMall.setVisibility(View.VISIBLE);
            suitMall.setOnClickListener(this);
        } else {
            // GONE rather than INVISIBLE, so the hidden entry takes no space in the layout.
            suitMall.setVisibility(View.GONE);
        }
    }

    private void reportEnterClick() {
        HashMap<String, String> map = new HashMap<>(2);
        map.put("enterid", "3");
        UxaEventReporter.getInstance().createEvent(this, "default",
                        "taozhuangsale_enterclick").setEventType("1").setParams(map).report();
    }

    @Override
    public String getCurrentPageId() {
        return "zhuangbanpage";
    }

    @Override
    public String getUxaPageId() {
        // Both ids are the same value, and initData passes this activity to the fragment factory,
        // so the fragment's source page extra names this screen.
        return getCurrentPageId();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.suit_mall) {
            RouteUtils.openUrl(this, WebUrls.getSuitMallUrl(false));
        }
        // The report is sent after the id check, whatever view was clicked.
        reportEnterClick();
    }
}
