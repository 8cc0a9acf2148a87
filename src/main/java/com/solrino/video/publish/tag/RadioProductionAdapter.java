/*
 * Lists radio dramas as selectable rows, each showing a title, a 60x60 cover and one info line
 * built from the watch count, the first category label and the finished/serial status.
 * createItemViewHolder inflates the row and registers taps on its root view with the base adapter.
 * The binding happens in bindItemClickListeners, which fills the title and cover and then
 * delegates the info line to bindInfo. Whether the device is a tablet is read once in the
 * constructor and passed to every cover load.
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

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseViewHolder;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.data.home.tag.DataCategoryLabel;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.video.R;

import java.util.List;

public class RadioProductionAdapter extends BaseListRecyclerAdapter<DataRadioDrama> {

	private boolean isTablet;
	private Context context;

	public RadioProductionAdapter(Context context) {
		this.context = context;
		// Read once here, so the flag is not recomputed on each bind; it feeds
		// ImageOptions.largeScreen.
		isTablet = DeviceUtils.isTablet();
	}

	@Override
	protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
		View viewJson = layoutInflater.inflate(R.layout.video_item_radio_tag_select, parent,
				false);
		BaseViewHolder holder = new BaseViewHolder(viewJson, this);
		// The click on parent_radio_search is handled through the base adapter, which the holder
		// receives as its second argument.
		holder.setOnClickListeners(R.id.parent_radio_search);
		return holder;
	}

	@Override
	protected void bindItemClickListeners(RecyclerView.ViewHolder holder, int position, int dataPosition) {
		// Row content is filled in here as well as the click wiring; a null item leaves the
		// recycled views with their previous content.
		super.bindItemClickListeners(holder, position, dataPosition);
		BaseViewHolder viewHolder = (BaseViewHolder) holder;
		DataRadioDrama data = getItem(position);
		if (data != null) {
			viewHolder.setText(R.id.name_radio_search, data.getTitle());
			ImageLoader.getInstance().displayImage((ImageView) viewHolder.getView2(R.id.cover_radio_search),
					data.getCoverPic(),
					ImageOptions
							.create()
							.placeholder(R.drawable.bg_placeholder_94_53)
							.size(60, 60).largeScreen(isTablet));
			bindInfo(viewHolder, data);
		}
	}

	private void bindInfo(BaseViewHolder holder, DataRadioDrama radioDrama) {
		if (holder == null || radioDrama == null) {
			return;
		}
		// Each segment is computed independently, and a missing label list or an empty list leaves
		// category empty.
		String schedule = NumberFormatUtils.formatCount(radioDrama.getWatchCount());
		List<DataCategoryLabel> categoryLabels = radioDrama.getCategoryLabels();
		String category = "";
		if (categoryLabels != null
				&& radioDrama.getCategoryLabels().size() > 0) {
			category = radioDrama.getCategoryLabels().get(0).getName();
		}
		String status = "";
		// Only endStatus 0 counts as still running; every other value is shown as finished.
		if (radioDrama.getEndStatus() == 0) {
			status = context.getResources().getString(R.string.base_in_the_serial);
		} else {
			status = context.getResources().getString(R.string.base_has_finished);
		}
		String message = "";
		// The three-part format is used when both category and status are non-empty. If the
		// category is empty, the two-part format gets schedule and status; if only the status is
		// empty, it gets schedule and category. For example, a drama with labels, the first named
		// "Drama", and endStatus 0 gets the three-part text with the formatted count, "Drama" and
		// the serial string.
		if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(status)) {
			message = String.format(context.getResources().getString(R.string.base_radio_num_info_three), schedule, category, status);
		} else if (TextUtils.isEmpty(category)) {
			message = String.format(context.getResources().getString(R.string.base_radio_num_info_two), schedule, status);
		} else if (TextUtils.isEmpty(status)) {
			message = String.format(context.getResources().getString(R.string.base_radio_num_info_two), schedule, category);
		}

		holder.setText(R.id.num_info_radio_search, message);
	}

}
