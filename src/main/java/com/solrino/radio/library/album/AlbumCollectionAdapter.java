/*
 * Shows collected albums as a grid or a list, with placeholder rows for an empty collection.
 * getItemType2 picks a layout id for each item, and createViewHolder inflates the layout that
 * matches it. Items with type NO_ITEM_TYPE become an empty state, which differs for logged-in
 * users and visitors. Other items use the grid layout when mode is 0 and the list layout
 * otherwise. bindItemClick then sets padding, click handlers, the title and a cover image sized
 * from itemWidth.
 */
package com.solrino.radio.library.album;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.radio.R;
import com.solrino.unitydata.TimelineItemResp;

import account.ServiceHub;

import ui.click.DebouncedClickListener;

public class AlbumCollectionAdapter extends BaseRecyclerAdapter<TimelineItemResp> {

    /**
     * Item type that marks a placeholder entry, shown as an empty state instead of an album.
     */
    public static final int NO_ITEM_TYPE = -1001;

    /**
     * Layout resource ids also serve as view type ids, so getItemType2 and createViewHolder
     * compare against them directly.
     */
    public final int layoutNormal;

    public final int layoutList;

    public final int layoutEmpty;

    public final int layoutVisitorEmpty;

    private final Context context;

    /**
     * 0 selects the padded grid layout and any other value the list layout; long press on the item
     * only works when this is 0.
     */
    private int mode = 0;

    private final int itemWidth;

    private final int horizontalPadding;

    private final int verticalPadding;

    private final boolean isTablet;

    @Override
    protected boolean shouldShowMiniPlayer() {
        return true;
    }

    public AlbumCollectionAdapter(Context context) {
        this.layoutNormal = R.layout.radio_item_album_collection_layout;
        this.layoutList = R.layout.radio_item_album_collection_list_layout;
        this.layoutEmpty = R.layout.radio_item_collection_empty;
        this.layoutVisitorEmpty = R.layout.radio_item_collection_visitor_empty;
        this.context = context;

        // Three columns with four 12dp gaps. For example, a 1080 px screen at density 3 has 36 px
        // gaps, so (1080 - 144) / 3 = 312 px.
        itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 12.0F) * 4) / 3;
        horizontalPadding = DisplayUtils.dp2px(context, 6.0F);
        verticalPadding = DisplayUtils.dp2px(context, 16.0F);
        // Passed as setForceStaticImage for every cover load.
        isTablet = DeviceUtils.isMemoryLow();
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected int getItemType2(int i) {
        TimelineItemResp resp = getItem(i);
        // The empty layout depends on login state at the moment of lookup, so it changes after
        // login or logout only when types are looked up again.
        if (resp != null && resp.getItemType() == NO_ITEM_TYPE) {
            if (ServiceHub.getInstance().getAccountService().isLogin()) {
                return layoutEmpty;
            } else {
                return layoutVisitorEmpty;
            }
        }

        if (mode == 0) {
            return layoutNormal;
        } else {
            return layoutList;
        }
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, final int position, int dataPosition) {

        if (holder == null) {
            return;
        }

        final TimelineItemResp itemResp = getItem(position);
        if (itemResp == null) {
            return;
        }

        int itemViewType = getItemViewType(position);

        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

        // The two empty layouts skip binding. Every other type gets padding and click handlers.
        if (itemViewType == layoutEmpty || itemViewType == layoutVisitorEmpty) {
            return;
        } else {
            if (mode == 0) {
                holder.itemView.setPadding(
                        horizontalPadding, 0, horizontalPadding, verticalPadding);
            } else {
                holder.itemView.setPadding(0, 0, 0, 0);
            }

            holder.itemView.setOnClickListener(
                    new DebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            // Reports the position captured at bind time.
                            itemClickListener.onItemClick(v, position);
                        }
                    });

            holder.itemView.setOnLongClickListener(
                    new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Returns true even when nothing is reported, which consumes the long
                            // press so no click follows it.
                            if (itemClickListener != null && mode == 0) {
                                itemClickListener.onItemLongClick(v, position);
                            }
                            return true;
                        }
                    });

            //更多
            View moreView = baseViewHolder.getView2(R.id.iv_more);
            if (moreView != null) {
                moreView.setOnClickListener(
                        new DebouncedClickListener() {
                            @Override
                            public void onDebouncedClick(View v) {
                                if (itemClickListener != null) {
                                    itemClickListener.onItemLongClick(v, position);
                                }
                            }
                        });
            }

            // Click handlers are already attached, so an item without drama data is still
            // clickable but shows no title or cover.
            DataRadioDrama radioDramaResp = itemResp.getRadioDramaResp();
            if (radioDramaResp == null) {
                return;
            }

            baseViewHolder.setText(R.id.tv_item_title, radioDramaResp.getTitle());

            String coverUrl = radioDramaResp.getCoverPic();
            ImageView ivCover = (ImageView) baseViewHolder.getView2(R.id.iv_item_cover);
            // The cover is decoded as an itemWidth square, with one drawable used for both loading
            // and error.
            UxinImageLoader.getInstance()
                    .displayWithOptions(
                            ivCover,
                            coverUrl,
                            ImageLoadOptions.create()
                                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222_manbo)
                                    .setResizeSizePx(itemWidth, itemWidth)
                                    .setForceStaticImage(isTablet));
        }
    }

    @Override
    protected int getFooterStyle() {
        // The footer height follows the mini player's height.
        return MiniPlayerManager.getInstance().getMiniPlayerHeight();
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(
            LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Any view type not matched here inflates layoutEmpty.
        if (viewType == layoutNormal) {
            return new BaseViewHolder(
                    LayoutInflater.from(context).inflate(layoutNormal, parent, false), this);
        } else if (viewType == layoutList) {
            return new BaseViewHolder(
                    LayoutInflater.from(context).inflate(layoutList, parent, false), this);
        } else if (viewType == layoutVisitorEmpty) {
            BaseViewHolder viewHolder =
                    new BaseViewHolder(
                            LayoutInflater.from(context)
                                    .inflate(layoutVisitorEmpty, parent, false),
                            this);
            // The login button casts context to Activity, so the adapter must be built with an
            // Activity context for visitor rows to work.
            viewHolder
                    .getView2(R.id.visitor_login)
                    .setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JumpServiceLocator.getInstance()
                                            .getAppJumpService()
                                            .openLaunchPage((Activity) context, true);
                                }
                            });
            return viewHolder;
        } else {
            return new BaseViewHolder(
                    LayoutInflater.from(context).inflate(layoutEmpty, parent, false), this);
        }
    }

    public void setMode(int mode) {
        // Only stores the value; layouts, padding and long-press behaviour change when items are
        // next typed and bound.
        this.mode = mode;
    }
}
