/*
 * Embeddable gallery section that shows an IP's party entries with a title and a "more" action.
 * bindData stores the data and ipId from its first extra argument and fills the adapter.
 * onMoreClick then opens the full IpPartyListFragment for that ipId, once data has been bound.
 */
package com.solrino.kilaaudio.home.party;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.data.adv.DataAdv;
import com.solrino.data.group.DataInfoIpDetail;
import com.solrino.kilaaudio.view.MoreTitleGalleryView;

import java.util.List;

public class PartyListView extends MoreTitleGalleryView<DataInfoIpDetail, IpPartyAdapter, Integer> {
    /**
     * Set in bindData from the first extra argument and passed on to the full list screen.
     */
    private int ipId;

    public PartyListView(@NonNull Context context) {
        super(context);
    }

    public PartyListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PartyListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMoreClick() {
        // Before any data is bound there is no ipId to open, so the click does nothing.
        if (null == data) {
            return;
        }
        Bundle bundle = IpPartyListFragment.newArguments(ipId);
        ContainerActivity.start(getContext(), IpPartyListFragment.class, bundle);
    }

    @Override
    public IpPartyAdapter createAdapter(Context context) {
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Shifts the recycler 12dp to the left through a negative margin. The adapter is created
        // only once and reused on later calls.
        llp.leftMargin = DensityUtils.dip2px(context, -12f);
        recyclerView.setLayoutParams(llp);
        if (null == adapter) {
            // Rows here carry an empty page id and show dividers.
            adapter = new IpPartyAdapter("");
            adapter.setShowDivider(true);
        }
        return adapter;
    }

    @Override
    public void bindData(String title, DataInfoIpDetail data, Integer... addition) {
        if (null == data) {
            return;
        }
        // The first extra argument is taken as the ipId, so callers must pass at least one.
        ipId = addition[0];
        titleView.setText(title);
        List<DataAdv> dating = data.getAdvInfoRespList();
        adapter.setItems(dating);
        this.data = data;
    }
}
