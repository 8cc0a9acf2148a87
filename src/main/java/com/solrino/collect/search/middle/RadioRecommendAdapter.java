/*
 * Binds radio recommendation cards with square covers for a three-column search grid and handles
 * taps on them. The constructor computes the cover size and prepares one shared set of image
 * options, then passes the adapter to setFooterListener as its OnAdapterItemClickListener.
 * bindItemClick shows a badge for biz type 106 and fills the cover, owner, watch count and title.
 * onItemClick2 opens the owner's profile or the episode, and the episode path picks its analytics
 * key from the biz type.
 */
package com.solrino.collect.search.middle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;

import app.config7.SchemeUrls;

import java.util.HashMap;

public class RadioRecommendAdapter extends BaseRecyclerAdapter<DataRadioDrama> implements OnAdapterItemClickListener {
    private Context context;
    /**
     * Built once in the constructor with the placeholder and the square resize, then reused by
     * every bind instead of creating new options per row.
     */
    private ImageLoadOptions coverOptions;
    /**
     * Uses the same three-column formula as NovelRecommendAdapter's width, but here it serves as
     * both width and height. Example: a 1080 px screen at density 3 gives (1080 - 132) / 3 = 316,
     * so covers are 316 by 316.
     */
    private int coverSize ; // 封面图的尺寸

    public RadioRecommendAdapter(Context context) {
        this.context = context;
        coverSize = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 44)) / 3;
        coverOptions = ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53).setResizeSizePx(coverSize, coverSize);
        setFooterListener(this);
    }

    @Override
    protected int getItemType2(int position) {
        return R.layout.item_search_recommend_novel_radio;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        DataRadioDrama model = getItem(position);
        if (null == model) {
            return;
        }
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // Written on each bind so the container matches the size given to coverOptions.
        View coverLayout = baseViewHolder.getView2(R.id.recommend_cover_layout);
        coverLayout.getLayoutParams().width = coverSize;
        coverLayout.getLayoutParams().height = coverSize;

        ImageView avgNovelIcon = (ImageView) baseViewHolder.getView2(R.id.iv_avg_novel_symbol);
        TextView avgNovelTv = (TextView)baseViewHolder.getView2(R.id.tv_avg_novel_symbol);
        ImageView ivCover = (ImageView) baseViewHolder.getView2(R.id.iv_recommend_cover);
        // 106 marks an album
        if(model.getBizType() == 106){
            // The container is set visible here and gone in the else branch, so a recycled row
            // never keeps the badge from an earlier item. The label is read through the
            // constructor's context, which must be non-null for this branch.
            baseViewHolder.setVisible(R.id.fl_avg_novel_symbol_container);
            avgNovelIcon.setImageResource(R.drawable.rank_icon_album_small);
            avgNovelTv.setText(context.getResources().getString(R.string.album));
        }else{
            baseViewHolder.setGone(R.id.fl_avg_novel_symbol_container);
        }
        // The cover URL may differ per item, while the options are shared.
        String radioDramaCover = model.getCoverPic();
        UxinImageLoader.getInstance().displayWithOptions(ivCover, radioDramaCover, coverOptions);
        DataLogin dataLogin = model.getOwnerResp();
        // The author text is cleared when owner info is absent.
        if (null != dataLogin) {
            baseViewHolder.setText(R.id.tv_recommend_author, dataLogin.getNickname());
        } else {
            baseViewHolder.setText(R.id.tv_recommend_author, "");
        }
        // The watch count goes through NumberFormatUtil.formatCount before display.
        baseViewHolder.setText(R.id.tv_recommend_looker_num, NumberFormatUtil.formatCount(model.getWatchCount()))
                .setText(R.id.tv_recommend_title, model.getTitle());
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(viewType, parent, false);
        BaseViewHolder baseViewHolder = new BaseViewHolder(view, this);
        baseViewHolder.addOnClickListeners(R.id.ll_search_item, R.id.tv_recommend_author);
        return baseViewHolder;
    }

    @Override
    public void onItemClick2(BaseRecyclerAdapter adapter, View view, int position) {
        // Without a context no route or jump can start, so the tap is dropped.
        if (null == context) {
            return;
        }
        DataRadioDrama model = getItem(position);
        if (null == model) {
            return;
        }
        int id = view.getId();
        // An author tap opens the owner's profile only when owner info exists.
        if (id == R.id.tv_recommend_author) {
            DataLogin dataLogin = model.getOwnerResp();
            if (null != dataLogin) {
                RouteUtils.openUrl(context, SchemeUrls.userInfoNoSlideUrl(dataLogin.getUid()));
            }

        } else if (id == R.id.ll_search_item) {
            // Both the drama id and the biz type are passed, so the episode service receives the
            // same type that chose the badge.
            JumpServiceLocator.getInstance().getRadioJumpService().openRadioEpisode(context, model.getRadioDramaId(), model.getBizType());
            HashMap<String, String> report = new HashMap<>(2);
            String reportKey;
            // Biz type 106 reports "click_search_recommend_radioplay" with the id under
            // "radioplay". Any other type reports "click_search_recommend_CD" with the same id
            // under "music_cd_id".
            if(model.getBizType() == 106) {
                reportKey = "click_search_recommend_radioplay";
                report.put("radioplay", String.valueOf(model.getRadioDramaId()));
            }else{
                reportKey = "click_search_recommend_CD";
                report.put("music_cd_id", String.valueOf(model.getRadioDramaId()));
            }
            AnalyticsTracker.trackWithParamsNoContext("consume", reportKey, "1",
                    report, "search", AnalyticsTracker.getSourcePageId2(context));
        }
    }
}
