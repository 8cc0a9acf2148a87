package com.solrino.room.melbenix;

import com.solrino.data.guard.DataGuardSealActivity;

/**
 * The guard seal host (MelbeNixPanelDialog or a full-screen activity) as its MelbeNixFragment and
 * MelbeNixRecordFragment call it back. A host without a page for a callback leaves it empty.
 */
public interface MelbeNixCallback {

    /** 加入守护团 of the anchor uid. */
    default void onJoinGuardian(Long uid) {
    }

    /** The page's title text and activity data arrived. */
    void onGuardSealData(String text, DataGuardSealActivity data);

    /** 打开封印记录 */
    default void jumpMelbeNixRecord() {
    }

    /** Opens the mini program game gameId. */
    default void jumpMiniProgram(String gameId) {
    }
}
