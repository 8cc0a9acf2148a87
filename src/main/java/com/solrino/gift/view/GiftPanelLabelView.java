/*
 * Shows a single round label icon on the gift panel and reports taps on it. setData stores the
 * jump data, decides visibility from its icon URL and loads the image. setCurrentReceiverInfo
 * stores the receiver. A tap passes the stored receiver and jump data to LabelClickListener, which
 * is dropped when the view leaves the window.
 */
package com.solrino.gift.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.gift.bean.data.DataGiftJumpUrlResp;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import ui.click.DebouncedClickListener;

/**
 * 礼物面板的标签图标
 */
public class GiftPanelLabelView extends ConstraintLayout {


    private String tag = GiftPanelLabelView.class.getSimpleName();
    private Context context;
    private DataLogin receiver;
    private LabelClickListener clickCallback;
    private ShapeableImageView iconView;
    private DataGiftJumpUrlResp jumpData;
    private ImageLoadOptions imageOptions;

    public GiftPanelLabelView(@NonNull Context context) {
        this(context, null);
    }

    public GiftPanelLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftPanelLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Icons are resized to 21dp high and cropped to a circle, with a default label image shown
        // as placeholder and on error.
        imageOptions = ImageLoadOptions.create()
                .setResizeHeightDp(21)
                .enableCircle()
                .setPlaceholderAndErrorDrawable(R.drawable.gift_icon_label_default);

        // Inflating with this view as root attaches the layout's contents directly under it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_gift_banner_label_view, this);
        iconView = view.findViewById(R.id.iv_label);

        // Receiver and jump data are read at tap time, so later setter calls change what is
        // reported.
        iconView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (clickCallback != null) {
                    clickCallback.onLabelClick(receiver, jumpData);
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

    public void setCurrentReceiverInfo(DataLogin receiver) {
        this.receiver = receiver;
    }

    public void setData(DataGiftJumpUrlResp data) {
        // Stored before the check, so a hidden label still holds the latest data, even null.
        this.jumpData = data;
        if (data == null || TextUtils.isEmpty(data.getIconUrl())) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(iconView, data.getIconUrl(), imageOptions);
        }
    }

    public void setOnClickCallBack(LabelClickListener callback) {
        this.clickCallback = callback;
    }


    public interface LabelClickListener {
        void onLabelClick(DataLogin receiver, DataGiftJumpUrlResp data);
    }
}
