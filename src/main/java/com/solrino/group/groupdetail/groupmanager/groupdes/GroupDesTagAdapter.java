package com.solrino.group.groupdetail.groupmanager.groupdes;

import com.solrino.basemodule.view.tag.child.LivingRoomTagAdapter;
import com.solrino.data.home.tag.DataTag;

/**
 * Tag adapter of the group description editor: the living-room tag adapter in edit mode whose
 * trailing "add" placeholder carries the group page's own button text.
 */
public class GroupDesTagAdapter extends LivingRoomTagAdapter {

    public GroupDesTagAdapter() {
        super(MODE_EDIT);
    }

    /**
     * Renames the "add" placeholder, which is always the last item in edit mode.
     */
    public void setAddButtonText(String text) {
        if (items.isEmpty()) {
            return;
        }
        int last = items.size() - 1;
        DataTag addItem = items.get(last);
        if (addItem != null && addItem.getType() == TYPE_ADD) {
            addItem.setName(text);
            refreshItem(last);
        }
    }
}
