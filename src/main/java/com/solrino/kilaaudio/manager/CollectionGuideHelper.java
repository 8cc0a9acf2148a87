/*
 * Shows a one-time collection guide overlay, but only when one preference records that the user
 * has a collection and another records that the guide has not been shown yet. The shown flag is
 * written before any view work, so the guide is never attempted again, even if no root layout is
 * found. The overlay is added to the window's root FrameLayout at full size. Showing it against
 * the anchor, and sending the exposure event, are posted so that they run after the overlay has
 * been attached.
 */
package com.solrino.kilaaudio.manager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.kilaaudio.view.CollectionGuideView;
import com.solrino.radio.utils.RadioPrefsUtils;

public class CollectionGuideHelper {

    public static void showCollectionGuide(final Activity activity, final View anchorView) {
        boolean hasCollection = (boolean) RadioPrefsUtils
                .getPrefWithAppContext("sp_key_radio_have_collection", false);

        boolean hasShown = (boolean) RadioPrefsUtils
                .getPrefWithAppContext("sp_key_radio_have_show_guide1", false);
        if (hasCollection && !hasShown) {
            //保存引导已经展现的标记
            RadioPrefsUtils.putPrefWithAppContext("sp_key_radio_have_show_guide1",
                    true);
            showGuideOverlay(activity, anchorView);
        }
    }

    /**
     * Returns the decor view when it is itself a FrameLayout, otherwise the content frame, and
     * null when there is no activity or window.
     */
    private static FrameLayout findRootLayout(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        View decorView = activity.getWindow().getDecorView();
        if (decorView instanceof FrameLayout) {
            return (FrameLayout) decorView;
        }
        return decorView.findViewById(android.R.id.content);
    }

    private static void showGuideOverlay(final Activity activity, final View anchorView) {
        FrameLayout rootView = findRootLayout(activity);
        if (rootView == null) {
            return;
        }
        final CollectionGuideView guideView = new CollectionGuideView(rootView.getContext());

        rootView.addView(guideView, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Posting defers show(anchorView) until the newly added overlay has been attached and laid
        // out, so it can position itself against the anchor.
        guideView.post(new Runnable() {
            @Override
            public void run() {
                guideView.show(anchorView);
                AnalyticsManager.getInstance()
                        .createEventBuilderForPage(activity,
                                "consume",
                                "collection_guide_1")
                        .setEventType("3")
                        .send();
            }
        });


    }
}
