package com.solrino.sharedbox.identify.utils;

/**
 * Order of the icons in a user's identity row.
 */
public class IdentifyUtils {

    /**
     * The gender icon closes the row, after level, medals, guard group and VIP, as the
     * identity row of the base views places it.
     */
    public static boolean shouldShowSexFirst() {
        return false;
    }
}
