/*
 * Abstract card that shows one wish gift: icon, name, a filled marker and a received/total count.
 * Each constructor inflates the subclass layout from getLayoutId, binds the shared views, then
 * calls findViews and bindListeners; setWishGiftData fills the shared views from the goods.
 */
package com.solrino.room.wish.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.AppLogger;
import app.gift.drawcard.DrawCardVersionHelper;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.room.R;
import com.solrino.room.network.data.DataWishGoods;

public abstract class WishGiftCardBaseView extends FrameLayout {
    public static final String TAG = "WishGiftCardBaseView";

    /**
     * The construction context, kept for subclasses.
     */
    protected Context context;

    protected RelativeLayout    giftArea;
    protected ImageView         fillStatusView;
    protected ImageView         giftIconView;
    protected TextView          giftNameView;
    protected TextView          giftNumView;

    /**
     * Last accepted data; unchanged when setWishGiftData returns early.
     */
    protected DataWishGoods wishGoods;

    public WishGiftCardBaseView(@NonNull Context context) {
        super(context);

        init(context);
    }

    public WishGiftCardBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public WishGiftCardBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);

        giftArea     = findViewById(R.id.rl_wish_gift_area);
        fillStatusView     = findViewById(R.id.iv_gift_fill_status);
        giftIconView = findViewById(R.id.iv_gift_icon);
        giftNameView = findViewById(R.id.tv_gift_name);
        giftNumView  = findViewById(R.id.tv_gift_num);

        // These hooks run inside the superclass constructor, before the subclass's own field
        // initializers, so a field they assign must not also have an initializer or it would be
        // overwritten.
        findViews();
        bindListeners();
    }

    /**
     * Get layout id int.
     *
     * @return the int
     */
    public abstract int getLayoutId();

    /**
     * Set wishGoods data
     *
     * @param wishGoods
     */
    public void setWishGiftData(DataWishGoods wishGoods, boolean isThemeZip) {
        // Null data or goods leave the card showing whatever it showed before.
        if (wishGoods == null || wishGoods.getGoodsResp() == null) {
            AppLogger.log(TAG, "wish gift data is null, return");
            return;
        }

        this.wishGoods = wishGoods;
        DataGoods goods = wishGoods.getGoodsResp();
        // Draw-card goods go through the version helper unless the theme-zip flag is set; the
        // resolved goods supply the picture and the name.
        if (!isThemeZip && goods.isDrawCardType()) {
            goods = DrawCardVersionHelper.INSTANCE.resolveGoodsVersion(goods);
        }
        // The marker shows only when status is 1.
        fillStatusView.setVisibility(this.wishGoods.getStatus() == 1 ? VISIBLE : GONE);
        // Icon loaded at 80 by 80, with the default gift icon as placeholder.
        UxinImageLoader.getInstance().displayWithSize(giftIconView, goods.getPic(), R.drawable.rank_li_icon_regift_n, 80, 80);
        giftNameView.setText(goods.getName());

        // Negative counts show as 0: num 3 of 10 gives '3/10', and num -1 of 5 gives '0/5'.
        String progress = (wishGoods.getNum() > 0 ? wishGoods.getNum() : 0) + "/"
                + (wishGoods.getTotalNum() > 0 ? wishGoods.getTotalNum() : 0);
        SpannableString spannableString = new SpannableString(progress);
        // Only the received part before '/' takes the color; for '3/10' the span covers index 0 to
        // 1.
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_ff8383)),
                0, progress.indexOf("/"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        giftNumView.setText(spannableString);
    }

    /**
     * Find views.
     */
    public abstract void findViews();

    /**
     * Bind listeners.
     */
    public abstract void bindListeners();
}
