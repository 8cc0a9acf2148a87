/*
 * Shows a titled horizontal list of offline events for an item detail, fed from the item's ad info
 * list, with a "more" entry that leads to the full event list. bindData stores the item and the
 * type passed in. onMoreClick builds the list route from that type.
 */
package com.solrino.group.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.group.DataInfoIpDetail;
import com.solrino.group.adapter.GroupIpPagePartyAdapter;
import com.solrino.kilaaudio.view.MoreTitleGalleryView;

import java.util.List;

import app.config7.SchemeUrls;

public class GroupPartyListView extends MoreTitleGalleryView<DataInfoIpDetail, GroupIpPagePartyAdapter, Integer> {

    public GroupPartyListView(@NonNull Context context) {
        super(context);
    }

    public GroupPartyListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupPartyListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int advType;

    @Override
    public void onMoreClick() {
        if (data == null) {
            return;
        }
        // advType is the value from the last bindData call.
        RouteUtils.navigate(getContext(), SchemeUrls.ipPartyListUrl(advType));

    }

    @Override
    public GroupIpPagePartyAdapter createAdapter(Context context) {

        // Pulls the list 12 dp to the left with a negative margin. This runs on every call, unlike
        // the adapter creation below. The cast requires the list's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        params.leftMargin = DensityUtils.dip2px(context, -12.0F);
        recyclerView.setLayoutParams(params);

        // Created once, in horizontal mode, and reused on later calls.
        if (null == adapter) {
            adapter = new GroupIpPagePartyAdapter("Android_IntroduceFragment");
            adapter.setHorizontal(true);
        }
        return adapter;
    }

    @Override
    public void bindData(String title, DataInfoIpDetail insDataGroup, Integer... getItemType) {
        if (null == insDataGroup) {
            return;
        }
        // The first vararg must be present. It is kept only for onMoreClick; the list shown does
        // not depend on it.
        advType = getItemType[0];
        titleView.setText(title);
        List<DataAdv> list = insDataGroup.getAdvInfoRespList();
        adapter.setItems(list);
        data = insDataGroup;
    }
}
