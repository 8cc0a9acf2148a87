package com.solrino.gift.panelpage.atlastask.main;

/**
 * The main page of the atlas task dialog as the dialog drives it.
 */
public interface AtlasTaskMainCallback {
    void showAchievementShowcasePage(long taskUid);

    void showMyTaskDetailsPage(long taskId);

    void showAlbumId(long albumId);
}
