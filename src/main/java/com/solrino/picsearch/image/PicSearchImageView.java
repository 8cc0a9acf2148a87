/*
 * Methods an image-search page offers: show loading, load an image and supply its Uri, show search
 * tabs with a key and hint, and show the result for a query.
 */
package com.solrino.picsearch.image;

import android.net.Uri;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.search.data.DataSearchTab;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import livevideo.KeyResolver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PicSearchImageView extends BaseView, KeyResolver {

    public void showLoading();

    /**
     * Kotlin suspend form: the result arrives through the Continuation, and the returned Object is
     * either the value or the suspension marker.
     */
    @Nullable
    public Object loadImage(@NotNull Uri uri, @NotNull Continuation<? super Unit> continuation);

    public void showSearchTabs(@NotNull String key, @NotNull String hint, @NotNull List<? extends DataSearchTab.Tab> list);

    @Nullable
    public Object getImageUri(@NotNull Continuation<? super Uri> continuation);

    public void showSearchResult(@NotNull String query, @NotNull String protocol);

}
