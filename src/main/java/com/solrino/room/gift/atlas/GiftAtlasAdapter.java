/*
 * Shows a gift atlas as a grid adapter with five stacked sections: a race-tier header, a
 * collection block, a lit-gift block and an unlit-gift block, each block being a full-width title
 * row followed by one-cell item rows. setData copies the lists and resets the expand flags.
 * getItemCount, getItemViewType and getItem then turn each adapter position into a section and an
 * index by counting visible rows per section. Title rows toggle the collapsed or expanded state
 * and report only the inserted or removed ranges. Tapping an unlit gift's send button is passed to
 * the AtlasClickListener.
 */
package com.solrino.room.gift.atlas;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.gift.awake.DataGoodsLevelResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.gift.wall.DataAlbumRaceTierInfo;
import com.solrino.data.gift.wall.DataPrinoLia;
import com.solrino.data.gift.wall.DataPrinoLiaTab;
import com.solrino.gift.bean.data.BaseDataGiftAtlas;
import com.solrino.gift.bean.data.DataGiftAtlas;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.gift.atlas.data.DataGiftCollectionAtlas;
import com.solrino.room.gift.atlas.data.DataUserGiftCardResp;
import com.solrino.sharedbox.ext.ViewUtils;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.person.view.GiftRaceProgressInfoView;
import com.solrino.sharedbox.person.view.GiftRaceTierProgressView;
import com.solrino.sharedbox.route.font.IFontService;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import ui.click.DebouncedClickListener;
import router.UxRouter;

public class GiftAtlasAdapter extends BaseRecyclerAdapter<BaseDataGiftAtlas> {

    private static final String TAG = "GiftAtlasAdapter";

    /**
     * Layout resource ids double as view types, so onCreateViewHolder can inflate the view type
     * directly.
     */
    private final int TYPE_HEAD = R.layout.live_item_gift_atlas_head_view;

    private boolean hasLightSection;
    private boolean hasCollectionSection;

    /**
     * Reset to collapsed by every setData call. While collapsed, the collection block shows at
     * most one grid row.
     */
    private boolean collectionExpanded;

    /**
     * Set by setData to true when there are lit gifts and no unlit ones, so a lit-only atlas
     * starts fully expanded.
     */
    private boolean lightExpanded;
    private final boolean showSendButton;
    private final boolean compact;
    private final int spanCount;
    private final List<DataGiftAtlas> lightGifts = new ArrayList<>();
    private final List<DataGiftAtlas> unlightGifts = new ArrayList<>();
    /**
     * Holds the same elements as unlightGifts. getItemCount reads it to decide whether the unlit
     * title and items are counted at all.
     */
    private final List<DataGiftAtlas> unlightGiftsCopy = new ArrayList<>();
    private final List<DataGiftCollectionAtlas> collectionGifts = new ArrayList<>();
    /**
     * Value shown before the slash in the collection title's progress text. It comes from the
     * caller, not from collectionGifts.
     */
    private int collectionTotalCount = 0;

    private LayoutInflater inflater;
    static final int TYPE_LIGHT_TITLE =
            R.layout.live_item_gift_atlas_title;
    static final int TYPE_LIGHT_ITEM =
            R.layout.live_item_gift_atlas_light;
    static final int TYPE_UNLIGHT_ITEM =
            R.layout.live_item_gift_atlas_unlight;
    static final int TYPE_COLLECTION_TITLE =
            R.layout.live_item_gift_collection_atlas_title;
    static final int TYPE_COLLECTION_ITEM =
            R.layout.live_item_gift_collection_atlas;
    private DataPrinoLiaTab tab;
    private DataUserGiftCardResp userGiftCard;
    private GiftAtlasAdapter.AtlasClickListener clickListener;
    private String emptyHint;

    private GiftRaceTierProgressView.RaceTierProgressCallback raceTierCallback;

    public GiftAtlasAdapter(boolean showSendButton, boolean compact, int spanCount) {
        this.showSendButton = showSendButton;
        this.compact = compact;
        this.spanCount = spanCount;
    }

    private int getHeadCount() {
        return hasHeader() ? 1 : 0;
    }

