/*
 * Builds the live tab list as one flat list for a RecyclerView: a rebuild puts a head item at
 * index 0, followed by the room entries and, in page type 0, a footer guide and an optional banner
 * entry. updateData and replaceData clear the list, add the entries, call addHead, then addFooter
 * and insertBanner in that order, and notify. showBanner works out where the banner goes from the
 * visible rooms and may be called before any data arrives; insertBanner re-applies that stored
 * position on every rebuild. View types are the layout ids themselves. Under a GridLayoutManager,
 * rooms and the grid footer take one span and the other rows fill the width. The head and banner
 * rows host views handed in by the caller, and room and footer clicks go to HomeLiveListener.
 */
package com.solrino.kilaaudio.main.live.tablive;

import approuter.AppRouter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.app.AppUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.yocamediaplayer.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.home.tag.DataHomeTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.recommend.DataDiscoveryBean;
import com.solrino.kilaaudio.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.live.LiveRoomCardTagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import formatutils.LiveTimeUtils;
import formatutils.PlaybackFormatter;
import timeutils.ServerTimeUtils;

public class HomeLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Also the value getItemViewType falls back to for a missing entry; onCreateViewHolder turns
     * it into an empty placeholder view.
     */
    public final static int TYPE_DEFAULT = 0;
    // 头部
    public final static int TYPE_HEAD = R.layout.layout_home_live_head;
    // banner
    public final static int TYPE_BANNER = R.layout.item_home_live_banner;
    // 直播间
    public final static int TYPE_ROOM = R.layout.item_home_live_room;
    // list布局的尾部引导
    public final static int TYPE_LIST_FOOTER = R.layout.item_more_list_footer;
    // grid模式的尾部引导
    public final static int TYPE_GRID_FOOTER = R.layout.item_more_grid_footer;

    private final Context context;
    private final HomeLiveListener listener;
    private final LayoutInflater inflater;
    /**
     * Supplied by the caller and may be null; a single instance is moved into whichever head
     * holder is created.
     */
    private final View headView;
    // banner视图，放入动态插入到数据列表的banner item中
    private final View bannerView;
    // banner在数据列表中的位置
    private int bannerPosition = -1;

    /**
     * The footer shows and navigates only when this tag is set, marks the last page and has a
     * name.
     */
    private DataHomeTag homeTag;
    /**
     * True on low-memory devices, where the hot status icon stays static instead of animating.
     */
    private final boolean useStaticHotIcon;
    // 数据列表，初始化为null
    private List<DataDiscoveryBean> items;
    // banner数据，在需要显示时动态加入到数据列表
    private DataDiscoveryBean bannerItem;
    // 尾部引导item，根据列表长度的奇偶使用不同的样式
    private DataDiscoveryBean footerItem;
    /**
     * Reused marker for index 0; only its data type is read.
     */
    private DataDiscoveryBean headItem;
    /**
     * Set by updateData; only 0 adds the footer and banner, shows the footer text and lets
     * hideBanner act.
     */
    private int pageType;

    public HomeLiveAdapter(Context context, HomeLiveListener listener,
                           View headView, View bannerView) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.headView = headView;
        this.bannerView = bannerView;
        useStaticHotIcon = DeviceUtils.isLowMemoryDevice();
    }

    /**
     * Listeners are attached once, when the holder is created, and each click reads the holder's
     * current adapter position, so a recycled holder reports the entry it shows now.
     */
    private void bindRoomClicks(RoomViewHolder holder) {
        holder.coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                DataDiscoveryBean item = getItem(adapterPosition);
                if (item == null) {
                    return;
                }
                DataLiveRoomInfo roomResq = item.getRoomResq();
                if (roomResq == null) {
                    return;
                }
                // 减掉head位置
                int position = adapterPosition - 1;
                // 位于banner之后时，再减掉banner占用的数据源index位置
                if (bannerPosition >= 0 && bannerPosition < adapterPosition) {
                    // The reported index leaves out the head and, once past the banner, the banner
                    // too. For example, with bannerPosition 3, adapter position 6 gives 6 > 3, so
                    // 4 is reported. The lower bound of 0 keeps the result non-negative.
                    position = Math.max(adapterPosition - 2, 0);
                }
                if (listener != null) {
                    listener.onRoomClick(roomResq, position, item.getAdvPlanResp());
                }
            }
        });

        holder.hostNickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                DataDiscoveryBean item = getItem(adapterPosition);
                if (item == null) {
                    return;
                }
                DataLogin userResp = item.getUserResp();
                if (userResp == null) {
                    return;
                }
                // Both keys carry the host's user id; the event is sent before opening that user's
                // page.
                HashMap<String, String> map = new HashMap<>(4);
                map.put("living_room", String.valueOf(userResp.getId()));
                map.put("user", String.valueOf(userResp.getId()));

                AnalyticsManager.onEvent("consume", "live_user_click", "1", map,
                        "index_live", null);
                AppRouter.getInstance().getUserRouter().navigateToUser(v.getContext(), userResp.getId());
            }
        });
    }

    /**
     * The footer is visible only in pageType 0 with a last-page tag that has a name; VISIBLE is
     * set again explicitly because a recycled holder may have been hidden earlier.
     */
    private void bindFooterText(RecyclerView.ViewHolder holder, TextView tvJump) {
        if (holder == null || tvJump == null) {
            return;
        }
        if (pageType != 0) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        if (homeTag == null || !homeTag.isLastPage() || TextUtils.isEmpty(homeTag.getName())) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // List and grid footers use different string resources, each formatted with the tag name.
        if (holder instanceof ListFooterViewHolder) {
            tvJump.setText(String.format(context.getString(
                    R.string.guide_home_room_footer_link_tag_jump_list), homeTag.getName()));
        } else {
            tvJump.setText(String.format(context.getString(
                    R.string.guide_home_room_footer_link_tag_jump), homeTag.getName()));
        }
    }

    /**
     * homeTag is read at click time, so the jump follows the tag from the latest update rather
     * than the one present at bind time.
     */
    private void bindFooterClick(View itemView) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null || homeTag == null) {
                    return;
                }
                listener.onJumpClick(homeTag);
            }
        });
    }

    /**
     * Picks the right-hand icon and text by status: 4 shows the watch count with the hot icon, 1
     * shows the start time measured against server time, and any other value shows the watch count
     * with the playback icon.
     */
    private void bindRoomStatus(DataLiveRoomInfo room, TextView tvRoomStatus) {
        if (room == null) {
            return;
        }
        int status = room.getStatus();
        int watchNumber = room.getWatchNumber();
        if (status == 4) {
            tvRoomStatus.setText(NumberFormatUtils.formatCount(watchNumber));
            if (useStaticHotIcon) {
                tvRoomStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.icon_live_hot_white_a, 0);
            } else {
                tvRoomStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.anim_live_hot, 0);
                // Index 2 of getCompoundDrawables is the right drawable set just above; an
                // AnimationDrawable does not run until start is called.
                AnimationDrawable drawable = (AnimationDrawable) tvRoomStatus
                        .getCompoundDrawables()[2];
                drawable.start();
            }
        } else if (status == 1) {
            tvRoomStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.icon_cover_live_trailer, 0);
            tvRoomStatus.setText(LiveTimeUtils.formatStartTime(context,
                    room.getLiveStartTime(), ServerTimeUtils.currentTime()));
        } else {
            tvRoomStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    R.drawable.base_icon_cover_live_playback, 0);
            tvRoomStatus.setText(NumberFormatUtils.formatCount(watchNumber));
        }
        // A positive gold price replaces the text from every status branch with the buy count
        // label, while the icon chosen above stays.
        if (room.getGoldPrice() > 0) {
            tvRoomStatus.setText(PlaybackFormatter.formatBuyLabel(context,
                    R.plurals.live_playback_num_buy_label,
                    room.getPayNumber(), NumberFormatUtils.formatCount((room.getPayNumber()))));
        }
    }

    /**
     * The cover comes from the room's back picture, then the host's avatar, then the placeholder,
     * and an empty string counts as missing. The nickname and title are set to empty when absent
     * so that a recycled card does not keep old text.
     */
    private void bindRoomCard(RoomViewHolder holder, DataDiscoveryBean item) {
        if (holder == null || item == null) {
            return;
        }
        DataLiveRoomInfo room = item.getRoomResq();
        if (room == null) {
            return;
        }
        DataLogin user = item.getUserResp();
        String coverUrl = room.getBackPic();
        if (TextUtils.isEmpty(coverUrl) && user != null) {
            coverUrl = user.getHeadPortraitUrl();
        }
        if (!TextUtils.isEmpty(coverUrl)) {
            // The image is requested at the holder's computed cover size.
            ImageLoader.getInstance().display(holder.coverView, coverUrl, ImageOptions.builder()
                    .size(holder.coverWidth, holder.coverHeight)
                    .placeholder(R.drawable.bg_placeholder_94_53));
        } else {
            holder.coverView.setImageResource(R.drawable.bg_placeholder_94_53);
        }

        if (user != null) {
            holder.hostNickView.setText(user.getNickname());
        } else {
            holder.hostNickView.setText("");
        }
        bindRoomStatus(room, holder.statusView);
        if (!TextUtils.isEmpty(room.getTitle())) {
            holder.titleView.setText(room.getTitle());
        } else {
            holder.titleView.setText("");
        }
        holder.tagView.setTagData(room.getCornerMarkResp());
    }

    /**
     * Must run after addHead, so that items.size() - 1 counts the entries after the head. Example:
     * 4 entries give size 5 and 4 % 2 == 0, so the full-width list footer is used; 5 entries give
     * 5 % 2 == 1 and the one-span grid footer. footerItem is reused, so its type is set again each
     * time, and items must not be null.
     */
    private void addFooter(DataHomeTag dataHomeTag) {
        // 添加最后一页的尾部引导item
        if (dataHomeTag != null && dataHomeTag.isLastPage()) {
            if (footerItem == null) {
                footerItem = new DataDiscoveryBean();
            }
            // 根据已有长度的奇偶设置引导Type
            if ((items.size() - 1) % 2 == 0) {
                footerItem.setDataType(TYPE_LIST_FOOTER);
            } else {
                footerItem.setDataType(TYPE_GRID_FOOTER);
            }
            items.add(footerItem);
        }
    }

    /**
     * Inserted at index 0 on every rebuild, which is why click positions subtract one.
     */
    private void addHead() {
        if (items == null) {
            return;
        }
        if (headItem == null) {
            headItem = new DataDiscoveryBean();
        }
        headItem.setDataType(TYPE_HEAD);
        items.add(0, headItem);
    }

    /**
     * Returns null for a negative position or when no list is loaded, which covers clicks that
     * report NO_POSITION (-1).
     */
    private DataDiscoveryBean getItem(int position) {
        if (position < 0 || items == null || items.size() < position) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Acts once: later calls return while bannerItem exists. The first visible room position is
     * rounded up to a multiple of showRoomCount, and the banner goes one index past it. Example: 5
     * and 4 give smallOffset 1, bigOffset 3, roomPosition 8 and bannerPosition 9, and 8 and 4 also
     * give 9. With no list loaded, only the position and item are stored, and the next rebuild
     * inserts them.
     */
    public void showBanner(int firstShowRoomPosition, int showRoomCount) {
        if (bannerItem != null || firstShowRoomPosition < 0 || showRoomCount <= 0) {
            // 兜底
            return;
        }
        // 根据已显示的房间数量算出应该占用的位置和index
        int smallOffset = firstShowRoomPosition % showRoomCount;
        int bigOffset = 0;
        if (smallOffset != 0) {
            bigOffset = showRoomCount - smallOffset;
        }
        int roomPosition = firstShowRoomPosition + bigOffset;
        // banner需要插入的位置index
        bannerPosition = roomPosition + 1;
        // 构建banner数据
        bannerItem = new DataDiscoveryBean();
        bannerItem.setDataType(TYPE_BANNER);
        if (items != null) {
            insertBanner();
            notifyDataSetChanged();
        }
    }

    /**
     * Does not drop the banner. It recomputes bannerPosition in the same way as showBanner, then
     * removes bannerItem and reinserts it at the new index. It acts only in pageType 0 and sends
     * no change notification of its own.
     */
    public void hideBanner(int firstShowRoomPosition, int showRoomCount) {
        if (bannerItem == null || firstShowRoomPosition == 0 || showRoomCount == 0) {
            // 兜底
            return;
        }
        if (pageType != 0) {
            return;
        }
        // 根据已显示的房间数量算出应该占用的位置和index
        int smallOffset = firstShowRoomPosition % showRoomCount;
        int bigOffset = 0;
        if (smallOffset != 0) {
            bigOffset = showRoomCount - smallOffset;
        }
        int roomPosition = firstShowRoomPosition + bigOffset;
        // banner需要插入的位置index
        bannerPosition = roomPosition + 1;
        if (items != null && items.size() > 0) {
            items.remove(bannerItem);
            insertBanner();
        }
    }

    /**
     * Acts only on a list that updateData has created and clearData has not dropped. It keeps
     * pageType but always replaces homeTag, even with null. The head goes in first so that footer
     * parity counts entries, and the footer goes in before the banner so that insertBanner can
     * place the banner ahead of it.
     */
    public void replaceData(List<DataDiscoveryBean> data, DataHomeTag dataHomeTag) {
        if (items == null) {
            return;
        }
        homeTag = dataHomeTag;
        items.clear();
        items.addAll(data);
        addHead();
        if (pageType == 0) {
            addFooter(dataHomeTag);
            insertBanner();
        }
        notifyDataSetChanged();
    }

    public List<DataDiscoveryBean> getData() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The stored data type is returned when it is one of the four special layouts, and any other
     * value is drawn as a room. Out-of-range or null entries fall back to the default type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (items == null || position >= items.size() || items.get(position) == null) {
            return super.getItemViewType(position);
        }
        int dataType = items.get(position).getDataType();
        if (dataType == TYPE_HEAD) {
            return TYPE_HEAD;
        } else if (dataType == TYPE_BANNER) {
            return TYPE_BANNER;
        } else if (dataType == TYPE_GRID_FOOTER) {
            return TYPE_GRID_FOOTER;
        } else if (dataType == TYPE_LIST_FOOTER) {
            return TYPE_LIST_FOOTER;
        }
        return TYPE_ROOM;
    }

    /**
     * Under a grid, rooms and grid footers take one span and every other type fills the row; other
     * layout managers are left unchanged.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int itemViewType = getItemViewType(position);
                    if (itemViewType == TYPE_ROOM || itemViewType == TYPE_GRID_FOOTER) {
                        return 1;
                    }
                    return gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    /**
     * Head and banner holders are not bound here, because their content is the shared view added
     * when they were created.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RoomViewHolder) {
            DataDiscoveryBean dataDiscoveryBean = items.get(position);
            if (dataDiscoveryBean != null) {
                bindRoomCard((RoomViewHolder) holder, dataDiscoveryBean);
            }
        } else if (holder instanceof ListFooterViewHolder) {
            ListFooterViewHolder listFooterViewHolder = (ListFooterViewHolder) holder;
            bindFooterText(listFooterViewHolder, listFooterViewHolder.jumpView);
        } else if (holder instanceof GridFooterViewHolder) {
            GridFooterViewHolder gridFooterViewHolder = (GridFooterViewHolder) holder;
            bindFooterText(gridFooterViewHolder, gridFooterViewHolder.jumpView);
        }
    }

    /**
     * The head and banner are single shared views, so each new container first detaches them from
     * any earlier parent; Android lets a view have only one parent.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEAD) {
            View rootView = inflater.inflate(R.layout.item_view_container, parent, false);
            HeadViewHolder viewHolder = new HeadViewHolder(rootView);
            holder = viewHolder;
            if (headView != null && viewHolder.container != null) {
                ViewGroup viewParent = (ViewGroup) headView.getParent();
                if (viewParent != null) {
                    viewParent.removeView(headView);
                }
                viewHolder.container.addView(headView);
            }
        } else if (viewType == TYPE_BANNER) {
            View rootView = inflater.inflate(R.layout.item_view_container, parent, false);
            BannerViewHolder viewHolder = new BannerViewHolder(rootView);
            holder = viewHolder;
            if (bannerView != null && viewHolder.container != null) {
                ViewGroup viewParent = (ViewGroup) bannerView.getParent();
                if (viewParent != null) {
                    viewParent.removeView(bannerView);
                }
                viewHolder.container.addView(bannerView);
            }
        } else if (viewType == TYPE_ROOM) {
            View rootView = inflater.inflate(R.layout.item_home_live_room, parent, false);
            RoomViewHolder holder1 = new RoomViewHolder(rootView);
            holder = holder1;
            bindRoomClicks(holder1);
        } else if (viewType == TYPE_GRID_FOOTER) {
            View rootView = inflater.inflate(R.layout.item_more_grid_footer, parent, false);
            holder = new GridFooterViewHolder(rootView);
            bindFooterClick(holder.itemView);
        } else if (viewType == TYPE_LIST_FOOTER) {
            View rootView = inflater.inflate(R.layout.item_more_list_footer, parent, false);
            holder = new ListFooterViewHolder(rootView);
            bindFooterClick(holder.itemView);
        }
        // Any unmatched type, including the default 0, gets a bare view, so this method never
        // returns null.
        if (holder == null) {
            // 兜底
            View rootView = new View(context);
            holder = new EmptyViewHolder(rootView);
        }
        return holder;
    }

    /**
     * Notifies while the list is empty so the RecyclerView sees zero items, then drops the list;
     * after that, replaceData does nothing until updateData creates a new one.
     */
    public void clearData() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
            items = null;
        }
    }

    /**
     * Returns the item view of the first room that currently has a laid-out holder, or null when
     * no room is on screen.
     */
    public View findRoomView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return null;
        }
        View clickView = null;
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            int viewType = getItemViewType(i);
            if (viewType != TYPE_ROOM) {
                continue;
            }
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
            if (viewHolder instanceof RoomViewHolder) {
                clickView = viewHolder.itemView;
                break;
            }
        }
        return clickView;
    }

    /**
     * -1 until showBanner has stored a position.
     */
    public int getBannerPosition() {
        return bannerPosition;
    }

    /**
     * Sets pageType, creates the list on first use and rebuilds it. homeTag is replaced only by a
     * tag with a name, but the footer decision uses the new tag as given.
     */
    public void updateData(List<DataDiscoveryBean> homeLiveRooms, DataHomeTag dataHomeTag, int typeDefault) {
        pageType = typeDefault;
        if (dataHomeTag != null && !AppUtils.isEmpty(dataHomeTag.getName())) {
            homeTag = dataHomeTag;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(homeLiveRooms);
        addHead();
        if (pageType == 0) {
            addFooter(dataHomeTag);
            insertBanner();
        }
        notifyDataSetChanged();
    }

    /**
     * Needs a stored position and a non-empty list. It does not check whether the banner is
     * already in the list, so the callers clear the list or remove the banner first.
     */
    public void insertBanner() {
        if (bannerItem == null || bannerPosition < 0) {
            return;
        }
        if (items == null || items.size() <= 0) {
            return;
        }
        int size = items.size();
        // Example: with size 10, bannerPosition 9 inserts at index 9, while bannerPosition 12 puts
        // the banner last, or just before a footer.
        if (bannerPosition < size) {
            // 刚好在中间
            items.add(bannerPosition, bannerItem);
        } else {
            // 只插入到尾部/尾部添加尾部引导样式
            DataDiscoveryBean item = items.get(size - 1);
            int dataType = item.getDataType();
            // A grid footer placed after the full-width banner is switched to the list type, which
            // the span lookup draws full width.
            if (dataType == TYPE_GRID_FOOTER || dataType == TYPE_LIST_FOOTER) {
                // 包含尾部引导
                if (dataType == TYPE_GRID_FOOTER) {
                    item.setDataType(TYPE_LIST_FOOTER);
                }
                items.add(size - 1, bannerItem);
            } else {
                // 普通插入
                items.add(bannerItem);
            }
        }
    }

    private static class RoomViewHolder extends RecyclerView.ViewHolder {
        ShapeableImageView coverView;
        TextView titleView;
        TextView hostNickView;
        TextView statusView;
        LiveRoomCardTagView tagView;
        int coverWidth;
        int coverHeight;

        public RoomViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.siv_cover_live_room);
            titleView = itemView.findViewById(R.id.tv_room_title);
            hostNickView = itemView.findViewById(R.id.tv_host_nick);
            statusView = itemView.findViewById(R.id.tv_live_status_and_num);
            tagView = itemView.findViewById(R.id.tag_view);
            // The cover width is half of the screen width minus 35dp. For example, a 1080 px
            // screen with a 105 px margin gives (1080 - 105) >> 1 = 487, and the 16:9 height is
            // 487 * 9 / 16 = 273.
            coverWidth = (com.solrino.sharedbox.utils.DensityUtils.screenWidth - DensityUtils.dip2px(itemView.getContext(), 35.0F)) >> 1;
            coverHeight = coverWidth * 9 / 16;
        }
    }

    /**
     * Wraps the container that the shared head view is moved into.
     */
    private static class HeadViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.view_container);
        }
    }

    /**
     * Wraps the container that the shared banner view is moved into.
     */
    private static class BannerViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.view_container);
        }
    }

    /**
     * Used for any view type that onCreateViewHolder does not recognise.
     */
    private static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Its text is filled by bindFooterText with the grid string.
     */
    private static class GridFooterViewHolder extends RecyclerView.ViewHolder {
        TextView jumpView;

        public GridFooterViewHolder(@NonNull View itemView) {
            super(itemView);

            jumpView = itemView.findViewById(R.id.tv_footer_jump_grid);
        }
    }

    /**
     * Its text is filled by bindFooterText with the list string.
     */
    private static class ListFooterViewHolder extends RecyclerView.ViewHolder {
        TextView jumpView;

        public ListFooterViewHolder(@NonNull View itemView) {
            super(itemView);
            jumpView = itemView.findViewById(R.id.tv_footer_jump_list);
        }
    }
}
