/*
 * Shows a fan ranking row with a title and the ranked users' avatars, or an empty "sofa"
 * placeholder when there is no ranking. setData fills the row from the home user data, and
 * setMemberList keeps only entries that carry user info. Tapping anywhere on the row opens the
 * guard ranking for the user id given to setInitData and logs the click to two analytics paths.
 * The guard group view is hidden right after inflation.
 */
package com.solrino.person.personal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chat.JumpServiceLocator;

import com.solrino.base.utils.DensityUtils;
import com.solrino.basemodule.view.UserGroupMembersView;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.guard.DataGuardRanking;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.helper.PayChannelHelper;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.sharedbox.guard.view.GuardGroupView;

import analytics3.AnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonalFansRankView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private TextView titleView;
    private UserGroupMembersView membersView;
    private long userId;
    private GuardGroupView guardGroupView;

    public PersonalFansRankView(Context context) {
        this(context, null);
    }

    public PersonalFansRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalFansRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PersonalFansRankView(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.person_homepage_layout_guard_rank, this);
        titleView = view.findViewById(R.id.tv_title_bang);
        membersView = view.findViewById(R.id.ugmv_guard_bang);
        // The trailing arrow icon is 24 by 24 dp with a 10 dp left margin, all converted to pixels
        // for the current density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 24.0F), DensityUtils.dip2px(context, 24.0F));
        params.leftMargin = DensityUtils.dip2px(context, 10.0F);
        membersView.setEnterBackImag(R.drawable.person_homepage_icon_arrow, params);

        guardGroupView = view.findViewById(R.id.guard_group_view);
        guardGroupView.setVisibility(GONE);

        // The whole row is one click target, handled by onClick below.
        setOnClickListener(this);
    }

    /**
     * dataHomeUser must be non-null because it is dereferenced without a check; a null or empty
     * ranking list shows the empty placeholder.
     */
    public void setData(DataHomeUser dataHomeUser) {
        titleView.setText(R.string.person_fans_rank);
        ArrayList<DataGuardRanking> list = dataHomeUser.getAnchorRankList();
        if (list != null && list.size() > 0) {
            setMemberList(dataHomeUser.getAnchorRankList());
        } else {
            membersView.showEmptySofa();
        }
    }

    /**
     * Entries that are null or have no user are dropped, so a list of three with one missing user
     * shows two avatars; if every entry is dropped, an empty list is passed rather than the
     * placeholder.
     */
    public void setMemberList(ArrayList<DataGuardRanking> list) {
        List<DataLogin> listLogin = new ArrayList<>();
        for (DataGuardRanking dataGuardRanking : list) {
            if (dataGuardRanking == null) {
                continue;
            }
            DataLogin userInfo = dataGuardRanking.getUserResp();
            if (userInfo == null) {
                continue;
            }
            listLogin.add(userInfo);
        }
        membersView.setGroupList(listLogin);
    }

    @Override
    public void onClick(View v) {
        // The click does nothing until setInitData supplies a positive id; the last argument tells
        // the ranking screen whether that id belongs to the logged-in account.
        if (userId > 0) {
            JumpServiceLocator.getInstance().getLiveJumpService()
                    .commonToGuardRank(context, userId, 1, PayChannelHelper.isCurrentAccount(userId));
            AnalyticsManager.getInstance()
                    .newEvent(context, "consume",
                            "click_guard_rank")
                    .setEventType("1")
                    .report();
            // The same click is also recorded through the older analytics utility, in addition to
            // the event above.
            AnalyticsUtil.logEventSimple(context, "click_guard_rank");
        }
    }

    public void setInitData(long userId) {
        this.userId = userId;
    }
}
