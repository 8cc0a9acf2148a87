/*
 * A seat widget for the music game that shows either an idle placeholder (a spinning ring and a
 * pulsing default image) or a guest's picture with a number and name bar beneath it. Construction
 * inflates the layout, sizes the avatar area and the bottom bar from styled attributes, and starts
 * the idle animations. setAvatarContent stops them, and reset clears the guest state and then
 * either restarts or stops them. Separate setters toggle the speaking highlight, the mute badge,
 * the out badge and the extra description. They share resource ids and visibility state, so
 * whether the mute badge shows depends on whether the out badge is already visible.
 */
package com.solrino.room.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;

/**
 * MusicGame 嘉宾座view
 */

public class MusicGameAvatarView extends FrameLayout {

    /**
     * Default backgrounds for the number and name labels. setNumber2NameBgRes can override them,
     * and reset puts them back.
     */
    private int nameLeftBgRes;
    private int nameRightBgRes;

    private View rootView;

    private View avatarArea;

    private TextView nameText;
    private TextView numberText;
    private TextView extraDesText;
    private ImageView avatarImage;
    private View speakStatusView;
    private ImageView scaleImage;

    private ImageView rotateImage;
    private ImageView muteImage;
    private ImageView outImage;
    private LinearLayout bottomLayout;

    /**
     * URL of the avatar last requested. setAvatarContent compares against it to skip reloading the
     * same image. reset sets it to "", so an empty URL given right after a reset counts as
     * unchanged and the avatar stays hidden.
     */
    private String currentAvatar;

    /**
     * startAnim creates both animators on demand. onDetachedFromWindow sets them to null, so the
     * next startAnim builds fresh ones.
     */
    private ObjectAnimator scaleAnimator;
    private ObjectAnimator rotateAnimator;

    /**
     * Background drawn behind speakStatusView while the guest is speaking. setSpeakBgDrawableRes
     * replaces it, and reset restores defaultSpeakBgRes.
     */
    private int speakBgRes;
    private int defaultSpeakBgRes;

    public MusicGameAvatarView(Context context) {
        this(context, null);
    }

