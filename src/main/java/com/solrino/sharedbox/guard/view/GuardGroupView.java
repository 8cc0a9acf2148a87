/*
 * Renders a guard-group badge: a medal icon with the level number painted through a gradient
 * shader, an outer gradient frame, an inner gradient fill, the group name and an optional heart
 * border image. setStyle picks a GuardStyle2 that sizes the children and shows or hides them.
 * setData then derives every color and drawable from the tier index that GuardGroupLevels' ranges
 * give for the level, and the host and gray flags override the tier look. The style must exist
 * before setData reads radii and sizes, so setData installs the normal style when none is set.
 * Shine hooks from ShineViewWrapper start either a plain shine or a rotating one built from a
 * snapshot of this view.
 */
package com.solrino.sharedbox.guard.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.sharedbox.R;
import com.solrino.sharedbox.guard.adapter.GuardStyle2;
import com.solrino.sharedbox.guard.adapter.LargeGuardStyle;
import com.solrino.sharedbox.guard.adapter.MiniGuardStyle;
import com.solrino.sharedbox.guard.adapter.NormalGuardStyle;
import com.solrino.sharedbox.guard.adapter.SmallGuardStyle;
import com.solrino.sharedbox.guard.utils.GuardGroupLevels;
import com.solrino.ui.image.CropImageView;

public class GuardGroupView extends ShineViewWrapper {

    public static final int STYLE_NORMAL = 1;
    public static final int STYLE_SMALL = 2;
    public static final int STYLE_MINI = 3;
    public static final int STYLE_LARGE = 4;

    /**
     * These view fields are bound once in initViews from the inflated layout.
     */
    private FrameLayout outerBackgroundLayout;
    private FrameLayout innerBackgroundLayout;
    private ImageView groupIconView;
    private TextView groupLevelView;
    private TextView groupNameView;
    private ImageView rotateView;
    private CropImageView guardHeartView;

    // 当前使用的样式
    private GuardStyle2 style;

    private int iconWidth;

    /**
     * When true, onShineStart returns before any shine starts.
     */
    private boolean isLowRamPhone;

    public GuardGroupView(Context context) {
        super(context);
        initViews();
    }

