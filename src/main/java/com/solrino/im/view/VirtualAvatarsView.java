/*
 * Lays out a horizontal row of overlapping user avatars for one match result. setData rebuilds the
 * row from the match's user list, showing at most six avatars, each after the first pulled 10dp
 * left onto its neighbour. A larger "more" icon is added when the match has happened and more than
 * six users exist.
 */
package com.solrino.im.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.talker.DataVirtualBoyfriendMatch;
import com.solrino.im.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import java.util.List;

import app.appinit.AppResources;

/**
 * Description: 虚拟男友头像自定义
 */
public class VirtualAvatarsView extends LinearLayout {

    /**
     * Pixel sizes are converted from dp once: regular avatars are 24dp square and the "more" icon
     * 28dp square.
     */
    public static final int MAX_SHOWN_AVATARS = 6;
    public  static final int AVATAR_SIZE = DensityUtils.dip2px(AppResources.getInstance().getContext(), 24f);
    public  static final int MORE_AVATAR_SIZE = DensityUtils.dip2px(AppResources.getInstance().getContext(), 28f);

    public VirtualAvatarsView(Context context) {
        this(context, null);
    }

    public VirtualAvatarsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VirtualAvatarsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.FILL_VERTICAL);
    }

    public void setData(DataVirtualBoyfriendMatch match){
        // A null match returns before clearing, so the previous avatars stay on screen.
        if (match == null) {
            return;
        }
        if(getChildCount()>0){
            removeAllViews();
        }
        List<DataLogin> userRespList = match.getUserResps();
        boolean matched = match.hasMatched();
        if (userRespList != null && userRespList.size() > 0) {
            // The original count is kept before truncation, because the "more" check needs it: 9
            // users gives 6 avatars plus the icon when matched, and 6 avatars alone when not.
            int matchedSize = userRespList.size();
            //最多显示6个头像
            if (matchedSize > MAX_SHOWN_AVATARS) {
                userRespList = userRespList.subList(0, MAX_SHOWN_AVATARS);
            }
            int size = userRespList.size();
            for (int i = 0; i < size; i++) {
                    AvatarImageView view = (AvatarImageView) View.inflate(getContext(), R.layout.im_item_talker_user_view, null);
                    view.setData(userRespList.get(i));
                    addView(view, AVATAR_SIZE, AVATAR_SIZE);
                    // Every avatar after the first gets a negative left margin of 10dp, making
                    // each overlap the one before it.
                    if(i != 0){
                        LayoutParams params = (LayoutParams) view.getLayoutParams();
                        params.leftMargin = -DensityUtils.dip2px(getContext(),10f);
                        view.setLayoutParams(params);
                    }
            }
            //已经匹配过并且匹配头像数量超过6个
            if (matched&&matchedSize > MAX_SHOWN_AVATARS) {
                // Reuses the avatar item layout with its image replaced by the "more" drawable,
                // overlapped like the avatars.
                AvatarImageView view = (AvatarImageView) View.inflate(getContext(), R.layout.im_item_talker_user_view, null);
                view.getAvatarIv().setImageResource(R.drawable.im_ic_more);
                addView(view, MORE_AVATAR_SIZE, MORE_AVATAR_SIZE);
                LayoutParams params = (LayoutParams) view.getLayoutParams();
                params.leftMargin = -DensityUtils.dip2px(getContext(),10f);
                view.setLayoutParams(params);
            }
        }
    }
}
