/*
 * Binds novel recommendation cards for a three-column search grid and handles taps on them. The
 * constructor fixes a portrait card size from the screen width and passes the adapter to
 * setFooterListener as its OnAdapterItemClickListener. createViewHolder registers the card and
 * author views for clicks. bindItemClick fills the cover, voice sign, author, view count and
 * title. onItemClick2 opens the author's profile or the novel detail, and the detail path sends an
 * analytics event.
 */
package com.solrino.collect.search.middle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.live.network.entity.data.DataLogin;

import app.config7.SchemeUrls;

import java.util.HashMap;

public class NovelRecommendAdapter extends BaseRecyclerAdapter<DataNovelDetailWithUserInfo> implements OnAdapterItemClickListener {

    /**
     * Dividing itemWidth by this value makes itemHeight larger, so covers are taller than wide.
     */
    private final float coverRatio = 0.714f; // 封面图的宽高比
    private Context context;
    private String fromPage;
    private int itemWidth;
    private int itemHeight;

    public NovelRecommendAdapter(Context context, String fromPage) {
        this.context = context;
        this.fromPage = fromPage;
        // Three columns share the width left after 44dp of spacing. Example: a 1080 px screen at
        // density 3 gives (1080 - 132) / 3 = 316, and itemHeight = (int) (316 / 0.714) = 442.
        itemWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 44)) / 3;
        itemHeight = (int) (itemWidth / coverRatio);
        setFooterListener(this);
    }

    @Override
    protected int getItemType2(int position) {
        return R.layout.item_search_recommend_novel_radio;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        DataNovelDetailWithUserInfo model = getItem(position);
        if (null == model) {
            return;
        }
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        View coverLayout = baseViewHolder.getView2(R.id.recommend_cover_layout);
        coverLayout.getLayoutParams().width = itemWidth;
        coverLayout.getLayoutParams().height = itemHeight;

        View voiceSignView = baseViewHolder.getView2(R.id.icon_voice_sign);
        // The voice sign appears only when the dub count is above zero. Both states are set so
        // recycled rows are reset.
        voiceSignView.setVisibility(model.getNovelDubCount() > 0 ? View.VISIBLE : View.GONE);
        // The layout is shared with RadioRecommendAdapter, which shows this container for one biz
        // type, so novels hide it on every bind.
        baseViewHolder.setGone(R.id.fl_avg_novel_symbol_container);
        ImageView ivCover = (ImageView) baseViewHolder.getView2(R.id.iv_recommend_cover);
        // The cover is resized to the card size and shows the placeholder both while loading and
        // on error.
        UxinImageLoader.getInstance().displayWithOptions(ivCover, model.getCoverPicUrl(), ImageLoadOptions.create()
                .setResizeSizePx(itemWidth, itemHeight).setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53));
        DataLogin dataLogin = model.getUserResp();
        // When user info is absent an empty string clears the author, so a recycled row does not
        // keep the previous nickname.
        if (null != dataLogin) {
            baseViewHolder.setText(R.id.tv_recommend_author, dataLogin.getNickname());
        } else {
            baseViewHolder.setText(R.id.tv_recommend_author, "");
        }
        // The view count goes through NumberFormatUtil.formatCount before display, and the title
        // is set in the same chain.
        baseViewHolder.setText(R.id.tv_recommend_looker_num, NumberFormatUtil.formatCount(model.getTotalViewCount()))
                .setText(R.id.tv_recommend_title, model.getTitle());
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's context, and onItemClick2 and
        // getSourcePageId2 use this one from then on.
        context = parent.getContext();
        View view = inflater.inflate(viewType, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view, this);
        baseViewHolder.addOnClickListeners(R.id.ll_search_item, R.id.tv_recommend_author);
        return baseViewHolder;
    }

    @Override
    public void onItemClick2(BaseRecyclerAdapter adapter, View view, int position) {
        if (null == context) {
            return;
        }
        DataNovelDetailWithUserInfo model = getItem(position);
        if (null == model) {
            return;
        }
        int id = view.getId();
        // An author tap opens the profile only when the novel carries user info.
        if(id== R.id.tv_recommend_author){
            DataLogin dataLogin = model.getUserResp();
            if (null != dataLogin) {
                RouteUtils.openUrl(context, SchemeUrls.userInfoNoSlideUrl(dataLogin.getUid()));
            }

        } else if(id == R.id.ll_search_item){
            // The whole model is passed to the novel detail jump, and the report carries the novel
            // id under "novel".
            JumpServiceLocator.getInstance().getNovelJumpService().openNovelDetail(context, fromPage, model);
            HashMap<String, String> report = new HashMap<>(2);
            report.put("novel", String.valueOf(model.getNovelId()));
            AnalyticsTracker.trackWithParamsNoContext("consume", "click_search_recommend_novel", "1",
                    report, "search", AnalyticsTracker.getSourcePageId2(context));
        }
    }
}
