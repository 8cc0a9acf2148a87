/*
 * Shows tarot task reward history rows, each with a spanned summary of consumed and received items
 * and a formatted creation time, followed by a footer that is always enabled.
 * bindItemClickListeners fetches the record and passes it to buildRewardText, which joins
 * localized strings and, for points rewards, an inline shell icon built through createIconText and
 * createDrawableSpan. Every string and drawable comes from the Context given to the constructor;
 * when it or its resources are missing, text falls back to empty and the footer background to
 * white.
 */
package com.solrino.gift.tarot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.gift.bean.data.DataTarotReward;
import com.solrino.gift.bean.data.DataTarotTaskRewardHistory;
import com.solrino.giftmodule.R;
import com.solrino.ui.span.DrawableSpan;

import java.util.List;

import date.DateFormatter;

public class TarotMissionRecordAdapter extends BaseListRecyclerAdapter<DataTarotTaskRewardHistory> {

	private final Context context;
	/**
	 * Minute-precision pattern handed to DateFormatter for each record's createTime.
	 */
	private final String dateFormat;

	public TarotMissionRecordAdapter(Context context) {
		this.context = context;
		this.dateFormat = "yyyy-MM-dd HH:mm";
	}

	@Override
	protected String getFooterDesc() {
		// Without resources the footer shows no text instead of failing on the lookup.
		if (context == null || context.getResources() == null) {
			return "";
		}
		return context.getResources().getString(R.string.gift_tarot_record_footer);
	}

	@Override
	protected int getFooterBackgroundRes() {
		// White is used only when no resources are available; otherwise the footer is transparent.
		if (context == null || context.getResources() == null) {
			return R.color.white;
		}
		return R.color.transparent;
	}

	@Override
	protected boolean isFooterEnabled() {
		return true;
	}

	@Override
	protected int getFooterLayoutRes() {
		return R.layout.gift_tarot_record_footer;
	}

