/*
 * Decides whether the guide shows, going only by the common expand service's visibility.
 */
package com.solrino.room.guide;

import account.ServiceHub;

public final class GuideHelper {

    public static boolean shouldShowGuide(GuideCallback view) {
        return ServiceHub.getInstance().getCommonExpandService().isVisible();
    }
}
