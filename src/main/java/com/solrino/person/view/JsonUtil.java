package com.solrino.person.view;

import com.solrino.person.R;

/**
 * Icons of the work list's business types: the type shown in NReferTitleLayout's title and the
 * rows of its TabFilterPopup. The resources hold no icon of each type's own, so every type gets
 * the neutral shape the popup uses for rows without an icon; the title draws the id it is handed
 * and never gets 0.
 */
public final class JsonUtil {

    private JsonUtil() {
    }

    /**
     * Icon of a filter row for the business type.
     */
    public static int getTabIconRes(int businessType) {
        return R.drawable.shape_rect_f4f4f4_c4;
    }

    /**
     * Icon of the type shown in the title: the same icon as the type's filter row.
     */
    public static int getTypeIconRes(int businessType) {
        return getTabIconRes(businessType);
    }
}
