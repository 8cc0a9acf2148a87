/*
 * Shows up to five honor tags for a user in a sliding list with faded horizontal edges. bindUser
 * turns the user's honor responses into DataTag items through buildTags and hands them to the
 * adapter along with the user's own data. It hides the view when there is nothing to show.
 * setInitData writes the title and the isSelf flag; only when isSelf is true does tapping the list
 * open the honor editor and report honor_total_click. setInitData must run after construction,
 * since it writes to the list view built in initViews.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.guard.DataFansGroupLevelInfoResp;
import com.solrino.data.guard.FansGroupResp;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.user.UserHonorResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.edit.honor.EditHonorActivity;
import com.solrino.person.network.data.DataHomeUser;
import analytics3.AnalyticsUtil;
import decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompat;
import skin.support.widget.SkinCompatFrameLayout;

public class PersonalHonorView extends SkinCompatFrameLayout  {

    private PersonalWidgetSlidingListView honorListView;
    private HonorTagAdapter adapter;
    private Context context;
    /**
     * Set by setInitData and false by default, so the list tap is ignored until it is set.
     */
    private boolean isSelf;

    public PersonalHonorView(Context context) {
        this(context, null);
    }

    public PersonalHonorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public PersonalHonorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initViews must come first, since bindListeners uses the list view it creates.
        initViews();
        bindListeners();
    }

    /**
     * The caller must pass a non-null list; bindUser checks for null before calling.
     */
    private List<DataTag> buildTags(List<UserHonorResp> userHonorRespList) {
        List<DataTag> temp = new ArrayList<>();
        if (userHonorRespList.size() == 0) {
            return temp;
        }
        int MAX_HONOR_COUNT = 5;
        // Only the first five responses are read. For example, 8 honors yield at most 5 tags.
        int size = Math.min(userHonorRespList.size(), MAX_HONOR_COUNT);
        for (int i = 0; i < size; i++) {
            UserHonorResp honor = userHonorRespList.get(i);
            DataTag tag = new DataTag();
            if (!TextUtils.isEmpty(honor.getLinkUrl())) {
                tag.setLink(honor.getLinkUrl());
            }
            // Type-13 entries become type-4 tags named after the fans group. An entry missing its
            // fans group or its level info is dropped, and no later entry takes its slot, so the
            // result can hold fewer than size tags.
            if (honor.getType() == 13) {//special case: fans group level
                tag.setType(4);//TODO define constant;
                FansGroupResp fansGroupResp = honor.getFansGroupResp();
                DataFansGroupLevelInfoResp levelInfoResp = honor.getFansGroupLevelInfoResp();
                if (fansGroupResp == null || levelInfoResp == null) {
                    continue;
                }
                tag.setName(fansGroupResp.getName());
                tag.setStyleId(fansGroupResp.getStyleId());
                tag.setFansGroupLevelInfoResp(levelInfoResp);
                temp.add(tag);
            } else {
                // Every other type becomes a type-2 tag. An empty link, icon or item name leaves
                // that tag field unset.
                tag.setType(2);//TODO define constant
                if (!TextUtils.isEmpty(honor.getIconUrl())) {
                    tag.setIconUrl(honor.getIconUrl());
                }

                if (!TextUtils.isEmpty(honor.getItemName())) {
                    tag.setName(honor.getItemName());
                }

                // The honor text, rank and rank type are set only when the honor has a name.
                if (!TextUtils.isEmpty(honor.getName())) {
                    if (honor.getPresentRank() > 0) {
                        // Types 2 and 3 ranked past 10 show the name followed by the on_the_list
                        // string instead of a number. Rank 15 of type 2 gives that suffix, while
                        // rank 7 of type 2 or rank 15 of type 5 gives " name NO.7" or " name
                        // NO.15", leading space included.
                        boolean outOfRank = honor.getPresentRank() > 10 && (honor.getType() == 2 || honor.getType() == 3);
                        if (outOfRank) {
                            tag.setHonor(honor.getName() + context.getResources().getString(R.string.on_the_list));
                        } else {
                            tag.setHonor(String.format(" %s NO.%s", honor.getName(), honor.getPresentRank()));
                        }
                    } else {
                        // A rank of 0 or below shows the bare name.
                        tag.setHonor(honor.getName());
                    }
                    tag.setPresentRank(honor.getPresentRank());
                    tag.setRankType(honor.getType());
                }
                // Type-2 tags are added even when every optional field was left empty.
                temp.add(tag);
            }
        }
        return temp;
    }

    private void bindListeners() {
        honorListView.setSlidingListClickListener(new PersonalWidgetSlidingListView.OnSlidingListClickListener() {
            @Override
            public void onSlidingListClick() {
                // Only the profile owner can open the honor editor from the list.
                if (isSelf) {
                    EditHonorActivity.launch(context);
                    trackClick("honor_total_click");
                }
            }
        });
    }

    /**
     * Reports eventId to two analytics clients, once through each.
     */
    private void trackClick(String eventId) {
        AnalyticsUtil.logEventSimple(context, eventId);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "default", eventId)
                .setEventType("1")
                .report();
    }

    private void initViews() {
        adapter = new HonorTagAdapter(context, 0);
        honorListView = new PersonalWidgetSlidingListView(context, adapter);

        honorListView.setTitleBottomMargin(1);
        honorListView.setTitleTopMargin(9);
        honorListView.setBottomLineVisibility(View.GONE);
        honorListView.setTitleFontSize(13);
        honorListView.setIvGroupIconVisible(View.GONE);
        RecyclerView recyclerView = honorListView.getRecyclerView();
        SkinCompat.setBackgroundColor(recyclerView, R.drawable.person_bg_item_honor_view);
        int margin = DensityUtils.dip2px(context, 12.0F);
        // The cast requires the recycler's layout params to be LinearLayout.LayoutParams; the
        // margins narrow it by 12 dp on each side.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        recyclerView.setLayoutParams(layoutParams);
        int space = DensityUtils.dip2px(getContext(), 10.0F);
        recyclerView.addItemDecoration(new SpaceItemDecoration(space, 0, space, 0, space, 0));
        // A 50 dp fading edge, switched on for the horizontal edges on the next line.
        recyclerView.setFadingEdgeLength(DensityUtils.dip2px(context, 50.0F));
        recyclerView.setHorizontalFadingEdgeEnabled(true);
        addView(honorListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        SkinCompat.register(getContext(), honorListView);
    }


    // Empty hook for subclasses.
    protected void onLayoutReady() {
    }

    public void bindUser(final DataHomeUser user) {
        // A missing user or a missing user response hides the view.
        if (user == null || user.getUserResp() == null) {
            setVisibility(View.GONE);
            return;
        }
        DataLogin dataLogin = user.getUserResp();
        List<UserHonorResp> userHonorRespList = user.getUserHonorRespList();
        // A null honor list hides the view here. An empty list, or one whose entries are all
        // dropped, also ends hidden through the size check below.
        if (userHonorRespList == null) {
            setVisibility(View.GONE);
        } else {
            List<DataTag> honorList = buildTags(userHonorRespList);
            if (honorList.size() > 0) {
                setVisibility(View.VISIBLE);
                // The user's data is set on the adapter before the items it is used with.
                adapter.setLoginUser(dataLogin);
                adapter.setItems(honorList);
            } else {
                setVisibility(View.GONE);
            }
        }
    }

    public void setInitData(boolean isSelf) {
        this.isSelf = isSelf;
        // The title also receives isSelf, with 0 in the count position that the group view fills
        // with a join count.
        honorListView.setTitleContent(-1, context.getString(R.string.person_honor), isSelf, 0);
    }

}
