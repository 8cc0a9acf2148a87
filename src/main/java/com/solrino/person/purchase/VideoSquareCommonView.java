/*
 * Row view for a video item. It inflates a layout with a cover, a centred play icon, the
 * uploader's avatar and nickname, and a container holding one swappable different view.
 * setCoverImageViewSize sets both the cover container size and the pixel size used to load the
 * cover. setData then loads the cover, binds the user and installs a click handler. The row click
 * callback must be set before setData, since setData installs the click handler only when a
 * callback is present.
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

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.event.EventCallback2;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.unitydata.TimelineItemResp;

public class VideoSquareCommonView extends ConstraintLayout implements PurchaseDifferentViewHost {

    private Context mContext;

    private ViewGroup coverView;
    private ImageView coverImage;
    private ImageView centerIcon;
    private TextView nicknameView;
    private AvatarImageView avatarView;
    /**
     * Holds only the view last passed to setDifferentView, because that method removes the earlier
     * ones.
     */
    private FrameLayout differentViewContainer;
    private View differentView;
    private EventCallback2 itemClickListener;

    /**
     * Pixel size passed to the image loader as the resize size in setData.
     */
    private int coverWidth;
    private int coverHeight;

    public VideoSquareCommonView(Context context) {
        this(context, null);
    }

    public VideoSquareCommonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSquareCommonView(
            Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_video_layout, this, true);
        differentViewContainer = view.findViewById(R.id.fl_different);
        avatarView = view.findViewById(R.id.avatar_iv);
        nicknameView = view.findViewById(R.id.tv_nickname);
        coverImage = view.findViewById(R.id.iv_work_cover);
        centerIcon = view.findViewById(R.id.iv_center_icon);
        coverView = view.findViewById(R.id.pwcv_cover_view);
        // Before the first layout pass both of these read 0. setCoverImageViewSize must run before
        // setData for the resize size to get real pixel values.
        coverWidth = coverImage.getWidth();
        coverHeight = coverImage.getHeight();
    }

    @Override
    public void setDifferentView(View differentView) {
        this.differentView = differentView;
        // The container is emptied first, so only one different view is ever shown.
        differentViewContainer.removeAllViews();
        differentViewContainer.addView(differentView);
    }

    @Override
    public View getDifferentView() {
        return differentView;
    }

    protected void bindUserInfo(DataLogin userInfo) {
        // A null user leaves the avatar and nickname untouched; an empty nickname keeps the
        // current text, and the nickname is always limited to one line.
        if (userInfo != null) {
            avatarView.setData(userInfo, true);
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                nicknameView.setText(userInfo.getNickname());
            }
            nicknameView.setSingleLine(true);
        }
    }

    /**
     * 设置头像信息的可见性
     *
     * @param visibility 可见性type
     */
    public void setAvatarNickLayoutVisible(int visibility) {
        nicknameView.setVisibility(visibility);
        avatarView.setVisibility(visibility);
    }

    @Override
    public void setOnItemClickListener(EventCallback2 eventCallback) {
        itemClickListener = eventCallback;
    }

    @Override
    public void setMaskResource(@DrawableRes int leftIcon, @ColorRes int textColor,
                                @StringRes int textString) {

    }

    /**
     * 设置封面的尺寸
     *
     * @param width  宽
     * @param height 高
     */
    public void setCoverImageViewSize(int width, int height) {
        // The arguments are dp and are stored as pixels, e.g. 100 dp at density 3.0 becomes 300
        // px. Only the cover container is resized. The stored size feeds the resize size in
        // setData.
        coverWidth = DensityUtils.dip2px(mContext, width);
        coverHeight = DensityUtils.dip2px(mContext, height);

        // The container's layout params come from the inflated layout, so the size can be set
        // before the view is laid out.
        ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
        layoutParams.width = coverWidth;
        layoutParams.height = coverHeight;
        coverView.setLayoutParams(layoutParams);
    }

    public void setData(TimelineItemResp timelineItemResp){
        // The play icon is set again on every bind. timelineItemResp must not be null, and a
        // missing video skips the cover and user binding.
        centerIcon.setImageResource(R.drawable.video_play_normal);
        DataHomeVideoContent videoContent = timelineItemResp.getVideoResp();
        if (videoContent != null) {
            UxinImageLoader.getInstance()
                    .displayWithOptions(coverImage, videoContent.getCoverPic(),
                            ImageLoadOptions.create().setResizeSizePx(
                                            coverWidth, coverHeight)
                                    .setPlaceholderAndErrorDrawable(
                                            R.drawable.base_bg_default_placeholder_video));
            bindUserInfo(videoContent.getUserResp());
        }
        if (itemClickListener != null) {
            // A new listener is set on every bind; a click sends event code 4 with this item to
            // the row callback.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onEvent(4, timelineItemResp);
                }
            });
        }
    }

    public void setTvSymbolVisible(boolean visible) {
    }
}
