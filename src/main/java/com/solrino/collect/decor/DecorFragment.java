/*
 * Shows one decoration-center tab as a vertical list or a three-column grid, loads its items
 * through DecorCenterPresenter2, and applies the presenter's callbacks (dressed, removed, expired,
 * granted, conflict, loading finished) to adapter rows. newInstance packs the tab, source page id
 * and half-screen flag into the arguments. onCreateViewExecute reads them before initView, because
 * the layout manager and adapter are both chosen by tab id. The first onResume after a view is
 * built loads the data and the reminder text. Later resumes reload only after
 * setNeedRefresh(true), and both showDecorCenterData and finishLoading clear that flag again.
 */
package com.solrino.collect.decor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPFragment;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.baseclass.mvp.OnAdapterItemClickListener;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.SpUtils;
import com.solrino.collect.R;
import com.solrino.person.network.data.DataDecorCenterTab;
import com.solrino.collect.decor.view.DecorReminderView;
import com.solrino.collect.prinolia.page.GiftBigCardDialogHelper;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.person.DataDecorCenterData;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.live.LiveCallBackProvider;
import com.solrino.sharedbox.live.LiveRoomHost;

import java.util.List;

import account.ServiceHub;
import uxa.UxaPageProvider;
import decoration.GridSpaceDecoration;
import noble.ActionRequest;
import app.log.AppLogger;
import chat.JumpServiceLocator;
import statistics.SourcePageRecorder;

/**
 * 通用装扮界面fragment
 */
