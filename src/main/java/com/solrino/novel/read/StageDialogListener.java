package com.solrino.novel.read;

/**
 * Marks a view that shows the dialog lines of a chapter on a stage. It declares no methods: the
 * stage's own methods are those of IAvgNovelStage.
 */
public interface StageDialogListener {
}
