/*
 * Shows a three-column grid of a novel's endings and the share collected. start packs the
 * serialized flag and novel id into the arguments for ContainerActivity; onCreateView reads them
 * in initView, and onViewCreated then sends one request whose result fills the adapter, the empty
 * view and the percentage text. The loading flag blocks overlapping requests and is cleared on
 * both success and failure.
 */
package com.solrino.novel.read.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.data.novel.DataEndingList;
import com.solrino.data.novel.DataNovelEnding;
import com.solrino.novel.R;
import com.solrino.novel.network.response.ResponseEndingList;
import com.solrino.sharedbox.utils.DisplayUtils;

import app.novel.request.NovelApiClient;

import java.util.List;

import decoration.GridSpaceDecoration;

/**
 * 小说结局收藏界面
 */
public class EndingCollectionFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private TextView countText;
    private EndingAdapter adapter;
    private View emptyView;
    private long novelId;
    /**
     * Argument keys written by start and read back in initView.
     */
    static final String KEY_NOVEL_ID = "novel_id";
    static final String KEY_SERIALIZED = "serialized";

    public static final int PAGE_SIZE = 20;

    private void setEmptyVisible(boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Blocks a second loadEndings request while one is in flight.
     */
    private boolean loading = false;

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.rv_content);
        countText = view.findViewById(R.id.tv_collection_count);
        adapter = new EndingAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Gaps for GridSpaceDecoration, 10dp vertical and 14dp horizontal converted to pixels; its
        // column count of 3 matches the layout manager's spans.
        final int marginTop = DensityUtils.dip2px(getContext(), 10.0F);
        final int marginLeft = DensityUtils.dip2px(getContext(), 14.0F);
        recyclerView.addItemDecoration(new GridSpaceDecoration(3, marginLeft, marginTop, false));
        emptyView = view.findViewById(R.id.ll_empty);
        // Reads the arguments that start supplies, so the fragment expects to be opened through
        // start.
        novelId = getArguments().getLong(KEY_NOVEL_ID);
        boolean serialized = getArguments().getBoolean(KEY_SERIALIZED);
        TextView messageText = view.findViewById(R.id.tv_message);
        // The serialized flag only chooses which message string is shown.
        messageText.setText(serialized ? R.string.ending_collection_msg : R.string.ending_collection_msg_1);
    }

    public static void start(Context context, boolean serialized, long novelId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SERIALIZED, serialized);
        bundle.putLong(KEY_NOVEL_ID, novelId);
        ContainerActivity.start(context, EndingCollectionFragment.class, bundle);
    }

    public void loadEndings() {
        if (loading) {
            return;
        }
        loading = true;
        // The third argument is fixed at 1 for every request.
        NovelApiClient.getInstance().fetchEndingList(getPageName(), novelId, 1, new ApiResponseCallback<ResponseEndingList>() {
            @Override
            public void onSuccess(ResponseEndingList response) {
                // The flag is cleared before the destroyed check so a late response cannot leave
                // it set.
                loading = false;
                if (isDestoryed()) {
                    return;
                }
                // A missing body leaves the views as they are; only an empty list shows the empty
                // view.
                if (response == null || response.getData() == null) {
                    return;
                }
                List<DataNovelEnding> dataList = response.getData().getEndingList();
                if (dataList == null || dataList.size() == 0) {
                    setEmptyVisible(true);
                    return;
                }
                setEmptyVisible(false);
                adapter.setItems(response.getData().getEndingList());
                // Percent text: 0 gives "0" with no sign, other values are truncated, so 42.7
                // becomes "42%".
                double count = response.getData().getCollectPercent();
                String percent;
                if (count == 0) {
                    percent = "0";
                } else {
                    percent = (int) count + "%";
                }
                countText.setText(String.format(getString(R.string.collection_ending_count), percent));
            }

            @Override
            public void onFailure2(Throwable throwable) {
                loading = false;
                // A failure shows the empty view but keeps any items already in the adapter.
                setEmptyVisible(true);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ending_collection, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadEndings();
    }

    private static class EndingViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView valueText;
        ImageView coverImage;
        View divider;

        public EndingViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            valueText = itemView.findViewById(R.id.tv_value);
            coverImage = itemView.findViewById(R.id.iv_pic);
            divider = itemView.findViewById(R.id.view);
        }
    }

    private static class EndingAdapter extends BaseRecyclerAdapter<DataNovelEnding> {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only EndingViewHolder is bound, and onCreateViewHolder creates no other kind.
            if (holder instanceof EndingViewHolder) {
                DataNovelEnding item = getItems().get(position);
                EndingViewHolder endingViewHolder = ((EndingViewHolder) holder);
                endingViewHolder.nameText.setText(item.getName());
                // Covers load at 108 by 149 dp converted to pixels, with icon_ip_page_bg as the
                // placeholder.
                int width = DisplayUtils.dpToPx(108);
                int height = DisplayUtils.dpToPx(149);
                UxinImageLoader.getInstance().displayWithSize(endingViewHolder.coverImage, item.getUrl(), R.drawable.icon_ip_page_bg, width, height);
                if (item.getIsCollect() == 0) {//没有达成时显示
                    endingViewHolder.divider.setVisibility(View.VISIBLE);
                    endingViewHolder.valueText.setVisibility(View.VISIBLE);
                } else {
                    endingViewHolder.divider.setVisibility(View.GONE);
                    endingViewHolder.valueText.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EndingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_novel_ending_collection, parent, false));
        }
    }
}