    /**
     * With 20 lit gifts, spanCount 4 and compact false, the collapsed count is min(20, 12) = 12
     * and the expanded count is 20.
     */
    private int getVisibleLightCount() {
        if (!hasLightSection) {
            return 0;
        }
        return lightExpanded ? lightGifts.size()
                : Math.min(lightGifts.size(), getLightPageSize());
    }


    private int getVisibleCollectionCount() {
        if (!hasCollectionSection) {
            return 0;
        }
        return collectionExpanded ? collectionGifts.size()
                : Math.min(collectionGifts.size(), getCollectionPageSize());
    }

    /**
     * A collapsed collection block fills exactly one grid row.
     */
    private int getCollectionPageSize() {
        return spanCount;
    }

    /**
     * Two rows when compact and three rows otherwise, so spanCount 4 gives 8 or 12 visible lit
     * gifts.
     */
    private int getLightPageSize() {
        return compact ? spanCount * 2 : spanCount * 3;
    }

    private int getUnlightCount() {
        return unlightGifts.size();
    }

    /**
     * Drives both the initial expanded state of the lit block and whether its title shows the
     * expand switch.
     */
    public boolean isLightOnly() {
        return lightGifts.size() > 0 && getUnlightCount() == 0;
    }

    /**
     * Replaces all content and redraws everything. A null or empty lights or collects list turns
     * that whole section off, including its title. A null hint becomes an empty string. The stored
     * tab and card are handed to the header on each bind.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<DataGiftCollectionAtlas> collects, int count, List<DataGiftAtlas> lights, List<DataGiftAtlas> unlights,
                        String hint, DataPrinoLiaTab tab, DataUserGiftCardResp giftCard) {
        this.userGiftCard = giftCard;
        this.tab = tab;
        this.emptyHint = hint == null ? "" : hint;
        lightGifts.clear();
        hasLightSection = lights != null && !lights.isEmpty();
        if (hasLightSection) {
            lightGifts.addAll(lights);
        }
        unlightGifts.clear();
        if (unlights != null) {
            unlightGifts.addAll(unlights);
        }
        unlightGiftsCopy.clear();
        if (unlights != null) {
            unlightGiftsCopy.addAll(unlights);
        }
        lightExpanded = isLightOnly();
        collectionGifts.clear();
        hasCollectionSection = collects != null && !collects.isEmpty();
        if (hasCollectionSection) {
            collectionGifts.addAll(collects);
        }
        collectionTotalCount = count;
        collectionExpanded = false;
        notifyDataSetChanged();
    }

    public void setRaceTierCallback(GiftRaceTierProgressView.RaceTierProgressCallback callback) {
        this.raceTierCallback = callback;
    }

    public void setClickListener(GiftAtlasAdapter.AtlasClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private boolean hasHeader() {
        return true;
    }

    /**
     * Title rows share one view type, so this tells the lit title apart from the unlit title. The
     * lit title comes right after the collection block (its title plus visible items) or, with no
     * collection block, right after the header.
     */
    private boolean isLightTitlePosition(int position) {
        int head = getHeadCount();
        if (hasCollectionSection) {
            int exitStart = 1 + head + getVisibleCollectionCount();
            return hasLightSection && position == exitStart;
        }
        return hasLightSection && position == head;
    }

    private void notifyRaceTierCallback() {
        if (raceTierCallback != null) {
            raceTierCallback.onQueryClick();
        }
    }

