/*
 * Builds avatar image URLs by joining the account service's picture base, the user id and a `t`
 * query value. An id of zero or below gives an empty string.
 */
package com.solrino.sharedbox.identify.avatar;

import android.text.TextUtils;

import account.ServiceHub;
import date.DateFormatter;

public class AvatarUrlUtils {

    private static long cacheTimestamp = 0L;

    public static void resetTimestamp() {
        pictureTimestamp = 0L;
    }

    public static String resolveAvatarUrl(long parentUserId, String userPortrait) {
        if (!TextUtils.isEmpty(userPortrait)) {
            return userPortrait;
        }
        if (parentUserId <= 0L) {
            return "";
        }
        // The query value comes from the current time passed through the hour helper, so it is
        // computed again on every call.
        long hourStart = DateFormatter.getHourStart(System.currentTimeMillis());
        return ServiceHub.getInstance().getAccountService().getPictureUrl() + parentUserId + ".png?t=" + hourStart;
    }

    public static String buildPictureUrl(long parentUserId) {
        if (parentUserId <= 0L) {
            return "";
        }
        // The first call after a reset fixes the timestamp. Every later URL reuses it until
        // resetTimestamp runs.
        if (pictureTimestamp == 0L) {
            pictureTimestamp = System.currentTimeMillis();
        }
        return ServiceHub.getInstance().getAccountService().getPictureUrl() + parentUserId + ".png?t=" + pictureTimestamp;
    }
    public static long pictureTimestamp = 0L;

}
