/*
 * Shows radio dramas as cards, each with a square cover, a title and an optional badge image. The
 * cover size and the low-memory flag are worked out once in the constructor and reused for every
 * image request. A click listener is attached when each holder is created, and it finds the drama
 * from the holder's current adapter position. bindItemClickListeners fills a card's views from the
 * item at the bound position. A footer is enabled and mini-player padding is turned off.
 */
package com.solrino.radio.library.drama.guess;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.radio.R;
import com.solrino.sharedbox.utils.DensityUtils;

import listener.ClickListener;

/**
 * @Description: 猜你喜欢 Adapter
 */
public class GuessYouLikeAdapter extends BaseListRecyclerAdapter<DataRadioDrama> {
    public static final int itemLayoutId = R.layout.radio_item_guess_you_like;
    private Context context;
    private final ImageOptions coverOptions;
    private int itemSize = 0;
    private boolean deviceFlag;

    public GuessYouLikeAdapter(Context context) {
        this.context = context;
        // Three square covers share the screen width minus 48 × DensityUtils.ONE_DP. For example, with a
        // 1080 px screen and DP = 3: (1080 − 144) / 3 = 312 px per cover.
        itemSize = (com.solrino.base.utils.DensityUtils.getScreenWidth(context) - DensityUtils.ONE_DP * 48) / 3;
        // Read once here, so every cover request passes the same low-RAM setting to the image
        // loader.
        deviceFlag = DeviceUtils.isMemoryLow();
        // Badge options are built once and shared by every bind. Cover options are built per bind
        // instead, because they carry itemSize and the low-RAM flag.
        coverOptions = ImageOptions.create().size(18).build();
    }

    @Override
    protected boolean isMiniPlayerPaddingEnabled() {
        return false;
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        if (null == holder) {
            return;
        }
        DataRadioDrama radioDrama = getItem(position);
        if (null == radioDrama) {
            return;
        }
        bindDrama((GuessViewHolder) holder, radioDrama);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        GuessViewHolder holder = new GuessViewHolder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
        holder.itemView.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View v) {
                // The position is read at click time rather than captured at creation, so after
                // recycling or moves the click reports the row the holder shows now. If getItem
                // yields null, no click event is sent.
                int index = holder.getAdapterPosition();
                DataRadioDrama dataRadioDrama = getItem(index);
                if (null == dataRadioDrama) {
                    return;
                }
                itemEventListener.onItemClick(v, index);
            }
        });
        return holder;
    }


    private void bindDrama(GuessViewHolder holder, DataRadioDrama radioDrama) {
        if (holder != null && radioDrama != null) {
            bindCard(radioDrama.getTitle(), radioDrama.getCoverPic(), radioDrama.getMarkUrl(), holder);
        }
    }

    private void bindCard(String title, String picUrl, String markUrl, GuessViewHolder holder) {

        holder.titleView.setText(title);

        // Each cover is requested at itemSize by itemSize pixels, with a placeholder shown until
        // it loads.
        ImageLoader.getInstance().load(holder.rankBgView, picUrl, ImageOptions.create().setPlaceholder(R.drawable.bg_placeholder_94_53).resize(itemSize, itemSize).setLowRamPhone(deviceFlag));

        // Holders are recycled, so the else branch must hide the badge; otherwise a badge from an
        // earlier drama would stay visible.
        if (!TextUtils.isEmpty(markUrl)) {

            holder.symbolView.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().load(holder.symbolView, markUrl, coverOptions);
        } else {
            holder.symbolView.setVisibility(View.GONE);
        }

    }

    static class GuessViewHolder extends RecyclerView.ViewHolder {
        ImageView rankBgView;
        ImageView symbolView;
        TextView titleView;
        ImageView recordView;

        /**
         * View lookups run once per holder here instead of on every bind.
         */
        public GuessViewHolder(@NonNull View itemView) {
            super(itemView);
            rankBgView = itemView.findViewById(R.id.iv_rank_bg_guess_like);
            symbolView = itemView.findViewById(R.id.iv_symbol_guess_like);
            titleView = itemView.findViewById(R.id.tv_item_title_guess_like);
            recordView = itemView.findViewById(R.id.iv_record_guess_like);
        }
    }
}
