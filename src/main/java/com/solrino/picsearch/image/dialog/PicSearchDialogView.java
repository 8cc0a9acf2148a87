/*
 * Methods an image-search dialog offers its caller: preview an image by Uri, show a list of note
 * tabs tagged with an int, and close itself.
 */
package com.solrino.picsearch.image.dialog;

import android.net.Uri;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.search.data.DataNoteTab;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PicSearchDialogView extends BaseView {
    /**
     * 展示图片预览
     */
    void showImagePreview(@NotNull Uri uri);

    /**
     * 展示berry tabs
     */
    void showNoteTabs(int trace, @NotNull List<DataNoteTab> tabs);

    /**
     * 关闭弹窗
     */
    void dismissDialog();
}
