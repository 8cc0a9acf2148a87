/*
 * Shows a novel's variables as name and value cells in a two-column staggered grid, with an
 * optional background image, and is opened through ContainerActivity by start(). initView reads
 * the novel id from the arguments. onViewCreated then calls loadVariables, which allows one
 * request at a time and, on success, fills the adapter and loads the background.
 */
package com.solrino.novel.read.page;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.novel.request.NovelApiClient;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNovelVarList;
import com.solrino.novel.network.response.ResponseNovelVarList;

import java.util.List;
import java.util.Locale;

public class MyPropertyFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private VariableAdapter adapter;
    private long novelId;
    private ImageView backgroundImage;

    /**
     * Starts with no novel id and no request in flight; initView sets the real id.
     */
    public MyPropertyFragment() {
        novelId = 0L;
        loading = false;
    }

    private void initView(View view){
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        recyclerView = view.findViewById(R.id.rv_content);
        backgroundImage = view.findViewById(R.id.iv_background);
        adapter = new VariableAdapter();
        recyclerView.setAdapter(adapter);
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(SPAN_COUNT,
                        StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A missing key reads as 0. loadVariables runs afterwards from onViewCreated, so it sees
        // this value.
        novelId = getArguments().getLong("novel_id");
    }

    public static void start(Context context, long novelId) {
        Bundle bundle = new Bundle();
        bundle.putLong("novel_id", novelId);
        ContainerActivity.start(context, MyPropertyFragment.class, bundle);
    }

    /**
     * Set when a request starts and cleared in both callbacks, so overlapping fetches are refused.
     */
    private boolean loading;

    /**
     * Returns at once while a request is in flight, so repeated calls send at most one fetch at a
     * time.
     */
    public void loadVariables() {
        if (loading) {
            return;
        }
        loading = true;
        NovelApiClient.getInstance().fetchNovelVarList(novelId, 2,
                getPageName(), new ApiCallback<ResponseNovelVarList>() {
                    @Override
                    public void onSuccess(ResponseNovelVarList response) {
                        // Cleared before any early return so that later calls can fetch again even
                        // when this result is dropped.
                        loading = false;
                        // Stops before touching the adapter or views once the fragment is
                        // destroyed.
                        if (isDestoryed()) {
                            return;
                        }
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        DataNovelVarList data = response.getData();
                        List<DataNovelVariable> variables = data.getNovelVariableResps();
                        // A missing or empty list leaves the adapter unchanged and also skips the
                        // background image.
                        if (variables == null || variables.size() == 0) {
                            return;
                        }
                        adapter.setItems(variables);
                        // 加载背景图
                        if (!TextUtils.isEmpty(data.getBackPic())) {
                            // The background is requested at the screen's width and height.
                            UxinImageLoader.getInstance().displayWithOptions(backgroundImage, data.getBackPic(), ImageLoadOptions.create().setResizeSizeDp(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext())));
                        }
                    }

                    @Override
                    public void onFailure2(Throwable throwable) {
                        // Failures only reset the flag; the grid keeps whatever it showed before.
                        loading = false;
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_property, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadVariables();
    }

    /**
     * Column count for the staggered grid built in initView.
     */
    static final int SPAN_COUNT = 2;

    /**
     * Binds each variable to one text line in its cell.
     */
    private static class VariableAdapter extends BaseRecyclerAdapter<DataNovelVariable> {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VariableViewHolder) {
                VariableViewHolder viewHolder = (VariableViewHolder) holder;
                DataNovelVariable item = items.get(position);
                // A null item shows the literal text "null" as its name, with a null value.
                String name = "null";
                Object value = null;
                if (item != null) {
                    name = item.getName();
                    value = item.getValue();
                }
                // Formats name and value around a full-width colon under the Chinese locale; for
                // example name "gold" with value 3 gives "gold：3".
                viewHolder.nameView.setText(String.format(Locale.CHINESE, "%s：%d", name, value));
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VariableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_novel_my_property, parent, false));
        }
    }

    /**
     * Holds the single text view each cell uses, looked up once when the holder is created.
     */
    private static class VariableViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public VariableViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.tv_name);
        }
    }
}
