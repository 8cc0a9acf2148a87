package com.solrino.room.pk.part.view;

import android.widget.FrameLayout;

/**
 * The room's place for the PK card: PkCardWidget inflates its layout into this container and adds
 * it there.
 */
public interface IPkCardContainer {

    FrameLayout getContainer();
}
