/*
 * Shows one zoomable page of the image preview. It fetches the image to a local file, then shows
 * it either in a GIF view or in a large subsampling view, depending on whether the URL is a GIF
 * URL, and hides the other view. The image info arrives in the arguments from newInstance and is
 * also written to saved state, so a recreated fragment can restore it. Tapping the active view
 * closes the host activity.
 */
package com.solrino.novel.read.page;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image3.FileImageSource;

import com.largeimage.LargeImageView;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoaderImpl;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.novel.DataPreviewImageInfo;
import com.solrino.novel.R;
import com.solrino.novel.subscaleview.SubsampleImageSource;

import java.io.File;

/**
 * 图片放大
 */

public class ImageScaleFragment extends BaseFragment implements View.OnClickListener{
    private LargeImageView largeImageView;
    private ImageView gifImageView;
    private DataPreviewImageInfo imageInfo;
    private static final String IMAGE_URL_KEY = "image_url";

    /**
     * Returns false while imageInfo is unset, so any call before onCreateView resolves it treats
     * the image as static.
     */
    private boolean isGifImage(){
        if(imageInfo == null){
            return false;
        }
        return DensityUtils.isGifUrl(imageInfo.getImageUrl());
    }

    /**
     * The only way to pass the image info; onCreateView reads it back from the arguments under
     * IMAGE_URL_KEY.
     */
    public static ImageScaleFragment newInstance(DataPreviewImageInfo info) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(IMAGE_URL_KEY, info);
        ImageScaleFragment fragment = new ImageScaleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Finishes the whole host activity, so a tap on any page ends the preview.
     */
    @Override
    public void onClick(View v) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view =
                inflater.inflate(R.layout.fragment_image_scale_layout, container, false);
        largeImageView = view.findViewById(R.id.ssiv_image);
        // Minimum height is screen height minus status bar height, for example 2400 - 80 = 2320
        // px, keeping the view at least as tall as the area below the status bar.
        largeImageView.setMinimumHeight(DensityUtils.getScreenHeight(getContext()) - DensityUtils.getStatusBarHeight(
                getContext()));
        gifImageView = view.findViewById(R.id.iv_gif_image);
        // 解决屏幕发生旋转时丢失数据的问题.
        if (savedInstanceState != null && savedInstanceState.containsKey(IMAGE_URL_KEY)) {
            imageInfo = (DataPreviewImageInfo) savedInstanceState.getSerializable(IMAGE_URL_KEY);
        }

        if (imageInfo == null) {
            // Relies on arguments set by newInstance; a fragment built any other way has none
            // here.
            imageInfo = (DataPreviewImageInfo) getArguments().getSerializable(IMAGE_URL_KEY);
        }
        if (imageInfo != null) {
            String url = imageInfo.getImageUrl();
            // The listener only acts on a File resource, and any other resource type leaves both
            // views as inflated.
            UxinImageLoader.getInstance().prefetchUrl(getContext(), url,
                    ImageLoadOptions.create().enableAsBitmap().setListener(new ImageLoadListener() {
                        @Override
                        public boolean onResourceReady(Object resource) {
                            if (resource instanceof File) {
                                File file = (File) resource;
                                if (isGifImage()) {
                                    // GIF path: the downloaded file goes into the plain image
                                    // view, which is shown while the large view is hidden.
                                    ImageLoaderImpl.loadGif(gifImageView, file);
                                    gifImageView.setVisibility(View.VISIBLE);
                                    largeImageView.setVisibility(View.GONE);
                                } else {
                                    SubsampleImageSource.fromUri(Uri.fromFile(file))
                                            .setDimensions(imageInfo.getWidth(),
                                                    imageInfo.getHeight());
                                    // Static images are decoded from the downloaded file by the
                                    // large image view, which is then made the visible one.
                                    largeImageView.setImage(new FileImageSource(file));
                                    largeImageView.setVisibility(View.VISIBLE);
                                    gifImageView.setVisibility(View.GONE);
                                }
                            }
                            return super.onResourceReady(resource);
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable Exception e) {
                            // On failure the placeholder drawable goes into whichever view matches
                            // the image type, so the visible view still shows something.
                            if(isGifImage()){
                                gifImageView.setImageResource(R.drawable.img_novel_img_subtle);
                                gifImageView.setVisibility(View.VISIBLE);
                                largeImageView.setVisibility(View.GONE);
                            }else {
                                largeImageView.setImage(R.drawable.img_novel_img_subtle);
                                largeImageView.setVisibility(View.VISIBLE);
                                gifImageView.setVisibility(View.GONE);
                            }
                            return super.onLoadFailed(e);
                        }
                    }));
        }
        // The tap target is chosen once from the URL, by the same test the load callback uses, so
        // it always lands on the view that will be visible.
        if(isGifImage()){
            gifImageView.setOnClickListener(this);
        }else {
            largeImageView.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // State is written only after the view exists, since imageInfo is resolved in onCreateView
        // and is still null before that.
        if (getView() != null) {
            outState.putSerializable(IMAGE_URL_KEY, imageInfo);
        }
    }
}
