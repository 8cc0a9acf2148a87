/*
 * Shows a wish gift to a viewer as a card with a price label and a send button. The overrides give
 * the base view its layout, look up the two text views and wire the send click. setWishGiftData
 * first passes the data to the base class and then fills the price and button text. A send click
 * tags the gift panel service with a source and user type, then forwards the gift and tab id to
 * the registered CardClickListener.
 */
package com.solrino.room.wish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.gift.goods.DataGoods;
import com.solrino.room.R;
import com.solrino.room.network.data.DataWishGoods;

import account.GiftPanelService;
import account.ServiceHub;
import ui.click.DebouncedClickListener;
import app.log.AppLogger;
import app.time.PluralUtils;

/**
 * 心愿礼物观众端卡片
 */
public class WishGiftViewerCard extends WishGiftCardBaseView {

    private TextView priceView;
    private TextView sendView;

    public WishGiftViewerCard(@NonNull Context context) {
        super(context);
    }

    public WishGiftViewerCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WishGiftViewerCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wish_gift_viewer_card;
    }

    @Override
    public void findViews() {
        // The layout must contain both ids, because later code uses these fields without null
        // checks.
        priceView = findViewById(R.id.tv_gift_price);
        sendView = findViewById(R.id.tv_gift_send);
    }

    @Override
    public void bindListeners() {
        sendView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AppLogger.common("WishGiftGuestCard send gift click");
                // wishGoods is the field inherited from the base view. Clicks made before any data
                // is bound do nothing.
                if (wishGoods == null) {
                    return;
                }

                //设置礼物来源
                GiftPanelService service = ServiceHub.getInstance().getGiftModuleService();
                if (service != null) {
                    // A status of 1 selects source type 23 and any other status selects 22. The
                    // user type is always "3". This only happens when the service hub returns a
                    // service.
                    if (wishGoods.getStatus() == 1) {
                        service.setFromType(23);
                    } else {
                        service.setFromType(22);
                    }
                    service.setUserType("3");
                }

                // Both branches make the same onSendClick call with type 0. Only the log message
                // differs for type 98.
                if (wishGoods.getType() == 98) {
                    if (clickListener != null) {
                        AppLogger.common("WishGiftCardBaseView", "click send draw card bottom");
                        clickListener.onSendClick(0, wishGoods.getGoodsResp(), wishGoods.getTabId());
                    }
                } else {
                    if (clickListener != null) {
                        AppLogger.common("WishGiftCardBaseView", "click send gift bottom");
                        clickListener.onSendClick(0, wishGoods.getGoodsResp(), wishGoods.getTabId());
                    }
                }

            }
        });
    }

    @Override
    public void setWishGiftData(DataWishGoods goods, boolean isSelect) {
        super.setWishGiftData(goods, isSelect);
        // For null data only the base class update runs, and the price and button text keep their
        // old values.
        if (goods == null) {
            return;
        }

        DataGoods dataGoods = goods.getGoodsResp();
        if (dataGoods != null) {
            // The price is cast to long so it can pick the plural form and also be formatted as
            // the number shown in that string.
            long price = (long) dataGoods.getPrice();
            priceView.setText(PluralUtils.getQuantityStringLong(getContext(), R.plurals.text_hong_dou,
                    price, NumberFormatUtil.formatPrice(price)));

            //按钮文案
            sendView.setText(goods.getButtonDesc());
        }
    }

    /**
     * 卡片点击回调
     */
    public interface CardClickListener {
        /**
         * 发送礼物
         *
         * @param goods 礼物
         */
        void onSendClick(int type, DataGoods goods, int tabId);
    }

    /**
     * This stays null until setOnCardClickListener is called. Until then send clicks still set the
     * gift source but notify no one.
     */
    private CardClickListener clickListener;

    public void setOnCardClickListener(CardClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
