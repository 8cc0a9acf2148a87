/*
 * Binds party game entries into grid cells. createViewHolder computes a per-column width, and each
 * cell's height is derived from it. This adapter does all of its binding, including the click
 * handler, in bindItemClick. Entries flagged as default show only a placeholder image. Other
 * entries show a title, an introduction, a cover loaded from picUrl, an optional tag and a
 * background chosen from the item id, and they open their encoded link when tapped.
 */
package com.solrino.kilaaudio.home.party.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.adv.DataAdv;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;
import com.solrino.kilaaudio.utils.CardBackgroundUtil;

/**
 * @Description: 派对游戏列表
 */
public class PartyGameAdapter extends BaseRecyclerAdapter<DataAdv> {

    private String pageName;
    public static final int ITEM_LAYOUT = R.layout.item_party_game;
    //item宽度
    private int itemWidth;
    //封面尺寸
    private int coverSize;

    public PartyGameAdapter(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Item views are looked up once for each inflated cell. noMoreIv is the placeholder image that
     * default entries show.
     */
    static class PartyGameViewHolder extends RecyclerView.ViewHolder {

        //游戏名称
        TextView titleTv;
        //游戏简介
        TextView introduceTv;
        //小程序标签
        TextView miniProgramTag;
        //封面
        ImageView coverIv;
        //整个条目容器
        View itemContainer;
        //默认条目展示的图片
        ImageView noMoreIv;

        public PartyGameViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            introduceTv = (TextView) itemView.findViewById(R.id.introduce_tv);
            miniProgramTag = (TextView) itemView.findViewById(R.id.mini_program_tag);
            coverIv = (ImageView) itemView.findViewById(R.id.cover_iv);
            itemContainer = itemView.findViewById(R.id.item_container);
            noMoreIv = (ImageView) itemView.findViewById(R.id.no_more_iv);
        }
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, final int position, int dataPosition) {
        super.bindItemClick(holder, position, dataPosition);
        final DataAdv item = getItem(position);
        // A null item, or a holder of another type, leaves the cell unbound.
        if (holder instanceof PartyGameViewHolder && null != item) {
            PartyGameViewHolder viewHolder = (PartyGameViewHolder) holder;

            ViewGroup.LayoutParams layoutParams = viewHolder.itemContainer.getLayoutParams();
            // Integer math, multiplied first so the 9/17 ratio is not truncated to zero. With
            // itemWidth 486 px, 486 * 9 = 4374 and 4374 / 17 = 257 px of height.
            layoutParams.height = itemWidth * 9/17;
            viewHolder.itemContainer.setLayoutParams(layoutParams);
            // Default entries (isDefault 1) only show noMoreIv and return early. Their click,
            // texts and cover are cleared, and the background is not bound for them.
            if (item.getIsDefault() == 1) {
                viewHolder.noMoreIv.setVisibility(View.VISIBLE);
                // Clearing matters because holders are recycled and would otherwise keep the
                // previous entry's click, text and image.
                viewHolder.itemContainer.setOnClickListener(null);
                viewHolder.miniProgramTag.setVisibility(View.GONE);
                viewHolder.titleTv.setText(null);
                viewHolder.introduceTv.setText(null);
                viewHolder.coverIv.setImageDrawable(null);
                return;
            } else {
                // A recycled holder may still show the placeholder from a default entry.
                viewHolder.noMoreIv.setVisibility(View.GONE);
            }
            viewHolder.itemContainer.setBackgroundResource(CardBackgroundUtil.getPartyGameBg(item.getId()));

            // The container's context is captured so the link is opened from the screen that hosts
            // the list.
            final Context context = viewHolder.itemContainer.getContext();
            viewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouteUtils.openLink(context, item.getEncodelink());
                }
            });
            // The tag is visible only when adType equals 2. It is hidden explicitly so that
            // recycled holders don't keep it.
            boolean isMiniProgram =  item.getAdType() == 2;
            viewHolder.miniProgramTag.setVisibility(isMiniProgram ? View.VISIBLE : View.GONE);
            viewHolder.titleTv.setText(item.getTitle());
            viewHolder.introduceTv.setText(item.getIntroduce());
            // The cover is resized to 50x50 dp, with a corner radius.
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.coverIv, item.getPicUrl(),
                    ImageLoadOptions.create()
                            .setResizeSizeDp(50,50)
                            .setCornerRadiusDp(R.drawable.bg_placeholder_94_53));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        coverSize = DensityUtils.dip2px(AppInitializer.getInstance().getContext(), 50);
        // Half the screen width minus three 6 dp gaps. On a 1080 px screen at density 3, this is
        // 540 - 3 * 18 = 486 px. Only holder creation sets this value, and bindItemClick reads it
        // afterwards.
        itemWidth = DensityUtils.getScreenWidth(AppInitializer.getInstance().getContext())/2 - DensityUtils.dip2px(AppInitializer.getInstance().getContext(), 6)*3;
        View view = inflater.inflate(ITEM_LAYOUT, parent, false);
        return new PartyGameViewHolder(view);
    }

}
