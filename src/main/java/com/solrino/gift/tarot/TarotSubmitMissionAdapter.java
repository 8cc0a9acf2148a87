/*
 * Shows the gifts a tarot mission submission will consume, each with its image, badge icon, name
 * and required count. The required count is the item's num times a multiplier from setMultiplier,
 * and it is compared with the item's stock to flag a shortfall. A new multiplier shows only when
 * rows are bound again, because the setter requests no refresh.
 */
package com.solrino.gift.tarot;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.gift.bean.data.DataTarotGift;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.utils.DensityUtils;

public class TarotSubmitMissionAdapter extends BaseListRecyclerAdapter<DataTarotGift> {
	/**
	 * Defaults to 1, so counts match the raw item num until a multiplier is set.
	 */
	private long multiplier = 1;
	private final ImageOptions imageOptions = ImageOptions.create().setDefaults().setCornerRadius(15);

	@Override
	protected void bindItemClickListeners(
		@NonNull RecyclerView.ViewHolder viewHolder,
		int relativePosition,
		int absolutePosition) {
		super.bindItemClickListeners(viewHolder, relativePosition, absolutePosition);
		DataTarotGift dataTarotGift = getItem(relativePosition);
		if (dataTarotGift == null || !(viewHolder instanceof BaseViewHolder)) {
			viewHolder.itemView.setVisibility(View.GONE);
			return;
		}

		viewHolder.itemView.setVisibility(View.VISIBLE);
		BaseViewHolder holder = (BaseViewHolder) viewHolder;

		ImageView ivGift = (ImageView) holder.getView2(R.id.iv_gift);
		ImageView ivGiftIcon = (ImageView) holder.getView2(R.id.iv_ssr);
		TextView tvGift = (TextView) holder.getView2(R.id.tv_name);
		TextView tvNum = (TextView) holder.getView2(R.id.tv_number);
		ConstraintLayout clRoot = (ConstraintLayout) holder.getView2(R.id.cl_root);

		// Only the last row drops its 12dp right gap, so spacing appears between items but not
		// after the final one.
		if (relativePosition == getData().size() - 1) {
			clRoot.setPadding(0, 0, 0, 0);
		} else {
			clRoot.setPadding(0, 0, DensityUtils.dpToPx(12), 0);
		}
		tvGift.setText(dataTarotGift.getName());
		// Example: multiplier 3 and num 5 give 15; with stock 10 the row shows the unchecked
		// drawable at its end.
		long useGift = multiplier * dataTarotGift.getNum();
		tvNum.setText(tvNum.getContext().getResources()
			.getString(R.string.gift_tarot_cost_number, NumberFormatUtils.format(useGift)));
		if (useGift > dataTarotGift.getStock()) {
			tvNum.setCompoundDrawablesWithIntrinsicBounds(0,
				0,
				R.drawable.gift_refining_confirm_dialog_unchecked,
				0);
		} else {
			// Clears the end drawable so a recycled row that was short of stock no longer shows
			// it.
			tvNum.setCompoundDrawables(null, null, null, null);
		}

		DensityUtils.dpToPx(46);
		ImageLoader.getInstance().loadImage(ivGift, dataTarotGift.getPic(), R.drawable.rank_li_icon_regift_n,
			46, 46);
		ImageLoader.getInstance().loadImageWithOptions(ivGiftIcon, dataTarotGift.getLeftIcon(), imageOptions);
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_item_submit_mission_gift, parent,
			false);
		return new BaseViewHolder(itemView, this);
	}

	public void setMultiplier(long multiplier) {
		this.multiplier = multiplier;
	}
}
