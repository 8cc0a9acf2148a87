package com.solrino.gift.listener;

/**
 * Says whether the user may interact (send, follow) on the current page.
 */
public interface InteractionChecker {
    boolean canInteract();
}
