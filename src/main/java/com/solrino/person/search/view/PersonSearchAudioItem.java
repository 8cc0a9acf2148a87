/*
 * A search-result row for one set of a radio drama. setData keeps the set, the drama taken from
 * the set, and the search context, then shows the set's cover, highlighted title and singer name.
 * A tap opens the radio using the set id, the drama id and the drama's biz type, then reports a
 * consume event under the eventName given to setData. pageName comes from setPageName rather than
 * setData and is read only at tap time. Skinning works the same way as in the other search rows.
 */
package com.solrino.person.search.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.router.jump.extra.RadioJumpExtra;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import chat.JumpServiceLocator;
import com.solrino.library.view.SafeClickListener;
import com.solrino.person.R;
import com.solrino.ui.view.SpannableUtils;
import com.solrino.skin.ColorUtils;
import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

import java.util.HashMap;

/**
 * search result audio item
 */

public class PersonSearchAudioItem extends ConstraintLayout implements SkinCompatSupportable {

    private ImageView coverView;
    private TextView titleView;
    private TextView detailsView;

    /**
     * Taken from the set's getRadioDramaResp in setData, not from setData's radioDrama argument.
     */
    private DataRadioDrama radioDrama;
    private DataRadioDramaSet radioDramaSet;

    private String searchType;
    private String searchWord;
    private int bizType;
    private String moduleType;
    private String eventName;
    private String pageName;

    /**
     * Field initializers run before the constructor body, so the helper exists before
     * loadFromAttributes; the one-argument constructor loads no attributes.
     */
    private SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);

    public PersonSearchAudioItem(Context context) {
        super(context);
        initView(context);
    }

    public PersonSearchAudioItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadFromAttributes(attrs, 0);
        initView(context);
    }

    public PersonSearchAudioItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.person_item_search_record, this, true);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        coverView = findViewById(R.id.iv_cover);
        titleView = findViewById(R.id.tv_title);
        detailsView = findViewById(R.id.tv_details);

        setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Both values must be present, so a set whose getRadioDramaResp is null makes the
                // row ignore taps.
                if (radioDramaSet == null || radioDrama == null) {
                    return;
                }
                // The drama id comes from the set, the biz type from the drama and the page from
                // setPageName.
                JumpServiceLocator.getInstance().getRadioJumpService().openRadioWithExtra(context, pageName, radioDramaSet.getSetId(), radioDramaSet.getRadioDramaId(), RadioJumpExtra.build().setBizType(radioDrama.getBizType()));
                trackClick();
            }
        });

        ColorUtils.setBackground(this, R.color.color_background);
        ColorUtils.registerSkinView(context, this);
    }

    public void setData(DataRadioDramaSet radioDramaSet, DataRadioDrama radioDrama, String keyword, String searchType, int bizType, String moduleType, String eventName) {
        // Identity check: binding the same set object again does nothing, even when the keyword or
        // event name has changed.
        if (this.radioDramaSet == radioDramaSet) {
            return;
        }

        this.radioDramaSet = radioDramaSet;
        this.radioDrama = radioDramaSet.getRadioDramaResp();
        this.searchWord = keyword;
        this.searchType = searchType;
        this.bizType = bizType;
        this.moduleType = moduleType;
        this.eventName = eventName;

        // Cover requested at 120 by 120 with the shared placeholder.
        ImageLoader.getInstance().display(coverView, this.radioDramaSet.getSetPic(), ImageOptions.create().setSize(120, 120)
                .setPlaceholder(R.drawable.bg_placeholder_160_222_manbo));

        SpannableStringBuilder titleSs = SpannableUtils.highlightDefault(this.radioDramaSet.getSetTitle(), keyword);
        // A null result from the highlighter is shown as empty text rather than passed to setText.
        if (titleSs == null) {
            titleView.setText("");
        } else {
            titleView.setText(titleSs);
        }

        SpannableStringBuilder detailSs = SpannableUtils.highlightDefault(this.radioDramaSet.getSingerName(), keyword);
        if (detailSs == null) {
            detailsView.setText("");
        } else {
            detailsView.setText(detailSs);
        }
    }


    /**
     * The radio id and set id both come from the set, matching the ids used when opening the
     * radio.
     */
    private void trackClick() {
        HashMap<String, String> params = new HashMap<>(8);
        params.put("search_word", searchWord);
        params.put("search_type", searchType);
        params.put("biz_type", String.valueOf(bizType));
        params.put("radioId", String.valueOf(radioDramaSet.getRadioDramaId()));
        params.put("radiosetId", String.valueOf(radioDramaSet.getSetId()));
        if (moduleType != null) {
            params.put("module_type", moduleType);
        }
        AnalyticsTracker.getInstance().newEvent(getContext(), "consume", eventName)
                .setType("1").setParams(params).report();
    }

    /**
     * Read only by the tap handler, as the page passed to openRadioWithExtra.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void applySkin() {
        if (this.skinHelper != null) {
            this.skinHelper.applySkin();
        }
        ColorUtils.setBackground(this, R.color.color_background);
    }

    public void setBackgroundColorId(int color) {
        if (this.skinHelper != null) {
            this.skinHelper.setBackgroundColorId(color);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (this.skinHelper != null) {
            this.skinHelper.onSetBackgroundResource(resId);
        }
    }
}
