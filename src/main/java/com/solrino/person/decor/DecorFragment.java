/*
 * Shows one decoration-center tab as a vertical list or a three-column grid, loads its items
 * through DecorPresenter and turns the presenter's dress, undress, cancel and expiry callbacks
 * into model updates plus partial item rebinds. newInstance stores the tab in the arguments, and
 * onCreateViewExecute reads it before initView, because the layout manager, the adapter subclass,
 * the empty-view text and the click handling all branch on its id. The first onResume after a view
 * is built requests the list and shows the per-tab reminder, and later resumes reload only after
 * setNeedRefresh(true). Item clicks open a detail dialog or go to a DecorActionListener, while
 * child clicks change dress state, pick a profile background or open a card page.
 */
package com.solrino.person.decor;

import android.animation.ValueAnimator;
import android.app.Dialog;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ethanhua.skeleton.SkeletonParams;
import com.solrino.base.baseclass.BaseUi;
import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.OnItemChildClickListener;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.prinolia.page.PrinoLiaPageRouter;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.person.R;
import com.solrino.person.decor.view.DecorReminderView;
import com.solrino.person.network.data.DataDecorCenterTab;
import com.solrino.base.utils.SpUtils;
import com.solrino.sharedbox.live.LiveCallBack;
import com.solrino.sharedbox.live.LiveCallBackProvider;
import com.solrino.ui.decoration.UxSpaceItemDecoration;

import chat.JumpServiceLocator;
import noble.NobleCenterParams;
import uxa.UxaPageProvider;
import com.solrino.base.log.Logger;
import tracker.Tracker;
import account.ServiceHub;

import java.util.List;

public class DecorFragment extends BaseMVPFragment<DecorPresenter> implements DecorView, DecorReminderView.OnCloseListener, OnItemClickListener, OnItemChildClickListener {

    /**
     * Key under which newInstance stores the tab and onCreateViewExecute reads it back.
     */
    private static final String DECOR_DATA_KEY = "DECOR_DATA";

    private UxinRecyclerView recyclerView;
    private DecorAdapter adapter;
    /**
     * Created on the first showDecorDialog and reused for later items; dismiss() hides it and
     * drops it, so the next call builds a new one.
     */
    private DecorDetailDialog loadingDialog;
    /**
     * Built on the first showNobleDialog and reused; dismiss() clears its confirm listener before
     * dropping it, so the listener's captured fragment is released too.
     */
    private CommonUseDialog confirmDialog;
    /**
     * Stays null until updateEmptyView first needs it and inflates emptyStub.
     */
    private View emptyView;
    /**
     * Set to null once inflated, because a ViewStub can be inflated only once; from then on
     * emptyView is used.
     */
    private ViewStub emptyStub;

    private Context context;

    /**
     * Set in onCreateViewExecute; requestData and isUserProfileBgTab check for null, but most
     * other methods assume it is already set.
     */
    private DataDecorCenterTab tab;
    // 是否首次在查询对应label下的卡片信息,
    private boolean firstLoad = true;

    /**
     * Set from outside through setNeedRefresh so the next onResume reloads; cleared when a list
     * arrives or the empty view is updated.
     */
    private boolean needRefresh = false;
    /**
     * Receives suit-list item clicks (tab 7) and profile-background picks (tab 514); while null,
     * those clicks do nothing.
     */
    private DecorActionListener listener;

    private DecorReminderView reminderView;

    public DecorFragment() {

    }

    /**
     * Needs context and tab to be set, so it runs from initView after both; tab 7 gets the suit
     * list adapter, tab 514 the profile background adapter, any other id the plain DecorAdapter.
     */
    private DecorAdapter createAdapter() {

        if (tab.getTabId() == 7) {
            return new DecorationSuitListAdapter(context);
        } else if (tab.getTabId() == 514) {
            return new DecorationCenterUserProfileBgAdapter(context);
        }

        return new DecorAdapter(context);
    }

    /**
     * The tab goes in with putSerializable, so it must be Serializable. The source page id is
     * added only when the context implements UxaPageProvider; otherwise "key_source_page" is
     * absent from the arguments.
     */
    public static DecorFragment newInstance(Context context, DataDecorCenterTab dataDecorBarLabel) {
        DecorFragment fragment = new DecorFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DECOR_DATA_KEY, dataDecorBarLabel);
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseUi getUI() {
        return this;
    }

