/*
 * Binds backpack entries to a grid of gift cells in a RecyclerView and tracks which cell is
 * selected. When the item list is not empty, one sentinel entry with id -999 is appended at the
 * end and shown as a spacer cell instead of a gift cell. A full bind resets each per-cell view it
 * may change and then fills the price, count, time or compound text according to the item type.
 * Partial binds driven by payloads either play a claim animation for one item or only redraw the
 * selection look. Clicks go to the GiftListener, which the adapter also asks about lock state, and
 * selection moves through selectedPosition plus targeted notifyItemChanged calls with a Boolean
 * payload.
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

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.DataLockDrawCard;
import com.solrino.data.gift.DataUnclaimedInfo;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.gift.config.GiftConfig;
import com.solrino.gift.listener.GiftListener;
import com.solrino.gift.page.backpack.BackpackRefreshPayload;
import com.solrino.giftmodule.R;
import com.solrino.sharedbox.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import com.solrino.base.log.Logger;
import p9.DrawCardUtils;
import app.time.PluralUtils;

public class BackpackRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Resolved at runtime, so a subclass logs under its own simple name.
     */
    private String logTag = getClass().getSimpleName();

    /**
     * View type for the trailing spacer cell; getItemViewType returns it only for an item whose id
     * is emptyItemId.
     */
    public static final int viewTypeEmpty = 2;
    /**
     * Backpack time value that means no time limit; isTimedGift and the item type 3 branch treat
     * it the same as an empty time.
     */
    public static final String noTimeMarker = "-1";
    private static final int viewTypeGift = 1;
    protected List<DataBackpackItem> items;
    /**
     * Adapter position of the selected cell, or -1 for none; binds compare it with the bound
     * position to decide the selected look.
     */
    protected int selectedPosition = -1;
    protected Context context;
    protected LayoutInflater inflater;
    protected GiftListener listener;
    /**
     * One Animation instance shared by all cells; it is started on the selected icon and cleared
     * on the others.
     */
    protected Animation selectAnimation;
    /**
     * Id given to the sentinel item appended after the real items; any item with this id is bound
     * as the spacer, never as a gift.
     */
    public static final int emptyItemId = -999;
    /**
     * Sets the spacer height passed to each EmptyViewHolder: 10dp when true, 30dp when false.
     */
    private boolean emptyCompact;
    /**
     * Options for the left tag image: a 13 ms fade and center crop.
     */
    private ImageOptions imageOptions;

    /**
     * Copies data into a fresh list, so later changes to the caller's list are not seen until
     * replaceItems or updateItems is called.
     */
    public BackpackRecycleAdapter(Context context, List<DataBackpackItem> data,
                                  GiftListener listener, boolean emptyCompact) {
        this.context = context;
        this.items = new ArrayList<>();
        if (data != null) {
            this.items.addAll(data);
        }
        // The sentinel is added only when there is at least one real item, so a null or empty list
        // shows no spacer at all; a single real item gives an item count of 2.
        if (!items.isEmpty()) {
            DataBackpackItem dataGoods = new DataBackpackItem();
            dataGoods.setId(emptyItemId);
            this.items.add(dataGoods);
        }
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // Loaded once here and reused for every selected cell instead of being loaded on each
        // bind.
        selectAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_gift_list_item_scale);
        imageOptions = ImageOptions.builder()
                .setFadeDuration(13)
                .centerCrop()
                .build();

        this.emptyCompact = emptyCompact;

    }

    /**
     * Parses price as a whole number and puts it into the plural coin string. A null, empty or
     * decimal value such as "12.5" makes parseLong throw; the exception is logged and the cost
     * text is left empty.
     */
    private void setGiftPrice(GiftViewHolder holder, String price) {
        try {
            String priceText = PluralUtils.getQuantityStringLong(context, R.plurals.gold_coin,
                    Long.parseLong(price), NumberFormatUtils.formatNumber(Long.parseLong(price)));
            holder.getCostCoinsView().setText(priceText);
        } catch (Exception e) {
            Logger.log(logTag, "setGiftPrice exception:" + e.getMessage());
            holder.getCostCoinsView().setText("");
        }
    }

    /**
     * Holder for the spacer sentinel. It has no bind logic and only sets the height of its
     * empty_view once, when it is created.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView, boolean compact) {
            super(itemView);
            View emptyView = itemView.findViewById(R.id.empty_view);
            if (!compact) {
                emptyView.getLayoutParams().height = DensityUtils.dpToPx(itemView.getContext(), 30);
            } else {
                emptyView.getLayoutParams().height = DensityUtils.dpToPx(itemView.getContext(), 10);
            }
        }
    }

    /**
     * Plays the claim effect on a cell that the payload bind has prepared. The receive badge pops
     * and fades within 600 ms. The claimed count view rises and fades from 300 ms to 1200 ms. The
     * icon goes from 0.7 back to full alpha between 1500 ms and 1700 ms. remaining is read only at
     * the very end, to decide whether the dimmed styling is cleared.
     */
    private void playGiftAnimation(GiftViewHolder viewHolder, DataBackpackItem item, int remaining) {
        // Scale goes from 1 to 1.4 and back to 1 before collapsing to 0, while alpha stays at 1
        // until the last quarter, so the badge pops and then vanishes.
        ObjectAnimator oaScaleX1 = ObjectAnimator.ofFloat(GiftViewHolder.getReceiveView(viewHolder),
                "ScaleX", 1.0f, 1.4f, 1.0f, 0f);
        ObjectAnimator oaScaleY1 = ObjectAnimator.ofFloat(GiftViewHolder.getReceiveView(viewHolder),
                "ScaleY", 1.0f, 1.4f, 1.0f, 0f);
        ObjectAnimator oaAlpha = ObjectAnimator.ofFloat(GiftViewHolder.getReceiveView(viewHolder),
                "Alpha", 1.0f, 1.0f, 1.0f, 0f);
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(oaScaleX1, oaScaleY1, oaAlpha);
        animatorSet1.setDuration(600);
        animatorSet1.start();
        // At the end of the set the badge has scale and alpha 0; setting it GONE also removes it
        // from layout.
        animatorSet1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                GiftViewHolder.getReceiveView(viewHolder).setVisibility(View.GONE);
            }
        });

        ObjectAnimator oaScaleX2 = ObjectAnimator.ofFloat(GiftViewHolder.getClaimedAnimView(viewHolder),
                "ScaleX", 1.0f, 2f, 1.0f);
        ObjectAnimator oaScaleY2 = ObjectAnimator.ofFloat(GiftViewHolder.getClaimedAnimView(viewHolder),
                "ScaleY", 1.0f, 2f, 1.0f);
        ObjectAnimator oaAlpha2 = ObjectAnimator.ofFloat(GiftViewHolder.getClaimedAnimView(viewHolder),
                "Alpha", 0f, 0.9f, 1.0f, 0.9f, 0f);

        // All offsets are negative, so the count floats upward: it starts 35dp above its rest
        // spot, rises to 60dp and settles 20dp above it.
        final int animRange = DensityUtils.dpToPx(context, 35);
        int animRangeOut = DensityUtils.dpToPx(context, 60);
        final float moveY = DensityUtils.dpToPxFloat(20);
        ObjectAnimator oaTranslationY2 = ObjectAnimator.ofFloat(GiftViewHolder.getClaimedAnimView(viewHolder),
                "TranslationY", -animRange, -animRangeOut, -moveY);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(oaScaleX2, oaScaleY2, oaAlpha2, oaTranslationY2);
        animatorSet2.setInterpolator(new DecelerateInterpolator());
        animatorSet2.setDuration(900);
        // The 300 ms delay lets the badge reach its peak first; the rise ends at 1200 ms.
        animatorSet2.setStartDelay(300);
        animatorSet2.start();
        animatorSet2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                GiftViewHolder.getClaimedAnimView(viewHolder).setVisibility(View.GONE);

                // The receive view tag holds the id string set during the full bind. If the holder
                // was rebound to another item while animating, the ids differ and the cost line is
                // left alone.
                Object id = GiftViewHolder.getReceiveView(viewHolder).getTag();
                if (id instanceof String && ((String) id).equals(String.valueOf(item.getId()))) {
                    // Follows the layout rules of the item type 1 branch in onBindViewHolder,
                    // except that both counts here cap at 9999+ through formatCount.
                    if (isTimedGift(item)) {
                        bindTimeLabel(GiftViewHolder.getCostCoinsViewOf(viewHolder), item.getBackpackTime());

                        GiftViewHolder.getPropNumView(viewHolder).setVisibility(View.VISIBLE);
                        GiftViewHolder.getPropNumView(viewHolder).setText(formatCount(
                                item.getNum()));
                    } else {
                        // Removes any time icon that an earlier timed layout left on this view
                        // before the plain count is shown.
                        GiftViewHolder.getCostCoinsViewOf(viewHolder).setCompoundDrawablePadding(0);
                        GiftViewHolder.getCostCoinsViewOf(viewHolder).setCompoundDrawables(null, null, null, null);
                        GiftViewHolder.getCostCoinsViewOf(viewHolder).setText(formatCount(item.getNum()));

                        GiftViewHolder.getPropNumView(viewHolder).setVisibility(View.GONE);
                    }
                }
            }
        });

        ObjectAnimator oaIconAlpha = ObjectAnimator.ofFloat(GiftViewHolder.getGiftIconOf(viewHolder),
                "Alpha", 0.7f, 1.0f);
        // Starts after the count animation ends at 1200 ms, so the icon brightens only once the
        // floating count is gone.
        oaIconAlpha.setStartDelay(1500);
        oaIconAlpha.setDuration(200);
        oaIconAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the normal look (no color filter, full alpha on name, cost and prop
                // number) only when remaining is zero or less; otherwise the cell keeps the
                // styling its last bind gave it.
                if (remaining <= 0) {
                    viewHolder.getGiftIcon2().clearColorFilter();
                    viewHolder.getNameView().setAlpha(1.0f);
                    GiftViewHolder.getCostCoinsViewOf(viewHolder).setAlpha(1.0f);
                    GiftViewHolder.getPropNumView(viewHolder).setAlpha(1.0f);
                }
            }
        });
        oaIconAlpha.start();
    }

    /**
     * True only for a free gift whose backpack time is neither empty nor the no-time marker; a
     * null item is not timed.
     */
    private boolean isTimedGift(DataBackpackItem item) {
        if (null == item) {
            return false;
        }
        return item.isFreeGift()
                && !TextUtils.isEmpty(item.getBackpackTime())
                && !noTimeMarker.equals(item.getBackpackTime());
    }

    /**
     * Turns the cost line into a time label: grey text with the time icon on the left and 2dp of
     * padding.
     */
    private void bindTimeLabel(TextView costCoinsView, String backpackTime) {
        if (costCoinsView == null) {
            return;
        }

        costCoinsView.setText(backpackTime);
        costCoinsView.setTextColor(ContextCompat.getColor(context, R.color.gift_color_989A9B));
        Drawable timeIcon = ContextCompat.getDrawable(context, R.drawable.gift_icon_backpack_time);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
        // here or the icon would have zero size.
        if (timeIcon != null) {
            timeIcon.setBounds(0, 0, timeIcon.getMinimumWidth(), timeIcon.getMinimumHeight());
        }
        costCoinsView.setCompoundDrawablePadding(DensityUtils.dpToPx(2));
        costCoinsView.setCompoundDrawables(timeIcon, null, null, null);
    }

    /**
     * A repeat of the current position is ignored. Any change refreshes every cell, unlike click
     * handling, which notifies only the old and new positions.
     */
    public void setSelectedPosition(int pos) {
        if (this.selectedPosition != pos) {
            this.selectedPosition = pos;
            this.notifyDataSetChanged();
        }
    }

    /**
     * Clears the selection, because old positions no longer match the new list, then rebuilds the
     * list with the sentinel the same way the constructor does.
     */
    public void replaceItems(List<DataBackpackItem> newItems) {
        selectedPosition = -1;
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        if (!items.isEmpty()) {
            DataBackpackItem dataGoods = new DataBackpackItem();
            dataGoods.setId(emptyItemId);
            items.add(dataGoods);
        }
        notifyDataSetChanged();
    }

    /**
     * Takes the given list object as the adapter's list, without copying it and without appending
     * a sentinel, so a spacer exists only if the caller's list already holds one. It then
     * refreshes one position with the payload. The payload bind acts only on a
     * BackpackRefreshPayload or a Boolean.
     */
    public void updateItems(List<DataBackpackItem> items, int pos, Object object) {
        this.items = items;
        notifyItemChanged(pos, object);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty; it can only come from updateItems(null).
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list and positions past the end fall back to the gift type.
        if (items == null) return viewTypeGift;

        if (position < items.size()) {
            DataGoods dataGoods = items.get(position);
            if (dataGoods != null && dataGoods.getId() == emptyItemId) {
                return viewTypeEmpty;
            }
        }
        return viewTypeGift;
    }

    /**
     * Full bind for one gift cell. Holders are recycled, so it first resets the views it may
     * change (visibility, alpha, filters, compound drawables, selection look) and then fills the
     * cost line according to the item type. The sentinel and non-gift holders return at once.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                 final int position) {
        final DataBackpackItem item = items.get(position);
        if (null == item || item.getId() == emptyItemId) {
            return;
        }
        if (!(viewHolder instanceof GiftViewHolder)) {
            return;
        }

        final GiftViewHolder holder = (GiftViewHolder) viewHolder;
        // Tags the receive view with the item id, so playGiftAnimation can tell whether the holder
        // still shows this item when its animation ends.
        GiftViewHolder.getReceiveView(holder).setTag(String.valueOf(item.getId()));

        setTextWhite(holder);

        String name = item.getName();
        String tagUrl = item.getTagPic();
        DataGoods dataGoods = null;
        // Draw card items take their name, tag image, icon and, for type 0, price from their
        // converted goods instead of from the backpack item.
        if (item.isDrawCardType()) {
            dataGoods = DrawCardUtils.DrawCardConverter.toGoods(item);
            name = dataGoods.getName();
            tagUrl = dataGoods.getTagPic();
        }
        holder.getNameView().setText(name);
        // Grays the icon and dims the text to 0.6 for zero-count items, except price items of type
        // 0 and traffic card items; the else branch undoes this for recycled holders.
        if (item.getNum() == 0
                && item.getItemType() != 0
                && !item.isJoinTrafficCardType()) {

            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            holder.getGiftIcon2().setColorFilter(new ColorMatrixColorFilter(cm));

            holder.getNameView().setAlpha(0.6f);
            holder.getCostCoinsView().setAlpha(0.6f);
            GiftViewHolder.getPropNumView(holder).setAlpha(0.6f);

        } else {
            holder.getGiftIcon2().clearColorFilter();

            holder.getNameView().setAlpha(1.0f);
            holder.getCostCoinsView().setAlpha(1.0f);
            GiftViewHolder.getPropNumView(holder).setAlpha(1.0f);
        }
        if (dataGoods != null) {
            holder.loadGiftIcon(dataGoods.getCurrentSceneIconUrl());
        } else {
            holder.loadGiftIcon(item.getCurrentSceneIconUrl());
        }

        if (!TextUtils.isEmpty(tagUrl)) {
            holder.getLabelLeft().setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(holder.getLabelLeft(), tagUrl, imageOptions);
        } else {
            holder.getLabelLeft().setVisibility(View.GONE);
        }

        // Reset before the type branches, so each branch shows only the views it needs.
        GiftViewHolder.getReceiveView(holder).setVisibility(View.GONE);
        GiftViewHolder.getPropNumView(holder).setVisibility(View.GONE);
        GiftViewHolder.getTrafficCardNumView(holder).setVisibility(View.GONE);

        GiftViewHolder.getGiftIconOf(holder).setAlpha(1.0f);

        holder.getCostCoinsView().setCompoundDrawablePadding(0);
        holder.getCostCoinsView().setCompoundDrawables(null, null, null, null);
        holder.getCostCoinsView().setVisibility(View.VISIBLE);

        // The branches run in this order: traffic card, then item type 0, 1, 3 and 2, then any
        // other type. A traffic card item takes this first branch whatever its type.
        if (item.isJoinTrafficCardType()) {
            holder.bindTrafficCardPrice(item);

            GiftViewHolder.getCompoundNumView(holder).setVisibility(View.GONE);
        } else if (item.getItemType() == 0) {
            double price = item.getPrice();
            if (item.isDrawCardType() && dataGoods != null) {
                price = dataGoods.getPrice();
            }
            String priceStr = String.valueOf(price);
            // String.valueOf on a double keeps a decimal part, so cutting at the dot keeps the
            // whole number: 520.0 becomes "520", which is parsed back for the plural form.
            priceStr = priceStr.substring(0, priceStr.indexOf("."));
            String valueStr = PluralUtils.getQuantityStringLong(context, R.plurals.gold_coin,
                    Long.parseLong(priceStr), NumberFormatUtils.formatNumber(Long.parseLong(priceStr)));
            holder.getCostCoinsView().setText(valueStr);

            GiftViewHolder.getCompoundNumView(holder).setVisibility(View.GONE);
        } else if (item.getItemType() == 1) {
            // Timed free gifts move the count into the prop number view, capped at 9999+, so that
            // the cost line can show the time. Other gifts show the count on the cost line, capped
            // at 99999+; for example, 120000 shows "x99999+".
            if (isTimedGift(item)) {
                bindTimeLabel(holder.getCostCoinsView(), item.getBackpackTime());

                GiftViewHolder.getPropNumView(holder).setVisibility(View.VISIBLE);
                GiftViewHolder.getPropNumView(holder).setText(
                        String.format("x%s", (item.getNum() > 9999 ? "9999+" : item.getNum())));
            } else {
                holder.getCostCoinsView().setText(
                        String.format("x%s", (item.getNum() > 99999 ? "99999+" : item.getNum())));
                GiftViewHolder.getPropNumView(holder).setVisibility(View.GONE);
            }

            GiftViewHolder.getCompoundNumView(holder).setVisibility(View.GONE);

            // When there are unclaimed units, the icon is dimmed to 0.7 and the badge shows the
            // number, capped at "99+". The icon alpha animation in playGiftAnimation brings the
            // icon back to 1.
            if (null != item.getUnclaimedInfo()) {
                DataUnclaimedInfo unclaimedInfo = item.getUnclaimedInfo();
                if (unclaimedInfo.getNumber() > 0) {
                    GiftViewHolder.getGiftIconOf(holder).setAlpha(0.7f);

                    GiftViewHolder.getReceiveView(holder).setVisibility(View.VISIBLE);
                    String num = String.format(context.getString(R.string.gift_get_the_gift),
                            (unclaimedInfo.getNumber() > 99 ? "99+" : String.valueOf(unclaimedInfo.getNumber())));
                    GiftViewHolder.getReceiveView(holder).setText(num);
                }
            }
        } else if (item.getItemType() == 3) {
            GiftViewHolder.getCompoundNumView(holder).setVisibility(View.GONE);
            GiftViewHolder.getPropNumView(holder).setVisibility(View.VISIBLE);
            GiftViewHolder.getPropNumView(holder).setText(
                    String.format("x%s", (item.getNum() > 9999 ? "9999+" : item.getNum())));

            // The count always shows in the prop number view. The cost line shows only when a real
            // time is given and is hidden otherwise.
            String backpackTime = item.getBackpackTime();
            if (!TextUtils.isEmpty(backpackTime) && !noTimeMarker.equals(backpackTime)) {
                bindTimeLabel(holder.getCostCoinsView(), backpackTime);
                holder.getCostCoinsView().setVisibility(View.VISIBLE);
            } else {
                holder.getCostCoinsView().setVisibility(View.GONE);
            }
        } else if (item.getItemType() == 2) {

            // Sub type 19 shows a plain count. Other type 2 items show the owned/needed text and a
            // badge with how many conversions fit.
            if (item.getSubItemType() == 19) {
                holder.getCostCoinsView().setText(
                        String.format("x%s", (item.getNum() > 99999 ? "99999+" : item.getNum())));
                GiftViewHolder.getCompoundNumView(holder).setVisibility(View.GONE);
            } else {
                String text = (item.getNum() > 99999 ? "99999+" : item.getNum()) + "/" + item.getConvertNum();
                // Integer division: num 25 with convertNum 10 gives the text "25/10" and a count
                // of 2. num 5 gives a count of 0, so the owned part "5" turns red and no badge
                // shows.
                int count = item.getNum() / item.getConvertNum();
                if (count <= 0) {
                    SpannableString ss = new SpannableString(text);
                    ss.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_common_red)), 0, text.indexOf("/"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.getCostCoinsView().setText(ss);
                    GiftViewHolder.getCompoundNumView(holder).setVisibility(View.GONE);
                } else {
                    holder.getCostCoinsView().setText(text);
                    GiftViewHolder.getCompoundNumView(holder).setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = GiftViewHolder.getCompoundNumView(holder).getLayoutParams();
                    // Counts from 1 to 99 show the number in a 15dp badge; 100 or more show "99+"
                    // in a wider 24dp badge. The width is set every time because the holder may
                    // still carry a width from an earlier item.
                    if (count < 10) {
                        GiftViewHolder.getCompoundNumView(holder).setText(count + "");
                        params.width = DensityUtils.dpToPx(context, 15);
                    } else if (count < 100) {
                        GiftViewHolder.getCompoundNumView(holder).setText(count + "");
                        params.width = DensityUtils.dpToPx(context, 15);
                    } else {
                        params.width = DensityUtils.dpToPx(context, 24);
                        GiftViewHolder.getCompoundNumView(holder).setText("99+");
                    }
                    GiftViewHolder.getCompoundNumView(holder).setLayoutParams(params);
                }
            }

        } else {
            holder.getCostCoinsView().setText(
                    String.format("x%s", (item.getNum() > 99999 ? "99999+" : item.getNum())));
            GiftViewHolder.getCompoundNumView(holder).setVisibility(View.GONE);
        }

        // Listeners are attached again on every full bind. They capture this bind's item, while
        // the click reads its position from the R.id.data tag set at the end of this block.
        if (null != listener) {
            GiftViewHolder.getItemBackgroundOf(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No tag means the background was never bound with a position, so the click is
                    // dropped.
                    Object tag = v.getTag(R.id.data);
                    if (null == tag) {
                        return;
                    }

                    // 未领取项点击处理
                    DataUnclaimedInfo unclaimedInfo = item.getUnclaimedInfo();
                    // Items with unclaimed units report a selecting click without changing
                    // selectedPosition.
                    if (!(null == unclaimedInfo || unclaimedInfo.getNumber() <= 0)) {
                        listener.onGiftItemClick(GiftViewHolder.getItemBackgroundOf(holder), holder.getLayoutPosition(), true);
                        return;
                    }

                    // 常规礼物点击处理
                    int newPos = (int) tag;
                    // Clicking the selected cell deselects it. Only that cell is redrawn, through
                    // the Boolean payload, and the listener is told the cell is no longer
                    // selected.
                    if (selectedPosition == newPos) { // 取消已选
                        int oldPos = selectedPosition;
                        selectedPosition = -1;
                        notifyItemChanged(oldPos, true);
                        listener.onGiftItemClick(GiftViewHolder.getItemBackgroundOf(holder), holder.getLayoutPosition(), false);
                    } else {
                        // The selection moves only for selectable items, and the old and new cells
                        // are redrawn. The listener still gets a selecting click when the item is
                        // not selectable.
                        if (isGiftSelectable(item)) {
                            int oldPos = selectedPosition;
                            selectedPosition = newPos;
                            notifyItemChanged(oldPos, true);
                            notifyItemChanged(selectedPosition, true);
                        }
                        listener.onGiftItemClick(GiftViewHolder.getItemBackgroundOf(holder), holder.getLayoutPosition(), true);
                    }
                }
            });
            GiftViewHolder.getItemBackgroundOf(holder).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onGiftItemLongClick(GiftViewHolder.getItemBackgroundOf(holder), holder.getLayoutPosition());
                    return true;
                }
            });
            holder.setRightIconClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGiftCardClick(item.getGiftCardId());
                }
            });
            // Position at bind time; the click handler reads it back as the new selection.
            GiftViewHolder.getItemBackgroundOf(holder).setTag(R.id.data, position);
        }

        // The selection look depends on the position. The Boolean payload path below repeats the
        // same steps without a full rebind.
        final boolean rightLabelVisible = position == selectedPosition;

        holder.bindRightLabel(item, rightLabelVisible);

        if (rightLabelVisible) {
            holder.getGiftIcon2().startAnimation(selectAnimation);
            GiftViewHolder.getItemBackgroundOf(holder).setBackground(ResourceUtils.getDrawable(GiftConfig.SELECTED_GIFT_BG));

            com.solrino.data.gift.awake.DataGoodsLevelResp levelResp = item.getGoodsLevelResp();
            if (levelResp != null && levelResp.getLevel() > 0) {
                GiftViewHolder.getLevelStar(holder).setVisibility(View.VISIBLE);
                GiftViewHolder.getLevelStar(holder).setLevelInfo(
                        levelResp.getLevel(),
                        item.isGoodsAwakened(),
                        levelResp.getMaxLevel());
            } else {
                GiftViewHolder.getLevelStar(holder).setVisibility(View.GONE);
            }
        } else {
            holder.getGiftIcon2().clearAnimation();
            holder.getItemBackground().setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
            GiftViewHolder.getLevelStar(holder).setVisibility(View.GONE);
        }
    }

    /**
     * Resets the name and cost colours to white, because bindTimeLabel turns the cost text grey
     * and holders are reused.
     */
    private void setTextWhite(GiftViewHolder holder) {
        holder.getNameView().setTextColor(ResourceUtils.getColor(R.color.color_gift_white));
        holder.getCostCoinsView().setTextColor(ResourceUtils.getColor(R.color.color_gift_white));
    }

    /**
     * A draw card is selectable only when it is locked and the listener reports a lock record that
     * is still locked; without a listener or a record it is not selectable. Other goods are
     * selectable unless their type id is 20 or 28.
     */
    public boolean isGiftSelectable(DataGoods dataGoods) {
        if (null == dataGoods) {
            Logger.log(logTag, "isThisGiftSelectable dataGoods is null");
            return false;
        }
        if (dataGoods.isDrawCardType()) {
            if (dataGoods.isLockDrawCard() && null != listener) {
                DataLockDrawCard lockDrawCard = listener.getLockDrawCard(dataGoods.getItemId());
                if (lockDrawCard != null && !lockDrawCard.isUnlockStatus()) {
                    return true;
                }
            }
            return false;
        }

        return dataGoods.getTypeId() != 20
                && dataGoods.getTypeId() != 28;
    }

    /**
     * Inflates the spacer layout for the sentinel view type and the backpack cell layout for every
     * other view type.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == viewTypeEmpty) {
            View v = inflater.inflate(R.layout.gift_item_empty, parent, false);
            viewHolder = new EmptyViewHolder(v, emptyCompact);
        } else {
            View v = inflater.inflate(R.layout.backpack_item, parent, false);
            viewHolder = new GiftViewHolder(v);
        }
        return viewHolder;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns null when nothing is selected or when the stored position lies outside the list.
     */
    public DataBackpackItem getSelectedItem() {
        return (items != null && selectedPosition >= 0 && selectedPosition < items.size()) ? items.get(selectedPosition) : null;
    }

    public GiftListener getListener() {
        return listener;
    }

    /**
     * RecyclerView binds cells through this overload. With no payloads it runs a full bind;
     * otherwise it applies each payload in order. Afterwards it replaces the attach listener.
     * Spacer holders return before any of this.
     */
    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder viewHolder,
            final int position,
            @NonNull List<Object> payloads) {
        if (!(viewHolder instanceof GiftViewHolder)) {
            return;
        }

        final GiftViewHolder holder = (GiftViewHolder) viewHolder;
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            for (int i = 0, size = payloads.size(); i < size; i++) {
                Object payload = payloads.get(i);
                // A refresh payload applies only if its id matches the item now at this position.
                // A mismatch or a null item ends the whole bind, including any later payloads and
                // the attach listener step.
                if (payload instanceof BackpackRefreshPayload) {
                    final DataBackpackItem item = items.get(position);
                    if (item == null) {
                        return;
                    }

                    BackpackRefreshPayload dataBackpackRefresh = (BackpackRefreshPayload) payload;
                    if (dataBackpackRefresh.getId() != item.getId()) {
                        return;
                    }

                    final int count = dataBackpackRefresh.getCount();
                    // The claimed view starts visible but at alpha 0, and playGiftAnimation fades
                    // it in.
                    GiftViewHolder.getClaimedAnimView(holder).setText(formatCount(count));
                    GiftViewHolder.getCompoundNumView(holder).setVisibility(View.GONE);
                    GiftViewHolder.getClaimedAnimView(holder).setVisibility(View.VISIBLE);
                    GiftViewHolder.getClaimedAnimView(holder).setAlpha(0.0f);

                    playGiftAnimation(holder, item, dataBackpackRefresh.getRemaining());
                } else if (payload instanceof Boolean) {
                    DataBackpackItem giftItem = (items != null && position >= 0 && position < items.size())
                            ? items.get(position)
                            : null;

                    boolean rightLabelVisible = position == selectedPosition;
                    holder.bindRightLabel(giftItem, rightLabelVisible);
                    if (rightLabelVisible) {
                        // A null item returns after bindRightLabel, which skips the attach
                        // listener step.
                        if (null == giftItem) {
                            return;
                        }
                        holder.getGiftIcon2().startAnimation(selectAnimation);
                        GiftViewHolder.getItemBackgroundOf(holder).setBackground(ResourceUtils.getDrawable(GiftConfig.SELECTED_GIFT_BG));

                        com.solrino.data.gift.awake.DataGoodsLevelResp levelResp = giftItem.getGoodsLevelResp();
                        if (levelResp != null && levelResp.getLevel() > 0) {
                            GiftViewHolder.getLevelStar(holder).setVisibility(View.VISIBLE);
                            GiftViewHolder.getLevelStar(holder).setLevelInfo(
                                    levelResp.getLevel(),
                                    giftItem.isGoodsAwakened(),
                                    levelResp.getMaxLevel());
                        } else {
                            GiftViewHolder.getLevelStar(holder).setVisibility(View.GONE);
                        }
                    } else {
                        holder.getGiftIcon2().clearAnimation();
                        holder.getItemBackground().setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
                        GiftViewHolder.getLevelStar(holder).setVisibility(View.GONE);
                    }
                }
            }
        }

        // When the cell is attached again, restarts the select animation if it is selected and
        // clears it otherwise. The check compares selectedPosition at attach time with this bind's
        // position.
        View.OnAttachStateChangeListener attachStateChangeListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (position == selectedPosition) {
                    holder.getGiftIcon2().startAnimation(selectAnimation);
                } else {
                    holder.getGiftIcon2().clearAnimation();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        };
        // The previous listener is kept in the root view tag so it can be removed first; otherwise
        // each bind would add one more listener to the same view.
        Object oldAttachListener = GiftViewHolder.getRootViewOf(holder).getTag();
        if (oldAttachListener instanceof View.OnAttachStateChangeListener) {
            GiftViewHolder.getRootViewOf(holder).removeOnAttachStateChangeListener(
                    (View.OnAttachStateChangeListener) oldAttachListener);
        }
        GiftViewHolder.getRootViewOf(holder).addOnAttachStateChangeListener(attachStateChangeListener);
        GiftViewHolder.getRootViewOf(holder).setTag(attachStateChangeListener);
    }

    /**
     * Formats a count as "x" plus the number, capped at 9999+: 42 gives "x42" and 12000 gives
     * "x9999+".
     */
    private String formatCount(int count) {
        return String.format("x%s", (count > 9999 ? "9999+" : String.valueOf(count)));
    }

    /**
     * Holds the views of one backpack cell. The adapter reaches most of them through the static
     * accessors, which take the holder as an argument, and the rest through the public getters.
     */
    public class GiftViewHolder extends BaseGiftViewHolder {

        private TextView nameView;
        private ImageView giftIcon2;
        private TextView costCoinsView;
        private ImageView labelLeft;
        private ImageView itemBackground;
        private View rootView;
        private TextView receiveView;
        private TextView claimedAnimView;
        private TextView compoundNumView;
        private TextView propNumView;
        private GiftGradeStarView levelStar;
        private TextView trafficCardNumView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.tv_gift_name);
            giftIcon2 = itemView.findViewById(R.id.iv_gift);
            compoundNumView = itemView.findViewById(R.id.tv_compound_num);
            costCoinsView = itemView.findViewById(R.id.tv_gift_cost_coins);
            labelLeft = itemView.findViewById(R.id.iv_gift_lable_left);
            itemBackground = itemView.findViewById(R.id.iv_gift_item_bg);
            receiveView = itemView.findViewById(R.id.gift_receive);
            claimedAnimView = itemView.findViewById(R.id.claimed_anim_receive_count_tv);
            propNumView = itemView.findViewById(R.id.tv_prop_num);
            levelStar = itemView.findViewById(R.id.gift_level_star);
            // The level star view is configured once here, when the layout has one.
            if (levelStar != null) {
                levelStar.getConfig().apply();
            }
            trafficCardNumView = itemView.findViewById(R.id.tv_traffic_card_num);
        }

        static TextView getCompoundNumView(GiftViewHolder viewHolder) {
            return viewHolder.compoundNumView;
        }

        static GiftGradeStarView getLevelStar(GiftViewHolder viewHolder) {
            return viewHolder.levelStar;
        }

        static TextView getReceiveView(GiftViewHolder holder) {
            return holder.receiveView;
        }

        static TextView getCostCoinsViewOf(GiftViewHolder holder) {
            return holder.costCoinsView;
        }

        static ImageView getItemBackgroundOf(GiftViewHolder holder) {
            return holder.itemBackground;
        }

        static View getRootViewOf(GiftViewHolder holder) {
            return holder.rootView;
        }

        static ImageView getGiftIconOf(GiftViewHolder holder) {
            return holder.giftIcon2;
        }

        static TextView getClaimedAnimView(GiftViewHolder holder) {
            return holder.claimedAnimView;
        }

        static TextView getPropNumView(GiftViewHolder holder) {
            return holder.propNumView;
        }

        static TextView getTrafficCardNumView(GiftViewHolder holder) {
            return holder.trafficCardNumView;
        }

        public ImageView getGiftIcon2() {
            return giftIcon2;
        }

        public ImageView getLabelLeft() {
            return labelLeft;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getCostCoinsView() {
            return costCoinsView;
        }

        public ImageView getItemBackground() {
            return itemBackground;
        }

        public View getRootView() {
            return rootView;
        }
    }
}
