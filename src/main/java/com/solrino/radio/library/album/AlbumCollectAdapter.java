/*
 * Binds a user's collected albums into a RecyclerView that switches between a grid and a list,
 * plus a placeholder row that differs for signed-in users and visitors. getViewType maps each item
 * to a layout resource id, and createItemViewHolder inflates the layout whose id it receives, so
 * those ids double as view types. bindItemClickListeners then pads the row for the current mode,
 * routes tap, long-press and the more icon to itemEventListener, and fills title and cover from
 * the item's radio drama data. setDisplayMode only stores the mode, which rows read when they are
 * next bound.
 */
package com.solrino.radio.library.album;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.miniplayer.MiniPlayerManager;
import com.solrino.collect.yocamediaplayer.utils.DensityUtil;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.radio.R;
import com.solrino.unitydata.TimelineItemResp;

import account.ServiceHub;

import chat.JumpServiceLocator;

import listener.ClickListener;

public class AlbumCollectAdapter extends BaseListRecyclerAdapter<TimelineItemResp> {
    
    /**
     * Layout resource ids that also serve as the view types: getViewType returns one of them and
     * createItemViewHolder inflates whichever id it is handed.
     */
    public final int albumItemLayoutRes = R.layout.radio_item_album_collection_layout;
    public final int albumListLayoutRes = R.layout.radio_item_album_collection_list_layout;
    public final int emptyLayoutRes = R.layout.radio_item_collection_empty;
    public final int visitorEmptyLayoutRes = R.layout.radio_item_collection_visitor_empty;
    /**
     * Sentinel item type marking a placeholder row instead of a real album; getViewType turns it
     * into one of the two empty layouts.
     */
    public static final int ITEM_TYPE_EMPTY = -1001;
    /**
     * 列表显示类型 显示宫格
     */
    public static final int DISPLAY_MODE_GRID = 0;
    
    private final Context context;
    private final int coverSize;
    private final int horizontalPadding;
    private final int bottomPadding;
    /**
     * Compared only with DISPLAY_MODE_GRID, so any other value selects the list layout and zero
     * padding.
     */
    private int displayMode = 0;
    private final boolean isLargeScreen;
    
    public AlbumCollectAdapter(Context context) {
        this.context = context;
        // Width of one of three grid columns after four 12dp gaps; e.g. a 1080px-wide screen at
        // density 3 gives (1080 - 36 * 4) / 3 = 312px, used as the cover resize target.
        coverSize = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 12.0F) * 4) / 3;
        horizontalPadding = DensityUtil.dp2px(context, 6.0F);
        bottomPadding = DensityUtil.dp2px(context, 16.0F);
        isLargeScreen = DeviceUtils.isLargeScreen();
    }
    
    /**
     * Login state is read on every call, so the placeholder switches between the signed-in and
     * visitor layouts only when its type is asked for again.
     */
    @Override
    protected int getViewType(int position) {
        TimelineItemResp item = getItem(position);
        if (item != null && item.getItemType() == ITEM_TYPE_EMPTY) {
            boolean isLogin = ServiceHub.getInstance().getAccountService().isLogin();
            if (isLogin) {
                return emptyLayoutRes;
            } else {
                return visitorEmptyLayoutRes;
            }
        } else {
            return displayMode == DISPLAY_MODE_GRID ? albumItemLayoutRes : albumListLayoutRes;
        }
    }
    
    @Override
    protected int getFooterPlayerType() {
        return MiniPlayerManager.getInstance().getFooterPlayerType();
    }
    
    @Override
    protected boolean isFooterEnabled() {
        return true;
    }
    
    @Override
    protected boolean isMiniPlayerPaddingEnabled() {
        return true;
    }
    
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder,
            final int position, int dataPosition) {
        if (null == holder) {
            return;
        }
        
        final TimelineItemResp item = getItem(position);
        if (item == null) {
            return;
        }
        
        int itemViewType = getItemViewType(position);
        BaseViewHolder mHolder = (BaseViewHolder) holder;
        // The signed-in placeholder has no data to show, so binding stops before any listener or
        // padding is applied.
        if (itemViewType == emptyLayoutRes) { // 无数据的空界面
            return;
        }
        
        // Grid cells get side gutters plus a bottom gap between rows; list rows are set to zero
        // padding explicitly.
        if (displayMode == DISPLAY_MODE_GRID) {
            holder.itemView.setPadding(horizontalPadding, 0, horizontalPadding, bottomPadding);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
        
        // 增加点击事件
        holder.itemView.setOnClickListener(new ClickListener() {
            @Override
            public void onSingleClick(View v) {
                itemEventListener.onItemClick(v, position);
            }
        });
        
        // Long-press is forwarded only in grid mode but always returns true, so the press is
        // consumed in list mode too and no plain click follows it.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != itemEventListener && displayMode == DISPLAY_MODE_GRID) {
                    itemEventListener.onItemLongClick(v, position);
                }
                return true;
            }
        });
        
        // The more icon reuses the long-press callback, so list rows reach the same handler grid
        // cells get by long-pressing; layouts without the icon skip this.
        View moreView = mHolder.getView2(R.id.iv_more);
        if (moreView != null) {
            moreView.setOnClickListener(new ClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (null != itemEventListener) {
                        itemEventListener.onItemLongClick(v, position);
                    }
                }
            });
        }
        
        // Listeners are already attached here, so an item without radio drama data stays clickable
        // and only title and cover are skipped.
        DataRadioDrama dataRadioDrama = item.getRadioDramaResp();
        if (dataRadioDrama == null) {
            return;
        }
        
        mHolder.setText(R.id.tv_item_title, dataRadioDrama.getTitle());
        String coverUrl = dataRadioDrama.getCoverPic();
        ImageView ivCover = mHolder.getView2(R.id.iv_item_cover);
        
        // The cover is requested at the square column size computed in the constructor, with a
        // placeholder shown until it loads.
        ImageLoader.getInstance().displayImage(ivCover, coverUrl,
                ImageOptions.create()
                        .placeholder(R.drawable.bg_placeholder_160_222_manbo)
                        .resize(coverSize, coverSize)
                        .largeScreen(isLargeScreen));
    }
    
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater,
            ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each known layout id gets its own holder; any other value falls through to the signed-in
        // empty layout.
        if (viewType == albumItemLayoutRes) {
            holder = new BaseViewHolder(
                    LayoutInflater.from(context).inflate(albumItemLayoutRes, parent, false), this);
        } else if (viewType == albumListLayoutRes) {
            holder = new BaseViewHolder(
                    LayoutInflater.from(context).inflate(albumListLayoutRes, parent, false), this);
        } else if (viewType == visitorEmptyLayoutRes) {
            // The login button is wired once at creation rather than on bind; the tap casts
            // context to Activity, so the adapter must be built with an Activity context.
            holder = new BaseViewHolder(
                    LayoutInflater.from(context).inflate(visitorEmptyLayoutRes, parent, false),
                    this);
            ((BaseViewHolder) holder).getView2(R.id.visitor_login)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            JumpServiceLocator.getInstance().getRouter()
                                    .startLogin((Activity) context, true);
                        }
                    });
        } else {
            holder = new BaseViewHolder(
                    LayoutInflater.from(context).inflate(emptyLayoutRes, parent, false), this);
        }
        
        return holder;
    }
    
    
    /**
     * Only stores the mode; existing rows keep their layout and padding until the adapter rebinds
     * them.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
    
}
