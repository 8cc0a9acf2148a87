/*
 * Edit text that debounces search input and follows skin changes. Each edit reports the trimmed
 * text to onTextChange at once and reschedules searchRunnable, so onSearch fires only after input
 * pauses for waitTime milliseconds; detaching cancels a pending search. The attribute constructors
 * create the skin background and text helpers, which are told of background, compound drawable and
 * text appearance changes so applySkin can reapply them.
 */
package com.solrino.collect.search.other;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import skin.support.widget.SkinCompatBackgroundHelper;
import skin.support.widget.SkinCompatTextHelper;
import app.helper.Skinnable;

public class SearchEditText extends AppCompatEditText implements Skinnable {

    private static final int DEFAULT_WAIT_TIME = 300;
    /**
     * Debounce delay in milliseconds; 300 unless setWaitTime changes it.
     */
    private long waitTime = DEFAULT_WAIT_TIME;

    public interface SearchListener {
        void onSearch(String keyword);

        void onTextChange(String keyword);
    }

    private SearchListener searchListener;
    /**
     * The text is read when this runs, not when it was posted, so the keyword is what the field
     * holds after the pause. Empty text gives an empty keyword.
     */
    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            removeCallbacks(searchRunnable);

            if (null != searchListener && null != SearchEditText.this.getText()) {
                String keyword;
                if (TextUtils.isEmpty(SearchEditText.this.getText())) {
                    keyword = "";
                } else {
                    keyword = SearchEditText.this.getText().toString().trim();
                }
                searchListener.onSearch(keyword);
            }
        }
    };

    /**
     * Null during the super constructor call and with the one-argument constructor, so every use
     * is null-checked.
     */
    private SkinCompatBackgroundHelper backgroundHelper;
    private SkinCompatTextHelper textHelper;

    public SearchEditText(@NonNull Context context) {
        super(context);
        // Only the watcher is installed here. With no skin helpers, applySkin does nothing and
        // getTextColorResId returns 0.
        addTextWatcher();
    }

    public SearchEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addTextWatcher();

        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, 0);

        textHelper = SkinCompatTextHelper.create(this);
        textHelper.loadFromAttributes(attrs, 0);
    }

    public SearchEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextWatcher();

        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);

        textHelper = SkinCompatTextHelper.create(this);
        textHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    private void addTextWatcher() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null != searchListener) {
                    searchListener.onTextChange(s.toString().trim());
                }
                // Removing before posting keeps at most one search pending. Edits 100 ms apart
                // with the default 300 ms delay give a single onSearch, 300 ms after the last
                // edit.
                removeCallbacks(searchRunnable);
                postDelayed(searchRunnable, waitTime);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.applySkin();
        }
        if (textHelper != null) {
            textHelper.applySkin();
        }
    }

    public int getTextColorResId() {
        return textHelper != null ? textHelper.getTextColorResId() : 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a pending search so the listener is not called after the view leaves the window.
        this.removeCallbacks(searchRunnable);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(@DrawableRes int start,
                                                                @DrawableRes int top,
                                                                @DrawableRes int end,
                                                                @DrawableRes int bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int left,
                                                        @DrawableRes int top,
                                                        @DrawableRes int right,
                                                        @DrawableRes int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if (textHelper != null) {
            textHelper.onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    public void setSearchEditListener(SearchListener listener) {
        // Replaces any earlier listener; with null, edits still schedule searches but nothing is
        // reported.
        this.searchListener = listener;
    }

    @Override
    public void setTextAppearance(int resId) {
        // Forwarded to the two-argument overload, which applies the style and informs the text
        // helper.
        setTextAppearance(getContext(), resId);
    }

    public void setWaitTime(long waitTime) {
        // Affects searches scheduled after this call; one already posted keeps its delay.
        this.waitTime = waitTime;
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (textHelper != null) {
            textHelper.onSetTextAppearance(context, resId);
        }
    }
}
