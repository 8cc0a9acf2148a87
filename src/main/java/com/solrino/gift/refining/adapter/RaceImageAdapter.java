/*
 * Shows race images as a carousel that seems endless. getItemCount reports Integer.MAX_VALUE
 * whenever there are races, and every raw position is mapped onto the list with modulo. Item size
 * is fixed from the capped dialog width when the adapter is built. Each row's tag holds its raw
 * adapter position. The shared onClick reads that tag, finds the race the same way, and passes
 * both to OnRaceClickListener. getRace and getRaceCount work on real list indices instead.
 */
package com.solrino.gift.refining.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DialogSizeUtils;
import com.solrino.gift.network.data.DataGiftRaceRefining;
import com.solrino.giftmodule.R;

import java.util.List;

public class RaceImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<DataGiftRaceRefining> races;
    private OnRaceClickListener listener;
    private int itemWidth;
    private int itemHeight;

    public RaceImageAdapter(Context context) {
        this.context = context;

        // Width is 0.53333336 of the capped width, and height divides that width by 0.73595506. A
        // capped width of 750 px gives a width of 400 and a height of 543.
        itemWidth = (int) (DialogSizeUtils.getCappedWidth(context) * 0.53333336F);
        itemHeight = (int) (itemWidth / 0.73595506F);
    }

    @Override
    public int getItemCount() {
        // An empty or null list shows nothing, so the modulo in onBindViewHolder and onClick never
        // divides by zero.
        return races == null || races.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Maps the raw position onto the list. With 3 races, raw position 7 shows index 1.
        int adapterPosition = holder.getAdapterPosition() % races.size();
        // Stores the raw position for onClick, not the list index.
        holder.itemView.setTag(holder.getAdapterPosition());
        DataGiftRaceRefining race = races.get(adapterPosition);
        if (race == null) {
            return;
        }

        RaceImageViewHolder raceImageViewHolder = (RaceImageViewHolder) holder;

        String url = race.getMajor();
        UxinImageLoader.getInstance()
                .displayWithOptions(raceImageViewHolder.imageView, url,
                        ImageLoadOptions.create().setResizeSizePx(itemWidth, itemHeight));
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The listener receives the raw position. The race is picked by the same modulo used
            // when binding.
            int position = (int) v.getTag();
            DataGiftRaceRefining race = races.get(position % races.size());
            listener.onRaceClick(v, position, race);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gift_refining_race_image_layout, parent, false);
        // Forces every item to the size computed in the constructor, whatever the layout declares.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));
        itemView.setOnClickListener(this);
        return new RaceImageViewHolder(itemView);
    }

    /**
     * The real number of races, unlike getItemCount's Integer.MAX_VALUE.
     */
    public int getRaceCount() {
        return races == null ? 0 : races.size();
    }

    /**
     * Expects a real list index from 0 to size-1, not a raw adapter position. It returns null
     * outside that range.
     */
    public DataGiftRaceRefining getRace(int position) {
        if (races != null && position >= 0 && position < races.size()) {
            return races.get(position);
        }

        return null;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setRaces(List<DataGiftRaceRefining> races) {
        this.races = races;
        // The whole list is rebound because the item count can jump between 0 and
        // Integer.MAX_VALUE.
        notifyDataSetChanged();
    }

    public void setOnRaceClickListener(OnRaceClickListener listener) {
        this.listener = listener;
    }

    public interface OnRaceClickListener {
        void onRaceClick(View view, int position, DataGiftRaceRefining race);
    }

    static class RaceImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public RaceImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_refining);
        }
    }
}
