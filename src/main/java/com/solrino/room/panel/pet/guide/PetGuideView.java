/*
 * Declares a view that shows a non-null guide text string.
 */
package com.solrino.room.panel.pet.guide;

import com.solrino.base.baseclass.BaseView;

import org.jetbrains.annotations.NotNull;

/**
 * Pet guide view.
 */
public interface PetGuideView extends BaseView {

    void showGuideText(@NotNull String guideText);
}
