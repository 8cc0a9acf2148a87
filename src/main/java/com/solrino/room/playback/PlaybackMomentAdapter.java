/*
 * Binds a list of TimelineItemResp entries to a RecyclerView of cover thumbnails, with one
 * MomentViewHolder per row inflated from a single layout. Each bind resets the row's divider and
 * image, then loads the entry's video cover through UxinImageLoader. The resize options it uses
 * are built once in the constructor and shared by every row.
 */
package com.solrino.room.playback;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.data.video.DataHomeVideoContent;
import com.solrino.room.R;
import com.solrino.unitydata.TimelineItemResp;

public class PlaybackMomentAdapter extends BaseRecyclerAdapter<TimelineItemResp> {


    private ImageLoadOptions options ;

    private Context context;

    public PlaybackMomentAdapter(Context context) {
        this.context = context;
        // Every row's cover is requested at a 55 by 98 dp size through the one shared options
        // object, so changing these values changes all thumbnails at once.
        int cropWidth = 55;
        int cropHeight = 98;
        options = ImageLoadOptions.create().setResizeSizeDp(cropWidth,cropHeight);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        if (holder instanceof MomentViewHolder) {
            MomentViewHolder moment = (MomentViewHolder) holder;

            TimelineItemResp bean = getItem(position);
            // Only the last row hides its divider, and INVISIBLE keeps the space so that row keeps
            // the same height. Both branches set visibility because holders are recycled: a holder
            // once bound as the last row would otherwise keep its hidden divider.
            if (position == getItemCount()-1){
                moment.getDivider().setVisibility(View.INVISIBLE);
            }else {
                moment.getDivider().setVisibility(View.VISIBLE);
            }
            // The image is cleared before any load so a recycled holder never shows the previous
            // row's cover, whether the new cover is still loading or the entry has no item, video
            // or cover URL.
            moment.getImageView().setImageDrawable(null);
            if (bean != null) {
                DataHomeVideoContent  videoBean = bean.getVideoResp();
                if (videoBean != null) {
                    String imageUrl = videoBean.getCoverPic();
                    // With no cover URL nothing is loaded, and the image view stays cleared.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        UxinImageLoader.getInstance().displayWithOptions(moment.getImageView(),imageUrl,options);
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not checked, so every row uses this one layout. It is inflated with the
        // adapter's stored context and not attached to parent, since the RecyclerView attaches it
        // itself.
        return new MomentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live_playback_splendidmoment,parent,false));
    }

    class MomentViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private View divider;

        public MomentViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.live_playback_splendidMoment_img);
            divider = itemView.findViewById(R.id.divider);
        }

        public View getDivider() {
            return divider;
        }
        public ImageView getImageView() {
            return imageView;
        }
    }
}