public class DecorFragment extends BaseMVPFragment<DecorCenterPresenter2>
        implements DecorCenterView, DecorReminderView.CloseListener, OnItemClickListener, OnAdapterItemClickListener {

    /**
     * Argument keys shared by newInstance and onCreateViewExecute; renaming one without the other
     * leaves mTab null and the half-screen flag false.
     */
    private static final String DECOR_DATA_KEY = "DECOR_DATA";
    private static final String IS_HALF_SCREEN_KEY = "IS_HALF_SCREEN_PAGE";

    /**
     * Read from the arguments in onCreateViewExecute. createAdapter, setupLayoutManager,
     * showReminderText and onItemClick2 call getTabId on it without a null check, so newInstance
     * must be given a tab.
     */
    private DataDecorCenterTab mTab;

    private DecorReminderView mReminderView;
    private UxinRecyclerView mRecyclerView;
    private DecorAdapter mDecorAdapter;

    private ViewStub mVsEmpty;
    private View mEmptyView;

    private CommonUseDialog mConfirmDialog;
    private DecorPreviewDialog mPreviewDialog;
    /**
     * Set from outside through setActionListener and possibly never set. Both uses, tab 514 detail
     * and tab 7 selection, check it for null first.
     */
    private DecorSelectionListener mDecorSelectionListener;
    private boolean mIsHalfScreenPage;

    /**
     * 仅在首次onResume时加载数据
     */
    private boolean isFirst = true;

    /**
     * The source page id is stored only when the context implements UxaPageProvider. The
     * half-screen flag is later returned by isLiveRoom.
     */
    public static DecorFragment newInstance(Context context, DataDecorCenterTab decorData, boolean isHalfScreenPage) {
        DecorFragment fragment = new DecorFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DECOR_DATA_KEY, decorData);
        if (context instanceof UxaPageProvider) {
            bundle.putString("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        bundle.putBoolean(IS_HALF_SCREEN_KEY, isHalfScreenPage);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Raised from outside through setNeedRefresh and consumed by onResume. It is cleared whenever
     * data arrives or loading finishes, so one flag causes at most one reload.
     */
    private boolean needRefresh = false;

    private Context mContext;


    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decor_fragment, null);
        Bundle args = getArguments();
        // mTab must be set here, before initView, because setupLayoutManager and createAdapter
        // branch on its tab id.
        mTab = (DataDecorCenterTab) args.getSerializable(DECOR_DATA_KEY);
        mIsHalfScreenPage = args.getBoolean(IS_HALF_SCREEN_KEY, false);
        initView(view);
        return view;
    }

    public void setActionListener(DecorSelectionListener actionListener) {
        this.mDecorSelectionListener = actionListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss();
    }

    /**
     * Does nothing without a tab. The presenter answers through showDecorCenterData and
     * finishLoading, which fill the adapter or show the empty state.
     */
    public void requestTabData() {
        if (null == mTab) {
            return;
        }
        getPresenter().loadDecorCenterList(mTab.getTabId());
    }

    /**
     * Without arguments nothing is requested, and finishLoading shows the generic empty state.
     * With arguments the tab's copywriter text is offered to the reminder view, which may keep it
     * hidden.
     */
    private void initData() {
        boolean hasArguments = getArguments() != null;
        if (hasArguments) {
            requestTabData();
            showReminderText(mTab.getCopyWriter());
        } else {
            finishLoading();
        }
    }

    /**
     * Binds the views, wires the reminder close and the adapter's child-view clicks back to this
     * fragment, and installs the tab-specific layout and adapter.
     */
    private void initView(View view) {
        mContext = this.getContext();
        mReminderView = view.findViewById(R.id.reminder_view);
        mRecyclerView = view.findViewById(R.id.recycler);
        mVsEmpty = view.findViewById(R.id.vs_empty_layout);

        mReminderView.setOnCloseListener(this);

        setupLayoutManager();

        // The adapter class depends on the tab id: 7 gets DecorationSuitListAdapter, 514 gets
        // DecorationCenterUserProfileBgAdapter, and every other id gets the plain DecorAdapter.
        mDecorAdapter = createAdapter();
        mDecorAdapter.setOnItemClickListener2(DecorFragment.this);
        mDecorAdapter.setFooterListener(this);

        mRecyclerView.setAdapter(mDecorAdapter);
        // A new view starts with an empty adapter and reminder, so the next resume loads them again.
        isFirst = true;
    }

    private DecorAdapter createAdapter() {
        if (mTab.getTabId() == 7) {
            return new DecorationSuitListAdapter(mContext);
        } else if (mTab.getTabId() == 514) {
            return new DecorationCenterUserProfileBgAdapter(mContext);
        }
        return new DecorAdapter(mContext);
    }

    /**
     * Tab 7 is a vertical list. Every other tab is a three-column grid whose 6dp gap is converted
     * to pixels for the current screen density.
     */
    private void setupLayoutManager() {
        if (mTab.getTabId() == 7) {
            // 整装（套装）列表
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
        } else {
            // 网格布局
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            mRecyclerView.setLayoutManager(gridLayoutManager);
            int padding = DensityUtils.dip2px(getActivity(), 6.0F);
            // The decoration's span count of 3 must match the GridLayoutManager's column count, or
            // the gaps are computed for the wrong number of columns.
            mRecyclerView.addItemDecoration(new GridSpaceDecoration(3, padding, padding, true));
        }
    }

    /**
     * Called from onDestroy. It closes both dialogs if showing and drops them, and clears the
     * confirm listener so the dialog no longer holds the anonymous class bound to this fragment.
     */
    private void dismiss() {
        if (mPreviewDialog != null) {
            if (mPreviewDialog.isShowing()) {
                mPreviewDialog.dismiss();
            }
            mPreviewDialog = null;
        }
        if (mConfirmDialog != null) {
            if (mConfirmDialog.isShowing()) {
                mConfirmDialog.dismiss();
            }
            mConfirmDialog.setConfirmClickListener(null);
            mConfirmDialog = null;
        }
    }

    /**
     * Skipped once the fragment is destroyed. The same dialog instance is reused and refilled with
     * the clicked item's image, name and description.
     */
    private void showPreviewDialog(DataDecorCenterData data) {
        if (isDestoryed()) {
            return;
        }
        if (mPreviewDialog == null) {
            mPreviewDialog = new DecorPreviewDialog(mContext, R.style.customDialog);
        }
        mPreviewDialog.showDecorInfo(data.getImg(), data.getName(), data.getDesc(),0);
        mPreviewDialog.show();
    }

    // 请求穿戴装扮
    private void requestPurchase(DataDecorCenterData dataDecorCenterData, int position) {
        // nobleId stays 0 when the item carries no noble goods data. The final argument 1 is what
        // this class sends to dress an item; onItemClick2 sends 2 for an item that is already
        // dressed.
        long nobleId = 0;
        if (dataDecorCenterData.getNobleGoodsResp() != null) {
            nobleId = dataDecorCenterData.getNobleGoodsResp().getNobleId();
        }
        getPresenter().useDecor(position, nobleId, dataDecorCenterData.getGoodsId(), mTab.getTabId(), dataDecorCenterData.getLottieId(), 1);
    }

    /**
     * 展示装扮
     */
    @Override
    public void showDecorDressed(int position) {
        // Presenter callback after dressing succeeds. A null row is not marked, but
        // notifyItemChanged still runs with payload 1. The removed and expired callbacks use
        // payloads 0 and 2, so the adapter can tell the three updates apart.
        DataDecorCenterData decor = mDecorAdapter.getItem(position);
        if (decor != null) {
            decor.setIsDressed(1);
        }
        mDecorAdapter.notifyItemChanged(position, 1);
    }

    /**
     * 展示去开通贵族弹窗
     */
    @Override
    public void showConflictDialog(long enabledId, long resourceId, int source, String msg) {
        // One dialog is created lazily and reconfigured on every call. Its confirm listener is
        // replaced each time, so it always uses the ids from the latest conflict.
        if (mConfirmDialog == null) {
            mConfirmDialog = new CommonUseDialog(getActivity());
        }
        mConfirmDialog.setMessge(msg)
                .setConfirmBtnText(getString(R.string.decor_open_noble))
                .hideTitleView()
                .setConfirmBtnBgDrawable(R.drawable.decor_center_bug_noble_bg)
                .setConfirmBtnColor(ContextCompat.getColor(getActivity(), R.color.color_664A17))
                .setCancelBtnText(getString(R.string.common_cancel))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    /**
                     * 点击弹窗中的【去开通】按钮事件
                     */
                    @Override
                    public void onConfirmClick(View v) {
                        //上传埋点
                        getPresenter().reportDecorEvent(resourceId, source, "zhuangbanguizu_click");
                        //跳转到贵族中心
                        Context context = DecorFragment.this.getContext();
                        // The same scene code "134" is recorded as the source page and sent as
                        // invokeScene on the request.
                        SourcePageRecorder.getInstance().setSourcePage("134");
                        ActionRequest request = new ActionRequest();
                        request.selectId = enabledId;
                        request.invokeScene = "134";
                        // Room id and anchor name are filled only when the hosting context
                        // supplies a live room host with that data. Otherwise the request leaves
                        // them at their defaults and the log shows that roomId.
                        if (context instanceof LiveCallBackProvider) {
                            LiveRoomHost liveRoomHost = ((LiveCallBackProvider) context).getLiveCallBack();
                            if (liveRoomHost != null) {
                                DataLiveRoomInfo roomInfo = liveRoomHost.getRoomInfo();
                                if (roomInfo != null) {
                                    request.roomId = roomInfo.getRoomId();
                                }
                                DataLogin dataLogin = liveRoomHost.getHostData();
                                if (dataLogin != null) {
                                    request.anchorName = dataLogin.getNickname();
                                }
                            }
                        }
                        JumpServiceLocator.getInstance().getPersonJumpService().launchNobleCenter(getActivity(), request);
                        AppLogger.common("decor page jump noble center: roomId = " + request.roomId);
                    }
                })
                .show();
    }

    /**
     * 取消装扮
     */
    @Override
    public void showDecorRemoved(int position) {
        // Presenter callback after undressing: the row is marked not dressed and rebound with
        // payload 0.
        DataDecorCenterData decor = mDecorAdapter.getItem(position);
        if (decor != null) {
            decor.setIsDressed(0);
        }
        mDecorAdapter.notifyItemChanged(position, 0);
    }

    /**
     * 展示装扮过期
     */
    @Override
    public void showUnequipError(int position) {
        // Presenter callback for an expired item: the row's remaining-time text is replaced with
        // the expired message and rebound with payload 2.
        DataDecorCenterData decor = mDecorAdapter.getItem(position);
        if (decor != null) {
            decor.setLeftTime(getString(R.string.decor_dress_over_time));
        }
        mDecorAdapter.notifyItemChanged(position, 2);
    }

    @Override
    public void onItemClick2(BaseRecyclerAdapter baseRecyclerAdapter, View v, int position) {
        DataDecorCenterData decor = mDecorAdapter.getItem(position);
        if (decor == null) {
            return;
        }
        if (mTab.getTabId() == 514) {
            if (mDecorSelectionListener != null) {
                mRecyclerView.setNestedScrollingEnabled(false);
                mDecorSelectionListener.showDecorDetail(mDecorAdapter.getItem(position));
            }
            return;
        }
        if (v.getId() == R.id.btn_enabled) {
            if (decor.isDressed()) {
                long nobleId = 0;
                if (decor.getNobleGoodsResp() != null) {
                    nobleId = decor.getNobleGoodsResp().getNobleId();
                }
                getPresenter().useDecor(position, nobleId, decor.getGoodsId(), mTab.getTabId(), decor.getLottieId(), 2);
            } else if (decor.isRemoving()) {
                requestPurchase(decor, position);
            }
        } else if (v.getId() == R.id.view_question) {
            GiftBigCardDialogHelper.show(getActivity(), 0, decor.getCardId(), 1, null);
        }
    }

    @Override
    public void onItemClick(View itemView, int positon) {
        DataDecorCenterData decor = mDecorAdapter.getItem(positon);
        if (decor == null) {
            return;
        }
        if (mTab != null) {
            if (mTab.getTabId() == 999) {
                showPreviewDialog(decor);
            } else if (mTab.getTabId() == 7) {
                // 套装 -> 选中详情页
                if (null != mDecorSelectionListener) {
                    mDecorSelectionListener.onDecorSelected(decor);
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View itemView, int position) {

    }

    @Override
    public void showDecorCenterData(int sourceType, List<DataDecorCenterData> dataList) {
        if (null != mDecorAdapter) {
            mDecorAdapter.setSourceType(sourceType);
            mDecorAdapter.setItems(dataList);
        }
        needRefresh = false;
    }

    @Override
    protected com.ethanhua.skeleton.SkeletonParams initSkeletonParams() {
        return new com.ethanhua.skeleton.SkeletonParams.a_2()
                .j(mRecyclerView)
                .i(R.layout.skeleton_layout_rect_horizontal_line_three_dark)
                .d();
    }

    @Override
    protected DecorCenterPresenter2 createPresenter() {
        return new DecorCenterPresenter2();
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    @Override
    public void showGoodsGranted(long goodsId) {
        mDecorAdapter.undressGoods(goodsId);
    }

    @Override
    public void finishLoading() {
        if (mDecorAdapter != null && mDecorAdapter.getItems() != null && mDecorAdapter.getItems().size() != 0) {
            if (mEmptyView != null) mEmptyView.setVisibility(View.GONE);
        } else {
            if (mVsEmpty != null && mEmptyView == null) {
                mEmptyView = mVsEmpty.inflate();
                // The stub reference is dropped because a ViewStub can be inflated only once.
                // Later calls reuse mEmptyView instead.
                mVsEmpty = null;
            }
            if (mEmptyView != null) {
                View emptyLayout = mEmptyView.findViewById(R.id.empty_view);
                TextView viewById = mEmptyView.findViewById(R.id.empty_tv);
                viewById.setText(mTab.getTabId() == 504 ? getString(R.string.decor_avator_empty_view_tip) :
                        mTab.getTabId() == 507 ? getString(R.string.decor_car_empty_view_tip) :
                                mTab.getTabId() == 505 ? getString(R.string.decor_bubble_empty_view_tip) :
                                        mTab.getTabId() == 7 ? getString(R.string.decor_suit_empty_view_tip) :
                                                getString(R.string.decor_other_empty_view_tip));
                emptyLayout.setBackgroundResource(R.color.color_transparent);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        needRefresh = false;
    }

    /**
     * True only for tab id 514, the id that routes row clicks to showDecorDetail and uses
     * DecorationCenterUserProfileBgAdapter.
     */
    public boolean isNobleTab() {
        return mTab != null && mTab.getTabId() == 514;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    @Override
    public void onResume() {
        // isFirst is reset by initView, so every freshly built view loads once here. Later resumes
        // reload only if needRefresh was raised meanwhile.
        super.onResume();
        if (isFirst) {
            isFirst = false;
            initData();
        } else {
            if (needRefresh) {
                requestTabData();
            }
        }
    }

    /**
     * 展示提示文案
     *
     * @param reminderText
     */
    public void showReminderText(String reminderText) {
        // The preference key joins a fixed prefix, the tab id and the account id, defaulting to
        // true. Tab 504 for account 12345 reads "showDecorCenterReminderText50412345". Once
        // onClose stores false, the text is never set again for that tab and account.
        boolean isShowReminderText =
                (boolean) SpUtils.get(mContext, "showDecorCenterReminderText" + mTab.getTabId() + ServiceHub.getInstance().getAccountService().getAccountId(),
                        true);
        if (mReminderView != null && isShowReminderText) {
            mReminderView.setText(reminderText);
        }
    }

    @Override
    public void onClose() {
        // The hidden state is saved before the animation, so it stays hidden on later loads even
        // if the animation is cut short.
        SpUtils.put(mContext, "showDecorCenterReminderText" + mTab.getTabId() + ServiceHub.getInstance().getAccountService().getAccountId(), false);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mReminderView.getLayoutParams();
        int originalHeight = mReminderView.getHeight();
        int originalMarginTop = layoutParams.topMargin;
        // The animator runs from 0 to 1 only to supply getAnimatedFraction over the default
        // duration. Its int values are not read.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedFraction = animation.getAnimatedFraction();
                // Height and top margin shrink together to zero. With height 120 and margin 30 at
                // fraction 0.5, the view is 60 high with a margin of 15.
                layoutParams.height = originalHeight - (int) (originalHeight * animatedFraction);
                layoutParams.topMargin = originalMarginTop - (int) (originalMarginTop * animatedFraction);
                mReminderView.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }

    /**
     * 是否为半屏页面
     */
    @Override
    public boolean isLiveRoom() {
        return this.mIsHalfScreenPage;
    }
}
