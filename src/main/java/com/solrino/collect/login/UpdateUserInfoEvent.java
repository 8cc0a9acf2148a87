package com.solrino.collect.login;

/**
 * Sticky event: the logged-in user's info was saved anew (LoginUtil.updateUserInfo).
 */
public class UpdateUserInfoEvent {
}
