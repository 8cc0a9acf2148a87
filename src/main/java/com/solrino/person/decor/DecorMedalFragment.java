/*
 * Shows a three-column grid of medals for one decoration-center tab and lets the user wear or take
 * off each medal through DecorMedalPresenter. The tab and the source page arrive in the argument
 * bundle from newInstance. The first onResume after a view is built reads the tab, asks the
 * presenter for its medals and sets the tab's reminder text. The presenter answers through the
 * view callbacks (showMedalList, showEmptyView, onMedalDressed, onMedalUndressed,
 * showNobleDialog), which update the adapter or open dialogs. Closing the reminder stores a
 * per-tab, per-account flag and animates the banner away.
 */
package com.solrino.person.decor;

import account.AccountHelper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.solrino.base.baseclass.BaseUi;
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.MvpView;
import com.solrino.base.baseclass.mvp.ItemClickListener;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.decor.view.DecorReminderView;
import com.solrino.person.network.data.DataDecorCenterTab;
import com.solrino.person.utils.SpUtils;
import com.solrino.sharedbox.live.LiveCallBack;
import com.solrino.sharedbox.live.LiveCallBackProvider;
import com.solrino.ui.decoration.UxSpaceItemDecoration;

import java.util.List;

import com.solrino.base.log.Logger;
import noble.NobleJumpParams;
import router.RouterManager;
import statistics.StatisticsManager;
import uxa.UxaPageProvider;

