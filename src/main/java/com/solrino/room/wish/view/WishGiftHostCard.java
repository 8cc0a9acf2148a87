package com.solrino.room.wish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.gift.view.GradientProgressBar;
import com.solrino.room.R;
import com.solrino.room.network.data.DataWishGoods;

/**
 * Host-side editable card. Empty slots show the add area, filled ones show the gift with a remove
 * button, and once the wish is open neither control is shown.
 */
public class WishGiftHostCard extends WishGiftCardBaseView {
    private LinearLayout addArea;
    private ImageView    removeButton;
    private GradientProgressBar progressBar;

    /**
     * While this is true, data updates do not change which area is visible; see updateVisibility.
     */
    private boolean isWishOpened;

    /**
     * Whether the last data set on this card holds a gift.
     */
    private boolean hasGift;

    /**
     * Passed back in both click callbacks so the listener knows which card was hit.
     */
    private int position;
    private OnCardClickListener cardClickListener;

    /**
     * Instantiates a new Wish gift host card.
     *
     * @param context the context
     */
    public WishGiftHostCard(@NonNull Context context) {
        super(context);
    }

    /**
     * Instantiates a new Wish gift host card.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public WishGiftHostCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new Wish gift host card.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public WishGiftHostCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wish_gift_host_card;
    }

    /**
     * 设置点击事件
     *
     * @param listener
     */
    public void setOnCardClickListener(OnCardClickListener listener) {
        cardClickListener = listener;
    }

    /**
     * 设置卡片的位置
     *
     * @param position
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setWishGiftData(DataWishGoods wishGoods, boolean isThemeZip) {
        // Runs before super so that empty data still resets the card, since super returns early on
        // it.
        hasGift = wishGoods != null && wishGoods.getGoodsResp() != null;
        updateVisibility(!hasGift);
        super.setWishGiftData(wishGoods, isThemeZip);
        if (wishGoods != null && wishGoods.getGoodsResp() != null) {
            // The max is set before the progress so the value is measured against the new total.
            progressBar.setMaxProgress(wishGoods.getTotalNum());
            progressBar.setProgress(wishGoods.getNum());
            // A full card, with num at or above total, gets the highlight border and is dimmed to
            // 0.6.
            if (wishGoods.getNum() >= wishGoods.getTotalNum()) {
                progressBar.setBorderColor(getResources().getColor(R.color.color_FF8383));
                progressBar.setAlpha(0.6f);
            }
        }
    }

    @Override
    public void findViews() {
        addArea                 = findViewById(R.id.ll_add_gift_area);
        removeButton            = findViewById(R.id.iv_gift_remove);
        progressBar             = findViewById(R.id.progress);
    }

    @Override
    public void bindListeners() {
        // 移除事件
        removeButton.setOnClickListener(new ThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                // The card empties itself before the listener runs, whether or not a listener is
                // set.
                resetCard();
                if (cardClickListener != null) {
                    cardClickListener.onRemoveClick(position);
                }
            }
        });

        // addArea事件
        addArea.setOnClickListener(new ThrottleClickListener() {
            @Override
            public void onThrottleClick(View v) {
                if (cardClickListener != null) {
                    cardClickListener.onAddClick(position);
                }
            }
        });
    }

    private void updateVisibility(boolean showEmpty) {
        // Once opened, the open state decides visibility and data updates leave it alone.
        if (isWishOpened) {
            return;
        }
        if (showEmpty) {
            resetCard();
        } else {
            addArea.setVisibility(GONE);
            giftArea.setVisibility(VISIBLE);
            removeButton.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置开播后 Card 的状态
     *
     * @param open
     */
    public void setWishGiftOpenStatus(boolean open) {
        this.isWishOpened = open;
        // Open hides both edit controls and always shows the gift area. Closed shows the gift with
        // remove when a gift is set, otherwise the add area.
        if (open) {
            removeButton.setVisibility(GONE);
            addArea.setVisibility(GONE);
            giftArea.setVisibility(VISIBLE);
        } else {
            updateVisibility(!hasGift);
        }
    }

    /**
     * Restores the empty-slot look: add area only, default icon, blank texts and zero progress.
     */
    private void resetCard() {
        hasGift = false;
        addArea.setVisibility(VISIBLE);
        giftArea.setVisibility(GONE);
        fillStatusView.setVisibility(GONE);
        removeButton.setVisibility(GONE);
        giftIconView.setImageResource(R.drawable.rank_li_icon_regift_n);
        giftNameView.setText(" ");
        giftNumView.setText(" ");
        progressBar.setProgress(0);
    }

    public interface OnCardClickListener {
        /**
         * Add click.
         *
         * @param position the position
         */
        void onAddClick(int position);

        /**
         * Remove click.
         *
         * @param position the position
         */
        void onRemoveClick(int position);
    }
}
