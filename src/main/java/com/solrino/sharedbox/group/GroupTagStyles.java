/*
 * Supplies colour and drawable resource ids for tags: a fixed palette indexed by number, and three
 * highlight resources.
 */
package com.solrino.sharedbox.group;

import android.content.res.Resources;

import com.solrino.sharedbox.R;

import app.appinit.AppResources;

public class GroupTagStyles {

    private static final Integer[] highlightResIds = new Integer[]{
            R.color.color_FB5D51,
            R.drawable.rect_fb5d51_c100,
            R.drawable.tag_red_edge_bg
    };
    private static final Integer[] paletteColorIds = new Integer[]{
            R.color.color_DEE6FF,
            R.color.color_FFE1F1,
            R.color.color_D2F9F3,
            R.color.color_DAECFF,
            R.color.color_FFE2E2,
            R.color.color_EDE6DD,
            R.color.color_CEF5FF,
            R.color.color_FFE4D0,
            R.color.color_FEF1CC,
            R.color.color_ECE0FF
    };

    /**
     * Java's % keeps the sign, so only non-negative indices fall inside the ten entries; e.g. 23
     * gives 3, the fourth colour.
     */
    public static int getPaletteColorRes(int index) {
        return paletteColorIds[index % 10];
    }

    /**
     * Returns the resolved colour of the first highlight entry for every label, or 0 when
     * resources are null.
     */
    public static int getTagTextColor(String label) {
        int id = 0;
        Resources resources = AppResources.getInstance().getContext().getResources();
        if (resources != null) {
            id = resources.getColor(highlightResIds[0]);
        }
        return id;
    }

    /**
     * Returns the raw resource id, not a drawable, so callers resolve it themselves; returns 0
     * when resources are null.
     */
    public static int getTagBackgroundRes(String label) {
        int id = 0;
        Resources resources = AppResources.getInstance().getContext().getResources();
        if (resources != null) {
            id = highlightResIds[1];
        }
        return id;
    }

    public static int getTagEdgeBackgroundRes(String label) {
        int id = 0;
        Resources resources = AppResources.getInstance().getContext().getResources();
        if (resources != null) {
            id = highlightResIds[2];
        }
        return id;
    }


}
