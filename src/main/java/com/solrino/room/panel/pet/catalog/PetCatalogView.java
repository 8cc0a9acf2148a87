/*
 * Declares a screen that shows pet catalog data; the data may be null, so implementations must
 * cope with its absence.
 */
package com.solrino.room.panel.pet.catalog;

import com.solrino.base.baseclass.BaseView;
import com.solrino.room.panel.pet.data.ResponsePetCatalogData;

import org.jetbrains.annotations.Nullable;

/**
 * Pet catalog view.
 */
public interface PetCatalogView extends BaseView {

    void showCatalog(@Nullable ResponsePetCatalogData catalogData);
}
