/*
 * Click callbacks for living and calling status cards, each given room and theme ids, and for
 * opening a user card.
 */
package app.live.listener;

import org.jetbrains.annotations.Nullable;

public interface StatusCardClickListener {
    void onClickLivingStatusCardView(long roomId, long themeId);
    void onClickCallingStatusCardView(long roomId, long themeId);
    void onShowUserCardClick(long uid, @Nullable String from);
}
