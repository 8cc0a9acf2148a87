/*
 * Shows one image full screen from a URL passed in the launching Intent, and closes when the image
 * is tapped. start puts the URL under a private extra key, and onCreate reads it back in initData.
 * initView then asks the shared image loader for a Bitmap, which is handed to the large image view
 * once loading succeeds.
 */
package com.solrino.kilaaudio.user.other.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.largeimage.LargeImageView;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.kilaaudio.R;

/**
 *  大图展示Activity
 */
public class ImagesEnlargeActivity extends BaseActivity implements View.OnClickListener{
    /**
     * start writes the URL under this key and initData reads it back, so both must use the same
     * string.
     */
    private static final String IMAGE_URL_EXTRA = "imageurl";
    private String imageUrl;

    private LargeImageView enlargeView;
    private View rootView;

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enlarge_pager);

        // initData must run before initView, because initView passes imageUrl to the loader.
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        Intent intent = getIntent();
        // This is null when the activity is launched without going through start.
        imageUrl = intent.getStringExtra(IMAGE_URL_EXTRA);
    }

    private void initView() {
        enlargeView = (LargeImageView) findViewById(R.id.iv_enlarge);
        rootView = findViewById(R.id.ll_image_root);


        // The image comes as a Bitmap and is shown only once the listener delivers a result.
        UxinImageLoader.getInstance().prefetchUrl(this, imageUrl,
                ImageLoadOptions.create()
                        .enableBitmapResult()
                        .setPlaceholderAndErrorDrawable(R.color.color_1F1A1A)
                        .setListener(new ImageLoadListener() {
                            @Override
                            public boolean onLoadFailed(@Nullable Exception e) {
                                return super.onLoadFailed(e);
                            }

                            @Override
                            public boolean onResourceReady(Object resource) {
                                // Only Bitmap results are drawn; any other resource type is
                                // skipped here and just passed on to the base listener.
                                if(resource instanceof Bitmap){
                                    enlargeView.setImage((Bitmap) resource);
                                }
                                return super.onResourceReady(resource);
                            }
                        }));

        // Tapping the image closes the screen through onClick.
        enlargeView.setOnClickListener(this);
    }


    public static void start(Context context, String url) {
        // Empty or null URLs are dropped here, so this entry point never opens the screen without
        // an image address.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, ImagesEnlargeActivity.class);
        intent.putExtra(IMAGE_URL_EXTRA, url);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The isFinishing check keeps finish from being called again when a tap arrives while the
        // activity is already closing.
        if ((v.getId() == R.id.iv_enlarge)  && !isFinishing()) {
            finish();
        }
    }
}
