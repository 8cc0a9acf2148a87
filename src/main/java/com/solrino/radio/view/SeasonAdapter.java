/*
 * A RecyclerView adapter for the seasons of a drama. Each season is one tab whose style depends on
 * two things: whether its drama id matches selectedDramaId, and whether it is the last tab. The
 * last tab has its own backgrounds and a smaller end margin. Clicks are debounced, and they reach
 * the two listeners only for a season other than the selected one. setSeasons refreshes the list,
 * but setSelectedDramaId does not, so set the id before setSeasons or trigger a refresh after
 * changing it.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.radio.DataSeasonInfo;
import com.solrino.radio.R;

import java.util.List;

import ui.click.DebouncedClickListener;

public class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.SeasonViewHolder> {

    private Context context;
    /**
     * Defaults to 0 until set, and every binding and click check is compared against it.
     */
    private long selectedDramaId;
    private List<DataSeasonInfo> seasons;
    public SeasonClickListener seasonClickListener;
    public SeasonItemClickListener itemClickListener;
    private int lastItemMargin;
    private int itemMargin;
    private Resources resources;

    public SeasonAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
        // End margin of the last tab. The margin below is used for every other tab.
        lastItemMargin = DensityUtils.dip2px(this.context, 10.0F);
        itemMargin = DensityUtils.dip2px(this.context, 15.0F);
    }

    @Override
    public int getItemCount() {
        return seasons == null ? 0 : seasons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SeasonViewHolder holder, int position) {
        // The list is only read here when getItemCount is above zero, which needs a non-null list
        // from setSeasons.
        DataSeasonInfo season = seasons.get(position);
        if (season == null) {
            return;
        }
        holder.titleView.setText(season.getTitle());
        // The params are changed in place and then set back on the view, which makes the new
        // margin take effect. Recycled holders get their margin reset on every bind.
        FrameLayout.LayoutParams childLp = (FrameLayout.LayoutParams) holder.titleView.getLayoutParams();
        // The last item uses its own backgrounds and a smaller end margin
        if (position != seasons.size() - 1) {
            childLp.setMarginEnd(itemMargin);
            if (season.getRadioDramaId() == selectedDramaId) {
                holder.parentView.setBackground(ResourceUtils.getDrawable(R.drawable.radio_season_bg_selected));
                holder.titleView.setTextColor(ResourceUtils.getColor(R.color.color_FF8383));
            } else {
                holder.parentView.setBackground(ResourceUtils.getDrawable(R.drawable.radio_season_bg_normal));
                holder.titleView.setTextColor(ResourceUtils.getColor(R.color.color_27292B));
            }
        } else {
            if (season.getRadioDramaId() == selectedDramaId) {
                holder.parentView.setBackground(ResourceUtils.getDrawable(R.drawable.radio_season_bg_last_selected));
                holder.titleView.setTextColor(ResourceUtils.getColor(R.color.color_FF8383));
            } else {
                holder.parentView.setBackground(ResourceUtils.getDrawable(R.drawable.radio_season_bg_last_normal));
                holder.titleView.setTextColor(ResourceUtils.getColor(R.color.color_27292B));
            }
            childLp.setMarginEnd(lastItemMargin);
        }

        holder.titleView.setLayoutParams(childLp);

        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                // The selected id is read when the tap happens, not when the item was bound.
                // Tapping the selected season does nothing.
                if (itemClickListener != null && season.getRadioDramaId() != selectedDramaId) {
                    // The position passed is the one captured when the item was bound.
                    itemClickListener.onItemClick(holder.parentView, position);
                }
                if (seasonClickListener != null && season.getRadioDramaId() != selectedDramaId) {
                    seasonClickListener.onSeasonClick(season);
                }
            }
        });
    }

    @NonNull
    @Override
    public SeasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeasonViewHolder(LayoutInflater.from(context).inflate(R.layout.radio_item_season, parent, false));
    }

    /**
     * Changes only the stored id; rows already on screen keep their style until they are bound
     * again.
     */
    public void setSelectedDramaId(long selectedDramaId) {
        this.selectedDramaId = selectedDramaId;
    }

    public void setSeasons(List<DataSeasonInfo> seasonInfos) {
        this.seasons = seasonInfos;
        // Refreshes every row, so a selection set beforehand is drawn at once.
        notifyDataSetChanged();
    }

    static class SeasonViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        View parentView;

        public SeasonViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title_season);
            parentView = itemView.findViewById(R.id.parent_season);
        }
    }

    public void setSeasonClickListener(SeasonClickListener seasonClickListener) {
        this.seasonClickListener = seasonClickListener;
    }

    public void setItemClickListener(SeasonItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface SeasonClickListener {
        void onSeasonClick(DataSeasonInfo season);
    }

    public interface SeasonItemClickListener {
        void onItemClick(View view, int position);
    }
}
