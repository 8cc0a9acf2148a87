/*
 * A rounded floating banner card that shows one promotion's name, price, description, button
 * label, background image and icon, and reports user actions to a GiftFloatCallback. initView
 * inflates the layout once and routes the close icon and send button to onClick. setData binds a
 * DataRoomBannerResp and keeps it in bannerData, which onClick and trackBannerEvent read later.
 * moveToOffset, slideDown and slideUp each animate translationY over 500 ms through their own
 * ObjectAnimator field, and cancelAnimators stops and clears all three. Analytics events for show,
 * close and click all go through trackBannerEvent, which reports nothing until data has been
 * bound.
 */
package com.solrino.room.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.live.DataRoomBannerResp;
import com.solrino.room.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.HashMap;

public class GiftFloatView extends ConstraintLayout implements View.OnClickListener {

    private ShapeableImageView backgroundView;
    private AppCompatImageView iconView;
    private TextView priceText;
    private TextView describeText;
    private TextView sendText;
    private TextView nameText;
    /**
     * Receiver of close and send events; while it is null, taps on either button do nothing.
     */
    private GiftFloatCallback callback;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    private ObjectAnimator moveAnimator;
    /**
     * Last non-null banner passed to setData, read by the send path and by analytics.
     */
    private DataRoomBannerResp bannerData;

    public GiftFloatView(@NonNull Context context) {
        this(context, null);
    }

