/*
 * Turns raw touches on a RecyclerView into per-item tap and long-press callbacks. Both touch hooks
 * pass each event to a gesture detector built in the constructor. Its listener finds the child
 * view under the event point and hands that child's view holder to the abstract onItemClick or
 * onItemLongClick.
 */
package com.solrino.sharedbox.video;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述 RecyclerView点击事件接口
 *
 */
public abstract class RecyclerClickListener implements RecyclerView.OnItemTouchListener {
	private GestureDetectorCompat gestureDetector;
	private RecyclerView recyclerView;

	public RecyclerClickListener(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
		gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureListener());
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		gestureDetector.onTouchEvent(e);
		// Returning false leaves the event to the list and its children, so scrolling and child
		// clicks keep working while the detector only watches.
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
		gestureDetector.onTouchEvent(e);
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public void onLongPress(MotionEvent e) {
			View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

			// A touch on empty space between or below items finds no child and fires no callback.
			if (child != null) {
				RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
				onItemLongClick(viewHolder);
			}
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

			if (child != null) {
				RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(child);
				onItemClick(viewHolder);
			}

			return true;
		}
	}

	/**
	 * 点击事件
	 */
	public abstract void onItemClick(RecyclerView.ViewHolder viewHolder);

	/**
	 * 长按事件
	 */
	public abstract void onItemLongClick(RecyclerView.ViewHolder viewHolder);
}
