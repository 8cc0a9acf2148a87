/*
 * Full-page grid of local videos that the upload screen shows from its "more" button. The
 * presenter passed to newInstance becomes the adapter's listener, so selections made here reach
 * the same presenter as the main page. When the view is created, it shows any cached video list
 * and then starts a media scan whose results replace the list.
 */
package com.solrino.room.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.video.DataLocalVideoInfo;
import com.solrino.room.R;
import com.solrino.sharedbox.lottie.download.logic.DataCacheUtils;
import com.solrino.sharedbox.lottie.download.logic.mediascan.MediaScanContract;
import com.solrino.sharedbox.lottie.download.logic.mediascan.MediaScanner;
import decoration.GridSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class UploadLocalVideoFragment extends BaseFragment {
	private RecyclerView recyclerView;
	private LocalVideoAdapter adapter;
	/**
	 * Set only through newInstance or setPresenter; it must be set before onCreateView, because it
	 * is handed to the adapter there.
	 */
	private MediaScanContract presenter;

	public UploadLocalVideoFragment() {
	}

	public static UploadLocalVideoFragment newInstance(MediaScanContract presenter) {
		UploadLocalVideoFragment fragment = new UploadLocalVideoFragment();
		fragment.setPresenter(presenter);
		return fragment;
	}

	public void setPresenter(MediaScanContract presenter) {
		this.presenter = presenter;
	}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sigle_recyclerview_layout, container, false);
        initView(view);
        return view;
    }

	private void initView(View rootView) {
		recyclerView = rootView.findViewById(R.id.rv_recyclerview);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new GridSpaceDecoration(3, DensityUtils.dip2px(getContext(), 3.0F), DensityUtils.dip2px(getContext(), 3.0F), false));
		recyclerView.setItemAnimator(new DefaultItemAnimator() {
			@Override
			public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
				return true;
			}
		});
		adapter = new LocalVideoAdapter(getActivity());
		recyclerView.setAdapter(adapter);

		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Taps only toggle here; this page has no other source to clear.
				adapter.toggleSelection(position);
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});
		adapter.setListener(presenter);

		MediaScanner localVideoScanner = new MediaScanner(getContext());
		//默认查询,读取全部数据
		localVideoScanner.loadCachedVideos(new DataCacheUtils.DataCallback<ArrayList<DataLocalVideoInfo>>() {
			@Override
			public void onResult(ArrayList<DataLocalVideoInfo> o) {
				// The cached list is used only while nothing is shown yet, so a scan result that
				// arrived first is not overwritten. It is dropped once the fragment is destroyed.
				if (!isDestoryed() && adapter != null && adapter.getItems().isEmpty()) {
					updateList(o);
				}
			}
		});

		localVideoScanner.startScan();

		localVideoScanner.setListener(new MediaScanner.ScanCallback() {
			@Override
			public void onScanResult(List<DataLocalVideoInfo> dataLocalVideoInfos) {
				// Each scan result replaces the whole list.
				updateList(dataLocalVideoInfos);
			}
		});
	}

	private void updateList(List<DataLocalVideoInfo> dataLocalVideoInfos) {
		if (adapter != null) {
			adapter.setItems(dataLocalVideoInfos);
		}
	}

	@Override
	public String getPageName() {
		return this.getClass().getSimpleName();
	}
}
