/*
 * Maps an honor-tag rank type to the drawable for its background and the color for its text. Both
 * tables are filled once, in a static block, for the four rank types. Each lookup falls back to
 * the peakedness-rank entry for any other rank, so callers always get an id from the table.
 */
package group.analytics;

import android.util.SparseIntArray;

import com.solrino.data.novel.DataHonerTagResp;
import com.solrino.group.R;

public class HonorTagStyles {
    private static SparseIntArray backgroundResByRank = new SparseIntArray();
    private static SparseIntArray colorByRank = new SparseIntArray();

    static {
        backgroundResByRank.put(DataHonerTagResp.PEAKEDNESS_RANK, R.drawable.group_bg_ffe2e2_c3);
        backgroundResByRank.put(DataHonerTagResp.NEW_NOVEL_RANK, R.drawable.group_bg_fff6d7_c3);
        backgroundResByRank.put(DataHonerTagResp.ORIGINAL_NOVEL_RANK, R.drawable.group_bg_d2f9f3f_c3);
        backgroundResByRank.put(DataHonerTagResp.FEED_NOVEL_RANK, R.drawable.group_bg_daecff_c3);

        colorByRank.put(DataHonerTagResp.PEAKEDNESS_RANK, R.color.group_color_cc690a14);
        colorByRank.put(DataHonerTagResp.NEW_NOVEL_RANK, R.color.group_color_cc54321D);
        colorByRank.put(DataHonerTagResp.ORIGINAL_NOVEL_RANK, R.color.group_color_cc0b4c5a);
        colorByRank.put(DataHonerTagResp.FEED_NOVEL_RANK, R.color.group_color_cc0f3273);
    }

    public static int getBackgroundRes(int rankType) {
        // indexOfKey is checked here because get would return 0 for an unknown key, and 0 is not a
        // resource from the table.
        if (backgroundResByRank.indexOfKey(rankType) < 0) {
            return backgroundResByRank.get(DataHonerTagResp.PEAKEDNESS_RANK);
        }
        return backgroundResByRank.get(rankType);
    }

    public static int getTextColorRes(int rankType) {
        if (colorByRank.indexOfKey(rankType) < 0) {
            return colorByRank.get(DataHonerTagResp.PEAKEDNESS_RANK);
        }
        return colorByRank.get(rankType);
    }
}
