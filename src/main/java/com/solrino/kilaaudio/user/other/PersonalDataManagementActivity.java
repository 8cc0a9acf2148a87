/*
 * Lists entry rows for account security and authorization, personal information, the follow and
 * fan lists, and current device information; each row opens its own screen. One
 * SingleClickListener handles every row by switching on the view id, and bindClickListeners
 * attaches it in onCreate after the layout is inflated.
 */
package com.solrino.kilaaudio.user.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.ContainerActivity;
import account.ServiceHub;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.user.other.auth.AuthInfoFragment;
import com.solrino.library.view.SingleClickListener;
import com.solrino.person.edit.EditUserInfoActivity;
import com.solrino.person.sub.fans.MyFansListActivity;

public class PersonalDataManagementActivity extends BaseActivity {

    private static final String TAG = PersonalDataManagementActivity.class.getSimpleName();

    /**
     * Set only just before a follow or fan list opens, from the account service's current account
     * id; nothing else in this class reads it.
     */
    private long userId;

    private SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.rl_account_safe_and_auth:
                    Bundle args = new Bundle();
                    // SettingActivity passes the same flag for this fragment, so both entries open
                    // AuthInfoFragment with identical arguments.
                    args.putBoolean("fragment_is_mini_showing", true);
                    ContainerActivity.start(PersonalDataManagementActivity.this, AuthInfoFragment.class, args);
                    break;
                case R.id.rl_personal_information:
                    EditUserInfoActivity.start(PersonalDataManagementActivity.this, true);
                    break;
                case R.id.rl_focus_list:
                    // The id is read at tap time, so an account change made after the page opened
                    // is picked up.
                    userId = ServiceHub.getInstance().getAccountService().getAccountId();
                    // 0: 关注列表
                    MyFansListActivity.start(PersonalDataManagementActivity.this,
                        0, userId);
                    break;
                case R.id.rl_fan_list:
                    userId = ServiceHub.getInstance().getAccountService().getAccountId();
                    // 1: 粉丝列表
                    MyFansListActivity.start(PersonalDataManagementActivity.this,
                        1, userId);
                    break;
                case R.id.rl_current_device_information:
                    DeviceInfoActivity.start(PersonalDataManagementActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalDataManagementActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_personal_data_management);
        bindClickListeners();
    }

    /**
     * Every row shares clickListener. A new row needs both a call here and a case in
     * onSingleClick, or its taps do nothing.
     */
    private void bindClickListeners() {
        findViewById(R.id.rl_account_safe_and_auth).setOnClickListener(clickListener);
        findViewById(R.id.rl_personal_information).setOnClickListener(clickListener);
        findViewById(R.id.rl_focus_list).setOnClickListener(clickListener);
        findViewById(R.id.rl_fan_list).setOnClickListener(clickListener);
        findViewById(R.id.rl_current_device_information).setOnClickListener(clickListener);
    }

    @Override
    public String getCurrentPageId() {
        return "user_datamgt";
    }
}
