package com.solrino.novel.read.role;

import com.solrino.data.chapter.DataChapterDetail;

/**
 * Clicks on a dialog line of the AVG stage: the line itself, its voice, its picture and a branch.
 */
public interface DialogActionListener {
    void onDialogContentClick(DataChapterDetail.DialogRespsBean dialog, int position, boolean isRetry);

    void onDialogCVPlayClick(String cvPath, int position);

    void onCheckOriginPicClick(DataChapterDetail.DialogRespsBean dialog, int position);

    void onBranchClick(DataChapterDetail.DialogRespsBean dialog, DataChapterDetail.BranchJumpBean jump);
}
