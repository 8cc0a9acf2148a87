/*
 * Supplies tarot gift items to a list, each drawn by a TarotGiftItemView that receives the
 * adapter's show type when it is created and its DataTarotGift when it is bound; a position with
 * no item collapses its row.
 */
package com.solrino.gift.tarot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.gift.bean.data.DataTarotGift;

public class TarotGiftAdapter extends BaseListRecyclerAdapter<DataTarotGift> {

	/**
	 * Read only in createItemViewHolder, so a new value reaches only views created after it is
	 * set, not rows already on screen.
	 */
	private int showType;

	@Override
	protected void bindItemClickListeners(
		@NonNull RecyclerView.ViewHolder viewHolder,
		int relativePosition,
		int absolutePosition) {
		super.bindItemClickListeners(viewHolder, relativePosition, absolutePosition);
		DataTarotGift t = getItem(absolutePosition);
		// Hiding with GONE rather than returning early keeps a recycled row from showing a
		// previous item.
		if (t == null) {
			viewHolder.itemView.setVisibility(View.GONE);
			return;
		}
		viewHolder.itemView.setVisibility(View.VISIBLE);
		if (viewHolder.itemView instanceof TarotGiftItemView) {
			((TarotGiftItemView) viewHolder.itemView).setData(t);
		}
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
		TarotGiftItemView itemView = new TarotGiftItemView(parent.getContext());
		itemView.setShowType(showType);
		return new BaseViewHolder(itemView, this);
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}
}
