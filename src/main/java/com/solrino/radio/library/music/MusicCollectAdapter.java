/*
 * Shows a user's collected music sets, each a TimelineItemResp wrapping a DataRadioDramaSet, in a
 * RecyclerView that draws rows in one of two layouts chosen by viewMode. Placeholder items become
 * an empty row or, for logged-out users, a visitor row with a login button. getItemType2 returns a
 * layout resource id, createViewHolder inflates that same id, and bindItemClick sets padding and
 * listeners before filling in the title, cover, mark and singer. Cover size, paddings and mark
 * image options are worked out once in the constructor. lowEndDevice and viewMode can change
 * later, and rows pick up the new values the next time they are bound.
 */
package com.solrino.radio.library.music;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.unitydata.TimelineItemResp;

import java.util.ArrayList;
import java.util.List;

import account.ServiceHub;
import ui.click.DebouncedClickListener;

public class MusicCollectAdapter extends BaseRecyclerAdapter<TimelineItemResp> {

    /**
     * These layout ids also serve as the view types returned by getItemType2, so createViewHolder
     * can compare viewType against them directly.
     */
    public final int layoutItem = R.layout.radio_item_music_collection_layout;
    public final int layoutItemList = R.layout.radio_item_music_collection_list_layout;
    public final int layoutEmpty = R.layout.radio_item_collection_empty;
    public final int layoutVisitorEmpty = R.layout.radio_item_collection_visitor_empty;

    public static final int ITEM_TYPE_PLACEHOLDER = -1001;

    private final Context context;
    private final int itemWidth;
    private final int itemPaddingHorizontal;
    private final int itemPaddingBottom;
    /**
     * Not final because setLowEndDevice can change it; when true, covers are loaded as static
     * images.
     */
    private boolean lowEndDevice;
    private final ImageLoadOptions smallMarkOptions;
    private final ImageLoadOptions largeMarkOptions;
    /**
     * 0 selects layoutItem with padding and long-press; any other value selects layoutItemList
     * with zero padding and no long-press.
     */
    private int viewMode = 0;

