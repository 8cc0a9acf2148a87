/*
 * Maps integer medal type keys to a pair of drawable ids and to a background colour resource id.
 * Both tables are filled once in the static initializer with the same seven keys. Any key not in a
 * table falls back to the entry for key 16, so the lookups never return a missing entry.
 * getAssistColor turns the colour text carried by a DataGroup into a colour int and uses a fixed
 * colour when that fails.
 */
package group;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.solrino.data.group.DataGroup;
import com.solrino.novel.R;

public class MedalResources {
    private static SparseIntArray bgColorResIds = new SparseIntArray();
    /**
     * Each value is a two-element array of drawable ids, with the _1 icon first and the _2 icon
     * second.
     */
    private static SparseArray<int[]> iconsByType = new SparseArray<>();
    private static int[] dayIcons = {R.drawable.du_icon_medal_list_day_1,
            R.drawable.du_icon_medal_list_day_2};
    private static int[] weekIcons = {R.drawable.du_icon_medal_list_week_1,
            R.drawable.du_icon_medal_list_week_2};
    private static int[] feedingIcons = {R.drawable.du_icon_medal_list_feeding_1,
            R.drawable.du_icon_medal_list_feeding_2};
    private static int[] hotIcons = {R.drawable.du_icon_medal_list_hot_1,
            R.drawable.du_icon_medal_list_hot_2};
    private static int[] originalIcons = {R.drawable.du_icon_medal_list_original_1,
            R.drawable.du_icon_medal_list_original_2};
    private static int[] newPeopleIcons = {R.drawable.du_icon_medal_list_new_people_1,
            R.drawable.du_icon_medal_list_new_people_2};
    private static int[] diligentIcons = {R.drawable.du_icon_medal_list_diligent_1,
            R.drawable.du_icon_medal_list_diligent_2};

    static {
        iconsByType.put(16, dayIcons);
        iconsByType.put(7, weekIcons);
        iconsByType.put(8, feedingIcons);
        iconsByType.put(6, hotIcons);
        iconsByType.put(15, originalIcons);
        iconsByType.put(9, newPeopleIcons);
        iconsByType.put(10, diligentIcons);

        bgColorResIds.put(16, R.color.color_5C1C07);
        bgColorResIds.put(7, R.color.color_54321D);
        bgColorResIds.put(8, R.color.color_0F3273);
        bgColorResIds.put(6, R.color.color_5A0A0A);
        bgColorResIds.put(15, R.color.color_0B4C5A);
        bgColorResIds.put(9, R.color.color_550721);
        bgColorResIds.put(10, R.color.color_3C0C86);
    }

    /**
     * indexOfKey is negative for keys that are not present. Example: key 3 is not among 16, 7, 8,
     * 6, 15, 9 or 10, so this returns the day icons stored under 16.
     */
    public static int[] getIconsByType(int key) {
        if (iconsByType.indexOfKey(key) < 0) {
            return iconsByType.get(16);
        }
        return iconsByType.get(key);
    }

    /**
     * The fixed colour is returned for null data, a null assist colour, empty text, or text that
     * Color.parseColor rejects. That last case throws IllegalArgumentException, which is caught
     * and ignored.
     */
    public static int getAssistColor(DataGroup data) {
        if (null != data && data.getAssistColor() != null) {
            String color = data.getAssistColor().getClassificationDesc();

            if (!TextUtils.isEmpty(color)) {
                try {
                    return Color.parseColor(color);
                } catch (Exception e) {
                }
            }
        }

        return Color.parseColor("#DEE6FF");
    }

    /**
     * Uses the same fallback as getIconsByType, so unknown keys get the colour resource stored
     * under 16.
     */
    public static int getColorRes(int key) {
        if (bgColorResIds.indexOfKey(key) < 0) {
            return bgColorResIds.get(16);
        }
        return bgColorResIds.get(key);
    }
}
