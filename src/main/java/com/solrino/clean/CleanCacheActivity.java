/*
 * Shows how much storage the app's caches use and lets the user clear each one. onCreateExecute
 * builds one row per cache type from cleanItems and reads device storage with StatFs to fill the
 * progress bar. On each onResume, a task handed to TaskExecutor asks the CleanCachePresenter to
 * measure the sizes again. The presenter answers through the CleanCacheView setters, which update
 * a row's size text or the used-space bar, and most of them also add an entry to reportData and
 * resend the whole map. Clear buttons tell the presenter whether the row's last shown size was
 * non-zero; the download row opens the download manager instead.
 */
package com.solrino.clean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.base.R;
import com.solrino.base.router.RouteManager;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.log.Logger;
import com.solrino.theme.ColorUtils;
import com.solrino.library.thread.TaskExecutor;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.res.ResConfig;

import java.util.HashMap;
import java.util.Map;

import skin.support.res.SkinCompatResources;

/**
 * 清除缓存
 * init画面数据
 */

public class CleanCacheActivity extends BaseMVPActivity implements CleanCacheView {

    /**
     * These are the keys of cleanItems. SparseArray keeps its keys sorted, so rows are laid out in
     * this numeric order whatever the insertion order.
     */
    public static final int TYPE_DATA = 0;
    public static final int TYPE_LOTTIE = 1;
    public static final int TYPE_PLAY = 2;
    public static final int TYPE_MODEL = 3;
    public static final int TYPE_DOWNLOAD = 4;
    public static final int TYPE_OTHER = 5;

    private static final String LOG_TAG = "CLEAN_CACHE";

    private TitleBar titleBar;

    private ProgressBar progressBar;
    private TextView sizeTv;
    private TextView takeSpaceTv;

    /**
     * Total bytes of external storage. It is set in onCreateExecute and is the divisor for both
     * percentages.
     */
    private long totalSize;

    private LinearLayout rootLayout;

    /**
     * Holds at most one row per type. Play and model rows exist only when their ResConfig flags
     * are on, so lookups for those types can return null.
     */
    private final SparseArray<CleanCacheItem> cleanItems = new SparseArray<>(6);

