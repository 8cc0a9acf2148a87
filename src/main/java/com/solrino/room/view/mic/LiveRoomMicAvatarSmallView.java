/*
 * Shows a compact mic-queue avatar with a name, a speaking border and a mic-off icon. XML
 * attributes supply the default image and the name, which may be a literal string or a string
 * resource. Of the MicStatusView methods, only the mic-off and speaking state methods change
 * anything. resetAvatar restores the default image and clears both indicators. setAvatarContent
 * loads a remote image over whatever is shown.
 */
package com.solrino.room.view.mic;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.room.R;

import micstatus.MicStatusView;

/**
 * 直播间连麦队列中的头像
 */
public class LiveRoomMicAvatarSmallView extends FrameLayout implements MicStatusView {
    private View rootView;
    private ImageView avatarImage;
    private TextView nameText;
    private View speakView;
    private ImageView disconnectionIcon;
    /**
     * Kept so that resetAvatar can restore the image chosen at inflation.
     */
    private int defaultAvatarRes = 0;

    public LiveRoomMicAvatarSmallView(Context context) {
        this(context, null);
    }

    public LiveRoomMicAvatarSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LiveRoomMicAvatarSmallView);
        initViews(context, array);
    }

    private void initViews(Context context, TypedArray array) {
        rootView = LayoutInflater.from(context).inflate(R.layout.live_room_mic_avatar_small, this, true);
        avatarImage = rootView.findViewById(R.id.mic_avatar);
        nameText = rootView.findViewById(R.id.mic_avatar_name);
        speakView = rootView.findViewById(R.id.mic_avatar_speak);
        disconnectionIcon = rootView.findViewById(R.id.mic_avatar_disconnection);
        //从属性值中获取默认显示图片
        defaultAvatarRes = array.getResourceId(R.styleable.LiveRoomMicAvatarSmallView_avatar_default, R.drawable.icon_list_null_sofa);
        avatarImage.setImageResource(defaultAvatarRes);

        TypedValue value = new TypedValue();
        // 获取引用的类型
        if (array.getValue(R.styleable.LiveRoomMicAvatarSmallView_avatar_text, value)) {
            if (value.type == TypedValue.TYPE_STRING) {
                String avatarName = array.getString(R.styleable.LiveRoomMicAvatarSmallView_avatar_text);
                nameText.setText(avatarName);
            } else if (value.type == TypedValue.TYPE_REFERENCE) {
                //如果引用的类型为REFERENCE（即来自R.id或R.string等等)
                int avatarNameResId = array.getResourceId(R.styleable.LiveRoomMicAvatarSmallView_avatar_text, 0);
                if (avatarNameResId != 0) {
                    nameText.setText(avatarNameResId);
                } else {
                    nameText.setText("");
                }
            }
        } else {
            nameText.setText("");
        }
        //默认不开启
        setAvatarSpeakStatus(false);
        array.recycle();
    }

    /**
     * This compact view has no ripple or status text, so these callbacks are no-ops.
     */
    @Override
    public void setMicEnabled(boolean enabled) {
        // do nothing
    }

    @Override
    public void setStatusText(String statusText) {
        // do nothing
    }
    /**
     * 重置头像
     */
    public void resetAvatar() {
        // The zero check skips resetting the image if no resource was resolved.
        if (defaultAvatarRes != 0) {
            avatarImage.setImageResource(defaultAvatarRes);
        }
        setAvatarSpeakStatus(false);
        setAvatarMicStatus(false);
    }
    public void setAvatarContent(String avatarUrl) {
        // The avatar is asked for resized to 144x144 px.
        ImageLoadOptions opts = ImageLoadOptions.create().setResizeSizePx(144);
        // The shared ImageLoader loads the URL into the avatar, replacing the default image.
        ImageLoader.getInstance().displayWithOptions(avatarImage, avatarUrl, opts);

    }
    @Override
    public void setAvatarMicStatus(boolean isMicClosed) {
        //麦关闭状态
        if (isMicClosed) {
            //显示断开连接的图标
            disconnectionIcon.setVisibility(VISIBLE);
        } else {
            disconnectionIcon.setVisibility(GONE);
        }
    }

    @Override
    public void setAvatarSpeakStatus(boolean isSpeak) {
        //说话状态
        if (isSpeak) {
            //显示说话边框
            speakView.setBackgroundResource(R.drawable.rect_56d6c4_c100);
        } else {
            //不显示说话边框
            speakView.setBackgroundDrawable(null);
        }
    }
    public void setAvatarText(String avatarText) {
        nameText.setText(avatarText);
    }
    public void setAvatarText(int resid) {
        nameText.setText(resid);
    }
    /**
     * No space is given to a diamond amount or guest label here, so this call is ignored.
     */
    @Override
    public void setMicExtraDes(String mJewel, String s) {
        // do nothing
    }
}
