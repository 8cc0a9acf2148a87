/*
 * Lists the account-data entries for the signed-in user and opens the matching screen for each
 * tap. Every row shares one debounced listener that dispatches on view id. The export row is shown
 * or hidden once, from the user-type checks. The title bar background is set at creation and set
 * again in applySkin, so it follows skin changes.
 */
package com.solrino.person.setting.personaldata;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import account.ServiceHub;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.kilaaudio.user.other.DeviceInfoActivity;
import com.solrino.person.R;
import com.solrino.person.authinfo.AuthInfoFragment;
import com.solrino.person.edit.EditUserInfoActivity;
import com.solrino.person.edit.ExportUserInfoActivity;
import com.solrino.person.sub.fans.MyFansListActivity;
import com.solrino.sharedbox.utils.UserTypeChecker;
import ui.click.DebouncedClickListener;

public class PersonalDataManagementActivity extends BaseActivity {
    private TitleBar titleBar;
    private RelativeLayout exportInfoItem;
    /**
     * Filled from the account service just before opening a follow or fan list, then passed to
     * that list.
     */
    private long accountId;

    @Override
    public String getCurrentPageId() {
        return "user_datamgt";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_personal_data_management);
        initView();
    }

    /**
     * Five rows are wired by id without being kept as fields. Only the export row is kept, because
     * its visibility depends on the user type.
     */
    private void initView() {
        exportInfoItem = findViewById(R.id.rl_export_personal_information);
        findViewById(R.id.rl_account_safe_and_auth).setOnClickListener(itemClickListener);
        findViewById(R.id.rl_personal_information).setOnClickListener(itemClickListener);
        findViewById(R.id.rl_focus_list).setOnClickListener(itemClickListener);
        findViewById(R.id.rl_fan_list).setOnClickListener(itemClickListener);
        findViewById(R.id.rl_current_device_information).setOnClickListener(itemClickListener);
        exportInfoItem.setOnClickListener(itemClickListener);
        titleBar = (TitleBar) findViewById(R.id.activity_setting_title);
        skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        // The export row is hidden when either the 801 or the 802 check is true, and shown
        // otherwise.
        if (UserTypeChecker.getInstance().isCurrentCode801()
                || UserTypeChecker.getInstance().isCurrentCode802()) {
            exportInfoItem.setVisibility(View.GONE);
        } else {
            exportInfoItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (null != titleBar) {
            skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        }
    }

    /**
     * The follow list and fan list open the same activity and differ only by mode: 0 for follows
     * and 1 for fans. The account id is read at tap time, not cached from startup.
     */
    private final DebouncedClickListener itemClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.rl_account_safe_and_auth) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("fragment_is_mini_showing", true);
                ContainerActivity.start(PersonalDataManagementActivity.this,
                        AuthInfoFragment.class, bundle);
            } else if (id == R.id.rl_personal_information) {
                EditUserInfoActivity.launch(PersonalDataManagementActivity.this);
            } else if (id == R.id.rl_focus_list) {
                accountId = ServiceHub.getInstance().getAccountService().getAccountId();
                MyFansListActivity.start(PersonalDataManagementActivity.this, 0, accountId);
            } else if (id == R.id.rl_fan_list) {
                accountId = ServiceHub.getInstance().getAccountService().getAccountId();
                MyFansListActivity.start(PersonalDataManagementActivity.this, 1, accountId);
            } else if (id == R.id.rl_current_device_information) {
                DeviceInfoActivity.start(PersonalDataManagementActivity.this);
            } else if (id == R.id.rl_export_personal_information) {
                ExportUserInfoActivity.launch(PersonalDataManagementActivity.this);
            }
        }
    };

    /**
     * Starts this screen with no extras; all content comes from the layout and the current
     * account.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, PersonalDataManagementActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    private static final String TAG = "PersonalDataManagementActivity";
}
