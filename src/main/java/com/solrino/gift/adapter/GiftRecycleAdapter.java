/*
 * Feeds a gift panel list: it binds each DataGoods entry into a gift cell and adds one spacer cell
 * at the end of any non-empty list. Full binds set the name, icon, label and price text for the
 * goods category. Rebinds with a payload, queued by notifyItemChanged(position, true), only switch
 * the selection look of a cell. The click handlers move selectedPosition, notify the old and new
 * positions, and then report to GiftCollectListener. Join-type positions are stored during binding
 * so that refreshPendingItems can rebind them later.
 */
package com.solrino.gift.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;
import app.gift.drawcard.DrawCardVersionHelper;
import app.log.AppLogger;
import app.time.PluralUtils;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.data.gift.DataGoodsCollectStyle;
import com.solrino.data.gift.DataLockDrawCard;
import com.solrino.data.gift.DataUnlockGift;
import com.solrino.data.gift.awake.DataGoodsLevelResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.config.GiftConfig;
import com.solrino.gift.listener.GiftCollectListener;
import com.solrino.gift.utils.GiftNobleStyleUtil;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class GiftRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = "GiftRecycleAdapter";

    /**
     * 空view的item ID
     */
    public static final int EMPTY_GOODS_ID = -999;
    /**
     * View type for a normal gift cell; getItemViewType also returns it for null entries and for
     * positions out of range.
     */
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * View type for the trailing spacer row, chosen when an entry's id equals EMPTY_GOODS_ID.
     */
    public static final int VIEW_TYPE_EMPTY = 2;
    private LayoutInflater inflater;
    private Context context;
    private List<DataGoods> goodsList;
    /**
     * Adapter position of the selected cell, or -1 when nothing is selected; the click handlers,
     * unCheckSelected and setGoodsList change it.
     */
    private int selectedPosition = -1;
    private Animation selectAnimation;
    private GiftCollectListener listener;
    private ImageLoadOptions imageOptions;
    /**
     * When false, join-group and join-noble goods are drawn grayed at 0.6 alpha and
     * isGoodsSelectable rejects them.
     */
    private boolean enableJoin = true;
    /**
     * Positions of join-group and join-noble cells, added during full binds; being a set, a
     * position bound many times is stored once.
     */
    private HashSet<Integer> pendingRefreshPositions;
    /**
     * setGiftPrice cuts the price string at the first occurrence of this separator to drop the
     * fraction.
     */
    private String decimalSeparator = ".";
    /**
     * Decides the spacer row height: 10dp when true, 30dp when false (see GiftEmptyViewHolder).
     */
    private final boolean compactEmpty;
    /**
     * Decides whether cells show the pet race mark; when it does, the level stars are hidden on
     * the selected cell.
     */
    private boolean showPetRaceMark = true;

    /**
     * Takes effect only on the next bind, because nothing is notified here.
     */
    public void setEnableJoin(boolean enableJoin) {
        this.enableJoin = enableJoin;
    }


    /**
     * The incoming list is copied into a new ArrayList, so later changes to the caller's list
     * don't reach the adapter. The spacer entry is added only when there is at least one goods.
     * For example, 3 goods give an item count of 4 with the spacer at position 3, while null or an
     * empty list gives 0 items and no spacer.
     */
    public GiftRecycleAdapter(Context context, List<DataGoods> goodsList, GiftCollectListener listener, boolean compactEmpty) {
        this.context = context;

        this.goodsList = new ArrayList<>();
        if (goodsList != null) {
            this.goodsList.addAll(goodsList);
        }
        if (!this.goodsList.isEmpty()) {
            // 展示空视图
            DataGoods emptyDataGoods = new DataGoods();
            // 赋值一个特殊的ID
            emptyDataGoods.setId(EMPTY_GOODS_ID);
            this.goodsList.add(emptyDataGoods);
        }
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
        // A single Animation instance is loaded once and started on whichever cell is selected.
        selectAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_gift_list_item_scale);
        // These options are used for the label icons: resized to 14dp high, loaded at their
        // original size and without WebP.
        imageOptions = ImageLoadOptions.create().
                setResizeHeightDp(14).
                enableOriginalSize().disableWebp();
        this.compactEmpty = compactEmpty;
        this.pendingRefreshPositions = new HashSet<>();

    }

    /**
     * The price is cast to long, which drops any fraction, then formatted by GiftNobleStyleUtil
     * and placed into the gift_join_noble string; a null goods or any exception leaves the cost
     * text empty.
     */
    private void setGiftNobleJoinPrice(GiftViewHolder holder, DataGoods dataGoods) {
        if (dataGoods == null) {
            AppLogger.common(TAG, "setGiftNobleJoinPrice dataGoods is null");
            holder.costText.setText("");
            return;
        }

        try {
            String noblePrice = GiftNobleStyleUtil.formatPrice((long) dataGoods.getPrice());
            String showPrice = String.format(ResourceUtils.getString(R.string.gift_join_noble), noblePrice);

            holder.costText.setText(showPrice);
        } catch (Exception e) {
            AppLogger.common(TAG, "setGiftNobleJoinPrice exception:" + e.getMessage());
            holder.costText.setText("");
        }

    }

    /**
     * Price text comes from String.valueOf, and everything from the decimal separator on is
     * removed; for example, a price printed as 1500.0 becomes "1500" before it goes to
     * setGiftPriceText.
     */
    private void setGiftPrice(GiftViewHolder holder, DataGoods dataGoods) {
        if (dataGoods == null) {
            AppLogger.common(TAG, "setGiftPrice dataGoods is null");
            holder.costText.setText("");
            return;
        }

        // The price is first printed as a string, so the cut below works on the printed form.
        String strPrice = String.valueOf(dataGoods.getPrice());
        if (strPrice.contains(decimalSeparator)) {
            strPrice = strPrice.substring(0, strPrice.indexOf(decimalSeparator));
        }
        setGiftPriceText(holder, strPrice);
    }

    /**
     * The text is parsed to long twice: once as the plural quantity for gold_coin and once for the
     * formatted count. Text that is not a whole number throws, and the catch leaves the cost text
     * empty.
     */
    private void setGiftPriceText(GiftViewHolder holder, String priceText) {

        try {
            String showPrice = PluralUtils.getQuantityStringLong(context, R.plurals.gold_coin, Long.parseLong(priceText), NumberFormatUtil.formatCount(Long.parseLong(priceText)));
            holder.costText.setText(showPrice);
        } catch (Exception e) {
            AppLogger.common(TAG, "setGiftPrice exception:" + e.getMessage());
            holder.costText.setText("");
        }
    }

    /**
     * Only limit-time call goods get the countdown badge, which shows the present time and a clock
     * icon on the left; for other goods the badge is hidden.
     */
    private void setLimitTimeCountdown(GiftViewHolder holder, DataGoods dataGoods) {
        if (dataGoods == null) {
            return;
        }
        if (dataGoods.isLimitTimeCallGoods()) {
            holder.trafficCardNumText.setVisibility(View.VISIBLE);
            holder.trafficCardNumText.setText(dataGoods.getPresentTime());
            holder.trafficCardNumText.setBackgroundResource(R.drawable.base_bg_gift_level_layout);
            Drawable drawableLeft = ContextCompat.getDrawable(context, R.drawable.gift_icon_gift_panel_countdown_time);
            if (drawableLeft != null) {
                // setCompoundDrawables draws a drawable at its bounds, so the bounds must be set
                // here. Top and bottom are both offset by 1dp, which moves the icon down 1dp
                // without changing its height.
                drawableLeft.setBounds(0, DisplayUtils.dpToPxInt(1),
                        drawableLeft.getMinimumWidth(),
                        drawableLeft.getMinimumHeight() + DisplayUtils.dpToPxInt(1)); //设置边界
            }
            holder.trafficCardNumText.setCompoundDrawables(drawableLeft, null, null, null);
        } else {
            holder.trafficCardNumText.setVisibility(View.GONE);
        }

    }

    /**
     * Needs the adapter flag and the goods' own race mark together; both bind paths use it to hide
     * the level stars.
     */
    private boolean shouldShowPetRaceMark(DataGoods dataGoods) {
        return showPetRaceMark && dataGoods != null && dataGoods.hasPetGoodsRaceMark();
    }

    private void addPendingRefresh(int position) {
        // The set is made lazily in case it is null, although the constructor already creates it.
        if (pendingRefreshPositions == null) {
            pendingRefreshPositions = new HashSet<>();
        }
        pendingRefreshPositions.add(position);
    }

    /**
     * Either binds the pet race mark with the current selection state or stops it, depending on
     * showPetRaceMark.
     */
    private void bindSelectState(GiftViewHolder holder, DataGoods dataGoods, boolean isSelect) {
        if (showPetRaceMark) {
            holder.bindPetGoodsRace(dataGoods, isSelect);
        } else {
            holder.stopPetRaceMark();
        }
    }

    /**
     * Runs notifyItemChanged without a payload, so every stored join-type position gets a full
     * rebind. That repeats the login check for join-group cells and rebuilds the noble join price.
     */
    public void refreshPendingItems() {
        // The field is read into a local once, and the loop works on that reference.
        HashSet<Integer> pendingRefreshPositions = this.pendingRefreshPositions;
        if (pendingRefreshPositions == null) {
            return;
        }
        for (Integer position : pendingRefreshPositions) {
            if (position == null) {
                continue;
            }
            notifyItemChanged(position);
        }
    }


    /**
     * Deselects the current cell. Without a selection, or with a position out of range, it only
     * logs and returns.
     */
    public void unCheckSelected(RecyclerView recyclerView) {
        if (selectedPosition < 0 || selectedPosition >= goodsList.size()) {
            // 初始状态 没有选中的项 直接返回即可
            AppLogger.common(TAG, "unCheckSelected err position:" + selectedPosition);
            return;
        }
        if (null == recyclerView) {
            return;
        }
        View background = null;
        // The holder can be found only while the cell is laid out; for a cell scrolled off screen
        // this returns null, and the else branch below handles that.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
        if (holder instanceof GiftViewHolder) {
            background = ((GiftViewHolder) holder).backgroundView;
        }
        AppLogger.common(TAG, "unCheckSelected position:" + selectedPosition);
        if (background != null) {
            // Clicking the visible cell's background runs the same click handler as a user tap.
            // The position is already selected, so the handler deselects it and calls onItemClick
            // with false.
            background.performClick();
        } else {
            // Path without a visible holder: selection is cleared directly, and the payload notify
            // redraws the old cell lightly. The listener is then called with a null view, because
            // background is null in this branch.
            final int oldSelectedPosition = selectedPosition;
            selectedPosition = -1;
            notifyItemChanged(oldSelectedPosition, true);
            if (listener != null) {
                listener.onItemClick(background, oldSelectedPosition, false);
            }
        }
    }


    /**
     * Clears the selection before replacing the data, so a stale index can't point into the new
     * list. The spacer rule is the same as in the constructor, and the whole list is rebound.
     */
    public void setGoodsList(List<DataGoods> goodsList) {
        this.selectedPosition = -1;
        this.goodsList.clear();
        if (goodsList != null) {
            this.goodsList.addAll(goodsList);
        }
        if (!this.goodsList.isEmpty()) {
            // 展示空视图
            DataGoods emptyDataGoods = new DataGoods();
            // 赋值一个特殊的ID
            emptyDataGoods.setId(EMPTY_GOODS_ID);
            this.goodsList.add(emptyDataGoods);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * Null entries and out-of-range positions count as normal items; only the sentinel id gives
     * the spacer type.
     */
    @Override
    public int getItemViewType(int position) {
        if (goodsList == null || position >= goodsList.size()) {
            return VIEW_TYPE_ITEM;
        }
        DataGoods dataGoods = goodsList.get(position);
        if (dataGoods == null) {
            return VIEW_TYPE_ITEM;
        }
        if (dataGoods.getId() == EMPTY_GOODS_ID) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * Full bind. The spacer and null entries return at once, since GiftEmptyViewHolder has nothing
     * to bind.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final DataGoods goods = goodsList.get(position);
        if (goods == null || goods.getId() == EMPTY_GOODS_ID) {
            return;
        }

        if (holder instanceof GiftViewHolder) {
            final GiftViewHolder vh = (GiftViewHolder) holder;
            String goodsName = goods.getName();
            String iconResId = goods.getTagPic();
            DataGoods currentDraw = null;
            // For draw cards the resolved version replaces the base goods as the source of name,
            // tag icon, cell image and price; currentDraw stays null for all other goods.
            if (goods.isDrawCardType()) {
                currentDraw = DrawCardVersionHelper.INSTANCE.resolveGoodsVersion(goods);
                goodsName = currentDraw.getName();
                iconResId = currentDraw.getTagPic();
            }
            vh.nameText.setText(goodsName);
            // Holders are reused, so the alpha and the countdown badge are reset here before any
            // branch sets them again.
            vh.nameText.setAlpha(1.0f);
            vh.costText.setAlpha(1.0f);
            vh.trafficCardNumText.setVisibility(View.GONE);
            // Join goods count as grayed only while joining is disabled.
            boolean isJoinGroup = !enableJoin && goods.isJoinGroupType();
            boolean isJoinNoble = !enableJoin && goods.isJoinNobleType();
            String picUrl;
            // Image priority runs in this order. A selected collect gift uses its selected-style
            // icon, or the scene icon when that is empty. Next, grayed join goods use the gray
            // picture and gray tag. Otherwise the scene icon of the draw-card version or of the
            // goods is used.
            if (position == selectedPosition && goods.isCollectGiftGoods()) {
                picUrl = goods.getGiftCollectSelectStyleIconUrl();
                if (TextUtils.isEmpty(picUrl)) {
                    picUrl = goods.getCurrentSceneIconUrl();
                }
            } else if (isJoinGroup || isJoinNoble) {
                picUrl = goods.getGrayPic();
                vh.nameText.setAlpha(0.6f);
                vh.costText.setAlpha(0.6f);
                iconResId = goods.getGrayTagPic();
            } else {
                if (currentDraw != null) {
                    picUrl = currentDraw.getCurrentSceneIconUrl();
                } else {
                    picUrl = goods.getCurrentSceneIconUrl();
                }
            }

            vh.loadGiftImage(picUrl);
            // The tag on the label icon records its state: 0 means it has an image, View.GONE
            // means it is empty. The payload bind checks for 0 before showing the icon again.
            if (!TextUtils.isEmpty(iconResId)) {
                vh.getLabelLeftIconView().setVisibility(View.VISIBLE);
                UxinImageLoader.getInstance().displayWithOptions(vh.getLabelLeftIconView(),
                        iconResId, imageOptions);
                vh.getLabelLeftIconView().setTag(0);
            } else {
                vh.getLabelLeftIconView().setVisibility(View.GONE);
                vh.getLabelLeftIconView().setTag(View.GONE);
            }

            // The first matching category sets the colors and cost text. Type id 20 is checked
            // before red packet, guard seal and group gift, and each of these shows a fixed string
            // instead of a price.
            if (goods.getTypeId() == 20) {
                vh.costText.setTextColor(ResourceUtils.getColor(R.color.color_adv_gift));
                vh.nameText.setTextColor(ResourceUtils.getColor(R.color.color_adv_gift));
                vh.costText.setText(StringResUtil.getString(R.string.adv_gift));
            } else if (goods.isRedPacket()) {
                vh.costText.setTextColor(ResourceUtils.getColor(R.color.color_adv_gift));
                vh.nameText.setTextColor(ResourceUtils.getColor(R.color.color_adv_gift));
                vh.costText.setText(StringResUtil.getString(R.string.red_packet_gift));
            } else if (goods.isGuardSealGoods()) {
                vh.costText.setTextColor(ResourceUtils.getColor(R.color.color_adv_gift));
                vh.nameText.setTextColor(ResourceUtils.getColor(R.color.color_adv_gift));
                vh.costText.setText(StringResUtil.getString(R.string.gift_anchor_exclusive_peripheral_gift));
            } else if (goods.isGroupGiftGoods()) {
                vh.costText.setTextColor(ResourceUtils.getColor(R.color.color_gift_white));
                vh.nameText.setTextColor(ResourceUtils.getColor(R.color.color_gift_white));
                vh.costText.setText(StringResUtil.getString(R.string.gift_tab_title));
            } else if (goods.isJoinGroupType()) {
                vh.costText.setTextColor(ResourceUtils.getColor(R.color.color_gift_white));
                vh.nameText.setTextColor(ResourceUtils.getColor(R.color.color_gift_white));
                // A logged-in user sees the join-group goods price; otherwise the join-fans-group
                // prompt appears.
                if (ServiceHub.getInstance().getAccountService().isLogin()) {
                    setGiftPrice(vh, goods);
                } else {
                    vh.costText.setText(StringResUtil.getString(R.string.gift_join_fans_group));
                }
                // Join-group and join-noble cells are stored so that refreshPendingItems can
                // rebind them later.
                addPendingRefresh(position);
            } else if (goods.isJoinNobleType()) {
                vh.costText.setTextColor(ResourceUtils.getColor(R.color.color_gift_white));
                vh.nameText.setTextColor(ResourceUtils.getColor(R.color.color_gift_white));
                setGiftNobleJoinPrice(vh, goods);
                addPendingRefresh(position);
            } else if (goods.isJoinTrafficCardType()) {
                vh.costText.setTextColor(ResourceUtils.getColor(R.color.color_gift_white));
                vh.nameText.setTextColor(ResourceUtils.getColor(R.color.color_gift_white));
                // Traffic card goods get their price text from the holder's updatePrice.
                vh.updatePrice(goods);
            } else if (goods.isLimitTimeCallGoods()) {
                vh.costText.setTextColor(ResourceUtils.getColor(R.color.color_gift_white));
                vh.nameText.setTextColor(ResourceUtils.getColor(R.color.color_gift_white));
                setGiftPrice(vh, goods);
                setLimitTimeCountdown(vh, goods);
            } else if (goods.isDrawCardType()) {
                vh.costText.setTextColor(ResourceUtils.getColor(R.color.color_gift_white));
                vh.nameText.setTextColor(ResourceUtils.getColor(R.color.color_gift_white));
                // Draw cards are priced from the resolved version, not from the base goods.
                setGiftPrice(vh, currentDraw);
            } else {
                vh.costText.setTextColor(ResourceUtils.getColor(R.color.color_gift_white));
                vh.nameText.setTextColor(ResourceUtils.getColor(R.color.color_gift_white));
                setGiftPrice(vh, goods);
            }
            // Click handlers are set only when a listener exists. The position is stored under
            // R.id.data on the background view, and the tap handler reads it back.
            if (listener != null) {
                vh.backgroundView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A missing position tag means this view was never bound with a listener,
                        // so the tap is ignored.
                        if (v.getTag(R.id.data) == null) {
                            return;
                        }
                        int itemPosition = (int) v.getTag(R.id.data);
                        // Tapping the selected cell deselects it and calls onItemClick with false.
                        // Tapping any other cell moves the selection only when isGoodsSelectable
                        // allows it, yet onItemClick with true is called either way. For example,
                        // with cell 2 selected, tapping a selectable cell 5 sets selectedPosition
                        // to 5 and sends payload notifies to 2 and 5.
                        if (selectedPosition == itemPosition) {
                            final int oldSelectedPosition = selectedPosition;
                            selectedPosition = -1;
                            notifyItemChanged(oldSelectedPosition, true);
                            listener.onItemClick(vh.backgroundView, vh.getLayoutPosition(), false);
                        } else {
                            // The goods checked here is the one captured when this holder was last
                            // fully bound.
                            if (isGoodsSelectable(goods)) {
                                final int oldSelectedPosition = selectedPosition;
                                selectedPosition = itemPosition;
                                notifyItemChanged(oldSelectedPosition, true);
                                notifyItemChanged(selectedPosition, true);
                            }
                            listener.onItemClick(vh.backgroundView, vh.getLayoutPosition(), true);
                        }

                    }
                });
                vh.backgroundView.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        listener.onItemLongClick(vh.backgroundView, vh.getLayoutPosition());
                        return true;
                    }
                });
                // The right label reports this goods' gift card id to the listener.
                vh.setLabelRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.refreshCollect(goods.getGiftCardId());
                    }
                });
                vh.backgroundView.setTag(R.id.data, position);
            }


            // Selection look: the icon scales and the highlighted background is set. Level stars
            // appear only when the level is above 0 and no pet race mark is shown. Unselected
            // cells clear the animation, the background and the stars.
            final boolean isSelect = position == selectedPosition;
            vh.updateLabelRight(goods, isSelect);
            bindSelectState(vh, goods, isSelect);
            if (isSelect) {
                // 放大动画
                vh.iconView.startAnimation(selectAnimation);
                // 显示高亮背景
                vh.backgroundView.setBackground(ResourceUtils.getDrawable(GiftConfig.SELECTED_GIFT_BG));
                // 更新礼物星级
                DataGoodsLevelResp levelResp = goods.getGoodsLevelResp();
                if (levelResp == null || levelResp.getLevel() <= 0 || shouldShowPetRaceMark(goods)) {
                    vh.levelStar.setVisibility(View.GONE);
                } else {
                    vh.levelStar.setVisibility(View.VISIBLE);
                    vh.levelStar.updateLevel(levelResp.getLevel(), goods.isGoodsAwakened(), levelResp.getMaxLevel());
                }
            } else {
                vh.iconView.clearAnimation();
                vh.backgroundView.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
                vh.levelStar.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The spacer layout is inflated only for the sentinel entry; every other view type gets a
        // gift cell.
        if (viewType == VIEW_TYPE_EMPTY) {
            final View itemEmptyView = inflater.inflate(R.layout.gift_item_empty, parent, false);
            return new GiftEmptyViewHolder(itemEmptyView, compactEmpty);
        }
        final View itemView = inflater.inflate(R.layout.gift_item, parent, false);
        return new GiftViewHolder(itemView);
    }


    /**
     * Returns -1 when nothing is selected.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns null when nothing is selected, when the index is out of range, or when the index
     * points at the spacer.
     */
    public DataGoods getSelectedGoods() {
        if (goodsList == null || selectedPosition < 0 || selectedPosition >= goodsList.size()) {
            return null;
        }
        DataGoods goods = goodsList.get(selectedPosition);
        if (goods == null || goods.getId() == EMPTY_GOODS_ID) {
            // 空视图
            return null;
        }
        return goods;
    }

    /**
     * Decides whether a tap may move the selection. A draw card qualifies only when it is a lock
     * card and the listener reports a lock card for its item id that is still locked. Other goods
     * are rejected when they are disabled join goods, have type id 20, 28 or 107, or are group
     * gifts. For example, with enableJoin false, a join-noble goods returns false.
     */
    public boolean isGoodsSelectable(DataGoods dataGoods) {
        if (dataGoods == null) {
            AppLogger.common(TAG, "isThisGiftSelectable dataGoods is null");
            return false;
        }

        if (dataGoods.isDrawCardType()) {
            // Without a listener the lock state can't be looked up, so the draw card is treated as
            // not selectable.
            if (!dataGoods.isLockDrawCard() || listener == null) {
                return false;
            }
            DataLockDrawCard lockDrawCard = listener.getLockDrawCardById(dataGoods.getItemId());
            return lockDrawCard != null && !lockDrawCard.isUnlockStatus();
        }

        boolean isJoinGroup = !enableJoin && dataGoods.isJoinGroupType();
        boolean isJoinNoble = !enableJoin && dataGoods.isJoinNobleType();

        return !isJoinGroup && !isJoinNoble && dataGoods.getTypeId() != 20
                && dataGoods.getTypeId() != 28
                && dataGoods.getTypeId() != 107
                && !dataGoods.isGroupGiftGoods();
    }

    /**
     * Like setEnableJoin, the change shows only on cells bound after this call.
     */
    public void setShowPetRaceMark(boolean showPetRaceMark) {
        this.showPetRaceMark = showPetRaceMark;
    }

    /**
     * A non-empty payload does only the light selection update; an empty payload runs the full
     * bind. Both paths end by registering the attach listener below.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (!(holder instanceof GiftViewHolder)) {
            return;
        }
        final GiftViewHolder vh = (GiftViewHolder) holder;

        if (payloads.size() > 0) {
            DataGoods goods = goodsList.get(position);
            // The spacer and null entries have no selection look and are skipped here as well.
            if (null == goods || goods.getId() == EMPTY_GOODS_ID) {
                AppLogger.common(TAG, "dataGoods is null in position:" + position);
                return;
            }

            boolean isSelect = position == selectedPosition;
            vh.updateLabelRight(goods, isSelect);

            bindSelectState(vh, goods, isSelect);
            if (isSelect) {
                // 放大动画
                vh.iconView.startAnimation(selectAnimation);
                // 显示高亮背景
                vh.backgroundView.setBackground(ResourceUtils.getDrawable(GiftConfig.SELECTED_GIFT_BG));
                // 显示新增礼物数量的角标
                if (goods.isSenderLimitTimeGoods() && listener != null) {
                    DataUnlockGift unlockGift = listener.getUnlockGift(goods.getId());
                    if (unlockGift != null) {
                        vh.labelLeftText.setText(StringResUtil.getFormattedString(R.string.gift_send_limit_time_label, unlockGift.getCount()));
                        vh.labelLeftText.setVisibility(View.VISIBLE);
                        vh.labelLeftIcon.setVisibility(View.GONE);
                    }
                }
                // 更新礼物星级
                DataGoodsLevelResp levelResp = goods.getGoodsLevelResp();
                // Unlike the full bind, this path also hides the stars for limit-time call goods.
                if (levelResp == null || levelResp.getLevel() <= 0 || goods.isLimitTimeCallGoods() || shouldShowPetRaceMark(goods)) {
                    vh.levelStar.setVisibility(View.GONE);
                } else {
                    vh.levelStar.setVisibility(View.VISIBLE);
                    vh.levelStar.updateLevel(levelResp.getLevel(), goods.isGoodsAwakened(), levelResp.getMaxLevel());
                }
            } else {
                vh.iconView.clearAnimation();
                vh.backgroundView.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
                // 显示限时礼物角标
                if (goods.isSenderLimitTimeGoods()) {
                    // The left icon is shown again only if the full bind marked it with tag 0,
                    // meaning it has an image. The count text added on selection is hidden.
                    if (vh.labelLeftIcon.getTag() != null
                            && vh.labelLeftIcon.getTag() instanceof Integer
                            && (int) vh.labelLeftIcon.getTag() == 0 && vh.labelLeftIcon.getVisibility() != View.VISIBLE) {
                        vh.labelLeftIcon.setVisibility(View.VISIBLE);
                    }
                    if (vh.labelLeftText.getVisibility() == View.VISIBLE) {
                        vh.labelLeftText.setVisibility(View.GONE);
                    }
                }
                vh.levelStar.setVisibility(View.GONE);
                DataGoodsCollectStyle currCollectStyle = goods.getCurrentSelectStyle();
                // A fixed collect style picked while selected is undone by reloading the normal
                // scene icon. Random styles keep their image, and the chosen style is cleared in
                // both cases.
                if (currCollectStyle != null && !currCollectStyle.isRandomStyle()) {
                    // 礼物搜藏夹内选中不同的换装样式再次切换到非选中状态去，以原来的样式显示
                    vh.loadGiftImage(goods.getCurrentSceneIconUrl());
                }
                goods.setCurrentSelectStyle(null);
            }

        } else {
            onBindViewHolder(holder, position);
        }

        // The listener compares the position captured at bind time with selectedPosition when the
        // view reattaches, then restarts or clears the scale animation. A selected cell scrolled
        // back into view therefore animates again.
        View.OnAttachStateChangeListener attachStateChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (position == selectedPosition) {
                    vh.iconView.startAnimation(selectAnimation);
                } else {
                    vh.iconView.clearAnimation();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        };
        // The listener from the previous bind is kept in the item view's plain tag and removed
        // first, so each view holds one attach listener.
        Object previousListener = vh.itemView.getTag();
        if (previousListener instanceof View.OnAttachStateChangeListener) {
            vh.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) previousListener);
        }
        vh.itemView.addOnAttachStateChangeListener(attachStateChangeListener);
        vh.itemView.setTag(attachStateChangeListener);
    }

    /**
     * Finds the gift cell's child views once, when the holder is created. The private fields are
     * read directly by the adapter, and the getters expose the same views.
     */
    static class GiftViewHolder extends com.solrino.gift.adapter.GiftViewHolder {
        private TextView nameText;
        private ImageView iconView;
        private TextView costText;
        private ImageView labelLeftIcon;
        private ImageView backgroundView;
        /**
         * Holds the same view that was passed to the constructor and to super.
         */
        private View itemView;
        private TextView labelLeftText;
        private GiftGradeStarView levelStar;
        private TextView trafficCardNumText;

        public GiftViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.tv_gift_name);
            iconView = itemView.findViewById(R.id.iv_gift);
            costText = itemView.findViewById(R.id.tv_gift_cost_coins);
            labelLeftIcon = itemView.findViewById(R.id.iv_gift_lable_left);
            backgroundView = itemView.findViewById(R.id.iv_gift_item_bg);
            labelLeftText = itemView.findViewById(R.id.tv_gift_label_left_text);
            levelStar = itemView.findViewById(R.id.gift_level_star);
            // The star view is optional in the layout, so its config is applied only when it is
            // found.
            if (null != levelStar) {
                levelStar.getConfig().apply();
            }
            trafficCardNumText = itemView.findViewById(R.id.tv_traffic_card_num);
        }

        public ImageView getLabelLeftIconView() {
            return labelLeftIcon;
        }

        public TextView getNameTextView() {
            return nameText;
        }

        public TextView getCostTextView() {
            return costText;
        }

        public ImageView getBackgroundImageView() {
            return backgroundView;
        }

        public View getItemViewInstance() {
            return itemView;
        }
    }

    /**
     * 空视图的
     */
    static class GiftEmptyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Sets the spacer height from compactEmpty: 10dp when compact, 30dp otherwise, converted
         * to pixels with the view's context.
         */
        public GiftEmptyViewHolder(@NonNull View itemView, boolean compactEmpty) {
            super(itemView);
            View emptyView = itemView.findViewById(R.id.empty_view);
            if (!compactEmpty) {
                emptyView.getLayoutParams().height = DensityUtils.dip2px(itemView.getContext(), 30);
            } else {
                emptyView.getLayoutParams().height = DensityUtils.dip2px(itemView.getContext(), 10);
            }
        }
    }
}
