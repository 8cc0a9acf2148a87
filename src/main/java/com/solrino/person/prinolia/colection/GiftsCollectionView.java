/*
 * Contract for a paged list screen that shows one gift collection tab's data and can hide its
 * loading indicator.
 */
package com.solrino.person.prinolia.colection;

import com.solrino.base.baseclass.ListPageView;
import com.solrino.person.network.data.DataGiftsCollectionTab;

import org.jetbrains.annotations.NotNull;

public interface GiftsCollectionView extends ListPageView {
    void showCollectionTab(@NotNull DataGiftsCollectionTab data);

    void hideLoading();
}
