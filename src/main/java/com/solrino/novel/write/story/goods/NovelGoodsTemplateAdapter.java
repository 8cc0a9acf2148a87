/*
 * Shows goods templates as selectable cards and keeps a single selection in selectedPosition,
 * which starts at -1 for none. Tapping an unselected card moves the selection and refreshes only
 * the old and new cards with the NOTIFY_SELECTED payload. It then reports the goods to the
 * listener. The payload bind path updates only the selection overlay and does not reload the cover
 * or name.
 */
package com.solrino.novel.write.story.goods;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import ui.click.DebouncedClickListener;
import com.solrino.data.novel.DataNovelGoods;
import com.solrino.novel.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.List;

class NovelGoodsTemplateAdapter extends BaseRecyclerViewAdapter<DataNovelGoods> {

	private static final int layoutId = R.layout.recyclerview_novel_goods_template;
	private static final String NOTIFY_SELECTED = "notify_selected";

	private OnGoodsSelectedListener listener;
	/**
	 * -1 means nothing is selected. The selection is stored as an adapter position, not as an
	 * item.
	 */
	private int selectedPosition = -1;

	public OnGoodsSelectedListener getListener() {
		return listener;
	}

	public void setListener(OnGoodsSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Null entries bind nothing.
		if (dataList.get(position) == null) {
			return;
		}

		if (holder instanceof TemplateViewHolder) {
			TemplateViewHolder templateViewHolder = (TemplateViewHolder) holder;
			final DataNovelGoods goods = dataList.get(position);
			// An empty picture URL skips the image request entirely.
			if (!TextUtils.isEmpty(goods.getGoodsPic())) {
				UxinImageLoader.getInstance().displayWithSize(templateViewHolder.coverView,
						goods.getGoodsPic(),
						R.drawable.icon_ip_page_bg,
						DisplayUtils.dpToPx(84),
						DisplayUtils.dpToPx(116));
			}

			templateViewHolder.nameText.setText(goods.getGoodsName());

			// The overlay is decided here as well as in the payload path, so a full rebind also
			// shows the correct selection.
			if (selectedPosition == position) {
				templateViewHolder.selectCover.setVisibility(View.VISIBLE);
			} else {
				templateViewHolder.selectCover.setVisibility(View.GONE);
			}

			templateViewHolder.itemView.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(View view) {
					// Reads the holder's adapter position at tap time, not the position it was
					// bound at. Tapping the card that is already selected does nothing.
					if (holder.getAdapterPosition() != selectedPosition) {
						int lastPos = selectedPosition;
						selectedPosition = holder.getAdapterPosition();
						// With no earlier selection (-1), only the newly selected card is
						// refreshed.
						if (lastPos > -1) {
							notifyItemChanged(lastPos, NOTIFY_SELECTED);
						}
						notifyItemChanged(selectedPosition, NOTIFY_SELECTED);
						if (listener != null) {
							listener.onGoodsSelected(goods);
						}
					}
				}
			});

		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
		return new TemplateViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
		// A full bind runs when there is no payload or when the first payload is not a String. Any
		// String payload, not only NOTIFY_SELECTED, takes the overlay-only path.
		if (payloads.isEmpty() || !(payloads.get(0) instanceof String)) {
			onBindViewHolder(holder, position);
		} else {
			if (holder instanceof TemplateViewHolder) {
				TemplateViewHolder tempHolder = (TemplateViewHolder) holder;
				if (selectedPosition == position) {
					tempHolder.selectCover.setVisibility(View.VISIBLE);
				} else {
					tempHolder.selectCover.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Called once for each change of selection, with the goods that became selected.
	 */
	interface OnGoodsSelectedListener {
		void onGoodsSelected(DataNovelGoods goods);
	}

	private static class TemplateViewHolder extends RecyclerView.ViewHolder {

		ImageView coverView;
		ImageView selectCover;
		TextView nameText;


		public TemplateViewHolder(View itemView) {
			super(itemView);
			coverView = itemView.findViewById(R.id.iv_cover);
			selectCover = itemView.findViewById(R.id.select_cover);
			nameText = itemView.findViewById(R.id.tv_name);
		}
	}
}
