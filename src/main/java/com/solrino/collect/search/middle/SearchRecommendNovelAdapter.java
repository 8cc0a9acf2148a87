/*
 * Shows recommended novels in a grid whose cells are a third of the screen width less 44dp. Each
 * cell shows the cover, author, view count, title and a voice badge when the novel has dubs. The
 * adapter is its own click listener. A tap on the row opens the novel's detail page with sourceTag
 * and logs an analytics event; a tap on the author opens that user's profile.
 */
package com.solrino.collect.search.middle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.baseclass.mvp.ItemClickListener;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.collect.R;
import com.solrino.common.analytics.PageSourceHelper;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;

import chat.JumpServiceLocator;

import router.IdFormatter;

public class SearchRecommendNovelAdapter extends BaseListRecyclerAdapter<DataNovelDetailWithUserInfo> implements ItemClickListener {

    private Context context;
    /**
     * Width-to-height ratio of a cover; dividing the width by it gives a taller cover.
     */
    private final float coverRatio = 0.714f;
    private int coverWidth;
    private int coverHeight;
    private String sourceTag;

    public SearchRecommendNovelAdapter(Context context, String source) {
        this.context = context;
        this.sourceTag = source;
        int screenWidth = DensityUtils.getScreenWidth(context);
        // For example, on a 1080 px screen at density 3, 44dp is 132 px, so the width is (1080 −
        // 132) / 3 = 316 px and the height is 316 / 0.714 ≈ 442 px.
        coverWidth = (screenWidth - DensityUtils.dp2px(context, 44)) / 3;
        coverHeight = (int) (coverWidth / coverRatio);
        // The adapter receives its own item clicks; see onItemClick.
        setOnItemClickListener(this);
    }

    @Override
    protected int getViewType(int position) {
        return R.layout.item_search_recommend_novel_radio;
    }

    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int viewType) {
        super.bindItemClickListeners(holder, position, viewType);
        DataNovelDetailWithUserInfo data = getItem(position);
        if (data == null) {
            return;
        }
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

        View coverContainer = baseViewHolder.getView(R.id.recommend_cover_layout);
        // Set on every bind so that every holder gets the computed size, whatever the layout
        // declares.
        coverContainer.getLayoutParams().width = coverWidth;
        coverContainer.getLayoutParams().height = coverHeight;

        View iconVoice = baseViewHolder.getView(R.id.icon_voice_sign);
        // The voice badge is shown only when the novel has at least one dub.
        iconVoice.setVisibility(data.getNovelDubCount() > 0 ? View.VISIBLE : View.GONE);

        // The layout is shared with the radio adapter, which shows this container for albums;
        // novels always hide it.
        baseViewHolder.setGone(R.id.fl_avg_novel_symbol_container);

        ImageView coverView = (ImageView) baseViewHolder.getView(R.id.iv_recommend_cover);
        String coverPic = data.getCoverPicUrl();
        ImageLoader.getInstance().load(coverView, coverPic,
                ImageOptions.builder().size(coverWidth, coverHeight).placeholder(R.drawable.bg_placeholder_94_53));

        DataLogin userInfo = data.getUserResp();
        if (userInfo != null) {
            String nickText = userInfo.getNickname();
            baseViewHolder.setText(R.id.tv_recommend_author, nickText);
        } else {
            // Clears text that a recycled holder may still show.
            baseViewHolder.setText(R.id.tv_recommend_author, "");
        }

        baseViewHolder.setText(R.id.tv_recommend_looker_num, NumberFormatUtils.format(data.getTotalViewCount()))
                .setText(R.id.tv_recommend_title, data.getTitle());

    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, which onItemClick then uses.
        context = parent.getContext();
        View view = inflater.inflate(viewType, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view, this);
        // Both views route to onItemClick, which tells them apart by view id.
        holder.setOnClickListeners(R.id.ll_search_item, R.id.tv_recommend_author);
        return holder;
    }

    @Override
    public void onItemClick(BaseListRecyclerAdapter adapter, View view, int position) {
        if (context == null) {
            return;
        }
        DataNovelDetailWithUserInfo data = getItem(position);
        if (data == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_recommend_author) {
            DataLogin loginInfo = data.getUserResp();
            if (loginInfo != null) {
                // The profile opens only when the novel carries author info.
                RouteUtils.openProfile(context, IdFormatter.formatId(loginInfo.getUid()));
            }
        } else if (id == R.id.ll_search_item) {
            JumpServiceLocator.getInstance().getNovelJumpService().openNovelDetail(context, sourceTag, data);

            // Capacity 2 for the single property added below.
            HashMap<String, String> props = new HashMap<>(2);
            props.put("novel", String.valueOf(data.getNovelId()));
            // Logs a search-recommendation novel click, carrying the novel id and the current page
            // source.
            PageSourceHelper.trackEvent("consume", "click_search_recommend_novel",
                    "1", props, "search", PageSourceHelper.getPageSource(context));
        }
    }
}
