/*
 * Lets a drama-set presenter be given its data source and later released.
 */
package com.solrino.sharedbox.radio;

import org.jetbrains.annotations.NotNull;

public interface DramaSetPresenter {

    void release();

    void attachDataSource(@NotNull DramaSetDataSource dramaSetDataSource);
}
