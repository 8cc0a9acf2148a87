/*
 * Compact ConstraintLayout that shows a user's avatar and nickname from a login record. Every
 * constructor chains into the three-argument one, which inflates draw_card_receiver_layout into
 * this view and caches the avatar and name views. setData then fills those views and can be called
 * again to replace the content.
 */
package com.solrino.gift.view.drawcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;

/**
 * 抽卡接受者信息
 *
 * @see com.solrino.giftmodule.R.layout#draw_card_receiver_layout
 */
public class DrawCardReceiverInfoView extends ConstraintLayout {

    private ImageView avatarView;
    private TextView nameView;

    public DrawCardReceiverInfoView(@NonNull Context context) {
        this(context, null);
    }

    public DrawCardReceiverInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawCardReceiverInfoView(@NonNull Context context, @Nullable AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can locate them.
        LayoutInflater.from(context).inflate(R.layout.draw_card_receiver_layout, this, true);

        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
    }

    public void setData(DataLogin loginInfo) {
        // A null record returns early and leaves whatever was shown before.
        if (loginInfo == null) {
            return;
        }
        // The avatar is requested resized to 22 dp, with pic_me_avatar shown while loading and on
        // failure. The null checks skip either view if the layout lacks its id.
        if (avatarView != null) {
            UxinImageLoader.getInstance()
                    .displayWithOptions(avatarView, loginInfo.getAvatar(),
                            ImageLoadOptions.create().setResizeSizeDp(22)
                                    .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar));
        }

        if (nameView != null) {
            nameView.setText(loginInfo.getNickname());
        }
    }
}