    /**
     * Titles and the header span the full row while every gift cell takes one span. This only
     * applies when the RecyclerView already has a GridLayoutManager at attach time.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == TYPE_LIGHT_TITLE
                            || type == TYPE_COLLECTION_TITLE
                            || type == TYPE_HEAD ? spanCount : 1;
                }
            });
        }
    }

    /**
     * Turns a position back into a list index by subtracting the rows above it. For unlit items it
     * also subtracts the visible lit items and two title rows, or one title row when there is no
     * lit block. Example with header, 4 visible collection items, 12 visible lit items: position
     * 20 gives 20 - 12 - 2 - 5 - 1 = 0, the first unlit gift. Header and title rows yield null.
     */
    @Override
    public BaseDataGiftAtlas getItem(int position) {
        int head = hasHeader() ? 1 : 0;
        int type = getItemViewType(position);
        if (type == TYPE_COLLECTION_ITEM) {
            int index = position - 1 - head;
            return index >= 0 && index < collectionGifts.size() ? collectionGifts.get(index) : null;
        }
        int collection = hasCollectionSection ? 1 + getVisibleCollectionCount() : 0;
        if (type == TYPE_LIGHT_ITEM) {
            int index = position - 1 - collection - head;
            return index >= 0 && index < lightGifts.size() ? lightGifts.get(index) : null;
        }
        if (type == TYPE_UNLIGHT_ITEM) {
            int index =
                    position - getVisibleLightCount() - (hasLightSection ? 2 : 1) - collection - head;
            if (index >= 0 && index < unlightGifts.size()) {
                return unlightGifts.get(index);
            }
        }
        return null;
    }

    /**
     * The header is always counted. Each present section adds its title plus visible items. The
     * unlit block adds a title plus every unlit gift, since it never collapses. Example: 1 + (1 +
     * 4) + (1 + 12) + (1 + 6) = 26.
     */
    @Override
    public int getItemCount() {
        int count = hasHeader() ? 1 : 0;
        if (hasCollectionSection) {
            count += 1 + getVisibleCollectionCount();
        }
        if (hasLightSection) {
            count += 1 + getVisibleLightCount();
        }
        if (unlightGiftsCopy.isEmpty()) {
            return count;
        }
        return count + 1 + getUnlightCount();
    }

    // Rows: header, collection title and items, lit title and items, unlit title and items
    @Override
    public int getItemViewType(int position) {
        if (position == 0 && hasHeader()) {
            return TYPE_HEAD;
        }
        // Offsets are taken relative to the first row after the header.
        int pos = position - getHeadCount();
        if (hasCollectionSection) {
            int collection = 1 + getVisibleCollectionCount();
            if (pos == 0) {
                return TYPE_COLLECTION_TITLE;
            }
            if (pos < collection) {
                return TYPE_COLLECTION_ITEM;
            }
            // The lit title sits right after the collection block. With no lit block, light is 0,
            // so the unlit title lands at that same offset and also uses the title type.
            if (hasLightSection && pos == collection) {
                return TYPE_LIGHT_TITLE;
            }
            int light = hasLightSection ? 1 + getVisibleLightCount() : 0;
            if (hasLightSection && pos < collection + light) {
                return TYPE_LIGHT_ITEM;
            }
            if (pos == collection + light) {
                return TYPE_LIGHT_TITLE;
            }
            return TYPE_UNLIGHT_ITEM;
        }
        // Without a collection block, offset 0 is the lit title if there are lit gifts and
        // otherwise the unlit title. The unlit title then follows the visible lit items.
        if (pos == 0 || (hasLightSection && pos == 1 + getVisibleLightCount())) {
            return TYPE_LIGHT_TITLE;
        }
        if (hasLightSection && pos > 0 && pos < 1 + getVisibleLightCount()) {
            return TYPE_LIGHT_ITEM;
        }
        return TYPE_UNLIGHT_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        int type = getItemViewType(position);
        BaseDataGiftAtlas item = getItem(position);
        if (holder instanceof RaceTierViewHolder) {
            ((RaceTierViewHolder) holder).bind(tab, lightGifts, unlightGifts, userGiftCard);
        } else if (type == TYPE_LIGHT_TITLE) {
            if (holder instanceof TitleViewHolder) {
                ((TitleViewHolder) holder).bind(isLightTitlePosition(position), lightExpanded);
            }
        } else if (type == TYPE_LIGHT_ITEM) {
            if (item instanceof DataGiftAtlas && holder instanceof LightGiftViewHolder) {
                ((LightGiftViewHolder) holder).bind((DataGiftAtlas) item);
            }
        } else if (type == TYPE_COLLECTION_TITLE) {
            if (holder instanceof CollectionTitleViewHolder) {
                ((CollectionTitleViewHolder) holder).bind(collectionExpanded, collectionTotalCount, collectionGifts.size());
            }
        } else if (type == TYPE_COLLECTION_ITEM) {
            if (item instanceof DataGiftCollectionAtlas && holder instanceof CollectionViewHolder) {
                ((CollectionViewHolder) holder).bind((DataGiftCollectionAtlas) item);
            }
        } else {
            if (item instanceof DataGiftAtlas && holder instanceof UnlightGiftViewHolder) {
                ((UnlightGiftViewHolder) holder).bind((DataGiftAtlas) item, showSendButton);
            }
        }
    }

