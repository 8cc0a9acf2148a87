/*
 * Shows a section title in search results, with skin support and a top margin that depends on
 * position. The constructor creates the skin helper, computes a 30 dp default margin once,
 * inflates the title layout and registers for skin changes. setData picks the text and background
 * colours from the item's flag and sets the title text. It sets the title's top margin to zero
 * only for position 0.
 */
package com.solrino.collect.search.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.sharedbox.utils.UserTypeChecker;

import skin.support.SkinCompat;
import skin.support.widget.SkinCompatBackgroundHelper;

import app.helper.Skinnable;

/**
 * 搜索结果-标题
 */
public class SearchPersonTitleView extends LinearLayout implements Skinnable {

    private Context context;
    private int defaultTopMargin;
    private SkinCompatBackgroundHelper skinHelper;

    public SearchPersonTitleView(Context context) {
        this(context, null);
    }

    public SearchPersonTitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchPersonTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        skinHelper = new SkinCompatBackgroundHelper(this);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        // Converted to pixels once here, so setData reuses the value on every bind.
        defaultTopMargin = DensityUtils.dp2px(SearchPersonTitleView.this.context, 30);
        initView();
        SkinCompat.register(context, this);
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            setBackgroundColorId(R.color.color_FCF7FF);
        }
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_person_search_result_title, this, true);
        titleText = findViewById(R.id.tv_title);
    }

    @Override
    public void applySkin() {
        // Only the helper-managed background is reapplied here.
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
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resid);
        }
    }

    private TextView titleText;

    public void setData(DataSearchItem dataLaneTitle, int position) {
        if (dataLaneTitle == null) {
            return;
        }
        // When the flag is set, the title gets white text on a transparent background. Otherwise
        // it gets the themed text colour on the themed background.
        if(dataLaneTitle.isSetTitleColor()) {
            SkinCompat.setTextColor(titleText, R.color.color_FFFFFF);
            SkinCompat.setBackgroundColor(this,R.color.color_transparent);
        }else {
            SkinCompat.setTextColor(titleText, R.color.color_text);
            SkinCompat.setBackgroundColor(this, R.color.color_background);
        }
        titleText.setText(dataLaneTitle.getItemName());
        // The existing params object is changed in place, which needs the inflated layout to give
        // the title margin params. For example, position 0 gets 0, while position 3 gets
        // defaultTopMargin, which is dp2px(30).
        MarginLayoutParams params = (MarginLayoutParams) titleText.getLayoutParams();
        if (position == 0) {
            params.topMargin = 0;
        } else {
            params.topMargin = defaultTopMargin;
        }
    }
}
