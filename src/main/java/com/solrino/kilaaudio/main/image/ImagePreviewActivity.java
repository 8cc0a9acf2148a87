/*
 * Shows a list of images full screen in a ViewPager and lets the user page through them. It starts
 * from launch or launchWithTransition, which pass a serialized Image list, a source type ("local"
 * or "network") and a start index. onCreate finds the views, then initData reads the extras and
 * builds one page per image in setupPager, then bindListeners attaches the click and page
 * listeners. That order matters because initData touches the views and sets sourceType, which the
 * page listener reads. Local mode shows a title bar, a thumbnail strip and a finish button that
 * returns the list as the result. Network mode shows dot indicators and a download button, and
 * tapping any page leaves the screen.
 */
package com.solrino.kilaaudio.main.image;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.largeimage.LargeImageView;
import com.largeimage.source.LargeImageSource;
import com.solrino.analytics.AnalyticsTracker;
import uxa.UxaPageProvider;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.imageloader.BitmapLoadListener;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.log.Logger;
import com.solrino.base.storage.PermissionCallback;
import com.solrino.base.storage.PermissionManager;
import com.solrino.base.storage.StoragePaths;
import com.solrino.base.utils.ImageUtils;
import com.solrino.base.utils.MediaSaveCallback;
import com.solrino.base.utils.MediaSaver;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.im.event.ImWithdrawEvent;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.view.transition.SharedTransitionTarget;
import com.solrino.kilaaudio.view.transition.TransitionHelper;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.SafeClickListener;
import com.solrino.base.manage.ImageDownloadManager;
import com.solrino.utils.DialogUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.nereo.multi_image_selector.bean.Image;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the SharedTransitionTarget for TransitionHelper, exposing page views so an opening
 * image can animate from the calling screen.
 */
