package com.solrino.novel.read.role;

import com.solrino.data.chapter.DataChapterDetail;

/**
 * Clicks on a role line of the AVG list: the line itself, its voice and a branch.
 */
public interface AvgRoleEventListener {
    void onDialogContentClick(DataChapterDetail.DialogRespsBean dialog, int position, boolean isRetry);

    void onDialogCVPlayClick(String cvPath, int position);

    void onBranchClick(DataChapterDetail.DialogRespsBean dialog, DataChapterDetail.BranchJumpBean jump);
}
