/*
 * A single sort tab made of a title, an indicator and an arrow icon. PrinoLiaSortView creates
 * these tabs. It calls setSelectedOrder to mark the active tab with an up or down arrow, calls
 * deselect for the others, and reads getOrder to build the sort type. The title uses the font
 * service's typeface when one is available.
 */
package com.solrino.person.prinolia.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.person.R;
import com.solrino.sharedbox.route.font.IFontService;

import router.UxRouter;

/**
 * 名称+箭头小组件
 */
public class PrinoLiaSortTab extends FrameLayout {
    private TextView titleText;
    private View indicatorView;
    private ImageView iconView;
    /**
     * Kept through deselect, so a tab selected again resumes its last direction. PrinoLiaSortView
     * reads it through getOrder.
     */
    private boolean ascending = true;
    /**
     * Null when the font service or typeface is missing; the style calls below then apply bold or
     * normal to the default family.
     */
    private Typeface typeface;

    public PrinoLiaSortTab(Context context) {
        this(context, null);
    }

    public PrinoLiaSortTab(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrinoLiaSortTab(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.prinolia_sort_tab, this, true);
        titleText = findViewById(R.id.tv_title);
        indicatorView = findViewById(R.id.indicator);
        iconView = findViewById(R.id.iv_icon);
        loadTypeface();
    }

    private void loadTypeface() {
        IFontService fontService = (IFontService) UxRouter.getInstance().findProviderByPath("/collect/font");
        if (fontService == null) {
            return;
        }
        typeface = fontService.createTypeface(getContext(), "jiuzhouzhenshu");
        if (typeface != null) {
            titleText.setTypeface(typeface);
        }
    }

    /**
     * Stores the direction before updating the view, so getOrder reflects it. PrinoLiaSortView
     * passes the tab's own getOrder to reselect it in its last direction, or the negation to flip
     * it.
     */
    public void setSelectedOrder(boolean asc) {
        if (titleText == null || indicatorView == null || iconView == null) {
            return;
        }
        ascending = asc;
        // Selected and deselected tabs use the same color; only the weight, indicator and arrow
        // differ.
        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FEF5D9));
        titleText.setTypeface(typeface, Typeface.BOLD);
        indicatorView.setVisibility(VISIBLE);
        if (asc) {
            iconView.setImageResource(R.drawable.person_icon_gift_sort_arrow_up);
        } else {
            iconView.setImageResource(R.drawable.person_icon_gift_sort_arrow_down);
        }
    }

    public void deselect() {
        if (titleText == null || indicatorView == null || iconView == null) {
            return;
        }
        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FEF5D9));
        titleText.setTypeface(typeface, Typeface.NORMAL);
        // INVISIBLE keeps the indicator's space, so the tab keeps its size in both states.
        indicatorView.setVisibility(INVISIBLE);
        // The neutral arrow replaces the up or down arrow, but ascending is left unchanged.
        iconView.setImageResource(R.drawable.person_icon_gift_sort_arrow);
    }

    public boolean getOrder() {
        return ascending;
    }

    public void setText(String text) {
        if (titleText == null) {
            return;
        }
        titleText.setText(text);
    }
}
