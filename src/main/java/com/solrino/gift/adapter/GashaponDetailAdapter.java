/*
 * Binds gacha backpack entries to rows that show a gift image, a name, a frame drawable picked by
 * level and an "x"-prefixed count. Callers pass data through setItems(boolean, List), which stores
 * whether animated pictures should be swapped for static covers and then hands the list to the
 * base adapter. onBindViewHolder reads that flag for each row. The view holder looks up a row's
 * views once, when its layout is inflated.
 */
package com.solrino.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.gift.manager.data.DataBackpackGachaGo;
import com.solrino.giftmodule.R;

import java.util.List;

public class GashaponDetailAdapter extends BaseRecyclerAdapter<DataBackpackGachaGo> {

    private Context context;
    /**
     * Used as both width and height in dp on either loader path, so each gift image is requested
     * at 45x45 dp.
     */
    private final int imageSizeDp = 45;
    /**
     * Starts false, so animated pictures are shown until setItems(true, ...) is called. It is read
     * on every bind, so a change reaches only rows bound after it.
     */
    private boolean showStaticPic;

    public GashaponDetailAdapter(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_gashapon_detail, parent, false);
        return new GashaponDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataBackpackGachaGo data = getItem(position);

        GashaponDetailViewHolder viewHolder = (GashaponDetailViewHolder)holder;

        String imgUrl = data.getPic();
        // 需要展示静态图时，换用静态封面图
        if (showStaticPic && DensityUtils.isAnimatedImage(imgUrl)) {
            // The static URL is not assumed to be still, because the check below runs again on
            // whatever URL ends up here.
            imgUrl = data.getStaticPicUrl();
        }
        // Tested again after the swap: the URL actually shown picks the loader. An animated URL
        // gets a resize size and no placeholder; any other URL gets the default gift placeholder.
        if (DensityUtils.isAnimatedImage(imgUrl)) {
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.soloGiftView, imgUrl,
                    ImageLoadOptions.create().setResizeSizeDp(imageSizeDp, imageSizeDp).setFadeDuration(0));

        }else {
            UxinImageLoader.getInstance().displayWithSize(viewHolder.soloGiftView, imgUrl, R.drawable.default_gashapon_gift, imageSizeDp, imageSizeDp);
        }


        bindText(viewHolder.nameView, data.getName());
        viewHolder.soloStrokeView.setBackgroundResource(getStrokeResId(data.getLevel()));
        // The count is turned into text with an "x" in front, so a num of 3 is shown as "x3".
        String strNum = "x" + data.getNum();
        bindText(viewHolder.numView, strNum);
    }

    private static class GashaponDetailViewHolder extends RecyclerView.ViewHolder{

        private final RelativeLayout soloLayout;
        private final ImageView soloGiftView;
        private final ImageView soloStrokeView;
        private final TextView nameView;
        private final TextView numView;

        public GashaponDetailViewHolder(View itemView) {
            super(itemView);
            soloLayout = (RelativeLayout)itemView.findViewById(R.id.solo_rela);
            soloGiftView = (ImageView)itemView.findViewById(R.id.solo_gift);
            soloStrokeView = (ImageView)itemView.findViewById(R.id.solo_gift_stroke);
            nameView = (TextView)itemView.findViewById(R.id.tv_gift_name);
            numView = (TextView)itemView.findViewById(R.id.tv_gift_num);
        }
    }

    //1铜；2银；3金 ；4彩。
    private int getStrokeResId(int strokeValue){
        // This copper default also covers any level outside 1 to 4: a level of 0 or 5 matches no
        // case and keeps the copper frame.
        int strokeResId = R.drawable.gift_gashapon_stroke_tong;
        switch (strokeValue){
            case 1:
                strokeResId = R.drawable.gift_gashapon_stroke_tong;//铜
                break;
            case 2:
                strokeResId = R.drawable.gift_gashapon_stroke_yin;
                break;
            case 3:
                strokeResId = R.drawable.gift_gashapon_stroke_gold;
                break;
            case 4:
                strokeResId = R.drawable.gift_gashapon_stroke_cai;
                break;
        }

        return strokeResId;
    }

    public void setItems(boolean showStaticPic, List<DataBackpackGachaGo> items){
        // The flag is stored before the list is handed over, so rows bound from the new items
        // already see the new setting.
        this.showStaticPic = showStaticPic;
        setItems(items);
    }
}
