/*
 * Binds sound quality options to list rows. The option whose type equals selectedType gets a tick
 * and purple text; the others get white or black text depending on darkMode. A VIP icon appears
 * only when showVip is on and the option needs membership. A row tap passes the option to the
 * listener but does not change the selection here; setSelectedType moves the tick and rebinds
 * every row.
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

import app.radio.listener.SoundQualityListener;

import java.util.List;

public class SoundQualityAdapter extends RecyclerView.Adapter<SoundQualityAdapter.SoundQualityHolder> {

    private Context context;
    private List<DataRadioSoundQuality> qualities;
    /**
     * Compared with each option's getType(), not with its position in the list.
     */
    private int selectedType;
    private boolean showVip;
    private boolean darkMode;

    private SoundQualityListener itemClickListener;


    public SoundQualityAdapter(Context context, List<DataRadioSoundQuality> qualities,int selectedType, boolean darkMode, boolean showVip){
        this.context = context;
        this.qualities = qualities;
        this.selectedType = selectedType;
        this.darkMode = darkMode;
        this.showVip = showVip;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return qualities == null? 0 : qualities.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SoundQualityHolder holder, int position) {
        // A null entry returns early, so the recycled holder keeps its previous text, colors and
        // click listener.
        DataRadioSoundQuality quality = qualities.get(position);
        if(quality == null){
            return;
        }
        if(quality.getType() == selectedType){
            holder.tickIcon.setVisibility(View.VISIBLE);
            holder.qualityView.setTextColor(ResourceUtils.getColor(R.color.color_915AF6));
            holder.sizeView.setTextColor(ResourceUtils.getColor(R.color.color_915AF6));
        }else{
            holder.tickIcon.setVisibility(View.GONE);
            if(darkMode){
                holder.qualityView.setTextColor(ResourceUtils.getColor(R.color.white));
                holder.sizeView.setTextColor(ResourceUtils.getColor(R.color.white));
            }else{
                holder.qualityView.setTextColor(ResourceUtils.getColor(R.color.black));
                holder.sizeView.setTextColor(ResourceUtils.getColor(R.color.black));
            }

        }

        boolean needVip = quality.isMemberNeed();
        if(showVip && needVip){
            holder.vipIcon.setVisibility(View.VISIBLE);
        }else{
            holder.vipIcon.setVisibility(View.GONE);
        }

        if(darkMode){
            holder.lineView.setBackgroundColor(ResourceUtils.getColor(R.color.radio_color_1AE9E8E8));
        }else{
            holder.lineView.setBackgroundColor(ResourceUtils.getColor(R.color.color_e9e8e8));
        }

        holder.qualityView.setText(quality.getName());
        // A null or empty length clears the size text, so a recycled row does not show another
        // option's size.
        if(!TextUtils.isEmpty(quality.getLength())){
            String text = context.getResources().getString(R.string.radio_sound_quality_length);
            holder.sizeView.setText(String.format(text, quality.getLength()));
        }else{
            holder.sizeView.setText("");
        }

        // The last row hides its divider; every other row shows it again, since holders are
        // recycled.
        if(position == qualities.size()-1){
            holder.lineView.setVisibility(View.GONE);
        }else{
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // The listener field is read at tap time, so a listener set after binding still gets the
        // tap; the first argument is always false.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){
                    itemClickListener.onSoundQualityChanged(false, quality);
                }
            }
        });

        // The first row gets a 3dp top margin and every other row resets to zero, since a recycled
        // holder may carry the first row's margin.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.qualityLayout.getLayoutParams();
        if(position == 0){
            params.setMargins(0, DensityUtils.dpToPx(context,3f), 0, 0);
        }else{
            params.setMargins(0, 0, 0, 0);
        }
        holder.qualityLayout.setLayoutParams(params);
    }

    @NonNull
    @Override
    public SoundQualityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach, as RecyclerView adds the
        // view itself.
        return new SoundQualityHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.raido_item_audio_quality, parent, false));
    }

    /**
     * Rebinds every row so that both the old and the new selected rows redraw.
     */
    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }

    public void setItemClickListener(SoundQualityListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Caches the row's child views once so binding does no lookups.
     */
    static class SoundQualityHolder extends RecyclerView.ViewHolder{
        private TextView qualityView;
        private ImageView vipIcon;
        private ImageView tickIcon;
        private TextView sizeView;
        private View lineView;
        private LinearLayout qualityLayout;

        public SoundQualityHolder(@NonNull View itemView) {
            super(itemView);
            qualityView = itemView.findViewById(R.id.tv_quality);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            tickIcon = itemView.findViewById(R.id.iv_tick);
            sizeView = itemView.findViewById(R.id.tv_size);
            lineView = itemView.findViewById(R.id.line);
            qualityLayout = itemView.findViewById(R.id.ll_quality);
        }
    }
}
