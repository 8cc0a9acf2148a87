/*
 * Callbacks through which AvgSaveLoadPresenter drives AvgSaveLoadActivity: mode setup, the slot
 * list, the empty state and the load result.
 */
package com.solrino.novel.read.avg.progress;

import com.solrino.base.baseclass.BaseView;
import com.solrino.novel.network.data.DataAvgProgress;

import java.util.List;

public interface AvgSaveLoadView extends BaseView {

    void showProgressList(List<DataAvgProgress> progressList, boolean payedUser);

    void setMode(int mode);

    void showEmptyView(boolean show);

    void setResultAndFinish(int serialNum,long novelId ,long chapterId);
}
