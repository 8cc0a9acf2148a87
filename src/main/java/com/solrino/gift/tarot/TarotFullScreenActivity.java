/*
 * Hosts TarotCenterFragment full screen, with back, explain and shell shop buttons. The fragment's
 * callback hands over the explain text and shop URL once tab data loads, and the tips and shop
 * clicks read these fields later. A load error finishes the activity. Edge-to-edge is on, with
 * insets applied by hand to the root view and the top guideline.
 */
package com.solrino.gift.tarot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.giftmodule.R;
import ui.click.DebouncedClickListener;
import uxa.UxaPageProvider;

public class TarotFullScreenActivity extends BaseActivity {

    public static final String EXTRA_TAROT_ID = "KEY_TAROT_ID";

    private ImageView backButton;
    private ImageView tipsButton;
    private ImageView shellShopButton;

    private String shellMallUrl;
    private String explainString;

    /**
     * The tab id extra selects the start tab; 0 or a missing extra shows the first tab. A source
     * page id is added when the caller is a UxaPageProvider.
     */
    public static void start(Context context, long tabId) {
        Intent intent = new Intent(context, TarotFullScreenActivity.class);
        if (context instanceof UxaPageProvider) {
            intent.putExtra("key_source_page",
                    ((UxaPageProvider) context).getUxaPageId());
        }
        intent.putExtra(EXTRA_TAROT_ID, tabId);
        context.startActivity(intent);
    }

    @Override
    public String getUxaPageId() {
        return "cardillustrated_page";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_activity_full_screen_tarot);

        backButton = findViewById(R.id.iv_back);
        tipsButton = findViewById(R.id.iv_tips);
        shellShopButton = findViewById(R.id.iv_shell_shop);

        Guideline topGuideLine = findViewById(R.id.top_guide_line);
        EdgeToEdgeKt.attachEdgeGuideline(topGuideLine);
        EdgeToEdgeKt.applyEdgeInsets(findViewById(R.id.root_view));

        backButton.setOnClickListener(clickListener);
        tipsButton.setOnClickListener(clickListener);
        shellShopButton.setOnClickListener(clickListener);

        // PANEL_TYPE_DEFAULT leaves nested scrolling on in the pager; only the compact type turns
        // it off.
        long tabId = getIntent() != null ? getIntent().getLongExtra(EXTRA_TAROT_ID, 0) : 0;
        TarotCenterFragment fragment = TarotCenterFragment.newInstance(this, tabId,
                TarotCenterFragment.PANEL_TYPE_DEFAULT);
        fragment.setCallback(new TarotFragmentCallback() {
            @Override
            public void noticeRequestLayout() {
            }

            @Override
            public void onFinish() {
                TarotFullScreenActivity.this.finish();
            }

            @Override
            public void setExplainString(String explainString) {
                TarotFullScreenActivity.this.explainString = explainString;
            }

            @Override
            public void setShellMallUrl(String shellMallUrl) {
                TarotFullScreenActivity.this.shellMallUrl = shellMallUrl;
            }
        });
        // commitAllowingStateLoss lets the commit go through even if the activity state has
        // already been saved.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_fragment, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Debounced so that rapid repeat taps are dropped; the buttons are told apart by view id.
     */
    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.iv_back) {
                finish();
            } else if (v.getId() == R.id.iv_tips) {
                showTipsFragment();
            } else if (v.getId() == R.id.iv_shell_shop) {
                openShellMall();
            }
        }
    };

    /**
     * Removes any earlier tips fragment with the same tag in the same transaction, so only one is
     * attached. explainString stays null until the fragment has reported it.
     */
    private void showTipsFragment() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Fragment preFragment = supportFragmentManager.findFragmentByTag("TarotTipsFragment");
        if (preFragment != null) {
            transaction.remove(preFragment);
        }
        Fragment fragment = TarotTipsFragment.newInstance(explainString);
        transaction.add(fragment, "TarotTipsFragment");
        transaction.commitAllowingStateLoss();
        trackExplainClick();
    }

    private void trackExplainClick() {
        AnalyticsTracker.trackWithParamsNoContext(
                "default",
                "cardillustrated_explain_click",
                "1",
                null,
                AnalyticsTracker.getPageId(this),
                AnalyticsTracker.getSourcePageId2(this)
        );
    }

    /**
     * shellMallUrl stays null until the fragment's callback sets it from loaded data.
     */
    private void openShellMall() {
        RouteUtils.openUrl(this, shellMallUrl);
        trackAlveNorClick();
    }

    private void trackAlveNorClick() {
        AnalyticsTracker.trackWithParamsNoContext(
                "default",
                "cardillustrated_alvenor_click",
                "1",
                null,
                AnalyticsTracker.getPageId(this),
                AnalyticsTracker.getSourcePageId2(this)
        );
    }

    /**
     * Edge handling is done by hand here: automatic adaptation is off and edge-to-edge is on, with
     * insets applied in onCreate.
     */
    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

}
