/*
 * A screen for choosing between two options: type 0 (the all-person row) or type 1 (the my-follow
 * row). The caller passes the current type through launch. readState loads that type and a saved
 * tip flag, and initViews wires both rows and marks the current type. Taps go to
 * PushLevelPrivilegePresenter.setPrivilegeType, and the displayed choice changes only when
 * updateSelectedType is called. The first tap on the my-follow row shows a one-time confirmation
 * dialog instead of sending the type.
 */
package com.solrino.kilaaudio.user.other.push.privilege;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solrino.base.BasePresenter;
import com.solrino.base.BaseUI;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.utils.PrefsUtils;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.kilaaudio.R;

/**
 * 等级特权
 */
public class PushLevelPrivilegeActivity extends BaseMVPActivity
        implements View.OnClickListener, IPushLevelPrivilegeUI {

    /**
     * Intent key holding the current type as an int; readState falls back to -1 when it is absent.
     */
    public static final String ALL_PERSON_EXTRA = "intent_all_person";

    private ImageView allPersonIcon;
    private ImageView myFollowIcon;

    /**
     * Mirrors the preference has_show_only_follow_tip, so the only-follow dialog appears once
     * across launches, not once per screen.
     */
    private boolean onlyFollowTipShown;
    /**
     * 0 selects the all-person icon; every other value, including the -1 fallback, selects the
     * my-follow icon.
     */
    private int allPersonType;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Uses startActivityForResult, so the caller receives its requestCode back when this screen
     * finishes; allPerson is the type shown as selected on entry.
     */
    public static void launch(Activity activity, int allPerson, int requestCode) {
        Intent intent = new Intent(activity, PushLevelPrivilegeActivity.class);
        intent.putExtra(ALL_PERSON_EXTRA, allPerson);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.activity_level_privilege);
        // readState must run before initViews, because initViews ends in updateIcons, which reads
        // allPersonType.
        readState();
        initViews();
    }

    protected PushLevelPrivilegePresenter newPresenter() {
        return new PushLevelPrivilegePresenter();
    }

    @Override
    protected BaseUI getUI() {
        return this;
    }

    private void readState() {
        onlyFollowTipShown = (Boolean) PrefsUtils
                .get(this, "has_show_only_follow_tip", false);
        if (getIntent() != null) {
            // With no extra the type is -1 and shows as my-follow; with no intent at all the field
            // keeps its default 0 and shows as all-person.
            allPersonType = getIntent().getIntExtra(ALL_PERSON_EXTRA, -1);
        }
    }

    private void initViews() {
        findViewById(R.id.fl_level_privilege_my_follow).setOnClickListener(this);
        findViewById(R.id.fl_level_privilege_all_person).setOnClickListener(this);
        allPersonIcon = (ImageView) findViewById(R.id.iv_level_privilege_all_person);
        myFollowIcon = (ImageView) findViewById(R.id.iv_level_privilege_my_follow);

        updateIcons();
    }

    private void updateIcons() {
        // Exactly one icon is visible: type 0 shows the all-person icon, while 1 or -1 shows the
        // my-follow icon.
        if (allPersonType == 0) {
            allPersonIcon.setVisibility(View.VISIBLE);
            myFollowIcon.setVisibility(View.GONE);
        } else {
            allPersonIcon.setVisibility(View.GONE);
            myFollowIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_level_privilege_all_person:
                ((PushLevelPrivilegePresenter) getPresenter()).setPrivilegeType(0);
                break;
            case R.id.fl_level_privilege_my_follow:
                // The first my-follow tap sends nothing itself; only the dialog's confirm button
                // sends type 1, and cancelling leaves the type as it was. Later taps send type 1
                // directly.
                if (!onlyFollowTipShown) {
                    onlyFollowTipShown = true;
                    showOnlyFollowTip();
                } else {
                    ((PushLevelPrivilegePresenter) getPresenter()).setPrivilegeType(1);
                }
                break;
            default:
                break;
        }
    }

    private void showOnlyFollowTip() {
        // The flag is saved before the dialog is shown, so a cancelled or dismissed dialog still
        // never appears again.
        PrefsUtils.put(this, "has_show_only_follow_tip",
                true);

        CommonUseDialog dialog = new CommonUseDialog(this).applyDefaultStyle()
                .setContentText(R.string.push_level_privilege_only_follow_tips)
                .setCancelText(R.string.later)
                .setConfirmText(R.string.make_sure_to_set);
        dialog.setOnConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(View v) {
                ((PushLevelPrivilegePresenter) PushLevelPrivilegeActivity.this.getPresenter()).setPrivilegeType(1);
            }
        }).show();
    }

    /**
     * Reached through IPushLevelPrivilegeUI; onClick never changes allPersonType, so the icons
     * move only when this is called.
     */
    @Override
    public void updateSelectedType(int type) {
        allPersonType = type;
        updateIcons();
    }
}
