/*
 * A search bar that either shows a plain hint or rotates through hot search terms in a
 * ViewFlipper, and opens the search screen when tapped. setSearchContent keeps the term list and
 * the flipper's children in the same order, so the displayed child index doubles as an index into
 * the term list. Clicks do nothing until setNowPageId supplies a non-empty page id. Flipping runs
 * only while more than one term is loaded and the view is attached.
 */
package com.solrino.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.solrino.analytics.AnalyticsTracker;
import com.solrino.base.R;
import chat.JumpServiceLocator;
import com.solrino.base.utils.AnalyticsUtils;
import com.solrino.theme.ColorUtils;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatFrameLayout;

public class CommonSearchView extends SkinCompatFrameLayout {
    private ImageView iconView;
    private TextView searchTextView;
    private ViewFlipper hotFlipper;
    /**
     * Holds the raw terms. Its order matches the flipper children, which show the formatted text.
     */
    private List<String> searchContents = new ArrayList<>();
    private String nowPageId;

    public CommonSearchView(Context context) {
        this(context, null);
    }

    public CommonSearchView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSearchView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_search, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonSearchView);
        // Theme attribute: 1 selects the transparent style, and any other value, including an
        // absent one, selects the solid style.
        int style = typedArray.getInteger(R.styleable.CommonSearchView_search_view_theme, 0);
        typedArray.recycle();

        searchTextView = view.findViewById(R.id.tv_search);
        iconView = view.findViewById(R.id.icon_iv);
        hotFlipper = view.findViewById(R.id.vf_search_hot);
        if (style == 1) {
            setTransparentTheme();
        } else {
            setSolidTheme();
        }
        bindSearchClick(context);
    }

    private void bindSearchClick(final Context context) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a page id the tap is swallowed, with no analytics report and no
                // navigation.
                if (TextUtils.isEmpty(nowPageId)) {
                    return;
                }

                AnalyticsTracker.getInstance().createEvent("default", "click_index_search")
                        .withCurrentPageId(nowPageId).withEventType("1").report();
                String searchContent = "";
                // With no terms, the search screen opens with an empty query. Otherwise it opens
                // with the term now on screen, for example index 2 of three terms.
                if (searchContents.size() > 0) {
                    searchContent = searchContents.get(hotFlipper.getDisplayedChild());
                }
                JumpServiceLocator.getInstance().getAppJumpService().openSearch(context, searchContent);
                AnalyticsUtils.onEvent(getContext(), "click_index_search");
            }
        });
    }

    public void setSearchContent(List<String> contents) {
        // Both the list and the children are cleared first, so repeated calls replace the terms
        // instead of appending to them.
        searchContents.clear();
        hotFlipper.removeAllViews();
        if (contents == null || contents.size() == 0) {
            searchTextView.setVisibility(View.VISIBLE);
            hotFlipper.setVisibility(View.GONE);
            return;
        }
        searchTextView.setVisibility(GONE);
        hotFlipper.setVisibility(VISIBLE);
        searchContents.addAll(contents);
        for (int i = 0; i < searchContents.size(); i++) {
            // Inflated without a parent, then added to the flipper, so each term gets its own
            // child at the same index as in the list.
            TextView textView = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_search_hot_layout, null);
            String content = String.format(getContext().getString(R.string.search_format_hot_content),
                    searchContents.get(i));
            textView.setText(content);
            hotFlipper.addView(textView);
        }
        // A single term is shown statically, and flipping from any earlier list is stopped.
        if (searchContents.size() > 1) {
            hotFlipper.startFlipping();
        } else {
            hotFlipper.stopFlipping();
        }
    }

    public void setNowPageId(String nowPageId) {
        this.nowPageId = nowPageId;
    }

    public void setSolidTheme() {
        iconView.setImageResource(R.drawable.icon_search_gray_36);
        setBackgroundResource(R.drawable.rect_skin_f2f2f2_c9);
        ColorUtils.setSkinTextColor(searchTextView, R.color.color_text_2nd);
    }

    public void setTransparentTheme() {
        iconView.setImageResource(R.drawable.icon_search_white_36);
        setBackgroundResource(R.drawable.rect_fff_a45_c8);
        searchTextView.setTextColor(Color.WHITE);
        searchTextView.setHintTextColor(Color.WHITE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the rotation after the view returns to a window, using the same more-than-one
        // rule as setSearchContent.
        if (searchContents.size() > 1) {
            hotFlipper.startFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (searchContents.size() > 1) {
            hotFlipper.stopFlipping();
        }
    }
}
