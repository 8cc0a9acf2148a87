/*
 * Renders a list of season titles. The item whose radio drama id equals selectedDramaId is
 * highlighted, and the last item gets its own backgrounds and a smaller end margin. setSeasons
 * replaces the list and rebinds everything. setSelectedDramaId only stores the id, so the
 * highlight moves only on a later rebind. A tap on an unselected season first reports the view and
 * position to the item listener, then the entry to the season listener; a tap on the selected
 * season reports nothing.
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

public class RadioSeasonListAdapter extends RecyclerView.Adapter<RadioSeasonListAdapter.SeasonViewHolder> {
    private Context context;
    private List<DataSeasonInfo> seasons;
    private long selectedDramaId;
    /**
     * Pixel margins are computed once from the constructor's context: 10dp for the last item, 15dp
     * for every other item.
     */
    private int lastItemMargin;
    private int itemMargin;
    private Resources resources;
    /**
     * Public, and also assignable through setSeasonListener and setItemListener.
     */
    public SeasonSelectListener seasonListener;
    public SeasonItemClickListener itemListener;

    public RadioSeasonListAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
        lastItemMargin = DensityUtils.dip2px(this.context, 10.0F);
        itemMargin = DensityUtils.dip2px(this.context, 15.0F);
    }

    public interface SeasonSelectListener {
        void onSeasonSelected(DataSeasonInfo seasonInfo);
    }

    public interface SeasonItemClickListener {
        void onItemClick(View seasonView, int position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setSeasons is called.
        return seasons == null ? 0 : seasons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SeasonViewHolder holder, int position) {
        // A null entry returns before its text, styling or click listener is updated.
        DataSeasonInfo seasonInfo = seasons.get(position);
        if (seasonInfo == null) {
            return;
        }
        holder.titleView.setText(seasonInfo.getTitle());
        //改变最后一条数据的背景和大小
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.titleView.getLayoutParams();
        // Every position but the last takes the 15dp margin and the regular backgrounds. With
        // three seasons, positions 0 and 1 take this branch and position 2 takes the last-item
        // branch.
        if (position != seasons.size() - 1) {
            params.setMarginEnd(itemMargin);
            if (seasonInfo.getRadioDramaId() == selectedDramaId) {
                holder.parentView.setBackground(ResourceUtils.getDrawable(R.drawable.radio_season_bg_selected));
                holder.titleView.setTextColor(ResourceUtils.getColor(R.color.color_FF8383));
            } else {
                holder.parentView.setBackground(ResourceUtils.getDrawable(R.drawable.radio_season_bg_normal));
                holder.titleView.setTextColor(ResourceUtils.getColor(R.color.color_27292B));
            }
        } else {
            //这是最后一条数据
            if (seasonInfo.getRadioDramaId() == selectedDramaId) {
                holder.parentView.setBackground(ResourceUtils.getDrawable(R.drawable.radio_season_bg_last_selected));
                holder.titleView.setTextColor(ResourceUtils.getColor(R.color.color_FF8383));
            } else {
                holder.parentView.setBackground(ResourceUtils.getDrawable(R.drawable.radio_season_bg_last_normal));
                holder.titleView.setTextColor(ResourceUtils.getColor(R.color.color_27292B));
            }
            params.setMarginEnd(lastItemMargin);
        }
        // The params object is changed in place and set back on the view so the new margin is
        // applied.
        holder.titleView.setLayoutParams(params);
        holder.itemView.setOnClickListener(new listener.ClickListener() {
            @Override
            public void onViewClick(View view) {
                // Both checks compare against selectedDramaId at tap time, not at bind time.
                if (null != itemListener && seasonInfo.getRadioDramaId() != selectedDramaId) {
                    itemListener.onItemClick(holder.parentView, position);
                }
                if (null != seasonListener && seasonInfo.getRadioDramaId() != selectedDramaId) {
                    seasonListener.onSeasonSelected(seasonInfo);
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
     * Does not refresh bound rows by itself; a rebind is needed for the highlight to change.
     */
    public void setSelectedDramaId(long selectedDramaId) {
        this.selectedDramaId = selectedDramaId;
    }

    /**
     * Keeps the caller's list reference and rebinds every row.
     */
    public void setSeasons(List<DataSeasonInfo> datas) {
        seasons = datas;
        notifyDataSetChanged();
    }

    public void setSeasonListener(SeasonSelectListener listener) {
        this.seasonListener = listener;
    }

    public void setItemListener(SeasonItemClickListener listener) {
        this.itemListener = listener;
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
}
