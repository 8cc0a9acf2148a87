/*
 * Reminder banner that starts hidden and appears only when setText receives non-empty text. At
 * that point the text is set and marked selected. Tapping the close icon hides the banner, clears
 * the selection and then notifies the OnCloseListener. The listener is dropped when the view
 * leaves the window.
 */
package com.solrino.person.decor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.person.R;

import g5.SingleClickListener;

/**
 * 装扮提示控件，可点击关闭
 */
public class DecorReminderView extends ConstraintLayout {

    private ImageView closeView;
    private TextView reminderView;
    private OnCloseListener closeListener;

    public DecorReminderView(@NonNull Context context) {
        this(context, null);
    }

    public DecorReminderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecorReminderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The container is emptied and hidden before the layout is inflated into it, so it holds
        // only this layout and stays invisible until text arrives.
        removeAllViews();
        setVisibility(GONE);
        inflate(context, R.layout.decor_reminder_layout, this);
        closeView = findViewById(R.id.iv_close);
        reminderView = findViewById(R.id.tv_reminder);

        closeView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                hide();
            }
        });

        setBackgroundResource(R.drawable.rect_1af2f2f3_c6);
    }

    /**
     * The banner is hidden and deselected before the callback runs, so the listener sees the
     * closed state.
     */
    private void hide() {
        setVisibility(GONE);
        reminderView.setSelected(false);
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the listener on detach means a caller must set it again if the same view is
        // reattached.
        closeListener = null;
    }

    /**
     * 关闭回调
     */
    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * 文案内容
     * @param text 文案
     */
    public void setText(String text) {
        // Null or empty text does nothing, so the view stays hidden or keeps its previous text.
        if(reminderView != null && !TextUtils.isEmpty(text)) {
            setVisibility(VISIBLE);
            reminderView.setText(text);
            reminderView.setSelected(true);
        }
    }

    public interface OnCloseListener {
        void onClose();
    }

}
