package com.solrino.gift.panelpage.atlastask.main;

/**
 * The atlas task dialog as its pages see it.
 */
public interface AtlasTaskCallBack {
    void updateTaskDesc(String desc);

    void showAchievementShowcaseImage();

    void hideAchievementShowcaseImage();

    void showMyTaskRewardImage(long reward);

    void hideMyTaskRewardImage();

    void showMyTaskDetailsPage(long albumId);

    void dismissDialog();
}
