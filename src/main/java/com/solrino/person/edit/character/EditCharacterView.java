/*
 * Screen callbacks the presenter drives: it receives the input entries, picker requests with their
 * option list and preselected index, refreshed constellation and height text, one tag group per
 * TAG_TYPE value, edited values by request code and a signal once tags are saved.
 */
package com.solrino.person.edit.character;

import android.util.SparseArray;

import com.solrino.base.baseclass.BaseView;
import com.solrino.collect.input.CollectInput;

import java.util.List;

public interface EditCharacterView extends BaseView {
    void showInputItems(SparseArray<CollectInput> inputs);

    void showConstellationPicker(List<String> options, int initPosition);

    void showHeightPicker(List<String> options, int initPosition);

    void showConstellation(String constellation);

    void showHeight(String str);

    /**
     * 所有tag mark好之后初始化　ui
     */
    void showTagGroup(int groupId, List<CharacterTagAdapter.TagOption> tagOptions);

    void showNotice(String tips);

    void updateInputValue(int requestCode, String result);

    void onTagsSaved();
}
