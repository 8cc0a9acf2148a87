package com.solrino.room.panel.anchor;

import hj.UserCardClickListener;

/**
 * Listener of the anchor's panels: opens the user card of a user or visitor picked there.
 */
public interface AnchorPanelListener extends UserCardClickListener {
}
