/*
 * A RecyclerView adapter for ranked DataLogin users, built on the base adapter. Each item is
 * populated inside bindItemClick after the base class has run: the rank symbol shows only for
 * position 0, and the rank avatar view gets the user together with the position. The holders are
 * base view holders inflated from the rank-user layout.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.basemodule.view.RankAvatarImageView;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;

public class RankUserAdapter extends BaseRecyclerAdapter<DataLogin> {

    private Context context;

    public RankUserAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);

        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // The item is looked up by adapter position rather than dataPosition.
        DataLogin data = getItem(position);
        if (baseViewHolder == null || data == null) {
            return;
        }

        // Only the first rank shows the symbol
        if (position == 0) {
            baseViewHolder.setVisible(R.id.iv_rank_symbol);
        } else {
            baseViewHolder.setGone(R.id.iv_rank_symbol);
        }

        RankAvatarImageView avatarImageView =
                (RankAvatarImageView) baseViewHolder.getView2(R.id.aiv_rank_head);
        // The avatar view also gets the position, so it can render each rank differently.
        avatarImageView.setData(data, position);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.radio_feed_rank_user, parent, false), this);
    }
}
