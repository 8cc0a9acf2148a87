/*
 * Tells whether a user id equals the account id held by the account service.
 */
package com.solrino.basemodule.utils;

import account.ServiceHub;

public final class CurrentUserUtils {

    public static boolean isCurrentUser(long userId) {
        return ServiceHub.getInstance().getAccountService().getAccountId() == userId;
    }
}
