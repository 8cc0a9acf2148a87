package com.solrino.room.pk.part.view;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Holds the PK overlay of the room's upper half (fl_pk_container) that the PK card is added to.
 */
public class PkCardContainer implements IPkCardContainer {

    @NonNull
    private final FrameLayout container;

    public PkCardContainer(@NonNull FrameLayout container) {
        this.container = container;
    }

    @NonNull
    @Override
    public FrameLayout getContainer() {
        return container;
    }
}
