/*
 * Binds a video item into a horizontal card with a cover, a play icon, the owner's avatar and
 * nickname, and a swappable custom view. The mask and symbol host methods do nothing here.
 * setCoverImageViewSize stores a pixel size that the next setData passes to the cover loader. A
 * click listener reporting event 4 is installed only if setOnItemClickListener was called before
 * setData.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.unitydata.TimelineItemResp;

import app.event.EventCallback2;

/**
 * 视频横条版
 */
public class VideoRectangleCommonView extends ConstraintLayout implements PurchaseDifferentViewHost {

    /**
     * Kept for the dp-to-pixel conversion in setCoverImageViewSize.
     */
    private Context context;
    private FrameLayout differentContainer;
    private View differentView;
    private AvatarImageView avatarIv;
    private TextView nicknameTv;
    private ImageView coverIv;
    private ImageView centerIconIv;
    private ViewGroup coverContainer;
    private EventCallback2 itemClickListener;
    /**
     * Pixel sizes passed as-is to the cover loader's resize in setData.
     */
    private int coverWidth;
    private int coverHeight;

    public VideoRectangleCommonView(Context context) {
        this(context, null);
    }


    public VideoRectangleCommonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRectangleCommonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_rect_video_layout, this, true);
        differentContainer = view.findViewById(R.id.fl_different);
        avatarIv = view.findViewById(R.id.avatar_iv);
        nicknameTv = view.findViewById(R.id.tv_nickname);
        coverIv = view.findViewById(R.id.iv_work_cover);
        centerIconIv = view.findViewById(R.id.iv_center_icon);
        coverContainer = view.findViewById(R.id.pwcv_cover_view);
        // Usually 0 this early, since no layout has happened yet; call setCoverImageViewSize
        // before setData to give the resize size real values.
        coverWidth = coverIv.getWidth();
        coverHeight = coverIv.getHeight();
    }

    @Override
    public View getDifferentView() {
        return differentView;
    }

    @Override
    public void setDifferentView(View differentView) {
        // Clears the container first so it holds only the newest view; a view that already has
        // another parent makes addView throw.
        this.differentView = differentView;
        differentContainer.removeAllViews();
        differentContainer.addView(differentView);
    }

    @Override
    public void setMaskResource(int maskRes, int bgColor, int descRes) {
        // 空实现
    }

    public void setTvSymbolVisible(boolean visibility) {
        // 空实现
    }

    @Override
    public void setOnItemClickListener(EventCallback2 listener) {
        this.itemClickListener = listener;
    }

    /**
     * A null owner, or an empty nickname, leaves the previous bind's values, so recycled cards can
     * keep stale text.
     */
    protected void bindOwner(DataLogin owner) {
        if (owner == null) {
            return;
        }

        avatarIv.setData(owner, true);

        if (!TextUtils.isEmpty(owner.getNickname())) {
            nicknameTv.setText(owner.getNickname());
        }

        nicknameTv.setSingleLine(true);
    }

    /**
     * Applies one visibility value to both the nickname and the avatar.
     */
    public void setAvatarNickLayoutVisible(int visibility) {
        nicknameTv.setVisibility(visibility);
        avatarIv.setVisibility(visibility);
    }

    /**
     * Converts the dp sizes to pixels, keeps them for the next cover load, and resizes the cover
     * container to the same pixels.
     */
    public void setCoverImageViewSize(int widthDp, int heightDp) {
        coverWidth = DensityUtils.dpToPx(context, widthDp);
        coverHeight = DensityUtils.dpToPx(context, heightDp);
        ViewGroup.LayoutParams coverContainerParam = coverContainer.getLayoutParams();
        coverContainerParam.width = coverWidth;
        coverContainerParam.height = coverHeight;
        coverContainer.setLayoutParams(coverContainerParam);
    }

    /**
     * resp must be non-null. The play icon is set on every bind, even when the item has no video.
     */
    public void setData(final TimelineItemResp resp) {
        int imageUrl = R.drawable.video_click_play_selector;
        centerIconIv.setImageResource(imageUrl);

        final DataHomeVideoContent videoResp = resp.getVideoResp();

        // Without a video, the cover and owner keep the previous bind's values.
        if (videoResp != null) {
            UxinImageLoader.getInstance().displayWithOptions(coverIv, videoResp.getCoverPic(),
                    ImageLoadOptions.create().setResizeSizePx(coverWidth, coverHeight)
                            .setPlaceholderAndErrorDrawable(R.drawable.base_bg_default_placeholder_video));

            bindOwner(videoResp.getUserResp());
        }

        if (itemClickListener != null) {
            // Replaces any earlier listener on this view. If itemClickListener is null, a listener
            // from an earlier bind stays attached.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onEvent(4, resp);
                }
            });
        }
    }
}
