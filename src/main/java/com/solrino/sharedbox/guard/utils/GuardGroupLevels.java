/*
 * Holds fixed per-tier lookup tables of color resource ids and drawable ids, plus the level ranges
 * that turn a numeric guard level into a tier index into those tables. getLevelIndex scans the
 * active ranges and returns the index of the first range that holds the level. The active ranges
 * are the built-in twelve unless setCustomLevelRanges has installed a list. Callers use that index
 * to pick a row from the arrays the getters return, so the ranges and every table must stay
 * aligned by position. The custom ranges live in a static field shared by every user of the class
 * in the process.
 */
package com.solrino.sharedbox.guard.utils;

import com.solrino.data.guard.DataFansGroupLevelRange;
import com.solrino.sharedbox.R;

import java.util.ArrayList;

public class GuardGroupLevels {

    /**
     * Inclusive [min, max] pairs in ascending order, one per tier, and row i selects row i of
     * every table below. The last range is open-ended, so level 40 and level 5000 both map to
     * index 11. Levels below 1 match nothing and fall back to index 0 in getLevelIndex.
     */
    private static final int[][] LEVEL_RANGES = {{1, 6}, {7, 12}, {13, 20},
            {21, 24}, {25, 27}, {28, 29}, {30, 31}, {32, 33}, {34, 35}, {36, 37}, {38, 39}, {40, Integer.MAX_VALUE}};

    /**
     * When non-null, this replaces LEVEL_RANGES for every lookup. It starts null and only
     * setCustomLevelRanges assigns it, and that method never sets it back to null, so once
     * installed the custom ranges stay in force.
     */
    private static int[][] customLevelRanges = null;

    public static final int ICON_SIZE_A = 10;
    public static final int ICON_SIZE_B = 19;
    public static final int MARGIN_C = 2;
    public static final float TEXT_SIZE_D = 8;
    public static final int PADDING_E = 8;
    public static final int STROKE_F = 1;
    public static final int RADIUS_G = 10;

    public static final int STROKE_H = 1;
    public static final float TEXT_SIZE_I = 6;
    public static final int RADIUS_J = 12;
    public static final int RADIUS_K = 18;
    public static final int TEXT_SIZE_j = 23;
    public static final int STROKE_k = 5;

    public static final int RADIUS_l = 6;
    public static final int TEXT_SIZE_m = 8;
    public static final int RADIUS_n = 12;
    public static final int STROKE_o = 2;
    public static final float RADIUS_p = 8;
    public static final int TEXT_SIZE_q = 8;

    public static final int OFFSET_r = 0;
    public static final int SPACING_s = 9;
    public static final int STROKE_t = 2;
    public static final float TEXT_SIZE_u = 6;
    public static final int SIZE_v = 11;
    public static final int SIZE_w = 15;
    public static final int SIZE_x = 30;

    public static final int SIZE_y = 7;
    public static final int SIZE_z = 7;

    /**
     * Twelve two-entry rows of color resource ids indexed by tier, which GuardGroupView resolves
     * into the outer frame gradient. A row whose two entries are equal produces a solid color.
     */
    private static final int[][] levelGradients = {
            {R.color.color_DE97AF, R.color.color_DE97AF},
            {R.color.color_E56464, R.color.color_E56464},
            {R.color.color_D68C54, R.color.color_D68C54},
            {R.color.color_BB9B2D, R.color.color_BB9B2D},
            {R.color.color_899FD0, R.color.color_899FD0},
            {R.color.color_70AAA1, R.color.color_70AAA1},
            {R.color.color_B68BF9, R.color.color_B68BF9},
            {R.color.color_D68C54, R.color.color_D68C54},
            {R.color.color_78A3D8, R.color.color_966DE0},
            {R.color.color_83BFBF, R.color.color_88A03C},
            {R.color.color_AF82C5, R.color.color_B77E6B},
            {R.color.color_BF9676, R.color.color_5FB8C2}
    };

