/*
 * Hosts a three-tab screen for managing one group's gatherings, with one CommunityManageFragment
 * per tab and a bottom bar that starts the create flow. The launch extras give the group id and
 * the starting tab, and they are read before the base setup runs. Tapping the bottom bar shows a
 * confirm dialog. Its confirm button asks the server for the group status and, on success, opens
 * CreatePartyActivity with request code 20. When an OK result comes back with code 10 or 20, the
 * pager returns to the first tab, the selected fragment refreshes and a success message is shown.
 */
package com.solrino.group.groupactivity;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.basemodule.view.container.TabContainerActivity;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.base.ResponseNoData;
import com.solrino.group.R;
import com.solrino.group.network.GroupRequestManager;

import java.util.ArrayList;

import app.flags.FeatureFlags;

public class CommunityManageActivity extends TabContainerActivity {



    /**
     * Id of the group whose gatherings are managed. It stays 0 when no extra was given, and then
     * the bottom bar ignores taps.
     */
    private int groupId;
    private static final String GROUP_ID_KEY = "groupId";
    private static final String TAB_INDEX_KEY = "tabIndex";

    /**
     * Opens the screen on the given tab. An out-of-range tabIndex is later reset to 0 by
     * getDefaultTabIndex.
     */
    public static void launch(Context context, int groupId, int tabIndex) {
        Intent intent = new Intent(context, CommunityManageActivity.class);
        intent.putExtra(GROUP_ID_KEY, groupId);
        intent.putExtra(TAB_INDEX_KEY, tabIndex);
        context.startActivity(intent);
    }

    /**
     * 编辑聚会请求码
     */
    public static final int REQUEST_CODE_CREATE = 10;

    /**
     * Tab to select first, taken from the launch extras. It defaults to 0.
     */
    private int tabIndex;



