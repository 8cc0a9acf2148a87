package com.solrino.gift.panelpage.originplace;

import androidx.annotation.Nullable;

/**
 * The origin place panel (OriginPlacePanel) as its main page (OriginPlaceMainFragment) reaches
 * it: the page hands up the rule text for the question icon and closes the card when it sends the
 * user to the gift panel.
 */
public interface OriginPlaceCallback {

    void onOriginPlaceRuleData(@Nullable String data);

    void dismissCard();
}
