/*
 * Player settings screen holding the coexist-play switch. The presenter loads the stored value and
 * pushes it back through setSwitchChecked, which paints the icon and keeps the state as the view's
 * Boolean tag. The click handler reads that tag to decide which way to switch. Turning the switch
 * on waits for confirmation from the dialog shown by AudioFocusDialogHelper, while turning it off
 * happens at once.
 */
package com.solrino.person.setting.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.person.R;
import com.solrino.sharedbox.audiofocus.AudioFocusDialogHelper;

public class SettingPlayerActivity extends BaseMVPActivity<SettingPlayerPresenter>
        implements SettingPlayerView {

    private ImageView coexistSwitchView;

    // 打开共存播放开关时的确认回调
    private CommonUseDialog.OnConfirmClickListener confirmListener = new CommonUseDialog.OnConfirmClickListener() {
        @Override
        public void onConfirmClick(View view) {
            // Saving goes through the presenter, which then calls setSwitchChecked, so the switch
            // changes only after the user confirms.
            getPresenter().setCoexistPlay(true);
        }
    };

    public static void launch(Context context) {
        Intent intent = new Intent(context, SettingPlayerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected SettingPlayerPresenter createPresenter() {
        return new SettingPlayerPresenter();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_player_setting);
        // initView must run before initData, because loadCoexistState calls setSwitchChecked,
        // which uses coexistSwitchView.
        initView();
        initData();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    private void initView() {
        coexistSwitchView = findViewById(R.id.iv_coexist_play);
        coexistSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = coexistSwitchView.getTag();
                // checked is the requested new state. A missing tag, before any state has loaded,
                // counts as off, so the tap asks to turn the switch on.
                boolean checked = tag == null || !(Boolean) tag;
                if (checked) {
                    // 打开共存播放，需要弹出二次确认弹窗
                    AudioFocusDialogHelper.getInstance().showCoexistPlayDialog(SettingPlayerActivity.this, confirmListener);
                } else {
                    // 关闭共存播放，直接切换
                    getPresenter().setCoexistPlay(false);
                }
            }
        });
    }

    private void initData() {
        getPresenter().loadCoexistState();
    }

    @Override
    public void setSwitchChecked(boolean checked) {
        coexistSwitchView.setImageResource(checked ? R.drawable.icon_switch_open_pink : R.drawable.icon_switch_close_pink);
        // The tag holds the current state for the click handler to read.
        coexistSwitchView.setTag(checked);
    }
}
