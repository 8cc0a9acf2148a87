/*
 * Base view for time rulers that divides the screen width into 24 hourly units; subclasses turn
 * time into pixels with unitWidth and may override onOffsetChanged, which does nothing here.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.solrino.base.utils.DensityUtils;

public class BaseTimeRulerView extends View {

	protected float unitWidth; // 每小时单元刻度的宽度

	protected Context context;

	public BaseTimeRulerView(Context context) {
		super(context);
		init(context);
	}

	public BaseTimeRulerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseTimeRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	protected void init(Context context) {
		this.context = context;
		// With a 1080 px screen each unit is 45 px.
		unitWidth = DensityUtils.getScreenWidth(context) / 24;
	}

	protected void onOffsetChanged(float offset) {

	}

}
