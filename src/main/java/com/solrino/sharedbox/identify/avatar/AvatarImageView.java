/*
 * Composes a user avatar as one square view group: a circular avatar image, optional pendant and
 * cover views inflated from XML, an optional decoration image, a badge placed on the avatar edge
 * at a configurable angle, and a small leader or guest indicator. Attributes read in the
 * constructor fix the sizes, and onFinishInflate builds the children made in code. onMeasure
 * derives avatarSize and totalWidth, which onLayout and onDraw then read, so both rely on a
 * measure pass having run. setData is the usual entry point: it loads the avatar, picks the badge
 * through setUserIdentityMark, and picks either the decoration or a gender ring through
 * setGenderOrDecor. nobleWidth, set while picking the badge, switches measure and layout between a
 * square badge and a wider one.
 */
package com.solrino.sharedbox.identify.avatar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.RelativeCornerSize;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.music.DataMusician;
import com.solrino.data.noble.DataNoble;
import com.solrino.data.user.DataBaseMarkLevel;
import com.solrino.data.user.DataEntertainmentMarkLevel;
import com.solrino.data.user.DataPrivilegeResp;
import com.solrino.data.user.UserExtraInfo;
import com.solrino.encryp.LocalImageSecurity;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.R;
import com.solrino.sharedbox.identify.utils.UserIdentityUtils;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import com.solrino.ui.round.RCImageView;

import ui.click.DebouncedClickListener;

import app.config7.SchemeUrls;

import java.util.HashMap;

import uxa.UxaPageProvider;

/**
 * <p>
 * Description:由以下部件构成：图像+王冠+k标+勋章<br/>
 * 包含角度属性：图像与k标和勋章的夹角
 * </p>
 */
public class AvatarImageView extends ViewGroup {
    private static final String TAG = "AvatarImageView";
    /**
     * 头像在中央且k标角度位于右下角45度
     */
    public static final int DEFAULT_ANGLE = 45;
    /**
     * Avatar edge length used when the width spec is not EXACTLY.
     */
    private final int defaultSize = 40 * DisplayUtils.ONE_DP;
    /**
     * Fallback size for both the k_length and the chat_leader_or_guest_tab attributes.
     */
    private final int defaultLength = DisplayUtils.ONE_DP * 15;
    /**
     * 默认的勋章高度
     */
    private final int defaultNobleHeight = 25 * DisplayUtils.ONE_DP;
    /**
     * Badge drawables picked by setUserIdentityMark and getMarkIconRes.
     */
    private final int vipIconRes = R.drawable.icon_v;
    private final int musicianIconRes = R.drawable.base_icon_musician;
    private final int dramaMasterIconRes = R.drawable.base_icon_drama_master;
    private final int dramaMusicIconRes = R.drawable.base_icon_drama_music_identity;
    private final int funnymanIconRes = R.drawable.base_icon_funnyman;
    /**
     * Placeholder and error image for avatar loads; the attribute or setAvatarDefaultRes can
     * replace it, and either takes effect only on the next load.
     */
    private int defaultAvatarRes = R.drawable.pic_me_avatar;
    /**
     * 图形的角度,默认45度，也就是在图像中心点的右下角位置
     */
    private double angle = DEFAULT_ANGLE;
    /**
     * k标的高度
     */
    private int kLength;
    /**
     * 头像外边框宽度
     */
    private int borderWidth;

    /**
     * 勋章的高度
     */
    private int nobleHeight;

    /**
     * 勋章的宽度
     */
    private int nobleWidth;

    /**
     * Current outer ring color; 0 makes the ring transparent while its width still counts in
     * measure and layout.
     */
    private int borderColor;
    /**
     * defaultBorderColor and defaultBorderWidth hold the values setBorderVisible(VISIBLE) restores
     * after the border has been hidden.
     */
    private int defaultBorderColor;
    private int defaultBorderWidth;
    /**
     * k标的offset
     */
    private final int kOffset = DisplayUtils.ONE_DP * 2;
    private boolean showKLogo = true;
    private boolean showNobleIcon = true;
    private boolean showDramaMaster = true;

    private boolean showDramaMusic = true;

    /**
     * 头像框上面还有一个顶饰
     */
    private boolean hasPendant;

    /**
     * k标的UI
     */
    private KVipImageView kVipIv;
    /**
     * 头像的UI
     */
    private ImageView avatarIv;
    /**
     * 头像的上面一层选中蒙版
     */
    private View avatarCoverView;
    /**
     * 头像内边框宽度
     */
    private int innerBorderWidth;
    /**
     * Both paints are created lazily in onDraw on the first frame that needs a ring.
     */
    private Paint borderPaint;
    private Paint innerBorderPaint;
    private int innerBorderColor;
    private boolean sexBorderVisible = true;

