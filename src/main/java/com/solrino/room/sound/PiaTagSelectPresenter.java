/*
 * Manages picking tags for a drama. Both lists come from the screen's arguments; tapping an entry
 * of the full list adds it to the selection, up to five tags, and removal works by position in the
 * selection. Each change refreshes the divider in the view.
 */
package com.solrino.room.sound;

import android.os.Bundle;

import com.solrino.base.baseclass.mvp.BasePresenter2;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.room.R;
import com.solrino.room.sound.data.DataPiaDramaTagInfo;

import java.util.List;

public class PiaTagSelectPresenter extends BasePresenter2<PiaTagView> {

    private List<DataPiaDramaTagInfo> allTags;
    private List<DataPiaDramaTagInfo> selectedTags;

    public void initFromBundle(Bundle arguments) {
        if(arguments == null) {
            return;
        }
        // The selection list is changed in place and is the same object that getSelectedTags
        // returns.
        allTags = (List<DataPiaDramaTagInfo>) arguments.getSerializable("all_tag_list");
        selectedTags = (List<DataPiaDramaTagInfo>) arguments.getSerializable("selected_tag_list");
        getUI().showTagLists(allTags, selectedTags);
    }

    public void selectTag(int position) {
        if(selectedTags == null || allTags == null || allTags.size() <= position) {
            return;
        }
        // The limit is checked before duplicates, so tapping an already chosen tag when five are
        // selected still shows the limit toast.
        if(selectedTags.size() >= 5) {
            ToastUtils.show4(getContext().getResources().getString(R.string.live_pia_select_tag_limit));
            return;
        }
        if(selectedTags.contains(allTags.get(position))) {
            return;
        }
        DataPiaDramaTagInfo info = allTags.get(position);
        selectedTags.add(info);
        getUI().addSelectedTag(info);
        getUI().updateDividerVisibility();

    }

    public List<DataPiaDramaTagInfo> getSelectedTags() {
        return selectedTags;
    }

    public void removeSelectedTag(int position) {
        if(selectedTags == null) {
            return;
        }
        // Removes by index, so the position must be valid in selectedTags or the list throws.
        selectedTags.remove(position);
        getUI().updateDividerVisibility();
    }
}
