/*
 * Shows races as rows of selectable text and reports the tapped race to a listener. At bind time
 * each row view stores its position as a tag, and the adapter, acting as the click handler for
 * every row, turns that tag back into the item. The selected state of each name view comes from
 * comparing the item's id with selectedRaceId during bind.
 */
package com.solrino.gift.refining.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.giftmodule.R;

public class RefiningRaceSelectAdapter extends BaseRecyclerViewAdapter<DataGiftRaceRefining> implements View.OnClickListener {

    private RaceSelectListener selectListener;
    private long selectedRaceId;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_refining_race_select_item_layout, parent, false);
        // The adapter itself handles clicks for every row, so onClick relies on the position tag
        // set in bind.
        view.setOnClickListener(this);
        return new RaceViewHolder(view);
    }

    public void setSelectListener(RaceSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Only stores the id; rows change their selected state only when they are bound again.
     */
    public void setSelectedRaceId(long raceId) {
        this.selectedRaceId = raceId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        RaceViewHolder raceViewHolder = (RaceViewHolder) holder;
        // The tag is refreshed on every bind so a recycled view points at its current position.
        raceViewHolder.itemView.setTag(position);
        DataGiftRaceRefining data = getItem(position);
        if (data.getId() == selectedRaceId) {
            raceViewHolder.raceName.setSelected(false);
        } else {
            raceViewHolder.raceName.setSelected(true);
        }
        raceViewHolder.raceName.setText(data.getName());
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer stored in onBindViewHolder and is unboxed here.
        int p = (int) v.getTag();
        if (null != selectListener) {
            DataGiftRaceRefining data = getItem(p);
            // A null item is skipped, so the listener never receives null.
            if (null != data) {
                selectListener.onRaceSelected(data);
            }
        }
    }

    static class RaceViewHolder extends RecyclerView.ViewHolder {
        TextView raceName;
        public RaceViewHolder(@NonNull View itemView) {
            super(itemView);
            raceName = itemView.findViewById(R.id.iv_race_name);
        }
    }

    public interface RaceSelectListener {
        void onRaceSelected(DataGiftRaceRefining dataGiftRaceRefining);
    }
}
