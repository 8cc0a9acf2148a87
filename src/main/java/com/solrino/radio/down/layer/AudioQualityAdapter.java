/*
 * Binds a list of sound quality entries into selectable rows. The entry whose type equals
 * selectedType gets a tick and purple text, and the others use white or black text depending on
 * darkTheme. A VIP badge, a formatted size line, a divider hidden on the last row and a small top
 * margin on the first row are set per position. Tapping a row reports that entry to the optional
 * listener, and setSelectedType moves the highlight by rebinding every row.
 */
package com.solrino.radio.down.layer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.radio.DataRadioSoundQuality;
import com.solrino.radio.R;

import java.util.List;

/**
 * 音质适配器
 */
public class AudioQualityAdapter extends RecyclerView.Adapter<AudioQualityAdapter.QualityViewHolder> {

    private Context context;
    /**
     * May be null, in which case getItemCount reports 0 and no row is bound.
     */
    private List<DataRadioSoundQuality> qualities;
    /**
     * Compared with each entry's getType() during binding to decide which row is highlighted.
     */
    private int selectedType;
    private boolean darkTheme;
    private boolean showVip;

    /**
     * Optional; taps do nothing while it is null.
     */
    private app.radio.listener.SoundQualityListener listener;

    public AudioQualityAdapter(Context context, List<DataRadioSoundQuality> qualities, int selectedType, boolean darkTheme, boolean showVip) {
        this.context = context;
        this.qualities = qualities;
        this.selectedType = selectedType;
        this.darkTheme = darkTheme;
        this.showVip = showVip;
    }

    @Override
    public int getItemCount() {
        return qualities == null? 0 : qualities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull QualityViewHolder holder, int position) {
        DataRadioSoundQuality sound = qualities.get(position);
        // A null entry returns before any view of the holder is set.
        if (sound == null) {
            return;
        }
        int type = sound.getType();
        // Both branches set the tick visibility and both text colors, because a recycled holder
        // may still show a previous row's highlight.
        if (type == selectedType) {
            holder.tickIcon.setVisibility(View.VISIBLE);
            holder.qualityText.setTextColor(ResourceUtils.getColor(R.color.color_915AF6));
            holder.sizeText.setTextColor(ResourceUtils.getColor(R.color.color_915AF6));
        } else {
            holder.tickIcon.setVisibility(View.GONE);
            if (darkTheme) {
                holder.qualityText.setTextColor(ResourceUtils.getColor(R.color.white));
                holder.sizeText.setTextColor(ResourceUtils.getColor(R.color.white));
            } else {
                holder.qualityText.setTextColor(ResourceUtils.getColor(R.color.black));
                holder.sizeText.setTextColor(ResourceUtils.getColor(R.color.black));
            }
        }
        boolean memberNeed = sound.isMemberNeed();
        // The badge needs both the adapter-wide showVip flag and the entry's isMemberNeed; either
        // one false hides it.
        if (showVip && memberNeed){
            holder.vipIcon.setVisibility(View.VISIBLE);
        }else {
            holder.vipIcon.setVisibility(View.GONE);
        }

        if (darkTheme) {
            holder.divider.setBackgroundColor(ResourceUtils.getColor(R.color.radio_color_1AE9E8E8));
        } else {
            holder.divider.setBackgroundColor(ResourceUtils.getColor(R.color.color_e9e8e8));
        }

        holder.qualityText.setText(sound.getName());
        String length = sound.getLength();
        // A non-empty length such as "12MB" is passed to String.format with the
        // radio_sound_quality_length string as the pattern; a null or empty length clears the text
        // so a recycled row keeps no old size.
        if (!TextUtils.isEmpty(length)) {
            String format = context.getResources().getString(R.string.radio_sound_quality_length);
            holder.sizeText.setText(String.format(format, length));
        } else {
            holder.sizeText.setText("");
        }

        // Only the final row hides its divider; with three entries, position 2 hides it and
        // positions 0 and 1 show it.
        if (position == qualities.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on each bind so it captures this row's entry; it passes false
        // as the first argument.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSoundQualityChanged(false, sound);
                }
            }
        });

        // The cast requires ll_quality to sit directly in a ConstraintLayout. The first row gets a
        // 3dp top margin, and every other row resets to 0 because holders are reused across
        // positions.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.qualityLayout.getLayoutParams();
        if (position == 0) {
            layoutParams.setMargins(0, DensityUtils.dpToPx(context, 3.0F), 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        holder.qualityLayout.setLayoutParams(layoutParams);
    }

    @NonNull
    @Override
    public QualityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new QualityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raido_item_audio_quality, parent, false));
    }

    /**
     * Rebinds all rows, since both the previously highlighted row and the new one change
     * appearance.
     */
    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }

    public void setListener(app.radio.listener.SoundQualityListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the child views once per inflated row so binding does no view searches.
     */
    static class QualityViewHolder extends RecyclerView.ViewHolder {
        private TextView qualityText;
        private ImageView vipIcon;
        private ImageView tickIcon;
        private TextView sizeText;
        private View divider;
        private LinearLayout qualityLayout;

        public QualityViewHolder(@NonNull View itemView) {
            super(itemView);

            qualityText = itemView.findViewById(R.id.tv_quality);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            tickIcon = itemView.findViewById(R.id.iv_tick);
            sizeText = itemView.findViewById(R.id.tv_size);
            divider = itemView.findViewById(R.id.line);
            qualityLayout = itemView.findViewById(R.id.ll_quality);
        }
    }
}
