/*
 * Home-page card that promotes opening a VIP membership, driven by the tooltip data of a recommend
 * item. It starts hidden. setData either hides it or fills the texts, colors and remote images,
 * makes it visible and sends a show event. The close and open buttons route through onClick to the
 * registered listener and send a click event. The listener must be set for clicks to do anything.
 */
package com.solrino.radio.recommend.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.utils.AccountUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataTooltipResp;
import com.solrino.data.recommend.DataRecommendItem;
import com.solrino.radio.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

import skin.support.widget.SkinCompatConstraintLayout;

import account.ServiceHub;
import app.log.AppLogger;

/**
 * 首页开通vip弹窗
 */
public class RecommendOpenVipView extends SkinCompatConstraintLayout implements View.OnClickListener {

    private ShapeableImageView backgroundImage;
    private TextView titleView;
    private TextView contentView;
    private ImageView openButton;
    private ImageView closeButton;
    private OpenVipCardClickListener cardClickListener;
    /**
     * Item from the last accepted setData call; it is passed back on close and read for the
     * tooltip type in analytics.
     */
    private DataRecommendItem item;

    private final String logTag = "RecommendOpenVipView";

    public RecommendOpenVipView(@NonNull Context context) {
        this(context, null);
    }

    public RecommendOpenVipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The shorter constructors delegate here with null attrs and a defStyleAttr of -1.
     */
    public RecommendOpenVipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with attachToRoot true returns this view itself, so the background and the
        // lookups below apply to this layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.radio_layout_recommend_open_vip, this, true);
        view.setBackgroundResource(R.color.color_background);
        // Stays hidden until setData accepts a tooltip that should be shown.
        setVisibility(GONE);
        backgroundImage = view.findViewById(R.id.bg_recommend_open_vip);
        titleView = view.findViewById(R.id.tv_title_recommend_open_vip);
        contentView = view.findViewById(R.id.tv_text_recommend_open_vip);
        openButton = view.findViewById(R.id.iv_open_recommend_open_vip);
        closeButton = view.findViewById(R.id.iv_close_recommend_open_vip);
        closeButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
    }

    /**
     * Adds member type only for logged-in users and the prompt type, then sends a consume-page
     * event whose event type is the given position value: 1 for clicks and 7 for the show event.
     */
    private void trackOpenVipEvent(String event, String postion, String textType) {
        Map<String, Object> map = new HashMap<>(8);
        if (ServiceHub.getInstance().getAccountService().getAccount() != null) {
            map.put("member_type", AccountUtils.getMemberType() + "");
        }
        if (item != null && item.getDataTooltipResp() != null) {
            map.put("prompt_type", item.getDataTooltipResp().getType());
        }
        map.put("prompt_type", textType);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(getContext(), "consume", event)
                .setEventType(postion).setPmObject(map)
                .send();
    }

    /**
     * Loads the remote background and button images, skipped when the tooltip or context is
     * missing.
     */
    private void setBg(DataTooltipResp resp) {
        Context context = getContext();
        if (resp == null || context == null) {
            return;
        }
        // Background width is the screen width minus 24dp, and its height is derived from that
        // width with a fixed ratio through DensityUtils, so the image is requested at the size it
        // is drawn.
        int width = DisplayUtils.SCREEN_WIDTH - DisplayUtils.dpToPx(24);
        int heiht = DensityUtils.getHeightByRatio(4.743243F, width);
        if (backgroundImage != null) {
            UxinImageLoader.getInstance().displayWithOptions(backgroundImage, resp.getBackPicUrl(),
                    ImageLoadOptions.create().setCornerRadiusDp(R.color.radio_color_FEDA9F).setResizeSizePx(width, heiht));
        }
        if (openButton != null) {
            UxinImageLoader.getInstance().displayWithOptions(openButton, resp.getButtonPicUrl(),
                    ImageLoadOptions.create().setResizeSizeDp(76, 30));
        }
    }

    /**
     * Sets visibility on this layout and each direct child, so hiding also hides the children
     * individually and showing restores them.
     */
    private void setViewsVisibility(int visibility) {
        setVisibility(visibility);
        int childCount = getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                getChildAt(i).setVisibility(visibility);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing and send no analytics either.
        if (cardClickListener == null) {
            return;
        }
        int id = v.getId();
        String eventType = "";
        // Close passes the current item back so the listener can tell which card was dismissed;
        // open takes no argument.
        if (id == R.id.iv_close_recommend_open_vip) {
            cardClickListener.onCloseClick(item);
            eventType = "click_index_continue_subscribe_close";
        } else if (id == R.id.iv_open_recommend_open_vip) {
            cardClickListener.onOpenClick();
            eventType = "click_index_continue_subscribe";
        }
        // The click event is sent only when an item with tooltip data is present, using its type
        // as the prompt type.
        if (item != null && item.getDataTooltipResp() != null) {
            trackOpenVipEvent(eventType, "1", String.valueOf(item.getDataTooltipResp().getType()));
        }
    }

    public void setData(DataRecommendItem data) {
        // Any missing piece, or a tooltip flagged not to show, hides the card and leaves the
        // previous item in place.
        if (data == null || data.getDataTooltipResp() == null || !data.getDataTooltipResp().isShow()) {
            setViewsVisibility(GONE);
            return;
        }
        item = data;
        DataTooltipResp resp = data.getDataTooltipResp();
        // Colors come from the tooltip strings through DensityUtils.parseColor before the text is
        // set.
        titleView.setTextColor(DensityUtils.parseColor(resp.getTitleColor()));
        contentView.setTextColor(DensityUtils.parseColor(resp.getTextColor()));
        titleView.setText(resp.getTitle());
        contentView.setText(resp.getText());
        setBg(resp);
        setViewsVisibility(VISIBLE);
        // The show event is sent on every accepted setData call, so repeated binds send repeated
        // show events.
        trackOpenVipEvent("index_continue_subscribe_show", "7", String.valueOf(resp.getType()));
        AppLogger.d(logTag, "open vip tip is visible");
    }

    public void setOpenVipCardClickListener(OpenVipCardClickListener listener) {
        cardClickListener = listener;
    }

    /**
     * Host callbacks for the two buttons; the card only reports the clicks and leaves closing or
     * navigation to the host.
     */
    public interface OpenVipCardClickListener {
        /**
         * 关闭开通vip卡片
         */
        void onCloseClick(DataRecommendItem data);

        /**
         * 前往开通vip
         */
        void onOpenClick();
    }

}
