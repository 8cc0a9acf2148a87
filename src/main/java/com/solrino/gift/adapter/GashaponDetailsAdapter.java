/*
 * Lists gashapon gift items, each shown with a picture, a name, a count prefixed by x, and a frame
 * chosen by the item's level. updateItems stores whether animated pictures should be swapped for
 * static ones and then hands the list to the base adapter. At bind time the picture URL is
 * resolved first. It is then loaded one way for animated URLs and another for still ones, with a
 * default gift drawable only on the still path.
 */
package com.solrino.gift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.DensityUtils;
import com.solrino.gift.manager.data.DataBackpackGachaGo;
import com.solrino.giftmodule.R;

import java.util.List;

public class GashaponDetailsAdapter extends BaseRecyclerViewAdapter<DataBackpackGachaGo> {


    /**
     * Size passed to loadWithDefault for still pictures; the animated path passes the same 45
     * directly.
     */
    private final int imageSize = 45;
    /**
     * Used to get the LayoutInflater when rows are created.
     */
    private Context context;
    /**
     * When true, animated picture URLs are replaced at bind time by the item's static picture URL.
     */
    private boolean useStaticPic;


    public GashaponDetailsAdapter(Context context) {
        this.context = context;
    }

    @DrawableRes
    private int getStrokeResId(int level) {
        // Levels 1 to 4 each get their own frame; any other level, including 0 or negatives, falls
        // back to the level 1 frame.
        int resId;
        switch (level) {
            case 1:
                resId = R.drawable.gift_gashapon_stroke_tong;
                break;
            case 2:
                resId = R.drawable.gift_gashapon_stroke_yin;
                break;
            case 3:
                resId = R.drawable.gift_gashapon_stroke_gold;
                break;
            case 4:
                resId = R.drawable.gift_gashapon_stroke_cai;
                break;
            default:
                resId = R.drawable.gift_gashapon_stroke_tong;
        }
        return resId;
    }

    public void updateItems(boolean useStaticPic, List<DataBackpackGachaGo> data) {
        // Stored before the data is passed on, so any rebinding of the new list already sees the
        // flag.
        this.useStaticPic = useStaticPic;
        setData2(data);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        DataBackpackGachaGo dataBackpackGachaGo = getItem(position);
        GashaponDetailsHolder detailsHolder = (GashaponDetailsHolder) holder;
        String picUrl = dataBackpackGachaGo.getPic();
        // Swapped only when the original URL is animated, so still pictures keep their own URL.
        if (useStaticPic && DensityUtils.isAnimatedPicUrl(picUrl)) {
            picUrl = dataBackpackGachaGo.getStaticPicUrl();
        }
        // Checked again after the swap: if static pictures are off, or the static URL is itself
        // animated, the picture loads at 45 by 45 with placeholder 0 and no default drawable.
        if (DensityUtils.isAnimatedPicUrl(picUrl)) {
            ImageLoader.getInstance().load(detailsHolder.getGiftImage(), picUrl, ImageOptions.create().setSize(45, 45).setPlaceholder(0));
        } else {
            // Still pictures fall back to the default gashapon gift drawable.
            ImageLoader.getInstance().loadWithDefault(detailsHolder.getGiftImage(), picUrl, R.drawable.default_gashapon_gift, imageSize, imageSize);
        }
        setTextOrEmpty(detailsHolder.getNameText(),dataBackpackGachaGo.getName());
        // The background is set on every bind, so a reused row never keeps the previous item's
        // frame.
        detailsHolder.getStrokeImage().setBackgroundResource(getStrokeResId(dataBackpackGachaGo.getLevel()));
        int num = dataBackpackGachaGo.getNum();
        // The count is always shown with an x prefix; e.g. num 3 gives x3, and 0 gives x0.
        setTextOrEmpty(detailsHolder.getNumText(), "x" + num);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gashapon_detail, parent, false);
        return new GashaponDetailsHolder(view);
    }

    /**
     * Holds the row's views, looked up when the holder is created and exposed through getters for
     * binding.
     */
    private static class GashaponDetailsHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout container;
        private final ImageView giftImage;
        private final ImageView strokeImage;
        private final TextView nameText;
        private final TextView numText;

        public GashaponDetailsHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.solo_rela);
            giftImage = itemView.findViewById(R.id.solo_gift);
            strokeImage = itemView.findViewById(R.id.solo_gift_stroke);
            nameText = itemView.findViewById(R.id.tv_gift_name);
            numText = itemView.findViewById(R.id.tv_gift_num);
        }
        public ImageView getStrokeImage(){
            return strokeImage;
        }
        public TextView getNameText(){
            return nameText;
        }

        public TextView getNumText() {
            return numText;
        }

        public ImageView  getGiftImage() {
            return giftImage;
        }
    }
}
