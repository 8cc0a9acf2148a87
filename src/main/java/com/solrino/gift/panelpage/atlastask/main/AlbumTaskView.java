/*
 * Declares a view contract for album task data, which may be null, and an album id; it does not
 * extend BaseView.
 */
package com.solrino.gift.panelpage.atlastask.main;

import com.solrino.gift.panelpage.network.data.DataAlbumTaskList;

import org.jetbrains.annotations.Nullable;

/**
 * 大图任务-图鉴任务-图鉴任务列表
 */
public interface AlbumTaskView {

    void showAlbumTasks(@Nullable DataAlbumTaskList data);

    void showAlbumId(long albumId);
}
