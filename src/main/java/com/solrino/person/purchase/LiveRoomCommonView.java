/*
 * Shows one live-room card: a cover, the host's avatar and nickname, a centre status icon, a gold
 * price and an optional mask with a description. setData chooses the cover source and the centre
 * icon from the room status. For status 4 it starts a frame animation, keeps a reference to it and
 * stops it when the view is detached. Through PurchaseDifferentViewHost a caller can fill an extra
 * slot, register a tap callback (before setData) and overlay a mask that replaces the centre icon.
 */
package com.solrino.person.purchase;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.event.EventCallback2;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public class LiveRoomCommonView extends ConstraintLayout implements PurchaseDifferentViewHost {
    private ImageView coverView;
    private Context context;
    private FrameLayout differentContainer;
    private View differentView;
    private AvatarImageView avatarView;
    private TextView descView;

    private TextView nicknameView;

    private EventCallback2 itemClickListener;
    private ImageView centerIconView;
    private TextView goldCountView;
    private View maskBgView;
    /**
     * Kept only while the status-4 animation is showing, so onDetachedFromWindow can stop it; set
     * to null for every other status.
     */
    private AnimationDrawable runningAnimation;

    public LiveRoomCommonView(Context context) {
        this(context, null);
    }

    public LiveRoomCommonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRoomCommonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_live_layout, this, true);
        differentContainer = rootView.findViewById(R.id.fl_different);
        avatarView = rootView.findViewById(R.id.avatar_iv);
        nicknameView = rootView.findViewById(R.id.tv_nickname);
        coverView = rootView.findViewById(R.id.iv_work_cover);
        goldCountView = rootView.findViewById(R.id.tv_gold_count);
        centerIconView = rootView.findViewById(R.id.iv_center_icon);
        maskBgView = rootView.findViewById(R.id.view_mask_bg);
        descView = rootView.findViewById(R.id.icon_desc);
    }

    public void setTvSymbolVisible(boolean visible) {
    }

    /**
     * The nickname is replaced only when non-empty; a null user leaves the avatar and name as they
     * were.
     */
    protected void bindUserInfo(DataLogin userInfo) {
        if (null != userInfo) {
            avatarView.setData(userInfo, true);
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                nicknameView.setText(userInfo.getNickname());
            }
            nicknameView.setSingleLine(true);
        }
    }

    public void setTvGoldVisible(boolean show){
        // Hidden uses GONE, so the gold text frees its space in the layout.
        this.goldCountView.setVisibility(show? VISIBLE:GONE);
    }
    @Override
    public View getDifferentView() {
        return this.differentView;
    }

    //是否显示头像和昵称
    public void setAvatarNickLayoutVisible(int show) {
        this.nicknameView.setVisibility(show);
        this.avatarView.setVisibility(show);
    }

    /**
     * Binds as a room that is not the viewer's own, which picks the replay icon rather than the
     * rest icon for rooms not at status 4.
     */
    public void setData(DataLiveRoomInfo roomResp) {
        setData(roomResp,false);
    }

    public void setData(DataLiveRoomInfo liveRoomInfo, boolean isMine) {
        if (null != liveRoomInfo) {
            // Cover order: the room's background picture with a placeholder; failing that the user
            // info's head portrait with no placeholder; failing both the cover keeps its previous
            // image.
            if (!TextUtils.isEmpty(liveRoomInfo.getBackPic())) {
                ImageLoadOptions options = ImageLoadOptions.create()
                        .setResizeSizeDp(160, 90)
                        .setPlaceholderAndErrorDrawable(R.drawable.base_bg_default_placeholder_live);
                UxinImageLoader.getInstance().displayWithOptions(coverView, liveRoomInfo.getBackPic(), options);
            } else if (liveRoomInfo.getUserInfo() != null) {
                UxinImageLoader.getInstance().displayWithOptions(coverView, liveRoomInfo.getUserInfo().getHeadPortraitUrl(), ImageLoadOptions.create().setResizeSizeDp(160, 90));
            }
            // Avatar and nickname come from the user response, which is a different accessor from
            // the one used for the cover fallback.
            bindUserInfo(liveRoomInfo.getUserResp());


            if (isMine) {
                // Status 4 gets the animated icon whether or not the room is the viewer's own.
                if (liveRoomInfo.getStatus() == 4) {
                    centerIconView.setImageResource(R.drawable.live_anim);
                    centerIconView.setPadding(0, 0, 0, 0);
                    // The cast requires the live_anim drawable to be an animation list; the
                    // reference is kept so the animation can be stopped later.
                    runningAnimation = (AnimationDrawable) centerIconView.getDrawable();
                    if (null != runningAnimation) {
                        runningAnimation.start();
                    }
                } else {
                    // The viewer's own inactive room shows the rest icon with no padding.
                    centerIconView.setImageResource(R.drawable.kl_icon_me_works_rest_cover_on);
                    centerIconView.setPadding(0, 0, 0, 0);
                    runningAnimation = null;
                }
            } else {
                if (liveRoomInfo.getStatus() == 4) {
                    centerIconView.setImageResource(R.drawable.live_anim);
                    centerIconView.setPadding(0, 0, 0, 0);
                    runningAnimation = (AnimationDrawable) centerIconView.getDrawable();
                    if (null != runningAnimation) {
                        runningAnimation.start();
                    }
                } else {
                    centerIconView.setImageResource(R.drawable.icon_feed_card_live_replay);
                    // The replay icon gets 3dp padding on every side, the same inset that
                    // setMaskResource uses.
                    int defaultPadding = DensityUtils.dp2px(context, 3f);
                    centerIconView.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
                    runningAnimation = null;
                }
            }

            // A gold price of zero or less hides the price text instead of showing "0".
            if (liveRoomInfo.getGoldPrice() > 0) {
                goldCountView.setText(String.valueOf(liveRoomInfo.getGoldPrice()));
                goldCountView.setVisibility(View.VISIBLE);
            } else {
                goldCountView.setVisibility(View.GONE);
            }
        }

        if (null != itemClickListener) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Event code 1 marks a live-room tap; if liveRoomInfo was null the callback
                    // receives null.
                    itemClickListener.onEvent(1, liveRoomInfo);
                }
            });
        }
    }

    @Override
    public void setDifferentView(View view) {
        this.differentView = view;
        // The previous extra view is removed first, so the slot holds at most one.
        this.differentContainer.removeAllViews();
        this.differentContainer.addView(view);
    }

    @Override
    public void setOnItemClickListener(EventCallback2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //停止动画并释放引用
        if (null != runningAnimation) {
            // The animation is stopped only if it is running, and the reference is always cleared
            // so the drawable is not held after detach.
            if (runningAnimation.isRunning()) {
                runningAnimation.stop();
            }
            runningAnimation = null;
        }
    }

    @Override
    public void setMaskResource(@DrawableRes int maskRes, @ColorRes int maskBgColor, @StringRes int descRes) {
        // -1 means no description: the text view is hidden instead of loading a string resource.
        if (-1 != descRes) {
            descView.setVisibility(View.VISIBLE);
            descView.setText(getResources().getString(descRes));
        } else {
            descView.setVisibility(View.GONE);
        }
        // maskBgColor is a colour resource id that is resolved here, not a raw colour value.
        maskBgView.setBackgroundColor(ContextCompat.getColor(getContext(), maskBgColor));
        // The mask always shows the centre icon and replaces whatever setData put there, including
        // the live animation image.
        centerIconView.setVisibility(View.VISIBLE);
        centerIconView.setImageResource(maskRes);
        int defaultPadding = DensityUtils.dp2px(context, 3f);
        centerIconView.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
    }
}
