/*
 * Shows a section title for person search results, choosing the text and background colors from a
 * flag on the item and the top margin from the row's list position. The margin size is computed
 * once in the constructor. Each setData call sets the color, text and margin again on the same
 * title TextView, so a reused row is restyled on every bind. Skin support follows the same helper
 * pattern as the "more" row view.
 */
package com.solrino.person.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.skin.SkinUtils;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatSupportable;

public class SearchPersonTitleView extends LinearLayout implements SkinCompatSupportable {

    private Context context;

    private TextView titleView;

    private int topMarginPx;

    private SkinCompatBackgroundHelper skinHelper;

    public SearchPersonTitleView(Context context) {
        this(context, null);
    }

    public SearchPersonTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchPersonTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        // This is computed before initView and reused on every bind, so every title after the
        // first gets the same 30dp gap in pixels.
        topMarginPx = DensityUtils.dip2px(this.context, 30);
        initView();
        SkinUtils.registerSkinView(context, this);
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_person_search_result_title, this, true);
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    public void setData(DataSearchItem searchItem, int position) {
        // A null item returns early, so the previous title, colors and margin stay as they were.
        if (searchItem == null) {
            return;
        }

        // A flagged item gets white text on a transparent background; otherwise the skin's text
        // and background colors are used.
        if(searchItem.isSetTitleColor()) {
            SkinUtils.setTextColor(titleView, R.color.color_FFFFFF);
            SkinUtils.setBackgroundColor(this, R.color.color_transparent);
        } else {
            SkinUtils.setTextColor(titleView, R.color.color_text);
            SkinUtils.setBackgroundColor(this, R.color.color_background);
        }
        
        titleView.setText(searchItem.getItemName());

        // The cast requires the title's layout params to be MarginLayoutParams. Example: position
        // 0 sets the margin to 0, so the first title sits flush at the top; position 3 gets
        // topMarginPx.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
        if (position == 0) {
            layoutParams.topMargin = 0;
        } else {
            layoutParams.topMargin = topMarginPx;
        }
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
    public void setBackgroundResource(int resource) {
        // The superclass applies the drawable first; the helper then records the resource id so a
        // skin change can reload it.
        super.setBackgroundResource(resource);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resource);
        }
    }
}
