package com.solrino.novel.read.role;

import android.content.Context;

import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.data.novel.SceneType;

import java.util.List;

/**
 * The stage of an AVG novel: the list that shows the dialog lines of the current scene.
 */
public interface IAvgNovelStage {
    void initStage();

    void changeScene(SceneType sceneType);

    void addLines(List<DataChapterDetail.DialogRespsBean> dialogs);

    void showNextLines(DataChapterDetail.DialogRespsBean nextDialog, boolean isFirst);

    long getViewCount();

    int getDialogCountInStage();

    SceneType getCurrentScene();

    void clearStage();

    Context getContext();
}
