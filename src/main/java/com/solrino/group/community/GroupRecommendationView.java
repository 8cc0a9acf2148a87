/*
 * Callback a view implements to receive group recommendation data, which is declared non-null.
 */
package com.solrino.group.community;

import com.solrino.group.network.data.DataGroupRecommendation;

import org.jetbrains.annotations.NotNull;

public interface GroupRecommendationView {

    void showGroupRecommendation(@NotNull DataGroupRecommendation data);

}