    @Override
    protected ArrayList<BaseFragment> createFragments() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // If titles has not been built yet, no fragments are made and the list is empty.
        if (titles == null) {
            return fragments;
        }
        // Tab i gets activity type i+1, matching the title order: tab 0 (not started) is type 1
        // and tab 2 (finished) is type 3.
        for (int i = 0; i < titles.length; i++) {
            fragments.add(CommunityManageFragment.newInstance(i + 1, groupId));
        }
        return fragments;
    }

    @Override
    protected int getDefaultTabIndex() {
        if (titles == null) {
            return tabIndex;
        }
        // Example: a tabIndex of 5 with three titles falls back to 0, and the field itself is
        // reset as well.
        if (tabIndex < 0 || tabIndex >= titles.length) {
            tabIndex = 0;
        }
        return tabIndex;
    }

    @Override
    protected String[] createTabTitles() {
        // The order of these three titles fixes the type number that createFragments gives each
        // tab's fragment.
        titles = new String[3];
        titles[0] = getResources().getString(R.string.group_activity_status_no_start);
        titles[1] = getResources().getString(R.string.group_activity_status_in_progress);
        titles[2] = getResources().getString(R.string.group_activity_status_finished);

        return titles;
    }

    @Override
    protected float getTabTextSize() {
        // 设置tabLayout的文本大小
        return 15;
    }

    @Override
    protected View createBottomView() {
        // 设置底部按钮，如果需要底部按钮，则重写该方法，返回一个View对象即可
        View bottomLayout = LayoutInflater.from(this).inflate(R.layout.group_layout_my_group_bottom, null);
        TextView tvCreateRoom = (TextView) bottomLayout.findViewById(R.id.tv_create_group);
        tvCreateRoom.setText(getString(R.string.group_manage_create_activity));
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a positive group id, for example when the screen was launched without
                // extras, the tap does nothing.
                if (groupId > 0) {
                    showCreatePartyDialog();
                }
            }
        });
        // When the pager sits in a RelativeLayout, it gets a 12dp top margin and a 68dp bottom
        // margin. Any other kind of layout params is left unchanged.
        if (viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            relativeLayout.setMargins(0, DisplayUtils.dip2px(this, 12),0,  DisplayUtils.dip2px(this, 68));
            viewPager.setLayoutParams(relativeLayout);
        }

        return bottomLayout;
    }


    /**
     * 获取当前选中的 CommunityManageFragment。
     *
     * @return 当前选中的 CommunityManageFragment 实例，如果不存在则返回null。
     */
    private CommunityManageFragment findManageFragment() {
        // Returns null when the fragment list is null or empty, when selectedIndex falls outside
        // it, or when that entry is another fragment type.
        if (fragments != null && fragments.size() > 0 && selectedIndex >= 0 && selectedIndex < fragments.size()) {
            if (fragments.get(selectedIndex) instanceof CommunityManageFragment) {
                return (CommunityManageFragment) fragments.get(selectedIndex);
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20 is the code that requestCreateParty passes, and 10 is REQUEST_CODE_CREATE, the code
        // the fragment passes when editing.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE_CREATE || requestCode == 20)) {
            // Switches both the pager and the tab radio group back to the first tab, the
            // not-started list.
            viewPager.setCurrentItem(0, true);
            tabRadioGroup.check(0);

            if (findManageFragment() != null) {
                findManageFragment().onRefresh();
            }

            // The feature flag chooses between a confirm-only dialog and a plain toast for the
            // success message.
            if (FeatureFlags.showDialogTip) {
                new CommonUseDialog(this).justShowConfirmBtn()
                        .setConfirmBtnText(getString(R.string.i_know))
                        .setMessageColor(ContextCompat.getColor(this,R.color.color_989A9B))
                        .setMessageGravity(3)
                        .setMessge(getString(R.string.group_create_party_success_title)).hideTitleView().show();
            } else {
                showToast(R.string.group_activity_publish_success);
            }

        }
    }



    @Override
    protected void initTitleBar() {
        titleBar.setShowLeft(View.VISIBLE);
        titleBar.setLayoutBackgroundResource(R.color.transparent);
        titleBar.setTiteTextView(getString(R.string.group_activity_manager));
    }

    @Override
    protected void onCreateExecute(@Nullable Bundle savedInstanceState) {
        // The extras are read before super.onCreateExecute, so groupId and tabIndex are already
        // set for any tab building done there. Missing extras leave both at 0.
        BaseBundle data = getData();
        if (data != null) {
            groupId = data.getInt(GROUP_ID_KEY);
            tabIndex = data.getInt(TAB_INDEX_KEY, 0);
        }
        super.onCreateExecute(savedInstanceState);

        skin.support.SkinCompat.setBackgroundColor(titleBar.bgLayout, R.color.color_background);
        skin.support.SkinCompat.setBackgroundColor(contentLayout, R.color.color_background);
    }

    /**
     * 获取社群Id进入社群管理页
     * @param activity Context
     * @param groupId 社群id
     */
    public static void launchForGroup(Context activity, int groupId) {
        // No tab index is put here, so getInt's default of 0 opens the first tab.
        Intent intent = new Intent(activity, CommunityManageActivity.class);
        intent.putExtra(GROUP_ID_KEY, groupId);
        activity.startActivity(intent);
    }


    /**
     * 显示创建聚会时的对话框。
     * <p>
     *     提示信息中的时长取自 CreatePartyFragment，整天数时以“天”显示，否则以“小时”显示。
     *     点击确认按钮则发起请求，继续创建聚会。
     * </p>
     */
    private void showCreatePartyDialog() {

        //创建聚会时间
        int createPatyTime = CreatePartyFragment.calculateStartOffsetHours();
        CommonUseDialog xDialog = new CommonUseDialog(this);
        // Hour counts that divide evenly by 24 are shown in days. For example, 48 gives "2天", 36
        // gives "36小时" and 0 gives "0天".
        xDialog.hideTitleView().setCloseBtnVisibility(View.GONE)
                .setMessge(String.format(getString(R.string.group_click_create_party_msg), (createPatyTime % 24 == 0 ? (createPatyTime / 24) + "天" : createPatyTime + "小时")))
                .setConfirmBtnText(getString(R.string.group_click_create_party_confirm))
                .setCancelBtnText(getString(R.string.group_common_close))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        requestCreateParty();
                    }
                });
        xDialog.show();
    }

    /**
     * 创建社群活动
     * <p>
     * 通过 {@link GroupRequestManager} 发起请求，成功时启动 {@link CreatePartyActivity}；
     * 失败则在 Toast 中显示错误信息。
     * </p>
     */
    private void requestCreateParty() {

        // Confirming first checks the group status on the server. Only on success does it open
        // CreatePartyActivity with request code 20, which onActivityResult listens for. A failure
        // shows the throwable's text as a toast.
        GroupRequestManager.getInstance().getGroupStatus(getPageName(), groupId, new ApiResponseCallback<ResponseNoData>() {
            @Override
            public void onFailure2(Throwable e) {
                showToast(e.toString());
            }

            @Override
            public void onSuccess(ResponseNoData response) {
                CreatePartyActivity.start(CommunityManageActivity.this, 20, groupId);
            }
        });
    }



}
