/*
 * Declares what a presenter can ask the anchor's end screen to do: show the anchor's name, avatar,
 * fan and magic rank stats and follow state, refresh the anchor info, hide loading and close the
 * fragment.
 */
package com.solrino.room.end.anchor;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AnchorEndView extends BaseView {
    void showAnchorName(@NotNull String anchorName);

    void refreshAnchorInfo();

    void showAvatar(@Nullable String userPic);

    void dismissFragment();

    void setFollowed(boolean followed);

    void showAnchorStats(@Nullable String userFansRank, @Nullable String userMagicRank);

    void hideLoading();
}
