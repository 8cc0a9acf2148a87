/*
 * Binds one radio-drama episode row in a play list, choosing between the VIP icon and the lock
 * icon. The row views are looked up once in the constructor, and bindData reads both the episode's
 * VIP-free flag and the parent drama's VIP-free and paid or bought flags.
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

/**
 * 听广播：播放列表item
 *
 */
public class PlayItemViewHolder extends RecyclerView.ViewHolder  {

    private Context context;

    public TextView titleView;
    public ImageView lockIcon;
    public ImageView vipIcon;
    public TextView funcView;



    public PlayItemViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        initViews(itemView);
    }

    private void initViews(View itemView) {
        titleView = itemView.findViewById(R.id.tv_drama_play_title);
        lockIcon = itemView.findViewById(R.id.iv_drama_play_lock);
        vipIcon = itemView.findViewById(R.id.iv_drama_play_vip);
        funcView = itemView.findViewById(R.id.tv_func);
    }

    /**
     * Returns without touching any view if either argument is null. When both the drama and the
     * episode are VIP-free, only the VIP icon is shown. Otherwise the VIP icon is hidden and the
     * lock is hidden only for a paid drama that was bought or exchanged.
     */
    public void bindData(DataRadioDramaSet setData, DataRadioDrama responseBody) {
        if (setData == null) {
            return;
        }
        if(responseBody == null){
            return;
        }
        if (responseBody.isVipFree() && setData.isVipFree()) {
            //只展示vip标签
            vipIcon.setVisibility(View.VISIBLE);
            return;
        }

        // Example: a paid drama with isBuyOrExchange true gives GONE. A paid drama not yet bought,
        // or any non-paid drama, gives VISIBLE.
        lockIcon.setVisibility(responseBody.isPayRadioDrama() && responseBody.isBuyOrExchange() ? View.GONE : View.VISIBLE);//如果是收费广播剧&&已购买--》不显示，否则显示
        vipIcon.setVisibility(View.GONE);
    }

}
