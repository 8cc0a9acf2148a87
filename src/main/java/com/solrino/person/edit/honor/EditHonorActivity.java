/*
 * Shows the user's honors in a paged list, lets them tick up to a server-given limit for display,
 * and saves the ticked set. The activity builds a header with a title bar and limit text, a
 * clickable link in the empty view, and a bottom save button. Auto refresh is off, so it starts
 * the first load itself. EditHonorPresenter loads pages and calls back showHonorSummary,
 * showHonors and appendHonors. HonorListAdapter tracks ticked items and reports count changes to
 * onCheckedCountChanged. A RefreshEvent or a tap on a guard group badge sets pendingRefresh, and
 * the next onResume reloads the first page.
 */
package com.solrino.person.edit.honor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import chat.JumpServiceLocator;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.ListPageView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.baselist.BaseListMVPActivity;
import com.solrino.data.user.UserHonorResp;
import com.solrino.person.R;
import com.solrino.person.network.data.DataHonorList;
import ui.click.DebouncedClickListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import refresh.RefreshEvent;

/**
 * 我的荣誉编辑
 */
public class EditHonorActivity extends BaseListMVPActivity<EditHonorPresenter, HonorListAdapter> implements
        EditHonorView {


    /**
     * Rule dialog, built on the first showRuleDialog call and reused after that; its text is read
     * from honorRules only at that moment.
     */
    private Dialog ruleDialog;

    /**
     * Membership notice dialog, created lazily by showNoticeDialog and reused on later calls.
     */
    private CommonUseDialog noticeDialog;

    /**
     * Header label showing the limit and the current count; onAfterCreate assigns it before any
     * load, so the summary and count callbacks can write to it.
     */
    private TextView limitText;

    /**
     * Rule lines from the first-page summary; null until that summary arrives.
     */
    private List<String> honorRules;

    /**
     * Maximum number of displayable honors from the summary; it is 0 until showHonorSummary runs,
     * which also hands it to the adapter.
     */
    private int limitNum;

    /**
     * Shows a cancelable dialog pinned to the top of the window, 43dp down, with its text view as
     * wide as the screen minus 24dp. If the dialog is first built before the summary arrives, the
     * text view keeps its layout default, because the rules are only read when the dialog is
     * created.
     */
    private void showRuleDialog() {
        if (ruleDialog == null) {
            ruleDialog = new Dialog(this, R.style.live_LibraryDialog);
            View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_honor_rule, null);

            TextView tv = (TextView) contentView.findViewById(R.id.rule_tv);
            //设置宽度
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(this) - DensityUtils.dip2px(this, 24.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
            tv.setLayoutParams(params);

            CharSequence text = buildRuleText();
            if(!TextUtils.isEmpty(text)){
                tv.setText(text);
            }

            ruleDialog.setContentView(contentView);
            ruleDialog.setCancelable(true);
            ruleDialog.setCanceledOnTouchOutside(true);

            Window window = ruleDialog.getWindow();

            // Gravity and the vertical offset are applied only when the dialog has a window.
            if(window != null){
                WindowManager.LayoutParams wl = window.getAttributes();
                //设置显示位置
                window.setGravity(Gravity.TOP);
                //设置位置参数
                wl.y = DensityUtils.dip2px(this, 43.0F);

                window.setAttributes(wl);
            }


        }

        ruleDialog.show();
    }

    /**
     * Set when the list should reload on return to this screen; onResume consumes it and clears
     * it.
     */
    private boolean pendingRefresh;

    public static void launch(Context mContext) {
        Intent intent = new Intent(mContext, EditHonorActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Joins the rule lines with newlines and adds none after the last, so ["a","b"] gives "a\nb".
     * A null or empty list returns null, and the caller then leaves the text view unchanged.
     */
    @Nullable
    private CharSequence buildRuleText() {
        if(honorRules != null && honorRules.size() > 0){
            int size = honorRules.size();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < size; i++) {
                builder.append(honorRules.get(i));
                if(i < size - 1){
                    builder.append("\n");
                }
            }
            return builder.toString();
        }
        return null;
    }

    /**
     * Auto refresh is off; onAfterCreate and onResume call onRefresh themselves.
     */
    @Override
    protected boolean canAutoRefresh() {
        return false;
    }

    /**
     * Replaces the whole list, and null or empty input only clears it. The adapter's setItems also
     * resets its checked list, which refills as rows bind.
     */
    @Override
    public void showHonors(List<UserHonorResp> list) {
        if(list == null ||list.size() == 0){
            getAdapter().clearItems();
        }else{
            getAdapter().clearItems();
            getAdapter().setItems(list);
        }
    }

    /**
     * Called for page 1 only. It sets the adapter's tick limit and fills the header with the
     * server's displayed count, so a limit of 5 with 3 shown fills the format with 5, 3, 5. A null
     * summary leaves the rules, the limit and the text untouched.
     */
    @Override
    public void showHonorSummary(DataHonorList honorList) {
        if(honorList == null){
            return;
        }

        honorRules = honorList.getHonorRule();

        limitNum = honorList.getLimitNum();

        int realShow = honorList.getDisplayNum();

        getAdapter().setMaxCheckCount(limitNum);

        String text = String.format(getString(R.string.user_info_honor_limit), limitNum, realShow, limitNum);
        limitText.setText(text);
    }

    /**
     * Registers with EventBus so that onEventMainThread receives RefreshEvent.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int getEmptyTextResId() {
        return R.string.honor_edit_empty_text;
    }

    /**
     * Wires up the header, the empty view and the footer, then starts the first load. emptyView
     * and titleBar come from the base class.
     */
    @Override
    protected void onAfterCreate() {
        LayoutInflater inflater =  LayoutInflater.from(this);


        //添加头部布局
        View topView = inflater.inflate(R.layout.honor_header, null, false);

        limitText = (TextView) topView.findViewById(R.id.limit_tv);

        titleBar = (TitleBar) topView.findViewById(R.id.title_bar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setTiteTextView(getString(R.string.user_info_my_honor));
        titleBar.setRightTextView(getString(R.string.my_question_rule));
        titleBar.setShowRight(View.VISIBLE);
        titleBar.setRightOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showRuleDialog();
            }
        });

        setTopView(topView);

        // This link and the title bar's right text both open the same rule dialog.
        TextView emptyClickableTv = (TextView) emptyView.findViewById(R.id.empty_tv_clickable);
        emptyClickableTv.setVisibility(View.VISIBLE);
        emptyClickableTv.setText(R.string.how_to_get_honor);
        emptyClickableTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRuleDialog();
            }
        });

        //添加底部布局
        View bottomView = inflater.inflate(R.layout.honor_bottom, null, false);
        bottomView.findViewById(R.id.save_tv).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if(getAdapter() != null){
                    // Sends the adapter's ticked items to the presenter, which closes the screen
                    // once the save succeeds.
                    List<UserHonorResp> honors = getAdapter().getItems();
                    if(honors != null && (honors.size() > 0 || isActivityDestoryed())){
                        getPresenter().saveDisplayedHonors(getAdapter().getCheckedItems());
                    }else{
                        showToast(R.string.honor_edit_empty_text);
                    }
                }
            }
        });
        setBottomView(bottomView);

        if(getAdapter() != null){
            // Tapping a guard group badge opens that group's page and marks the list to be
            // reloaded when this screen resumes.
            getAdapter().setGroupClickListener(new HonorListAdapter.OnGroupClickListener() {
                @Override
                public void onGroupClick(long memberId) {
                    pendingRefresh = true;

                    JumpServiceLocator.getInstance().getLiveJumpService()
                            .jumpToGuardGroupByAll(EditHonorActivity.this, memberId, false, 10);

                }
            });
        }
        onRefresh();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }


    @Override
    protected SkeletonParams initSkeletonParams() {
        return new SkeletonParams.a_2()
                .i(R.layout.person_skeleton_layout_edithonor)
                .j(swipeToLoadLayout)
                .d();
    }

    /**
     * The adapter reports the live tick count after each checkbox click, and the header then shows
     * that count instead of the server's displayed count.
     */
    @Override
    public void onCheckedCountChanged(int count) {
        String text = String.format(getString(R.string.user_info_honor_limit), limitNum, count, limitNum);
        limitText.setText(text);
    }

    /**
     * Only sets a flag; the fetch itself happens in onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent event) {
        pendingRefresh = true;
    }

    @Override
    public void onLoadMore() {
        getPresenter().loadNextPage();
    }

    @Override
    public void onRefresh() {
        getPresenter().loadFirstPage();
    }

    /**
     * Consumes pendingRefresh once, reloading page 1, which also resets the presenter's page
     * index.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pendingRefresh) {
            pendingRefresh = false;
            onRefresh();
        }
    }

    /**
     * Lazily builds a confirm-only dialog whose button opens the membership page through the
     * presenter; later calls reuse the same dialog.
     */
    @Override
    public void showNoticeDialog() {
        if(noticeDialog == null){
            noticeDialog = new CommonUseDialog(this);
            noticeDialog
                    .setCloseBtnVisibility(View.VISIBLE)
                    .setTitleIntRes(R.string.kindly_reminder)
                    .setMessge(R.string.honor_dialog_message)
                    .setCloseBtnVisibility(View.VISIBLE)
                    .justShowConfirmBtn()
                    .setConfirmBtnText(R.string.join_membership)
                    .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(View view) {
                            getPresenter().openMembershipPage();
                        }
                    });
        }

        noticeDialog.show();
    }

    @Override
    protected EditHonorPresenter createPresenter() {
        return new EditHonorPresenter();
    }

    /**
     * Appends a later page without touching the checked state; null input is ignored.
     */
    @Override
    public void appendHonors(List<UserHonorResp> list) {
        if(list != null){
            getAdapter().addAllItemsDeprecated(list);
        }
    }

    /**
     * Called after a successful save; closing the screen is the only feedback.
     */
    @Override
    public void onSaveSuccess() {
        finish();
    }

    /**
     * The activity serves as its own ListPageView.
     */
    @Override
    protected ListPageView createPageView() {
        return this;
    }

    /**
     * The adapter holds this activity as an EditHonorView so that it can report tick counts.
     */
    @Override
    protected HonorListAdapter createAdapter() {
        return new HonorListAdapter(this);
    }

}
