/*
 * Result callback for loading re-gift users: the data, or the error.
 */
package com.solrino.gift.listener;

import com.solrino.data.gift.DataReGiftUsers;

public interface ReGiftUsersListener {
    void onReGiftUsersLoaded(DataReGiftUsers reGiftUsers);

    void onReGiftUsersFail(Throwable e);
}
