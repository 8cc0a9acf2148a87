package com.solrino.picsearch.image

/**
 * Marks the int that says which kind of image search AIImageSearchResultActivity runs: launch()
 * puts it in the intent and ImageSearchPresenter.startSearch receives it (the search page passes
 * 21, which is also the default read back from the intent).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class SearchImageType
