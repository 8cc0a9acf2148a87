/*
 * Hosts the save and load screen for one novel. The static starters pass the novel id and mode,
 * and for saving also the dialog and screenshot path, as extras. On creation it inflates the
 * layout and wires the list and adapter with the presenter as tap listener. It then hands the
 * Intent to the presenter, which calls back setMode, showProgressList or showEmptyView. In load
 * mode a chosen slot comes back through setResultAndFinish as a result carrying the slot's serial
 * number, novel id and chapter id.
 */
package com.solrino.novel.read.avg.progress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.chapter.DataChapterDetail;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataAvgProgress;

import java.util.List;

import decoration.SpaceItemDecoration;

/**
 * 存档和读档页面
 */
public class AvgSaveLoadActivity extends BaseMVPActivity<AvgSaveLoadPresenter>
        implements AvgSaveLoadView {
    /**
     * Sent with every network request from this screen as the page name.
     */
    public static final String REQUEST_PAGE = "Android_AvgSaveLoadActivity";
    /**
     * 读档返回时，用于页面跳转的标识
     **/
    public static final int RESULT_CODE_LOAD = 0;
    /**
     * 读档 模式
     **/
    public static final int MODE_LOAD = 2;
    // 页面模式
    /**
     * 存档模式
     **/
    public static final int MODE_SAVE = 1;

    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private View bottomMessageView, emptyView;
    private AvgProgressAdapter adapter;
    private TextView emptyTextView;

    /**
     * Must run before the presenter reads the Intent, since setMode and the list callbacks use
     * these views and the adapter.
     */
    private void initView(){
        titleBar = (TitleBar) findViewById(R.id.tb_title);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        bottomMessageView = findViewById(R.id.tv_bottom_message);
        emptyView = findViewById(R.id.empty_view);
        emptyTextView = (TextView) emptyView.findViewById(R.id.empty_tv);

        adapter = new AvgProgressAdapter(this);
        recyclerView.setAdapter(adapter);
        // Adds a spacing of 24 dp, converted to pixels, through the decoration's last argument.
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, 0, DensityUtils.dp2px(this, 24f)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The presenter implements the adapter's listener, so slot and VIP taps go straight to it.
        adapter.setListener(getPresenter());
    }

    /**
     * 读档页面
     */
    public static void startForLoad(Activity activity, long novelId, int requestCode) {
        // Started for a result, so the caller gets the chosen slot back in onActivityResult under
        // the given request code.
        Intent intent = new Intent(activity, AvgSaveLoadActivity.class);
        intent.putExtra("novelId", novelId);
        intent.putExtra("mode", MODE_LOAD);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 存档页面
     */
    public static void startForSave(Context context, long novelId, String picPath, DataChapterDetail.DialogRespsBean avgBean) {
        // Started without a result. The dialog bean and picture path are what the presenter saves
        // into the chosen slot.
        Intent intent = new Intent(context, AvgSaveLoadActivity.class);
        intent.putExtra("novelId", novelId);
        intent.putExtra("dialog", avgBean);
        intent.putExtra("pic", picPath);
        intent.putExtra("mode", MODE_SAVE);
        context.startActivity(intent);
    }

    @Override
    public void showProgressList(List<DataAvgProgress> progressList, boolean payed) {
        adapter.setPayedUser(payed);
        adapter.setData(progressList);
    }

    @Override
    public void setMode(int mode) {
        // A mode other than these two leaves the texts and bottom message as the layout has them,
        // but still reaches the adapter.
        switch (mode) {
            case MODE_SAVE:
                emptyTextView.setText(getString(R.string.empty_view_text));
                titleBar.setTiteTextView(getString(R.string.save_progress));
                bottomMessageView.setVisibility(View.VISIBLE);
                break;
            case MODE_LOAD:
                emptyTextView.setText(getString(R.string.no_save_data_message));
                titleBar.setTiteTextView(getString(R.string.read_progress));
                bottomMessageView.setVisibility(View.GONE);
                break;
        }
        // Has to come before any showProgressList call, because the adapter's setData reads the
        // mode to decide on its placeholder row.
        adapter.setMode(mode);
    }

    @Override
    public void showEmptyView(boolean show) {
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected AvgSaveLoadPresenter createPresenter() {
        return new AvgSaveLoadPresenter();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected void onCreateExecute(Bundle bundle) {
        setContentView(R.layout.layout_avg_save_and_load);
        initView();
        // readIntent drives the rest: mode setup, the first list load and the upload-credential
        // prefetch.
        getPresenter().readIntent(getIntent());
    }

    @Override
    public void setResultAndFinish(int serialNum,long novelId ,long chapterId) {
        Intent intent = new Intent();
        // These extras keys are what the caller of startForLoad reads back.
        intent.putExtra("serialNum", serialNum);
        intent.putExtra("novelId",novelId);
        intent.putExtra("chapterId",chapterId);
        setResult(RESULT_CODE_LOAD, intent);
        finish();
    }
}
