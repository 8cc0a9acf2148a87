/*
 * Displays a titled horizontal gallery of contributors for an item detail, with a "more" entry
 * that opens the full contributor list. bindData picks which contributor list feeds the adapter
 * from the mode passed in. It also remaps the link modes 4 and 5 onto 1 and 2, and stores the item
 * in data last. onMoreClick reads both the stored item and the remapped type.
 */
package com.solrino.group.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.data.group.ContributorRespSimpleInfo;
import com.solrino.data.group.DataInfoIpDetail;
import com.solrino.group.adapter.ContributorGalleryAdapter;
import com.solrino.group.groupdetail.introduce.contributor.ContributorListActvity;
import com.solrino.kilaaudio.view.MoreTitleGalleryView;

import java.util.List;

public class GroupContributorGalleryView extends MoreTitleGalleryView<DataInfoIpDetail, ContributorGalleryAdapter, Integer> {


    public static final int TYPE_MODE_1 = 1; //制作人员
    public static final int TYPE_MODE_2 = 2; //角色
    public static final int TYPE_MODE_3 = 3; //cp

    public static final int TYPE_MODE_4 = 4; //IP 联动
    public static final int TYPE_MODE_5 = 5; //同担联动


    public GroupContributorGalleryView(@NonNull Context context) {
        super(context);
    }

    public GroupContributorGalleryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupContributorGalleryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    //贡献详细类型 1:制作人员 2：角色 3：cp
    private int contributorType;

    @Override
    public void onMoreClick() {
        // Stays a no-op until bindData has stored data.
        if (data == null) {
            return;
        }
        int ipId = data.getId();
        // Passes contributorType after bindData has remapped it, so modes 4 and 5 open lists of
        // type 1 and 2.
        ContributorListActvity.start(getContext(), contributorType, ipId, data.getName());

    }

    @Override
    public ContributorGalleryAdapter createAdapter(Context context) {
        // Builds the adapter only once and returns the same instance on later calls.
        if (null == adapter) {
            adapter = new ContributorGalleryAdapter(context);
        }
        return adapter;
    }

    @Override
    public void bindData(String title, DataInfoIpDetail insDataGroup, Integer... getItemType) {
        if (null == insDataGroup) {
            return;
        }
        // The first vararg is required: a call with none throws ArrayIndexOutOfBoundsException,
        // and a null element throws when it is unboxed.
        contributorType = getItemType[0];
        titleView.setText(title);
        List<ContributorRespSimpleInfo> list = null;
        // Example: mode 4 shows the IP contributor list and stores type 1, and mode 5 shows the
        // coser list and stores type 2. Modes 1 to 3, or any other value, show the general
        // contributor list and keep the type unchanged.
        if (contributorType == TYPE_MODE_4) {
            contributorType = TYPE_MODE_1;
            list = insDataGroup.getIpContributorsRespList();
        } else if (contributorType == TYPE_MODE_5) {
            contributorType = TYPE_MODE_2;
            list = insDataGroup.getCoserContributorsRespList();

        } else {
            list = insDataGroup.getContributorsRespList();
        }

        adapter.setItems(list);

        // Assigned only after the adapter has its items, so a null item returns early and keeps
        // the previous title, list and data.
        data = insDataGroup;
    }
}
