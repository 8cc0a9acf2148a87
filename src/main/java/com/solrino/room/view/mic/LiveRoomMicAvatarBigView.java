/*
 * Shows one seat in the live-room mic queue: an avatar with a sound ripple, a mic-off icon, a
 * number and name strip, and an extra text line for a diamond amount or a guest label. XML
 * attributes set the avatar size, default image, speaking state, question style and default extra
 * text at inflation. bindMicBean is the main entry. With no seat data it shows a placeholder or an
 * empty seat; otherwise it passes the data to setAvatarContent, setAvatarMicStatus and
 * setMicExtraDes. Those three methods also implement MicStatusView for outside callers.
 */
package com.solrino.room.view.mic;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.AppLogger;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.encryp.LocalImageSecurity;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;
import com.solrino.room.network.data.DataMicBean;
import com.solrino.room.view.SoundRippleView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import micstatus.MicStatusView;

/**
 * 直播间连麦队列中的头像
 */
public class LiveRoomMicAvatarBigView extends RelativeLayout implements MicStatusView {
    private final static String LOG_TAG = "MicCardLayout_Avatar";

    private View rootView;
    private View avatarFrame;
    private ImageView disconnectionIcon;
    private TextView numberText;
    private TextView nameText;
    private TextView extraDesText;
    private LinearLayout bottomLayout;
    private SoundRippleView soundRipple;
    private AvatarImageView avatarView;

    /**
     * Indexed by seat number minus one, so seats 1 to 8 get their own placeholder image.
     */
    private final int[] placeholderIcons = new int[]{
            R.drawable.icon_live_join_placeholder_one,
            R.drawable.icon_live_join_placeholder_two,
            R.drawable.icon_live_join_placeholder_three,
            R.drawable.icon_live_join_placeholder_four,
            R.drawable.icon_live_join_placeholder_five,
            R.drawable.icon_live_join_placeholder_six,
            R.drawable.icon_live_join_placeholder_seven,
            R.drawable.icon_live_join_placeholder_eight,
    };

    public LiveRoomMicAvatarBigView(Context context) {
        this(context, null);
    }

    public LiveRoomMicAvatarBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is passed to initViews, which recycles it once every attribute has been
        // read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LiveRoomMicAvatarBigView);
        initViews(context, array);
    }

    private void initViews(Context context, TypedArray array) {
        rootView = LayoutInflater.from(context).inflate(R.layout.live_room_mic_avatar_big, this, true);
        avatarFrame = rootView.findViewById(R.id.fl_mic_avatar);
        bottomLayout = rootView.findViewById(R.id.ll_mic_avatar_bottom);
        soundRipple = rootView.findViewById(R.id.srv_sound);
        disconnectionIcon = rootView.findViewById(R.id.mic_avatar_disconnection);
        numberText = rootView.findViewById(R.id.mic_avatar_number);
        nameText = rootView.findViewById(R.id.mic_avatar_name);
        extraDesText = rootView.findViewById(R.id.tv_mic_extral_des);
        avatarView = rootView.findViewById(R.id.aiv_mic_avatar);

        // Without an XML size, the avatar frame falls back to DensityUtils.h(context, 72) on each
        // side and is centred horizontally.
        int avatarWidth = (int) array.getDimension(R.styleable.LiveRoomMicAvatarBigView_avatar_width, DensityUtils.h(context, 72));
        int avatarHeight = (int) array.getDimension(R.styleable.LiveRoomMicAvatarBigView_avatar_height, DensityUtils.h(context, 72));
        LayoutParams params = new LayoutParams(avatarWidth, avatarHeight);
        params.addRule(CENTER_HORIZONTAL);
        avatarFrame.setLayoutParams(params);

        // 设置头像默认背景
        int defaultBgRes = array.getResourceId(R.styleable.LiveRoomMicAvatarBigView_avatar_bg_default, R.drawable.icon_list_null_sofa);
        // The attribute falls back to a drawable, so this check only skips a value that resolves
        // to 0.
        if (defaultBgRes > 0) {
            avatarView.getAvatarIv().setImageResource(defaultBgRes);
        }
        // 设置发言状态背景
        boolean isSpeak = array.getBoolean(R.styleable.LiveRoomMicAvatarBigView_avatar_bg_show, false);
        setAvatarSpeakStatus(isSpeak);

        boolean isQuestion = array.getBoolean(R.styleable.LiveRoomMicAvatarBigView_avatar_is_question, false);
        setQuestionStyle(isQuestion);

        TypedValue value = new TypedValue();
        String desText = null;
        // The extra-text attribute may be a literal string or a string resource reference, so the
        // value type picks how it is read. Any other type leaves the layout's own text in place.
        if (array.getValue(R.styleable.LiveRoomMicAvatarBigView_avatar_default_extral_des, value)) {
            if (value.type == TypedValue.TYPE_STRING) {
                desText = array.getString(R.styleable.LiveRoomMicAvatarBigView_avatar_default_extral_des);
            } else if (value.type == TypedValue.TYPE_REFERENCE) {
                int desTextRes = array.getResourceId(R.styleable.LiveRoomMicAvatarBigView_avatar_default_extral_des, 0);
                if (desTextRes != 0) {
                    desText = context.getString(desTextRes);
                }
            }
        }
        if (!TextUtils.isEmpty(desText)) {
            extraDesText.setText(desText);
        }

        array.recycle();

    }

    @Override
    public void setMicEnabled(boolean isMicOpen) {
        // The flag is passed straight through as the ripple's paused state.
        boolean isPause = isMicOpen;
        soundRipple.setPaused(isPause);
    }

    @Override
    public void setStatusText(String statusText) {
        if (extraDesText != null) {
            extraDesText.setText(statusText);
        }
    }

    /**
     * Auto-mic seats get no guest label; otherwise the number is formatted into the micer_text
     * string.
     */
    public String getMicerText(int number, boolean autoMic) {
        if (autoMic) {
            return "";
        }
        return StringResUtil.formatString(R.string.micer_text,number);
    }

    public void setQuestionStyle(boolean isShow) {
        if (isShow) {
            numberText.setBackgroundResource(R.drawable.icon_live_join_question_left);
            nameText.setBackgroundResource(R.drawable.icon_live_join_question_right);
        } else {
            numberText.setBackgroundResource(R.drawable.icon_live_join_name_left);
            nameText.setBackgroundResource(R.drawable.icon_live_join_name_right);
        }
        // The padding is in raw pixels, not scaled for density.
        numberText.setPadding(5, 0, 0, 0);
        nameText.setPadding(5, 0, 20, 0);
    }

    /**
     * Only the number background is swapped here; the name keeps whichever background
     * setQuestionStyle last set.
     */
    public void resetNameStyle() {
        numberText.setBackgroundResource(R.drawable.live_icon_mic_queue_join_name_left);

        numberText.setPadding(0, 0, 0, 0);
        numberText.setGravity(Gravity.START);
        nameText.setPadding(0, 0, DensityUtils.h(nameText.getContext(), 8), 0);
    }

    /**
     * 占坑
     */
    public void setPlaceholder(int number) {
        // Stops the ripple, hides the mic-off icon and hides the name strip. INVISIBLE keeps the
        // strip's space, so the layout does not jump.
        setAvatarSpeakStatus(false);
        setAvatarMicStatus(false);
        soundRipple.setVisibility(GONE);
        if (bottomLayout.getVisibility() == VISIBLE) {
            bottomLayout.setVisibility(INVISIBLE);
        }
        avatarView.clearDecorImage();
        // For example, number 3 uses index 2. Number 0 or 9 falls outside the array and gets the
        // small generic placeholder.
        if (number - 1 >= 0 && number - 1 < placeholderIcons.length) {
            avatarView.getAvatarIv().setImageResource(placeholderIcons[number - 1]);
        } else {
            avatarView.getAvatarIv().setImageResource(R.drawable.icon_live_join_placeholder_small);
        }
        // The extra line shows the guest label for this seat, and any jewel icon left by
        // setMicExtraDes is cleared.
        extraDesText.setText(getMicerText(number, false));
        extraDesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
    /**
     * 清空信息
     */
    public void clearAvatar() {
        setAvatarSpeakStatus(false);
        setAvatarMicStatus(false);
        soundRipple.setVisibility(GONE);
        if (bottomLayout.getVisibility() == VISIBLE) {
            bottomLayout.setVisibility(INVISIBLE);
        }
        avatarView.clearDecorImage();
        avatarView.getAvatarIv().setImageResource(R.drawable.icon_live_join_placeholder_small);
        extraDesText.setText("");
        extraDesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * @param micBean 数据
     * @param number  嘉宾序号
     */
    public void setMicBean(DataMicBean micBean, int number) {
        bindMicBean(micBean, number, false);
    }

    /**
     * With no seat data, auto-mic seats are cleared to blank, while numbered seats keep a numbered
     * placeholder.
     */
    public void bindMicBean(DataMicBean micBean, int number, boolean autoMic) {
        if (micBean == null) {
            if (autoMic) {
                clearAvatar();
            } else {
                setPlaceholder(number);
            }
            return;
        }
        // A mic status of 0 hides the mic-off icon; any other value shows it.
        if (micBean.getMicStatus() == 0) {
            setAvatarMicStatus(false);
        } else {
            setAvatarMicStatus(true);
        }
        setAvatarContent(micBean.micBeanToDataLogin(), String.valueOf(number), micBean.getNickname(), autoMic);

        // A missing diamond count is turned into "0", which makes setMicExtraDes show the guest
        // label instead of an amount.
        if (null == micBean.getDiamond()) {
            setMicExtraDes("0", getMicerText(number, autoMic));
        } else {
            setMicExtraDes(NumberFormatUtil.formatDiamond(micBean.getDiamond()), getMicerText(number, autoMic));
        }
    }

    public void setAvatarContent(DataLogin dataLogin, String number, String userName) {
        setAvatarContent(dataLogin, number, userName, false);
    }

    public void setAvatarContent(DataLogin dataLogin, String number, String userName, boolean autoMic) {
        if (dataLogin != null) {
            String avatarUrl = dataLogin.getHeadPortraitUrl();
            // Only a URL starting with "file" is loaded through LocalImageSecurity. An empty or
            // remote URL hands the whole DataLogin to the avatar view.
            if (TextUtils.isEmpty(avatarUrl) || !avatarUrl.startsWith("file")) {
                avatarView.setData(dataLogin);
            } else {
                LocalImageSecurity.displayImage(avatarView.getAvatarIv(), avatarUrl, null);
            }
        } else {
            AppLogger.liveInfo(LOG_TAG, "dataLogin is null");
        }

        nameText.setText(userName);
        // Auto-mic seats show no seat number.
        if (autoMic) {
            numberText.setText("");
        } else {
            numberText.setText(number);
        }
        // Brings back the name strip that setPlaceholder or clearAvatar made invisible.
        if (bottomLayout.getVisibility() != VISIBLE) {
            bottomLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setAvatarMicStatus(boolean isMicClosed) {
        if (isMicClosed) {
            disconnectionIcon.setVisibility(VISIBLE);
        } else {
            disconnectionIcon.setVisibility(GONE);
        }
    }

    @Override
    public void setAvatarSpeakStatus(boolean isSpeak) {
        if (!isSpeak) {
            soundRipple.requestStop();
        } else {
            soundRipple.requestStart();
        }
    }

    @Override
    public void setMicExtraDes(String extraDes, String mIcerText) {
        if (extraDesText != null) {
            // A "0" or null amount shows the guest label with no icon. Any other amount is shown
            // with the jewel icon on its left.
            if ("0".equals(extraDes) || extraDes == null) {
                extraDesText.setText(mIcerText);
                extraDesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                extraDesText.setText(extraDes);
                extraDesText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_live_join_jewel, 0, 0, 0);
            }
        }
    }

    /**
     * Resizes the avatar to 62 on each side through DensityUtils.h and sets its two decoration
     * lengths, for the question layout.
     */
    public void setQuestionViewStyle() {
        if (avatarView != null) {
            avatarView.setKLength(DensityUtils.h(getContext(), 18));
            avatarView.setDecorLength(DensityUtils.h(getContext(), 96));
            ViewGroup.LayoutParams layoutParams = avatarView.getLayoutParams();
            layoutParams.width = DensityUtils.h(getContext(), 62);
            layoutParams.height = DensityUtils.h(getContext(), 62);
            avatarView.setLayoutParams(layoutParams);
        }
    }
}
