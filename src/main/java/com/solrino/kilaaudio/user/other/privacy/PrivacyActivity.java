/*
 * Shows two privacy switches, one for entering rooms and one for the rank, and keeps them in step
 * with the presenter. On create it asks the presenter to load the stored states, then finds the
 * two switch views. A tap sends the opposite of the switch's current selected state to the
 * presenter. The switch only changes when the presenter calls back through setSwitchStates,
 * setEnterRoomSwitch or setRankSwitch.
 */
package com.solrino.kilaaudio.user.other.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solrino.base.BasePresenter;
import com.solrino.base.BaseUI;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.kilaaudio.R;

public class PrivacyActivity extends BaseMVPActivity implements View.OnClickListener, PrivacyView {

    private ImageView enterRoomSwitcher;
    private ImageView rankSwitcher;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_privacy);
        ((PrivacyPresenter) getPresenter()).loadSwitchStates();
        initViews();
    }

    private void initViews() {
        enterRoomSwitcher = findViewById(R.id.iv_enter_room_switcher);
        rankSwitcher = findViewById(R.id.iv_rank_switcher);
        enterRoomSwitcher.setOnClickListener(this);
        rankSwitcher.setOnClickListener(this);
    }

    @Override
    protected int getScrollContentViewId() {
        return R.id.ll_container;
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }

    /**
     * The declared return type is PrivacyPresenter, so a subclass override still satisfies the
     * PrivacyPresenter casts used in this class.
     */
    protected PrivacyPresenter newPresenter() {
        return new PrivacyPresenter();
    }

    @Override
    protected boolean canShowMini() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // The tapped view is not toggled here; its selected state changes only when the presenter
        // calls setEnterRoomSwitch or setRankSwitch.
        switch (v.getId()) {
            case R.id.iv_enter_room_switcher:
                ((PrivacyPresenter) getPresenter()).changeEnterRoomSwitch(!enterRoomSwitcher.isSelected());
                break;
            case R.id.iv_rank_switcher:
                ((PrivacyPresenter) getPresenter()).changeRankSwitch(!rankSwitcher.isSelected());
                break;
        }
    }

    @Override
    public String getCurrentPageId() {
        return "user_setting_hide";
    }

    @Override
    public void setSwitchStates(boolean allow, boolean ban) {
        setEnterRoomSwitch(allow);
        setRankSwitch(ban);
    }

    @Override
    public void setEnterRoomSwitch(boolean allow) {
        enterRoomSwitcher.setSelected(allow);
    }

    @Override
    public void setRankSwitch(boolean ban) {
        rankSwitcher.setSelected(ban);
    }

    @Override
    public void onBackPressed() {
        // The waiting dialog is dismissed after the default back handling has run.
        super.onBackPressed();
        dismissWaitingDialogIfShowing();
    }
}
