package com.solrino.gift.listener;

/**
 * A page that can show a user's card.
 */
public interface IShowUserCard {
    void showUserCard(long uid, String fromPage);
}
