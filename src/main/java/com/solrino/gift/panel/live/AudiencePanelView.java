/*
 * A gift panel view that can also open the audience panel on a chosen tab.
 */
package com.solrino.gift.panel.live;

import com.solrino.gift.panel.GiftPanelView;

public interface AudiencePanelView extends GiftPanelView {
    void openAudiencePanel(int tab, int viewType);
}