    /**
     * Collects sizes under short keys. Each report sends the entire map, so later reports repeat
     * the values stored earlier.
     */
    private Map<String, String> reportData;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CleanCacheActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_clean_cache);

        rootLayout = (LinearLayout) findViewById(R.id.root);
        ColorUtils.setBackgroundColorRes(rootLayout, R.color.color_background);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setBackgroundColor(SkinCompatResources.getColor(this, R.color.color_background));

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        sizeTv = (TextView) findViewById(R.id.kila_size_tv);
        takeSpaceTv = (TextView) findViewById(R.id.take_space);

        // Each click handler looks its row up again and passes true unless the shown size is
        // exactly "0B". Before any size arrives, getSize() is null, and that also passes true.
        cleanItems.put(TYPE_DATA, new CleanCacheItem(getString(R.string.clean_cache_data), getString(R.string.clean_cache_content_data), getString(R.string.clean_cache), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CleanCacheItem item = cleanItems.get(TYPE_DATA);
                if (item != null) {
                    CleanCachePresenter presenter = (CleanCachePresenter) mPresenter;
                    presenter.cleanData(!TextUtils.equals(item.getSize(), "0B"));
                }
            }
        }));

        cleanItems.put(TYPE_LOTTIE, new CleanCacheItem(getString(R.string.clean_cache_lottie), getString(R.string.clean_cache_content_lottie), getString(R.string.clean_cache), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CleanCacheItem item = cleanItems.get(TYPE_LOTTIE);
                if (item != null) {
                    CleanCachePresenter presenter = (CleanCachePresenter) mPresenter;
                    presenter.cleanLottie(!TextUtils.equals(item.getSize(), "0B"));
                }
            }
        }));

        // The play row is added only when ResConfig.showPlayCache is set, and the model row below
        // only when showModelCache is set.
        if (ResConfig.showPlayCache) {
            cleanItems.put(TYPE_PLAY, new CleanCacheItem(getString(R.string.clean_cache_play), getString(R.string.clean_cache_content_play), getString(R.string.clean_cache), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CleanCacheItem item = cleanItems.get(TYPE_PLAY);
                    if (item != null) {
                        CleanCachePresenter presenter = (CleanCachePresenter) mPresenter;
                        presenter.cleanPlay(!TextUtils.equals(item.getSize(), "0B"));
                    }
                }
            }));
        }

        if (ResConfig.showModelCache) {

            cleanItems.put(TYPE_MODEL, new CleanCacheItem(getString(R.string.clean_cache_models), getString(R.string.clean_cache_content_models), getString(R.string.clean_cache), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CleanCacheItem item = cleanItems.get(TYPE_MODEL);
                    if (item != null) {
                        CleanCachePresenter presenter = (CleanCachePresenter) mPresenter;
                        presenter.cleanModels(!TextUtils.equals(item.getSize(), "0B"));
                    }
                }
            }));
        }

        // The download row clears nothing itself: its button opens the download manager, and the
        // next onResume measures its size again.
        cleanItems.put(TYPE_DOWNLOAD, new CleanCacheItem(getString(R.string.clean_cache_download), getString(R.string.clean_cache_content_download), getString(R.string.clean_cache_manage), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteManager.getInstance().getDownloadRouter().openDownloadManager(CleanCacheActivity.this);
            }
        }));

        reportData = new HashMap<>(32);

        // Inflates one row per entry in key order. sizeView is bound before showReading, because
        // showReading does nothing while sizeView is null.
        int count = cleanItems.size();
        for (int index = 0; index < count; index++) {
            CleanCacheItem item = cleanItems.valueAt(index);
            View cacheItemView = getLayoutInflater().inflate(R.layout.layout_clean_cache_item, rootLayout, false);
            TextView btnTv = cacheItemView.findViewById(R.id.clean_tv);
            btnTv.setText(item.buttonText);
            btnTv.setOnClickListener(item.clickListener);
            ((TextView) cacheItemView.findViewById(R.id.title_tv)).setText(item.title);
            item.sizeView = cacheItemView.findViewById(R.id.size_tv);
            item.showReading();
            ((TextView) cacheItemView.findViewById(R.id.content_tv)).setText(item.content);
            View lineView = cacheItemView.findViewById(R.id.line);
            // The first row has no divider line above it; every later row shows one.
            if (index == 0) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
            rootLayout.addView(cacheItemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT));
        }

        //start read size
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Total storage is blocks times block size: for example, 1,000,000 blocks of 4096 bytes
        // give 4,096,000,000 bytes. Available counts the blocks usable by the app, while free
        // counts all free blocks.
        long blockCount = statFs.getBlockCountLong();
        long blockSize = statFs.getBlockSizeLong();
        long blockAvailable = statFs.getAvailableBlocksLong();
        long blockFree = statFs.getFreeBlocksLong();
        totalSize = blockCount * blockSize;
        long available = blockAvailable * blockSize;
        long left = blockFree * blockSize;

        Logger.log(LOG_TAG, "readSystemStorage: total = " + totalSize + " / available = " + available + " / " + left);

        progressBar.setMax(100);
        // The secondary bar shows the device's used share. The cast truncates, so with 25.6%
        // available the value is 100 - 25 = 75.
        int secondaryProgress = 100 - (int) (available * 100f / totalSize);
        Logger.log(LOG_TAG, "secondaryProgress = : " + secondaryProgress);
        progressBar.setSecondaryProgress(secondaryProgress);
        // Primary progress starts at 1 until showUsedSize replaces it with the app's own share.
        progressBar.setProgress(1);

        // The device totals go into reportData before any cache size is measured, so they travel
        // with every later report.
        reportData.put("dts", CleanCachePresenter.toReportString(totalSize));
        reportData.put("das", CleanCachePresenter.toReportString(available));
        reportData.put("dus", CleanCachePresenter.toReportString(totalSize - available));

        // Called once per creation, after the device storage values are stored.
        CleanCacheTracker.getInstance().report();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Measuring is handed to TaskExecutor on every resume, so sizes are read again after the
        // user returns from the download manager.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                CleanCachePresenter presenter = (CleanCachePresenter) mPresenter;
                presenter.refreshSize(true);
            }
        });
    }

    protected CleanCachePresenter newPresenter() {
        return new CleanCachePresenter();
    }

    @Override
    public void setDataCacheSize(double size) {
        // The data and download sizes only update their rows and add nothing to reportData.
        CleanCacheItem item = cleanItems.get(TYPE_DATA);
        if (item != null) {
            item.setSize(CleanCachePresenter.toDisplaySize(size));
        }
    }

    @Override
    public void setLottieCacheSize(double size) {
        // If the row is missing, nothing is recorded or reported either.
        CleanCacheItem item = cleanItems.get(TYPE_LOTTIE);
        if (item != null) {
            item.setSize(CleanCachePresenter.toDisplaySize(size));
            reportData.put("glr", CleanCachePresenter.toReportString(size));
            ((CleanCachePresenter) getPresenter()).reportSizes(reportData);
        }
    }

    @Override
    public void setPlayCacheSize(double size) {
        // With showPlayCache off there is no play row, so this size is neither shown nor recorded.
        // The model setter below behaves the same way.
        CleanCacheItem item = cleanItems.get(TYPE_PLAY);
        if (item != null) {
            item.setSize(CleanCachePresenter.toDisplaySize(size));
            reportData.put("rr", CleanCachePresenter.toReportString(size));
            ((CleanCachePresenter) getPresenter()).reportSizes(reportData);
        }
    }

    @Override
    public void setModelCacheSize(double size) {
        CleanCacheItem item = cleanItems.get(TYPE_MODEL);
        if (item != null) {
            item.setSize(CleanCachePresenter.toDisplaySize(size));

            reportData.put("vr", CleanCachePresenter.toReportString(size));
            ((CleanCachePresenter) getPresenter()).reportSizes(reportData);
        }
    }

    @Override
    public void setDownloadCacheSize(double size) {
        CleanCacheItem item = cleanItems.get(TYPE_DOWNLOAD);
        if (item != null) {
            item.setSize(CleanCachePresenter.toDisplaySize(size));
        }
    }

    @Override
    public void setLdsSize(double size) {
        // These report-only sizes have no row; each one stores its entry and resends the whole
        // map.
        reportData.put("lds", CleanCachePresenter.toReportString(size));
        ((CleanCachePresenter) getPresenter()).reportSizes(reportData);
    }

    @Override
    public void setGlrsSize(double size) {
        reportData.put("glrs", CleanCachePresenter.toReportString(size));
        ((CleanCachePresenter) getPresenter()).reportSizes(reportData);
    }

    @Override
    public void setPdcsSize(double size) {
        reportData.put("pdcs", CleanCachePresenter.toReportString(size));
        ((CleanCachePresenter) getPresenter()).reportSizes(reportData);
    }

    @Override
    public void setPcSize(double size) {
        reportData.put("pc", CleanCachePresenter.toReportString(size));
        ((CleanCachePresenter) getPresenter()).reportSizes(reportData);
    }

    @Override
    public void setDcSize(double size) {
        reportData.put("dc", CleanCachePresenter.toReportString(size));
        ((CleanCachePresenter) getPresenter()).reportSizes(reportData);
    }

    @Override
    public void setDrSize(double size) {
        reportData.put("dr", CleanCachePresenter.toReportString(size));
        ((CleanCachePresenter) getPresenter()).reportSizes(reportData);
    }

    @Override
    public void showUsedSize(double size) {
        sizeTv.setText(CleanCachePresenter.toDisplaySize(size));
        // The single-argument setTextSize uses scaled pixels, so the used size is drawn at 40sp.
        sizeTv.setTextSize(40f);

        // The app's share of total storage is truncated: for example, 500,000,000 of 4,096,000,000
        // bytes is 12.2%, shown as 12%. Below 1%, the text uses the not-1 string and the bar is
        // clamped to 1 so it stays visible.
        int per = (int) (100.0 * size / totalSize);
        if (per < 1) {
            takeSpaceTv.setText(String.format(getString(R.string.clean_cache_occupy), getString(R.string.clean_cache_not_1)));
            per = 1;

        } else {
            takeSpaceTv.setText(String.format(getString(R.string.clean_cache_occupy), per + "%"));
        }
        progressBar.setProgress(per);

        reportData.put("aus", CleanCachePresenter.toReportString(size));
        ((CleanCachePresenter) getPresenter()).reportSizes(reportData);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (titleBar != null) {
            titleBar.setBackgroundColor(SkinCompatResources.getColor(this, R.color.color_background));
        }

        if (rootLayout != null) {
            ColorUtils.setBackgroundColorRes(rootLayout, R.color.color_background);
        }
    }

    @Override
    public String getCurrentPageId() {
        // Page id that identifies this screen.
        return "delete_cache";
    }

    /**
     * One cache row: its text and click handler are fixed at construction, sizeView is bound after
     * inflation, and sizeText holds the last size shown.
     */
    static class CleanCacheItem {
        public String title;
        public String content;
        public String buttonText;
        public View.OnClickListener clickListener;
        public String sizeText;
        private TextView sizeView;


        public CleanCacheItem(String title, String content, String buttonText, View.OnClickListener clickListener) {
            this.title = title;
            this.content = content;
            this.buttonText = buttonText;
            this.clickListener = clickListener;
        }

        public void showReading() {
            if (sizeView != null) {
                sizeView.setText(R.string.clean_cache_reading);
            }
        }

        /**
         * Records the text even when no view is bound, so the click handlers can still read it
         * through getSize.
         */
        public void setSize(String size) {
            sizeText = size;
            if (sizeView != null) {
                sizeView.setText(size);
            }
        }

        /**
         * Returns null until setSize first runs.
         */
        public String getSize() {
            return sizeText;
        }
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

}
