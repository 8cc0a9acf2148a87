/*
 * Shows how much device storage the app occupies and offers one clean row per cache category.
 * onCreateExecute puts CleanItem rows into items: the data row always, and the lottie, play and
 * download rows only when their FeatureFlags are on. It then inflates one view per row, reads
 * volume totals with StatFs and starts ResCleanManager's background clean. Each onResume has the
 * presenter re-measure on the thread pool, and the presenter answers through the CleanCacheView
 * callbacks, which fill row size labels and add formatted sizes to params, uploading the whole map
 * after each addition.
 */
package com.solrino.basemodule.clean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.TextView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.threadpool.ThreadPoolManager;
import com.solrino.collect.R;
import com.solrino.res.FeatureFlags;

import java.util.HashMap;
import java.util.Map;

import app.log.AppLogger;

public class CleanCacheActivity extends BaseMVPActivity<CacheCleanPresenter> implements CleanCacheView {
    private static final String TAG = "CLEAN_CACHE";
    public static final int TYPE_DATA = 0;
    public static final int TYPE_LOTTIE = 1;
    public static final int TYPE_PLAY = 2;
    public static final int TYPE_DOWNLOAD = 4;
    public static final int TYPE_RESERVED = 5;
    private TitleBar titleBar;

    /**
     * Rows keyed by the TYPE_ constants. SparseArray keeps its keys sorted, so rows are inflated
     * in ascending key order (data, lottie, play, download). When a row is absent because its flag
     * is off, the matching show* callback leaves no label to update.
     */
    private final SparseArray<CleanItem> items = new SparseArray<>(6);
    /**
     * Storage stats gathered so far; the full map is uploaded on each callback that adds to it. It
     * is created in onCreateExecute, so size callbacks must not arrive before that.
     */
    private Map<String, String> params;
    private LinearLayout itemContainer;
    private ProgressBar progressBar;
    private TextView sizeText;
    private TextView takeSpaceText;
    /**
     * Total bytes of the external storage volume, used as the denominator for both progress
     * percentages.
     */
    private long totalStorage;

    public static void launch(Context context) {
        Intent intent = new Intent(context, CleanCacheActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected CacheCleanPresenter createPresenter() {
        return new CacheCleanPresenter();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_clean_cache);
        itemContainer = findViewById(R.id.root);
        skin.support.SkinCompat.setBackground(itemContainer, R.color.color_background);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setBackgroundColor(
                skin.support.res.SkinCompatResources.getColor(this, R.color.color_background)
        );
        progressBar = findViewById(R.id.progress_bar);
        sizeText = findViewById(R.id.kila_size_tv);
        takeSpaceText = findViewById(R.id.take_space);

        // The three clean rows share this button label; the download row uses the manage label
        // instead.
        int buttonText = R.string.clean_cache;
        items.put(TYPE_DATA, new CleanItem(
                getString(R.string.clean_cache_data),
                getString(R.string.clean_cache_content_data),
                getString(buttonText),
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CleanItem cleanItem = items.get(TYPE_DATA);
                        if (null != cleanItem) {
                            // Passes whether the row shows a non-zero size. Before the first size
                            // arrives getSize() is null, and TextUtils.equals(null, "0B") is
                            // false, so true is passed while the label still reads loading.
                            mPresenter.clearAllCache(
                                    !TextUtils.equals(cleanItem.getSize(), "0B")
                            );
                        }
                    }
                }));

