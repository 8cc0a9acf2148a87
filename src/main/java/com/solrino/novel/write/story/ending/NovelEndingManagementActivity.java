/*
 * Lists a novel's endings so their names and covers can be edited or entries deleted, then saves
 * the whole list in one request. The presenter loads the list into an EndingAdapter. As the
 * adapter's listener, the activity tracks the last touched position and the EditText holding a
 * name under edit. A cover click opens the image picker; the cropped image is uploaded and the
 * returned path is written to the item at selectedPosition. The title bar's right button writes
 * back any uncommitted name and sends the list; a successful save returns RESULT_OK and closes the
 * screen.
 */
package com.solrino.novel.write.story.ending;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.common.activity.BasePhotoMVPActivity;
import com.solrino.data.novel.DataNovelEnding;
import com.solrino.novel.R;

import java.util.List;

public class NovelEndingManagementActivity
        extends BasePhotoMVPActivity<NovelEndingManagementPresenter>
        implements NovelEndingManagementView, EndingAdapter.EndingItemListener {

    private TitleBar titleBar;
    private TextView totalCountView;
    private RecyclerView recyclerView;
    private EndingAdapter adapter;
    private long novelId; // 小说ID
    /**
     * Last position touched by a cover click, a name focus or a delete. The cover upload applies
     * to the item at this index; the name write-back uses nameEditPosition.
     */
    private int selectedPosition;
    /**
     * The EditText last focused in the grid. It is read at save time so that a name typed without
     * pressing send is still kept, and it is cleared when its item is deleted.
     */
    private EditText nameEdit;
    /**
     * Position of the item whose name is shown in nameEdit.
     */
    private int nameEditPosition = -1;
    /**
     * The Uri of the most recently picked image. An upload result is applied only when its msg
     * equals this Uri's string.
     */
    private Uri coverUri = null;

    /**
     * Started for a result; the caller receives RESULT_OK only after the list was saved
     * successfully.
     */
    public static void start(Activity activity, int requestCode, long novelId) {
        Intent intent = new Intent(activity, NovelEndingManagementActivity.class);
        intent.putExtra("novelId", novelId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean supportGifUpload() {
        return true;
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        return true;
    }

    @Override
    public int getImageUploadType() {
        // The same value the upload callback compares with its type parameter before applying a
        // result.
        return 2;
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    protected NovelEndingManagementPresenter createPresenter() {
        return new NovelEndingManagementPresenter();
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        super.onCreateExecute(savedInstanceState);
        setContentView(R.layout.novel_ending_management);
        initView();
        setListener();
        initData();
    }

    private void initData() {
        if (getIntent() != null) {
            // A missing extra gives 0 as the novel id, and the list is then requested with that
            // value.
            novelId = getIntent().getLongExtra("novelId", 0);
            getPresenter().loadEndingList(novelId);
        }
    }

    private void initView() {
        titleBar = findViewById(R.id.title_bar);
        totalCountView = findViewById(R.id.tv_ending_total_count);
        recyclerView = findViewById(R.id.rv_ending_list);
        // Three endings per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new EndingAdapter(this);
        adapter.setItemListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void setListener() {
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // Commits the focused cell's name, because the adapter writes names only on
                    // the send key. The index check stops a stale nameEditPosition from reading
                    // past the end of the list.
                    if (nameEdit != null && nameEditPosition >= 0
                            && nameEditPosition <= adapter.getItems().size() - 1) {
                        DataNovelEnding novelEnding = adapter.getItem(nameEditPosition);
                        if (novelEnding != null) {
                            novelEnding.setName(nameEdit.getText().toString().trim());
                            adapter.hideInputMethod(nameEdit);
                        }
                    }
                    // Sent even when no name was pending. The presenter shows a waiting dialog and
                    // reports back through onSaveResult.
                    getPresenter().saveEndingList(novelId, adapter.getDataList());
                }
            }
        });
    }

    @Override
    public void showEndingList(List<DataNovelEnding> datas) {
        // A null list leaves the count and grid unchanged. An empty list still updates the count
        // text and is passed to the adapter.
        if (datas == null) {
            return;
        }
        String textFormat = String.format(getString(R.string.novel_ending_setting_total),
                datas.size());
        totalCountView.setText(textFormat);
        adapter.setItems(datas);
    }

    @Override
    public void showOrHideEmptyView(boolean show) {
        if (show) {
            findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            findViewById(R.id.empty_view).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveResult(boolean success) {
        // On failure the screen stays open with its edits, so saving can be retried.
        if (success) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDeleteResult(boolean success, int position) {
        if (success) {
            adapter.removeItemAt(position);
        }
    }

    @Override
    public void onCoverClick(int position, long id) {
        selectedPosition = position;
        // A 16:9 crop, the same ratio the setting screen uses.
        setImageCropRatio(1.7777778F);
        prepareImageUriAndShowChoiceDialog(true);
    }

    @Override
    public void onNameFocused(int position, EditText editText) {
        selectedPosition = position;
        nameEditPosition = position;
        nameEdit = editText;
    }

    @Override
    public void onItemDeleted(int position, long id) {
        selectedPosition = position;
        // Keeps nameEditPosition on the same item after the list shifts. Example: while editing
        // position 3, deleting position 1 moves it to 2. Deleting position 3 itself drops the
        // EditText, so a later save cannot write its text into another item.
        if (position == nameEditPosition) {
            nameEdit = null;
            nameEditPosition = -1;
        } else if (position < nameEditPosition) {
            nameEditPosition--;
        }
        // 删除后，已有集数为0，直接到进入空页面
        if (adapter.getItems().size() <= 0) {
            showOrHideEmptyView(true);
        }
    }

    @Override
    public void imageCallBack(Uri resultUri) {
        // The waiting dialog stays until imageUploadOSSCallBack dismisses it.
        showWaitingDialog();
        coverUri = resultUri;
        queryTokenAndUploadOss(resultUri);
    }

    @Override
    public void imageUploadOSSCallBack(int type, String msg, String ossUrl, String osskey) {
        dismissWaitingDialogIfShowing();
        if (type == 2) {
            if (coverUri.toString().equals(msg)) {
                // Posted so the item update and full refresh run on the main thread; the position
                // is checked again inside because the list may have shrunk meanwhile. The stored
                // URL is the fixed host prefix plus the returned path.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (selectedPosition >= 0
                                && selectedPosition <= adapter.getItems().size() - 1) {
                            if (adapter != null && adapter.getItem(selectedPosition) != null) {
                                adapter.getItem(selectedPosition)
                                        .setUrl("https://img.example/" + ossUrl);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
            }
        }
    }
}
