/*
 * Shows DataPrinoLiaTab entries as clickable name rows and passes the tapped entry to a listener.
 * The adapter is the click listener for every row: onCreateViewHolder attaches it,
 * onBindViewHolder writes the row's position into the view tag, and onClick reads that tag back to
 * look up the item.
 */
package com.solrino.room.gift.atlas;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.data.gift.wall.DataPrinoLiaTab;
import com.solrino.room.R;

public class GiftAtlasRaceSelectAdapter extends BaseRecyclerViewAdapter<DataPrinoLiaTab> implements View.OnClickListener {

	private OnRaceSelectListener selectListener;
	/**
	 * Compared with each item's id while binding; setSelectedId does not rebind, so visible rows
	 * change only when they are next bound.
	 */
	private long selectedId;

	public void setOnSelectListener(OnRaceSelectListener selectListener) {
		this.selectListener = selectListener;
	}

	public void setSelectedId(long selectedId) {
		this.selectedId = selectedId;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		RaceSelectViewHolder raceSelectViewHolder = (RaceSelectViewHolder) holder;
		// Rebinding refreshes this tag, so onClick resolves the row's current position rather than
		// the one it had when created.
		raceSelectViewHolder.itemView.setTag(position);
		DataPrinoLiaTab dataPrinoLiaTab = getItem(position);
		if (dataPrinoLiaTab.getId() == selectedId) {
			raceSelectViewHolder.raceNameView.setSelected(false);
		} else {
			raceSelectViewHolder.raceNameView.setSelected(true);
		}
		raceSelectViewHolder.raceNameView.setText(dataPrinoLiaTab.getName());
	}

	@Override
	public void onClick(View v) {
		int itemPosition = (int) v.getTag();
		// With no listener set, or no item at that position, the click is ignored.
		if (null != selectListener) {
			DataPrinoLiaTab dataPrinoLiaTab = getItem(itemPosition);
			if (null != dataPrinoLiaTab) {
				selectListener.onSelect(dataPrinoLiaTab);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.live_gift_atlas_race_select_item_layout, parent, false);
		// One adapter instance serves every row, so no per-holder listener is created.
		itemView.setOnClickListener(this);
		return new RaceSelectViewHolder(itemView);
	}

	static class RaceSelectViewHolder extends RecyclerView.ViewHolder {
		TextView raceNameView;

		public RaceSelectViewHolder(@NonNull View itemView) {
			super(itemView);
			raceNameView = itemView.findViewById(R.id.iv_race_name);
		}
	}

	public interface OnRaceSelectListener {
		void onSelect(DataPrinoLiaTab prinoLiaTab);
	}
}
