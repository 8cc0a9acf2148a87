/*
 * Full-screen image viewer that pages through a list of images, either local files or network
 * URLs, chosen by a source string in the launching intent. onCreate runs initViews, initData and
 * setListener in that order: views must be bound before initData fills imageDataList, builds one
 * pager page per image and shows either a thumbnail strip (local) or dot indicators with a
 * download button (network). Gifs go into a plain ImageView and other images into a
 * LargeImageView; large network images are downloaded to an internal cache file, while smaller
 * ones go through the shared image loader. Page changes keep the thumbnails, dots and 1-based
 * counter in step, and an optional shared-element animation runs on entry and on back press.
 * Saving watermarks larger images and writes through MediaSaveUtils on Android Q and later, or
 * through the image loader's save path below it.
 */
package com.solrino.imagepreview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import account.ServiceHub;
import app.host.ResultCallback;
import app.image3.FileImageSource;
import app.log.AppLogger;
import holder.StringHolder;
import ui.click.DebouncedClickListener;
import uxa.UxaPageProvider;

import com.largeimage.LargeImageView;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.edge.EdgeToEdgeKt;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.imageloader.WatermarkParams;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.commondownload.CommonDownloadManager;
import com.solrino.common.utils.ImageStorage;
import com.solrino.common.utils.ImageUtil;
import com.solrino.common.utils.MediaSaveUtils;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.publish.ImgInfo;
import com.solrino.imagepreview.transition.ShareElementTransition;
import com.solrino.imagepreview.transition.TransitionViewProvider;
import com.solrino.router.jump.extra.ImagePreviewData;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.nereo.multi_image_selector.image.Image;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TransitionViewProvider so the shared-element transition can ask for page views and
 * map enter and exit positions to view ids.
 */
