/*
 * Renders one radio drama result in a search module: the cover in a clipped container, a mark
 * chosen by biz type, and the title. A tap reports a search click and then opens the episode.
 * setData copies the module type, biz type and category id from the search item, and
 * trackDramaClick reads them later alongside the keyword that the hosting SearchPageView provides.
 * Skinning goes through a SkinCompatBackgroundHelper that the constructor creates and registers
 * with SkinCompat.
 */
package com.solrino.collect.search.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.fragment.contract.ParamsCallback;

import app.helper.Skinnable;

import app.search.view.SearchPageView;

import chat.JumpServiceLocator;

import ui.click.DebouncedClickListener;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;

import java.util.HashMap;
import java.util.Map;

import skin.support.SkinCompat;
import skin.support.widget.SkinCompatBackgroundHelper;

/**
 * 搜索电台界面item.
 */

public class SearchModuleRadioView extends RelativeLayout implements Skinnable {

    // 封面容器
    private View coverContainer;
    // 封面
    private ImageView coverImage;
    // 定制的标
    private ImageView markImage;
    // 标题
    private TextView titleView;

    private int displayType = 1;

    // 定制的标选项卡
    private final ImageLoadOptions imageOptions;

    private SkinCompatBackgroundHelper skinHelper;

    /**
     * Constructor context. trackDramaClick checks it for SearchPageView to read the keyword and
     * search text.
     */
    private Context context;

    /**
     * The three fields below are copied from the search item in setData and reported by
     * trackDramaClick; each keeps its last value, 0 on a fresh view, until set again.
     */
    private int moduleType;

    private int bizType;

    private int categoryId;

    public SearchModuleRadioView(Context context) {
        this(context, null);
    }

    public SearchModuleRadioView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors chain here. The helper is assigned only after super returns, hence
     * the null checks in the skin and background overrides.
     */
    public SearchModuleRadioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        imageOptions = ImageLoadOptions.create()
                .setResizeHeightDp(18)
                .enableOriginalSize();
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_search_module_radio_layout, this, true);
        coverImage = findViewById(R.id.iv_work_cover);
        markImage = findViewById(R.id.iv_symbol);
        titleView = findViewById(R.id.tv_search_radio_title);
        coverContainer = findViewById(R.id.fl_radio_cover);
        // Clips the cover to the container's outline, so the image follows the container's
        // background shape.
        coverContainer.setClipToOutline(true);
        SkinCompat.register(context, this);
    }

    /**
     * The search fields go in only when the context is a SearchPageView, and label_id only when
     * non-empty, so on another host the params map is empty. If the host also implements
     * ParamsCallback, it gets page params before the event is reported with the drama params and
     * the category dimension.
     */
    private void trackDramaClick(DataRadioDrama data) {
        HashMap<String, String> params = new HashMap<>(7);
        if (context instanceof SearchPageView) {
            params.put("search_word", ((SearchPageView) context).getKeyword());
            params.put("search_type", ((SearchPageView) context).getSearchText());
            params.put("biz_type", String.valueOf(bizType));
            params.put("content_id", String.valueOf(data.getRadioDramaId()));
            params.put("module_type", String.valueOf(moduleType));

            String categoryLabelIds = data.getCategoryLabelIds();
            if (!TextUtils.isEmpty(categoryLabelIds)) {
                params.put("label_id", categoryLabelIds);
            }
        }

        if (getContext() instanceof ParamsCallback) {
            // 0L is passed to both RadioReportParams builders as given.
            HashMap<String, String> pageInfo = RadioReportParams.buildPageParams(getContext(), data, 0L);
            ((ParamsCallback) getContext()).submitParams(pageInfo);
        }

        HashMap<String, Object> extraMap = RadioReportParams.buildDramaParams(data, 0L);

        Map<String, String> dimMaps = new HashMap<>(4);
        // Category dimension from setData; 0 if no bind has set it.
        dimMaps.put("category", String.valueOf(categoryId));

        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context,
                        "consume",
                        "search_result_content_click")
                .setEventType("1")
                .setParams(params)
                .setPmObject(extraMap)
                .setDimensions(dimMaps)
                .report();
    }

    @Override
    public void applySkin() {
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
    }

    public void setBackgroundColorId(int colorId) {
        if (skinHelper != null) {
            skinHelper.setBackgroundColorId(colorId);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    /**
     * 设置数据.
     */
    public void setData(DataSearchItem dataSearchItem) {
        if (dataSearchItem == null) {
            return;
        }

        // Made transparent on every non-null bind, before the drama itself is checked.
        SkinCompat.setBackgroundColor(this, R.color.color_transparent);
        DataRadioDrama data = dataSearchItem.getRadioDramaResp();
        if (data != null) {
            // When getItemResp returns null, bizType keeps its previous value instead of being
            // reset.
            moduleType = dataSearchItem.getItemType();
            if (dataSearchItem.getItemResp() != null) {
                bizType = dataSearchItem.getItemResp().getBizType();
            }
            categoryId = dataSearchItem.getCategoryId();
            // Only biz type 105 takes the marker from a URL, and 106 always shows the music icon.
            // For any other type the marker is hidden.
            if (data.getBizType() == 105) {
                // 角标
                String markUrl = data.getMarkUrl();
                if (!TextUtils.isEmpty(markUrl)) {
                    markImage.setVisibility(View.VISIBLE);
                    UxinImageLoader.getInstance().displayWithOptions(markImage, markUrl,
                            imageOptions);
                } else {
                    markImage.setVisibility(View.GONE);
                }
            } else if (data.getBizType() == 106) {
                markImage.setVisibility(View.VISIBLE);
                markImage.setImageResource(R.drawable.base_icon_music_mark);
            } else {
                markImage.setVisibility(View.GONE);
            }
            // 封面
            String coverPic = data.getCoverPic();
            UxinImageLoader.getInstance()
                    .displayWithOptions(coverImage, coverPic,
                            ImageLoadOptions.create()
                                    .setResizeSizeDp(110, 110)
                                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53));
            // 标题
            titleView.setText(data.getTitle());

            // The listener captures this bind's drama, so a later bind replaces it. Reporting runs
            // before the jump, so the event goes out even when the episode opens a new screen.
            setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    trackDramaClick(data);
                    JumpServiceLocator.getInstance()
                            .getRadioJumpService()
                            .openRadioEpisode(getContext(),
                                    data.getRadioDramaId(), data.getBizType());
                }
            });
        }
    }

    /**
     * 设置显示类型.
     * @param type 类型
     */
    public void setType(int type) {
        this.displayType = type;
    }
}