    /**
     * The inflater is created once from the first parent's context and reused.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(viewType, parent, false);
        // Only the header and unlit holders get listeners at creation. Title holders attach their
        // click listeners on every bind instead.
        if (viewType == TYPE_HEAD) {
            RaceTierViewHolder holder = new RaceTierViewHolder(view);
            bindRaceTierHolder(holder);
            return holder;
        }
        if (viewType == TYPE_LIGHT_TITLE) {
            return new TitleViewHolder(view);
        }
        if (viewType == TYPE_LIGHT_ITEM) {
            return new LightGiftViewHolder(view);
        }
        if (viewType == TYPE_COLLECTION_TITLE) {
            return new CollectionTitleViewHolder(view);
        }
        if (viewType == TYPE_COLLECTION_ITEM) {
            return new CollectionViewHolder(view);
        }
        GiftAtlasAdapter.UnlightGiftViewHolder holder = new UnlightGiftViewHolder(view);
        bindGiftClick(holder);
        return holder;
    }

    /**
     * Connects the tier view's query action to whatever callback is set at the moment of the tap,
     * so setRaceTierCallback may be called after holders exist.
     */
    private void bindRaceTierHolder(RaceTierViewHolder holder) {
        if (holder == null) {
            return;
        }
        holder.tierView.setRaceTierProgressCallback(() -> notifyRaceTierCallback());
    }

