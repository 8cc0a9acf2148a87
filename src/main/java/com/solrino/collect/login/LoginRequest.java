package com.solrino.collect.login;

/**
 * Answers a quick-login request: whether one-tap login can be used on this device now.
 */
public interface LoginRequest {

    void onResult(boolean canUse);
}
