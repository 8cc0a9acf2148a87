/*
 * Declares the callbacks that a guard-gift activity screen implements: an empty state, the
 * activity payload, an award result made of a type plus an optional title and message, the user's
 * group info, and the award recipients, the last two possibly null.
 */
package com.solrino.room.guard.gift;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.guard.DataUserGuardGroupInfo;
import com.solrino.room.network.data.DataGuardGiftActivityResp;
import com.solrino.room.network.data.DataGuardGiftAwardRecipient;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GuardGiftActivityView extends BaseView {

    void showEmptyState();

    void showActivity(@NotNull DataGuardGiftActivityResp dataGuardGiftActivityResp);

    void showAwardResult(int type, @Nullable String title, @Nullable String message);

    void showGroupInfo(@Nullable DataUserGuardGroupInfo data);

    void showAwardRecipients(@Nullable List<DataGuardGiftAwardRecipient> data);
}
