/*
 * Draws the header row of the task list with a record link. setData keeps the tarot detail, and a
 * debounced tap on the link passes that detail's id to the RecordListener. Nothing happens until
 * both a listener and a detail have been set.
 */
package com.solrino.gift.tarot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ui.click.DebouncedClickListener;

import com.solrino.gift.bean.data.DataTarotDetail;
import com.solrino.giftmodule.R;

/**
 * @Desc: 塔罗牌
 */
public class TarotTaskTitleView extends ConstraintLayout {
    private TextView recordView;
    private RecordListener listener;
    private DataTarotDetail detail;

    public TarotTaskTitleView(@NonNull Context context) {
        super(context);
        init();
    }

    public TarotTaskTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TarotTaskTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_tarot_task_title, this, true);
        initViews();
        bindEvents();
    }

    private void bindEvents() {
        recordView.setOnClickListener(clickListener);
    }

    /**
     * Without a listener or before setData has supplied a detail, the tap is ignored.
     */
    private final OnClickListener clickListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(View v) {
            int vid = v.getId();
            if (vid == R.id.tv_task_record) {
                if (listener != null) {
                    if (detail == null) {
                        return;
                    }
                    listener.onRecordClick(detail.getId());
                }
            }
        }
    };


    private void initViews() {
        // The header takes the full parent width and its content's height.
        setLayoutParams(new LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        recordView = findViewById(R.id.tv_task_record);
    }

    public void setData(DataTarotDetail data) {
        // Only the id of this detail is used, and only when the record link is tapped.
        this.detail = data;
    }

    public interface RecordListener {

        void onRecordClick(long tarotID);
    }

    public void setOnEventListener(RecordListener listener) {
        this.listener = listener;
    }
}
