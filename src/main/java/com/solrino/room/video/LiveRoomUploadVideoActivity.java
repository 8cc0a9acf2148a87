/*
 * Lets the user pick one video to add from three sources: a three-column grid of local videos, a
 * two-column grid of topic contents, or a typed out-link. The presenter drives the screen through
 * the TopicVideoView callbacks, filling the grids and reporting selection changes. The screen
 * keeps the three sources mutually exclusive: choosing in one clears the others, and the link box
 * reports type 6 to the presenter. The two "more" buttons open a full-page fragment for local or
 * topic videos over the main page and switch the presenter to mode 2 or 4; hideLoading removes
 * that overlay and restores mode 1. Close, back and submit are all routed to the presenter.
 */
package com.solrino.room.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPActivity;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.video.DataLocalVideoInfo;
import com.solrino.data.video.DataVideoTopicContent;
import com.solrino.room.R;
import com.solrino.ui.layout.LiveMainViewsContainer;
import decoration.GridSpaceDecoration;

import java.util.List;

/**
 * 选路直播间视频-主页
 *
 */
public class LiveRoomUploadVideoActivity extends BaseMVPActivity<LiveRoomUploadVideoPresenter>
		implements TopicVideoView, OnClickListener, TextWatcher, OnFocusChangeListener, LiveMainViewsContainer.MainViewActionListener {
	public static final String TAG = "Android_LiveRoomUploadVideoActivity";

	private ImageView closeButton;
	private TextView addVideoButton;
	private TextView titleView;

	private View outLinkInputContainer;
	private ImageView outLinkSelectStatus;
	private EditText outLinkInput;
	private ImageView outLinkClear;

	private View localVideoMoreButton;
	private RecyclerView localVideoRecycler;
	private LocalVideoAdapter localVideoAdapter;
	private View piaVideoMoreButton;
	private RecyclerView piaVideoRecycler;
	private TopicVideoAdapter piaVideoAdapter;
	/**
	 * Holds the full-page fragments; visible only while a sub-page is open.
	 */
	private View fragmentContainer;
	private View localVideoEmptyView;
	private View piaVideoEmptyView;
	/**
	 * Both fragments are created on first open and then kept, so each is added to the container at
	 * most once and afterwards only shown or hidden.
	 */
	private UploadLocalVideoFragment localVideoFragment;
	private UploadPiaVideoFragment piaVideoFragment;
	/**
	 * Root layout that reports where a touch is released, used to hide the keyboard when the user
	 * taps outside the link input.
	 */
	private LiveMainViewsContainer rootView;

	/**
	 * The presenter reads the "roomId" and "isHost" extras from this intent when initData runs.
	 */
	public static void start(Context context, long roomId, boolean isHost) {
		Intent intent = new Intent(context, LiveRoomUploadVideoActivity.class);
		intent.putExtra("roomId", roomId);
		intent.putExtra("isHost", isHost);
		context.startActivity(intent);
	}

	/**
	 * Order matters: initView finds the views and creates both adapters that bindListeners wires
	 * up. initData runs last, so any view callback it causes finds those views and adapters
	 * already set.
	 */
	@Override
	protected void onCreateExecute(Bundle savedInstanceState) {
		setContentView(R.layout.activity_live_room_upload_video);
		initView();
		bindListeners();
		initData();
	}

	/**
	 * One listener object serves most controls; the item handlers below keep only one source
	 * selected, and each adapter also reports to the presenter directly through setListener.
	 */
	private void bindListeners() {
		rootView.setActionDownUpListener(this);
		closeButton.setOnClickListener(this);
		addVideoButton.setOnClickListener(this);

		outLinkSelectStatus.setOnClickListener(this);
		outLinkClear.setOnClickListener(this);

		localVideoMoreButton.setOnClickListener(this);
		piaVideoMoreButton.setOnClickListener(this);

		outLinkInput.addTextChangedListener(this);
		outLinkInput.setOnFocusChangeListener(this);

		localVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// A tap on a local video first drops any topic or link selection, so only one
				// source stays selected.
				piaVideoAdapter.clearSelection();
				updateLinkSelection(false);
				localVideoAdapter.toggleSelection(position);
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});

		localVideoAdapter.setListener(getPresenter());

		piaVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Mirrors the local-video handler: the other grid and the link mark are cleared
				// before toggling here.
				localVideoAdapter.clearSelection();
				updateLinkSelection(false);
				piaVideoAdapter.toggleSelection(position);
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});

		piaVideoAdapter.setListener(getPresenter());
	}

	/**
	 * Resets every source, including the presenter's record; run when a sub-page opens so
	 * main-grid selections do not carry over into it.
	 */
	private void clearSelections() {
		localVideoAdapter.clearSelection();
		piaVideoAdapter.clearSelection();
		updateLinkSelection(false);
		getPresenter().resetSelection();
	}

	@Override
	public String getTopicName() {
		return outLinkInput.getText().toString();
	}

	@Override
	public void showTopicNameHint(String name) {
		// Setting the text fires afterTextChanged, so a non-empty name also marks the link as
		// selected and reports type 6; the cursor is then moved to the end.
		outLinkInput.setText(name);
		outLinkInput.setSelection(name.length());
	}

	@Override
	public void showTopicContents(List<DataVideoTopicContent> contents) {
		// Sizes the topic grid to one row for up to two items and two rows otherwise. Row height
		// is half the screen width minus the 1 dp gap, scaled to 16:9, plus 40 dp. At 1080 px wide
		// and density 3 that is (1080 - 3) / 2 = 538, then 538 * 9 / 16 = 302, plus 120 = 422 px,
		// or 844 px for three or more items.
		if (piaVideoAdapter != null && contents != null && contents.size() > 0) {
			int height = (DensityUtils.getScreenWidth(this) - DensityUtils.dip2px(this, 1.0F)) / 2;
			height = height * 9 / 16;
			height += DensityUtils.dip2px(this, 40.0F);
			if (contents.size() <= 2) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
				piaVideoRecycler.setLayoutParams(params);
			} else {
				height = height * 2;
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
				piaVideoRecycler.setLayoutParams(params);
			}
			piaVideoAdapter.setItems(contents);
			piaVideoEmptyView.setVisibility(View.GONE);
			piaVideoMoreButton.setVisibility(View.VISIBLE);
		} else {
			// A null or empty list, or a missing adapter, shows the empty view and hides "more";
			// any earlier items stay in the adapter.
			piaVideoEmptyView.setVisibility(View.VISIBLE);
			piaVideoMoreButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void showLocalVideos(List<DataLocalVideoInfo> videos) {
		// Same sizing for the three-column local grid: one row for up to three videos and two rows
		// beyond that. Row height is a third of the screen width minus two 3 dp gaps, plus 3 dp.
		// At 1080 px and density 3 that is (1080 - 18) / 3 + 9 = 363 px, or 726 px for four or
		// more.
		if (localVideoAdapter != null && videos != null && videos.size() > 0) {
			int size = videos.size();
			int height = (DensityUtils.getScreenWidth(this) - DensityUtils.dip2px(this, 6.0F)) / 3 + DensityUtils.dip2px(this, 3.0F);
			if (size <= 3) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
				localVideoRecycler.setLayoutParams(params);
			} else {
				height = height * 2;
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
				localVideoRecycler.setLayoutParams(params);
			}
			localVideoAdapter.setItems(videos);
			localVideoEmptyView.setVisibility(View.GONE);
			localVideoMoreButton.setVisibility(View.VISIBLE);
		} else {
			localVideoEmptyView.setVisibility(View.VISIBLE);
			localVideoMoreButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void setConfirmText(String content) {
		addVideoButton.setText(content);
	}

	@Override
	public void hideLoading() {
		//关闭子页面
		titleView.setText(R.string.common_select_video);
		closeButton.setImageResource(R.drawable.selector_close_page);
		fragmentContainer.setVisibility(View.GONE);
		// Undoes what showLocalVideoPage and showPiaVideos set: the title, the close icon and the
		// presenter mode, which returns to 1.
		getPresenter().setMode(1);
	}

	@Override
	public void showEmptyView() {
		// Here the empty-view callback closes the whole screen.
		finish();
	}

	@Override
	public boolean isRefreshing() {
		// Answers from the local grid only: true when its adapter is missing or holds no items.
		return localVideoAdapter == null || localVideoAdapter.getItems().isEmpty();
	}

	@Override
	public void setRefreshing(boolean refreshing) {
		// The flag passed in directly enables or disables the submit button.
		addVideoButton.setEnabled(refreshing);
	}

	@Override
	public void setMaxCount(int maxCount) {
		// Clears other sources depending on the value. 5 drops the topic selection and the link
		// mark. 6 marks the link, which also clears both grids. 3 drops the local selection and
		// the link mark. Any other value changes nothing.
		switch (maxCount) {
			case 5: {
				piaVideoAdapter.clearSelection();
				updateLinkSelection(false);
				break;
			}
			case 6: {
				updateLinkSelection(true);
				break;
			}
			case 3: {
				localVideoAdapter.clearSelection();
				updateLinkSelection(false);
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// The close button and the back key both call the same onCancel, so a single place decides
		// what cancel does.
		if (id == R.id.iv_close_page) {
			getPresenter().onCancel();
		} else if (id == R.id.tv_add_video) {
			getPresenter().submitSelection();
		} else if (id == R.id.iv_out_link_select_status) {
			// The check icon selects the link only when text is present.
			if (!TextUtils.isEmpty(outLinkInput.getText().toString())) {
				updateLinkSelection(true);
				getPresenter().setSelectedType(6);
			}
		} else if (id == R.id.iv_out_link_clear) {
			// Clearing the text fires afterTextChanged, which hides both icons and resets the
			// presenter's selection.
			outLinkInput.setText("");
		} else if (id == R.id.tv_local_video_more) {
			showLocalVideoPage();
		} else if (id == R.id.tv_pia_video_more) {
			showPiaVideos();
		}
	}

	/**
	 * Opens the local-video sub-page. The fragment is created and added under its tag only once,
	 * and the topic fragment is hidden if it exists. commitAllowingStateLoss lets the commit go
	 * through even after state was saved, but the change is then not kept in that saved state. The
	 * presenter switches to mode 2 before clearSelections, and the close icon becomes a back
	 * arrow.
	 */
	private void showLocalVideoPage() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (localVideoFragment == null) {
			localVideoFragment = UploadLocalVideoFragment.newInstance(getPresenter());
			transaction.add(R.id.fl_video_fragment_container, localVideoFragment, "local_video_fragment");
		}
		if (piaVideoFragment != null) {
			transaction.hide(piaVideoFragment);
		}
		transaction.show(localVideoFragment);
		transaction.commitAllowingStateLoss();//提交
		getPresenter().setMode(2);
		clearSelections();
		fragmentContainer.setVisibility(View.VISIBLE);
		titleView.setText(R.string.select_loacl_videos);
		closeButton.setImageResource(R.drawable.selector_drawable_back_black);
	}

	/**
	 * Same steps for the topic sub-page, with mode 4 and its own title and icon.
	 */
	private void showPiaVideos() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (piaVideoFragment == null) {
			piaVideoFragment = UploadPiaVideoFragment.newInstance(getPresenter());
			transaction.add(R.id.fl_video_fragment_container, piaVideoFragment, "pia_video_fragment");
		}
		if (localVideoFragment != null) {
			transaction.hide(localVideoFragment);
		}
		transaction.show(piaVideoFragment);
		transaction.commitAllowingStateLoss();//提交
		getPresenter().setMode(4);
		clearSelections();
		fragmentContainer.setVisibility(View.VISIBLE);
		titleView.setText(R.string.select_pia_videos);
		closeButton.setImageResource(R.drawable.live_drawable_black);
	}

	@Override
	protected LiveRoomUploadVideoPresenter createPresenter() {
		return new LiveRoomUploadVideoPresenter();
	}

	@Override
	protected BaseView getUI() {
		return this;
	}

	@Override
	public void onMainViewActionDown() {

	}

	/**
	 * Hides the keyboard for any touch released outside the link input; touches inside it leave
	 * the keyboard open.
	 */
	@Override
	public void onMainViewActionUp(int x, int y) {
		if (DensityUtils.isTouchInView(outLinkInput, x, y)) {
			return;
		} else {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(outLinkInput.getWindowToken(), 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * Keeps the link's selected state in step with its text. Empty text hides the clear and check
	 * icons and resets the presenter. Any text selects the link, which clears both grids, and
	 * reports type 6. This runs on every edit, so typing always takes the selection away from the
	 * grids.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(s.toString())) {
			outLinkClear.setVisibility(View.INVISIBLE);
			outLinkSelectStatus.setVisibility(View.INVISIBLE);
			updateLinkSelection(false);
			getPresenter().resetSelection();
		} else {
			outLinkClear.setVisibility(View.VISIBLE);
			outLinkSelectStatus.setVisibility(View.VISIBLE);
			updateLinkSelection(true);
			getPresenter().setSelectedType(6);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focusing a box that still has text selects the link again, because a grid tap may have
		// unmarked it without changing the text.
		if (hasFocus && !TextUtils.isEmpty(outLinkInput.getText().toString())) {
			updateLinkSelection(true);
			getPresenter().setSelectedType(6);
		}
	}

	/**
	 * Only the true branch clears the grids; false only restyles the box, so callers that unmark
	 * the link clear whichever grid they need themselves.
	 */
	private void updateLinkSelection(boolean isSelected) {
		if (isSelected) {
			outLinkSelectStatus.setImageResource(R.drawable.icon_uploadvideo_check_s);
			outLinkInputContainer.setBackgroundResource(R.drawable.rect_transparent_c100_s_fb5d51_w1);
			piaVideoAdapter.clearSelection();
			localVideoAdapter.clearSelection();
		} else {
			outLinkSelectStatus.setImageResource(R.drawable.icon_uploadvideo_check_n);
			outLinkInputContainer.setBackgroundResource(R.drawable.rect_transparent_c100_s9b9898_w_half);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and handled like the close button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			getPresenter().onCancel();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initData() {
		getPresenter().readIntentExtras(getIntent());
	}

	private void initView() {
		rootView = findViewById(R.id.lmvc_root_view);
		closeButton = findViewById(R.id.iv_close_page);
		titleView = findViewById(R.id.tv_upload_video_title);
		addVideoButton = findViewById(R.id.tv_add_video);

		outLinkInputContainer = findViewById(R.id.rl_outlink_input_container);
		outLinkSelectStatus = findViewById(R.id.iv_out_link_select_status);
		outLinkInput = findViewById(R.id.et_out_link_input);
		outLinkClear = findViewById(R.id.iv_out_link_clear);

		localVideoMoreButton = findViewById(R.id.tv_local_video_more);
        localVideoRecycler = findViewById(R.id.gv_upload_video_local_video);
        // Three columns with 3 dp gaps, matching the 6 dp subtracted in showLocalVideos.
        localVideoRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        localVideoRecycler.addItemDecoration(new GridSpaceDecoration(3, DensityUtils.dip2px(this, 3.0F), DensityUtils.dip2px(this, 3.0F), false));
		// Returning true lets a changed item rebind its existing view holder instead of animating
		// between an old and a new copy when its selection toggles.
		localVideoRecycler.setItemAnimator(new DefaultItemAnimator() {
			@Override
			public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
				return true;
			}
		});
		localVideoAdapter = new LocalVideoAdapter(this);
		localVideoRecycler.setAdapter(localVideoAdapter);

		piaVideoMoreButton = findViewById(R.id.tv_pia_video_more);
        piaVideoRecycler = findViewById(R.id.gv_upload_video_pia_video);
        // Two columns with a 1 dp gap, matching the width used in showTopicContents.
        piaVideoRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        piaVideoRecycler.addItemDecoration(new GridSpaceDecoration(2, DensityUtils.dip2px(this, 1.0F), DensityUtils.dip2px(this, 1.0F), false));
		piaVideoRecycler.setItemAnimator(new DefaultItemAnimator() {
			@Override
			public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
				return true;
			}
		});

		piaVideoAdapter = new TopicVideoAdapter(this);
        piaVideoRecycler.setAdapter(piaVideoAdapter);

        fragmentContainer = findViewById(R.id.fl_video_fragment_container);

        // Both empty views use the same inner text view id; only the string set into it differs.
        localVideoEmptyView = findViewById(R.id.ll_local_video_empty_view);
        ((TextView) localVideoEmptyView.findViewById(R.id.empty_tv)).setText(R.string.local_video_empty_desc);
        piaVideoEmptyView = findViewById(R.id.ll_pia_video_empty_view);
        ((TextView) piaVideoEmptyView.findViewById(R.id.empty_tv)).setText(R.string.pia_video_empty_desc);
	}
}
