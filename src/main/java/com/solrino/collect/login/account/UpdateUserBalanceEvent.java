package com.solrino.collect.login.account;

/**
 * Posted (sticky) when the user's balance has been fetched and stored.
 */
public class UpdateUserBalanceEvent {
}