    private ImageView chatLeaderOrGuestIv;
    /**
     * ViewGroup的总宽度
     */
    private int totalWidth;
    /**
     * 头像的尺寸
     */
    private int avatarSize;
    /**
     * Child index at which the avatar is inserted when a pendant already occupies index 0.
     */
    private final int TAG_AVATAR_COVER = 1;

    /**
     * Vertical shift applied to the rings, avatar, badge and decoration so the pendant fits above
     * them; onMeasure adds it to the height.
     */
    private int pendantHeight;

    /**
     * 头像上边的顶饰
     */
    private View pendantView;
    /**
     * 是否显示头像的选中蒙版
     */
    private boolean hasAvatarCover;
    /**
     * 头像是否显示圆形
     */
    private boolean useRcAvatar;
    /**
     * 圆角的具体数值
     */
    private int rcAvatarRadius;
    /**
     * k标是否可以响应点击
     */
    private boolean vipCanClick = true;

    /**
     * Edge length of the square leader or guest indicator.
     */
    private int chatLeaderOrGuestLength;

    private OnClickPartListener onClickPartListener;

    private Context context;

    /**
     * 性别边框宽度
     */
    private int sexBorderWidth;

    /**
     * 标记是否显示头像飘窗动效，默认为true
     */
    private boolean isShowDecorAnim = true;

    /**
     * 是否头像挂件占用空间
     */
    private boolean decorOccupyViewSpace;

    /**
     * Raw layout_width from the attributes, or 144 when absent, used as the resize size for avatar
     * loads; for match_parent or wrap_content getLayoutDimension returns those negative constants
     * instead.
     */
    private int avatarLayoutWidth;

    /**
     * 0 means no decoration; hasDecor tests for a positive value.
     */
    protected int decorLength;

    /**
     * Exists only when decorLength was positive at inflate time, so it may be null.
     */
    protected ImageView decorImageView;

