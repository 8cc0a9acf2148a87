package com.solrino.radio.play.forground;

import android.text.TextUtils;

import app.appinit.AppResources;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.radio.DataRadioDramaSet;

import java.util.List;

/**
 * Prefetches a cover only. The first entry of getPicUrlSet is preferred, and getSetPic is the
 * fallback. A picture that is no web address (a local file) has nothing to prefetch.
 */
class RadioDramaCoverLoader {

    private int coverWidth;
    private int coverHeight;

    {
        // Screen size is captured once, when the loader is created.
        coverWidth = DensityUtils.getScreenWidth(AppResources.getInstance().getContext());
        coverHeight = DensityUtils.getScreenHeight(AppResources.getInstance().getContext());
    }

    public void loadCover(DataRadioDramaSet data) {
        if (data == null) {
            return;
        }

        List<String> urlList = data.getPicUrlSet();
        if (urlList != null && !urlList.isEmpty()) {
            String pic = data.getPicUrlSet().get(0);
            if (!DensityUtils.isUrl(pic)) {
                return;
            }
            // Uses a 9:16 crop sized from the longer side. For a 1080x2340 screen, the long side
            // is 2340 and the short side is 2340 * 9 / 16 = 1316 after integer division.
            int longSide = Math.max(coverHeight, coverWidth);
            int shortSide = longSide * 9 / 16;
            ImageLoadOptions imageLoadOptions = ImageLoadOptions.create()
                    .setResizeSizePx(shortSide, longSide);
            UxinImageLoader.getInstance().prefetchUrl(AppResources.getInstance().getContext(), pic, imageLoadOptions);
            return;
        }

        String coverPic = data.getSetPic();
        if (TextUtils.isEmpty(coverPic)) {
            return;
        }

        if (!DensityUtils.isUrl(coverPic)) {
            return;
        }

        // The fallback is a square 254x254 crop, delivered as a Bitmap.
        ImageLoadOptions dramaLoadOption =
                ImageLoadOptions.create().setResizeSizeDp(254, 254).enableBitmapResult();
        UxinImageLoader.getInstance().prefetchUrl(AppResources.getInstance().getContext(),
                coverPic, dramaLoadOption);

    }
}
