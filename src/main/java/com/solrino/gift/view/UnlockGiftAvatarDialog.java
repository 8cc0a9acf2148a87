/*
 * Dialog that shows a user's avatar, with an optional sex border, inside the unlock-gift layout
 * returned by getHorizontalLayoutRes, built on CommonUseDialog.
 */
package com.solrino.gift.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.giftmodule.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import app.log.AppLogger;

/**
 *------------------------------
 *@desc 解锁礼物弹窗
 *------------------------------
 */

public class UnlockGiftAvatarDialog extends CommonUseDialog {
    private static final String TAG = "UnlockGiftAvatarDialog";

    private final AvatarImageView avatarView;
    private final int avatarSize;

    public UnlockGiftAvatarDialog(@NonNull Context context) {
        super(context, 0, R.style.customDialog);
        // rootView is read right after super, so the CommonUseDialog constructor must already have
        // set it.
        this.avatarView = rootView.findViewById(R.id.avatar_iv);
        this.avatarSize = DensityUtils.dpToPx(context, 62);
    }

    /**
     * Only a missing avatar view is checked. userInfo goes to the avatar view as given, together
     * with the sex-border flag.
     */
    public void setUserData(DataLogin userInfo, boolean showSexBorder) {
        if (avatarView == null) {
            AppLogger.common(TAG, "data is null");
            return;
        }
        avatarView.setSexBorderVisible(showSexBorder);
        avatarView.setData(userInfo);

    }

    /**
     * 设置消息的显示样式
     *
     * @param gravity 文本的对齐方式，取值参考 Gravity
     */
    public CommonUseDialog setMsgGravity(int gravity) {

        // Returns the dialog for chaining; if there is no message text view, nothing changes.
        TextView tv = getMsgTv();
        if (tv != null) {
            tv.setGravity(gravity);
        }
        return this;
    }

    @Override
    protected int getHorizontalLayoutRes() {
        return R.layout.layout_dialog_unlock_gift_avatar;
    }

}
