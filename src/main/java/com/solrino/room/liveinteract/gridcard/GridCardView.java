/*
 * View contract for a grid of user cards: showing state, display mode, an optional PK animation
 * target, and per-user score, rank and visibility updates. The nested defaults take the view as an
 * explicit argument and do nothing.
 */
package com.solrino.room.liveinteract.gridcard;

import com.solrino.room.pk.pkanim.PkAnimTarget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GridCardView {

    boolean isShowing();

    void setMode(int hostModel);

    @Nullable
    PkAnimTarget getPkAnimView();

    void updateScore(int userId, int score);

    void updateRank(int userId, int rank);

    void setItemVisible(int userId, boolean visible);

    final class GridCardViewDefaultImpls {
        /**
         * Empty default, so a view that delegates here ignores score changes.
         */
        public static void onScoreUpdated(@NotNull GridCardView gridCardView, int userId, int score) {
        }

        /**
         * Empty default, so a view that delegates here ignores rank changes.
         */
        public static void onRankUpdated(@NotNull GridCardView gridCardView, int userId, int rank) {
        }
    }
}
