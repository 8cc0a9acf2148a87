/*
 * Callbacks for a category editor: a nullable list of category labels and the nullable drama being
 * edited.
 */
package com.solrino.radio.music.edit;

import com.solrino.base.baseclass.BaseView;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.radio.DataRadioDrama;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface DramaCategoryEditView extends BaseView {
    void setCategories(@Nullable List<DataCategoryLabel> categoryList);

    void showDramaInfo(@Nullable DataRadioDrama dataRadioDrama);
}