	@Override
	protected void bindItemClickListeners(
		@NonNull RecyclerView.ViewHolder viewHolder,
		int relativePosition,
		int absolutePosition) {
		super.bindItemClickListeners(viewHolder, relativePosition, absolutePosition);
		if (viewHolder instanceof RecordViewHolder) {
			RecordViewHolder holder = (RecordViewHolder) viewHolder;
			DataTarotTaskRewardHistory historyBean = getItem(relativePosition);
			if (historyBean == null) {
				return;
			}

			holder.titleView.setText(buildRewardText(historyBean));

			// A time of zero or below means no timestamp, so the view is cleared and hidden and a
			// recycled row keeps no earlier record's time.
			if (historyBean.getCreateTime() > 0) {
				String time = DateFormatter.format(historyBean.getCreateTime(), dateFormat);
				holder.timeView.setText(time);
				holder.timeView.setVisibility(View.VISIBLE);
			} else {
				holder.timeView.setText("");
				holder.timeView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Formats text into one of two icon templates and lays the drawable, sized to its intrinsic
	 * bounds, over the tail of the result. The span starts at text.length(), one further when
	 * space is true, and runs to the end: for text "12" with space, it covers offset 3 onward.
	 * Returns empty text when resources are missing.
	 */
	@SuppressLint("UseCompatLoadingForDrawables")
	public CharSequence createIconText(String text, int resId, boolean space) {
		if (context == null || context.getResources() == null) {
			return "";
		}
		String showText = context.getResources().getString(space
			? R.string.gift_text_with_icon_space
			: R.string.gift_text_with_icon, text);
		Drawable drawable = context.getResources().getDrawable(resId);
		drawable.setBounds(
			0,
			0,
			drawable.getIntrinsicWidth(),
			drawable.getIntrinsicHeight()
		);
		int srcWidth;
		if (space) {
			srcWidth = text.length() + 1;
		} else {
			srcWidth = text.length();
		}
		return createDrawableSpan(showText, drawable, srcWidth, showText.length());
	}

	/**
	 * Wraps text in a builder and places a DrawableSpan over start to end, so those characters are
	 * drawn as the drawable.
	 */
	public CharSequence createDrawableSpan(String text, Drawable drawable, int start, int end) {
		SpannableStringBuilder text2 = new SpannableStringBuilder(text);
		text2.setSpan(new DrawableSpan(drawable),
			start, end,
			1
		);
		return text2;
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
		RecordViewHolder viewHolder = new RecordViewHolder(
			inflater.inflate(R.layout.gift_item_tarot_mission_record, parent, false));
		return viewHolder;
	}

	/**
	 * Writes consumed items, then rewards. The consume title appears once, before the first
	 * consumed item that has a name, and nameless items are skipped, but the comma after an item
	 * depends only on its index, not on whether later items print. Example: consumed A×2 and
	 * reward B×1 give the title, A's mark-and-number text, a comma, then B's receive text.
	 */
	private CharSequence buildRewardText(DataTarotTaskRewardHistory historyBean) {
		if (historyBean == null || context == null || context.getResources() == null) {
			return "";
		}
		Resources resources = context.getResources();
		SpannableStringBuilder builder = new SpannableStringBuilder();
		boolean firstItem = true;
		if (historyBean.getConsumeItems() != null && historyBean.getConsumeItems().size() > 0) {
			List<DataTarotReward> dataConsumeList = historyBean.getConsumeItems();
			for (int i = 0; i < dataConsumeList.size(); i++) {
				DataTarotReward dataConsume = dataConsumeList.get(i);
				if (dataConsume == null || TextUtils.isEmpty(dataConsume.getName())) {
					continue;
				}
				if (firstItem) {
					builder.append(resources.getString(R.string.gift_tarot_consume_title));
					firstItem = false;
				}
				String consume = StringResUtil.getFormattedString(R.string.gift_tarot_gift_mark_and_num,
					dataConsume.getName(),
					NumberFormatUtils.format(dataConsume.getNum()));
				builder.append(consume);
				if (i < dataConsumeList.size() - 1) {
					builder.append(resources.getString(R.string.gift_tarot_comma));
				}
			}
		}

		if (historyBean.getRewardItems() != null && historyBean.getRewardItems().size() > 0) {
			List<DataTarotReward> dataUnlockList = historyBean.getRewardItems();
			for (int i = 0; i < dataUnlockList.size(); i++) {
				DataTarotReward reward = dataUnlockList.get(i);
				if (reward == null || TextUtils.isEmpty(reward.getName())) {
					continue;
				}
				// firstItem is false only when consumed text was written; setting it back to true
				// makes this separator appear once, before the first printed reward.
				if (!firstItem) {
					builder.append(resources.getString(R.string.gift_tarot_comma));
					firstItem = true;
				}
				String unlock;
				// Points rewards get a leading shell icon and the seashell format without a name;
				// given gifts print the raw number, while all others go through NumberFormatUtils.
				if (reward.isPointsGift()) {
					builder.append(
						createIconText("",
							R.drawable.icon_shell, false));
					unlock = StringResUtil.getFormattedString(R.string.gift_tarot_add_seashell_num,
						NumberFormatUtils.format(reward.getNum()));

				} else if (reward.isGivenGift()) {
					unlock = StringResUtil.getFormattedString(R.string.gift_tarot_give_gift_num,
						reward.getName(),
						String.valueOf(reward.getNum()));
				} else {
					unlock = StringResUtil.getFormattedString(R.string.gift_tarot_receive_common_gift,
						reward.getName(),
						NumberFormatUtils.format(reward.getNum()));
				}
				builder.append(unlock);
				if (i < dataUnlockList.size() - 1) {
					builder.append(resources.getString(R.string.gift_tarot_comma));
				}
			}
		}
		return builder;
	}

	/**
	 * Finds the title and time views once at creation so each bind skips the lookups.
	 */
	static class RecordViewHolder extends RecyclerView.ViewHolder {

		TextView titleView;

		TextView timeView;

		public RecordViewHolder(@NonNull View itemView) {
			super(itemView);
			titleView = itemView.findViewById(R.id.tv_title_record);
			timeView = itemView.findViewById(R.id.tv_time_record);
		}
	}
}
