/*
 * Shows a titled horizontal gallery of related groups for an item detail, fed from the item's tag
 * list. bindData sets the title and the adapter items and then stores the item. onMoreClick uses
 * the stored item's id to route to the full related-group list.
 */
package com.solrino.group.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.common.utils.RouteUtils;
import com.solrino.data.group.DataGroup;
import com.solrino.data.group.DataInfoIpDetail;
import com.solrino.group.R;
import com.solrino.group.adapter.GroupAdapter;
import com.solrino.kilaaudio.view.MoreTitleGalleryView;

import java.util.List;

import app.config7.SchemeUrls;

public class GroupGalleryView extends MoreTitleGalleryView<DataInfoIpDetail, GroupAdapter, Integer> {

    public GroupGalleryView(@NonNull Context context) {
        super(context);
    }

    public GroupGalleryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupGalleryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private GroupAdapter tagAdapter;

    private int displayType;

    @Override
    public void onMoreClick() {
        // Taps are ignored until a non-null item has been bound.
        if (data == null) {
            return;
        }
        // The list route is built from the bound item's id and the localized related-group title;
        // 101 and 0L are passed as they stand.
        RouteUtils.navigate(getContext(), SchemeUrls.groupListUrl(101, 0L, data.getId(), getContext().getString(R.string.group_related_group)));
    }

    @Override
    public GroupAdapter createAdapter(Context context) {
        if (null == tagAdapter) {
            tagAdapter = new GroupAdapter(context);
        }
        return tagAdapter;
    }

    @Override
    public void bindData(String title, DataInfoIpDetail insDataGroup, Integer... getItemType) {
        if (null == insDataGroup) {
            return;
        }
        // Reading the first vararg throws if the call passes none.
        displayType = getItemType[0];
        titleView.setText(title);
        List<DataGroup> list = insDataGroup.getTagRespList();
        adapter.setItems(list);
        data = insDataGroup;
    }
}
