/*
 * Shows either a user's noble badge or a K-member icon in one image view. setNobleOrKMemberIcon
 * picks the branch: noble users get a remotely loaded badge sized from its declared dimensions,
 * K-members get a still icon or a frame animation, and anyone else hides the view. The animation
 * is held in a field so that window attach and detach can restart and stop it, and
 * releaseAnimation drops it. The low-RAM flag must be set before binding, because it chooses
 * between animation and still image and makes remote badges load as static images.
 */
package com.solrino.sharedbox.identify.avatar;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.user.UserExtraInfo;
import com.solrino.sharedbox.R;
import com.solrino.sharedbox.utils.DisplayUtils;

/**
 * K会员图标的支持类
 *
 */

public class KVipImageView extends androidx.appcompat.widget.AppCompatImageView {


    private static int kMemberIconRes = R.drawable.icon_k;
    private static int kMemberAnimRes = R.drawable.anim_frame_klogo;

    /**
     * Caps the noble badge's width-to-height ratio, so a wide badge is drawn at most 1.6 times as
     * wide as it is tall.
     */
    private static float nobleMaxRatio = 1.6f;
    private static float nobleDefaultRatio = 1;

    /**
     * Shared by every instance and overwritten by each setNobleIcon call with the height taken
     * from the user info.
     */
    private static int nobleHeight = 25 * DisplayUtils.ONE_DP;

    private static int leftMarginPx = 4 * DisplayUtils.ONE_DP;


    private final Context context;
    /**
     * The animation currently shown, if any. It is kept so the attach and detach callbacks can
     * control it.
     */
    private AnimationDrawable animDrawable;

    //是否是低内存手机的flag 如果是低内存手机不展示动画
    private boolean lowRamPhone;

    public KVipImageView(Context context) {
        this(context, null);
    }

    public KVipImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KVipImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     * Stops the animation and clears the reference, so later attach events do not restart it. The
     * drawable itself stays set on the view.
     */
    public void releaseAnimation() {
        if (animDrawable != null) {
            animDrawable.stop();
            animDrawable = null;
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animDrawable != null) {
            animDrawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animDrawable != null) {
            animDrawable.stop();
        }
    }

    /**
     * Resizes the view to a square of the live K-member height, but only when the params are
     * LinearLayout params; other parents keep their size. Member type 1 gets the animation when
     * toLive is true and the phone is not flagged low-RAM, and a still year icon otherwise. Every
     * other type gets the plain K icon.
     */
    private void updateKMemberIcon(UserExtraInfo extraInfo, boolean toLive) {
        if (extraInfo == null) {
            setVisibility(GONE);
            return;
        }
        int allSize = toLive ? UserExtraInfo.USER_KMEMBER_LIVE_HEIGHT : UserExtraInfo.USER_KMEMBER_LIVE_HEIGHT;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            layoutParams.height = allSize;
            layoutParams.width = allSize;
            setPadding(1, 1, 1, 1);
            ((LinearLayout.LayoutParams) layoutParams).leftMargin = leftMarginPx;
            setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            setLayoutParams(layoutParams);
        }

        if (extraInfo.getMemberType() == 1) {
            if (toLive && !lowRamPhone) {
                // The cast assumes the animation resource inflates to an AnimationDrawable.
                // Storing it lets onAttachedToWindow and onDetachedFromWindow start and stop it.
                AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(kMemberAnimRes);
                setImageDrawable(drawable);
                this.animDrawable = drawable;
                animDrawable.start();
            } else {
                setImageResource(R.drawable.year_vip_10);
            }
        } else {
            setImageResource(kMemberIconRes);
        }
    }

    public void setLowRAMPhoneFlag(boolean flag) {
        this.lowRamPhone = flag;
    }

    /**
     * Unlike the update path, this neither resizes the view nor checks toLive. Type 1 animates
     * unless the phone is flagged low-RAM.
     */
    public void setKMemberIcon(int memberType) {
        if (memberType == 1) {
            if (lowRamPhone) {
                setImageDrawable(getResources().getDrawable(R.drawable.year_vip_01));
            } else {
                AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(kMemberAnimRes);
                setImageDrawable(drawable);
                this.animDrawable = drawable;
                animDrawable.start();
            }
        } else {
            setImageResource(kMemberIconRes);
        }
    }


    public void setNobleOrKMemberIcon(UserExtraInfo extraInfo) {
        // Passes toLive as true, so K-members get the animated icon wherever the low-RAM flag
        // allows it.
        setNobleOrKMemberIcon(extraInfo, true);
    }

    public void setNobleOrKMemberIcon(final UserExtraInfo extraInfo, boolean toLive) {
        if (extraInfo == null) {
            setVisibility(GONE);
            return;
        }
        // Undoes a GONE left by an earlier binding. The branches below may hide the view again.
        setVisibility(VISIBLE);
        // Noble status is checked first, so a user who is both noble and K-member shows only the
        // noble badge.
        if (extraInfo.isNobleUser()) {
            setNobleIcon(extraInfo);
        } else if (extraInfo.isKVipUser()) {
            updateKMemberIcon(extraInfo, toLive);
        } else {
            setVisibility(GONE);
        }
    }


    /**
     * Hides the view when there is no noble data or no icon URL. Otherwise the width follows the
     * icon's aspect ratio, capped at nobleMaxRatio. For example, an icon declared 60 by 30 dp has
     * ratio 2.0, which is capped to 1.6, so a noble height of 50 px gives a width of 80 px. If
     * either dimension is missing, the badge is drawn square.
     */
    private void setNobleIcon(UserExtraInfo extraInfo) {

        if (extraInfo == null || extraInfo.getUserNobleResp() == null) {
            setVisibility(GONE);
            return;
        }
        DataNoble noble = extraInfo.getUserNobleResp();
        String nobleUrl = noble.getIconUrl();
        if (TextUtils.isEmpty(nobleUrl)) {
            setVisibility(GONE);
            return;
        }

        int imgW = DensityUtils.dip2px(context, noble.getIconWidth());
        int imgH = DensityUtils.dip2px(context, noble.getIconHeight());

        // The height comes from the user info, not from the icon, and it replaces the static value
        // shared by all instances.
        nobleHeight = extraInfo.getNobleHeight();
        int width;
        if (imgW > 0 && imgH > 0) {
            //宽高比最大为 nobleMaxRatio
            float ratio = Math.min((imgW * 1.0f) / imgH, nobleMaxRatio);
            width = (int) (nobleHeight * ratio);
        } else {
            //宽高比为 nobleDefaultRatio
            width = (int) (nobleHeight * nobleDefaultRatio);
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Only LinearLayout params get the padding and left margin. Any other params receive just
        // the computed size.
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            layoutParams.height = nobleHeight;
            layoutParams.width = width;
            setPadding(1, 1, 1, 1);
            ((LinearLayout.LayoutParams) layoutParams).leftMargin = leftMarginPx;
            setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            setLayoutParams(layoutParams);
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            layoutParams.height = nobleHeight;
            layoutParams.width = width;
            setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            setLayoutParams(layoutParams);
        } else {
            layoutParams.height = nobleHeight;
            layoutParams.width = width;
            setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            setLayoutParams(layoutParams);
        }
        // The crop uses the same box computed above. Static-image loading is turned on only for
        // low-RAM phones.
        UxinImageLoader.getInstance().displayWithOptions(this, nobleUrl,
                ImageLoadOptions.create()
                        .setResizeSizePx(width, nobleHeight)
                        .setForceStaticImage(lowRamPhone));
    }


}
