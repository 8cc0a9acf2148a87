/*
 * Hosts a list screen where the user picks staff entries, up to a limit the server supplies, and
 * saves the choice. onAfterCreate inflates a header and a bottom save bar, then asks the presenter
 * to load. The header holds a title bar with a rules link and a limit counter. The presenter
 * answers through showMasterList and showLimitInfo, which give the adapter its items, its selected
 * list and its limit. The adapter's selection listener and showLimitInfo both rewrite the counter,
 * so limitNum must hold the latest limit. Saving passes the adapter's selected list to the
 * presenter, which closes the page on success.
 */
package com.solrino.person.edit.master;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.user.DataMasterStaff;
import com.solrino.person.R;

import java.util.List;

import ui.click.DebouncedClickListener;

public class EditMasterActivity extends BaseListMVPActivity<EditMasterPresenter, MasterStaffAdapter> implements EditMasterView {
    //荣誉规则
    private Dialog rulesDialog;
    /**
     * Rules text from the last load. The rules link opens the dialog only while this is non-empty,
     * and a failed load resets it to empty.
     */
    private String copyWriting = "";
    private TextView limitTextView;
    /**
     * Latest limit, kept here so the selection listener can redraw the counter between loads.
     */
    private int limitNum = EditMasterPresenter.DEFAULT_LIMIT;
    private LayoutInflater inflater;
    @Override
    protected void onAfterCreate() {
        // Must be set before the header and bottom setup below, since both inflate with it.
        inflater = LayoutInflater.from(this);
        setupHeaderView();
        setupBottomView();
        // The whole list arrives in one request, so paging is off and onLoadMore is empty. Because
        // canAutoRefresh returns false, the first load is started here.
        setLoadMoreEnable(false);
        onRefresh();
    }

    private void setupBottomView() {
        View view = inflater.inflate(R.layout.honor_bottom, null, false);
        View saveButton = view.findViewById(R.id.save_tv);
        saveButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (getAdapter() != null) {
                    List<DataMasterStaff> staffList = getAdapter().getItems();
                    // When the loaded list is null, the empty-list toast is shown instead of a
                    // save. The presenter also sends nothing for an empty selection.
                    if (staffList != null && (staffList.size() > 0|| isActivityDestoryed())) {
                        getPresenter().saveMasters(getAdapter().getSelectedStaffs());
                    }else{
                        showToast(R.string.person_master_empty_text);
                    }
                }
            }
        });
        setBottomView(view);
    }

    private void setupHeaderView() {
        View view = inflater.inflate(R.layout.person_layout_master_header, null, false);
        this.limitTextView = view.findViewById(R.id.tv_limit_master);
        // Points the inherited titleBar field at the title bar inside this header layout.
        titleBar = view.findViewById(R.id.title_bar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTiteTextView(getString(R.string.person_master_identity_title));
        titleBar.setRightTextView(getString(R.string.my_question_rule));
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setRightOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // copyWriting stays empty until a load succeeds with rules text, so taps before
                // then do nothing.
                if (!TextUtils.isEmpty(copyWriting)) {
                    showRuleDialog();
                }
            }
        });
        setTopView(view);
    }

    @Override
    protected boolean canAutoRefresh() {
        return false;
    }

    /**
     * 荣誉墙规则提示弹框
     */
    private void showRuleDialog() {
        // The dialog is built once and then reused. Its text is read only at that first build.
        if (rulesDialog == null) {
            rulesDialog = new Dialog(this, R.style.live_LibraryDialog);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.dialog_honor_rule, null);

            TextView txRules = view.findViewById(R.id.rule_tv);

            // The text width is the screen width minus 24dp. For example, a 1080px screen at 3x
            // density gives 1080 - 72 = 1008px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(this)
                    - DensityUtils.dip2px(this, 24f), ViewGroup.LayoutParams.WRAP_CONTENT);
            txRules.setLayoutParams(params);

            CharSequence content = getRuleText();
            if (!TextUtils.isEmpty(content)) {
                txRules.setText(content);
            }
            rulesDialog.setContentView(view);
            rulesDialog.setCancelable(true);
            rulesDialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = rulesDialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.TOP);
                // The dialog is pinned to the top of the window and pushed down 43dp.
                lp.y = DensityUtils.dip2px(this, 43f);
                dialogWindow.setAttributes(lp);
            }
        }
        rulesDialog.show();
    }

    private CharSequence getRuleText() {
        CharSequence content = copyWriting;
        return content;
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public void showLimitInfo(String copyWriting, int limitNum, int selectNum) {
        this.copyWriting = copyWriting;
        this.limitNum = limitNum;
        getAdapter().setLimit(limitNum);
        limitTextView.setText(String.format(getResources().getString(R.string.person_master_limit), limitNum, selectNum, limitNum));

    }

    @Override
    public void showMasterList(List<DataMasterStaff> staffs, List<DataMasterStaff> selectedStaffs) {
        // The selected list is set before the items, and even when staffs is empty, so it is in
        // place before any row click reads its size.
        getAdapter().setSelectedStaffs(selectedStaffs);
        if(staffs!=null && staffs.size()!=0){
            getAdapter().setItems(staffs);
        }else{
            getAdapter().clearItems();
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, EditMasterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.person_master_empty_text;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {
        // The skeleton placeholder uses the master skeleton layout over swipeToLoadLayout.
        return new SkeletonParams.a_2()
                .j(swipeToLoadLayout)
                .i(R.layout.person_skeleton_layout_master)
                .d();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        getPresenter().loadMasterList();
    }

    @Override
    protected MasterStaffAdapter createAdapter() {
        MasterStaffAdapter adapter = new MasterStaffAdapter(this);
        // Each checkbox change redraws the counter from the selected list's size and the stored
        // limitNum.
        adapter.setSelectionListener(new MasterStaffAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(List<DataMasterStaff> selectedList) {
                if(selectedList==null) return;
                limitTextView.setText(String.format(getResources().getString(R.string.person_master_limit),
                        limitNum, selectedList.size(), limitNum));
            }
        });
        return adapter;
    }

    @Override
    protected ListPageView createPageView() {
        // The activity itself serves as the list page view.
        return this;
    }

    @Override
    protected EditMasterPresenter createPresenter() {
        return new EditMasterPresenter();
    }
}
