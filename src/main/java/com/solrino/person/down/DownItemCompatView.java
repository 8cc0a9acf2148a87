/*
 * A download list row that switches between two panels: a progress panel with a bar and a status
 * line, and a finish panel with date and file size. setLoadingMsg and setFinishMsg each show one
 * panel and hide the other. setErrorMsg reuses the progress panel and recolours its text. The
 * status text's layout colours are saved at construction so that the error colour can be undone.
 */
package com.solrino.person.down;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.person.R;

public class DownItemCompatView extends LinearLayout {
    private final View progressMsgView;
    private final View finishMsgView;

    private TextView roomTitleView;
    private TextView belongsTitleView;

    private final DownloadHorizonProgress progressBar;
    private final TextView progressText;
    private final ColorStateList progressTextColors;

    private final TextView dateView;
    private final TextView fileSizeView;

    public DownItemCompatView(Context context) {
        this(context, null);
    }

    public DownItemCompatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownItemCompatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.down_item_compat_view, this, true);
        progressMsgView = findViewById(R.id.ll_progress_msg);
        finishMsgView = findViewById(R.id.ll_finish_msg);

        roomTitleView = findViewById(R.id.tv_room_title);
        belongsTitleView = findViewById(R.id.tv_room_belongs_title);
        progressBar = findViewById(R.id.bar_progress);
        progressText = findViewById(R.id.tv_progress);
        // Captured once from the inflated layout, before any recolouring, so setLoadingMsg can
        // restore the original colours including their state variants.
        progressTextColors = progressText.getTextColors();

        dateView = findViewById(R.id.tv_date);
        fileSizeView = findViewById(R.id.tv_file_size);
    }

    /**
     * 设置进度条的信息
     */
    public void setBarProgress(long value, long max){
        // Value and max go straight to the bar, which scales its filled part by value / max and
        // draws a zero-width fill when max is 0.
        progressBar.setProgress(value, max);
    }

    /**
     * 错误信息
     */
    public void setErrorMsg(String msg){
        // The colour is set after the text, since setLoadingMsg restores the normal colour.
        setLoadingMsg(msg);
        progressText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF8383));
    }

    /**
     * 完成摘要
     */
    public void setFinishMsg(String date, String fileSize){
        finishMsgView.setVisibility(VISIBLE);
        progressMsgView.setVisibility(GONE);
        dateView.setText(date);
        fileSizeView.setText(fileSize);
    }

    /**
     * 下载中摘要
     */
    public void setLoadingMsg(String msg){
        progressMsgView.setVisibility(VISIBLE);
        finishMsgView.setVisibility(GONE);
        // Restoring the saved colours here undoes any red left by an earlier setErrorMsg on the
        // same row.
        progressText.setTextColor(progressTextColors);
        progressText.setText(msg);
    }

    public void setmTvTitle(String title) {
        roomTitleView.setText(title);
    }

    public void setmBelongTitle(String belongTitle) {
        // The belongs line is made visible whenever text is set, and nothing in this class hides
        // it again.
        belongsTitleView.setVisibility(VISIBLE);
        belongsTitleView.setText(belongTitle);
    }
}
