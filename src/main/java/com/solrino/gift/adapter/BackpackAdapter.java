/*
 * Binds a list of backpack goods into a RecyclerView, showing each DataBackpackItem in a
 * BackpackItemHolder and appending one sentinel item with id EMPTY_GIFT_ID that renders as a
 * spacer row. The adapter keeps a single selectedPosition. Clicks on an item background move or
 * clear that selection and pass the click on to the GiftCollectListener. Selection changes are
 * sent as Boolean payloads, so only the selection visuals of the affected rows are rebound. A
 * BackpackEntry payload instead runs a claim animation: the claimed count floats up, then the
 * count text is rewritten. A full bind first resets every view state a recycled holder may carry,
 * then chooses price or count text by itemType.
 */
package com.solrino.gift.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.gift.drawcard.DrawCardVersionHelper;
import app.log.AppLogger;
import app.time.PluralUtils;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataLockDrawCard;
import com.solrino.data.gift.DataUnclaimedInfo;
import com.solrino.data.gift.awake.DataGoodsLevelResp;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.config.GiftConfig;
import com.solrino.gift.listener.GiftCollectListener;
import com.solrino.gift.page.backpack.BackpackEntry;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * After the constructor or replaceItems runs with at least one real item, the list ends with the
 * sentinel. Selection indexes and click tags are positions in that list, so the spacer always sits
 * after the last real goods entry.
 */
