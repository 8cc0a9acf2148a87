/*
 * Fetches a personal share card for a gift code and shows it as the poster once the server reports
 * it ready. onCreate shows a loading view, then reads the content id and a starting card URL from
 * the inherited shareData and the gift code from the extras before calling requestShareContent. A
 * failed call, or a response whose status is not 1 or whose card URL is empty, schedules
 * retryRunnable on the main-thread handler after RETRY_DELAY_MS. A ready card hides the loading
 * view, writes the URL back into the share scene and loads it into posterPreview, and onDestroy
 * drops any pending retry.
 */
package com.solrino.collect.share.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.ApiClient;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.leak.LeakSafeHandler;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.collect.R;
import com.solrino.collect.share.utils.ShareToolManager;
import com.solrino.data.share.DataPersonShareContent;
import com.solrino.response.ResponsePersonShareContent;
import com.solrino.router.share.ShareOptions;
import com.solrino.router.share.SocialShareInfo;
import com.solrino.share.SocialShareScene;

public class RadioSendShareActivity extends BasePosterShareActivity {

    /**
     * With a 3000 ms delay and at most 10 retries, a card that never becomes ready is requested 11
     * times in all, counting the first request from onCreate, the last roughly 30 seconds after
     * the first miss.
     */
    public static final int RETRY_DELAY_MS = 3000;
    public static final int MAX_RETRY_COUNT = 10;
    public static final String KEY_GIFT_CODE = "key_gift_code";
    private long contentId;
    private String giftCode;
    private LinearLayout loadingView;
    private int status = 0;
    private String cardUrl;
    private int retryCount = 0;
    /**
     * Bound to the main looper, so retries and their requests start on the UI thread; onDestroy
     * sets it to null.
     */
    private LeakSafeHandler handler = new LeakSafeHandler(Looper.getMainLooper());


    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // The counter is checked before the request and raised after it, so runs with
            // retryCount 0 through 9 each send a request and later runs do nothing.
            if (retryCount < MAX_RETRY_COUNT) {
                requestShareContent();
                retryCount++;
            }
        }
    };

    private ViewStub loadingViewStub;

    /**
     * When the context is an Activity, the page slides in with the enter animation. Any other
     * Context type starts the page without it.
     */
    public static void start(
            Context context,
            SocialShareInfo shareData,
            ShareOptions shareOptions,
            String giftCode
    ) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("share_data", shareData);
        bundle.putSerializable("options_data", shareOptions);
        bundle.putString(KEY_GIFT_CODE, giftCode);
        intent.putExtras(bundle);
        intent.setClass(context, RadioSendShareActivity.class);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.es_snack_in, 0);
        }
    }

    @Override
    protected boolean isShareAllowed() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.share_to_user);
    }

    @Override
    protected int getPlaceholderResId() {
        return R.drawable.radio_drama_detail_share_default;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This class calls no setContentView, so the lookup relies on super.onCreate having set
        // the layout, and showLoading must follow it so the stub exists when inflated.
        loadingViewStub = (ViewStub) findViewById(R.id.vs_loading);
        showLoading();
        if (shareData != null) {
            contentId = shareData.getReportBean().getContentId();
            if (shareData.getShareScene() != null) {
                cardUrl = shareData.getShareScene().getCardUrl();
            }
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            giftCode = extras.getString(KEY_GIFT_CODE);
        }
        requestShareContent();
    }

    private void requestShareContent() {
        // Without a gift code no request is sent, and the loading view stays visible because
        // nothing else here hides it.
        if (TextUtils.isEmpty(giftCode)) {
            return;
        }
        ApiClient.getInstance().fetchPersonShare(getPageName(), contentId, giftCode, new ApiResponseCallback<ResponsePersonShareContent>() {
            @Override
            public void onFailure2(@NonNull Throwable e) {
                if (isActivityDestoryed()) return;
                // Removing before posting keeps at most one retry pending, even if several
                // responses arrive close together.
                handler.removeCallbacks(retryRunnable);
                handler.postDelayed(retryRunnable, RETRY_DELAY_MS);
            }

            @Override
            public void onSuccess(@Nullable ResponsePersonShareContent response) {
                if (isActivityDestoryed()) return;
                if (response == null || !response.isSuccess()) {
                    return;
                }
                DataPersonShareContent data = response.getData();
                if (data == null) {
                    return;
                }
                // Both fields are overwritten by every usable response, so the card URL taken from
                // the share scene in onCreate is replaced by the server's value.
                status = data.getStatus();
                cardUrl = data.getCardUrl();
                if (status != 1 || TextUtils.isEmpty(cardUrl)) {
                    handler.removeCallbacks(retryRunnable);
                    handler.postDelayed(retryRunnable, RETRY_DELAY_MS);
                    return;
                }
                // status == 1 且 cardUrl 不为空，继续流程
                applyCardAndLoadPoster();
            }
        });
    }

    /**
     * 显示loading
     */
    private void showLoading() {
        // The stub is inflated only once and then cleared, so later calls only change the
        // visibility of the inflated view.
        if (loadingView == null && loadingViewStub != null) {
            loadingView = (LinearLayout) loadingViewStub.inflate();
            loadingViewStub = null;    // 不再使用ViewStub
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏loading
     */
    private void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 统一处理cardUrl的使用
     */
    private void applyCardAndLoadPoster() {
        hideLoading();
        // Writing the URL back into the scene keeps later shares of shareData on the card the
        // server returned.
        if (shareData != null) {
            SocialShareScene scene = shareData.getShareScene();
            if (scene != null) {
                scene.setCardUrl(cardUrl);
            }
        }
        UxinImageLoader.getInstance().displayWithOptions(posterPreview, cardUrl, imageOptions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void downloadPosterIfPermitted(boolean isGrant) {
        // A denied permission falls back to the base handling; a granted one shares shareData to a
        // social app through ShareToolManager instead.
        if (!isGrant) {
            super.downloadPosterIfPermitted(isGrant);
            return;
        }
        ShareToolManager.getInstance().shareToSocialApp(this, shareData);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

}
