/*
 * A RecyclerView that decides, gesture by gesture, whether the view two levels up may take over
 * touch events. On down and up it forbids that ancestor from intercepting. On move it allows
 * interception when the drag pulls down while the list is already at its top, and, in the
 * intercept check, also when the drag is mainly horizontal. The same logic runs in
 * onInterceptTouchEvent and onTouchEvent, so it applies whether or not a child holds the gesture.
 * setInterceptAble(false) turns it off and leaves plain RecyclerView behaviour.
 */
package com.solrino.collect.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;

public class BottomSlideRecyclerView extends UxinRecyclerView {

	private float downY;
	private float downX;

	private boolean interceptAble = true;
	/**
	 * A negative margin: a move counts as vertical unless the horizontal distance exceeds the
	 * vertical one by more than 10 px.
	 */
	private static final int SLOP_THRESHOLD = -10;

	public BottomSlideRecyclerView(Context context) {
		super(context);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!interceptAble) {
			return super.onInterceptTouchEvent(ev);
		}

		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				getParent().getParent().requestDisallowInterceptTouchEvent(true);
				downY = ev.getY();
				downX = ev.getX();
				break;

			case MotionEvent.ACTION_MOVE:
				float offsetY = ev.getY() - downY;
				float offsetX = ev.getX() - downX;

				// For dx 12 and dy 5 the slope is -7, still vertical; for dx 30 and dy 15 it is
				// -15, so the else branch releases the ancestor.
				float slopY = Math.abs(offsetY) - Math.abs(offsetX);

				if (slopY > SLOP_THRESHOLD) {
					if (offsetY > 0 && !canScrollUp()) {
						getParent().getParent().requestDisallowInterceptTouchEvent(false);
					}

				} else {
					getParent().getParent().requestDisallowInterceptTouchEvent(false);
				}

				break;

			case MotionEvent.ACTION_UP:
				getParent().getParent().requestDisallowInterceptTouchEvent(true);
				break;

			default:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!interceptAble) {
			return super.onTouchEvent(ev);
		}

		int action = ev.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				getParent().getParent().requestDisallowInterceptTouchEvent(true);
				downY = ev.getY();
				downX = ev.getX();
				break;

			case MotionEvent.ACTION_MOVE:
				float offsetY = ev.getY() - downY;
				float offsetX = ev.getX() - downX;
				float k = Math.abs(offsetY) - Math.abs(offsetX);

				if (k > SLOP_THRESHOLD) {
					if (offsetY >= 0 && !canScrollUp()) {
						getParent().getParent().requestDisallowInterceptTouchEvent(false);
					}
				}

				break;

			case MotionEvent.ACTION_UP:
				getParent().getParent().requestDisallowInterceptTouchEvent(true);
				break;

			default:
				break;
		}

		return super.onTouchEvent(ev);
	}

	public BottomSlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public BottomSlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	private boolean canScrollUp() {
		return canScrollVertically(-1);
	}

	public void setInterceptAble(boolean interceptAble) {
		this.interceptAble = interceptAble;
	}
}
