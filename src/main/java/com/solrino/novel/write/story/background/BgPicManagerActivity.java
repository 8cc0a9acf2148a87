/*
 * Lets the user pick a background picture from a four-column grid, add a new one from the device,
 * or delete pictures, and returns the chosen DataMediaRes under EXTRA_SELECTED_PIC_INFO. The
 * BgMediaAdapter switches between modes, reported through onModeChanged, and the presenter adds or
 * removes the special add item with resource id -1 to match. Adding a picture goes from the image
 * chooser through imageCallBack to an OSS upload, whose callback passes the url to the presenter.
 * onBgUploaded then resets the OK button and the selection. On confirm, the picked item also
 * receives the effect index stored in BgMediaAdapter.lastSelectedIndex.
 */
package com.solrino.novel.write.story.background;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BasePresenter;
import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.data.common.DataMediaRes;
import com.solrino.novel.R;

import java.util.List;

import app.log.AppLogger;

/**
 * 选择背景图界面
 */
public class BgPicManagerActivity extends BasePhotoMVPActivity<BgPicPresenter> implements BgPicView, OnLoadMoreListener, OnItemClickListener, BgMediaAdapter.BgItemListener {

    public static final String TAG = "Android_BgPicManagerActivity";
    private RecyclerView recyclerView;
    private TextView okButton;
    private BgMediaAdapter adapter;
    private TitleBar titleBar;
    private SwipeToLoadLayout swipeLayout;
    /**
     * Picture passed in by start under "picRes", possibly null. It is handed to the adapter's
     * constructor.
     */
    private DataMediaRes initialRes;

    public static final String EXTRA_SELECTED_PIC_INFO = "selected_pic_info";

    @Override
    protected BgPicPresenter createPresenter() {
        return new BgPicPresenter();
    }

    @Override
    public void showBgList(List<DataMediaRes> list) {
        // A null list is ignored, so the grid keeps its current items.
        if (adapter != null && list != null) {
            adapter.setData(list);
        }
    }

    @Override
    public void imageCallBack(Uri imageUri) {
        // The waiting dialog stays up until imageUploadOSSCallBack dismisses it.
        showWaitingDialog();
        uploadImageToOSS(imageUri);
    }

    @Override
    public void imageUploadOSSCallBack(int type, String objectKey, String imageUrl, String error) {
        // The dialog is dismissed for every result type. Type 2 forwards the uploaded url to the
        // presenter, type 3 shows a failure toast, and other types do nothing more.
        dismissWaitingDialogIfShowing();
        if (type == 2) {
            (getPresenter()).uploadBgPic(imageUrl);
        } else if (type == 3) {
            showToast(R.string.upload_pic_failed);
        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            // The key must match the one that start writes.
            initialRes = (DataMediaRes) intent.getSerializableExtra("picRes");
        }

        adapter = new BgMediaAdapter(this, initialRes);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 开启全面屏显示
     */
    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        super.onCreateExecute(savedInstanceState);
        // Views are found first because initData attaches the adapter to the RecyclerView.
        // initListener runs last because it needs both the views and the adapter.
        setContentView(R.layout.activity_bg_pic_manager);
        initView();
        initData();
        initListener();
        // 16:9
        mRatio = 1.7777778F;
    }

