/*
 * Renders one radio-drama search result as a cover, an optional corner mark and a title; a tap
 * reports analytics and then opens the radio player for that drama. setData stores the item's type
 * and category id in fields that the click report reads later, and installs a click listener that
 * captures the bound drama. The skin background helper keeps the background in step with theme
 * changes.
 */
package com.solrino.person.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.analytics.data.UxaDataMerger;
import com.solrino.analytics.provider.UxaDataProvider;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import chat.JumpServiceLocator;
import com.solrino.library.view.SafeClickListener;
import com.solrino.person.R;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.person.search.contract.SearchPageHost;
import com.solrino.theme.ColorUtils;

import java.util.HashMap;

import skin.support.widget.SkinCompatSupportable;
import skin.support.widget.SkinCompatBackgroundHelper;

/**
 * 搜索结果广播剧条目
 */
public class SearchModuleRadioView extends RelativeLayout implements SkinCompatSupportable {
    private int layoutType = 1;
    private SkinCompatBackgroundHelper skinHelper;
    private int itemType;
    private int categoryId;
    /**
     * Corner-mark options: 18 high, with the width wrapped to the image.
     */
    private final ImageOptions imageOptions;
    private Context context;

    private ImageView coverView;
    private ImageView markView;
    private TextView titleView;
    private View coverClipView;

    public SearchModuleRadioView(Context context) {
        this(context, null);
    }

    public SearchModuleRadioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchModuleRadioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        imageOptions = ImageOptions.create()
                .height(18)
                .wrapWidth();
        this.context = context;


        LayoutInflater.from(context).inflate(R.layout.item_search_module_radio_layout, this, true);
        coverView = findViewById(R.id.iv_work_cover);
        markView = findViewById(R.id.iv_symbol);
        titleView = findViewById(R.id.tv_search_radio_title);
        coverClipView = findViewById(R.id.fl_radio_cover);
        // Clips the cover frame to its outline so the cover follows the frame's background shape.
        coverClipView.setClipToOutline(true);

        ColorUtils.applyTheme(context, this);
    }


    public void setType(int layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * Returns early on a null item or a null drama. With a null drama the background has already
     * been made transparent, but the fields, images and click listener keep the previous bind's
     * values.
     */
    public void setData(DataSearchItem itemResp) {
        if (null == itemResp) {
            return;
        }

        ColorUtils.setBackgroundColor(this, R.color.color_transparent);

        final DataRadioDrama drama = itemResp.getRadioDramaResp();
        if (drama == null) {
            return;
        }
        // Read later by reportRadioClick as module_type and label_id.
        itemType = itemResp.getItemType();
        categoryId = itemResp.getCategoryId();

        // Only biz types 105 and 106 show the mark view. For any other type it is hidden.
        if (drama.getBizType() == 105) {
            //角标
            String markUrl = drama.getMarkUrl();
            if (!TextUtils.isEmpty(markUrl)) {
                markView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(markView, markUrl, imageOptions);
            } else {
                markView.setVisibility(View.GONE);
            }
        } else if (drama.getBizType() == 106) {
            // Type 106 always uses the local music mark and ignores markUrl.
            markView.setVisibility(View.VISIBLE);
            markView.setImageResource(R.drawable.base_icon_music_mark);
        } else {
            markView.setVisibility(View.GONE);
        }

        String picUrl = drama.getCoverPic();
        // The cover is requested at 110 by 110, with a placeholder shown while it loads.
        ImageLoader.getInstance().load(coverView, picUrl, ImageOptions.create()
                .resize(110, 110)
                .placeholder(R.drawable.bg_placeholder_94_53));

        titleView.setText(drama.getTitle());

        // Each successful bind replaces the listener with one that captures this bind's drama, so
        // a recycled view opens the latest drama; the click is reported before the player opens.
        setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                reportRadioClick(drama);
                JumpServiceLocator.getInstance().getRadioJumpService().openRadioPlayer(getContext(),
                        drama.getRadioDramaId(), false, drama.getBizType());
            }
        });
    }

    /**
     * Search fields are added only when the Context implements SearchPageHost; otherwise the event
     * goes out with an empty params map.
     */
    private void reportRadioClick(final DataRadioDrama drama) {
        HashMap<String, String> map = new HashMap<>(7);
        if (context instanceof SearchPageHost) {
            map.put("search_word", ((SearchPageHost) context).getSearchKeyword());
            map.put("search_type", ((SearchPageHost) context).getSearchType());
            map.put("radioId", String.valueOf(drama.getRadioDramaId()));
            map.put("module_type", String.valueOf(itemType));
            map.put("label_id", String.valueOf(categoryId));
        }

        // When the Context is a UxaDataProvider, it receives the source map built from the drama
        // before the event is sent.
        if (getContext() instanceof UxaDataProvider) {
            HashMap<String, String> sourceMap =
                    UxaDataMerger.buildSourceMap(getContext(), drama, 0L);
            ((UxaDataProvider) getContext()).setUxaSource(sourceMap);
        }

        HashMap<String, Object> uxaMap =
                UxaDataMerger.buildRadioMap(
                        drama,
                        0L);

        AnalyticsTracker.getInstance().event(context,"consume","click_search_result_radioplay")
                .setEventType("1")
                .setParams(map).setUxaParams(uxaMap)
                .report();
    }


    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    /**
     * Sets the background colour by resource id only through the skin helper, so the colour is
     * reapplied on skin changes; the call does nothing while the helper is null.
     */
    public void setBackgroundColorId(int id) {
        if (skinHelper != null) {
            skinHelper.setBackgroundColorId(id);
        }
    }

    /**
     * Passes the id to the skin helper after the normal call, so a later skin change reapplies it.
     */
    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

}
