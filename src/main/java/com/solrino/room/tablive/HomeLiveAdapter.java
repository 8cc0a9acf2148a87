/*
 * Feeds a RecyclerView with home live-room cards, an optional banner slot that hosts a view
 * supplied by the caller, and an optional tag footer that leads to another tab. setData,
 * replaceData, appendData and updateData all rebuild or extend one backing list. In mode 0, each
 * rebuild appends the footer first and then inserts the banner, so the banner is placed against a
 * list that already ends in the footer. initBanner and updateBannerPosition round the banner's
 * target index up. insertBanner falls back to the end of the list, before any footer, when the
 * list is too short. Binding fills in the cover, border frame, status text and tag badges for each
 * card, and loads cheaper images on low-memory devices.
 */
package com.solrino.room.tablive;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.strategy.capability.CapabilityGuard;
import com.solrino.collect.strategy.capability.CapabilityRequest;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.home.tag.DataHomeTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataUserRoomFrame;
import com.solrino.data.recommend.DataDiscoveryBean;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.sharedbox.live.LiveRoomCardTagView;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;

import app.log.AppLogger;
import app.time.PluralUtils;
import app.time.TimeUtils;
import chat.JumpServiceLocator;
import date.DateFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * View types are layout resource ids, and each bean stores the same ids as its data type.
 * getItemViewType therefore maps beans straight to types, and onCreateViewHolder inflates the type
 * directly. The bannerPosition field holds the wanted banner index, which can differ from the
 * banner's real index when the list was shorter than the target; indexOfBanner finds the real
 * index.
 */
