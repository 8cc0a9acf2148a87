/*
 * Service contract, extending IUxProvider, that hands out a non-null ad factory and ad manager.
 */
package com.solrino.sharedbox.ad.core;

import com.solrino.router.ali.IUxProvider;

import org.jetbrains.annotations.NotNull;

public interface ICsjAdFactoryService extends IUxProvider {
    @NotNull
    AdFactory getAdFactory();

    @NotNull
    AdManager getAdManager();
}
