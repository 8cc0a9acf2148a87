/*
 * Shows a single switch for coexisting playback and sends changes to SettingPresenter. On creation
 * the layout is set and the listener attached. Then the presenter loads the stored state and
 * reports it through showCoexistPlay, which draws the switch and keeps the boolean in the view's
 * tag. A click reads that tag: turning on first shows a confirmation dialog whose confirm callback
 * enables it, while turning off goes straight to the presenter.
 */
package com.solrino.radio.play;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solrino.base.baseclass.ActivityUi;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.radio.R;
import com.solrino.sharedbox.audiofocus.AudioFocusManager;

/**
 *  播放设置页面
 */
public class SettingPlayerActivity extends BaseMVPActivity<SettingPresenter> implements SettingView {

    private ImageView switchView;

    /**
     * Runs only after the user confirms the dialog, and is the one path that enables coexist play.
     */
    private CommonUseDialog.OnConfirmClickListener confirmListener = new CommonUseDialog.OnConfirmClickListener() {

        @Override
        public void onConfirmClick(View v) {
            getPresenter().setCoexistPlay(true);
        }
    };

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    private void initData() {
        getPresenter().loadCoexistPlay();
    }

    private void initView() {
        switchView = findViewById(R.id.iv_coexist_play);
        switchView.setOnClickListener(new CoexistPlayListener());
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SettingPlayerActivity.class));
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_player_setting);
        // initView assigns switchView before initData triggers the load whose result
        // showCoexistPlay draws into it.
        initView();
        initData();
    }

    @Override
    public void showCoexistPlay(boolean isOpen) {
        switchView.setImageResource(isOpen ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
        // The tag keeps the shown state so the click listener can compute the opposite.
        switchView.setTag(isOpen);
    }

    private class CoexistPlayListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Object tag = switchView.getTag();
            // The target is the inverse of the tag; with no tag yet (state not loaded) it is
            // treated as off, so the target is on.
            boolean isOpen = tag != null ? !((boolean) tag) : true;
            if(isOpen) {
                // 开启前先弹窗确认
                AudioFocusManager.getInstance().showConfirmDialog(SettingPlayerActivity.this, confirmListener);
            } else {
                getPresenter().setCoexistPlay(false);
            }
        }
    }

    @Override
    protected ActivityUi getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
