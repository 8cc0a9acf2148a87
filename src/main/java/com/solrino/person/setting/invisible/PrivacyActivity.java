/*
 * Settings screen with two image switches that hide the user on room entry and on rankings. A tap
 * never flips a switch directly. The activity asks PrivacyPresenter to change the setting, and the
 * presenter sets the switch's selected state only after the server accepts the change. The
 * selected state of each ImageView is that switch's on state, so it is both what the user sees and
 * what the next tap negates.
 */
package com.solrino.person.setting.invisible;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.person.R;

public class PrivacyActivity extends BaseMVPActivity<PrivacyPresenter> implements PrivacyView, View.OnClickListener {
    private ImageView enterRoomSwitcher;
    private ImageView rankSwitcher;

    @Override
    protected PrivacyPresenter createPresenter() {
        return new PrivacyPresenter();
    }


    @Override
    protected BaseView getUI() {
        return this;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy);
        getPresenter().loadPrivacySettings();
        initView();
    }

    /**
     * Dismisses any waiting dialog still showing from a pending switch request when the user
     * leaves the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismissWaitingDialogIfShowing();
    }

    private void initView() {
        enterRoomSwitcher = (ImageView) findViewById(R.id.iv_enter_room_switcher);
        rankSwitcher = (ImageView) findViewById(R.id.iv_rank_switcher);
        enterRoomSwitcher.setOnClickListener(this);
        rankSwitcher.setOnClickListener(this);
    }

    /**
     * Sends the negation of the switch's current selected state, so a selected switch requests
     * false. The switch itself stays unchanged here until the presenter reports success.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_enter_room_switcher) {
            boolean newEnterRoomState = !enterRoomSwitcher.isSelected();
            getPresenter().setEnterRoomHidden(newEnterRoomState);

        } else if (id == R.id.iv_rank_switcher) {
            boolean newRankState = !rankSwitcher.isSelected();
            getPresenter().setRankHidden(newRankState);
        }
    }

    @Override
    public void applySwitchStates(boolean isEnterRoomOn, boolean isRankOn) {
        this.setEnterRoomSwitch(isEnterRoomOn);
        this.setRankSwitch(isRankOn);
    }

    @Override
    public void setRankSwitch(boolean enabled) {
        rankSwitcher.setSelected(enabled);
    }

    @Override
    public void setEnterRoomSwitch(boolean enabled) {
        enterRoomSwitcher.setSelected(enabled);
    }

    @Override
    public int getScrollContentViewId() {
        return R.id.ll_container;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public boolean canShowMini() {
        return true;
    }

    /**
     * The presenter also uses this page id when it tracks switch changes.
     */
    @Override
    public String getCurrentPageId() {
        return "user_setting_hide";
    }
}
