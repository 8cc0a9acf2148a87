/*
 * Shows a search entry bar that holds either a static hint or a ViewFlipper rotating through hot
 * search words. On tap it logs analytics and opens search with the word currently shown. A theme
 * attribute picks solid or transparent styling at construction. searchContents holds the words in
 * the same order as the flipper's children, so the flipper's displayed index picks the matching
 * word. Flipping runs only with more than one word, stopping on window detach and resuming on
 * attach. Taps do nothing until setNowPageId supplies a non-empty page id.
 */
package com.solrino.basemodule.view;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chat.JumpServiceLocator;

import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;

import analytics3.AnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatFrameLayout;

/**
 * 通用搜索入口
 */
public class CommonSearchView extends SkinCompatFrameLayout {

    private ImageView iconView;
    private TextView searchText;

    private ViewFlipper hotFlipper;
    /**
     * Kept in step with hotFlipper's children, because the click handler indexes it with
     * getDisplayedChild.
     */
    private List<String> searchContents = new ArrayList<>();

    private String nowPageId;

    public CommonSearchView(@NonNull Context context) {
        this(context, null);
    }

    public CommonSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View rootView = layoutInflater.inflate(R.layout.layout_common_search, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonSearchView);
        // A value of 1 selects the transparent theme; 0, the default when unset, and any other
        // value select the solid theme.
        int theme = typedArray.getInteger(R.styleable.CommonSearchView_search_view_theme, 0);
        typedArray.recycle();

        searchText = rootView.findViewById(R.id.tv_search);
        iconView = rootView.findViewById(R.id.icon_iv);
        hotFlipper = rootView.findViewById(R.id.vf_search_hot);
        if (theme == 1) {
            setTransparentTheme();
        } else {
            setSolidTheme();
        }
        bindClickListener(context);
    }

    private void bindClickListener(final Context context) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null page id makes the whole tap a no-op: no analytics event is sent
                // and no search is opened.
                if (TextUtils.isEmpty(nowPageId)) {
                    return;
                }
                AnalyticsManager.getInstance().createEventBuilder("default", "click_index_search")
                        .setCurrentPage(nowPageId)
                        .setEventType("1").build();
                // Falls back to an empty string when no hot words are set, so openSearch gets a
                // non-null value.
                String hotContentAll = "";
                if (searchContents.size() > 0) {
                    hotContentAll = searchContents.get(hotFlipper.getDisplayedChild());
                }
                JumpServiceLocator.getInstance().getAppJumpService().openSearch(context, hotContentAll);
                AnalyticsUtil.logEventSimple(getContext(), "click_index_search");
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Flipping is needed only with two or more words; one word has nothing to rotate to.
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

    public void setNowPageId(String pageId) {
        nowPageId = pageId;
    }

    /**
     * 设置热词内容
     *
     * @param hotContents 热词内容
     */
    public void setSearchContent(List<String> hotContents) {
        // Both the list and the flipper are cleared first, so repeated calls replace the words
        // rather than append. Null or empty input then shows the static hint and hides the
        // flipper.
        searchContents.clear();
        hotFlipper.removeAllViews();
        if (hotContents == null || hotContents.size() == 0) {
            searchText.setVisibility(VISIBLE);
            hotFlipper.setVisibility(GONE);
            return;
        }
        searchText.setVisibility(GONE);
        hotFlipper.setVisibility(VISIBLE);
        // Copies the words, so later changes to the caller's list do not shift the indexes used on
        // click.
        searchContents.addAll(hotContents);
        for (int i = 0; i < searchContents.size(); i++) {
            // Each item is inflated without a parent and wraps its word in the
            // search_format_hot_content format string.
            TextView hotText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_search_hot_layout, null);
            hotText.setText(String.format(getContext().getString(R.string.search_format_hot_content), searchContents.get(i)));
            hotFlipper.addView(hotText);
        }
        // Stops flipping when only one word is left, for example after three words are replaced
        // with one.
        if (searchContents.size() > 1) {
            hotFlipper.startFlipping();
        } else {
            hotFlipper.stopFlipping();
        }
    }

    public void setSearchHintText(String hint) {
        searchText.setHint(hint);
    }


    /**
     * 实色主题
     */
    public void setSolidTheme() {
        iconView.setImageResource(R.drawable.icon_search_gray_36);
        setBackgroundResource(R.drawable.rect_skin_f2f2f2_c9);
        // Text colour is set by resource id through the skin helper, whereas the transparent theme
        // sets fixed white values.
        skin.support.SkinCompat.setTextColor(searchText, R.color.color_text_2nd);
    }

    /**
     * 透明主题
     */
    public void setTransparentTheme() {
        iconView.setImageResource(R.drawable.icon_search_white_36);
        setBackgroundResource(R.drawable.rect_fff_a45_c8);
        searchText.setTextColor(Color.WHITE);
        searchText.setHintTextColor(Color.WHITE);
    }

}
