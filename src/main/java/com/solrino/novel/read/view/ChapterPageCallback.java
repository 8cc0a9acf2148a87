/*
 * Handles the reply to one chapter page request from ChapterListAdapter, merging the returned
 * chapters into the owning NovelChapterView's shared list on the side the request came from.
 */
package com.solrino.novel.read.view;

import com.solrino.base.network.ApiCallback;
import com.solrino.novel.network.data.DataNovelChapterPageList;
import com.solrino.novel.network.response.ResponseNovelChapterPageList;

class ChapterPageCallback extends ApiCallback<ResponseNovelChapterPageList> {
    final ChapterListAdapter adapter;
    final int direction;

    ChapterPageCallback(ChapterListAdapter adapter, int direction) {
        this.adapter = adapter;
        this.direction = direction;
    }

    @Override
    public void onSuccess(ResponseNovelChapterPageList callback) {
        // Ignores the reply when the owning view has no context.
        if (adapter.chapterView.context == null) {
            return;
        }
        if (callback != null && callback.isSuccess()) {
            DataNovelChapterPageList data = callback.getData();
            if (data != null && data.getChapters() != null) {
                // A page whose chapters are all present already is not added again. An empty list
                // is always contained, and that is how an empty page reaches the end-of-data
                // branch below.
                if (!adapter.chapterView.chapters.containsAll(data.getChapters())) {
                    // Later pages go to the end of the list, earlier pages to the front
                    int index = direction > 0 ? adapter.chapterView.chapters.size() : 0;
                    // The size is checked before inserting. With six or fewer chapters, as on the
                    // first load from requestInitialLoad, the whole list is redrawn and scrolled
                    // to the current chapter. Larger lists only announce the inserted range, so
                    // the scroll position holds.
                    if (adapter.chapterView.chapters.size() <= 6) {
                        adapter.chapterView.chapters.addAll(index, data.getChapters());
                        adapter.chapterView.listLayout.notifyDataChanged();
                        adapter.chapterView.scrollToDefaultChapter();
                    } else {
                        adapter.chapterView.chapters.addAll(index, data.getChapters());
                        adapter.chapterView.listLayout.notifyItemsInserted(index, data.getChapters().size());
                    }
                } else if (data.getChapters().size() == 0) {
                    // An empty page marks the end in the requested direction, and
                    // ChapterListAdapter stops fetching once both flags are 1.
                    if (direction > 0) {
                        adapter.hasReachedEnd = 1;
                    } else {
                        adapter.hasReachedStart = 1;
                    }
                }
            }
        }
    }

    @Override
    public void onFailure2(Throwable throwable) {

    }
}
