/*
 * A dismissible reminder strip that starts hidden, appears only once it is given non-empty text,
 * and hides itself again when its close icon is clicked. The close click runs dismiss(), which
 * clears the text's selected state and then notifies the CloseListener registered through
 * setOnCloseListener. The listener is dropped when the view leaves the window.
 */
package com.solrino.collect.decor.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ui.click.DebouncedClickListener;
import com.solrino.collect.R;

/**
 * 可关闭的提示条
 */
public class DecorReminderView extends ConstraintLayout {

	private ImageView closeButton;
	private TextView reminderText;
	/**
	 * Called from dismiss() only while non-null. It is nulled on detach, so a re-attached view
	 * needs setOnCloseListener again.
	 */
	private CloseListener closeListener;

	public DecorReminderView(@NonNull Context context) {
		this(context, null);
	}

	public void setOnCloseListener(CloseListener listener) {
		closeListener = listener;
	}

	/**
	 * 设置提示文案
	 *
	 * @param text 提示文案
	 */
	public void setText(String text) {
		// Null or empty text leaves the view in whatever visibility it has, so a hidden strip
		// stays hidden.
		if (reminderText == null || TextUtils.isEmpty(text)) {
			return;
		}

		setVisibility(VISIBLE);
		reminderText.setText(text);
		// The selected state set here is cleared again in dismiss().
		reminderText.setSelected(true);
	}

	public DecorReminderView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DecorReminderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		removeAllViews();
		// The view stays GONE until setText supplies real text.
		setVisibility(GONE);
		inflate(context, R.layout.decor_reminder_layout, this);

		closeButton = findViewById(R.id.iv_close);
		reminderText = findViewById(R.id.tv_reminder);
		closeButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				dismiss();
			}
		});

		setBackgroundResource(R.drawable.decor_rect_1af2f2f3_c6);
	}

	private void dismiss() {
		setVisibility(GONE);
		reminderText.setSelected(false);

		if (closeListener != null) {
			closeListener.onClose();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// After detaching, a close click still hides the strip but notifies no one.
		closeListener = null;
	}

	public interface CloseListener {
		void onClose();
	}
}
