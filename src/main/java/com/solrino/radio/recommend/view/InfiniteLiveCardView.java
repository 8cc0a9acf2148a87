/*
 * Card view for a live room in the infinite recommend feed. setData pulls the room out of a
 * DataRecommendItem and loads the cover, title, host name and corner tag. It then shows either a
 * paid-purchase count or a watch count with a flame icon. Clicks on the more icon and the host
 * name are debounced and forwarded to an OnCardClickListener together with the bound item. The
 * view takes part in skin switching through SkinCompatBackgroundHelper and re-applies its
 * background colour in applySkin.
 */
package com.solrino.radio.recommend.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.helper.Skinnable;
import app.time.PluralUtils;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.recommend.DataRecommendItem;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.radio.R;
import com.solrino.sharedbox.live.LiveRoomCardTagView;

import org.jetbrains.annotations.NotNull;

import skin.support.widget.SkinCompatBackgroundHelper;
import ui.click.DebouncedClickListener;

public class InfiniteLiveCardView extends ConstraintLayout implements Skinnable {

    private ImageView coverView;
    private ImageView moreView;
    private ImageView hotIconView;
    private TextView titleView;
    private TextView nameView;
    private TextView liveHotView;
    private LiveRoomCardTagView tagView;

    private ImageLoadOptions imageOptions;

    private DataLiveRoomInfo liveRoomInfo;
    private DataRecommendItem recommendItem;

    private OnCardClickListener cardClickListener;
    /**
     * Field initialisers run only after the ConstraintLayout constructor returns. Overridden
     * methods called from that constructor, such as setBackgroundResource, can therefore see this
     * helper as null, which is why the code below checks for null.
     */
    private SkinCompatBackgroundHelper skinHelper = new SkinCompatBackgroundHelper(this);

    /**
     * Unlike the other two constructors, this one loads no skin attributes because it has no
     * AttributeSet.
     */
    public InfiniteLiveCardView(@NonNull @NotNull Context context) {
        super(context);
        init();
    }

    public InfiniteLiveCardView(@NonNull @NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        skinHelper.loadFromAttributes(attrs, 0);
        init();
    }

    public InfiniteLiveCardView(@NonNull @NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        skinHelper.loadFromAttributes(attrs, defStyleAttr);
        init();
    }

    /**
     * Order matters: bindViews must fill the view fields before bindListeners attaches the
     * listener to them.
     */
    private void init() {
        initImageOptions();
        bindViews();
        bindListeners();
    }

    private void initImageOptions() {
        // Static-image loading is switched on only when the device reports low memory.
        imageOptions = ImageLoadOptions.create()
                .setResizeSizeDp(167, 93)
                .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                .setForceStaticImage(DeviceUtils.isMemoryLow());
    }

    private void bindListeners() {
        // clickListener is a field initialised before the constructor body calls init, so it is
        // non-null here.
        moreView.setOnClickListener(clickListener);
        nameView.setOnClickListener(clickListener);
    }

    private void bindViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.radio_item_recommend_infinite_room, this, true);
        coverView = findViewById(R.id.iv_cover);
        moreView = findViewById(R.id.iv_more);
        titleView = findViewById(R.id.tv_title);
        nameView = findViewById(R.id.tv_name);
        liveHotView = findViewById(R.id.tv_live_hot);
        tagView = findViewById(R.id.tag_view);
        hotIconView = findViewById(R.id.iv_hot_icon);
        // 设置皮肤背景色
        skin.support.SkinCompat.setBackgroundColor(this, R.color.color_background);
        skin.support.SkinCompat.register(getContext(), this);
    }

    private final DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Only the two views registered in bindListeners reach this handler. The card listener
            // is read at click time, so it may be set after binding; a click before any setData
            // passes a null item.
            if (v.getId() == R.id.iv_more) {
                if (cardClickListener != null) {
                    cardClickListener.onMoreClick(recommendItem);
                }
            } else if (v.getId() == R.id.tv_name) {
                if (cardClickListener != null) {
                    cardClickListener.onNameClick(recommendItem);
                }
            }
        }
    };

    @SuppressLint("SetTextI18n")
    private void setPlayIconAndWatchNumber(DataLiveRoomInfo liveInfo) {
        if (getContext() == null || liveInfo == null) {
            return;
        }
        int watchNumber = liveInfo.getWatchNumber();
        // Hidden first so that a reused card showing a paid room does not keep the flame from an
        // earlier free room.
        hotIconView.setVisibility(GONE);
        // A positive gold price marks a paid room. The label then shows the plural purchase count
        // instead of viewers, and no flame is shown.
        if (liveInfo.getGoldPrice() > 0) {
            String buyNumber = PluralUtils.getQuantityStringInt(getContext(),
                    R.plurals.live_playback_num_buy_label, liveInfo.getPayNumber(),
                    NumberFormatUtil.formatNumber(liveInfo.getPayNumber()));
            liveHotView.setText(buyNumber);
        } else {
            liveHotView.setText(NumberFormatUtil.formatNumber(watchNumber));
            hotIconView.setVisibility(VISIBLE);
            // Low-memory devices get a static flame frame. Otherwise the animated resource is cast
            // to AnimationDrawable and started, which requires that resource to be an animation
            // drawable.
            if (DeviceUtils.isMemoryLow()) {
                hotIconView.setImageResource(R.drawable.radio_infinite_card_flame_a);
            } else {
                hotIconView.setImageResource(R.drawable.radio_infinite_card_flame);
                AnimationDrawable drawable = (AnimationDrawable) hotIconView.getDrawable();
                drawable.start();
            }
        }
    }

    @Override
    public void applySkin() {
        // This can run while the helper is still unset; see the comment on the field.
        if (skinHelper != null) {
            skinHelper.applySkin();
        }
        skin.support.SkinCompat.setBackgroundColor(this, R.color.color_background);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (skinHelper != null) {
            skinHelper.onSetBackgroundResource(resId);
        }
    }

    public void setData(DataRecommendItem recommendItem) {
        // If the item, its response or the room is missing, the whole card is hidden rather than
        // left showing stale content.
        if (recommendItem == null || recommendItem.getItemResp() == null || recommendItem.getItemResp().getRoomResp() == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        DataLiveRoomInfo roomInfo = recommendItem.getItemResp().getRoomResp();
        // This is an identity comparison. Rebinding the very same room object is skipped, which
        // avoids a repeat image load and animation restart. An equal but distinct object is
        // rebound.
        if (this.liveRoomInfo == roomInfo) {
            return;
        }
        this.recommendItem = recommendItem;
        this.liveRoomInfo = roomInfo;
        DataLogin userResp = roomInfo.getUserResp();
        String coverUrl = roomInfo.getBackPic();
        // Uses the host's avatar when the room has no background picture.
        if (TextUtils.isEmpty(coverUrl) && userResp != null) {
            coverUrl = userResp.getHeadPortraitUrl();
        }
        // 加载封面
        UxinImageLoader.getInstance().displayWithOptions(coverView, coverUrl, imageOptions);
        // 设置信息
        titleView.setText(roomInfo.getTitle());
        // A blank name is set when there is no host data, so the previous card's name is cleared.
        nameView.setText(userResp != null ? userResp.getNickname() : "");
        // 设置标签
        tagView.setTagData(roomInfo.getCornerMarkResp());
        // 设置播放数和播放icon
        setPlayIconAndWatchNumber(roomInfo);
    }

    public interface OnCardClickListener {
        void onNameClick(DataRecommendItem recommendItem);

        void onMoreClick(DataRecommendItem recommendItem);
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        this.cardClickListener = listener;
    }
}
