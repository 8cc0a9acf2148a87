/*
 * Holds the title, function text, VIP icon and lock icon of a play row, looked up once when the
 * holder is built. `updateBadges` sets icon visibility from the set's and the drama's flags.
 */
package com.solrino.person.mywork;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.radio.DataRadioDrama;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.person.R;

public class PlayWorkListViewHolder extends RecyclerView.ViewHolder {

    public ImageView vipView;
    public ImageView lockView;
    public TextView titleView;
    public TextView funcView;

    private Context context;

    public PlayWorkListViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        titleView = itemView.findViewById(R.id.tv_drama_play_title);
        lockView = itemView.findViewById(R.id.iv_drama_play_lock);
        vipView = itemView.findViewById(R.id.iv_drama_play_vip);
        funcView = itemView.findViewById(R.id.tv_func);
    }

    /**
     * Nothing changes if either argument is null. The VIP icon shows only when both the drama and
     * the set are VIP-free, and in that branch the lock keeps its previous visibility. Otherwise
     * the lock hides only when the drama is both paid and bought or exchanged; when
     * `isPayRadioDrama` is false, the lock is visible.
     */
    public void updateBadges(DataRadioDramaSet radioDramaSet, DataRadioDrama radioDrama) {
        if(radioDramaSet==null)return;
        if(radioDrama==null)return;
        if (radioDrama.isVipFree() && radioDramaSet.isVipFree()) {
            vipView.setVisibility(View.VISIBLE);
        } else {
            vipView.setVisibility(View.GONE);
            lockView.setVisibility(radioDrama.isPayRadioDrama() && radioDrama.isBuyOrExchange() ? View.GONE : View.VISIBLE);
        }
    }
}
