/*
 * Shows sound effects by name and icon and highlights one selected row with its selectBg view. In
 * remember mode the selection is matched by effect id and is restored from, and saved to, SpUtils
 * under the key current_select_live_sound_position. Otherwise row 0 is highlighted when bound, and
 * names get a fixed grey colour. A click first notifies the JalraRoUtil listener, then moves the
 * highlight, using the last selected holder and position kept in fields shared across binds.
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

import java.util.ArrayList;
import java.util.List;

public class JalraRoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private ArrayList<DataLiveSoundEffect> effects = new ArrayList<>();

    private Context context;
    private final LayoutInflater inflater;

    /**
     * -1 means no row is selected yet. Together with selectedHolder, it lets a click hide the
     * previous highlight without a rebind.
     */
    private int selectedPosition = -1;
    private EffectHolder selectedHolder = null;
    private JalraRoUtil.OnEffectClickListener listener;

    /**
     * Set once in the constructor. When true, the choice is stored by effect id; when false, row 0
     * is highlighted whenever it is bound.
     */
    private boolean rememberSelection;

    public JalraRoAdapter(Context context, boolean rememberSelection, JalraRoUtil.OnEffectClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.rememberSelection = rememberSelection;
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EffectHolder effectHolder = (EffectHolder) holder;
        effectHolder.name.setText(effects.get(position).getEffectName());
        effectHolder.icon.setImageResource(effects.get(position).getCoverRes());

        if (rememberSelection) {
            // The stored value is an effect id despite the key name. A default of 0 is passed for
            // when nothing has been saved, so an effect whose id is 0 shows as selected on first
            // use.
            int currentSelectJalraRoPosition = SpUtils.get(context, "current_select_live_sound_position", Integer.valueOf(0));
            // Comparing ids rather than positions keeps the saved choice on the right effect even
            // if the list order changes.
            if (currentSelectJalraRoPosition == effects.get(position).getId()) {
                selectedPosition = position;
                selectedHolder = effectHolder;
                effectHolder.selectBg.setVisibility(View.VISIBLE);
            } else {
                effectHolder.selectBg.setVisibility(View.INVISIBLE);
            }

        } else {
            // Without persistence, the first row is the default selection and is highlighted each
            // time it is bound.
            if (position == 0) {
                selectedPosition = position;
                selectedHolder = effectHolder;
                effectHolder.selectBg.setVisibility(View.VISIBLE);
            } else {
                effectHolder.selectBg.setVisibility(View.INVISIBLE);
            }
            effectHolder.name.setTextColor(context.getResources().getColor(R.color.color_C7C7C7));
        }
        if (null != listener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told first, with the bind-time position of the tapped row.
                    listener.onEffectClick(v, position);

                    //last select item should be cancel
                    if (selectedHolder != null && selectedPosition >= 0 && selectedPosition != position) {
                        // The old highlight is hidden only when a different row was selected, so
                        // tapping the selected row again leaves it visible.
                        selectedHolder.selectBg.setVisibility(View.INVISIBLE);
                    }
                    // Records the tapped row as the new selection, so the next click on another
                    // row can clear this one.
                    selectedHolder = effectHolder;
                    selectedPosition = position;
                    effectHolder.selectBg.setVisibility(View.VISIBLE);
                    if (rememberSelection) {
                        // Saves the effect id, which is the value the remember branch compares
                        // against on the next bind.
                        SpUtils.put(context, "current_select_live_sound_position", effects.get(position).getId());
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.base_item_live_effect_host, parent, false);
        return new EffectHolder(view);
    }

    /**
     * A null argument is ignored and the current effects are kept. Otherwise the items are copied
     * into the adapter's own list, so later changes to the caller's list do not reach it.
     */
    public void setEffects(List<DataLiveSoundEffect> effects) {
        if (null != effects) {
            this.effects.clear();
            this.effects.addAll(effects);
            notifyDataSetChanged();
        }
    }

    static class EffectHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;
        View selectBg;

        public EffectHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_scenes_icon);
            name = itemView.findViewById(R.id.tv_scenes_name);
            selectBg = itemView.findViewById(R.id.scenes_select_bg);
        }
    }

}
