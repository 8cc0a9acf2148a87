/*
 * Shows a row of user avatars, passing each user and its position to RankAvatarImageView and
 * marking only position 0 with a rank symbol. Rows use the generic BaseViewHolder and are bound in
 * the base class's bindItemClickListeners hook, after the base behavior runs.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.basemodule.view.RankAvatarImageView;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;

public class RadioDramaFeedListAdapter extends BaseListRecyclerAdapter<DataLogin> {
    private Context context;

    public RadioDramaFeedListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClickListeners(holder, position, dataPosition);
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        DataLogin dataLogin = getItem(position);
        if (null == viewHolder || dataLogin == null) {
            return;
        }
        // Every other position sets the symbol gone, so a recycled first-row holder does not keep
        // it visible.
        if (position == 0) {
            viewHolder.setVisible(R.id.iv_rank_symbol);
        } else {
            viewHolder.setGone(R.id.iv_rank_symbol);
        }

        ((RankAvatarImageView) viewHolder.getView(R.id.aiv_rank_head)).setData(dataLogin, position);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's, and gives the holder a
        // reference to this adapter.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.radio_feed_rank_user, parent, false), this);
    }
}