    /**
     * Passed to the badge view and used to force static decoration images.
     */
    private boolean lowRamPhone;
    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default, and the rings
     * are painted there.
     */
    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initAttributes(attrs);
        setWillNotDraw(false);
    }

    private void initAttributes(AttributeSet attrs) {
        final TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.AvatarImageView);
        // Read as whole degrees; 0 puts the badge to the right of the avatar centre and 90
        // directly below it, since screen y grows downward.
        angle = typedArray.getInteger(R.styleable.AvatarImageView_k_angle, DEFAULT_ANGLE);
        kLength = typedArray.getDimensionPixelOffset(R.styleable.AvatarImageView_k_length, defaultLength);
        nobleHeight = typedArray.getDimensionPixelOffset(R.styleable.AvatarImageView_noble_height, defaultNobleHeight);
        borderColor = typedArray.getColor(R.styleable.AvatarImageView_border_color, Color.WHITE);
        // Remembered so setBorderVisible can bring the border back.
        defaultBorderColor = borderColor;
        borderWidth = typedArray.getDimensionPixelOffset(R.styleable.AvatarImageView_border_width, 0);
        defaultBorderWidth = borderWidth;
        innerBorderWidth = typedArray.getDimensionPixelOffset(R.styleable.AvatarImageView_inner_border_width, 0);
        innerBorderColor = typedArray.getColor(R.styleable.AvatarImageView_inner_border_color, Color.WHITE);
        hasAvatarCover = typedArray.getBoolean(R.styleable.AvatarImageView_has_avatar_cover, false);
        hasPendant = typedArray.getBoolean(R.styleable.AvatarImageView_has_pendant, false);
        pendantHeight = typedArray.getDimensionPixelOffset(R.styleable.AvatarImageView_pendant_height, 0);
        defaultAvatarRes = typedArray.getResourceId(R.styleable.AvatarImageView_default_avatar_res, defaultAvatarRes);
        useRcAvatar = typedArray.getBoolean(R.styleable.AvatarImageView_use_rc_avatar, false);
        // Passed unchanged to RCImageView.setRadius when use_rc_avatar is set.
        rcAvatarRadius = typedArray.getInteger(R.styleable.AvatarImageView_use_rc_avatar_radius, 360);
        showKLogo = typedArray.getBoolean(R.styleable.AvatarImageView_show_k_logo, true);
        sexBorderWidth = typedArray.getDimensionPixelOffset(R.styleable.AvatarImageView_sex_border_width, 0);
        chatLeaderOrGuestLength = typedArray.getDimensionPixelOffset(R.styleable.AvatarImageView_chat_leader_or_guest_tab, defaultLength);
        vipCanClick = typedArray.getBoolean(R.styleable.AvatarImageView_vip_can_click, true);
        decorLength = typedArray.getDimensionPixelOffset(R.styleable.AvatarImageView_decor_length, 0);
        // has_decor=false forces the length to 0, so onFinishInflate never creates the decoration
        // view.
        if (!typedArray.getBoolean(R.styleable.AvatarImageView_has_decor, true)) {
            decorLength = 0;
        }
        decorOccupyViewSpace = typedArray.getBoolean(R.styleable.AvatarImageView_decor_occupy_view_space, false);
        showDramaMaster = typedArray.getBoolean(R.styleable.AvatarImageView_show_drama_m, true);
        showDramaMusic = typedArray.getBoolean(R.styleable.AvatarImageView_show_drama_music, true);
        avatarLayoutWidth = typedArray.getLayoutDimension(R.styleable.AvatarImageView_android_layout_width, 144);

        // Releases the styled attribute array; every value above has been copied into a field
        // first.
        typedArray.recycle();
    }

    private void resetNobleWidth() {
        // -1 fails the nobleWidth > 0 test in onMeasure and onLayout, so the badge falls back to a
        // kLength square.
        nobleWidth = -1;
    }

    /**
     * Sends nothing when cDataMap is null; the page id comes from the context when it is a
     * UxaPageProvider and is empty otherwise.
     */
    private void reportEvent(String eventID, String type, HashMap<String, String> cDataMap) {
        if (cDataMap != null) {
            String uxaId = "";
            if (context instanceof UxaPageProvider) {
                UxaPageProvider uxaPageProvider = (UxaPageProvider) context;
                uxaId = uxaPageProvider.getUxaPageId();
            }
            AnalyticsManager.getInstance().createEventBuilderForPage(context, eventID, type)
                    .setParams(cDataMap)
                    .setType("1")
                    .setPageId(uxaId)
                    .build();
        }
    }

    /**
     * 计算整体的宽度.
     *
     * @return 整体的宽度
     */
    private int getTotalWidth() {
        // Width needed to hold the ring-wrapped avatar plus the badge at the current angle.
        // Example: avatar 120 px, no borders, kLength 45, angle 45: the larger of |cos| and |sin|
        // is 0.7071, 0.7071*120+45 = 129.85, which beats the diameter of 120, so ceil gives 130.
        // At angle 0 the result is 165.
        double cosValue = Math.cos(angle * Math.PI / 180);
        double sinValue = Math.sin(angle * Math.PI / 180);
        double diameter = avatarSize + 2 * borderWidth + 2 * innerBorderWidth;
        double radius = Math.max(Math.max(Math.abs(cosValue), Math.abs(sinValue)) * diameter + kLength
                , diameter);
        // The decoration widens the view only when decor_occupy_view_space is set; otherwise it
        // may extend past the bounds.
        int totalWidth = (int) Math.ceil(decorOccupyViewSpace ? Math.max(radius, decorLength) : radius);
        return totalWidth;
    }

    private boolean hasDecor() {
        return decorLength > 0;
    }

    /**
     * Turns off child and padding clipping on the parent and grandparent so a badge or decoration
     * reaching past this view's bounds stays visible; levels higher up are untouched.
     */
    private void setClipToPadding(ViewParent parent) {
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.setClipChildren(false);
            viewGroup.setClipToPadding(false);
            if (parent.getParent() != null && parent.getParent() instanceof ViewGroup) {
                ((ViewGroup) parent.getParent()).setClipChildren(false);
                ((ViewGroup) parent.getParent()).setClipToPadding(false);
            }
        }
    }

    /**
     * 设置主播与嘉宾提示 是否可见
     */
    public void setChatLeaderOrGuestVisible(boolean visible) {
        // chatLeaderOrGuestIv, like the other code-built children, exists only after
        // onFinishInflate, which runs only when the view is inflated from XML.
        if (visible) {
            chatLeaderOrGuestIv.setVisibility(View.VISIBLE);
        } else {
            chatLeaderOrGuestIv.setVisibility(View.GONE);
        }
    }
    public void clearDecorImage() {
        // Clearing the tag as well means the next setGenderOrDecor reloads the image even for the
        // same URL.
        decorImageView.setImageDrawable(null);
        decorImageView.setTag(R.id.avatar_url_tag, null);
    }

    public ImageView getAvatarIv() {
        return avatarIv;
    }

    protected void loadDecorImage(String avatarDecorUrl) {
        // The decoration is decoded at decorLength square, and low-RAM devices get a static frame.
        ImageLoadOptions imageLoadOptions = ImageLoadOptions.create().setResizeSizePx(decorLength, decorLength).setForceStaticImage(lowRamPhone);
        if (!isShowDecorAnim) {
            imageLoadOptions.disableAutoPlay();
        }
        UxinImageLoader.getInstance().displayWithOptions(decorImageView, avatarDecorUrl, imageLoadOptions);
    }

    /**
     * onDraw runs before the children are drawn, so the rings sit beneath them and stay visible
     * only where they lie outside the avatar circle.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (innerBorderWidth > 0) {
            if (innerBorderPaint == null) {
                innerBorderPaint = new Paint();
                innerBorderPaint.setStyle(Paint.Style.STROKE);
                innerBorderPaint.setAntiAlias(true);
            }
            // Color and width are set on every frame so values changed by the setters show after
            // invalidate.
            innerBorderPaint.setColor(innerBorderColor);
            innerBorderPaint.setStrokeWidth(innerBorderWidth);
            int halfTotalWidth = totalWidth / 2;
            // The stroke is centred on the radius, so the ring covers avatarSize/2 to avatarSize/2
            // + innerBorderWidth; with a 120 px avatar and a 6 px ring the radius is 63 and the
            // ring spans 60 to 66.
            canvas.drawCircle(halfTotalWidth,
                    halfTotalWidth + pendantHeight,
                    avatarSize / 2.0f + innerBorderWidth / 2.0f,
                    innerBorderPaint);
        }
        if (borderWidth > 0) {
            if (borderPaint == null) {
                borderPaint = new Paint();
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setAntiAlias(true);
            }
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            int halfTotalWidth = totalWidth / 2;
            // The outer ring starts where the inner ring ends, so the two never overlap.
            canvas.drawCircle(halfTotalWidth,
                    halfTotalWidth + pendantHeight,
                    avatarSize / 2.0f + innerBorderWidth + borderWidth / 2.0f,
                    borderPaint);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int childCount = getChildCount();
        // Only these child counts are matched; any other count leaves pendantView and
        // avatarCoverView null.
        if (hasPendant && hasAvatarCover && childCount == 2) {
            pendantView = getChildAt(0);
            avatarCoverView = getChildAt(1);
            // The tag on the cover is the index where the avatar will go: 1 after a pendant, or 0
            // when there is none.
            avatarCoverView.setTag(TAG_AVATAR_COVER);
        } else if (hasPendant && !hasAvatarCover && childCount == 1) {
            pendantView = getChildAt(0);
        } else if (hasAvatarCover && !hasPendant && childCount == 1) {
            avatarCoverView = getChildAt(0);
            avatarCoverView.setTag(0);
        }
        //头像的UI
        if (useRcAvatar) {
            // Corner rounding comes from RCImageView with the configured radius.
            avatarIv = new RCImageView(context);
            ((RCImageView) avatarIv).setRadius(rcAvatarRadius);
        } else {
            // Corner sizes of 50% of the view size turn the square image into a circle.
            avatarIv = new ShapeableImageView(context);
            ((ShapeableImageView) avatarIv).setShapeAppearanceModel(
                    ((ShapeableImageView) avatarIv).getShapeAppearanceModel()
                            .toBuilder()
                            .setAllCornerSizes(
                                    new RelativeCornerSize(0.50f)
                            )
                            .build()
            );
        }

        avatarIv.setImageResource(defaultAvatarRes);
        avatarIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 蒙版的tag记录头像应插入的位置
        if (hasAvatarCover) {
            // Inserting the avatar at the cover's own index pushes the cover one slot later, so
            // the cover draws above the avatar.
            addView(avatarIv, (Integer) avatarCoverView.getTag());
        } else {
            addView(avatarIv);
        }


        if (hasDecor()) {
            decorImageView = new ImageView(context);
            decorImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(decorImageView);
        }

        kVipIv = new KVipImageView(context);
        kVipIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(kVipIv);

        chatLeaderOrGuestIv = new ImageView(context);
        chatLeaderOrGuestIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(chatLeaderOrGuestIv);
        // Moves the badge to the last child index so it draws above the decoration and the
        // indicator.
        kVipIv.bringToFront();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every position is relative to the totalWidth square below the pendant, with the avatar
        // centre at totalWidth/2.
        int avatarCenter = totalWidth / 2;
        if (hasPendant && pendantView != null) {
            int pendantWidth = pendantView.getMeasuredWidth();
            int pendantHeight = pendantView.getMeasuredHeight();
            int pendantLeft = avatarCenter - pendantWidth / 2;
            pendantView.layout(pendantLeft, 0,
                    pendantLeft + pendantWidth, pendantHeight);
        }
        //注意:x和y的坐标需要通过角度转换,而不是简单的计算出来取两者中的较大值
        double cosValue = Math.cos(angle * Math.PI / 180);
        double sinValue = Math.sin(angle * Math.PI / 180);
        if (nobleWidth > 0 && nobleHeight > 0) {
            //当勋章宽高大于0的时候，忽略k的长度
            int offset = (avatarSize / 2 - kOffset);
            int halfNobleWidth = nobleWidth / 2;
            int halfNobleHeight = nobleHeight / 2;
            double displayX = cosValue * offset + avatarCenter - halfNobleWidth;
            double displayY = sinValue * offset + avatarCenter - halfNobleHeight + pendantHeight;
            kVipIv.layout((int) displayX, (int) displayY, (int) (displayX + nobleWidth),
                    (int) (displayY + nobleHeight));
        } else {
            int offset = avatarSize / 2 + innerBorderWidth + borderWidth;
            int halfKLength = kLength / 2;
            // Square branch with the example from getTotalWidth (centre 65, offset 60, kLength 45,
            // angle 45): displayX = 0.7071*60 + 65 - 22.5 ≈ 84.9, so the badge spans 84 to 129
            // inside the 130 px width.
            double displayX = cosValue * offset + avatarCenter - halfKLength;
            double displayY = sinValue * offset + avatarCenter - halfKLength + pendantHeight;
            kVipIv.layout((int) displayX, (int) displayY, (int) (displayX + kLength),
                    (int) (displayY + kLength));
        }
        // The avatar is centred horizontally and centred in the square below the pendant.
        int avatarLeft = (totalWidth - avatarSize) / 2;
        int avatarTop = (totalWidth - avatarSize) / 2 + pendantHeight;
        avatarIv.layout(avatarLeft, avatarTop, avatarLeft + avatarSize, avatarTop + avatarSize);

        if (hasAvatarCover && avatarCoverView != null) {
            avatarCoverView.layout(avatarLeft, avatarTop, avatarLeft + avatarSize, avatarTop + avatarSize);
        }
        // The indicator is pinned to the left edge, 2 px outside it and 2 px below the avatar top.
        chatLeaderOrGuestIv.layout(-2, avatarTop + 2, chatLeaderOrGuestLength, avatarTop + 2 + chatLeaderOrGuestLength);

        if (hasDecor()) {
            // The decoration is centred on the same point as the avatar; when it is larger than
            // totalWidth its left and top become negative.
            int decorLeft = (totalWidth - decorLength) / 2;
            int decorTop = decorLeft + pendantHeight;
            decorImageView.layout(decorLeft, decorTop, decorLeft + decorLength, decorTop + decorLength);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // For wrap_content or AT_MOST the spec is ignored and defaultSize is used; an exact spec
        // sets the avatar size, not the view size, which grows to totalWidth.
        if (widthMode != MeasureSpec.EXACTLY) {
            avatarSize = defaultSize;
        } else {
            avatarSize = Math.min(widthSize, heightSize);
        }

        totalWidth = getTotalWidth();
        int totalHeight = totalWidth;
        // One exact spec serves for both the avatar and its cover, keeping them the same size.
        int widthMeasuredSpec = MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.EXACTLY);
        //测量头像的宽高
        avatarIv.measure(widthMeasuredSpec, widthMeasuredSpec);
        //测量头像上面的遮罩
        if (hasAvatarCover && avatarCoverView != null) {
            avatarCoverView.measure(widthMeasuredSpec, widthMeasuredSpec);
        }

        if (hasDecor()) {
            int decorMeasureSpec = MeasureSpec.makeMeasureSpec(decorLength, MeasureSpec.EXACTLY);
            decorImageView.measure(decorMeasureSpec, decorMeasureSpec);
        }

        //测量k标的宽高
        if (nobleWidth > 0 && nobleHeight > 0) {
            int kVipWidthMeasuredSpec = MeasureSpec.makeMeasureSpec(nobleWidth, MeasureSpec.EXACTLY);
            int kVipHeightMeasuredSpec = MeasureSpec.makeMeasureSpec(nobleHeight, MeasureSpec.EXACTLY);
            kVipIv.measure(kVipWidthMeasuredSpec, kVipHeightMeasuredSpec);
        } else {
            int kVipMeasureSpec = MeasureSpec.makeMeasureSpec(kLength, MeasureSpec.EXACTLY);
            kVipIv.measure(kVipMeasureSpec, kVipMeasureSpec);
        }
        int chatIndicatorSpec = MeasureSpec.makeMeasureSpec(chatLeaderOrGuestLength, MeasureSpec.EXACTLY);
        chatLeaderOrGuestIv.measure(chatIndicatorSpec, chatIndicatorSpec);

        //测量头像上面顶饰的宽高
        if (hasPendant && pendantView != null) {
            // The pendant is measured with the parent's specs, but the height added is the
            // pendant_height attribute, not its measured height.
            this.measureChild(pendantView, widthMeasureSpec, heightMeasureSpec);
            totalHeight += pendantHeight;
        }
        // Width is totalWidth and height is totalWidth plus pendantHeight when a pendant is
        // present.
        setMeasuredDimension(this.totalWidth, totalHeight);
    }

    /**
     * 设置k标的角度
     *
     * @param angle k标角度
     */
    public void setAngle(int angle) {
        // The angle changes totalWidth, so a new measure is requested and not just a redraw.
        this.angle = angle;
        requestLayout();
    }

    public void setAvatarDefaultRes(@DrawableRes int defaultAvatarRes) {
        this.defaultAvatarRes = defaultAvatarRes;
    }

    public void setBorderColor(@ColorInt int color) {
        // Updating the default too means a later setBorderVisible(VISIBLE) keeps this color.
        this.borderColor = color;
        this.defaultBorderColor = borderColor;
        invalidate();
    }

    /**
     * 设置图像的边框.
     */
    public void setBorderVisible(int visibility) {
        // invalidate only redraws; the width change reaches totalWidth and the badge position on
        // the next measure and layout. INVISIBLE keeps the width with a transparent color, so the
        // size stays the same, and GONE drops the width to 0.
        if (visibility == View.VISIBLE) {
            this.borderWidth = defaultBorderWidth;
            borderColor = defaultBorderColor;
        } else if (visibility == View.INVISIBLE) {
            borderColor = 0;
            borderWidth = defaultBorderWidth;
        } else {
            borderColor = 0;
            borderWidth = 0;
        }

        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        // Also becomes the width restored by setBorderVisible(VISIBLE); as above, sizing follows
        // on the next layout pass.
        this.borderWidth = borderWidth;
        this.defaultBorderWidth = borderWidth;
        invalidate();
    }

    /**
     * 设置主播 vs 嘉宾 图片
     */
    public void setChatLeaderOrGuestImagRes(int res) {
        chatLeaderOrGuestIv.setImageResource(res);
    }

    /**
     * 设置用户头像框以及认证信息
     *
     * @param data 要显示的对象
     */
    public void setData(DataLogin data) {
        setData(data, false, null);
    }

    /**
     * 设置用户头像框以及认证信息，并指定是否显示头像飘窗动效
     *
     * @param data 要显示的对象
     */
    public void setDataWithDecorAnim(DataLogin data, boolean isShowDecorAnim) {
        // Set before setData so loadDecorImage sees the new autoplay choice.
        this.isShowDecorAnim = isShowDecorAnim;
        setData(data, false, null);
    }

    public void setDecorLength(int decorLength) {
        // Changes only the field; the decoration view is created in onFinishInflate only when the
        // length was positive there.
        this.decorLength = decorLength;
    }

    /**
     * 指定内部边框 按指定宽度和颜色显示或隐藏
     *
     * @param gender 性别
     * @param width  边框宽度
     */
    public void setGenderInnerBorder(int gender, int width) {
        // Returns early, leaving the current ring untouched, when either UserTypeChecker check is
        // true.
        if (UserTypeChecker.getInstance().isCurrentCode801()
                || UserTypeChecker.getInstance().isCurrentCode802()) {
            return;
        }
        // When width is 0 or sex rings are turned off, nothing changes, so a ring set earlier
        // stays as it was.
        if (width > 0 && sexBorderVisible) {
            setInnerBorderWidth(width);
            switch (gender) {
                case 1:
                    setInnerBorderColor(context.getResources().getColor(R.color.color_7EA6FD));
                    break;
                case 2:
                    setInnerBorderColor(context.getResources().getColor(R.color.color_FF85A4));
                    break;
                case 0:
                    setInnerBorderColor(context.getResources().getColor(R.color.color_E9E8E8));
                    break;
                // Any other gender, such as the -1 sent while a decoration shows, keeps the width
                // but makes the ring transparent.
                default:
                    setInnerBorderColor(0);
                    break;
            }
        }
    }
    /**
     * 设置性别或者挂件图片
     *
     * @param avatarDecorUrl 头像挂件（优先显示）
     * @param gender         性别
     */
    public void setGenderOrDecor(String avatarDecorUrl, int gender) {
        // With a decoration URL the decoration shows and the gender ring turns transparent;
        // without one, the gender color applies.
        if (hasDecor()) {
            if (!TextUtils.isEmpty(avatarDecorUrl)) {
                // The URL stored in the view tag skips reloading: a second call with the same URL
                // shows the view again without a new load.
                Object decorUrlObject = decorImageView.getTag(R.id.avatar_url_tag);
                String decorUrl;
                if (decorUrlObject == null
                        || TextUtils.isEmpty(decorUrl = (String) decorUrlObject)) {
                    decorImageView.setTag(R.id.avatar_url_tag, avatarDecorUrl);
                    loadDecorImage(avatarDecorUrl);
                } else {
                    if (!TextUtils.equals(decorUrl, avatarDecorUrl)) {
                        decorImageView.setTag(R.id.avatar_url_tag, avatarDecorUrl);
                        loadDecorImage(avatarDecorUrl);
                    }
                }

                // The decoration may be larger than this view, so the parents must stop clipping
                // it.
                setClipToPadding(getParent());
                decorImageView.setVisibility(VISIBLE);
                setGenderInnerBorder(-1, sexBorderWidth);
            } else {
                decorImageView.setVisibility(GONE);
                setGenderInnerBorder(gender, sexBorderWidth);
            }
        } else {
            if (decorImageView != null) {
                decorImageView.setVisibility(GONE);
            }
            setGenderInnerBorder(gender, sexBorderWidth);
        }
    }

    public void setImageResource(@DrawableRes int id) {
        avatarIv.setImageResource(id);
    }

    public void setInnerBorderColor(@ColorInt int innerBorderColor) {
        this.innerBorderColor = innerBorderColor;
        invalidate();
    }

    public void setInnerBorderWidth(int innerBorderWidth) {
        this.innerBorderWidth = innerBorderWidth;
        invalidate();
    }

    /**
     * 设置是否显示头像飘窗动效
     *
     * @param isShowDecorAnim true：显示头像飘窗，false：不显示头像飘窗
     */
    public void setIsShowDecorAnim(boolean isShowDecorAnim) {
        this.isShowDecorAnim = isShowDecorAnim;
    }

    /**
     * Only redraws; kLength affects size and badge position on the next measure and layout.
     */
    public void setKLength(int kLength) {
        this.kLength = kLength;
        invalidate();
    }

    /**
     * 设置k标的显示或者不显示.
     *
     */
    public void setKVisiable(int visibility) {
        if (kVipIv != null) {
            kVipIv.setVisibility(visibility);
        }
    }
    public void setLaneData(DataLogin data) {
        // Sets a 2dp gender ring width before setData, so setGenderOrDecor draws a ring for this
        // use.
        sexBorderWidth = DensityUtils.dp2px(getContext(), 2.0F);
        setData(data);
    }

    public void setLowRAMPhoneFlag(boolean lowRAMPhoneFlag) {
        // Read by loadDecorImage and handed to the badge in setData.
        lowRamPhone = lowRAMPhoneFlag;
    }

    public void setOnClickPartListener(OnClickPartListener onClickPartListener) {
        this.onClickPartListener = onClickPartListener;
    }

    public void setSexBorderVisible(boolean sexBorderVisible) {
        // false turns setGenderInnerBorder into a no-op.
        this.sexBorderVisible = sexBorderVisible;
    }

    public void setSexBorderWidth(int width) {
        this.sexBorderWidth = width;
    }

    /**
     * Each of these show flags is read only on the next setUserIdentityMark call.
     */
    public void setShowDramaMaster(boolean showDramaMaster) {
        this.showDramaMaster = showDramaMaster;
    }

    public void setShowDramaMusic(boolean showDramaMusic) {
        this.showDramaMusic = showDramaMusic;
    }

    public void setShowKLogo(boolean showKLogo) {
        this.showKLogo = showKLogo;
    }

    public void setShowNobleIcon(boolean showNobleIcon) {
        this.showNobleIcon = showNobleIcon;
    }

    /**
     * 显示用户的身份标识
     *
     * @param data 用户实体类
     */

    public void setUserIdentityMark(DataLogin data) {
        // The first matching case wins: K VIP, then a mark or musician, then an identify level (if
        // showDramaMusic), then drama master (if showDramaMaster), then a positive newUserType,
        // and otherwise the badge is hidden.
        if (showKLogo && data != null) {
            boolean isKVip = data.isAuthKVip();
            int newUserType = data.getNewUserType();
            int memberType = data.getMemberType();
            DataNoble nobleResp = data.getUserNobleResp();
            if (isKVip) {
                resetNobleWidth();
                kVipIv.setVisibility(View.VISIBLE);
                // Static icon cases clear the background and release any animation on the badge
                // before setting their drawable.
                kVipIv.setBackgroundResource(0);
                kVipIv.releaseAnimation();
                kVipIv.setImageResource(vipIconRes);
            } else if (data.getUserMarkOrMusician() != null) {
                resetNobleWidth();
                kVipIv.setVisibility(View.VISIBLE);
                kVipIv.setBackgroundResource(0);
                kVipIv.releaseAnimation();
                kVipIv.setImageResource(getMarkIconRes(data.getUserMarkOrMusician()));
            } else if (data.getIdentifyLevelResp() != null && showDramaMusic) {
                resetNobleWidth();
                kVipIv.setVisibility(View.VISIBLE);
                kVipIv.setBackgroundResource(0);
                kVipIv.releaseAnimation();
                kVipIv.setImageResource(dramaMusicIconRes);
            } else if (data.isDramaMaster() && showDramaMaster) {
                resetNobleWidth();
                kVipIv.setVisibility(View.VISIBLE);
                kVipIv.setBackgroundResource(0);
                kVipIv.releaseAnimation();
                kVipIv.setImageResource(dramaMasterIconRes);
            } else if (newUserType > 0) {
                kVipIv.setVisibility(View.VISIBLE);
                kVipIv.setBackgroundResource(0);
                // The image is cleared first so an icon from an earlier case does not stay under
                // the member or noble icon.
                kVipIv.setImageResource(0);
                if (showNobleIcon) {
                    UserExtraInfo extraInfo = UserIdentityUtils.buildUserInfo(newUserType, false, memberType, nobleResp, nobleHeight);
                    if (extraInfo.isNobleUser()) {
                        int iconWidth = nobleResp.getIconWidth();
                        int iconHeight = nobleResp.getIconHeight();
                        if (iconWidth > 0 && iconHeight > 0) {
                            // Width follows the icon's aspect ratio, capped at 1.6 times the
                            // height: with nobleHeight 75, a 200x100 icon gives ratio 2, capped to
                            // 120; an 80x100 icon gives 60.
                            nobleWidth = (int) (nobleHeight * Math.min((float) iconWidth / iconHeight, 1.6f));
                        } else {
                            nobleWidth = nobleHeight;
                        }
                        // A wide noble badge can reach past this view, so parent clipping is
                        // turned off.
                        setClipToPadding(getParent());
                    } else {
                        resetNobleWidth();
                    }
                    kVipIv.setNobleOrKMemberIcon(extraInfo);
                } else {
                    kVipIv.setKMemberIcon(memberType);
                }
            } else {
                resetNobleWidth();
                kVipIv.setVisibility(View.GONE);
            }
        } else {
            // Reached when showKLogo is off or data is null; the badge is hidden.
            setKVisiable(View.GONE);
        }
    }

    public interface OnClickPartListener {
        /**
         * k标点击监听
         */
        void onClickKVip();
    }

    private int getMarkIconRes(DataBaseMarkLevel markOrMusician) {
        // Returns 0 for null or for any other subtype, which leaves the badge with no image.
        if (null == markOrMusician) {
            return 0;
        }

        int markIconRes = 0;

        if (markOrMusician instanceof DataMusician) {
            markIconRes = musicianIconRes;
        } else if (markOrMusician instanceof DataEntertainmentMarkLevel) {
            markIconRes = funnymanIconRes;
        }

        return markIconRes;
    }

    public void setUserInfo(String avatar, byte isVipAuth, int newUserType, int memberType) {
        // Loads the avatar with the default image as placeholder and error drawable, resized to
        // avatarLayoutWidth.
        LocalImageSecurity.displayImage(avatarIv, avatar, ImageLoadOptions.create().setPlaceholderAndErrorDrawable(defaultAvatarRes).setResizeSizePx(avatarLayoutWidth));
        // A fresh DataLogin with only the VIP flag, user type and member type set, so the badge
        // chain runs on these three values.
        DataLogin data = new DataLogin();
        data.setIsVip(isVipAuth);
        data.setNewUserType(newUserType);
        DataPrivilegeResp memberResp = new DataPrivilegeResp();
        memberResp.setMemberType(memberType);
        data.setPrivilegeResp(memberResp);
        setUserIdentityMark(data);
    }

    public void setUserInfo(String avatar, DataLogin data) {
        LocalImageSecurity.displayImage(avatarIv, avatar, ImageLoadOptions.create().setPlaceholderAndErrorDrawable(defaultAvatarRes).setResizeSizePx(avatarLayoutWidth));
        setUserIdentityMark(data);
    }

    public void setVipInfo(DataLogin data) {
        // Unlike calling setUserIdentityMark directly, a null here leaves the badge as it is and
        // does not hide it.
        if (data != null) {
            setUserIdentityMark(data);
        }
    }

    public void setData(DataLogin data, boolean isAddListener) {
        setData(data, isAddListener, null);
    }
    public void setData(final DataLogin login, boolean isAddListener, final HashMap<String, String> params) {
        // For a null login the default image is shown, the badge and decoration are hidden, and
        // any click listener set earlier stays in place.
        if (login == null) {
            avatarIv.setImageResource(defaultAvatarRes);
            kVipIv.setVisibility(View.GONE);
            if (decorImageView != null) {
                decorImageView.setVisibility(View.GONE);
            }
            return;
        }
        if (isAddListener) {
            // The debounced click opens the user's profile scheme and then reports the click; the
            // report is skipped when params is null.
            setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    RouteUtils.openScheme(getContext(), SchemeUrls.userInfoNoSlideUrl(login.getUid()));
                    reportEvent("default", "content_user_click", params);
                }
            });
        }
        if (kVipIv != null) {
            // Passed before setUserInfo so the badge icon loaded next follows the low-RAM setting.
            kVipIv.setLowRAMPhoneFlag(lowRamPhone);
        }
        // Unregistered users use the raw portrait URL; for others the URL is resolved from the uid
        // and the portrait URL.
        setUserInfo(login.isUserUnregister() ? login.getHeadPortraitUrl() : AvatarUrlUtils.resolveAvatarUrl(login.getUid(), login.getHeadPortraitUrl()), login);
        setGenderOrDecor(login.getRandomAvatarDecor(), login.getGender());
    }
}
