/*
 * Shows radio dramas as grid cells, each with a title, a square cover sized from the screen width
 * and an optional corner badge. createViewHolder inflates the cell, caches its views in
 * GuessViewHolder and adds a debounced click listener. That listener passes the clicked position
 * to itemClickListener only when an item exists there. bindItemClick looks up the item at
 * adapterPos and fills the holder through bindItem and then bindViews. Screen width and tablet
 * state are read once in the constructor and reused for every bind.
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

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.radio.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import ui.click.DebouncedClickListener;

/**
 * 猜你喜欢适配器
 */
public class GuessAdapter extends BaseRecyclerAdapter<DataRadioDrama> {

    //封面尺寸
    private int itemSize = 0;
    //item布局
    public static final int ITEM_LAYOUT = R.layout.radio_item_guess_you_like;
    //上下文
    private Context context;
    //平板
    private boolean isTablet;
    //角标图片设置
    private final ImageLoadOptions imageOptions;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public GuessAdapter(Context context) {
        this.context = context;
        //计算封面尺寸：总宽度减去48dp，然后除以3
        itemSize = (DensityUtils.getScreenWidth(context) - 48 * DisplayUtils.ONE_DP) / 3;
        // Read once here; bindViews passes it to setForceStaticImage, so tablets get static
        // covers.
        isTablet = DeviceUtils.isTablet();
        // The badge options do not depend on the item, so they are built once and shared by every
        // badge load: 18dp resize height with original size enabled.
        imageOptions = ImageLoadOptions.create()
                .setResizeHeightDp(18)
                .enableOriginalSize();
    }

    /**
     * 绑定item数据
     */
    private void bindItem(GuessViewHolder holder, DataRadioDrama data) {
        // A null holder or null item binds nothing and leaves the views as they were.
        if (null != holder && null != data) {
            bindViews(data.getTitle(), data.getCoverPic(), data.getMarkUrl(), holder);
        }
    }

    /**
     * 更新视图数据
     */
    private void bindViews(String title, String coverPic, String symbolUrl, GuessViewHolder holder) {
        // The cover options are built on each bind with the precomputed square size and a fixed
        // placeholder/error drawable.
        holder.titleView.setText(title);

        //大图封面
        UxinImageLoader.getInstance().displayWithOptions(holder.coverView, coverPic, ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53).setResizeSizePx(itemSize, itemSize).setForceStaticImage(isTablet));
        //角标
        if (!TextUtils.isEmpty(symbolUrl)) {
            // The visibility is set in both branches, so a reused holder does not keep the badge
            // of the item it showed before.
            holder.symbolView.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(holder.symbolView, symbolUrl, imageOptions);
        } else {
            holder.symbolView.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldShowMiniPlayer() {
        return false;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int adapterPos, int realPos) {
        if (null == holder) {
            return;
        }

        // The item is looked up by adapterPos, not realPos; if nothing is found, the holder is
        // left untouched.
        DataRadioDrama data = getItem(adapterPos);
        if (null == data) {
            return;
        }

        bindItem((GuessViewHolder) holder, data);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int i) {
        // Inflation uses the context stored in the constructor rather than the inflater parameter;
        // attachToRoot is false, so RecyclerView adds the view itself.
        GuessViewHolder holder = new GuessViewHolder(LayoutInflater.from(context).inflate(ITEM_LAYOUT, viewGroup, false));
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The position is read at click time, not at bind time, so it follows the current
                // data. When no item is found there, the click listener is not called.
                int position = holder.getAdapterPosition();
                DataRadioDrama data = getItem(position);
                if (null == data) {
                    return;
                }
                itemClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    //item整体布局
    static class GuessViewHolder extends RecyclerView.ViewHolder {

        //左上角标
        ImageView symbolView;
        //封面图片
        ImageView coverView;
        //唱片专辑图
        ImageView recordView;
        //标题
        TextView titleView;

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        public GuessViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_rank_bg_guess_like);
            symbolView = itemView.findViewById(R.id.iv_symbol_guess_like);
            titleView = itemView.findViewById(R.id.tv_item_title_guess_like);
            recordView = itemView.findViewById(R.id.iv_record_guess_like);
        }
    }
}
