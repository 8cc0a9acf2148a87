/*
 * A rounded, centre-cropped image view that shows a banner picture from a DataRadioResourceConfig
 * and, when clicked, opens the config's link and sends two analytics events. setData hides the
 * view for a null config or a non-positive config ID. Otherwise it stores the config and an
 * optional set ID, which onClick reads later.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.solrino.analytics.AnalyticsHelper;
import app.appinit.AppResources;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.radio.network.data.DataRadioResourceConfig;

import java.util.HashMap;

/***
 * Banner image that opens its configured link when clicked
 */
public class RadioResourceConfigView extends RoundedImageView implements View.OnClickListener {

    private DataRadioResourceConfig config;

    private long setId;

    /**
     * 1dp in pixels, computed once when the class loads from the application context; the corner
     * radius (5dp) and the requested image size (351 by 36 dp) are multiples of it.
     */
    private static final int onePx = DensityUtils.dip2px(AppResources.getInstance().getContext(), 1);

    public RadioResourceConfigView(Context context) {
        this(context, null);
    }

    public RadioResourceConfigView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioResourceConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCornerRadius(onePx * 5);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        setOnClickListener(this);
    }

    /**
     * Set configuration information for banner
     */
    public void setData(DataRadioResourceConfig config) {
        // A set ID of 0 means no set, so onClick leaves out the setId key.
        setData(config, 0);
    }

    public void setData(DataRadioResourceConfig config, long setId) {
        // On this early return the previously stored config and set ID stay in place.
        if (config == null || config.getId() <= 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.config = config;
        this.setId = setId;
        ImageLoader.getInstance()
                .displayImage(this, config.getPic(),
                        ImageOptions.create().size(onePx * 351, onePx * 36));
    }

    @Override
    public void onClick(View v) {
        // The config stays null until a valid setData call, so a click before then does nothing.
        if (config != null) {
            RouteUtils.jump(getContext(), config.getLink());
            // The first event carries only the content ID; the second carries the banner ID, link,
            // content ID, biz type and an optional set ID, plus the page and source page names.
            // String.valueOf turns a null link into "null".
            HashMap<String, String> hash_map = new HashMap<>(2);
            hash_map.put("Um_Key_radioID", String.valueOf(config.getContentId()));
            AnalyticsUtils.onEvent(getContext(), "Um_Event_click_radio_banner", hash_map);
            HashMap<String, String> bigDataMap = new HashMap<>();
            bigDataMap.put("banner_id", String.valueOf(config.getId()));
            bigDataMap.put("link", String.valueOf(config.getLink()));
            bigDataMap.put("radioId", String.valueOf(config.getContentId()));
            bigDataMap.put("biztype", String.valueOf(config.getBizType()));
            if (setId > 0) {
                bigDataMap.put("setId", String.valueOf(setId));
            }
            AnalyticsHelper.report("default",
                    "radio_banner_click",
                    "1",
                    bigDataMap,
                    AnalyticsHelper.getPageName(getContext()),
                    AnalyticsHelper.getSourcePageName(getContext()));
        }
    }
}
