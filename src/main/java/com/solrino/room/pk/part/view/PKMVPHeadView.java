/*
 * Shows an MVP user's avatar inside a trophy frame whose image depends on a reward state. Callers
 * pass a user and a state to setData. The view keeps both so the getters can return them, loads
 * the portrait only when a URL is present, and picks the frame image from the state.
 */
package com.solrino.room.pk.part.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;
import com.solrino.room.pk.data.DataPkUserInfo;

public class PKMVPHeadView extends FrameLayout {

    public static final int STATE_MAX = 2;

    /**
     * 已领取
     */
    public static final int STATE_GOT = 1;

    /**
     * 已分享
     */
    public static final int STATE_SHARED = 2;

    /**
     * 头像
     */
    private ShapeableImageView headImageView;
    /**
     * 头像框
     */
    private ImageView frameImageView;

    /**
     * 头像尺寸(px)
     */
    private int headSize;

    /**
     * 当前的状态
     */
    private int state;

    private DataPkUserInfo mvpUserInfo;

    public PKMVPHeadView(@NonNull Context context) {
        this(context, null);
    }

    public PKMVPHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_pk_mvp_head_view, this, true);
        headImageView = findViewById(R.id.pk_mvp);
        frameImageView = findViewById(R.id.iv_mvp_frame);
        headSize = DensityUtils.dip2px(context, 27.0F);
    }

    public DataPkUserInfo getMvpUserInfo() {
        return mvpUserInfo;
    }

    public int getState() {
        return state;
    }

    /**
     * The state is stored as given, with no range check. Any value other than STATE_GOT or
     * STATE_SHARED, such as 0, selects the not-got frame.
     */
    public void setData(@NonNull DataPkUserInfo mvpUserInfo, int state) {
        this.mvpUserInfo = mvpUserInfo;
        this.state = state;
        String headPortraitUrl = mvpUserInfo.getHeadPortraitUrl();
        // A null or empty URL leaves the current portrait untouched, so a reused view keeps the
        // previous user's image.
        if (!TextUtils.isEmpty(headPortraitUrl)) {
            ImageLoader.getInstance().displayImage(headImageView, headPortraitUrl,
                    ImageOptions.create().size(27).placeholder(R.drawable.pic_me_avatar));
        }
        // Both states 1 and 2 share the got frame, so the frame alone cannot tell collected from
        // shared.
        if (state == STATE_GOT || state == STATE_SHARED) {
            frameImageView.setImageResource(com.solrino.room.R.drawable.kl_icon_mvp_trophy_get);
        } else {
            frameImageView.setImageResource(com.solrino.room.R.drawable.kl_icon_mvp_trophy_get_not);
        }
    }
}
