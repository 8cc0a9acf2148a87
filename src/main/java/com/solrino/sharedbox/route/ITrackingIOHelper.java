/*
 * Declares a routed service that records one tracking event, given by name.
 */
package com.solrino.sharedbox.route;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;

public interface ITrackingIOHelper extends IUxProvider {
    void trackEvent(@NotNull String event);
}
