/*
 * Paged grid of the current account's own productions, fetched 20 at a time through
 * queryMyProductions and shown in two columns. A refresh resets to page 1 and clears the kept
 * list. Each non-empty page is appended to dataList, advances page and enables load more, while an
 * empty page disables it. Every response, success or failure, first stops both the refresh and
 * load-more indicators. The presenter given to newInstance receives the adapter's selection
 * events.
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
import com.solrino.base.baseclass.swipetoloadlayout.OnLoadMoreListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeRefreshListener;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.video.DataVideoTopicContent;
import com.solrino.room.R;
import com.solrino.room.network.ApiLiveModel;
import com.solrino.room.video.data.DataVideoProductionList;
import com.solrino.room.video.data.ResponseMyProductions;
import com.solrino.sharedbox.lottie.download.logic.mediascan.MediaScanContract;
import decoration.GridSpaceDecoration;

import java.util.ArrayList;
import java.util.List;

import account.ServiceHub;

/**
 * 选择加入的作品
 *
 */
public class UploadPiaVideoFragment extends BaseFragment implements SwipeRefreshListener, OnLoadMoreListener {
	public static final String TAG = "Android_UploadPiaVideoFragment";
	private SwipeToLoadLayout swipeLayout;
	private RecyclerView recyclerView;
	private TopicVideoAdapter adapter;
	/**
	 * Next page to request, starting at 1; it advances only after a page that returned items.
	 */
	private int page = 1;
	private int pageSize = 20;
	/**
	 * All items loaded since the last refresh; the adapter is always given this whole list.
	 */
	private List<DataVideoTopicContent> dataList = new ArrayList<>();
	private MediaScanContract presenter;

	public UploadPiaVideoFragment() {
	}

	public static UploadPiaVideoFragment newInstance(MediaScanContract presenter) {
		UploadPiaVideoFragment fragment = new UploadPiaVideoFragment();
		fragment.setPresenter(presenter);
		return fragment;
	}

	public void setPresenter(MediaScanContract presenter) {
		this.presenter = presenter;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_upload_video_my_piavideo, container, false);
		initView(view);
		initData();
		return view;
	}

	private void initData() {
		// Switches the layout into its refreshing state 200 ms after creation, rather than inside
		// onCreateView.
		swipeLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				swipeLayout.setRefreshing(true);
			}
		}, 200L);
	}

	private void initView(View rootView) {
		swipeLayout = rootView.findViewById(R.id.stll_upload_mypia_video);
		recyclerView = rootView.findViewById(R.id.swipe_target);

		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridSpaceDecoration(2, DensityUtils.dip2px(getContext(), 1.0F), DensityUtils.dip2px(getContext(), 1.0F), false));
		recyclerView.setItemAnimator(new DefaultItemAnimator() {
			@Override
			public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
				return true;
			}
		});
		adapter = new TopicVideoAdapter(getActivity());
		recyclerView.setAdapter(adapter);

		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				adapter.toggleSelection(position);
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});
		adapter.setListener(presenter);
		swipeLayout.setRefreshEnabled(true);
		// Load more stays off until the first non-empty page arrives.
		swipeLayout.setLoadMoreEnabled(false);
		swipeLayout.setOnRefreshListener(this);
		swipeLayout.setOnLoadMoreListener(this);
	}

	private void overRefreshAndLoadMore() {
		// Ends whichever indicator is active, so it serves both refresh and load-more responses.
		if (swipeLayout.isRefreshing()) {
			swipeLayout.setRefreshing(false);
		}
		if (swipeLayout.isLoadingMore()) {
			swipeLayout.setLoadingMore(false);
		}
	}

	private void loadData() {
		long userId = ServiceHub.getInstance().getAccountService().getAccountId();
		ApiLiveModel.getDefault().queryMyProductions(userId, page, pageSize, TAG, new ApiResponseCallback<ResponseMyProductions>() {

			@Override
			public void onFailure2(Throwable throwable) {
				// On failure page stays unchanged, so the next load asks for the same page again.
				overRefreshAndLoadMore();
			}

			@Override
			public void onSuccess(ResponseMyProductions responseMyProductions) {
				overRefreshAndLoadMore();
				if (responseMyProductions != null && responseMyProductions.isSuccess()) {
					DataVideoProductionList dataResource = responseMyProductions.getData();
					if (dataResource != null) {
						// This local name shadows the field, hence the qualified
						// UploadPiaVideoFragment.this.dataList below. Example: a refresh that
						// returns 20 items leaves page at 2 with load more on; if page 2 then
						// comes back empty, load more turns off and the grid keeps the 20.
						List<DataVideoTopicContent> dataList = dataResource.getData();
						if (dataList != null && dataList.size() > 0) {
							UploadPiaVideoFragment.this.dataList.addAll(dataList);
							page++;
							swipeLayout.setLoadMoreEnabled(true);
						} else {
							swipeLayout.setLoadMoreEnabled(false);
						}
						// Runs even for an empty page, so a refresh that returns nothing also
						// empties the grid.
						adapter.setItems(UploadPiaVideoFragment.this.dataList);
					}
				}
			}
		});
	}

	@Override
	public String getPageName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public void onRefresh() {
		// Resetting page and clearing the list before the request makes the response replace the
		// grid instead of extending it.
		page = 1;
		dataList.clear();
		loadData();
	}

	@Override
	public void onLoadMore() {
		loadData();
	}
}
