package com.solrino.collect.search.main;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * One placeholder line of the AI answer's loading skeleton (search_ai_answer_skeleton); nothing calls it beyond View's API.
 */
public class SearchAiAnswerSkeletonLineView extends View {

    public SearchAiAnswerSkeletonLineView(Context context) {
        super(context);
    }

    public SearchAiAnswerSkeletonLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchAiAnswerSkeletonLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
