/*
 * Lets the user choose who may trigger push alerts, using two checkable rows: level 0 for all
 * persons and level 1 for followed users only. The caller passes the current level as an extra
 * through launchForResult. A tap on either row asks PushLevelPrivilegePresenter to set that level,
 * and onLevelChanged moves the check mark once the presenter reports the change. The first tap on
 * the followed-only row instead shows a confirm dialog; a flag stored under
 * "has_show_only_follow_tip" keeps the dialog from showing again.
 */
package com.solrino.person.setting.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.SpUtils;
import com.solrino.person.R;

public class PushLevelPrivilegeActivity extends BaseMVPActivity<PushLevelPrivilegePresenter>
        implements View.OnClickListener, PushLevelView {

    /**
     * Carries the current level into the screen; a missing extra reads as -1.
     */
    public static final String EXTRA_ALL_PERSON = "intent_all_person";
    private ImageView allPersonCheck;
    private ImageView myFollowCheck;
    private int privilegeType;
    /**
     * Whether the followed-only confirmation has been shown, loaded from storage and set once the
     * dialog is about to appear.
     */
    private boolean hasShownFollowTip;

    private TitleBar titleBar;

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_level_privilege);
        // initData runs first because updateCheckIcons in initView reads privilegeType.
        initData();
        initView();
    }

    public static void launchForResult(Activity context, int isAllPerson, int requestCode) {
        Intent intent = new Intent(context, PushLevelPrivilegeActivity.class);
        intent.putExtra(EXTRA_ALL_PERSON, isAllPerson);
        context.startActivityForResult(intent, requestCode);
    }

    private void initView() {
        findViewById(R.id.fl_level_privilege_my_follow).setOnClickListener(this);
        findViewById(R.id.fl_level_privilege_all_person).setOnClickListener(this);
        allPersonCheck = findViewById(R.id.iv_level_privilege_all_person);
        myFollowCheck = findViewById(R.id.iv_level_privilege_my_follow);
        titleBar = findViewById(R.id.tb_level_privilege);
        skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout,R.color.color_background);
        updateCheckIcons();
    }

    private void initData() {
        hasShownFollowTip =
                (boolean) SpUtils.get(this, "has_show_only_follow_tip", false);
        if (null != getIntent()) {
            privilegeType = getIntent().getIntExtra(EXTRA_ALL_PERSON, -1);
        }
    }

    private void updateCheckIcons() {
        // Only 0 checks the all-person row; any other value, including -1 from a missing extra,
        // checks the followed-only row.
        if (privilegeType == 0) {
            allPersonCheck.setVisibility(View.VISIBLE);
            myFollowCheck.setVisibility(View.GONE);
        } else {
            allPersonCheck.setVisibility(View.GONE);
            myFollowCheck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected PushLevelPrivilegePresenter createPresenter() {
        return new PushLevelPrivilegePresenter();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_level_privilege_my_follow) {
            if (!hasShownFollowTip) {
                // The flag is set before the dialog shows, so dismissing it with the later button
                // still stops it from appearing again.
                hasShownFollowTip = true;
                showOnlyFollowTipDialog();
            } else {
                // Icons change only when onLevelChanged reports the new level.
                getPresenter().setPushLevel(1);
            }
        } else if (id == R.id.fl_level_privilege_all_person) {
            getPresenter().setPushLevel(0);
        }
    }

    private void showOnlyFollowTipDialog() {
        // Stored at once, so the dialog is not shown again even if this screen closes without a
        // level being set.
        SpUtils.put(this, "has_show_only_follow_tip", true);
        CommonUseDialog dialog =
                new CommonUseDialog(this)
                        .hideTitleView()
                        .setMessge(R.string.push_level_privilege_only_follow_tips)
                        .setCancelBtnText(R.string.person_later)
                        .setConfirmBtnText(R.string.make_sure_to_set)
                        .setConfirmClickListener(
                                new CommonUseDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onConfirmClick(View v) {
                                        // Only the confirm button sets followed-only; the cancel
                                        // button leaves the level unchanged.
                                        getPresenter().setPushLevel(1);
                                    }
                                });
        dialog.show();
    }

    @Override
    public void onLevelChanged(int option) {
        // Applies the level confirmed by the presenter and moves the check mark to match.
        privilegeType = option;
        updateCheckIcons();
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (titleBar!=null){
            skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout,R.color.color_background);
        }
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }
}
