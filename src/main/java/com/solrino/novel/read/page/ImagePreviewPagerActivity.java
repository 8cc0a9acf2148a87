/*
 * Full-screen pager that shows a list of preview images, one ImageScaleFragment per page, and
 * saves the page being viewed to a public directory. start() packs the list and a start index into
 * the intent. onCreate reads them back in initData before initView builds the adapter and jumps to
 * that index, so the list must be in place before the adapter is attached. Tapping the download
 * view asks for storage permission, and saveImage then picks a download path by OS level.
 */
package com.solrino.novel.read.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.host.ResultCallback;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.store.PermissionCallback;
import com.solrino.base.utils.store.StorageManager;
import com.solrino.basemodule.adapter.BaseFragmentPagerAdapter;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.common.utils.MediaSaveUtils;
import com.solrino.data.novel.DataPreviewImageInfo;
import com.solrino.novel.R;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览查看页
 */

public class ImagePreviewPagerActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    /**
     * Image list taken from the intent extra; it is null when the extra is missing, and the
     * adapter then reports zero pages.
     */
    private List<DataPreviewImageInfo> imageUrls;
    private ImageView downloadImageView;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Page to open on, read from the intent with 0 as the default.
     */
    private int position;

    /**
     * Saves the page currently shown, which may differ from the one the activity opened on.
     */
    private void saveImage() {
        int currentItem = viewPager.getCurrentItem();
        // Returns quietly for an empty list, where getCurrentItem is 0 and 0 >= size.
        if (currentItem < 0 || currentItem >= imageUrls.size()) {
            return;
        }
        DataPreviewImageInfo info = imageUrls.get(currentItem);
        String url = info.getImageUrl();
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        String outPath = MediaSaveUtils.PUBLIC_DIRECTORY + File.separator + fileName;
        // From API level Q onward the download goes through MediaSaveUtils.downloadAsync with only
        // the URL, so outPath is not used on this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaSaveUtils.downloadAsync(url, new ResultCallback() {
                @Override
                public void onSuccess() {
                    showToast(R.string.save_to_loacal_success);
                }
                @Override
                public void onFailure() {
                    showToast(R.string.story_save_content_fail);
                }
            });
        } else {
            // Below Q the image loader writes the file to outPath itself through the save path
            // option.
            UxinImageLoader.getInstance().preload(this, url,
                    ImageLoadOptions.create().setSavePath(outPath).setFitXY(true)
                            .setListener(new ImageLoadListener() {
                                @Override
                                public boolean onResourceReady(Object resource) {
                                    showToast(R.string.save_to_loacal_success);
                                    // Asks the media scanner to index the new file so gallery apps
                                    // can list it.
                                    sendBroadcast(
                                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                    Uri.fromFile(new File(outPath))));
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable Exception e) {
                                    showToast(R.string.story_save_content_fail);
                                    return false;
                                }
                            }));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview_layout);
        initData();
        initView();
        initListener();
    }

    /**
     * Must run before initView, because the adapter reads imageUrls and initView moves to
     * position.
     */
    private void initData() {
        Intent intent = getIntent();
        Serializable mediaList = intent.getSerializableExtra(IMAGE_URLS_KEY);
        // Unchecked cast; start() stores an ArrayList of DataPreviewImageInfo under this key.
        imageUrls = (List<DataPreviewImageInfo>) mediaList;
        position = intent.getIntExtra(POSITION_KEY, 0);
    }

    private void initListener() {
        downloadImageView.setOnClickListener(this);
    }

    private void initView() {
        viewPager = findViewById(R.id.vp_image_preview);
        downloadImageView = findViewById(R.id.iv_download_image);
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the pager already has pages to move to.
        viewPager.setCurrentItem(position);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    /**
     * Pages map one to one onto imageUrls; each requested index gets a new ImageScaleFragment for
     * that entry.
     */
    private class ImagePagerAdapter extends BaseFragmentPagerAdapter {

        public ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            return ImageScaleFragment.newInstance(imageUrls.get(position));
        }
    }

    private static final String POSITION_KEY = "position";
    private static final String IMAGE_URLS_KEY = "imageUrls";

    /**
     * mediaList is an ArrayList so the whole list can travel as a single Serializable extra.
     */
    public static void start(Context context, ArrayList<DataPreviewImageInfo> mediaList,
            int position) {
        Intent intent = new Intent(context, ImagePreviewPagerActivity.class);
        intent.putExtra(IMAGE_URLS_KEY, mediaList);
        intent.putExtra(POSITION_KEY, position);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The save only runs from granted(); no denial callback is overridden, so a refusal does
        // nothing here.
        StorageManager.getInstance().requestStoragePermission(
                new SoftReference<>(ImagePreviewPagerActivity.this), true,
                new PermissionCallback() {
                    @Override
                    public void granted() {
                        saveImage();
                    }
                });
    }
}
