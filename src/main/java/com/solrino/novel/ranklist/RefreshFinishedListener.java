/*
 * Callback that NovelLeaderBoardFragment invokes after each refresh finishes, so the host can
 * react.
 */
package com.solrino.novel.ranklist;

public interface RefreshFinishedListener {
    void onRefreshFinished();
}
