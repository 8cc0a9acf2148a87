/*
 * Shows a novel's variables of type 1 as a horizontal row of role cards over a background picture
 * from the same response. start passes the novel id under "novel_id"; initView wires the back
 * button, adapter and spacing and reads that id, and onViewCreated then calls loadVariables once.
 * The loading flag stops overlapping requests and is reset by both callbacks. A missing body or
 * empty list leaves both the cards and the background unchanged.
 */
package com.solrino.novel.read.page;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.common.activity.ContainerActivity;
import com.solrino.data.novel.DataNovelVariable;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNovelVarList;
import com.solrino.novel.network.response.ResponseNovelVarList;
import com.solrino.sharedbox.utils.DisplayUtils;

import app.novel.request.NovelApiClient;

import java.util.List;

public class FavorVarFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private FavorVarAdapter adapter;
    private ImageView backgroundView;
    /**
     * Set from the arguments in initView; Bundle.getLong yields 0 when the key is absent.
     */
    private long novelId = 0;
    /**
     * Variable type sent with every list request.
     */
    static final int VARIABLE_TYPE = 1;

    private void initView(View view) {
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the page finishes the hosting activity, which start opens as
                // ContainerActivity.
                getActivity().finish();
            }
        });
        recyclerView = view.findViewById(R.id.rv_content);
        backgroundView = view.findViewById(R.id.iv_background);
        adapter = new FavorVarAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        final int space = DensityUtils.dip2px(getContext(), 10.0F);
        // Adds a 10dp right gap after each card except the last, and only when there are fewer
        // than 4 items. Example: 3 items get gaps after the first two, while 5 items get none.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The card whose position + 1 equals the item count is the last one and gets no
                // gap.
                if (adapter.getItemCount() == parent.getChildAdapterPosition(view) + 1) {
                    return;
                }
                if (adapter.getItems().size() < 4) {//小于4个物品的时候，需要加间距
                    outRect.right = space;
                }
            }
        });
        // The key must match the one written in start.
        novelId = getArguments().getLong("novel_id");
    }

    public static void start(Context context, long novelId) {
        Bundle bundle = new Bundle();
        bundle.putLong("novel_id", novelId);
        ContainerActivity.start(context, FavorVarFragment.class, bundle);
    }

    private boolean loading = false;

    public void loadVariables() {
        if (loading) {
            return;
        }
        loading = true;
        NovelApiClient.getInstance().fetchNovelVarList(novelId, VARIABLE_TYPE, getPageName(), new ApiResponseCallback<ResponseNovelVarList>() {
            @Override
            public void onSuccess(ResponseNovelVarList response) {
                // Reset before the destroyed check so the flag never stays set after a response.
                loading = false;
                if (isDestoryed()) {
                    return;
                }
                if (response == null || response.getData() == null) {
                    return;
                }
                DataNovelVarList data = response.getData();
                List<DataNovelVariable> list = data.getNovelVariableResps();
                if (list == null || list.size() == 0) {
                    return;
                }
                adapter.setItems(list);
                // The background loads only when a picture URL is present and is resized to the
                // screen's width and height.
                if (!TextUtils.isEmpty(data.getBackPic())) {
                    UxinImageLoader.getInstance().displayWithOptions(
                            backgroundView,
                            data.getBackPic(),
                            ImageLoadOptions.create().setResizeSizeDp(DensityUtils.getScreenWidth(getContext()), DensityUtils.getScreenHeight(getContext()))
                    );
                }
            }

            @Override
            public void onFailure2(Throwable throwable) {
                // A failure only clears the flag; the screen keeps whatever it showed.
                loading = false;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favor_var, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadVariables();
    }

    /**
     * Holds the name, value and cover views, looked up once per inflated card.
     */
    private static class FavorVarViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView valueText;
        ImageView coverImage;

        public FavorVarViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            valueText = itemView.findViewById(R.id.tv_value);
            coverImage = itemView.findViewById(R.id.iv_pic);
        }
    }


    private static class FavorVarAdapter extends BaseRecyclerAdapter<DataNovelVariable> {

        Context context;

        FavorVarAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FavorVarViewHolder) {
                FavorVarViewHolder favorVarViewHolder = (FavorVarViewHolder) holder;
                DataNovelVariable item = items.get(position);
                int value = item.getValue();
                String valueString;
                // Values up to 99998 and from 99999 on both use formatCount.
                if (value < 99999) {
                    valueString = NumberFormatUtil.formatCount(value);
                } else {
                    valueString = NumberFormatUtil.formatCount(value);
                }
                favorVarViewHolder.valueText.setText(valueString);
                // The name is shown only when a role is attached and is cut to its first 6
                // characters, so "ABCDEFGH" becomes "ABCDEF"; without a role the name view is
                // hidden.
                if (item.getRoleResp() != null) {
                    String name = item.getRoleResp().getName();
                    if (name != null && name.length() > 6) {
                        name = name.substring(0, 6);

                    }
                    favorVarViewHolder.nameText.setText(name);
                    favorVarViewHolder.nameText.setVisibility(View.VISIBLE);
                } else {
                    favorVarViewHolder.nameText.setVisibility(View.GONE);
                }
                // The cover shows only with a role and a non-empty URL, resized to 111 by 238 dp
                // in pixels, with icon_ip_page_bg as both placeholder and error image.
                if (item.getRoleResp() != null && !TextUtils.isEmpty(item.getRoleResp().getCoverPicUrl())) {
                    favorVarViewHolder.coverImage.setVisibility(View.VISIBLE);
                    UxinImageLoader.getInstance().displayWithOptions(
                            favorVarViewHolder.coverImage,
                            item.getRoleResp().getCoverPicUrl(),
                            ImageLoadOptions.create()
                                    .setResizeSizeDp(DisplayUtils.dpToPx(111), DisplayUtils.dpToPx(238))
                                    .setPlaceholderAndErrorDrawable(R.drawable.icon_ip_page_bg));
                } else {
                    favorVarViewHolder.coverImage.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each card inflates recyclerview_item_novel_favor_var into a FavorVarViewHolder, the
            // only holder type onBindViewHolder binds.
            return new FavorVarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_item_novel_favor_var, parent, false));
        }
    }
}
