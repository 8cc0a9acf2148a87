/*
 * Shows up to three of a user's medals in a sliding list under a medal title, and hides itself
 * when there are none. setInitData stores isSelf and userId and must come before setUserData, so
 * the title gets the right isSelf flag. setUserData keeps the nickname and binds the medals.
 * Tapping a medal opens a lazily created preview dialog and logs a click. Tapping the list header
 * acts only on the user's own page, routing to the medal list or the decoration center depending
 * on a configuration switch.
 */
package com.solrino.person.personal.view;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import account.ServiceHub;

import analytics3.AnalyticsUtil;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.decor.DecorCenterActivity;
import com.solrino.collect.decor.DecorPreviewDialog;
import com.solrino.common.analytics.Analytics;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.user.DataUserMedal;
import com.solrino.person.R;
import com.solrino.person.network.data.DataHomeUser;

import app.config7.SchemeUrls;

import decoration.SpaceItemDecoration;

import java.util.List;

public class PersonalMedalView extends FrameLayout implements PersonalWidgetSlidingListView.OnSlidingListClickListener,
        OnItemClickListener {
    private Context context;

    private PersonalWidgetSlidingListView slidingListView;
    private MyMedalAdapter medalAdapter;

    /**
     * Both hold false and 0 until setInitData runs, so before then header clicks are ignored and
     * any route would carry user id 0.
     */
    private boolean isSelf;
    private long userId;
    private String nickname;

    // 勋章信息框
    private DecorPreviewDialog medalDialog;

    public PersonalMedalView(Context context) {
        this(context, null);
    }

    public PersonalMedalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalMedalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        medalAdapter = new MyMedalAdapter(context);
        slidingListView = new PersonalWidgetSlidingListView(context, medalAdapter);
        slidingListView.setTitleBottomMargin(11);
        slidingListView.setTitleTopMargin(10);
        slidingListView.setBottomLineVisibility(View.GONE);

        // The sliding list fills the width and wraps its height; it is added only after the
        // decoration and listeners are in place.
        FrameLayout.LayoutParams _LayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        RecyclerView recyclerView = slidingListView.getRecyclerView();
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(
                DensityUtils.dip2px(getContext(), 10),
                0,
                DensityUtils.dip2px(getContext(), 12),
                0,
                DensityUtils.dip2px(getContext(), 12),
                0);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);

        bindListeners();

        addView(slidingListView, _LayoutParams);
    }

    private void bindListeners() {
        medalAdapter.setOnItemClickListener(this);
        slidingListView.setSlidingListClickListener(this);
    }

    /**
     * Sends the same event name down two analytics paths: a simple log, and a page event of type
     * "1" under page "default".
     */
    private void reportClick(String eventName) {
        AnalyticsUtil.logEventSimple(context, eventName);
        Analytics.getInstance()
                .createEventBuilderForPage(context, "default", eventName)
                .setEventType("1")
                .commit();
    }

    @Override
    public void onSlidingListClick() {
        if (!isSelf) {
            return;
        }
        // A missing configuration ends the click silently. With the dress-up switch off, the
        // header routes to the medal list URL built from userId and the nickname stored by
        // setUserData. With it on, the decoration center opens, and only this branch is reported.
        DataConfiguration dataConfiguration = ServiceHub.getInstance().getAccountService().getConfiguration();
        if (dataConfiguration == null) return;
        if (!dataConfiguration.isDressUpCenterSwitcher()) {
            RouteUtils.routeTo(context, SchemeUrls.userMedalListUrl(userId, nickname));
        } else {
            DecorCenterActivity.start(context, 999);
            reportClick("medal_total_click");
        }
    }

    private void showMedalDialog(DataUserMedal dataUserMedal) {
        if (dataUserMedal == null) return;
        // The dialog is created once and reused for later taps; each tap refills it with the
        // medal's image, name, description and accept time before showing it.
        if (medalDialog == null) {
            medalDialog = new DecorPreviewDialog(context, R.style.customDialog);
        }
        medalDialog.showDecorInfo(dataUserMedal.getImg(),
                dataUserMedal.getName(),
                dataUserMedal.getDesc(),
                dataUserMedal.getAcceptTime());
        medalDialog.show();
    }

    protected void dismissMedalDialog() {
        if (medalDialog != null) {
            if (medalDialog.isShowing()) {
                medalDialog.dismiss();
            }
            // Clearing the field makes the next medal tap build a new dialog rather than reuse the
            // dismissed one.
            medalDialog = null;
        }
    }

    private void bindMedals(List<DataUserMedal> dataUserMedals) {
        if (dataUserMedals != null && dataUserMedals.size() > 0) {
            setVisibility(VISIBLE);
            slidingListView.setTitleFontSize(13);
            slidingListView.setTitleContent(-1, context.getString(R.string.person_data_medal), isSelf, 0);
            slidingListView.setIvGroupIconVisible(View.GONE);
            // subList returns a view backed by the caller's list, so with five medals the adapter
            // gets a view of items 0 to 2. Lists of three or fewer are passed whole.
            if (dataUserMedals.size() > 3) {
                medalAdapter.setItems(dataUserMedals.subList(0, 3));
            } else {
                medalAdapter.setItems(dataUserMedals);
            }
        } else {
            setVisibility(GONE);
        }
    }

    public void setUserData(DataHomeUser userData) {
        // Any missing part of the response hides the whole view and leaves the nickname and the
        // bound medals as they were.
        if (userData == null || userData.getUserResp() == null || userData.getUserMedalInfoResp() == null) {
            setVisibility(GONE);
            return;
        }

        nickname = userData.getUserResp().getNickname();
        bindMedals(userData.getUserMedalInfoResp());
    }

    @Override
    public void onItemClick(View view, int position) {
        if (null == medalAdapter) {
            return;
        }
        // A null item for the tapped position leaves the dialog closed and sends no report.
        DataUserMedal itemData = medalAdapter.getItem(position);
        if (null == itemData) {
            return;
        }
        showMedalDialog(itemData);
        reportClick("click_medal");
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    public void setInitData(boolean isSelf, long userId) {
        this.isSelf = isSelf;
        this.userId = userId;
    }
}
