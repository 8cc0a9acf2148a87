/*
 * Displays a user's mark or level badge at a fixed 18 dp height, with the width scaled from the
 * badge's declared aspect ratio. setData accepts three mark-level subtypes and reads the image URL
 * and jump link from whichever one it receives. It then loads the image resized to
 * calculateWidthPx by getHeightPx. The jump link is stored for callers to read through getH5Url.
 */
package com.solrino.sharedbox.identify.identify;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.music.DataMusician;
import com.solrino.data.radio.DataRadioDramaMusicianLevel;
import com.solrino.data.user.DataBaseMarkLevel;
import com.solrino.data.user.DataEntertainmentMarkLevel;
import com.solrino.sharedbox.utils.DisplayUtils;

import app.log.AppLogger;

public class UserMarkLevelView extends androidx.appcompat.widget.AppCompatImageView {

    private int heightPx;//高度
    private Context context;
    public final String tag = "UserMarkLevelView";

    private String h5Url;//跳转地址

    public UserMarkLevelView(Context context) {
        this(context, null);
    }

    public UserMarkLevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserMarkLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        heightPx = DisplayUtils.dpToPxInt(18);
    }

    /**
     * Returns 0 for null data, an unrecognised subtype or a zero dimension, and logs the reason.
     * Otherwise it returns width divided by height, times the view height. For example, a 120 by
     * 40 badge with a view height of 54 px gives 3.0 times 54, which is 162 px.
     */
    public int calculateWidthPx(DataBaseMarkLevel data) {
        if (data == null) {
            AppLogger.common(tag, "data is null");
            return 0;
        }

        int width = 0;
        int height = 0;

        if (data instanceof DataMusician) {
            DataMusician musician = (DataMusician) data;
            width = musician.getWidth();
            height = musician.getHeight();
        } else if (data instanceof DataEntertainmentMarkLevel) {
            DataEntertainmentMarkLevel draw = (DataEntertainmentMarkLevel) data;
            width = draw.getWidth();
            height = draw.getHeight();
        } else if (data instanceof DataRadioDramaMusicianLevel) {
            DataRadioDramaMusicianLevel rdm = (DataRadioDramaMusicianLevel) data;
            width = rdm.getWidth();
            height = rdm.getHeight();
        }

        if (width == 0 || height == 0) {
            AppLogger.common(tag, "w = " + width + ",h = " + height);
            return 0;
        }

        // The float cast keeps the ratio fractional before scaling; the final product is then
        // truncated toward zero.
        return (int) (((float) width / height) * getHeightPx());
    }

    public String getH5Url() {
        return h5Url;
    }

    public int getHeightPx() {
        return heightPx;
    }

    /**
     * Null data returns without clearing the previous image or link. An unrecognised subtype
     * passes an empty URL to the loader and keeps the previous link.
     */
    public void setData(DataBaseMarkLevel data) {
        if (data == null) {
            return;
        }
        String url = "";
        if (data instanceof DataMusician) {
            DataMusician musician = (DataMusician) data;
            url = musician.getImg();
            h5Url = musician.getH5Url();
        } else if (data instanceof DataEntertainmentMarkLevel) {
            DataEntertainmentMarkLevel draw = (DataEntertainmentMarkLevel) data;
            url = draw.getImg();
            h5Url = draw.getH5Url();
        } else if (data instanceof DataRadioDramaMusicianLevel) {
            DataRadioDramaMusicianLevel rdm = (DataRadioDramaMusicianLevel) data;
            // This subtype exposes its image through getUrl rather than getImg.
            url = rdm.getUrl();
            h5Url = rdm.getH5Url();
        }
        UxinImageLoader.getInstance().displayWithOptions(this, url,
                ImageLoadOptions.create().setResizeSizePx(calculateWidthPx(data), getHeightPx()));

    }
}