public class DecorMedalFragment extends BaseMVPFragment<DecorMedalPresenter>
implements DecorMedalView, DecorReminderView.OnCloseListener,
		ItemClickListener, MvpView {

	/**
	 * Key under which newInstance stores the tab and initData reads it back.
	 */
	private static final String DECOR_DATA_KEY = "DECOR_DATA";
	private UxinRecyclerView recyclerView;
	private DecorReminderView reminderView;
	private ViewStub emptyStub;
	private Context context;
	private View emptyView;
	/**
	 * True until the first onResume after initView. It gates initData so data loads once per view,
	 * and setUserVisibleHint waits on it so it never reloads before that first load.
	 */
	private boolean firstResume = true;
	private DecorMedalAdapter adapter;
	private DataDecorCenterTab tabData;
	private MedalDialog medalDialog;
	/**
	 * Set only from outside through setLoading, and cleared when the presenter delivers a list or
	 * the empty state; setUserVisibleHint reloads only while it is true.
	 */
	private boolean loading = false;
	private CommonUseDialog confirmDialog;

	/**
	 * When the context supplies a page id, it is stored under key_source_page next to the tab.
	 */
	public static DecorMedalFragment newInstance(Context context, DataDecorCenterTab data) {
		DecorMedalFragment fragment = new DecorMedalFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(DECOR_DATA_KEY, data);
		if (context instanceof UxaPageProvider) {
			bundle.putString("key_source_page", ((UxaPageProvider) context).getUxaPageId());
		}
        fragment.setArguments(bundle);
        return fragment;
	}

	@Override
	protected DecorMedalPresenter createPresenter() {
		return new DecorMedalPresenter();
	}

	@Override
	protected BaseUi getUI() {
		return this;
	}

	@Override
	protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_decor, null);
		initView(rootView);
		return rootView;
	}

	/**
	 * Reuses one MedalDialog and fills it with the item's image, name and description. Does
	 * nothing once the fragment is destroyed.
	 */
	private void showMedalDialog(DataDecorCenterData dataDecorCenterData) {
		if (isDestoryed()) {
			return;
		}

		if (null == medalDialog) {
			medalDialog = new MedalDialog(context, R.style.customDialog);
		}
		medalDialog.setData(dataDecorCenterData.getImg(), dataDecorCenterData.getName(),
				dataDecorCenterData.getDesc(), 0L);
		medalDialog.show();
	}

	/**
	 * Closes both dialogs and drops the references. The confirm listener is cleared first so the
	 * dialog no longer holds the anonymous listener, which refers back to this fragment.
	 */
	private void dismiss() {
		if (null != medalDialog) {
			if (medalDialog.isShowing()) {
				medalDialog.dismiss();
			}
			medalDialog = null;
		}

		if (confirmDialog != null) {
			if (confirmDialog.isShowing()) {
				confirmDialog.dismiss();
			}
			confirmDialog.setConfirmClickListener(null);
			confirmDialog = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dismiss();
	}

	/**
	 * Called once per view from onResume. With arguments present it loads the tab's medals and
	 * shows its reminder; without any it goes straight to the empty state.
	 */
	private void initData() {
		Bundle bundle = getArguments();
		if (null != bundle) {
			tabData = (DataDecorCenterTab) bundle.getSerializable(DECOR_DATA_KEY);
			loadData();
			showReminderText(tabData.getCopyWriter());
		} else {
			showEmptyView();
		}
	}

	private void initView(View rootView) {
		context = getContext();
		reminderView = (DecorReminderView) rootView.findViewById(R.id.reminder_view);
		recyclerView = rootView.findViewById(R.id.recycler);
		emptyStub = (ViewStub) rootView.findViewById(R.id.vs_empty_layout);
		reminderView.setOnCloseListener(this);

		// Three medals per row, with a 6dp gap added by the item decoration.
		GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
		recyclerView.setLayoutManager(layoutManager);
		// Converts 6dp to pixels for the screen density, e.g. 18 px at density 3.0.
		int dp = DensityUtils.dpToPx(getActivity(), 6.0F);
		recyclerView.addItemDecoration(new UxSpaceItemDecoration(dp));
		adapter = new DecorMedalAdapter(context);
		// The fragment receives both item and child clicks; only child clicks act.
		adapter.setOnItemClickListener(this);
		adapter.setOnChildClickListener(this);
		recyclerView.setAdapter(adapter);
		// A new view starts with an empty adapter and reminder, so the next resume loads them again.
		firstResume = true;
	}

	@Override
	public void showEmptyView() {
		// The empty view appears only when the adapter holds no rows, but the loading flag is
		// cleared in every case.
		if (adapter == null || adapter.getDataList() == null || adapter.getDataList().size() == 0) {
			// A ViewStub can inflate once. The stub is nulled and emptyView kept, so later calls
			// reuse the inflated view.
			if (null != emptyStub && null == emptyView) {
				emptyView = emptyStub.inflate();
				emptyStub = null;
			}

			if (null != emptyView) {
				View layout = emptyView.findViewById(R.id.empty_view);
				TextView textView = (TextView) emptyView.findViewById(R.id.empty_tv);
				textView.setText(getString(R.string.person_decor_medal_empty_view_tip));
				layout.setBackgroundResource(R.color.color_transparent);
				layout.setVisibility(View.VISIBLE);
			}
		}
		loading = false;
	}

	@Override
	public void showMedalList(int tabId, List<DataDecorCenterData> list) {
		if (adapter != null) {
			adapter.setTabId(tabId);
			adapter.setDataList(list);
		}
		loading = false;
	}

	@Override
	public void showNobleDialog(final long uid, final long roomId, final int bugPage, String tips) {
		if (confirmDialog == null) {
			confirmDialog = new CommonUseDialog(getActivity());
		}
		confirmDialog.setMessge(tips)
				.setConfirmBtnText(getString(R.string.live_open_noble))
				.hideTitleView()
				.setConfirmBtnBgDrawable(R.drawable.bg_decor_center_bug_noble_bg)
				.setConfirmBtnColor(ContextCompat.getColor(getActivity(), R.color.color_664A17))
				.setCancelBtnText(getString(R.string.common_cancel))
				.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
					@Override
					public void onConfirmClick(View view) {
						getPresenter().reportNobleEntry(roomId, bugPage, "zhuangbanguizu_click");
						// The live callback comes only from a host that implements
						// LiveCallBackProvider; otherwise the jump carries no room or host
						// details.
						Context context = getContext();
						jumpToNobleCenter(context instanceof LiveCallBackProvider
								? ((LiveCallBackProvider) context).getLiveCallBack() : null);
					}

					/**
					 *
					 * @param origin 从哪里跳转过来的
					 */
					private void jumpToNobleCenter(LiveCallBack origin) {
						StatisticsManager.getInstance().reportClick("134");

						// uid comes from the dialog call, while roomId and nickname come from the
						// live room when known. With no origin, neither of the two is set.
						NobleJumpParams nobleJumpParams = new NobleJumpParams();
						nobleJumpParams.uid = uid;
						nobleJumpParams.source = "134";

						if (origin != null) {
							DataLiveRoomInfo dataLiveRoomInfo = origin.getRoomInfo();
							if (dataLiveRoomInfo != null) {
								nobleJumpParams.roomId = dataLiveRoomInfo.getRoomId();
							}
							DataLogin dataLogin = origin.getHostData();
							if (dataLogin != null) {
								nobleJumpParams.nickname = dataLogin.getNickname();
							}

						}
						RouterManager.getInstance().getLiveRouter().openNobleCenter(getActivity(), nobleJumpParams);
						Logger.d("decor medal page jump noble center: roomId = " + nobleJumpParams.roomId);
					}
				}).show();


	}

	/**
	 * Does nothing before initData has read the tab; otherwise asks the presenter for that tab's
	 * medals.
	 */
	public void loadData() {
		if (null == tabData) {
			return;
		}
		getPresenter().loadMedals(tabData.getTabId());
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}

	/**
	 * The preference key joins the tab id and account id, e.g. tab 3 and account 1005 give
	 * showDecorCenterReminderText31005. It defaults to true, so the text is set until onClose
	 * stores false for that tab and account.
	 */
	public void showReminderText(String reminderText) {
		boolean showDecorCenterReminderText = (boolean) SpUtils.get(context,
				"showDecorCenterReminderText" + tabData.getTabId() + AccountHelper.getInstance().getUserInfo().getAccountId(),
				true);
		if (null != reminderView && showDecorCenterReminderText) {
			reminderView.setText(reminderText);
		}
	}

	@Override
	public void onItemClick(View view, int position) {

	}

	@Override
	public void onItemChildClick(BaseListRecyclerAdapter adapter, View v, int position) {
		// Reads from the fragment's own adapter field rather than the adapter parameter.
		DataDecorCenterData dataDecorCenterData = this.adapter.getItem(position);
		if (null == dataDecorCenterData) {
			return;
		}

		// A worn medal is sent with action 2 to take it off, and a removable one with action 1 to
		// wear it. Items in neither state do nothing.
		if (v.getId() == R.id.btn_enabled) {
			if (dataDecorCenterData.isDressed()) {
				// Items with noble goods pass their noble id as module id; others pass 0.
				long moduleId = 0;
				if (dataDecorCenterData.getNobleGoodsResp() != null) {
					moduleId = dataDecorCenterData.getNobleGoodsResp().getNobleId();
				}

				getPresenter().changeDressState(position, moduleId, dataDecorCenterData.getId(), tabData.getTabId(),
						2);
			} else if (dataDecorCenterData.isRemoving()) {
				// Wearing is refused with a toast once the worn count reaches the tab's limit,
				// e.g. limit 3 with 3 already selected.
				if (this.adapter.getSelectedCount() >= tabData.getLimitCount()) {
					ToastUtils.show(getString(R.string.person_decor_dress_limit));
					return;
				}
				long moduleId = 0;
				if (dataDecorCenterData.getNobleGoodsResp() != null) {
					moduleId = dataDecorCenterData.getNobleGoodsResp().getNobleId();
				}
				getPresenter().changeDressState(position, moduleId, dataDecorCenterData.getId(), tabData.getTabId(),
						1);
			}
		} else if (v.getId() == R.id.view_question) {
			showMedalDialog(dataDecorCenterData);
		}
	}

	@Override
	public void onItemLongClick(View view, int position) {

	}

	@Override
	public void onMedalUndressed(int position) {
		// Called after a take-off succeeds. It clears the worn flag and medal number, then redraws
		// every row rather than one.
		DataDecorCenterData item = this.adapter.getItem(position);
		if (null != item) {
			item.setIsDressed(0);
			item.setMedalNum(0);
			adapter.toggleMedal(false, position);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onMedalDressed(int position) {
		// After wearing succeeds, only this row is refreshed, with payload 1. The medal number is
		// not changed here.
		DataDecorCenterData item = this.adapter.getItem(position);
		if (null != item) {
			item.setIsDressed(1);
			adapter.toggleMedal(true, position);
			this.adapter.notifyItemChanged(position, 1);
		}
	}

	@Override
	public void onClose() {
		// Stores false under the same key that showReminderText reads.
		SpUtils.put(context,
				"showDecorCenterReminderText" + tabData.getTabId() + AccountHelper.getInstance().getUserInfo().getAccountId(),
				false);
		final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) reminderView.getLayoutParams();
		final int topMargin = layoutParams.topMargin;
		final int height = reminderView.getHeight();
		// Animates 0 to 1 and uses the fraction to shrink height and top margin together, e.g.
		// height 120 at fraction 0.25 gives 120 - 30 = 90.
		ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 1);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float animatedFraction = animation.getAnimatedFraction();
				layoutParams.height = height - (int) (height * animatedFraction);
				layoutParams.topMargin = topMargin - (int) (topMargin * animatedFraction);
				reminderView.setLayoutParams(layoutParams);
			}
		});
		valueAnimator.start();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Data loads on the first resume after initView, not in onCreateView; later resumes skip
		// it.
		if (firstResume) {
			firstResume = false;
			initData();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Reloads when the page becomes visible, but only while a load is flagged and after the
		// first resume has already loaded once.
		if (isVisibleToUser && loading && !firstResume) {
			loadData();
		}
	}
}
