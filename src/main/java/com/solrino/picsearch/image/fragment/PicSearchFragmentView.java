/*
 * Timeline view for image-search results that also resolves keys, with resolveKey allowed to
 * return null, and shows a search hint with an optional keyword.
 */
package com.solrino.picsearch.image.fragment;

import com.solrino.collect.dynamic.flow.TimelineFlowView;

import livevideo.KeyResolver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PicSearchFragmentView extends TimelineFlowView, KeyResolver {
    @Override
    @Nullable
    String resolveKey(@NotNull String key);

    /**
     * 展示搜索文案
     *
     * @param keyword 搜索内容
     */
    void showSearchHint(@NotNull String hint, @Nullable String keyword);
}