    public GiftFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.live_layout_gift_float_view, this, true);
        setBackground(ContextCompat.getDrawable(context, R.drawable.rect_ffffff_c12));
        backgroundView = contentView.findViewById(R.id.live_gift_float_background);
        iconView = contentView.findViewById(R.id.live_gift_float_icon);
        priceText = contentView.findViewById(R.id.live_gift_float_gift_price);
        describeText = contentView.findViewById(R.id.live_gift_float_gift_describe);
        describeText.setAlpha(0.7f);
        sendText = contentView.findViewById(R.id.tv_gift_float_send);
        ImageView closeIcon = contentView.findViewById(R.id.iv_close);
        nameText = contentView.findViewById(R.id.live_gift_float_gift_name);
        closeIcon.setOnClickListener(this);
        sendText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Close needs only a callback to fire, but its analytics event is also dropped while
        // bannerData is null.
        if (viewId == R.id.iv_close) {
            if (callback != null) {
                callback.onGiftFloatClose();
                trackBannerEvent("1", "close_comsume_banner");
            }
        } else if (viewId == R.id.tv_gift_float_send) {
            if (callback != null && bannerData != null) {
                // Maps the banner kind to the gift type passed to the callback: gift banner 103,
                // gacha 104, card 107, and 0 when no check matches. The checks run in this order,
                // so a banner answering true to several gets the first match.
                int giftType = 0;
                if (bannerData.isGiftBanner()) {
                    giftType = 103;
                } else if (bannerData.isGachaBanner()) {
                    giftType = 104;
                } else if (bannerData.isCardBanner()) {
                    giftType = 107;
                }
                callback.onGiftFloatSend(bannerData.getTabId(), bannerData.getGoodsId(), giftType);
                trackBannerEvent("1", "click_comsume_banner");
            }
        }
    }

    /**
     * Reports one analytics event tagged with the banner's bannerType; pageOperate becomes the
     * event type, "3" for show and "1" for close and click.
     */
    private void trackBannerEvent(String pageOperate, String eventKey) {
        if (bannerData == null) return;
        HashMap<String, String> params = new HashMap<>(2);
        params.put("bannerType", String.valueOf(bannerData.getBannerType()));
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "default", eventKey)
                .setExtraParams(params)
                .setType(pageOperate)
                .report();
    }

    public void moveToOffset(int offset) {
        // The dp value is converted to px and negated, so a positive offset lifts the view upward
        // and an offset of 0 targets translationY 0.
        int offsetY = -DisplayUtils.dpToPxInt(offset);
        // Returns early when the view already sits at the target, so repeated calls with the same
        // offset start no new animation.
        if (getTranslationY() == offsetY) return;
        // Starts from the current translation, so a call made mid-animation continues from
        // wherever the view is. The field then refers to this new animator, so cancelAnimators
        // reaches only the latest one.
        moveAnimator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), offsetY);
        moveAnimator.setDuration(500);
        moveAnimator.start();
    }

    public void slideDown(Animator.AnimatorListener callback) {
        // Animates back to translationY 0 from the current position. The caller's listener is
        // attached so it hears when the slide ends; cancelAnimators later removes it.
        showAnimator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), 0.f);
        showAnimator.setDuration(500);
        showAnimator.addListener(callback);
        showAnimator.start();
    }

    public void slideUp(int startOffset) {
        // Begins at translationY 0 regardless of the current position and ends startOffset dp
        // above it.
        hideAnimator = ObjectAnimator.ofFloat(this, "translationY", 0.f, -DisplayUtils.dpToPxInt(startOffset));
        hideAnimator.setDuration(500);
        hideAnimator.start();
    }

    /**
     * For each animator, cancels it if it is running, drops its listeners and nulls the field, so
     * later slides build fresh ones. Because each field is null-checked, calling this twice has no
     * further effect.
     */
    public void cancelAnimators() {
        if (showAnimator != null) {
            if (showAnimator.isRunning()) showAnimator.cancel();
            showAnimator.removeAllListeners();
            showAnimator = null;
        }
        if (hideAnimator != null) {
            if (hideAnimator.isRunning()) hideAnimator.cancel();
            hideAnimator.removeAllListeners();
            hideAnimator = null;
        }
        if (moveAnimator != null) {
            if (moveAnimator.isRunning()) moveAnimator.cancel();
            moveAnimator.removeAllListeners();
            moveAnimator = null;
        }
    }

    public void setData(DataRoomBannerResp data) {
        // Null input returns at once and leaves the previously bound banner and views as they
        // were.
        if (data == null) return;
        this.bannerData = data;
        nameText.setText(data.getGoodsName());
        // The color resource is passed to DensityUtils.parseColor as the fallback for the banner's
        // name color.
        nameText.setTextColor(DensityUtils.parseColor(data.getNameColor(), ResourceUtils.getColor(R.color.color_7B3535)));
        // The price is turned into a string and cut at the first dot before parsing, so "1299.99"
        // becomes 1299; the fraction is dropped, not rounded.
        String price = String.valueOf(data.getGoodsPrice());
        if (!TextUtils.isEmpty(price)) {
            int pointIndex = price.indexOf(".");
            if (pointIndex >= 0) {
                price = price.substring(0, pointIndex);
            }
            long priceValue = Long.parseLong(price);
            priceText.setText(NumberFormatUtil.formatCount(priceValue));
        }
        describeText.setText(data.getGoodsDesc());
        // The description is tinted with the name color, not with a color of its own.
        describeText.setTextColor(DensityUtils.parseColor(data.getNameColor(), ResourceUtils.getColor(R.color.color_7B3535)));
        sendText.setText(data.getButtonName());
        // The background is requested at 325×50 dp and the icon at 50×52 dp.
        ImageLoadOptions bgOptions = ImageLoadOptions.create()
                .setResizeSizeDp(325, 50);
        UxinImageLoader.getInstance().displayWithOptions(backgroundView, data.getBackgroundPic(), bgOptions);
        ImageLoadOptions floatOptions = ImageLoadOptions.create()
                .setResizeSizeDp(50, 52);
        UxinImageLoader.getInstance().displayWithOptions(iconView, data.getIcon(), floatOptions);
        // Every bind reports a show event, so binding the same data again reports it again.
        trackBannerEvent("3", "comsume_banner_show");
    }

    public void setOnGiftFloatEventCallback(GiftFloatCallback listener) {
        this.callback = listener;
    }

    /**
     * onGiftFloatSend receives the banner's tab id, its goods id and the gift type mapped in
     * onClick.
     */
    public interface GiftFloatCallback {
        void onGiftFloatClose();
        void onGiftFloatSend(int tabId, long tabTypeDetailId, int giftType);
    }
}
