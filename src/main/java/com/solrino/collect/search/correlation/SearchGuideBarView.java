/*
 * Shows a single search word in bold as a guide bar, and setWord replaces that word.
 */
package com.solrino.collect.search.correlation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.R;

class SearchGuideBarView extends ConstraintLayout {

    private TextView wordView;

    public SearchGuideBarView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SearchGuideBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchGuideBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.search_correlation_guide_bar, this);

        wordView = rootView.findViewById(R.id.tv_search_word);
        // Bold is applied once here rather than in each setWord call, so every word set later
        // keeps it.
        wordView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Sets the keyword exactly as given, with no trimming or highlighting, unlike setWordData in
     * the word bar.
     */
    public void setWord(String keyword) {
        wordView.setText(keyword);
    }
}