    private void initListener() {
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.toggleMode();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen item gets the effect index through setDynamicEffect. BgEffectAdapter
                // also writes this static field when it preselects a matching effect, so the
                // result carries both the picture and its effect.
                final DataMediaRes selectedItem = adapter.getSelectedItem();
                if (selectedItem == null) {
                    ToastUtils.show(getString(R.string.plz_select_pic));
                } else {
                    selectedItem.setDynamicEffect(BgMediaAdapter.lastSelectedIndex);
                    final Intent intent = new Intent();
                    final Bundle bundle = new Bundle();
                    bundle.putSerializable(EXTRA_SELECTED_PIC_INFO, selectedItem);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    AppLogger.common("bgPic",selectedItem.toString());
                    finish();
                }
            }
        });
        // Only loading more is enabled and pull to refresh is off. setLoadMoreEnable can later
        // turn loading more off.
        swipeLayout.setRefreshEnabled(false);
        swipeLayout.setLoadMoreEnabled(true);
        swipeLayout.setOnLoadMoreListener(this);

        adapter.setOnItemClickListener(this);
        adapter.setListener(this);
    }

    private void initView() {
        titleBar = findViewById(R.id.tb_activity_bgpic_manager);
        titleBar.setRightTextView(getText(R.string.common_manager));
        swipeLayout = findViewById(R.id.stl_bg_pic_manager_load_layout);
        recyclerView = findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        okButton = findViewById(R.id.tv_bg_pic_ok);
    }

    public static void start(Activity activity, int requestCode, DataMediaRes mediaRes) {
        final Intent intent = new Intent(activity, BgPicManagerActivity.class);
        // The DataMediaRes goes in as a Serializable extra and is read back in initData.
        intent.putExtra("picRes", mediaRes);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps count only in select mode. Adapter positions run one ahead of data indices, so the
        // item at position p is getItem(p - 1), while the selection stays keyed by adapter
        // position.
        if (adapter.isSelectMode()) {
            DataMediaRes item = adapter.getItem(position - 1);
            if (item == null) {
                return;
            }
            // The add item (resource id -1) opens the picker instead of being selected. Tapping
            // the picture that is already selected is ignored.
            if (item.getResourceId() == -1L) {
                openImageChooser();
            } else {
                if (position == adapter.getSelectedPosition()) {
                    return;
                }
                adapter.selectPosition(position);
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onLoadMore() {
        getPresenter().loadBgPics();
    }

    private void openImageChooser() {
        prepareImageUriAndShowChoiceDialog(true);
    }

    @Override
    public void overLoadMore() {
        // Stops the load-more indicator only when it is showing.
        if (swipeLayout.isLoadingMore()) {
            swipeLayout.setLoadingMore(false);
        }
    }

    @Override
    public int getImageUploadType() {
        return 2;
    }

    @Override
    public void setLoadMoreEnable(boolean isEnable) {
        swipeLayout.setLoadMoreEnabled(isEnable);
    }

    @Override
    public void onModeChanged(int mode) {
        // Mode 2 switches the title bar to a complete action, hides and grays out the OK button,
        // and removes the add item. Any other mode restores the select view and makes sure the add
        // item is present.
        if (mode != 2) {
            titleBar.setRightTextView(getString(R.string.common_manager));
            titleBar.setTiteTextView(getString(R.string.set_background_pic));
            okButton.setVisibility(View.VISIBLE);
            getPresenter().ensureAddItem();
        } else {
            titleBar.setRightTextView(getString(R.string.complete));
            titleBar.setTiteTextView("");
            okButton.setVisibility(View.GONE);
            okButton.setBackgroundResource(R.drawable.login_gray_btn_bg);
            okButton.setClickable(false);
            getPresenter().removeAddItem();
        }
    }

    @Override
    public void onDeleteClick(int position) {
        // Uses the same one-position offset as onItemClick.
        DataMediaRes item = adapter.getItem(position - 1);
        if (item == null) {
            return;
        }
        getPresenter().deleteBgPic(item);
    }

    @Override
    public void onItemSelected() {
        // The button turns pink and clickable once a picture is selected. onBgUploaded and mode 2
        // switch it back to gray.
        okButton.setBackgroundResource(R.drawable.selector_drawable_pressed_pink_btn);
        okButton.setClickable(true);
    }

    @Override
    public void onBgDeleted(long resourceId) {
        adapter.removeById(resourceId);
    }

    @Override
    public void onBgUploaded() {
        // After an upload the selection is cleared, so the OK button stays gray until a new pick.
        okButton.setBackgroundResource(R.drawable.login_gray_btn_bg);
        okButton.setClickable(false);
        adapter.clearSelection();
    }
}