public class ImagePreviewActivity extends BaseActivity
        implements View.OnClickListener, SharedTransitionTarget {
    public static final String TAG = "ImagePreviewActivity";

    /**
     * 选中的所有图片集合
     */
    public static final String EXTRA_SELECTED_IMG_LIST = "extra_selected_img_list";
    /**
     * 图片来源：local 或 network
     */
    public static final String EXTRA_TOP_BIG_IMGS_ORIGIN = "extra_top_big_imgs_origin";

    public static final String SOURCE_LOCAL = "local";
    public static final String SOURCE_NETWORK = "network";

    /**
     * 当前选中图片下标，点击哪张图片进行预览
     */
    public static final String EXTRA_CUR_SHOW_IMG_INDEX = "extra_cur_show_img_index";

    public static final String PUBLISH_NAME = "publish_name";

    private RelativeLayout titleBar;
    private Button backButton;
    private TextView tvSelectStatus;
    private RecyclerView thumbnailRecycler;
    private ViewPager viewPager;
    private PreviewPagerAdapter pagerAdapter;
    private ImagePreviewAdapter thumbnailAdapter;
    private LinearLayoutManager thumbnailLayoutManager;
    private TextView finishedText;
    private LinearLayout bottomLayout;
    private FrameLayout downloadIndexLayout;
    private LinearLayout indexContainer;
    private ImageView downloadButton;
    /**
     * Decides which of the two layouts and loading paths every later method uses; any value other
     * than SOURCE_LOCAL or SOURCE_NETWORK leads to no pages at all.
     */
    private String sourceType;
    private String publishName;
    private View rootView;

    private ArrayList<Image> images = new ArrayList<>();
    /**
     * Only written by showCurrentIndex from the intent; page changes update the views directly and
     * leave this field alone.
     */
    private int currentIndex;
    /**
     * Set only in network mode, before setupPager runs; the dot indicators rely on it, so it stays
     * 0 for local sources.
     */
    private int imageCount;
    /**
     * Screen size times 1.5; a network image within both limits is decoded whole, and a larger one
     * goes through the disk-cached LargeImageSource path.
     */
    private int maxImageWidth;
    private int maxImageHeight;
    /**
     * One inflated layout per image, in the same order as images, so a pager position is also an
     * index into this list for getTransitionView.
     */
    private List<FrameLayout> pageLayouts;

    public static final String EXTRA_IS_NEED_TRANS = "extra_is_need_trans";
    private boolean needTransition;
    /**
     * Keeps the enter animation to one run per activity instance, although setupPager may post it
     * more than once.
     */
    private boolean transitionPlayed = false;
    private float backgroundAlpha = 0.5f;

    public static void launch(
            Context context,
            ArrayList<Image> images,
            String sourceType,
            int currentPosition,
            String publishName) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_SELECTED_IMG_LIST, images);
        intent.putExtra(EXTRA_TOP_BIG_IMGS_ORIGIN, sourceType);
        intent.putExtra(EXTRA_CUR_SHOW_IMG_INDEX, currentPosition);
        intent.putExtra(PUBLISH_NAME, publishName);
        // Passes the caller's page id under "key_source_page" so the analytics event in saveImage
        // can report where the user came from.
        if (context instanceof UxaPageProvider) {
            intent.putExtra(
                    "key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        // A non-Activity context has no task to start into, and Android requires
        // FLAG_ACTIVITY_NEW_TASK in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // The scale-in animation can only be overridden on an Activity; exitPage plays the reverse
        // scale-out when the screen closes.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.anim_scale_f50_t100, 0);
        }
    }

    public static final String RESULT_EXTRA_DATA = "result_extra_data";

    /**
     * @param choiceImages 选择后的图片集合
     * @param currentIndex 当前点击图片的下标
     */
    public static void launchWithTransition(
            Activity activity,
            ArrayList<Image> choiceImages,
            String sourceType,
            int currentIndex,
            View... sharedViews) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra(EXTRA_SELECTED_IMG_LIST, choiceImages);
        intent.putExtra(EXTRA_TOP_BIG_IMGS_ORIGIN, sourceType);
        intent.putExtra(EXTRA_CUR_SHOW_IMG_INDEX, currentIndex);
        if (activity instanceof UxaPageProvider) {
            intent.putExtra(
                    "key_source_page", ((UxaPageProvider) activity).getUxaPageId());
        }
        // Marks the launch so initData delays the opaque background and onBackPressed runs the
        // shared exit animation instead of exitPage.
        intent.putExtra(EXTRA_IS_NEED_TRANS, true);
        TransitionHelper.startActivity(intent, activity, sharedViews);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        initViews();
        initData();
        bindListeners();
    }

    private void initViews() {
        backButton = (Button) findViewById(R.id.btn_back_img_preview);
        viewPager = (ViewPager) findViewById(R.id.vp_img_preview);
        thumbnailRecycler = (RecyclerView) findViewById(R.id.rv_img_preview);
        finishedText = (TextView) findViewById(R.id.tv_finished_img_preview);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_img_preview);
        downloadIndexLayout = (FrameLayout) findViewById(R.id.fl_bottom_index_download_img_preview);
        indexContainer = (LinearLayout) findViewById(R.id.ll_index_container_img_preview);
        downloadButton = (ImageView) findViewById(R.id.iv_download_img_preview);
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_bar_img_preview);
        tvSelectStatus = (TextView) findViewById(R.id.tv_select_status);
        rootView = findViewById(R.id.root_image_preview);
    }

    private void initData() {
        if (getIntent() == null) {
            return;
        }
        if (getIntent().getExtras() == null) {
            return;
        }

        // For example, a 1080 by 2340 screen gives limits of 1620 by 3510 pixels.
        maxImageWidth = (int) (DensityUtils.getScreenWidth(this) * 1.5);
        maxImageHeight = (int) (DensityUtils.getScreenHeight(this) * 1.5);

        // A non-empty "key_data1" takes priority as the source type, and in local mode the list is
        // then read from "key_data" instead of EXTRA_SELECTED_IMG_LIST.
        sourceType = getIntent().getExtras().getString("key_data1");
        boolean isFromAlbum = false;
        if (TextUtils.isEmpty(sourceType)) {
            isFromAlbum = true;
            sourceType = getIntent().getStringExtra(EXTRA_TOP_BIG_IMGS_ORIGIN);
        }

        needTransition = getIntent().getBooleanExtra(EXTRA_IS_NEED_TRANS, false);
        // With a transition pending, the background stays unset until the enter animation ends, so
        // the calling screen remains visible behind the growing image.
        if (!needTransition) {
            setBackgroundVisible(true);
        }

        publishName = getIntent().getStringExtra(PUBLISH_NAME);

        // 加载从本地获得的图片
        if (isLocalSource()) {
            if (getIntent().getExtras() != null) {
                if (isFromAlbum) {
                    Collection<Image> res =
                            (Collection<Image>)
                                    getIntent()
                                            .getExtras()
                                            .getSerializable(EXTRA_SELECTED_IMG_LIST);
                    if (res != null && res.size() > 0) {
                        images.addAll(res);
                    } else {
                        Logger.error(TAG, "the result of select imgs from lib is null!");
                    }
                } else {
                    Collection<Image> res =
                            (Collection<Image>)
                                    getIntent()
                                            .getExtras()
                                            .getSerializable("key_data");
                    if (res != null && res.size() > 0) {
                        images.addAll(res);
                    } else {
                        Logger.error(TAG, "the result of select imgs from other page is null!");
                    }
                }
            }

            // With an empty list no pager, thumbnail adapter or counter text is built;
            // showCurrentIndex then skips the thumbnail calls because its index check fails.
            if (images != null && images.size() > 0) {
                setupPager();
                titleBar.setVisibility(View.VISIBLE);
                downloadIndexLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);

                thumbnailAdapter = new ImagePreviewAdapter(this);
                thumbnailAdapter.setOnItemClickListener(
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The counter is updated here as well as in onPageSelected,
                                // because setCurrentItem to the page already shown fires no
                                // page-selected event.
                                if (viewPager != null) {
                                    viewPager.setCurrentItem(position);
                                }
                                updateCounter(position + 1);
                            }

                            @Override
                            public void onItemLongClick(View view, int position) {}
                        });
                thumbnailLayoutManager =
                        new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                thumbnailRecycler.setLayoutManager(thumbnailLayoutManager);
                thumbnailRecycler.setAdapter(thumbnailAdapter);
                thumbnailAdapter.setData(images);

                // The finish label formats the selected-image count into a string resource, e.g. 3
                // images fills its placeholder with 3.
                finishedText.setText(
                        String.format(
                                getResources().getString(R.string.select_image_finished),
                                images.size()));
            }
        }

        // Network mode always reads the list from EXTRA_SELECTED_IMG_LIST, whatever "key_data1"
        // held.
        if (isNetworkSource()) {
            Collection<Image> result =
                    (Collection<Image>)
                            getIntent()
                                    .getExtras()
                                    .getSerializable(EXTRA_SELECTED_IMG_LIST);
            if (result != null && result.size() > 0) {
                images.addAll(result);
            }

            if (images != null && images.size() > 0) {
                titleBar.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                downloadIndexLayout.setVisibility(View.VISIBLE);
                // imageCount has to be set before setupPager, and before any page change, because
                // updateIndicator relies on it.
                imageCount = images.size();
                setupPager();

                // A single image gets no dots, and updateIndicator skips its work when imageCount
                // is 1 or less, so the empty container is never read.
                if (imageCount > 1) {
                    initIndicators(imageCount);
                }

                // SafeClickListener is the click wrapper used here; saving only starts from the
                // granted callback, so a denied storage permission saves nothing.
                downloadButton.setOnClickListener(
                        new SafeClickListener() {
                            @Override
                            public void onSafeClick(View v) {
                                // 检查权限
                                PermissionManager.getInstance()
                                        .requestStoragePermission(
                                                new SoftReference<Activity>(
                                                        ImagePreviewActivity.this),
                                                true,
                                                new PermissionCallback() {
                                                    @Override
                                                    public void granted() {
                                                        saveImage();
                                                    }
                                                });
                            }
                        });
            }
        }

        showCurrentIndex();
    }

    private void saveImage() {
        AnalyticsTracker.getInstance()
                .createEvent("consume", "click_download_pic")
                .setCurrentPageId(getCurrentPageId())
                .setType("1")
                .setSourcePageId(getSourcePageId())
                .report();
        // The pager's current item selects the image, so a save always targets the page on screen.
        int currentPosition = viewPager.getCurrentItem();
        Image image = images.get(currentPosition);
        String video = image.getPath();
        // The watermark step is told to compress only when both sides exceed 300 pixels.
        boolean isNeedCompess = image.getWidth() > 300 && image.getHeight() > 300;

        // The file name is the text after the last slash, e.g. ".../pics/a1.jpg" gives "a1.jpg",
        // placed in the shared save directory.
        final String fileName = video.substring(video.lastIndexOf("/") + 1);
        final String savePath = StoragePaths.getSaveImageDir() + File.separator + fileName;
        int compressQuality = calculateCompressQuality(image);

        // The watermark is a localized prefix followed by the publisher name passed to launch.
        String waterMarkText = getString(R.string.water_mark_nick) + publishName;

        // From API level 29 the image goes to the album through MediaSaver using only its path, so
        // the watermark, compression and savePath computed above apply only to older versions.
        if (Build.VERSION.SDK_INT >= 29) {
            MediaSaver.saveImageToAlbum(
                    video,
                    new MediaSaveCallback() {
                        @Override
                        public void onSuccess() {
                            // 保存成功;
                            showToast(R.string.save_success_img_preview);
                        }

                        @Override
                        public void onFailure() {
                            // 保存失败;
                            showToast(R.string.story_save_content_fail);
                        }
                    });
        } else {
            ImageLoader.getInstance()
                    .downloadImage(
                            this,
                            video,
                            ImageOptions.create()
                                    .setSavePath(savePath)
                                    .setWaterMark(isNeedCompess, compressQuality, waterMarkText)
                                    .setListener(
                                            new BitmapLoadListener() {
                                                @Override
                                                public boolean onLoadFailed(Exception e) {
                                                    showToast(R.string.story_save_content_fail);
                                                    return false;
                                                }

                                                @Override
                                                public boolean onLoadSuccess(Object data) {
                                                    showToast(R.string.save_success_img_preview);
                                                    // Before API 29, the media scanner broadcast makes
                                                    // the newly written file show up in gallery apps.
                                                    sendBroadcast(
                                                            new Intent(
                                                                    Intent
                                                                            .ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                                    Uri.fromFile(
                                                                            new File(savePath))));
                                                    return false;
                                                }
                                            }));
        }
    }

    private void showCurrentIndex() {
        // The start index is read again from the intent; a value outside the list still sets the
        // counter, but leaves the pager on page 0.
        currentIndex = getIntent().getIntExtra(EXTRA_CUR_SHOW_IMG_INDEX, 0);
        if (images != null && currentIndex < images.size()) {
            // This jump happens before bindListeners adds the page listener, so the thumbnail
            // highlight and dot updates are done here by hand.
            viewPager.setCurrentItem(currentIndex);
            if (isLocalSource()) {
                thumbnailAdapter.setSelectedPosition(currentIndex);
                thumbnailRecycler.smoothScrollToPosition(currentIndex);
            } else if (isNetworkSource()) {
                updateIndicator(currentIndex);
            }
        }
        updateCounter(currentIndex + 1);
        // The counter shows the 1-based page number, e.g. index 2 shows "3".
        tvSelectStatus.setBackgroundResource(R.drawable.icon_ugc_fotomix_selectbox_pitchon);
    }

    private void setupPager() {
        pageLayouts = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            // With attachToRoot true, inflate would return the ViewPager itself and the
            // FrameLayout cast would fail; the adapter attaches each page later.
            FrameLayout pageLayout =
                    (FrameLayout)
                            LayoutInflater.from(this)
                                    .inflate(
                                            R.layout.item_top_image_preview,
                                            viewPager,
                                            false); // 这里一定要false

            LargeImageView largeImageView =
                    (LargeImageView) pageLayout.findViewById(R.id.liv_top_img_preview);
            ImageView gifImageView = (ImageView) pageLayout.findViewById(R.id.iv_gif_image);
            Image image = images.get(i);
            boolean isGif = ImageUtils.isGif(image.getPath());
            // GIFs and still images use separate views in the same page layout, and only the
            // matching one is made visible and loaded.
            if (isGif) {
                gifImageView.setVisibility(View.VISIBLE);
                largeImageView.setVisibility(View.GONE);
                // The view's id is reset to its position, so page views are told apart by index
                // rather than by the layout's id.
                gifImageView.setId(i);
                loadGifImage(gifImageView, image);
            } else {
                gifImageView.setVisibility(View.GONE);
                largeImageView.setVisibility(View.VISIBLE);
                largeImageView.setId(i);
                loadLargeImage(largeImageView, image);
            }

            // In network mode the page has no title bar or back button, so tapping the image is
            // how the user leaves; it goes through onBackPressed to keep the exit animation.
            if (isNetworkSource()) {
                View.OnClickListener onClickListener =
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onBackPressed();
                            }
                        };
                if (isGif) {
                    gifImageView.setOnClickListener(onClickListener);
                } else {
                    largeImageView.setOnClickListener(onClickListener);
                }
            }

            pageLayouts.add(pageLayout);
        }

        pagerAdapter = new PreviewPagerAdapter(pageLayouts);
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        // Local mode keeps the pager above the bottom thumbnail bar, while network mode leaves it
        // full height over the small indicator layout.
        if (isLocalSource()) {
            params.addRule(RelativeLayout.ABOVE, R.id.ll_bottom_img_preview);
            viewPager.setLayoutParams(params);
        }

        viewPager.setAdapter(pagerAdapter);
        // Posting waits until the pager has laid out its pages, so getTransitionView returns
        // measured views when the enter animation asks for them.
        viewPager.post(
                new Runnable() {
                    @Override
                    public void run() {
                        playEnterTransition();
                    }
                });
    }

    private void loadLargeImage(final LargeImageView view, Image image) {
        // Local files go straight to LargeImageSource; network images are split by the 1.5-screen
        // limits set in initData.
        if (isLocalSource()) {
            view.setImage(new LargeImageSource(image.getPath()));
        } else if (isNetworkSource()) {
            // 如果宽高都小于某个值，则不裁剪
            if (image.getWidth() <= maxImageWidth && image.getHeight() <= maxImageHeight) {
                ImageOptions options =
                        ImageOptions.create()
                                .asBitmap()
                                .setPlaceholder(R.color.color_1F1A1A)
                                .setListener(
                                        new BitmapLoadListener() {
                                            @Override
                                            public boolean onLoadFailed(Exception e) {
                                                return super.onLoadFailed(e);
                                            }

                                            @Override
                                            public boolean onLoadSuccess(Object data) {
                                                // Only a Bitmap result is shown, and it fades in
                                                // from 0.3 to full opacity over one second rather
                                                // than appearing at once.
                                                if (data instanceof Bitmap) {
                                                    Bitmap bitmap = (Bitmap) data;
                                                    view.setImage(bitmap);
                                                    startFadeIn(view, 1000);
                                                }
                                                return super.onLoadSuccess(data);
                                            }
                                        });

                ImageLoader.getInstance().loadImage(this, image.getPath(), options);
            } else {
                loadNetworkImage(view, image);
            }
        }
    }

    private void loadGifImage(ImageView view, Image image) {
        // A local GIF is decoded through MediaStore into a single Bitmap; a network GIF goes to
        // ImageLoader, sized to the screen.
        if (isLocalSource()) {
            try {
                Uri uri = Uri.fromFile(new File(image.getPath()));
                view.setImageBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (isNetworkSource()) {
            ImageOptions options =
                    ImageOptions.create()
                            .setSize(DensityUtils.getScreenWidth(this), DensityUtils.getScreenHeight(this))
                            .setPlaceholder(R.color.color_1F1A1A);
            ImageLoader.getInstance().displayImage(view, image.getPath(), options);
        }
    }

    /**
     * Opaque colors differ by source: black for local and dark gray for network. Any other source
     * type leaves the background unchanged.
     */
    private void setBackgroundVisible(boolean isVisible) {
        if (!isVisible) {
            rootView.setBackgroundResource(android.R.color.transparent);
        } else {
            if (isLocalSource()) {
                rootView.setBackgroundColor(
                        getResources().getColor(R.color.color_login_black));
            } else if (isNetworkSource()) {
                rootView.setBackgroundColor(getResources().getColor(R.color.color_1F1A1A));
            }
        }
    }

    private void playEnterTransition() {
        // Runs at most once and only for a transition launch; the background becomes opaque only
        // at the end of the animation.
        if (!transitionPlayed && needTransition) {
            transitionPlayed = true;
            TransitionHelper.runEnterAnimation(
                    this,
                    this,
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            setBackgroundVisible(true);
                        }
                    });
        }
    }

    private void loadNetworkImage(final LargeImageView imageView, final Image image) {
        final String url = image.getPath();
        int lastIndex = url.lastIndexOf("/");
        int lastQuestIndex = url.lastIndexOf("?");
        // A URL with neither a slash nor a question mark gives no name, and the whole screen
        // closes rather than showing a blank page.
        if (lastIndex == -1 && lastQuestIndex == -1) {
            finish();
            return;
        }

        String imgName;
        if (lastQuestIndex < lastIndex) {
            imgName = url.substring(lastIndex + 1);
        } else {
            imgName = url.substring(lastIndex + 1, lastQuestIndex);
        }
        final String savePath = StoragePaths.getLargeImageCacheDir() + File.separator + imgName;
        final File file = new File(savePath);
        // A file already in the large-image cache is shown directly; otherwise it is downloaded to
        // that same path, so the next visit hits the cache.
        if (file.exists()) {
            imageView.setImage(new LargeImageSource(file));
        } else {
            ImageDownloadManager.getInstance()
                    .download(
                            url,
                            savePath,
                            new ImageDownloadManager.DownloadCallback() {

                                @Override
                                public boolean shouldContinue(long current) {
                                    return true;
                                }

                                @Override
                                public void onProgress(long current, long total) {

                                }

                                @Override
                                public void onSuccess() {
                                    // View updates go through runOnUiThread, whichever thread the
                                    // download manager calls back on.
                                    runOnUiThread(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    imageView.setImage(new LargeImageSource(file));
                                                }
                                            });
                                }

                                @Override
                                public void onFailure(String err) {
                                    runOnUiThread(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    // On a download failure the page only gets the dark
                                                    // background color; nothing retries and no message
                                                    // is shown.
                                                    imageView.setBackgroundColor(
                                                            getResources()
                                                                    .getColor(
                                                                            R.color
                                                                                    .color_1F1A1A));
                                                }
                                            });
                                }
                            });
        }
    }

    private void initIndicators(int count) {
        indexContainer.removeAllViews();
        // Each dot is a 3 by 9 dp view with a 7 dp gap before every dot but the first. The
        // selector drawable draws the enabled one as current, and only dot 0 starts enabled.
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(this);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(
                            DensityUtils.dip2px(this, 3), DensityUtils.dip2px(this, 9));
            if (i != 0) {
                params.leftMargin = DensityUtils.dip2px(this, 7);
            }
            indicator.setLayoutParams(params);
            indicator.setBackgroundResource(
                    R.drawable.selector_gift_background_indicator);
            indicator.setEnabled(false);
            if (i == 0) {
                indicator.setEnabled(true);
            }
            indexContainer.addView(indicator);
        }
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        finishedText.setOnClickListener(this);
        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(
                            int position, float positionOffset, int positionOffsetPixels) {}

                    @Override
                    public void onPageSelected(int position) {
                        // Only the local branch touches thumbnailAdapter, which exists only when
                        // local images were loaded, and only the network branch changes the dots.
                        if (sourceType.equals(SOURCE_LOCAL)) {
                            thumbnailAdapter.setSelectedPosition(position);
                            thumbnailRecycler.smoothScrollToPosition(position);
                        }

                        if (isNetworkSource()) {
                            updateIndicator(position);
                        }

                        updateCounter(position + 1);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {}
                });
    }

    private void updateCounter(int position) {
        tvSelectStatus.setText("" + position);
    }

    private void updateIndicator(int position) {
        if (downloadIndexLayout.getVisibility() == View.VISIBLE) {
            if (imageCount > 1) {
                // The modulo keeps the index inside the dot range, e.g. with 3 images position 4
                // maps to dot 1. Exactly one child ends up enabled.
                int currentIndex = position % imageCount;
                for (int i = 0; i < imageCount; i++) {
                    indexContainer.getChildAt(i).setEnabled(false);
                    if (i == currentIndex) {
                        indexContainer.getChildAt(i).setEnabled(true);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Finishing hands the whole list back under RESULT_EXTRA_DATA with RESULT_OK; the back
            // button exits without setting a result.
            case R.id.tv_finished_img_preview:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable(RESULT_EXTRA_DATA, images);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                exitPage();
                break;
            case R.id.btn_back_img_preview:
                exitPage();
                break;
            default:
                break;
        }
    }

    private boolean isNetworkSource() {
        // Checking TextUtils.isEmpty first keeps a null sourceType from reaching equals.
        return !TextUtils.isEmpty(sourceType) && sourceType.equals(SOURCE_NETWORK);
    }

    private boolean isLocalSource() {
        return !TextUtils.isEmpty(sourceType) && sourceType.equals(SOURCE_LOCAL);
    }

    @Override
    public void onBackPressed() {
        // A transition launch plays the shared exit animation and clears the background at its
        // start, so the calling screen shows through as the image shrinks back.
        if (needTransition) {
            TransitionHelper.runExitAnimation(
                    this,
                    null,
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            setBackgroundVisible(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
        } else {
            exitPage();
        }
    }

    @Override
    public int getPositionForIndex(int index) {
        // Only the image the preview opened on is matched for the shared transition; any other
        // index returns -1.
        if (getIntent().getIntExtra(EXTRA_CUR_SHOW_IMG_INDEX, 0) == index) {
            return index;
        }
        return -1;
    }

    @Override
    public int getTargetPosition(int position) {
        return position;
    }

    @Override
    public View getTransitionView(int position) {
        // The page layout's first child is the view handed to the transition, and an index outside
        // pageLayouts gives null.
        if (position >= 0 && position < pageLayouts.size()) {
            return pageLayouts.get(position).getChildAt(0);
        }
        return null;
    }

    private void exitPage() {
        finish();
        // The exit animation scales from 100 to 50, mirroring the 50-to-100 scale used in launch.
        overridePendingTransition(0, R.anim.anim_scale_f100_t50);
    }

    private void startFadeIn(final View view, int durat) {
        if (view == null) {
            return;
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
        alphaAnimation.setDuration(durat);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        // setFillAfter keeps the view at full opacity after the animation instead of snapping
        // back.
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    public int calculateCompressQuality(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        float compress;
        // The image is scaled against 1920 by 1080 when landscape and 1080 by 1920 otherwise, and
        // the smaller ratio is kept.
        if (width > height) {
            float horScale = width / 1920.0f;
            float verScale = height / 1080.0f;
            compress = Math.min(horScale, verScale);
        } else {
            float horScale = width / 1080.0f;
            float verScale = height / 1920.0f;
            compress = Math.min(horScale, verScale);
        }
        // Ratios below 0.5 round up to the next tenth, and ratios of 1 or more become 0.9. Values
        // from 0.5 to below 1 and a ratio of exactly 0 stay as they are.
        if (compress < 0.1f && compress > 0f) {
            compress = 0.1f;
        } else if (compress >= 0.1d && compress < 0.2d) {
            compress = 0.2f;
        } else if (compress >= 0.2d && compress < 0.3d) {
            compress = 0.3f;
        } else if (compress >= 0.3d && compress < 0.4d) {
            compress = 0.4f;
        } else if (compress >= 0.4d && compress < 0.5d) {
            compress = 0.5f;
        } else if (compress >= 1.0f) {
            compress = 0.9f;
        }

        // The result runs from 0 to 50. For example, 960 by 540 gives 0.5, which returns 25; 400
        // by 300 gives 0.208, which becomes 0.3 and returns 15; 3000 by 2000 gives 1.56, which
        // becomes 0.9 and returns 45.
        return Math.round(compress * 50);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawPicMsg(ImWithdrawEvent event) {
        // Only the first image's path is compared with the withdrawn message's URL. On a match the
        // user is told and leaves when they confirm.
        if (!images.isEmpty() && TextUtils.equals(images.get(0).path, event.url)) {
            DialogUtils.showConfirmDialog(
                    ImagePreviewActivity.this,
                    getString(R.string.im_msg_had_withdraw),
                    getString(R.string.im_confirm),
                    new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View confirmView) {
                            exitPage();
                        }
                    });
        }
    }

    @Override
    public String getCurrentPageId() {
        // This fixed id is sent as the current page in the download analytics event.
        return "full_screen_picture";
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }
}
