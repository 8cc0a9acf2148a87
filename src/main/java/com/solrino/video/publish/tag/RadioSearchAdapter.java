/*
 * Binds radio drama search results into RecyclerView rows. Each row shows a title, a cover image
 * and one info line built from the formatted watch count, the first category label and the serial
 * status. Rows are inflated from a single layout, with a click listener registered on the row's
 * parent view. Binding runs in bindItemClick, which hands the info line to bindWatchInfo.
 */
package com.solrino.video.publish.tag;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.video.R;

import java.util.List;

public class RadioSearchAdapter extends BaseRecyclerAdapter<DataRadioDrama> {

    /**
     * Kept so bindWatchInfo can look up its format and status strings from resources.
     */
    private Context context;
    /**
     * Holds the DeviceUtils low-memory result taken at construction. It is passed to
     * setForceStaticImage for every cover.
     */
    private boolean animateEnabled;

    public RadioSearchAdapter(Context context) {
        this.context = context;
        animateEnabled = DeviceUtils.isMemoryLow();
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, int position, int dataPosition) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        DataRadioDrama item = getItem(position);
        // A null item leaves the recycled view showing whatever it showed before.
        if (null != item) {
            viewHolder.setText(R.id.name_radio_search, item.getTitle());
            // The cover is loaded resized to 60×60 dp, and one placeholder drawable serves for
            // both loading and error.
            UxinImageLoader.getInstance().displayWithOptions((ImageView) viewHolder.getView2(R.id.cover_radio_search),
                    item.getCoverPic(), ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                            .setResizeSizeDp(60, 60).setForceStaticImage(animateEnabled));
            bindWatchInfo(viewHolder, item);
        }
    }

    private void bindWatchInfo(BaseViewHolder viewHolder, DataRadioDrama item) {
        if (null == viewHolder || null == item) {
            return;
        }
        String numStr = NumberFormatUtil.format(item.getWatchCount());

        // Only the first category label is shown; a null or empty list leaves labelStr empty.
        List<DataCategoryLabel> categoryLabels = item.getCategoryLabels();
        String labelStr = "";
        if (null != categoryLabels && item.getCategoryLabels().size() > 0) {
            labelStr = item.getCategoryLabels().get(0).getName();
        }
        String end = "";
        // An end status of 0 gives the in-serial text, and any other value gives the finished
        // text.
        if (item.getEndStatus() == 0) {
            end = context.getResources().getString(R.string.base_in_the_serial);
        } else {
            end = context.getResources().getString(R.string.base_has_finished);
        }

        String valueStr = "";
        // Both parts present uses the three-value format. An empty label falls back to the
        // two-value format with count and status. If no branch matches, valueStr stays empty and
        // the text view is cleared.
        if (!TextUtils.isEmpty(labelStr) && !TextUtils.isEmpty(end)) {
            valueStr = String.format(context.getResources().getString(R.string.base_radio_num_info_three),
                    numStr, labelStr, end);
        } else if (TextUtils.isEmpty(labelStr)) {
            valueStr = String.format(context.getResources().getString(R.string.base_radio_num_info_two), numStr, end);
        } else if (TextUtils.isEmpty(end)) {
            valueStr = String.format(context.getResources().getString(R.string.base_radio_num_info_two),
                    numStr, labelStr);
        }

        viewHolder.setText(R.id.num_info_radio_search, valueStr);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater li, @NonNull ViewGroup parent, int viewType) {
        View view = li.inflate(R.layout.video_item_radio_tag_select, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(view, this);
        // Only the parent_radio_search view gets a click listener, so a tap anywhere on the row
        // goes through it.
        viewHolder.addOnClickListeners(R.id.parent_radio_search);
        return viewHolder;
    }
}
