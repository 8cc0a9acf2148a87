/*
 * Declares a routed service for a link SDK: debug and enable switches, initialization with a
 * context, and parsing of link data from an Intent, which may return null.
 */
package com.solrino.sharedbox.route.linkedme;

import android.content.Context;
import android.content.Intent;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ILinkedMeService extends IUxProvider {
    void setDebugMode(boolean enable);
    void setSdkEnabled(boolean enable);
    void initialize(@NotNull Context context);
    @Nullable String parseLinkData(@NotNull Intent intent);
}
