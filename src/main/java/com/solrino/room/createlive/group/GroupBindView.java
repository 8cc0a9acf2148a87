package com.solrino.room.createlive.group;

import android.view.View;

import com.solrino.data.home.tag.DataTag;
import com.solrino.room.network.data.DataGroupBindList;

import java.util.List;

/**
 * The group picker of CreateLiveActivity: SingleGroupBindView picks one group, MultiGroupBindView
 * several. Both are BaseCommonViews of the room's DataGroupBindList.
 */
public interface GroupBindView {

    View getView();

    /**
     * The groups the host can bind; BaseCommonView keeps them and calls onDataSet.
     */
    void setData(DataGroupBindList bindList);

    /**
     * Fixed tags of the live, shown ahead of the chosen ones.
     */
    void setData(List<DataTag> fixedList);

    DataTag getSelectedTag();

    String getSelectedIds();

    boolean isEmpty();

    void setVisible(boolean visible);
}
