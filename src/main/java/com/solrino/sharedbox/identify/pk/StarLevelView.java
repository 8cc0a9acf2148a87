/*
 * Compound view that shows a PK level as a level name, a row of stars, a level number and a
 * fighting value, inflated from item_star_level. Each display method picks one of two layouts. At
 * max level it shows the big level name with stars: one star per small level up to five, or a
 * single star plus a level number text beyond that. Below max level it shows the big and small
 * level names joined as text, with the stars and the number hidden. Overloads taking
 * DataPKTaskBean or DataPlayerPkInfo pull out or copy their fields and delegate, so the layout
 * rules live in the boolean-based setLiveUserPkResp, the DataPlayerPkInfo setPKDialogUserPkResp,
 * setPKDetailInfoCardDialogUserPkResp and setUserPkResp.
 */
package com.solrino.sharedbox.identify.pk;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.log.AppLogger;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.common.utils.SpanUtils;
import com.solrino.data.pk.DataPKTaskBean;
import com.solrino.data.pk.DataPlayerPkInfo;
import com.solrino.data.pk.UserPkRespBean;
import com.solrino.sharedbox.R;

public class StarLevelView extends ConstraintLayout {

    private static final String TAG = "StarLevelView";
    private TextView levelNameTv;
    private TextView levelNumTv;
    private RatingBar starRatingBar;
    private TextView fightingValueTv;
    private ImageView medalIv;
    /**
     * Kept for loading strings and colours in the display methods.
     */
    private Context context;
    /**
     * Medal image load settings, built once in initViews: height 14dp, original size allowed, and
     * a transparent placeholder and error image.
     */
    private ImageLoadOptions medalOptions;

    /**
     * Threshold between drawing stars and showing a number: small level 4 gives 4 stars, while
     * small level 7 gives 1 star plus the star_level_num text for 7.
     */
    public static final int MAX_SMALL_LEVEL = 5;

    public StarLevelView(Context context) {
        this(context, null);
    }