public class ImagePreviewActivity extends BaseActivity
        implements View.OnClickListener, TransitionViewProvider {

    public static final String SOURCE_NETWORK = "network";
    public static final String EXTRA_CUR_SHOW_IMG_INDEX = "extra_cur_show_img_index";
    public static final String EXTRA_IS_SHOW_DOWNLOAD_BTN = "extra_is_show_download_btn";
    public static final String EXTRA_PUBLISH_NAME = "publish_name";
    public static final String EXTRA_IS_NEED_TRANS = "extra_is_need_trans";
    public static final String RESULT_EXTRA_DATA = "result_extra_data";
    public static final String CLICK_DOWNLOAD_PIC = "click_download_pic";
    public static final String PIC_PREVIEW = "pic_preview";
    public static final String FULL_SCREEN_PICTURE = "full_screen_picture";
    public static final String KEY_DATA = "key_data";
    public static final String KEY_DATA1 = "key_data1";
    public static final String TAG = "ImagePreviewActivity";
    public static final String EXTRA_SELECTED_IMG_LIST = "extra_selected_img_list";
    public static final String EXTRA_TOP_BIG_IMGS_ORIGIN = "extra_top_big_imgs_origin";
    public static final String SOURCE_LOCAL = "local";
    /**
     * Drives every branch; any value other than SOURCE_LOCAL or SOURCE_NETWORK, including null,
     * makes both isLocalSource and isNetworkSource false, so initData builds no pages.
     */
    private String sourceType;
    private RelativeLayout titleBar;
    private Button backButton;
    private ViewPager viewPager;
    private ImagePreviewPagerAdapter pagerAdapter;
    private RecyclerView thumbRecycler;
    private LinearLayoutManager thumbLayoutManager;
    private ImagePreviewAdapter thumbAdapter;
    private TextView finishedText;

    private LinearLayout bottomLayout;
    private FrameLayout bottomIndexLayout;
    private LinearLayout indexContainer;
    private ImageView downloadButton;

    /**
     * Set only on the network path; it stays 0 for local images, which keeps updateIndicator from
     * touching the dot container.
     */
    private int pageCount;
    private boolean isLoaded;
    private int currentIndex;
    private TextView selectStatusText;
    /**
     * Set in initData to 1.5 times the screen size; network images wider or taller than this go
     * through the file download path instead of a bitmap prefetch.
     */
    private int maxLoadWidth;
    private int maxLoadHeight;
    /**
     * One FrameLayout per entry of imageDataList in the same order, so a pager position is also an
     * index into this list and into imageDataList.
     */
    private List<FrameLayout> pageViews;

    private View rootView;
    private boolean needTransition;
    private String publishName;
    /**
     * Guards startEnterTransition so the enter animation runs at most once.
     */
    private boolean transitionStarted = false;

    private boolean showDownloadBtn;

    private float minAlpha = 0.5f;

    /**
     * Filled in initData from the intent; the pager and thumbnails show it, the finish button
     * returns it as the result, and saveCurrentImage reads the current entry.
     */
    private ArrayList<ImagePreviewData> imageDataList = new ArrayList<>();

    @Override
    public boolean isAutoAdaptEdge() {
        return false;
    }

    /**
     * Transparent while the exit animation plays; the opaque colour depends on the source, and
     * with neither source an opaque request leaves the background unchanged.
     */
    private void setRootBackground(boolean opaque) {
        if (!opaque) {
            rootView.setBackgroundResource(android.R.color.transparent);
        } else {
            if (isLocalSource()) {
                rootView.setBackgroundColor(
                        this.getResources().getColor(R.color.color_login_black));
            } else if (isNetworkSource()) {
                rootView.setBackgroundColor(
                        this.getResources().getColor(R.color.color_1F1A1A));
            }
        }
    }

    /**
     * Enables only the dot at position modulo pageCount, e.g. position 5 with 4 pages lights dot
     * 1. It does nothing while the dot bar is hidden or with a single page, where createIndicators
     * was never called.
     */
    private void updateIndicator(final int position) {
        if (bottomIndexLayout.getVisibility() == View.VISIBLE && pageCount > 1) {
            final int adapterPosition = position % pageCount;
            for (int i = 0; i < pageCount; i++) {
                indexContainer.getChildAt(i).setEnabled(false);
                if (i == adapterPosition) {
                    indexContainer.getChildAt(i).setEnabled(true);
                }
            }
        }
    }

    private void loadLargeImage(final LargeImageView imageView, final ImagePreviewData data) {
        if (isLocalSource() || data.getPath().startsWith("file://")) {
            String filePath = Uri.parse(data.getPath()).getPath();
            File imgFile = new File(filePath);
            if (imgFile.exists()) {
                loadImageFile(imageView, imgFile);
            } else {
                AppLogger.common("file not exists");
                // A missing local file closes the whole preview, not just this page.
                finish();
            }
        } else if (isNetworkSource()) {
            // Example on a 1080x2340 screen: the limits are 1620x3510, so a 2000x1500 image is too
            // wide and takes the download path.
            if (data.getWidth() > maxLoadWidth || data.getHeight() > maxLoadHeight) {
                loadNetworkImage(imageView, data);
            } else {
                UxinImageLoader.getInstance()
                        .prefetchUrl(
                                this,
                                data.getPath(),
                                ImageLoadOptions.create()
                                        .enableBitmapResult()
                                        .setPlaceholderAndErrorDrawable(R.color.color_1F1A1A)
                                        .setListener(
                                                new ImageLoadListener() {
                                                    @Override
                                                    public boolean onResourceReady(Object resource) {
                                                        if (resource instanceof Bitmap) {
                                                            Bitmap bitmap = (Bitmap) resource;
                                                            // A cache file may already exist from an earlier
                                                            // download by loadNetworkImage; it is preferred
                                                            // because loadImageFile applies the EXIF rotation
                                                            // and lets LargeImageView read from disk.
                                                            String path = buildCachePath(data.getPath());
                                                            if (TextUtils.isEmpty(path)) {
                                                                imageView.setImage(bitmap);
                                                            } else {
                                                                File cachefile = new File(path);
                                                                if (cachefile.exists()) {
                                                                    loadImageFile(imageView, cachefile);
                                                                } else {
                                                                    imageView.setImage(bitmap);
                                                                }
                                                            }
                                                            // Resources that are not a Bitmap are ignored and
                                                            // get no fade.
                                                            fadeIn(imageView, 1000);
                                                        }
                                                        return true;
                                                    }

                                                    @Override
                                                    public boolean onLoadFailed(@Nullable Exception e) {
                                                        return super.onLoadFailed(e);
                                                    }
                                                }));
            }
        }
    }

    /**
     * Folder used as the target of pre-Q saves in saveCurrentImage.
     */
    public static String getSaveDir() {
        return StoragePaths.getAppRootDir();
    }

    private void setIndexText(int curPosition) {
        // Callers pass 1-based numbers, i.e. position + 1.
        selectStatusText.setText("" + curPosition);
    }

    private void showConfirmDialog(
            Context context, String message, String okText, CommonUseDialog.OnConfirmClickListener listener) {
        // With a null context no dialog is shown.
        if (context != null) {
            CommonUseDialog cd = new CommonUseDialog(context);
            cd.setMessge(message)
                    .justShowConfirmBtn()
                    .hideTitleView()
                    .setConfirmBtnText(okText)
                    .setConfirmClickListener(listener)
                    .show();
        }
    }

    /**
     * Maps a URL to a file in the internal image folder named after its last path segment without
     * query; returns null for an empty URL or one with neither '/' nor '?'.
     */
    private String buildCachePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int lastSlash = url.lastIndexOf("/");
        int lastQuestion = url.lastIndexOf("?");
        if (lastSlash == -1 && lastQuestion == -1) {
            return null;
        }
        String fileName = null;
        // When '?' is absent (-1) or comes before the last slash, the name is everything after the
        // last slash; otherwise it is cut at the '?'. Example: .../a/b.jpg?w=1 gives b.jpg, and
        // a?x with no slash gives a.
        if (lastQuestion < lastSlash) {
            fileName = url.substring(lastSlash + 1);
        } else {
            fileName = url.substring(lastSlash + 1, lastQuestion);
        }
        return ImageStorage.getInternalImageDirPath() + File.separator + fileName;
    }

    private void loadGifImage(ImageView gifView, ImagePreviewData data) {
        // Local gifs are decoded into a single Bitmap through the content resolver; network gifs
        // go to the image loader at original size.
        if (isLocalSource()) {
            try {
                File gifFile = new File(data.getPath());
                Uri uri = Uri.fromFile(gifFile);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                gifView.setImageBitmap(bitmap);
            } catch (IOException e) {
                // On a read failure the gif view is left without an image.
                e.printStackTrace();
            }
        } else if (isNetworkSource()) {

            UxinImageLoader.getInstance()
                    .displayWithOptions(
                            gifView,
                            data.getPath(),
                            ImageLoadOptions.create().enableOriginalSize().setPlaceholderAndErrorDrawable(R.color.color_1F1A1A));
        }
    }

    private void fadeIn(View img, int duration) {
        if (img != null) {
            // Starts at 0.3 alpha, not 0, so the image never fully vanishes; fill-after keeps it
            // at full alpha once the animation ends.
            Animation animation = new AlphaAnimation(0.3f, 1.0f);
            animation.setDuration(duration);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.setFillAfter(true);
            img.startAnimation(animation);
        }
    }

    private boolean isLocalSource() {
        return !TextUtils.isEmpty(sourceType) && sourceType.equals(SOURCE_LOCAL);
    }

    private boolean isNetworkSource() {
        return !TextUtils.isEmpty(sourceType) && sourceType.equals(SOURCE_NETWORK);
    }
    /**
     * Requires initViews to have run, since it touches downloadButton, rootView and the layouts.
     * With no intent or no extras it returns before anything is set, leaving sourceType null and
     * skipping restoreCurrentPosition.
     */
    private void initData() {
        if (getIntent() == null) {
            return;
        }
        if (getIntent().getExtras() == null) {
            return;
        }
        // Example: a 1080x2340 screen gives limits of 1620x3510.
        maxLoadWidth = (int) (DensityUtils.getScreenWidth(this) * 1.5);
        maxLoadHeight = (int) (DensityUtils.getScreenHeight(this) * 1.5);
        int getWayKey = 0;
        // KEY_DATA1 names the source when present; otherwise EXTRA_TOP_BIG_IMGS_ORIGIN is read,
        // which is the extra launch() fills, and getWayKey 1 records that route.
        sourceType = getIntent().getExtras().getString(KEY_DATA1);
        if (TextUtils.isEmpty(sourceType)) {
            //从相册直接进入
            sourceType = getIntent().getStringExtra(EXTRA_TOP_BIG_IMGS_ORIGIN);
            getWayKey = 1;
        }
        needTransition = getIntent().getBooleanExtra(EXTRA_IS_NEED_TRANS, false);
        // With a transition, the opaque background waits until the enter animation ends in
        // startEnterTransition.
        if (!needTransition) {
            setRootBackground(true);
        }
        publishName = getIntent().getStringExtra(EXTRA_PUBLISH_NAME);

        showDownloadBtn = getIntent().getBooleanExtra(EXTRA_IS_SHOW_DOWNLOAD_BTN, false);
        // Visibility is set for both sources, but a click listener is only attached on the network
        // path.
        downloadButton.setVisibility(showDownloadBtn ? View.VISIBLE : View.GONE);

        if (isLocalSource()) {
            if (getIntent().getExtras() != null) {
                // getWayKey 1 expects a collection of ImagePreviewData under
                // EXTRA_SELECTED_IMG_LIST; any failure reading or casting it is logged and leaves
                // the list empty.
                if (getWayKey != 0) {
                    //从相册直接进入
                    try {
                        Collection<ImagePreviewData> tmpList =
                                (Collection<ImagePreviewData>) getIntent().getExtras().getSerializable(EXTRA_SELECTED_IMG_LIST);
                        if (tmpList != null && tmpList.size() > 0) {
                            imageDataList.addAll(tmpList);
                        } else {
                            AppLogger.common(TAG, "the result of select imgs from lib is null!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppLogger.crash(TAG, e);
                    }
                } else {
                    //从别的页面进入的预览
                    Collection<Object> tmpList = (Collection<Object>) getIntent().getExtras().getSerializable(KEY_DATA);
                    if (tmpList != null && !tmpList.isEmpty()) {
                        for (Object object : tmpList) {
                            if (object instanceof Image) {
                                Image image = (Image) object;
                                imageDataList.add(new ImagePreviewData(image.path, image.getWidth(), image.getHeight()));
                            }
                        }
                    } else {
                        AppLogger.common(TAG, "the result of select imgs from other page is null!");
                    }
                }
            }

            if (imageDataList != null && imageDataList.size() > 0) {
                // Local mode shows the title bar and thumbnail strip and hides the dot bar, so
                // pageCount stays 0 here.
                buildPagerViews();
                titleBar.setVisibility(View.VISIBLE);
                bottomIndexLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
                thumbAdapter = new ImagePreviewAdapter(this);
                thumbAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(position);
                        }
                        setIndexText(position + 1);
                    }

                    @Override
                    public void onItemLongClick(View itemView, int position) {}
                });
                thumbLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                thumbRecycler.setLayoutManager(thumbLayoutManager);
                thumbRecycler.setAdapter(thumbAdapter);
                thumbAdapter.setItems(imageDataList);
                // The finish label is formatted with the number of images.
                finishedText.setText(
                        String.format(getResources().getString(R.string.select_image_finished), imageDataList.size()));
            }
        }
        if (isNetworkSource()) {
            Collection<ImagePreviewData> tmpList =
                    (Collection<ImagePreviewData>) getIntent().getExtras().getSerializable(EXTRA_SELECTED_IMG_LIST);
            if (tmpList != null && tmpList.size() > 0) {
                imageDataList.addAll(tmpList);
            }
            if (imageDataList != null && imageDataList.size() > 0) {
                titleBar.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                bottomIndexLayout.setVisibility(View.VISIBLE);
                // pageCount must be set before buildPagerViews and createIndicators; a single
                // image gets no dots.
                pageCount = imageDataList.size();
                buildPagerViews();
                if (pageCount > 1) {
                    createIndicators(pageCount);
                }
                downloadButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // The save runs only after storage permission is granted; the activity is
                        // handed over as a SoftReference.
                        StorageManager.getInstance()
                                .requestStoragePermission(new SoftReference<>(ImagePreviewActivity.this), true,
                                        new PermissionCallback() {

                                            @Override
                                            public void granted() {
                                                saveCurrentImage();
                                            }
                                        });
                    }
                });
            }
        }
        //恢复当前位置
        restoreCurrentPosition();
    }

    /**
     * Binds every view field; it must run before initData and setListener, which dereference these
     * views.
     */
    private void initViews() {
        backButton = findViewById(R.id.btn_back_img_preview);
        viewPager = findViewById(R.id.vp_img_preview);

        thumbRecycler = findViewById(R.id.rv_img_preview);
        finishedText = findViewById(R.id.tv_finished_img_preview);

        bottomLayout = findViewById(R.id.ll_bottom_img_preview);

        bottomIndexLayout = findViewById(R.id.fl_bottom_index_download_img_preview);
        indexContainer = findViewById(R.id.ll_index_container_img_preview);
        downloadButton = findViewById(R.id.iv_download_img_preview);

        titleBar = findViewById(R.id.rl_title_bar_img_preview);
        selectStatusText = findViewById(R.id.tv_select_status);

        rootView = findViewById(R.id.root_image_preview);
        EdgeToEdgeKt.removeEdgeInsets(findViewById(R.id.fl_title));
        setStatusBarIconIsLight(true);
    }

    /**
     * Called from a post on the pager after its pages are built; runs only when
     * EXTRA_IS_NEED_TRANS was true, and makes the background opaque when the animation ends.
     */
    private void startEnterTransition() {
        if (!transitionStarted && needTransition) {
            transitionStarted = true;
            ShareElementTransition.runEnterAnimationWithCallback(
                    ImagePreviewActivity.this,
                    ImagePreviewActivity.this,
                    new AnimatorListenerAdapter() {

                        @Override
                        public void onAnimationStart(Animator animation) {}

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setRootBackground(true);
                        }
                    });
        }
    }

    /**
     * 恢复当前位置
     */
    private void restoreCurrentPosition() {
        // An out-of-range index leaves the pager on page 0, but the counter still shows the
        // requested index + 1. Local mode also moves the thumbnail selection, network mode the
        // dots.
        currentIndex = getIntent().getIntExtra(EXTRA_CUR_SHOW_IMG_INDEX, 0);
        if (imageDataList != null && currentIndex < imageDataList.size()) {
            viewPager.setCurrentItem(currentIndex);
            if (isLocalSource()) {
                thumbAdapter.setSelectedPosition(currentIndex);
                thumbRecycler.smoothScrollToPosition(currentIndex);
            } else if (isNetworkSource()) {
                updateIndicator(currentIndex);
            }
        }
        setIndexText(currentIndex + 1);
        selectStatusText.setBackgroundResource(R.drawable.icon_fotomix_selectbox_pitchon);
    }

    /**
     * 创建下标
     */
    private void createIndicators(int size) {
        // Clears old dots first so repeated calls do not stack. Each dot is 3x9 dp with 7 dp gaps,
        // and dot 0 starts enabled to match the first page.
        indexContainer.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView indicator = new ImageView(this);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            DensityUtils.dpToPx(this, 3f), DensityUtils.dpToPx(this, 9f));
            if (i != 0) {
                params.leftMargin = DensityUtils.dpToPx(this, 7f);
            }
            indicator.setLayoutParams(params);
            indicator.setBackgroundResource(R.drawable.selector_background_indicator);
            indicator.setEnabled(false);
            if (i == 0) {
                indicator.setEnabled(true);
            }
            indexContainer.addView(indicator);
        }
    }

    /**
     * Inflates one page per image, loads it, sets the pager adapter and then schedules the enter
     * transition; it must run after imageDataList is filled.
     */
    private void buildPagerViews() {
        pageViews = new ArrayList<>();
        int size = imageDataList.size();
        for (int i = 0; i < size; i++) {
            FrameLayout imgLayout =
                    (FrameLayout)
                            LayoutInflater.from(this)
                                    .inflate(R.layout.item_top_image_preview, viewPager, false);
            LargeImageView imageView = (LargeImageView) imgLayout.findViewById(R.id.liv_top_img_preview);
            ImageView gifView = imgLayout.findViewById(R.id.iv_gif_image);
            final ImagePreviewData data = imageDataList.get(i);
            // The gif check is made on the path alone, so the same item always picks the same view
            // in both sources.
            boolean isGif = ImageUtil.isGif(data.getPath());
            if (isGif) {
                gifView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                // The visible image view gets its page index as its view id.
                gifView.setId(i);
                loadGifImage(gifView, data);
            } else {
                gifView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setId(i);
                loadLargeImage(imageView, data);
            }
            // On network pages a tap acts like back, so it also runs the exit transition when one
            // is enabled.
            if (isNetworkSource()) {
                View.OnClickListener clickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                };
                if (isGif) {
                    gifView.setOnClickListener(clickListener);
                } else {
                    imageView.setOnClickListener(clickListener);
                }
            }
            pageViews.add(imgLayout);
        }
        pagerAdapter = new ImagePreviewPagerAdapter(pageViews);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // In local mode the pager is placed above the bottom thumbnail bar so the two do not
        // overlap.
        if (isLocalSource()) {
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.ll_bottom_img_preview);
            viewPager.setLayoutParams(layoutParams);
        }

        viewPager.setAdapter(pagerAdapter);

        // 启动进场动画
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                // Posted so the transition starts after the pager has attached and laid out its
                // pages; otherwise findTransitionView could return views that are not yet
                // measured.
                startEnterTransition();
            }
        });
    }
    /**
     * 添加事件监听
     */
    private void setListener() {
        // Back and finish clicks route to onClick; the page listener keeps the thumbnail strip,
        // dots and counter in step with swipes.
        backButton.setOnClickListener(this);
        finishedText.setOnClickListener(this);
        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrolled(int positoin, float positionOffset, int positionOffsetPixels) {}

                    @Override
                    public void onPageSelected(final int position) {
                        if (sourceType.equals(SOURCE_LOCAL)) {
                            thumbAdapter.setSelectedPosition(position);
                            thumbRecycler.smoothScrollToPosition(position);
                        }
                        if (isNetworkSource()) {
                            updateIndicator(position);
                        }
                        setIndexText(position + 1);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {}
                });
    }

    /**
     * Always sets EXTRA_TOP_BIG_IMGS_ORIGIN and never KEY_DATA1, so from must be SOURCE_LOCAL or
     * SOURCE_NETWORK for anything to show, and selectPic is read as ImagePreviewData in both
     * modes.
     */
    public static void launch(
            Context context,
            ArrayList selectPic,
            String from,
            boolean isShowDownload,
            int curShowIndex,
            String userName) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_SELECTED_IMG_LIST, selectPic);
        intent.putExtra(EXTRA_TOP_BIG_IMGS_ORIGIN, from);
        intent.putExtra(EXTRA_CUR_SHOW_IMG_INDEX, curShowIndex);
        intent.putExtra(EXTRA_PUBLISH_NAME, userName);
        intent.putExtra(EXTRA_IS_SHOW_DOWNLOAD_BTN, isShowDownload);

        // Passes the caller's page id on so analytics events can name their source page.
        if (context instanceof UxaPageProvider) {
            String sourcePageId = ((UxaPageProvider) context).getUxaPageId();
            intent.putExtra("key_source_page", sourcePageId);
        }

        context.startActivity(intent);
        // The scale-up entry animation applies only when launched from an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.anim_scale_f50_t100, 0);
        }
    }

    /**
     * Reuses the cache file from buildCachePath when it exists, else downloads the URL there with
     * ImageDownloadCallback, which receives this activity, the view and the target file. A URL
     * that yields no cache path closes the preview.
     */
    private void loadNetworkImage(LargeImageView imageView, ImagePreviewData item) {
        String network = item.getPath();
        String path = buildCachePath(network);
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            loadImageFile(imageView, file);
        } else {
            CommonDownloadManager.getInstance()
                    .downloadFile(network, path, new ImageDownloadCallback(this, imageView, file));
        }
    }

    /**
     * Scales the screen out, mirroring the scale-up in launch.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(0, R.anim.anim_scale_f100_t50);
    }

    /**
     * 保存当前显示的图片
     */

    private void saveCurrentImage() {
        // Only the network download button calls this, after permission. It logs a download event,
        // then saves the page currently shown in the pager.
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "consume", CLICK_DOWNLOAD_PIC)
                .setCurrentPageId(getCurrentPageId()).setEventType("1").setSourcePageId(getSourcePageId()).build();
        int current = viewPager.getCurrentItem();
        ImagePreviewData data = imageDataList.get(current);
        String url = data.getPath();

        boolean isWaterMark = false;
        int widthWaterMark = data.getWidth();
        int heightWaterMark = data.getHeight();
        // Both sides must exceed 300 px: 400x301 is watermarked, 400x300 is not.
        if (widthWaterMark > 300 && heightWaterMark > 300) {
            isWaterMark = true;
        }

        // The name is everything after the last slash, so any query string stays in it.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        final String filePath = getSaveDir() + File.separator + fileName;

        // The ratio from getCompressRatio sets the watermark text size and image height.
        int ratio = getCompressRatio(data);
        WatermarkParams waterMarkParams = null;
        if (isWaterMark) {
            waterMarkParams = new WatermarkParams();
            waterMarkParams.setShadow(null);
            DataConfiguration dataConfiguration = ServiceHub.getInstance().getCommonService().getRoomConfiguration();
            if (dataConfiguration != null) {
                ImgInfo info = dataConfiguration.getCommentWaterMarkPic();
                if (info != null) {
                    waterMarkParams.setImageUrl(info.getUrl());
                    // The ratio is capped at the watermark image height when that height is
                    // positive, and the percent is ratio * 100 / height, e.g. ratio 20 with height
                    // 40 gives 50.
                    if (ratio > info.getHeight() && info.getHeight() > 0) {
                        ratio = info.getHeight();
                    }
                    if (info.getHeight() > 0) {
                        waterMarkParams.setPercent(ratio * 100 / info.getHeight());
                    }
                    waterMarkParams.setHeight(ratio);
                }
            }
            waterMarkParams.setText("@" + publishName);
            waterMarkParams.setFontSize(ratio);
            waterMarkParams.setX(20);
            waterMarkParams.setY(20);
        }
        // Builds the loader's cache key for the URL with the watermark transformation and hands
        // that key to MediaSaveUtils.downloadAsync; filePath is not used on this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String loadUrl = ImageLoadOptions.create()
                    .setTransformation(waterMarkParams)
                    .getCacheKey(url);
            AppLogger.common(TAG, "sava image url:" + loadUrl);
            MediaSaveUtils.downloadAsync(loadUrl, new ResultCallback() {
                @Override
                public void onSuccess() {
                    showToast(R.string.save_image_success);
                }

                @Override
                public void onFailure() {
                    showToast(R.string.save_image_failure);
                }
            });
        } else {
            // The loader writes the transformed image to filePath under getSaveDir; on success a
            // media-scanner broadcast for that file follows the toast.
            UxinImageLoader.getInstance()
                    .preload(
                            this,
                            url,
                            ImageLoadOptions.create()
                                    .setSavePath(filePath)
                                    .setTransformation(waterMarkParams)
                                    .setFitXY(true)
                                    .setListener(
                                            new ImageLoadListener() {
                                                @Override
                                                public boolean onResourceReady(Object resource) {
                                                    showToast(R.string.save_image_success);
                                                    sendBroadcast(
                                                            new Intent(
                                                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                                    Uri.fromFile(new File(filePath))));
                                                    return false;
                                                }

                                                @Override
                                                public boolean onLoadFailed(@Nullable Exception e) {
                                                    AppLogger.common(TAG, "sava load failed:", e);
                                                    showToast(R.string.save_image_failure);
                                                    return false;
                                                }
                                            }));
        }
    }

    /**
     * Scales the image against a 1920x1080 frame in its own orientation, buckets the result and
     * returns 50 times it rounded. Examples: 4000x3000 gives min(2.08, 2.78) then 0.9, so 45;
     * 400x300 gives 0.208 then 0.3, so 15; 1500x1000 gives 0.78 unchanged, so 39.
     */
    public int getCompressRatio(ImagePreviewData data) {
        int width = data.getWidth();
        int height = data.getHeight();

        float ra1 = width > height ? width / 1920f : width / 1080f;
        float ra2 = width > height ? height / 1080f : height / 1920f;
        float ratio = Math.min(ra1, ra2);
        // Values below 0.5 round up to the next tenth; values from 0.5 up to 1 keep their exact
        // value.
        if (ratio < 0.1f && ratio > 0) {
            ratio = 0.1f;
        } else if (ratio >= 0.1 && ratio < 0.2) {
            ratio = 0.2f;
        } else if (ratio >= 0.2 && ratio < 0.3) {
            ratio = 0.3f;
        } else if (ratio >= 0.3 && ratio < 0.4) {
            ratio = 0.4f;
        } else if (ratio >= 0.4 && ratio < 0.5) {
            ratio = 0.5f;
        } else if (ratio >= 1) {
            ratio = 0.9f;
        }
        // The result is at most 50; a zero width or height leaves the ratio at 0 and returns 0.
        return Math.round(50 * ratio);
    }

    /**
     * Only the three plain rotation tags map to degrees; mirrored orientations, a missing tag and
     * read errors all give 0.
     */
    public int getExifRotation(String imgPath) {
        try {
            ExifInterface exifInterface = new ExifInterface(imgPath);
            int rotation =
                    exifInterface.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (rotation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Returns null on any failure, such as a null bitmap from a failed decode, which makes
     * loadImageFile fall back to the file source.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getCurrentPageId() {
        return FULL_SCREEN_PICTURE;
    }

    /**
     * Input position relative to current page, return transition View.
     */
    @Override
    public View findTransitionView(int position) {
        // Out-of-range positions give null; otherwise the first child of that page's inflated
        // layout.
        if (position < 0 || position >= pageViews.size()) {
            return null;
        }
        FrameLayout view = pageViews.get(position);
        return view.getChildAt(0);
    }

    /**
     * Only the page opened first takes part in the enter animation; every other position maps to
     * -1.
     */
    @Override
    public int mapEnterViewId(int currentEnterPosition) {
        //只有初始显示的位置参与进场动画
        int currentItemPosition = getIntent().getIntExtra(EXTRA_CUR_SHOW_IMG_INDEX, 0);
        if (currentItemPosition != currentEnterPosition) {
            return -1;
        }
        return currentEnterPosition;
    }

    /**
     * Exit views are mapped one to one with pager positions.
     */
    @Override
    public int mapExitViewId(int currentExitPosition) {
        return currentExitPosition;
    }

    /**
     * With a transition, the root turns transparent as the exit animation starts; without one the
     * preview scales out.
     */
    @Override
    public void onBackPressed() {
        if (needTransition) {
            ShareElementTransition.runExitAnimationWithListener(this, null, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    setRootBackground(false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
        } else {
            finishWithAnimation();
        }
    }

    /**
     * The back button closes the screen with no result; the finish label returns the whole list.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_back_img_preview) {
            finishWithAnimation();
        } else if (viewId == R.id.tv_finished_img_preview) {
            // The full imageDataList goes back under RESULT_EXTRA_DATA with RESULT_OK.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable(RESULT_EXTRA_DATA, imageDataList);
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finishWithAnimation();
        }
    }

    /**
     * The order matters: views, then data, then listeners; a preview analytics event follows.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        initViews();
        initData();
        setListener();
        AnalyticsManager.getInstance().createEventBuilderForPage(this, "consume", PIC_PREVIEW)
                .setCurrentPageId(getCurrentPageId()).setEventType("7").setSourcePageId(getSourcePageId()).build();
    }

    /**
     * Only the first image's path is compared with the posted string; on a match a confirm-only
     * dialog is shown and its button closes the preview.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawPicMsg(StringHolder msg) {
        if (!imageDataList.isEmpty() && TextUtils.equals(imageDataList.get(0).getPath(), msg.value)) {
            showConfirmDialog(this, getString(R.string.msg_had_withdraw),
                    getString(R.string.image_preview_confirm),
                    new CommonUseDialog.OnConfirmClickListener() {

                        @Override
                        public void onConfirmClick(View view) {
                            finishWithAnimation();
                        }
                    });
        }
    }

    /**
     * Returns true; onWithdrawPicMsg is an event bus subscriber and relies on this screen being
     * bound to the bus.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Public so LoadImageRunnable can call it after a download. Rotated files are decoded fully
     * and turned upright in memory; unrotated files, or a failed rotation, are handed to
     * LargeImageView as a file source.
     */
    public void loadImageFile(LargeImageView imageView, File file) {
        int rotation = getExifRotation(file.getPath());
        Bitmap bmp = null;
        if (rotation > 0) {
            Bitmap original = BitmapFactory.decodeFile(file.getPath());
            bmp = rotateBitmap(original, rotation);
        }
        if (bmp == null) {
            imageView.setImage(new FileImageSource(file));
        } else {
            imageView.setImage(bmp);
        }
    }
}