    public MusicGameAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Holds the size and default-image attributes. It is recycled at the end of initView,
        // after every read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MusicGameAvatar);
        initView(context, typedArray);
    }

    private void initView(Context context, TypedArray typedArray) {
        // With attachToRoot true the layout becomes a child of this FrameLayout, and the returned
        // rootView is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.music_game_avatar, this, true);
        avatarArea = rootView.findViewById(R.id.fl_avatar_area);
        avatarImage = rootView.findViewById(R.id.rciv_avatar);
        speakStatusView = rootView.findViewById(R.id.view_avatar_speak_status);
        rotateImage = rootView.findViewById(R.id.iv_anima_rotate);
        scaleImage = rootView.findViewById(R.id.iv_anima_scale);
        muteImage = rootView.findViewById(R.id.iv_mute);
        outImage = rootView.findViewById(R.id.iv_out);
        bottomLayout = rootView.findViewById(R.id.ll_avatar_bottom);
        numberText = rootView.findViewById(R.id.tv_number);
        nameText = rootView.findViewById(R.id.tv_name);
        extraDesText = rootView.findViewById(R.id.tv_extra_des);

        // Width and height fall back to 78dp when the attribute is absent. getDimension gives
        // pixels, which are truncated to int.
        int avatarWidth = (int) typedArray.getDimension(R.styleable.MusicGameAvatar_avatar_width,
                DensityUtils.dip2px(context, 78));
        int avatarHeight = (int) typedArray.getDimension(R.styleable.MusicGameAvatar_avatar_height,
                DensityUtils.dip2px(context, 78));

        // Replaces the area's layout params with a fresh RelativeLayout set of the computed fixed
        // size.
        RelativeLayout.LayoutParams areaParams = new RelativeLayout.LayoutParams(avatarWidth, avatarHeight);
        avatarArea.setLayoutParams(areaParams);

        int defaultAvatar = typedArray.getResourceId(R.styleable.MusicGameAvatar_avatar_bg_default, R.drawable.icon_music_game_default_seat0);
        scaleImage.setImageResource(defaultAvatar);

        nameLeftBgRes = R.drawable.icon_live_join_name_left;
        nameRightBgRes = R.drawable.icon_live_join_name_right;

        numberText.setBackgroundResource(nameLeftBgRes);
        nameText.setBackgroundResource(nameRightBgRes);

        // The bottom bar takes the avatar width so the labels span exactly under the image. The
        // cast requires its parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        params.width = avatarWidth;
        bottomLayout.setLayoutParams(params);

        // Stays hidden until setAvatarContent supplies a guest.
        bottomLayout.setVisibility(View.GONE);

        defaultSpeakBgRes = R.drawable.rect_56d6c4_c100;
        speakBgRes = defaultSpeakBgRes;

        typedArray.recycle();

        // An empty seat starts animating as soon as it is built.
        startAnim();
    }

    /**
     * Reloads the image only when the URL differs from currentAvatar, then always updates both
     * labels, shows the bottom bar and stops the idle animation. URLs beginning with "file" use
     * the local loader. Everything else, including null or empty, goes to the network loader.
     */
    public void setAvatarContent(String avatarUrl, String number, String name) {
        if (!TextUtils.equals(currentAvatar, avatarUrl)) {
            avatarImage.setVisibility(VISIBLE);
            currentAvatar = avatarUrl;
            if (!TextUtils.isEmpty(avatarUrl) && avatarUrl.startsWith("file")) {
                ImageLoader.getInstance().loadLocalImage(avatarImage, avatarUrl);
            } else {
                // The requested size is fixed at 78dp whatever avatar_width says. A corner radius
                // of half the width (78dp gives 39dp in pixels) makes the image a circle.
                int avatarWidth = DensityUtils.dip2px(getContext(), 78);
                ImageOptions imageOptions = ImageOptions.create().setSize(avatarWidth, avatarWidth).setCornerRadius(avatarWidth / 2);
                ImageLoader.getInstance().loadImage(avatarImage, avatarUrl, imageOptions);
            }
        }

        nameText.setText(name);

        numberText.setText(number);

        if (bottomLayout.getVisibility() != VISIBLE) {
            bottomLayout.setVisibility(VISIBLE);
        }

        stopAnim();
    }

    /**
     * Speaking is shown by swapping speakStatusView's background to speakBgRes and hidden by
     * clearing it to null.
     */
    public void setAvatarSpeakStatus(boolean showSpeak) {
        if (!showSpeak) {
            speakStatusView.setBackgroundDrawable(null);
        } else {
            speakStatusView.setBackgroundResource(speakBgRes);
        }
    }

    public void setMicExtraDes(String extraDes, int drawableTop) {
        if (null == extraDesText) {
            return;
        }

        // Both null and "0" mean no description, so the text and icon are cleared. A resource id
        // of 0 draws nothing.
        if ("0".equals(extraDes) || extraDes == null) {
            extraDesText.setText("");
            extraDesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);//设置左图标
        } else {
            extraDesText.setText(extraDes);
            // The drawableTop resource is passed as the first argument, which fills the left
            // compound-drawable slot.
            extraDesText.setCompoundDrawablesWithIntrinsicBounds(drawableTop, 0, 0, 0);//设置左图标
        }
    }

    /**
     * Only read when setAvatarSpeakStatus(true) runs next. A highlight already on screen keeps its
     * old background.
     */
    public void setSpeakBgDrawableRes(int resId) {
        speakBgRes = resId;
    }

    public void setNumber2NameBgRes(int numberId, int nameId) {
        numberText.setBackgroundResource(numberId);
        nameText.setBackgroundResource(nameId);
    }

    /**
     * The out badge shows exactly when meMode is true. The mute badge is hidden only when meMode
     * is true and micNumber is non-zero; in every other case it keeps its current state.
     */
    public void setMEGameOutVisibility(boolean meMode, int micNumber) {
        outImage.setVisibility(meMode ? View.VISIBLE : View.GONE);
        if (micNumber != 0 && meMode) {
            muteImage.setVisibility(GONE);
        }
    }

    /**
     * While the out badge is visible the mute badge is forced hidden whatever isMute says, so the
     * result depends on setMEGameOutVisibility having been called first.
     */
    public void setAvatarMEGameMicStatus(boolean isMute) {

        if (outImage.getVisibility() == View.VISIBLE) {
            muteImage.setVisibility(View.GONE);
            return;
        }

        if (isMute) {
            muteImage.setVisibility(VISIBLE);
        } else {
            muteImage.setVisibility(GONE);
        }
    }

    /**
     * Hides the guest image and shows the ring. Each animator is rebuilt only when it is null or
     * not running, so repeated calls never stack a second animation on the same view.
     */
    public void startAnim() {
        avatarImage.setVisibility(GONE);
        rotateImage.setVisibility(VISIBLE);
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
        } else {
            // Rotation runs from 360 to 0 with a linear interpolator over 8000 ms and repeats
            // forever, which is one reverse turn every 8 seconds.
            rotateAnimator = ObjectAnimator.ofFloat(rotateImage, "rotation", 360, 0);
            rotateAnimator.setDuration(8000);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.start();
        }

        if (scaleAnimator != null && scaleAnimator.isRunning()) {
        } else {
            // Eleven keyframes split 2500 ms into ten 250 ms steps. Scale peaks at 1.05 at 250 ms
            // and again at 750 ms, returns to 1.0 at 1000 ms, then holds still for 1500 ms before
            // the loop repeats.
            PropertyValuesHolder propertyXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.05f, 1.0f, 1.05f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
            PropertyValuesHolder propertyYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.05f, 1.0f, 1.05f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
            scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(scaleImage, propertyXHolder, propertyYHolder);
            scaleAnimator.setDuration(2500);
            scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnimator.setInterpolator(new LinearInterpolator());
            scaleAnimator.start();
        }
    }

    /**
     * Cancelling keeps the animator objects so startAnim can test them later. Only the ring is
     * hidden; the default image stays in place.
     */
    public void stopAnim() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }

        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }

        rotateImage.setVisibility(GONE);
    }

    /**
     * Returns the seat to its empty state by clearing the highlight, badges, description and
     * custom backgrounds. The bottom bar becomes INVISIBLE rather than GONE, so it keeps its space
     * in the layout, and it changes only if it was visible.
     */
    public void reset(boolean showAnim) {
        setAvatarSpeakStatus(false);
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.INVISIBLE);
        }

        avatarImage.setVisibility(GONE);
        extraDesText.setText("");
        extraDesText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        muteImage.setVisibility(GONE);
        outImage.setVisibility(GONE);
        numberText.setBackgroundResource(nameLeftBgRes);
        nameText.setBackgroundResource(nameRightBgRes);
        speakBgRes = defaultSpeakBgRes;

        currentAvatar = "";

        // The caller chooses between an animated empty seat and a still one.
        if (showAnim) {
            startAnim();
        } else {
            stopAnim();
        }
    }

    /**
     * Cancels both animators and drops the references, so a detached view holds no running
     * animation and a later startAnim rebuilds them.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
    }
}