    /**
     * The position is read at click time, so the tap maps to the row's current gift after inserts
     * or removals above it. A negative position, as reported for a holder with no adapter
     * position, is ignored.
     */
    private void bindGiftClick(GiftAtlasAdapter.UnlightGiftViewHolder holder) {
        holder.sendButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                int pos = holder.getAdapterPosition();
                if (pos < 0) {
                    return;
                }
                BaseDataGiftAtlas item = getItem(pos);
                if (item instanceof DataGiftAtlas) {
                    DataGiftAtlas atlas = (DataGiftAtlas) item;
                    if (clickListener != null) {
                        clickListener.onAtlasClick(atlas.getTabId(), ((DataGiftAtlas) item).getSchema());
                    }
                }
            }
        });
    }

    /**
     * Rows are inserted or removed just after the collection title, after the rows that stay
     * visible. With 7 collection items and spanCount 4, expanding inserts 3 rows at 1 + 4 + 1 = 6,
     * and collapsing removes those 3 from position 6. Other rows are not rebound.
     */
    private void toggleCollectionExpanded() {
        int before = getVisibleCollectionCount();
        collectionExpanded = !collectionExpanded;
        int view = getHeadCount();
        if (collectionExpanded) {
            int inserted = getVisibleCollectionCount() - before;
            notifyItemRangeInserted(view + before + 1, inserted);
            return;
        }
        int removed = before - getVisibleCollectionCount();
        notifyItemRangeRemoved(view + getVisibleCollectionCount() + 1, removed);
    }

    /**
     * Works like the collection toggle, shifted past the collection block. With 20 lit gifts, 12
     * visible when collapsed and a collection block of 5 rows, expanding inserts 8 rows at 1 + 5 +
     * 12 + 1 = 19.
     */
    private void toggleLightExpanded() {
        int before = getVisibleLightCount();
        lightExpanded = !lightExpanded;
        int view = getHeadCount();
        int collection = hasCollectionSection ? 1 + getVisibleCollectionCount() : 0;
        if (lightExpanded) {
            int limit = getVisibleLightCount() - before;
            notifyItemRangeInserted(view + collection + before + 1, limit);
            return;
        }
        int limit = before - getVisibleLightCount();
        notifyItemRangeRemoved(view + collection + getVisibleLightCount() + 1, limit);
    }

    private static class RaceTierViewHolder extends RecyclerView.ViewHolder {
        private final GiftRaceTierProgressView tierView;
        private final GiftRaceProgressInfoView infoView;

        public RaceTierViewHolder(@NonNull View view) {
            super(view);
            tierView = view.findViewById(R.id.race_tier_progress);
            infoView = view.findViewById(R.id.race_gift_progress_info);
        }

        /**
         * Summarises the lists for the info view. With 3 lit and 5 unlit gifts, lightCount is 3
         * and totalCount is 8. Awake and level counts stay 0 when no gift card is given.
         */
        @NonNull
        private DataPrinoLia buildWall(List<DataGiftAtlas> lights, List<DataGiftAtlas> unlights, DataUserGiftCardResp userGiftCard) {
            int lightCount = lights != null && !lights.isEmpty() ? lights.size() : 0;
            int totalCount = lightCount + (unlights != null && !unlights.isEmpty() ? unlights.size() : 0);
            int awake = 0;
            int total = 0;
            int level = 0;
            if (null != userGiftCard) {
                awake = userGiftCard.getAwakeCount();
                total = userGiftCard.getAwakeAllCount();
                level = userGiftCard.getLevelReachCount();
            }
            DataPrinoLia wall = new DataPrinoLia();
            wall.setLightCount(lightCount);
            wall.setAwakeCount(awake);
            wall.setAwakeAllCount(total);
            wall.setLevelReachCount(level);
            wall.setTotalCount(totalCount);
            return wall;
        }

        /**
         * Shows the info view and hides the tier view when the tab is of the all-race type or has
         * no tier config. Otherwise it does the reverse. Nothing changes when tab is null. The
         * shared tab object is written to, filling its type counts from the lists only when they
         * are not already positive.
         */
        public void bind(DataPrinoLiaTab tab, List<DataGiftAtlas> lights, List<DataGiftAtlas> unlights, DataUserGiftCardResp userGiftCard) {
            if (tab == null) {
                return;
            }
            DataAlbumRaceTierInfo raceTier = tab.getCurrRaceTierInfo();
            boolean hasConfig = raceTier != null && !TextUtils.isEmpty(raceTier.getRaceTierConfig());
            if (tab.isAllRaceType() || !hasConfig) {
                DataPrinoLia wall = buildWall(lights, unlights, userGiftCard);
                if (tab.getTypeLightCount() <= 0) {
                    tab.setTypeLightCount(wall.getLightCount());
                }
                if (tab.getTypeTotalCount() <= 0) {
                    tab.setTypeTotalCount(wall.getTotalCount());
                }
                ViewUtils.hide(tierView);
                if (infoView != null) {
                    infoView.setData(tab, wall);
                    ViewUtils.show(infoView);
                }
            } else {
                ViewUtils.hide(infoView);
                if (tierView != null) {
                    tierView.setData(tab);
                    ViewUtils.show(tierView);
                }
            }
        }
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView countView;
        private final TextView switchView;
        private final TextView describeView;

        public TitleViewHolder(@NonNull View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_name);
            countView = view.findViewById(R.id.tv_count);
            switchView = view.findViewById(R.id.tv_switch);
            describeView = view.findViewById(R.id.tv_describe);
        }

        /**
         * The count shows the size of the whole list, not the visible rows. The switch only
         * appears on the lit title, when the list is not lit-only and holds more than one page.
         * The unlit title hides it and shows the hint, kept invisible but still taking space in
         * compact mode. The click listener always toggles the lit block, and the switch's label
         * and selection are flipped locally because the title itself is not rebound.
         */
        void bind(boolean isLight, boolean expanded) {
            nameView.setText(isLight ? R.string.live_gift_on_light_up : R.string.base_gift_un_light_up);
            List<DataGiftAtlas> items = isLight ? lightGifts : unlightGifts;
            int size = items.size();
            countView.setText(String.valueOf(size));
            if (isLight) {
                if (isLightOnly()) {
                    switchView.setVisibility(View.GONE);
                } else {
                    if (size <= getLightPageSize()) {
                        switchView.setVisibility(View.GONE);
                    } else {
                        switchView.setVisibility(View.VISIBLE);
                    }
                }
                describeView.setVisibility(View.INVISIBLE);
            } else {
                switchView.setVisibility(View.GONE);
                describeView.setVisibility(compact ? View.INVISIBLE : View.VISIBLE);
                describeView.setText(emptyHint);
            }
            switchView.setText(expanded ? R.string.live_collapse : R.string.live_expand);
            switchView.setSelected(expanded);
            switchView.setOnClickListener(v -> {
                switchView.setSelected(!switchView.isSelected());
                switchView.setText(switchView.isSelected() ? R.string.live_collapse : R.string.live_expand);
                toggleLightExpanded();
            });
        }
    }

    private class CollectionTitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView describeView;
        private final TextView switchView;

        public CollectionTitleViewHolder(@NonNull View view) {
            super(view);
            describeView = view.findViewById(R.id.tv_describe);
            switchView = view.findViewById(R.id.tv_switch);
        }

        /**
         * Builds a parenthesised, colour-styled line whose progress reads totalCount, a slash,
         * then onCount. The switch is hidden when the list fits in one row (onCount at most
         * spanCount). A tap flips the switch locally and then toggles the collection block.
         */
        void bind(boolean expanded, int totalCount, int onCount) {
            String progress = totalCount + "/" + onCount;
            SpanUtils.with(describeView).
                    append("(").
                    setForegroundColor(ResourceUtils.getColor(R.color.white)).
                    appendSpace(DisplayUtils.dpToPxInt(6)).
                    append(ResourceUtils.getString(R.string.live_gift_collection_finish_title)).
                    setForegroundColor(ResourceUtils.getColor(R.color.color_B3FFFFFF)).
                    appendSpace(DisplayUtils.dpToPxInt(3)).
                    append(progress).
                    setForegroundColor(ResourceUtils.getColor(R.color.white)).
                    appendSpace(DisplayUtils.dpToPxInt(6)).
                    append(")").
                    setForegroundColor(ResourceUtils.getColor(R.color.white)).create();
            if (onCount <= getCollectionPageSize()) {
                switchView.setVisibility(View.GONE);
            } else {
                switchView.setVisibility(View.VISIBLE);
            }
            switchView.setText(expanded ? R.string.live_collapse : R.string.live_expand);
            switchView.setSelected(expanded);
            switchView.setOnClickListener(v -> {
                switchView.setSelected(!switchView.isSelected());
                switchView.setText(switchView.isSelected() ? R.string.live_collapse : R.string.live_expand);
                toggleCollectionExpanded();
            });
        }
    }

    private static class LightGiftViewHolder extends RecyclerView.ViewHolder {
        private final ImageView giftImage;
        private final TextView nameView;

        private final AvatarImageView avatarView;
        private ImageLoadOptions placeholderOptions;
        private final GiftGradeStarView levelStar;

        public LightGiftViewHolder(@NonNull View view) {
            super(view);
            giftImage = view.findViewById(R.id.iv_gift);
            nameView = view.findViewById(R.id.tv_name);
            avatarView = view.findViewById(R.id.iv_avatar);
            levelStar = view.findViewById(R.id.gift_level_star);
            // The star style is configured once per holder. bindLevel only updates the level
            // values.
            levelStar.getConfig()
                    .setShowModel(GiftGradeStarView.MODE_LIGHT)
                    .setStarMargin(DisplayUtils.dpToPxInt(3))
                    .setStarSize(DisplayUtils.dpToPxInt(8),
                            DisplayUtils.dpToPxCached(12.4f))
                    .apply();
        }

        private ImageLoadOptions getPlaceholderOptions() {
            if (placeholderOptions == null) {
                placeholderOptions = ImageLoadOptions.create()
                        .setCornerRadiusDp(R.drawable.rank_li_icon_regift_n).setResizeSizeDp(64, 64);
            }
            return placeholderOptions;
        }

        /**
         * Stars are hidden when the goods carry no level data. The awakened look requires awake
         * data that reports awakened.
         */
        private void bindLevel(DataGoods goods) {
            DataGoodsLevelResp level = goods.getGoodsLevelResp();
            if (level == null) {
                levelStar.setVisibility(View.GONE);
                return;
            }
            levelStar.setVisibility(View.VISIBLE);
            boolean isAwakened = goods.getGoodsAwakeResp() != null && goods.getGoodsAwakeResp().isAwakened();
            levelStar.updateLevel(level.getLevel(), isAwakened, level.getMaxLevel());
        }

        /**
         * The avatar visibility is updated before the null-goods return, so a row without goods
         * still hides or shows its avatar correctly.
         */
        void bind(DataGiftAtlas gift) {
            DataLogin user = gift.getUserResp();
            avatarView.setVisibility(user != null ? View.VISIBLE : View.GONE);
            avatarView.setData(user);
            DataGoods goods = gift.getGoodsResp();
            if (goods == null) {
                return;
            }
            String image = goods.getCurrentSceneIconUrl();
            UxinImageLoader.getInstance().displayWithOptions(giftImage, image, getPlaceholderOptions());
            String name = goods.getName();
            // Names longer than five characters keep their first five followed by "...", so a
            // seven-character name shows five characters plus the dots.
            if (!TextUtils.isEmpty(name) && name.length() > 5) {
                name = name.substring(0, 5) + "...";
            }
            nameView.setText(name);
            bindLevel(goods);
        }
    }

    private static class CollectionViewHolder extends RecyclerView.ViewHolder {
        private final ImageView giftImage;
        private final TextView nameView;
        private final TextView numberView;
        /**
         * Loaded lazily on the first numbered bind and cached per holder. It may stay null if the
         * font provider is not registered.
         */
        private Typeface typeface;
        private final int defaultPaddingLeft;
        private final int defaultPaddingTop;
        private final int defaultPaddingRight;
        private final int defaultPaddingBottom;
        private ImageLoadOptions placeholderOptions;

        public CollectionViewHolder(@NonNull View view) {
            super(view);
            giftImage = view.findViewById(R.id.iv_gift);
            nameView = view.findViewById(R.id.tv_name);
            numberView = view.findViewById(R.id.tv_gift_number);
            // The layout's original number padding is captured so each bind can restore it,
            // because the special style overwrites it with 6dp horizontal and zero vertical
            // padding.
            defaultPaddingLeft = numberView.getPaddingLeft();
            defaultPaddingTop = numberView.getPaddingTop();
            defaultPaddingRight = numberView.getPaddingRight();
            defaultPaddingBottom = numberView.getPaddingBottom();
        }

        private ImageLoadOptions getPlaceholderOptions() {
            if (placeholderOptions == null) {
                placeholderOptions = ImageLoadOptions.create()
                        .setCornerRadiusDp(R.drawable.rank_li_icon_regift_n).setResizeSizeDp(54, 54);
            }
            return placeholderOptions;
        }

        private Typeface loadTypeface(Context context) {
            IFontService provider = (IFontService) UxRouter.getInstance().findProviderByPath("/collect/font");
            if (provider != null) {
                return provider.createTypeface(context, "jiuzhouzhenshu");
            }
            return null;
        }

        /**
         * There are three looks. A finished item with a number shows the number on a normal or
         * special badge in the loaded font. A finished item without a number shows a fixed label
         * with no badge. An unfinished item shows current and total progress (nulls read as 0)
         * with the image at 40% alpha. Every view property is set on each bind so recycled holders
         * carry nothing over.
         */
        void bind(DataGiftCollectionAtlas data) {
            if (data == null) {
                return;
            }
            String name = data.getGoodName();
            if (!TextUtils.isEmpty(name) && name.length() > 5) {
                name = name.substring(0, 5) + "...";
            }
            nameView.setText(name);
            numberView.setPadding(defaultPaddingLeft, defaultPaddingTop, defaultPaddingRight, defaultPaddingBottom);
            boolean isLight = data.isLightFinish();
            float alpha;
            float spacing;
            String text = null;
            Drawable bg = null;
            Typeface typeface = null;
            int textColor;
            if (isLight) {
                if (data.isShowNumber()) {
                    alpha = 1.0f;
                    if (data.isUseSpecialStyle()) {
                        numberView.setPadding(DisplayUtils.dpToPxInt(6), 0, DisplayUtils.dpToPxInt(6), 0);

                        bg = ResourceUtils.getDrawable(R.drawable.live_bg_gift_collection_number_special);
                    } else {
                        bg = ResourceUtils.getDrawable(R.drawable.live_bg_gift_collection_number);
                    }
                    text = data.getNumber();
                    textColor = ResourceUtils.getColor(R.color.color_FFEAD4);
                    if (this.typeface == null) {
                        this.typeface = loadTypeface(numberView.getContext());
                    }
                    typeface = this.typeface;
                    spacing = 0.1f;
                } else {
                    alpha = 1.0f;
                    numberView.setBackground(null);
                    text = ResourceUtils.getString(R.string.live_gift_collection_finish_item);
                    textColor = ResourceUtils.getColor(R.color.gift_color_FFE8D0);
                    typeface = Typeface.DEFAULT;
                    spacing = 0f;

                }
            } else {
                int total = data.getTotalLightProgress() != null ? data.getTotalLightProgress() : 0;
                int current = data.getCurrentLightProgress() != null ? data.getCurrentLightProgress() : 0;
                text = String.format(ResourceUtils.getString(R.string.live_gift_collection_progress), current, total);
                textColor = ResourceUtils.getColor(R.color.color_B3FFFFFF);
                typeface = Typeface.DEFAULT;
                spacing = 0f;
                alpha = 0.4f;
            }
            giftImage.setAlpha(alpha);
            numberView.setTypeface(typeface);
            numberView.setBackground(bg);
            numberView.setText(text);
            numberView.setTextColor(textColor);
            numberView.setTextSize(11);
            numberView.setLetterSpacing(spacing);
            UxinImageLoader.getInstance().displayWithOptions(giftImage, data.getCollectibleGoodsClassicStyleImgUrl(), getPlaceholderOptions());
        }
    }

    private static class UnlightGiftViewHolder extends RecyclerView.ViewHolder {
        private final ImageView giftImage;
        private final TextView nameView;
        private final TextView sendButton;
        private ImageLoadOptions placeholderOptions;

        public UnlightGiftViewHolder(@NonNull View view) {
            super(view);
            giftImage = view.findViewById(R.id.iv_gift);
            nameView = view.findViewById(R.id.tv_name);
            sendButton = view.findViewById(R.id.tv_send_gift);
            // Unlit cells are always dimmed, so the alpha is set once here instead of on every
            // bind.
            giftImage.setAlpha(0.4f);
            nameView.setAlpha(0.4f);
        }

        private ImageLoadOptions getPlaceholderOptions() {
            if (placeholderOptions == null) {
                placeholderOptions = ImageLoadOptions.create()
                        .setCornerRadiusDp(R.drawable.rank_li_icon_regift_n).setResizeSizeDp(64, 64);
            }
            return placeholderOptions;
        }

        /**
         * Send button visibility is applied before the null-goods return, so it follows
         * showSendButton even when the gift has no goods data. The image comes from the goods pic,
         * unlike lit cells, which use the current scene icon.
         */
        void bind(DataGiftAtlas gift, boolean showSendButton) {
            sendButton.setVisibility(showSendButton ? View.VISIBLE : View.GONE);
            DataGoods data = gift.getGoodsResp();
            if (data == null) {
                return;
            }
            String image = data.getPic();
            UxinImageLoader.getInstance().displayWithOptions(giftImage, image, getPlaceholderOptions());
            String name = data.getName();
            if (!TextUtils.isEmpty(name) && name.length() > 5) {
                name = name.substring(0, 5) + "...";
            }
            nameView.setText(name);
        }
    }

    /**
     * Receives the tab id and schema of the unlit gift whose send button was tapped.
     */
    public interface AtlasClickListener {
        void onAtlasClick(int tabId, String schema);
    }
}
