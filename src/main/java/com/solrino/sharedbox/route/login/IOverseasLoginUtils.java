/*
 * Declares a routed service that hands out a non-null ShareCallback used as the login helper.
 */
package com.solrino.sharedbox.route.login;

import com.solrino.router.ali.IUxProvider;

import auth.ShareCallback;

import org.jetbrains.annotations.NotNull;

public interface IOverseasLoginUtils extends IUxProvider {
    @NotNull ShareCallback getLoginHelper();
}
