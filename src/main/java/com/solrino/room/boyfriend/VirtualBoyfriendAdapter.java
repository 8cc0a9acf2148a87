/*
 * Shows virtual-lover feed cards in a RecyclerView, with a single empty-state row when there is no
 * data and a footer row that opens the live corridor. refreshData replaces the list and appendData
 * adds more entries. Either may first append a placeholder feed of type 2, which getItemViewType
 * maps to the footer. onCreateViewHolder picks a layout per view type, and onBindViewHolder fills
 * cards through bindUserItem, which reuses a BoyfriendTagAdapter cached on each card's tag layout
 * and refills it with buildTags. The scene, tip flag and background colour are read when rows are
 * created or bound.
 */
package com.solrino.room.boyfriend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataVirtualLoverFeed;
import com.solrino.data.user.UserCharacterResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.ui.taglist.FlowTagLayout;

import app.diff.ListUtils;
import skin.support.SkinCompat;
import ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

public class VirtualBoyfriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<DataVirtualLoverFeed> dataList;
    /**
     * View types are 0 for a card and 1 for the empty row; TYPE_FOOTER (2) equals the feed type
     * used for the placeholder footer entry.
     */
    private final int itemViewType = 0;
    private final int emptyViewType = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * Passed as both the width and the height to the image loader for every cover.
     */
    private int avatarSize = 108;
    /**
     * Pixel size derived from 14dp in the constructor and used as the bounds of the verified icon.
     */
    private int iconSize;

    /**
     * Loaded once, on the first card with VIP info, and then shared by every card.
     */
    private Drawable verifiedIcon;
    /**
     * Compared with VirtualBoyfriendPresenter2's MODE_* values in bindUserItem to pick the tip
     * text.
     */
    private int scene;

    @LayoutRes
    private final int footerLayoutRes = R.layout.item_more_list_footer;

    private OnItemClickListener itemClickListener;

    /**
     * Applied only in onCreateViewHolder; bindUserItem then sets a background resource on every
     * bind, which replaces it.
     */
    private int itemBackgroundColor = 0;

    /**
     * Decides whether the tip label on each card is shown or hidden.
     */
    private boolean showTip = true;

    public VirtualBoyfriendAdapter(Context context) {
        this.context = context;
        this.dataList = new ArrayList<>();

        iconSize = DisplayUtils.dip2px(context, 14.0F);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    @Override
    public int getItemCount() {
        // With no data the count is 1 instead of 0, so that getItemViewType can return the empty
        // type for position 0 and the empty-state row appears.
        if (dataList != null && dataList.size() > 0) {
            return dataList.size();
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (dataList != null && dataList.size() > 0) {
            // A feed whose type is 2 is the placeholder that appendFooter adds, not a real card.
            if (dataList.get(position).getType() == 2)
                return TYPE_FOOTER;
            return itemViewType;
        }
        return emptyViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class already reflects the view type, so the final branch can only be the
        // empty-state holder.
        if (holder instanceof FeedViewHolder) {
            bindUserItem(dataList.get(position).getUserResp(), (FeedViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter(holder, ((FooterViewHolder) holder).jumpView);
        } else {
            bindEmptyHolder((EmptyViewHolder) holder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == itemViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_virtual_boyfriend, parent, false);
            FeedViewHolder feedViewHolder = new FeedViewHolder(view);
            view.setBackgroundColor(itemBackgroundColor);
            bindItemListener(feedViewHolder);
            return feedViewHolder;
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(footerLayoutRes, parent, false);
            FooterViewHolder footerViewHolder = new FooterViewHolder(view);
            bindFooterListener(footerViewHolder);
            return footerViewHolder;

        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.include_empty_view, parent, false);
            return new EmptyViewHolder(view);
        }
    }

    /**
     * The listener is attached once when the holder is created. The position is read at click
     * time, so a recycled holder reports its current row, and a negative position (holder not laid
     * out) is ignored.
     */
    private void bindItemListener(final FeedViewHolder holder) {
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                final int pos = holder.getLayoutPosition();
                if (pos < 0) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    private void bindEmptyHolder(EmptyViewHolder holder) {
        holder.emptyView.setText(context.getString(R.string.live_virtual_boyfriend_page_empty_text));

    }

    private void bindFooter(RecyclerView.ViewHolder holder, TextView tvFooter) {
        if (holder == null) {
            return;
        }
        if (tvFooter != null) {
            tvFooter.setText(ResourceUtils.getString(R.string.live_find_more_streamers));
            SkinCompat.setTextColor(tvFooter, R.color.color_text);
        }
    }

    /**
     * The footer ignores its feed data and always opens the live corridor through the app jump
     * service.
     */
    private void bindFooterListener(FooterViewHolder footerViewHolder) {
        footerViewHolder.jumpView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                JumpServiceLocator.getInstance().getAppJumpService().openLiveCorridor(context);
            }
        });
    }

    /**
     * The first card gets its own background drawable and every other card gets color_background.
     * Both branches are needed because holders are recycled between positions.
     */
    private void bindUserItem(DataLogin userResp, FeedViewHolder holder, int position) {
        String coverUrl;
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.rect_skin_ffffff_ltc9_rtc9);
        } else {
            holder.itemView.setBackgroundResource(R.color.color_background);
        }
        if (showTip) {
            holder.tagView.setVisibility(View.VISIBLE);
            // There is no default case, so a scene value other than the three modes leaves
            // whatever tip text the recycled holder last showed.
            switch (scene) {
                case VirtualBoyfriendPresenter2.MODE_CHAT:
                    holder.tagView.setText(R.string.live_virtual_go_see_he);
                    break;
                case VirtualBoyfriendPresenter2.MODE_SONG:
                    holder.tagView.setText(R.string.live_virtual_listen_to_muisc);
                    break;
                case VirtualBoyfriendPresenter2.MODE_SLEEP:
                    holder.tagView.setText(R.string.live_virtual_sleep_good_night);
                    break;
            }
        } else {
            holder.tagView.setVisibility(View.GONE);
        }
        // A feed without user data clears the name and sign text, shows the placeholder cover and
        // hides the tags. Clearing is needed because the holder may still show an earlier card.
        if (userResp == null) {
            holder.nameView.setText("");
            holder.signView.setText("");
            holder.coverView.setImageResource(R.drawable.bg_placeholder_94_53);
            holder.tagLayout.setVisibility(View.GONE);
            return;
        } else {
            holder.nameView.setText(userResp.getNickname());
        }

        // VIP info replaces the introduction and gets the verified icon on its left. The other
        // branch removes the icon so that recycled holders do not keep it. setBounds is needed
        // because setCompoundDrawables draws with the drawable's existing bounds.
        if (TextUtils.isEmpty(userResp.getVipInfo())) {
            holder.signView.setText(userResp.getIntroduction());
            holder.signView.setCompoundDrawables(null, null, null, null);
        } else {
            holder.signView.setText(userResp.getVipInfo());
            if (verifiedIcon == null) {
                verifiedIcon = context.getResources().getDrawable(R.drawable.icon_v, null);
                verifiedIcon.setBounds(0, 0, iconSize, iconSize);
            }
            holder.signView.setCompoundDrawables(verifiedIcon, null, null, null);
        }
        coverUrl = userResp.getHeadPortraitUrl();
        UxinImageLoader.getInstance().displayWithSize(holder.coverView, coverUrl, R.drawable.bg_placeholder_94_53, avatarSize, avatarSize);

        holder.tagLayout.setVisibility(View.VISIBLE);
        BoyfriendTagAdapter adapter;
        // The tag adapter is stored as the view tag of the FlowTagLayout, so a recycled card
        // reuses its adapter and list instead of creating and attaching a new one on each bind.
        if (holder.tagLayout.getTag() instanceof BoyfriendTagAdapter) {
            adapter = (BoyfriendTagAdapter) holder.tagLayout.getTag();
        } else {
            adapter = new BoyfriendTagAdapter();
            holder.tagLayout.setTagAdapter(adapter);
            holder.tagLayout.setTag(adapter);
        }
        List<TagItem> tagList = adapter.getTags();
        tagList = buildTags(tagList, userResp);
        adapter.setItems(tagList);
    }

    /**
     * Builds tags in display order. The height is inserted at index 0, ahead of the constellation
     * that was added first. Emotional tags follow: all of them when there are no recommend tags,
     * otherwise only the first. Then come the recommend tags, then the sound-ray tag and the
     * nickname tag. For example, a constellation, a positive height and two recommend tags give
     * [height, constellation, first emotional, rec1, rec2, …]. Empty names are skipped.
     */
    private List<TagItem> buildTags(List<TagItem> tagList, DataLogin userResp) {
        // The list passed in is the tag adapter's own list, so it must be emptied before refilling
        // or the tags would pile up across binds.
        tagList.clear();
        UserCharacterResp user = userResp.getUserCharacterResp();

        String constellation = userResp.getConstellationDesc();
        if (!TextUtils.isEmpty(constellation)) {
            tagList.add(new TagItem(constellation, R.color.color_FFE4D0));
        }
        if (user != null) {
            String heightString = user.getHeightStr();
            // The check uses the numeric height, but the chip shows getHeightStr.
            if (user.getHeight() > 0) {
                tagList.add(0, new TagItem(heightString, R.color.color_FFE2E2));
            }

            List<DataTag> recommendTags = user.getRecommendTags();
            List<DataTag> emotionalTags = user.getEmotionalTags();
            if (emotionalTags != null && emotionalTags.size() > 0) {
                if (recommendTags == null || recommendTags.isEmpty()) {
                    for (DataTag tag : emotionalTags) {
                        String emotionString = tag.getName();
                        if (!TextUtils.isEmpty(emotionString)) {
                            tagList.add(new TagItem(emotionString, R.color.color_ECE0FF));
                        }
                    }
                } else {
                    DataTag emotionalTag = emotionalTags.get(0);
                    if (emotionalTag != null && !TextUtils.isEmpty(emotionalTag.getName())) {
                        tagList.add(new TagItem(emotionalTag.getName(), R.color.color_ECE0FF));
                    }
                }
            }

            if (recommendTags != null && !recommendTags.isEmpty()) {
                for (DataTag dataTag : recommendTags) {
                    TagItem tagItem;
                    if (dataTag != null && !TextUtils.isEmpty(dataTag.getName())) {
                        // Recommend tags of type 10, 8 and 9 each get their own fill and text
                        // colour; any other type gets the grey pair.
                        switch (dataTag.getType()) {
                            case 10:
                                tagItem = new TagItem(dataTag.getName(), R.color.live_color_FEF4F4);
                                tagItem.textColorRes = R.color.live_color_FF7D7D;
                                break;
                            case 8:
                                tagItem = new TagItem(dataTag.getName(), R.color.live_color_FF8F75);
                                tagItem.textColorRes = R.color.live_color_FF905F;
                                break;
                            case 9:
                                tagItem = new TagItem(dataTag.getName(), R.color.live_color_FEF3F7);
                                tagItem.textColorRes = R.color.live_color_FF87AF;
                                break;
                            default:
                                tagItem = new TagItem(dataTag.getName(), R.color.live_color_EAEAEA);
                                tagItem.textColorRes = R.color.live_color_939597;
                        }
                        tagList.add(tagItem);
                    }
                }
            }

            String soundRayTag = user.getSoundRay();
            if (!TextUtils.isEmpty(soundRayTag)) {
                tagList.add(new TagItem(soundRayTag, R.color.color_DBE6FF));
            }

            String bubbleTag = user.getNicknameTagDesc();
            if (!TextUtils.isEmpty(bubbleTag)) {
                tagList.add(new TagItem(bubbleTag, R.color.color_D2F9F3));
            }
        }
        return tagList;
    }

    static class FeedViewHolder extends RecyclerView.ViewHolder {

        public FeedViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            signView = itemView.findViewById(R.id.tv_sign);
            coverView =  itemView.findViewById(R.id.iv_cover);
            tagLayout =  itemView.findViewById(R.id.flow_tag);
            tagView = itemView.findViewById(R.id.tv_tag);
        }

        ImageView coverView;
        TextView tagView;
        TextView nameView;
        TextView signView;
        FlowTagLayout tagLayout;
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        TextView emptyView;

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setVisibility(View.VISIBLE);
            emptyView = itemView.findViewById(R.id.empty_tv);
        }
    }

    /**
     * Reports whether the last entry already held is the placeholder footer.
     */
    private boolean hasFooter() {
        List<DataVirtualLoverFeed> list = getDataList();
        if (list != null && !list.isEmpty()) {
            DataVirtualLoverFeed last = list.get(list.size() - 1);
            if (last != null && last.getType() == TYPE_FOOTER) {
                return true;
            }
        }
        return false;
    }

    /**
     * A footer is added only when hasNextPage is explicitly false (null adds none), and either the
     * call is a refresh (creator) or no footer is present yet. The footer is added to the list
     * passed in, not to dataList.
     */
    private void appendFooter(List<DataVirtualLoverFeed> dataList, Boolean hasNextPage, boolean creator) {
        boolean first = creator || !hasFooter();
        if (hasNextPage != null && !hasNextPage && first) {
            DataVirtualLoverFeed feed = new DataVirtualLoverFeed();
            feed.setType(TYPE_FOOTER);
            dataList.add(feed);
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView jumpView;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            jumpView = itemView.findViewById(R.id.tv_footer_jump_list);
        }
    }

    /**
     * Only the entries that ListUtils.subtractList returns are appended, with a footer added to
     * them first when appendFooter allows. Nothing is notified if that result is empty.
     */
    public void appendData(List<DataVirtualLoverFeed> feeds, Boolean hasNextPage) {
        if (dataList == null || feeds == null) return;
        List<DataVirtualLoverFeed> difference = ListUtils.subtractList(dataList, feeds);
        appendFooter(difference, hasNextPage, false);
        if (difference != null && !difference.isEmpty()) {
            dataList.addAll(difference);
            notifyDataSetChanged();
        }
    }

    /**
     * An empty result adds no footer, so the list stays empty and the single empty-state row is
     * shown. The caller's feeds list receives the footer before it replaces dataList.
     */
    public void refreshData(List<DataVirtualLoverFeed> feeds, Boolean hasNextPage) {
        if (dataList == null || feeds == null) return;
        if (!feeds.isEmpty()) {
            appendFooter(feeds, hasNextPage, true);
        }
        dataList.clear();
        dataList.addAll(feeds);
        notifyDataSetChanged();
    }

    public List<DataVirtualLoverFeed> getDataList() {
        return dataList;
    }

    /**
     * 设置item的背景颜色
     *
     * @param itemBackgroundColor
     */
    public void setItemBackgroundColor(int itemBackgroundColor) {
        this.itemBackgroundColor = itemBackgroundColor;
    }

    /**
     * A plain holder for one chip. textColorRes stays 0 unless it is set after construction, and
     * BoyfriendTagAdapter reads 0 as the default grey.
     */
    public static class TagItem {
        public int textColorRes;
        public int colorRes;
        public String text;

        public TagItem(String text, int colorRes) {
            this.text = text;
            this.colorRes = colorRes;
        }
    }

    /**
     * Takes effect the next time a card is bound, because no change notification is sent.
     */
    public void setScene(int model){
        scene = model;
    }
}