public class HomeLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "HomeLiveAdapter";
    /**
     * Equals the value that RecyclerView.Adapter's default getItemViewType returns; no layout is
     * tied to it, so onCreateViewHolder gives it an empty holder.
     */
    public static final int VIEW_TYPE_DEFAULT = 0;
    public static final int VIEW_TYPE_BANNER = R.layout.item_home_live_banner;
    public static final int VIEW_TYPE_ROOM = R.layout.item_home_live_room;
    public static final int VIEW_TYPE_LIST_FOOTER = R.layout.item_more_list_footer;
    public static final int VIEW_TYPE_GRID_FOOTER = R.layout.item_more_grid_footer;

    /**
     * Created by the first setData and set back to null by clearData; replaceData and appendData
     * do nothing while it is null. It mixes room beans with the single banner bean and at most one
     * footer bean.
     */
    private List<DataDiscoveryBean> dataList;
    private final Context context;
    private final HomeTabLiveView listener;
    private final LayoutInflater inflater;
    /**
     * Owned by the caller; it is moved into the banner container when the banner holder is
     * created.
     */
    private final View headerView;
    /**
     * Read once at construction. It turns off the animated hot icon and dynamic border frames, and
     * forces static images on every load.
     */
    private final boolean lowEndDevice;

    /** Banner 卡片在列表中的位置 */
    private int bannerPosition = -1;
    /** Banner 卡片数据 */
    private DataDiscoveryBean bannerBean;
    /** 数据模式，0 为首页默认模式 */
    private int dataMode = 0;
    /** 标签数据 */
    private DataHomeTag homeTag;
    /** 底部提示卡片数据 */
    private DataDiscoveryBean footerBean;

    /** 卡片圆角半径 */
    private float cornerRadius = 12f;
    /** 卡片标题字号 */
    private float titleTextsize = 9f;

    public HomeLiveAdapter(Context context, HomeTabLiveView listener, View headerView) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.headerView = headerView;
        this.lowEndDevice = DeviceUtils.isMemoryLow();
    }
    /** 获取 Banner 在列表中的位置 */
    public int getBannerPosition() {
        // Returns the rounded target index, not necessarily where the banner sits in the list
        // right now.
        return bannerPosition;
    }

    /**
     * 设置首页直播列表数据。
     *
     * @param dataList 原始直播推荐列表。
     * @param homeTag 当前首页标签，末页时允许展示底部标签提示。
     * @param dataMode 数据模式，0 表示默认首页模式。
     */
    public void setData(List<DataDiscoveryBean> dataList, DataHomeTag homeTag, int dataMode) {
        this.dataMode = dataMode;
        // A tag with a blank name leaves the previous tag in place for binding, while appendFooter
        // below still decides from the tag that was passed in.
        if (homeTag != null && !StringUtils.isBlank(homeTag.getName())) {
            this.homeTag = homeTag;
        }
        // The same list instance is reused across calls until clearData, so a list obtained from
        // getData keeps reflecting later changes.
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.clear();
        // The argument must be non-null, since ArrayList.addAll throws NullPointerException on
        // null.
        this.dataList.addAll(dataList);
        if (dataMode == 0) {
            // The footer goes in before the banner, so insertBanner sees the footer as the last
            // item and can place the banner in front of it.
            appendFooter(homeTag);
            insertBanner();
        }
        // Positions may change anywhere in the list, so a full refresh is issued rather than range
        // notifications.
        notifyDataSetChanged();
    }

    /**
     * 把 Banner 卡片插入到列表中。
     * 目标位置超出列表时插到末尾，末尾为 footer 时插到 footer 之前。
     *
     * @return Banner 插入的位置，未插入时返回 -1。
     */
    public int insertBanner() {
        // With no banner bean, no target index or an empty list there is nothing to anchor to.
        // This method never notifies the RecyclerView; its callers do.
        if (bannerBean == null || bannerPosition < 0 || dataList == null || dataList.size() <= 0) {
            return -1;
        }
        // Within range, the banner takes index bannerPosition and shifts later items down: target
        // 6 in a 10-item list puts the banner at 6 and the old item 6 at 7.
        if (bannerPosition < dataList.size()) {
            dataList.add(bannerPosition, bannerBean);
            return bannerPosition;
        } else {
            // This local variable shadows the field and is simply the last item, which may be a
            // room card.
            DataDiscoveryBean footerBean = dataList.get(dataList.size() - 1);
            if (footerBean.getDataType() == VIEW_TYPE_GRID_FOOTER
                    || footerBean.getDataType() == VIEW_TYPE_LIST_FOOTER) {
                // With the banner placed directly before it, a one-column footer is switched to
                // the full-row type.
                if (footerBean.getDataType() == VIEW_TYPE_GRID_FOOTER){
                    footerBean.setDataType(VIEW_TYPE_LIST_FOOTER);
                }
                // Example: 6 items ending in a footer with target 10 put the banner at index 5 and
                // the footer at 6, and 7 - 2 = 5 is returned.
                dataList.add(dataList.size() - 1, bannerBean);
                return dataList.size() - 2;
            } else {
                // With no footer at the end, the banner is appended as the last item.
                dataList.add(bannerBean);
                return dataList.size() - 1;
            }
        }
    }

    public void initBanner(int pos, int repeatTime) {
        // 已经存在banner，不再添加
        if (bannerBean != null) {
            return;
        }
        // 位置或周期无效时不添加
        if (pos < 0 || repeatTime <= 0) {
            return;
        }
        // Rounds pos up to the next multiple of repeatTime. For pos 7 and repeatTime 4, mod is 3
        // and the target is 7 + 4 - 3 = 8; pos 8 stays 8 and pos 0 stays 0.
        int mod = pos % repeatTime;
        if (mod == 0) {
            this.bannerPosition = pos;
        } else {
            bannerPosition = pos + repeatTime - mod;
        }
        bannerBean = new DataDiscoveryBean();
        bannerBean.setDataType(VIEW_TYPE_BANNER);
        // Before setData the list is null, so the banner waits and setData inserts it later.
        if (dataList != null) {
            insertBanner();
            notifyDataSetChanged();
        }
    }

    /**
     * These values are used at bind time only while the custom card style capability is allowed;
     * cards already on screen keep their look until they are rebound.
     */
    public void setCardStyle(float cornerRadius, float titleTextsize) {
        this.cornerRadius = cornerRadius;
        this.titleTextsize = titleTextsize;
    }

    /**
     * 更新 Banner 显示位置，位置会向上对齐到 repeatTime 的整数倍。
     *
     * @param pos Banner 期望显示的位置。
     * @param repeatTime 对齐用的周期。
     */
    public void updateBannerPosition(int pos, int repeatTime) {
        // Needs a banner created earlier by initBanner.
        if (this.bannerBean == null) {
            return;
        }
        // Unlike initBanner, pos 0 is ignored here, as is any call outside mode 0. A zero
        // repeatTime is rejected before the modulo, so no division by zero happens.
        if (pos == 0 || repeatTime == 0 || dataMode != 0) {
            return;
        }
        // Same upward rounding as initBanner: pos 5 with repeatTime 3 gives 5 + 3 - 2 = 6.
        int mod = pos % repeatTime;
        if (mod == 0) {
            bannerPosition = pos;
        } else {
            bannerPosition = pos + repeatTime - mod;
        }
        if (dataList != null && dataList.size() > 0) {
            // 更新位置，需要先移除，在添加
            dataList.remove(bannerBean);
            insertBanner();
        }
    }

    /**
     * 替换列表数据，首页模式下重建 footer 和 Banner 位置。
     *
     * @param dataList 新的推荐直播列表。
     * @param homeTag 当前首页标签。
     */
    public void replaceData(List<DataDiscoveryBean> dataList, DataHomeTag homeTag) {
        // Empty input is ignored, so the current contents stay on screen.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        // Works only after setData has created the list, and stops working again after clearData.
        if (this.dataList == null) {
            return;
        }
        // Unlike setData, the tag is taken as given, even when it is null or blank; bindFooter
        // then hides the footer.
        this.homeTag = homeTag;
        this.dataList.clear();
        this.dataList.addAll(dataList);
        if (dataMode == 0) {
            appendFooter(homeTag);
            insertBanner();
        }
        notifyDataSetChanged();
    }

    /**
     * 在列表末尾追加分页数据，并按需移除旧 footer 与刷新 Banner 位置。
     *
     * @param dataList 新增分页数据。
     * @param homeTag 当前首页标签。
     */
    public void appendData(List<DataDiscoveryBean> dataList, DataHomeTag homeTag) {
        if (this.dataList == null || dataList == null || dataList.isEmpty()) {
            return;
        }
        this.homeTag = homeTag;

        // 移除之前的最后的尾部卡片
        int removed = removeLastFooter();
        if (removed >= 0) {
            notifyItemRemoved(removed);
        }

        // Banner 位置发生变化时先移除 Banner
        int previousBannerPosition = indexOfBanner();
        // The computed index only decides whether the banner moves; reinsertion goes through
        // insertBanner using bannerPosition. Example: 10 rooms with the banner at 10 and a target
        // of 20, plus a 4-item page, give 10 + 4 = 14 and min(20, 14) = 14. Since 14 differs from
        // 10, the banner is pulled out and reinserted after the page.
        int bannerPositionAfterAppend = computeBannerInsertIndex(previousBannerPosition, dataList, homeTag);
        boolean bannerMoved = isPositionChanged(previousBannerPosition, bannerPositionAfterAppend);
        boolean bannerRemoved = false;
        if (bannerMoved) {
            removed = removeBannerAt(previousBannerPosition);
            if (removed >= 0) {
                // Each removal and insertion is notified right after it changes the list, so the
                // RecyclerView's positions stay in step with dataList.
                notifyItemRemoved(previousBannerPosition);
                bannerRemoved = true;
            }
        }

        // The page always goes at the end, after any banner that stayed in place.
        int startPosition = this.dataList.size();
        this.dataList.addAll(dataList);
        notifyItemRangeInserted(startPosition, dataList.size());

        if (dataMode == 0) {
            // 添加尾部卡片
            removed = appendFooter(homeTag);
            if (removed >= 0) {
                notifyItemInserted(removed);
            }
            // The banner is reinserted only if it was pulled out above or was never in the list,
            // so a banner left in place is not added twice.
            if (shouldInsertBanner(previousBannerPosition, bannerRemoved)) {
                removed = insertBanner();
                if (removed >= 0) {
                    notifyItemInserted(removed);
                }
            }
        }
    }

    /**
     * 更新首页直播列表数据。
     *
     * @param dataList 完整的推荐直播列表。
     * @param originList 新增的分页数据。
     * @param homeTag 当前首页标签。
     */
    public void updateData(List<DataDiscoveryBean> dataList, List<DataDiscoveryBean> originList, DataHomeTag homeTag) {
        boolean newListEmpty = dataList == null || dataList.isEmpty();
        boolean originListEmpty = originList == null || originList.isEmpty();
        if (newListEmpty && originListEmpty) {
            return;
        }

        // Equal sizes are read as the whole list being just this page, so the contents are
        // replaced outright.
        if (!newListEmpty && !originListEmpty && dataList.size() == originList.size()) {
            // 两份数据数量一致，直接替换全部数据
            replaceData(dataList, homeTag);
        } else if (originListEmpty) {
            // 没有分页数据，直接替换全部数据
            replaceData(dataList, homeTag);
        } else {
            // 追加分页数据，失败时回退为替换全部数据
            try {
                // If anything along the append path throws, the full list replaces whatever the
                // partial append left behind.
                appendData(originList, homeTag);
            } catch (Exception exception) {
                replaceData(dataList, homeTag);
                AppLogger.common(TAG, "updateDiscoveryData Exception = " + exception.getMessage());
            }
        }
    }

    public List<DataDiscoveryBean> getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null items and indexes outside the list fall back to the adapter default of 0, which
        // onCreateViewHolder turns into an empty holder.
        if (dataList == null || position >= dataList.size() || dataList.get(position) == null) {
            return super.getItemViewType(position);
        }
        int dataType = dataList.get(position).getDataType();
        if (dataType == VIEW_TYPE_BANNER) {
            return VIEW_TYPE_BANNER;
        } else if (dataType == VIEW_TYPE_GRID_FOOTER) {
            return VIEW_TYPE_GRID_FOOTER;
        } else if (dataType == VIEW_TYPE_LIST_FOOTER) {
            return VIEW_TYPE_LIST_FOOTER;
        } else {
            // Any other data type, including one that was never set, is drawn as a room card.
            return VIEW_TYPE_ROOM;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager present at attach time gets this lookup; a manager set later
        // keeps its own span sizes.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int itemViewType = getItemViewType(position);
                    // Room cards and the grid footer take one column each; the banner, the list
                    // footer and unknown types span the whole row. With two columns, rooms pair up
                    // and the banner sits alone on its row.
                    if (itemViewType == VIEW_TYPE_ROOM || itemViewType == VIEW_TYPE_GRID_FOOTER) {
                        return 1;
                    } else {
                        return manager.getSpanCount();
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Banner and empty holders need no binding, because the banner's content is the caller's
        // own view.
        if (holder instanceof RoomViewHolder) {
            RoomViewHolder viewHolder = (RoomViewHolder) holder;
            DataDiscoveryBean bean = dataList.get(position);
            if (bean != null) {
                bindRoomCard(viewHolder, bean);
            }
        } else if (holder instanceof ListFooterHolder) {
            ListFooterHolder viewHolder = (ListFooterHolder) holder;
            // Footers are rebound with the current homeTag and mode, so a new tag changes their
            // text or hides them.
            bindFooter(viewHolder, viewHolder.footerText);
        } else if (holder instanceof GridFooterHolder) {
            GridFooterHolder viewHolder = (GridFooterHolder) holder;
            bindFooter(viewHolder, viewHolder.footerText);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_BANNER) {
            // The banner uses a generic container layout rather than the layout whose id serves as
            // its view type.
            View view = inflater.inflate(R.layout.item_view_container, parent, false);
            viewHolder = new ContainerHolder(view);
            if (headerView != null && ((ContainerHolder) viewHolder).container != null) {
                // A view can have only one parent, and addView throws if the child already has
                // one, so the header is detached first. If several banner holders get created, the
                // header ends up in the newest.
                ViewGroup viewGroup = (ViewGroup) headerView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(headerView);
                }
                ((ContainerHolder) viewHolder).container.addView(headerView);
            }
        } else if (viewType == VIEW_TYPE_ROOM) {
            View view = inflater.inflate(VIEW_TYPE_ROOM, parent, false);
            viewHolder = new RoomViewHolder(view);
            // Listeners are set once per holder and look up the item by adapter position at click
            // time, so they stay correct after recycling.
            setRoomClickListeners((RoomViewHolder) viewHolder);
        } else if (viewType == VIEW_TYPE_GRID_FOOTER) {
            View view = inflater.inflate(VIEW_TYPE_GRID_FOOTER, parent, false);
            viewHolder = new GridFooterHolder(view);
            setFooterClick(viewHolder.itemView);
        } else if (viewType == VIEW_TYPE_LIST_FOOTER) {
            View view = inflater.inflate(VIEW_TYPE_LIST_FOOTER, parent, false);
            viewHolder = new ListFooterHolder(view);
            setFooterClick(viewHolder.itemView);
        } else {
            // Unknown types get a bare View, so this method never returns null.
            viewHolder = new EmptyHolder(new View(context));
        }
        return viewHolder;
    }

    public void clearData() {
        if (dataList != null) {
            // The RecyclerView is notified while the list is empty. The list is then dropped, so
            // getItemCount reports 0 and replaceData and appendData do nothing until setData runs
            // again.
            dataList.clear();
            notifyDataSetChanged();
            dataList = null;
        }
    }

    public View findVisibleRoomView(RecyclerView rv) {
        if (rv == null) {
            return null;
        }
        int count = getItemCount();
        // Scans in adapter order and returns the first room card whose holder is currently laid
        // out. findViewHolderForAdapterPosition returns null for positions that are not on screen,
        // so those are skipped; null comes back when no room is visible.
        for (int i = 0; i < count; i++) {
            if (getItemViewType(i) == VIEW_TYPE_ROOM) {
                RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
                if (holder instanceof RoomViewHolder) {
                    return holder.itemView;
                }
            }
        }
        return null;
    }

    /**
     * 与 ContainerHolder 结构相同的容器 ViewHolder。
     */
    private static class BannerHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.view_container);
        }
    }

    /**
     * 封面列表页卡片视图持有器，用于绑定首页单个直播卡片的控件引用。
     */
    private static class RoomViewHolder extends RecyclerView.ViewHolder {
        /** 动态构建时的设置border的宽高 */
        int contentWidth;
        int borderHeight;
        int cardWidth;
        int coverHeight;

        ShapeableImageView coverImage;
        ImageView borderImage;
        TextView titleText;
        TextView nickText;
        TextView statusText;
        LiveRoomCardTagView tagView;

        public RoomViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.siv_cover_live_room);
            borderImage = itemView.findViewById(R.id.siv_cover_live_room_border);
            titleText = itemView.findViewById(R.id.tv_room_title);
            nickText = itemView.findViewById(R.id.tv_host_nick);
            statusText = itemView.findViewById(R.id.tv_live_status_and_num);
            tagView = itemView.findViewById(R.id.tag_view);
            // Two cards share the screen width minus 35dp. At 1080px wide and density 3, 35dp is
            // 105px, so each card is (1080 - 105) >> 1 = 487px.
            cardWidth = (DisplayUtils.SCREEN_WIDTH - DensityUtils.dip2px(itemView.getContext(), 35f)) >> 1;
            // The cover is 16:9: 487 * 9 / 16 = 273 with integer division.
            coverHeight = cardWidth * 9 / 16;
            // The border is 10dp wider than the card: 487 + 30 = 517px at density 3.
            contentWidth = cardWidth + DensityUtils.dip2px(itemView.getContext(), 10f);
            // The border height keeps a 269:171 width-to-height ratio: 517 * 171 / 269 = 328 after
            // truncation.
            borderHeight = (int) ((contentWidth * 171f) / 269f);
            ViewGroup.LayoutParams layoutParams = borderImage.getLayoutParams();
            // The height is set only when the parent is a ConstraintLayout; otherwise the height
            // from the layout file stays.
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                params.height = borderHeight;
                borderImage.setLayoutParams(params);
            }
        }

        public void applyCardStyle(float cornerRadius, float titleTextsize) {
            //设置圆角
            ShapeAppearanceModel shapeAppearanceModel = coverImage.getShapeAppearanceModel()
                    .toBuilder()
                    .setAllCorners(0,
                            DensityUtils.dpToPx(coverImage.getContext(), cornerRadius))
                    .build();
            coverImage.setShapeAppearanceModel(shapeAppearanceModel);
            // TextView.setTextSize(float) reads the value as sp.
            titleText.setTextSize(titleTextsize);
            // The title colour is set to the white resource every time the style is applied.
            titleText.setTextColor(ContextCompat.getColor(coverImage.getContext(), R.color.color_FFFFFF));
        }
    }

    /**
     * Footer 只占两列中一列的 ViewHolder，用于承载底部标签提示文案。
     */
    private static class GridFooterHolder extends RecyclerView.ViewHolder {

        TextView footerText;

        public GridFooterHolder(@NonNull View itemView) {
            super(itemView);
            footerText = itemView.findViewById(R.id.tv_footer_jump_grid);
        }
    }

    /**
     * Footer 占满一行的 ViewHolder，用于承载底部标签提示文案。
     */
    private static class ListFooterHolder extends RecyclerView.ViewHolder {

        TextView footerText;

        public ListFooterHolder(@NonNull View itemView) {
            super(itemView);
            footerText = itemView.findViewById(R.id.tv_footer_jump_list);
        }
    }

    /**
     * 空占位 ViewHolder，在 Adapter 无法识别卡片类型时提供安全的空视图。
     */
    private static class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Banner 容器 ViewHolder，承载外部传入的 Banner 视图。
     */
    private static class ContainerHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;

        public ContainerHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.view_container);
        }
    }

    /** 返回当前列表中 Banner 的位置，未找到时返回 -1 */
    private int indexOfBanner() {
        if (dataList == null || dataList.isEmpty() || bannerBean == null) {
            return -1;
        }
        // Found by List.indexOf, so the result depends on the bean's equals.
        return dataList.indexOf(bannerBean);
    }

    /**
     * 根据分页结果计算 Banner 追加后应该出现的位置。
     * 仅首页模式（dataMode == 0）时返回有效位置，其余场景返回 -1。
     *
     * @param currentPosition Banner 当前在列表中的索引，-1 表示尚未插入。
     * @param dataList        本次分页返回的数据列表（未追加前）。
     * @param homeTag         当前标签信息。
     * @return Banner 应插入的目标索引，无法定位时返回 -1。
     */
    private int computeBannerInsertIndex(int currentPosition, List<DataDiscoveryBean> dataList, DataHomeTag homeTag) {
        if (dataMode != 0 || bannerBean == null || bannerPosition < 0 || this.dataList == null) {
            return -1;
        }
        int contentSize = this.dataList.size();
        if (currentPosition >= 0) {
            // The banner is not content, so it is subtracted from the count when it is in the
            // list.
            contentSize -= 1;
        }
        int listSize = dataList == null ? 0 : dataList.size();
        int totalSize = contentSize + listSize;
        if (totalSize <= 0) {
            return -1;
        }
        // A target beyond the new total lands at the end: target 8 with a total of 5 gives 5.
        return bannerPosition < totalSize ? bannerPosition : totalSize;
    }

    /**
     * 刷新当前列表中底部标签提示（footer）的显示状态。
     * 仅首页模式（dataMode == 0）且最后一页有标签名称时展示，否则隐藏。
     *
     * @param holder 当前 footer 卡片对应的 ViewHolder。
     * @param textView footer 中用于显示提示文字的控件。
     */
    private void bindFooter(RecyclerView.ViewHolder holder, TextView textView) {
        if (holder == null || textView == null) {
            return;
        }
        // The footer shows only in mode 0, on the last page, with a tag name; otherwise its row
        // collapses to GONE.
        if (dataMode != 0 || homeTag == null || !homeTag.isLastPage() || TextUtils.isEmpty(homeTag.getName())) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        if (holder instanceof ListFooterHolder) {
            // The list footer and the grid footer use different format strings, each filled in
            // with the tag name.
            textView.setText(String.format(context.getString(R.string.guide_home_room_footer_link_tag_jump_list), homeTag.getName()));
        } else {
            textView.setText(String.format(context.getString(R.string.guide_home_room_footer_link_tag_jump), homeTag.getName()));
        }
    }

    /**
     * 给底部标签提示卡片设置点击事件，点击后跳转到对应标签列表。
     *
     * @param textView footer 卡片的根视图。
     */
    private void setFooterClick(View textView) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // homeTag is read at click time, so the click follows the latest tag rather than
                // the one present when the holder was created.
                if (listener != null && homeTag != null) {
                    listener.gotoOtherTab(homeTag);
                }
            }
        });
    }

    /**
     * 移除列表尾部的 footer 卡片。
     * 追加新数据前需要把旧 footer 移走，避免列表中出现多个 footer，由调用方决定是否重新插入。
     *
     * @return 被移除 footer 的索引，未找到时返回 -1。
     */
    private int removeLastFooter() {
        if (dataList == null || dataList.isEmpty()) {
            return -1;
        }
        // Only the last item is checked; a footer anywhere else stays in the list.
        int index = dataList.size() - 1;
        DataDiscoveryBean lastBean = dataList.get(index);
        if (lastBean == null) {
            return -1;
        }
        int dataType = lastBean.getDataType();
        if (dataType != VIEW_TYPE_LIST_FOOTER && dataType != VIEW_TYPE_GRID_FOOTER) {
            return -1;
        }
        dataList.remove(index);
        return index;
    }

    /** 尾部添加 footer */
    private int appendFooter(DataHomeTag homeTag) {
        // 添加尾部卡片
        if (homeTag == null || !homeTag.isLastPage()) {
            return -1;
        }
        // One footer bean is reused for the adapter's lifetime, so its type is reassigned on every
        // append.
        if (this.footerBean == null) {
            this.footerBean = new DataDiscoveryBean();
        }
        // The type depends on the list size before adding. With 5 items, (5 - 1) % 2 = 0 gives the
        // full-row list footer; with 4 items, 3 % 2 = 1 gives the one-column grid footer. dataList
        // must be non-null here; every caller creates it or checks it first.
        if ((dataList.size() - 1) % 2 == 0) {
            this.footerBean.setDataType(VIEW_TYPE_LIST_FOOTER);
        } else {
            this.footerBean.setDataType(VIEW_TYPE_GRID_FOOTER);
        }
        dataList.add(this.footerBean);
        return dataList.size() - 1;
    }

    /**
     * 移除列表中的 Banner 卡片。
     * 用于分页追加前先抽走旧 Banner，避免重复出现。
     *
     * @return 被移除 Banner 的索引，未找到时返回 -1。
     */
    private int removeBannerAt(int index) {
        if (dataList == null || dataList.isEmpty() || bannerBean == null || index < 0 || index >= dataList.size()) {
            return -1;
        }
        // Compared by identity, so only the adapter's own banner bean is removed.
        if (dataList.get(index) != bannerBean) {
            return -1;
        }
        dataList.remove(index);
        return index;
    }

    /** 判断 Banner 插入位置是否发生变化，决定是否需要先移除旧 Banner 并重新插入 */
    private boolean isPositionChanged(int previousPosition, int currentPosition) {
        // Both indexes must be valid, and -1 on either side counts as unchanged; a banner never
        // inserted is instead picked up by shouldInsertBanner.
        return previousPosition >= 0 && currentPosition >= 0 && previousPosition != currentPosition;
    }

    /** 判断追加分页数据后是否需要重新插入 Banner */
    private boolean shouldInsertBanner(int previousBannerPosition, boolean bannerWasRemoved) {
        return dataMode == 0 && bannerBean != null && bannerPosition >= 0
                && (bannerWasRemoved || previousBannerPosition < 0);
    }

    private void setRoomClickListeners(RoomViewHolder holder) {
        // 封面点击进入直播间
        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives -1 (NO_POSITION) when the holder has no position;
                // getDataAt then returns null and the tap is dropped.
                int position = holder.getAdapterPosition();
                DataDiscoveryBean discoveryBean = getDataAt(position);
                if (discoveryBean == null) {
                    return;
                }
                DataLiveRoomInfo roomInfo = discoveryBean.getRoomResq();
                if (roomInfo == null) {
                    return;
                }
                // 计算房间位置，位于 Banner 之后的卡片再扣除 Banner 占位
                int position1 = position - 1;
                if (bannerPosition >= 0 && bannerPosition < position1) {
                    position1  = Math.max(position - 2, 0);
                }
                if (listener != null) {
                    listener.queryAndJumpToRoom(roomInfo, position1, discoveryBean.getAdvPlanResp());
                }
            }
        });

        // 主播昵称点击埋点并进入主播主页
        holder.nickText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the custom card style capability is allowed, a tap on the nickname does
                // nothing; otherwise it is logged and the host's profile opens.
                boolean allowed = CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.CustomCardStyle.INSTANCE);
                if (allowed) {
                    return;
                }
                int adapterPosition = holder.getAdapterPosition();
                DataDiscoveryBean discoveryBean = getDataAt(adapterPosition);
                if (discoveryBean == null) {
                    return;
                }
                DataLogin userInfo = discoveryBean.getUserResp();
                if (userInfo == null) {
                    return;
                }
                HashMap<String, String> params = new HashMap<>(4);
                // Both analytics parameters carry the user id.
                params.put("living_room", String.valueOf(userInfo.getId()));
                params.put("user", String.valueOf(userInfo.getId()));
                AnalyticsTracker.trackWithParamsNoContext("consume", "live_user_click",
                        "1", params, "index_live", null);
                JumpServiceLocator.getInstance().getPersonJumpService()
                        .openAccountInfo(v.getContext(), userInfo.getId());
            }
        });
    }

    private DataDiscoveryBean getDataAt(int position) {
        if (position < 0 || dataList == null || dataList.size() <= position) {
            return null;
        }
        return dataList.get(position);
    }

    private void clearImageView(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Clearing the tag makes later isTagEqual checks fail, so a pending failure callback does
        // not reload a frame into this view.
        imageView.setTag(null);
        imageView.setImageDrawable(null);
        imageView.setVisibility(View.GONE);
    }

    private void bindRoomFrame(RoomViewHolder holder, DataLiveRoomInfo dataLiveRoomInfo) {
        if (holder == null || holder.borderImage == null) {
            return;
        }
        // Without frame data the border is cleared and hidden, so a recycled holder does not keep
        // the previous room's frame.
        if (dataLiveRoomInfo == null || dataLiveRoomInfo.getUserRoomFrameResp() == null) {
            clearImageView(holder.borderImage);
            return;
        }
        DataUserRoomFrame dataUserRoomFrame = dataLiveRoomInfo.getUserRoomFrameResp();
        String staticResourceUrl = dataUserRoomFrame.getBorderStaticResourceUrl();
        String dynamicResourceUrl = dataUserRoomFrame.getBorderDynamicResourceUrl();
        // 低端设备或无动态资源时只展示静态边框
        if (lowEndDevice || TextUtils.isEmpty(dynamicResourceUrl)) {
            loadStaticFrame(holder, staticResourceUrl);
        } else {
            // 加载动态资源
            if (!TextUtils.isEmpty(dynamicResourceUrl)) {
                loadFrameImage(holder, dynamicResourceUrl, staticResourceUrl);
            }
        }
    }

    private void loadStaticFrame(RoomViewHolder holder, String staticResourceUrl) {
        if (holder == null || holder.borderImage == null) {
            return;
        }
        // 展示静态
        if (TextUtils.isEmpty(staticResourceUrl)) {
            clearImageView(holder.borderImage);
            return;
        }
        // The drawable is dropped only when the URL changed. Rebinding the same URL keeps the
        // current image while the loader runs, and a new URL shows nothing rather than an old
        // frame.
        if (!isTagEqual(holder.borderImage, staticResourceUrl)) {
            holder.borderImage.setImageDrawable(null);
        }
        // The tag records which URL this view now expects; the failure callback and later binds
        // compare against it.
        holder.borderImage.setTag(staticResourceUrl);
        holder.borderImage.setVisibility(View.VISIBLE);
        // The image is decoded at the border size computed in the holder.
        ImageLoadOptions options = ImageLoadOptions.create()
                .setResizeSizePx(holder.contentWidth, holder.borderHeight)
                .setForceStaticImage(lowEndDevice);
        UxinImageLoader.getInstance().displayWithOptions(holder.borderImage, 
                staticResourceUrl, options);
    }

    private void loadFrameImage(RoomViewHolder holder, String dynamicResourceUrl, String staticResourceUrl) {
            if (holder == null) {
                return;
            }
            ImageView imageView = holder.borderImage;
            if (imageView == null) {
                return;
            }
            // With no dynamic URL, the static frame is used, or the border is cleared when that is
            // empty too.
            if (TextUtils.isEmpty(dynamicResourceUrl)) {
                if (!TextUtils.isEmpty(staticResourceUrl)) {
                    loadStaticFrame(holder, staticResourceUrl);
                } else {
                    clearImageView(imageView);
                }
                return;
            }
            if (!isTagEqual(imageView, dynamicResourceUrl)) {
                imageView.setImageDrawable(null);
            }
            imageView.setTag(dynamicResourceUrl);
            imageView.setVisibility(View.VISIBLE);
            ImageLoadOptions options = ImageLoadOptions.create()
                    .setResizeSizePx(holder.contentWidth, holder.borderHeight)
                    .setForceStaticImage(lowEndDevice)
                    .setListener(new ImageLoadListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable Exception e) {
                            // The fallback runs only if the view still expects this dynamic URL,
                            // so a late failure does not overwrite the frame of a card bound
                            // since. The loader's default return value is passed through.
                            if (isTagEqual(imageView, dynamicResourceUrl)) {
                                loadStaticFrame(holder, staticResourceUrl);
                            }
                            return super.onLoadFailed(e);
                        }
                    });
            UxinImageLoader.getInstance().displayWithOptions(imageView, dynamicResourceUrl, options);
    }

    private boolean isTagEqual(View view, String value) {
        if (view == null) {
            return false;
        }
        Object tagObj = view.getTag();
        // A missing or non-String tag never matches.
        if (!(tagObj instanceof String)) {
            return false;
        }
        return TextUtils.equals((String) tagObj, value);
    }

    /**
     * 绑定封面列表页单个卡片内容。
     *
     * @param holder 当前列表卡片的视图容器。
     * @param bean 当前卡片对应的推荐直播数据。
     */
    private void bindRoomCard(
            RoomViewHolder holder,
            DataDiscoveryBean bean) {
        if (holder == null || bean == null) {
            return;
        }

        DataLiveRoomInfo roomInfo = bean.getRoomResq();
        if (roomInfo == null) {
            return;
        }
        DataLogin userInfo = bean.getUserResp();

        String backPic = roomInfo.getBackPic();
        // The cover falls back to the host's portrait when the room has no background picture.
        if (TextUtils.isEmpty(backPic) && userInfo != null) {
            backPic = userInfo.getHeadPortraitUrl();
        }
        // 按卡片尺寸加载封面
        if (!TextUtils.isEmpty(backPic)) {
            ImageLoadOptions cropOptions = ImageLoadOptions.create()
                    .setResizeSizePx(holder.cardWidth, holder.coverHeight)
                    .setForceStaticImage(lowEndDevice)
                    .setCornerRadiusDp(R.drawable.bg_placeholder_94_53);
            UxinImageLoader.getInstance().displayWithOptions(holder.coverImage, backPic, cropOptions);
        } else {
            // The placeholder replaces whatever a recycled holder showed before.
            holder.coverImage.setImageResource(R.drawable.bg_placeholder_94_53);
        }

        bindRoomFrame(holder, roomInfo);

        if (userInfo != null) {
            holder.nickText.setText(userInfo.getNickname());
        } else {
            // Empty text clears a nickname left over from a recycled holder.
            holder.nickText.setText("");
        }

        bindLiveStatus(roomInfo, holder.statusText);

        // With an empty title, the view is cleared.
        if (!TextUtils.isEmpty(roomInfo.getTitle())) {
            holder.titleText.setText(roomInfo.getTitle());
        } else {
            holder.titleText.setText("");
        }

        // The room's corner-mark data, possibly null, is handed to the tag view as is.
        holder.tagView.setTagData(roomInfo.getCornerMarkResp());

        // 设置布局和字号
        if (CapabilityGuard.INSTANCE.isAllowed(CapabilityRequest.CustomCardStyle.INSTANCE)) {
            // The style is applied only while the capability is allowed; nothing here resets it,
            // so a holder styled earlier keeps that look.
            holder.applyCardStyle(cornerRadius, titleTextsize);
        }
    }

    /**
     * 绑定直播状态和热度文案，低端设备不播放热度动画。
     *
     * @param roomInfo 当前首页推荐直播数据。
     * @param textStatus 直播状态文本视图。
     */
    private void bindLiveStatus(DataLiveRoomInfo roomInfo, TextView textStatus) {
        if (roomInfo == null) {
            return;
        }

        // 获取直播状态 4 直播中，1 预告，其余为回放
        int liveMode = roomInfo.getStatus();
        int watchNum;
        // The user-type check picks the number shown: hot score for that user type, watch count
        // otherwise.
        if (UserTypeChecker.getInstance().isCurrentCode666()) {
            watchNum = roomInfo.getHotScore();
        } else {
            watchNum = roomInfo.getWatchNumber();
        }
        if (liveMode == 4) {
            textStatus.setText(NumberFormatUtil.formatCount(watchNum));

            if (lowEndDevice) {
                textStatus.setCompoundDrawablesWithIntrinsicBounds(0,
                        0,
                        R.drawable.icon_live_hot_white_a,
                        0);
            } else {
                textStatus.setCompoundDrawablesWithIntrinsicBounds(0,
                        0,
                        R.drawable.anim_live_hot,
                        0);

                ((AnimationDrawable) textStatus.getCompoundDrawables()[2]).start();
            }
        } else if (liveMode == 1) {
            textStatus.setCompoundDrawablesWithIntrinsicBounds(0,
                    0,
                    R.drawable.icon_cover_live_trailer,
                    0);
            // A trailer shows its start time relative to the current time.
            textStatus.setText(TimeUtils.formatRelativeStart(context,
                    roomInfo.getLiveStartTime(),
                    DateFormatter.currentTimeMillis()));
        } else {
            textStatus.setCompoundDrawablesWithIntrinsicBounds(0,
                    0,
                    R.drawable.base_icon_cover_live_playback,
                    0);
            textStatus.setText(NumberFormatUtil.formatCount(watchNum));
        }
        // 支付场展示已支付人数
        if (roomInfo.getGoldPrice() > 0) {
            // For paid rooms the text becomes the plural paid-count label whatever the status,
            // while the icon chosen above stays.
            textStatus.setText(PluralUtils.getQuantityStringInt(context,
                    R.plurals.live_playback_num_buy_label,
                    roomInfo.getPayNumber(),
                    NumberFormatUtil.formatCount(roomInfo.getPayNumber())));
        }
    }

}