    public StarLevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attaches the layout to this view so that initViews can find its children; it must run
        // before initViews.
        LayoutInflater.from(context).inflate(R.layout.item_star_level, this, true);
        initViews();
    }

    private void initViews() {
        levelNameTv = findViewById(R.id.level_name_tv);
        starRatingBar = findViewById(R.id.star_level);
        levelNumTv = findViewById(R.id.level_num_tv);
        fightingValueTv = findViewById(R.id.fighting_value_tv);
        medalIv = findViewById(R.id.level_medal_iv);
        medalOptions = ImageLoadOptions.create()
                .setResizeHeightDp(14)
                .enableOriginalSize()
                .setPlaceholderAndErrorDrawable(R.color.transparent);
    }

    /**
     * Applies the size, in sp, to the level number text; setLevelTextSize sizes the name text.
     */
    public void setLevelNameTextSize(int textSize) {
        if (levelNumTv != null) {
            levelNumTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    public void setLevelNumTextColor(@ColorInt int levelNumTextColor) {
        // A colour of 0 is ignored, so 0 means keep the current colour, and fully transparent
        // black cannot be set this way.
        if (levelNumTv != null && levelNumTextColor != 0) {
            levelNumTv.setTextColor(levelNumTextColor);
        }
    }

    public void setLevelTextColor(@ColorInt int levelTextColor) {
        if (levelNameTv != null && levelTextColor != 0) {
            levelNameTv.setTextColor(levelTextColor);
        }
    }

    public void setLevelTextSize(int textSize) {
        if (levelNameTv != null) {
            levelNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    /**
     * Sets the typeface of the level name text.
     */
    public void setLevelTextStyle(Typeface style) {
        if (levelNumTv != null) {
            levelNameTv.setTypeface(style);
        }
    }

    /**
     * 设置主播等级信息
     */
    public void setLiveUserPkResp(DataPlayerPkInfo userPkResp, Drawable drawable) {
        // With no data, the call is logged and the view keeps whatever it showed before.
        if (userPkResp == null) {
            AppLogger.liveInfo(TAG, "userPkResp == null");
            return;
        }
        boolean maxLevel = userPkResp.isMaxLevel();
        String bigLevelName = userPkResp.getBigLevelName();
        String name = userPkResp.getSmallLevelName();
        int smallLevel = userPkResp.getSmallLevel();
        setLiveUserPkResp(maxLevel, bigLevelName, name, smallLevel, drawable);
    }

    /**
     * pk设置等级名称
     *
     * @param userPkResp pkBean类
     * @param showCurrent true 当前等级 false 下一等级
     */
    public void setPKDialogUserPkResp(DataPlayerPkInfo userPkResp,
                                      Drawable drawable,
                                      boolean showCurrent) {
        if (userPkResp == null) {
            AppLogger.liveInfo(TAG, "userPkResp == null");
            return;
        }
        // The fighting value line uses the current floor score when showCurrent is true and the
        // next floor score otherwise, formatted into star_fight_value.
        String liveFightValueStr = context.getResources().getString(R.string.star_fight_value,
                NumberFormatUtil.formatScore(showCurrent
                        ? userPkResp.getFloorScore() : userPkResp.getNextFloorScore()));
        //计算等级名称
        if (userPkResp.isMaxLevel()) {
            starRatingBar.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams ratingBarLayoutParams = (ConstraintLayout.
                    LayoutParams) starRatingBar.getLayoutParams();
            // Removing the top margin and setting the height to the drawable's intrinsic height
            // makes the bar exactly one star image tall; the drawable must not be null in this
            // branch.
            ratingBarLayoutParams.topMargin = 0;
            int height = drawable.getIntrinsicHeight();
            ratingBarLayoutParams.height = height;
            starRatingBar.setProgressDrawable(drawable);
            levelNameTv.setText(userPkResp.getBigLevelName());
            // The choice between stars and number always tests the current small level, even when
            // showCurrent is false and the count shown is the next small level.
            if (userPkResp.getSmallLevel() <= MAX_SMALL_LEVEL) {
                int smallLevel = showCurrent
                        ? userPkResp.getSmallLevel() : userPkResp.getNextSmallLevel();
                starRatingBar.setNumStars(smallLevel);
                levelNumTv.setVisibility(View.GONE);
                fightingValueTv.setText(liveFightValueStr);
            } else {
                // Above five, a single star stands for the level and the number text carries the
                // value.
                starRatingBar.setNumStars(1);
                levelNumTv.setVisibility(View.VISIBLE);
                int smallLevel = showCurrent
                        ? userPkResp.getSmallLevel() : userPkResp.getNextSmallLevel();
                String levelName = context.getResources().
                        getString(R.string.star_level_num, smallLevel);
                levelNumTv.setText(levelName + "");
                fightingValueTv.setText(liveFightValueStr);
            }

        } else {
            // Below max level, the big and small names are joined with no separator, using either
            // the current pair or the next pair.
            StringBuilder name = new StringBuilder();
            if (showCurrent) {
                name.append(userPkResp.getBigLevelName());
                name.append(userPkResp.getSmallLevelName());
            } else {
                name.append(userPkResp.getNextBigLevelName());
                name.append(userPkResp.getNextSmallLevelName());
            }
            levelNameTv.setText(name.toString());
            starRatingBar.setVisibility(View.GONE);
            levelNumTv.setVisibility(View.GONE);
            fightingValueTv.setText(liveFightValueStr);
        }
    }

    /**
     * 主播信息等级名称
     *
     * @param maxLevel    true  最大等级 false小等级
     * @param bigLevel    大等级名称
     * @param littleLevel 小等级名称
     * @param smallLevel  小等级值
     * @param drawable    显示图标
     */
    public void setLiveUserPkResp(boolean maxLevel, String bigLevel, String littleLevel,
                                  int smallLevel, Drawable drawable) {
        // This path never shows the fighting value, unlike the dialog method, which fills it in.
        fightingValueTv.setVisibility(GONE);
        if (maxLevel) {
            starRatingBar.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams ratingBarLayoutParams = (ConstraintLayout.LayoutParams)
                    starRatingBar.getLayoutParams();
            ratingBarLayoutParams.topMargin = 0;
            int height = drawable.getIntrinsicHeight();
            ratingBarLayoutParams.height = height;
            starRatingBar.setProgressDrawable(drawable);
            levelNameTv.setText(bigLevel);
            // Same threshold as in the dialog method: up to five small levels are drawn as that
            // many stars.
            if (smallLevel <= MAX_SMALL_LEVEL) {
                int i = smallLevel;
                starRatingBar.setNumStars(i);
                levelNumTv.setVisibility(View.GONE);
            } else {
                int i = smallLevel;
                starRatingBar.setNumStars(1);
                levelNumTv.setVisibility(View.VISIBLE);
                String levelName = context.getResources().
                        getString(R.string.star_level_num, i);
                levelNumTv.setText(levelName + "");
            }

        } else {
            // Not at max level: the names are shown as one string and the stars and number are
            // hidden.
            StringBuilder name = new StringBuilder();
            name.append(bigLevel);
            name.append(littleLevel);
            levelNameTv.setText(name.toString());
            starRatingBar.setVisibility(View.GONE);
            levelNumTv.setVisibility(View.GONE);
        }
    }

    /**
     * 详情页弹窗设置等级名称
     */
    public void setPKDetailInfoCardDialogUserPkResp(int smallLevel, String littleLevel, String bigLevel, Drawable drawable) {
        fightingValueTv.setVisibility(GONE);
        // An empty small level name is treated as the max-level case; it always shows one star
        // plus the number text, whatever smallLevel is.
        if (TextUtils.isEmpty(littleLevel)) {
            starRatingBar.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams ratingBarLayoutParams = (ConstraintLayout.LayoutParams)
                    starRatingBar.getLayoutParams();
            ratingBarLayoutParams.topMargin = 0;
            int height = drawable.getIntrinsicHeight();
            ratingBarLayoutParams.height = height;
            starRatingBar.setProgressDrawable(drawable);
            levelNameTv.setText(bigLevel);
            starRatingBar.setNumStars(1);
            levelNumTv.setVisibility(View.VISIBLE);
            levelNumTv.setText(context.getResources().getString(R.string.star_level_num, smallLevel) + "");

        } else {
            StringBuilder name = new StringBuilder();
            name.append(bigLevel);
            name.append(littleLevel);
            levelNameTv.setText(name.toString());
            starRatingBar.setVisibility(View.GONE);
            levelNumTv.setVisibility(View.GONE);
        }
    }

    /**
     * Gives both the name and the number text a shadow of radius 2, offset 1px down.
     */
    public void setShadow(int shadowColor) {
        levelNameTv.setShadowLayer(2.0f, 0.0f, 1f, shadowColor);
        levelNumTv.setShadowLayer(2.0f, 0.0f, 1f, shadowColor);
    }

    /**
     * @param userPkResp 设置用户等级名称
     * @param liveFightValue 战力值
     */
    public void setUserPkResp(UserPkRespBean userPkResp, long liveFightValue) {
        if (userPkResp == null) {
            AppLogger.liveInfo(TAG, "userPkResp == null");
            return;
        }
        // Here the fighting value comes from the caller's number, formatted by formatValue, rather
        // than from the bean.
        fightingValueTv.setText(NumberFormatUtil.formatValue(liveFightValue));
        // This branch does not change the drawable or the bar height, so the stars use whatever
        // drawable the bar already has.
        if (userPkResp.isMaxLevel()) {
            starRatingBar.setVisibility(View.VISIBLE);
            levelNameTv.setText(userPkResp.getBigLevelName());

            if (userPkResp.getSmallLevel() <= MAX_SMALL_LEVEL) {
                starRatingBar.setNumStars(userPkResp.getSmallLevel());
                levelNumTv.setVisibility(View.GONE);
            } else {
                starRatingBar.setNumStars(1);
                levelNumTv.setVisibility(View.VISIBLE);
                String levelName = context.getResources().
                        getString(R.string.star_level_num, userPkResp.getSmallLevel());
                levelNumTv.setText(levelName + "");
            }
        } else {
            // Spaces out the bullet so that "A•B" becomes "A • B" before it is appended after the
            // big level name with the colour color_FF8383.
            String liveLittleLevel = userPkResp.getSmallLevelName().replace("•", " • ");
            SpanUtils.with(levelNameTv)
                    .append(userPkResp.getBigLevelName())
                    .append(liveLittleLevel)
                    .setForegroundColor(context.getResources().getColor(R.color.color_FF8383))
                    .create();
            starRatingBar.setVisibility(View.GONE);
            levelNumTv.setVisibility(View.GONE);
        }
        // A value of -1 clears the fighting value's start-to-end constraint; the layout params are
        // changed in place.
        ViewGroup.LayoutParams layoutParams = fightingValueTv.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).startToEnd = -1;
        }
        // Sets the level number's match-constraint default width mode to 0.
        ViewGroup.LayoutParams layoutParam = levelNumTv.getLayoutParams();
        if (layoutParam instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParam).matchConstraintDefaultWidth = 0;
        }
        // An empty medal URL hides the medal; otherwise it is loaded with the 14dp options built
        // in initViews.
        if (TextUtils.isEmpty(userPkResp.getMedalIconUrl())) {
            medalIv.setVisibility(View.GONE);
        } else {
            medalIv.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(medalIv, userPkResp.getMedalIconUrl(), medalOptions);
        }
    }

    /*     设置主播等级信息*/
    public void setLiveUserPkResp(DataPKTaskBean userPkResp, Drawable drawable) {
        if (userPkResp == null) {
            AppLogger.liveInfo(TAG, "userPkResp == null");
            return;
        }
        // Pulls the four fields the boolean-based method needs and delegates to it, so both bean
        // types lay out the same way.
        boolean maxLevel = userPkResp.isMaxLevel();
        String bigLevelName = userPkResp.getBigLevelName();
        String name = userPkResp.getSmallLevelName();
        int smallLevel = userPkResp.getSmallLevel();
        setLiveUserPkResp(maxLevel, bigLevelName, name, smallLevel, drawable);
    }

    /**
     * pk设置等级名称
     *
     * @param userPkResp pkBean类
     * @param showCurrent true 当前等级 false 下一等级
     */
    public void setPKDialogUserPkResp(DataPKTaskBean userPkResp,
                                      Drawable drawable,
                                      boolean showCurrent) {
        if (userPkResp == null) {
            AppLogger.liveInfo(TAG, "userPkResp == null");
            return;
        }
        // Copies every field the DataPlayerPkInfo dialog method reads, so both bean types share
        // one layout path.
        DataPlayerPkInfo  dataPlayerPkInfo = new DataPlayerPkInfo();
        dataPlayerPkInfo.setFloorScore(userPkResp.getFloorScore());
        dataPlayerPkInfo.setNextFloorScore(userPkResp.getNextFloorScore());
        dataPlayerPkInfo.setBigLevelName(userPkResp.getBigLevelName());
        dataPlayerPkInfo.setSmallLevel(userPkResp.getSmallLevel());
        dataPlayerPkInfo.setNextSmallLevel(userPkResp.getNextSmallLevel());
        dataPlayerPkInfo.setSmallLevelName(userPkResp.getSmallLevelName());
        dataPlayerPkInfo.setNextBigLevelName(userPkResp.getNextBigLevelName());
        dataPlayerPkInfo.setNextSmallLevelName(userPkResp.getNextSmallLevelName());
        dataPlayerPkInfo.setMaxLevel(userPkResp.isMaxLevel());
        setPKDialogUserPkResp(dataPlayerPkInfo, drawable, showCurrent);
    }



}