    @Override
    protected DecorPresenter createPresenter() {
        return new DecorPresenter();
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater,
                                       ViewGroup container,
                                       Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own layout params are not applied; the
        // fragment framework attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_decor, null);
        // Must come before initView, since setupRecyclerLayout and createAdapter read the tab id;
        // arguments are present when the fragment was built through newInstance.
        tab = (DataDecorCenterTab) getArguments().getSerializable(DECOR_DATA_KEY);
        initView(view);
        return view;
    }

    /**
     * Tab 7 gets a single vertical list; any other tab gets a three-column grid with a 6dp gap,
     * converted to pixels for the current screen density and applied through an item decoration.
     */
    private void setupRecyclerLayout() {

        if (tab.getTabId() == 7) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        } else {

            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(gridLayoutManager);

            int itemHorizontalSpace = DensityUtils.dpToPx(getActivity(), 6);
            UxSpaceItemDecoration itemDecoration = new UxSpaceItemDecoration(itemHorizontalSpace);
            recyclerView.addItemDecoration(itemDecoration);
        }


    }

    private void initView(View view) {
        // Kept in a field for createAdapter, showReminderText and onClose, which need a Context
        // after this point.
        context = getContext();
        reminderView = view.findViewById(R.id.reminder_view);
        recyclerView = view.findViewById(R.id.recycler);
        emptyStub = view.findViewById(R.id.vs_empty_layout);
        reminderView.setOnCloseListener(this);
        // The layout manager is set before the adapter is attached, so the first layout pass
        // already uses the right list or grid.
        setupRecyclerLayout();

        adapter = createAdapter();

        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
        // A new view starts with an empty adapter and reminder, so the next resume loads them again.
        firstLoad = true;


    }

    /**
     * Does nothing once the fragment reports itself destroyed; otherwise the single dialog is
     * filled with this item's image, name and description and then shown.
     */
    private void showDecorDialog(DataDecorCenterData info) {
        if (isDestoryed()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new DecorDetailDialog(context, R.style.customDialog);
        }

        loadingDialog.setData(info.getImg(), info.getName(), info.getDesc(), 0);
        loadingDialog.show();
    }

    /**
     * Sends the same changeDressState call that onItemChildClick sends for dressed items, but with
     * 1 as the last argument instead of 2; nobleId falls back to 0 when the item has no noble
     * goods data.
     */
    private void enableGoods(DataDecorCenterData data, int position) {
        long nobleId = data.getNobleGoodsResp() != null ? data.getNobleGoodsResp().getNobleId() : 0;
        getPresenter().changeDressState(position, nobleId, data.getGoodsId(), tab.getTabId(),
                data.getLottieId(), 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes both dialogs so none outlives the fragment.
        dismiss();
    }

    /**
     * Each dialog is hidden only if it is showing and then set to null, so a later show builds a
     * fresh instance.
     */
    private void dismiss() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        if (null != confirmDialog) {
            if (confirmDialog.isShowing()) {
                confirmDialog.dismiss();
            }
            confirmDialog.setConfirmClickListener(null);
            confirmDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstLoad is checked first: the first resume runs initData, which already requests data,
        // so needRefresh is not looked at on that resume.
        if (firstLoad) {
            firstLoad = false;
            initData();
        } else if (needRefresh) {
            requestData();
        }

    }

    /**
     * With arguments present, this requests the list and shows the tab's reminder text; without
     * arguments, it only shows the empty view.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            requestData();
            showReminderText(tab.getCopyWriter());
            return;
        }
        updateEmptyView();
    }

    @Override
    public void updateEmptyView() {
        // The list counts as empty when there is no adapter, its data is null or it has zero
        // items; any other case hides the empty view if one was inflated.
        if (null == adapter || null == adapter.getData() || adapter.getData().size() == 0) {
            if (emptyView == null && null != emptyStub) {
                emptyView = emptyStub.inflate();
                emptyStub = null;
            }
            if (emptyView != null) {
                View viewById = emptyView.findViewById(R.id.empty_view);
                TextView emptyTv = emptyView.findViewById(R.id.empty_tv);

                String text;
                // Tabs 504, 507, 505 and 7 each have their own empty hint; every other tab id
                // falls back to the generic string.
                if (tab.getTabId() == 504) {
                    text = getString(R.string.person_decor_avator_empty_view_tip);
                } else if (tab.getTabId() == 507) {
                    text = getString(R.string.person_decor_car_empty_view_tip);
                } else if (tab.getTabId() == 505) {
                    text = getString(R.string.person_decor_bubble_empty_view_tip);
                } else if (tab.getTabId() == 7) {
                    text = getString(R.string.person_decor_suit_empty_view_tip);
                } else {
                    text = getString(R.string.person_decor_other_empty_view_tip);
                }
                emptyTv.setText(text);

                viewById.setBackgroundResource(R.color.color_transparent);
                viewById.setVisibility(View.VISIBLE);
            }
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }

        }
        // Cleared in both branches, so a pending refresh request is used up by any empty-view
        // update.
        needRefresh = false;
    }

    @Override
    public void onDecorListLoaded(int paramsViewType, List<DataDecorCenterData> dataList) {
        if (adapter != null) {
            adapter.setColumnCount(paramsViewType);
            adapter.setData(dataList);
        }
        needRefresh = false;
    }

    @Override
    protected SkeletonParams initSkeletonParams() {

        // Skeleton placeholder shown over the recycler view while content loads, using the dark
        // three-line rectangle layout.
        return new SkeletonParams.a_2().j(recyclerView).i(R.layout.skeleton_layout_rect_horizontal_line_three_dark).d();
    }


    @Override
    public void onGoodsDressed(int position) {
        DataDecorCenterData data = adapter.getItem(position);
        if (null != data) {
            data.setIsDressed(1);
        }
        adapter.notifyItemChanged(position, 1);
    }

    @Override
    public void onGoodsUndressed(long tabId) {
        adapter.markGoodsUndressed(tabId);
    }

    @Override
    public void onDressCancelled(int position) {
        DataDecorCenterData data = adapter.getItem(position);
        if (null != data) {
            data.setIsDressed(0);
        }
        adapter.notifyItemChanged(position, 0);
    }

    @Override
    public void onGoodsExpired(int position) {
        DataDecorCenterData data = adapter.getItem(position);
        if (null != data) {
            data.setLeftTime(getString(R.string.person_decor_dress_over_time));
        }
        adapter.notifyItemChanged(position, 2);
    }


    /**
     * Public so a host can force a reload; does nothing until the tab has been read from the
     * arguments.
     */
    public void requestData() {
        if (null == tab) {
            return;
        }
        getPresenter().loadDecorList(tab.getTabId());

    }

    @Override
    public void showNobleDialog(long goodsId, long nobleId, int itemPosition, String tipsMsg) {
        if (confirmDialog == null) {
            confirmDialog = new CommonUseDialog(getActivity());
        }

        confirmDialog
                .setMessge(tipsMsg)
                .setConfirmBtnText(getString(R.string.person_open_noble))
                .hideTitleView()
                .setConfirmBtnBgDrawable(R.drawable.bg_decor_center_bug_noble_bg)
                .setConfirmBtnColor(ContextCompat.getColor(getActivity(), R.color.color_664A17))
                .setCancelBtnText(getString(R.string.common_cancel))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View v) {
                        // The click is reported to the presenter before leaving for the noble
                        // center.
                        getPresenter().reportNobleClick(nobleId, itemPosition, "zhuangbanguizu_click");
                        Context context = getContext();
                        LiveCallBack liveCallBack = null;
                        // Room and host details are filled in only when the host context
                        // implements LiveCallBackProvider; otherwise roomId and hostNickname are
                        // left at their defaults.
                        if (context instanceof LiveCallBackProvider) {
                            liveCallBack = ((LiveCallBackProvider) context).getLiveCallBack();
                        }
                        openNobleCenter(liveCallBack);
                    }

                    private void openNobleCenter(LiveCallBack liveCallBack) {
                        Tracker.getInstance().reportEvent("134");

                        NobleCenterParams params = new NobleCenterParams();
                        params.goodsId = goodsId;
                        // The same "134" code is reported to Tracker above and passed as the jump
                        // source.
                        params.sourceId = "134";
                        if (liveCallBack != null) {
                            DataLiveRoomInfo roomInfo = liveCallBack.getRoomInfo();
                            if (roomInfo != null) {
                                params.roomId = roomInfo.getRoomId();
                            }
                            DataLogin host = liveCallBack.getHostData();
                            if (host != null) {
                                params.hostNickname = host.getNickname();
                            }
                        }

                        JumpServiceLocator.getInstance().getPersonJumpService().launchNobleCenter(getActivity(), params);
                        Logger.debug("decor page jump noble center: roomId = " + params.roomId);
                    }
                })
                .show();
    }

    /**
     * Returns false while the tab has not been read yet.
     */
    public boolean isUserProfileBgTab() {

        if (null == tab) {
            return false;
        }
        return tab.getTabId() == 514;
    }

    public void setListener(DecorActionListener decorActionListener) {
        this.listener = decorActionListener;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void showReminderText(String text) {
        // The flag key joins a fixed prefix, the tab id and the account id, so closing the
        // reminder is remembered per tab and per account. For example, tab 504 and account 12345
        // give "showDecorCenterReminderText50412345". The default is true, so the text is shown
        // until onClose stores false.
        boolean isShowReminderText = (boolean) SpUtils.getValue(context, "showDecorCenterReminderText" + tab.getTabId() + ServiceHub.getInstance().getAccountService().getAccountId(), true);
        if (null != reminderView && isShowReminderText) {
            reminderView.setText(text);
        }
    }

    @Override
    public void onClose() {
        // The flag is saved before animating, so showReminderText skips this tab for this account
        // from now on.
        SpUtils.putValue(context, "showDecorCenterReminderText" + tab.getTabId() + ServiceHub.getInstance().getAccountService().getAccountId(), false);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) reminderView.getLayoutParams();
        int startHeight = reminderView.getHeight();
        int startTopMargin = layoutParams.topMargin;

        // Animates from 0 to 1 only to drive the fraction, at the default duration; height and top
        // margin shrink linearly to zero. For example, with startHeight 120 at fraction 0.25 the
        // height is 120 - 30 = 90, and at fraction 1 both values reach 0.
        ValueAnimator animator = ValueAnimator.ofInt(0, 1);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = animation.getAnimatedFraction();
                layoutParams.height = startHeight - (int) (startHeight * percent);
                layoutParams.topMargin = startTopMargin - (int) (startTopMargin * percent);
                reminderView.setLayoutParams(layoutParams);

            }
        });
        animator.start();
    }

    @Override
    public void onItemClick(View v, int position) {
        DataDecorCenterData juhuaUpdateInfo = adapter.getItem(position);
        if (juhuaUpdateInfo == null) {
            return;
        }
        if (null != tab) {
            if (tab.getTabId() == 999) {
                showDecorDialog(juhuaUpdateInfo);
            } else if (tab.getTabId() == 7) {
                if (listener != null) {
                    listener.onDecorClick(juhuaUpdateInfo);
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseListRecyclerAdapter adapter, View view, int i) {
        DataDecorCenterData dataDecorBarLabelInfo = this.adapter.getItem(i);
        if (dataDecorBarLabelInfo == null) {
            return;
        }
        if (tab.getTabId() == 514) {
            if (listener != null) {
                recyclerView.setNestedScrollingEnabled(false);
                listener.onProfileBgSelected(this.adapter.getItem(i));
            }
        } else {
            if (view.getId() == R.id.btn_enabled) {
                if (dataDecorBarLabelInfo.isDressed()) {
                    long nobleId = dataDecorBarLabelInfo.getNobleGoodsResp() != null ? dataDecorBarLabelInfo.getNobleGoodsResp().getNobleId() : 0;
                    getPresenter().changeDressState(i, nobleId, dataDecorBarLabelInfo.getGoodsId(), tab.getTabId(),
                            dataDecorBarLabelInfo.getLottieId(), 2);
                } else if (dataDecorBarLabelInfo.isRemoving()) {
                    enableGoods(dataDecorBarLabelInfo, i);
                }
            } else if (view.getId() == R.id.view_question) {
                PrinoLiaPageRouter.openPrinoLia(getActivity(), 0, dataDecorBarLabelInfo.getCardId(), 1, null);
            }
        }
    }
}
