/*
 * Declares one callback after a nickname is set, giving the nickname, which may be null, and a
 * non-null message.
 */
package com.solrino.room.panel.pet.nickname;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Pet nickname view.
 */
public interface PetNicknameView extends BaseView {

    void onNicknameSet(@Nullable String nickname, @NotNull String message);
}