    /**
     * Tier gradients for the inner fill. Rows 10 and 11 hold three entries, so code reading a row
     * must use its length rather than assume two colors.
     */
    private static final int[][] levelBackgroundGradients = {
            {R.color.color_FFE0EA, R.color.color_FFE0EA},
            {R.color.color_FFC5C5, R.color.color_FFC5C5},
            {R.color.color_FBDCC3, R.color.color_FBDCC3},
            {R.color.color_FFEBA3, R.color.color_FFEBA3},
            {R.color.color_DCE5FB, R.color.color_DCE5FB},
            {R.color.color_CEF9F3, R.color.color_CEF9F3},
            {R.color.color_EDE2FF, R.color.color_EDE2FF},
            {R.color.color_F8D8BA, R.color.color_FF9EBD},
            {R.color.color_CAEEFF, R.color.color_F1D1FF},
            {R.color.color_ABF2F2, R.color.color_F2FFAC},
            {R.color.color_E5B5FF, R.color.color_FFF8C7, R.color.color_FFC8B3},
            {R.color.color_B6F3FF, R.color.color_FFF8BE, R.color.color_FF91EB}
    };

    /**
     * One color resource per tier, used for the group name text.
     */
    private static final int[] levelTextColors = {
            R.color.color_C3265A,
            R.color.color_DB3838,
            R.color.color_B1441D,
            R.color.color_985519,
            R.color.color_2352B9,
            R.color.color_1D8475,
            R.color.color_5F1EC2,
            R.color.color_B1441D,
            R.color.color_614B9B,
            R.color.color_3C8B62,
            R.color.color_8E3848,
            R.color.color_903E37
    };

    /**
     * Small medal icons, one per tier in grade order. GuardGroupView falls back to entry 0 when
     * the tier index runs past the end.
     */
    private static final int[] medalHeadDrawables = new int[]{
            R.drawable.base_guardian_group_medal_head_grade_1,
            R.drawable.base_guardian_group_medal_head_grade_2,
            R.drawable.base_guardian_group_medal_head_grade_3,
            R.drawable.base_guardian_group_medal_head_grade_4,
            R.drawable.base_guardian_group_medal_head_grade_5,
            R.drawable.base_guardian_group_medal_head_grade_6,
            R.drawable.base_guardian_group_medal_head_grade_7,
            R.drawable.base_guardian_group_medal_head_grade_8,
            R.drawable.base_guardian_group_medal_head_grade_9,
            R.drawable.base_guardian_group_medal_head_grade_10,
            R.drawable.base_guardian_group_medal_head_grade_11,
            R.drawable.base_guardian_group_medal_head_grade_12
    };

    /**
     * Larger medal icons, kept in the same tier order as medalHeadDrawables.
     */
    private static final int[] bigMedalHeadDrawables = new int[]{
            R.drawable.base_guardian_group_big_medal_head_grade_1,
            R.drawable.base_guardian_group_big_medal_head_grade_2,
            R.drawable.base_guardian_group_big_medal_head_grade_3,
            R.drawable.base_guardian_group_big_medal_head_grade_4,
            R.drawable.base_guardian_group_big_medal_head_grade_5,
            R.drawable.base_guardian_group_big_medal_head_grade_6,
            R.drawable.base_guardian_group_big_medal_head_grade_7,
            R.drawable.base_guardian_group_big_medal_head_grade_8,
            R.drawable.base_guardian_group_big_medal_head_grade_9,
            R.drawable.base_guardian_group_big_medal_head_grade_10,
            R.drawable.base_guardian_group_big_medal_head_grade_11,
            R.drawable.base_guardian_group_big_medal_head_grade_12
    };

    private static final int[] nameBgDrawables = new int[]{
            R.drawable.base_guardian_group_name_bg_grade_1,
            R.drawable.base_guardian_group_name_bg_grade_2,
            R.drawable.base_guardian_group_name_bg_grade_3,
            R.drawable.base_guardian_group_name_bg_grade_4,
            R.drawable.base_guardian_group_name_bg_grade_5,
            R.drawable.base_guardian_group_name_bg_grade_6,
            R.drawable.base_guardian_group_name_bg_grade_7,
            R.drawable.base_guardian_group_name_bg_grade_8,
            R.drawable.base_guardian_group_name_bg_grade_9,
            R.drawable.base_guardian_group_name_bg_grade_10,
            R.drawable.base_guardian_group_name_bg_grade_11,
            R.drawable.base_guardian_group_name_bg_grade_12
    };

