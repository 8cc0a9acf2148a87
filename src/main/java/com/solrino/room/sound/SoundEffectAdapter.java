/*
 * RecyclerView adapter for sound-effect tiles with one highlighted item. In persist mode the
 * highlight follows an effect id stored in SpUtils under "current_select_live_sound_position"
 * (default 0), and each tap rewrites it. Otherwise row 0 is highlighted on bind and names are
 * drawn grey. A tap calls the OnItemClickListener first, then hides the remembered holder's
 * background and shows the tapped one.
 */
package com.solrino.room.sound;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.SpUtils;
import com.solrino.data.live.DataLiveSoundEffect;
import com.solrino.room.R;

import app.ui.callback2.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SoundEffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<DataLiveSoundEffect> effects = new ArrayList<>();
    private final LayoutInflater inflater;
    private OnItemClickListener clickListener;
    private Context context;
    /**
     * Together with selectedHolder, this remembers the highlighted row so a tap can clear it
     * without a rebind. Both are set in bind and in click.
     */
    private int selectedPosition = -1;
    private EffectViewHolder selectedHolder = null;

    private boolean persistSelection;

    public SoundEffectAdapter(Context context, boolean persistSelection, OnItemClickListener clickListener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.persistSelection = persistSelection;
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EffectViewHolder holder = (EffectViewHolder) viewHolder;
        holder.nameText.setText(effects.get(position).getEffectName());
        holder.icon.setImageResource(effects.get(position).getCoverRes());

        if (persistSelection) {
            // The stored value is compared with the effect's id, not its position. For example, a
            // stored 7 highlights whichever row has id 7, and the default 0 matches an effect with
            // id 0.
            int currentSelectedUserItemPosition = (int) SpUtils.get(context, "current_select_live_sound_position", 0);
            if (currentSelectedUserItemPosition == effects.get(position).getId()) {
                selectedPosition = position;
                selectedHolder = holder;
                holder.selectedBg.setVisibility(View.VISIBLE);
            } else {
                holder.selectedBg.setVisibility(View.INVISIBLE);
            }
        } else {
            // Without persistence, every bind highlights row 0, so a rebind overrides the tapped
            // choice.
            if (position == 0) {
                selectedPosition = position;
                selectedHolder = holder;
                holder.selectedBg.setVisibility(View.VISIBLE);
            } else {
                holder.selectedBg.setVisibility(View.INVISIBLE);
            }
            // The grey name colour is set only in this mode; persisted rows keep the layout's
            // colour.
            holder.nameText.setTextColor(context.getResources().getColor(R.color.color_C7C7C7));
        }

        // Without a listener no click handler is set, so tapping does not move the highlight.
        if (clickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemClick(v, position);
                    if (selectedHolder != null && selectedPosition >= 0) {
                        // Tapping the row that is already selected leaves its background visible.
                        if (selectedPosition != position) {
                            selectedHolder.selectedBg.setVisibility(View.INVISIBLE);
                        }
                    }
                    selectedHolder = holder;
                    selectedPosition = position;
                    holder.selectedBg.setVisibility(View.VISIBLE);
                    if (persistSelection) {
                        // Stores the effect's id, which the bind step later compares against
                        // getId.
                        SpUtils.put(context, "current_select_live_sound_position", effects.get(position).getId());
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.base_item_live_effect_host, viewGroup, false);
        return new EffectViewHolder(view);
    }

    /**
     * A null argument is ignored and the current list is kept.
     */
    public void setEffects(List<DataLiveSoundEffect> effects) {
        if (effects != null) {
            this.effects.clear();
            this.effects.addAll(effects);
            notifyDataSetChanged();
        }
    }


    static class EffectViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView nameText;
        View selectedBg;

        public EffectViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_scenes_icon);
            nameText = itemView.findViewById(R.id.tv_scenes_name);
            selectedBg = itemView.findViewById(R.id.scenes_select_bg);
        }
    }
}
