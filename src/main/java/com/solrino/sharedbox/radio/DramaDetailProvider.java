/*
 * Gives access to the current drama, which may be null, and receives comment-count updates.
 */
package com.solrino.sharedbox.radio;

import com.solrino.data.radio.DataRadioDrama;

import org.jetbrains.annotations.Nullable;

/**
 * 作品详情有关接口
 */

public interface DramaDetailProvider {

    @Nullable
    DataRadioDrama getDataRadioDrama();

    void onCommentCountChanged(long count);
}
