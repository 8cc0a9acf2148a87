/*
 * Turns server colour strings on groups into Android colour ints, with fixed fallbacks when a
 * colour is missing or cannot be parsed, and formats member counts. Several methods put "#99" in
 * front of a hex colour to give it an alpha of 0x99 (about 60% opacity); others parse the string
 * as is or lighten it toward white. Parse failures are caught and logged under one tag, then the
 * fallback is returned.
 */
package com.solrino.sharedbox.group;

import android.graphics.Color;
import android.text.TextUtils;

import app.log.AppLogger;

import com.solrino.data.group.DataGroup;
import com.solrino.data.group.DataGroupInfo;
import com.solrino.sharedbox.R;

import app.appinit.AppResources;

public class GroupColorHelper {

    private static final String TAG = "GroupHelper";

    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_ACCENT = 1;

    /**
     * Counts above 999 use a string resource, zero and negatives show "0", and 1..999 print as
     * digits.
     */
    public static String formatMemberCount(long memberCount) {
        if (memberCount > 999) {
            return AppResources.getInstance().getContext().getString(R.string.common_below_thousand);
        } else if (memberCount <= 0) {
            return "0";
        } else {
            return String.valueOf(memberCount);
        }

    }

    /**
     * Blends a "#RRGGBB" colour toward white: alpha 1 keeps it and alpha 0 gives white. For
     * "#000000" with alpha 0.4 the offset is 0.6, so each channel becomes (255 - 0) * 0.6 = 153,
     * giving rgb(153, 153, 153). Any other length, including "#AARRGGBB", returns black, as do
     * non-hex digits, which fail in parseInt.
     */
    private static int getGradientColor(String startColorStr, double alpha) {
        if (TextUtils.isEmpty(startColorStr)) {
            return Color.BLACK;
        }

        if (startColorStr.startsWith("#") && startColorStr.length() == 7) {
            try {
                int sr = Integer.parseInt(startColorStr.substring(1, 3), 16);
                int sg = Integer.parseInt(startColorStr.substring(3, 5), 16);
                int sb = Integer.parseInt(startColorStr.substring(5, 7), 16);
                double offset = 1 - alpha;
                int er = 255;
                int eg = 255;
                int eb = 255;

                // The cast truncates toward zero, so 127.5 becomes 127; with alpha between 0 and 1
                // each channel stays within 0..255.
                sr = (int) ((er - sr) * offset + sr);
                sg = (int) ((eg - sg) * offset + sg);
                sb = (int) ((eb - sb) * offset + sb);
                return Color.rgb(sr, sg, sb);
            } catch (Exception e) {
                AppLogger.common(TAG, "getGradientColor: " + e.getMessage());
                return Color.BLACK;
            }
        }
        return Color.BLACK;
    }

    public static int getGroupSecondaryGradientColor(DataGroup dataGroup, double alpha) {
        if (dataGroup != null && dataGroup.getAssistColor() != null) {
            String color = dataGroup.getAssistColor().getClassificationDesc();
            if (!TextUtils.isEmpty(color)) {
                try {
                    // getGradientColor catches its own parse errors and returns black, so a bad
                    // colour yields black here rather than the default.
                    return getGradientColor(color, alpha);
                } catch (Exception e) {
                    AppLogger.common(TAG, "getGradientSecondaryColor " + e.getMessage());
                }
            }
        }
        return getGradientColor("#DEE6FF", alpha);
    }

    public static int getGroupSecondaryColor(DataGroup dataGroup) {
        if (dataGroup != null && dataGroup.getAssistColor() != null) {
            String color = dataGroup.getAssistColor().getClassificationDesc();
            if (!TextUtils.isEmpty(color)) {
                try {
                    return Color.parseColor(color);
                } catch (Exception e) {
                    AppLogger.common(TAG, "getSecondaryColor " + e.getMessage());
                }
            }
        }
        return Color.parseColor("#DEE6FF");
    }

    public static int getTranslucentThemeColor(String groupThemeColor) {
        if (!TextUtils.isEmpty(groupThemeColor) && groupThemeColor.startsWith("#")) {
            try {
                // Drops the leading "#" and puts alpha 99 in front, so "#46589A" becomes
                // "#9946589A". An input that already has eight hex digits becomes ten, fails to
                // parse and falls back.
                return Color.parseColor("#99" + groupThemeColor.substring(1, groupThemeColor.length()));
            } catch (Exception e) {
                AppLogger.common(TAG, "getThemeColor " + e.getMessage());
            }
        }
        return Color.parseColor("#DEE6FF");
    }

    /**
     * Parses the colour unchanged, so an eight-digit "#AARRGGBB" keeps its own alpha here.
     */
    public static int getInfoThemeColor(DataGroupInfo dataGroup) {
        if (dataGroup != null && dataGroup.getThemeColor() != null) {
            String color = dataGroup.getThemeColor().getClassificationDesc();
            if (!TextUtils.isEmpty(color)) {
                try {
                    return Color.parseColor(color);
                } catch (Exception e) {
                    AppLogger.common(TAG, "getThemeColor " + e.getMessage());
                }
            }
        }
        return Color.parseColor("#46589A");
    }

    /**
     * Applies the same "#99" transformation as getTranslucentThemeColor to the group's theme
     * colour, but falls back to a translucent colour instead of an opaque one.
     */
    public static int getGroupThemeColor(DataGroup dataGroup) {
        if (dataGroup != null && dataGroup.getThemeColor() != null) {
            String color = dataGroup.getThemeColor().getClassificationDesc();
            if (!TextUtils.isEmpty(color) && color.startsWith("#")) {
                try {
                    return Color.parseColor("#99" + color.substring(1, color.length()));
                } catch (Exception e) {
                    AppLogger.common(TAG, "getThemeColor " + e.getMessage());
                }
            }
        }
        return Color.parseColor("#9946589A");
    }

    public static int getInfoThemeColorTranslucent(DataGroupInfo group) {
        if (group != null && group.getThemeColor() != null) {
            String color = group.getThemeColor().getClassificationDesc();
            if (!TextUtils.isEmpty(color) && color.startsWith("#")) {
                try {
                    return Color.parseColor("#99" + color.substring(1, color.length()));
                } catch (Exception e) {
                    AppLogger.common(TAG, "getThemeColor " + e.getMessage());
                }
            }
        }
        return Color.parseColor("#9946589A");
    }
}