public class BackpackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the trailing sentinel row, which inflates gift_item_empty instead of a goods
     * cell.
     */
    public static final int TYPE_EMPTY = 2;
    private static final int TYPE_ITEM = 1;

    protected LayoutInflater inflater;
    protected Context context;
    protected GiftCollectListener listener;

    /**
     * Holds the adapter's own copy built in the constructor and replaceItems, but updateItemAt
     * stores the caller's list object here directly.
     */
    protected List<DataBackpackItem> items;
    /**
     * One Animation instance is started on whichever icon is selected. Calling clearAnimation on
     * unselected icons stops it there.
     */
    protected Animation selectAnimation;
    /**
     * Options for the small left label image: resized to 13dp high, original size enabled, WebP
     * disabled.
     */
    private ImageLoadOptions imageOptions2;
    /**
     * -1 means nothing is selected. Otherwise it is an index into items, compared with the bound
     * position in both bind paths.
     */
    protected int selectedPosition = -1;
    /**
     * Picks the spacer height in EmptyHolder: 10dp when true, 30dp when false.
     */
    private boolean compactEmpty;
    /**
     * When false, every bind stops the pet race mark, and the mark never hides the level stars.
     */
    private boolean petMarkEnabled = true;

    /**
     * Copies the given items so later changes to the caller's list do not reach the adapter, then
     * appends the sentinel only if at least one item was copied. A null or empty input leaves the
     * list empty, so getItemCount returns 0 and no spacer appears. For example, three items give a
     * count of four, with the spacer at position 3.
     */
    public BackpackAdapter(Context context, List<DataBackpackItem> items, GiftCollectListener listener, boolean compactEmpty) {
        this.context = context;
        this.items = new ArrayList<>();
        if (items != null) {
            this.items.addAll(items);
        }
        if (!this.items.isEmpty()) {
            DataBackpackItem emptyItem = new DataBackpackItem();
            emptyItem.setId(EMPTY_GIFT_ID);
            this.items.add(emptyItem);
        }
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        selectAnimation = AnimationUtils.loadAnimation(this.context, R.anim.anim_gift_list_item_scale);
        imageOptions2 = ImageLoadOptions.create().setResizeHeightDp(13).enableOriginalSize().disableWebp();
        this.compactEmpty = compactEmpty;
    }

    /**
     * Backpack time value meaning no time label; hasBackpackTime treats it the same as an empty
     * string.
     */
    public static final String NO_BACKPACK_TIME = "-1";

    /**
     * Id given to the sentinel item. getItemViewType maps it to TYPE_EMPTY, and the full bind
     * returns early for it.
     */
    public static final int EMPTY_GIFT_ID = -999;

    /**
     * Log tag taken from the runtime class, so a subclass logs under its own name.
     */
    private String tag = this.getClass().getSimpleName();


    /**
     * True only for a non-null item whose backpack time is non-empty and not "-1". It decides
     * whether the cost view shows a time label with an icon or a plain count.
     */
    private boolean hasBackpackTime(DataBackpackItem item) {
        return item != null && !TextUtils.isEmpty(item.getBackpackTime()) && !NO_BACKPACK_TIME.equals(item.getBackpackTime());
    }

    /**
     * Turns the text view into a time label: grey text with the clock icon on its left and 2dp
     * padding. Bounds are set by hand because setCompoundDrawables draws with whatever bounds the
     * drawable already has. The grey color stays until applyWhiteText runs on the next full bind.
     */
    private void bindTimeText(TextView textView, String time) {
        if (textView == null) {
            return;
        }
        textView.setText(time);
        textView.setTextColor(ContextCompat.getColor(context, R.color.gift_color_989A9B));
        Drawable timeIcon = ContextCompat.getDrawable(context, R.drawable.gift_icon_backpack_time);
        if (timeIcon != null) {
            timeIcon.setBounds(0, 0, timeIcon.getMinimumWidth(), timeIcon.getMinimumHeight());
        }
        textView.setCompoundDrawablePadding(DisplayUtils.dpToPxInt(2));
        textView.setCompoundDrawables(timeIcon, null, null, null);
    }

    private void setGiftPrice(BackpackItemHolder holder, String price) {
        try {
            String priceStr = PluralUtils.getQuantityStringLong(context, R.plurals.gold_coin, Long.parseLong(price), NumberFormatUtil.formatNumber(Long.parseLong(price)));
            holder.getCostView().setText(priceStr);
        } catch (Exception e) {
            AppLogger.common(tag,"setGiftPrice exception:" + e.getMessage());
            holder.getCostView().setText("");
        }
    }

    /**
     * 判断商品是否可以被选中
     */
    public boolean isSelectable(DataGoods dataGoods) {
        // A null goods is logged and reported as not selectable.
        if (dataGoods == null) {
            AppLogger.common(tag,"isThisGiftSelectable dataGoods is null");
            return false;
        }
        boolean isSelectable = false;
        // 如果是抽奖礼物
        if (dataGoods.isDrawCardType()) {
            // A draw-card goods is selectable only when it is a lock draw card and the listener
            // returns a lock card for its item id that is not yet unlocked. With no listener, no
            // lock card or an unlocked one, it stays unselectable, and the type switch below is
            // never reached.
            if (dataGoods.isLockDrawCard()) {
                if (listener != null) {
                    DataLockDrawCard lockDrawCard = listener.getLockDrawCardById(dataGoods.getItemId());
                    if (lockDrawCard != null && !lockDrawCard.isUnlockStatus()) {
                        isSelectable = true;
                    }
                }
            }
            return isSelectable;
        }
        // Every other goods is selectable except type ids 20 and 28.
        switch (dataGoods.getTypeId()) {
            case 20:
            case 28:
                return false;
            default:
                return true;
        }
    }

    /**
     * Only stores the flag; rows already on screen change on their next bind.
     */
    public void setPetMarkEnabled(boolean enabled) {
        petMarkEnabled = enabled;
    }

    /**
     * When this returns true, the level star row stays hidden even for a selected goods with a
     * positive level.
     */
    private boolean isPetMarkShown(DataGoods dataGoods) {
        return petMarkEnabled && dataGoods != null && dataGoods.hasPetGoodsRaceMark();
    }

    /**
     * 更新商品选中位置
     */
    public void setSelectedPosition(int position) {
        // Skips the refresh when the position is unchanged. Any change redraws every row so both
        // the old and the new selected rows update.
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the selection first, because old indexes would point into the new data, then rebuilds
     * the list with the sentinel appended the same way the constructor does. Both branches call
     * notifyDataSetChanged, so an empty replacement also removes the visible rows.
     */
    public void replaceItems(List<DataBackpackItem> items) {
        selectedPosition = -1;
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        if (!this.items.isEmpty()) {
            DataBackpackItem emptyItem = new DataBackpackItem();
            emptyItem.setId(EMPTY_GIFT_ID);
            this.items.add(emptyItem);
            notifyDataSetChanged();
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * With pet marks disabled, this stops any race mark still running on a recycled holder.
     */
    private void bindGoodsSelection(BackpackItemHolder holder, DataGoods dataGoods, boolean isSelected) {
        if (petMarkEnabled) {
            holder.bindPetGoodsRace(dataGoods, isSelected);
        } else {
            holder.stopPetRaceMark();
        }
    }

    /**
     * Unlike replaceItems, this keeps the given list object itself and appends no sentinel. The
     * payload reaches the payload-aware onBindViewHolder, which decides whether to animate or only
     * refresh selection.
     */
    public void updateItemAt(List<DataBackpackItem> items, int position, Object payload) {
        this.items = items;
        // 单项刷新
        notifyItemChanged(position, payload);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position past the end falls back to TYPE_ITEM rather than throwing.
        if (items != null && position < items.size()) {
            DataGoods dataGoods = items.get(position);
            if (dataGoods != null && dataGoods.getId() == EMPTY_GIFT_ID) {
                return TYPE_EMPTY;
            }
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hd, int position) {
        // Null entries and the sentinel are not bound; the sentinel's EmptyHolder has nothing to
        // fill.
        DataBackpackItem dataGoods = items.get(position);
        if (dataGoods == null || dataGoods.getId() == EMPTY_GIFT_ID) {
            return;
        }
        if (!(hd instanceof BackpackItemHolder)) {
            return;
        }

        BackpackItemHolder holder = (BackpackItemHolder) hd;

        // Stores the item id on receiveView. The claim animation's end callback compares against
        // it to check that this holder still shows the same item before rewriting its text.
        holder.receiveView.setTag(String.valueOf(dataGoods.getId()));
        // Resets text colors to white because bindTimeText may have turned this recycled cost view
        // grey.
        applyWhiteText(holder);
        // 设置名称
        String goodsName = dataGoods.getName();
        String iconUrl = dataGoods.getTagPic();
        DataGoods drawCardGoods = null;
        // Draw cards take their name and label picture from the version resolved by
        // DrawCardVersionHelper; that version also supplies the icon and the price below.
        if (dataGoods.isDrawCardType()) {
            drawCardGoods = DrawCardVersionHelper.INSTANCE.resolveGoodsVersion(dataGoods);
            goodsName = drawCardGoods.getName();
            iconUrl = drawCardGoods.getTagPic();
        }
        holder.getNameView().setText(goodsName);
        // 数量为0的非礼物物品置灰
        if (dataGoods.getNum() == 0 && dataGoods.getItemType() != 0 && !dataGoods.isJoinTrafficCardType()) {
            ColorMatrix cm = new ColorMatrix();
            /*
             * 设置饱和度
             * 参数：0.0 全黑白
             * 参数：1.0 原始图像
             */
            cm.setSaturation(0);
            // 设置GiftImageView的ColorMatrix
            holder.getIconView().setColorFilter(new ColorMatrixColorFilter(cm));
            // Name, cost and prop count fade to 60% together with the desaturated icon.
            holder.getNameView().setAlpha(0.6f);
            holder.getCostView().setAlpha(0.6f);
            holder.propNumView.setAlpha(0.6f);
        } else {
            // Restores full color and opacity, since a recycled holder may still carry the grey
            // filter and 0.6 alpha from a zero-count row.
            holder.getIconView().clearColorFilter();
            holder.getNameView().setAlpha(1);
            holder.getCostView().setAlpha(1);
            holder.propNumView.setAlpha(1);
        }

        if (drawCardGoods != null) {
            holder.loadGiftImage(drawCardGoods.getCurrentSceneIconUrl());
        } else {
            holder.loadGiftImage(dataGoods.getCurrentSceneIconUrl());
        }
        // The label image shows only for a non-empty url; otherwise it is hidden so a recycled
        // label does not linger.
        if (!TextUtils.isEmpty(iconUrl)) {
            holder.getLabelView().setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(holder.getLabelView(), iconUrl, imageOptions2);
        } else {
            holder.getLabelView().setVisibility(View.GONE);
        }

        // Resets views that only some item types use, so each branch below only turns on what it
        // needs. Icon alpha goes back to full because the unclaimed case dims it to 0.7.
        holder.receiveView.setVisibility(View.GONE);
        holder.propNumView.setVisibility(View.GONE);
        holder.trafficCardNumView2.setVisibility(View.GONE);
        holder.iconView.setAlpha(1f);
        holder.getCostView().setCompoundDrawablePadding(0);
        holder.getCostView().setCompoundDrawables(null, null, null, null);
        holder.getCostView().setVisibility(View.VISIBLE);
        // Traffic cards are checked first, whatever their itemType. After that: type 0 shows a
        // coin price, 1 a count with optional time and unclaimed badge, 3 a prop count with
        // optional time, 2 convertible counts, and any other type a plain count.
        if (dataGoods.isJoinTrafficCardType()) {
            holder.updatePrice(dataGoods);
            holder.compoundNumView.setVisibility(View.GONE);
        } else if (dataGoods.getItemType() == 0) {
            // Keeps only the text before the decimal point of the double. For example, 520.0
            // becomes "520.0", then "520", which is parsed and formatted into the gold_coin
            // plural. Draw cards use the resolved version's price instead.
            double dDousNum = dataGoods.getPrice();
            if (dataGoods.isDrawCardType() && drawCardGoods != null) {
                dDousNum = drawCardGoods.getPrice();
            }
            String price = String.valueOf(dDousNum);
            price = price.substring(0, price.indexOf("."));
            String priceStr = PluralUtils.getQuantityStringLong(this.context, R.plurals.gold_coin, Long.parseLong(price), NumberFormatUtil.formatNumber(Long.parseLong(price)));
            holder.getCostView().setText(priceStr);
            holder.compoundNumView.setVisibility(View.GONE);
        } else if (dataGoods.getItemType() == 1) {
            // With a time, the time fills the cost view and the count moves to propNumView, capped
            // at "9999+". Without one, the cost view shows the count capped at "99999+". So 12000
            // shows as "x9999+" in the first case and "x12000" in the second.
            if (hasBackpackTime(dataGoods)) {
                bindTimeText(holder.getCostView(), dataGoods.getBackpackTime());
                holder.propNumView.setVisibility(View.VISIBLE);
                holder.propNumView.setText(String.format("x%s", dataGoods.getNum() > 9999 ? "9999+" : dataGoods.getNum()));
            } else {
                holder.getCostView().setText(String.format("x%s", dataGoods.getNum() > 99999 ? "99999+" : dataGoods.getNum()));
                holder.propNumView.setVisibility(View.GONE);
            }
            holder.compoundNumView.setVisibility(View.GONE);
            // A positive unclaimed number dims the icon to 0.7 and shows the receive badge, with
            // counts above 99 shown as "99+". A click on such a row is reported without changing
            // the selection.
            if (dataGoods.getUnclaimedInfo() != null) {
                DataUnclaimedInfo unclaimedInfo = dataGoods.getUnclaimedInfo();
                if (unclaimedInfo.getNumber() > 0) {
                    holder.iconView.setAlpha(0.7f);
                    holder.receiveView.setVisibility(View.VISIBLE);
                    String receiveCount = String.format(context.getString(R.string.gift_get_the_gift), unclaimedInfo.getNumber() > 99 ? "99+" : String.valueOf(unclaimedInfo.getNumber()));
                    holder.receiveView.setText(receiveCount);
                }
            }
        } else if (dataGoods.getItemType() == 3) {
            // Type 3 always shows its count in propNumView. The cost view carries the time or is
            // hidden.
            holder.compoundNumView.setVisibility(View.GONE);
            holder.propNumView.setVisibility(View.VISIBLE);
            holder.propNumView.setText(String.format("x%s", dataGoods.getNum() > 9999 ? "9999+" : dataGoods.getNum()));
            if (hasBackpackTime(dataGoods)) {
                bindTimeText(holder.getCostView(), dataGoods.getBackpackTime());
                holder.getCostView().setVisibility(View.VISIBLE);
            } else {
                holder.getCostView().setVisibility(View.GONE);
            }
        } else {
            if (dataGoods.getItemType() == 2) {
                // Sub item type 19 shows only the capped count, with no conversion ratio.
                if (dataGoods.getSubItemType() == 19) {
                    holder.getCostView().setText(String.format("x%s", dataGoods.getNum() > 99999 ? "99999+" : dataGoods.getNum()));
                    holder.compoundNumView.setVisibility(View.GONE);
                } else {
                    // Integer division gives the whole conversions available. For example, num 7
                    // and convertNum 3 give "7/3" and count 2, so the badge reads "2". With num 2
                    // the count is 0, so the "2" before the slash is drawn red and no badge shows.
                    String giftNum = (dataGoods.getNum() > 99999 ? "99999+" : String.valueOf(dataGoods.getNum())) + "/" + dataGoods.getConvertNum();
                    // 数量不足兑换时，/前的数字标红
                    int count = dataGoods.getNum() / dataGoods.getConvertNum();
                    if (count <= 0) {
                        SpannableString spannableString = new SpannableString(giftNum);
                        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_common_red)), 0, giftNum.indexOf("/"),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        holder.getCostView().setText(spannableString);
                        holder.compoundNumView.setVisibility(View.GONE);
                    } else {
                        holder.getCostView().setText(giftNum);
                        // Badge width is 15dp for counts 1 to 99. For 100 or more it is 24dp with
                        // the text "99+". The params are set back so the new width takes effect.
                        ViewGroup.LayoutParams params = holder.compoundNumView.getLayoutParams();
                        holder.compoundNumView.setVisibility(View.VISIBLE);
                        if (count < 10) {
                            holder.compoundNumView.setText(count + "");
                            params.width = DensityUtils.dpToPx(context, 15);
                        } else if (count < 100) {
                            holder.compoundNumView.setText(count + "");
                            params.width = DensityUtils.dpToPx(context, 15);
                        } else {
                            params.width = DensityUtils.dpToPx(context, 24);
                            holder.compoundNumView.setText(99 + "+");
                        }
                        holder.compoundNumView.setLayoutParams(params);
                    }
                }
            } else {
                holder.getCostView().setText(String.format("x%s", dataGoods.getNum() > 99999 ? "99999+" : dataGoods.getNum()));
                holder.compoundNumView.setVisibility(View.GONE);
            }
        }
        // Handlers and the position tag are attached only when a listener exists. Without one, the
        // background has no click handling and tag R.id.data stays unset.
        if (listener != null) {
            holder.itemBgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the position written at the end of this block; without it
                    // there is nothing to compare, so the click is ignored.
                    if (v.getTag(R.id.data) == null) {
                        return;
                    }
                    // 有未领取的数量时直接回调点击
                    if (dataGoods.getUnclaimedInfo() != null) {
                        DataUnclaimedInfo unclaimedInfo = dataGoods.getUnclaimedInfo();
                        if (unclaimedInfo.getNumber() > 0) {
                            listener.onItemClick(holder.itemBgView, holder.getLayoutPosition(), true);
                            return;
                        }
                    }
                    // This is the position from the last full bind, while the listener is given
                    // getLayoutPosition.
                    int clickedPosition = (int) v.getTag(R.id.data);
                    // 如果点中的是已选中位置，取消选中状态
                    if (selectedPosition == clickedPosition) {
                        // Deselecting sends payload true so only that row's selection visuals are
                        // rebound, and the listener is told false.
                        int previousPosition = selectedPosition;
                        selectedPosition = -1;
                        notifyItemChanged(previousPosition, true);
                        listener.onItemClick(holder.itemBgView, holder.getLayoutPosition(), false);
                        return;
                    }
                    // 不能选中的礼物不做选中操作
                    if (isSelectable(dataGoods)) {
                        // For example, with row 2 selected, a click on a selectable row 5 sets
                        // selectedPosition to 5 and rebinds rows 2 and 5 with the Boolean payload.
                        // An unselectable item leaves the selection as it is, but the listener
                        // still receives true.
                        int previousPosition = selectedPosition;
                        selectedPosition = clickedPosition;
                        notifyItemChanged(previousPosition, true);
                        notifyItemChanged(selectedPosition, true);
                    }
                    listener.onItemClick(holder.itemBgView, holder.getLayoutPosition(), true);
                }
            });

            holder.itemBgView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press so no click follows it.
                    listener.onItemLongClick(holder.itemBgView, holder.getLayoutPosition());
                    return true;
                }
            });

            holder.setLabelRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the right label asks the listener to refresh collect state for
                    // this item's gift card id.
                    listener.refreshCollect(dataGoods.getGiftCardId());
                }
            });
            // Kept under R.id.data on itemBgView, separate from the item id in receiveView's tag
            // and the attach listener in itemView's plain tag.
            holder.itemBgView.setTag(R.id.data, position);
        }

        // The selected row gets the scale animation, the selected background, and level stars when
        // its level is above 0 and no pet mark shows. Other rows have all three cleared.
        final boolean isSelected = position == selectedPosition;

        holder.updateLabelRight(dataGoods, isSelected);
        bindGoodsSelection(holder, dataGoods, isSelected);
        if (isSelected) {
            holder.getIconView().startAnimation(selectAnimation);
            holder.itemBgView.setBackground(ResourceUtils.getDrawable(GiftConfig.SELECTED_GIFT_BG));

            DataGoodsLevelResp levelResp = dataGoods.getGoodsLevelResp();

            if (levelResp != null && levelResp.getLevel() > 0 && !isPetMarkShown(dataGoods)) {
                holder.levelStarView.setVisibility(View.VISIBLE);
                holder.levelStarView.updateLevel(levelResp.getLevel(), dataGoods.isGoodsAwakened(), levelResp.getMaxLevel());
            } else {
                holder.levelStarView.setVisibility(View.GONE);
            }
        } else {
            holder.getIconView().clearAnimation();
            holder.getItemBgView().setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
            holder.levelStarView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The sentinel row gets the spacer layout; every other type gets a goods cell.
        if (viewType == TYPE_EMPTY) {
            View emptyView = inflater.inflate(R.layout.gift_item_empty, parent, false);
            return new EmptyHolder(emptyView, compactEmpty);
        }
        View view = inflater.inflate(R.layout.backpack_item, parent, false);
        return new BackpackItemHolder(view);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns null when nothing is selected or the stored index no longer falls inside the list.
     */
    public DataBackpackItem getSelectedItem() {
        if (items != null && selectedPosition >= 0 && selectedPosition < items.size()) {
            return items.get(selectedPosition);
        }
        return null;
    }

    /**
     * Returns the listener passed to the constructor, which may be null; no image options are
     * built here.
     */
    public GiftCollectListener buildImageOptions() {
        return listener;
    }

    private void applyWhiteText(BackpackItemHolder holder) {
        TextView nameView = holder.getNameView();
        holder.getCostView().setTextColor(ResourceUtils.getColor(R.color.color_gift_white));
        nameView.setTextColor(ResourceUtils.getColor(R.color.color_gift_white));
    }

    /**
     * Caps the display at 9999: 42 gives "x42", 10000 gives "x9999+".
     */
    private String formatCountText(int count) {
        return String.format("x%s", count > 9999 ? "9999+" : String.valueOf(count));
    }

    /**
     * Three animations start together. The receive badge runs 0–600ms, the count label 300–1200ms,
     * and the icon alpha 1500–1700ms. finalNumber is the BackpackEntry position value handed over
     * by the payload bind.
     */
    private void playCompoundAnimation(BackpackItemHolder holder, DataBackpackItem item, int finalNumber) {
        // 领取提示先放大再缩小直到消失
        AnimatorSet set1 = new AnimatorSet();
        // Keyframes are spread evenly over 600ms: the badge grows to 1.4x, returns to 1x, then
        // shrinks to nothing. Alpha drops only in the last third.
        float[] scaleX = {1.0f, 1.4f, 1.0f, 0.0f};
        float[] scaleY = {1.0f, 1.4f, 1.0f, 0.0f};
        float[] alpha = {1.0f, 1.0f, 1.0f, 0.0f};

        ObjectAnimator sx = ObjectAnimator.ofFloat(holder.receiveView, "ScaleX", scaleX);
        ObjectAnimator sy = ObjectAnimator.ofFloat(holder.receiveView, "ScaleY", scaleY);
        ObjectAnimator al = ObjectAnimator.ofFloat(holder.receiveView, "Alpha", alpha);
        set1.playTogether(sx, sy, al);
        set1.setDuration(600);
        set1.start();
        set1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                holder.receiveView.setVisibility(View.GONE);
            }
        });

        // 领取数量放大、上移并淡出
        AnimatorSet animatorSet2 = new AnimatorSet();
        ObjectAnimator sxb = ObjectAnimator.ofFloat(holder.receiveCountView, "ScaleX", 1.0f, 2.0f, 1.0f);
        ObjectAnimator syb = ObjectAnimator.ofFloat(holder.receiveCountView, "ScaleY", 1.0f, 2.0f, 1.0f);
        // The count label fades in and out while rising from 35dp to 60dp above its place, then
        // settles at 20dp above it, doubling in size midway.
        ObjectAnimator alb = ObjectAnimator.ofFloat(holder.receiveCountView, "Alpha", 0.f, 0.9f, 1.0f,
                0.9f, 0.f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(holder.receiveCountView, "TranslationY",
                -DensityUtils.dpToPx(context, 35), -DensityUtils.dpToPx(context, 60), -DensityUtils.dpToPxFloat(context, 20));
        animatorSet2.playTogether(sxb, syb, alb, translationY);
        animatorSet2.setInterpolator(new DecelerateInterpolator());
        animatorSet2.setDuration(900);
        animatorSet2.setStartDelay(300);
        animatorSet2.start();
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                holder.receiveCountView.setVisibility(View.GONE);
                // Text is rewritten only while receiveView still holds this item's id, so a holder
                // rebound to another item keeps its own text. Both cases cap the count at "9999+",
                // while the full bind's untimed branch caps at "99999+".
                Object tag = holder.receiveView.getTag();
                if (tag instanceof String
                        && ((String) tag).equals(String.valueOf(item.getId()))) {
                    if (hasBackpackTime(item)) {
                        bindTimeText(holder.costView, item.getBackpackTime());
                        holder.propNumView.setVisibility(View.VISIBLE);
                        holder.propNumView.setText(formatCountText(item.getNum()));
                    } else {
                        holder.costView.setCompoundDrawablePadding(0);
                        holder.costView.setCompoundDrawables(null, null, null, null);
                        holder.costView.setText(formatCountText(item.getNum()));
                        holder.propNumView.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Brings the icon back from the 0.7 unclaimed dimming after the count animation ends. At
        // its end, a finalNumber of zero or less also removes the grey filter and restores text
        // alpha.
        ObjectAnimator anim = ObjectAnimator.ofFloat(holder.iconView, "Alpha", 0.7f, 1f);
        anim.setStartDelay(1500);
        anim.setDuration(200);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (finalNumber <= 0) {
                    holder.getIconView().clearColorFilter();
                    holder.getNameView().setAlpha(1f);
                    holder.costView.setAlpha(1f);
                    holder.propNumView.setAlpha(1f);
                }
            }
        });
        anim.start();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder hd, int position, @NonNull List<Object> payloads) {
        // Empty-row holders ignore all payloads and get no attach listener.
        if (!(hd instanceof BackpackItemHolder)) {
            return;
        }

        BackpackItemHolder holder = (BackpackItemHolder) hd;
        // No payloads means a full bind, followed by the attach listener set up below.
        if (payloads.isEmpty()) {
            onBindViewHolder(hd, position);
        } else {
            int num = payloads.size();
            for (int i = 0; i < num; i++) {
                Object obj = payloads.get(i);
                // A BackpackEntry is handled only when its timestamp equals the item id. A null
                // item or a mismatch returns at once, skipping the remaining payloads and the
                // attach listener.
                if (obj instanceof BackpackEntry) {
                    DataBackpackItem backpackItem = items.get(position);
                    if (backpackItem == null) {
                        return;
                    }
                    BackpackEntry backpackEntry = (BackpackEntry) obj;
                    if (backpackEntry.getTimestamp() != backpackItem.getId()) {
                        return;
                    }
                    // The count text starts transparent because the animation fades it in.
                    int count = backpackEntry.getCount();
                    holder.receiveCountView.setText(formatCountText(count));
                    holder.compoundNumView.setVisibility(View.GONE);
                    holder.receiveCountView.setVisibility(View.VISIBLE);
                    holder.receiveCountView.setAlpha(0);
                    playCompoundAnimation(holder, backpackItem, backpackEntry.getPosition());
                } else if (obj instanceof Boolean) {
                    DataGoods dataGoods = null;
                    if (items != null && position >= 0 && position < items.size()) {
                        dataGoods = items.get(position);
                    }
                    final boolean isSelected = position == selectedPosition;
                    holder.updateLabelRight(dataGoods, isSelected);
                    bindGoodsSelection(holder, dataGoods, isSelected);
                    if (isSelected) {
                        if (dataGoods == null) {
                            return;
                        }
                        holder.getIconView().startAnimation(selectAnimation);
                        holder.itemBgView.setBackground(ResourceUtils.getDrawable(GiftConfig.SELECTED_GIFT_BG));

                        DataGoodsLevelResp levelResp = dataGoods.getGoodsLevelResp();

                        if (levelResp != null && levelResp.getLevel() > 0 && !isPetMarkShown(dataGoods)) {
                            holder.levelStarView.setVisibility(View.VISIBLE);
                            holder.levelStarView.updateLevel(levelResp.getLevel(), dataGoods.isGoodsAwakened(), levelResp.getMaxLevel());
                        } else {
                            holder.levelStarView.setVisibility(View.GONE);
                        }
                    } else {
                        holder.getIconView().clearAnimation();
                        holder.getItemBgView().setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
                        holder.levelStarView.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Compares this bind's position with the current selectedPosition each time the row is
        // attached again, restarting or clearing the select animation. The previous listener is
        // kept in itemView's tag and removed first, so each bind replaces it instead of stacking
        // another.
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (position == selectedPosition) {
                    holder.getIconView().startAnimation(selectAnimation);
                } else {
                    holder.getIconView().clearAnimation();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        Object previousListener = holder.itemView.getTag();
        if (previousListener instanceof View.OnAttachStateChangeListener) {
            holder.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) previousListener);
        }
        holder.itemView.addOnAttachStateChangeListener(listener);
        holder.itemView.setTag(listener);
    }

    /**
     * Sets the empty_view height once, when the holder is created, so it stays fixed for the
     * holder's life.
     */
    static class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(@NonNull View itemView, boolean compactEmpty) {
            super(itemView);
            View empty = itemView.findViewById(R.id.empty_view);
            if (!compactEmpty) {
                ViewGroup.LayoutParams layoutParams = empty.getLayoutParams();
                layoutParams.height = DensityUtils.dpToPx(itemView.getContext(), 30);
            } else {
                ViewGroup.LayoutParams layoutParams = empty.getLayoutParams();
                layoutParams.height = DensityUtils.dpToPx(itemView.getContext(), 10);
            }
        }
    }

    /**
     * Looks up every cell view once in the constructor and reuses them across binds.
     */
    public class BackpackItemHolder extends GiftViewHolder {

        private ImageView iconView;
        private TextView nameView;
        private TextView costView;
        private TextView receiveView;
        private TextView receiveCountView;
        private ImageView labelView;
        private ImageView itemBgView;
        private View itemView;
        private TextView propNumView;
        private TextView compoundNumView;
        private GiftGradeStarView levelStarView;
        private TextView trafficCardNumView2;

        public BackpackItemHolder(View view) {
            super(view);
            itemView = view;
            nameView = view.findViewById(R.id.tv_gift_name);
            iconView = view.findViewById(R.id.iv_gift);
            compoundNumView = view.findViewById(R.id.tv_compound_num);
            costView = view.findViewById(R.id.tv_gift_cost_coins);
            labelView = view.findViewById(R.id.iv_gift_lable_left);

            itemBgView = view.findViewById(R.id.iv_gift_item_bg);
            receiveView = view.findViewById(R.id.gift_receive);
            receiveCountView = view.findViewById(R.id.claimed_anim_receive_count_tv);
            propNumView = view.findViewById(R.id.tv_prop_num);
            levelStarView = view.findViewById(R.id.gift_level_star);
            // The star view's config is applied once, only when the view is found.
            if (levelStarView != null) {
                levelStarView.getConfig().apply();
            }
            trafficCardNumView2 = view.findViewById(R.id.tv_traffic_card_num);
        }

        public ImageView getIconView() {
            return iconView;
        }

        public ImageView getLabelView() {
            return labelView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getCostView() {
            return costView;
        }

        public ImageView getItemBgView() {
            return itemBgView;
        }

        public View getItemView() {
            return itemView;
        }
    }
}