    public MusicCollectAdapter(Context context) {
        this.context = context;
        // Three columns with four 12dp gaps, truncated by integer division. For example, a 1080px
        // screen at density 3 gives 12dp = 36px, so (1080 - 144) / 3 = 312px, which is used as the
        // square cover resize size.
        itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 12.0F) * 4) / 3;
        itemPaddingHorizontal = DisplayUtils.dp2px(context, 6.0F);
        itemPaddingBottom = DisplayUtils.dp2px(context, 14.0F);
        lowEndDevice = DeviceUtils.isMemoryLow();
        // Marks are resized by height only and keep their aspect ratio: 14dp when the item is not
        // in mode 0, and 18dp in mode 0.
        smallMarkOptions = ImageLoadOptions.create()
                                           .setResizeHeightDp(14)
                                           .enableOriginalSize();
        largeMarkOptions = ImageLoadOptions.create()
                                           .setResizeHeightDp(18)
                                           .enableOriginalSize();

    }

    /**
     * A null item still gets a content layout so the row type stays defined. Login is read on
     * every call, so a placeholder row follows the login state at the time it is bound.
     */
    @Override protected int getItemType2(int position) {
        TimelineItemResp item = getItem(position);
        if (item == null) {
            return viewMode == 0 ? layoutItem : layoutItemList;
        }
        if (item.getItemType() == ITEM_TYPE_PLACEHOLDER) {
            boolean login = ServiceHub.getInstance().getAccountService().isLogin();
            return login ? layoutEmpty : layoutVisitorEmpty;
        }
        return viewMode == 0 ? layoutItem : layoutItemList;
    }

    /**
     * The footer style value is the mini player's current height, read on each call.
     */
    @Override protected int getFooterStyle() {
        return MiniPlayerManager.getInstance().getMiniPlayerHeight();
    }

    @Override protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override protected boolean shouldShowMiniPlayer() {
        return true;
    }

    /**
     * Any view type not matched here, including layoutEmpty, is inflated as the plain empty row.
     */
    @Override protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == layoutItem) {
            return new BaseViewHolder(
                    LayoutInflater.from(context).inflate(layoutItem, parent, false),
                    MusicCollectAdapter.this);
        }

        if (viewType == layoutItemList) {
            return new BaseViewHolder(
                    LayoutInflater.from(context).inflate(layoutItemList, parent, false),
                    MusicCollectAdapter.this);
        }

        if(viewType == layoutVisitorEmpty) {
            BaseViewHolder holder = new BaseViewHolder(
                    LayoutInflater.from(context).inflate(layoutVisitorEmpty, parent, false),
                    MusicCollectAdapter.this);
            // The adapter's context is cast to Activity when this is clicked, so the adapter must
            // be built with an Activity context, or the click throws ClassCastException.
            holder.getView(R.id.visitor_login).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    JumpServiceLocator.getInstance().getAppJumpService()
                                      .openLaunchPage((Activity) MusicCollectAdapter.this.context, true);
                }
            });
            return holder;
        }
        return new BaseViewHolder(
                LayoutInflater.from(context).inflate(layoutEmpty, parent, false),
                MusicCollectAdapter.this);
    }

    @Override
    protected void bindItemClick(
            final RecyclerView.ViewHolder holder,
            final int position,
            int startPosition) {

        // Returns early for a null holder, a null item, or a plain empty row. Visitor rows are not
        // skipped here, so they receive padding and listeners.
        if(holder == null) {
            return;
        }

        TimelineItemResp item = getItem(position);
        if(item == null) {
            return;
        }

        int viewType = getItemViewType(position);
        if (viewType == layoutEmpty) {
            return;
        }
        // Captured at bind time, so the listeners below keep the mode in effect when the row was
        // bound, even if setViewMode is called later.
        final boolean longClickEnabled = viewMode == 0;
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        if (longClickEnabled) {
            holder.itemView.setPadding(
                    itemPaddingHorizontal,
                    0,
                    itemPaddingHorizontal,
                    itemPaddingBottom);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }

        // The position is captured when bound and is passed to the listener unchanged.
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                itemClickListener.onItemClick(v, position);
            }
        });
        // Always returns true, so the long press is consumed and no click follows, even when
        // long-press is disabled in list mode.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null && longClickEnabled) {
                    itemClickListener.onItemLongClick(v, position);
                }
                return true;
            }
        });
        // Not every layout has this view. Tapping it reports a long-click to the listener in
        // either mode.
        View moreView = viewHolder.getView(R.id.iv_more);
        if (moreView != null) {
            moreView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemLongClick(v, position);
                    }
                }
            });
        }

        DataRadioDramaSet setResp = item.getRadioDramaSetResp();
        // With no set data, the listeners stay attached but the title, cover and mark are not
        // touched.
        if(setResp == null) {
            return;
        }

        viewHolder.setText(
                R.id.tv_music_title,
                setResp.getSetTitle());
        ImageView ivCover =
                (ImageView) viewHolder.getView(R.id.iv_item_cover);
        if (ivCover != null) {
            String setPic = setResp.getSetPic();
            // The cover is resized to a square itemWidth. When lowEndDevice is true, only a static
            // frame is shown.
            UxinImageLoader.getInstance().displayWithOptions(
                    ivCover,
                    setPic,
                    ImageLoadOptions
                            .create()
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222_manbo)
                            .setResizeSizePx(itemWidth, itemWidth)
                            .setForceStaticImage(lowEndDevice)
            );
        }
        ImageView ivSymbol = (ImageView) viewHolder.getView(R.id.iv_symbol);
        // Grid rows load the mark image from its URL and hide the symbol when the URL is empty.
        // List rows load no image and show the symbol only as a VIP-free flag.
        if (viewType == layoutItem) {
            String url200160 = setResp.getMarkUrl();
            if (!TextUtils.isEmpty(url200160)) {
                ivSymbol.setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(
                        ivSymbol,
                        url200160,
                        //viewMode==0 使用largeMarkOptions; viewMode == 1使用smallMarkOptions;
                        longClickEnabled ? largeMarkOptions : smallMarkOptions);
            } else {
                ivSymbol.setVisibility(View.GONE);
            }
        } else {
            if (setResp.isVipFree()) {
                ivSymbol.setVisibility(View.VISIBLE);
            } else {
                ivSymbol.setVisibility(View.GONE);
            }
        }
        TextView tvSinger = (TextView) viewHolder.getView(R.id.tv_music_singer);
        tvSinger.setText(setResp.getSingerName());
    }

    /**
     * Adds one entry per item in order, whatever getRadioDramaSetResp returns, null included, so
     * the result has the same size as items.
     */
    public List<DataRadioDramaSet> getRadioDramaSets() {
        List<DataRadioDramaSet> sets = new ArrayList<>();
        for (TimelineItemResp resp : items) {
            sets.add(resp.getRadioDramaSetResp());
        }
        return sets;
    }

    public void setLowEndDevice(final boolean should) {
        // Does not trigger a redraw; it affects covers bound after this call.
        this.lowEndDevice = should;
    }

    /**
     * @param mode 0 使用普通条目布局并支持长按，其他值使用列表条目布局
     */
    public void setViewMode(int mode) {
        // Nothing is notified, so rows already on screen keep their old layout until they are
        // rebound.
        this.viewMode = mode;
    }
}
