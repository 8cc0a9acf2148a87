/*
 * Host that can refresh and offers header and footer containers, either possibly null.
 */
package com.solrino.collect.dynamic.flow.utils;

import android.view.ViewGroup;

import org.jetbrains.annotations.Nullable;

public interface ContainerHost {

    void refresh();

    @Nullable
    ViewGroup getHeaderContainer();

    @Nullable
    ViewGroup getFooterContainer();
}
