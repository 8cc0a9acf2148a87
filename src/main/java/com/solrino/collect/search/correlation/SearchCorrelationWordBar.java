/*
 * Shows one suggested search word, passed through keyword highlighting, and an optional AI entry
 * icon. getWord reads the displayed text back.
 */
package com.solrino.collect.search.correlation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.R;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.view.SpannableUtils;

class SearchCorrelationWordBar extends ConstraintLayout {

    private TextView wordView;

    private ImageView aiEntryView;

    public SearchCorrelationWordBar(@NonNull Context context) {
        super(context);
        initView();
    }

    public SearchCorrelationWordBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchCorrelationWordBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.search_correlation_word_bar, this);

        wordView = rootView.findViewById(R.id.tv_word_bar);
        aiEntryView = rootView.findViewById(R.id.iv_ai_entry);
    }

    /**
     * Returns the shown text trimmed, or an empty string if the word view is null, so callers
     * never receive null.
     */
    public String getWord() {
        return wordView == null ? "" : wordView.getText().toString().trim();
    }

    /**
     * Null or empty text hides the word view without clearing it, so getWord can still return text
     * from an earlier call.
     */
    public void setWordData(String text, String keyWord, boolean showAiEntry) {
        if (TextUtils.isEmpty(text)) {
            wordView.setVisibility(View.GONE);
        } else {
            wordView.setVisibility(View.VISIBLE);
            wordView.setText(SpannableUtils.highlightByFlag(text, keyWord,
                    UserTypeChecker.getInstance().isCurrentCode14()));
        }

        // The icon is guarded against a null lookup result. When it is present, its visibility
        // follows showAiEntry on every call.
        if (aiEntryView != null) {
            aiEntryView.setVisibility(showAiEntry ? View.VISIBLE : View.GONE);
        }
    }
}