        if (FeatureFlags.lottieCleanEnabled) {
            items.put(TYPE_LOTTIE, new CleanItem(
                    getString(R.string.clean_cache_lottie),
                    getString(R.string.clean_cache_content_lottie),
                    getString(buttonText),
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CleanItem cleanItem = items.get(TYPE_LOTTIE);
                            if (null != cleanItem) {
                                mPresenter.showClearCacheDialog(
                                        !TextUtils.equals(cleanItem.getSize(), "0B")
                                );
                            }
                        }
                    }
            ));
        }
        if (FeatureFlags.playCleanEnabled) {
            items.put(TYPE_PLAY, new CleanItem(
                    getString(R.string.clean_cache_play),
                    getString(R.string.clean_cache_content_play),
                    getString(buttonText),
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CleanItem cleanItem = items.get(TYPE_PLAY);
                            if (null != cleanItem) {
                                mPresenter.clearRadioCache(
                                        !TextUtils.equals(cleanItem.getSize(), "0B")
                                );
                            }
                        }
                    }
            ));
        }

        if (FeatureFlags.downloadCleanEnabled) {
            items.put(TYPE_DOWNLOAD, new CleanItem(
                    getString(R.string.clean_cache_download),
                    getString(R.string.clean_cache_content_download),
                    getString(R.string.clean_cache_manage),
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This row cleans nothing here; it calls openMyDownload on the person
                            // jump service with this activity.
                            JumpServiceLocator.getInstance().getPersonJumpService()
                                    .openMyDownload(CleanCacheActivity.this);
                        }
                    }
            ));
        }


        params = new HashMap<>(32);

        for (int i = 0, itemSize = items.size(); i < itemSize; i++) {
            CleanItem cleanItem = items.valueAt(i);

            View itemView = getLayoutInflater().inflate(R.layout.layout_clean_cache_item, itemContainer, false);
            TextView cleanView = itemView.findViewById(R.id.clean_tv);
            cleanView.setText(cleanItem.buttonText);
            cleanView.setOnClickListener(cleanItem.clickListener);

            // Bind data to view.
            TextView titleView = itemView.findViewById(R.id.title_tv);
            titleView.setText(cleanItem.title);
            // Binding must precede showLoading and any setSize call; an item without a bound view
            // only stores its size string.
            CleanItem.bindSizeView(cleanItem, itemView.findViewById(R.id.size_tv));
            cleanItem.showLoading(); // we show 'loading' state initially
            TextView contentView = itemView.findViewById(R.id.content_tv);
            contentView.setText(cleanItem.content);
            // show or hide bottom line.
            View lineView = itemView.findViewById(R.id.line);
            // The first inflated row is always the data row, the only one added unconditionally,
            // so hiding its divider leaves lines only between rows.
            if (i == 0) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }

            LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            );
            itemContainer.addView(itemView, layoutParams);
        }

        // Read system storage.
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // StatFs counts blocks, and multiplying by the block size gives bytes: 15,625,000 blocks
        // of 4096 bytes is 64,000,000,000 bytes. Free blocks include reserved ones, so free can
        // exceed available.
        long totalBlockCount = statFs.getBlockCountLong();
        long blockSize = statFs.getBlockSizeLong();
        long availableBlockCount = statFs.getAvailableBlocksLong();
        long freeBlockCount = statFs.getFreeBlocksLong();
        totalStorage = totalBlockCount * blockSize;
        long availableStorage = availableBlockCount * blockSize;
        long freeStorage = freeBlockCount * blockSize;
        AppLogger.common(TAG, "readSystemStorage: total = " + totalStorage + " / available = " + availableStorage + " / " + freeStorage);
        // Show system storage statistics.
        progressBar.setMax(100);
        // Secondary progress is the used share of the volume. With 64 GB total and 16 GB
        // available, 16 * 100 / 64 = 25, giving 100 - 25 = 75. Float division keeps the fraction
        // until the cast truncates it.
        int secondaryProgress = 100 - ((int) (availableStorage * 100.0f / totalStorage));
        AppLogger.common(TAG, "secondaryProgress = : " + secondaryProgress);
        progressBar.setSecondaryProgress(secondaryProgress);
        // Primary progress starts at 1 as a minimal mark until showAllStorageSize sets the app's
        // real share.
        progressBar.setProgress(1);

        // Device totals are stored first, so every later upload carries them alongside the
        // per-category sizes.
        params.put("dts", CacheCleanPresenter.formatSizeKb(totalStorage));
        params.put("das", CacheCleanPresenter.formatSizeKb(availableStorage));
        params.put("dus", CacheCleanPresenter.formatSizeKb(totalStorage - availableStorage));

        // Start clean task.
        ResCleanManager.startCleanTask();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Measuring again on each resume refreshes the labels after the user comes back to this
        // screen; the work is posted off the calling thread.
        ThreadPoolManager.getInstance().postTask(new Runnable() {
            @Override
            public void run() {
                mPresenter.refreshCacheSizes(true);
            }
        });
    }

    @Override
    public void showDownloadSize(double i) {
        // Only the download row's label is updated; this size is not added to params.
        CleanItem cleanItem = items.get(TYPE_DOWNLOAD);
        if (null != cleanItem) {
            cleanItem.setSize(CacheCleanPresenter.formatSize(i));
        }
    }

    @Override
    public void showCleanableTotalSize(double i) {
        // Updates the data row's label only; this size is not put into params.
        CleanItem cleanItem = items.get(TYPE_DATA);
        if (null != cleanItem) {
            cleanItem.setSize(CacheCleanPresenter.formatSize(i));
        }
    }

    @Override
    public void showGiftResSize(double i) {
        // The glr entry and its upload happen only when the lottie row exists, unlike the
        // stats-only callbacks below, which always record their value.
        CleanItem cleanItem = items.get(TYPE_LOTTIE);
        if (null != cleanItem) {
            cleanItem.setSize(CacheCleanPresenter.formatSize(i));
            params.put("glr", CacheCleanPresenter.formatSizeKb(i));
            getPresenter().uploadStorageStats(params);
        }
    }

    @Override
    public void showGiftCacheSize(double i) {
        // No row displays this size; it only feeds the uploaded stats, as do the chat, cache,
        // image, playback and log callbacks.
        params.put("glrs", CacheCleanPresenter.formatSizeKb(i));
        getPresenter().uploadStorageStats(params);
    }

    @Override
    public void showChatCacheSize(double i) {
        params.put("dr", CacheCleanPresenter.formatSizeKb(i));
        getPresenter().uploadStorageStats(params);
    }

    @Override
    public void showRadioSize(double i) {
        CleanItem cleanItem = items.get(TYPE_PLAY);
        if (null != cleanItem) {
            cleanItem.setSize(CacheCleanPresenter.formatSize(i));
            params.put("rr", CacheCleanPresenter.formatSizeKb(i));
            getPresenter().uploadStorageStats(params);
        }
    }

    @Override
    public void showCacheSize(double i) {
        params.put("dc", CacheCleanPresenter.formatSizeKb(i));
        getPresenter().uploadStorageStats(params);
    }

    @Override
    public void showImageCacheSize(double i) {
        params.put("pc", CacheCleanPresenter.formatSizeKb(i));
        getPresenter().uploadStorageStats(params);
    }

    @Override
    public void showPlaybackSize(double i) {
        params.put("pdcs", CacheCleanPresenter.formatSizeKb(i));
        getPresenter().uploadStorageStats(params);
    }

    @Override
    public void showLogSize(double i) {
        params.put("lds", CacheCleanPresenter.formatSizeKb(i));
        getPresenter().uploadStorageStats(params);
    }

    @Override
    public void showAllStorageSize(double bytes) {
        // setTextSize(float) uses scaled pixels, so the number grows to 40sp once a real value
        // replaces the placeholder.
        sizeText.setText(CacheCleanPresenter.formatSize(bytes));
        sizeText.setTextSize(40);
        // The app's share of the whole volume: 3.2 GB of 64 GB gives 5, shown as "5%". Below 1,
        // for example 500 MB of 64 GB giving 0.78 truncated to 0, it is raised to 1 so the bar
        // still shows a sliver, and the text uses the clean_cache_not_1 string instead of a
        // number.
        int percent = (int) (100.0 * bytes / totalStorage);
        if (percent < 1) {
            percent = 1;
            takeSpaceText.setText(String.format(getString(R.string.clean_cache_occupy), getString(R.string.clean_cache_not_1)));
        } else {
            takeSpaceText.setText(String.format(getString(R.string.clean_cache_occupy), percent + "%"));
        }
        progressBar.setProgress(percent);

        params.put("aus", CacheCleanPresenter.formatSizeKb(bytes));
        getPresenter().uploadStorageStats(params);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // The views stay null until onCreateExecute looks them up, so a skin change before then
        // only reaches the base class.
        if (null != titleBar) {
            titleBar.setBackgroundColor(
                    skin.support.res.SkinCompatResources.getColor(this, R.color.color_background)
            );
        }
        if (null != itemContainer) {
            skin.support.SkinCompat.setBackground(itemContainer, R.color.color_background);
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public String getCurrentPageId() {
        return "delete_cache";
    }

    /**
     * One row's texts and click action, plus the size TextView bound after inflation; size stays
     * null until the first setSize.
     */
    static class CleanItem {
        public String title, content, size, buttonText;
        public OnClickListener clickListener;
        private TextView sizeView;

        public CleanItem(String title, String content, String buttonText, OnClickListener listener) {
            this.title = title;
            this.content = content;
            this.buttonText = buttonText;
            this.clickListener = listener;
        }

        static void bindSizeView(CleanItem item, TextView sizeView) {
            item.sizeView = sizeView;
        }

        public String getSize() {
            return size;
        }

        /**
         * Shows the reading placeholder until a callback delivers the measured size.
         */
        public void showLoading() {
            if (null != sizeView) {
                sizeView.setText(R.string.clean_cache_reading);
            }
        }

        /**
         * The string is kept even without a bound view, so click handlers can still compare it
         * with "0B".
         */
        public void setSize(String size) {
            this.size = size;
            if (null != sizeView) {
                sizeView.setText(size);
            }
        }
    }

}