    /**
     * Per-tier gradients that GuardGroupView uses for the shader on the level number. As in the
     * background table, the last two rows have three entries.
     */
    private static final int[][] borderGradients = {
            {R.color.color_FFE0EA, R.color.color_CA5A7F},
            {R.color.color_FFE6E6, R.color.color_FF7171},
            {R.color.color_FFF8F2, R.color.color_FFBB84},
            {R.color.color_FEFAE7, R.color.color_EAAC2E},
            {R.color.color_ECF1FF, R.color.color_A2BDFF},
            {R.color.color_EDFFFC, R.color.color_6CEBDA},
            {R.color.color_F3ECFF, R.color.color_BC94FE},
            {R.color.color_F8D6BA, R.color.color_FF9EBD},
            {R.color.color_E5EBFE, R.color.color_E6ADFF},
            {R.color.color_ABF2F2, R.color.color_F2FFAC},
            {R.color.color_E5B5FF, R.color.color_FFF8C7, R.color.color_FFC9B3},
            {R.color.color_FFBAF1, R.color.color_FFEB9E, R.color.color_C3F4F3}
    };

    private static final int[] heartDrawables = new int[]{
            R.drawable.base_guardian_group_heart_grade_1,
            R.drawable.base_guardian_group_heart_grade_2,
            R.drawable.base_guardian_group_heart_grade_3,
            R.drawable.base_guardian_group_heart_grade_4,
            R.drawable.base_guardian_group_heart_grade_5,
            R.drawable.base_guardian_group_heart_grade_6,
            R.drawable.base_guardian_group_heart_grade_7,
            R.drawable.base_guardian_group_heart_grade_8,
            R.drawable.base_guardian_group_heart_grade_9,
            R.drawable.base_guardian_group_heart_grade_10,
            R.drawable.base_guardian_group_heart_grade_11,
            R.drawable.base_guardian_group_heart_grade_12
    };

    /**
     * Each getter hands out the table itself, not a copy, so writing into a returned array changes
     * it for every later caller.
     */
    public static int[][] getLevelGradients() {
        return levelGradients;
    }

    public static int[][] getBackgroundGradients() {
        return levelBackgroundGradients;
    }

    public static int[] getNameBgDrawables() {
        return nameBgDrawables;
    }

    public static int[] getMedalHeadDrawables() {
        return medalHeadDrawables;
    }

    public static int[] getBigMedalHeadDrawables() {
        return bigMedalHeadDrawables;
    }

    public static int[] getLevelTextColors() {
        return levelTextColors;
    }

    public static int[][] getBorderGradients() {
        return borderGradients;
    }

    public static int[] getHeartDrawables() {
        return heartDrawables;
    }

    /**
     * Returns the position of the first range whose inclusive bounds contain guardLevel; for
     * example, 22 falls in {21, 24} and yields 3. A level that no range covers, such as 0, a
     * negative value or a gap in a custom list, yields 0, the same index as the first tier. A
     * custom list longer than twelve entries can return an index past the last table row, so
     * callers must bound-check the result.
     */
    public static int getLevelIndex(int guardLevel) {
        int[][] ranges = getLevelRanges();
        int i;
        for (i = 0; i < ranges.length; i++) {
            int min = ranges[i][0];
            int max = ranges[i][1];
            if (guardLevel >= min && guardLevel <= max) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Picks the custom ranges when they are installed, otherwise the built-in table. Both this
     * class's getLevelIndex and the copy in GuardGroupView read the ranges through this method.
     */
    public static int[][] getLevelRanges() {
        if (customLevelRanges != null) {
            return customLevelRanges;
        }
        return LEVEL_RANGES;
    }

    /**
     * 设置自定义等级范围
     */
    public static void setCustomLevelRanges(ArrayList<DataFansGroupLevelRange> rangeList) {
        // A null or empty list leaves whatever ranges were already active untouched; it does not
        // restore the defaults.
        if (rangeList == null) {
            return;
        }
        if (rangeList.size() <= 0) {
            return;
        }
        int length = rangeList.size();
        // Builds a fresh array instead of editing the old one, so a caller still holding the
        // earlier array from getLevelRanges keeps consistent data. Entries are copied in list
        // order with no sorting or overlap checks. Because getLevelIndex takes the first match,
        // earlier entries win where ranges overlap: with {1,10} then {5,20}, level 7 gives index
        // 0.
        customLevelRanges = new int[length][2];
        DataFansGroupLevelRange dataFansGroupLevelRange;
        for (int i = 0; i < length; i++) {
            dataFansGroupLevelRange = rangeList.get(i);
            customLevelRanges[i][0] = dataFansGroupLevelRange.getLevelStart();
            customLevelRanges[i][1] = dataFansGroupLevelRange.getLevelEnd();
        }
    }

}
