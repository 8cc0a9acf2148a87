/*
 * Shows a gift collection summary on a gift view: the receiver's 16dp avatar, the collected
 * category count and the total category count. setData fills in the avatar and counts, and hides
 * the whole view when no card data is given. setDataGiftJumpUrlResp stores the jump data
 * separately. A tap anywhere on the view passes the stored receiver and jump data to
 * PresentClickListener, which is cleared on detach.
 */
package com.solrino.gift.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.gift.DataGiftCardResp;
import com.solrino.gift.bean.data.DataGiftJumpUrlResp;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import ui.click.DebouncedClickListener;

/**
 * 礼物图鉴部分信息在礼物view上的展示控件
 */
public class GiftPresentMapView extends ConstraintLayout {

    private String tag = GiftPresentMapView.class.getSimpleName();
    private Context context;
    private DataLogin receiver;
    private PresentClickListener clickCallback;
    private ShapeableImageView avatarView;
    private TextView collectNumView;
    private TextView allNumView;
    private ImageLoadOptions avatarOptions;
    private DataGiftJumpUrlResp jumpData;
    private int avatarSize;

    public GiftPresentMapView(@NonNull Context context) {
        this(context, null);
    }

    public GiftPresentMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftPresentMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        avatarSize = DensityUtils.dip2px(context, 16);
        // Avatars are resized to 16dp, with the default profile picture as placeholder and error
        // image.
        avatarOptions = ImageLoadOptions.create()
                .setResizeSizeDp(16)
                .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_gift_present_map_view, this);
        avatarView = view.findViewById(R.id.iv_avatar);
        collectNumView = view.findViewById(R.id.tv_collect_num);
        allNumView = view.findViewById(R.id.tv_all_num);

        // Set on this view itself rather than a child, so a tap anywhere inside it counts.
        setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onPresentClick(receiver, jumpData);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A callback cleared here must be set again through setOnClickCallBack if the view is
        // attached later.
        clickCallback = null;
    }

    public void setData(DataLogin receiver, DataGiftCardResp data) {
        // Stored before any check, whether or not the view ends up visible.
        this.receiver = receiver;

        // With no receiver or an empty avatar URL nothing is loaded, so the avatar view keeps
        // whatever image it already had.
        if (receiver != null && !TextUtils.isEmpty(receiver.getAvatar())) {
            UxinImageLoader.getInstance().displayWithOptions(avatarView, receiver.getAvatar(), avatarOptions);
        }

        // Null card data hides the view; the avatar above may still have been loaded.
        if (data == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            collectNumView.setText(String.valueOf(data.getCollectClassifyNum()));
            // The collected count is shown as a plain number, and the total goes through the
            // base_task_progress format string.
            allNumView.setText(context.getString(R.string.base_task_progress, data.getAllClassifyNum()));
        }
    }

    /**
     * Kept apart from setData; both values are read only when the view is tapped.
     */
    public void setDataGiftJumpUrlResp(DataGiftJumpUrlResp data) {
        this.jumpData = data;
    }

    public void setOnClickCallBack(PresentClickListener callback) {
        this.clickCallback = callback;
    }

    public interface PresentClickListener {
        void onPresentClick(DataLogin receiver, DataGiftJumpUrlResp data);
    }
}
