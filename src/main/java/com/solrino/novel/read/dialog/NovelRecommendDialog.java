/*
 * Shows a dialog for a ReadNovelActivity that lists recommended novels in a horizontal row and
 * reports a novel tap, a close tap, or a collect tap to a listener. The views and adapter are set
 * up in onCreate through initViews, so setData must be called after the dialog has been created,
 * or adapter and views are still null. Each tap dismisses the dialog first and then notifies the
 * listener.
 */
package com.solrino.novel.read.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.novel.DataNovelInfo;
import com.solrino.novel.R;
import com.solrino.novel.read.NovelRecommendAdapter;
import com.solrino.novel.read.ReadNovelActivity;

import java.util.List;

import decoration.SpaceItemDecoration3;

public class NovelRecommendDialog extends Dialog implements View.OnClickListener {

    private NovelRecommendAdapter adapter;
    private RecyclerView recommendList;
    private View emptyLayout;
    private TextView collectButton;
    private RecommendDialogListener listener;
    private List<DataNovelInfo> items;
    private ReadNovelActivity activity;

    public NovelRecommendDialog(@NonNull ReadNovelActivity activity) {
        super(activity, R.style.customDialog);
        this.activity = activity;
    }

    private void initViews() {
        // Back presses and outside touches are ignored, so only the close button, the collect
        // button or a novel tap close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ImageView closeBtn = findViewById(R.id.library_iv_to_sign_close);
        closeBtn.setOnClickListener(this);
        collectButton = findViewById(R.id.btn_novel_collect);
        emptyLayout = findViewById(R.id.empty_layout);
        collectButton.setOnClickListener(this);
        // Hidden until setData decides between the empty layout and the list.
        emptyLayout.setVisibility(View.GONE);
        recommendList = findViewById(R.id.novel_recommend_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recommendList.setLayoutManager(layoutManager);
        recommendList.setFocusable(false);
        adapter = new NovelRecommendAdapter(2, activity);
        adapter.setOnNovelClickListener(new NovelRecommendAdapter.OnNovelClickListener() {
            @Override
            public void onNovelClick(DataNovelInfo info) {
                // Dismisses even when no listener is set.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(info);
                }
            }
        });
        recommendList.setAdapter(adapter);
        recommendList.addItemDecoration(new SpaceItemDecoration3(0,
                DensityUtils.dpToPx(activity, 10.0f), 0));
    }

    public void setListener(RecommendDialogListener listener) {
        this.listener = listener;
    }

    public void setData(List<DataNovelInfo> list) {
        this.items = list;
        adapter.setItems(items);
        // A null or empty list disables collecting and shows the empty layout; the list is made
        // INVISIBLE rather than GONE, so it keeps its layout space.
        if (items == null || items.size() == 0) {
            collectButton.setEnabled(false);
            emptyLayout.setVisibility(View.VISIBLE);
            recommendList.setVisibility(View.INVISIBLE);
        } else {
            collectButton.setEnabled(true);
            emptyLayout.setVisibility(View.INVISIBLE);
            recommendList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.library_iv_to_sign_close) {
            if (listener != null) {
                listener.onCloseClick();
            }
        } else if (v.getId() == R.id.btn_novel_collect) {
            // Passes the list last given to setData, which is null if setData was never called.
            if (listener != null)
                listener.onCollectClick(items);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_novel_recommend);
        initViews();
    }

    public interface RecommendDialogListener {
        void onItemClick(DataNovelInfo info);

        void onCloseClick();

        void onCollectClick(List<DataNovelInfo> items);
    }
}
