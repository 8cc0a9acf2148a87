/*
 * Callbacks the cast-list presenter uses to give the screen a first page, an empty result or a
 * further page.
 */
package com.solrino.novel.read.details.actor;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.novel.DataNovelActor;

import java.util.List;

public interface ActorListView extends BaseView {

    void showRefreshedActors(List<DataNovelActor> list);

    void showEmptyView();

    void showMoreActors(List<DataNovelActor> list);
}
