/*
 * Declares the callbacks through which story segments, identified by cutIndex, report saved text,
 * a changed range, loaded formulas, a loaded ending and loaded dialog material. Three of the five
 * also pass an int code with the result.
 */
package com.solrino.novel.write.story;

import com.solrino.data.novel.DataDialogMaterial;
import com.solrino.data.novel.DataFormula;
import com.solrino.data.novel.DataNovelEnding;

import java.util.List;

/**
 * 故事列表信息更新监听
 *
 */
public interface StoryUpdateListener {
    /**
     * 文本修改回调
     *
     * @param cutIndex        分段index
     * @param content         分段文本内容
     * @param needSyncService 是否同步服务端
     */
    void onTextSaved(int cutIndex, String content, boolean needSyncService);

    void onRangeChanged(int cutIndex, int code, long idLong, long wordPinYin);

    void onFormulasLoaded(int cutIndex, int code, List<DataFormula> list);

    void onEndingLoaded(int cutIndex, int code, DataNovelEnding ending);

    void onMaterialLoaded(int cutIndex, DataDialogMaterial dataDialogMaterial);
}