    public GuardGroupView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GuardGroupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Creates a left-to-right linear gradient over the given ARGB values. setData sets the corner
     * radius and stroke afterwards.
     */
    private GradientDrawable createGradientDrawable(int[] colors) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);

        return gradientDrawable;
    }

    /**
     * Host gets a fixed three-color gradient and gray gets a flat color, and both checks come
     * before any level lookup; host wins if both flags are true. Otherwise each entry of the
     * tier's background row is resolved in turn, so a row with three ids gives three gradient
     * stops.
     */
    private GradientDrawable createInnerDrawable(boolean isHost, boolean isGray, int level) {
        if (isHost) {
            return createGradientDrawable(new int[]{
                    resolveColor(R.color.color_FFE8DA),
                    resolveColor(R.color.color_FFE2A6),
                    resolveColor(R.color.color_FFA2A2)
            });
        } else if (isGray) {
            return createGradientDrawable(new int[]{
                    resolveColor(R.color.color_D0D0D0),
                    resolveColor(R.color.color_D0D0D0)
            });
        } else {
            int[] backgroundGradients = getLevelBackgroundColors(level);
            int[] colors = new int[backgroundGradients.length];
            for (int i = 0; i < backgroundGradients.length; i++) {
                colors[i] = resolveColor(backgroundGradients[i]);
            }
            return createGradientDrawable(colors);
        }
    }

    /**
     * Maps the level to its row in the background table. An index past the end of the table can
     * only come from more custom ranges than rows, and in that case two zero ids are returned.
     */
    private int[] getLevelBackgroundColors(int level) {
        int[][] gradients = GuardGroupLevels.getBackgroundGradients();
        int index = getLevelIndex(level);
        if (index >= gradients.length) {
            return new int[]{0, 0};
        }
        return gradients[index];
    }

    /**
     * Performs the same lookup as the background method, but over the level gradients table, which
     * feeds the outer frame.
     */
    private int[] getLevelBorderColors(int level) {
        int[][] gradients = GuardGroupLevels.getLevelGradients();
        int index = getLevelIndex(level);
        if (index >= gradients.length) {
            return new int[]{0, 0};
        }
        return gradients[index];
    }

    private GradientDrawable createOuterDrawable(boolean isHost, boolean isGray, int level) {
        if (isHost) {
            return createGradientDrawable(new int[]{
                    resolveColor(R.color.color_FABE41),
                    resolveColor(R.color.color_FABE41)
            });
        } else if (isGray) {
            return createGradientDrawable(new int[]{
                    resolveColor(R.color.color_929292),
                    resolveColor(R.color.color_929292)
            });
        } else {
            int[] borderGradients = getLevelBorderColors(level);
            int[] colors = new int[borderGradients.length];
            for (int i = 0; i < borderGradients.length; i++) {
                colors[i] = resolveColor(borderGradients[i]);
            }
            return createGradientDrawable(colors);
        }
    }

    /**
     * Turns a color resource id into an ARGB int. It returns 0, which is fully transparent, when
     * no context or resources are available.
     */
    private int resolveColor(@ColorRes int colorRes) {
        if (null == getContext()) {
            return 0;
        }
        Resources resources = getContext().getResources();
        if (null == resources) {
            return 0;
        }
        return resources.getColor(colorRes);
    }

    /**
     * Host uses its own medal and gray uses a gray medal. Any other level picks the tier's medal,
     * falling back to the first entry when the tier index runs past the table.
     */
    private int getMedalDrawableRes(boolean isHost, boolean isGray, int level) {
        int[] medalHeadDrawables = GuardGroupLevels.getMedalHeadDrawables();
        if (isHost) {
            return R.drawable.base_guardian_group_medal_head_grade_shou;
        } else if (isGray) {
            return R.drawable.base_guardian_group_medal_head_grade_gray;
        } else {
            int index = getLevelIndex(level);
            if (index >= medalHeadDrawables.length) {
                return medalHeadDrawables[0];
            }
            return medalHeadDrawables[index];
        }
    }

    /**
     * Runs the same first-match scan as GuardGroupLevels.getLevelIndex over the same active
     * ranges, so the two always agree. A level that no range covers gives 0.
     */
    private int getLevelIndex(int guardLevel) {
        int[][] ranges = GuardGroupLevels.getLevelRanges();
        for (int i = 0; i < ranges.length; i++) {
            int min = ranges[i][0];
            int max = ranges[i][1];
            if (guardLevel >= min && guardLevel <= max) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Builds a vertical gradient for the level number. The end y mixes the converted pixel size
     * with the raw textSize: if dip2px turns 8 into 16 px, the band spans 2*16 + 8 = 40 px, and
     * REPEAT tiles it beyond that height. Gray uses one fixed opaque color twice, which gives a
     * flat fill; otherwise the stops come from getTextColors.
     */
    private Shader createTextShader(int level, int textSize, boolean isGray) {
        int dp = DensityUtils.dip2px(getContext(), textSize);
        int doubleLine = 2 * dp;
        int[] colors;
        if (isGray) {
            colors = new int[]{0xFFD4D4D4, 0xFFD4D4D4};
        } else {
            int[] colorIds = getTextColors(level);
            colors = new int[colorIds.length];
            for (int i = 0; i < colorIds.length; i++) {
                colors[i] = resolveColor(colorIds[i]);
            }
        }
        return new LinearGradient(0, 0,
                0,
                doubleLine + textSize,
                colors, null,
                Shader.TileMode.REPEAT);
    }

    /**
     * Reads the tier's row from getBorderGradients, not from the level gradients the frame uses.
     * An out-of-range index yields a single zero entry.
     */
    private int[] getTextColors(int level) {
        int[][] gradients = GuardGroupLevels.getBorderGradients();
        int index = getLevelIndex(level);
        if (index >= gradients.length) {
            return new int[]{0,};
        }
        return gradients[index];
    }

    /**
     * Returns a color resource id, not a resolved color, and setData passes it through
     * resolveColor. Host and gray use fixed ids, and an out-of-range tier returns 0.
     */
    private int getTextColor(boolean isHost, boolean isGray, int level) {
        if (isHost) {
            return R.color.color_765710;
        } else if (isGray) {
            return R.color.color_656565;
        } else {
            int[] colors = GuardGroupLevels.getLevelTextColors();
            int index = getLevelIndex(level);
            if (index >= colors.length) {
                return 0;
            }
            return colors[index];
        }
    }

    /**
     * Inflates with attachToRoot set to true, so the returned view is this view and its children
     * are found under it. Turning off child and padding clipping lets the children draw outside
     * this view's bounds.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.guard_layout_guard_group, this, true);
        outerBackgroundLayout = view.findViewById(R.id.outer_background);
        innerBackgroundLayout = view.findViewById(R.id.inner_background);
        groupIconView = view.findViewById(R.id.group_icon);
        groupLevelView = view.findViewById(R.id.group_level);
        groupNameView = view.findViewById(R.id.group_name);
        rotateView = view.findViewById(R.id.iv_icon_rotate);
        guardHeartView = view.findViewById(R.id.iv_guard_heart);
        this.setClipToPadding(false);
        this.setClipChildren(false);
    }

    /**
     * While the heart border is visible, the right margin is 12.2% of its width, e.g. 100 px
     * gives 12 px; otherwise it is 0. It is skipped when either view is missing.
     */
    private void adjustOuterMargin() {
        if (outerBackgroundLayout == null) {
            return;
        }
        if (guardHeartView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = outerBackgroundLayout.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // Before the heart view is laid out its width is 0, which gives a 0 margin. The post
            // in setGuardBorderImageResource reruns this after layout so the measured width is
            // used.
            marginLayoutParams.rightMargin = guardHeartView.getVisibility() != VISIBLE ? 0 : Math.max(0,
                    (int) (guardHeartView.getWidth() * 0.122f));
            outerBackgroundLayout.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Gray or an icon-only style always hides the heart border. Otherwise isHeart chooses between
     * the two love borders according to isLove. Without isHeart, isLove alone shows the heart
     * border, and with neither flag the border is hidden. Each path that hides the border
     * recomputes the margin straight away.
     */
    private void updateBorder(boolean isGray, boolean isLove, boolean isHeart) {
        if (guardHeartView == null) {
            return;
        }
        boolean gradeBorderVisible = style != null && style.isIconOnly();
        if (isGray || gradeBorderVisible) {
            guardHeartView.setVisibility(GONE);
            adjustOuterMargin();
            return;
        }
        if (isHeart) {
            setGuardBorderImageResource(isLove ? R.drawable.base_icon_guard_group_love_border :
                    R.drawable.base_icon_guard_group_love_border_normal);
            return;
        }
        if (isLove) {
            setGuardBorderImageResource(R.drawable.base_icon_guard_group_heart_border);
        } else {
            guardHeartView.setVisibility(GONE);
            adjustOuterMargin();
        }

    }

    private void setGuardBorderImageResource(@DrawableRes int drawableResId) {
        if (null == guardHeartView) {
            return;
        }
        guardHeartView.setImageResource(drawableResId);
        guardHeartView.setVisibility(VISIBLE);
        // Posting delays the margin update until after the pending layout pass, when the newly
        // visible view has a real width.
        guardHeartView.post(() -> adjustOuterMargin());
    }

    /**
     * Stores the style and applies its sizes. The casts assume the outer frame uses
     * ConstraintLayout params while the inner fill and the name use FrameLayout params, matching
     * the inflated layout, so changing those parents breaks the casts. An icon-only style hides
     * the frame, fill and name, and updateBorder then hides the heart as well.
     */
    private void setStyle(GuardStyle2 style) {
        if (null == style) {
            return;
        }
        this.style = style;

        ViewGroup.LayoutParams iconParams = groupIconView.getLayoutParams();
        iconParams.width = this.style.getIconSize();
        iconParams.height = this.style.getIconSize();
        groupIconView.setLayoutParams(iconParams);
        // The level size goes through setTextSize's default scaled-pixel unit, whereas the name
        // size below is set in dip.
        groupLevelView.setTextSize(this.style.getLevelTextSize());

        if (!this.style.isIconOnly()) {
            ConstraintLayout.LayoutParams outerParams
                    = (ConstraintLayout.LayoutParams) outerBackgroundLayout.getLayoutParams();
            outerParams.leftMargin = this.style.getOuterLeftMargin();
            outerParams.height = this.style.getOuterHeight();
            outerBackgroundLayout.setLayoutParams(outerParams);
            outerBackgroundLayout.setVisibility(VISIBLE);

            FrameLayout.LayoutParams innerParams
                    = (FrameLayout.LayoutParams) innerBackgroundLayout.getLayoutParams();
            innerParams.topMargin = this.style.getInnerMargin();
            innerParams.bottomMargin = this.style.getInnerMargin();
            innerParams.leftMargin = this.style.getInnerMargin();
            innerParams.rightMargin = this.style.getInnerMargin();
            innerBackgroundLayout.setLayoutParams(innerParams);
            innerBackgroundLayout.setVisibility(VISIBLE);

            FrameLayout.LayoutParams nameParams = (FrameLayout.LayoutParams) groupNameView.getLayoutParams();
            nameParams.leftMargin = this.style.getNameLeftMargin();
            nameParams.rightMargin = this.style.getNameRightMargin();
            groupNameView.setLayoutParams(nameParams);
            groupNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, this.style.getNameTextSize());
            groupNameView.setVisibility(VISIBLE);
        } else {
            outerBackgroundLayout.setVisibility(View.GONE);
            innerBackgroundLayout.setVisibility(View.GONE);
            groupNameView.setVisibility(View.GONE);
        }
    }

    /**
     * Each shorter overload fills its missing flags with false and ends at the six-argument
     * version.
     */
    public void setData(int level, String groupName, boolean isHost) {
        setData(level, groupName, isHost, false);
    }

    public void setData(int level, String groupName, boolean isHost, boolean isGray) {
        setData(level, groupName, isHost, isGray, false);
    }

    public void setData(int level, String groupName, boolean isHost, boolean isGray, boolean isShowLove) {
        setData(level, groupName, isHost, isGray, isShowLove, false);
    }

    /**
     * Installs a default style first, because the radii and stroke below come from the style.
     * Every color and drawable is recomputed from level, host and gray on each call. For a host
     * badge, level affects no lookup and the level number is hidden.
     */
    public void setData(int level, String groupName, boolean isHost, boolean isGray, boolean isShowLove, boolean isShowNormalHeart) {
        if (style == null) {
            setStyle(STYLE_NORMAL);
        }
        GradientDrawable outerDrawable = createOuterDrawable(isHost, isGray, level);
        outerDrawable.setCornerRadius(style.getOuterCornerRadius());
        outerBackgroundLayout.setBackground(outerDrawable);

        GradientDrawable innerDrawable = createInnerDrawable(isHost, isGray, level);
        innerDrawable.setCornerRadius(style.getInnerCornerRadius());
        // The inner fill gets a white stroke whose width comes from the style.
        innerDrawable.setStroke(style.getInnerStrokeWidth(), Color.WHITE);
        innerBackgroundLayout.setBackground(innerDrawable);

        int textColor = getTextColor(isHost, isGray, level);
        groupNameView.setTextColor(resolveColor(textColor));
        groupNameView.setText(groupName);
        updateBorder(isGray, isShowLove, isShowNormalHeart);
        int medalDrawableRes = getMedalDrawableRes(isHost, isGray, level);
        groupIconView.setImageResource(medalDrawableRes);
        if (isHost) {
            groupLevelView.setVisibility(GONE);
        } else {
            groupLevelView.setVisibility(VISIBLE);
            groupLevelView.setText(String.valueOf(level));
            // The shader replaces the TextView's plain color when the level digits are drawn. It
            // is rebuilt on every non-host call, so changes to gray or tier take effect.
            Shader shader = createTextShader(level, style.getLevelTextSize(), isGray);
            TextPaint paint = groupLevelView.getPaint();
            paint.setShader(shader);
        }
    }

    /**
     * Passes level 0, which host rendering ignores.
     */
    public void setDataForHost(String groupName) {
        setData(0, groupName, true, false);
    }

    /**
     * Always renders the gray, non-host look, and the isHost argument is never read.
     */
    public void setDataForGray(int level, String groupName, boolean isHost) {
        setData(level, groupName, false, true);
    }

    /**
     * Any unknown value falls back to the normal style, the same as STYLE_NORMAL. Each call builds
     * a new style object from the current context.
     */
    public void setStyle(int style) {
        GuardStyle2 guardStyle = null;
        if (style == STYLE_NORMAL) {
            guardStyle = new NormalGuardStyle(getContext());
        } else if (style == STYLE_SMALL) {
            guardStyle = new SmallGuardStyle(getContext());
        } else if (style == STYLE_MINI) {
            guardStyle = new MiniGuardStyle(getContext());
        } else if (style == STYLE_LARGE) {
            guardStyle = new LargeGuardStyle(getContext());
        } else {
            guardStyle = new NormalGuardStyle(getContext());
        }
        setStyle(guardStyle);
    }

    /**
     * Ends the rotating shine that onShineStart began, by stopping it and hiding the rotating
     * view.
     */
    @Override
    public void onTimeout() {
        stopShine();
        rotateView.setVisibility(GONE);
    }

    @Override
    public View getRotateView() {
        return rotateView;
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap. Bitmap.createBitmap rejects a zero width or
     * height, so before layout the exception is caught and null is returned.
     */
    @Override
    Bitmap createSnapshot(View view) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Reports the style's name text size, or 0 before any style is applied.
     */
    public int getTextSize() {
        if (style != null) {
            return style.getNameTextSize();
        }
        return 0;
    }

    /**
     * Returns the style's icon size, not the iconWidth field, or 0 before any style is applied.
     */
    public int getmIconWidth() {
        if (style != null) {
            return style.getIconSize();
        }
        return 0;
    }

    public void setMiniStyleWithIconWidth(int width) {
        // The width is stored before the style is rebuilt, and 3 equals STYLE_MINI.
        this.iconWidth = width;
        setStyle(3);
    }

    public void setmIsLowRAMPhoneFlag(boolean islowRAMPhone) {
        this.isLowRamPhone = islowRAMPhone;
    }

    /**
     * Does nothing at all on low-RAM devices. colorStyle is inherited from ShineViewWrapper. A
     * value of 0 runs startShine. A value of 1 schedules a timeout, builds shaders from a snapshot
     * of this view and shows the rotating view, which onTimeout hides again. Any other value does
     * nothing.
     */
    @Override
    public void onShineStart() {
        if (isLowRamPhone) {
            return;
        }
        if (colorStyle == 0) {
            startShine(2000, 1, -1);
        } else if (colorStyle == 1) {
            scheduleTimeout();
            buildShaders(createSnapshot(this));
            rotateView.setVisibility(VISIBLE);
            startRotateShine(2000, 1200);
        }
    }

}
