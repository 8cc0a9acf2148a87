/*
 * Binds a user's guard group on a personal page. The constructor inflates the layout into this
 * view and keeps the title, member strip and group-name views, and bindUser then fills them from
 * the user's fans group response. A click anywhere on the view opens the guard group for userId
 * and reports click_guard_group to two analytics clients. This happens only after setInitData has
 * stored a positive id.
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
import com.solrino.data.guard.FansGroupResp;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.network.data.DataHomeUser;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import analytics3.AnalyticsUtil;

import java.util.List;

/**
 * Shows the members and the name of the user's guard group.
 */
public class PersonalGuardRankView extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private TextView titleView;
    private UserGroupMembersView membersView;
    private GuardGroupView guardGroupView;
    private long userId;

    public PersonalGuardRankView(Context context) {
        this(context, null);
    }

    public PersonalGuardRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalGuardRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PersonalGuardRankView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's children directly to this view.
        View parent = LayoutInflater.from(context).inflate(R.layout.person_homepage_layout_guard_rank, this);
        titleView = parent.findViewById(R.id.tv_title_bang);

        membersView = parent.findViewById(R.id.ugmv_guard_bang);
        // A 24x24 dp arrow with a 10 dp left margin, given to the members view as LinearLayout
        // parameters.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 24.0F), DensityUtils.dip2px(context, 24.0F));
        params.leftMargin = DensityUtils.dip2px(context, 10.0F);
        membersView.setEnterBackImag(R.drawable.person_homepage_icon_arrow, params);
        guardGroupView = parent.findViewById(R.id.guard_group_view);
        // The whole view is the click target, handled by onClick below.
        this.setOnClickListener(this);
    }

    /**
     * The user must be non-null, because its fans group is read without a check. The title is set
     * before the fans group check, so a user without one gets the title while members and group
     * name keep whatever they showed before.
     */
    public void bindUser(DataHomeUser user) {
        titleView.setText(R.string.person_guard_rank);
        FansGroupResp fansGroupResp = user.getFansGroupResp();
        if (fansGroupResp == null) {
            return;
        }
        List<DataLogin> memberList = fansGroupResp.getMemberList();
        // A null or empty member list shows the empty-sofa placeholder instead of members.
        if (memberList != null && memberList.size() > 0) {
            membersView.setGroupList(memberList);
        } else {
            membersView.showEmptySofa();
        }
        guardGroupView.setDataForHost(fansGroupResp.getName());
    }


    @Override
    public void onClick(View view) {
        // userId stays 0 until setInitData, so clicks before that do nothing.
        if (userId > 0) {
            JumpServiceLocator.getInstance().getLiveJumpService().jumpToGuardGroupByPerson(context, userId);
            AnalyticsManager.getInstance()
                    .createEventBuilderForPage(context, "consume", "click_guard_group")
                    .setEventType("1")
                    .report();
            // The same event id is also logged through a second analytics client.
            AnalyticsUtil.logEventSimple(context,"click_guard_group");
        }
    }

    public void setInitData(long userId) {
        this.userId = userId;
    }
}
